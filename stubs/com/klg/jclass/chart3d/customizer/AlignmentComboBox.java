// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

/** Chooses a horizontal (orientation 0) or vertical (1) alignment constant of SwingConstants. */
public class AlignmentComboBox extends JComboBox {
    private static final String[][] NAMES = { { "Left", "Center", "Right" }, { "Top", "Center", "Bottom" } };
    private static final int[][] VALUES = {
        { SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT },
        { SwingConstants.TOP, SwingConstants.CENTER, SwingConstants.BOTTOM } };
    private int orientation;

    public AlignmentComboBox(int orientation, ActionListener l) {
        super(NAMES[orientation]);
        this.orientation = orientation;
        addActionListener(l);
    }

    public int getSelectedAlignment() {
        return VALUES[orientation][Math.max(0, getSelectedIndex())];
    }

    public void setSelectedAlignment(int alignment) {
        for (int i = 0; i < VALUES[orientation].length; i++) {
            if (VALUES[orientation][i] == alignment) {
                setSelectedIndex(i);
            }
        }
    }
}
