/*
 * Exception thrown by the WebDAVInterface operations; each constructor hands its message, cause or
 * error code straight to ChainedException, so chaining and code handling follow that base class.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public class WebDAVException extends ChainedException {

	public WebDAVException() {
		super();
	}

	public WebDAVException(String message) {
		super(message);
	}

	public WebDAVException(Throwable throwable) {
		super(throwable);
	}

	public WebDAVException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * The first string is the error code and the second the message, so callers must not swap them
	 * with the one-string message form.
	 */
	public WebDAVException(String errCode, String message) {
		super(errCode, message);
	}

	public WebDAVException(String errCode, String message, Throwable throwable) {
		super(errCode, message, throwable);
	}

}
