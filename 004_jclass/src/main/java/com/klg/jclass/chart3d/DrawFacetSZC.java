package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Zone or plain fill, then contours drawn over whichever fill ran.
 */
public class DrawFacetSZC extends DrawFacetAbstract {	
    DrawFacetSZC() {super();}

    DrawFacetSZC(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method fills the faces in zones if possible, draws the contours inside the face
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	//fill zones only if you can
	if(!polyFilledZones(xNode, yNode))
	    polyFilled(xCoords, yCoords, count, clip);
	polyContours(xNode, yNode);
    }
}
