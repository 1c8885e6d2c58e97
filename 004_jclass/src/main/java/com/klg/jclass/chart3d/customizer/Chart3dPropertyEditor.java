/*
 * Base class for the chart customizer's property editors, arranged as a tree whose children are
 * named by class name and created on first access. Each editor holds a locale key for its display
 * name, resolved through a shared static locale manager, and reaches the chart through the tree's
 * root customizer. The tree walks handle children that already exist before acting on the node
 * itself. Static helpers build Swing controls with a listener already attached, padded panels, and
 * parsers that turn bad text field input into an error dialog and a null result.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.customizer.util.JCBorderChooser;
import com.klg.jclass.chart3d.customizer.util.JCColorChooser;
import com.klg.jclass.util.JCLocaleManager;
import com.klg.jclass.util.swing.JCFontChooserPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

public abstract class Chart3dPropertyEditor
	extends AbstractPropertyEditor {

	private String nameKey;
	private static JCLocaleManager localeManager;
	/**
	 * Each slot holds either a fully qualified class name String or, once getChildAt has created
	 * it, the PropertyEditor instance at the same position.
	 */
	private List children;

	static {
		// Loads the customizer's resource strings when the class loads, so the static helpers can
		// localize text without a constructed editor.
		localeManager
			= new JCLocaleManager("com.klg.jclass.chart3d.customizer.resources.LocaleInfo");
	}

	public Chart3dPropertyEditor(String nameKey) {
		this(nameKey, null);
	}

	public Chart3dPropertyEditor(String nameKey, String[] children) {
		this(nameKey, null, children);
	}

	public Chart3dPropertyEditor(String nameKey, PropertyEditor parent,
		String[] childArray) {

		super(parent);
		this.nameKey = nameKey;
		// A null or empty array leaves children null, which makes getChildCount return 0 and
		// isLeaf true.
		if (childArray != null && childArray.length > 0) {
			int size = childArray.length;
			children = new ArrayList(size);

			for (int i = 0; i < size; i++) {
				children.add(i, childArray[i]);
			}
		}

		if (localeManager == null) {
			localeManager = JCLocaleManager.getDefault();
			localeManager.add("com.klg.jclass.chart3d.customizer.resources.LocaleInfo");
		}
	}

	@Override
	public Component getEditor() {
		return null;
	}

	@Override
	public void refreshEditor() {
	}

	@Override
	public void refreshEditorTree() {
		refreshEditorTree(true);
	}

	/**
	 * Children still stored as class names are skipped, so a refresh never creates editors; with
	 * refreshThis false only the existing subtree below this node is refreshed.
	 */
	public void refreshEditorTree(boolean refreshThis) {
		for (int i = 0; i < getChildCount(); i++) {
			if (childExistsAt(i)) {
				getChildAt(i).refreshEditorTree();
			}
		}

		if (refreshThis) {
			refreshEditor();
		}
	}

	public void finalizeEditor() {
	}

	@Override
	public void finalizeEditorTree() {
		// Children are finalized before this node, and children not yet created are skipped, as in
		// refreshEditorTree.
		for (int i = 0; i < getChildCount(); i++) {
			if (childExistsAt(i)) {
				getChildAt(i).finalizeEditorTree();
			}
		}

		finalizeEditor();
	}

	/**
	 * True only when the slot already holds an editor instance rather than its class name.
	 */
	protected boolean childExistsAt(int i) {
		return children != null && children.get(i) instanceof PropertyEditor;
	}

	@Override
	public int getChildCount() {
		if (children == null) {
			return 0;
		}

		return children.size();
	}

	@Override
	public PropertyEditor getChildAt(int childIndex) {
		if (childExistsAt(childIndex)) {
			return (PropertyEditor) children.get(childIndex);
		}

		PropertyEditor instance = null;
		// The class name is taken out and the new editor is put back at the same index, so child
		// order is kept and later calls return the cached instance.
		String name = (String) children.remove(childIndex);

		// The class is created through its public no-argument constructor; any failure, such as an
		// unknown name, is printed to standard output and a NotFoundEditor fills the slot instead.
		try {
			instance
				= (PropertyEditor) Class.forName(name).newInstance();
			instance.setParent(this);
		}
		catch (Exception exc) {
			System.out.println("Class " + name + " not found.");
			System.out.println(exc.toString());
			instance = new NotFoundEditor();
		}

		children.add(childIndex, instance);

		return instance;
	}

	@Override
	public boolean isLeaf() {
		return getChildCount() == 0;
	}

	public String getName() {
		return getLocalizedString(nameKey);
	}

	public JCChart3d getChart() {
		// Depends on the tree's root being an AbstractChart3dCustomizer, since getCustomizer casts
		// the root.
		return getCustomizer().getTarget();
	}

	public AbstractChart3dCustomizer getCustomizer() {
		return (AbstractChart3dCustomizer) getRoot();
	}

	/**
	 * Returns -1 for a leaf; otherwise it matches against the stored entries, so only editors
	 * already created by getChildAt can be found.
	 */
	public int getIndexOfChild(PropertyEditor editor) {
		if (isLeaf()) {
			return -1;
		}

		return children.indexOf(editor);
	}

	@Override
	public String toString() {
		return getName();
	}

	public JCBorderChooser getBorderChooser() {
		return new JCBorderChooser();
	}

	public JCColorChooser getColorChooser() {
		return new JCColorChooser();
	}

	public JCFontChooserPane getFontChooser() {
		return new JCFontChooserPane();
	}

	/* STATIC METHODS AND UTILITY FUNCTIONS */
	public static JCLocaleManager getLocaleManager() {
		return localeManager;
	}

	/**
	 * A null key gives an empty string, and a key missing from the resources comes back unchanged,
	 * so "Add" with no translation is shown as "Add".
	 */
	public static String getLocalizedString(String localeKey) {
		if (localeKey == null) {
			return "";
		}

		String type = localeManager.getString(localeKey);
		return (type == null) ? localeKey : type;
	}

	public static JCheckBox createCheckBox(String key, ActionListener l) {
		JCheckBox box = new JCheckBox(key);
		box.addActionListener(l);
		return box;
	}

	public static JList createList(String[] items, ListSelectionListener l) {
		JList list = new JList(items);
		list.setBorder(BorderFactory.createEtchedBorder());
		list.addListSelectionListener(l);
		// Selecting the first row fires the listener just added, so it sees an initial selection
		// at once; an empty items array leaves nothing selected.
		list.setSelectedIndex(0);
		return list;
	}

	public static JRadioButton createRadioButton(String key, ActionListener l) {
		JRadioButton btn = new JRadioButton(key);
		btn.addActionListener(l);
		return btn;
	}

	public static JButton createButton(String key, ActionListener l) {
		JButton btn = new JButton(key);
		btn.addActionListener(l);
		return btn;
	}

	public static JTextField createTextField(int columns, ActionListener l, FocusListener focusL) {
		JTextField text = new JTextField(columns);
		text.addActionListener(l);
		text.addFocusListener(focusL);
		return text;
	}

	public static JComboBox createComboBox(Object[] items, ActionListener l) {
		JComboBox combo = new JComboBox(items);
		combo.addActionListener(l);
		return combo;
	}

	public static JPanel createBorderPanel() {
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		return panel;
	}

	public static JPanel createBorderPanel(int top, int left, int bottom, int right) {
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(new EmptyBorder(top, left, bottom, right));
		return panel;
	}

	/**
	 * Capping the maximum size at the preferred size keeps the panel from being stretched inside a
	 * BoxLayout container such as Box.createVerticalBox.
	 */
	public static JPanel createPreferredSizePanel() {
		JPanel panel
			= new JPanel(new BorderLayout(5, 5)) {
				@Override
				public Dimension getMaximumSize() {
					return getPreferredSize();
				}
			};

		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		return panel;
	}

	public static void doError(Component parent, String errorMessage, String errorTitle) {
		String message = getLocalizedString(errorMessage);
		String title = getLocalizedString(errorTitle);
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * The whole text must be an integer, so " 5" or "5.0" fails; on failure a localized "Integers
	 * Only" dialog is shown over the field and null is returned for the caller to test.
	 */
	public static Integer parseIntegerInput(JTextComponent text) {
		Integer val = null;
		try {
			String input = text.getText();
			val = new Integer(input);
			return val;
		}
		catch (NumberFormatException exc) {
			doError(text, "Integers Only", "Error");
			return null;
		}
	}

	/**
	 * Surrounding whitespace is accepted and "1e3" parses to 1000.0; text that does not parse
	 * shows a localized "Illegal Value" dialog and returns null.
	 */
	public static Double parseDoubleInput(JTextComponent text) {
		Double val = null;
		try {
			String input = text.getText();
			val = new Double(input);
			return val;
		}
		catch (NumberFormatException exc) {
			doError(text, "Illegal Value", "Error");
			return null;
		}
	}
}
