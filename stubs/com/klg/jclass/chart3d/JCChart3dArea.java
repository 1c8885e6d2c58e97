// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass and 009_de call.
package com.klg.jclass.chart3d;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class JCChart3dArea extends JComponent {
    protected JCChart3d chart3d;
    protected JCAxis[] axes = { new JCAxis(1), new JCAxis(2), new JCAxis(3) };
    protected JCBar bar = new JCBar();
    protected JCScatter scatter = new JCScatter();
    protected JCSurface surface = new JCSurface();
    protected JCPlotCube plotCube = new JCPlotCube();
    protected Transform transform = new Transform();
    protected JCView3d view3d = new JCView3d();
    protected JCViewport viewport = new JCViewport();

    public JCChart3dArea(JCChart3d chart3d) {
        this.chart3d = chart3d;
    }

    public JCChart3d getChart3d() {
        return chart3d;
    }

    /** Axis 1 is x, 2 is y and 3 is z. */
    public JCAxis getAxis(int id) {
        return axes[id - 1];
    }

    public JCAxis getXAxis() {
        return getAxis(1);
    }

    public JCAxis getYAxis() {
        return getAxis(2);
    }

    public JCBar getBar() {
        return bar;
    }

    public JCScatter getScatter() {
        return scatter;
    }

    public JCSurface getSurface() {
        return surface;
    }

    public JCPlotCube getPlotCube() {
        return plotCube;
    }

    public Transform getTransform() {
        return transform;
    }

    public JCView3d getView3d() {
        return view3d;
    }

    public JCViewport getViewport() {
        return viewport;
    }

    public Rectangle getDrawingArea() {
        return new Rectangle(0, 0, getWidth(), getHeight());
    }

    public void drawZoomRectangle(Point p1, Point p2) {
    }
}
