package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart3d.Chart3dGridDataModel;

/**
 * Grid model whose X and Y grids are the label positions 0..n-1 and whose Z values are the
 * column's mean values.
 */
public class ByGraph3dDataSource implements Chart3dGridDataModel {

	protected double[] xarray;
	protected double[] yarray;
	protected double[][] zvals;

	
	public ByGraph3dDataSource(MVColumnInfo column){

                xarray= new double[column.byLabels.length];
                yarray= new double[column.pointLabels.length];
                
                // With three by-labels the X grid is 0, 1, 2, matching the label index used when a
                // cell is picked.
                for(int i = 0; i < column.byLabels.length; ++i) {
                    xarray[i] = i;
                }
                for(int j = 0; j < column.pointLabels.length; ++j) {
                    yarray[j] = j;
                }

		// The mean value array is shared, not copied, so later changes to it show in the chart.
		zvals=column.meanvalues;
  	}
  
  // Specify the "X" grid of points
	public double[] getXGrid() {
		return xarray;
	}
 
 	// Specify the "Y" grid of points
	public double[] getYGrid() {
		return yarray;
	}

	// Specify the Z values of the plot
	public double[][] getZValues() {
		return zvals;
	}

}
