package com.klg.jclass.chart3d.j2d.actions;

import java.awt.event.InputEvent;

/**
The <code>ResetAction</code> class resets the view to the initial view, that is, no rotation.
**/
public class ResetAction extends BaseAction
{
    /**
	Constructs an <code>ResetAction</code> object with default values.
	**/
    public ResetAction()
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
        if (getChart3dArea() == null || !enabled)
        {
            return;
        }
        getChart3d().reset();
    }

    /**
	This method is called when the user clicks over the target.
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
	This method is called when the existing action is canceled.
	**/
    public void cancel()
    {
    }
}

// end of class ResetAction
