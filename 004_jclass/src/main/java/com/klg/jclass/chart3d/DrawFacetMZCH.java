package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * No erase: zone outline or plain fallback, then contours over the existing background.
 */
public class DrawFacetMZCH extends DrawFacetAbstract {	
    DrawFacetMZCH() {super();}

    DrawFacetMZCH(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method draws contour line inside the face
	//outline in zones if possible
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	if(!polyOutlineZones(xNode, yNode))
	    polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
	polyContours(xNode, yNode);
    }
}
