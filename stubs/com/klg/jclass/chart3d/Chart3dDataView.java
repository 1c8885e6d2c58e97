// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass and its example (Chart3dExample) call.
package com.klg.jclass.chart3d;

import java.util.ArrayList;

public class Chart3dDataView implements Changeable {
    protected JCChart3d chart3d;
    protected String name;
    protected int chartType;
    protected ArrayList gridColors = new ArrayList();
    protected JCContour contour = new JCContour();
    protected JCElevation elevation = new JCElevation();
    protected Chart3dDataModel elevationDataSource;
    protected Chart3dData elevationData;
    protected Chart3dGridData zoneData;

    public Chart3dDataView(JCChart3d chart3d) {
        this.chart3d = chart3d;
    }

    public JCChart3d getChart3d() {
        return chart3d;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public JCContour getContour() {
        return contour;
    }

    public JCElevation getElevation() {
        return elevation;
    }

    public Chart3dData getElevationData() {
        return elevationData;
    }

    public Chart3dGridData getZoneData() {
        return zoneData;
    }

    public Chart3dDataModel getElevationDataSource() {
        return elevationDataSource;
    }

    /** Holds the model as grid or point data; nothing is drawn. */
    public void setElevationDataSource(Chart3dDataModel model) {
        elevationDataSource = model;
        if (model instanceof Chart3dGridDataModel) {
            zoneData = new Chart3dGridData(this, (Chart3dGridDataModel) model);
            elevationData = zoneData;
        } else if (model instanceof Chart3dPointDataModel) {
            elevationData = new Chart3dPointData(this, (Chart3dPointDataModel) model);
            zoneData = null;
        } else {
            elevationData = null;
            zoneData = null;
        }
    }

    public ArrayList getGridColors() {
        return gridColors;
    }

    public void setGridColors(ArrayList gridColors) {
        this.gridColors = gridColors;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** No projection in this stand-in: the value under the pointer is the y pixel as given. */
    public double dragZValue(Chart3dData data, JCData3dIndex index, int x, int y) {
        return y;
    }

    public void setChanged(boolean changed, int flag) {
    }
}
