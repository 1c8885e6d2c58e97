package com.klg.jclass.chart3d.j2d.actions;

import java.awt.Point;
import java.awt.event.InputEvent;

/**
The <code>CustomizeAction</code> class starts the property page.
**/
public class CustomizeAction extends BaseAction
{
    /**
	Constructs a <code>CustomizeAction</code> object with default values.
	**/
    public CustomizeAction()
    {
    }

    /**
	This method is called when the correct action value is set and the user presses a mouse button.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void start(InputEvent e, int x, int y)
    {
        // Only the press does anything; status is never set, so the later drag and release calls
        // have nothing to finish.
        if (getChart3dArea() == null || !enabled)
        {
            return;
        }
        // The point stays in chart area coordinates, unlike the pick actions, which convert to
        // absolute coordinates first.
        Point p = new Point(x,y);
        getChart3d().launchPropertyPage(p);
    }

    /**
	This method is called when the correct action value is set and the user moves the mouse over the target.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void animate(InputEvent e, int x, int y)
    {
    }

    /**
	This method is called when the user moves the mouse while the action is active.
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void reanimate(int x, int y)
    {
    }

    /**
	This method is called when the correct action value is set and the user releases a mouse button.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void end(InputEvent e, int x, int y)
    {
    }

    /**
	This method is called when the existing action is canceled when another action is started.
	**/
    public void cancel()
    {
    }
}

// end of class CustomizeAction
