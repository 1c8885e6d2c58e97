package com.ralnoro.ibiomatics.framework.remote;

import java.io.Serializable;

public class Token implements Serializable {
	private String str   = null;
	private String remotedInterface = null;

	public Token() {
	}
	public Token(String str) {
		this.str = str;
	}
	public String toString() {
		return str;
	}
	/**
	 * Equality depends only on str; remotedInterface is ignored, so tokens for different
	 * interfaces with the same str are equal.
	 */
	public boolean equals(Object obj) {
		boolean ret = false;
		if ( obj instanceof Token &&
		     ((Token)obj).toString().equals(str) )
		{
			ret = true;
		}
		return ret;
	}
	/**
	 * Consistent with equals, since only str is hashed: 37 * 23 = 851 plus str.hashCode(). A null
	 * str throws NullPointerException.
	 */
	public int hashCode() {
    	int result = 23;
    	result = 37 * result + str.hashCode();
    	return result;
 	}

	/**
	 * Returns the remotedInterface.
	 * @return String
	 */
	public String getRemotedInterface() {
		return remotedInterface;
	}

	/**
	 * Sets the remotedInterface.
	 * @param string The remotedInterface to set
	 */
	public void setRemotedInterface(String string) {
		remotedInterface = string;
	}

	/**
	 * Returns the str.
	 * @return String
	 */
	public String getStr() {
		return str;
	}

	/**
	 * Sets the str.
	 * @param string The str to set
	 */
	public void setStr(String string) {
		str = string;
	}

}
