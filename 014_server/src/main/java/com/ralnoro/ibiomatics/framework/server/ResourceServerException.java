package com.ralnoro.ibiomatics.framework.server;

/**
 * Thrown when the resource supervisor cannot create, list or remove a user's resources.
 */
public class ResourceServerException extends Exception
{
	public ResourceServerException(String msg)
	{
		// Carries only a message; no cause is kept.
		super(msg);
	}
}
