package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Zone fill when possible, otherwise the plain shaded fill; no outline is drawn.
 */
public class DrawFacetSZ extends DrawFacetAbstract {	
    DrawFacetSZ() {super();}

    DrawFacetSZ(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method simply fills the face in zones if possible, without outlining  
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	//fill zones only if you can
	if(!polyFilledZones(xNode, yNode))
	    polyFilled(xCoords, yCoords, count, clip);
    }
}
