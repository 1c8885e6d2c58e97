/*
 * Builds SSL sockets for commons-httpclient from one TLS context, which is created on first use
 * and then reused by every createSocket overload. The overload that takes HttpConnectionParams
 * applies the connection timeout itself, by binding and then connecting an unconnected socket. The
 * other overloads hand the call straight to the context's socket factory.
 */
package com.ralnoro.ibiomatics.framework.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * SSL sockets that accept the server's certificate without checking it; used
 * only after the user agreed to go on with an unregistered certificate.
 */
public class EasySSLProtocolSocketFactory implements SecureProtocolSocketFactory {
	private SSLContext sslcontext = null;

	/**
	 * Synchronized so that concurrent first calls create and initialize only one context; later
	 * calls return the cached one.
	 */
	private synchronized SSLContext getSSLContext() throws IOException {
		if (sslcontext == null) {
			try {
				sslcontext = SSLContext.getInstance("TLS");
				sslcontext.init(null, new TrustManager[] { new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}
					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}
					public X509Certificate[] getAcceptedIssuers() {
						return new X509Certificate[0];
					}
				} }, null);
			} catch (Exception ex) {
				// Any failure of getInstance or init becomes an IOException, which every
				// createSocket overload declares.
				throw new IOException("Cannot set up SSL: " + ex);
			}
		}
		return sslcontext;
	}

	public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException {
		int timeout = params.getConnectionTimeout();
		// A timeout of 0 sets no limit, so the plain four-argument overload is used instead.
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		SocketFactory factory = getSSLContext().getSocketFactory();
		Socket socket = factory.createSocket();
		// Binding first keeps the requested local address and port, as the four-argument path also
		// does; connect then waits at most timeout milliseconds.
		socket.bind(new InetSocketAddress(localAddress, localPort));
		socket.connect(new InetSocketAddress(host, port), timeout);
		return socket;
	}

	public Socket createSocket(String host, int port) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(host, port);
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
