// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls.
package com.klg.jclass.page.adobe.pdf;

import com.klg.jclass.page.JCPrinter;

import java.io.OutputStream;

public class JCPDFPrinter extends JCPrinter {
	private OutputStream out;

	public JCPDFPrinter(OutputStream out) {
		this.out = out;
	}
}
