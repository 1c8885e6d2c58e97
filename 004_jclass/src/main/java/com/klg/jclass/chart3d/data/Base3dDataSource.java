package com.klg.jclass.chart3d.data;

import com.klg.jclass.chart3d.Chart3dDataModel;
import com.klg.jclass.chart3d.HoleValueChart3dDataModel;
import com.klg.jclass.chart3d.JCData3dIndex;
import com.klg.jclass.chart3d.event.Chart3dDataEvent;
import com.klg.jclass.chart3d.event.Chart3dDataSupport;

/**
 * This is the base data source for both the grid and point data sources.
 * It only contains the definition of the holeValue property.
 *
 */
public abstract class Base3dDataSource 
						extends Chart3dDataSupport
						implements
							 			Chart3dDataModel,
										HoleValueChart3dDataModel
{
  /** the value of Z-values which identify non existing points **/
	protected double holeValue = Double.MAX_VALUE;


	/**
	 * Default constructor.
	 */ 
	public Base3dDataSource() 
	{
		super();
	}

	/**
	 * Constructor.
	 *
	 * @param privateLock
	 *    A private lock that the data source should use to protect this class.
	 *
	 */
	public Base3dDataSource(Object privateLock) 
	{
		super(privateLock);
	}

    
	//
	// 	Hole Value Methods
	// 	These methods implement the HoleValueChart3dDataModel interface.
	//

	/**
	 * Returns the value of the Z-value which is outside of the field of
     * visibility and is viewed as a "hole" point.
     *
     * @return the hole value
	 */
  public double getHoleValue()
	{
		// Equals Double.MAX_VALUE until setHoleValue is called.
		return this.holeValue;	
	}
	
	
	/**
	 * Sets the value of the Z-value which is outside of the field of
     * visibility and is viewed as a "hole" point.
     * 
     * This will fire a Chart3dDataEvent.
	 *
     * @param nHoleValue the hole value to set.
	 */
  public void setHoleValue(double nHoleValue)
	{
		// The field is assigned before the event fires, so listeners that call getHoleValue see
		// the new value.
		this.holeValue = nHoleValue;
    
    int eventType = 4; 
    
    // The event carries a default-constructed index rather than the position of a particular
    // point.
    JCData3dIndex index = new JCData3dIndex();
            
    fireChart3dDataEvent(new Chart3dDataEvent(this, eventType, index)); 
	}
	
}
