/*
 * Looks up and creates platform beans through JNDI, caching the remote and local homes in static
 * fields shared by all callers. The create methods try the cached home first. On any failure they
 * clear the cache and look the home up once more, so a stale home is replaced. A second failure
 * goes to the caller. The Hashtable variants build a context from the given environment and
 * neither read nor fill the cache.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class PlatformUtil
{
    /**
     * Null until the first successful lookup, and reset to null by create when a call on the
     * cached home fails.
     */
    private static PlatformHome cachedRemoteHome = null;
	private static PlatformLocalHome cachedLocalHome = null;

    public static PlatformHome getHome()
        throws NamingException
    {
		return getHome( PlatformHome.COMP_NAME );
    }

    public static PlatformHome getHome( String remotehome )
        throws NamingException
    {
        // Once set, later calls return the cached home without asking JNDI again.
        if ( cachedRemoteHome == null )
        {
            InitialContext initialcontext = new InitialContext();

            try
            {
                Object objref = initialcontext.lookup( remotehome );

                // Remote references must be narrowed for RMI-IIOP rather than cast directly.
                cachedRemoteHome = (PlatformHome) PortableRemoteObject.narrow( objref,
                        PlatformHome.class );
            }
            finally
            {
                // Closed even when the lookup or narrow throws; the cache then stays null.
                initialcontext.close();
            }
        }

        return cachedRemoteHome;
    }

	public static Platform create()
		throws CreateException, RemoteException, NamingException
	{
		return create( PlatformHome.COMP_NAME );
	}

	public static Platform create( String remotehome )
		throws CreateException, RemoteException, NamingException
	{
		try
		{
			return getHome( remotehome ).create();
		}
		catch ( Throwable t )
		{
			System.err.println( "Cached remote home interface is invalid - recreating" );

			// Clearing the cache forces the retry below to do a fresh lookup. If that also fails,
			// its exception reaches the caller.
			cachedRemoteHome = null;

			return getHome( remotehome ).create();
		}
	}

	public static PlatformLocal createLocal()
		throws CreateException, NamingException
	{
		return createLocal( PlatformLocalHome.COMP_NAME );
	}

	public static PlatformLocal createLocal( String localhome )
		throws CreateException, NamingException
	{
		try
		{
			return getLocalHome( localhome ).create();
		}
		catch ( Throwable t )
		{
			System.err.println( "Cached local home interface is invalid - recreating" );

			cachedLocalHome = null;

			return getLocalHome( localhome ).create();
		}
	}

	public static PlatformHome getHome( Hashtable env )
		throws NamingException
	{
		return getHome( env, PlatformHome.COMP_NAME );
	}

	public static PlatformHome getHome( Hashtable env, String remotehome )
		throws NamingException
	{
		InitialContext initialcontext = new InitialContext( env );

		try
		{
			Object objref = initialcontext.lookup( remotehome );

			// A fresh lookup on every call; the result is not cached.
			return (PlatformHome) PortableRemoteObject.narrow( objref,
					PlatformHome.class );
		}
		finally
		{
			initialcontext.close();
		}
	}

	public static PlatformLocalHome getLocalHome()
		throws NamingException
	{
		return getLocalHome( PlatformLocalHome.COMP_NAME );
	}

	public static PlatformLocalHome getLocalHome( String localhome )
		throws NamingException
	{
		if ( cachedLocalHome == null )
		{
			InitialContext initialcontext = new InitialContext();
			
			try
			{
				// Local homes need no narrowing, so a plain cast is enough.
				cachedLocalHome = (PlatformLocalHome)initialcontext.lookup( localhome );
			}
			finally
			{
				initialcontext.close();
			}
		}
		
		return cachedLocalHome;	
	}
}
