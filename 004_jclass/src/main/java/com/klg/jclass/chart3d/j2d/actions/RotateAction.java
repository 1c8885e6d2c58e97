package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCPlotCube;
import com.klg.jclass.chart3d.JCView3d;
import com.klg.jclass.chart3d.JCViewport;
import com.klg.jclass.chart3d.Transform;
import com.klg.jclass.util.JCNumberUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point4d;

/**
The <code>RotateAction</code> class rotates the view.
**/
public class RotateAction extends BaseAction
{
    /**
     * first and last hold press and drag points in chart area coordinates; both are set to -1 when
     * the action ends or is canceled.
     */
    protected Point         first        = null;
    protected Point         last         = null;
    protected double xRotation = 0.0;
    protected double yRotation = 0.0;
    protected double zRotation = 0.0;
    /**
     * 0 or anything above 4 is free rotation, 1 to 3 rotate about x, y or z, and 4 spins about the
     * screen-projected origin.
     */
    protected int axisId = 0;
    protected Matrix4d rotate = null;

    /**
	Constructs a <code>RotateAction</code> object with default values.
	**/
    public RotateAction()
    {
        super();
    }

    /**
	Constructs a <code>RotateAction</code> object with the specified axis.
    @param id the rotation axis to set on this object.
	**/
    public RotateAction(int id)
    {
        axisId = id;
    }

    /**
	Returns the current X rotation angle of the view.
	@return the current rotation angle in general units about the X axis
	**/
    public double getXRotation()
    {
        return xRotation;
    }

    /**
	Returns the current Y rotation angle of the view.
	@return the current rotation angle in general units about the Y axis
	**/
    public double getYRotation()
    {
        return yRotation;
    }

    /**
	Returns the current Z rotation angle of the view.
	@return the current rotation angle in general units about the Z axis
	**/
    public double getZRotation()
    {
        return zRotation;
    }

    /**
     * The view angles saved at start, which cancel restores.
     */
    protected double origXRotation = 0.0;
    protected double origYRotation = 0.0;
    protected double origZRotation = 0.0;
    /**
    Extracts rotation angles from the rotation matrix.
    **/
    public void extractAngles(Matrix4d m)
    {
        // m02 must lie in [-1, 1] or asin returns NaN; the result lies in [-90, 90] degrees.
        yRotation = Math.asin(m.m02);
        // True when cos(y) is too small to change 1, meaning y is near plus or minus 90 degrees
        // (gimbal lock); then x and z cannot be told apart, so z is set to 0 and all the turn goes
        // into x.
        if (1 + Math.cos(yRotation) == 1)
        {
            xRotation = Math.atan2(m.m10,m.m11);
            zRotation = 0;
        }
        else
        {
            xRotation = Math.atan2(-m.m12,m.m22);
            zRotation = Math.atan2(-m.m01,m.m00);
        }
        xRotation = JCNumberUtil.radToDeg(xRotation);
        yRotation = JCNumberUtil.radToDeg(yRotation);
        zRotation = JCNumberUtil.radToDeg(zRotation);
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
        JCView3d view3d = chart3dArea.getView3d();
        // Working and saved angles both start from the view, so a cancel without a drag restores
        // the same angles.
        xRotation = origXRotation = view3d.getXRotation();
        yRotation = origYRotation = view3d.getYRotation();
        zRotation = origZRotation = view3d.getZRotation();
        // The matrix is made once and reused by every drag.
        if (rotate == null)
        {
            rotate = new Matrix4d();
        }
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
        // Arrow keys act as one-pixel moves from the last point; up and down change x as well as
        // y, so they also turn about the y axis.
        if (e instanceof KeyEvent)
        {
            switch (((KeyEvent) e).getKeyCode())
            {
                case KeyEvent.VK_RIGHT:
                    x = last.x + 1;
                    y = last.y;
                    break;
                case KeyEvent.VK_LEFT:
                    x = last.x - 1;
                    y = last.y;
                    break;
                case KeyEvent.VK_UP:
                    x = last.x - 1;
                    y = last.y - 1;
                    break;
                case KeyEvent.VK_DOWN:
                    x = last.x + 1;
                    y = last.y + 1;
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
        // find the amount of rotation
        int dx = last.x - x;
        int dy = last.y - y;
        last.x = x;
        last.y = y;
        // clear 'rotate' so we have an identity matrix
        rotate.setIdentity();

        Rectangle r = chart3dArea.getBounds();
        Transform t = chart3dArea.getTransform();
        JCPlotCube cube = chart3dArea.getPlotCube();

        switch(axisId)
        {
            case 1:
            case 2:
            case 3:
                // this is the rotation about a single axis (1 = x, 2 = y, 3 = z)
                Point4d p1 = new Point4d(0, 0, 0, 1);
                Point4d p2 = new Point4d(0, 0, 0, 1);
                if (axisId == 1)
                {
                    p1.x = -1.;
                    p2.x = 1.;
                }
                else if (axisId == 2)
                {
                    p1.y = -1.;
                    p2.y = 1.;
                }
                else
                {
                    p1.z = -1.;
                    p2.z = 1.;
                }
                rotate.mul(t.getScreen(), t.getPerspective());
                rotate.mul(t.getRotation());
                Transform.scaleMatrix(rotate, cube.getXNormalizedScale(), cube.getYNormalizedScale(), cube.getZNormalizedScale());
                Transform.transformPoint(rotate, p1);
                Transform.transformPoint(rotate, p2);
                // Turning the screen vector by 90 degrees gives the drag direction that turns the
                // axis; dZ is its squared length.
                double dX = p2.y - p1.y;
                double dY = p1.x - p2.x;
                double dZ = dX * dX + dY * dY;
                // Under 100 means the axis projects shorter than 10 pixels, such as when it points
                // at the viewer, so a fixed horizontal direction avoids dividing by almost
                // nothing.
                if (dZ < 100) // if it is too small then only use x,y and set delta to 10
                {
                    dX = 10;
                    dY = 0;
                    dZ = 100;
                }
                // get the amount of angle to rotate
                double angle = (100.0 * (dx * dX + dy * dY)) / dZ;
                // now create a matrix which just does the rotation
                rotate.setIdentity();
                Transform.rotateMatrix(rotate, angle, axisId, true);
                // need to accumulate the last rotation with this rotation
                rotate.mul(t.getRotation(), rotate);
                break;
            case 4:
                // this is the rotation when we rotate about z axis
                p1 = new Point4d(0, 0, 0, 1);
                rotate.mul(t.getScreen(), t.getPerspective());
                rotate.mul(t.getRotation());
                Transform.scaleMatrix(rotate, cube.getXNormalizedScale(), cube.getYNormalizedScale(), cube.getZNormalizedScale());
                // Only the origin is projected; the angle is its change as seen from that centre,
                // from the previous point (x+dx, y+dy) to the current one.
                Transform.transformPoint(rotate, p1);
                // get the amount of angle to rotate
                angle = JCNumberUtil.radToDeg((Math.atan2(y - p1.y, x - p1.x) - Math.atan2((y + dy) - p1.y, (x + dx) - p1.x)));
                // now create a matrix which just does the rotation
                rotate.setIdentity();
                // 3 is for the z axis
                Transform.rotateMatrix(rotate, angle, 3, true);
                // need to accumulate the last rotation with this rotation
                rotate.mul(t.getRotation());
                break;
            default:
                // this is the amount of rotation
                dZ = Math.sqrt((double)dx * (double)dx + (double)dy * (double)dy);
                // A drag across the full width turns 180 degrees; for example, 50 pixels on a
                // 500-pixel area turns 18 degrees.
                angle = (180.0 * dZ) / r.getWidth();
                // actual rotation happens here
                Transform.rotateMatrix(rotate, -angle * dy / dZ, 1, true);
                Transform.rotateMatrix(rotate, -angle * dx / dZ, 2, true);
                // need to accumulate the last rotation with this rotation
                rotate.mul(t.getRotation());
                break;

        }
        extractAngles(rotate);
        // Adds 90 so that, with extractAngles, the x angle lines up with the view's convention;
        // removing it puts the preview off by 90 degrees.
        xRotation += 90;
        JCViewport viewport = chart3dArea.getViewport();
        drawPreview(viewport.getScale(), viewport.getHorizontalShift(), viewport.getVerticalShift(), xRotation, yRotation, zRotation, axisId, x, y, true);
    }

    /**
	This method is called when the user moves the mouse while the action is active.
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void reanimate(int x, int y)
    {
        // Only redraws once a drag has changed the angles; passes axis 0 whatever axisId is.
        if (chart3dArea == null || !enabled ||  status != 2)
        {
            return;
        }
        JCViewport viewport = chart3dArea.getViewport();
        drawPreview(viewport.getScale(), viewport.getHorizontalShift(), viewport.getVerticalShift(), xRotation, yRotation, zRotation, 0, x, y, true);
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
        JCChart3d chart3d = chart3dArea.getChart3d();
        if (chart3d != null)
        {
            chart3d.sendEvent();
        }
        // Negative angles become [0, 360) before being stored in the view.
        if (xRotation < 0.0)
        {
            xRotation += 360;
        }
        if (yRotation < 0.0)
        {
            yRotation += 360;
        }
        if (zRotation < 0.0)
        {
            zRotation += 360;
        }
        status = 0;
        // Set to -1 rather than null, so a later animate passes the null check while status, now
        // 0, still stops it.
        first.x = first.y = -1;
        last.x = last.y = -1;
        chart3dArea.getView3d().setXYZRotation(xRotation, yRotation, zRotation);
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
        first.x = first.y = -1;
        last.x = last.y = -1;
        // Puts the view back to the angles read at start; previews drawn during the drag are
        // dropped.
        chart3dArea.getView3d().setXYZRotation(origXRotation, origYRotation, origZRotation);
    }
}

// end of class RotateAction
