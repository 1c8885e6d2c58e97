package com.ralnoro.ibiomatics.p21.server.webdav;

/**
 * A WebDAV operation refused for lack of rights. It names the path of the folder/file that was
 * refused, when one is known.
 */
public class PermissionException extends WebDAVException {

	/**
	 * Only the three-argument constructor sets this; every other constructor leaves it null.
	 */
	private String path = null;

	public PermissionException() {
		super();
	}

	public PermissionException(String errCode, String message) {
		super(errCode, message);
	}

	public PermissionException(String errCode, String message, String path) {
		super(errCode, message);
		this.path = path;
	}

	/**
	 * Keeps the cause, but no path.
	 */
	public PermissionException(String errCode, String message, Throwable throwable) {
		super(errCode, message, throwable);
	}

	/**
	 * @return the path that was refused, or null when none was given
	 */
	public String getPath() {
		return path;
	}
}
