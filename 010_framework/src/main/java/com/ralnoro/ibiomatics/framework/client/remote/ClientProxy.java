package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Token;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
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
	
    private String[] connectionCookies;
	private URL url;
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
        this.url = url;
        token = tkn;
        connectionCookies = cookies;
    }

    /**
     * This method allows a subclass to create clients maintaining
     * subclasses of client proxies.
     */
    public abstract void init(Token tkn, URL url, String[] cookies, LinkedHashMap params) throws Exception;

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
        return url;
    }

    /**
     * Returns the connectionCookies, used by subclasses to communicate
     * to the server.
     */
    protected String[] getConnectionCookies()
    {
        return connectionCookies;
    }

	/**
	 * This must be called (by the subclass) while trying to
	 * create a remote object.  This will prevent a previously
	 * used client proxy from getting new token accidentally.
	 */
	protected void create( String classname, LinkedHashMap params )
		throws Exception
	{
		if ( null != token )
		{	throw new IllegalStateException("ClientProxy already populated: " + token);	}

		Serializable[] objs = new Serializable[]{ params };

		// action code 0: create the remote object
		ObjectInputStream ois = postObjects( url, 0,
											 classname, objs );
		Object obj = ois.readObject();

        ois.close();

		if ( obj instanceof Throwable )
        {
            ((Throwable) obj).printStackTrace();
            throw new Exception("Exception received from server", (Throwable)obj);
        }

		token = (Token)obj;

        // register this object so that garbage collection on a remote level gets done
        RemoteProxyTable.getRemoteProxyTable().register( this );
	}

    protected void create( String classname )
        throws Exception
    {
        create( classname, new LinkedHashMap() );
    }

	/**
	 * Invokes a method on the remote server object represented
	 * by this ClientProxy object.
	 */
	protected Object invoke( Serializable[] objs )
		throws Exception
	{
		if ( null == token )
		{	throw new IllegalStateException("No token set for this ClientProxy");	}

		// action code 1: invoke on the remote object
		ObjectInputStream ois = postObjects( url, 1,
											 token, objs );
		Object obj = ois.readObject();

		if ( obj instanceof Throwable )
        {
            ((Throwable) obj).printStackTrace();
            throw new Exception("Exception received from server", (Throwable)obj);
        }

		return obj;
	}

	/**
	 * Removes the remote server object represented by this ClientProxy.
	 */
	protected void remove() throws Exception
	{
		if ( null == token )
		{	throw new IllegalStateException("No token set for this ClientProxy");	}

		// action code 2: remove the remote object
		ObjectInputStream ois = postObjects( url, 2,
											 token, null );

		Object obj = ois.readObject();

		if ( obj instanceof Throwable )
        {
            ((Throwable) obj).printStackTrace();
            throw new Exception("Exception received from server", (Throwable)obj);
        }
	}

	/**
	 * Method which communicates w/ the class managing servlet
	 * to instantiate or invoke a given class.
	 */
	private ObjectInputStream postObjects( URL servlet, int actionCode,
										   Serializable arg, Serializable[] objs )
		throws Exception
	{
		// set up connection
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con = (HttpURLConnection)servlet.openConnection();

		con.setDoInput( true );
		con.setDoOutput( true );
		con.setUseCaches( false );
		con.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );

                if( connectionCookies != null && connectionCookies.length >= 1 )
                {
                    StringBuffer cookiestr = new StringBuffer( connectionCookies[0] );

                    for( int i=1; i<connectionCookies.length; i++ )
                    {
                        logger.debug("Setting cookie: " + i);
                        cookiestr.append( "; " );
                        cookiestr.append( connectionCookies[i] );
                    }

                    con.addRequestProperty( "Cookie", cookiestr.toString() );
                }

		// munge arrays
		if ( null == objs )
		{	objs = new Serializable[]{ new Integer(actionCode), arg };	}
		else
		{
			Serializable[] objs2 = new Serializable[objs.length+2];
			objs2[0] = new Integer(actionCode);
			objs2[1] = arg;
			for ( int i=0; i < objs.length; i++ )
			{	objs2[i+2] = objs[i];	}
			objs = objs2;
		}

		// write over stream
		ObjectOutputStream out = new ObjectOutputStream( con.getOutputStream() );

		out.writeObject( objs );
		out.flush();
		out.close();

		// read response
		if ( con.getResponseCode() != HttpURLConnection.HTTP_OK )
        {
            throw new Exception("Bad response code from the server: "
				+con.getResponseCode()+": "+con.getResponseMessage());
        }

		return new ObjectInputStream( con.getInputStream() );
	}
}
