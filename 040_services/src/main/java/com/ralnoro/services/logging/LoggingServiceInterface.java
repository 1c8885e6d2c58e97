package com.ralnoro.services.logging;

import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.rmi.RemoteException;

/**
 * The LoggingServiceInterface interface defines a set of client<->service
 * operations that are used to interact with the Foundation Services Logging
 * Service. It is expected that implementers of this interface will extend
 * spawnable services and clients should only need to reference this interface.
 * <p>
 * All creation related methods of this interface are present to set up a proxy
 * for a Logging Service adapter instance running on the RMI server.
 * <p>
 * For logging operations, methods using a LoggerInterface returned from this
 * service should be used instead of working with this service directly.
 * <p>
 * The type of logging to be used in this service is defined via the
 * ServiceFactory class. Furthermore, only those implementations that are
 * currently available will be used. That is, if you define an implementation
 * and try to export a service with that implementation, the service will still
 * use the default implementation. A warning will be logged if this occurs.
 * <p>
 * Following is a list of currently supported logging implementations:
 * <ul>
 * <li>LoggingServiceInterface.IMPLEMENTATION_LOG4J
 * </ul>
 * The default implementation for this Foundation Services version is the
 * LoggingServiceInterface.IMPLEMENTATION_LOG4J implementation. Note again,
 * however, that the default implementation is defined in the ServiceFactory class.
 * </p>
 * 
 * @see LoggerInterface
 * @see com.ralnoro.services.RemoteServiceInterface
 */
public interface LoggingServiceInterface extends RemoteServiceInterface {
	/**
	 * Identifier of the Log4j logging implementation, the only implementation listed as supported.
	 * It is implicitly public, static and final, like every interface field. Which implementation
	 * is the default is decided in ServiceFactory rather than here. An implementation that is
	 * requested but not available is not used: the service keeps the default and logs a warning.
	 * Adding a new constant here therefore does not by itself make that implementation selectable.
	 */
	int IMPLEMENTATION_LOG4J = 1;

	/**
	 * Retrieves (or creates if it does not exist) a default logger with a name
	 * factored from the class of the caller.
	 * 
	 * @param ic
	 *            String class name of the proxy's adapter instance.
	 * @return LoggerInterface instance.
	 */
	LoggerInterface getLogger(String ic) throws RemoteException;

	/**
	 * Retrieves (or creates if it does not exist) a caller instrumented logger.
	 * 
	 * @param ic
	 *            String class name of the proxy's adapter instance.
	 * @param si
	 *            SessionContextInterface controlling authorized logger access.
	 * @return LoggerInterface instance.
	 */
	LoggerInterface getLogger(String ic, SessionContextInterface si)
			throws RemoteException;
}
