// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; prints nothing.
package com.klg.jclass.page;

import java.util.List;

public class JCDocument {
	public static final int BLANK_8p5X11 = 0;

	private JCPrinter printer;

	public JCDocument(JCPrinter printer, List templates) {
		this.printer = printer;
	}

	public JCDocument(JCPrinter printer, int template) {
		this.printer = printer;
	}

	/** A page of the named template. */
	public JCPage stringToTemplate(String name) {
		return new JCPage(name);
	}

	public void print() {
	}
}
