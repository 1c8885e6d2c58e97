package com.klg.jclass.chart3d;

import java.awt.Graphics;
import java.awt.Rectangle;

/*
 * A class for Scatter manipulation.
 */
public class ScatterFacet extends FacetAbstract 
{
	/**
	 * This is transient, so a deserialized facet has no Graphics until one is supplied again.
	 */
	protected transient Graphics gc = null;

	//------------------------------------------------------------------------
	//	CONSTRUCTORS
	//------------------------------------------------------------------------

	ScatterFacet()
	{
	}

	ScatterFacet(DrawGrid drawGrid, Graphics gc)
	{
		super(drawGrid);
		this.gc = gc;
	}


	//------------------------------------------------------------------------
	//	PUBLIC METHODS
	//------------------------------------------------------------------------

	/*
	* Method used by ProcessGrid to draw the point at a grid position.
	*/
	public void processFacet(int x, int y, int region)
	{
		// Data
		Chart3dGridData gridData = drawGrid.getGridData();
		ScreenPoint[][] screenPoints = gridData.getScreenPoints();
		GridLimits gridLimits = gridData.getGridLimits();
		Chart3dDataView dv = gridData.getDataView();
		JCChart3dArea chart3dArea = dv.getChart3d().getChart3dArea();

		// Out of bounds
		if (x < gridLimits.getXOffset() || x > gridLimits.getXLast()
			|| y < gridLimits.getYOffset() || y > gridLimits.getYLast())
		{
			// Indices outside the grid limits are ignored, so callers may pass positions beyond
			// the edges.
			return;
		}

		// Sanity
		if (screenPoints == null)
		{
			return;
		}

		ScreenPoint sp = screenPoints[x][y];

		// Points already drawn, hole values and hidden points are never rendered.
		if (sp.isDrawn())
		{
			return;
		}
		if (sp.isHoleValue())
		{
			return;
		}

		if (sp.isHidden() == true)
		{
			return;
		}

		// Test drop lines
		// Don't bother with the drop line test if there aren't drop lines to draw
		// or the viewport is normalized.
		if ( 	(chart3dArea.getViewport().isNormalized() == false)
			&&	(chart3dArea.getScatter().hasDropLines()))
		{
			// This is the screen position for the same x and y, computed with axis 3's origin and
			// minimum. It is the far end of the drop-line box.
			ScreenPoint spBounds = new ScreenPoint();
			JCAxis axis = chart3dArea.getAxis(3);
			JCChart3dUtil.getScreenPoint(
				chart3dArea.getChart3d(),
				gridData.getX(x),
				gridData.getY(y),
				axis.getOrigin(),
				axis.getMin(),
				spBounds);

			// Bounding box
			int barMinX = Math.min(sp.getXPixel(), spBounds.getXPixel());
			int barMinY = Math.min(sp.getYPixel(), spBounds.getYPixel());
			int barMaxX = Math.max(sp.getXPixel(), spBounds.getXPixel());
			int barMaxY = Math.max(sp.getYPixel(), spBounds.getYPixel());

			// java.awt.Rectangle.intersects is false for zero width or height, so the box includes
			// both end pixels and is never empty.
			Rectangle rect = new Rectangle(barMinX, barMinY, barMaxX - barMinX + 1, barMaxY - barMinY + 1);
			if (rect.intersects(chart3dArea.getDrawingArea()) == false)
			{
				return;
			}
		}

		// Color and point style
		Chart3dGridData zoneData = dv.getZoneData();
		JCContour contour = dv.getContour();
		JCContourLevels cl = contour.getContourLevels();
		JCChart3dStyle style = null;
		JCLineStyle ls = null;
		JCSymbolStyle ss = null;

		// Fill
		if (contour.isContoured() || contour.isZoned())
		{
			double zValue = gridData.getZValue(x, y);
			// Zone data, when valid, replaces the grid z value when choosing the contour level.
			if (zoneData.isDataOK() == true)
			{
				zValue = zoneData.getZValue(x, y);
			}
			JCContourStyle cs = contour.getContourStyleFromLevel(cl.getLevelFromValue(zValue));
			// A level without a contour style leaves the point undrawn.
			if (cs == null)
			{
				return;
			}

			ss = cs.getSymbolStyle();
			ls = cs.getLineStyle();
		}
		else
		{
			style = gridData.getChartStyle();
			// Without a chart style the point is skipped.
			if (style == null)
			{
				return;
			}

			// Style
			ss = style.getSymbolStyle();
			ls = style.getLineStyle();
		}

		// Do it
		drawGrid.renderPoint(
			gc,
			ss,
			ls,
			sp,
			gridData.getX(x),
			gridData.getY(y));
	}
}
