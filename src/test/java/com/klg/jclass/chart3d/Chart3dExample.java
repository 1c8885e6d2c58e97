package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.customizer.Chart3dCustomizer;
import com.klg.jclass.chart3d.data.Base3dDataSource;
import com.klg.jclass.chart3d.data.Base3dGridDataSource;
import com.klg.jclass.chart3d.data.JCFile3dDataSource;

import java.awt.GraphicsEnvironment;
import java.awt.Point;

/**
 * README example: reads a GRID, IGRID or POINT data file into a data source, puts it on a chart
 * and opens the chart's customizer. Without a display it lists the customizer's pages instead.
 */
public class Chart3dExample {
    /**
     * args[0] is the data file path; without it this throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
        Base3dDataSource ds = JCFile3dDataSource.createDataSourceFromFile(args[0]);
        // Only grid sources have X and Y counts; point sources skip this line.
        if (ds instanceof Base3dGridDataSource) {
            Base3dGridDataSource grid = (Base3dGridDataSource) ds;
            System.out.println("grid data: " + grid.getNumX() + " x values, " + grid.getNumY() + " y values");
        }
        JCChart3d chart = new JCChart3d();
        chart.getDataView(0).setElevationDataSource(ds);
        if (GraphicsEnvironment.isHeadless()) {
            Chart3dCustomizer customizer = new Chart3dCustomizer();
            customizer.setTarget(chart);
            // The pages are built by this call, so the child count is only read after it.
            customizer.getCustomizerComponent();
            for (int i = 0; i < customizer.getChildCount(); i++) {
                System.out.println("customizer page: " + customizer.getChildAt(i).getName());
            }
        } else {
            chart.launchPropertyPage(new Point(100, 100));
        }
    }
}
