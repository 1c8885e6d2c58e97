package com.klg.jclass.chart3d.data;

import com.klg.jclass.chart3d.Chart3dGridDataModel;
import com.klg.jclass.chart3d.JCData3dGridIndex;
import com.klg.jclass.chart3d.LabelledChart3dGridDataModel;
import com.klg.jclass.chart3d.event.Chart3dGridDataEvent;
import com.klg.jclass.util.JCListenerList;

import java.io.Serializable;

/**
 * Base3dGridDataSource holds data in the form of a Grid consisting of Zvalues 
 * at each (x,y) coordinate in the grid.
 * 
 */ 
public class Base3dGridDataSource 
						extends Base3dDataSource
						implements
                                    Chart3dGridDataModel,
                                    LabelledChart3dGridDataModel,
									Cloneable,
									Serializable
{
	/** The values of the X axis for the points on the surface.*/
	protected double xGrid[] = null;
	/** The values of the Y axis for the points on the surface.*/
	protected double yGrid[] = null;
	
	/** The Z values on the surface */
	protected double[][] zValues = null;
	
    /**
    * The name of this data source.
    */
	protected String dataSourceName = null;
	
	protected JCListenerList chartDataListeners;
  protected String xLabels[];
  protected String yLabels[];
    
	/** The basic constructor requiring a name, the x, y & z grids to define the
	 * surface points. 
	 */
	public Base3dGridDataSource(String name, double[] xGrid, double[] yGrid, double[][] zValues)
	{
		super();
		
		// A null name leaves dataSourceName null.
		if (name != null)
            this.dataSourceName = name;
            
		// The arrays are kept by reference and not copied. Later edits by the caller show through
		// here without any event being fired.
		this.xGrid = xGrid;
		this.yGrid = yGrid;
		this.zValues = zValues;				
		
        int eventType = 2;
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
                    
        fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index));
	}


    /**
    * Sets the name of this data source to the user specified name.
    *
    * @param name
    *   The new name to use for this data source.
    *
    */
	public void setDataSourceName(String name)
	{	
		this.dataSourceName = name;
        
    int eventType = 1; 
    
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
            
    fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index)); 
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

    //
    // Grid Methods
    // These methods implement the Chart3dGridDataModel interface.
    //

    /**
     * Sets the array of values for the X Axis to this surface plot.
     *
     * @param dXGrid
     *    An array of double values specifying the data to plot in the X axis
     *    direction.
     */
	public void setXGrid(double[] dXGrid)
	{
		// Setting the X grid to null lets getXGrid rebuild its default from zValues.
		this.xGrid = dXGrid;

        int eventType = 6;
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
                    
        fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index));
	}

    /**
     * Returns the currently display values on the X axis.
	 *
     * @return  An array of doubles representing the X axis values used.
     *
     * This method may return null.
     * 
     * If nothing has been explicitly set it will create an array equal to the length of the zValues.
     */
	public double[] getXGrid()
	{
    	// Builds the default grid lazily and stores it, so later calls return the same array until
    	// setXGrid replaces it. For example, 3 rows of zValues give {0, 1, 2}.
    	if (xGrid == null && zValues != null)
		{	
      xGrid = new double[zValues.length];
			for (int i=0; i<xGrid.length; i++)
				xGrid[i] = (double)i;
        }
		
		return xGrid;
	}

    /**
     * Sets the array of values for the Y Axis for this surface plot.
     *
     * @param dYGrid
     *    An array of double values specifying the data to plot in the Y axis
     *    direction.
     */
	public void setYGrid(double[] dYGrid)
	{
		this.yGrid = dYGrid;

        int eventType = 8;
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
                    
        fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index));
	}

    /**
    * Returns the currently display values on the Y axis.
	 *
     * @return  An array of doubles representing the Y axis values used.
     *
    * This method may return null.
     * If nothing has been explicitly set it will set the yGrid to the maximum size of any row in the zValues array.
     */
	public double[] getYGrid()
	{
		if (yGrid == null && zValues != null)
		{	
			// The default Y grid is as long as the longest non-null row. Rows of length 2, 4 and 3
			// give {0, 1, 2, 3}. If every row is null, it is an empty array.
			int size = 0;
			
			for (int i=0; i<zValues.length; i++)
				if (zValues[i] != null && zValues[i].length>size)
					size=zValues[i].length;
			
      yGrid =  new double[size];
      for (int i=0; i<yGrid.length; i++)
				yGrid[i] = (double)i;
				
        }
		
		return yGrid;
	}

    /**
     * Sets the array of values for the Z Axis for this surface plot.
     *
     * @param zValues
     *    An array of arrays of double values representing the points on the
     *    surface
     */
	public void setZValues(double[][] zValues)
	{
		// Grids already built by getXGrid or getYGrid keep their old length after this call.
		this.zValues = zValues;

        int eventType = 11;
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
                    
        fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index));
	}

    /**
     * Returns the currently display values for plotting on the Z axis.
	 *
	 * @return An array of arrays of doubles representing the Z values used.
     *
    * This method may return null.
     */
	public double[][] getZValues()
	{
		return zValues;
	}

    /**
     * Returns the number of points along the X axis.
     *
     * @return int
    *   The number of points along the X axis.
     */
	public int getNumX()
	{
		// Each row of zValues is one X position.
		if (zValues==null)
			return 0;
		return zValues.length;
	}

    /**
     * Returns the number of points along the Y axis.
     *
     * @return int
    *   The number of ponts along the Y axis.
     */
	public int getNumY()
	{
		// Counts the shortest row, unlike getYGrid, which uses the longest, so every row has this
		// many valid entries. Rows of length 2, 4 and 3 give 2. Any null row gives 0.
		int size = Integer.MAX_VALUE;
		
		if (zValues==null || zValues.length==0)
			return  0;   
    
    for (int i=0; i<zValues.length; i++)
    {
      if (zValues[i] == null)
        return 0;
      if (zValues[i].length<size)
          size=zValues[i].length;
    }
    
		return size;
	}
	
	public String[] getXLabels()
  {
    return xLabels;
  }
  
  public void setXLabels(String[] labels)
  {
    xLabels = labels;
    
    int eventType = 13; 
    
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
            
    fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index));     
  }
  
  public String[] getYLabels()
  {
    return yLabels;
  }
  
  public void setYLabels(String[] labels)
  {
    yLabels = labels;
    
    int eventType = 15; 
    
    JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
            
    fireChart3dDataEvent(new Chart3dGridDataEvent(this, eventType, index));     
  }
  
  public Object clone()
  {
    Object object = null;
    
    try
    {
      // Object.clone copies fields shallowly, so each array is copied below to keep the clone
      // independent of this source.
      Base3dGridDataSource clone = (Base3dGridDataSource)super.clone();
      
      if (this.xGrid != null)
        clone.xGrid = this.xGrid.clone();
      
      if (this.yGrid != null)
        clone.yGrid = this.yGrid.clone();
      
      if (this.zValues != null)
      {
        clone.zValues = this.zValues.clone();
        // Each row is copied separately, because cloning the outer array alone would leave both
        // sources sharing the same rows.
        for (int i=0; i<this.zValues.length; i++)
        {
          if (this.zValues[i] != null)
            clone.zValues[i] = this.zValues[i].clone();
        }
      }
      
      // The label arrays are copied, but the String elements are shared. The clone then starts
      // with no chartDataListeners.
      if (this.xLabels != null)
        clone.xLabels = this.xLabels.clone();
      if (this.yLabels != null)
        clone.yLabels = this.yLabels.clone();
      
      //reset the listeners
      clone.chartDataListeners = null;
      
      object = clone;
    }
    catch (CloneNotSupportedException e)
    {
      // Only reached if Cloneable is dropped from this class.
      throw new RuntimeException("Base3dGridDataSource does not support cloneable.");
    }
    
    return object;
  }
	
}
