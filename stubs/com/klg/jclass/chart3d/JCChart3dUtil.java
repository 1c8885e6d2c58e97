// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import javax.vecmath.Point3d;

public class JCChart3dUtil {
    /** No projection in this stand-in: no polygon faces away. */
    public static boolean backfacing(int[] x, int[] y) {
        return false;
    }

    public static void booleanfill(boolean[] a, boolean value) {
        java.util.Arrays.fill(a, value);
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, int max) {
        return clamp(value, min, (double) max);
    }

    /** No projection in this stand-in: the distance is taken from the origin. */
    public static double distanceToEye(JCChart3d chart3d, double x, double y, double z) {
        return new Point3d(x, y, z).distance(new Point3d());
    }

    /** No projection in this stand-in: the screen point is left as it is. */
    public static void getScreenPoint(JCChart3d chart3d, double x, double y, double z, double zMin, ScreenPoint sp) {
    }
}
