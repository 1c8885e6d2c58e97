// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d;

import java.awt.Color;

public class JCElevation {
    protected boolean meshed = true;
    protected boolean shaded = true;
    protected boolean transparent;
    protected Color meshTopColor = Color.black;
    protected Color meshBottomColor = Color.black;
    protected Color shadedTopColor = Color.lightGray;
    protected Color shadedBottomColor = Color.gray;

    public boolean isMeshed() {
        return meshed;
    }

    public void setMeshed(boolean b) {
        meshed = b;
    }

    public boolean isShaded() {
        return shaded;
    }

    public void setShaded(boolean b) {
        shaded = b;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean b) {
        transparent = b;
    }

    public Color getMeshTopColor() {
        return meshTopColor;
    }

    public void setMeshTopColor(Color c) {
        meshTopColor = c;
    }

    public Color getMeshBottomColor() {
        return meshBottomColor;
    }

    public void setMeshBottomColor(Color c) {
        meshBottomColor = c;
    }

    public Color getShadedTopColor() {
        return shadedTopColor;
    }

    public void setShadedTopColor(Color c) {
        shadedTopColor = c;
    }

    public Color getShadedBottomColor() {
        return shadedBottomColor;
    }

    public void setShadedBottomColor(Color c) {
        shadedBottomColor = c;
    }
}
