// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls.
package com.klg.jclass.page;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class JCPageTemplate {
	public static List loadTemplates(Reader reader) {
		return new ArrayList();
	}
}
