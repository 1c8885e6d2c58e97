/*
 * Abstract editor that ties a border chooser to the border of whatever component a subclass
 * returns from getBorderComponent. getEditor builds the chooser panel once. refreshEditor copies
 * the component's current border into the chooser, and each chooser action copies the chosen
 * border back. finalizeEditor detaches the listener and drops the panel, so the next getEditor
 * call rebuilds it.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.customizer.util.JCBorderChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class BorderEditor
	extends Chart3dPropertyEditor
	implements ActionListener {

	/**
	 * Set only while refreshEditor pushes the component's border into the chooser, so any action
	 * event caused by that push is ignored rather than written back.
	 */
	private boolean refreshing = false;
	private Container content;
	private JCBorderChooser borderChooser;

	public BorderEditor(String nameKey) {
		super(nameKey);
	}

	/**
	 * Get the UI for configuring the PropertyEditor.
	 */
	@Override
	public Component getEditor() {
		if (content == null) {
			// create the border chooser
			borderChooser = getBorderChooser();
			borderChooser.addActionListener(this);

			// layout panels
			JPanel panel = Chart3dPropertyEditor.createPreferredSizePanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(borderChooser);

			content = Box.createVerticalBox();
			content.add(panel);
		}

		return content;
	}

	/**
	 * Deallocate the content.
	 */
	@Override
	public void finalizeEditor() {
		if (content != null) {
			borderChooser.removeActionListener(this);
			borderChooser = null;
			content = null;
		}
	}

	/**
	 * Refresh the UI with the latest target values.
	 */
	@Override
	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			borderChooser.setSelectedBorder(getBorderComponent().getBorder());

			refreshing = false;
		}
	}

	/**
	 * The selected border has changed.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (refreshing) {
			return;
		}

		if (content != null) {
			getBorderComponent().setBorder(borderChooser.getSelectedBorder());
		}
	}

	/**
	 * Get the border component.
	 */
	public abstract JComponent getBorderComponent();
}
