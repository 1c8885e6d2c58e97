// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCView3d {
    protected double perspective = 2.0;
    protected double xRotation;
    protected double yRotation;
    protected double zRotation;

    public double getPerspective() {
        return perspective;
    }

    public void setPerspective(double d) {
        perspective = d;
    }

    public double getXRotation() {
        return xRotation;
    }

    public void setXRotation(double d) {
        xRotation = d;
    }

    public double getYRotation() {
        return yRotation;
    }

    public void setYRotation(double d) {
        yRotation = d;
    }

    public double getZRotation() {
        return zRotation;
    }

    public void setZRotation(double d) {
        zRotation = d;
    }

    public void setXYZRotation(double x, double y, double z) {
        xRotation = x;
        yRotation = y;
        zRotation = z;
    }
}
