package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * <p>Methods to handle registry specs default tool and tools</p>
 *
 */

public class PageActionManagerHelper {
    private static Log log = LogFactory.getLog(PageActionManagerHelper.class.getName()); 

    /**
    *  ResourceSupervisor used to create and remove the registry service
    */
    ResourceSupervisorInterface resourceSupervisor=null;

    /**
    *  Load the registry to retrive the default tool and the list of tools
    */
    RegistryInterface registry=null;
    
    /** String used for resource supervisor **/
    private String username="_SDD_PORTAL_";
    
    /**
     * Update the template file default  config per registry
     * @param xmlDoc
     * @param actionFileName
     */
    public Document actionSpecUpdate(Document xmlDoc,String actionFileName) {
        if (log.isDebugEnabled()) log.debug("action file name: "+actionFileName);     	
        Document retDoc = null;
        // Only these three template names are touched; any other name returns the input document.
        if ( actionFileName.equals("header.xml")) {
	    	retDoc = updateApplications(xmlDoc);
	        if (log.isDebugEnabled())XMLUtils.printXMLDoc(retDoc,"action xml: ");
        }
        if ( actionFileName.equals("explore.xml") || 
        	 actionFileName.equals("globalaction.xml")) {
	    	retDoc = updateGroupActions(xmlDoc);
	        // This prints the input document, which is the same object updateGroupActions returns.
	        if (log.isDebugEnabled())XMLUtils.printXMLDoc(xmlDoc,"action xml: ");
        }
        // updateApplications and updateGroupActions return null when useResourceSupervisor is off,
        // so the input document is used instead.
        if ( null != retDoc) return retDoc;
        return xmlDoc;

    }
    /**
     * Update the action xml per registry
     * @param xmlDoc
     * @return Document 
     */
    protected Document updateApplications(Document xmlDoc) {
    	// do not update header.xml if useResourceSupervisor flag is not true
        boolean useResourceSupervisor = ((Boolean)Application.getApplication().getAttribute("useResourceSupervisor")).booleanValue();
    	// Returning null instead of the document tells actionSpecUpdate that nothing was changed.
    	// The attribute must be a Boolean; if it is missing, the unboxing throws outside the try.
    	if (!useResourceSupervisor) return null;

    	if (log.isDebugEnabled())log.debug(">>>");
    	
        try {

        	setupRegistry();
            String usage="IGNORE";
            // The registry node's values are read as name/value rows; only the first USAGE row
            // counts, and with none the usage stays IGNORE.
            String usages[][]= registry.getValues("/system/sas/ibiomatics/SDD/portal/Tools");
            for (int i=0; i < usages.length;i++) {
            	if (!usages[i][0].equals("USAGE")) continue;
            	usage= usages[i][1];
            	if (log.isDebugEnabled())log.debug("usage: "+usage);     	
            	break;
            }
            // Throwing here routes the IGNORE case through the catch below, so the template is
            // returned unchanged after two warnings are logged; the finally closes the registry.
            if (usage.equals("IGNORE")) throw new Exception("No need to update the document per registry");
            // get the list of tools from the registry 	
            Hashtable appsHashtable = new Hashtable();
            String[] appsList = registry.getBranches("/system/sas/ibiomatics/SDD/portal/Tools");
            if (log.isDebugEnabled())log.debug("appList length: "+appsList.length);     	
            for (int i=0; i < appsList.length;i++) {
                if (log.isDebugEnabled())log.debug("appList: "+appsList[i]);     	
                String[][] appInfo= registry.getValues("/system/sas/ibiomatics/SDD/portal/Tools/"+appsList[i]);
	        	if (appInfo!=null) {
	        		if (log.isDebugEnabled())log.debug("appInfo rows "+appInfo.length );
	        		if (log.isDebugEnabled())log.debug("appInfo columns: "+ appInfo[0].length);
	        		appsHashtable.put(appsList[i], appInfo);
	        	}
	        }
	        // ORDER is read as 1-based: ORDER 1 goes to slot 0, ORDER 3 to slot 2.
	        Enumeration keys = appsHashtable.keys();
	        String[] appsOrder= new String[appsHashtable.size()];
	        // a tool without an ORDER row, or whose ORDER is outside 1..number of tools or already
	        // taken, is kept aside and takes the next free slot below
	        Vector unordered = new Vector();
	        int order=0;
	        while (keys.hasMoreElements()) {
	        	String key = (String) keys.nextElement();
	        	String[][] appInfo = (String[][]) appsHashtable.get(key);
	        	boolean ordered=false;
	        	for (int j=0;j<appInfo.length;j++) {
	        		if (appInfo[j][0].equals("ORDER")){
	        			order = Integer.parseInt(appInfo[j][1] )-1;
	        			ordered=true;
	        			break;
	        		}
	        	}
	        	if (ordered && order>=0 && order<appsOrder.length && appsOrder[order]==null) appsOrder[order]=key;
	        	else unordered.addElement(key);
	        }
	        for (int i=0; i<appsOrder.length && !unordered.isEmpty(); i++) {
	        	if (appsOrder[i]==null) appsOrder[i]=(String) unordered.remove(0);
	        }

	        // get tools element from the template header.xml file 
            Element root = xmlDoc.getRootElement();
            // The template must contain MenuBars/MenuBar/Menu elements, each with a nameString
            // attribute; a missing element or attribute throws, and the document comes back as it
            // was.
            List menuElements = root.getChild("MenuBars").getChild("MenuBar").getChildren("Menu");
            Object[] menuElementsArray = menuElements.toArray();
            Element toolsElement=null;
            for (int i=0;i<menuElementsArray.length;i++) {
                Element menuElement = (Element) menuElementsArray[i];
                if (menuElement.getAttributeValue("nameString").equals("Tools")) {
                	toolsElement=menuElement;
                	break;
                }	
            }
            if (log.isDebugEnabled())XMLUtils.printXMLElement(toolsElement,"tools element: ");
        	Vector children = new Vector();
        	// REPLACE drops the template's own Tools entries; any other usage keeps them and
        	// appends the registry tools after them.
        	if (usage.equals("REPLACE")) toolsElement.removeContent();
        	else {
        		// get the current children from the template
                List actions = toolsElement.getChildren();
                // The children are copied out before removeChildren so they can be reattached by
                // setChildren below.
                Object[] actionsArray = actions.toArray();
                for (int i=0;i<actionsArray.length;i++) {
                	children.addElement(actionsArray[i]);
                }
            	toolsElement.removeContent();
        	}	
        	// populate tools per the list in the same order
	        String label = "";
	        String launcher="";
	        String windowsettings = "";
	        // label, launcher and windowsettings are declared outside the loop, so a tool that
	        // lacks one of these rows reuses the value of the previous tool.
	        for (int i=0; i< appsOrder.length;i++) {
	        	String[][] appInfo = (String[][]) appsHashtable.get(appsOrder[i]);
	        	for (int j=0;j<appInfo.length;j++) {
	        		if(appInfo[j][0].equals("LAUNCHER")) launcher=appInfo[j][1];
	        		if (appInfo[j][0].equals("LABEL")) label=appInfo[j][1];
	        		if (appInfo[j][0].equals("WINDOWSETTINGS")) windowsettings=appInfo[j][1];     			
	        	}	
	        	if (log.isDebugEnabled())log.debug("label: "+label);     	
	        	if (log.isDebugEnabled())log.debug("launcher: "+launcher);
	        	
	        	String nameString=label;
	        	// The underscored label is not used for the Tools links; only nameString and the
	        	// raw launcher URL are written.
	        	label=Utilities.stringSubstitution(label," ","__");
	        	
				String url=launcher ;
				
				// Assemble the Link action element
				
				Element linkActionElement = new Element("LinkAction");
				linkActionElement.setAttribute("nameString", nameString);
				linkActionElement.setAttribute("url", url);
				linkActionElement.setAttribute("targetFrame", "RightFrame");
				children.addElement(linkActionElement);
				
	        }
	        // set chidren elements to tool
    		toolsElement.setContent(children);
    		if (log.isDebugEnabled())XMLUtils.printXMLElement(toolsElement,"updated tools element: ");
		} catch(Exception e) {
			// Every failure, including the IGNORE case, ends here and returns the document as
			// modified so far.
			log.warn("No updates available from registry");
			log.warn("Registry connection error: "+e.getMessage());
			log.debug("Registry connection error",e);
		} finally {
			// The registry is closed on success and on every failure above.
			closeRegistry();
		}
		
		if (log.isDebugEnabled())log.debug("<<<");
		
		// return the new header xml document
		return xmlDoc;
    }
    
    /**
     * Update the group actions menu per registry
     * @param xmlDoc
     * @return Document
     */
    protected Document updateGroupActions(Document xmlDoc) {

        // do not update the document if useResourceSupervisor flag is not true
        boolean useResourceSupervisor = ((Boolean)Application.getApplication().getAttribute("useResourceSupervisor")).booleanValue();
        if (!useResourceSupervisor) return null;

        if (log.isDebugEnabled())log.debug(">>>");
    	
        try {

        	setupRegistry();
            String usage="IGNORE";
            // Same USAGE rule as for Tools, read from the GroupActions node.
            String usages[][]= registry.getValues("/system/sas/ibiomatics/SDD/portal/GroupActions");
            for (int i=0; i < usages.length;i++) {
            	if (!usages[i][0].equals("USAGE")) continue;
            	usage= usages[i][1];
            	if (log.isDebugEnabled())log.debug("usage: "+usage);     	
            	break;
            }
            if (usage.equals("IGNORE")) throw new Exception("No need to update the document per registry");
            // get the list of group actions from the registry 	
            Hashtable appsHashtable = new Hashtable();
            String[] appsList = registry.getBranches("/system/sas/ibiomatics/SDD/portal/GroupActions");
            if (log.isDebugEnabled())log.debug("appList length: "+appsList.length);     	
            for (int i=0; i < appsList.length;i++) {
                if (log.isDebugEnabled())log.debug("appList: "+appsList[i]);     	
                String[][] appInfo= registry.getValues("/system/sas/ibiomatics/SDD/portal/GroupActions/"+appsList[i]);
	        	if (appInfo!=null) {
	        		if (log.isDebugEnabled())log.debug("appInfo rows "+appInfo.length );
	        		if (log.isDebugEnabled())log.debug("appInfo columns: "+ appInfo[0].length);
	        		appsHashtable.put(appsList[i], appInfo);
	        	}
	        }
	        Enumeration keys = appsHashtable.keys();
	        String[] appsOrder= new String[appsHashtable.size()];
	        Vector unordered = new Vector();
	        int order=0;
	        while (keys.hasMoreElements()) {
	        	String key = (String) keys.nextElement();
	        	String[][] appInfo = (String[][]) appsHashtable.get(key);
	        	boolean ordered=false;
	        	for (int j=0;j<appInfo.length;j++) {
	        		if (appInfo[j][0].equals("ORDER")){
	        			order = Integer.parseInt(appInfo[j][1] )-1;
	        			ordered=true;
	        			break;
	        		}
	        	}
	        	// Same 1-based ORDER mapping as for Tools; an action without a free ORDER slot of its
	        	// own takes the next free slot below.
	        	if (ordered && order>=0 && order<appsOrder.length && appsOrder[order]==null) appsOrder[order]=key;
	        	else unordered.addElement(key);
	        }
	        for (int i=0; i<appsOrder.length && !unordered.isEmpty(); i++) {
	        	if (appsOrder[i]==null) appsOrder[i]=(String) unordered.remove(0);
	        }

	        // get actions element from the template file 
            Element root = xmlDoc.getRootElement();
            // The group action templates keep their menus under Menus/Menu and use the Menu named
            // Actions.
            List menuElements = root.getChild("Menus").getChildren("Menu");
            Object[] menuElementsArray = menuElements.toArray();
            Element toolsElement=null;
            for (int i=0;i<menuElementsArray.length;i++) {
                Element menuElement = (Element) menuElementsArray[i];
                if (menuElement.getAttributeValue("nameString").equals("Actions")) {
                	toolsElement=menuElement;
                	break;
                }	
            }
            if (log.isDebugEnabled())XMLUtils.printXMLElement(toolsElement,"tools element in groupaction ");
        	Vector children = new Vector();
        	if (usage.equals("REPLACE")) toolsElement.removeContent();
        	else {
        		// get the current children from the template
                List actions = toolsElement.getChildren();
                Object[] actionsArray = actions.toArray();
                for (int i=0;i<actionsArray.length;i++) {
                	children.addElement(actionsArray[i]);
                }
            	toolsElement.removeContent();
        	}	
        	
        	// populate actions per the list in the same order
	        String label = "";
	        String launcher="";
	        String windowsettings = "";
	        for (int i=0; i< appsOrder.length;i++) {
	        	String[][] appInfo = (String[][]) appsHashtable.get(appsOrder[i]);
	        	for (int j=0;j<appInfo.length;j++) {
	        		if(appInfo[j][0].equals("LAUNCHER")) launcher=appInfo[j][1];
	        		if (appInfo[j][0].equals("LABEL")) label=appInfo[j][1];
	        		if (appInfo[j][0].equals("WINDOWSETTINGS")) windowsettings=appInfo[j][1];     			
	        	}	
	        	if (log.isDebugEnabled())log.debug("label: "+label);     	
	        	if (log.isDebugEnabled())log.debug("launcher: "+launcher);
	        	
	        	String nameString=label;
	        	// Spaces become double underscores so the label can be passed as the third
	        	// argument of contentSubmit. For example, "Run Check" is passed as 'Run__Check'.
	        	label=Utilities.stringSubstitution(label," ","__");
	        	
				// The launcher and label are placed inside single quotes unescaped, so a quote in
				// either value breaks the generated script.
				String url="javascript:onclick=contentSubmit('mainContentForm', '"+launcher+"', '"+label+"')"  ;
				
				// Assemble the Link action element
				
				Element linkActionElement = new Element("LinkAction");
				linkActionElement.setAttribute("nameString", nameString);
				linkActionElement.setAttribute("url", url);
				// Unlike the Tools links, no targetFrame is set; the action submits
				// mainContentForm through the script instead.
				children.addElement(linkActionElement);
				
	        }
    		toolsElement.setContent(children);
    		if (log.isDebugEnabled())XMLUtils.printXMLElement(toolsElement,"updated tools element in group action: ");

    		if (log.isDebugEnabled())log.debug("Resource supervisor: "+resourceSupervisor);
		} catch(Exception e) {
			log.warn("No updates available from registry");
			log.warn("Registry connection error: "+e.getMessage());
			log.debug("Registry connection error",e);
		} finally {
			closeRegistry();
		}
		if (log.isDebugEnabled())log.debug("<<<");
		return xmlDoc;
    }
    /* 
     * Open the registry to query for the tools list
     */
    private void setupRegistry() throws Exception {
    	// A new registry application is created under the fixed portal username on each update.
    	// closeRegistry removes it using the same name, type and version.
    	resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
    	registry =(RegistryInterface) 
		resourceSupervisor.createApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
        if (log.isDebugEnabled())log.debug("Resource supervisor: "+resourceSupervisor);

       }
    

    /*	
     * Close the registry to query for the tools list 
     */
    private void closeRegistry() {
        try {
        	if (log.isDebugEnabled())log.debug("Resource supervisor: "+resourceSupervisor);

			// registry is cleared only after removal succeeds; the finally block retries removal
			// when it is still set.
			resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
			registry = null;
		} catch (Exception ex) {
			if (log.isErrorEnabled())log.error("Failed to remove application: "+ex);
			ex.printStackTrace();
			// The return inside the catch does not skip finally, which then retries removal once
			// and ignores any second failure.
			return;
		} finally {
			if ( registry != null ) {
				try {
					resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
				} catch (Exception ex) {}
			}
		}

    }
}
