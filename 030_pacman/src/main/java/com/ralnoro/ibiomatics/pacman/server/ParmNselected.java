package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class extends <tt>ParmListLinkAdapter</tt> to implement the added link field NSELECTED, which 
 * contains the number of rows selected in the parent list.
 * 
 * @see 	com.ralnoro.ibiomatics.pacman.server.ParameterAdapter
 * @see 	com.ralnoro.ibiomatics.pacman.server.ParmListLinkAdapter
 */
public class ParmNselected extends ParmListLinkAdapter
{
   private final String CLASS_NAME = getClass().getName();

   /* Logger for this class */
   private final Log logger = LogFactory.getLog(CLASS_NAME);

//----------------------------------------------

/**
 *  Returns the number of selected rows of the parent list as the SAS macro value,
 *  or null if there is no parent.
 *  
 *  @param	workFolder	SAS WORK folder
 *  @return the SAS macro value
 *  @see	com.ralnoro.ibiomatics.pacman.server.ParameterAdapter#getMacroValue()
 */
public String getMacroValue(String workFolder)
   {
   logger.debug(">> ParmNselected: getMacroValue: " + parmID + "\t" + parmType);
   // Reset on every call so that a missing parent yields null rather than a stale count.
   macroValue = null;
   if (parent != null)
      macroValue = new Integer(parent.nSelected).toString();
   logger.debug("<< ParmNselected: getMacroValue: " + macroValue);
   return macroValue;
   }

} // end ParmNselected class
