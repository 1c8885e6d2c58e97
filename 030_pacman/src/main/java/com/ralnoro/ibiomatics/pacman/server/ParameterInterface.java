package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;

import java.util.Hashtable;

import org.jdom.Element;

/**
 * Parameter interface.
 */
public interface ParameterInterface {

	// Methods
	/**
	 * Set a reference to the parent PaCMan process.
	 *
	 * @param	proc		A PaCMan process (SASProcess).
	 */
	void setProcess(SASProcess proc);


	/**
	 * Initialize this parameter for the specified PaCMan process.
	 *
	 * @param	type		Parameter type name.
	 * @param	server		A PaCMan server.
	 * @param	user		User ID.
	 * @param	sessionMgr	SAS session manager.
	 * @param	defs		Hashtable of the parameter type's default attributes.
	 */
	void initialize(String type, PaCManServer server, String user, SASSessionManagerInterface2 sessionMgr, Hashtable defs);


	/**
	 * Initialize this parameter.
	 *
	 * @param	lstNode		Root parameters node in control file.
	 * @param	curProc		Current SASProcess.
	 */
	void initializeData(Element lstNode, SASProcess curProc);



	/**
	 * Initialize this parameter.
	 *
	 * @param	h		Parameter info.
	 * @param	p		SASProcess object.
	 */
	Element initializeFromHashtable(Hashtable h, SASProcess p);



	/**
	 * Get the parameter ID used to generate macros.
	 *
	 * @return	String String of parameter ID.
	 */
	String getID();


	/**
	 * Get the parameter type name.
	 *
	 * @return	typeName String to identify this parameter type.
	 */
	String getTypeName();


	/**
	 * Get the parameter description.
	 *
	 * @return	String Specific parameter description.
	 */
	String getDescription();
	/**
	 * Sets the text returned by getDescription().
	 */
	void setDescription(String str);



	/**
	 * Get the parent process of this parameter.
	 *
	 * @return	String		Parent process.
	 */
	String getParentProc();


	/**
	 * Determines if this parameter interacts with a CDV.
	 * <p>
	 * Each subclass will implement this method based on the design of the parameter.
	 *
	 * @return	boolean		true if this parameter uses a CDV, false otherwise.
	 */
	boolean useCDV();


	/**
	 * Get the parameter def type
	 * @return String defType
	 */
	String getDefType();


	/**
	 * Get the parameter link ID (used with parms of type FILE_DYNAMIC).
	 * @return String	linkID
	 */
	String getLinkID();


	/**
	 * Get parameter label.
	 * @return String label
	 */
	String getLabel();


	/**
	 * Get default label = (id : desc).
	 * @return String Default label.
	 */
	String getDefaultLabel();


	/**
	 * Get the header information for the parameter.
	 * @return String	The parameter header information.
	 */
	String getHeader();


	/**
	 * Get the macro value (result) to display in the
	 * parameter viewer dialog.
	 * @return	String	The parameter macro value (result) for the viewer display.
	 */
	String getValueForViewerDisplay();


	/**
	 * Get file hash, if any.
	 * @return FileInfo	File hash for this parameter.
	 */
	FileInfo getFileHash();


	/**
	 * Determine if UI is supported.
	 * @return	boolean	True if UI is supported, false otherwise.
	 */
	boolean supportsUI();


	/**
	 * Determine if parameter is required.
	 * @return	boolean	True if required, false otherwise.
	 */
	boolean isRequired();


	/**
	 * Determine if parameter is obfuscated.
	 * @return	boolean	True if obfuscated, false otherwise.
	 */
	boolean isObfuscated();


	/**
	 * Determine if parameter is enabled.
	 * @return	boolean	True if enabled, false otherwise.
	 */
	boolean isEnabled();


	/**
	 * Determine if parameter is protected from being modified by the user.
	 * @return	boolean	True if protected, false otherwise.
	 */
	boolean isProtected();


	/**
	 * Determine if parameter is enabled.
	 * @return	boolean	True if enabled, false otherwise.
	 */
	boolean getEnabled();


	/**
	 * Determine if parameter has enabled child
	 * @return	boolean	True if enabled, false otherwise.
	 */
	boolean hasEnabledChild();


	/**
	 * Set if parameter has enabled child
	 */
	void setHasEnabledChild(boolean hasEnabledChild);


	/**
	 * Determine if parameter is advanced.
	 * @return	boolean	True if advanced, false otherwise.
	 */
	boolean isAdvanced();


	/**
	 * Determine if parameter autolaunch is enabled.
	 * @return	boolean	True if autolaunch is enabled, false otherwise.
	 */
	boolean autolaunchEnabled();


	/**
	 * Get parameter dependencies.
	 *
	 * @return	String[] Parameter dependency array.
	 */
	String[] getDependencies();


	/**
	 * Determine if parameter requires DE
	 * @return	boolean	True if parameter requires DE, false otherwise.
	 */
	boolean requiresDE();


	/**
	 * Set if parameter requires DE
	 */
	void setRequiresDE(boolean requiresDE);

	/**
	 * Get the resolution string.
	 * The parameter resolution contains a variable that is resolved at
	 * runtime.  Resolution for each parameter type is set during initialization.
	 *
	 * @return	Returns resolution (String) to be used in the parameter's macro value.
	 */
	String getResolution();

	/**
	 * Get the defaults for this parameter.
	 * @return	Hashtable	Parameter defaults.
	 */
	Hashtable getDefaults();


	/**
	 * Update the local defaults.
	 * base on the current control values. This currently applies to:
	 *
	 * (1) the disposition in configuration files,
	 * (2) the initial result value in configuration files
	 *
	 * @param	n		JDOM Element matching this parameter.
	 * @param	updateThis	Boolean determines if this parameter's saved metadata
	 *				is updated as well.
	 */
	void updateDefaults(Element n, boolean updateThis);

	/**
	 * Get the type-specific settings for this parameter.
	 * @return	Hashtable	settings Parameter settings.
	 */
	Hashtable getSettings();


	/**
	 * Clear previously-set parameter settings.
	 */
	void clearSettings();


	/**
	 * Get metadata for this parameter.  Metadata includes the
	 * settings contained in the initial control file parser,
	 * as well as those retrieved from the server.
	 *
	 * @return	Hashtable	metadata.
	 */
	Hashtable getMetadata();


	/**
	 * Get initial value of parameter.
	 * @return Hashtable	Hashtable value for parameter.
	 */
	Hashtable getInitialField();


	/**
	 * Get value of parameter.
	 * @return Hashtable	Hashtable value for parameter.
	 */
	Hashtable getField();


	/**
	 * Update parameter using Hashtable.
	 * @param	h	Hashtable of parameter info.
	 * @return	Returns Hashtable containing key/value pairs
	 * 			representing the updated field contents of the
	 * 			requested parameter(s).  If no fields were successfully
	 * 			updated, main entry in the Hashtable has a
	 * 			key of null and value with an error message or code.
	 * 			(errors are localized unless the message starts with a number.)
	 */
	Hashtable setField(Hashtable h);


	/**
	 * Get macroValue for parameter.
	 * @return	String	String value for parameter.
	 */
	String getMacroValue();


	/**
	 * Get the resolved macro value of this parameter,
	 * based on CDV info
	 *
	 * @param	workingFolder	Working folder of the run.
	 * @return	String		macroValue for parameter.
	 */
	String getMacroValue(String workingFolder);


	/**
	 * Get resolved value of parameter.
	 *
	 * @return	String		String resolved form of parameter result.
	 */
	String getResolvedValue();


	/**
	 * Get resolved value of parameter.
	 *
	 * @param	workingFolder	Working folder of the run.
	 * @return	String		String resolved form of parameter result.
	 */
	String getResolvedValue(String workingFolder);


	/**
	 * Get the update LogItem object resulting from
	 * setting the parameter's value.  Sets the
	 * LogItem values during initialization, initilizes
	 * the LogItem's parameter values.
	 *
	 * @return	LogItem		LogItem representing update settings.
	 */
	LogItem getLogItem();


	/**
	 * Get the contents type of the parameter (file, folder,
	 * dataset).  This is typically the <code>deftype</code>
	 * of the parameter without the "FILE_" prefix (if the
	 * type is a file).
	 *
	 * @return	String		Contents type of parameter.
	 */
	String getContentsType();


	/**
	 * Get parameter text for inclusion in a config file.
	 *
	 * @return	Array of Strings
	 */
	String [][] getParmfileText();

	/**
	 * Parse a string for parameter macro references.
	 *
	 * @param	str		Input string.
	 * @return	String	String containing resolved form of any macro references.
	 */
	String parseText(String str);


	/**
	 * Determines if the parameter has a valid (usable) value.
	 * @return	boolean	True if the parameter is valid, false otherwise.
	 */
	boolean hasValidValue();


	/**
	 * Determine if a specified parameter has a resolved
	 * relative path. A parameter is considered
	 * to have a resolved path if the path contains
	 * the host alias. If the path does not begin
	 * with the host alias, the path must have a parent folder parameter
	 * with the host alias defined.
	 *
	 * @return	boolean	True if path is resolved, false otherwise.
	 */
	boolean hasUnresolvedRelativePath();

	/**
	 * Returns true if there was a specific version associated with this parameter
	 */
	boolean isSpecificVersion();

	/**
	 * Get parameter's file domain name, or null if not a file domain parameter.
	 */
	String getFileDomain();


	/**
	 * Clean up (garbage-collect) parameter resources.
	 */
	void cleanUp();

}
