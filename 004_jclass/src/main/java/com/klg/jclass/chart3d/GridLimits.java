package com.klg.jclass.chart3d;

import java.io.Serializable;

/**
 * Index window of grid points that fall inside the current X and Y axis ranges. numX and numY end
 * up as counts within that window.
 */
public class GridLimits
    implements Serializable
{

	/**
	 * @serial
	 */
    protected int xOffset, yOffset;
	/**
	 * @serial
	 */
    protected int xLast, yLast;
	/**
	 * @serial
	 */
    protected int numX, numY;
	/**
	 * @serial
	 */
    protected Chart3dGridData data = null;

    /**
     * With no data every field is zero.
     */
    public GridLimits() { assignGridValues((Chart3dGridData)null); }

    /**
     * With doit false the data is stored but the limits stay zero until setGridData is called.
     */
    public GridLimits(Chart3dGridData data, boolean doit) {
	this.data = data;
	if (doit) {
	    assignGridValues(data);
	}
	else {
	    assignGridValues((Chart3dGridData)null);
	}
    }


    public int getXOffset() { return xOffset; }
    protected void setXOffset(int value) { xOffset = value; }


    public int getYOffset() { return yOffset; }
    protected void setYOffset(int value) { yOffset = value; }


    public int getXLast() { return xLast; }
    protected void setXLast(int value) { xLast = value; }


    public int getYLast() { return yLast; }
    protected void setYLast(int value) { yLast = value; }


    public int getNumX() { return numX; }
    protected void setNumX(int value) { numX = value; }


    public int getNumY() { return numY; }
    protected void setNumY(int value) { numY = value; }
    
    protected Chart3dGridData getGridData() { return data; }

    /**
     * Storing new data always recomputes the limits.
     */
    protected void setGridData(Chart3dGridData data) { 
	this.data = data; 
	assignGridValues(data);
    }

    protected void assignGridValues(Chart3dGridData data){
        if (data == null) {
            xOffset = 0;
            yOffset = 0;
            xLast = 0;
            yLast = 0;
            numX = 0;
            numY = 0;
            return;
        }


        // Axis 1 is used for X and axis 2 for Y.
        JCChart3dArea chart = data.getDataView().getChart3d().getChart3dArea();
	double axisXMin = chart.getAxis(1).getMin();
	double axisXMax = chart.getAxis(1).getMax();

	double axisYMin = chart.getAxis(2).getMin();
	double axisYMax = chart.getAxis(2).getMax();

	// Okay, we have the drawing area, now let's see what we have to
	// draw.
	double gridXValues[] = data.getXGrid();
	double gridYValues[] = data.getYGrid();
	numX          = data.getNumX();
	numY          = data.getNumY();

	xOffset = data.getPointIndex(axisXMin, gridXValues, numX);
	yOffset = data.getPointIndex(axisYMin, gridYValues, numY);
        xLast = data.getPointIndex(axisXMax, gridXValues, numX);
        yLast = data.getPointIndex(axisYMax, gridYValues, numY);

        // Move the last index up one grid point if it does not land exactly
        // on the axis maximum
        if ((1.0 + (gridXValues[xLast] - axisXMax)) != 1.0)
            xLast = Math.min(xLast + 1, numX - 1);
        if ((1.0 + (gridYValues[yLast] - axisYMax)) != 1.0)
            yLast = Math.min(yLast + 1, numY - 1);

        // Make sure at least one cell is drawn for chart type 0,
        // or for chart type 1 when the bar X format is not 1
        int atype = data.getDataView().getChartType();
        // When the window has collapsed to a single point, it is widened to one cell: downward if
        // it already sits at the last point, otherwise upward.
        if ((atype == 0) ||
            ((atype == 1) &&
             ((chart.getBar().getXFormat() != 1)))) {
            if (xLast <= xOffset) {
                // With numX of 1 this gives xOffset -1, which the clamp below resets to 0.
                if (xLast == (numX - 1)) xOffset = xLast - 1;
                else xLast = xOffset + 1;
            }
        }

        // Same for Y, using the bar Y format
        if ((atype == 0) ||
            ((atype == 1) &&
             ((chart.getBar().getYFormat() != 1)))) {
            if (yLast <= yOffset) {
                if (yLast == (numY - 1)) yOffset = yLast - 1;
                else yLast = yOffset + 1;
            }
        }

	// Make sure that we're not pointing to something before the 0
	// data point
	xOffset = Math.max(xOffset, 0);
	yOffset = Math.max(yOffset, 0);

        // Make sure that we are not pointing to something after the last
        // data point
        xLast = Math.min(xLast, numX - 1);
        yLast = Math.min(yLast, numY - 1);

	// Set the number of grid points that we find inside the draw
	// area as a count.  Make sure that each value is included
	numX = (xLast - xOffset) + 1;
	numY = (yLast - yOffset) + 1;

    }    
}
