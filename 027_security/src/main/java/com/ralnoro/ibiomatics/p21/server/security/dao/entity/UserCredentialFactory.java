/*
 * Turns plain-text passwords into stored credential strings through Digest.Base64Encode with a
 * named algorithm. The validated variants first run Security's password checks against the account
 * or user; the shorter overloads take the algorithm from SecurityProperties.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.p21.server.security.Security;
import com.ralnoro.ibiomatics.p21.server.security.SecurityProperties;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;
import com.ralnoro.ibiomatics.security.Digest;

/**
 * Factory class for creating objects that extend {@link UserCredential}.
 * 
 * @{tag ibiomatics.component}
 * 
 */
public class UserCredentialFactory 
{

	public static String generateValidatedPassword( Account account, String password )
		throws PasswordException, ValidationException
	{
		// Defaults the algorithm to the one SecurityProperties reports, read again on each call.
		return generateValidatedPassword( account, password, SecurityProperties.getPasswordAlgorithm() );
	}
	
	/**
	 * Validation runs before encoding: if validatePassword throws, the exception propagates and
	 * generatePassword is never reached.
	 */
	public static String generateValidatedPassword( Account account, String password, String algorithm )
		throws PasswordException, ValidationException
	{
		( new Security() ).validatePassword( account, password );
		return generatePassword( password, algorithm );
	}
	
	public static String generateValidatedPassword( User user, String password ) 
		throws PasswordException, ValidationException
	{
		return generateValidatedPassword( user, password, SecurityProperties.getPasswordAlgorithm() );
	}
	
	public static String generateValidatedPassword( User user, String password, String algorithm ) 
		throws PasswordException, ValidationException
	{
		( new Security() ).validatePassword( user, password );
		return generatePassword( password, algorithm );
	}
	
	public static String generatePassword( String password ) 
		throws PasswordException
	{
		return generatePassword( password, SecurityProperties.getPasswordAlgorithm() );
	}
	
	public static String generatePassword( String password, String algorithm ) 
		throws PasswordException
	{
		try 
		{
			// Any exception from Digest is printed to standard error and rethrown as a
			// PasswordException built from it, so callers see only that one checked type.
			return Digest.Base64Encode( password, algorithm );
		}
		catch ( Exception e )
		{	
			e.printStackTrace();
			throw new PasswordException( e );
		}
	}

}
