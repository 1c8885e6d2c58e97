package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Erases, outlines, then draws contours; contours come last so they sit on top of the erased cell.
 */
public class DrawFacetMC extends DrawFacetAbstract {	
    DrawFacetMC() {super();}

    DrawFacetMC(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method erases and outlines the face 
    // and draws the contour line inside the face
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyErase(xCoords, yCoords, count, clip);
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
	polyContours(xNode, yNode);
    }
}
