// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class JCFlow {
	private JCDocument document;
	private JCFrame currentFrame;
	private List content = new ArrayList();

	public JCFlow(JCDocument document) {
		this.document = document;
		currentFrame = document.stringToTemplate("body").stringToFrame("body");
	}

	/** Nothing is drawn in this stand-in, so the text style is not kept. */
	public void setCurrentTextStyle(JCTextStyle style) {
	}

	public JCFrame getCurrentFrame() {
		return currentFrame;
	}

	public void print(String text) {
		content.add(text);
	}

	public void print(JCPageTable table) {
		content.add(table);
	}

	public void newLine() {
		content.add("\n");
	}

	public void newPage() {
		content.add("\f");
	}

	public void floatComponent(Component component, int alignment, JCUnit.Dimension size) {
		content.add(component);
	}
}
