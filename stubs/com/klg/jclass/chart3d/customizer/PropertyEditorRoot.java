// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer;

/** Marks the editor at the top of an editor tree. */
public interface PropertyEditorRoot extends PropertyEditor {
}
