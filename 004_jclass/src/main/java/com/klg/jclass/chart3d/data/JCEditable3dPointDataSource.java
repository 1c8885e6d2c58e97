package com.klg.jclass.chart3d.data;

import com.klg.jclass.chart3d.EditableChart3dDataModel;
import com.klg.jclass.chart3d.JCData3dIndex;
import com.klg.jclass.chart3d.JCData3dPointIndex;
import com.klg.jclass.chart3d.event.Chart3dPointDataEvent;

import javax.vecmath.Point3d;

/**
 * An editable 3d data source implementation.
 * This data source IS editable on a point level which 
 * uses a <code>Point3d</code> data representation.
 */
public class JCEditable3dPointDataSource extends JCDefault3dPointDataSource implements EditableChart3dDataModel 
{

	/**
	 * Create an editable data source without a name or data.
	 */
	public JCEditable3dPointDataSource()
	{
		super(null, null);
	}

	/**
	 * Construct an instance with the given data.
	 * Both name and points are optional (pass in 
	 * <code>null</code> if you don't want to use them).
	*/
	public JCEditable3dPointDataSource(String name, Point3d[][] points) 
	{
		super(name, points);
	}

	// point level editing

	/**
	* Return the specified point from the data source.
	*/
	public Point3d getPoint(int series, int point) 
	{
		// A series or point outside the arrays yields null rather than an exception, so callers
		// must check the result.
		if ((this.points == null) || (series < 0) || (series >= this.points.length) || 
			(point < 0) || (point >= this.points[series].length)) {
			return null;
		} else {
			return this.points[series][point];
		}
	}

	/**
	* Set the specified point in the data source.
	*/
	public boolean setPoint(int series, int point, Point3d newPoint) 
	{
		// An out-of-range index changes nothing, fires no event and returns false.
		if ((this.points == null) || (series < 0) || (series >= this.points.length) || 
			(point < 0) || (point >= this.points[series].length)) {
			return false;
		} else {
			// The given object is stored as is, so later changes to it alter this data source
			// without firing an event.
			this.points[series][point] = newPoint;
			
			// send a notification telling what's changed
			int type = 5;
			JCData3dPointIndex index;
			index = new JCData3dPointIndex(series, point);
			// The event names only this one point, so listeners can refresh it alone.
			Chart3dPointDataEvent event = new Chart3dPointDataEvent(this, type, index);
			fireChart3dDataEvent(event);

			return true;
		}
	}

	// allow us to change a points z value only
	
	public double getZValue(JCData3dIndex dataIndex)
	{
		// Only point indexes can address this data; anything else, null included, reads as the
		// hole value.
		if ((dataIndex == null) || !(dataIndex instanceof JCData3dPointIndex))
			return getHoleValue();

		JCData3dPointIndex pointIndex = (JCData3dPointIndex)dataIndex;
		int series = pointIndex.getSeries();
		int point = pointIndex.getPoint();
		
		if ((this.points == null) || (series < 0) || (series >= this.points.length) || 
			(point < 0) || (point >= this.points[series].length)) {
			// An index outside the arrays also reads as the hole value, which a caller cannot tell
			// from a stored hole.
			return getHoleValue();
		} else {
			// A null point stored through setPoint makes this throw NullPointerException.
			return this.points[series][point].z;
		}
	}

	public boolean setZValue(JCData3dIndex dataIndex, double zVal)
	{
		if ((dataIndex == null) || !(dataIndex instanceof JCData3dPointIndex)) {
			return false;
		}

		JCData3dPointIndex pointIndex = (JCData3dPointIndex)dataIndex;
		int series = pointIndex.getSeries();
		int point = pointIndex.getPoint();
		if ((this.points == null) || (series < 0) || (series >= this.points.length) || 
			(point < 0) || (point >= this.points[series].length)) {
			return false;
		} else {
			// Only z is written, in place, so x and y of the point stay as they were.
			this.points[series][point].z = zVal;

			// send a notification telling what's changed
			int type = 5;
			Chart3dPointDataEvent event;
			event = new Chart3dPointDataEvent(this, type, pointIndex);
			fireChart3dDataEvent(event);

			return true;
		}
	}
}
