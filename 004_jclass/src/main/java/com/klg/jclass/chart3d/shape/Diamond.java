/*
 * Builds a diamond marker as four vertex offsets around a center point, stored in the inherited x
 * and y arrays.
 */
package com.klg.jclass.chart3d.shape;

import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.io.Serializable;

public class Diamond extends BaseShape implements Serializable {

    public Diamond() {
        super();
    }

    public String getName() {
        return LocaleBundle.string("diamond");
    }

    public void resize(int size) {

        if (this.size == size) {
            return;
        }
        this.size = size;

        x = new int[4];
        y = new int[4];

        // Size 10 gives h = 5 and the points (-5,0), (0,-5), (5,0), (0,5); odd sizes round down.
        int h = this.size / 2;
        x[0] = -h; y[0] = 0;
        x[1] = 0; y[1] = -h;
        x[2] = h; y[2] = 0;
        x[3] = 0; y[3] = h;
    }
}
