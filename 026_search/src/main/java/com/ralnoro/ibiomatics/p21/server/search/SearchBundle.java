/*
 * Resource bundle mapping message codes ul000 to ul010 to text patterns with numbered
 * placeholders. It is found under the name SearchBean builds in MESSAGE_BUNDLE, which resolves to
 * this class.
 */
package com.ralnoro.ibiomatics.p21.server.search;

public class SearchBundle extends java.util.ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Each row pairs a key with its pattern. getContents returns this array itself, not a copy.
	 */
	private Object[][] contents = {
		{ "ul000", "General Search Error: {0}" },
		{ "ul001", "Error processing {0} with {1} exception." },
		{ "ul002", "Unable to find the class: {0}." },
		{ "ul003", "Unable to instantiate the class: {0}." },
		{ "ul004", "Unable to access the class: {0}." },
		{ "ul005", "Error logining into p21 from: {0}." },
		{ "ul006", "Object \"{0}\" is locked when process updates from {1}." },
		{ "ul007", "Error using SAS application." },
		{ "ul008", "Error removing SAS application." },
		{ "ul009", "Error getting {0} metadata for \"{1}\" object from SAS application." },
		{ "ul010", "Error getting \"{0}\" object: {1}." },
		};
}
