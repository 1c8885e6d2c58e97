/*
 * Lazily builds a form with a visibility check box and four combo boxes that edit the chart
 * legend's anchor, orientation, layout style and distribution range. Each combo box lists
 * ComboBoxEntry pairs of a constant and a localized label, sorted by constant. refreshEditor finds
 * the legend's current value with a binary search keyed by a MutableComboBoxEntry. Layout style
 * and distribution range are read or set only when the legend is a JCChart3dLegend.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCChart3dLegend;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LegendGeneralEditor extends Chart3dPropertyEditor implements ActionListener {

	private static String nameKey = "General";
	/**
	 * Set while refreshEditor selects combo entries, because setSelectedIndex may fire action
	 * events that handleChange must ignore.
	 */
	private boolean refreshing = false;

	private Container content;
	private JCheckBox isVisibleCheckBox;
	private JComboBox anchorComboBox;
	private JComboBox orientationComboBox;
	private JComboBox layoutStyleComboBox;
	private JComboBox distRangeComboBox;

	/**
	 * Sorted entry arrays backing the combo boxes, kept for the binary searches in refreshEditor.
	 */
	private Object[] anchorModel;
	private Object[] orientationModel;
	private Object[] layoutStyleModel;
	private Object[] distRangeModel;

	public LegendGeneralEditor() {
		super(nameKey);
	}

	public Component getEditor() {

		if (content == null) {

			// is visible
			this.isVisibleCheckBox = createCheckBox(getLocalizedString("Visible"), this);

			// anchor
			String anchorText = getLocalizedString("Anchor");
			JLabel anchorLabel = new JLabel(anchorText);
			this.anchorModel = new ComboBoxEntry[] {
					new ComboBoxEntry(16, getLocalizedString("North")),
					new ComboBoxEntry(32, getLocalizedString("South")),
					new ComboBoxEntry(1, getLocalizedString("East")),
					new ComboBoxEntry(2, getLocalizedString("West")),
					new ComboBoxEntry(17, getLocalizedString("North East")),
					new ComboBoxEntry(18, getLocalizedString("North West")),
					new ComboBoxEntry(33, getLocalizedString("South East")),
					new ComboBoxEntry(34, getLocalizedString("South West")),
			};
			// After sorting the order is East 1, West 2, North 16, North East 17, North West 18,
			// South 32, South East 33, South West 34, so an anchor of 17 is found at index 3.
			Arrays.sort(anchorModel);
			this.anchorComboBox = createComboBox(anchorModel, this);

			// orientation
			String orientationText = getLocalizedString("Orientation");
			JLabel orientationLabel = new JLabel(orientationText);
			this.orientationModel = new ComboBoxEntry[] {
					new ComboBoxEntry(0, getLocalizedString("Horizontal")),
					new ComboBoxEntry(1, getLocalizedString("Vertical")),
			};
			Arrays.sort(orientationModel);
			this.orientationComboBox = createComboBox(orientationModel, this);

			// layout style
			String layoutStyleText = getLocalizedString("Layout Style");
			JLabel layoutStyleLabel = new JLabel(layoutStyleText);
			this.layoutStyleModel = new ComboBoxEntry[] {
					new ComboBoxEntry(0, getLocalizedString("Continuous")),
					new ComboBoxEntry(1, getLocalizedString("Stepped")),
			};
			Arrays.sort(layoutStyleModel);
			this.layoutStyleComboBox = createComboBox(layoutStyleModel, this);

			// dist range
			String distRangeText = getLocalizedString("Dist Range");
			JLabel distRangeLabel = new JLabel(distRangeText);
			this.distRangeModel = new ComboBoxEntry[] {
					new ComboBoxEntry(1, getLocalizedString("Data")),
					new ComboBoxEntry(0, getLocalizedString("All")),
			};
			// Sorting swaps the two entries, so All (0) is listed first and Data (1) second.
			Arrays.sort(distRangeModel);
			this.distRangeComboBox = createComboBox(distRangeModel, this);

			// The label column and the component column each have five rows that line up row by
			// row; the empty JPanel fills the component cell beside the check box row.
			JPanel labelPanel = new JPanel(new GridLayout(5, 0, 5, 5));
			labelPanel.add(isVisibleCheckBox);
			labelPanel.add(anchorLabel);
			labelPanel.add(orientationLabel);
			labelPanel.add(layoutStyleLabel);
			labelPanel.add(distRangeLabel);

			JPanel componentPanel = new JPanel(new GridLayout(5, 0, 5, 5));
			componentPanel.add(new JPanel());
			componentPanel.add(anchorComboBox);
			componentPanel.add(orientationComboBox);
			componentPanel.add(layoutStyleComboBox);
			componentPanel.add(distRangeComboBox);

			JPanel borderPanel = createBorderPanel();
			borderPanel.setBorder(null);
			borderPanel.add(labelPanel, BorderLayout.WEST);
			borderPanel.add(componentPanel);

			// embed in a panel to control size
			JPanel borderPanel2 = createPreferredSizePanel();
			borderPanel2.add(borderPanel);

			content = Box.createVerticalBox();
			content.add(borderPanel2);
		}
		return content;
	}

	/**
	 * Detaches this editor from each widget and drops the references, so the next getEditor call
	 * builds a fresh form.
	 */
	public void finalizeEditor() {
		if (content != null) {
			isVisibleCheckBox.removeActionListener(this);
			isVisibleCheckBox = null;
			anchorComboBox.removeActionListener(this);
			anchorComboBox = null;
			orientationComboBox.removeActionListener(this);
			orientationComboBox = null;
			layoutStyleComboBox.removeActionListener(this);
			layoutStyleComboBox = null;
			distRangeComboBox.removeActionListener(this);
			distRangeComboBox = null;
			content = null;
		}
	}

	public void refreshEditor() {
		if (content != null) {
			refreshing = true;

			JCLegend legend = getChart().getLegend();
			isVisibleCheckBox.setSelected(legend.isVisible());
			// One key is reused for all four searches by resetting its constant before each
			// lookup.
			MutableComboBoxEntry cbe = new MutableComboBoxEntry();
			cbe.setConstant(legend.getAnchor());
			anchorComboBox.setSelectedIndex(Arrays.binarySearch(anchorModel, cbe));
			cbe.setConstant(legend.getOrientation());
			orientationComboBox.setSelectedIndex(Arrays.binarySearch(orientationModel, cbe));

			// Other legend types lack layout style and distribution range, so those boxes are
			// disabled and keep whatever selection they last had.
			if (!(legend instanceof JCChart3dLegend)) {
				layoutStyleComboBox.setEnabled(false);
				distRangeComboBox.setEnabled(false);
			} else {
				layoutStyleComboBox.setEnabled(true);
				distRangeComboBox.setEnabled(true);
				cbe.setConstant(((JCChart3dLegend) legend).getLayoutStyle());
				layoutStyleComboBox.setSelectedIndex(Arrays.binarySearch(layoutStyleModel, cbe));
				cbe.setConstant(((JCChart3dLegend) legend).getDistributionRange());
				distRangeComboBox.setSelectedIndex(Arrays.binarySearch(distRangeModel, cbe));
			}
			refreshing = false;
		}
	}

	public void actionPerformed(ActionEvent ae) {
		handleChange(ae.getSource());
	}

	private void handleChange(Object source) {
		if (refreshing) {
			return;
		}
		if (content != null) {
			JCLegend legend = getChart().getLegend();
			// The check box is handled first and returns early, so it never reaches the combo box
			// cast below.
			if (source == isVisibleCheckBox) {
				legend.setVisible(isVisibleCheckBox.isSelected());
				return;
			}

			// Any other source is treated as a combo box, and its selected entry supplies the
			// constant to apply.
			int constant = ((ComboBoxEntry) ((JComboBox) source).getSelectedItem()).getConstant();
			if (source == this.anchorComboBox) {
				legend.setAnchor(constant);
			} else if (source == this.orientationComboBox) {
				legend.setOrientation(constant);
			}

			if (!(legend instanceof JCChart3dLegend)) {
				// layout style and distribution range exist only on the 3d legend
				return;
			}

			if (source == this.layoutStyleComboBox) {
				((JCChart3dLegend) legend).setLayoutStyle(constant);
			} else if (source == this.distRangeComboBox) {
				((JCChart3dLegend) legend).setDistributionRange(constant);
			}
		}
	}

	/**
	 * Pairs a constant with a display label: toString gives the label shown in the combo box,
	 * while ordering and equality use only the constant, so entries with equal constants and
	 * different labels compare equal.
	 */
	public static class ComboBoxEntry implements Comparable {
		private int constant;
		private String name;

		public ComboBoxEntry(int constant, String name) {
			this.name = name;
			this.constant = constant;
		}

		public int getConstant() {
			return constant;
		}

		public String getName() {
			return name;
		}

		public String toString() {
			return getName();
		}

		/**
		 * Throws ClassCastException for anything that is not a ComboBoxEntry; because it calls
		 * getConstant on both sides, a MutableComboBoxEntry key is compared by its settable value.
		 */
		public int compareTo(Object obj) {
			int objConst = ((ComboBoxEntry) obj).getConstant();
			if (getConstant() < objConst) {
				return -1;
			} else if (getConstant() > objConst) {
				return 1;
			} else {
				return 0;
			}
		}

		public boolean equals(Object obj) {
			if (obj instanceof ComboBoxEntry) {
				return (((ComboBoxEntry) obj).getConstant() == this.getConstant());
			} else {
				return false;
			}
		}
	}

	/**
	 * Search key whose constant can change between lookups; its own field hides the superclass
	 * field, and overriding getConstant is what lets compareTo and equals see the settable value.
	 */
	public static class MutableComboBoxEntry extends ComboBoxEntry {

		private int constant;

		public MutableComboBoxEntry() {
			super(0, "");
		}

		public void setConstant(int constant) {
			this.constant = constant;
		}

		public int getConstant() {
			return this.constant;
		}
	}
}
