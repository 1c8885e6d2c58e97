package com.klg.jclass.chart3d;

import java.io.Serializable;

/**
 * The Extents class is used to store the minimum and maximum
 * values for the X, Y, and Z values of specified data.
 * <BR><B>Description:</B><BLOCKquote>
 * These classes are used throughout the chart.  They
 * contain the minimum and maximum extents of the data
 * values that are drawn on the screen.</BLOCKquote>
 */
public class Extents
    implements Serializable
{
  	// The minimum and maximum values for x
    protected double xMin = Double.MAX_VALUE;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative, so an unwidened max
     * starts slightly above zero.
     */
    protected double xMax = Double.MIN_VALUE;

  	// The minimum and maximum values for y
    protected double yMin = Double.MAX_VALUE;
    protected double yMax = Double.MIN_VALUE;

  	// The minimum and maximum values for z
    protected double zMin = Double.MAX_VALUE;
    /**
     * A min still at Double.MAX_VALUE marks an axis as having had no value yet.
     */
    protected double zMax = Double.MIN_VALUE;

    /**
     * Starts empty for every axis. The 4-argument constructor leaves z empty.
     */
    public Extents() { }


    /**
     * Create a Extents with the specified XY min/max values
     */
    public Extents (double xmin, double xmax,
		    	double ymin, double ymax) {
			xMin = xmin;
			xMax = xmax;
			yMin = ymin;
			yMax = ymax;
    }
    

    /**
     * Create a Extents with the specified XY min/max values
     * and specified Z values
     */
    public Extents (double xmin, double xmax,
		    	double ymin, double ymax,
                        double zmin, double zmax) {
			xMin = xmin;
			xMax = xmax;
			yMin = ymin;
			yMax = ymax;
                        zMin = zmin;
			zMax = zmax;
    }
    

  /**
   * Return the minimum value of x.
   */
    protected double getXMin() {
	  return (xMin);
    }
    
    
  /**
   * Set the minimum value of x.
   */
    protected void setXMin(double value) {
	  this.xMin = value;
    }

    /**
     * Return the maximum value of x.
     */
    protected double getXMax() {
	  return (xMax);
    }
    
	
        /**
     * Set the maximum value of x.
     */
    protected void setXMax(double value) {
	  this.xMax = value;
    }

    
  /**
   * Return the minimum value of y.
   */
   
    protected double getYMin() {
	  return (yMin);
    }
    
    
  /**
   * Set the minimum value of y.
   */
    protected void setYMin(double value) {
	  this.yMin = value;
    }

    /**
     * Return the maximum value of y.
     */
    protected double getYMax() {
	  return (yMax);
    }
    
	
        /**
     * Set the maximum value of y.
     */
    protected void setYMax(double value) {
	  this.yMax = value;
    }
    
    
  /**
   * Return the minimum value of z.
   */
    protected double getZMin() {
	  return (zMin);
    }
    
    
  /**
   * Set the minimum value of z.
   */
    protected void setZMin(double value) {
	  this.zMin = value;
    }

    /**
     * Return the maximum value of z.
     */
    protected double getZMax() {
	  return (zMax);
    }
    
	
        /**
     * Set the maximum value of z.
     */
    protected void setZMax(double value) {
	  this.zMax = value;
    }

    /**
     * Widen the min/max extents of x to include a value.
     */
    protected void checkXExtents(double value) {
	// If first value, initialize everything to it
	if (xMin == Double.MAX_VALUE) xMin = xMax = value;
	// Else check for n the bounds
	else
	    if (value < xMin) xMin = value;
	    else
		if (value > xMax) xMax = value;						
    }


    /**
     * Widen the min/max extents of y to include a value.
     */
    protected void checkYExtents(double value) {
	// If first value, initialize everything to it
	if (yMin == Double.MAX_VALUE) yMin = yMax = value;
	// Else check for n the bounds
	else
	    if (value < yMin) yMin = value;
	    else
	        if (value > yMax) yMax = value;						
    }
    
    /**
     * Widen the min/max extents of z to include a value.
     */
    protected void checkZExtents(double value) {
	// If first value, initialize everything to it
	if (zMin == Double.MAX_VALUE) zMin = zMax = value;
	// Else check for n the bounds
	else
	    if (value < zMin) zMin = value;
	    else
	        if (value > zMax) zMax = value;						
    }

    /**
     * Determine min/max for a x,y pair
     */
    protected void checkXYExtents(double x, double y) {
	// Do x
	checkXExtents(x);
	// Do y
	checkYExtents(y);
    }


    /**
     * Determine min/max for a x,y,z triplet.
     */
    protected void checkXYZExtents(double x, double y, double z) {
	// Do x
	checkXExtents(x);
	// Do y
	checkYExtents(y);
	// Do z
	checkZExtents(z);
    }
} // class Extents
