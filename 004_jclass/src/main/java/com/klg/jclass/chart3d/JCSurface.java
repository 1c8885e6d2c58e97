package com.klg.jclass.chart3d;

import javax.vecmath.Matrix4d;

/**
 * The JCSurface class allows you to define how a surface chart should be displayed.
 *
 * @see com.klg.jclass.chart3d.Chart3dDataView
 */
public class JCSurface extends ParentTrackChange {

    static final long serialVersionUID = -5542417106751358122L;

    /** The included space between pixels. */
    public static final double PIXEL_SPREAD = 10.;

    protected boolean solid = false;
    protected boolean xMeshShowing = true;
    protected boolean yMeshShowing = true;
    protected int xMeshFilter = 0;
    protected int yMeshFilter = 0;

    // mesh calculated based on current viewport
    protected boolean[] xMesh = null;
    protected boolean[] yMesh = null;

    /** Constructs a surface set to default values. */
    public JCSurface() {
    }

    /**
     * Constructs a surface based on the specified values.
     *
     * @param solid          true specifies to draw as a solid; false draws as
     *                          a non-solid
     * @param xMeshShowing   true specifies to include x-axis surface mesh
     *                          lines; false removes x-axis surface mesh
     *                          lines
     * @param yMeshShowing   true specifies to include y-axis surface mesh
     *                          lines; false removes y-axis surface mesh
     *                          lines
     * @param xMeshFilter    the filter value for the x-axis
     * @param yMeshFilter    the filter value for the y-axis
     */
    public JCSurface(boolean solid, boolean xMeshShowing, boolean yMeshShowing, int xMeshFilter, int yMeshFilter) {
        super();
        this.solid = solid;
        this.xMeshShowing = xMeshShowing;
        this.yMeshShowing = yMeshShowing;
        this.xMeshFilter = xMeshFilter;
        this.yMeshFilter = yMeshFilter;
    }

    /**
     * Returns true if drawn as a solid; false if not solid.
     *
     * @return boolean true if drawn as a solid; false if not solid
     */
    public boolean isSolid() {
        return solid;
    }

    /**
     * Sets whether the chart is drawn as a solid.
     *
     * @param solid boolean value specifying whether the chart is drawn as a
     *                 solid; true if solid; false if not solid
     */
    public void setSolid(boolean solid) {
        if (this.solid == solid) {
            return;
        }
        this.solid = solid;
        callParentSetChanged(true, 2);
    }

    /**
     * Returns true if x axis mesh lines are shown; false if an x axis mesh is absent.
     *
     * @return boolean true if x axis mesh lines are shown; false if the x axis mesh is absent
     */
    public boolean isXMeshShowing() {
        return xMeshShowing;
    }

    /**
     * Sets whether the x axis mesh is shown.
     *
     * @param xMeshShowing x axis mesh boolean value; true if x axis mesh lines are shown;
     *                        false if an x axis mesh is absent
     */
    public void setXMeshShowing(boolean xMeshShowing) {
        if (this.xMeshShowing == xMeshShowing) {
            return;
        }
        this.xMeshShowing = xMeshShowing;
        callParentSetChanged(true, 1);
    }

    /**
     * Returns true is the y axis mesh lines are shown; false if a y axis mesh line is absent.
     *
     * @return boolean value representing returning whether the y axis mesh lines are
     *             shown; true if the y axis mesh lines are shown; false if a y axis mesh line is absent
     */
    public boolean isYMeshShowing() {
        return yMeshShowing;
    }

    /**
     * Sets whether the y axis mesh lines are shown.
     *
     * @param yMeshShowing boolean value specifying whether the y axis mesh lines are shown; true if shown;
     *                        false if a y mesh line is not visible
     */
    public void setYMeshShowing(boolean yMeshShowing) {
        if (this.yMeshShowing == yMeshShowing) {
            return;
        }
        this.yMeshShowing = yMeshShowing;
        callParentSetChanged(true, 1);
    }

    /**
     * Returns the x axis mesh filter value.
     *
     * @return int value representing x axis mesh filter value
     */
    public int getXMeshFilter() {
        return xMeshFilter;
    }

    /**
     * Sets the x axis mesh filter value.
     *
     * @param xMeshFilter int value specifying x axis mesh filter value
     */
    public void setXMeshFilter(int xMeshFilter) {
        if (this.xMeshFilter == xMeshFilter) {
            return;
        }
        this.xMeshFilter = xMeshFilter;
        callParentSetChanged(true, 1);
    }

    /**
     * Returns the y axis mesh filter value.
     *
     * @return int value representing the y axis mesh filter value
     */
    public int getYMeshFilter() {
        return yMeshFilter;
    }

    /**
     * Sets the y axis mesh filter value.
     *
     * @param yMeshFilter int value representing the y axis mesh filter
     */
    public void setYMeshFilter(int yMeshFilter) {
        if (this.yMeshFilter == yMeshFilter) {
            return;
        }
        this.yMeshFilter = yMeshFilter;
        callParentSetChanged(true, 1);
    }

    /** Returns an array of boolean values or null representing the x axis mesh. */
    public boolean[] getXMesh() {
        return xMesh;
    }

    /** Returns an array of boolean values or null representing the y axis mesh. */
    public boolean[] getYMesh() {
        return yMesh;
    }

    /**
     * Based on the number of pixels per data point
     * and the mesh filter, adjust the filter so that
     * no more than 1 dot is drawn per X pixels.
     */
    public void computeMeshFiltering(Chart3dDataView series) {
        // Recomputes xMesh and yMesh on every call. They stay null unless the elevation is meshed,
        // the chart type is 0 and the data is grid data.
        Chart3dData data = series.getElevationData();
        JCChart3dArea ChartArea = series.getChart3d().getChart3dArea();
        int height, width;
        int filter;
        xMesh = yMesh = null;
        if (!series.getElevation().isMeshed() || series.getChartType() != 0) {
            return;
        } else if ((data instanceof Chart3dGridData)) {
            Chart3dGridData grid = (Chart3dGridData) data;
            GridLimits limits = grid.getGridLimits();
            Transform transform = ChartArea.getTransform();
            JCBox view = transform.getCurrentViewport();
            Matrix4d screen = transform.getScreen();
            // Projects the current viewport to screen pixels. m11 is expected to be negative, so
            // the height is negated to come out positive.
            int xstart = (int) (screen.m00 * view.x + screen.m03);
            int ystart = (int) (screen.m11 * (view.y + view.height) + screen.m13);
            width = (int) (screen.m00 * view.width);
            height = (int) (screen.m11 * -view.height);

            // xMesh is indexed by y grid lines, because x-mesh lines run along x at each y value.
            xMesh = new boolean[grid.getNumY()];
            if (xMeshShowing) {
                filter = xMeshFilter;
                // A filter of 0 means automatic: it keeps about one line per PIXEL_SPREAD pixels.
                // For 200 pixels over 50 lines, 10 / 4 gives a filter of 2, so every second line
                // is drawn.
                if (filter == 0) {
                    filter = Math.max(1, (int) (PIXEL_SPREAD / ((double) height / (double) limits.getNumY())));
                }
                if (filter != 1) {
                    // Marks every filter-th line from the offset, then always marks the last line
                    // so the mesh edge is closed.
                    for (int i = limits.getYOffset(); i <= limits.getYLast(); i += filter) {
                        xMesh[i] = true;
                    }
                    xMesh[limits.getYLast()] = true;
                } else {
                    JCChart3dUtil.booleanfill(xMesh, true);
                }
            }
            // yMesh is indexed by x grid lines. It follows the same rules as xMesh, using width
            // and the x limits.
            yMesh = new boolean[grid.getNumX()];
            if (yMeshShowing) {
                filter = yMeshFilter;
                if (filter == 0) {
                    filter = Math.max(1, (int) (PIXEL_SPREAD / ((double) width / (double) limits.getNumX())));
                }
                if (filter != 1) {
                    for (int i = limits.getXOffset(); i <= limits.getXLast(); i += filter) {
                        yMesh[i] = true;
                    }
                    yMesh[limits.getXLast()] = true;
                } else {
                    JCChart3dUtil.booleanfill(yMesh, true);
                }
            }
        }
    }
}
