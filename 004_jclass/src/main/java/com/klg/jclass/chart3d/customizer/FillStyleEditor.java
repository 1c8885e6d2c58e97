/*
 * Lazily builds a Swing panel for editing a chart fill style: a fill color chooser, a background
 * color chooser with an opaque check box, a pattern combo box and an image picker with a
 * thumbnail. Subclasses supply the style through getSelectedFillStyle, which is looked up again on
 * every refresh and every change. refreshEditor copies the style's values into the widgets while
 * the refreshing flag is set. actionPerformed passes each widget event to handleChange, which
 * writes only that widget's value back to the style. finalizeEditor detaches the listeners, so the
 * next getEditor call builds a new panel.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCFillStyle;
import com.klg.jclass.chart3d.customizer.LegendGeneralEditor.ComboBoxEntry;
import com.klg.jclass.chart3d.customizer.LegendGeneralEditor.MutableComboBoxEntry;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public abstract class FillStyleEditor extends Chart3dPropertyEditor implements ActionListener {

	private static String nameKey = "Fill Style";
	/**
	 * Set while refreshEditor pushes values into the widgets, so handleChange ignores any events
	 * those programmatic updates fire instead of writing them back to the style.
	 */
	private boolean refreshing = false;

	/**
	 * Root of the built panel; null means not yet built or already finalized, and refreshEditor
	 * and handleChange do nothing while it is null.
	 */
	private Container content;
	private JCColorChooser fgColorChooser;
	private JCColorChooser bgColorChooser;
	private JLabel thumbnailLabel;
	private JButton imageButton;
	private JComboBox patternComboBox;
	private JCheckBox opaqueCheckBox;
	/**
	 * Pattern entries sorted by constant, kept so refreshEditor can binary-search them for the
	 * style's pattern.
	 */
	private Object[] patternModel;

	public FillStyleEditor() {
		super(nameKey);
	}

	public Component getEditor() {
		if (content == null) {

			// fill
			String fillText = getLocalizedString("Fill");
			this.fgColorChooser = getColorChooser();
			fgColorChooser.addActionListener(this);
			fgColorChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
			fgColorChooser.setBorder(BorderFactory.createTitledBorder(fillText));

			// background
			this.bgColorChooser = getColorChooser();
			bgColorChooser.addActionListener(this);

			this.opaqueCheckBox = createCheckBox(getLocalizedString("Opaque"), this);

			String backgroundText = getLocalizedString("Background");
			JPanel backgroundPanel = createBorderPanel();
			backgroundPanel.setBorder(BorderFactory.createTitledBorder(backgroundText));
			backgroundPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			backgroundPanel.add(bgColorChooser);
			backgroundPanel.add(opaqueCheckBox, BorderLayout.SOUTH);

			// image pattern
			String patternText = getLocalizedString("Pattern");
			JLabel patternLabel = new JLabel(patternText);
			this.patternModel = new ComboBoxEntry[] {
					new ComboBoxEntry(0, getLocalizedString("None")),
					new ComboBoxEntry(1, getLocalizedString("Solid")),
					new ComboBoxEntry(2, getLocalizedString("Per 25")),
					new ComboBoxEntry(3, getLocalizedString("Per 50")),
					new ComboBoxEntry(4, getLocalizedString("Per 75")),
					new ComboBoxEntry(5, getLocalizedString("Horizontal Stripe")),
					new ComboBoxEntry(6, getLocalizedString("Vertical Stripe")),
					new ComboBoxEntry(7, getLocalizedString("Stripe 45")),
					new ComboBoxEntry(8, getLocalizedString("Stripe 135")),
					new ComboBoxEntry(9, getLocalizedString("Diagonal Hatched")),
					new ComboBoxEntry(10, getLocalizedString("Cross Hatched")),
					new ComboBoxEntry(11, getLocalizedString("Custom Fill")),
					new ComboBoxEntry(12, getLocalizedString("Custom Stack")),
					new ComboBoxEntry(13, getLocalizedString("Custom Paint")),
			};

			// Sorting by constant is what makes the binarySearch in refreshEditor valid; the
			// constants 0 to 13 are already in order here, so pattern 5 stays at index 5.
			Arrays.sort(patternModel);
			this.patternComboBox = createComboBox(patternModel, this);
			JPanel patternPanel = createBorderPanel();
			patternPanel.setBorder(null);
			patternPanel.add(patternLabel, BorderLayout.WEST);
			patternPanel.add(patternComboBox);
			patternPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			// image thumbnail
			String imageText = getLocalizedString("Image");
			this.thumbnailLabel = new JLabel();
			thumbnailLabel.setBorder(BorderFactory.createEtchedBorder());
			// Fixing the minimum, maximum and preferred size at 50 by 50 keeps the image row the
			// same size whatever icon is set.
			thumbnailLabel.setMaximumSize(new Dimension(50, 50));
			thumbnailLabel.setMinimumSize(new Dimension(50, 50));
			thumbnailLabel.setPreferredSize(new Dimension(50, 50));
			this.imageButton = createButton(getLocalizedString("Open"), this);
			String imageText2 = getLocalizedString("Image");
			JLabel imageLabel = new JLabel(imageText2);
			imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
			imageLabel.setVerticalAlignment(SwingConstants.CENTER);
			JPanel imagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
			imagePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			imagePanel.add(imageLabel);
			imagePanel.add(thumbnailLabel);
			imagePanel.add(imageButton);

			content = createBorderPanel();
			// The sections are stacked top to bottom with 10-pixel struts, and the LEFT_ALIGNMENT
			// set on each section keeps them flush in the BoxLayout.
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			content.add(fgColorChooser);
			content.add(Box.createVerticalStrut(10));
			content.add(backgroundPanel);
			content.add(Box.createVerticalStrut(10));
			content.add(patternPanel);
			content.add(Box.createVerticalStrut(10));
			content.add(imagePanel);
		}
		return content;
	}

	/**
	 * Removes this editor as listener from each widget and drops those references and the panel,
	 * so a later getEditor call starts over.
	 */
	public void finalizeEditor() {
		if (content != null) {
			fgColorChooser.removeActionListener(this);
			fgColorChooser = null;
			bgColorChooser.removeActionListener(this);
			bgColorChooser = null;
			opaqueCheckBox.removeActionListener(this);
			opaqueCheckBox = null;
			patternComboBox.removeActionListener(this);
			patternComboBox = null;
			imageButton.removeActionListener(this);
			imageButton = null;
			content = null;
		}
	}

	/**
	 * Does nothing until the panel is built, and skips the update when the subclass returns no
	 * style.
	 */
	public void refreshEditor() {
		if (content != null) {
			refreshing = true;
			JCFillStyle fillStyle = getSelectedFillStyle();
			if (fillStyle != null) {

				fgColorChooser.setColor(fillStyle.getColor());
				Color bgcolor = fillStyle.getBackground();
				// A null background stands for a transparent fill, so it decides both the check
				// box state and whether the background chooser is enabled.
				boolean opaque = (bgcolor != null);
				bgColorChooser.setEnabled(opaque);
				bgColorChooser.setColor(bgcolor);
				opaqueCheckBox.setSelected(opaque);
				MutableComboBoxEntry cbe = new MutableComboBoxEntry();
				cbe.setConstant(fillStyle.getPattern());
				// The mutable entry acts as a search key carrying only the pattern constant. The
				// style's pattern must be one of the model's constants for the search to give a
				// usable index; for example, pattern 9 gives index 9.
				patternComboBox.setSelectedIndex(Arrays.binarySearch(patternModel, cbe));
				Image image = fillStyle.getImage();
				// A style without an image clears any thumbnail left over from an earlier style.
				if (image == null) {
					thumbnailLabel.setIcon(null);
				} else {
					ImageIcon imageIcon = new ImageIcon(image);
					thumbnailLabel.setIcon(imageIcon);
				}
			}
			refreshing = false;
		}
	}

	public void actionPerformed(ActionEvent ae) {
		handleChange(ae.getSource());
	}

	/**
	 * Events are dropped during a refresh, before the panel is built, or when there is no selected
	 * style.
	 */
	private void handleChange(Object source) {
		if (refreshing) {
			return;
		}
		if (content != null) {
			JCFillStyle fillStyle = getSelectedFillStyle();
			if (fillStyle != null) {
				if (source == fgColorChooser) {
					fillStyle.setColor(fgColorChooser.getColor());
				} else if (source == bgColorChooser) {
					fillStyle.setBackground(bgColorChooser.getColor());
				} else if (source == opaqueCheckBox) {
					boolean opaque = opaqueCheckBox.isSelected();
					bgColorChooser.setEnabled(opaque);
					// Unchecking stores a null background, the transparent state that
					// refreshEditor reads back; checking restores the color still shown in the
					// background chooser.
					if (!opaque) {
						fillStyle.setBackground(null);
					} else {
						fillStyle.setBackground(bgColorChooser.getColor());
					}
				} else if (source == patternComboBox) {
					ComboBoxEntry item = (ComboBoxEntry) patternComboBox.getSelectedItem();
					fillStyle.setPattern(item.getConstant());
				} else if (source == imageButton) {
					Image image = doImageDialog(imageButton);
					// A cancelled dialog yields null, which leaves the style's image and the
					// thumbnail unchanged.
					if (image != null) {
						fillStyle.setImage(image);
						ImageIcon imageIcon = new ImageIcon(image);
						thumbnailLabel.setIcon(imageIcon);
					}
				}
			}
		}
	}

	/**
	 * Shows only directories and names ending in .gif or .jpg (the match is case-sensitive), then
	 * loads the approved file through ImageIcon; returns null if the user cancels.
	 */
	protected Image doImageDialog(Component parent) {
		JFileChooser imageChooser = new JFileChooser();
		imageChooser.setFileFilter(new FileFilter() {
			public boolean accept(File file) {
				if (file.isDirectory()) {
					return true;
				}
				String name = file.getName();
				if (name.endsWith(".gif") || name.endsWith(".jpg")) {
					return true;
				}
				return false;
			}

			public String getDescription() {
				return "JPEG and GIF Image Files (*.jpg, *.gif)";
			}
		});

		int result = imageChooser.showOpenDialog(parent);
		Image image = null;
		if (result == JFileChooser.APPROVE_OPTION) {
			String path = imageChooser.getSelectedFile().getAbsolutePath();
			ImageIcon imageIcon = new ImageIcon(path);
			if (imageIcon != null) {
				image = imageIcon.getImage();
			} else {
				doError(parent, "Error Loading Image File", "Error");
			}
		}
		return image;
	}

	/**
	 * Returns the fill style being edited; may return null, and refresh and change handling then
	 * skip the update.
	 */
	protected abstract JCFillStyle getSelectedFillStyle();
}
