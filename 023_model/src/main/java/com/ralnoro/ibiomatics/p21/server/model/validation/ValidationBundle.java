/*
 * Default-locale validation messages, looked up by key, with {0}/{1} placeholders that are filled
 * from the parameters the caller passes in.
 */
package com.ralnoro.ibiomatics.p21.server.model.validation;

import java.util.ListResourceBundle;

public class ValidationBundle extends ListResourceBundle
{ 
    public Object[][] getContents() { return contents; } 

    /**
     * For example, val002 with {"activityrisk3", "activityrisk1"} reads "activityrisk3" has a
     * value. A value must be provided for "activityrisk1".
     */
    private Object[][] contents = 
   	{ 
          { "val000", "General Validation Error: {0}"  }, 

          { "val001", "\"{0}\" failed one or more validation checks." },
          
          { "val002", "\"{0}\" has a value. A value must be provided for \"{1}\"." },
          
          { "val003", "\"{0}\" isnt valid for \"{1}\"." }
    }; 
}
