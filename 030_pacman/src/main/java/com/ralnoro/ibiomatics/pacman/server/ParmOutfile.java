package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;

import java.io.File;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * This class represents a text file parameter.  It extends <tt>ParameterAdapter</tt> and implements
 * the logic to determine file output, including the file name and destination. 
 * The <tt>FileInfo</tt> and <tt>DestinationInfo</tt> utility classes are used to manage this information.
 * 
 * @see 	com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo
 * @see 	com.ralnoro.ibiomatics.selector.fileinfo.FileInfo
 * @see 	com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils
 * @see 	com.ralnoro.ibiomatics.pacman.server.ParameterAdapter
 */
public class ParmOutfile extends ParameterAdapter
{
   private final String CLASS_NAME = getClass().getName();

   /* Logger for this class */
   private final Log logger = LogFactory.getLog(CLASS_NAME);
   
  
   /**
    * Subclasses replace this default in setDefaultFileType(), which initializeField calls before
    * building the destination.
    */
   protected String defaultFileType = "TXT";

   protected String[][] fileTypeList = null;

   protected String serverLocation = null;

   protected DestinationInfo actualDest = null;
   protected DestinationInfo currentDest = null;

   protected String prevWorkFolder = null;
   protected String[][] parmFileText = null;

   protected String rootDefault = null;

//  ---------------------------------------

/**
 *  Set up this metadata value field.
 */
protected void initializeField()
   {
   logger.debug(">> ParmOutfile: initializeField");
   super.initializeField();

   fieldHash.put("TYPE", "OUTFILE");
   setDefaultFileType();
   defType = "OUTFILE";
   // This placeholder stays in place until getMacroValue allocates a server file for a WORK
   // folder.
   macroValue = "<unset>";
   fieldHash.put("MACROVALUE", macroValue);
   if (fieldCleared)
      {
      currentDest = null;
      actualDest = null;
      }
   else if (currentDest == null)
      currentDest = (DestinationInfo)parmMetadata.get("target");
   if (currentDest == null)
      {
      // With no target, the root is rootDefault when it is set, otherwise the lower-cased parmID
      // with '*' replaced by '_'.
      currentDest = new DestinationInfo(null, (rootDefault != null ? rootDefault : parmID.replace('*', '_').toLowerCase()), defaultFileType);
      }
   else
      {
      String rootName = currentDest.getDestinationRootName();
      if (rootName == null || rootName.trim().length() < 1)
         rootName = (rootDefault != null ? rootDefault : parmID.replace('*', '_').toLowerCase());
      // The root is stored without the file type; resolveDestination later appends ".TYPE" to
      // the parsed root.
      currentDest.setDestinationRootName(rootName);
      if (currentDest.getDestinationExtension() != null && currentDest.getDestinationExtension().trim().length() >= 1)
         defaultFileType = currentDest.getDestinationExtension().toUpperCase();
      else
         currentDest.setDestinationExtension(defaultFileType);
      }
   actualDest = resolveDestination(currentDest);

   parmFileText = 
      sasProc.getParmListArrayForDestinationInfo(
         new String[] {parentProc, parmID, parmLabel, parmType},
         actualDest, 
         "Y");
   String newRoot = currentDest.getDestinationRootName();
   // The process tags become the process root name, or the parmID-derived name when no process
   // root is set.
   if ("${%P}".equals(newRoot.toUpperCase()) || "${%PROCESS}".equals(newRoot.toUpperCase()))
      {
      if (sasProc.processRootName == null)
         newRoot = parmID.replace('*', '_').toLowerCase();
      else
         newRoot = sasProc.processRootName;
      }
   if (newRoot == null || newRoot.trim().length() < 1)
      newRoot = parmID.toLowerCase();
   fieldHash.put("INITIAL", 
      new DestinationInfo(currentDest.getDestinationFolder(), 
         newRoot + "." + defaultFileType, currentDest.getDestinationExtension()));
   // This must run after defaultFileType is final, because getValidFileTypes caches its first
   // result.
   fieldHash.put("FILETYPES", getValidFileTypes());

   logger.debug("<< ParmOutfile: initializeField");
   }

/**
 *  This method returns the SAS macro value of this output file parameter. 
 *  A <i>server</i> file in the WORK folder is allocated as needed.
 *  
 *  @param	workFolder	the WORK folder on the host running SAS
 *  @return	the SAS macro value
 */
public String getMacroValue(String workFolder)
   {
   logger.debug(">> ParmOutfile: getMacroValue: " + parmID + "\t" + parmType + "\t" + workFolder);
   // Allocation happens only when the WORK folder changes, and the first call for a folder always
   // allocates.
   if (prevWorkFolder == null || !workFolder.equals(prevWorkFolder))
   {
   prevWorkFolder = workFolder;
   if (fieldCleared)
      currentDest = null;
   else if (currentDest == null)
      initializeField();
   if (currentDest != null)
      {
      actualDest = resolveDestination(currentDest);
      String filetype = currentDest.getDestinationExtension();
      if (filetype != null)
         defaultFileType = filetype.toUpperCase();
      }
   // Example: parmID "OUT*1", type "TXT", folder "/WORK" gives "/WORK/out_1.txt" when the
   // separator is "/".
   serverLocation = workFolder + File.separator + parmID.replace('*', '_').toLowerCase() + "." + defaultFileType.toLowerCase();

   macroValue = SASMan.allocateFile(serverLocation);
   }
   logger.debug("<< ParmOutfile: getMacroValue: " + macroValue);
   return macroValue;
   }

/**
 *  Resolve the destination info to the actual target destination.  For use by the getMacroValue() method.
 */
protected DestinationInfo resolveDestination(DestinationInfo dest)
   {
   // Returns null for a cleared field or a null destination, so callers must check the result.
   DestinationInfo newDest = (fieldCleared || dest == null ? null : sasProc.resolveDestinationInfoWithBasepathParm(baseID, dest));
   if (newDest != null)
      newDest.setDestinationRootName(parseText(newDest.getDestinationRootName()) + "." + defaultFileType);
   return newDest;
   }

//----------------------------------------------------

/**
 *  Update this parameter with the current field value from the client.  If the parameter is required,
 *  ensure that the destination field is fully defined (including folder location).
 *  
 *  @param	hash	Hashtable containing the field value from the client
 *  @return		a message string indicating whether the field value is missing or not
 */
protected String updateMacroValue(Hashtable hash)
   {
   logger.debug(">> ParmOutfile: updateMacroValue");
   String msg = "Target destination is not fully defined.";
   actualDest = null;
   // The cleared state is recomputed from each update; a missing CLEARED flag counts as not
   // cleared.
   fieldCleared = false;
   Boolean cleared = (Boolean)hash.get("CLEARED");
   if (cleared != null && cleared.booleanValue())
      fieldCleared = true;
   if (fieldCleared)
      {
      currentDest = null;
      serverLocation = null;
      }
   else
      currentDest = (DestinationInfo)hash.get("RESULT");
   if (currentDest != null)
      actualDest = resolveDestination(currentDest);
   if (actualDest != null && actualDest.isDefined())
      msg = null;
   parmFileText = 
      sasProc.getParmListArrayForDestinationInfo(
         new String[] {parentProc, parmID, parmLabel, parmType},
         actualDest, 
         "Y");
   logger.debug("<< ParmOutfile: updateMacroValue: " + msg + "\t" + macroValue);
   // An optional parameter never reports an undefined destination as an error.
   return (isRequired() ? msg : null);
   }

/**
 *  Add the target destination to the metadata element if it is fully defined, otherwise remove
 *  any "target" children.  If <i>updateThis</i> == true, this object's metadata is updated the same way.
 *  
 *  @param	e				updated metadata Element
 *  @param	updateThis		if true, update this object's metadata field before writing it
 *  @see	com.ralnoro.ibiomatics.pacman.server.ParameterAdapter
 */
public void updateDefaults(Element e, boolean updateThis)
   {
   logger.debug(">> ParmOutfile: updateDefaults: " + parmID + "\t" + updateThis + "\t" + currentSetting);

   // Only a fully defined destination is persisted; otherwise any stale "target" children are
   // removed.
   if (actualDest != null && actualDest.isDefined())
      {
      e.addContent(FileInfoUtils.destinationInfoToElement((actualDest)));
      if (updateThis)
         parmMetadata.put("target", actualDest);
      }
   else
      {
      e.removeChildren("target");
      if (updateThis)
         parmMetadata.remove("target");
      }

   if (updateThis)
      fieldHash = null;
   logger.debug("<< ParmOutfile: updateDefaults");
   }

/**
 *  Returns the file contents for this file type, "outputfiles".
 *  
 *  @see		com.ralnoro.ibiomatics.pacman.server.ParameterInterface#getContentsType()
 */
public String getContentsType()
   {
   return "outputfiles";
   }

/**
 *  Returns a LogItem structure for this output file parameter, which contains information concerning the 
 *  contents and content source, and where to save.  If the server file was not created,
 *  the LogItem carries a message instead of the destination info.
 *  
 *  @see	com.ralnoro.ibiomatics.pacman.server.ParameterInterface#getLogItem()
 *  @see	com.ralnoro.ibiomatics.pacman.server.LogItem
 *  @see	com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo
 */
public LogItem getLogItem()
   {
   logger.debug(">> ParmOutfile: getLogItem: " + parmID);
   LogItem log = null;
   try
      {
      boolean created = false;
      CodedMessage msg = null;
      // A file counts as created only if it exists on the server at serverLocation when this runs.
      if (serverLocation != null && (new File(serverLocation)).exists())
         {
         created = true;
         }
      else
         msg = new CodedMessage(27, (isRequired() ? CodedMessage.ERROR_MESSAGE : CodedMessage.WARNING_MESSAGE), parmID);
      // A cleared field with no server file produces no log item at all.
      if (!created && fieldCleared)
         return null;
      log = new LogItem(parmID, serverLocation, parmLabel, "FILE");
      if (!created)
         {
         // The parameter file text is rebuilt so that it records the value as "<not created>".
         parmFileText = 
            sasProc.getParmListArrayForDestinationInfo(
               new String[] {parentProc, parmID, parmLabel, parmType},
               actualDest, 
               "<not created>");
         log.setMessages(new CodedMessage[] {msg});
         }
      else if (!fieldCleared)
         log.setDestinationInfo(actualDest);
      }
   catch (Exception ex)
      {
      logger.error("Exception in getLogItem(): " + ex);
      ex.printStackTrace();
      log = null;
      }
   if (log != null)
      {
      log.setDependencies(parmID, dependencyList);
      log.setAutoLaunch(autoLaunch);
      }
   logger.debug("<< ParmOutfile: getLogItem: " + log);
   return log;
   }

/**
 *  Find the file service domain (system name) of the target file server.
 *
 */
public String getFileDomain()
   {
   logger.debug(">> ParmOutfile: getFileDomain: " + parmID);
   String domain = null;
   if (actualDest != null)
      domain = actualDest.getSystem();
   logger.debug("<< ParmOutfile: getFileDomain: " + domain);
   return domain;
   }

//  --------------------------------------------

/**
 *  Return the valid filetypes: the default file type with its label from the "filetypes" definitions.
 */
protected String[][] getValidFileTypes()
   {
   if (fileTypeList == null)
      {
      Hashtable ft = (Hashtable)defs.get("filetypes");
      String label = null;
      if (ft != null)
         label = (String)ft.get(defaultFileType);
      if (label == null)
         label = defaultFileType.toLowerCase();
      fileTypeList = new String[][] {{defaultFileType, label}};
      }
   return fileTypeList;
   }

/**
 *  Set the default file type to TXT.
 */
protected void setDefaultFileType() 
   { 
   defaultFileType = "TXT"; 
   }

/**
 *  Get the file info for this field, which is the target output file destination.
 */
public FileInfo getFileHash()
   {
   return (fieldCleared || actualDest == null ? null : actualDest.getDestinationFolder()); 
   }

//------------------------------------------------

/**
 *  Does a fully defined destination exist for this metadata field?
 *  
 *  @return		true if there is a current metadata value for this field, false otherwise
 *  @see		com.ralnoro.ibiomatics.pacman.server.ParameterAdapter#hasValidValue()
 */
public boolean hasValidValue()
   {
   logger.debug(">> ParmOutfile: hasValidValue: " + parmID);
   // A null fieldHash means the field needs setting up again, for example after updateDefaults
   // with updateThis true.
   if (fieldHash == null)
      initializeField();
   boolean ret = (actualDest != null && actualDest.isDefined());
   logger.debug("<< ParmOutfile: hasValidValue: " + ret + ", macroValue = " + actualDest);
   return ret;
   }

/**
 *  Is there an unresolved relative path for the destination of this parameter?
 * 
 *  @return		true if there is a relative path, false otherwise
 */
public boolean hasUnresolvedRelativePath()
   {
   logger.debug(">> ParmOutfile: hasUnresolvedRelativePath: " + parmID);
   // This returns true only if hasValidValue is true while actualDest is undefined, which its own
   // test excludes, so it always returns false.
   if (hasValidValue() && (actualDest == null || !actualDest.isDefined()))
      return true;
   logger.debug("<< ParmOutfile: hasUnresolvedRelativePath: false");
   return false;
   }

/**
 *  Is this parameter is enabled or disabled on the client?
 *  
 *	@return		true if this parameter is enabled, false otherwise
 *  @see		com.ralnoro.ibiomatics.pacman.server.ParameterAdapter#isEnabled()
 */
public boolean isEnabled()
   {
   logger.debug(">> ParmOutfile: isEnabled: " + parmType);
   boolean en = false;
   // A required parameter stays enabled while its destination is not fully defined, even when it
   // is otherwise disabled.
   if (isEnabled || (isRequired && (actualDest == null || !actualDest.isDefined())))
      en = true;
   logger.debug("<< ParmOutfile: isEnabled: " + en);
   return en;
   }

/**
 *  Returns the information stored in this object for inclusion in a parameter file.
 *  This method returns no children other than the child parameter value pairs.
 *
 *  @return		collection of parameter value pairs to export to a parameter file
 */
public String[][] getParmfileText()
   {
   // Masked, cleared or unset destinations give a single placeholder row instead of the cached
   // text.
   if (isObfuscated || currentDest == null || fieldCleared)
      return new String[][] {{parentProc, parmID, parmLabel, parmType, "value", (isObfuscated ? "<obfuscated>" : "<unset>"), ""}};
   return parmFileText;
   }

//---------------------------------------------------

/**
 *  Delete the server copy of this output file
 */
public void cleanUp() 
   { 
   logger.debug(">> ParmOutfile: cleanUp: " + parmID);
   if (serverLocation != null)
      {
      try
         {
         File sFile = new File(serverLocation);
         if (sFile.exists())
            sFile.delete();
         }
      catch (Exception ex)
         {
         logger.debug("Exception deleting server file: " + ex);
         }
      }
   logger.debug("<< ParmOutfile: cleanUp");
   }

/**
 *  Replace each ${name} marker in the text with the macro value of the named text parameter.
 *  Returns the label if the text is empty.
 */
protected String parseName(String text)
   {
   logger.debug(">> ParmOutfile: parseName: " + text);
   // Empty text resolves to the parameter's label instead of an empty name.
   if (text == null || text.length() < 1)
      return getLabel();
   StringBuffer newText = new StringBuffer();
   while (text.length() > 0)
      {
      int found = text.indexOf("${");
      String parmText = "";
      if (found > -1)
         {
         if (found > 0)
            {
            newText.append(text.substring(0, found));
            text = text.substring(found + 2);
            }
         else
            text = text.substring(2);
         // An unclosed "${" takes the rest of the text as the marker name.
         int close = text.indexOf("}");
         if (close < 0)
            {
            parmText = text;
            text = "";
            }
         else
            {
            if (close > 0)
               parmText = text.substring(0, close);
            // The index of "}" is always less than the length, so this test is never true; the
            // substring after it is empty when "}" is the last character.
            if (close == text.length())
               text = "";
            else
               text = text.substring(close + 1);
            }
         if (parmText != null && parmText.length() > 0)
            {
            String parmName = null; 
            int pos = parmText.indexOf(":");
            // Anything after the first ':' is dropped from the parameter name; for "${TITLE:x}"
            // the name is TITLE.
            if (pos > 0)
               parmName = parmText.substring(0, pos);
            else
               parmName = parmText;
            // A marker naming this parameter itself is not looked up, so its name text is inserted
            // literally and no recursion occurs.
            if (!parmName.equalsIgnoreCase(parmID))
               {
               ParameterInterface proc = sasProc.getParameterInterface(parmName.toUpperCase());
               // Only text parameters are substituted; a marker naming any other parameter type
               // keeps its name as the text.
               if (proc != null && proc instanceof ParmText)
                  {
                  parmText = proc.getMacroValue();
                  }
               }
            }
         if (parmText != null && parmText.length() > 0)
            newText.append(parmText);
         }
      else
         {
         newText.append(text);
         text = "";
         }
      }
   logger.debug("<< ParmOutfile: parseName: " + newText);
   return newText.toString();
   }


/**
 *  Resolve the root name: the process tag becomes the process root name, other text has its
 *  parameter markers replaced.
 */
public String parseText(String rootName)
   {
   logger.debug(">> ParmOutfile: parseText: " + rootName);
   if (rootName == null || rootName.trim().length() < 1)
      {
      if (rootDefault != null)
         rootName = rootDefault;
      else
         rootName = parmID.replace('*', '_').toLowerCase();
      }
   // The tag comparison ignores case, so "${%p}" matches as well as "${%P}".
   if ("${%P}".equals(rootName.toUpperCase()) || "${%PROCESS}".equals(rootName.toUpperCase()))
      {
      if (sasProc.processRootName == null)
        rootName = parmID.replace('*', '_').toLowerCase();
      else
         rootName = sasProc.processRootName;
      }
   else
      rootName = parseName(rootName);
   logger.debug("<< ParmOutfile: parseText: " + rootName);
   return rootName;
   }

} // end ParmOutfile class
