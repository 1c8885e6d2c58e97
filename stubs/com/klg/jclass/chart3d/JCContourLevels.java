// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

public class JCContourLevels {
    protected double[] levels = new double[0];
    protected int numLevels = 10;
    protected boolean isDefault = true;

    public double[] getLevels() {
        return levels;
    }

    public void setLevels(double[] levels) {
        this.levels = levels;
        numLevels = levels.length;
        isDefault = false;
    }

    public void setNumLevels(int n) {
        numLevels = n;
    }

    public int getNumLevelsInternal() {
        return numLevels;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean b) {
        isDefault = b;
    }

    /** Nothing is drawn in this stand-in: the first level. */
    public int getLevelFromValue(double value) {
        return 0;
    }
}
