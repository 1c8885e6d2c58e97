// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public abstract class Chart3dDataHandler {
    protected Chart3dData data;

    public Chart3dDataHandler(Chart3dData data) {
        this.data = data;
    }

    public abstract boolean reset(Chart3dDataModel model);

    public abstract boolean editZValue(JCData3dIndex index, double value);

    public boolean reloadDataSourceName(Chart3dDataModel model) {
        return model != null;
    }

    public boolean reloadHoleValue(Chart3dDataModel model) {
        if (!(model instanceof HoleValueChart3dDataModel)) {
            return false;
        }
        data.holeValue = ((HoleValueChart3dDataModel) model).getHoleValue();
        return true;
    }
}
