package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Fills, then outlines; the reverse order would paint the fill over the mesh lines.
 */
public class DrawFacetMS extends DrawFacetAbstract {	
    DrawFacetMS() {super();}

    DrawFacetMS(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method fills and outlines the face 
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyFilled(xCoords, yCoords, count, clip);
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
    }
}
