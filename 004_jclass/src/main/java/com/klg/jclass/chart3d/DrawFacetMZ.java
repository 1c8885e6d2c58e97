package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Erases, then outlines in zones; the plain outline is used only when polyOutlineZones returns
 * false.
 */
public class DrawFacetMZ extends DrawFacetAbstract {	
    DrawFacetMZ() {super();}

    DrawFacetMZ(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method erases and outlines the face 
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyErase(xCoords, yCoords, count, clip);
	//outline in zones if possible, else normally
	if(!polyOutlineZones(xNode, yNode))
	    polyOutline(xCoords, yCoords, count, clip, xNode, yNode);
    }
}
