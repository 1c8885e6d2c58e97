package com.klg.jclass.chart3d.j2d.actions;

import java.awt.Point;
import java.awt.event.InputEvent;

/**
The <code>PickAction</code> class picks an item in the chart and sends the Pick3dEvent.
**/
public class PickAction extends BaseAction
{
    /**
	Constructs an <code>PickAction</code> object with default values.
	**/
    public PickAction()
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
        // convert to absolute coords
        Point p = new Point(getChart3d().convertChartAreaXToX(x), getChart3d().convertChartAreaYToY(y));
        getChart3d().sendPick3dEvent(getChart3d().pick(p, null));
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

// end of class PickAction
