/*
 * Edits the colour, size and shape of a symbol style that a subclass supplies through
 * getSelectedSymbolStyle. getEditor builds a colour chooser, a shape combo box filled from the
 * default shape class names, and a size field. refreshEditor loads the style into these widgets
 * under the refreshing flag, and every widget event funnels into handleChange, which writes one
 * property back. When getSelectedSymbolStyle returns null, refreshing and editing do nothing.
 * finalizeEditor removes the listeners and drops the widgets, so the next getEditor call builds
 * them again.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCSymbolStyle;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;
import com.klg.jclass.chart3d.shape.JCSymbolShape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The base class for editing the selected symbol style.
 */
public abstract class SymbolStyleEditor extends Chart3dPropertyEditor implements ActionListener, FocusListener {

	private static String nameKey = "Symbol Style";

	public SymbolStyleEditor () {
		super (nameKey);
	}

	public Component getEditor() {
		if (content == null) {
			String symbol = getLocalizedString("Symbol");
			colorChooser = getColorChooser();
			colorChooser.addActionListener(this);
			colorChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
			colorChooser.setBorder(BorderFactory.createTitledBorder(symbol));

		// Size
			String sizeText = getLocalizedString("Size");
			JLabel sizeLabel = new JLabel(sizeText);
			sizeField = createTextField(8, this, this);

		// Symbol
			String symbolShape = getLocalizedString("Symbol");
			JLabel symbolLabel = new JLabel(symbolShape);

			// Class names whose getSymbolShapeInstance result is null are skipped, so
			// shapeClassNames and shapeNames stay parallel and a combo index maps straight to a
			// class name. For example, if the second of three defaults has no instance, combo
			// index 1 refers to the third class name.
			String[] tempArray = JCSymbolStyle.getDefaultShapes();
			shapeClassNames = new ArrayList();
			shapeNames = new ArrayList();

			for (int i = 0; i < tempArray.length; i++) {
				JCSymbolShape shapeInstance = JCSymbolStyle.getSymbolShapeInstance(tempArray[i]);
				if (shapeInstance != null) {
					shapeClassNames.add(tempArray[i]);
					shapeNames.add(shapeInstance.getName());
				}
			}

			String[] temp2 = (String[])shapeNames.toArray(new String[0]);
			shapesComboBox = new JComboBox(temp2);
			shapesComboBox.addActionListener(this);
			shapesComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Layout them up
			JPanel border = createBorderPanel();
			border.setBorder(null);
			border.add(sizeLabel, BorderLayout.WEST);
			border.add(sizeField);
			border.setAlignmentX(Component.LEFT_ALIGNMENT);


			content = createBorderPanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			content.add(colorChooser);
			content.add(Box.createVerticalStrut(10));
			content.add(shapesComboBox);
			content.add(Box.createVerticalStrut(10));
			content.add(border);
		}

		return content;
	}


	public void finalizeEditor() {
		if (content != null) {
			colorChooser.removeActionListener(this);
			colorChooser = null;
			sizeField.removeActionListener(this);
			sizeField.removeFocusListener(this);
			sizeField = null;

			shapesComboBox.removeActionListener(this);
			shapesComboBox = null;

			content = null;
		}
	}

	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			JCSymbolStyle symbolStyle = getSelectedSymbolStyle();

			if (symbolStyle != null) {
				colorChooser.setColor(symbolStyle.getColor());

				sizeField.setText(String.valueOf(symbolStyle.getSize()));

				// If the style's shape class is not among the listed defaults, the combo box keeps
				// its previous selection.
				int shapeIndex = shapeClassNames.indexOf(symbolStyle.getShape());

				if (shapeIndex != -1) {
					shapesComboBox.setSelectedIndex(shapeIndex);
				}
			}

			refreshing = false;
		}
	}

	public void actionPerformed(ActionEvent event) {
		handleChange(event.getSource());
	}

	public void focusGained(FocusEvent event) {
		handleChange(event.getSource());
	}

	public void focusLost(FocusEvent event) {
		if (!event.isTemporary()) {
			handleChange(event.getSource());
		}
	}

	private void handleChange(Object source) {
		// Ignores events the widgets raise while refreshEditor is loading them, so loading never
		// writes values back into the style.
		if (refreshing) {
			return;
		}

		if (content != null) {
			JCSymbolStyle symbolStyle = getSelectedSymbolStyle();

			if (symbolStyle != null) {
				if (source == colorChooser) {
					symbolStyle.setColor(colorChooser.getColor());
				} else if (source == sizeField) {
					Integer input = parseIntegerInput(sizeField);

					// A null parse result or a negative size is rejected, and the field is reset
					// to the style's current size; zero is accepted.
					if (input == null || input.intValue() < 0) {
						refreshEditor();
						return;
					}

					symbolStyle.setSize(input.intValue());
				}  else if (source == shapesComboBox) {
					int shapeIndex = shapesComboBox.getSelectedIndex();

					// Index -1 means nothing is selected, so the shape is left unchanged.
					if (shapeIndex != -1) {
						symbolStyle.setShape((String)shapeClassNames.get(shapeIndex));
					}
				}
			}
		}
	}

	/**
	 * Supplies the style being edited. It may return null, in which case the editor neither loads
	 * nor applies values.
	 */
	abstract protected JCSymbolStyle getSelectedSymbolStyle();


	/**
	 * True if updating the GUI. This means that we don't need to
	 * respond to any ActionEvents generated by the updating.
	 */
	private boolean refreshing = false;
	private Container content;
	private JCColorChooser colorChooser;
	private JTextField sizeField;
	private JComboBox shapesComboBox;
	private List shapeNames;
	private List shapeClassNames;

}
