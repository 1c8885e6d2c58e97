package com.klg.jclass.chart3d;

import java.awt.Graphics;

/**
 * Zone or plain fill, then outline, then contours. Contours always run, even when the zone fill
 * failed.
 */
public class DrawFacetMSZC extends DrawFacetAbstract {	
    DrawFacetMSZC() {super();}

    DrawFacetMSZC(DrawGrid drawGrid, Graphics gc)
    {
	super (drawGrid, gc);
    }
    

	// This is the main entry point for this class
    // This method fills and outlines the face 
    // and draws the contour line inside the face
    // if the zones are filled, the plain fill is skipped
    public void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)
    {
	if(!polyFilledZones(xNode, yNode))
	    polyFilled(xCoords, yCoords, count, clip);
	polyOutline(xCoords, yCoords, count, clip, xNode, yNode);	
	polyContours(xNode, yNode);
    }
}
