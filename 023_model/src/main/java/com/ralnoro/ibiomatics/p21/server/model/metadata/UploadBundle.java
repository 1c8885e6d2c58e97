package com.ralnoro.ibiomatics.p21.server.model.metadata;

import java.util.ListResourceBundle;

/**
 * UploadBundle
 */
public class UploadBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys are looked up by MetadataUpdaterAction through MESSAGE_BUNDLE. Placeholders follow
	 * MessageFormat numbering, so argument arrays must supply {0}, {1} in this order; ul007 and
	 * ul008 take no arguments.
	 */
	private Object[][] contents = {
		// LOCALIZE THIS
		{"ul000", "General MetadataUpdater Error: {0}" /* error message */},

        // Communication error message starts: ul001
        {"ul001", "Error processing {0} with {1} exception." /*Parm 0: Method being processed Parm 1: Exception class*/},

        // Programming errors, fix to repair starts: ul002
        {"ul002", "Unable to find the class: {0}." /* name of class */},
        {"ul003", "Unable to instantiate the class: {0}." /* name of class */},
        {"ul004", "Unable to access the class: {0}." /* name of class */},

        // General warning error message starts: ul005
        {"ul005", "Error logining into p21 from: {0}." /* username */},
        {"ul006", "Object \"{0}\" is locked when process updates from {1}." /* object being locked, username */},
        {"ul007", "Error using SAS application." },
        {"ul008", "Error removing SAS application." },
        {"ul009", "Error getting {0} metadata for \"{1}\" object from SAS application." /* type of data not gotten from SAS application, path to file */},
        {"ul010", "Error getting \"{0}\" object: {1}." /* name of object being gotten, exception message */},
        {"ul011", "Cannot create temp file for user \"{0}\"." /* username */},
        {"ul012", "Error converting \"{0}\" for \"{1}\"." /* data-type of file converted, path to file */},

        // LOCALIZE END
	};

}
