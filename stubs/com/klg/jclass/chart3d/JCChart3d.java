// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass, its example (Chart3dExample) and 009_de call.
package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.customizer.Chart3dCustomizer;
import com.klg.jclass.chart3d.event.JCChart3dEvent;
import com.klg.jclass.chart3d.event.JCChart3dListener;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** The chart component: it holds its parts and data views and tells its listeners of changes; it draws nothing. */
public class JCChart3d extends JComponent {
    protected JCChart3dArea chart3dArea = new JCChart3dArea(this);
    protected List dataViews = new ArrayList();
    protected JCChart3dLegend legend = new JCChart3dLegend();
    protected JComponent header = new JLabel();
    protected JComponent footer = new JLabel();
    protected JCActionTable actionTable = new JCActionTable();
    protected List listeners = new ArrayList();
    protected Map layoutHints = new HashMap();
    protected int symbolColorIndex;
    protected int symbolShapeIndex;
    protected JCChart3dCustomizer customizer;

    public JCChart3d() {
        dataViews.add(new Chart3dDataView(this));
    }

    /** A chart for Java 2D, here the same component. */
    public static JCChart3d createJava2dChart() {
        return new JCChart3d();
    }

    public JCChart3dArea getChart3dArea() {
        return chart3dArea;
    }

    public List getDataView() {
        return dataViews;
    }

    public Chart3dDataView getDataView(int index) {
        return (Chart3dDataView) dataViews.get(index);
    }

    public JCChart3dLegend getLegend() {
        return legend;
    }

    public JComponent getHeader() {
        return header;
    }

    public JComponent getFooter() {
        return footer;
    }

    public JCActionTable getActionTable() {
        return actionTable;
    }

    /** Nothing is drawn, so nothing can be picked. */
    public JCData3dIndex pick(Point p, Chart3dDataView view) {
        return null;
    }

    /**
     * This stub drops the index, so no listener hears of the pick, whereas the real chart passes
     * the picked index on to its pick listeners.
     */
    public void sendPick3dEvent(JCData3dIndex index) {
    }

    public void sendEvent() {
        JCChart3dEvent evt = new JCChart3dEvent(this);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((JCChart3dListener) ls[i]).changeChart(evt);
        }
    }

    public int convertChartAreaXToX(int x) {
        return x + chart3dArea.getX();
    }

    public int convertChartAreaYToY(int y) {
        return y + chart3dArea.getY();
    }

    public void cancel() {
    }

    public void reset() {
    }

    public void update() {
        sendEvent();
    }

    public void launchPropertyPage(Point p) {
        if (customizer == null) {
            customizer = new Chart3dCustomizer();
            customizer.setTarget(this);
        }
        customizer.showCustomizer(p);
    }

    public void setBatched(boolean batched) {
        if (!batched) {
            sendEvent();
        }
    }

    public boolean isProjection() {
        return false;
    }

    public Rectangle getLayoutHints(JComponent c) {
        Rectangle r = (Rectangle) layoutHints.get(c);
        return (r == null) ? c.getBounds() : new Rectangle(r);
    }

    public void setLayoutHints(JComponent c, Rectangle r) {
        layoutHints.put(c, new Rectangle(r));
    }

    public void addChart3dListener(JCChart3dListener l) {
        listeners.add(l);
    }

    public void removeChart3dListener(JCChart3dListener l) {
        listeners.remove(l);
    }

    public int getSymbolColorIndex() {
        return symbolColorIndex;
    }

    public int getSymbolShapeIndex() {
        return symbolShapeIndex;
    }

    public void setSymbolShapeIndex(int index) {
        symbolShapeIndex = index;
    }
}
