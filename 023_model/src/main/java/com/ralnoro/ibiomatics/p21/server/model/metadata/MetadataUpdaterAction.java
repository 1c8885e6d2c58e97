/*
 * Handles repository events for a SAS file by refreshing the entity's extended metadata. perform
 * reads the event parameters into fields and then dispatches. Create, update and check-in events
 * go to processUpdate, which runs preUpdate, then processDatatable or processFormatCatalog, then
 * postUpdate. Delete events remove the entity's stored properties and signatures. The steps pass
 * their state through instance fields. preUpdate sets the bean, the SAS session manager, the temp
 * file and the properties document, and the later steps read all four, so this order must be kept.
 * Whether the update succeeds or fails, processUpdate deletes the temp file and releases the SAS
 * application.
 */
package com.ralnoro.ibiomatics.p21.server.model.metadata;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOException;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOFactory;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowAction;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModel;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOException;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * MetadataUpdaterAction is action and implements WorkflowAction interface. 
 */
public class MetadataUpdaterAction implements WorkflowAction
{
    /*
     * Get a reference to the application's logger
     */
    private static Log log = LogFactory.getLog(MetadataUpdaterAction.class.getName());
    /**
     * Together with METADATA_UPDATER_USERID and "MetadataUpdater", this identifies the SAS
     * application. createApplication and removeApplication must get the same three values, or the
     * session created here is not the one that is released.
     */
    private static final String SAS_SESSION_MANAGER   = "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote";
    /**
     * The SAS application is created under this fixed id, not under the user from the event.
     */
    private static final String METADATA_UPDATER_USERID = "_METADATA_UPDATER_";
    /**
     * Built from UploadBundle's package, so it names the UploadBundle class. All the ul0xx message
     * keys used below come from that bundle.
     */
    private static String MESSAGE_BUNDLE = UploadBundle.class.getPackage().getName() + ".UploadBundle";    
    /**
     * Loaded in preUpdate and edited in place by processDatatable or processFormatCatalog.
     * postUpdate then saves it.
     */
    private Document entityPropsDoc = null;
    /**
     * Full path of the local copy of the entity. processUpdate deletes it after both successful
     * and failed updates.
     */
    private String sasTempFile;
    private String id;    
    private String path;    
    private String extension;
    private String username = null;
    /**
     * Set by preUpdate and used again by postUpdate to save the entity.
     */
    private ObjectModel bean = null;
    /**
     * Kept in a field so processUpdate can remove the SAS application later. It is nulled once the
     * application has been removed.
     */
    private ResourceSupervisorInterface resourceSupervisor = null;
    private SASSessionManagerRemoteInterface sasMan = null;
    /**
     * Name of the property resource that supplies the root directory for temp files.
     */
    private static String PROPERTIES_RESOURCE = "sdd-server";
    /**
     * Separator used to take the extension from the WebDAV path.
     */
    private static String WEBDAV_PATH_SEPARATOR = "/";

    /**
     * Executes the api calls needed to update the extended metadata for an SAS object
     * 
     * @param parameters - API call parameters
     * @throws MessagingException when an unexpected error occurs
     */
    public void perform(Hashtable parameters)
        throws MessagingException
    {
        log.debug(">>> perform("+parameters+"}");

        // Extract the event code
        try
        {
            // If eventCode is missing, the equals call below throws NullPointerException. The
            // catch at the end then wraps it in a MessagingException.
            String eventCode = (String)parameters.get("eventCode");        
            id = (String)parameters.get("id");
            path = (String)parameters.get("path");
            username = (String)parameters.get("username");
            // processUpdate uses this extension to choose data table or format catalog, and
            // preUpdate uses it to name the temp file.
            extension = FileUtils.getFileExtension(path, WEBDAV_PATH_SEPARATOR);                        
            
            // Create, update and check-in events are all handled as updates
            if ( eventCode.equals("Created") ||
                 eventCode.equals("Updated") ||
                 eventCode.equals("CheckedIn")
            )
            {
                processUpdate();
            }
            else if ( eventCode.equals("Deleted") )
            {
                processDelete(id, path);
            }                    
            else
            {
                // An unknown event code is only logged, and perform still returns normally.
                log.error("Configuration error:  Cannot handle " + eventCode + " events");
            }                
        }
        catch (Exception e)
        {
            // Every failure, MetadataUpdaterException included, reaches the workflow as a
            // MessagingException.
            throw new MessagingException(e);
        }
        log.debug("<<< perform");
    }
    
    /**
     * Deletes metadata for the given entity and path
     * 
     * @param entityId
     * @param path
     */
    private void processDelete(String entityId, String path)
    {
        log.debug("Deleting extended metadata for entity ["+entityId+"] "+path);
        // Properties are deleted before signatures. If the property delete throws, the signature
        // delete is skipped. Both kinds of error are only logged, so a delete event never makes
        // perform fail.
        try
        {
            // Delete from PropertyDAO
            PropertyDAOFactory.getDAO().delete(entityId);
            
            // Delete from SignatureDAO
            SignatureDAOFactory.getInstance().delete(entityId);
        }
        catch(PropertyDAOException pde)
        {
            log.error("Failed to delete extended metadata for entity ["+entityId+"] "+path, pde);
        }
        catch(SignatureDAOException sde)
        {
            log.error("Failed to delete signatures for entity ["+entityId+"] "+path, sde);
        }
    }
    
    /**
     * Gets an ObjectModel bean
     * 
     * @return instance of an ObjectModel bean
     * @throws MetadataUpdaterException
     */
    private ObjectModel getObjectModelBean() throws MetadataUpdaterException
    {
        log.debug(">>> getObjectModelBean");
        ObjectModel bean = null;
        try
        {                    
            // Looks up the ObjectModel home by this JNDI name and creates a bean. Any lookup or
            // create error becomes ul010.
            bean = ObjectModelUtil.getHome("ejb/p21/ObjectModel").create();
        }
        catch(Exception e)
        {
            String exceptionMsg;            
            // ul010 is filled with the object name and the cause's message, e.g. "Error getting
            // "ObjectModel" object: <cause>".
            exceptionMsg = I18nUtils.getI18nMessage(
                MESSAGE_BUNDLE,
                Locale.getDefault(),
                "ul010",
                new String[] {
                    "ObjectModel", // name of object being gotten
                    e.getMessage() // exception message
                    }
            );
            throw new MetadataUpdaterException("ul010", exceptionMsg, e);
        }
        
        log.debug("<<< getObjectModelBean");
        return bean;
    }    
    
    /**
     * Gets a handle to the metadata updater session for the given user
     * @param username
     * @return
     * @throws MetadataUpdaterException
     */
    private SASSessionManagerRemoteInterface getSASSessionManager(String username) throws MetadataUpdaterException
    {
        if(log.isDebugEnabled())
        {
            log.debug(">>> getSASSessionManager");
        }

        SASSessionManagerRemoteInterface sasMan = null;
        
        try
        {            
            // Stored before createApplication runs, so processUpdate can still try
            // removeApplication if creation fails.
            resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
            sasMan = (SASSessionManagerRemoteInterface) resourceSupervisor.createApplication(
                METADATA_UPDATER_USERID, 
                SAS_SESSION_MANAGER, 
                "MetadataUpdater"
            );            
        }
        catch(Exception e)
        {
            log.error("Failed to get SAS session manager", e);            
            // This exception carries only the ul007 code and the cause. No localized message is
            // resolved here.
            throw new MetadataUpdaterException("ul007", e);
        }
        
        if(log.isDebugEnabled())
        {
            log.debug("<<< getSASSessionManager");
        }
        return sasMan;
    }

    /**
     * Processes the update triggered by an event code 
     * (i.e. created, updated, checked in)
     */
    private void processUpdate() throws MetadataUpdaterException
    {
        // Both checks use the extension set in perform.
        boolean isDatatable = FileUtils.isDatatable(extension);
        boolean isFormatCatalog = FileUtils.isFormatCatalog(extension);
        
        // Only data tables and format catalogs are processed
        if(!isDatatable && !isFormatCatalog)
        {
            log.debug("MetatdataUpdaterAction cannot handle file with extension: "+extension+" - skipping");
            // Returns before any bean, SAS session or temp file is created, so there is nothing to
            // clean up.
            return;
        }
        
        String exceptionMsg;        
        try
        {
            // Must run first, because it sets bean, sasMan, sasTempFile and entityPropsDoc for the
            // steps after it.
            preUpdate();
        
            if(isDatatable)
            {
                processDatatable();
            }
            else
            {
                processFormatCatalog();
            }
            
            // Saving happens only after metadata extraction has succeeded, so a failed extraction
            // never saves partial properties.
            postUpdate();
        }
        catch(Throwable te)
        {
            // Any failure, including an Error, deletes the temp file and releases the SAS
            // application before the original failure is rethrown.
            if (sasTempFile != null)
            {
                new File(sasTempFile).delete();
            }
            
            try
            {
                if(resourceSupervisor != null)
                {
                    resourceSupervisor.removeApplication(
                        METADATA_UPDATER_USERID, 
                        SAS_SESSION_MANAGER, 
                        "MetadataUpdater"
                    );
                }
                // Clearing the fields means a later call on this instance has to create a new
                // session.
                sasMan = null;
                resourceSupervisor = null;
            }
            catch(Exception e)
            {  
                if (log.isErrorEnabled())
                {
                    log.error("can not remove SAS application");
                }
                
                exceptionMsg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul008",
                    new String[] {
                        }
                );
                // If removing the application fails, this ul008 exception is thrown in place of
                // the original failure te, and te is lost.
                throw new MetadataUpdaterException("ul008", exceptionMsg, e);
            }
            // Rethrows the original failure. Precise rethrow lets the method declare only
            // MetadataUpdaterException even though te is declared as Throwable.
            throw te;
        }
        // postUpdate has normally deleted the file already. File.delete then just returns false.
        if (sasTempFile != null)
        {            
            new File(sasTempFile).delete();
        }

        try
        {
            if(resourceSupervisor != null)
            {
                // After success, the SAS application is released under the same user id,
                // application name and label that were used to create it.
                resourceSupervisor.removeApplication(
                    METADATA_UPDATER_USERID, 
                    SAS_SESSION_MANAGER, 
                    "MetadataUpdater"
                );
            }
            sasMan = null;
            resourceSupervisor = null;
        }
        catch(Exception e)
        {  
            if (log.isErrorEnabled())
            {
                log.error("can not remove SAS application");
            }
            
            exceptionMsg = I18nUtils.getI18nMessage(
                MESSAGE_BUNDLE,
                Locale.getDefault(),
                "ul008",
                new String[] {
                    }
            );
            throw new MetadataUpdaterException("ul008", exceptionMsg, e);
        }
    }
    
    /**
     * Prepares for updating the signature and extened properties of the entity
     * 
     * @throws MetadataUpdaterException an unexpected error occurs
     */
    private void preUpdate() throws MetadataUpdaterException
    {
        String file;

        // Both are obtained before the temp file is created. A failure here comes straight out as
        // ul010 or ul007.
        bean = getObjectModelBean();
        sasMan = getSASSessionManager(username);

        try
        {        	
            // The temp root directory comes from the sdd.server.om.shared.temp.dir.root key in the
            // sdd-server resource.
            String tempRootDir = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.om.shared.temp.dir.root");
            
            try
            {
                sasTempFile = FileUtils.createTempSasFile(tempRootDir, username, extension);            
            }
            catch(IOException ioe)
            {
                log.error("Failed to create temp file.");
                String exceptionMsg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul011",
                    new String[] {
                        username  // username
                        }
                );
                // A temp-file failure is reported as ul011 with the username. The catch below
                // passes it through unchanged.
                throw new MetadataUpdaterException("ul011", exceptionMsg, ioe);
            }
            
            if(log.isDebugEnabled())
            {
                log.debug("sasTempFile: "+sasTempFile);
            }
            // The bean gets the value FileUtils.removePath derives from the temp file path, not
            // the full path.
            file = FileUtils.removePath(sasTempFile);            

            // The bean writes the entity found at path into the temp file, which the SAS session
            // manager then converts.
            bean.getEntityVersionToTempFile(path, null, file);
            // Becomes the document that the processing steps modify and postUpdate saves.
            entityPropsDoc = bean.getEntityPropsByPath(path);
            
			// dump extended metadata retrieved from OM.
			XMLOutputter xmlOut = new XMLOutputter();
			String xmlString = xmlOut.outputString(entityPropsDoc);	      	
			if(log.isDebugEnabled())
			{	
				log.debug("***** metadata from ObjectModel: " + xmlString); 
			}	  
         
			// Drop signing-related properties before the entity is saved
			entityPropsDoc.getRootElement().removeChild("isSigned");
			// isSigned is removed in every case. signingStatus and haveSigned are removed only
			// when the e-sign workflow is enabled. removeChild returns false instead of failing
			// when a child is absent.
			if(WebDAVProperties.isEsignWorkflowEnabled())
			{
				entityPropsDoc.getRootElement().removeChild("signingStatus");
				entityPropsDoc.getRootElement().removeChild("haveSigned");
			}
            
        }
        catch(Exception e)
        {
            // An existing MetadataUpdaterException, such as ul011, passes through as it is. Any
            // other exception becomes ul001, naming preUpdate and the exception's class.
            if(e instanceof MetadataUpdaterException)
            {
                throw (MetadataUpdaterException)e;
            }
            else
            {
                String msg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul001",
                    new String[] {
                        "preUpdate",  // method being processed
                        e.getClass().getName() // exception class
                        }
                );
                throw new MetadataUpdaterException("ul001", msg, e);            	
            }
        }
    }
    
    /**
     * Updates a SAS data table entity
     * 
     * @throws MetadataUpdaterException
     */
    private void processDatatable() throws MetadataUpdaterException
    {
        log.debug(">>> processDatatable");
        log.debug("Processing extended metadata update for entity ["+id+"] "+path);
        Document colInfoDoc = null;
        int numberOfColumns = 0;
        int numberOfRows = 0;
        String tableLabel = null;
        String exceptionMsg;

        try
        {  
        	// Gives the same value as the extension field set in perform.
        	String ext = FileUtils.getFileExtension(path, WEBDAV_PATH_SEPARATOR);
            // Converts the temp file into a data table file. A null result means conversion failed
            // and raises ul012.
            String sasFile = sasMan.convertFile(sasTempFile, ext, "sas7bdat"); 
            if(sasFile == null)
            {
                exceptionMsg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul012",
                    new String[] {
                        "SASDatatable",  // data-type of file converted
                        path   // path to file
                        }
                );
                throw new MetadataUpdaterException("ul012", exceptionMsg);
            
            }            

            // Update data
            colInfoDoc = sasMan.getSASColumnsXML(sasFile);
            // Each of these SAS calls reads the converted file, not the original temp file.
            numberOfColumns = sasMan.getNumberOfColumns(sasFile);
            numberOfRows = sasMan.getNumberOfRows(sasFile);
            tableLabel = sasMan.getSASTableLabel(sasFile);

            // A count of -1 or a missing columns document raises ul009. A null table label is not
            // checked here.
            if( numberOfColumns == -1 || 
                numberOfRows == -1 || 
                colInfoDoc == null) 
            {
                exceptionMsg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul009",
                    new String[] {
                        "Datatable",  // type of data not gotten from SAS application
                        path   // path to file
                        }
                );
                throw new MetadataUpdaterException("ul009", exceptionMsg);
            }
            
            Element propsRoot = entityPropsDoc.getRootElement();
            XMLOutputter outputter = new XMLOutputter();
            // The columns XML is turned into a string and stored as the text of the columns child,
            // not as nested elements.
            String columnsString = outputter.outputString(colInfoDoc.getRootElement());
            log.debug("columnsString: "+columnsString);
            // Each of these four children must already exist in the properties root. If one is
            // missing, getChild returns null, the setText call throws NullPointerException, and
            // the catch reports it as ul001.
            propsRoot.getChild("columns").setText(columnsString);
            // Counts are stored as decimal text, e.g. 12 columns becomes "12".
            propsRoot.getChild("numberOfColumns").setText(Integer.toString(numberOfColumns));
            propsRoot.getChild("numberOfRows").setText(Integer.toString(numberOfRows));
            propsRoot.getChild("tableLabel").setText(tableLabel);
            /* Debug */
            XMLUtils.printXMLDoc(entityPropsDoc,"Updated properties for database: ");
        }
        catch(Exception e)
        {

            // The ul012 and ul009 errors thrown above pass through. Anything else is logged and
            // wrapped as ul001 with only the cause.
            if(e instanceof MetadataUpdaterException)
            {
                throw (MetadataUpdaterException)e;
            }
            else
            {
                log.error("Failed to update metadata", e);
                throw new MetadataUpdaterException("ul001", e);        	
            }
        }
        log.debug("<<< processDatatable");
    }
    
    /**
     * Updates a SAS format-catalog entity
     * 
     * @throws MetadataUpdaterException
     */
    private void processFormatCatalog() throws MetadataUpdaterException
    {
        log.debug(">>> processFormatCatalog");
        log.debug("Processing extended metadata update for entity ["+id+"] "+path);
        Document formatInfoDoc = null;
        long numberOfEntries = 0;
        String exceptionMsg;

        try
        {  
        	String ext = FileUtils.getFileExtension(path, WEBDAV_PATH_SEPARATOR);
            // Same flow as processDatatable, but the target is a catalog file. A null result
            // raises ul012.
            String sasFile = sasMan.convertFile(sasTempFile, ext, "sas7bcat"); 
            if(sasFile == null)
            {                
                exceptionMsg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul012",
                    new String[] {
                        "SASCatalog",  // data-type of file converted
                        path   // path to file
                        }
                );
                throw new MetadataUpdaterException("ul012", exceptionMsg);
            }            

            // Update data
            formatInfoDoc = sasMan.getSASFormatsXML(sasFile);
            // The entry count is not checked for failure values. Only a missing formats document
            // raises ul009.
            numberOfEntries = sasMan.getNCatalogEntries(sasFile);

            if( formatInfoDoc == null) 
            {
                exceptionMsg = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE,
                    Locale.getDefault(),
                    "ul009",
                    new String[] {
                        "SASCatalog",  // type of data not gotten from SAS application
                        path   // path to file
                        }
                );
                throw new MetadataUpdaterException("ul009", exceptionMsg);                
            }
            
            Element propsRoot = entityPropsDoc.getRootElement();
            XMLOutputter outputter = new XMLOutputter();
            String formatsString = outputter.outputString(formatInfoDoc.getRootElement());
            log.debug("formatsString: "+formatsString);
            propsRoot.getChild("formats").setText(formatsString);
            // The long count is written as decimal text, e.g. 3 becomes "3". The formats and
            // numberOfCatalogEntries children must already exist.
            propsRoot.getChild("numberOfCatalogEntries").setText((new Long(numberOfEntries)).toString());

            /* Debug */
            XMLUtils.printXMLDoc(entityPropsDoc,"Updated properties for database: ");
        }
        catch(MetadataUpdaterException mue)
        {
            // This catch comes before the generic one, so the codes ul012 and ul009 are kept
            // instead of being replaced by ul001.
            throw mue;
        }
        catch(Exception e)
        { 
            throw new MetadataUpdaterException("ul001", e);        	
        }
        log.debug("<<< processFormatCatalog");
    }    

    /**
     * Saves the updated extended properties of the entity
     * 
     * @throws MetadataUpdaterException an unexpected error occurs
     */
    private void postUpdate() throws MetadataUpdaterException
    {
        try
        {
            // Saves the document edited by the processing steps. The temp file is deleted only
            // after the save succeeds.
            bean.saveEntity(entityPropsDoc, null);
            if (sasTempFile != null)
            {
                new File(sasTempFile).delete();
            }
        }
        catch(Exception e)
        {
            // Save failures become ul001, naming postUpdate and the exception's class.
            String msg = I18nUtils.getI18nMessage(
                MESSAGE_BUNDLE,
                Locale.getDefault(),
                "ul001",
                new String[] {
                    "postUpdate",  // method being processed
                    e.getClass().getName() // exception class
                    }
            );
            throw new MetadataUpdaterException("ul001", msg, e);            	
        }
    }


}
