// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; shows nothing.
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;

import java.awt.Frame;

public class JCAWTPreviewer {
	public JCAWTPreviewer(String title, Frame owner, JCDocument document, JCAWTScreenPrinter printer) {
	}

	public void setVisible(boolean visible) {
	}
}
