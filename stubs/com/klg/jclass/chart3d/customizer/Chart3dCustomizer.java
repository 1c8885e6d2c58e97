// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer;

/** The library's customizer as a chart opens it: the editor tree of AbstractChart3dCustomizer as it stands. */
public class Chart3dCustomizer extends AbstractChart3dCustomizer {
}
