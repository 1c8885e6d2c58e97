package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Erase, zone outline with a plain fallback, then contours drawn regardless of which outline ran.
 */
public class DrawFacetMZC extends DrawFacetAbstract {	
    DrawFacetMZC() {super();}

    DrawFacetMZC(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method erases the face, draws contour line inside the face
	//outline in zones if possible
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyErase(xCoords, yCoords, count, clip);
	if(!polyOutlineZones(xNode, yNode))
	    polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
	polyContours(xNode, yNode);
    }
}
