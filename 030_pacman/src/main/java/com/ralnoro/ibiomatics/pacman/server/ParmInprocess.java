package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/** 
 *  This parameter type allows pre-processing the SAS code
 *  associated with a selected client-server file before an analysis job
 *  is submitted.  An example is the %include statement in standard
 *  SAS procedure PARENT.SAS code files, which can be substituted with
 *  pre-processed code from a template so that the template code is
 *  submitted as the PARENT step.  
 */
public class ParmInprocess extends ParmInfile {

	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);


	protected String inProcessID = null;

	protected FileInfo resolvedFile = null;

	protected void initializeField() {
		logger.debug(">> ParmInprocess: initializeField");

		super.initializeField();
		// This is set again after super.initializeField, which may have replaced the type with the
		// "filetype" metadata.
		defaultFileType = "SAS";
		writeFile = false;

		logger.debug("<< ParmInprocess: initializeField");
	}


	/**
	 * The field table and macro values are always null, so this parm never supplies a macro value
	 * of its own.
	 */
	public Hashtable getField() {
		return null;
	}


	public String getMacroValue() {
		return null;
	}


	public String getMacroValue( String bundlePath ) {
		return null;
	}


	public void initializeData(Element elem, SASProcess proc) {
		logger.debug(">> ParmInprocess: initializeData (from Element)");

		super.initializeData(elem, proc);

		// Pre-processing starts as soon as the data is loaded, using the default file if none is
		// selected.
		startInputProcess();

		logger.debug("<< ParmInprocess: initializeData");

		return;
	}



	protected String updateMacroValue( Hashtable hash ) {

		logger.debug(">> ParmInprocess: updateMacroValue");

		String msg = super.updateMacroValue(hash);
		// A successful new selection stops any running process before a new one is started for the
		// new file.
		if ( msg == null ) {
			try {
				if ( inProcessID != null ) {
					pacmanServer.stopProcess(inProcessID);
					inProcessID = null;
				}

				startInputProcess();
			} catch ( Exception ex ) {
			}
		}

		logger.debug("<< ParmInprocess: updateMacroValue: "+msg+"\t"+macroValue);

		return msg;
	}



	/** Returns the LogItem for this parameter.
	 */
	public LogItem getLogItem() {
		logger.debug(">> ParmInfile: getLogItem: "+parmID);
		// This always returns a new input item and never switches to output files the way the
		// superclass does.
		LogItem log = new LogItem(parmID, cachedLocation, parmLabel, "FILE", actualFile);

		logger.debug("<< ParmInfile: getLogItem: "+log);
		return log;
	}


	public Hashtable setField(Hashtable hash) {
		logger.debug(">> ParmInprocess: setField");

		Hashtable h = super.setField(hash);

		if ( inProcessID != null ) {
			h.put("PROCESSID", inProcessID);
		}

		logger.debug("<< ParmInprocess: setField: "+inProcessID);

		return h;

	}


	protected String getProcessID() {
		return inProcessID;
	}


	// Start input pre-processing for the current or default file, if any,
	// and launch it as an input process on the server.
	private void startInputProcess() {
		logger.debug(">> ParmInprocess: startInputProcess");

		// No process is started when this process is itself an input process or when one is
		// already running.
		if ( !sasProc.isInputProcess() && inProcessID == null ) {

			if ( currentFile == null ) {

				Hashtable def = (Hashtable)parmMetadata.get("default");
				if ( def != null ) {
					currentFile = (FileInfo)def.get("file");
				}

			}

			if ( currentFile == null ) {
				// no file selected
				actualFile = null;
				cachedLocation = null;
				resolvedFile = null;
			} else {

				FileInfo resFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
				// The file is fetched again only when the resolved file has changed. An unchanged
				// file reuses the earlier cached location.
				if ( resFile != null && (resolvedFile == null || !resFile.equals(resolvedFile)) ) {
				
					resolvedFile = resFile;
					
					try {
						if ( resFile != null ) {
							CodedMessageReturnValue ret = SASMan.getCachedFile(resFile, false, null);
							Serializable[] retValues = (Serializable[]) ret.getReturnValues();
							cachedLocation = (String)retValues[0];
							actualFile = (FileInfo)retValues[1];
						}
					} catch ( Exception ex ) {
						logger.error("Exception in startInputProcess", ex);
						// indicate an error
						currentFile = null;
						cachedLocation = null;
						actualFile = null;
					}

				}
				
				// Even after a failed fetch, resolvedFile stays set, so a start is still attempted
				// with it.
				if ( resolvedFile != null ) {
	
					try {
						
						CodedMessageReturnValue ret = pacmanServer.startProcess(resolvedFile, true);
						// The process ID is read from index 0 of the return values.
						inProcessID = (String)((Serializable[])ret.getReturnValues())[0];
						
					} catch ( Exception ex ) {
						// set in-process id to null since 
						// process didn't start
						inProcessID = null;
					}
				}
			}
		}

		logger.debug("<< ParmInprocess: startInputProcess");

		return;
	}

	
	/** Method override.  Returns a header to accompany the substituted SAS code.
	 *  In addition to a title, the source file path is displayed in the header.
	 */
	@Override
	public String getHeader() {
		logger.debug(">> ParmInprocess: getHeader");
		
		StringBuffer h = new StringBuffer();
		h.append("\n/*  Substitute %INCLUDE statement with source code for parameter "+parmID+".");
		
		// add the source file path to the header
		try {
			FileInfo f = getFileHash();
			if ( f != null ) {
				String fileText = pacmanServer.selectorServer.parseFileHashForDisplay(f, SASMan.getFileDisplayText());
				if ( fileText != null ) {
					h.append("\n    Default file: "+fileText);
				}
			}
		} catch ( Exception ex ) {
		}
		
		// This closes the comment opened above, so the header stays a valid SAS comment even when
		// the path lookup fails.
		h.append("  */\n\n");
		
		logger.debug("<< ParmInprocess: getHeader");

    	return h.toString(); 
	}


	/** Method override.  Always returns false for parms
	 *  with parmType=InProcess.
	 */
	public boolean isEnabled() {
		logger.debug(">> ParmInprocess: isEnabled: "+parmType);

		logger.debug("<< ParmInprocess: isEnabled");

		return(false);
	}


	/** Method override.  Returns false since the parameter is not
	 *  intended to display a UI dialog during mapping.
	 */
	public boolean supportsUI() {
		logger.debug(">> ParmInprocess: supportsUI: "+parmType);

		logger.debug("<< ParmInprocess: supportsUI: false");

		return false;
	}


	/** Method override.  Returns the only valid file type for 
	 *  the in process file type, which is SAS code.
	 */
	@Override
	protected String[] getValidFileTypes() {
		String[] ftypes = new String[] {"SAS"};
		return ftypes;
	}



	/** Method override.  Returns the default file type, which
	 *  is SAS code.
	 */
	@Override
	protected void setDefaultFileType() {
		defaultFileType = "SAS";
	}


}
