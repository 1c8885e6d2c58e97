// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class Chart3dData implements Changeable {
    protected Chart3dDataView dataView;
    protected Chart3dDataModel dataSource;
    protected Chart3dDataHandler dataHandler;
    protected boolean dataOK;
    protected double dataMin;
    protected double dataMax;
    protected double holeValue = Double.MAX_VALUE;
    protected ScreenPoint[][] screenPoints;

    public Chart3dData() {
    }

    public Chart3dData(Chart3dDataView dataView) {
        this.dataView = dataView;
    }

    public Chart3dDataView getDataView() {
        return dataView;
    }

    public Chart3dDataHandler getDataHandler() {
        return dataHandler;
    }

    public Chart3dDataModel getDataSource() {
        return dataSource;
    }

    public double getHoleValue() {
        return holeValue;
    }

    public boolean isDataOK() {
        return dataOK;
    }

    public ScreenPoint[][] getScreenPoints() {
        return screenPoints;
    }

    public void checkValidZExtents() {
        if (dataMin > dataMax) {
            dataOK = false;
        }
    }

    public void setChanged(boolean changed, int flag) {
    }
}
