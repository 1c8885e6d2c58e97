/*
 * Supplies the shared drawing steps that the concrete facet painters combine in their draw method.
 * These steps erase a cell polygon to the plot background, fill it with top or bottom shading, or
 * outline its mesh edges. Zone fills, zone outlines and contour lines are handed to the data
 * view's contour object. Every step draws on the shared gc and reads colours and grid data through
 * drawGrid, so both must be set before draw is called. The polygon steps paint only when clip is
 * 0, while the zone and contour steps ignore clip.
 */
package com.klg.jclass.chart3d;

import java.awt.Graphics;
import java.io.Serializable;

public abstract class DrawFacetAbstract implements DrawFacet, Serializable {
    protected DrawGrid drawGrid       = null;
    /**
     * Being transient, gc is not serialized and is null after deserialization until setGC supplies
     * a new one.
     */
    protected transient Graphics gc   = null;
    protected boolean    drawMeshLine = false;

    DrawFacetAbstract() { }

    DrawFacetAbstract(DrawGrid drawGrid, Graphics gc)
    {
	    this.drawGrid = drawGrid;
	    this.gc = gc;
    }
    
    public void setDrawGrid(DrawGrid drawGrid){
	    this.drawGrid = drawGrid;
    }
    
    public DrawGrid getDrawGrid () {
	    return (drawGrid);
    }
    
    public void setGC(Graphics gc) {
	    this.gc = gc;
    }

    public Graphics getGC() {
	    return (gc);
    }
    
    public void setDrawMeshLine(boolean drawMeshLine) {
	    this.drawMeshLine = drawMeshLine;
    }
    
    public boolean getDrawMeshLine() {
	    return (drawMeshLine);
    }
    
    public abstract void draw(int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode);
    
    public void polyOutline (int xCoords [], int yCoords[], int count, int clip, int xNode, int yNode)  {
		
		// Declarations
		Chart3dDataView dataView  = drawGrid.getDataView();
		JCElevation elevation     = dataView.getElevation();
		JCSurface surface = dataView.getChart3d().getChart3dArea().getSurface();

		if(clip == 0){
			// A three-point face draws only its edge from vertex 1 to vertex 2, and only when
			// drawMeshLine is true; a four-point face ignores drawMeshLine.
			if (count == 3){
			    if (drawMeshLine) {
                    // Backfacing screen coordinates pick the bottom mesh colour, so the underside
                    // of the surface can be coloured apart from the top.
                    if (JCChart3dUtil.backfacing(xCoords, yCoords)) {
                        gc.setColor(elevation.getMeshBottomColor());
                    } else {
                        gc.setColor(elevation.getMeshTopColor());
                    }
				          gc.drawLine(xCoords[1], yCoords[1], xCoords[2], yCoords[2]);
			    } 
			}
			else{
                if (JCChart3dUtil.backfacing(xCoords, yCoords)) {
                    gc.setColor(elevation.getMeshBottomColor());
                } else {
                    gc.setColor(elevation.getMeshTopColor());
                }

                // *** We have four sides in here ***
                // So inspect the X and Y mesh vectors to see whether we should
                // draw this face
                boolean[] xMesh = surface.getXMesh();
                boolean[] yMesh = surface.getYMesh();

                // Each edge is drawn only if its grid line is enabled: edges 1-2 and 3-0 follow
                // the X mesh flags at xNode+1 and xNode, edges 0-1 and 2-3 the Y mesh flags at
                // yNode and yNode+1, so the arrays need at least xNode+2 and yNode+2 entries.
                if (xMesh[xNode + 1]) {
				            gc.drawLine(xCoords[1], yCoords[1], xCoords[2], yCoords[2]);
                }
                if (xMesh[xNode]) {
				            gc.drawLine(xCoords[3], yCoords[3], xCoords[0], yCoords[0]);
                }
                if (yMesh[yNode]) {
				            gc.drawLine(xCoords[0], yCoords[0], xCoords[1], yCoords[1]);
                }
                if (yMesh[yNode + 1]) {
				            gc.drawLine(xCoords[2], yCoords[2], xCoords[3], yCoords[3]);
                }
			}
		}
	}
   
    public void polyFilled(int xCoords [], int yCoords[], int count, int clip)  {
		JCElevation elevation = drawGrid.getDataView().getElevation();

		if(clip == 0){
            if (JCChart3dUtil.backfacing(xCoords, yCoords)) {
    			gc.setColor(elevation.getShadedBottomColor());
            } else {
                gc.setColor(elevation.getShadedTopColor());
            }

			gc.fillPolygon(xCoords, yCoords, count);
		}
	}	    
   
    public void polyErase(int xCoords [], int yCoords[], int count, int clip)  {
		
		// Declarations
		JCPlotCube   plotCube   = drawGrid.getDataView().getChart3d().getChart3dArea().getPlotCube();
 		// The fill is built from the plot cube's background so the polygon covers whatever was
 		// drawn behind it before an outline is laid on top.
 		JCFillStyle fill          = new JCFillStyle(plotCube.getDrawBackground(), 1);

		if(clip == 0){
			fill.updateGraphics(gc);
			gc.fillPolygon(xCoords, yCoords, count);
		}
	}	
    
    public boolean polyFilledZones(int xNode, int yNode) {
		
		// Declarations
		Chart3dGridData gridData    = drawGrid.getGridData();
		GridLimits gridLimits = gridData.getGridLimits();
		// Contour cells are indexed relative to the visible grid window, so the offsets are
		// subtracted; for example xNode 7 with xOffset 3 addresses contour cell 4.
		int         xOff      = gridLimits.getXOffset();
		int         yOff      = gridLimits.getYOffset();

		// Fill the tops
		return gridData.getDataView().getContour().fillCell(gc, xNode - xOff, yNode - yOff);	
	}	
    
    public void polyContours(int xNode, int yNode)  {
		
		// Declarations
		Chart3dGridData gridData    = drawGrid.getGridData();
		GridLimits gridLimits = gridData.getGridLimits();
		int         xOff      = gridLimits.getXOffset();
		int         yOff      = gridLimits.getYOffset();

		gridData.getDataView().getContour().drawCellContours(gc, xNode - xOff, yNode - yOff);	
	}	
    
    /**
     * Returns whether the contour object outlined the cell in zones; when it returns false,
     * callers fall back to polyOutline.
     */
    public boolean polyOutlineZones(int xNode, int yNode)  {
		
		// Declarations
		Chart3dGridData gridData    = drawGrid.getGridData();
		GridLimits gridLimits = gridData.getGridLimits();
		int         xOff      = gridLimits.getXOffset();
		int         yOff      = gridLimits.getYOffset();

		// Outline the cell in zones
		return gridData.getDataView().getContour().zoneMeshCell(gc, xNode - xOff, yNode - yOff);	
	}
}
