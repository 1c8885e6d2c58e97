/*
 * Runs the e-signature export page for children picked under a parent path, branching on the
 * form's action type. "go" (the default) looks up each child's version, and "version" takes the
 * version from each id; both then label each child's signed status. "cancel" removes the temporary
 * export directory. "export" writes signature files for the signable children into a new temporary
 * directory and zips them. Except after cancel, child names and versions go back on the form, a
 * token is saved and RightFrameAction.perform runs; any exception leads to the failure page with a
 * link back.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 *
 * <b>Purpose</b>
 * <blockquote>ExportESignAction extends RightFrameAction.  Exports
 * the e-signature data of the selected objects into a zip file.</blockquote>
 *
 */
public class ExportESignAction extends RightFrameAction
{
	
	private static Log log = LogFactory.getLog(ExportESignAction.class.getName());

	public ActionForward perform(ActionMapping mapping, 
								 ActionForm form,
								 HttpServletRequest request, 
								 HttpServletResponse response)
		throws IOException, ServletException
	{
		Locale locale = getLocale(request);
		HttpSession httpSession = request.getSession();
		httpSession.getId();
		Session p21Session = Session.getInstance(httpSession);
		String remoteUser = request.getRemoteUser(); 
		ExportESignForm exportESignForm = (ExportESignForm) form;
		String actionType = exportESignForm.getActionType();
		
		// A missing action type is treated as "go", so a first visit takes the version-lookup
		// path.
		if (actionType == null)
		{
			actionType = "go";
		}
                
        try
        {
			// The handler is fetched from the factory on each request and given the request locale
			// before any use.
			EsignServiceHandler esHandler = getEsignServiceHandler(p21Session, locale, remoteUser);
			esHandler.setLocale(locale);
			String parentPath = exportESignForm.getParentPath();
			// The parent path is URL-encoded so it can travel as a query parameter in the redirect
			// URL; the cancel branch later sets the same URL again.
			String encodedParentPath = URLEncoder.encode(parentPath);
	        exportESignForm.setRedirURL("mainContent.do?parentPath="+encodedParentPath);
	
			String[] childIds = exportESignForm.getChildIds();
			String[] childTypes = exportESignForm.getChildTypes();
			String[] versionNum = exportESignForm.getVersionNum();
			String[] signedFlags = exportESignForm.getSignedFlags();

			// A missing types or versions array is replaced by an array of nulls sized to
			// childIds, and a null type later marks that child as a container. This step needs
			// childIds to be non-null.
			if(childTypes == null)
			{
				childTypes = new String[childIds.length];
			}
			
			if (versionNum == null)
			{
				versionNum = new String[childIds.length];
			}
			
			if (actionType.equalsIgnoreCase("version"))//actually go to version		
			{
				// child ids carry the version number after the last "?"
				for (int i = 0; i < childIds.length; i++)
				{
					childTypes[i] = "document";
					// Example: the id "/p/doc.xml?3" yields version "3" and id "/p/doc.xml", and
					// every child here is typed "document". Each id must contain "?", because
					// without one substring(0, -1) throws and the request ends at the failure
					// forward.
					versionNum[i] = childIds[i].substring(childIds[i].lastIndexOf("?")+1);	
					childIds[i] = childIds[i].substring(0, childIds[i].lastIndexOf("?"));
				}
				exportESignForm.setChildTypes(childTypes);
			}
			
			else if (actionType.equalsIgnoreCase("go"))//actually go
			{
				for (int i = 0; i < childIds.length; i++)
				{
					// A null version from the handler is stored as "", so the later steps and the
					// form never receive null here.
					versionNum[i] = esHandler.getVersionNumber(childIds[i]);
					if (versionNum[i] == null)
						versionNum[i] = "";
				}
			}
			
			boolean isSignable = false;
			boolean isSigned = false;
			boolean notSignable = false;
			String signed = null;
			
			ArrayList signedList = new ArrayList();
			ArrayList outputFilesList = new ArrayList();
			
			File userDir = null;
			
			if (actionType.equalsIgnoreCase("cancel"))
			{
	
				//clean temp directories
				userDir = new File(exportESignForm.getExportPath());
				// The directory removed is the parent of the file named by the form's export path.
				File userDir2 = userDir.getParentFile();
				String tempDirName = (String)Application.getApplication().getAttribute("sharedTempDir");
				// Taking the parent of a child "x" gives the temp directory itself, whether or not
				// the setting ends with a separator.
				File tempBase = new File(tempDirName + File.separator + "x").getParentFile();
				// Cleanup runs only when the export path exists and its parent lies strictly below
				// the shared temp directory. An export path pointing anywhere else deletes
				// nothing.
				if (userDir.exists() && isBelowDir(userDir2, tempBase))
				{
					esHandler.cleanUp(userDir2);
				}
				exportESignForm.setRedirURL("mainContent.do?parentPath="+encodedParentPath);
				
				return mapping.findForward("exportESigCancel");
			}		
			
			
			
			
			// During export the flags are not recomputed; the flags posted with the form are used,
			// matched to childIds by index.
			if (childIds != null & !actionType.equalsIgnoreCase("export")) //if there were children selected at all and not in export
			{
				for (int x = 0; x < childIds.length; x++)
				{
							
					// Containers get an empty flag, so signedList keeps one entry per child id
					// and its indexes line up with childIds.
					if (childTypes[x] == null || childTypes[x].equals("null"))
					{
						//empty placeholder for containers
						signedList.add("");
					}
					else
					{
						isSignable =  esHandler.isSignableType(childTypes[x]);
						
						if (actionType.equalsIgnoreCase("version"))
						{
							isSigned = esHandler.isVersionSigned(childIds[x], versionNum[x]);
						}
						else
						{
							isSigned = esHandler.isSigned(childIds[x]);
						}
						
						// notSignable is simply the negation of isSignable.
						if(isSignable)
						{
							notSignable = false;
						}
						else 
						{
							notSignable = true;
						}
					
						// A signed result wins even for a type reported as not signable. Otherwise
						// the label is "Not Signable" or "Not Signed".
						if (isSigned)
						{
							signed = "Signed";
						}
						else if(notSignable)
						{
							signed = "Not Signable";
						}
						else
						{
							signed = "Not Signed";
						}
						signedList.add(String.valueOf(signed));
					}
				}
				signedFlags = (String[])signedList.toArray(new String[]{});
				exportESignForm.setSignedFlags(signedFlags);
			}
			
			if (actionType.equalsIgnoreCase("export")) //if the user selected export 
			{
			    
			    String sharedTempDir = "";
                
			    Application p21Application = Application.getApplication();
			    sharedTempDir = (String)p21Application.getAttribute("sharedTempDir");
			    
			    String fileSeparator = File.separator;
			    
			    // Each export gets its own directory named by a new RandomGUID under the shared
			    // temp directory. deleteOnExit removes it only when the JVM exits, and only if the
			    // directory is empty by then.
			    userDir = new File(sharedTempDir + fileSeparator + new RandomGUID());
			    userDir.deleteOnExit();
			    // After creating the dir, if it does not exist (was not there already) then attempt to create it
	            if ( !userDir.exists())
	            {
	            	//create new empty dir for the export files if it does not already exist
	            	if (!userDir.mkdirs())
	            	{
	                    log.fatal("Cannot create temp import dir: " + sharedTempDir + fileSeparator + remoteUser);
	                    String exceptionMsg = I18nUtils.getI18nMessage(
	                    		"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
								locale, "2031", new String[] { "shared import directory" });
	                    // The outer catch below receives this exception and sends the request to
	                    // the failure forward with code 2031.
	                    throw new ActionHandlerException("2031", exceptionMsg);
	            	}
	            }
		
	            if (childIds != null)
	            {
	                for (int x = 0; x < childIds.length; x++)
	    			{
	                	// Only children whose type the handler reports as signable are exported.
	                	// Each call passes the flag and version with the same index as the child.
	                	if(actionType.equalsIgnoreCase("export")&esHandler.isSignableType(childTypes[x]))
	    				{
	    					//export the data
	    					String[] sigFiles = esHandler.createSigExport(childIds[x],  signedFlags[x], userDir, versionNum[x]);
	    					
	        				// Files from all children go into one list in child order and are then
	        				// zipped together.
	        				for (int y = 0; y < sigFiles.length; y++)
	    					{
	        					outputFilesList.add(String.valueOf(sigFiles[y])); 		
	    					}
	    				}
	    			}
	            }
	            if(actionType.equalsIgnoreCase("export"))
        		{	
	    			 String[] outputFiles = (String[])outputFilesList.toArray(new String[]{});
	    			 
	    			 
	    			 // The zip is written into the same GUID directory, and its returned path is
	    			 // placed on the request as exportPath.
	    			 String zipPath = esHandler.writeZip(outputFiles, userDir);
	    			 
	    			 //end zipping
	    			 request.setAttribute("exportPath", zipPath);
	    			 request.setAttribute("actionType", "export");
        		}
			
			}
	
			Application p21Application = Application.getApplication();
			PageActionManager am = (PageActionManager)p21Application.getAttribute("pageActionManager");
			
			am.getAction("explore.xml");
			
			// Each name is the part of the id after the last "/": "/p/doc.xml" gives "doc.xml". An
			// id with no "/" is kept whole, since lastIndexOf returns -1.
			String[] childNames = new String[childIds.length];
			for (int i = 0; i < childIds.length; i++)
			{
				childNames[i]= childIds[i].substring(childIds[i].lastIndexOf("/")+1, childIds[i].length());
			}
			
			exportESignForm.setChildNames(childNames);
			exportESignForm.setVersionNum(versionNum);
	        
			// Stores a new Struts transaction token in the session so a later submit can be
			// checked against it.
			this.saveToken(request);
        }
        catch (Exception e)
        {
            // The back link is built from the session's currentSelectedObject, not from the form's
            // parent path. If building the link fails, that ActionException is forwarded in place
            // of the original exception.
            Session iboSession = Session.getInstance(request.getSession());
            String parentPath = (String)iboSession.getAttribute("currentSelectedObject");
            
            String backToUrl = null;
            String replaceParms = "$path$=" + parentPath;
    		try
    		{
    			backToUrl = UrlUtils.getActionUrl("LinkActions", 
    											  "null", 
    											  "context", 
    											  "explore.xml", 
    											  replaceParms,
    											  locale);
    		}
    		catch (ActionException ae)
    		{
    			request.setAttribute("exception", ae);
    			return mapping.findForward("failure");
    		}
    		
    		request.setAttribute("backToUrl",  backToUrl);
    		request.setAttribute("isBackToUrlEncoded", "TRUE");
    		
            request.setAttribute("exception", e);
    		return mapping.findForward("failure");
        }

		// On success, control passes to RightFrameAction.perform with the same arguments, and its
		// forward is returned.
		return super.perform(mapping, 
							 form,
							 request, 
							 response);
	}

	/**
	 * Compares canonical paths, so "." and ".." are resolved before the test. The base gets a
	 * trailing separator: with base "/t", the directory "/t/a" counts, while "/t" itself and
	 * "/tx/a" do not. A null argument gives false.
	 */
	private static boolean isBelowDir(File dir, File base) throws IOException
	{
		if (dir == null || base == null)
		{
			return false;
		}
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
		{
			basePath += File.separator;
		}
		String dirPath = dir.getCanonicalPath();
		return dirPath.startsWith(basePath) && dirPath.length() > basePath.length();
	}

	/**
	 * Asks the factory for the handler registered as "class.handler.esign" for this locale and
	 * session. A factory failure becomes an ActionException with code 0001 and a localized message
	 * that names EsignAction.
	 */
	private EsignServiceHandler getEsignServiceHandler(
			Session p21Session, Locale locale, String remoteUser) throws ActionException
	{
		if(log.isDebugEnabled())
			log.debug(">>> getEsignServiceHandler()");
		
		EsignServiceHandler esHandler;
		try
		{
			esHandler = (EsignServiceHandler) ServiceHandlerFactory.getFactory().getInstance(
					"class.handler.esign", locale,
					p21Session);
		} 
		catch (ServiceHandlerFactoryException e)
		{
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale, "0001", new String[] { "EsignAction", e.getMessage() });
			throw new ActionException("0001", exceptionMsg, e);
		}
		if(log.isDebugEnabled())
			log.debug("<<< getEsignServiceHandler()");
		
		return esHandler;
	}

}
