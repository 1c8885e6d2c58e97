/*
 * Turns a selected input file into an allocated working copy for a SAS step. getMacroValue
 * resolves the chosen file through the process's base-path rules and asks SASMan for a locally
 * cached copy. It then copies or converts that copy into the working folder and allocates it, so
 * macroValue holds the allocation result. currentFile, actualFile, cachedLocation and
 * serverLocation are shared by all methods. getLogItem alternates between input and output log
 * entries through contentsType, and cleanUp deletes the working copy. Subclasses change behaviour
 * by overriding setDefaultFileType, getValidFileTypes and allocate.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/** 
 *  This parameter type represents an input file parameter.
 */
public class ParmInfile extends ParameterAdapter {

	private final String CLASS_NAME = getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * Extension used for the working copy; getMacroValue may replace it with the selected file's
	 * own extension unless forceConversion is set.
	 */
	protected String defaultFileType = "TXT";
	protected String[] fileTypeList = null;

	/**
	 * serverLocation is the working-folder copy that cleanUp deletes; cachedLocation is SASMan's
	 * local cached copy, which is left in place.
	 */
	protected String serverLocation = null;
	protected String cachedLocation = null;

	/**
	 * currentFile is the user's or default selection; actualFile is the FileInfo SASMan reported,
	 * and getFileHash prefers it when present.
	 */
	protected FileInfo currentFile = null;
	protected FileInfo actualFile = null;


	protected LogItem preSubmitLogItem = null;
	/**
	 * Switched between "inputfiles" and "outputfiles" by getLogItem so that successive calls
	 * report the input and then the written file.
	 */
	protected String contentsType = "inputfiles";



	protected boolean writeFile = false;

	/**
	 * When true, a selected file whose extension differs from defaultFileType is converted through
	 * SASMan instead of keeping its own type.
	 */
	protected boolean forceConversion = false;



	protected void initializeField() {
		logger.debug(">> ParmInfile: initializeField: fieldCleared="+fieldCleared);

		super.initializeField();

		// Must precede getValidFileTypes, whose base version builds its list from defaultFileType.
		setDefaultFileType();

		fieldHash.put("TYPE","FILE");
		fieldHash.put("FILETYPES",getValidFileTypes());

		defType = (String)fieldHash.get("TYPE");

		actualFile = null;

		String write = (String)parmMetadata.get("writefile");
		if ( write != null && write.equalsIgnoreCase("Y") ) {
			writeFile = true;
		}

		if ( fieldCleared ) {
			actualFile = null;
			currentFile = null;
			serverLocation = null;
			cachedLocation = null;

		} else {
			// The "<unset>" marker makes getMacroValue treat the value as not yet computed, the
			// same as null.
			macroValue = "<unset>";
			fieldHash.put("MACROVALUE", macroValue);

			Hashtable def = (Hashtable)parmMetadata.get("default");
			if ( def != null ) {
				currentFile = (FileInfo)def.get("file");
			}

			if ( currentFile != null )
                fieldHash.put("INITIAL",currentFile);

		}

		logger.debug("<< ParmInfile: initializeField");

		return;
	}


	/**
	 * Stores the dialog's RESULT as currentFile and only checks that it resolves; macroValue is
	 * left for getMacroValue to build. A message is returned only for required parameters.
	 */
	protected String updateMacroValue(Hashtable hash) {
		logger.debug(">> ParmInfile: updateMacroValue");

        String msg = "No file has been selected.";

		currentFile = (FileInfo)hash.get("RESULT");

		if ( currentFile != null ) {
			// resolve the file of record with any file disambiguation
			// rules already established
			FileInfo resFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
			if ( resFile != null ) {
				msg = null;
			} else {
				msg = "Unable to resolve relative path";
				currentFile = null;
			}
		}

		if ( msg != null ) {
			actualFile = null;
		}

		logger.debug("<< ParmInfile: updateMacroValue: "+msg+"\t"+macroValue);

		return isRequired() ? msg : null;
	}



	public String getMacroValue( String workingFolder ) {

		logger.debug(">> ParmInfile: getMacroValue: "+parmID+"\t"+parmType+"\t"+workingFolder);

		// A cleared field never yields a value, even if a file was selected earlier.
		if ( fieldCleared ) return null;


		if ( macroValue == null || macroValue.equals("<unset>") ) {


			// Reloads currentFile from the metadata default when nothing has been selected yet.
			if ( currentFile == null ) {
				initializeField();
			}

			if ( currentFile != null ) {
				try {
					// see if forcing a conversion
					String extension = currentFile.getExtension();



					if ( extension != null ) {
						// With extension "csv", defaultFileType "TXT" and forceConversion false,
						// defaultFileType becomes "csv", so the copy keeps its own type. With
						// forceConversion true, the default type is kept and conversion is
						// attempted below.
						if ( defaultFileType == null || (!forceConversion && !extension.equalsIgnoreCase(defaultFileType)) ) {
							defaultFileType = extension;
						}
					}

					// resolve the file of record with any file disambiguation
					// rules already established
					FileInfo resFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
					if ( resFile != null ) {

						// must check with SASMan for existence of file
						// but only get local cached copy, if available
						CodedMessageReturnValue ret = SASMan.getCachedFile(resFile, false, null);
						// Return values are positional: index 0 is the cached path (null if SASMan
						// has no copy), index 1 the FileInfo it found.
						cachedLocation = (String)((Serializable[])ret.getReturnValues())[0];
						actualFile = (FileInfo)((Serializable[])ret.getReturnValues())[1];

						preSubmitLogItem = new LogItem(parmID, cachedLocation, parmLabel, "FILE", resFile);
						if ( ret.getCodedMessages() != null ) {
							preSubmitLogItem.setMessages(ret.getCodedMessages());
						}
						preSubmitLogItem.setReceivedFileInfo(actualFile);

						if ( cachedLocation != null ) {

							// set to false when SASMan has already converted the file
							boolean copy = true;

							// copy file to working folder and allocate with sasman
							// to refer to name in working location
							serverLocation = workingFolder+File.separator+parmID.toLowerCase()+"."+defaultFileType.toLowerCase();
							File servFile = new File(serverLocation);

							// see if SASMan can convert file, if requested
							if ( forceConversion && extension != null && defaultFileType != null &&
								 !extension.equalsIgnoreCase(defaultFileType) ) {
								// file was force converted to a new type
								try {
									// True means SASMan wrote the converted file at
									// serverLocation; false or an exception falls back to a plain
									// copy.
									if ( SASMan.getFileAsType(extension, cachedLocation, defaultFileType, serverLocation) ) {
										copy = false;
									}
								} catch ( Exception ex ) {
									copy = true;
								}
							}

							if ( copy ) {
								FileUtils.copyFile(new File(cachedLocation), servFile);
							}

							// Allocation only happens when the working copy really exists;
							// otherwise the value stays null.
							if ( servFile.exists() ) {
								// allocate in the working directory where autoexec
								// is located and step code will be submitted
								allocate(serverLocation);
							} else {
								macroValue = null;
							}
						} else {
							macroValue = null;
						}

						// Without an allocated file there is nothing to write, so getLogItem will
						// not report an output file.
						if ( macroValue == null ) {
							// no file
							writeFile = false;
						}
					}

				} catch ( Exception ex ) {
                    logger.error("Exception getting file from SASMan", ex);
                    macroValue = null;
					if ( writeFile ) {
						// didn't allocate
						writeFile = false;
					}
				}
			}
		}

		logger.debug("<< ParmInfile: getMacroValue: "+macroValue);

		return macroValue;
	}


	/** Returns the LogItem for this parameterInterface.
	 */
	public LogItem getLogItem() {
		logger.debug(">> ParmInfile: getLogItem: "+parmID);
		LogItem log=null;

		if ( fieldCleared ) return null;

		// The first call returns the pre-submit item built in getMacroValue. If writeFile is set,
		// the next call returns the written file and flips contentsType back.
		if ( contentsType.equals("inputfiles") ) {

			log = preSubmitLogItem;

			if ( writeFile ) {
				contentsType = "outputfiles";
			}

		} else {
			// if contentstype == 'outputfiles', return the target file set
			if ( writeFile ) {
				if ( currentFile != null && serverLocation != null ) {
					FileInfo resFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
					if ( resFile != null ) {
						log = new LogItem(parmID, serverLocation, parmLabel, "FILE", resFile);

						// see if file exists
						File loc = new File(serverLocation);
						// A missing working file gets a coded warning instead of a cached
						// location.
						if ( !loc.exists() ) {
							log.setMessage(new CodedMessage(49,CodedMessage.WARNING_MESSAGE,parmID));
						} else {
							log.setCachedLocation(cachedLocation);
						}

					}
				}
				contentsType = "inputfiles";
			}
		}


		if ( log != null ) {
			log.setDependencies(parmID, dependencyList);
			log.setAutoLaunch(autoLaunch);
		}

		logger.debug("<< ParmInfile: getLogItem: "+log);
		return log;
	}


	public String getContentsType() {
		return contentsType;
	}


	public String parseText(String parmText ) {
		logger.debug(">> ParmInfile: parseText: "+parmText);

		// The label is the fallback when the text is empty, no file is known, or formatting
		// throws.
		String newText = getLabel();
		if ( parmText != null && parmText.length() > 0 &&
		     getFileHash() != null ) {
			try {
				newText = pacmanServer.selectorServer.parseFileHashForDisplay( getFileHash(), parmText );
			} catch ( Exception ex ) {
			}
		}

		logger.debug("<< ParmInfile: parseText: "+newText);

		return newText;
	}


	public FileInfo getFileHash() {
		if ( fieldCleared ) return null;

		return (actualFile != null ? actualFile : currentFile);
	}



	/**
	 * Writes the current file into the element's "default" child. When updateThis is set, it also
	 * stores a FileInfo built from currentFile in parmMetadata and drops fieldHash so the field is
	 * rebuilt.
	 */
	public void updateDefaults(Element e, boolean updateThis) {
		logger.debug(">> ParmInfile: updateDefaults: "+parmID+"\t"+updateThis+"\t"+currentSetting);

		e.removeChild("default");
		if ( getFileHash() != null ) {
			Element d = new Element("default");
			d.addContent(FileInfoUtils.fileInfoToElement(getFileHash()));
			e.addContent(d);
		}

		if ( updateThis ) {
			if ( currentFile == null ) {
				actualFile = null;
				parmMetadata.remove("default");
			} else {
				Hashtable d = new Hashtable();
				d.put("file", new FileInfo(currentFile));
				parmMetadata.put("default", d);
			}
		}

		// rebuild the field info if needed
		if ( updateThis ) {
			fieldHash = null;
		}
		logger.debug("<< ParmInfile: updateDefaults");
		return;
	}



	protected String[] getValidFileTypes() {
		// The list is built once, so later changes to defaultFileType do not alter it.
		if ( fileTypeList == null ) {
			fileTypeList = new String[1];
			fileTypeList[0] = defaultFileType;
		}
		return fileTypeList;
	}


	protected void setDefaultFileType() {
		defaultFileType = (String)parmMetadata.get("filetype");
		if ( defaultFileType == null ) {
			defaultFileType = "TXT";
		}
		return;
	}


	/**
	 * Allocates the copy at serverLocation; the SASMan result becomes macroValue, or null when
	 * allocation throws.
	 */
	protected void allocate(String path) {
		try {
			macroValue = SASMan.allocateFile(serverLocation);
		} catch ( Exception ex ) {
			logger.error("Exception allocating file: "+ex);
			macroValue = null;
		}
	}



	public String getFileDomain() {
		logger.debug(">> ParmInfile: getFileDomain: "+parmID);
		String domain = null;

		FileInfo f = getFileHash();
		if ( f != null ) {
			domain = f.getSystem();
		}

		logger.debug("<< ParmInfile: getFileDomain: "+domain);

		return domain;
	}


	public boolean hasValidValue() {
		logger.debug(">> ParmInfile: hasValidValue: "+parmID);

		// A null fieldHash, as after updateDefaults, forces initializeField so the default file is
		// loaded before the check.
		if ( fieldHash == null ) {
			initializeField();
		}

		boolean ret = (currentFile != null ? true : false);

		logger.debug("<< ParmInfile: hasValidValue: "+ret+", macroValue = "+currentFile);

		return ret;
	}


	public boolean hasUnresolvedRelativePath() {
		logger.debug(">> ParmInfile: hasUnresolvedRelativePath: "+parmID);

		// Only a selected file that cannot be resolved against the base-path rules counts as
		// unresolved.
		if ( hasValidValue() ) {
			// resolve the file of record with any file disambiguation
			// rules already established
			FileInfo resFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
			if ( resFile == null ) {
				return true;
			}
		}

		logger.debug("<< ParmInfile: hasUnresolvedRelativePath");

		return false;
	}

	
	public boolean isSpecificVersion() {
		if ( actualFile != null && actualFile.isVersioned() ) {
			// A version starting with "*" counts as not specific.
			if ( actualFile.getVersion() != null && !actualFile.getVersion().startsWith("*") ) {
				return true;
			}
		}
		return false;
	}

	
	public String[][] getParmfileText() {
		String[][] parmListArrayForFileInfo;
		if ( !isObfuscated && currentFile != null && !fieldCleared ) {
			// resolve the file of record with any file disambiguation
			// rules already established
			parmListArrayForFileInfo = sasProc.getParmListArrayForFileInfo("file", new String[] { parentProc, parmID, parmLabel, parmType }, sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile),
					writeFile ? "Y" : "");
		} else {
			parmListArrayForFileInfo = new String[][] { { parentProc, parmID, parmLabel, parmType, "value",
					isObfuscated ? "<obfuscated>" : "<unset>", "" } };
		}
		return parmListArrayForFileInfo;
	}

	
	public void cleanUp() {
		logger.debug(">> ParmInfile: cleanUp: "+parmID);

		// delete any temporary files
		if ( serverLocation != null ) {
			try {
				// just get a reference to the original file on the
				// server, don't delete the original server file
				File sFile = new File(serverLocation);
				if ( sFile.exists() ) {
					sFile.delete();
				}
			} catch ( Exception ex ) {
				logger.debug("Exception deleting server file: "+ex);
			}
		}

		logger.debug("<< ParmInfile: cleanUp");
	}


}
