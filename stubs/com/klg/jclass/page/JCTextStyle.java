// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

public class JCTextStyle {
	public static final JCTextStyle HEADING7 = new JCTextStyle("heading7");

	private String name;
	private int alignment;

	private JCTextStyle(String name) {
		this.name = name;
	}

	public static JCTextStyle stringToStyle(String name) {
		return new JCTextStyle(name);
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
}
