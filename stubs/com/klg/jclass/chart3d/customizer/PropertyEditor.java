// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer;

import java.awt.Component;

public interface PropertyEditor {
    void setParent(PropertyEditor parent);

    PropertyEditor getParent();

    String getName();

    Component getEditor();

    void refreshEditor();

    void refreshEditorTree();

    void finalizeEditorTree();

    int getChildCount();

    PropertyEditor getChildAt(int index);

    boolean isLeaf();
}
