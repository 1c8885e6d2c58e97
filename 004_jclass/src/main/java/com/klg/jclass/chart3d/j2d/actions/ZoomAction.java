package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.JCBox;
import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCViewport;
import com.klg.jclass.chart3d.Transform;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;

import javax.vecmath.Matrix4d;

/**
 * ZoomAction performs the zooming and panning off the chart3dArea's viewport.
 */
public class ZoomAction extends BaseAction
{
	/** Point where start of action took place. */
	Point first = null;
	/** Last point in animation. */
	Point last = null;


	/**
	 * Designed to start a JCActionEvent for JCViewport zooming or panning.
	 * Called when a mouse or key event occurs.
	 *
	 * @param e Event from triggering mouse or keyboard event
	 * @param x Mouse X-position
	 * @param y Mouse Y-position
	 */
	public void start(InputEvent e, int x, int y)
	 {
	 	if(getChart3dArea() == null || !enabled)
	 		return;

	 	first = new Point(x, y);
	 	// Cleared so the first animate draws an outline without first redrawing an old one.
	 	last = null;
	 	// 1: started
	 	status = 1;
	 }

	/**
	 * Designed to animate a JCActionEvent for JCViewport zooming or panning.
	 * Called when a mouse or key event occurs.
	 *
	 * @param e Event from triggering mouse or keyboard event
	 * @param x Mouse X-position
	 * @param y Mouse Y-position
	 */
	public void animate(InputEvent e, int x, int y)
	{
		if(getChart3dArea() == null || !enabled || status == 0)
	 	   	return;

		if(first == null)
			return;

		// 2: animating
		status = 2;

		// The first move only draws. Each later move draws the outline at the old corner once more
		// before moving it.
		if(last == null) {
			last = new Point(x, y);
			getChart3dArea().drawZoomRectangle(last, first);
			return;
		}

		getChart3dArea().drawZoomRectangle(last, first);
		last.x = x;
		last.y = y;
		getChart3dArea().drawZoomRectangle(last, first);
	}

	public void reanimate(int x, int y)
	{
		// Needs a prior animate, so an outline is already in place.
		if(getChart3dArea() == null || !enabled || first == null || status != 2)
	    	return;
	    
		last = new Point(x, y);
		getChart3dArea().drawZoomRectangle(last, first);
	}

	/**
	 * Designed to end a JCActionEvent for JCViewport zooming or panning.
	 * Called when a mouse or key event occurs.
	 *
	 * @param e Event from triggering mouse or keyboard event
	 * @param x Mouse X-position
	 * @param y Mouse Y-position
	 */
	public void end(InputEvent e, int x, int y)
	{
		if(getChart3dArea() == null || !enabled || status == 0)
	   		return;
		
		JCChart3d chart3d = getChart3dArea().getChart3d();
		if(chart3d != null)
			chart3d.sendEvent();

		status = 0;

		JCViewport viewport = getChart3dArea().getViewport();

		// A selection with zero width or height would divide by zero in the scale below, so it is
		// dropped.
		if(first == null || last == null || first.x == last.x || first.y == last.y) {
			first = null;
			last = null;
			return;
		}

		getChart3dArea().drawZoomRectangle(last, first);

		// The two corners in either order become a top-left corner and a size. From (50,80) and
		// (10,20) it gives x=10, y=20, w=40, h=60.
		Rectangle zoomRegion = new Rectangle();
		zoomRegion.x = Math.min(first.x, last.x);
		zoomRegion.y = Math.min(first.y, last.y);
		zoomRegion.width = Math.max(first.x, last.x);
		zoomRegion.height = Math.max(first.y, last.y);
		zoomRegion.width -= zoomRegion.x;
		zoomRegion.height -= zoomRegion.y;

		Transform transform = getChart3dArea().getTransform();
		JCBox viewportBox = transform.getCurrentViewport();
		Matrix4d inverse = transform.getInverseScreen();

		JCBox rectangle = new JCBox();
		rectangle.x = zoomRegion.getX()*inverse.m00 + inverse.m03;
		// The bottom screen edge gives the box origin, and the height uses -m11. Both hold only
		// when m11 is negative, meaning screen y runs opposite to box y.
		rectangle.y = (zoomRegion.getY()+zoomRegion.getHeight())*inverse.m11 + inverse.m13;
		rectangle.width = zoomRegion.getWidth()*inverse.m00;
		rectangle.height = zoomRegion.getHeight()*(-inverse.m11);

		// The smaller ratio keeps the whole selected region visible in both directions.
		double s = Math.min(viewportBox.width/rectangle.width, viewportBox.height/rectangle.height);

		viewport.setViewport(s,  (rectangle.x - viewportBox.x)/viewportBox.width,
								 (rectangle.y - viewportBox.y)/viewportBox.height);

		first = null;
		last = null;
	}

	/**
	 * Cancel a JCActionEvent for JCViewport zoom/pan.
	 */
	public void cancel()
	{
		if(getChart3dArea() == null || !enabled || status == 0)
	   		return;

		// Matches the outline still on screen. Degenerate selections are left alone here.
		if(first != null && last != null && first.x != last.x && first.y != last.y)
			getChart3dArea().drawZoomRectangle(last, first);

		status = 0;
		first = null;
		last = null;
	}
}
