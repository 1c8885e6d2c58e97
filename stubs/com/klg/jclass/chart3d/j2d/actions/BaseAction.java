// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCChart3dArea;

import java.awt.event.InputEvent;

/** An action the chart runs on mouse or key input; this stand-in chart runs none, so its area stays null. */
public class BaseAction {
    protected JCChart3dArea chart3dArea;
    protected int status;
    protected boolean enabled = true;

    public BaseAction() {
    }

    public JCChart3dArea getChart3dArea() {
        return chart3dArea;
    }

    public JCChart3d getChart3d() {
        return (chart3dArea == null) ? null : chart3dArea.getChart3d();
    }

    public void start(InputEvent e, int x, int y) {
    }

    public void animate(InputEvent e, int x, int y) {
    }

    public void reanimate(int x, int y) {
    }

    public void end(InputEvent e, int x, int y) {
    }

    public void cancel() {
    }

    /** Nothing is drawn in this stand-in. */
    public void drawPreview(double scale, double hShift, double vShift, double xRot, double yRot, double zRot,
                            int axisId, int x, int y, boolean show) {
    }
}
