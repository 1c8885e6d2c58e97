package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Plain fill, then contours drawn on top of it.
 */
public class DrawFacetSC extends DrawFacetAbstract {	
    DrawFacetSC() {super();}

    DrawFacetSC(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method fills the faces, draws the contours inside the face
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyFilled(xCoords, yCoords, count, clip);
	polyContours(xNode, yNode);
    }
}
