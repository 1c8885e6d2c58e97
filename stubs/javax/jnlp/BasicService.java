// Plain stand-in for the Java Web Start API (javax.jnlp, not served): only the members the code calls.
package javax.jnlp;

import java.net.URL;

public interface BasicService {
	public boolean showDocument(URL url);
}
