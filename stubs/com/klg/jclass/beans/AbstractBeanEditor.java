// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.beans;

import java.awt.Component;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;

/** Base of the IDE property editors: a panel that shows its editor component. */
public abstract class AbstractBeanEditor extends JPanel {
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);
    protected String editorString;

    public AbstractBeanEditor(String bundleName, String helpKey, String title) {
    }

    public abstract Component getEditorComponent();

    /** Shown as a component itself, the editor holds its editor component. */
    public void addNotify() {
        if (getComponentCount() == 0) {
            add(getEditorComponent());
        }
        super.addNotify();
    }
}
