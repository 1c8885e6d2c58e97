package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Erases the cell, then outlines it; the erase comes first so the mesh lines stay visible.
 */
public class DrawFacetM extends DrawFacetAbstract {	
    DrawFacetM() {super();}

    DrawFacetM(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method erases and outlines the face 
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyErase(xCoords, yCoords, count, clip);
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
    }
}
