// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls.
package com.klg.jclass.page;

public abstract class JCPrinter {
}
