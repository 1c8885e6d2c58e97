// Plain stand-in for the Java Web Start API (javax.jnlp, not served): no Web Start runs here, so no service is available.
package javax.jnlp;

public final class ServiceManager {
	private ServiceManager() {
	}

	public static Object lookup(String name) throws UnavailableServiceException {
		// Always throws here, unlike Web Start, which returns any service it offers.
		throw new UnavailableServiceException(name + " (no Java Web Start)");
	}
}
