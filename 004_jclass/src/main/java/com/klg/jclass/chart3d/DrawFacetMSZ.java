package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Zone fill first; the plain shaded fill runs only when the zone fill reports failure, then the
 * outline goes on top.
 */
public class DrawFacetMSZ extends DrawFacetAbstract {	
    DrawFacetMSZ() {super();}

    DrawFacetMSZ(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method fills and outlines the face 
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	//fill the zones, if not possible fill the face normally
	if(!polyFilledZones(xNode, yNode))
	    polyFilled(xCoords, yCoords, count, clip);
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
    }
}
