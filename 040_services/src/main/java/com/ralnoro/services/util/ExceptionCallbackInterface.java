package com.ralnoro.services.util;

/**
 * This interface identifies various types of callback mechanisms that can be
 * implemented as an ExceptionCallbackInterface named ExceptionCallbackAdapter.
 * By default, this interface is a one-to-many exception callback for any Remote
 * Services Adapter implementing ExceptionListenerInterface implemented by a
 * Callback interface.
 * <p>
 * ExceptionCallbackInterface and ExceptionListenerInterface can be implemented
 * for other subclasses to extend the unhandled exception callback. The
 * convention used is the top level interface for the first parameter methods
 * and subclasses define their separate exception methods by simply extending
 * the interface definition. These interface provide safety for the transient
 * declarations.
 * <p>
 * Exception dispatcher is a FIFO, or first-in first-out buffer collection. Each
 * listener is notified from the opposite index direction of the Exception
 * Dispatcher listener's buffer to provide the LIFO, Last-in First-Out
 * protection for concurrency exception.
 * <p>
 * The exception notifier will notify each registered listener until it finds
 * one that handles the exception. The dispatcher then returns quietly.
 * <p>
 * The exception relay implementation can be found in ServicesCallbackAdapter or
 * ExceptionCallbackAdapter. This implementation can be overridden for
 * notification blocking
 * 
 * @see ExceptionListenerInterface
 */
public interface ExceptionCallbackInterface {
	/**
	 * This method registers a ExceptionListenerInterface to receive exception
	 * notification.
	 * 
	 * @param aListener
	 *            ExceptionListenerInterface callback.
	 */
	void addExceptionListener(ExceptionListenerInterface aListener);

	/**
	 * This method unregisters an ExceptionListenerInterface to stop receiving
	 * exception notification.
	 * 
	 * @param aListener
	 *            ExceptionListenerInterface callback.
	 */
	void removeExceptionListener(ExceptionListenerInterface aListener);

	/**
	 * This method pushes a new exception to registered listeners.
	 * 
	 * @param theException
	 *            Exception class
	 */
	void sendException(Exception theException);
}
