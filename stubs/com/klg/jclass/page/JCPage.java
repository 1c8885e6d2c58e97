// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

import java.util.HashMap;
import java.util.Map;

public class JCPage {
	private String name;
	private Map frames = new HashMap();

	JCPage(String name) {
		this.name = name;
	}

	/** The page's frame of that name, made when first asked for. */
	public JCFrame stringToFrame(String frameName) {
		JCFrame frame = (JCFrame) frames.get(frameName);
		if (frame == null) {
			frame = new JCFrame(frameName);
			frames.put(frameName, frame);
		}
		return frame;
	}
}
