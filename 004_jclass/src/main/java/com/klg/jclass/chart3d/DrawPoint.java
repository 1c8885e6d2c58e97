package com.klg.jclass.chart3d;

import java.awt.Graphics;
import java.io.Serializable;
import java.util.ArrayList;

import javax.vecmath.Point3d;

/**
 * This class is responsible for drawing individual data points
 * on a point plot.
 */
public class DrawPoint extends Draw
    implements Serializable
{
    public DrawPoint() {
	super();
    }

    public DrawPoint(Chart3dDataView dataView)
    {
        super(dataView);
    }

    /**
     * Returns null when there is no data view, so draw() would then throw on the first call.
     */
    protected Chart3dPointData getPointData(){
        if(dataView != null)
	    return (Chart3dPointData)dataView.getElevationData();
	else
	    return null;
    }

    /**
     * Draw all the points in sorted order.
     */
    protected void draw(Graphics gc){
	// The screen points are read before the data check, so a null pointData throws rather than
	// returning.
	Chart3dPointData pointData = getPointData();
	ScreenPoint[][] screenData = pointData.getScreenPoints();
	if (pointData.isDataOK() == false)
	    return;

        // Sort all the points and get a permutation vector
        pointData.sortPoints();
        ArrayList sortPoints;
        if ((sortPoints = pointData.getSortPoints()) == null)
            return;

	// Go through the points and draw them
	SortPoint sp;
	int seriesNum, point;
        Chart3dPointSeries series;
        JCChart3dStyle chart3dStyle;
	Point3d jcPoint;
	ScreenPoint screenPoint;
        boolean notDrawn;

        for (int i = 0; i < sortPoints.size(); i++) {
	    // Determine what point this is
	    sp = (SortPoint)sortPoints.get(i);
	    seriesNum = sp.getSeries();
	    point = sp.getPoint();
	    series = pointData.getSeries(seriesNum);
	    chart3dStyle = series.getChartStyle();
	    jcPoint = series.getPoint(point);
	    // screenData is indexed by series and point in the same way as the series data.
	    screenPoint = screenData[seriesNum][point];

	    // get the graphic and draw the point
            notDrawn = !screenPoint.isDrawn();
            notDrawn &= !screenPoint.isHoleValue();
            notDrawn &= !screenPoint.isHidden();

            if (notDrawn) {
                renderPoint(gc, chart3dStyle.getSymbolStyle(), chart3dStyle.getLineStyle(), screenPoint, jcPoint.x, jcPoint.y);
            }
	} // for(i)
    } // draw()

    /**
     * Draws in plain series-then-point order without sorting, for views where depth order does not
     * matter.
     */
    protected void draw2dPoints(Graphics gc){
	Chart3dPointData pointData = getPointData();
	ScreenPoint[][] screenData = pointData.getScreenPoints();
	if (pointData.isDataOK() == false)
	    return;

        // Go through the points and draw them
        Chart3dPointSeries series;
        JCChart3dStyle chart3dStyle;
	Point3d jcPoint;
	ScreenPoint screenPoint;
        boolean notDrawn;

        for (int s = 0; s < pointData.getNumSeries(); s++) {
            series = pointData.getSeries(s);
            chart3dStyle = series.getChartStyle();

            for (int p = 0; p < series.getNumPoints(); p++) {
                jcPoint = series.getPoint(p);
                screenPoint = screenData[s][p];

                notDrawn = !screenPoint.isDrawn();
                notDrawn &= !screenPoint.isHoleValue();
                notDrawn &= !screenPoint.isHidden();

                if (notDrawn) {
                    renderPoint(gc, chart3dStyle.getSymbolStyle(), chart3dStyle.getLineStyle(), screenPoint, jcPoint.x, jcPoint.y);
                }
            }
        }
    } // draw2dPoints()

} // DrawPoint
