package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.JCBox;
import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCChart3dUtil;
import com.klg.jclass.chart3d.JCView3d;
import com.klg.jclass.chart3d.JCViewport;
import com.klg.jclass.chart3d.Transform;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
The <code>ScaleAction</code> class scales the view.
**/
public class ScaleAction extends BaseAction
{
    /**
     * Points in chart area coordinates; set to null when the action ends or is canceled.
     */
    protected Point         first        = null;
    protected Point         last         = null;

    /**
     * The working scale and shifts, which end applies.
     */
    protected double        scale        = 1.0;
    protected double        horizontalShift = 0.0;
    protected double        verticalShift = 0.0;

    /**
     * The viewport values saved at start, which cancel restores.
     */
    protected double        origScale        = 1.0;
    protected double        origHorizontalShift = 0.0;
    protected double        origVerticalShift = 0.0;

    /**
	Constructs a <code>ScaleAction</code> object with default values.
	**/
    public ScaleAction()
    {
        super();
    }

    /**
	This method is called when the correct action value is set and the user presses a mouse button.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void start(InputEvent e, int x, int y)
    {
        if (chart3dArea == null || !enabled)
        {
            return;
        }
        first = new Point(x, y);
        last = new Point(x, y);
        // action started
        status = 1;
        JCViewport viewport = chart3dArea.getViewport();
        // Saving the viewport lets cancel undo every preview step.
        origScale = viewport.getScale();
        origHorizontalShift = viewport.getHorizontalShift();
        origVerticalShift = viewport.getVerticalShift();
        scale = origScale;
        horizontalShift = origHorizontalShift;
        verticalShift = origVerticalShift;
    }

    /**
	This method is called when the correct action value is set and the user moves the mouse over the target.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void animate(InputEvent e, int x, int y)
    {
        if (chart3dArea == null || !enabled ||  status == 0)
        {
            return;
        }
        if (last == null)
        {
            return;
        }
        // Page up and page down act as one-pixel vertical moves; because dy = last.y - y, page up
        // zooms out.
        if (e instanceof KeyEvent)
        {
            switch (((KeyEvent) e).getKeyCode())
            {
                case KeyEvent.VK_PAGE_UP:
                    x = last.x;
                    y = last.y + 1;
                    break;
                case KeyEvent.VK_PAGE_DOWN:
                    x = last.x;
                    y = last.y - 1;
                    break;
            }
        }
        // if the mouse didn't move, then don't do anything
        if (y == last.y && x == last.x)
        {
            return;
        }
        // action animated
        status = 2;
        // Deltas from new to old: dragging up by one chart height makes dy that height and
        // multiplies the scale by 10.
        int dx = last.x - x;
        int dy = last.y - y;
        last.x = x;
        last.y = y;

        Transform t = chart3dArea.getTransform();
        JCBox vp = t.getCurrentViewport();
        JCBox newVP = new JCBox(vp.x, vp.y, vp.width, vp.height);
        // newVP is the viewport as the current scale and shifts draw it, and is used to keep the
        // zoom centered.
        t.adjustForUserViewport(newVP, scale, horizontalShift, verticalShift);

        // Exponential, so equal drags scale by equal ratios; for example, dy/height = 0.5 gives a
        // factor of about 3.16.
        double scaleFactor = Math.pow(10., dy / chart3dArea.getChart3d().getBounds().getHeight());

        scale = scale * scaleFactor;
        // The scale stays within 1/30 to 30.
        scale = JCChart3dUtil.clamp(scale, 1 / 30., 30);
        JCBox scaledVP = new JCBox(vp.x, vp.y, vp.width, vp.height);
        t.adjustForUserViewport(scaledVP, scale, horizontalShift, verticalShift);

        // now set the shift so we remain centered
        scaledVP.x += (newVP.width - scaledVP.width) / 2;
        scaledVP.y += (newVP.height - scaledVP.height) / 2;
        // Shifts are stored as a fraction of the base viewport size, not in pixels.
        horizontalShift = (scaledVP.x - vp.x) / vp.width;
        verticalShift = (scaledVP.y - vp.y) / vp.height;

        JCView3d view3d = chart3dArea.getView3d();
        // draw the preview
        drawPreview(scale, horizontalShift, verticalShift, view3d.getXRotation(), view3d.getYRotation(), view3d.getZRotation(), 0, x, y, false);
    }

    /**
	This method is called when the user moves the mouse while the action is active.
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void reanimate(int x, int y)
    {
        // Only redraws after a drag has computed a scale.
        if (chart3dArea == null || !enabled ||  status != 2)
        {
            return;
        }
        // draw the preview
        JCView3d view3d = chart3dArea.getView3d();
        drawPreview(scale, horizontalShift, verticalShift, view3d.getXRotation(), view3d.getYRotation(), view3d.getZRotation(), 0, x, y, false);
    }

    /**
	This method is called when the correct action value is set and the user releases a mouse button.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void end(InputEvent e, int x, int y)
    {
        if (chart3dArea == null || !enabled ||  status == 0)
        {
            return;
        }
        JCChart3d chart = chart3dArea.getChart3d();
        if (chart != null)
        {
            chart.sendEvent();
        }
        status = 0;
        first = null;
        last = null;

        // Applied after status is cleared; a release without a drag reapplies the scale and shifts
        // saved at start.
        chart3dArea.getViewport().setViewport(scale, horizontalShift, verticalShift);
    }

    /**
	This method is called when the existing action is canceled when another action is started.
	**/
    public void cancel()
    {
        if (chart3dArea == null || !enabled ||  status == 0)
        {
            return;
        }
        status = 0;
        first = last = null;
        // Restores the viewport saved at start and drops the previewed scale.
        chart3dArea.getViewport().setViewport(origScale, origHorizontalShift, origVerticalShift);
    }
}

// end of class ScaleAction
