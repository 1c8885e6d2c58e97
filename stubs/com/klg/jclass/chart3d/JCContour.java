// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Graphics;
import java.util.ArrayList;

public class JCContour {
    protected boolean contoured;
    protected boolean zoned;
    protected int zoneMethod;
    protected JCContourLevels contourLevels = new JCContourLevels();
    protected ArrayList contourStyles = new ArrayList();

    public boolean isContoured() {
        return contoured;
    }

    public void setContoured(boolean b) {
        contoured = b;
    }

    public boolean isZoned() {
        return zoned;
    }

    public void setZoned(boolean b) {
        zoned = b;
    }

    public int getZoneMethod() {
        return zoneMethod;
    }

    public void setZoneMethod(int m) {
        zoneMethod = m;
    }

    public JCContourLevels getContourLevels() {
        return contourLevels;
    }

    public ArrayList getContourStyles() {
        return contourStyles;
    }

    public void setContourStyles(ArrayList styles) {
        contourStyles = styles;
    }

    public void resetContourStyles() {
        contourStyles = new ArrayList();
    }

    public JCContourStyle getContourStyleFromLevel(int level) {
        if (level < 0 || level >= contourStyles.size()) {
            return null;
        }
        return (JCContourStyle) contourStyles.get(level);
    }

    public void drawCellContours(Graphics g, int x, int y) {
    }

    public boolean fillCell(Graphics g, int x, int y) {
        return false;
    }

    public boolean zoneMeshCell(Graphics g, int x, int y) {
        return false;
    }
}
