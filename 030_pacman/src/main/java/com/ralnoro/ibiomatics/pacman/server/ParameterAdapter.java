package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Element;

/**
    Base PaCMan parameter controller for code common to all parameter types.
    Other types can then extend this class in order to inherit basic default features,
    overriding the methods where their behavior differs.
*/
public class ParameterAdapter
        implements ParameterInterface {
    
    /** class name used for logging */
    private final String CLASS_NAME = this.getClass().getName();
    /** Apache Commons logger */
    private final Log logger = LogFactory.getLog(CLASS_NAME);
    
    /** User ID of the user that instantiated PaCMan */
    protected String userID = null;
    /** SAS Session Manager controller */
    protected SASSessionManagerInterface2 SASMan = null;
    /** process associated with this interface */
    protected SASProcess sasProc = null;
    /** server the controls the interface */
    protected PaCManServer pacmanServer = null;
    /** default options/preferences needed for parameter */
    protected Hashtable defs = null;
    /** displayed description of parameter */
    protected String parmDescription = null;
    /** macro name  associated with parameter */
    protected String parmID = null;
    /** displayed name of field */
    protected String parmLabel = null;
    /** parameter type */
    protected String parmType = null;
    /** need linkID in case the parameter has a link, like from a propagated related parameter */
    protected String linkID = null;
    /** need baseID in case the parameter is based on a basepath controller */
    protected String baseID = null;
    /** for parameters that link to a basepath, the basepath's current defaults */
    protected FileInfo baseFileInfo = null;
    /** determines if parameter can be linked to a basepath controller */
    protected boolean canUseBasepath = false;
    /** determines whether to use CDV prefix for needed metadata */
    protected boolean useCDV = false;
    /** for file parameters, how the file name gets resolved */
    protected String resolution = null;
    /** whether parameter is needed */
    protected boolean isRequired = true;
    /** whether field is enabled */
    protected boolean isEnabled = true;
    /** does any other parmeter depend on this one */
    protected boolean hasEnabledChild = false;
    /** can parameter be modified at all */
    protected boolean isProtected = false;
    /** whether parameter is grayed */
    protected boolean isGrayed = false;
    /** is parameter designated as advanced-only */
    protected boolean isAdvanced = false;
    /** the "obfuscate" metadata value; anything other than "N" means obfuscated */
    protected String obfuscValue = "N";
    /** whether field is obfuscated */
    protected boolean isObfuscated = false;
    /** whether parameter requires a Data Explorer or other file browsing dialog */
    protected boolean requiresDE = false;
    /** whether parameter should autolaunch its file browsing dialog when created */
    protected boolean autoLaunch = false;
    /** array of macro IDs of dependent parameters */
    protected String[] dependencyList = null;
    /** whether field value has been cleared */
    protected boolean fieldCleared = false;
    /** the parent process ID in which field will be generated (e.g., MAIN, BEFORE, AFTER) */
    protected String parentProc = "<MAIN>";
    /** temporary storage the contains interim data */
    protected Hashtable UIData = null;
    /** saved metadata for the parameter */
    protected Hashtable parmMetadata = null;
    /** macro variable name or value to display in the code */
    protected String macroValue = null;
    /** flag indicating whether initializeIVs was run */
    protected boolean ivsInitialized = false;
    /** hash containing all necessary data for saving a field */
    protected Hashtable fieldHash = null;
    /** flag indicating whether saved parmMetadata was merged with defs */
    protected boolean defaultsMerged = false;
    /** the saved string version of the setting passed from an interface */
    protected String currentSetting = null;
    /** the saved String-based hash passed from an interface */
    protected Hashtable settingHash = null;
    /** default definition type; here meaning no definition */
    protected String defType = "<NS>";
    
    
    public void setProcess(SASProcess process) {
        sasProc = process;
    }
    
    
    /**
        Initialize instance variables from the saved metadata.
    */
    protected void initializeIVs() {
        logger.debug(">> ParameterAdapter: initializeIVs");
        // This runs at most once. A later initializeData with a new Element replaces parmMetadata
        // but does not refresh these fields, since initializeField also sets the flag.
        if (!ivsInitialized) {
            // parmMetadata and, further down, defs and sasProc must already be set. initialize()
            // and initializeData() provide them, in that order.
            parmID = (String) parmMetadata.get("id");
            parmType = (String) parmMetadata.get("type");
            if (parmType != null) parmType = parmType.toUpperCase();
            String enabled = null;
            if (parmMetadata.containsKey("parentproc"))
                parentProc = (String) parmMetadata.get("parentproc");
            
            String cdv = (String) parmMetadata.get("usecdv");
            if (cdv == null)
                    cdv = (String) defs.get("usecdv");
            // CDV metadata is used only when it is asked for ("Y" in the metadata, else in the
            // defaults) and the process has a current CDV. Otherwise the plain label and enable
            // attributes apply.
            if ((cdv != null) && cdv.equals("Y") && (sasProc.currentCDV != null)) {
                useCDV = true;
                parmLabel = (String) parmMetadata.get("cdvlabel");
                enabled = (String) parmMetadata.get("cdvenable");
            } else {
                useCDV = false;
                parmLabel = (String) parmMetadata.get("label");
                enabled = (String) parmMetadata.get("enable");
            }
            if (parmLabel == null)
                    parmLabel = parmID;
            // Only an explicit "N" disables the parameter. A missing or any other value leaves it
            // enabled.
            if ((enabled != null) && enabled.equalsIgnoreCase("N"))
                    isEnabled = false;
            
            linkID = (String) parmMetadata.get("link");
            baseID = (String) parmMetadata.get("base");
            // A base that does not name a known parameter interface in this process is dropped, so
            // later basepath lookups use the default basepath rather than an unknown ID.
            if (baseID != null) {
                    ParameterInterface bType = sasProc.getParameterInterface(baseID);
                    if (bType == null)
                            baseID = null;
            }
            String protect = (String) parmMetadata.get("protect");
            if ((protect != null) && protect.equalsIgnoreCase("Y")) isProtected = true;
            String auto = (String) parmMetadata.get("autolaunch");
            if ((auto != null) && auto.equalsIgnoreCase("Y")) autoLaunch = true;
            obfuscValue = (String) parmMetadata.get("obfuscate");
            if ((obfuscValue != null) && !obfuscValue.equalsIgnoreCase("N")) isObfuscated = true;
            resolution = (String) parmMetadata.get("resolution");
            // File resolution defaults to "input" when the metadata gives none.
            if (resolution == null) resolution = "input";
            dependencyList = (String []) parmMetadata.get("dependencies");
            ivsInitialized = true;
        }
        logger.debug("<< ParameterAdapter: initializeIVs: "+parmID+"\t"+parmType);
    }
    
    
    public void initialize(String type, PaCManServer server, String user,
    	SASSessionManagerInterface2 s, Hashtable d) {
        logger.debug(">> ParameterAdapter: initialize: "+type);
        userID = user;
        parmType = type;
        SASMan = s;
        pacmanServer = server;
        defs = d;
        logger.debug("<< ParameterAdapter: initialize");
    }
    
    
    /**
    Method for initializing saved values from an existing Element, as well as the
    defaults hash.
    @param elem the saved XML Element containing all stored data
    @param proc the calling process controller
    */
    public void initializeData(Element elem, SASProcess proc) {
        logger.debug(">> ParameterAdapter: initializeData (from Element)");
        sasProc = proc;
        // With a null Element, the previous parmMetadata is kept, and initializeIVs still needs it
        // to be non-null.
        if (elem != null) {
            parmMetadata = getSavedMetadata(elem);
        }
        initializeIVs();
        logger.debug("<< ParameterAdapter: initializeData");
    }
    
    /**
    Data initialization using a Hashtable instead of an Element.
    @param hash the saved Hashtable containing all stored data
    @param proc the calling process controller
    @return Element the Element version of the saved Hashtable
    */
    public Element initializeFromHashtable(Hashtable hash, SASProcess proc) {
        logger.debug(">> ParameterAdapter: initializeFromHashtable (from Hashtable)");
        // The Hashtable goes through an Element and back, so only the value kinds handled by
        // HashtableToElement survive into parmMetadata.
        Element elem = HashtableToElement(hash, "parameter");
        initializeData(elem, proc);
        logger.debug("<< ParameterAdapter: initializeFromHashtable");
        return elem;
    }
    
    
    public boolean useCDV(){
        logger.debug(">> ParameterAdapter: useCDV: "+parmType);
        logger.debug("<< ParameterAdapter: useCDV: "+useCDV);
        return useCDV;
    }
    
    
    public boolean supportsUI(){
        logger.debug(">> ParameterAdapter: supportsUI: "+parmType);
        logger.debug("<< ParameterAdapter: supportsUI: true");
        // default is true; be sure to override if not supported
        return true;
    }
    
    
    /**
        Method to indicate the type of definition support used.
    */
    public String getDefType() {
        return defType;
    }
    
    /**
        Returns the parent process in which the parameter assignment is placed,
        "<MAIN>" unless set by the "parentproc" metadata attribute.
    */
    public String getParentProc() {
        return parentProc;
    }
    
    
    /**
        Whether the parameter is required; a parameter whose dependency condition
        disables it is not required, and its macro value is cleared.
    */
    public boolean isRequired(){
        boolean required = true;
        logger.debug(">> ParameterAdapter: isRequired: "+isRequired);
        required = isRequired;
        if (fieldHash != null) {
            String dependsid = (String) fieldHash.get("DEPENDSID");
            if ((dependsid != null) && !dependsid.equals("")) {
                String dependsexpression = (String) fieldHash.get("DEPENDSEXPRESSION");
                String dependsaction = (String) fieldHash.get("DEPENDSACTION");
                // A missing DEPENDSACTION throws here, but initializeField always sets it to
                // "ENABLE" whenever DEPENDSID is present. Both branches also clear macroValue, so
                // a parameter switched off by its dependency drops its value whenever isRequired
                // is asked.
                if (sasProc.doesDependencyMatch(dependsid, dependsexpression)) {
                    if (dependsaction.equals("DISABLE")) {
                        required = false;
                        macroValue = null;
                    }
                } else if (dependsaction.equals("ENABLE")) {
                    required = false;
                    macroValue = null;
                }
            }
        }
        logger.debug("<< ParameterAdapter: required: "+required);
        return required;
    }
    
    
    public boolean hasEnabledChild(){
        logger.debug(">> ParameterAdapter: hasEnabledChild: "+parmType);
        logger.debug("<< ParameterAdapter: hasEnabledChild: "+hasEnabledChild);
        return hasEnabledChild;
    }
    
    public void setHasEnabledChild(boolean hasChild){
        logger.debug(">> ParameterAdapter: setHasEnabledChild: "+parmType);
        hasEnabledChild = hasChild;
        logger.debug("<< ParameterAdapter: setHasEnabledChild: "+hasEnabledChild);
    }
    
    public boolean isObfuscated(){
        logger.debug(">> ParameterAdapter: isObfuscated: "+parmType);
        logger.debug("<< ParameterAdapter: isObfuscated: "+isObfuscated);
        return isObfuscated;
    }
    
    public String getResolution(){
        logger.debug(">> ParameterAdapter: getResolution: "+parmType);
        logger.debug("<< ParameterAdapter: getResolution: "+resolution);
        return resolution;
    }
    
    public String getDescription(){
        logger.debug(">> ParameterAdapter: getDescription: "+parmID);
        logger.debug("<< ParameterAdapter: getDescription");
        return parmDescription;
    }
    
    public void setDescription(String desc){
        logger.debug(">> ParameterAdapter: setDescription: "+parmID);
        parmDescription = desc;
        logger.debug("<< ParameterAdapter: setDescription");
    }
    
    public boolean getEnabled(){
        logger.debug(">> ParameterAdapter: getEnabled: "+parmType);
        logger.debug("<< ParameterAdapter: getEnabled: "+isEnabled);
        return isEnabled;
    }
    
    public boolean isProtected(){
        logger.debug(">> ParameterAdapter: isProtected: "+parmType);
        logger.debug("<< ParameterAdapter: isProtected: "+isProtected);
        return isProtected;
    }
    
    /**
    This method will indicate whether the controller can be edited at all.
    */
    public boolean isEnabled(){
        logger.debug(">> ParameterAdapter: isEnabled: "+parmType);
        boolean en = false;
        // Java precedence makes this isEnabled | (isRequired & macroValue == null). A disabled
        // parameter still counts as editable while it is required and has no value yet, so the
        // user can fill it in.
        if (supportsUI() && (isEnabled | isRequired & macroValue == null)) { 
            en = true;
        }
        logger.debug("<< ParameterAdapter: isEnabled: "+en);
        return en;
    }
    
    public boolean isAdvanced(){
        logger.debug(">> ParameterAdapter: isAdvanced: "+parmType);
        logger.debug("<< ParameterAdapter: isAdvanced: "+isAdvanced);
        return isAdvanced;
    }
    
    public boolean autolaunchEnabled(){
        logger.debug(">> ParameterAdapter: autolaunchEnabled: "+parmType);
        logger.debug("<< ParameterAdapter: autolaunchEnabled: "+autoLaunch);
        return autoLaunch;
    }
    
    public String[] getDependencies(){
        logger.debug(">> ParameterAdapter: getDependencies: "+parmType);
        logger.debug("<< ParameterAdapter: getDependencies");
        return dependencyList;
    }
    
    
    public boolean requiresDE(){
        logger.debug(">> ParameterAdapter: requiresDE: "+parmType);
        logger.debug("<< ParameterAdapter: requiresDE: "+requiresDE);
        return requiresDE;
    }
    
    public void setRequiresDE(boolean requiresDE){
        this.requiresDE = requiresDE;
        if (fieldHash != null) fieldHash.put("REQUIRESDE", new Boolean(requiresDE));
    }
    
    
    /**
    Get the field attributes, initializing them first if needed, and refreshing
    the default basepath settings when the parameter can use a basepath.
    @return fieldHash the field attributes, keyed by upper-case attribute name
    */
    public Hashtable getInitialField() {
        logger.debug(">> ParameterAdapter: getInitialField: parmID="+parmID);
        
        if (fieldHash == null) initializeField();
        
        if (canUseBasepath) {
            baseFileInfo = sasProc.getDefaultBasepath(baseID);
            if (baseFileInfo != null)
                    fieldHash.put("BASEFILEINFO", baseFileInfo);
        }
        logger.debug("<< ParameterAdapter: getInitialField: macroValue="+macroValue);
        return fieldHash;
    }
    
    protected void initializeField() {
        logger.debug(">> ParameterAdapter: initializeField");
        
        // This always builds a new table, so attributes set earlier by setRequiresDE or getField
        // are lost until they are applied again.
        fieldHash = new Hashtable();
        // Precedence for every attribute below: saved metadata first, then the type defaults, then
        // the given fallback.
        parmID = (String) parmMetadata.get("id");
        fieldHash.put ("PROCESSID", sasProc.processID);
        fieldHash.put ("ID", parmID);
        fieldHash.put ("TYPE", parmType.toUpperCase());
        fieldHash.put ("PARMTYPE", parmType.toUpperCase());
        
        if (linkID != null)
                fieldHash.put ("LINK", linkID); // enter even when parent is not enabled
        
        updateStringAttr("tabname", fieldHash, defs, "Parameters");
        
        updateStringAttr("description", fieldHash, defs, parmLabel);
        
        updateBooleanAttr("advanced", fieldHash, defs, false);
        
        updateStringAttr("dependsid", fieldHash, defs, null);
        if (fieldHash.containsKey("DEPENDSID")) {
            updateStringAttr("dependsexpression", fieldHash, defs, null);
            updateStringAttr("dependsaction", fieldHash, defs, "ENABLE");
            // An empty DEPENDSEXPRESSION is stored explicitly because updateStringAttr never puts
            // empty strings, and doesDependencyMatch then receives "" rather than null.
            if (!fieldHash.containsKey("DEPENDSEXPRESSION"))
                fieldHash.put("DEPENDSEXPRESSION", "");
        }
        // The cdv-prefixed attributes are stored under their plain names (for example cdvlabel
        // becomes LABEL), so the LABEL and REQUIRED reads below work in both branches.
        if (useCDV) {
            updateStringAttr("cdvlabel", fieldHash, defs, parmID);
            updateBooleanAttr("cdvrequired", fieldHash, defs, isRequired);
            updateBooleanAttr("cdvenableexplore", fieldHash, defs, true);
        } else {
            updateStringAttr("label", fieldHash, defs, parmID);
            updateBooleanAttr("required", fieldHash, defs, isRequired);
            updateBooleanAttr("enableexplore", fieldHash, defs, true);
        }
        // This replaces the label chosen in initializeIVs with the field's label. That label falls
        // back to the ID, not to the earlier label.
        parmLabel = (String) fieldHash.get("LABEL");
        
        updateBooleanAttr("requiresde", fieldHash, defs, requiresDE);
        // REQUIRED is always present as a Boolean, because updateBooleanAttr always puts a value.
        isRequired = ((Boolean) fieldHash.get("REQUIRED")).booleanValue();
        
        String canUseBase = (String) defs.get("canlinktobasepath");
        if ((canUseBase != null) && canUseBase.equals("Y")) 
                canUseBasepath = true;
        if (canUseBasepath) {
            updateStringAttr("baseoption", fieldHash, defs, "A");
            if (baseID != null) {
                ParameterInterface pType = sasProc.getParameterInterface(baseID);
                // BASE is set only when the base is an enabled basepath parameter. Otherwise the
                // field has no BASE entry, while BASEFILEINFO below still comes from the default
                // basepath.
                if ((pType != null) && (pType instanceof ParmBasepath) && pType.isEnabled()) {
                    fieldHash.put("BASE", baseID);
                }
            }
            baseFileInfo = sasProc.getDefaultBasepath(baseID);
            if (baseFileInfo != null)
                    fieldHash.put("BASEFILEINFO", baseFileInfo);
        }
        updateStringAttr("obfuscate", fieldHash, defs, obfuscValue);
        obfuscValue = (String) fieldHash.get("OBFUSCATE");
        if ((obfuscValue != null) && !obfuscValue.equalsIgnoreCase("N")) isObfuscated = true;
        
        ivsInitialized = true;
        
        // The child check runs last, once the field is complete and the parmID is set.
        hasEnabledChild = sasProc.checkForEnabledChildren(parmID);
        logger.debug("<< ParameterAdapter: initializeField");
    }
    
    
    public Hashtable getField() {
        logger.debug(">> ParameterAdapter: getField");
        // The first call builds the field and returns it right away, so the BASE refresh below
        // applies only from the second call on.
        if (fieldHash == null) {
            return getInitialField();
        }
        if (baseID != null) {
                ParameterInterface pType = sasProc.getParameterInterface(baseID);
                if ((pType != null) && (pType instanceof ParmBasepath) && pType.isEnabled()) {
                    fieldHash.put("BASE", baseID);
                }
        }
        else if (canUseBasepath) { 
                baseFileInfo = sasProc.getDefaultBasepath(baseID);
                if (baseFileInfo != null)
                        fieldHash.put("BASEFILEINFO", baseFileInfo);
        }
        logger.debug("<< ParameterAdapter: getField");
        return fieldHash;
    }
    
    
    /**
        Note that any basic updateXXX-processed attibutes do not have to be returned here (e.g., BASE, BASEFILEINFO).
    */
    public Hashtable setField(Hashtable hash) {
        logger.debug(">> ParameterAdapter: setField");
        
        // save the hash sent in
        settingHash = hash;
        // The result holds only what changed: MACROVALUE when the value is non-empty, and _MSG_
        // for a non-empty message.
        Hashtable h = new Hashtable();
        String msg = null;
        fieldCleared = false;
        Boolean cleared = (Boolean) hash.get("CLEARED");
        // A clear request skips updateMacroValue completely and drops both the value and the saved
        // setting string.
        if ((cleared != null) && cleared.booleanValue()) {
            macroValue = null;
            currentSetting = null;
            fieldCleared = true;
        } else {
            msg = updateMacroValue(hash);
        }
        if ((macroValue != null) && (macroValue.length() > 0)) {
            h.put("MACROVALUE", macroValue);
        }
        if ((msg != null) && (msg.length() > 0)) {
                h.put("_MSG_", msg);
        }
        logger.debug("<< ParameterAdapter: setField");
        return h;
    }
    
    
    /**
    Store the current setting as the default attribute of the Element ("cdvdefault"
    when CDV is used), or remove the "default" attribute when there is no current setting.
    @param e the parmMetadata element to be updated
    @param updateThis whether the saved parmMetadata is updated as well, and the field
                reset so that the next getField() call rebuilds it
    */
    public void updateDefaults(Element e, boolean updateThis) {
        logger.debug(">> ParameterAdapter: updateDefaults: "+parmID+"\t"+updateThis+"\t"+currentSetting);
        
        // A null setting removes only "default". A saved "cdvdefault" stays on both the Element
        // and the metadata.
        if (currentSetting != null) {
            if (useCDV) {
                e.setAttribute("cdvdefault", currentSetting);
                if (updateThis) parmMetadata.put("cdvdefault", currentSetting);
            } else {
                e.setAttribute("default", currentSetting);
                if (updateThis) parmMetadata.put("default", currentSetting);
            }
        } else {
            e.removeAttribute("default");
            if (updateThis) parmMetadata.remove("default");
        }
        
        // Setting the field to null makes the next getField or getInitialField rebuild it from the
        // updated metadata.
        if (updateThis)
                fieldHash = null;
        
        logger.debug("<< ParameterAdapter: updateDefaults");
    }
    
    /**
        Return the saved setting hash, tagged with the definition type and,
        for obfuscated parameters, the encrypt flag.
    */
    public Hashtable getSettings() {
        logger.debug(">> ParameterAdapter: getSettings: "+parmID);
        if (settingHash != null) {
                // This writes into the hash that the caller passed to setField.
                settingHash.put("deftype", defType);
                if (isObfuscated()) settingHash.put("encrypt", "Y");
        }
        PaCManUtils.printHashtable(">>", settingHash);
        logger.debug("<< ParameterAdapter: getSettings");
        return settingHash;
    }
    
    /**
        Clear the saved setting hash and reinitialize the field.
    */
    public void clearSettings() {
        logger.debug(">> ParameterAdapter: clearSettings");
        settingHash = null;
        // parmMetadata, defs and sasProc must already be set, because initializeField reads them.
        initializeField();
        logger.debug("<< ParameterAdapter: clearSettings");
    }
    
    public Element createElement(){
        logger.debug(">> ParameterAdapter: createElement");
        logger.debug("<< ParameterAdapter: createElement");
        return HashtableToElement(parmMetadata, "parameter");
    }
    
    
    public String getMacroValue(String workingFolder){
        logger.debug(">> ParameterAdapter: getMacroValue: "+parmID+"\t"+parmType+"\t"+workingFolder);
        logger.debug("<< ParameterAdapter: getMacroValue: "+macroValue);
        return macroValue;
    }
    
    
    public String getMacroValue(){
        logger.debug(">> ParameterAdapter: getMacroValue: "+parmID+"\t"+parmType);
        logger.debug("<< ParameterAdapter: getMacroValue: "+macroValue);
        return macroValue;
    }
    
    
    /**
        Call this when the interface needs a current macro value, but do not really want to pass in a working folder.
    */
    public String getResolvedValue() {
        logger.debug(">> ParameterAdapter: getResolvedValue: "+parmID+"\t"+parmType);
        logger.debug("<< ParameterAdapter: getResolvedValue: "+macroValue);
        return getMacroValue();
    }
    
    
    /**
        Return the resolved value for the given working folder; here the same as getMacroValue(workingFolder).
    */
    public String getResolvedValue(String workingFolder){
        logger.debug(">> ParameterAdapter: getResolvedValue: "+parmID+"\t"+parmType+"\t"+workingFolder);
        logger.debug("<< ParameterAdapter: getResolvedValue: "+macroValue);
        return getMacroValue(workingFolder);
    }
    
    public LogItem getLogItem(){
        return null;
    }
    
    /** 
        Returns the content type of a file or library being read, for those types that use files or libraries. 
        Null is returned if not applicable.
    */
    public String getContentsType(){
        return null;
    }
    
    /** 
        Return the fileHash for the parameter, if it uses one. Null is returned if not applicable.
    */
    public FileInfo getFileHash(){
        return null;
    }
    
    /**
        Return the saved metadata for this parameter, where the defaults
            are included, but only if they are not already set within the parameter.
    */
    public Hashtable getMetadata(){
        if (!defaultsMerged) {
            Iterator i = defs.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                boolean classkey = false;
                // Only keys of six or more characters can carry the "class_" prefix; the length
                // check keeps substring(0,6) from throwing on shorter keys. Prefixed keys are
                // never merged into the metadata.
                if ((key.length() > 5) && key.substring(0,6).equalsIgnoreCase("class_"))
                    classkey = true;
                if (!classkey && !parmMetadata.containsKey(key)) {
                    Object obj = defs.get(key);
                    // Only String defaults are copied. Arrays, tables and other objects in defs
                    // stay out of the saved metadata, so they are not written back as attributes.
                    if ((obj != null) && obj.getClass().getName().equals("java.lang.String"))
                        parmMetadata.put(key, (String) defs.get(key));
                }
                // This check runs on every key, not once. When defs has a "link" entry and the
                // metadata has none, an empty "link" is stored so the attribute always exists in
                // the saved Element.
                String link = (String) parmMetadata.get("link");
                if ((link == null) && defs.containsKey("link"))
                    parmMetadata.put("link", "");
            }
            // The merge runs once per instance. Defaults changed in defs afterwards are not picked
            // up by later calls.
            defaultsMerged = true;
        }
        return parmMetadata;
    }
        
    /**
    Update the macro value from the passed setting hash, returning a message, or null
    if there is none. The base version changes nothing and returns null.
    */
    protected String updateMacroValue(Hashtable hash) {
        logger.debug(">> ParameterAdapter: updateMacroValue");
        
        String msg = null;
        
        logger.debug("<< ParameterAdapter: updateMacroValue: "+msg+"\t"+macroValue);
        return msg;
    }
    
    
    protected Hashtable getSavedMetadata(Element elem) {
        logger.debug(">> ParameterAdapter: getSavedMetadata");
        // Dependencies are read as a String array before the generic conversion, and then stored
        // under "dependencies", which is the key initializeIVs reads.
        String [] deps = getDependencies(elem);
        Hashtable hash = PaCManUtils.ElementToHashtable(elem);
        if ((hash != null) && (deps != null))
                hash.put("dependencies", deps);
        logger.debug("<< ParameterAdapter: getSavedMetadata");
        return hash;
    }
    
    
    /**
        Create parameter Element based the contents of the parmMetadata hashtable. 
    */
    protected Element HashtableToElement(Hashtable hash, String name) {
        logger.debug(">> ParameterAdapter: HashtableToElement");
        Element elem = null;
        if (hash != null) {
            elem = new Element(name);
            Iterator i = hash.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                Object obj = hash.get(key);
                if (obj != null) {
                    if (obj instanceof String) {
                        elem.setAttribute(new Attribute(key, (String) obj));
                    } else if (obj instanceof FileInfo) {
                        Element e = FileInfoUtils.fileInfoToElement((FileInfo) obj, key);
                        if (e != null) elem.addContent(e);
                    } else if (obj instanceof DestinationInfo) {
                        Element e = FileInfoUtils.destinationInfoToElement((DestinationInfo) obj, key);
                        if (e != null) elem.addContent(e);
                    } else if (obj instanceof FileInfoSet) {
                        Element e = FileInfoUtils.fileInfoSetToElement((FileInfoSet) obj, key);
                        if (e != null) elem.addContent(e);
                    } else if (obj instanceof Hashtable) {
                        Element e = HashtableToElement((Hashtable) obj, key); // recursive
                        if (e != null) elem.addContent(e);
                    } else if (obj instanceof String []) {
                        // Dependencies are always written as item/name, whatever getArrayTagName
                        // and getArrayKeyName return in a subclass, so that
                        // getDependencies(Element) can read them back.
                        if (key.equals("dependencies")) {
                            addString1DArrayToElement(elem, key, (String []) obj, "item", "name");
                        } else {
                            addString1DArrayToElement(elem, key, (String []) obj);
                        }
                    } else if ((obj instanceof ArrayList) && "filelist".equalsIgnoreCase(key)) { // multiple files, possibly with labels
                        ArrayList a = (ArrayList) obj;
                        // 0 = displayLabel, 1 = fileHash, 2 = defaultSelection Boolean
                        Element e = new Element("filelist");
                        boolean added = false;
                        
                        for (int j = 0; j < (a == null? 0 : a.size()); j++) {
                            Serializable [] f = (Serializable []) a.get(j);
                            if ((f != null) && (f.length == 3)) {
                                FileInfo file = (FileInfo) f[1];
                                if (file != null) {
                                    Element fEl = FileInfoUtils.fileInfoToElement(file, "file");
                                    String label = (String) f[0];
                                    if (label != null) fEl.setAttribute("displaylabel", label);
                                    Boolean b = (Boolean) f[2];
                                    // When the file is present, f[2] must be a non-null Boolean,
                                    // or this throws.
                                    if (b.booleanValue()) fEl.setAttribute("default", "Y");
                                    e.addContent(fEl);
                                    added = true;
                                }
                            }
                        }
                        // An empty filelist element is not added.
                        if (added)
                                elem.addContent(e);
                    } else if (obj instanceof String [][]) {
                        addString2DArrayToElement(elem, key, (String [][]) obj);
                    }
                }
            }
        }
        logger.debug("<< ParameterAdapter: HashtableToElement");
        return elem;
    }
    
    
    /**
        Add a 1D string array as a child Element, with one ordered item Element per entry.
    */
    protected void addString1DArrayToElement(Element elem, String key, String [] array) {
        addString1DArrayToElement(elem, key, array, null, null); // null forces automatic assignment of names using getArrayxxxName() methods
    }
    
    
    protected void addString1DArrayToElement(Element elem, String key, String [] array, 
            String tagName, String keyName) {
        // A null or empty array adds no child Element at all.
        if ((array != null) && (array.length > 0)) { 
            Element e = new Element(key);
            if (tagName == null) tagName = getArrayTagName(key);
            if (keyName == null) keyName = getArrayKeyName(key);
            if ((tagName != null) && (keyName != null)) {
                for (int i = 0; i < array.length; i++) {
                    Element e2 = new Element(tagName);
                    // Order numbers start at 1. For example, {"A","B"} gives items with order "1"
                    // and "2".
                    e2.setAttribute(new Attribute("order", (new Integer(i+1)).toString()));
                    e2.setAttribute(new Attribute(keyName, array[i]));
                    e.addContent(e2);
                }
                elem.addContent(e);
            }
        }
    }
    
    
    protected void addString2DArrayToElement(Element elem, String key, String [][] array) {
        if ((array != null) && (array.length > 0)) { 
            Element e = new Element(key);
            String tagName = getArrayTagName(key);
            String keyName = getArrayKeyName(key);
            String valueName = getArrayValueName(key);
            if ((tagName != null) && (keyName != null)) {
                for (int i = 0; i < array.length; i++) {
                    Element e2 = new Element(tagName);
                    e2.setAttribute(new Attribute("order", (new Integer(i+1)).toString()));
                    e2.setAttribute(new Attribute(keyName, array[i][0]));
                    // A row with one column gets no value attribute. A zero-length row throws on
                    // array[i][0].
                    if ((valueName != null) && (array[i].length > 1)) {
                        e2.setAttribute(new Attribute(valueName, array[i][1]));
                    }
                    e.addContent(e2);
                }
                elem.addContent(e);
            }
        }
    }
    
    
    protected String getArrayTagName(String key) {
        return "item";
    }
    
    
    protected String getArrayKeyName(String key) {
        return "name";
    }
    
    
    protected String getArrayValueName(String key) {
        return "value";
    }
    
    
    /** 
        Get the mnemonic name of the parameter, which must be a valid macro variable name, that
        can be passed into SAS. This is called getID in order to avoid conflicts when in the
        Element it is still called id. 
    */
    public String getID(){
        logger.debug(">> ParameterAdapter: getID");
        logger.debug("<< ParameterAdapter: getID: "+parmID);
        return parmID;
    }
    
    
    /** Return the label for this parameter, or the parameter ID (its mnemonic name)
        if no label is set.
    */
    public String getLabel(){
        logger.debug(">> ParameterAdapter: getLabel: "+parmID);
        if (parmLabel == null) parmLabel = parmID;
        logger.debug("<< ParameterAdapter: getLabel: "+parmLabel);
        return parmLabel;
    }
    
    
    /**
        This method sets the value for %1 in the label text.
    */
    public String parseText(String parmText){
        logger.debug(">> ParameterAdapter: parseText: "+parmText);
        // For empty or null text, the label is returned in place of the text.
        if ((parmText == null) || (parmText.length() < 1)) return getLabel();
            StringBuffer newText = new StringBuffer();
        
        // Only the first "%1" is replaced. A null macro value is appended as the text "null". For
        // example, "Use %1 now" with value X gives "Use X now".
        int pos = parmText.indexOf("%1");
        if (pos < 0) {
            newText.append(parmText);
        } else {
            if (pos > 0)
                    newText.append(parmText.substring(0, pos));
            newText.append(getMacroValue());
            if (parmText.length() > (pos + 2))
                    newText.append(parmText.substring(pos + 2));
        }
        
        logger.debug("<< ParameterAdapter: parseText: "+newText);
        return newText.toString();
    }
    
    
    public String getTypeName(){
        logger.debug(">> ParameterAdapter: getTypeName");
        logger.debug("<< ParameterAdapter: getTypeName: "+parmType);
        return parmType;
    }
    
    /**
        Return the ID of the parameter which
        this parameter is linked to (if there is one, else null).
    */
    public String getLinkID() {
        logger.debug(">> ParameterAdapter: getLinkID");
        logger.debug("<< ParameterAdapter: getLinkID: "+linkID);
        return linkID;
    }
    
    
    /**
        Return the ID of the default or user-set
        basepath parameter that this parameter is 
        linked to (if there is one, else null).
    */
    public String getBaseID(){
        logger.debug(">> ParameterAdapter: getBaseID");
        logger.debug("<< ParameterAdapter: getBaseID: "+baseID);
        return baseID;
    }
    
    
    /**
        This gets the default label of the parameter type: the "label" default,
        or the type name if there is none.
    */
    public String getDefaultLabel() {
        logger.debug(">> ParameterAdapter: getDefaultLabel");
        String label = (String) defs.get("label");
        if (label == null) label = parmType;
        logger.debug("<< ParameterAdapter: getDefaultLabel: "+label);
        return label;
    }
    
    public boolean hasValidValue(){
        logger.debug(">> ParameterAdapter: hasValidValue: "+parmID);
        if (fieldHash == null) {
            initializeField();
        }
        boolean ret = macroValue != null;
        logger.debug("<< ParameterAdapter: hasValidValue: "+ret+
				", macroValue = "+macroValue);
        return ret;
    }
    
    /**
    Does the field (parameter) have a relative path as its value, which did not get resolved?
    @return whether or not there is an unresolved relative path; always false here
    */
    public boolean hasUnresolvedRelativePath(){
        logger.debug(">> ParameterAdapter: hasUnresolvedRelativePath: "+parmID);
        logger.debug("<< ParameterAdapter: hasUnresolvedRelativePath");
        return false;
    }
    
    /**
    @return whether this is a specific or general version of the parameter; always true here
    */
    public boolean isSpecificVersion() {
        return true;
    }
    
    /**
        Header content for the code
    */
    public String getHeader(){
        logger.debug(">> ParameterAdapter: getHeader");
        StringBuffer h = new StringBuffer();
        h.append("\n\n/*  Assign parameter macro: "+parmID);
        if (parmLabel != null) {
                h.append(" ("+parmLabel+")");
        }
        h.append("\n    Parameter type: "+parmType+" ("+getDefaultLabel()+")");
        if (linkID != null) {
            ParameterInterface lType = sasProc.getParameterInterface(linkID);
            if (lType != null)
                    h.append("\n    Derived from: "+linkID+" ("+lType.getLabel()+")");
        }
        // Failures while building the file text are ignored, so the header is still produced
        // without the file line.
        try {
            FileInfo f = getFileHash();
            if (f != null) {
                String fileText = pacmanServer.selectorServer.parseFileHashForDisplay(f, (SASMan.getFileDisplayText()));
                if (fileText != null)
                        h.append("\n    Selected file: "+fileText);
            }
        } catch (Exception ex) {
            // do nothing
        }
        h.append("  */\n");
        logger.debug("<< ParameterAdapter: getHeader");
        return h.toString();
    }
    
    /**
        Description of value used for the code in the viewer for documentation purposes;
        basically a more detailed version of the getHeader text.
    */
    public String getValueForViewerDisplay() {
        logger.debug(">> ParameterAdapter: getValueForViewerDisplay");
        StringBuffer h = new StringBuffer();
        h.append(parmID);
        if (parmLabel != null) {
                h.append(" ("+parmLabel+")");
        }
        h.append(", of type "+parmType+" ("+getDefaultLabel()+"),");
        if (linkID != null) {
            ParameterInterface lType = sasProc.getParameterInterface(linkID);
            if (lType != null)
                    h.append(", derived from parameter "+linkID+" ("+lType.getLabel()+"),");
        }
        String fileText = null;
        FileInfo f = getFileHash();
        if (f != null) {
            try {
                fileText = pacmanServer.selectorServer.parseFileHashForDisplay(f, (SASMan.getFileDisplayText()));
            } catch (Exception ex) {
                fileText = "which can not be determined";
            }
        }
        String macVal = getResolvedValue();
        if (isObfuscated()) {
            h.append(" was assigned an obfuscated value.");
        } else if (this instanceof ParmBasepath) {
            if (fileText != null)
                    h.append(" was assigned "+fileText+".");
            else
                    h.append(" was not assigned a value.");
        } else {
            if ((macVal != null) && (macVal.length() >= 1)) {
                h.append(" was assigned value: "+macVal);
                if (fileText != null) {
                    if ((this instanceof ParmInfile) || (this instanceof ParmIntable))
                        h.append(" (read from "+fileText+")");
                    else if (this instanceof ParmOutfile)
                        h.append(" (target "+fileText+")");
                    else if (this instanceof ParmFolder) {
                        if (((ParmFolder) this).readFiles)
                                h.append(" (read from "+fileText+")");
                        else
                                h.append(" (target "+fileText+")");
                    }
                }
            } else if ((fileText != null) && (this instanceof ParmOutfile)) {
                h.append(" was assigned target "+fileText);
            } else {
                h.append(" was not assigned a value.");
            }
        }
        // This period is always appended, so several branches end with two periods.
        h.append(".");
        logger.debug("<< ParameterAdapter: getValueForViewerDisplay: "+h);
        return h.toString();
    }
    
    /**
    Retrieve an interface's defaults, sometimes needed by controller classes. 
    @return defs hash containing the defaults
    */
    public Hashtable getDefaults() {
        return defs;
    }
    
    /**
        Return the domain used when parsing the field's file display, or null if not applicable.
    */
    public String getFileDomain() {
        return null;
    }
    
    /**
        Call for close-down processing in a controller.
    */
    public void cleanUp() {
        // nothing to do by default
    }
    
    
    /////////////////////////////////////////////////
    //  utilities                                  //
    /////////////////////////////////////////////////
    
    protected void updateBooleanAttr(String attrName, Hashtable field, Hashtable defs, boolean def) {
        boolean b = def;
        // Values are read from parmMetadata, while defs is the fallback. Only "Y" or "N", in any
        // case, overrides def; anything else keeps def.
        String bool = (String) parmMetadata.get(attrName);
        if (bool == null)
                bool = (String) defs.get(attrName);
        if (bool != null) {
            if (bool.equalsIgnoreCase("Y"))
                b = true;
            else if (bool.equalsIgnoreCase("N"))
                b = false;
        }
        // The key always goes in, without any "cdv" prefix and in upper case, for example
        // cdvrequired becomes REQUIRED.
        if (attrName.startsWith("cdv")) attrName = attrName.substring(3);
        field.put(attrName.toUpperCase(), new Boolean(b));
    }
    
    
    protected void updateIntegerAttr(String attrName, Hashtable field, Hashtable defs, Integer def) {
        Integer i = null;
        String intgr = (String) parmMetadata.get(attrName);
        if (intgr == null)
                intgr = (String) defs.get(attrName);
        
        // A value that is not an integer throws NumberFormatException. With no value and no
        // default, nothing is stored.
        if (intgr != null)
            i = new Integer(intgr);
        else if (def != null)
            i = def;
        if (i != null) {
            if (attrName.startsWith("cdv")) attrName = attrName.substring(3);
            field.put(attrName.toUpperCase(), i);
        }
    }
    
    
    protected void updateDoubleAttr(String attrName, Hashtable field, Hashtable defs, Double def) {
        Double d = null;
        String dble = (String) parmMetadata.get(attrName);
        if (dble == null)
                dble = (String) defs.get(attrName);
        
        // A value that is not a number throws NumberFormatException. With no value and no default,
        // nothing is stored.
        if (dble != null)
                d = new Double(dble);
        else if (def != null)
                d = def;
        if (d != null) {
            if (attrName.startsWith("cdv")) attrName = attrName.substring(3);
            field.put(attrName.toUpperCase(), d);
        }
    }
    
    
    protected void updateStringAttr(String attrName, Hashtable field, Hashtable defs, String def) {
        String str = (String) parmMetadata.get(attrName);
        if (str == null)
                str = (String) defs.get(attrName);
        if (str == null)
                str = def;
        // Empty strings are never stored. The stored value is trimmed, but the length test uses
        // the untrimmed value, so a value of only spaces is stored as "".
        if (str != null && str.length() > 0) {
            if (attrName.startsWith("cdv")) attrName = attrName.substring(3);
            field.put(attrName.toUpperCase(), str.trim());
        }
    }
    
    
    protected String [] getDependencies(Element elem){
        String [] deps = null;
        if (elem != null) {
            Element depEl = elem.getChild("dependencies");
            if (depEl != null) {
                ArrayList a = new ArrayList();
                Iterator i = depEl.getChildren("item").iterator();
                while (i.hasNext()) {
                    Element dEl = (Element) i.next();
                    String name = dEl.getAttributeValue("name");
                    // Items without a name are skipped. No items leaves the result null rather
                    // than an empty array.
                    if (name != null) a.add(name);
                }
                if (a.size() > 0)
                    deps = (String []) a.toArray(new String [0]);
            }
        }
        return deps;
    }
    
    
    /**
        Return the parameter file row for this parameter: parent process, ID, label, type,
        "value", the macro value (or "<obfuscated>"), and an empty last column.
        @return String [][] containing the single row
    */
    public String [][] getParmfileText() {
        return new String [][] {{ parentProc, parmID, parmLabel, parmType, "value", 
                (isObfuscated? "<obfuscated>" : macroValue), ""}};
    }
    
}
