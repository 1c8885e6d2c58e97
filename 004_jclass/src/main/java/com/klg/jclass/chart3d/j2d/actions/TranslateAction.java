package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.JCBox;
import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCView3d;
import com.klg.jclass.chart3d.JCViewport;
import com.klg.jclass.chart3d.Transform;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.vecmath.Matrix4d;

/**
 * TranslateAction performs the translate off the chart3dArea's viewport.
 */
public class TranslateAction extends BaseAction
{
	/** Point where start of action took place. */
	protected Point	first = null;
	/** Last point in animation. */
	protected Point	last = null;
	/** Horizontal shift value. */
	protected double	horizontalShift = 0;
	/** Vertical shift value. */
	protected double	verticalShift = 0;
	/** Original horizontal shift value. */
	protected double	origHorizontalShift = 0;
	/** Original vertical shift value. */
	protected double	origVerticalShift = 0;

	/**
	 * Designed to start a JCActionEvent for JCViewport translation.
	 * Called when a mouse or key event occurs.
	 *
	 * @param e Event from triggering mouse or keyboard event
	 * @param x Mouse X-position
	 * @param y Mouse Y-position
	 */
	public void start(InputEvent e, int x, int y)
	{
	     	if(chart3dArea == null || !enabled)
	     		return;

	     	// Both corners start at the press point, so a later call with the same coordinates
	     	// changes nothing.
	     	first = new Point(x, y);
	     	last = new Point(x, y);
	     	// 1: started
	     	status = 1;

	     	JCViewport viewport = chart3dArea.getViewport();
	     	// Saved so cancel can restore the viewport exactly as it was before the drag.
	     	origHorizontalShift = viewport.getHorizontalShift();
	     	origVerticalShift = viewport.getVerticalShift();
	     	horizontalShift = origHorizontalShift;
	     	verticalShift = origVerticalShift;
	 }

	/**
	 * Designed to animate a JCActionEvent for JCViewport translation.
	 * Called when a mouse or key event occurs.
	 *
	 * @param e Event from triggering mouse or keyboard event
	 * @param x Mouse X-position
	 * @param y Mouse Y-position
	 */
	public void animate(InputEvent e, int x, int y)
	{
		if(chart3dArea == null || !enabled || status == 0)
	    	return;

		if(last == null)
			return;

		int dx, dy;

		// Each arrow key moves the pointer one pixel from the last point. Other keys leave x and y
		// as passed.
		if(e instanceof KeyEvent) {
			switch(((KeyEvent) e).getKeyCode()) {
			case KeyEvent.VK_LEFT:
				x = last.x - 1;
				y = last.y;
				break;
			case KeyEvent.VK_RIGHT:
				x = last.x + 1;
				y = last.y;
				break;
			case KeyEvent.VK_UP:
				x = last.x;
				y = last.y - 1;
				break;
			case KeyEvent.VK_DOWN:
				x = last.x;
				y = last.y + 1;
				break;
			}
		}

		// A zero move neither changes the state to animating nor redraws.
		if(y == last.y && x == last.x)
			return;

		// 2: animating
		status = 2;

		// The delta is last minus current, so a drag from x=100 to x=103 gives dx=-3.
		dx = last.x - x;
		dy = last.y - y;
		last.x = x;
		last.y = y;

		JCViewport viewport = chart3dArea.getViewport();
		Transform transform = chart3dArea.getTransform();
		JCBox viewportBox = transform.getCurrentViewport();
		Matrix4d inverse = transform.getInverseScreen();

		// Pixels become a viewport fraction: the inverse screen scale m00 gives box units per
		// pixel, and dividing by the box width gives the fraction.
		horizontalShift = horizontalShift + dx*inverse.m00/viewportBox.width;
		verticalShift = verticalShift + dy*inverse.m11/viewportBox.height;

		JCView3d view = chart3dArea.getView3d();
		drawPreview(viewport.getScale(), horizontalShift, verticalShift,
						view.getXRotation(), view.getYRotation(), view.getZRotation(),
						0, x, y, false);

	}

	public void reanimate(int x, int y)
	{
		// Only redraws after at least one real move, because the shifts are set only in animate.
		if(chart3dArea == null || !enabled || status != 2)
	    	return;
	    
		JCViewport viewport = chart3dArea.getViewport();
		JCView3d view = chart3dArea.getView3d();
		drawPreview(viewport.getScale(), horizontalShift, verticalShift,
						view.getXRotation(), view.getYRotation(), view.getZRotation(),
						0, x, y, false);
	}

	/**
	 * Designed to end a JCActionEvent for JCViewport translation.
	 * Called when a mouse or key event occurs.
	 *
	 * @param e Event from triggering mouse or keyboard event
	 * @param x Mouse X-position
	 * @param y Mouse Y-position
	 */
	public void end(InputEvent e, int x, int y)
	{
		if(chart3dArea == null || !enabled || status == 0)
	    	return;

		// The event is sent before the new shifts are applied to the viewport.
		JCChart3d chart3d = chart3dArea.getChart3d();
		if(chart3d != null)
			chart3d.sendEvent();

		status = 0;

		first = null;
		last = null;

		JCViewport viewport = chart3dArea.getViewport();
		viewport.setViewport(viewport.getScale(), horizontalShift, verticalShift);
	}

	/**
	 * Cancel a JCActionEvent for JCViewport translation.
	 */
	public void cancel()
	{
		if(chart3dArea == null || !enabled || status == 0)
	    	return;

		status = 0;

		first = null;
		last = null;

		JCViewport viewport = chart3dArea.getViewport();
		// Restores the shifts saved in start and drops any previewed ones.
		viewport.setViewport(viewport.getScale(), origHorizontalShift, origVerticalShift);
	}
}
