// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer;

public abstract class AbstractPropertyEditor implements PropertyEditor {
    protected PropertyEditor parent;

    public AbstractPropertyEditor(PropertyEditor parent) {
        this.parent = parent;
    }

    public void setParent(PropertyEditor parent) {
        this.parent = parent;
    }

    public PropertyEditor getParent() {
        return parent;
    }

    public PropertyEditor getRoot() {
        PropertyEditor e = this;
        while (e.getParent() != null) {
            e = e.getParent();
        }
        return e;
    }
}
