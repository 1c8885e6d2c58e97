/*
 * A window titled "Summary Statistics" that hosts a MultiVariatePanel built from the controller,
 * the graph variables and the filter toolbar. The constructor sizes it to 400x500 and shows it,
 * and closing the window disposes it.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Class for the Frame that displays the graphics of the MultiVariate Module.
 *
 */

public class MultiVariateFrame extends JFrame {
    private DataExplorerController pc = null;
    public MultiVariateFrame frame;
    public MultiVariatePanel mvPanel;
	ExprBuilderToolBar filter = null;

    public MultiVariateFrame(DataExplorerController _pc, String[] graphVariables, ExprBuilderToolBar _filter) {
        super("Summary Statistics");
        pc = _pc;
		filter = _filter;
        // The close listener disposes the window through this reference.
        frame = this;
        // The panel reads graphVariables[0] as the point variable and graphVariables[1] as the
        // series variable, so the array needs at least two entries.
        mvPanel = new MultiVariatePanel(pc, graphVariables, filter);
        setBackground(Color.white);
        this.getContentPane().add(mvPanel);
        this.setSize(400, 500);

        this.setVisible(true);

        this.addWindowListener
        (new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                frame.dispose();
            }
        });
    }
}
