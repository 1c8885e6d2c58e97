package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Zone outline only, with the plain outline as fallback; the cell is neither erased nor filled.
 */
public class DrawFacetMZH extends DrawFacetAbstract {	
    DrawFacetMZH() {super();}

    DrawFacetMZH(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method outlines the face
	//outline in zones if possible
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	if(!polyOutlineZones(xNode, yNode))
	    polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
    }
}
