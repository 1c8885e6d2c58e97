package com.klg.jclass.chart3d;

import java.awt.Graphics;
import java.io.Serializable;

/*
 * Used to contain the code to do the grid / region walking
 * to draw the independent surface.
 */
public class ProcessGrid implements Serializable
{
	/** The maximum number of points */
	public static final int MAX_POINTS = 500;
	/**
	 * This must be set before processGridRegion or drawFastMesh run. The no-argument constructor
	 * leaves it null.
	 */
	protected DrawGrid drawGrid = null;
	protected Facet facet = null;


	//------------------------------------------------------------------------
	//	CONSTRUCTORS
	//------------------------------------------------------------------------

	public ProcessGrid()
	{
	}

	public ProcessGrid(DrawGrid drawGrid)
	{
		this.drawGrid = drawGrid;
	}



	//------------------------------------------------------------------------
	//	PUBLIC METHODS
	//------------------------------------------------------------------------

	/* Return the draw grid */
	protected DrawGrid getDrawGrid()
	{
		return drawGrid;
	}


	protected void setDrawGrid(DrawGrid drawGrid)
	{
		this.drawGrid = drawGrid;
	}


	/* Return the Facet object associated with ProcessGrid. */
	protected Facet getFacet()
	{
		return facet;
	}


	/**
	*  Set the Facet object to associate with ProcessGrid.
	*  @param facet A Facet object (ZoneFacet, ContourFacet, etc).
	*/
	public void setFacet(Facet facet)
	{
		this.facet = facet;
	}


	/**
	*  Walk the grid.
	*  @param gridRegion The grid region.
	*/
	public void processGridRegion(GridRegion gridRegion)
	{
		// Don't even bother going further if there's no Facet object.
		if (facet == null) {
			return;
		}

		// Region boundaries (on the grid).
		int xBegin = gridRegion.getXBegin();
		int xLeft = gridRegion.getXLeft();
		int xEye = gridRegion.getXEye();
		int xRight = gridRegion.getXRight();
		int xEnd = gridRegion.getXEnd();
		int yBegin = gridRegion.getYBegin();
		int yLeft = gridRegion.getYLeft();
		int yEye = gridRegion.getYEye();
		int yRight = gridRegion.getYRight();
		int yEnd = gridRegion.getYEnd();

		// The four corner regions
		this.processGrid(xEnd, xRight, -1, yEnd, yRight, -1, 6);
		// Each corner walk starts at the region's outer bound and steps toward the eye. Regions
		// are tagged 6 to 9 for the facet.
		this.processGrid(xEnd, xRight, -1, yBegin, yLeft, 1, 7);
		this.processGrid(xBegin, xLeft, 1, yEnd, yRight, -1, 8);
		this.processGrid(xBegin, xLeft, 1, yBegin, yLeft, 1, 9);

		// The column through the eye
		if (xRight == xLeft + 2) {
			processY(xEye, yEnd, yRight, -1, 2);
			processY(xEye, yBegin, yLeft, 1, 3);
		}

		// The row through the eye
		if (yRight == yLeft + 2) {
			processX(yEye, xEnd, xRight, -1, 4);
			processX(yEye, xBegin, xLeft, 1, 5);

			if (xRight == xLeft + 2) {
				// The eye cell is processed last, as region 1, and only when both the eye row and
				// the eye column exist.
				facet.processFacet(xEye, yEye, 1);
			}
		}
	}


	/*
	* XY walking
	*/
	protected void processXY(int xBegin, int xEnd, int xIncrement, int yBegin, int yEnd, int yIncrement, int region)
	{
		// X increasing
		if (xIncrement > 0)
		{
			// X increasing, Y increasing
			if (yIncrement > 0)
			{
				// Both bounds are inclusive. If begin already lies past end in the step direction,
				// the loop visits nothing.
				for (int x = xBegin; x <= xEnd; x++)
				{
					for (int y = yBegin; y <= yEnd; y++)
					{
						facet.processFacet(x, y, region);
					}
				}
			}

			// X increasing, Y decreasing
			else
			{
				for (int x = xBegin; x <= xEnd; x++)
				{
					for (int y = yBegin; y >= yEnd; y--)
					{
						facet.processFacet(x, y, region);
					}
				}
			}
		}

		// X decreasing
		else
		{
			// X decreasing, Y increasing
			if (yIncrement > 0)
			{
				for (int x = xBegin; x >= xEnd; x--)
				{
					for (int y = yBegin; y <= yEnd; y++)
					{
						facet.processFacet(x, y, region);
					}
				}
			}

			// X decreasing, Y decreasing
			else
			{
				for (int x = xBegin; x >= xEnd; x--)
				{
					for (int y = yBegin; y >= yEnd; y--)
					{
						facet.processFacet(x, y, region);
					}
				}
			}
		}
	}


	/*
	* YX walking
	*/
	protected void processYX(int xBegin, int xEnd, int xIncrement, int yBegin, int yEnd, int yIncrement, int region)
	{
		// Y increasing
		if (yIncrement > 0)
		{
			// X increasing
			if (xIncrement > 0)
			{
				// This matches processXY, but y is the outer loop, which changes the order in
				// which cells reach the facet.
				for (int y = yBegin; y <= yEnd; y++)
				{
					for (int x = xBegin; x <= xEnd; x++)
					{
						facet.processFacet(x, y, region);
					}
				}
			}
			// X decreasing
			else
			{
				for (int y = yBegin; y <= yEnd; y++)
				{
					for (int x = xBegin; x >= xEnd; x--)
					{
						facet.processFacet(x, y, region);
					}
				}
			}
		}
		// Y decreasing
		else
		{
			// X increasing
			if (xIncrement > 0)
			{
				for (int y = yBegin; y >= yEnd; y--)
				{
					for (int x = xBegin; x <= xEnd; x++)
					{
						facet.processFacet(x, y, region);
					}
				}
			}
			// X decreasing
			else
			{
				for (int y = yBegin; y >= yEnd; y--)
				{
					for (int x = xBegin; x >= xEnd; x--)
					{
						facet.processFacet(x, y, region);
					}
				}
			}
		}
	}


	/*
	*  Invoke the appropriate grid walking method
	*  based on processing type.
	*/
	protected void processGrid(int xBegin, int xEnd, int xIncrement,
	                           int yBegin, int yEnd, int yIncrement, int region)
	{
		// drawGrid and its grid data must be set. Otherwise this chain throws.
		Chart3dDataView dv = drawGrid.
			getGridData().
			getDataView();

		// Only the low four bits count, so 0x14 gives 4. The values 4 and 8 walk x-outer, and
		// every other value walks y-outer.
		int ps = dv.
			getChart3d().
			getChart3dArea().
			getTransform().
			getProcessingOrder() & 0x000F;

		switch (ps)
		{
			case 4 :
			case 8 :
				processXY(xBegin, xEnd, xIncrement, yBegin, yEnd, yIncrement, region);
				break;

			default:
				processYX(xBegin, xEnd, xIncrement, yBegin, yEnd, yIncrement, region);
		}
	}


	/*
	* Walk along X on a fixed row
	*/
	protected void processX(int yBegin, int xBegin, int xEnd, int increment, int region)
	{
		// yBegin is the fixed row. x runs inclusively from xBegin to xEnd.
		if (increment > 0)
		{
			for (int x = xBegin; x <= xEnd; x++) {
				facet.processFacet(x, yBegin, region);
			}
		}
		else
		{
			for (int x = xBegin; x >= xEnd; x--) {
				facet.processFacet(x, yBegin, region);
			}
		}
	}


	/*
	* Walk along Y on a fixed column
	*/
	protected void processY(int xBegin, int yBegin, int yEnd, int increment, int region)
	{
		if (increment > 0)
		{
			for (int y = yBegin; y <= yEnd; y++) {
				facet.processFacet(xBegin, y, region);
			}
		}
		else
		{
			for (int y = yBegin; y >= yEnd; y--) {
				facet.processFacet(xBegin, y, region);
			}
		}
	}


	/*
	* Flush the line(s)
	*/
	protected void flushLines(ScreenPoint[] points, int totalPoints, Graphics gc)
	{
		// n points draw n-1 segments, so zero or one buffered point draws nothing.
		for (int p = 0; p < totalPoints - 1; p++) {
			gc.drawLine(
				points[p].getXPixel(),
				points[p].getYPixel(),
				points[p + 1].getXPixel(),
				points[p + 1].getYPixel());
		}
	}


	/*
	* Draw the mesh lines as polylines, broken at hole values.
	*/
	protected void drawFastMesh(Graphics gc)
	{
		// Flush points when there is more than MAX_POINTS. (ie shoot for as much as possible)
		ScreenPoint[] points = new ScreenPoint[MAX_POINTS];

		// The screenPoints array must cover every index from the offsets to the last indices given
		// by gridLimits.
		Chart3dGridData gridData = drawGrid.getGridData();
		ScreenPoint[][] screenPoints = gridData.getScreenPoints();
		GridLimits gridLimits = gridData.getGridLimits();
		Chart3dDataView dv = gridData.getDataView();
		JCSurface surface = dv.getChart3d().getChart3dArea().getSurface();
		boolean[] xs = surface.getXMesh();
		boolean[] ys = surface.getYMesh();

		// One colour is set for both x and y mesh lines.
		gc.setColor(dv.getElevation().getMeshBottomColor());

		// walk and paint
		int totalPoints = 0;

		// y lines
		if (surface.isYMeshShowing())
		{
			for (int x = gridLimits.getXOffset(); x <= gridLimits.getXLast(); x++)
			{
				// ys selects, by x index, which columns get a line along y.
				if (ys[x])
				{
					for (int y = gridLimits.getYOffset(); y <= gridLimits.getYLast(); y++)
					{
						// Self unplottable, or no plottable neighbor
						if (	screenPoints[x][y].isHoleValue()

							|| (	(x == gridLimits.getXOffset()
								||	screenPoints[x - 1][y].isHoleValue())

								&&	(x == gridLimits.getXLast()
								||	screenPoints[x + 1][y].isHoleValue())))
						{
							flushLines(points, totalPoints, gc);
							totalPoints = 0;
						}
						else
						{
							// The buffer holds at most MAX_POINTS. When full, it is drawn and
							// emptied before the next point is stored.
							if (totalPoints == MAX_POINTS)
							{
								flushLines(points, totalPoints, gc);
								totalPoints = 0;
							}
							points[totalPoints] = screenPoints[x][y];
							totalPoints++;
						}
					}
				}
				// Flushing after every column keeps one column's polyline from joining the next.
				flushLines(points, totalPoints, gc);
				totalPoints = 0;
			}
		}

		// x lines
		if (surface.isXMeshShowing())
		{
			for (int y = gridLimits.getYOffset(); y <= gridLimits.getYLast(); y++)
			{
				// xs selects, by y index, which rows get a line along x.
				if (xs[y])
				{
					for (int x = gridLimits.getXOffset(); x <= gridLimits.getXLast(); x++)
					{
						// Self unplottable, or no plottable neighbor
						if (	screenPoints[x][y].isHoleValue()

							||	(	(y == gridLimits.getYOffset()
								||	screenPoints[x][y - 1].isHoleValue())

								&&	(y == gridLimits.getYLast()
								||	screenPoints[x][y + 1].isHoleValue())))
						{
							flushLines(points, totalPoints, gc);
							totalPoints = 0;
						}
						else
						{
							if (totalPoints == MAX_POINTS)
							{
								flushLines(points, totalPoints, gc);
								totalPoints = 0;
							}
							points[totalPoints] = screenPoints[x][y];
							totalPoints++;
						}
					}
				}
				// Flushing after every row keeps one row's polyline from joining the next.
				flushLines(points, totalPoints, gc);
				totalPoints = 0;
			}
		}
	}


}
