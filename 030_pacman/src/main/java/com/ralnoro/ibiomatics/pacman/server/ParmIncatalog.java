package com.ralnoro.ibiomatics.pacman.server;

import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This class represents a parameter that will have a SAS Catalog file
 *  as its value.
 *
 */
public class ParmIncatalog extends ParmInfile {

	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);


	/** Method override.  Gets the file types that are valid for this parameter.
	 */
	@Override
	protected String[] getValidFileTypes() {
		String[] ftypes;
		Hashtable ft = (Hashtable)defs.get("filetypes");
		// Each key of the "filetypes" table is one valid type. Only the keys are used, so their
		// order follows Hashtable iteration.
		if ( ft != null && ft.size() >= 1 ) {
			ftypes = new String[ft.size()];
			int index = 0;
			Iterator<String> iter = ft.keySet().iterator();
			while ( iter.hasNext() ) {
				String type = iter.next();
				ftypes[index++] = type;
			}
		} else {
			// fallback when no filetypes are defined
			ftypes = new String[] {"SAS7BCAT"};
		}
		return ftypes;
	}


	/** Method override.  If the parameter has a default filetype,
	 *  that is used.  Otherwise, it is set to SAS7BCAT.  This
	 *  also sets forceConversion to true.
	 */
	@Override
	protected void setDefaultFileType() {
		// Conversion is forced, so getMacroValue asks SASMan to convert any selected file whose
		// extension differs from this type.
		defaultFileType = (String)parmMetadata.get("filetype");
		if ( defaultFileType == null ) {
			defaultFileType = "SAS7BCAT";
		}
		forceConversion = true;
	}


	/** Method override.  Requests SASMan to allocate a catalog file.
	 */
	@Override
	protected void allocate(String path) {
		try {
			// This allocates serverLocation, not the path argument. Callers set serverLocation
			// before calling.
			macroValue = SASMan.allocateDataset(serverLocation);
		} catch ( Exception ex ) {
			logger.error("Exception allocating file: "+ex);
			macroValue = null;
		}
	}

}
