// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.event.InputEvent;

public class JCActionTable {
    public static final ActionInitiator DEFAULT_MOUSE_ROTATE_ANY_ACTION = new MouseActionInitiator(InputEvent.BUTTON1_MASK, 0);
    public static final ActionInitiator DEFAULT_MOUSE_ROTATE_EYE_ACTION = new MouseActionInitiator(InputEvent.BUTTON1_MASK, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);
    public static final ActionInitiator DEFAULT_MOUSE_ROTATE_X_ACTION = new MouseActionInitiator(InputEvent.BUTTON1_MASK, InputEvent.ALT_MASK);
    public static final ActionInitiator DEFAULT_MOUSE_ROTATE_Y_ACTION = new MouseActionInitiator(InputEvent.BUTTON1_MASK, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK);
    public static final ActionInitiator DEFAULT_MOUSE_ROTATE_Z_ACTION = new MouseActionInitiator(InputEvent.BUTTON1_MASK, InputEvent.ALT_MASK | InputEvent.CTRL_MASK);

    /** This stand-in chart runs no actions, so none is kept. */
    public void addAction(ActionInitiator initiator, String actionClass) {
    }

    public static String getDefaultRotateActionClass() {
        return "com.klg.jclass.chart3d.j2d.actions.RotateAction";
    }

    public static String getDefaultRotateEyeActionClass() {
        return getDefaultRotateActionClass();
    }

    public static String getDefaultRotateXActionClass() {
        return getDefaultRotateActionClass();
    }

    public static String getDefaultRotateYActionClass() {
        return getDefaultRotateActionClass();
    }

    public static String getDefaultRotateZActionClass() {
        return getDefaultRotateActionClass();
    }
}
