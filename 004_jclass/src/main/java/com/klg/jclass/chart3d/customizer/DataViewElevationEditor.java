/*
 * Edits four elevation colors of the selected data view: the mesh top and bottom and the shaded
 * top and bottom. A combo box picks which color, and a single color chooser shows and edits it. A
 * combo change calls refreshEditor, which loads that color into the chooser. A chooser change
 * writes its color back to the same slot. The `refreshing` flag keeps the chooser's own event
 * during a load from writing back. The combo order, from 0 to 3, must match both switch
 * statements.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.Chart3dDataView;
import com.klg.jclass.chart3d.JCElevation;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;

public class DataViewElevationEditor
	extends Chart3dPropertyEditor
	implements ActionListener
{
	private static String nameKey = "Elevation";

	private boolean refreshing = false;

	private Container content;

	private JCColorChooser colorChooser;
	private JComboBox colorComboBox;

	public DataViewElevationEditor() {
		super(nameKey);
	}

	public Component getEditor() {
		if (content == null) {
			String elevation = getLocalizedString("Elevation");

			// The chooser comes from the base class. This editor listens to it and removes itself
			// in finalizeEditor.
			colorChooser = getColorChooser();
			colorChooser.addActionListener(this);
			colorChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
			colorChooser.setBorder(BorderFactory.createTitledBorder(elevation));

			String[] eleColors = {
				getLocalizedString("Mesh Top Color"),
				getLocalizedString("Mesh Bottom Color"),
				getLocalizedString("Shaded Top Color"),
				getLocalizedString("Shaded Bottom Color"),
			};

			colorComboBox = new JComboBox(eleColors);
			colorComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);
			colorComboBox.addActionListener(this);

			content = createBorderPanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			content.add(colorComboBox);
			content.add(Box.createVerticalStrut(10));
			content.add(colorChooser);
		}
		return content;
	}

	public void finalizeEditor() {
		if (content != null) {
			colorChooser.removeActionListener(this);
			colorChooser = null;

			colorComboBox.removeActionListener(this);
			colorComboBox = null;

			content = null;
		}
	}

	/**
	 * Returns null when the parent has no selected data view, for example before the parent's list
	 * is built.
	 */
	protected JCElevation getElevation() {
		Chart3dDataView chart3dDataView = ((DataViewEditor)getParent()).getSelectedDataView();
		if (chart3dDataView != null) {
			return chart3dDataView.getElevation();
		}
		return null;
	}

	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			int index = colorComboBox.getSelectedIndex();
			if (index != -1) {
				JCElevation ele = getElevation();

				Color color = null;
				// Without an elevation object the switch gets -1 and falls to default. In that
				// case no color is read, and the chooser keeps its previous color, as it also does
				// when the color is null.
				switch (ele == null ? -1 : index) {
					case 0:
						color = ele.getMeshTopColor();
						break;
					case 1:
						color = ele.getMeshBottomColor();
						break;
					case 2:
						color = ele.getShadedTopColor();
						break;
					case 3:
						color = ele.getShadedBottomColor();
						break;
					default:
						break;
				}
				if (color != null) {
					colorChooser.setColor(color);
				}
			}
			refreshing = false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		handleChange(e.getSource());
	}

	/**
	 * A chooser change sets the elevation color at the combo's index. For example, index 2 calls
	 * setShadedTopColor. A combo change only reloads the chooser.
	 */
	private void handleChange(Object source) {
		if (refreshing) {
			return;
		}

		if (content != null) {
			if (source == colorChooser) {
				int index = colorComboBox.getSelectedIndex();
				if (index != -1) {
					JCElevation ele = getElevation();

					Color color = colorChooser.getColor();
					// The same -1 guard skips writing when there is no elevation object.
					switch (ele == null ? -1 : index) {
						case 0:
							ele.setMeshTopColor(color);
							break;
						case 1:
							ele.setMeshBottomColor(color);
							break;
						case 2:
							ele.setShadedTopColor(color);
							break;
						case 3:
							ele.setShadedBottomColor(color);
							break;
						default:
							break;
					}
				}
			}
			else if (source == colorComboBox) {
				refreshEditor();
			}
		}
	}
}
