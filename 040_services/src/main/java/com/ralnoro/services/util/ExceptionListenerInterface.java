package com.ralnoro.services.util;

/**
 * The ExceptionListenerInterface is used by an asynchronous thread to pass any
 * uncaught exception instances. There are convinience callbacks in the default
 * implementation for error, throwable, exception and runtime exception
 * delegation. The following methods must be implemented by a class without
 * default handling support. A class using unhandledExceptionCallback delegation
 * must end delegation at the instantiable class or return without affect to
 * allow future exception delegation.
 */

public interface ExceptionListenerInterface {
	/**
	 * This method is the actual invocation for handling exceptions. All
	 * implementations should start here for there own relay. A return without
	 * action must be specified for RuntimeExceptions if deligating to a
	 * exception interface such as an INFO or notify on error implementation.
	 * 
	 * @param th
	 *            the thrown exception
	 * @param ix
	 *            the source of the exception.
	 */

	public void exceptionOccurred(Exception th, Object ix);
}
