// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

public class TextMacro {
	public static final TextMacro PAGE_NUMBER = new TextMacro();
	public static final TextMacro PAGE_TOTAL = new TextMacro();

	private TextMacro() {
	}
}
