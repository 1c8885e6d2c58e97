/*
 * Plain holder whose constructor copies seven arguments into public, mutable fields: a label, a
 * command, a temporary work directory, a parameter and its format, and two flags. The flags
 * default to false before the constructor assigns them.
 */
package com.ralnoro.ibiomatics.de.applet;

/**
  * Class that holds a configuration for communicating with an external app
**/
public class ExternalApp {

   public String label;
   public String command;
   public String tempWorkDir;
   public String parm;
   public String parmFormat;
   public boolean asynch = false;
   public boolean captureOutput = false;

   public ExternalApp(String label, String command, String tempWorkDir, String parm, String parmFormat, boolean asynch, boolean captureOutput) {

      this.label     = label;
      this.command   = command;
      this.tempWorkDir = tempWorkDir;
      this.parm      = parm;
      this.parmFormat = parmFormat;
      this.asynch = asynch;
      this.captureOutput = captureOutput;
   }
}
