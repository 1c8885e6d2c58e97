package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Outline only; no erase or fill, so the cell interior is left as drawn before.
 */
public class DrawFacetMH extends DrawFacetAbstract {	
    DrawFacetMH() {super();}

    DrawFacetMH(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method simply outlines the face 
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
    }
}
