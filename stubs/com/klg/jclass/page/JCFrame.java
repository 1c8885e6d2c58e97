// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

import java.util.ArrayList;
import java.util.List;

public class JCFrame {
	private String name;
	private List content = new ArrayList();
	private JCUnit.Dimension size = new JCUnit.Dimension(7.5, 9);

	JCFrame(String name) {
		this.name = name;
	}

	public void print(JCTextStyle style, String text) throws EndOfFrameException {
		content.add(text);
	}

	public void print(JCTextStyle style, TextMacro macro) throws EndOfFrameException {
		content.add(macro);
	}

	public void newLine(JCTextStyle style) throws EndOfFrameException {
		content.add("\n");
	}

	public JCUnit.Dimension getSize() {
		return size;
	}
}
