// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class Chart3dGridData extends Chart3dData {
    protected Chart3dGridDataModel gridSource;
    protected String[] xLabels;
    protected String[] yLabels;
    protected JCChart3dStyle chartStyle;

    public Chart3dGridData(Chart3dDataView dataView, Chart3dGridDataModel model) {
        super(dataView);
        gridSource = model;
        dataSource = model;
        dataOK = model != null && model.getZValues() != null;
        if (model instanceof LabelledChart3dGridDataModel) {
            xLabels = ((LabelledChart3dGridDataModel) model).getXLabels();
            yLabels = ((LabelledChart3dGridDataModel) model).getYLabels();
        }
    }

    public JCChart3dStyle getChartStyle() {
        return chartStyle;
    }

    public GridLimits getGridLimits() {
        return new GridLimits();
    }

    public double[] getXGrid() {
        return gridSource == null ? new double[0] : gridSource.getXGrid();
    }

    public double[] getYGrid() {
        return gridSource == null ? new double[0] : gridSource.getYGrid();
    }

    public int getNumX() {
        return getXGrid().length;
    }

    public int getNumY() {
        return getYGrid().length;
    }

    public double getX(int i) {
        return getXGrid()[i];
    }

    public double getY(int i) {
        return getYGrid()[i];
    }

    public double getZValue(int x, int y) {
        return gridSource.getZValues()[x][y];
    }

    /** Nothing is drawn in this stand-in: the first grid point. */
    public int getPointIndex(double value, double[] grid, int num) {
        return 0;
    }

    public String[] getXLabels() {
        return xLabels;
    }

    public void setXLabels(String[] labels) {
        xLabels = labels;
    }

    public String[] getYLabels() {
        return yLabels;
    }

    public void setYLabels(String[] labels) {
        yLabels = labels;
    }
}
