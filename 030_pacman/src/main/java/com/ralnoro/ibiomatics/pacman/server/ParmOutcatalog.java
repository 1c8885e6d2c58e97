package com.ralnoro.ibiomatics.pacman.server;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a SAS catalog parameter, allocated on the server in a given WORK folder.
 * This class extends ParmOutfile.
 * 
 * @see		com.ralnoro.ibiomatics.pacman.server.ParmOutfile
 * @see		com.ralnoro.ibiomatics.pacman.server.ParameterAdapter
 */
public class ParmOutcatalog extends ParmOutfile
{
   private final String CLASS_NAME = getClass().getName();

   /* Logger for this class */
   private final Log logger = LogFactory.getLog(CLASS_NAME);

/**
 *  Retrieve the SAS ALLOCATE statement file reference for this catalog parameter.<p>
 *  
 *  @param	workFolder	SAS WORK folder
 *  @return		the SAS file reference
 *  @see	com.ralnoro.ibiomatics.pacman.server.ParameterAdapter#getMacroValue()
 */
public String getMacroValue(String workFolder)
   {
   logger.debug(">> ParmOutcatalog: getMacroValue: " + parmID + "\t" + parmType + "\t" + workFolder);
   // The catalog is allocated once per WORK folder; repeat calls for the same folder return the
   // cached macro value.
   if (prevWorkFolder == null || !workFolder.equals(prevWorkFolder))
   {
   prevWorkFolder = workFolder;
   if (fieldCleared)
      currentDest = null;
   else if (currentDest == null)
      initializeField();
   if (currentDest != null)
      actualDest = resolveDestination(currentDest);
   // Example: parmID "A*B" in "/WORK" gives "/WORK/a_b.sas7bcat" when the separator is "/".
   serverLocation = workFolder + File.separator + parmID.replace('*', '_').toLowerCase() + ".sas7bcat";

   macroValue = SASMan.allocateDataset(serverLocation);
   }
   logger.debug("<< ParmOutcatalog: getMacroValue: " + macroValue);
   return macroValue;
   }

//------------------------------------------------------

/**
 *  Return the set of valid SAS catalog file types from the "filetypes" definitions,
 *  or the SAS7BCAT type if none are defined.
 *  
 */
protected String[][] getValidFileTypes()
   {
   Hashtable ft = (Hashtable)defs.get("filetypes");
   // A missing or empty "filetypes" table falls back to the single SAS7BCAT entry.
   if (ft == null || ft.size() < 1)
      return new String[][] {{"SAS7BCAT", "SAS V8/V9 catalog"}};
   String[][] ftypes = new String[ft.size()][2];
   int index = 0;
   Iterator iter = ft.keySet().iterator();
   while (iter.hasNext())
      {
      ftypes[index][0] = (String)iter.next();
      // The index is incremented only after both cells of the row are filled, so each key is
      // paired with its own label.
      ftypes[index][1] = (String)ft.get(ftypes[index++][0]);
      }
   return ftypes;
   }

/**
 *  Set the default SAS catalog file type to SAS7BCAT.
 */
protected void setDefaultFileType() 
   { 
   defaultFileType = "SAS7BCAT"; 
   }

} // end ParmOutcatalog class
