package com.ralnoro.ibiomatics.pacman.server;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a numeric field parameter.  It extends <tt>ParameterAdapter</tt>.
 * 
 * @see		com.ralnoro.ibiomatics.pacman.server.ParameterAdapter
 */
public class ParmNumeric extends ParameterAdapter
{
   private final String CLASS_NAME = getClass().getName();

   /* Logger for this class */
   private final Log logger = LogFactory.getLog(CLASS_NAME);

   private String numType = "REAL";

//--------------------------------------------------------

/**
 *  Initialize the field.
 */
protected void initializeField()
   {
   logger.debug(">> ParmNumeric: initializeField");
   super.initializeField();

   defType = "NUMERIC";

   //  set numtype to be "REAL" unless defined explicitly as "INTEGER"
   String nType = (String)parmMetadata.get("numtype");
   // Any value other than INTEGER, including a missing one, leaves the type as REAL.
   if (nType != null && nType.equalsIgnoreCase("INTEGER"))
      numType = "INTEGER";
   updateStringAttr("numtype", fieldHash, defs, null);

   updateDoubleAttr("maximum", fieldHash, defs, null);
   updateDoubleAttr("minimum", fieldHash, defs, null);
   updateBooleanAttr("required", fieldHash, defs, true);

   String def = (String)parmMetadata.get("default");
   Double d = null;
   if (def != null)
      {
      // A default that does not parse as a number is ignored, leaving the field without an initial
      // value or macro value.
      try { d = new Double(def); }
      catch (Exception ex) { d = null; }
      }
   if (d != null)
      {
      fieldHash.put("INITIAL", d);
      // An INTEGER parameter truncates toward zero: a default of "3.7" gives "3" and "-3.7" gives
      // "-3".
      if (numType.equals("INTEGER"))
         macroValue = new Integer(d.intValue()).toString();
      else
         macroValue = d.toString();
      currentSetting = macroValue;
      fieldHash.put("MACROVALUE", macroValue);
      }

   logger.debug("<< ParmNumeric: initializeField");
   }

/**
 *  Update the SAS macro value based on the current field value, and also store in the <tt>currentSetting</tt> field.
 *  
 *  @param	hash	Hashtable containing the current field value
 */
protected String updateMacroValue(Hashtable hash)
   {
   logger.debug(">> ParmNumeric: updateMacroValue");
   // Returned when the hash or its RESULT value is missing; a null message means the update
   // succeeded.
   String msg = "INVALID_INPUT";
   macroValue = null;
   if (hash != null)
      {
      // RESULT must hold a Double; any other type throws ClassCastException.
      Double d = (Double)hash.get("RESULT");
      if (d != null)
         {
         msg = null;
         if (numType.equals("INTEGER"))
            macroValue = new Integer(d.intValue()).toString();
         else
            macroValue = d.toString();
         currentSetting = macroValue;
         }
      }
   logger.debug("<< ParmNumeric: updateMacroValue: " + msg + "\t" + macroValue);
   return msg;
   }

} // end ParmNumeric class
