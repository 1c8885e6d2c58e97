package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Constants;
import com.ralnoro.ibiomatics.framework.remote.Token;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a base class for clients to remote class instances.
 * The method of communication is via an ObjectOutputStream and
 * an ObjectInputStream. The stream is created as the connection 
 * to a servlet which manages class instances on the server.
 * The server handles both creation as well as method invocation
 * and destruction.
 */
public abstract class ClientProxy 
{
	private static final String CLASS_NAME = ClientProxy.class.getName();
	private static final Log logger = LogFactory.getLog(CLASS_NAME);
	
	private ServletApplicationHelper servletApplicationHelper;
	private Token token;

    /**
     * Default constructor.
     */
	protected ClientProxy()
	{
		
	}

    /* Sets the token and URL together with an array of cookies, necessary
     * for communicating with the server after a successful login procedure. 
     * 
     * Proxies require remote access to multiple and cookie-based resources on the 
     * server, the cookies must be retained from the session through to 
     * subsequent use.
     */
    protected void init(Token tkn, URL url, String[] cookies) throws Exception
    {
        // The cookies are kept inside the new helper; getConnectionCookies and getSessionId later
        // read them back from it.
        init(tkn, new ServletApplicationHelper(url, cookies));
    }

    /**
     * Sets the token and the helper that reaches the server.
     */
    protected void init(Token tkn, ServletApplicationHelper helper) throws Exception
    {
        token = tkn;
        servletApplicationHelper = helper;
    }

    /**
     * This method allows a subclass to create clients maintaining
     * subclasses of client proxies. A subclass overrides this form or the
     * helper form below; each hands on to the other.
     */
    public void init(Token tkn, URL url, String[] cookies, LinkedHashMap params) throws Exception
    {
        init(tkn, new ServletApplicationHelper(url, cookies), params);
    }

    /**
     * Only the helper's URL and cookies are passed on, so an override of the URL form never sees
     * this helper object.
     */
    public void init(Token tkn, ServletApplicationHelper helper, LinkedHashMap params) throws Exception
    {
        init(tkn, helper.getURL(), helper.getConnectionCookies(), params);
    }

	/**
	 * This method will destroy the remote server object.
	 * No further calls to the server on behalf of this
	 * client proxy object will function. Subsequent calls
	 * will throw an exception.
	 */
	public void destroy() throws Exception
	{
		remove();
	}

	/**
	 * Returns the token, used by subclasses to communicate
	 * to the server.
	 */
	protected Token getToken()
	{
		return token;
	}

    /**
     * Returns the given URL used to communicate with the server.
     */
    protected URL getURL()
    {
        return servletApplicationHelper.getURL();
    }

    public ServletApplicationHelper getServletApplicationHelper()
    {
        return servletApplicationHelper;
    }

    /**
     * Returns the cookies that carry the http session of this proxy's server
     * objects, for proxies of the remotable objects it returns.
     */
    protected String[] getSessionId()
    {
        // Returns the same array as getConnectionCookies.
        return servletApplicationHelper.getConnectionCookies();
    }

    /**
     * Returns the connectionCookies, used by subclasses to communicate
     * to the server.
     */
    protected String[] getConnectionCookies()
    {
        return servletApplicationHelper.getConnectionCookies();
    }

	/**
	 * This must be called (by the subclass) while trying to
	 * create a remote object.  This will prevent a previously
	 * used client proxy from getting new token accidentally.
	 */
	protected void create( String classname, LinkedHashMap params )
		throws Exception
	{
		// The check runs before anything is sent, so a populated proxy never causes a second
		// remote object to be made.
		if ( null != token )
		{	throw new IllegalStateException("ClientProxy already populated: " + token);	}

		// The parameter map travels as the single element of the argument array; a null map is
		// sent as a null element.
		Serializable[] objs = new Serializable[]{ params };

		// action code 0: create the remote object
		ObjectInputStream ois = servletApplicationHelper.postObjects( Constants.CREATE_ACTION,
											 classname, objs );
		Object obj = ois.readObject();

        // Only one object is read from the reply, and the stream is closed before that object is
        // examined.
        ois.close();

		// A server-side failure arrives as a Throwable in the reply rather than as a stream error;
		// it is wrapped so callers get it as the cause.
		if ( obj instanceof Throwable )
        {
            ((Throwable) obj).printStackTrace();
            throw new Exception("Exception received from server", (Throwable)obj);
        }

		// Any other reply must be a Token or the cast throws and the proxy stays unpopulated. The
		// token is set before registering because the table reads it, along with the URL and
		// cookies, at that moment.
		token = (Token)obj;

        // register this object so that garbage collection on a remote level gets done
        RemoteProxyTable.getRemoteProxyTable().register( this );
	}

    protected void create( String classname )
        throws Exception
    {
        // An empty map is sent instead of null, so the server always receives a parameter map.
        create( classname, new LinkedHashMap() );
    }

	/**
	 * Invokes a method on the remote server object represented
	 * by this ClientProxy object.
	 */
	protected Serializable invoke( Serializable[] objs, String methodName )
		throws Exception
	{
		// methodName is only logged; it is not sent to the server.
		logger.debug("Invoking " + methodName);
		return invoke( objs );
	}

	protected Serializable invoke( Serializable[] objs )
		throws Exception
	{
		// The token comes from create or init; without one there is no remote object to address.
		if ( null == token )
		{	throw new IllegalStateException("No token set for this ClientProxy");	}

		// action code 1: invoke on the remote object
		ObjectInputStream ois = servletApplicationHelper.postObjects( Constants.INVOKE_ACTION,
											 token, objs );
		Object obj = ois.readObject();
		ois.close();

		if ( obj instanceof Throwable )
        {
            ((Throwable) obj).printStackTrace();
            throw new Exception("Exception received from server", (Throwable)obj);
        }

		// A null reply passes through as null.
		return (Serializable)obj;
	}

	/**
	 * Removes the remote server object represented by this ClientProxy.
	 */
	protected void remove() throws Exception
	{
		// Same precondition as invoke; nothing is sent without a token.
		if ( null == token )
		{	throw new IllegalStateException("No token set for this ClientProxy");	}

		// action code 2: remove the remote object
		ObjectInputStream ois = servletApplicationHelper.postObjects( Constants.REMOVE_ACTION,
											 token, null );

		Object obj = ois.readObject();
		ois.close();

		if ( obj instanceof Throwable )
        {
            ((Throwable) obj).printStackTrace();
            throw new Exception("Exception received from server", (Throwable)obj);
        }
	}
}
