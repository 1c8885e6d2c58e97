/*
 * Describes a keystroke that triggers an action: isMatch tests a KeyEvent against the stored key
 * code and modifier mask, and compareTo orders initiators by key code, then by modifiers, so they
 * can be sorted.
 */
package com.klg.jclass.chart3d;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
 * This class contains the basic model of a key stroke which initiates an
 * action to happen.
 */
public class KeyActionInitiator extends ActionInitiator implements Comparable, Serializable {
    static final long serialVersionUID = -8443878208369210093L;
    public int keycode;
    public int modifiers;
    
    public KeyActionInitiator(int keycode, int modifiers) {
        this.keycode = keycode;
        this.modifiers = modifiers;
    }

    public boolean isMatch(AWTEvent e) {
        if (!(e instanceof KeyEvent))
            return false;
        KeyEvent ke = (KeyEvent)e;
        // A modifiers value of -1 matches the key with any modifiers held.
        if (modifiers == -1) {
            return (keycode == ke.getKeyCode());
        }
        return (keycode == ke.getKeyCode() && modifiers == ke.getModifiers());
    }
    
    public int compareTo(Object o) {
        int value = 0;
        // Any other kind of object compares as equal, giving 0.
        if (o instanceof KeyActionInitiator) {
            KeyActionInitiator an = (KeyActionInitiator)o;
            value = keycode - an.keycode;
            if (value == 0)
                value = modifiers - an.modifiers;
        }
        return value;
    }

    public String toString() {
        return "Keycode=" + keycode + " Modifier=" + modifiers;
    }
}
