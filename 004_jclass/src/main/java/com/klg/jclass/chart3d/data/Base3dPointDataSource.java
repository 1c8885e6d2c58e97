package com.klg.jclass.chart3d.data;

import com.klg.jclass.chart3d.Chart3dPointDataModel;
import com.klg.jclass.chart3d.JCData3dPointIndex;
import com.klg.jclass.chart3d.LabelledChart3dPointDataModel;
import com.klg.jclass.chart3d.event.Chart3dPointDataEvent;
import com.klg.jclass.util.JCListenerList;

import java.io.Serializable;

import javax.vecmath.Point3d;

/**
 * Base3dPointDataSource is a data source of points.
 * 
 * It has a two dimensional array of Point3d objects
 *
 */ 
public class Base3dPointDataSource 
						extends Base3dDataSource
						implements
									Chart3dPointDataModel,
                                    LabelledChart3dPointDataModel,
									Cloneable,
									Serializable
{
  /**
   * Outer index is the series and inner index is a point within that series.
   */
  protected Point3d[][] points;
	protected String dataSourceName;
	protected JCListenerList chartDataListeners;
  protected String seriesLabels[];
  
	/**
	 * The basic constructor requiring a name and the series of
	 * points the chart would display.
	 *
	 * @param name
	 *    The name of this data source.
	 * @param points
	 *    The points of each series in this data source
	 */
	public Base3dPointDataSource(String name, Point3d[][] points)
	{
		super();
		
		// A null name leaves dataSourceName null.
		if (name != null)
            this.dataSourceName = name;
        
		// The array is kept by reference and not copied, so later edits by the caller show through
		// without any event being fired.
		this.points = points;
		
        int eventType = 2;
        
    JCData3dPointIndex index = new JCData3dPointIndex(-100, -100);
                    
    fireChart3dDataEvent(new Chart3dPointDataEvent(this, eventType, index));
	}


    /**
    * Sets the name of this data source to the user specified name.
    *
    * @param name String
    *   The new name to use for this data source.
    *
    */
	public void setDataSourceName(String name)
	{	
		this.dataSourceName = name;
        
    int eventType = 1; 
    
    JCData3dPointIndex index = new JCData3dPointIndex(-100, -100);
            
    fireChart3dDataEvent(new Chart3dPointDataEvent(this, eventType, index)); 
	}

    /**
    * Returns the name of this data source.
    *
    * @return String
    *   The name of this data source.
    *
    */
	public String getDataSourceName()
	{
		return dataSourceName;
	}
	
	
	// Point Methods
	//
	// These methods implement the Chart3dPointDataModel interface.
	//
	

  public void setPoints(Point3d[][] dPoints)
	{
    this.points = dPoints;

        int eventType = 3;
    JCData3dPointIndex index = new JCData3dPointIndex(-100, -100);
                    
        fireChart3dDataEvent(new Chart3dPointDataEvent(this, eventType, index));
	}
  
  public Point3d[][] getPoints()
  {
    return this.points;
  }

	
  public int getNumSeries()
  {
	  // A null points array counts as zero series.
	  if (points==null)
		  return 0;
	  return points.length;
  }
  
 
  public String[] getSeriesLabels()
  {
    return seriesLabels;
  }
  
  public void setSeriesLabels(String[] seriesLabels)
  {
    this.seriesLabels = seriesLabels;
    
    int eventType = 11; 
    
    JCData3dPointIndex index = new JCData3dPointIndex(-100, -100);
            
    fireChart3dDataEvent(new Chart3dPointDataEvent(this, eventType, index));     
  }
  
  public Object clone()
  {
    Object object = null;
    
    try
    {
      // Object.clone copies fields shallowly, so the point arrays are copied below.
      Base3dPointDataSource clone = (Base3dPointDataSource)super.clone();
      
      if (this.points != null)
      {
        // Copies the outer array, then each series, then each Point3d. Point3d is mutable, so
        // changing a point in the clone leaves the original untouched.
        clone.points = this.points.clone();
        
        for (int i=0; i<this.points.length; i++)
        {
          if (this.points[i] != null)
          {
            clone.points[i] = this.points[i].clone();
          
            for (int j=0; j<this.points[i].length; j++)
            {
              // Each element is replaced with a new Point3d built from the original's coordinates.
              clone.points[i][j] = new Point3d(this.points[i][j]);
            }
          }
        }
      }
      
      // The label array is copied, but the String elements are shared. The clone then starts with
      // no chartDataListeners.
      if (this.seriesLabels != null)
        clone.seriesLabels = this.seriesLabels.clone();
      
      //reset the listeners
      clone.chartDataListeners = null;
      
      object = clone;
    }
    catch (CloneNotSupportedException e)
    {
      throw new RuntimeException("Base3dPointDataSource does not support cloneable.");
    }
    
    return object;
  }
	
}
