/*
 * Lazily builds a panel of background and foreground color choosers and an opaque check box that
 * edit the JComponent returned by getInteriorComponent. refreshEditor copies that component's
 * colors and opacity into the widgets under the refreshing flag. actionPerformed applies the
 * changed widget's value back to the component. finalizeEditor detaches the listeners so the panel
 * is rebuilt on the next getEditor call.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.customizer.util.JCColorChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class InteriorEditor extends Chart3dPropertyEditor implements ActionListener {

	/**
	 * True while refreshEditor sets the widgets, so actionPerformed ignores any events those
	 * updates raise.
	 */
	private boolean refreshing;
	private Container content;
	private JCColorChooser bgColorChooser;
	private JCColorChooser fgColorChooser;
	private JCheckBox opaqueCheckBox;

	public InteriorEditor(String nameKey) {
		super(nameKey);
	}

	public Component getEditor() {
		if (content == null) {

			// background
			String backgroundText = getLocalizedString("Background");
			this.bgColorChooser = new JCColorChooser();
			bgColorChooser.setBorder(BorderFactory.createTitledBorder(backgroundText));

			bgColorChooser.addActionListener(this);

			// foreground
			String foregroundText = getLocalizedString("Foreground");
			this.fgColorChooser = new JCColorChooser();
			fgColorChooser.setBorder(BorderFactory.createTitledBorder(foregroundText));

			fgColorChooser.addActionListener(this);

			// opaque
			this.opaqueCheckBox = createCheckBox(getLocalizedString("Opaque"), this);

			JPanel panel = createPreferredSizePanel();

			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(bgColorChooser);
			panel.add(fgColorChooser);
			panel.add(opaqueCheckBox);

			content = Box.createVerticalBox();
			content.add(panel);
		}
		return content;
	}

	/**
	 * Detaches the listeners and drops the widget references, so a later getEditor call builds a
	 * new panel.
	 */
	public void finalizeEditor() {
		if (content != null) {

			bgColorChooser.removeActionListener(this);
			bgColorChooser = null;
			fgColorChooser.removeActionListener(this);
			fgColorChooser = null;
			opaqueCheckBox.removeActionListener(this);
			opaqueCheckBox = null;
			content = null;
		}
	}

	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			bgColorChooser.setColor(getInteriorComponent().getBackground());
			fgColorChooser.setColor(getInteriorComponent().getForeground());
			opaqueCheckBox.setSelected(getInteriorComponent().isOpaque());
			refreshing = false;
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (refreshing) {
			return;
		}
		if (content != null) {
			Object source = ae.getSource();
			if (source == bgColorChooser) {
				getInteriorComponent().setBackground(bgColorChooser.getColor());
			} else if (source == fgColorChooser) {
				getInteriorComponent().setForeground(fgColorChooser.getColor());
			} else if (source == opaqueCheckBox) {
				boolean opaque = opaqueCheckBox.isSelected();
				getInteriorComponent().setOpaque(opaque);
				// Turning opacity on reapplies the chosen background, and the repaint below shows
				// the new opacity right away.
				if (opaque) {
					getInteriorComponent().setBackground(bgColorChooser.getColor());
				}
				getInteriorComponent().repaint();
			}
		}
	}

	/**
	 * The component whose colors and opacity are edited; it is looked up again on every refresh
	 * and every change.
	 */
	public abstract JComponent getInteriorComponent();
}
