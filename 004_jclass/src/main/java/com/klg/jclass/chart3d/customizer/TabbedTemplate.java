package com.klg.jclass.chart3d.customizer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Places this editor's editor(s) in a TabbedPannel.
 */
public class TabbedTemplate extends PropertyEditorTemplate implements ChangeListener {

	/**
	 * Constructor: Creates a default <code>TabbedTemplate</code>.
	 * @param source       the editor this object uses for its source.
	 */
	public TabbedTemplate (PropertyEditor source) {
		super (source);
	}

	/**
	 * Returns the component that has all of editor(s) added to it.
	 * The component provided by the source editor is placed to the left of the
	 * components contained inside a tabbed pane. The order in which editor(s) are
	 * added to the tabbed pane is determined by the order they appear in the source
	 * editor's children array.
	 * @return    the component that has all of editor(s) added to it.
	 */
	public Component getEditorComponent () {
		// Built once; later calls return the same panel.
		if (editorComponent == null) {
			JPanel p = new JPanel (new BorderLayout());

			Component component = getSource().getEditor();
			if (component != null) {
				p.add (component, BorderLayout.WEST);
			}

			int childCount = getSource().getChildCount();
			if (childCount > 0) {
				tabbedPane = new JTabbedPane();
				tabbedPane.setBorder (new EmptyBorder (5, 5, 5, 5));
				for (int i = 0; i < childCount; i++) {
					String label = getSource().getChildAt(i).getName();
					// Each tab starts with a placeholder; a child's real editor is built only when
					// its tab is selected.
					tabbedPane.add (label, new ProxyComponent());
				}
				p.add (tabbedPane, BorderLayout.CENTER);
			}

			editorComponent = new JPanel (new BorderLayout());
			editorComponent.add (p, BorderLayout.NORTH);

			if (tabbedPane != null) {
				tabbedPane.addChangeListener (this);
				// Adding the first tab already selected index 0, so this call fires no change
				// event; the explicit handleChange builds the first tab's editor.
				tabbedPane.setSelectedIndex (DEFAULT_SELECTION);
				handleChange();
			}
 		}
		return editorComponent;
	}

	/**
	 * This method is called when a tab in the tabbed pane is selected.
	 * @eventSource javax.swing.JTabbedPane
	 */
	public void stateChanged (ChangeEvent event) {
		handleChange();
	}

	/**
	 * Handle the change in selection of tab.
	 */
	private void handleChange () {
		// No change in tab selection
		if (tabbedPane.getSelectedIndex() == selectedIndex) {
			return;
		}

		// A tab has been selected before, so finalize the old editor
		if (selectedEditor != null) {
			// Only one child editor is live at a time: the previous tab's editor tree is finalized
			// and its tab gets a placeholder again.
			selectedEditor.finalizeEditorTree();
			tabbedPane.setComponentAt (selectedIndex, new ProxyComponent());
		}

		// Create the appropriate editor using the template
		selectedIndex = tabbedPane.getSelectedIndex();
		selectedEditor = getSource().getChildAt (selectedIndex);
		// A nested template gives a child with its own children its own tabbed pane, and so on
		// down the tree.
		TabbedTemplate templateWrapper = new TabbedTemplate (selectedEditor);
		tabbedPane.setComponentAt (selectedIndex, templateWrapper.getEditorComponent());
		// Refreshed after its component exists, since editors load values only when their content
		// has been built.
		selectedEditor.refreshEditor();

		// The tab's content was replaced, so layout and painting are redone.
		tabbedPane.invalidate();
		tabbedPane.revalidate();
		tabbedPane.repaint();
	}

	/**
	 * Placeholder shown in tabs whose editor has not been created.
	 */
 	public static class ProxyComponent extends Component {}

	/**
	 * The default tab to select.
	 */
	public static final int DEFAULT_SELECTION = 0;

	/**
	 * -1 matches no tab, so the first handleChange always builds an editor.
	 */
	private int selectedIndex = -1;
	private PropertyEditor selectedEditor;

	/**
	 * The component containing source editor's editor(s)
	 */
	private JPanel editorComponent;

	/**
	 * Reference to the tabbed pane used in this template.
	 */
	private JTabbedPane tabbedPane;

}
