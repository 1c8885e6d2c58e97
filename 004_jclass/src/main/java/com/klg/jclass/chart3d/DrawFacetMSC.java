package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Fill, outline, then contours, each step drawn over the one before it.
 */
public class DrawFacetMSC extends DrawFacetAbstract {	
    DrawFacetMSC() {super();}

    DrawFacetMSC(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method fills and outlines the face 
    // and draws the contour line inside the face
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyFilled(xCoords, yCoords, count, clip);
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
	polyContours(xNode, yNode);
    }
}
