// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public interface EditableChart3dDataModel extends Chart3dDataModel {
    boolean setZValue(JCData3dIndex index, double value);
}
