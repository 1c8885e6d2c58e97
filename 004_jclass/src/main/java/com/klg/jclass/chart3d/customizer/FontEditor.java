/*
 * Lazily builds a vertical panel around a font chooser and keeps it in step with the font of the
 * component that a subclass returns from getFontComponent. refreshEditor pushes that font into the
 * chooser under the refreshing flag, and fontChanged writes a chosen font back.
 */
package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class FontEditor extends Chart3dPropertyEditor implements JCFontListener {
	private boolean refreshing = false;

	private JComponent content;
	private JCFontChooserPane fontChooser;

	public FontEditor(String nameKey) {
		super(nameKey);
	}

	public Component getEditor() {
		if (content == null) {
			this.fontChooser = getFontChooser();
			fontChooser.addJCFontListener(this);

			content = new JPanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

			content.add(fontChooser);
		}
		return content;
	}

	/**
	 * Inserts at the top with a 5-pixel strut below, so each call places its component above
	 * earlier ones; getEditor must already have run because content is used directly.
	 */
	protected void addEditorComponent(JComponent component) {
		content.add(component, 0);
		content.add(Box.createVerticalStrut(5), 1);
	}

	public void finalizeEditor() {
		if (content != null) {
			fontChooser.removeJCFontListener(this);
			fontChooser = null;
			content = null;
		}
	}

	public void refreshEditor() {
		if (content != null) {
			refreshing = true;
			fontChooser.setSelectedFont(getFontComponent().getFont());
			refreshing = false;
		}
	}

	public void fontChanging(JCFontEvent ae) {
	}

	public void fontChanged(JCFontEvent ae) {
		if (refreshing) {
			return;
		}
		if (content != null) {
			Font newFont = ae.getFont();
			getFontComponent().setFont(newFont);
		}
	}

	public abstract JComponent getFontComponent();
}
