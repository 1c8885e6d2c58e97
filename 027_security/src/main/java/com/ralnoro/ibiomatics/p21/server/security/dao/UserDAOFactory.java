/*
 * Builds a UserDAO by loading one fixed implementation class by name and calling its no-argument
 * constructor, first through the default class lookup and then through the current thread's
 * context class loader.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao;

/**
 * Factory class for loading a {@link UserDAO}.
 * 
 * @{tag ibiomatics.component}
 * 
 */
public class UserDAOFactory 
{
	
	private static final String IMPL = "com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOHibernate";
	
	public static UserDAO getDAO()
		throws UserDAOException
	{
		try
		{
			return ( UserDAO ) Class.forName( IMPL ).newInstance();
		}
		catch ( Exception e )
		{
			// Reached when the first lookup or construction fails for any reason; only the second
			// failure is reported, wrapped in a UserDAOException.
			try
			{
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				return ( UserDAO ) loader.loadClass( IMPL ).newInstance();
			}
			catch ( Exception e2 )
			{
				throw new UserDAOException( e2 );
			}
		}
	}
	
}
