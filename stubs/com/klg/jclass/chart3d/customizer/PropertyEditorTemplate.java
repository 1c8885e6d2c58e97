// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer;

import java.awt.Component;

public abstract class PropertyEditorTemplate {
    private PropertyEditor source;

    public PropertyEditorTemplate(PropertyEditor source) {
        this.source = source;
    }

    public PropertyEditor getSource() {
        return source;
    }

    public abstract Component getEditorComponent();
}
