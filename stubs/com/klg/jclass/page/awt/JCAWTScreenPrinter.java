// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls.
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCPrinter;

public class JCAWTScreenPrinter extends JCPrinter {
}
