/*
 * Holds the data for one e-signature view page: single values such as the path, action type,
 * redirect URL, version number and item counters, and a set of String arrays with reasons,
 * descriptions, dates, signers, versions, signing locations, links, object types and test names,
 * results and texts. Struts fills the form through the setters and the page reads it through the
 * getters. Each getter and setter writes an entry and an exit line to the debug log, but only
 * while debug logging is enabled. Arrays are stored and handed back as the same references, with
 * no copying and no length checks. validate accepts any input.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Extends RightFrameForm. No field has an initializer, so every field stays null until its setter
 * runs, and its getter returns null until then.
 */
public final class EsignViewForm extends RightFrameForm
{
	
	/********* Variables *********/
    private static Log log =
        LogFactory.getLog(EsignViewForm.class.getName());
    
    /**
     * Protected rather than private, so subclasses and classes in this package can read or write
     * it directly. That bypasses the debug logging in getPath and setPath.
     */
    protected String path;
    
    /**
     * Stays null when the request does not supply it, so code that reads it must handle null.
     */
    private String actionType;
    /**
     * Kept as an opaque string; nothing in this form builds, encodes or checks the URL.
     */
    private String redirURL;
    /**
     * Numeric-looking values such as this one, numberOfItems and itemNumber are held as Strings.
     * No parsing happens here, so any conversion and its failure handling fall to the code that
     * reads them.
     */
    private String versionNumber;
    private String numberOfItems;
    private String itemNumber;
    
    /**
     * For each array field, the setter stores the caller's array itself. A later change made
     * through another reference to that array shows up in the getter, and the getter likewise
     * exposes the stored array to changes.
     */
    private String[] esignReason;
    private String[] esignDesc;
    private String[] esignDate;
    private String[] esignSigner;
    private String[] esignVersion;
    private String[] esignLocWhenSigned;
    private String[] esignHref;
    private String[] esignObjType;
    /**
     * The test arrays have no tie to the esign arrays in this form; nothing keeps their lengths
     * equal.
     */
    private String[] testName;
    private String[] testResult;
    private String[] testText;
    
    /**
     * A single string, stored as given with no check on its value.
     */
    private String objectIcon;
    
    /********* Getters *********/
    public String getActionType()
    {
    	// Logs entry and exit in two separate guarded blocks, while the other getters log both in
    	// one block. Both lines are still written before the return, so the log output is the
    	// same.
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getActionType()");
        }


        if (log.isDebugEnabled())
        {
            log.debug("<<< getActionType()");
        }

        return actionType;
    	
    }

    

    /**
     * 
     * Getter for Path
     */
    public String getPath()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getPath()");
            log.debug("<<< getPath()");
        }
        return path;
    }
    
    public String getRedirURL()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getRedirURL()");
            log.debug("<<< getRedirURL()");
        }
        return redirURL;
    }
    
    public String getVersionNumber()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getVersionNumber()");
            log.debug("<<< getVersionNumber()");
        }
        return versionNumber;
    }
    
    /**
     * Returns the stored reference, or null if setEsignReason was never called or was given null.
     */
    public String[] getEsignReason()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignReason()");
            log.debug("<<< getEsignReason()");
        }
        return esignReason;
    }
    public String[] getEsignDesc()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignDesc()");
            log.debug("<<< getEsignDesc()");
        }
        return esignDesc;
    }
    
    public String[] getEsignDate()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignDate()");
            log.debug("<<< getEsignDate()");
        }
        return esignDate;
    }
    
    public String[] getEsignSigner()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignSigner()");
            log.debug("<<< getEsignSigner()");
        }
        
        return esignSigner;
    }
    
    public String[] getEsignVersion()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignVersion()");
            log.debug("<<< getEsignVersion()");
        }
        return esignVersion;
    }
    
   
    public String[] getEsignLocWhenSigned()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignLocWhenSigned()");
            log.debug("<<< getEsignLocWhenSigned()");
        }
        
        return esignLocWhenSigned;
    }
    
    /**
     * Returns the text exactly as set; it may be null or not a number at all.
     */
    public String getNumberOfItems()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getNumberOfItems()");
            log.debug("<<< getNumberOfItems()");
        }
        return numberOfItems;
    }
    
    /**
     * Same as getNumberOfItems: returns the stored text unparsed.
     */
    public String getItemNumber()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getItemNumber()");
            log.debug("<<< getItemNumber()");
        }
        return itemNumber;
    }
    
    public String[] getTestName()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getTestName()");
            log.debug("<<< getTestName()");
        }
        return testName;
    }
    
    public String[] getTestResult()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getTestResult()");
            log.debug("<<< getTestResult()");
        }
        return testResult;
    }
    
    public String[] getTestText()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getTestText()");
            log.debug("<<< getTestText()");
        }
        return testText;
    }
    
    public String getObjectIcon()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getObjectIcon()");
            log.debug("<<< getObjectIcon()");
        }
        return objectIcon;
    }

    public String[] getEsignHref()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignHref()");
            log.debug("<<< getEsignHref()");
        }
        return esignHref;
    }
    
    public String[] getEsignObjType()
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> getEsignObjType()");
            log.debug("<<< getEsignObjType()");
        }
        return esignObjType;
    }
    
    /********* Setters *********/
    
    public void setActionType(String actionType)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setActionType()");
        }

        // Replaces any earlier value; passing null clears it.
        this.actionType = actionType;

        if (log.isDebugEnabled())
        {
            log.debug("<<< setActionType()");
        }
    	
    }

    
    /**
     * 
     * Setter for Path
     */
    public void setPath(String value)
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> setPath()");
        }
        // Writes the same protected field that subclasses may also assign directly; the last write
        // wins.
        path = value;
        if (log.isDebugEnabled())
        {
            log.debug("<<< setPath()");
        }
    }
    
    public void setRedirURL(String redirURL)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setRedirURL()");
        }

        this.redirURL = redirURL;

        if (log.isDebugEnabled())
        {
            log.debug("<<< setRedirURL()");
        }
    }
    
    /**
     * Stores the array reference. Nothing checks that its length matches the other esign arrays,
     * and null clears the field.
     */
    public void setEsignReason (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignReason()");
        }
        esignReason = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignReason()");
        }
    }
    public void setEsignDesc (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignDesc()");
        }
        esignDesc = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignDesc()");
        }
    }
    
    public void setEsignDate (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignDate()");
        }
        esignDate = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignDate()");
        }
    }
    
    public void setEsignVersion (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignVersion()");
        }
        esignVersion = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignVersion()");
        }
    }
    
    public void setEsignSigner (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignSigner()");
        }
        esignSigner = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignSigner()");
        }
    }
    
    public void setVersionNumber(String value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setVersionNumber()");
        }
        versionNumber = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setVersionNumber()");
        }
    }
    
    
    public void setEsignLocWhenSigned (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignLocWhenSigned()");
        }
        esignLocWhenSigned = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignLocWhenSigned()");
        }
    }
    
    public void setNumberOfItems(String value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setNumberOfItems()");
        }
        numberOfItems = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setNumberOfItems()");
        }
    }
    
    public void setItemNumber(String value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setItemNumber()");
        }
        itemNumber = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setItemNumber()");
        }
    }
    
    public void setTestName (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setTestName()");
        }
        testName = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setTestName()");
        }
    }
    
    public void setTestResult (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setTestResult()");
        }
        testResult = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setTestResult()");
        }
    }
    
    public void setTestText (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setTestText()");
        }
        testText = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setTestText()");
        }
    }
    
    public void setObjectIcon (String value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setObjectIcon()");
        }
        objectIcon = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setObjectIcon()");
        }
    }

    public void setEsignHref (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignHref()");
        }
        esignHref = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignHref()");
        }
    }
    
    public void setEsignObjType (String[] value)
    {
    	if (log.isDebugEnabled())
        {
            log.debug(">>> setEsignObjType()");
        }
        esignObjType = value;
        
        if (log.isDebugEnabled())
        {
            log.debug("<<< setEsignObjType()");
        }
    }



	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Performs validation of the EsignViewForm parameters.</blockquote>
	 * 
	 * @param mapping ActionMapping of the action in the struts-config file
	 * @param request Servlet request
	 * @return ActionErrors messages and properties of errors.
	 */
	public ActionErrors validate(ActionMapping mapping,
								 HttpServletRequest request)
	{
		// Always returns a new, empty ActionErrors, which Struts treats as passing validation. The
		// request therefore reaches the action even with null values or arrays of unequal length.
		return new ActionErrors();
	}

}
