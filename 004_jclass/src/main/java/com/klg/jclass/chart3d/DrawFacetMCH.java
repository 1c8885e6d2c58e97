package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Outline and contours without an erase, so anything drawn earlier under the cell remains.
 */
public class DrawFacetMCH extends DrawFacetAbstract {	
    DrawFacetMCH() {super();}

    DrawFacetMCH(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method simply outlines the face 
    // and draws the contour line inside the face
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
	polyContours(xNode, yNode);
    }
}
