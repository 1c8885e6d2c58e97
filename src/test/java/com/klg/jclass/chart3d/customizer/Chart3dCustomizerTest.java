/*
 * Checks the chart customizer without a window: each test builds a chart, attaches a customizer
 * and walks the Swing component tree with collect to find tabs, text fields, buttons or lists. The
 * first test checks the page titles and that edits flow both ways between the View 3D page and the
 * chart. The others check that OK closes the customizer and that the Axes page shows the chosen
 * axis's own origin.
 */
package com.klg.jclass.chart3d.customizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.data.JCDefault3dGridDataSource;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The customizer pages built on a chart, headless: no window is opened. */
public class Chart3dCustomizerTest {

    /**
     * Runs once before any test builds a component, so no window or display is needed.
     */
    @BeforeClass
    public static void headless() {
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * Walks depth first and records a container before its children, so index 0 of the result is
     * the outermost match.
     */
    private static void collect(Component c, Class type, List found) {
        if (type.isInstance(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                collect(children[i], type, found);
            }
        }
    }

    @Test
    public void pagesAreBuiltAndAnEditedValueReachesTheChart() {
        JCChart3d chart = new JCChart3d();
        chart.getDataView(0).setElevationDataSource(new JCDefault3dGridDataSource("g",
            new double[] { 0, 1 }, new double[] { 0, 1 }, new double[][] { { 1, 2 }, { 3, 4 } }));
        Chart3dCustomizer customizer = new Chart3dCustomizer();
        customizer.setTarget(chart);

        Component panel = customizer.getCustomizerComponent();

        List panes = new ArrayList();
        collect(panel, JTabbedPane.class, panes);
        JTabbedPane top = (JTabbedPane) panes.get(0);
        String[] titles = { "Control", "Chart Area", "View 3D", "Plot Cube", "Titles", "Legend", "Axes", "Data View" };
        assertEquals(titles.length, top.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], top.getTitleAt(i));
            // Each page must have a real editor, not the NotFoundEditor placeholder.
            assertFalse(customizer.getChildAt(i) instanceof NotFoundEditor);
        }

        top.setSelectedIndex(2);
        List fields = new ArrayList();
        collect(top.getComponentAt(2), JTextField.class, fields);
        // Text field 1 of the View 3D page is the one this test treats as the X rotation.
        JTextField xRotation = (JTextField) fields.get(1);
        assertEquals("0.0", xRotation.getText());
        xRotation.setText("30");
        // Fires the field's action listeners as pressing Enter would, which is what pushes 30 into
        // the chart.
        xRotation.postActionEvent();
        assertEquals(30, chart.getChart3dArea().getView3d().getXRotation(), 0);

        // The reverse direction: a change made on the chart plus sendEvent must refresh field 2 to
        // "45.0".
        chart.getChart3dArea().getView3d().setYRotation(45);
        chart.sendEvent();
        assertEquals("45.0", ((JTextField) fields.get(2)).getText());
    }

    @Test
    public void okClosesACustomizerShownWithoutItsFrame() {
        JCChart3d chart = new JCChart3d();
        Chart3dCustomizer customizer = new Chart3dCustomizer();
        customizer.setTarget(chart);

        Component panel = customizer.getCustomizerComponent();
        List buttons = new ArrayList();
        collect(panel, JButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++) {
            JButton button = (JButton) buttons.get(i);
            // Matches the localized OK label, so the test finds the button in any default locale.
            if (Chart3dPropertyEditor.getLocalizedString("Ok").equals(button.getText())) {
                button.doClick();
            }
        }

        // Closed: the next call builds a new panel.
        assertNotSame(panel, customizer.getCustomizerComponent());
    }

    @Test
    public void choosingTheZAxisShowsItsOwnOrigin() {
        JCChart3d chart = new JCChart3d();
        // Axis 1 gets origin 5 so a wrong page would show "5.0" in place of the expected "0.0".
        chart.getChart3dArea().getAxis(1).setOrigin(5);
        Chart3dCustomizer customizer = new Chart3dCustomizer();
        customizer.setTarget(chart);

        List found = new ArrayList();
        collect(customizer.getCustomizerComponent(), JTabbedPane.class, found);
        JTabbedPane top = (JTabbedPane) found.get(0);
        top.setSelectedIndex(6);
        Component axesPage = top.getComponentAt(6);
        found.clear();
        collect(axesPage, JList.class, found);
        ((JList) found.get(0)).setSelectedIndex(0);
        ((JList) found.get(0)).setSelectedIndex(2);

        found.clear();
        collect(axesPage, JTextField.class, found);
        assertEquals("0.0", ((JTextField) found.get(0)).getText());
    }
}
