package com.klg.jclass.chart3d.j2d.actions;

import java.awt.event.InputEvent;

/**
The <code>CancelAction</code> class cancels the existing view action,
that is, rotate, translate, or zoom.
**/
public class CancelAction extends BaseAction
{
    /**
	Constructs a <code>CancelAction</code> object with default values.
	**/
    public CancelAction()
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
        // The action does its work on the press alone; with no chart area or when disabled it does
        // nothing, and status is never set, so drag, release and cancel stay no-ops.
        if (getChart3dArea() == null || !enabled)
        {
            return;
        }
        // This cancels the chart's current view action, not this action, which holds no state to
        // undo.
        getChart3d().cancel();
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

// end of class CancelAction
