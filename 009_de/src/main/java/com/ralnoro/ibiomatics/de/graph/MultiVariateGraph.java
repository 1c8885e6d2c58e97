/*
 * Builds a 700x700 frame with a patient ID row across the top. That row holds a label and a combo
 * box of four fixed IDs. Below it, a vertical split has two empty side-by-side info panels in a
 * horizontal split on top, and an empty graph panel underneath. The constructor only lays the
 * frame out; it neither shows the frame nor reacts to a choice in the combo box.
 */
package com.ralnoro.ibiomatics.de.graph;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 *
 * Frame with a patient ID selector above split patient info panels
 * and a graph panel.
 *
 */

public class MultiVariateGraph extends JFrame {

    JPanel mainPanel;
    JPanel patIdPanel;
    JPanel LeftPatInfoPanel;
    JPanel RightPatInfoPanel;
    JPanel graphPanel;
    String[] patientIDs = { "001", "002", "003", "004" };

    public MultiVariateGraph() {
        int screenwidth = 700;
        int screenheight = 700;
        this.setSize(screenwidth, screenheight);

        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);

        patIdPanel = new JPanel();
        patIdPanel.setMinimumSize(new Dimension(300, 300));

        graphPanel = new JPanel();

        JSplitPane mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        JComboBox patIdComboBox = new JComboBox(patientIDs);
        patIdComboBox.setPreferredSize(new Dimension(100, 30));

        JLabel patIdLabel = new JLabel("Patient ID");
        patIdLabel.setPreferredSize(new Dimension(100, 30));

        JLabel dummyLabel = new JLabel("           ");
        // The width 700-200=500 fills the space to the right of the 100-wide label and the
        // 100-wide combo box, so the row spans the 700-pixel frame.
        dummyLabel.setPreferredSize(new Dimension((screenwidth-200), 30));

        patIdPanel.setLayout(new BorderLayout());
        patIdPanel.add(patIdLabel, BorderLayout.WEST);
        // Added with no constraint, the combo box takes BorderLayout's CENTER slot between the
        // label and the spacer.
        patIdPanel.add(patIdComboBox);
        patIdPanel.add(dummyLabel, BorderLayout.EAST);

        mainPanel.add(patIdPanel, BorderLayout.NORTH);
        mainPanel.add(mainSplitPane, BorderLayout.CENTER);

        LeftPatInfoPanel = new JPanel();
        LeftPatInfoPanel.setMinimumSize(new Dimension(400, 200));

        RightPatInfoPanel = new JPanel();
        RightPatInfoPanel.setMinimumSize(new Dimension(400, 200));

        // The two panels are already placed here with continuous layout on, and the next two calls
        // set the same components again.
        JSplitPane patInfoSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, LeftPatInfoPanel, RightPatInfoPanel);
        // Places the divider 400 pixels from the left edge.
        patInfoSplitPane.setDividerLocation(400);
        patInfoSplitPane.setLeftComponent(LeftPatInfoPanel);
        patInfoSplitPane.setRightComponent(RightPatInfoPanel);
        // The patient info split goes above the graph panel in the vertical split.
        mainSplitPane.setTopComponent(patInfoSplitPane);
        mainSplitPane.setBottomComponent(graphPanel);
    }
}
