/*
 * Holds a chart's point data as a list of point series, and derives from it a validity flag, axis
 * extents, screen positions and a back-to-front drawing order. Series are built or changed through
 * the protected make, refresh, add and remove methods, which Chart3dPointDataHandler calls; each
 * of these that changes the series ends with processData, which sets dataOK. calcLimits uses
 * dataOK to decide whether to push the x, y and z extents onto axes 1, 2 and 3. precomputePoints
 * then projects each point against those axes and clears the sorted flag, so the next sortPoints
 * call rebuilds the depth-ordered list.
 */
package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.vecmath.Point3d;

public class Chart3dPointData extends Chart3dData
    implements Comparator
{
    /**
     * Holds Chart3dPointSeries objects in series order, and stays null until a series is first
     * added or a non-null array set is loaded.
     */
    protected ArrayList series = null;
    /**
     * Kept equal to series.size() after each change, or 0 when series is null; the range checks
     * and loops use it rather than the list.
     */
    protected int numSeries;
    /**
     * Depth-ordered SortPoint list, filled by sortPoints and cleared and reused on later calls.
     */
    protected ArrayList sortPoints;
    /**
     * True once sortPoints has run with no precomputePoints call since, which lets sortPoints skip
     * repeated work.
     */
    protected boolean sorted;
    
    public Chart3dPointData() {
        sortPoints = null;
        sorted = false;
        // The handler must exist before setDataSource runs, because a non-null model is passed to
        // dataHandler.reset; a null model only empties the data.
        dataHandler = new Chart3dPointDataHandler(this);
        setDataSource(null);
    }

    public Chart3dPointData(Chart3dDataView view, Chart3dPointDataModel model) {
        super(view);
        sortPoints = null;
        sorted = false;
        dataHandler = new Chart3dPointDataHandler(this);
        setDataSource(model);
    }

    public Point3d getPoint(int series, int index) {
        // Only the series index is checked here; the point index goes unchecked to the series,
        // where an out-of-range value fails with the array's own exception.
        if(series < 0 || series > numSeries - 1) {
            throw new IllegalArgumentException(LocaleBundle.string("Series number out of range."));
        } else {
            return ((Chart3dPointSeries)this.series.get(series)).getPoint(index);
        }
    }

    public Chart3dPointSeries getSeries(int index) {
        if(index < 0 || index > numSeries - 1)
            throw new IllegalArgumentException(LocaleBundle.string("Series number out of range."));
        else
            return (Chart3dPointSeries)series.get(index);
    }

    public ArrayList getSeries() {
        // Returns the live list, so the handler changes series in place through it.
        return series;
    }

    public int getNumSeries() {
        return numSeries;
    }

    protected void addSeries(Point3d point3d[]) {
        // A null array is ignored. Otherwise the series is appended and the count updated: with
        // two series present, the new one becomes index 2 and numSeries becomes 3.
        if(point3d == null) {
            return;
        } else {
            if(series == null)
                series = new ArrayList();
            series.add(new Chart3dPointSeries(this, point3d));
            numSeries = series.size();
            processData();
            return;
        }
    }

    protected void addSeries(Point3d point3d[], int index) {
        // Index may equal the current size, which appends; later series shift up by one. An
        // out-of-range index or a null array changes nothing, though the list is still created if
        // it was null.
        if(series == null)
            series = new ArrayList();
        if(index < 0 || index > series.size() || point3d == null)
        {} else {
            series.add(index, new Chart3dPointSeries(this, point3d));
            numSeries = series.size();
            processData();
            return;
        }
    }

    protected void removeSeries(int index) {
        // A null list or a negative index does nothing; otherwise the series is dropped and
        // validity is rechecked.
        if(series == null || index < 0 || index > series.size())
        {} else {
            series.remove(index);
            numSeries = series.size();
            processData();
            return;
        }
    }

    protected void makePointSeriesList(Point3d pointArrays[][]) {
        // Discards all existing series and builds one per inner array, in order. A null outer
        // array leaves no series, so processData marks the data not OK. A null inner array gives a
        // series with zero points.
        series = null;
        numSeries = 0;
        if(pointArrays != null) {
            numSeries = pointArrays.length;
            series = new ArrayList();
            for(int i = 0; i < numSeries; i++)
                series.add(new Chart3dPointSeries(this, pointArrays[i]));

        }
        processData();
    }

    protected void refreshPointSeriesList(Point3d pointArrays[][]) {
        // Swaps new point arrays into the existing series objects, which keeps their labels and
        // styles; when the outer length differs from numSeries nothing changes.
        if(pointArrays == null || series == null || pointArrays.length != numSeries)
        {} else {
            for(int i = 0; i < numSeries; i++)
                ((Chart3dPointSeries)series.get(i)).setPoints(pointArrays[i]);
    
            processData();
            return;
        }
    }

    protected void processData() {
        // Data is OK only with at least one series and at least one point in every series; for
        // example, series of 5 and 0 points give false.
        dataOK = true;
        if(numSeries < 1)
            dataOK = false;
        for(int i = 0; i < numSeries; i++) {
            Chart3dPointSeries pointData3dSeries = (Chart3dPointSeries)series.get(i);
            if(pointData3dSeries == null || pointData3dSeries.getNumPoints() < 1)
                dataOK = false;
        }

    }

    protected void setDataSource(Chart3dPointDataModel pointData3dModel) {
        dataSource = pointData3dModel;
        // With a model, loading is left to the handler's reset; if the handler is not set yet, the
        // source is stored without loading.
        if(pointData3dModel == null) {
            makePointSeriesList(null);
        } else {
            if(dataHandler == null)
                return;
            dataHandler.reset(pointData3dModel);
        }
    }

    public ArrayList getSortPoints() {
        return sortPoints;
    }

    protected void computePointLimits() {
        Extents extents = new Extents();
        for(int i = 0; i < numSeries; i++) {
            Chart3dPointSeries pointData3dSeries = (Chart3dPointSeries)series.get(i);
            for(int j = 0; j < pointData3dSeries.getNumPoints(); j++) {
                Point3d point3d = pointData3dSeries.getPoint(j);
                // Only z is tested for the hole value, so a point whose hole is only in x or y
                // still widens the extents.
                if(point3d.z != getHoleValue())
                    extents.checkXYZExtents(point3d.x, point3d.y, point3d.z);
            }
        }
        // An x minimum still at Double.MAX_VALUE is taken to mean no point was recorded, for
        // example when every z is a hole, so each axis falls back to the range 0 to 1.
        if(extents.getXMin() == 1.7976931348623157E+308D) {
            extents.setXMin(0.0D);
            extents.setXMax(1.0D);
            extents.setYMin(0.0D);
            extents.setYMax(1.0D);
            extents.setZMin(0.0D);
            extents.setZMax(1.0D);
        }
        JCChart3dArea chart3dArea = dataView.getChart3d().getChart3dArea();
        chart3dArea.getAxis(1).setExtents(extents.getXMin(), extents.getXMax());
        chart3dArea.getAxis(2).setExtents(extents.getYMin(), extents.getYMax());
        chart3dArea.getAxis(3).setExtents(extents.getZMin(), extents.getZMax());
        // The z range is also kept as dataMin and dataMax.
        dataMin = extents.getZMin();
        dataMax = extents.getZMax();
    }

    protected void calcLimits() {
        // With invalid data the axes keep their previous extents.
        if(!dataOK)
        {} else {
            computePointLimits();
            checkValidZExtents();
        } 
    }

    protected void calcAnnoLimits() {
        JCChart3dArea chart3dArea = dataView.getChart3d().getChart3dArea();
        JCAxis axis = chart3dArea.getAxis(1);
        JCAxis axis1 = chart3dArea.getAxis(2);
        JCAxis axis2 = chart3dArea.getAxis(3);
        // The x and y annotation ranges copy each axis's current range, and the step is zero on
        // all three axes.
        axis.setAnnoMin(axis.getMin());
        axis.setAnnoMax(axis.getMax());
        axis.setAnnoStep(0.0D);
        axis1.setAnnoMin(axis1.getMin());
        axis1.setAnnoMax(axis1.getMax());
        axis1.setAnnoStep(0.0D);
        double d = axis2.getMin();
        double d1 = axis2.getMax();
        // When drop lines are drawn in a non-projected view, the z range is stretched to include
        // the axis origin; for example z from 2 to 5 with origin 0 gives 0 to 5.
        if(!chart3dArea.getChart3d().isProjection() && chart3dArea.getScatter().hasDropLines()) {
            d = Math.min(d, axis2.getOrigin());
            d1 = Math.max(d1, axis2.getOrigin());
        }
        axis2.setAnnoMin(d);
        axis2.setAnnoMax(d1);
        axis2.setAnnoStep(0.0D);
    }

    public void precomputePoints() {
        JCChart3dArea chart3dArea = dataView.getChart3d().getChart3dArea();
        boolean flag = false;
        // A new outer array forces new inner arrays for every series through flag.
        if(screenPoints == null || screenPoints.length != numSeries) {
            screenPoints = new ScreenPoint[numSeries][];
            flag = true;
        }
        for(int i = 0; i < numSeries; i++) {
            Chart3dPointSeries pointData3dSeries = (Chart3dPointSeries)series.get(i);
            int j = pointData3dSeries.getNumPoints();
            boolean flag1 = false;
            // flag1 means this series' array is new, so its slots are empty and need fresh
            // ScreenPoints instead of reset ones.
            if(flag || screenPoints[i].length != j) {
                screenPoints[i] = new ScreenPoint[j];
                flag1 = true;
            }
            for(int k = 0; k < j; k++) {
                Point3d point3d = pointData3dSeries.getPoint(k);
                ScreenPoint screenpoint = null;
                if(flag1) {
                    screenpoint = new ScreenPoint();
                } else {
                    screenpoint = screenPoints[i][k];
                    screenpoint.reset();
                }
                // Here a point is a hole if any coordinate equals holeValue, while
                // computePointLimits tests only z.
                if(point3d.x == holeValue || point3d.y == holeValue || point3d.z == holeValue)
                    screenpoint.setHoleValue(true);
                JCAxis axis = chart3dArea.getAxis(1);
                JCAxis axis1 = chart3dArea.getAxis(2);
                JCAxis axis2 = chart3dArea.getAxis(3);
                // A point outside any axis range is marked hidden but is still projected.
                if(point3d.x > axis.getMax() || point3d.x < axis.getMin() || point3d.y > axis1.getMax() || point3d.y < axis1.getMin() || point3d.z > axis2.getMax() || point3d.z < axis2.getMin())
                    screenpoint.setHidden(true);
                JCChart3dUtil.getScreenPoint(dataView.getChart3d(), point3d.x, point3d.y, point3d.z, axis2.getMin(), screenpoint);
                screenPoints[i][k] = screenpoint;
            }

        }

        // Screen positions have changed, so the depth order has to be rebuilt on the next
        // sortPoints call.
        sorted = false;
    }

    public void sortPoints() {
        // Does nothing when already sorted or when the data is not OK, leaving the previous list
        // in place. Otherwise it records each point's series index, point index and distance to
        // the eye, then sorts with compare.
        if(sorted)
            return;
        if(!isDataOK())
            return;
        if(sortPoints == null)
            sortPoints = new ArrayList();
        else
            sortPoints.clear();
        for(int i = 0; i < numSeries; i++) {
            Chart3dPointSeries pointData3dSeries = (Chart3dPointSeries)series.get(i);
            for(int j = 0; j < pointData3dSeries.getNumPoints(); j++) {
                Point3d point3d = pointData3dSeries.getPoint(j);
                double d = JCChart3dUtil.distanceToEye(dataView.getChart3d(), point3d.x, point3d.y, point3d.z);
                SortPoint sortpoint = new SortPoint(i, j, d);
                sortPoints.add(sortpoint);
            }

        }

        Collections.sort(sortPoints, this);
        sorted = true;
    }

    // Farthest points from the eye come first.
    public int compare(Object obj, Object obj1) {
        // Equal distances give 0; since Collections.sort is stable, such points keep their
        // series-then-index order.
        SortPoint sortpoint = (SortPoint)obj;
        SortPoint sortpoint1 = (SortPoint)obj1;
        int i = 0;
        if(sortpoint.getDistanceToEye() > sortpoint1.getDistanceToEye())
            i = -1;
        else
        if(sortpoint.getDistanceToEye() < sortpoint1.getDistanceToEye())
            i = 1;
        return i;
    }
}
