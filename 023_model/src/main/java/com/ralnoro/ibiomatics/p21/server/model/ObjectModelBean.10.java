package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.Timer;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.webdav.DaslUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.ejb.SessionBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Session bean that turns object-model requests into calls on the WebDAV layer. WebDAVException is
 * wrapped in ObjectModelException: the lookup methods use om codes with localized messages, and
 * the status and checkout methods use a plain text prefix with the path.
 */
public class ObjectModelBean implements SessionBean {
    /**
     * This is the performance logger. Timings are written to it only when its debug level is on,
     * separate from the general log.
     */
    private static Log p_log = LogFactory.getLog("performance");

    /**
     * getEntityIdFromPath
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return String the entity id
     */
    public String getEntityIdFromPath(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityIdFromPath(" + entityPath + ")");
        }
        //start timing the action
        long starttime = 0;
        // The start time is only taken when performance logging is on. Otherwise it stays 0, and
        // the elapsed-time block below is skipped for the same reason.
        if (p_log.isDebugEnabled()) {
            starttime = System.currentTimeMillis();
        }
        String id = null;
        String strSddNamespace = null;
        WebDAVLocal wdLocal = null;
        
        // Empty input is rejected here, before any WebDAV access takes place.
        checkNotEmpty(entityPath, "entityPath");
        try{
            wdLocal = this.getWebDAVObject();
            strSddNamespace = com.ralnoro.ibiomatics.p21.server.common.ServerProperties.getSDDNamespaceURI();
            // The path is decoded before the lookup, so an encoded path and its plain form reach
            // the same property. The original encoded value is not kept, and the om066 message
            // shows the decoded form.
            entityPath = URLDecoder.decode(entityPath);
            if (log.isDebugEnabled()) {
                log.debug("entityPath: " + entityPath);
                log.debug("namespace:  " + strSddNamespace);
                log.debug("attr:       id");
            }
            // The id is read as the "id" property in the SDD namespace. This is the same property
            // that getEntityPathFromId searches on, so the two lookups are inverses.
            id = wdLocal.getEntityProperty(entityPath, strSddNamespace , "id");
        }catch(WebDAVException e){
            String exceptionMsg = this.getI18nErrorMessage("om066", new String[] {entityPath, e.getMessage()});
            log.error("om066: " + exceptionMsg);
            throw new ObjectModelException("om066", exceptionMsg);    
        }
        //end timing the action
        if (p_log.isDebugEnabled()) {
             long elapsedTime = System.currentTimeMillis() - starttime;
            p_log.debug("<<<<< getEntityIdFromPath " + elapsedTime);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< getEntityIdFromPath");
        }
        return id;
    }

    /**
     * getEntityPathFromId
     * @exception ObjectModelException
     * @param entityId  The SDD ID as given from OM
     * @return String the physical path
     */
    public String getEntityPathFromId(String entityId) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityPathFromId(" + entityId + ")");
        }
        //start timing the action
        long starttime = 0;
         if (p_log.isDebugEnabled()) {
            starttime = System.currentTimeMillis();
         }     
        String retVal = null;
        String webDavRootURL = null;
        WebDAVLocal wdLocal = null;
        Document resultsXml = null;
        Element eResults = null;
        Iterator iter = null;
        Element eResult = null;
        
        String strSddNamespace = ServerProperties.getSDDNamespaceURI();
        String vserver = ServerProperties.getVirtualServer();

        // get the base of the dasl query
        String daslPart1 = 
            "<D:searchrequest " + 
            DaslUtil.bridelinNameSpace +
            " xmlns:SDD=\"" + strSddNamespace + "\">" +
            "<D:basicsearch>" + 
            "<D:select><D:prop><D:getcontentlength /> </D:prop>" + 
            "</D:select><D:from><D:scope><D:href>";
            
        // webdavroot goes here

        String daslPart2 = 
            "</D:href><D:depth>infinity</D:depth>" + 
            "</D:scope></D:from><D:where><D:eq><D:prop><SDD:id/></D:prop>" + 
            "<D:literal>";
        
        // entity id goes here
        // we make a full dasl query by substituting the webdav root into the appropriate place
        String daslPart3 = 
            "</D:literal></D:eq></D:where>" + 
            "</D:basicsearch>" + 
            "<X:vserver>" + vserver + "</X:vserver><X:localpath>/</X:localpath>" + 
            "</D:searchrequest>"; 

        checkNotEmpty(entityId, "entityId");
        try{
            wdLocal = this.getWebDAVObject();
            webDavRootURL = ServerProperties.getWebDAVURLRoot();
            if (!webDavRootURL.endsWith("/")) {
                webDavRootURL += "/";
            }
            // the id is escaped so it stays a literal inside the query
            String daslQuery = daslPart1 + webDavRootURL + daslPart2
                    + entityId.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
                    + daslPart3;
            resultsXml = wdLocal.doSearch(daslQuery);
            eResults = resultsXml.getRootElement();
            // A null root element skips the hit checks entirely, and the method then returns null.
            if (eResults != null) {
                int numHits = 0;
                String pathErrors = "";
                // The hit count comes from the total attribute, not from counting child elements.
                // A missing or non-numeric total leaves numHits at 0, so even several result
                // children then pass as no duplicate.
                String total = eResults.getAttributeValue("total");
                if (total != null) {
                    try {
                        numHits = Integer.parseInt(total);
                    }
                    catch (NumberFormatException nfe) {
                        numHits = 0;
                    }
                }
                iter = eResults.getChildren().iterator();
                while (iter.hasNext()) {
                    eResult = (Element)iter.next();
                    // Every result overwrites retVal, so with a single hit it holds that one path.
                    // With no hits it stays null, and the caller gets null rather than an
                    // exception.
                    retVal = eResult.getAttributeValue("path");
                    // Paths are only collected when more than one hit was reported. They go into
                    // the om083 message so the duplicate locations can be seen.
                    if (numHits > 1) {
                        pathErrors += retVal + "\n";
                    }
                }
                // An id must map to exactly one entity. If the search reports two or more hits,
                // the lookup fails instead of returning whichever path came last.
                if (numHits > 1) {
                    String exceptionMsg = this.getI18nErrorMessage("om083", new String[] {entityId, pathErrors});
                    log.error("*****\nom083: " + exceptionMsg + "******");
                    throw new ObjectModelException("om083", exceptionMsg);    
                }
            }
        }catch(WebDAVException e){
            String exceptionMsg = this.getI18nErrorMessage("om066", new String[] {entityId, e.getMessage()});
            log.error("om066: " + exceptionMsg);
            throw new ObjectModelException("om066", exceptionMsg);    
        }

        //end timing the action
        if (p_log.isDebugEnabled()) {
             long elapsedTime = System.currentTimeMillis() - starttime;
            p_log.debug("<<<<< getEntityPathFromId " + elapsedTime);
        }     
        if (log.isDebugEnabled()) {
            log.debug("<<< getEntityPathFromId");
        }
        return retVal;
    }

    /**
     * getLatestVersionNumber
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return int the version number
     */
    public int getLatestVersionNumber(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getLatestVersionNumber(" + entityPath + ")");
        }

        int vnum = 0;
        WebDAVLocal wdLocal = null;

        checkNotEmpty(entityPath, "entityPath");
        try{
            wdLocal = this.getWebDAVObject();
            vnum = wdLocal.getLatestVersionNumber(entityPath);
        }catch(WebDAVException e){
            // Unlike the id and path lookups, this failure keeps the WebDAVException as its cause.
            // It is not logged here, and the message uses only the cause's text, not the path.
            String exceptionMsg = this.getI18nErrorMessage("om000", 
                new String[] { e.getMessage() });
            throw new ObjectModelException("om000", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getLatestVersionNumber()");
        }
        return vnum;
    }

    /**
     * getTemporaryAreaRoot
     * @return String the configured temporary directory
     */
    public String getTemporaryAreaRoot() {
        return ServerProperties.getTempDir();
        
    }

    /**
     * getMonikerFromPath
     * For now, assume that the path and the moniker are the same
     * @param path the physical path in WebDAV
     * @return String the moniker string
     */
    public String getMonikerFromPath(String path) {
        // The moniker and the path are the same string, so this method and getPathFromMoniker undo
        // each other. Null is passed through unchanged.
        return path;
    }

    /**
     * getPathFromMoniker
     * For now, assume that the path and the moniker are the same
     * @param moniker the moniker coming from OM
     * @return String the physical address string in WebDAV
     */
    public String getPathFromMoniker(String moniker) {
        return moniker;
    }

    
    /**
     * getChildren
     * @param path String representing the physical location in the services hierarchy
     * @return Document listing the children of the path
     * @exception  ObjectModelException Exception thrown from underlying layer(s)
     */
    public Document getChildren(String path) throws ObjectModelException {
        return getChildren(path, false);
    }
    
    /**
     * getChildren
     * @param path String representing the physical location in the services hierarchy
     * @param usePermissions boolean flag indicating whether to use permissions
     * @return Document listing the children of the path
     * @exception  ObjectModelException Exception thrown from underlying layer(s)
     */
    public Document getChildren(String path , boolean usePermissions) throws ObjectModelException {
    
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug(">>> getChildren(" + path + ")");
        
        long methodStart = Timer.start();
        // The root Children element carries the requested path as an attribute, so the result
        // names the folder it lists.
        Element childrenElement = new Element("Children");
        childrenElement.setAttribute("path", path);
        
        Element childElement = null;
        // The existence check comes first, so a missing path fails with om021 instead of the
        // generic om015 raised for WebDAV errors.
        if ( ! entityExistsByPath(path) ) {
            throw new ObjectModelException("om021", getI18nErrorMessage("om021" , new String[] {path}));
        }
        
        try{  
            WebDAVLocal wdLocal = this.getWebDAVObject();
            // Each element of the returned set is read as a Properties object. Every property name
            // and value becomes an attribute of one Entity element.
            Set children = wdLocal.getChildren(path, usePermissions);
            
            Properties properties = null;
            String name = null;
            String value = null;
            
            for ( Iterator i = children.iterator(); i.hasNext(); ) {
            
                properties = (Properties) i.next();
                childElement = new Element("Entity");
                
                for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
                    name = (String) e.nextElement();
                    value = properties.getProperty(name);
                    childElement.setAttribute(name, value);
                }
                // A clone is added each time because childElement is replaced on every pass.
                // Adding the clone leaves the original element with no parent.
                childrenElement.addContent((Element) childElement.clone());
            }
        
        }catch(WebDAVException we){
        
            if (debug) log.debug("Exception generated: " + we);
            
            String exceptionMsg = this.getI18nErrorMessage( "om015", 
            new String[] {path}); 
            
            throw new ObjectModelException("om015", exceptionMsg, we);
        
        }
        
        Document xmlDoc = new Document(childrenElement);
        
        Timer.printInfo(methodStart, "<<< getChildren");
        if (log.isDebugEnabled()) {
            log.debug(XMLUtils.convertToString(xmlDoc));
        }
        if (debug) log.debug("<<< getChildren()");
        return xmlDoc;
    
    }

    /**
     * checkout
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     */
    public void checkout(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> checkout(" + path + ")");
        }
        try {
            this.getWebDAVObject().checkout(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Checking out: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< checkout" + "(" + path + ")");
        }
    }

    /**
     * checkin
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     */
    public void checkin(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> checkin(" + path + ")");
        }
        // This delegates with keepCheckedOut false, so the node no longer stays checked out after
        // the checkin. The enter and exit messages are logged both here and in the two-argument
        // method.
        checkin(path,false);
        if (log.isDebugEnabled()) {
            log.debug("<<< checkin" + "(" + path + ")");
        }
    }

    /**
     * checkin
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @param keepCheckedOut whether the node is to stay checked out after checkin
     */
    public void checkin(String path, boolean keepCheckedOut) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> checkin(" + path + ")");
        }
        try {
            this.getWebDAVObject().checkin(path, keepCheckedOut);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Checking in: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< checkin" + "(" + path + ")");
        }
    }

    /**
     * undoCheckout
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     */
    public void undoCheckout(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> undoCheckout(" + path + ")");
        }
        try {
            this.getWebDAVObject().undoCheckout(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Undoing checking out: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< undoCheckout" + "(" + path + ")");
        }
    }

    /**
     * isCheckedOut
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if checked out
     */
    public boolean isCheckedOut(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isCheckedOut(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isCheckedOut(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting checked out status: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isCheckedOut" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * getCheckedOutBy
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return String name of the user if checked out
     */
    public String getCheckedOutBy(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getCheckedOutBy(" + path + ")");
        }
        String ret = null;
        try {
            ret = this.getWebDAVObject().getCheckedOutBy(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting checked out status: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isCheckedOut" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * isReadable
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if readable
     */
    public boolean isReadable(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isReadable(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isReadable(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting readability: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isReadable" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * isWriteable
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if writeable
     */
    public boolean isWriteable(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isWriteable(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isWriteable(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting writeability: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isWriteable" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * isDeleteable
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if deleteable
     */
    public boolean isDeleteable(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isDeleteable(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isDeleteable(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting deleteability: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isDeleteable" + "(" + path + ")");
        }
        return ret;
    }
    
    /**
     * changeTrashcan
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     */
    public void changeTrashcan(String entityPath, String trashcanPath, int depth) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> changeTrashcan(" + entityPath + ")");
        }
        try {
            this.getWebDAVObject().changeTrashcan(entityPath, trashcanPath, depth);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Change trashcan: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< changeTrashcan" + "(" + entityPath + ")");
        }
    }

    /**
     * getTrashcanPath
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return String  The trashcan
     */
    public String getTrashcanPath(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getTrashcanPath(" + entityPath + ")");
        }
        String ret = null;
        try {
            ret = this.getWebDAVObject().getTrashcanPath(entityPath);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Get trashcan path: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< getTrashcanPath" + "(" + entityPath + ")");
        }
        return ret;
    }
    
    /**
     * getOwner
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return String  The Owner of a node
     */
    public String getOwner(String entityPath, boolean usePermissions) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getOwner(" + entityPath + ")");
        }
        String ret = null;
        try {
            ret = this.getWebDAVObject().getOwner(entityPath, usePermissions);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Get owner for: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< getOwner" + "(" + entityPath + ")");
        }
        return ret;
    }

    /**
     * setOwner - set the new owner of the Node.
     * @exception ObjectModelException
     * @param entityPath - the physical path  of the top node in WebDAV
     * @param newOwner - the new owner.
     * @param depth - the depth to apply the change to
     */
    public void setOwner(String entityPath, String newOwner, int depth, boolean usePermissions) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> setOwner(" + entityPath + ")");
        }
        try {
            this.getWebDAVObject().setOwner(entityPath, newOwner, depth, usePermissions);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Set owner for: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< setOwner" + "(" + entityPath + ")");
        }
    }


}
