package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.JCActionTable;

import java.awt.event.InputEvent;

/**
<P>The <CODE>SwitchRotateYAction</CODE> class is used to switch to
the rotate-y action.
**/
public class SwitchRotateYAction extends BaseAction
{
    
    /**
    Constructs a <CODE>SwitchRotateYAction</CODE> object with default values.
    **/
    public SwitchRotateYAction()
    {
    }

    /**
    This method is called when the correct action value is set and the user presses a mouse button.
    @param e the <CODE>InputEvent</CODE> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
    **/
    public void start(InputEvent e, int x, int y)
    {
        // Checks neither enabled nor a missing chart area; it registers the default rotate-y
        // action class for its action key.
        JCActionTable table = getChart3d().getActionTable();
        table.addAction(JCActionTable.DEFAULT_MOUSE_ROTATE_Y_ACTION, 
            table.getDefaultRotateYActionClass());
    }

    /**
    This method is called when the correct action value is set and the user moves the mouse over the target.
    @param e the <CODE>InputEvent</CODE> to start the action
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
    @param e the <CODE>InputEvent</CODE> to start the action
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

// end of class SwitchRotateYAction
