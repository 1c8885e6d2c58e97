/*
 * Lets the user set the plot cube's background and foreground colours through two colour choosers
 * stacked vertically. getEditor builds the widgets once and keeps them in content. refreshEditor
 * copies the cube's colours into the choosers, and actionPerformed writes a chooser's colour back
 * to the cube. The refreshing flag keeps those two directions apart, and finalizeEditor detaches
 * the listeners so a later getEditor call builds fresh widgets.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCPlotCube;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PlotCubeInteriorEditor extends Chart3dPropertyEditor implements ActionListener {

	private static final String nameKey = "Interior";

	public PlotCubeInteriorEditor () {
		super (nameKey);
	}

	public Component getEditor() {
		// Widgets are built only on the first call after construction or after finalizeEditor;
		// later calls return the same container.
		if (content == null) {
			String bg = getLocalizedString("Background");
			bgColorChooser = new JCColorChooser();
			bgColorChooser.setBorder(BorderFactory.createTitledBorder(bg));
			bgColorChooser.addActionListener(this);

			String fg = getLocalizedString("Foreground");
			fgColorChooser = new JCColorChooser();
			fgColorChooser.setBorder(BorderFactory.createTitledBorder(fg));
			fgColorChooser.addActionListener(this);

			JPanel panel = createPreferredSizePanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(bgColorChooser);
			panel.add(fgColorChooser);

			content = Box.createVerticalBox();
			content.add(panel);
		}

		return content;
	}

	public void finalizeEditor() {
		if (content != null) {
			bgColorChooser.removeActionListener(this);
			bgColorChooser = null;

			fgColorChooser.removeActionListener(this);
			fgColorChooser = null;

			content = null;
		}
	}

	public void refreshEditor() {
		if (content != null) {
			// Stays set while the colours are copied, so any action event the choosers fire in
			// response to setColor is ignored by actionPerformed instead of being written back to
			// the cube.
			refreshing = true;

			JCPlotCube plotCube = getChart().getChart3dArea().getPlotCube();

			bgColorChooser.setColor(plotCube.getBackground());
			fgColorChooser.setColor(plotCube.getForeground());

			refreshing = false;
		}
	}

	public void actionPerformed(ActionEvent event) {
		if (refreshing) {
			return;
		}

		// Guards against events arriving before getEditor or after finalizeEditor, when the
		// chooser fields are null.
		if (content != null) {
			Object source = event.getSource();

			JCPlotCube plotCube = getChart().getChart3dArea().getPlotCube();

			if (source == bgColorChooser) {
 				plotCube.setBackground(bgColorChooser.getColor());
			} else if (source == fgColorChooser) {
 				plotCube.setForeground(fgColorChooser.getColor());
			}
		}
	}

	private boolean refreshing;
	private Container content;
	private JCColorChooser bgColorChooser;
	private JCColorChooser fgColorChooser;
}
