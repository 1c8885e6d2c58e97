/*
 * Wraps a token string as a Serializable value whose equality and hash depend only on that string;
 * the remoted-interface name travels alongside but never affects equals or hashCode.
 */
package com.ralnoro.ibiomatics.framework.remote;

import java.io.Serializable;

public class Token implements Serializable
{
    private String tokenValue;
    private String remotedInterface;
	
    public Token(String tokenValue) {
		this.tokenValue = tokenValue;
    }

    public String toString() {
		return tokenValue;
    }

	public boolean equals(Object obj) {
		boolean ret = false;
		if ((obj instanceof Token) && (((Token)obj).toString().equals(tokenValue))) {
			ret = true;
		}
		return ret;
	}

	public int hashCode() {
		int result = 23;
		// Mixes in only tokenValue, matching equals, so equal tokens hash alike; a null tokenValue
		// throws NullPointerException.
		result = 37 * result + tokenValue.hashCode();
		return result;
	}

    public String getRemotedInterface() {
		return remotedInterface;
    }

    public void setRemotedInterface(String string) {
		remotedInterface = string;
    }

}
