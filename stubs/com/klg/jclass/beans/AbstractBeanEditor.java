// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.beans;

import com.klg.jclass.util.JCLocaleManager;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/** Base of the IDE property editors: a panel with a custom editor component and the text of its value. */
public abstract class AbstractBeanEditor extends JPanel implements PropertyEditor {
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);
    protected String editorString;
    protected JCLocaleManager localeManager;
    protected String helpKey;
    protected String title;

    public AbstractBeanEditor(String bundleName, String helpKey, String title) {
        localeManager = new JCLocaleManager(bundleName);
        this.helpKey = helpKey;
        this.title = title;
    }

    public abstract Component getEditorComponent();

    protected abstract String getValueAsText();

    public Component getCustomEditor() {
        return getEditorComponent();
    }

    public boolean supportsCustomEditor() {
        return true;
    }

    public String getAsText() {
        return getValueAsText();
    }

    public void setAsText(String text) {
        throw new IllegalArgumentException(text);
    }

    public String[] getTags() {
        return null;
    }

    public boolean isPaintable() {
        return false;
    }

    public void paintValue(Graphics g, Rectangle box) {
    }

    /** Shown as a component itself, the editor holds its editor component. */
    public void addNotify() {
        if (getComponentCount() == 0) {
            add(getEditorComponent());
        }
        super.addNotify();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        super.addPropertyChangeListener(l);
        if (support != null) {
            support.addPropertyChangeListener(l);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        super.removePropertyChangeListener(l);
        if (support != null) {
            support.removePropertyChangeListener(l);
        }
    }
}
