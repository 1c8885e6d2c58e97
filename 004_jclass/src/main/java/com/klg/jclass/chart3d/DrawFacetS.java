package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Plain shaded fill with no outline; xNode and yNode are unused.
 */
public class DrawFacetS extends DrawFacetAbstract {	
    DrawFacetS() {super();}

    DrawFacetS(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method simply fills the face without outlining
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	polyFilled(xCoords, yCoords, count, clip);
    }
}
