/*
 * Lets the user turn on the grid lines of the axis chosen in the parent AxesEditor, one check box
 * per plane, backed by the grid lines' plane bit mask. refreshEditor shows only the two planes
 * that contain the selected axis and ticks each box from its bit, with the refreshing flag raised
 * so these updates are not applied. A click flips that plane's bit in the mask and does not read
 * the box's checked state.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.chart3d.JCGridLines;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AxisGridLinesEditor
extends Chart3dPropertyEditor
implements ActionListener
{
    private static final String nameKey = "Grid Lines";
    /**
     * Raised only while refreshEditor sets the check boxes, so the action events they fire do not
     * toggle the mask.
     */
    private boolean refreshing = false;

    private Container content;
    private JCheckBox xyCheckBox;
    private JCheckBox xzCheckBox;
    private JCheckBox yzCheckBox;

    public AxisGridLinesEditor() {
        super(nameKey);
    }

    public Component getEditor() {
        if (content == null) {    
            xyCheckBox = Chart3dPropertyEditor.createCheckBox(getLocalizedString("XY Plane"), this);
            xzCheckBox = Chart3dPropertyEditor.createCheckBox(getLocalizedString("XZ Plane"), this);
            yzCheckBox = Chart3dPropertyEditor.createCheckBox(getLocalizedString("YZ Plane"), this);

            JPanel panel = Chart3dPropertyEditor.createPreferredSizePanel();
            panel.setLayout(new GridLayout(0, 1, 5, 5));
            panel.add(xyCheckBox);
            panel.add(xzCheckBox);
            panel.add(yzCheckBox);

            content = Box.createVerticalBox();
            content.add(panel);
        }
        return content;
    }

    public void finalizeEditor() {
        if (content != null) {
            xyCheckBox.removeActionListener(this);
            xyCheckBox = null;
            xzCheckBox.removeActionListener(this);
            xzCheckBox = null;
            yzCheckBox.removeActionListener(this);
            yzCheckBox = null;
            content = null;
        }
    }

    /**
     * All three boxes are made visible first, and then the plane that does not contain the axis is
     * hidden. The x axis hides YZ, the y axis hides XZ, and any other id hides XY.
     */
    public void refreshEditor() {
        if (content != null) {
            refreshing = true;
            AxesEditor parent = (AxesEditor)getParent();
            JCAxis axis = parent.getSelectedAxis();
            int mask = axis.getGridLines().getPlaneMask();

	    xyCheckBox.setVisible(true);
	    xzCheckBox.setVisible(true);
	    yzCheckBox.setVisible(true);
            // axis ids: 1 = x, 2 = y, otherwise z
            if (axis.getAxisId() == 1) {
		yzCheckBox.setVisible(false);
	    } else if (axis.getAxisId() == 2) {
		xzCheckBox.setVisible(false);
	    } else {
		xyCheckBox.setVisible(false);
	    }

            // plane mask bits: 1 = XY, 2 = XZ, 4 = YZ
            xyCheckBox.setSelected((mask & 1) == 1);
            xzCheckBox.setSelected((mask & 2) == 2);
            yzCheckBox.setSelected((mask & 4) == 4);

            refreshing = false;
        }
    }

    public void actionPerformed(ActionEvent event) {
        if (refreshing) {
            return;
	}
        if (content != null) {
            Object source = event.getSource();

            AxesEditor parent = (AxesEditor)getParent();
            JCGridLines gridLines = parent.getSelectedAxis().getGridLines();

            int mask = gridLines.getPlaneMask();
            // Starts as the XY bit, which is used when the source is the XY box or anything else
            // that is neither the XZ nor the YZ box.
            int value = 1;
	    
            if (source == xzCheckBox) {
                value = 2;
            } else if (source == yzCheckBox) {
                value = 4;
            }

            // toggle the bit of the plane whose check box changed
            gridLines.setPlaneMask(mask ^ value);
        }
    }
}
