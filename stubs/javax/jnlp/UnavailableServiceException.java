// Plain stand-in for the Java Web Start API (javax.jnlp, not served): only the members the code calls.
package javax.jnlp;

public class UnavailableServiceException extends Exception {
	public UnavailableServiceException(String message) {
		super(message);
	}
}
