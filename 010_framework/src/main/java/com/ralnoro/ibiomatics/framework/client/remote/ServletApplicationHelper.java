package com.ralnoro.ibiomatics.framework.client.remote;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds what a client proxy needs to reach the class managing servlet:
 * its URL, the cookies of the login and the id of the http session that
 * keeps the server objects, and posts the calls to it.
 */
public class ServletApplicationHelper
{
	private static final Log logger = LogFactory.getLog(ServletApplicationHelper.class.getName());

	private URL url;
	private String[] connectionCookies;
	private String sessionId;

	public ServletApplicationHelper( URL url, String[] cookies )
	{
		// The cookies may be null; then no Cookie header is sent until the server sets a session.
		this.url = url;
		connectionCookies = cookies;
	}

	public URL getURL()
	{
		return url;
	}

	/**
	 * Returns the cookies, including the session cookie once the server has set one.
	 */
	public synchronized String[] getConnectionCookies()
	{
		return connectionCookies;
	}

	public synchronized String getSessionId()
	{
		return sessionId;
	}

	/**
	 * Method which communicates w/ the class managing servlet
	 * to instantiate or invoke a given class.
	 */
	public ObjectInputStream postObjects( int actionCode,
										   Serializable arg, Serializable[] objs )
		throws Exception
	{
		// set up connection
		HttpURLConnection.setFollowRedirects(false);
		// The redirect setting above is static and so holds for every HttpURLConnection in this
		// JVM; a redirect then fails the call on its status.
		HttpURLConnection con = (HttpURLConnection)url.openConnection();

		con.setDoInput( true );
		con.setDoOutput( true );
		con.setUseCaches( false );
		con.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );

		// Read through the synchronized getter because keepSession may replace the array during
		// another call.
		String[] cookies = getConnectionCookies();
                if( cookies != null && cookies.length >= 1 )
                {
                    // All cookies go in one header, joined by "; ", e.g. {"a=1", "b=2"} sends
                    // "a=1; b=2".
                    StringBuffer cookiestr = new StringBuffer( cookies[0] );

                    for( int i=1; i<cookies.length; i++ )
                    {
                        logger.debug("Setting cookie: " + i);
                        cookiestr.append( "; " );
                        cookiestr.append( cookies[i] );
                    }

                    con.addRequestProperty( "Cookie", cookiestr.toString() );
                }

		// munge arrays
		if ( null == objs )
		{	objs = new Serializable[]{ new Integer(actionCode), arg };	}
		else
		{
			// The servlet gets one array: the action code, the argument, then the extra objects,
			// e.g. three objects become five entries.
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
		// The body has to be complete before the response code is read, because reading the code
		// sends the request.
		out.close();

		// read response
		if ( con.getResponseCode() != HttpURLConnection.HTTP_OK )
        {
            // Any status other than 200 fails the call before the body is read, and no session
            // cookie is kept.
            throw new Exception("Bad response code from the server: "
				+con.getResponseCode()+": "+con.getResponseMessage());
        }
		keepSession( con.getHeaderFields().get( "Set-Cookie" ) );

		return new ObjectInputStream( con.getInputStream() );
	}

	/**
	 * Keeps the session cookie the server set, so that the next calls reach
	 * the same http session and its server objects.
	 */
	private synchronized void keepSession( List setCookies )
	{
		// With no Set-Cookie header, the cookies and session id stay as they were.
		if ( null == setCookies )
		{	return;	}
		for ( int i = 0; i < setCookies.size(); i++ )
		{
			// Only the name=value part before the first ";" is kept, so attributes such as Path
			// are dropped.
			String cookie = ((String)setCookies.get(i)).split(";")[0].trim();
			if ( !cookie.startsWith("JSESSIONID=") )
			{	continue;	}
			// Old JSESSIONID entries are removed and the new one is added last, so one at most is
			// sent; other cookies keep their order.
			sessionId = cookie.substring("JSESSIONID=".length());
			List kept = new ArrayList();
			for ( int j = 0; null != connectionCookies && j < connectionCookies.length; j++ )
			{
				if ( !connectionCookies[j].trim().startsWith("JSESSIONID=") )
				{	kept.add( connectionCookies[j] );	}
			}
			kept.add( cookie );
			connectionCookies = (String[])kept.toArray( new String[0] );
		}
	}
}
