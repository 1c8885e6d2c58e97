/*
 * Loads, edits, saves and runs one SAS process: its source code, its parameter definitions taken
 * from a process XML element, its autocall catalogs and its log checks. initialize reads a process
 * file, then initializeParameters and initializeAutocall fill three shared maps: parmIndex (order
 * to id), parmInterfaces (id to ParameterInterface) and parmLinks (child id to parent id). Nearly
 * every other method walks these maps in order. When an INPROCESS parameter is present,
 * getSubProcess builds a second process with the input-process sources spliced in, and the field,
 * settings, check and run methods forward to it through subProcessID. runTask saves the process,
 * submits %let assignments plus the wrapped source, and gathers the log, listing and file outputs
 * into a TaskLog.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.PaCManFileUtils;
import com.ralnoro.ibiomatics.utils.SASutils;
import com.ralnoro.ibiomatics.utils.XMLClientUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;

/**
 *<p>
 *Contains the parameters and settings for running a generic SAS process.  It contains the parsed source code, the settings for running the code, and the methods to create and execute the code.
 *</p>
 */

public class SASProcess{

	private final String CLASS_NAME = this.getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * Required. The constructor throws if it is null. It supplies the session id, the encoding,
	 * temporary paths and code submission.
	 */
	private SASSessionManagerInterface2 sassessionManager = null;
	private PaCManServer pacmanServer = null;

	private String procDescription = null;
	public Element procElement = null;
	private Element parmsElement = null;
	private String sourceCode = null;
	private FileInfo sourceFile = null;
	/**
	 * Cached parse of sourceCode, built lazily by startSourceInfo. Every place that replaces
	 * sourceCode sets it back to null so the next use parses again.
	 */
	private SourceInfo sourceInfo = null;

	private FileInfo selectedFileInfo = null;
	/**
	 * A source of SERVERTEMP here means the process has no saved home. The constructor then keeps
	 * the default task label, and runTask embeds the saved content in its AppItem.
	 */
	private FileInfo requestFileInfo = null;
	/**
	 * Returned by getFileLocation and written to the parameter file. resetProcessFileInfo keeps it
	 * equal to requestFileInfo.
	 */
	private FileInfo resolveFileInfo = null;

	/**
	 * Starts as the file name passed to initialize. runTask overwrites it with the temporary path
	 * returned by save().
	 */
	private String processServerLocation = null;

	/**
	 * Null means getLogChecks hands out clones of the server's default checks instead.
	 */
	private LogCheck[] processLogChecks = null;

	/**
	 * Set by initialize. When true, getParameters leaves out the PARMFILE, PGMFILE, LOGFILE and
	 * LSTFILE parameters and returns the tables without syncing them against the source's macro
	 * variables.
	 */
	private boolean isInputProcess = false;

	private boolean initialized = false;
	/**
	 * Until this turns true, updateDefaults, setFields and getRunCheckErrors call getInitialField
	 * on each parameter before using it. Several paths set it once they have walked the
	 * parameters.
	 */
	private boolean fieldsInitialized = false;

	/**
	 * A TreeMap keyed by Integer order, so iterating its values yields parameter ids in ascending
	 * order. File parameters use their order attribute, setParameters uses array position plus
	 * one, and the *LOG*, *LST* and *PGM* entries added for prcxml files start at 1000000.
	 */
	private TreeMap parmIndex = new TreeMap();
	private Hashtable parmInterfaces = new Hashtable();
	/**
	 * Maps a child parameter id to the id of the parameter it links to. getDisplayErrors,
	 * getRunCheckErrors and getParameterChildren read it.
	 */
	private Hashtable parmLinks = new Hashtable();

	private boolean sourceEmbedded = true;

	protected String processRootName = null;

	protected String taskLabel = "New Report";

	private FileInfo[] autocallCatalogs = null;
	private LogItem autocallLogItem = null;
	/**
	 * Allocation names only for catalogs that were found and exist on the server. runTask passes
	 * them to setAutocall.
	 */
	private String[] autocallAllocNames = null;

	/**
	 * Filled only when the process file type is prcxml. Its presence makes initializeParameters
	 * add target destinations and the *LOG*, *LST* and *PGM* parameters.
	 */
	private Hashtable prcxmlSaveInfo = null;

	/**
	 * Each runTask call appends the temporary library it creates.
	 */
	private ArrayList workingFolders = new ArrayList();

	private String poolName = null;

	protected String processID = null;
	protected String jobID = null;

	protected ClinicalDataView currentCDV = null;

	/**
	 * Accepted values are N, O and A, as setCDVOption enforces. Anything other than N makes
	 * initialize fetch the job's ClinicalDataView. A also makes initialization fail with message
	 * 61 when a job id is given but no view is found.
	 */
	protected String cdvOption = "N";
	/**
	 * Accepted values are B, M and N. N skips the unmatched-bracket check in runTask. B makes
	 * unmatched brackets fatal and stops the run. M only adds a warning.
	 */
	protected String parserOption = "B";

	/**
	 * Replaced by the file's sessionid attribute, or by "old" when the file has none. initialize
	 * compares it with the live session to decide whether to keep parentprocid.
	 */
	protected String sessionID = null;

	protected boolean hideInvalidParms = false;

	protected String windowSize = null;

	/**
	 * Maps an INPROCESS parameter id to the id of the process started for it. startInputProcess
	 * stops the previous process before replacing the entry.
	 */
	protected Hashtable inputProcessLookUp = new Hashtable();
	protected boolean containsInputProcess = false;
	/**
	 * Id of the derived process built by getSubProcess, cached so that process is built once.
	 * setSource, setSourceFile and setParameters reset it to null, so the next call builds a fresh
	 * one.
	 */
	protected String subProcessID = null;
	/**
	 * Seven-field records that getSubProcess hands to the derived process. createParmfile appends
	 * them after the process file records.
	 */
	protected ArrayList inputProcessParmfileRecords = null;

	/**
	 * When set, getDefaultBasepath asks the server for the parent process's base path instead of
	 * using this process's parameters.
	 */
	protected String parentProcID = null;

	protected Hashtable partialSettings = null;

	/**
	 *<p>
	 * This is the constructor for a process.
	 *</p>
	 */
	public SASProcess(String jID, String processID, PaCManServer pacman, String user, SASSessionManagerInterface2 s, FileInfo selFile, FileInfo reqFile, FileInfo resFile) throws Exception{

		logger.debug(">> SASProcess: Constructor");

		try{

			this.jobID = jID;
			this.processID = processID;

			pacmanServer = pacman;

			sassessionManager = s;
			// The check runs before getSessionID, so a missing manager fails here with a clear
			// message rather than a null dereference.
			if(sassessionManager == null) throw new Exception("Must be constructed with instantiated SASSessionManagerInterface2");

			sessionID = sassessionManager.getSessionID();

			selectedFileInfo = selFile;
			requestFileInfo = reqFile;
			resolveFileInfo = resFile;

			// Starts from the server-wide default. A hideinvalidparms="Y" attribute in the file
			// can later turn it on, and setHideInvalidParms can set it either way.
			hideInvalidParms = pacmanServer.hideInvalidDefault;

			if(requestFileInfo != null){
				processRootName = requestFileInfo.getRootName();
				// A temporary (SERVERTEMP) request keeps the "New Report" label, while a saved one
				// uses its root name as the task label.
				if(!"SERVERTEMP".equalsIgnoreCase(requestFileInfo.getSource())) taskLabel = processRootName;
			}
		}catch(Exception ex){
			throw ex;
		}
		logger.debug("<< SASProcess: Constructor");
	}

	public void setCDV(ClinicalDataView cdv){
		currentCDV = cdv;
	}

	public ClinicalDataView getCDV(){
		return currentCDV;
	}

	public void setPartialSettings(Hashtable runSettings){

		logger.debug(">> SASProcess: setPartialSettings");

		// A null or empty table changes nothing. The first non-empty table is kept as given, not
		// copied, and later tables are merged into it key by key. For example, {a:x} followed by
		// {a:y, b:z} leaves {a:y, b:z}.
		if(runSettings != null && runSettings.size() > 0){

			if(partialSettings == null) partialSettings = runSettings;
			else{

				Iterator iter = runSettings.keySet().iterator();
				while(iter.hasNext()){
					String id = (String)iter.next();
					partialSettings.put(id,(Hashtable)runSettings.get(id));
				}

			}

		}
		logger.debug("<< SASProcess: setPartialSettings");
	}

	public Hashtable getPartialSettings(){

		logger.debug(">> SASProcess: getPartialSettings");
		logger.debug("<< SASProcess: getPartialSettings");
		return partialSettings;
	}

	public void clearPartialSettings(){

		logger.debug(">> SASProcess: getPartialSettings");

		partialSettings = null;

		logger.debug("<< SASProcess: getPartialSettings");

	}

	public void setCDVOption(String opt){

		logger.debug(">> SASProcess: setCDVOption: " + opt);

		// An invalid value keeps the current option. "X" is not in "NOA", and "NO" fails the
		// length test, so both leave cdvOption unchanged. A null attribute from the file does the
		// same.
		if( opt == null || opt.length() != 1 || "NOA".indexOf(opt) < 0) opt = cdvOption;

		cdvOption = opt;

		logger.debug("<< SASProcess: setCDVOption: " + cdvOption);
	}

	public String getCDVOption(){
		return cdvOption;
	}

	public void setParserOption(String opt){

		logger.debug(">> SASProcess: setParserOption: " + opt);

		// Same guard as setCDVOption, using the letters B, M and N. An unset parseroption
		// attribute therefore keeps "B".
		if( opt == null || opt.length() != 1 || "BMN".indexOf(opt) < 0) opt = parserOption;

		parserOption = opt;

		logger.debug("<< SASProcess: setParserOption: " + parserOption);
	}

	public String getParserOption(){
		return parserOption;
	}

	protected void setInprocessRecords(ArrayList recs){
		inputProcessParmfileRecords = recs;
	}

	protected void setParentProcID(String id){
		parentProcID = id;
	}

	protected String getParentProcID(){
		return parentProcID;
	}

	public String startInputProcess(String parmID, FileInfo file){

		logger.debug(">> SASProcess: startInputProcess: " + parmID);

		String inProcessID = null;

		if(parmID != null){

			// If an input process was already started for this parameter, it is stopped before a
			// new one is started from the given file. Each parameter therefore has at most one
			// live input process tracked here.
			inProcessID = (String)inputProcessLookUp.get(parmID);

			try{

				if(inProcessID != null){

					pacmanServer.stopProcess(inProcessID);
					inProcessID = null;

				}

				CodedMessageReturnValue cmrv = pacmanServer.startProcess(file, true);
				// The first element of the returned values is the new process id. Any exception,
				// including a missing return value, is caught below and yields null.
				inProcessID = (String)((Serializable[])cmrv.getReturnValues())[0];

				if(inProcessID != null) inputProcessLookUp.put(parmID,inProcessID);

			}catch(Exception ex){
				logger.error("Exception in startInputProcess",ex);
				inProcessID = null;
			}

		}

		logger.debug("<< SASProcess: startInputProcess: " + inProcessID);
		return inProcessID;
	}

	/**
	 *<p>
	 *Initializes the process from the given fileName and fileType.  Will perform any processing required, but does not run any code.
	 *</p>
	 *@param fileName the name of the file containing the process.
	 *@param fileType the type of file containing the process.
	 *@exception Exception
	 *@return null if process successfully initialized, an {@link CodedMessage} array if errors occur.
	 */
	public CodedMessage[] initialize(String fileName, String fileType, boolean isInprocess) throws Exception{

		logger.debug(">> SASProcess: initialize: fileName=" + fileType + "\t" + fileName);

////////////// Local variables //////////////////

		ArrayList a = new ArrayList();

/////////////////////////////////////////////////

		if(fileName == null) throw new Exception("Exception: null fileName");

		isInputProcess = isInprocess;

		// Recorded before the file is opened, so it holds the requested name even if opening
		// fails.
		processServerLocation = fileName;

		try{

			// The returned table carries "done", "source" and "document". Nothing is read unless
			// done is TRUE, and then initialized stays false, which adds message 63.
			CodedMessageReturnValue ret = PaCManFileUtils.openProcessFile(fileName,fileType, sassessionManager.getSessionEncoding());

			Hashtable retValue = (Hashtable)ret.getReturnValues();
			if(retValue != null && retValue.containsKey("done") && ((Boolean)retValue.get("done")).booleanValue()){

				sourceCode = (String)retValue.get("source");
				sourceInfo = null;
				// A process counts as initialized only when source text was found. Parsing starts
				// at once, so later parameter syncing and bracket checks see this source.
				if(sourceCode != null){

					startSourceInfo();
					initialized = true;

				}

				Document xmlDocument = (Document)retValue.get("document");
				if(xmlDocument != null){
					procElement = xmlDocument.getRootElement();

					sessionID = procElement.getAttributeValue("sessionid");

					if(sessionID == null) sessionID = "old";

					setCDVOption(procElement.getAttributeValue("cdvoption"));
					setParserOption(procElement.getAttributeValue("parseroption"));

					// parentprocid is kept only when the file was saved in the current session. A
					// file from another session, or one marked "old", is treated as having no
					// parent.
					if(sessionID.equals(sassessionManager.getSessionID())) parentProcID = procElement.getAttributeValue("parentprocid");

					// The CDV lookup depends on jobID. Without a job, option A cannot fail here,
					// and currentCDV stays as it was.
					if(!cdvOption.equals("N") && jobID != null) currentCDV = pacmanServer.getJobCDV(jobID);

					// Required-CDV case: initialization is reset to false, and the rest of the
					// element (description, log checks, parameters, autocall) is not read at all.
					if(cdvOption.equals("A") && jobID != null && currentCDV == null){
						initialized = false;
						a.add(new CodedMessage(61,CodedMessage.ERROR_MESSAGE));
					}else{

						Element descEl = procElement.getChild("description");
						if(descEl != null){
							procDescription = descEl.getText();
						}

						processLogChecks = PaCManUtils.getLogChecksFromElement(procElement.getChild("logchecks"));

						parmsElement = procElement.getChild("parameters");
						if(parmsElement != null){

							String hideInvalid = parmsElement.getAttributeValue("hideinvalidparms");

							if(hideInvalid != null && hideInvalid.equals("Y")) hideInvalidParms = true;

    	                	// windowsize is read only from the parameters element. setParameters
    	                	// writes it back when it rebuilds that element.
    	                	windowSize = parmsElement.getAttributeValue("windowsize");
						}

						// This must run before initializeParameters, which checks prcxmlSaveInfo
						// to decide whether to add destinations and the reserved log, listing and
						// program parameters.
						if(fileType.equalsIgnoreCase("prcxml")) prcxmlSaveInfo = PaCManUtils.updateFromSaveInfo(procElement);

						// Parameters come before autocall. initializeAutocall depends only on
						// procElement, but both must run after parmsElement and prcxmlSaveInfo are
						// set.
						initializeParameters();

						initializeAutocall();
					}
				}
			}

			// Reached both when no source was found and when the required CDV was missing, so that
			// case reports both 61 and 63.
			if(!initialized) a.add(new CodedMessage(63,CodedMessage.ERROR_MESSAGE));
		}catch(Exception ex){
			logger.error("Exception in initialize: ",ex);
			a.add(new CodedMessage(62,CodedMessage.ERROR_MESSAGE));
			throw ex;
		}

		logger.debug("<< SASProcess: initialize: initialized=" + initialized + ", containsInputProcess=" + containsInputProcess);
		// Null signals success, and an array means at least one error message was collected.
		return a.size() < 1 ? null : (CodedMessage[])a.toArray(new CodedMessage[a.size()]);

	}

	/**
	 *<p>
	 *Sets both the requested and the resolved {@link FileInfo} of this process to the given one, and takes its root name.  Does nothing if it is <CODE>null</CODE>.
	 *</p>
	 *@param procFileInfo the new {@link FileInfo} for this process.
	 */
	public void resetProcessFileInfo(FileInfo procFileInfo){

		logger.debug(">> SASProcess: resetProcessFileInfo");

		if(procFileInfo != null){
			requestFileInfo = procFileInfo;
			resolveFileInfo = procFileInfo;

			processRootName = procFileInfo.getRootName();

		}

		logger.debug("<< SASProcess: resetProcessFileInfo");

	}

	/**
	 *<p>
	 *Returns the {@link FileInfo} managed by this process.
	 *</p>
	 *@return the {@link FileInfo} managed by this process.
	 */
	public FileInfo getFileLocation(){

		logger.debug(">> SASProcess: getFileLocation: \nrequestFileInfo=" + requestFileInfo + "\nresolveFileInfo=" + resolveFileInfo);
		logger.debug("<< SASProcess: getFileLocation");
		return resolveFileInfo;

	}

	/**
	 *<p>
	 *Returns the SAS code managed by this process.
	 *<br>
	 *<b>Note:</b> this does not match the contents of any local file that the source is based on, or may be based on, and does not contain any of the macro assignments for the process' parameters.
	 *</p>
	 *@return the SAS code managed by this process, or <CODE>null</CODE> if it has not been set.
	 */
	public String getSource(){

		logger.debug(">> SASProcess: getSource");
		logger.debug("<< SASProcess: getSource");
		return sourceCode;

	}

	/**
	 *<p>
	 *Sets the SAS code managed by this process to the given String.
	 *<br>
	 *<b>Note:</b> this does not overwrite any local file that the source was based on, or may be based on, and does not add any of the macro assignments for the process' parameters.
	 *</p>
	 *@param source the SAS code to be managed by this process.
	 *@return <CODE>true</CODE> if the source was set, <CODE>false</CODE> if the given source was <CODE>null</CODE>.
	 */
	public boolean setSource(String source){

		logger.debug(">> SASProcess: setSource (String)");

		boolean set = false;
		// Changing the source invalidates any derived input-process version, so the next
		// getSubProcess builds it again from this text.
		subProcessID = null;

		if(source != null){
			sourceEmbedded = true;
			sourceCode = source;

			// Plain text is always treated as embedded, so any link to an external file is dropped
			// and the parse cache is cleared.
			sourceFile = null;
			sourceInfo = null;

			set = true;
		}

		logger.debug("<< SASProcess: setSource");

		return set;
	}

	/**
	 *<p>
	 *Sets the SAS code managed by this process to the contents of the local file specified by the given {@link FileInfo}.
	 *@param file the path to a local file containing SAS code.
	 *@param embed whether or not to embed the source code the in the process.
	 *@exception Exception
	 *@return the SAS code managed by this process after reading the file.
	 */
	public String setSourceFile(FileInfo file, boolean embed) throws Exception{

		logger.debug(">> SASProcess: getSource (FileInfo)");

		String source = null;
		subProcessID = null;

		if(file != null){

			try{

				// readSourceFromFile returns false when the fetched path does not exist. In that
				// case the embed state is left alone, and the method still returns whatever
				// sourceCode held before.
				if(readSourceFromFile(file)){

					if(embed){
						sourceEmbedded = true;
						sourceFile = null;
					}else{
						sourceEmbedded = false;
						sourceFile = file;
					}

				}

				source = sourceCode;

			}catch(Exception ex){
				logger.error("Exception throw from setSourceFile: ",ex);
				throw ex;
			}

			logger.debug("<< SASProcess: getSource");
			return source;
		}else{
			Exception ex = new Exception("null Hashtable passed to setSourceFile");
			throw ex;
		}
	}

	/**
	 *<p>
	 *Returns whether or not the source code is embedded in the process, or if it is an include to an external file.
	 *@exception Exception
	 *@return <CODE>true</CODE> if the source code is embedded in the process, or <CODE>false</CODE> if it is an include to an external file.
	 */
	public boolean isSourceEmbedded() throws Exception{

		logger.debug(">> SASProcess: isSourceEmbedded");

		// With no external file recorded, the source can only be embedded, whatever the flag says.
		if(sourceFile == null) sourceEmbedded = true;

		logger.debug("<< SASProcess: isSourceEmbedded: " + sourceEmbedded);

		return sourceEmbedded;
	}

	/**
	 *<p>
	 *Returns the description (if any) set for this process.
	 *
	 *@return the description set for this process.
	 */
	public String getDescription(){

		logger.debug(">> SASProcess: getDescription");
		logger.debug("<< SASProcess: getDescription");

		return procDescription;
	}

	/**
	 *<p>
	 *Sets the description for this process.
	 *
	 *@param desc the description for this process.
	 */
	public void setDescription(String desc){

		logger.debug(">> SASProcess: setDescription");

		procDescription = desc;

		logger.debug("<< SASProcess: setDescription");

		return;
	}

	/**
	 *<p>
	 *Returns the array of {@link LogCheck} objects containing the suspicious values to watch for in a SAS process log.  If none are set for this process, copies of the server's default checks are returned.  The array may be null if no values have been defined.
	 *@exception Exception
	 *@return the array of {@link LogCheck} objects containing the suspicious values to watch for in a SAS process log.  The array may be null if no values have been defined.
	 */
	public LogCheck[] getLogChecks() throws Exception{

		logger.debug(">> SASProcess: getLogChecks");

		LogCheck[] lc = null;

		// Clones are used only when the process has no checks of its own and the server has at
		// least one. For example, with two server checks and none set here, two fresh copies are
		// returned, so callers can change them without touching the server's list.
		if(processLogChecks == null && pacmanServer.logChecks != null && pacmanServer.logChecks.length > 0){
			lc = new LogCheck[pacmanServer.logChecks.length];
			for(int i = 0; i < pacmanServer.logChecks.length; i++) lc[i] = (LogCheck)pacmanServer.logChecks[i].clone();
		}else lc = processLogChecks;

		logger.debug("<< SASProcess: getLogChecks");

		return lc;

	}

	/**
	 *<p>
	 *Sets the user-defined suspicious values to watch for in the log.  If they appear in a log after running the process, the process task code will receive a {@link CodedMessage} with the problem.
	 *
	 *@param checks the array of {@link LogCheck} objects containing the user-defined log check values, which may be <CODE>null</CODE> to remove all checks.
	 *@exception Exception
	 */
	public void setLogChecks(LogCheck[] checks) throws Exception{

		logger.debug(">> SASProcess: setLogChecks");

		processLogChecks = null;
		// An empty array is stored as null, which makes getLogChecks fall back to the server
		// defaults.
		if(checks != null && checks.length > 0) processLogChecks = checks;

		logger.debug("<< SASProcess: setLogChecks");

	}

	/**
	 *<p>Sets the autocall attribute for this process.
	 *</p>
	 *<p><b>Note:</b> These autocall catalogs will <b>only</b> be used for this process.  They will not affect the server-set default autocall setting.
	 *</p>
	 *
	 *@param cats the array of {@link FileInfo} objects containing the catalogs to be used for autocall.  The order of the {@link FileInfo} objects in the array is the order they will be searched.
	 *@return messages for catalogs that could not be found, or <code>null</code> if there are none.
	 */
	public CodedMessage[] setAutocallCatalogs(FileInfo[] cats){

		logger.debug(">> SASProcess: setAutocallCatalogs");

////////// Local variables ///////////////
		CodedMessage[] m = null;
/////////////////////////////////////////

		autocallCatalogs = cats;

		// Both are rebuilt from scratch on each call. A null or empty cats array leaves the
		// process with no autocall allocations and no log container.
		autocallAllocNames = null;

		autocallLogItem = null;

		ArrayList msgs = new ArrayList();
		ArrayList allocs = new ArrayList();

		for(int i = 0; i < (cats == null ? 0 : cats.length); i++){

			// The container is made on the first loop pass, even if that entry is null. So any
			// non-empty array, even one of all nulls, produces an empty "Autocall Catalogs" item.
			if(autocallLogItem == null) autocallLogItem = new LogItem("autocalls",null,"Autocall Catalogs","CONTAINER");

			if(cats[i] != null){

				String index = new Integer(i).toString();

				String catName = sassessionManager.getLocationText(cats[i]);

				String serverPath = null;
				try{
					// The cached-file call returns the server path first and the resolved FileInfo
					// second. Both stay null if no values come back.
					CodedMessageReturnValue ret = sassessionManager.getCachedFile(cats[i], false, null);

					FileInfo resolveFile = null;
					Serializable[] retValue = (Serializable[])ret.getReturnValues();
					if(retValue != null){
						serverPath = (String)retValue[0];
						resolveFile = (FileInfo)retValue[1];
					}

					// Ids and labels are 1-based and follow the array index, so skipped null
					// entries leave gaps: autocall1, autocall3.
					String id = "autocall" + new Integer(i + 1).toString();
					String label = "Autocall " + new Integer(i + 1).toString();

					LogItem acLI = new LogItem(id,serverPath,label,"FILE",cats[i]);
					acLI.setReceivedFileInfo(resolveFile);
					acLI.addMessages(ret.getCodedMessages());

					autocallLogItem.addToContents(acLI);

				}catch(Exception ex){
					serverPath = null;
				}

				// Each catalog ends in one of three ways: not fetched gives message 18, fetched
				// but absent on the server gives message 29, and otherwise it is allocated. For [A
				// ok, B missing], messages = [29 for B] and autocallAllocNames = [alloc of A].
				if(serverPath == null) msgs.add(new CodedMessage(18,CodedMessage.WARNING_MESSAGE,catName));
				else if(!sassessionManager.checkCatalogExists(serverPath)) msgs.add(new CodedMessage(29,CodedMessage.WARNING_MESSAGE,catName));
				else{
					allocs.add(sassessionManager.allocateDataset(serverPath));
				}
			}
		}

		if(msgs.size() > 0) m = (CodedMessage[])msgs.toArray(new CodedMessage[msgs.size()]);

		if(allocs.size() > 0) autocallAllocNames = (String[])allocs.toArray(new String[allocs.size()]);

		logger.debug("<< SASProcess: setAutocallCatalogs");

		return m;

	}

	/**
	 *<p>Returns the autocall attribute for this process.
	 *</p>
	 *
	 *@return the array of {@link FileInfo} objects containing the catalogs to be used for autocall for this process.  The order of the {@link FileInfo} objects in the array is the order they will be searched.
	 */
	public FileInfo[] getAutocallCatalogs(){

		logger.debug(">> SASProcess: setAutocallCatalogs");

		logger.debug("<< SASProcess: setAutocallCatalogs");

		return autocallCatalogs;

	}

	/**
	 *<p>
	 *Returns the array of {@link Hashtable} objects for setting the process' parameter values.  The array may be null if no values have been defined.
	 *@exception Exception
	 *@return the array of {@link Hashtable} objects for setting the process' parameter values.  The array may be null if no values have been defined.
	 */
	public CodedMessageReturnValue getParameters() throws Exception{

		logger.debug(">> SASProcess: getParameters");

		Hashtable[] parms = null;
		ArrayList a = new ArrayList();

		// The tables come from each interface's metadata, tagged with processid and, when present,
		// description.
		if(parmIndex.size() > 0){

			parms = new Hashtable[parmIndex.size()];

			Iterator iter = parmIndex.values().iterator();
			while(iter.hasNext()){

				ParameterInterface pType = (ParameterInterface)parmInterfaces.get((String)iter.next());

				String type = pType.getTypeName();
				// The type list starts with a tab, so a match is at index 1 or later and "> 0"
				// detects it. Input processes do not expose their file-output and
				// program/log/listing parameters to the parent.
				if(isInputProcess && "\tPARMFILE\tPGMFILE\tLOGFILE\tLSTFILE\t".indexOf(type) > 0){
					continue;
				}

				Hashtable h = pType.getMetadata();
				h.put("processid", processID);

				String desc = pType.getDescription();
				if(desc != null && desc.length() > 0) h.put("description", desc);

				// In a top-level process, an INPROCESS parameter that already has a started
				// process carries that process's own parameter tables under "parameters".
				if(!isInputProcess && "INPROCESS".equals(type) ){

					String inpID = ((ParmInprocess)pType).getProcessID();
					if(inpID != null){

						CodedMessageReturnValue cmrv = pacmanServer.getParameters(inpID);
						Hashtable[] inpH = (Hashtable[])cmrv.getReturnValues();
						if(inpH != null && inpH.length > 0) h.put("parameters", inpH);

					}

				}

				// The reserved ids *PGM*, *LOG* and *LST* are listed only when paired with their
				// matching file type. A reserved id with any other type is silently left out.
				if(pType.getID().equalsIgnoreCase("*PGM*")){
					if(type.equalsIgnoreCase("PGMFILE")) a.add(h);
				}else if(pType.getID().equalsIgnoreCase("*LOG*")){
					if(type.equalsIgnoreCase("LOGFILE")) a.add(h);
				}else if(pType.getID().equalsIgnoreCase("*LST*")){
					if(type.equalsIgnoreCase("LSTFILE")) a.add(h);
				}
				else a.add(h);

			}

		}

		logger.debug("<< SASProcess: getParameters");

		// Input processes, and processes with no listed parameters, return the tables as built.
		// Otherwise the parsed source syncs them with the macro variables it uses, and that result
		// is what callers receive.
		if((a.size() < 1) || isInputProcess){
			CodedMessage[] msgs = null;
			Hashtable[] hA = a.size() < 1 ? null : (Hashtable[])a.toArray(new Hashtable[a.size()]);
			return new CodedMessageReturnValue(msgs, hA);
		}else{
			startSourceInfo();
			CodedMessageReturnValue cmrv = sourceInfo.syncParametersWithMacroVars((Hashtable[])a.toArray(new Hashtable[a.size()]));
			PaCManUtils.showHashArray(">>",(Hashtable[])cmrv.getReturnValues());
			return cmrv;
		}

	}

	protected Hashtable[] getPartialParameterList(int end) throws Exception{

		logger.debug(">> SASProcess: getPartialParameterList");

		Hashtable[] parms = null;
		ArrayList a = new ArrayList();

		startSourceInfo();

		// Ids of macro variables the source still references after position end. Parameters in
		// this set are left out of the partial list.
		HashSet endParms = sourceInfo.getMacroVarsReferencedAfter(end);

		if(parmIndex.size() > 0){

			if(endParms.size() > 0){
			 	// A parent is removed from the "still referenced" set when one of its children is
			 	// not in it, so the parent is listed with the child. The second pass catches a
			 	// grandparent whose child was only removed late in the first pass.
			 	for(int i = 0; i < 2; i++){

					Iterator iter = parmIndex.values().iterator();
					while(iter.hasNext()){

						ParameterInterface pType = (ParameterInterface)parmInterfaces.get((String)iter.next());

						String link = pType.getLinkID();
						if(link != null){

							String id = pType.getID();
							if(endParms.contains(link) && !endParms.contains(id)) endParms.remove(link);

						}

					}

				}

			}

			parms = new Hashtable[parmIndex.size()];

			Iterator iter = parmIndex.values().iterator();
			while(iter.hasNext()){

				ParameterInterface pType = (ParameterInterface)parmInterfaces.get((String)iter.next());

				String id = pType.getID();

				if(!endParms.contains(id)){

					String type = pType.getTypeName();

					Hashtable h = pType.getMetadata();
					// The copy is taken before processid and description are added, so the
					// returned tables carry userdefined=Y but neither of those keys.
					Hashtable temp = new Hashtable(h);
					temp.put("userdefined","Y");
					h.put("processid", processID);

					String desc = pType.getDescription();
					if(desc != null && desc.length() > 0) h.put("description", desc);

					if(id.equalsIgnoreCase("*PGM*")){
						if(type.equalsIgnoreCase("PGMFILE")) a.add(temp);
					}else if(id.equalsIgnoreCase("*LOG*")){
						if(type.equalsIgnoreCase("LOGFILE")) a.add(temp);
					}else if(id.equalsIgnoreCase("*LST*")){
						if(type.equalsIgnoreCase("LSTFILE")) a.add(temp);
					}else a.add(temp);
				}
			}

		}

		logger.debug("<< SASProcess: getPartialParameterList");

		return a.size() < 1 ? null : (Hashtable[])a.toArray(new Hashtable[a.size()]);

	}

	/**
	 *<p>
	 *Sets the process' parameter settings to the values in the given {@link Hashtable} array.
	 *<br>
	 *<br>
	 *<b>Note:</b> This process currently assumes all the metadata in the {@link Hashtable} objects follow the specification listed, and does not do any validity checking.
	 *
	 *@param parms the array of {@link Hashtable} objects for each parameter.
	 *@exception Exception
	 */
	public void setParameters(Hashtable[] parms) throws Exception{

		logger.debug(">> SASProcess: setParameters: " + processID);

		subProcessID = null;

		// All previous parameter state is discarded. The element, order index, interfaces and
		// links are rebuilt only from the given tables, keeping the current hide-invalid and
		// window-size settings.
		parmsElement = new Element("parameters");

		parmsElement.setAttribute("hideinvalidparms",(hideInvalidParms ? "Y" : "N"));

		if(windowSize != null) parmsElement.setAttribute("windowsize",windowSize);

		parmIndex = new TreeMap();
		parmInterfaces = new Hashtable();
		parmLinks = new Hashtable();

		String parmType = null;
		String id = null;
		String resolution = null;
		ParameterInterface pType = null;

		// Recomputed from the new tables. Any INPROCESS entry, even one rejected below, sets it.
		containsInputProcess = false;

		for(int i = 0; i < (parms == null ? 0 : parms.length); i++){

			parmType = (String)parms[i].get("type");
			if("INPROCESS".equalsIgnoreCase(parmType)) containsInputProcess = true;

			id = (String)parms[i].get("id");
			resolution = (String)parms[i].get("resolution");

			String desc = (String)parms[i].get("description");
			// The description is taken out of the caller's table, so initializeFromHashtable never
			// sees it. It is set on the interface instead.
			parms[i].remove("description");

			// An entry is kept only with an id, a resolution of INTERNAL, INPUT, UPDATE or OUTPUT
			// (trimmed and upper-cased first, so " input" passes), an id that is a valid SAS name
			// or one of the three reserved ids, and a type.
			if(id != null &&
			   resolution != null &&
			   "\tINTERNAL\tINPUT\tUPDATE\tOUTPUT\t".indexOf("\t" + resolution.trim().toUpperCase() + "\t") > -1 &&
			   (SASutils.isValidSASName(id) | id.equals("*PGM*") | id.equals("*LOG*") | id.equals("*LST*")) &&
			   parmType != null) {

				parmType = parmType.toUpperCase();
				// A new interface is requested per parameter, and each receives this process as
				// its owner before it reads its table.
				pType = pacmanServer.getParameterInterface(parmType,true);

				if(pType != null){

					if(desc != null) pType.setDescription(desc);

					pType.setProcess(this);
					Element e = pType.initializeFromHashtable(parms[i], this);

					// An INTERNAL parameter is stored as a bare TEXT element with only its id and
					// resolution, whatever element the interface built.
					if("INTERNAL".equals(resolution)){
						e = new Element("parameter");
						e.setAttribute("id",id);
						e.setAttribute("resolution","INTERNAL");
						e.setAttribute("type","TEXT");
					}

					if(e != null){
						// The order is the 1-based position in the input array. Rejected entries
						// still use up a number, so [ok, bad, ok] gets orders 1 and 3.
						Integer order = new Integer(i + 1);
						e.setAttribute(new Attribute("order",order.toString()));

						parmsElement.addContent(e);

						parmIndex.put(order,id);
						parmInterfaces.put(id,pType);

						String linkID = pType.getLinkID();
						if(linkID != null){
							parmLinks.put(id,linkID);
						}

					}
				}
			}
		}
		logger.debug("<< SASProcess: setParameters");
		return;
	}

	public void updateDefaults() throws Exception{
		logger.debug(">> SASProcess: updateDefaults");
		// Applies defaults from the current parameters element and lets each parameter update
		// itself.
		updateDefaults(parmsElement, true);
		logger.debug("<< SASProcess: updateDefaults");
	}

	private void updateDefaults(Element p, boolean updateThis) throws Exception{

		logger.debug(">> SASProcess: updateDefaults: updateThis=" + updateThis);
		logger.debug("===> fieldsInitialized=" + fieldsInitialized);

		String id = null;

		if(p != null){

			Iterator iter = p.getChildren("parameter").iterator();
			while(iter.hasNext()){

				Element e = (Element)iter.next();
				id = e.getAttributeValue("id");

				ParameterInterface pType = getParameterInterface(id);
				if(pType != null){
					// The first update after loading fills each parameter's initial field before
					// applying the element's defaults. The flag is then set even when p was null.
					if(!fieldsInitialized) pType.getInitialField();
					pType.updateDefaults(e, updateThis);
				}

			}

		}

		fieldsInitialized = true;

		logger.debug("<< SASProcess: updateDefaults");
	}

	private void updateDefaults(ArrayList a) throws Exception{

////////////// Local variables ///////////////
		Element e = null;
		String id = null;
		ParameterInterface pType = null;
//////////////////////////////////////////////

		logger.debug(">> SASProcess: updateDefaults (from ArrayList)");

		if(parmsElement != null && a != null && a.size() > 0){

			// Only the elements whose ids appear in the list are updated, in list order. Ids with
			// no element or no interface are skipped.
			HashSet h = new HashSet();
			for(int i = 0; i < a.size(); i++) h.add((String)a.get(i));

			Iterator iter = parmsElement.getChildren("parameter").iterator();
			Hashtable els = new Hashtable();
			while(iter.hasNext()){
				e = (Element)iter.next();
				id = e.getAttributeValue("id");
				if(h.contains(id)) els.put(id,e);
			}

			for(int i = 0; i < a.size(); i++){

				id = (String)a.get(i);

				pType = getParameterInterface(id);
				e = (Element)els.get(id);
				if(e != null && pType != null){

					if(!fieldsInitialized) pType.getInitialField();
					pType.updateDefaults(e,true);
				}
			}

			// The flag is set only when there was something to update, unlike the element-based
			// version.
			fieldsInitialized = true;

		}
		logger.debug("<< SASProcess: updateDefaults");

	}

	/**
	 *<p>
	 *Sets a root name for the process to use when creating saved files (when a rootname has not been defined by the parameter settings).  A <code>null</code> or empty name is replaced by "_PROCESS_".
	 *</p>
	 *@param rootName the root name to be used for this process.
	 */
	public void setRootname(String rootName){

		logger.debug(">> SASProcess: setRootname: " + rootName);

		if(rootName == null || rootName.length() < 1) rootName = "_PROCESS_";
		processRootName = rootName;

		logger.debug("<< SASProcess: setRootname");

		return;
	}

	/**
	 *<p>
	 *Saves the process to a temporary file on the server side, of default type .sas.
	 *</p>
	 *@return a <code>String</code> holding the full path to the temporary file on the server side.
	 */
	public String save(){

		logger.debug(">> SASProcess: save");

		// Uses a new temporary .sas path and leaves defaults untouched. runTask uses this to
		// record where the process was last written.
		String filePath = sassessionManager.getTemporaryFilepath("sas");
		filePath = save(filePath,false);

		logger.debug("<< SASProcess: save");

		return filePath;

	}

	/**
	 *<p>
	 *Saves the process to the specified temporary file on the server side.  If requested, it first checks for updated defaults in user selections for files and folders.
	 *</p>
	 *@param filePath the full path to the filename to be saved on the server side.
	 *@param updateDefaults whether or not to check for changed user defaults.
	 *@return a <code>String</code> holding the full path to the temporary file on the server side, or <code>null</code> if an error occurred.
	 */
	public String save(String filePath,boolean updateDefaults){

		logger.debug(">> SASProcess: save: " + filePath + "\t" + updateDefaults);

////////// Local variables ///////////////

		Element pe = null;
		Element d = null;
		Element cats = null;
		Element newPE = null;
		Element pEl = null;
		Iterator iter = null;
		Iterator iter1 = null;

		String desc = null;
		String id = null;
		String level = null;

		boolean added = false;
		boolean contentAdded = false;

//////////////////////////////////////////

		try{

			pe = new Element("process");
			// The session id is written so a later initialize can tell whether parentprocid still
			// applies.
			pe.setAttribute("sessionid", sassessionManager.getSessionID());
			pe.setAttribute("sddversion","3.4");

			pe.setAttribute("cdvoption", cdvOption);
			pe.setAttribute("parseroption", parserOption);
			if(parentProcID != null) pe.setAttribute("parentprocid", parentProcID);

			if(procDescription != null && procDescription.length() > 0){

				contentAdded = true;
				d = new Element("description");
				d.addContent(procDescription);
				pe.addContent(d);

			}

			if(processLogChecks != null && processLogChecks.length > 0){
				pe.addContent(PaCManUtils.setLogChecksToElement(processLogChecks));
				contentAdded = true;
			}

		    if(autocallCatalogs != null && autocallCatalogs.length > 0){
		    	cats = new Element("autocall");
				// When updating, autocall entries come from the log items' resolved FileInfos, and
				// catalogs that never resolved are left out. Otherwise the catalogs are written as
				// they were set.
				if(updateDefaults){
					if(autocallLogItem != null){
						Enumeration enumer = autocallLogItem.children();
						while(enumer.hasMoreElements()){
							LogItem a = (LogItem)enumer.nextElement();
							FileInfo resolveCat = a.getReceivedFileInfo();
							if(resolveCat != null) cats.addContent(FileInfoUtils.fileInfoToElement(resolveCat));
						}
					}
				}else{
					for(int i = 0; i < autocallCatalogs.length; i++) cats.addContent(FileInfoUtils.fileInfoToElement(autocallCatalogs[i]));
				}
				pe.addContent(cats);
				contentAdded = true;
		    }

			if(parmsElement != null && parmsElement.getChild("parameter") != null){

				newPE = new Element("parameters");
				added = false;

				iter = parmsElement.getChildren("parameter").iterator();
				while(iter.hasNext()){

					Element parmEl = (Element)iter.next();

					id = parmEl.getAttributeValue("id");
					level = parmEl.getAttributeValue("level");

					// Only top-level parameters are written: those with no level or level <MAIN>.
					// Input-process parameters are left out. The copies drop the level and
					// dominance attributes, which are added back when the file is loaded.
					if(id != null && (level == null || "<MAIN>".equalsIgnoreCase(level))){

						pEl = (Element)parmEl.clone();
						pEl.removeAttribute("level");
						pEl.removeAttribute("dominant");
						pEl.removeAttribute("dominatedby");

						newPE.addContent(pEl);

						added = true;

					}
				}

				if(added){

					pe.addContent(newPE);

					contentAdded = true;

					// Defaults are refreshed on the copies, not on parmsElement, and without
					// letting parameters update themselves (updateThis is false).
					if(updateDefaults) updateDefaults(newPE, false);

					Element parm = null;

					iter1 = newPE.getChildren("parameter").iterator();
					while(iter1.hasNext()){

						parm = (Element)iter1.next();
						parm.removeChild("filetypes");
						id = parm.getAttributeValue("id");

						ParameterInterface pType = getParameterInterface(id);
						// For a parameter marked to hide its value, the plain default is replaced
						// by the server's encrypted form. If encryption returns null the default
						// is dropped, and any default child element is always removed.
						// initializeParameters reverses this on load.
						if(pType != null && pType.isObfuscated()){

							String parmDef = parm.getAttributeValue("default");

							parm.removeAttribute("default");
							if(parmDef != null){
								String encryptedValue = pacmanServer.encrypt(parmDef);
								if(encryptedValue != null) parm.setAttribute("default", encryptedValue);
							}
							parm.removeChild("default");
						}

						// Descriptions are put back as child elements because initializeParameters
						// removes them into the interfaces when loading.
						desc = pType == null ? null : pType.getDescription();
						if(desc != null){
							d = new Element("description");
							d.addContent(desc);
							parm.addContent(d);
						}
					}
				}
			}
			// When no description, log checks, autocall or parameters were added, a null element
			// is passed along with the source.
			PaCManFileUtils.saveToSAS((contentAdded ? pe : null), sourceCode, filePath, sassessionManager.getSessionEncoding());
		}catch(Exception ex){
			// Any failure makes this return null instead of a path. runTask treats a null or
			// missing rerun copy as warning 51.
			ex.printStackTrace();
			filePath = null;
		}

		logger.debug("<< SASProcess: save: " + filePath);

		return filePath;

	}

	/**
	 *<p>
	 *Returns the set of domains associated with this process' autocall catalogs and parameters.
	 *</p>
	 *@return the set of domains associated with this process.
	 */
	public Set getFileDomains(){

		logger.debug(">> SASProcess: getFileDomains");

		Set domains = new TreeSet();
		// Collected in a TreeSet, so domains come back sorted and without duplicates.
		for(int i = 0; i < (autocallCatalogs == null ? 0 : autocallCatalogs.length); i++) domains.add(autocallCatalogs[i].getSystem());

		Iterator iter = parmInterfaces.values().iterator();
		while(iter.hasNext()){
			ParameterInterface pType = (ParameterInterface)iter.next();
			String domain = pType.getFileDomain();
			if(domain != null) domains.add(domain);
		}

		logger.debug("<< SASProcess: getFileDomains");

		return domains;
	}

	/**
	 *<p>
	 *Returns the "windowsize" attribute, which is the intended display size for the GUI, or <code>null</code> if none has been set.
	 *</p>
	 *@exception Exception
	 *@return the windowsize attribute.
	 */
	public String getWindowSize() throws Exception{

		logger.debug(">> SASProcess: getWindowSize");

		logger.debug("<< SASProcess: getWindowSize: " + windowSize);

		return windowSize;
	}

	/**
	 *<p>
	 *Sets the "windowsize" attribute, which is the intended display size for the GUI.
	 *</p>
	 *@param winSize the windowsize attribute.
	 *@exception Exception
	 */
	public void setWindowSize(String winSize) throws Exception{

		logger.debug(">> SASProcess: setWindowSize: " + winSize);

		windowSize = winSize;

		logger.debug("<< SASProcess: setWindowSize");

	}

	/**
	 *<p>
	 *Returns the setting for whether or not to display invalid parmeters in the GUI.  <code>True</code> if invalid parameters should be hidden.
	 *</p>
	 *@exception Exception
	 *@return <code>True</code> if invalid parameters should be hidden.
	 */
	public boolean hideInvalidParms() throws Exception{

		logger.debug(">> SASProcess: hideInvalidParms");

		logger.debug("<< SASProcess: hideInvalidParms: " + hideInvalidParms);

		return hideInvalidParms;
	}

	/**
	 *<p>
	 *Sets whether or not to hide invalid parameters in the GUI.
	 *</p>
	 *@exception Exception
	 */
	public void setHideInvalidParms(boolean hide) throws Exception{

		logger.debug(">> SASProcess: hideInvalidParms: " + hide);

		hideInvalidParms = hide;

		logger.debug("<< SASProcess: hideInvalidParms");

	}

	/**
	 *<p>
	 *Returns whether or not the process is properly initialized to display the GUI.
	 *</p>
	 *@exception Exception
	 *@return <code>true</code> if {@link #getDisplayErrors()} finds no errors, <code>false</code> if it does.
	 */
	public boolean canDisplay() throws Exception{

		logger.debug(">> SASProcess: canDisplay");

		// getSubProcess returns this process's own id when there are no INPROCESS parameters.
		// Otherwise it may build the derived process, and display is decided there once all
		// dominant input processes have been started.
		if(processID.equals(getSubProcess())){

			boolean display = true;
			if(getDisplayErrors() != null) display = false;

			logger.debug("<< SASProcess: canDisplay: " + display);

			return display;
		}else if(inputProcessesStarted()) return pacmanServer.canDisplay(subProcessID);
		else return false;
	}

	/**
	 *<p>
	 *Returns any error messages from improperly-defined or uninitialized parameters.
	 *</p>
	 *@exception Exception
	 *@return any error messages from improperly-defined or uninitialized parameters.
	 */
	public CodedMessageReturnValue getDisplayErrors() throws Exception{

		logger.debug(">> SASProcess: getDisplayErrors");

		if(processID.equals(getSubProcess())){

			CodedMessageReturnValue m = null;

			ArrayList msgs = new ArrayList();

			try{

				String id = null;
				ParameterInterface pType = null;

				Iterator iter = parmIndex.values().iterator();
				while(iter.hasNext()){

					id = (String)iter.next();
					pType = getParameterInterface(id);
					// A listed id without an interface produces message 8, and that parameter is
					// skipped.
					if(pType == null){
						msgs.add(new CodedMessage(8,CodedMessage.WARNING_MESSAGE,id));
						continue;
					}

					if(!pType.getResolution().equalsIgnoreCase("INTERNAL")){

						String linkID = null;
						ParameterInterface lType = null;

						String linkType = null;
						String linkLabel = null;
						String linkResolution = null;

						String parmType = pType.getTypeName();

						linkID = (String)parmLinks.get(id);

						if(linkID != null){

							lType = getParameterInterface(linkID);

							// A link to an unknown parameter produces message 9, naming the
							// missing id, the label and the child id.
							if(lType == null){
								msgs.add(new CodedMessage(9,CodedMessage.WARNING_MESSAGE,linkID,pType.getLabel(),id));
							}else{

								linkType = lType.getTypeName();
								linkLabel = lType.getLabel();
								linkResolution = lType.getResolution();

							}
						}

						// Link types are checked only while no message has been collected yet.
						// After the first problem, later parameters are not checked for link
						// validity.
						if(msgs.size() < 1){

							// linkType is null for an unlinked parameter, so the server decides
							// whether that type may stand alone (message 11) and whether the pair
							// is valid (message 10).
							if(!pacmanServer.isLinkValid(parmType, linkType)){
								if(linkID == null){
									msgs.add(new CodedMessage(11,CodedMessage.WARNING_MESSAGE,pType.getLabel(),id));
								}else{
									msgs.add(new CodedMessage(10,CodedMessage.WARNING_MESSAGE,new String[]{linkType,linkLabel,linkID,pType.getLabel(),id,}));
								}
							}else if(linkID != null && linkResolution.equalsIgnoreCase("INTERNAL")){
									msgs.add(new CodedMessage(21,CodedMessage.WARNING_MESSAGE,new String[]{pType.getLabel(),id,linkLabel,linkID}));
							}
						}
					}
				}
			}catch(Exception ex){
				// An exception gives message 12. If messages were already collected, they replace
				// this result below.
				m = new CodedMessageReturnValue(new CodedMessage[]{new CodedMessage(12,CodedMessage.ERROR_MESSAGE)});
				ex.printStackTrace();
			}

			if(msgs.size() > 0) m = new CodedMessageReturnValue((CodedMessage[])msgs.toArray(new CodedMessage[msgs.size()]));
			logger.debug("<< SASProcess: getDisplayErrors");
			return m;
		}else if(inputProcessesStarted()) return pacmanServer.getDisplayErrors(subProcessID);
		else return new CodedMessageReturnValue(new CodedMessage[]{new CodedMessage(411,CodedMessage.ERROR_MESSAGE)});
	}

	/**
	 *<p>
	 *Returns the array of the initial {@link Hashtable} objects for displaying this process' parameter values.  The array is <code>null</code> if none of the parameters are displayable.
	 *@return the array of <code>Hashtable</code> objects suitable for GUI display.
	 *@exception Exception
	 */
	public Hashtable[] getFields(boolean includeDisabledParms) throws Exception{

		logger.debug(">> SASProcess: getFields");

		if(processID.equals(getSubProcess())){

			ArrayList fields = new ArrayList();

			try{

				// Fields are produced only for a process with no display errors. Otherwise the
				// exception is printed and rethrown to the caller.
				if(!canDisplay()) throw new Exception("Process is insufficiently or incorrectly defined");

				ParameterInterface lType = null;
				ParameterInterface pType = null;

				if(parmIndex.size() > 0){

					HashSet added = new HashSet();

					// Walking the keys in ascending order means a parent is handled before any
					// child that comes later, which the added set depends on.
					Iterator iter = parmIndex.keySet().iterator();
					while(iter.hasNext()){

						Integer pos = (Integer)iter.next();
						String id = (String)parmIndex.get(pos);
						pType = (ParameterInterface)parmInterfaces.get(id);


						Hashtable h = pType.getInitialField();

						boolean add = false;

						// INTERNAL parameters are never shown. Otherwise a parameter is added if
						// disabled ones are wanted and it is not protected, or if it is enabled. A
						// disabled one with an enabled child is shown with ENABLE=false. A
						// disabled UI parameter is shown with ENABLE=false only when its parent
						// was already shown or is enabled.
						if(!pType.getResolution().equalsIgnoreCase("INTERNAL")){
							if(includeDisabledParms && !pType.isProtected()) add = true;
							else if(pType.isEnabled()) add = true;
							else if(pType.hasEnabledChild()){
								h.put("ENABLE", new Boolean(false));
								add = true;
							}else if(pType.supportsUI()){
								h.put("ENABLE", new Boolean(false));
								String linkID = pType.getLinkID();
								if(linkID != null){
									if(added.contains(linkID)){
										add = true;
									}else{
										// The parent's interface is assumed to exist.
										// getDisplayErrors, which canDisplay runs first, reports a
										// missing parent.
										lType = (ParameterInterface)parmInterfaces.get(linkID);
										if(lType.isEnabled()) add = true;
									}
								}
							}
						}

						if(add){
							added.add(id);

							String desc = pType.getDescription();
							if(desc != null) h.put("DESCRIPTION", desc);

							fields.add(h);
						}
					}
				}
				// Once fields have been built, later calls no longer need getInitialField first.
				fieldsInitialized = true;
			}catch(Exception ex){
				ex.printStackTrace();
				throw ex;
			}

			logger.debug("<< SASProcess: getFields");

			return fields.size() < 1 ? null : (Hashtable[])fields.toArray(new Hashtable[fields.size()]);
		}else return pacmanServer.getFields(subProcessID, includeDisabledParms);
	}

	public String getDefType(String id){

////////////// Local variables ///////////////
		String defType = null;
		ParameterInterface pType = null;
//////////////////////////////////////////////

		logger.debug(">> SASProcess: getDefType: " + id);

		pType = (ParameterInterface)parmInterfaces.get(id);
		if(pType != null) defType = pType.getDefType();

		logger.debug("<< SASProcess: getDefType: " + defType);
		return defType;

	}

	public Hashtable getField(String id){

////////////// Local variables ///////////////

		Hashtable h = null;
		ParameterInterface pType = null;

//////////////////////////////////////////////

		logger.debug(">> SASProcess: getField: " + id);

		pType = (ParameterInterface)parmInterfaces.get(id);
		if(pType != null) h = pType.getField();

		logger.debug("<< SASProcess: getField");

		return h;

	}

	public Hashtable setField(String id, Hashtable result) throws Exception{

////////////// Local variables ///////////////

		Hashtable h = null;
		ParameterInterface pType = null;

//////////////////////////////////////////////

		logger.debug(">> SASProcess: setField: " + id);

		// Forwarded to the derived process when there is one, so edits go to the process that will
		// actually run.
		if(!processID.equals(getSubProcess())) return pacmanServer.setField(subProcessID, id, result);

		logger.debug("****************** result ******************");
		PaCManUtils.printHashtable(">>", result);
		logger.debug("****************** result ******************");

		if(result != null){

			pType = (ParameterInterface)parmInterfaces.get(id);
			if(pType != null) h = pType.setField(result);

		}

		logger.debug("****************** returned ******************");
		PaCManUtils.printHashtable(">>", h);
		logger.debug("****************** returned ******************");

		logger.debug("<< SASProcess: setField");
		return h;

	}

	/**
	 *<p>
	 *Sets the process' parameter settings to the values in the given {@link Hashtable} array.
	 *</p>
	 *
	 *@exception Exception
	 */
	public Hashtable setFields(Hashtable results, boolean callGetField, boolean updateDefaults) throws Exception{

////////////// Local variables ///////////////
		Hashtable h = null;
		ArrayList a = null;
		Iterator iter = null;
		String id = null;
		ParameterInterface pType = null;
		Hashtable res = null;
		String sessID = null;
		boolean run = false;
//////////////////////////////////////////////

		logger.debug(">> SASProcess: setFields: callGetField=" + callGetField + ", updateDefaults=" + updateDefaults);

		if(!processID.equals(getSubProcess())) return pacmanServer.setFields(subProcessID, results, callGetField, updateDefaults);
		else{

			// The pool and session id are read from the results table itself, alongside the
			// per-parameter entries.
			poolName = (String)results.get("POOL");

			h = new Hashtable();
			a = new ArrayList();
			sessID = (String)results.get("sessionid");
			if(sessID == null) sessID = sassessionManager.getSessionID();

			if(results != null && parmIndex.size() > 0){

				iter = parmIndex.values().iterator();
				while(iter.hasNext()){

					id = (String)iter.next();
					pType = (ParameterInterface)parmInterfaces.get(id);
					if(pType != null){
						// Only the first pass after loading initializes fields. Afterwards, a
						// linked parameter's getField is refreshed before its value is set.
						if(callGetField && !fieldsInitialized) pType.getInitialField();
						res = (Hashtable)results.get(id);
						if(res != null){
							a.add(id);
							if(callGetField && pType.getLinkID() != null) pType.getField();

							// The description is stripped and a synced flag added, which is TRUE
							// only when the results came from the current session.
							res.remove("DESCRIPTION");
							res.put("synced", new Boolean(sessID.equals(sassessionManager.getSessionID())));

							h.put(id, setField(id,res));
						}
					}
				}

				if(callGetField) fieldsInitialized = true;

			}

			if(updateDefaults){
				try{
					// Default updates apply only to the ids that received results. A failure here
					// is printed and does not stop the method.
					updateDefaults(a);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}

			if(h.size() > 0){

				// Every returned table gets the same CANRUN value. A failure while checking counts
				// as false.
				run = false;
				try{run = canRun();}catch(Exception ex){}

				iter = h.values().iterator();
				while(iter.hasNext()){
					Hashtable sub = (Hashtable)iter.next();
					sub.put("CANRUN", new Boolean(run));
				}
			}
		}
		logger.debug("<< SASProcess: setFields");
		return h.size() > 0 ? h : null;
	}

	protected String getPool(){
		return poolName;
	}

	public Hashtable getSettings() throws Exception{

////////////// Local variables ///////////////
		Hashtable h = null;
		String id = null;
		ParameterInterface pType = null;
		Hashtable settings = null;
//////////////////////////////////////////////

		logger.debug(">> SASProcess: getSettings");

		// Forwarded to the derived process when one exists. Otherwise each parameter's non-null
		// settings are gathered by id, and an empty result becomes null.
		if(!processID.equals(getSubProcess())){

			return pacmanServer.getSettings(subProcessID);

		}else{

			h = new Hashtable();

			if(parmIndex.size() > 0){
				Iterator iter = parmIndex.values().iterator();
				while(iter.hasNext()){

					id = (String)iter.next();
					pType = (ParameterInterface)parmInterfaces.get(id);
					if(pType != null){
						settings = pType.getSettings();
						if(settings != null){
							h.put(id,settings);
						}
					}
				}
			}
		}
		logger.debug("<< SASProcess: getSettings");
		return h.size() > 0 ? h : null;

	}

	public void clearSettings(){

		logger.debug(">> SASProcess: clearSettings");

		if(parmIndex.size() > 0){

			Iterator iter = parmIndex.values().iterator();
			while(iter.hasNext()){
				String id = (String)iter.next();
				ParameterInterface pType = (ParameterInterface)parmInterfaces.get(id);
				if(pType != null) pType.clearSettings();
			}
		}
		logger.debug("<< SASProcess: clearSettings");
		return;

	}

	public String getRunCheckErrors() throws Exception{

//////////// Local variables ////////////////
		StringBuffer e = new StringBuffer();
		String linkID = null;
		ParameterInterface pType = null;
		ParameterInterface lType = null;
		String id = null;
		String parmType = null;
		String linkType = null;
		String error = null;
/////////////////////////////////////////////

		logger.debug(">> SASProcess: getRunCheckErrors");

		if(processID.equals(getSubProcess())){

			try{

				Iterator iter = parmIndex.values().iterator();
				while(iter.hasNext()){

					id = (String)iter.next();
					pType = getParameterInterface(id);
					if(pType == null){
						e.append("Parameter " + id + " not instantiated.\n");
						continue;
					}

					if(!pType.getResolution().equalsIgnoreCase("INTERNAL")){

						// Only the first check after loading initializes fields. INTERNAL
						// parameters are skipped entirely.
						if(!fieldsInitialized) pType.getInitialField();

						parmType = pType.getTypeName();
						linkID = (String)parmLinks.get(id);

						lType = null;
						linkType = null;
						if(linkID != null){
							lType = getParameterInterface(linkID);
							if(lType == null){
								e.append("Parameter " + id + "'s parent, " + linkID + ", not instantiated.\n");
							}else{
								linkType = lType.getTypeName();
							}
						}

						// An unlinked parameter is checked with a null link type, so its message
						// prints "null" as the parent.
						if(!pacmanServer.isLinkValid(parmType,linkType)){
							e.append("Parameter " + id + "'s parent, " + linkID + ", has invalid type.\n");
						}

						// A required UI parameter with no valid value is an error when it has no
						// parent, or when its parent is required or already has a macro value. An
						// optional, unset parent lets the child stay empty.
						if(pType.supportsUI() && pType.isRequired() && !pType.hasValidValue()){
							if(lType == null){
								e.append("Required parameter " + id + " not initialized.\n");
							}else{
								boolean hasValidLinkValue = lType.isRequired() || lType.getMacroValue() != null;
								if(hasValidLinkValue){
									e.append("Required parameter " + id + " not initialized, and parent initialized or required.\n");
								}
							}
						}

						// Required parameters may not keep a relative path that could not be
						// resolved against a base.
						if(pType.isRequired() && pType.hasUnresolvedRelativePath()){
							e.append("Parameter " + id + " is assigned an unresolved relative path.\n");
						}
					}
				}
				fieldsInitialized = true;
			}catch(Exception ex){
				// An exception becomes part of the error text, so canRun then reports false.
				e.append("Exception thrown: " + ex);
				ex.printStackTrace();
			}
		}else return pacmanServer.getRunCheckErrors(subProcessID);

		error = null;

		if(e.length() > 0) error = e.toString();

		logger.debug("<< SASProcess: getRunCheckErrors: " + error);

		return error;
	}

	public boolean doesDependencyMatch(String dependsID,String dependsExpression){

		logger.debug(">> SASProcess: doesDependencyMatch ->dependsID=" + dependsID + " dependsExpression=" + dependsExpression );

		boolean matches = false;

		ParameterInterface pType = getParameterInterface(dependsID);

		if( pType != null ){
			String macroValue = pType.getMacroValue();
			logger.debug("<< SASProcess: doesDependencyMatch for dependsID=" + dependsID + " macroValue " + (pType.isObfuscated() ? "********" : macroValue));
			if(macroValue != null){
				// String.matches needs the whole value to match. "Y" matches "Y|N", but "YES" does
				// not match "Y". A parameter without a macro value never matches.
				if(macroValue.matches(dependsExpression)) matches = true;
			}
		}
		logger.debug("<< SASProcess: doesDependencyMatch for id=" + dependsID + " is " + matches);
		return matches;
	}

	public boolean canRun() throws Exception{

////////////// Local variables ///////////////

		boolean run = true;

//////////////////////////////////////////////

		logger.debug(">> SASProcess: canRun");

		// Forwarded like the display checks. Running is blocked while a dominant input process has
		// not been started.
		if(processID.equals(getSubProcess())){
			if(getRunCheckErrors() != null) run = false;
		}else if(inputProcessesStarted()) return pacmanServer.canRun(subProcessID);
		else return false;

		logger.debug("<< SASProcess: canRun: " + run);

		return run;
	}

	private boolean inputProcessesStarted() throws Exception{

////////////// Local variables ///////////////

		boolean started = true;
		String id = null;
		String type = null;
		ParmInprocess pType = null;
		Hashtable[] parms = null;
//////////////////////////////////////////////

		if(!containsInputProcess) return true;

		CodedMessageReturnValue cmrv = getParameters();
		parms = (Hashtable[])cmrv.getReturnValues();

		for(int i = 0; started && i < (parms == null ? 0 : parms.length); i++){

		    // Only dominant INPROCESS entries from the synced parameter tables matter. Any one
		    // whose interface is missing or has no process id stops the loop and returns false.
		    if("Y".equals((String)parms[i].get("dominant")) ){

				type = (String)parms[i].get("type");
				if("INPROCESS".equalsIgnoreCase(type)){

					id = ((String)parms[i].get("id")).toUpperCase();
					pType = (ParmInprocess)getParameterInterface(id);
					if(pType == null || pType.getProcessID() == null ) started = false;

				}
		    }

		}

		return started;
	}

	public boolean displayUI() throws Exception{

		logger.debug(">> SASProcess: displayUI");

		logger.debug("<< SASProcess: displayUI");

		// The UI is shown exactly when the process cannot yet run.
		return !canRun();

	}

	protected boolean isInputProcess(){

		logger.debug(">> SASProcess: isInputProcess");
		logger.debug("<< SASProcess: isInputProcess: " + isInputProcess);

		return isInputProcess;

	}

	protected TaskLog runTask(LogCheck[] checks, FileInfo job) throws Exception{

		logger.debug(">> SASProcess: runTask");
		logger.debug("<< SASProcess: runTask");
		return runTask(checks, job, null, null);
	}

	protected TaskLog runTask(LogCheck[] checks, FileInfo job, String taskName) throws Exception{

		logger.debug(">> SASProcess: runTask");
		logger.debug("<< SASProcess: runTask");
		return runTask(checks, job, null, taskName);
	}

	protected TaskLog runTask(LogCheck[] checks, FileInfo job, AppItem appItem, String taskName) throws Exception{

		logger.debug(">> SASProcess: runTask: " + taskName);

		if(processID.equals(getSubProcess())){

///////////// Local variables ///////////////

			TaskLog tLog = null;

			ArrayList m = new ArrayList();
			ParameterInterface pType = null;
			ParameterInterface lType = null;
			String id = null;
			String macroValue = null;
			LogItem l = null;
			String tmpStr = null;

			String workingFolder = null;

/////////////////////////////////////////////

			if(job != null && job.getSource().equalsIgnoreCase("SERVERTEMP")) job = null;

			try{

				// Codes 1004 through 1007 are progress messages sent to the server for this
				// process id as the run moves on.
				sendMessage(new CodedMessage(1004,CodedMessage.INFORMATION_MESSAGE));

				boolean rerunOriginal = true;
				boolean rerunUpdated = true;

				// Each run gets a fresh temporary library, which holds the error log path and the
				// parameters' resolved files.
				workingFolder = sassessionManager.createNewTempLib();
				workingFolders.add(workingFolder);

				tLog = new TaskLog(pacmanServer.getNextTaskLogID(), workingFolder, taskLabel);
				tLog.setSessionID(sassessionManager.getSessionID());
				tLog.setTaskName(taskName);

				// Source that contains endsas ends the run at once with fatal message 303, before
				// anything is saved or submitted.
				if(startSourceInfo().containsEndsas()){
					tLog.addMessage(new CodedMessage(303, CodedMessage.FATAL_MESSAGE));
					return tLog;
				}

				if(!"N".equals(parserOption)){

					ArrayList unmatch = startSourceInfo().getUnmatchedBracketStatements();

					if(unmatch.size() > 0){

						// With parser option B the unmatched statements are fatal and the run
						// stops. With M they only add a warning, and each statement is listed as
						// message 52.
						tLog.addMessage(new CodedMessage(310, ("B".equals(parserOption) ? CodedMessage.FATAL_MESSAGE : CodedMessage.WARNING_MESSAGE)));
						for(int i = 0; i < unmatch.size(); i++) tLog.addMessage(new CodedMessage(52, CodedMessage.INFORMATION_MESSAGE, (String)unmatch.get(i)));
						if("B".equals(parserOption)) return tLog;

					}
				}

				if(autocallLogItem != null) tLog.addToContents(autocallLogItem);

				// The process is saved to a temporary file first, so the AppItem below points at
				// current content.
				processServerLocation = save();

				if(appItem == null){
					appItem = new AppItem("process", processServerLocation, pacmanServer.getDefaultLabel("_PROCESS_"), requestFileInfo);

					// An unsaved process has its content embedded in the AppItem instead of a file
					// reference. A saved one also records its resolved location.
					if(requestFileInfo == null || "SERVERTEMP".equalsIgnoreCase(requestFileInfo.getSource())){
						appItem.setSaveContent(true);
						appItem.setItemFileInfo(null);
					}else if(resolveFileInfo != null) appItem.setReceivedFileInfo(resolveFileInfo);

				}

				ProcessTask pTask = new ProcessTask(requestFileInfo);

				if(checks != null && checks.length > 0) pTask.setLogChecks(checks);

				Hashtable settings = getSettings();
				if(settings != null) pTask.setSettings(settings);

				String error = getRunCheckErrors();

				String filename = null;

				// A failed run check skips submitting. A log holding the error text is written to
				// a temporary file and attached, with message 72, and neither kind of rerun is
				// allowed.
				if(error != null){

					filename = (processRootName == null ? "_error_.log" : processRootName + ".log");
					String errPath = workingFolder + File.separator + filename;
					l = new LogItem("log",errPath,pacmanServer.getDefaultLabel("_LOG_"),"FILE");
					l.setContent("Process Manager ERROR LOG\n\n\n" + error);
					l.setSaveContent(true);

					String serverPath = sassessionManager.getTemporaryFilepath("log");
					l.setServerLocation(serverPath);
					File sFile = new File(serverPath);
					try{
						FileUtils.writeString(sFile, l.getContent());
					}catch(Exception ex){
						logger.error("Exception writing error log");
					}

					tLog.addMessage(new CodedMessage(72,CodedMessage.ERROR_MESSAGE));
					tLog.setLog(l,pacmanServer.getDefaultLabel("systemfiles"));

					rerunOriginal = false;
					rerunUpdated = false;

				}else{

					// The previous autocall setting is captured so the cleanup code can restore it
					// after the process code runs.
					String prevAutos = sassessionManager.setAutocall(autocallAllocNames);

					StringBuffer cleanupCode = new StringBuffer();
					cleanupCode.append("\n\n/********** Reset titles and footnotes **************/\ntitle;\nfootnote;");

///////////// Setting macro values ///////////////

					String conType = null;

					String symbolgen = "symbolgen";
					boolean found = false;

					Iterator iter = parmIndex.values().iterator();
					while(iter.hasNext()){

						id = (String)iter.next();

						if(id.indexOf("*") < 0){

							pType = (ParameterInterface)parmInterfaces.get(id);

							// Parameters whose values are hidden are sent first, in their own
							// submits under nosource nosource2. Their values then never appear in
							// the echoed code, and symbolgen is replaced with nosymbolgen for the
							// main block.
							if(pType != null && !pType.getResolution().equalsIgnoreCase("INTERNAL") && pType.isObfuscated()){

								macroValue = pType.getResolvedValue(workingFolder);

								if(macroValue != null){

									if(!found){
										cleanupCode.append("\n\n/********** Reset macros *************************/");
										sassessionManager.submitCode("options nosource nosource2;", requestFileInfo, job);
										symbolgen = "nosymbolgen";
										found = true;
									}

									sassessionManager.submitCode("%let " + id + " = " + macroValue + ";", requestFileInfo, job);
									cleanupCode.append("\n%let " + id + " =;");

								}
							}
						}
					}
/////////////////////////////////////////////////
					sassessionManager.flushLog();
					sassessionManager.flushListing();

					lType = getParameterInterface("*LOG*");
					// With no *LOG* parameter, a default LOGFILE one is created and registered, so
					// later runs reuse it. Its log item supplies the path the SAS log is sent to.
					if(lType == null){
						lType = pacmanServer.getParameterInterface("LOGFILE",true);
						Hashtable h = new Hashtable();
						h.put("id","*LOG*");
						lType.initializeFromHashtable(h, this);
						h = lType.getMetadata();
						parmInterfaces.put("*LOG*",lType);
					}
					macroValue = lType.getResolvedValue(workingFolder);
					LogItem logLI = lType.getLogItem();
					tLog.setLog(logLI,pacmanServer.getDefaultLabel("systemfiles"));
					String logPath = logLI.getServerLocation();

					StringBuffer submittedCode = new StringBuffer();
					submittedCode.append("\noptions _last_=_null_ source source2;\n");

					boolean outputExpected = true;

					lType = getParameterInterface("*LST*");
					// With no *LST* parameter, a default is built but not registered, and the
					// listing is not expected. Its missing or empty output is then neither warned
					// about nor attached.
					if(lType == null){
						outputExpected = false;
						lType = pacmanServer.getParameterInterface("LSTFILE",true);
						Hashtable h = new Hashtable();
						h.put("id","*LST*");
						lType.initializeFromHashtable(h, this);
						h = lType.getMetadata();
					}
					macroValue = lType.getResolvedValue(workingFolder);

					LogItem listLI = lType.getLogItem();
					String outputPath = listLI.getServerLocation();

					String procDisplayName = "New Process";
					String procType = "Process";

					if(requestFileInfo != null){
						tmpStr = pacmanServer.selectorServer.parseFileHashForDisplay(requestFileInfo, sassessionManager.getFileDisplayText());
						procDisplayName = PaCManUtils.removePunctuation(tmpStr);
						// A comment in the submitted code notes when punctuation was removed from
						// the display name used in _SDDPRC_.
						if(!tmpStr.equals(procDisplayName)) submittedCode.append("\n/*  WARNING: Some punctuation in the _SDDPRC_ value below has been replaced with underscores.  */");
					}

					submittedCode.append("\n%let _SDDPRC_=%bquote(" + procType + ": " + procDisplayName + ");");

				    // This well-known SAS string closes any open quote, comment, parenthesis or
				    // step left by earlier code before the process code begins.
				    submittedCode.append("\n\n;*\';*\";*/;*);run;quit;");

					submittedCode.append("\n\n/****************************************************\n  Starting Process run....");
					if(requestFileInfo != null){
						try{
							submittedCode.append("\n    Process: " + pacmanServer.selectorServer.parseFileHashForDisplay(requestFileInfo, sassessionManager.getFileDisplayText()) );
						}catch(Exception ex){}
					}
					submittedCode.append("\n*****************************************************/\n\n");

					boolean main = false;
					ParameterInterface pfType = null;
					String pfID = null;

					Iterator iter1 = parmIndex.values().iterator();
					while(iter1.hasNext()){

						id = (String)iter1.next();
						if(id.indexOf("*") < 0){

							pType = (ParameterInterface)parmInterfaces.get(id);

							if(pType != null && !pType.getResolution().equalsIgnoreCase("INTERNAL") && !pType.isObfuscated()){

								conType = pType.getContentsType();
								// The parmfile parameter is held back and assigned after all
								// others.
								if(conType != null && conType.equals("parmfile")){
									pfType = pType;
									pfID = id;
									continue;
								}

								// BASEPATH parameters contribute only their header text and no
								// %let.
								if("BASEPATH".equalsIgnoreCase(pType.getTypeName())){
									submittedCode.append(pType.getHeader());
									continue;
								}

								macroValue = pType.getResolvedValue(workingFolder);
								if(macroValue != null){

									if(!main){
										main = true;
										submittedCode.append("\n\n/*****************************************/\n/*   Process Parameter Macro Assignments */\n/*****************************************/\n\n");
									}

									if(!found) cleanupCode.append("\n\n/********** Reset macros ****************************/");

									found = true;

									submittedCode.append(pType.getHeader());
									submittedCode.append("%let " + id + " = " + macroValue + ";");
									cleanupCode.append("\n%let " + id + " =;");

									// Rerunning the original is allowed only if every assigned
									// input-file parameter points at a specific version.
									if(conType != null && conType.equals("inputfiles")){
										if(!pType.isSpecificVersion()) rerunOriginal = false;
									}

								}else{
									submittedCode.append(pType.getHeader());
									submittedCode.append("/*  WARNING: Parameter "+ id + " has not been assigned a value.  */");
									submittedCode.append("\n%let " + id + " =;");
								}

								if(conType != null && conType.equals("inputfiles")){
									LogItem pLog = pType.getLogItem();
									if(pLog != null) tLog.addItemToContainer(conType,pacmanServer.getDefaultLabel(conType),workingFolder,pLog);
								}
							}
						}
					}

					if(pfType != null){

						macroValue = pfType.getResolvedValue(workingFolder);

						if(macroValue != null){

							if(!main){
								main = true;
								submittedCode.append("\n\n/*****************************************/\n/*   Process Parameter Macro Assignments */\n/*****************************************/\n\n");
							}

							if(!found) cleanupCode.append("\n\n/********** Reset macros ****************************/");

							found = true;

							submittedCode.append(pfType.getHeader());
							submittedCode.append("%let " + pfID + " = " + macroValue + ";");
							cleanupCode.append("\n%let " + pfID + " =;");
						}

					}

					if(sourceCode !=null){

						// The source is run between option settings and the closing string above.
						// Options are reset afterwards, followed by the macro and autocall
						// cleanup.
						submittedCode.append("\n\n\n/****************************************/\n/*          Process Source Code         */\n/****************************************/\n\n/********** Set SAS options *************************/\noptions " + symbolgen + " _last_=_null_ mprint notes source source2;\n\n");
						submittedCode.append(sourceCode);
						submittedCode.append("\n\n;*\';*\";*/;*);run;quit;\n\n/********** Reset SAS options ***********************/\noptions notes source nofmterr compress=no;");

					}

					cleanupCode.append("\n\n/********** Reset autocall **************************/\noptions sasautos=(" + prevAutos + ");");

			 		submittedCode.append(cleanupCode);

					submittedCode.append("\n\n/********** Ending Process submit.*******************/");

					String submitString = submittedCode.toString();

					sendMessage(new CodedMessage(1005,CodedMessage.INFORMATION_MESSAGE));

					// Output and log are sent to the resolved files only for the main submit, then
					// redirected back.
					sassessionManager.directSASOutput(outputPath, false);
					sassessionManager.directSASLog(logPath, false);

					int retCode = sassessionManager.submitCode(submitString, requestFileInfo, job);
					// A negative return code from the submit adds fatal message 500.
					if(retCode < 0) m.add(new CodedMessage(500, CodedMessage.FATAL_MESSAGE));

					sassessionManager.directSASLog(null, false);
					sassessionManager.directSASOutput(null, false);

					File outF = new File(outputPath);
					if(outputExpected){
						// Warning 23, or 75 with the task name, is added when the expected listing
						// file is missing or empty.
						if(!outF.exists() || outF.length() <= 0){
							if(taskName == null) listLI.addMessage(new CodedMessage(23, CodedMessage.WARNING_MESSAGE));
							else listLI.addMessage(new CodedMessage(75, CodedMessage.WARNING_MESSAGE, taskName));
						}
						tLog.setListing(listLI,pacmanServer.getDefaultLabel("systemfiles"));
					}

					sendMessage(new CodedMessage(1006,CodedMessage.INFORMATION_MESSAGE));

					tLog.setTaskCodeRan();

					if(checks != null && checks.length > 0){
						// Checks run against the log file after the submit, and the checks are
						// attached to the task log.
						PaCManUtils.checkLog(logPath,checks);
						tLog.setLogChecks(checks);
					}

					ArrayList dvMsgs = new ArrayList();

					pfType = null;

					Iterator iter2 = parmIndex.values().iterator();
					while(iter2.hasNext()){

						id = (String)iter2.next();

						pType = (ParameterInterface)parmInterfaces.get(id);
						if(pType != null && !pType.getResolution().equalsIgnoreCase("INTERNAL")){

							// Every non-INTERNAL parameter, including hidden-value ones,
							// contributes its viewer display value as an information message.
							dvMsgs.add(new CodedMessage(52, CodedMessage.INFORMATION_MESSAGE, pType.getValueForViewerDisplay()));

							if(!pType.isObfuscated()){

								conType = pType.getContentsType();
								if(conType != null && (conType.equals("outputfiles") || conType.equals("parmfile"))){

									// Output files are attached under their own container. The
									// parmfile item is attached once, under systemfiles.
									if(conType.equals("parmfile")){
										pfType = pType;
									}else{
										LogItem pLog = pType.getLogItem();
										if(pLog != null){
											tLog.addItemToContainer(conType,pacmanServer.getDefaultLabel(conType),workingFolder,pLog);
										}
									}
								}
							}
						}
					}

					if(pfType != null){

						conType = "systemfiles";
						LogItem pLog = pfType.getLogItem();
						if(pLog != null){
							tLog.addItemToContainer(conType,pacmanServer.getDefaultLabel(conType),workingFolder,pLog);
						}
					}

					if(dvMsgs.size() > 0) tLog.setParameterValues((CodedMessage[])dvMsgs.toArray(new CodedMessage[dvMsgs.size()]));

					lType = getParameterInterface("*PGM*");
					// With no *PGM* parameter, a default PGMFILE one is created and registered,
					// the same way as the log.
					if(lType == null){
						lType = pacmanServer.getParameterInterface("PGMFILE",true);
						Hashtable h = new Hashtable();
						h.put("id","*PGM*");
						lType.initializeFromHashtable(h, this);
						h = lType.getMetadata();
						macroValue = lType.getResolvedValue(workingFolder);
						parmInterfaces.put("*PGM*",lType);
					}
					macroValue = lType.getResolvedValue(workingFolder);
					l = lType.getLogItem();

					// The rerun copy is saved with defaults updated from the user's selections. If
					// it cannot be written, the program item's location is cleared and warning 51
					// is added.
					String rerunCopy = save(l.getServerLocation(),true);
					if(rerunCopy == null || rerunCopy.length() < 1 || !(new File(rerunCopy)).exists()){
						l.setServerLocation(null);
						tLog.addMessage(new CodedMessage(51, CodedMessage.WARNING_MESSAGE));
					}
					tLog.setProcess(l,pacmanServer.getDefaultLabel("systemfiles"));

					// Clears _SDDPRC_ after the process code and cleanup have run.
					sassessionManager.submitCode("%let _SDDPRC_=;", requestFileInfo, job);
					sassessionManager.flushLog();
				}

				Element taskEl = null;
				appItem.setCanRerunOriginal(rerunOriginal);
				appItem.setCanRerunUpdated(rerunUpdated);
				appItem.setTask(pTask);
				tLog.addToContents(appItem);

				tLog.updateContexts();

				pacmanServer.updateLogItemServerInfo(tLog);

				sendMessage(new CodedMessage(1007,CodedMessage.INFORMATION_MESSAGE));

			}catch(Exception ex){
				// Any exception in the run adds error message 30. The task log built so far is
				// still returned.
				m.add(new CodedMessage(30, CodedMessage.ERROR_MESSAGE));
				logger.error("Exception in SASProcess: runTask");
				ex.printStackTrace();
			}

			if(tLog != null && m.size() > 0) tLog.setMessages((CodedMessage[])m.toArray(new CodedMessage[m.size()]));

			logger.debug("<< SASProcess: runTask: " + tLog);
			return tLog;

		}else{

			// Only an unsaved parent supplies its own embedded AppItem to the derived process's
			// run. Otherwise the derived run builds its own.
			if(requestFileInfo == null || "SERVERTEMP".equalsIgnoreCase(requestFileInfo.getSource())){

				appItem = new AppItem("process", processServerLocation, pacmanServer.getDefaultLabel("_PROCESS_"), requestFileInfo);
				appItem.setSaveContent(true);
				appItem.setItemFileInfo(null);

			}

			SASProcess proc = pacmanServer.getProcess(subProcessID);
			TaskLog tLog = proc.runTask(checks, job, appItem, taskName);

			String id = null;

			Iterator iter = parmIndex.values().iterator();
			while(iter.hasNext()){

				id = (String)iter.next();
				ParameterInterface pType = (ParameterInterface)parmInterfaces.get(id);

				// The log items of the INPROCESS parameters are attached under an inputprocesses
				// container in the derived run's log.
				if(pType != null && pType instanceof ParmInprocess){
					LogItem pLog = pType.getLogItem();
					if(pLog != null) tLog.addItemToContainer("inputprocesses",pacmanServer.getDefaultLabel("inputprocesses"),tLog.getServerLocation(), pLog);
				}
			}

			return tLog;
		}
	}

	public FileInfo getDefaultBasepath(String baseID){

////////////// Local variables /////////////

		FileInfo basePath = null;
		ParameterInterface pType = null;

///////////////////////////////////////////

		logger.debug(">> SASProcess: getDefaultBasepath: baseID=" + baseID + ", " + requestFileInfo);

		// A process with a parent always takes its base path from the parent, whatever id is
		// given.
		if(parentProcID != null) return pacmanServer.getDefaultBasepath(parentProcID, baseID);

		if(baseID != null){

			pType = (ParameterInterface)parmInterfaces.get(baseID);
			// With an id, only a ParmBasepath parameter with that id supplies a base. Any other
			// type or an unknown id gives null.
			if(pType != null && pType instanceof ParmBasepath){

				basePath = pType.getFileHash();

			}
		}else if(requestFileInfo != null){

			// With no id, the process's own saved file is the base, but a SERVERTEMP request gives
			// none.
			if(!requestFileInfo.getSource().equalsIgnoreCase("SERVERTEMP")) basePath = requestFileInfo;

		}
		logger.debug("<< SASProcess: getDefaultBasepath: " + basePath);
		return basePath;

	}

	public FileInfo resolveFileInfoWithBasepathParm(String baseID, FileInfo file){

////////////// Local variables ///////////////

		FileInfo basePath = null;

//////////////////////////////////////////////

		logger.debug(">> SASProcess: resolveFileInfoWithBasepathParm: baseID=" + baseID + ", file=" + file);

		if(file == null) return null;

		// Only RELATIVE sources are resolved. Any other source is returned as given.
		if( !file.getSource().equalsIgnoreCase("RELATIVE")) return file;

		basePath = getDefaultBasepath(baseID);

		logger.debug("<< SASProcess: resolveFileInfoWithBasepathParm: basePath=" + basePath);

		// Null when no base path can be found, so callers cannot tell it apart from a null input.
		return basePath == null ? null : file.resolveRelativePathToBase(basePath);

	}

	public DestinationInfo resolveDestinationInfoWithBasepathParm(String baseID, DestinationInfo dest){

		logger.debug(">> SASProcess: resolveDestinationInfoWithBasepathParm: " + baseID);

		logger.debug("<< SASProcess: resolveDestinationInfoWithBasepathParm: " + baseID);

		// Only the folder is resolved. Root name and extension are copied as they were.
		return dest == null ? null : new DestinationInfo(resolveFileInfoWithBasepathParm(baseID, dest.getDestinationFolder()), dest.getDestinationRootName(), dest.getDestinationExtension());

	}

	public Hashtable createParmfile(){

////////////// Local variables ///////////////

		Hashtable h = new Hashtable();
		String parmFile = null;
		String id = null;

//////////////////////////////////////////////

		logger.debug(">> SASProcess: createParmfile");

		try{

			ArrayList a = new ArrayList();

			// Each record has seven fields in the column order of the server's parmFileCols. The
			// first two record the run date and the resource user id.
			a.add(new String[]{"","<run>","Run information","","date", XMLClientUtils.convertToString(new Date()),"" });
			a.add(new String[]{"","<run>","Run information","","user", pacmanServer.getResourceUserID(),"" });

			if(currentCDV != null){

				Hashtable[] sInfo = currentCDV.getStudyInfo();
				String[][] cdvf = null;

				for(int i = 0; i < (sInfo == null ? 0 : sInfo.length); i++){

					String label = (String)sInfo[i].get("label");
					// A missing or blank study label is written as <unset>.
					if(label == null || label.trim().length() < 1) label = "<unset>";

					a.add(new String[]{"","<cdv>","ClinicalDataView","STUDY" + new Integer(i+1).toString(),"label", label,"" });

				}

				FileInfo[] cdvfiles = currentCDV.getContributingFiles();

				for(int i = 0; i < (cdvfiles == null ? 0 : cdvfiles.length); i++){

					// Contributing files are labelled STUDY1, STUDY2 and so on by file position,
					// independent of the study list above.
					cdvf = getParmListArrayForFileInfo("file", new String[]{"","<cdv>","ClinicalDataView","STUDY" + new Integer(i+1).toString()}, cdvfiles[i], "");
					for(int j = 0; j < (cdvf == null ? 0 : cdvf.length); j++) a.add(cdvf[j]);

				}

				String[][] domains = currentCDV.getDomainList();

				for(int i = 0; i < (domains == null ? 0 : domains.length); i++){

					a.add(new String[]{"","<cdv>","ClinicalDataView","DOMAINS","domain", domains[i][1],"" });

				}
			}

			// Process file rows come before the inherited input-process records and the
			// parameters' own rows.
			String[][] fArray = getParmListArrayForFileInfo("file", new String[]{"<MAIN>","<process>","SAS Process",""}, resolveFileInfo, "");
			for(int i = 0; i < (fArray == null ? 0 : fArray.length); i++) a.add(fArray[i]);

			for(int i = 0; i < (inputProcessParmfileRecords == null ? 0 : inputProcessParmfileRecords.size()); i++) a.add((String[])inputProcessParmfileRecords.get(i));

			Iterator iter = parmIndex.values().iterator();
			while(iter.hasNext()){

				id =  (String)iter.next();
				ParameterInterface pType = (ParameterInterface)parmInterfaces.get(id);

				if(pType != null && !pType.getResolution().equalsIgnoreCase("INTERNAL")){

					String[][] parmText = pType.getParmfileText();
					String linkID = pType.getLinkID();
					for(int i = 0; i < (parmText == null ? 0 : parmText.length); i++){

						// Only well-formed seven-field rows are kept. A linked parameter gets its
						// parent id added to the label field, so "Study" linked to BASE becomes
						// "Study (BASE)".
						if(parmText[i].length == 7){
							if(linkID != null) parmText[i][2] = parmText[i][2] + " (" + linkID + ")";
							a.add(parmText[i]);
						}
					}
				}
			}

			StringBuffer buff = new StringBuffer();

			// Each record becomes one CSV line with every field in double quotes and nulls written
			// as empty. For example {"","<run>","Run information","","user","u1",""} becomes
			// "","<run>","Run information","","user","u1","".
			for(int rec = 0; rec < a.size(); rec++){
				String[] recArray = (String[])a.get(rec);
				for(int i = 0; i < 7; i++){
					buff.append("\"");
					if(recArray[i] != null) buff.append(recArray[i]);
					buff.append("\"");
					if(i < 6) buff.append(",");
				}
				buff.append("\n");
			}

			Element fileEl = new Element("file");
			fileEl.setAttribute("type","data");
			fileEl.setAttribute("data","ascii");

			Element tableEl = new Element("table");
			tableEl.setAttribute("name","parmfile");
			tableEl.setAttribute("label","Process Parameter Value File");

			Element inputEl = new Element("input");
			// Each server column becomes a CHARACTER column with a 1-based order.
			for(int i = 0; i < pacmanServer.parmFileCols.length; i++){
				Element colEl = new Element("column");
				colEl.setAttribute("name",pacmanServer.parmFileCols[i][0]);
				colEl.setAttribute("label",pacmanServer.parmFileCols[i][1]);
				colEl.setAttribute("typename","CHARACTER");
				colEl.setAttribute("order",new Integer(i + 1).toString());
				inputEl.addContent(colEl);
			}

			fileEl.addContent(inputEl);
			fileEl.addContent(tableEl);

			Element dataEl = new Element("data");
			dataEl.setAttribute("delimiter",",");
			dataEl.addContent(new CDATA(buff.toString()));
			fileEl.addContent(dataEl);

			// The XML text is returned whether or not the server file below can be made.
			h.put("element",XMLUtils.convertToString((new Document()).setRootElement(fileEl)));

			// The embedded file is turned into a sas7bdat path under "serverfile" only if the
			// session manager returns one.
			parmFile = sassessionManager.getEmbeddedFile(fileEl);
			if(parmFile != null){
				parmFile = sassessionManager.getSASFilePath(parmFile, "sas7bdat");
				h.put("serverfile",parmFile);
			}

		}catch(Exception ex){
			logger.error("Exception in SASProcess: createParmfile: " + ex);
			ex.printStackTrace();
		}
		logger.debug("<< SASProcess: createParmfile: " + parmFile);
		return h;
	}

	protected String[][] getParmListArrayForDestinationInfo(String[] vals, DestinationInfo f, String update){

		String[][] parmArray = (String[][])null;
		// An undefined destination produces a single filename row with <unset>.
		if(f == null || !f.isDefined()) parmArray = new String[][]{{vals[0],vals[1],vals[2],vals[3],"filename","<unset>",""}};
		else{
			try{
				FileInfo folder = f.getDestinationFolder();
				String fileName = f.getDestinationRootName();
				String extension = f.getDestinationExtension();
				// The extension is added only when present: root "ae" with "sas7bdat" gives
				// "ae.sas7bdat".
				if(extension != null) fileName = fileName + "." + extension;

				parmArray = new String[][]{
						{vals[0],vals[1],vals[2],vals[3],"filename",
										fileName,update},
						{vals[0],vals[1],vals[2],vals[3],"path",
									folder.getPath(),update},
						{vals[0],vals[1],vals[2],vals[3],"system",
									pacmanServer.selectorServer.parseFileHashForDisplay(folder, "%S"),update}
						};
			}catch(Exception ex){parmArray = (String[][])null;}
		}

		return parmArray;
	}

	protected String[][] getParmListArrayForFileInfo(String type, String[] vals, FileInfo f, String update){

		String[][] parmArray = (String[][])null;

		// A file gives four rows (filename, path, version, system) using display formats %N, %P,
		// %V and %S. A folder gives path and system. A folderfile gives only its filename. An
		// unknown type gives null.
		if(type.equalsIgnoreCase("file")){
			if(f == null) parmArray = new String[][]{{vals[0],vals[1],vals[2],vals[3],"filename","<unset>",""}};
			else{
				try{
					parmArray = new String[][]{
							{vals[0],vals[1],vals[2],vals[3],"filename",
											pacmanServer.selectorServer.parseFileHashForDisplay(f, "%N"),update},
							{vals[0],vals[1],vals[2],vals[3],"path",
										pacmanServer.selectorServer.parseFileHashForDisplay(f, "%P"),update},
							{vals[0],vals[1],vals[2],vals[3],"version",
										pacmanServer.selectorServer.parseFileHashForDisplay(f, "%V"),update},
							{vals[0],vals[1],vals[2],vals[3],"system",
										pacmanServer.selectorServer.parseFileHashForDisplay(f, "%S"),update}
							};
				}catch(Exception ex){parmArray = (String[][])null;}
			}
		}else if(type.equalsIgnoreCase("folder")){
				if(f == null) parmArray = new String[][]{{vals[0],vals[1],vals[2],vals[3],"folder","<unset>",""}};
				else{
					try{
						parmArray = new String[][]{
								{vals[0],vals[1],vals[2],vals[3],"path",
											f.getPath(),update},
								{vals[0],vals[1],vals[2],vals[3],"system",
											pacmanServer.selectorServer.parseFileHashForDisplay(f, "%S"),update}
								};
					}catch(Exception ex){parmArray = (String[][])null;}
				}
		}else if(type.equalsIgnoreCase("folderfile")){
					// A null folderfile is reported under the name "folder", the same as a null
					// folder.
					if(f == null) parmArray = new String[][]{{vals[0],vals[1],vals[2],vals[3],"folder","<unset>",""}};
					else{
						try{
							parmArray = new String[][]{
									{vals[0],vals[1],vals[2],vals[3],"filename",
												pacmanServer.selectorServer.parseFileHashForDisplay(f, "%N"),update}
									};
						}catch(Exception ex){parmArray = (String[][])null;}
					}
		}

		return parmArray;

	}

	/**
	 *<p>
	 * Cleanup hook for the process; it currently does no work.
	 *</p>
	 */
	public void cleanUp(){

		logger.debug(">> SASProcess: cleanUp");

		logger.debug("<< SASProcess: cleanUp");

		return;
	}

	protected void sendMessage(CodedMessage msg){
		// A null message is ignored, and the rest are sent to the server under this process's id.
		if(msg != null) pacmanServer.acceptMessage(processID, msg);
	}

	protected ParameterInterface getParameterInterface(String id){
		return (ParameterInterface)parmInterfaces.get(id);
	}

	protected HashSet getParameterChildren(String id){

		HashSet kids = new HashSet();
		String parent = null;
		Iterator iter = parmLinks.keySet().iterator();

		while(iter.hasNext()){
			String child = (String)iter.next();
			parent = (String)parmLinks.get(child);
			// Parent ids are compared ignoring case.
			if(id.equalsIgnoreCase(parent)) kids.add(child);
		}
		return kids;
	}

	/**
	 *<p>
	 * Sets the code in the process to the string representation of a file.
	 *</p>
	 *@param file the {@link FileInfo} for the file holding the code for the process.
	 *@exception Exception if there are problems setting the source code for the process.
	 */
	private boolean readSourceFromFile(FileInfo file) throws Exception{

		logger.debug(">> SASProcess: readSourceFromFile");

////////////// Local variables ///////////////

		boolean ok = false;
		String filePath = null;

//////////////////////////////////////////////

		try{
			// The file is fetched through the session manager first, and its local path is then
			// read.
			filePath = sassessionManager.getFile(file, false);
			ok = readSourceFromFile(filePath);
		}catch(Exception ex){
			throw ex;
		}

		logger.debug("<< SASProcess: readSourceFromFile: " + ok);

		return ok;
	}

	private boolean readSourceFromFile(String filePath) throws Exception{

		logger.debug(">> SASProcess: readSourceFromFile: " + filePath);

		////////////// Local variables ///////////////

		boolean ok = false;

//////////////////////////////////////////////

		if(filePath != null){

			try{

				File codefile = new File(filePath);

				// A missing file returns false and leaves the current source unchanged.
				if(codefile.exists()){

					BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(codefile),"utf-8"));

					StringBuffer code = new StringBuffer();
					String line = "";
					while(line!= null){
						line = reader.readLine();
						// The text is read as UTF-8, and each line is trimmed and ended with a
						// newline, so leading indentation is not kept.
						if(line != null) code.append(line.trim() + "\n");
					}
					sourceCode = code.toString();
					sourceInfo = null;

					ok = true;
				}
			}catch(Exception ex){
				throw ex;
			}

			logger.debug("<< SASProcess: readSourceFromFile: " + ok);
			return ok;

		}else{
			// A null path also clears any external source file before throwing.
			sourceFile = null;
			Exception ex = new Exception("null file path");
			throw ex;
		}
	}

	/**
	 * 	Initializes the parameter data.
	 */
	private void initializeParameters() throws Exception{

		logger.debug(">> SASProcess: initializeParameters: " + processID);

		if(parmsElement != null){

			Iterator iter = parmsElement.getChildren("parameter").iterator();

			while(iter.hasNext()){

				Element parm = (Element)iter.next();
				String type = parm.getAttributeValue("type");

				if("INPROCESS".equalsIgnoreCase(type)) containsInputProcess = true;

				if(type != null){
					// An INFILE of filetype SAS7BCAT is changed into an INCATALOG parameter before
					// its interface is chosen.
					if(type.equalsIgnoreCase("INFILE")){
						String filetype = parm.getAttributeValue("filetype");
						if(filetype != null){
							if(filetype.equalsIgnoreCase("SAS7BCAT")){
								parm.setAttribute("type","INCATALOG");
								parm.removeAttribute("filetype");
								type = "INCATALOG";
							}
						}
					}else if(type.equalsIgnoreCase("OUTFILE")){
						String filetype = parm.getAttributeValue("filetype");
						if(filetype != null){
							// An OUTFILE whose filetype is a known table type becomes OUTTABLE,
							// and one that is a known catalog type becomes OUTCATALOG. Any other
							// filetype stays OUTFILE.
							if(pacmanServer.tableTypes.containsKey(filetype.toUpperCase())){
								parm.setAttribute("type","OUTTABLE");
								type = "OUTTABLE";
							}else if(pacmanServer.catalogTypes.containsKey(filetype.toUpperCase())){
								parm.setAttribute("type","OUTCATALOG");
								type = "OUTCATALOG";
							}

						}
					}
				}

				ParameterInterface pType = pacmanServer.getParameterInterface(type,true);

				if(pType != null){

					pType.setProcess(this);

					// Every parameter read from the file is marked top level. save removes the
					// mark and writes only these.
					parm.setAttribute("level","<MAIN>");

					String obfuscate = parm.getAttributeValue("obfuscate");
					if(obfuscate != null && !obfuscate.equals("N")){

						String parmDef = parm.getAttributeValue("default");

						if(parmDef != null){
							parmDef = pacmanServer.decrypt(parmDef);
							if(parmDef != null){
								parm.setAttribute("default",parmDef);
							}else{
								parm.removeAttribute("default");
							}
						}
					}

					Element descEl = parm.getChild("description");
					if(descEl != null){

						pType.setDescription(descEl.getText());
						// Descriptions move onto the interface, and save puts them back.
						parm.removeChildren("description");

					}

					String order = parm.getAttributeValue("order");
					String id = parm.getAttributeValue("id");
					String resolution = parm.getAttributeValue("resolution");

					// The order attribute must parse as an integer, or NumberFormatException
					// leaves initialize. A repeated order replaces the earlier id in parmIndex,
					// although both interfaces stay in parmInterfaces.
					if(order != null &&
					   id != null &&
					   resolution != null &&
					   "\tINTERNAL\tINPUT\tUPDATE\tOUTPUT\t".indexOf("\t" + resolution.trim().toUpperCase() + "\t") > -1 &&
					   (SASutils.isValidSASName(id) || "\t*LOG*\t*LST*\t*PGM*\t".indexOf(id.toUpperCase()) > 0)) {

						parmIndex.put(new Integer(order),id);
						parmInterfaces.put(id,pType);
						pType.initializeData(parm, this);
						String linkID = pType.getLinkID();

						if(linkID != null){
							parmLinks.put(id,linkID);
						}
					}
				}
			}
		}

		if(prcxmlSaveInfo != null){

			// The reserved parameters get orders from 1000000 up, so they come after any order
			// given in the file.
			int index = 1000000;
			Hashtable h = new Hashtable();
			ParameterInterface pType = null;
			String id = null;

			FileInfo defaultFolder = (FileInfo)prcxmlSaveInfo.get("defaultFolder");

			FileInfo systemFolder = null;
			boolean saveSys = false;
			Boolean saveSystem = (Boolean)prcxmlSaveInfo.get("saveSystem");
			if(saveSystem != null && saveSystem.booleanValue()){
				saveSys = true;
				systemFolder = (FileInfo)prcxmlSaveInfo.get("systemFolder");
			}

			if(parmInterfaces != null && parmInterfaces.size() > 0){

				Iterator iter = parmInterfaces.values().iterator();
				while(iter.hasNext()){

					pType = (ParameterInterface)iter.next();

					if(pType instanceof ParmOutfile || pType instanceof ParmOuttable){

						Hashtable metadata = pType.getMetadata();

						FileInfo dest = (FileInfo)metadata.get("destination");

						String rootName = (String)metadata.get("rootname");
						// Default target for output parameters: root name is the id in lower case.
						// The type is sas7bdat for tables, sas7bcat for catalogs, and txt
						// otherwise. The default folder is used when none is set, so AE with no
						// metadata becomes ae.sas7bdat.
						if(rootName== null) rootName = pType.getID().toLowerCase();

						String fileType = (String)metadata.get("filetype");
						if(fileType== null){
							if(pType instanceof ParmOuttable) fileType = "sas7bdat";
							else if(pType instanceof ParmOutcatalog) fileType = "sas7bcat";
							else fileType = "txt";
						}else fileType = fileType.toLowerCase();

						if(dest == null) dest = defaultFolder;

						metadata.put("target",new DestinationInfo(dest,rootName,fileType));

					}
				}
			}

			// One table is reused for all three reserved parameters. Each sets its own id, label,
			// type and, when system files are saved, a target named after the process root with
			// extension log, lst or sas.
			pType = pacmanServer.getParameterInterface("LOGFILE",true);
			id = "*LOG*";
			h.put("id",id);
			h.put("label",pacmanServer.getDefaultLabel("_LOG_"));
			h.put("resolution","input");
			h.put("type","LOGFILE");
			h.put("userdefined","S");
			if(saveSys) h.put("target", new DestinationInfo(systemFolder,processRootName,"log"));

			parmIndex.put(new Integer(index++),id);
			parmInterfaces.put(id,pType);

			pType.initializeFromHashtable(h, this);

			pType = pacmanServer.getParameterInterface("LSTFILE",true);
			id = "*LST*";
			h.put("id",id);
			h.put("label",pacmanServer.getDefaultLabel("_OUTPUT_"));
			h.put("resolution","input");
			h.put("type","LSTFILE");
			h.put("userdefined","S");
			if(saveSys) h.put("target", new DestinationInfo(systemFolder,processRootName,"lst"));

			parmIndex.put(new Integer(index++),id);
			parmInterfaces.put(id,pType);

			pType.initializeFromHashtable(h, this);

			pType = pacmanServer.getParameterInterface("PGMFILE",true);
			id = "*PGM*";
			h.put("id",id);
			h.put("label",pacmanServer.getDefaultLabel("_PROCESS_"));
			h.put("resolution","input");
			h.put("type","PGMFILE");
			h.put("userdefined","S");
			if(saveSys) h.put("target", new DestinationInfo(systemFolder,processRootName,"sas"));

			parmIndex.put(new Integer(index++),id);
			parmInterfaces.put(id,pType);

			pType.initializeFromHashtable(h, this);

		}

		logger.debug("<< SASProcess: initializeParameters");

	}

	protected boolean checkForEnabledChildren(String parmID){

//////////// Local variables ///////////////
		boolean hasEnabledChild = false;
		ParameterInterface pType = null;
		ParameterInterface subType = null;
		Integer subPos = null;
		String subID = null;
		String linkID = null;
////////////////////////////////////////////

		logger.debug(">> SASProcess: checkForEnabledChildren: " + parmID);

		// The search follows links down through disabled children. It returns true at the first
		// enabled descendant, for example P, then disabled C, then enabled G, and never looks at
		// INTERNAL parents.
		pType = (ParameterInterface)parmInterfaces.get(parmID);
		if(pType != null && !pType.getResolution().equalsIgnoreCase("INTERNAL")){

			boolean added = false;
			Iterator j = parmIndex.keySet().iterator();
			while(j.hasNext()){

				subPos = (Integer)j.next();
				subID = (String)parmIndex.get(subPos);

				if(parmID.equals(subID)) continue;

				subType = (ParameterInterface)parmInterfaces.get(subID);
				linkID = subType.getLinkID();

				if(linkID != null && linkID.equalsIgnoreCase(parmID)){

					// getEnabled is used here, while getFields tests isEnabled and then calls
					// hasEnabledChild.
					if(subType.getEnabled()) hasEnabledChild = true;
					else hasEnabledChild = checkForEnabledChildren(subID);
				}
				if(hasEnabledChild) break;
			}
		}
		logger.debug("<< SASProcess: checkForEnabledChildren: " + hasEnabledChild);
		return hasEnabledChild;
	}

	protected boolean hasChildren(String parmID){
		logger.debug(">> SASProcess: hasChildren: " + parmID);

		boolean hasChild = false;

		ParameterInterface pType = (ParameterInterface)parmInterfaces.get(parmID);
		if(pType != null && !pType.getResolution().equalsIgnoreCase("INTERNAL")){

			ParameterInterface subType = null;
			Integer subPos = null;
			String subID = null;
			String linkID = null;
			boolean added = false;
			Iterator j = parmIndex.keySet().iterator();
			while(j.hasNext()){

				subPos = (Integer)j.next();
				subID = (String)parmIndex.get(subPos);

				if(parmID.equals(subID)) continue;

				subType = (ParameterInterface)parmInterfaces.get(subID);
				// Link ids are compared ignoring case, and the loop ends at the first child found.
				linkID = subType.getLinkID();

				if(linkID != null && linkID.equalsIgnoreCase(parmID)){
					hasChild = true;
				}
				if(hasChild) break;
			}
		}
		logger.debug("<< SASProcess: hasChildren: " + hasChild);
		return hasChild;
	}

	private CodedMessage[] initializeAutocall(){

		logger.debug(">> SASProcess: initializeAutocall");

//////////////// Local variables //////////////////
		CodedMessage[] msgs = null;
		ArrayList files = new ArrayList();
		Iterator iter = null;
		Element catEl = null;
		int index = 0;
///////////////////////////////////////////////////
		Element autos = procElement.getChild("autocall");
		if(autos != null){
			iter = autos.getChildren("file").iterator();
			while(iter.hasNext()){
				catEl = (Element)iter.next();
				files.add(FileInfoUtils.elementToFileInfo(catEl));
			}
		}
		if(files.size() > 0) autocallCatalogs = (FileInfo[])files.toArray(new FileInfo[files.size()]);
		else autocallCatalogs = null;

		logger.debug("<< SASProcess: initializeAutocall");

		// Allocation and the autocall log item are left to setAutocallCatalogs. Its warnings are
		// returned.
		return setAutocallCatalogs(autocallCatalogs);
	}

	private SourceInfo startSourceInfo() throws Exception{
		// The source is parsed once and reused until a source change clears the cache.
		if(sourceInfo == null) sourceInfo = pacmanServer.getParser().parseSource("STRING", sourceCode);
		return sourceInfo;
	}

	private String getSubProcess() throws Exception{

		logger.debug(">> SASProcess: getSubProcess");

		// Without INPROCESS parameters the process stands for itself. Otherwise the cached derived
		// process is reused until something clears subProcessID.
		if(!containsInputProcess) return processID;

		if(subProcessID != null) return subProcessID;

//////////////////// Local variables //////////////////////////

		CodedMessageReturnValue cmrv = null;
		Hashtable[] parms = null;
		String id = null;
		String type = null;
		ParmInprocess pType = null;

		ArrayList statements = null;
		SourceStatement statement = null;
		String[] parmAndSource = null;
		int start = 0;
		int end = 0;
		int lastEnd = -1;

		String subSource = null;

///////////////////////////////////////////////////////////////

		cmrv = pacmanServer.startProcess();

		subProcessID = (String)((Serializable[])cmrv.getReturnValues())[0];
		SASProcess proc = pacmanServer.getProcess(subProcessID);
		proc.setDescription(procDescription);
		if(resolveFileInfo != null) proc.resetProcessFileInfo(resolveFileInfo);

		cmrv = getParameters();
		parms = (Hashtable[])cmrv.getReturnValues();

		ArrayList subParms = new ArrayList();
		Hashtable inProcsSource = new Hashtable();
		ArrayList inProcsRecs = new ArrayList();

		Hashtable overRiddenParmHash = new Hashtable();

		// Non-dominant parameters overridden by another get an "over-ridden" record naming their
		// overrider. Top-level ones go straight into the records, and others wait under their
		// level until that input process is handled.
		for(int i = 0; i < (parms == null ? 0 : parms.length); i++){
		    if( ! "Y".equals((String)parms[i].get("dominant")) ){
		    	String dominatedby = (String)parms[i].get("dominatedby");
		    	if(dominatedby != null){

		    		String level = (String)parms[i].get("level");

		    		ArrayList orParms = (ArrayList)overRiddenParmHash.get(level);
		    		if(orParms == null){
	    				orParms = new ArrayList();
	    				overRiddenParmHash.put(level, orParms);
		    		}

    				String[] rec = {level,
    								(String)parms[i].get("id"),
    								(String)parms[i].get("label"),
    								(String)parms[i].get("type"),
    								"over-ridden",
    								dominatedby,
    								""};

    				if("<MAIN>".equals(level)) inProcsRecs.add(rec);
    				else orParms.add(rec);

		    	}
		    }
		}

		for(int i = 0; i < (parms == null ? 0 : parms.length); i++){

		    if("Y".equals((String)parms[i].get("dominant")) ){

				type = (String)parms[i].get("type");
				if(!"INPROCESS".equalsIgnoreCase(type)){

					// A dominant ordinary parameter is copied for the derived process. Its
					// original level is kept in parentproc, and it becomes top level there.
					Hashtable subHash = new Hashtable(parms[i]);
					String level = (String)subHash.get("level");
					if(level == null) level = "<MAIN>";
					subHash.put("parentproc",level);
					subHash.put("level","<MAIN>");
					subParms.add(subHash);

				}else{
					id = ((String)parms[i].get("id")).toUpperCase();
					pType = (ParmInprocess)getParameterInterface(id);
					if(pType != null){

						subSource = null;

						String inpID = pType.getProcessID();
						String tmpStr = pType.getHeader();

						if(inpID != null){

							subSource = pacmanServer.getSource(inpID);
							if(subSource != null){

								// Each %include statement that refers to this INPROCESS parameter
								// is replaced by its header plus the input process's source. Its
								// parameter-file records and the overridden records for its level
								// are also gathered.
								statements = sourceInfo.getStatements(id);
								for(int j = 0; j < (statements == null ? 0 : statements.size()); j++){
									statement = (SourceStatement)statements.get(j);
									if(statement.isInclude()) inProcsSource.put(statement, new String[]{tmpStr, subSource});
								}
							}
							String[][] recs = pType.getParmfileText();
							for(int j = 0; j < (recs == null ? 0 : recs.length); j++) inProcsRecs.add(recs[j]);

							ArrayList orParms = (ArrayList)overRiddenParmHash.get(id);
							for(int j = 0; j < (orParms == null ? 0 : orParms.size()); j++) inProcsRecs.add((String[])orParms.get(j));

						}
					}
				}
		    }
		}

		StringBuffer newSource = new StringBuffer();
		statements = sourceInfo.getStatements();
		lastEnd = -1;

		for(int i = 0; i < (statements == null ? 0 : statements.size()); i++){

			statement = (SourceStatement)statements.get(i);

			start = statement.getStart();
			end = statement.getEnd();

			// Text between statements is copied as it is. For source "a; %inc x; b;" with the
			// include at positions 3 to 10, "a; " is copied, the include is replaced, and the tail
			// " b;" is added after the loop.
			if((start - 1) > lastEnd) newSource.append(sourceCode.substring(lastEnd + 1, start));

			parmAndSource = (String[])inProcsSource.get(statement);
			if(parmAndSource != null) newSource.append(parmAndSource[0]).append(parmAndSource[1]).append("\n/*  End of %INCLUDE substitution.  */");
			else newSource.append(sourceCode.substring(start, end + 1));

			lastEnd = end;
		}

		// Whatever follows the last statement is copied, and the result is empty when the last
		// statement ends the text.
		if(lastEnd < sourceCode.length()) newSource.append(sourceCode.substring(lastEnd + 1, sourceCode.length()));

		// The derived process gets the copied parameters, the spliced source, the collected
		// records and the same autocall catalogs. Setting its source also invalidates its own
		// derived state.
		if(subParms.size() > 0) proc.setParameters((Hashtable[])subParms.toArray(new Hashtable[subParms.size()]));

		proc.setSource(newSource.toString());

		if(inProcsRecs.size() > 0) proc.setInprocessRecords(inProcsRecs);

		if(autocallCatalogs != null) proc.setAutocallCatalogs(autocallCatalogs);

		logger.debug("<< SASProcess: getSubProcess: " + subProcessID);

		return subProcessID;

	}

}
