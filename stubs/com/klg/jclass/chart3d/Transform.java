// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point4d;

public class Transform {
    protected Matrix4d screen = identity();
    protected Matrix4d inverseScreen = identity();
    protected Matrix4d rotation = identity();
    protected Matrix4d perspective = identity();
    protected JCBox currentViewport = new JCBox(-1, -1, 2, 2);

    private static Matrix4d identity() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        return m;
    }

    public Matrix4d getScreen() {
        return screen;
    }

    public Matrix4d getInverseScreen() {
        return inverseScreen;
    }

    public Matrix4d getRotation() {
        return rotation;
    }

    public Matrix4d getPerspective() {
        return perspective;
    }

    public JCBox getCurrentViewport() {
        return currentViewport;
    }

    public int getProcessingOrder() {
        return 0;
    }

    public void adjustForUserViewport(JCBox box, double scale, double horizontalShift, double verticalShift) {
    }

    /** No projection in this stand-in: the matrix is left as it is. */
    public static void rotateMatrix(Matrix4d m, double angle, int axis, boolean after) {
    }

    /** No projection in this stand-in: the matrix is left as it is. */
    public static void scaleMatrix(Matrix4d m, double x, double y, double z) {
    }

    public static void transformPoint(Matrix4d m, Point4d p) {
        m.transform(p);
    }
}
