/*
 * Builds a triangle marker as three vertex offsets around a center point, with its apex at
 * negative y.
 */
package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.io.Serializable;

public class Triangle extends BaseShape implements Serializable {

    public Triangle() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("triangle");
    }

    public void resize(int size) {

        if (this.size == size) {
            return;
        }
        this.size = size;

        x = new int[3];
        y = new int[3];

        // Size 10 gives h = 5: base corners (-5,5) and (5,5), apex (0,-5).
        int h = this.size / 2;
        x[0] = -h;  y[0] = +h;
        x[1] = 0;   y[1] = -h;
        x[2] = +h;  y[2] = +h;
    }
}
