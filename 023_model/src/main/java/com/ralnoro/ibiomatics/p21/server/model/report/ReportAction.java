/*
 * Builds a permissions report for a repository tree as a workflow step and stores it as a tdfxml
 * entity. perform copies the request parameters into fields, then getPermissionsReport walks the
 * tree from the start path and collects one seven-column row per user for each container.
 * createTDFXML renders those rows as an embedded comma-delimited table in a temp file, writeToSDD
 * saves that file to the target entity path and deletes the temp directory, and
 * sendReportCompleteMsg notifies the requesting user. The ObjectModel, WebDAV and messaging beans
 * live in fields that their getter or setup method must fill before use.
 */
package com.ralnoro.ibiomatics.p21.server.model.report;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocalHome;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowAction;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class ReportAction implements WorkflowAction
{
    /**
     * A commons-logging object.
     */
    private static Log log = LogFactory.getLog(ReportAction.class.getName());
    private static String MESSAGE_BUNDLE = ReportAction.class.getPackage().getName() + ".ReportBundle";
    /**
     * These request values are copied from the parameters by perform; userId and entityPath are
     * read again when the notification is sent, so perform must run before sendReportCompleteMsg.
     */
    private String userId = null;
    private String startingPath = null;
    private String[] users = null;
    private String entityPath = null;
     private UserManagerLocal userManagerBean;
    /** Webdav Bean.
     */
    private WebDAVLocal wdBean = null;
    /** ObjectModel Bean. */
    private ObjectModelLocal omBean = null;

    Locale locale = null;
   
    /**
     * Created by setupMessagingBean for each notification and removed after the messages are sent.
     */
    protected MessagingLocal messagingBean = null;

    public ReportAction()
    {
        
    }        


    /**
     * Perform the action. <p>
     *
     * @param parameters <code>Hashtable</code>        
     */            
    
    public void perform(Hashtable parameters) throws MessagingException
    {
        log.debug(">>> perform" + "(" + parameters + 
            "}");
        userId = (String)parameters.get("username");
        startingPath = (String)parameters.get("startingPath");
        // through the workflow topic (JMSHandler: strings only) the users come as one list, comma-separated
        Object userList = parameters.get("users");
        // Accepts either a comma-separated String or a String[], so "alice,bob" becomes {"alice",
        // "bob"}; this cast runs before the try, so a value of another type escapes as
        // ClassCastException rather than MessagingException.
        users  = userList instanceof String ? ((String)userList).split(",") : (String[])userList;
        entityPath = (String)parameters.get("entityPath");
        try
        {
            // Passing null lets getPermissionsReport create the list that it then fills through
            // its recursive calls.
            ArrayList tempReport = getPermissionsReport(startingPath,null,users);
            // Each row is a String[7], so the list converts directly to the two-dimensional array
            // that createTDFXML expects.
            String[][] tempReportArray = (String[][]) tempReport.toArray(new String[0][]);
            String reportLocation = createTDFXML(tempReportArray);
            // writeToSDD throws if the save fails, so the completion message below is sent only
            // when the file was saved.
            writeToSDD(reportLocation,entityPath,userId);
            // Exceptions from messaging are caught and logged inside sendReportCompleteMsg, so
            // they don't reach the catch below.
            sendReportCompleteMsg("File Saved to"+entityPath,true);
        }
        catch(Exception e)
        {
         // Wraps failures from the report, file and save steps, including the RuntimeException
         // from writeToSDD, so the workflow receives a MessagingException.
         throw new MessagingException(e);   
        }
        log.debug("<<< perform");
    }
                        
    /**
     * Renders the rows as a tabledef document whose file element holds the column metadata and the
     * rows as CDATA, writes it in UTF-8 to a new temp file in a fresh directory, and returns that
     * file's absolute path, or null if writing threw IOException.
     */
    public String createTDFXML(String[][] userProps)
    {
       File sharedDir = createTempDir(); 
       Element rootElement = new Element("tabledef");
       Element fileElement = new Element("file");
       Element dataElement = new Element("data");
       Element inputElement = null;
       // The names and order here must match the seven slots that getPermissionsReport fills in
       // each row.
       String[] propertyColumns = {"path","user","ObjectType","Delete","Manage","Read","Write"};
       String dataSep = ",";
       String recordSep = "\n";
       
       // Build the fileElement
       fileElement.setAttribute("source","EMBEDDED");
       fileElement.setAttribute("type","DATA");
       fileElement.setAttribute("data","ASCII");       
       Double tempRand = new Double(Math.random());
       String tempStr = tempRand.toString();
       // Drops the leading "0." of the random number, so 0.4821 gives the id "4821".
       fileElement.setAttribute("id",tempStr.substring(2));
       
       // Build the table
       Element tableElement = new Element("table");
       tableElement.setAttribute("name","permissionsReport");
       tableElement.setAttribute("label","Permission Information");
       // Add the table to the fileElement
       fileElement.addContent(tableElement);
        
       // Add the metadata
       inputElement = new Element("input");
       
       Element columnElement = null;
       for(int i = 0;i < propertyColumns.length; i++)
       {
          columnElement = new Element("column");
          columnElement.setAttribute("name",propertyColumns[i]);
          columnElement.setAttribute("label",propertyColumns[i]);
          // Every column is declared with the same string type, and the order attribute is
          // numbered from 1.
          columnElement.setAttribute("typename","VARCHAR32");
          columnElement.setAttribute("precision","0");
          columnElement.setAttribute("scale","0");
          Integer tempInt = new Integer(i+1);
          columnElement.setAttribute("order",tempInt.toString());
          inputElement.addContent(columnElement);
       }
       dataElement.setAttribute("delimiter",dataSep);
       String totalString = "";
       String rowString = "";
       String tempString = "";
       int loopCount = 0;
       for(int i = 0;i< userProps.length; i++)
       {
          rowString = "";         
          for(int j = 0;j < userProps[i].length; j++)
          {           
              tempString = "";
              // Each cell is wrapped in double quotes before it is joined to the row with the
              // comma separator.
              tempString = '"' + userProps[i][j] + '"';
              if(rowString != "")
              {
                 rowString = rowString + dataSep + tempString; 
              }
              else
              {
                 rowString = tempString; 
              }
              loopCount++;
          }
          // Each record is preceded by the newline separator, so the data begins with a newline;
          // the row {"/a","bob","Folder","Yes","No","Yes","No"} adds a newline followed by the
          // seven quoted values joined by commas.
          totalString = totalString + recordSep + rowString; //append users by line delimiters to total string   
       }
       // With no rows, the CDATA section holds only an empty string.
       CDATA childData = new CDATA(totalString);
       dataElement.addContent(childData); //append all information to data element
        
       // add elements to file element
       fileElement.addContent(inputElement);
       fileElement.addContent(dataElement);
       
       // Add the file to the root
       rootElement.addContent(fileElement);
       Document xmlDoc = new Document(rootElement);
       XMLOutputter xmlOutput = new XMLOutputter();
       String xmlString = xmlOutput.outputString(xmlDoc);                          
       //create temp file
       String fileName = "permissionsReport";
       String tempExportFileName = null;
       File tempExportFile ;
       String tempFilePath;
       try
       {
         // The temp file is created inside the new per-report directory, which writeToSDD later
         // deletes as the file's parent.
         tempFilePath = FileUtils.createTempFile(sharedDir.toString(),fileName, "tdfxml");
         tempExportFile  = new File(tempFilePath);
         writeString(tempExportFile,xmlString);
         tempExportFileName = tempExportFile.getAbsolutePath();
       }
       catch(IOException e)
       {
         log.info("Error creating temp file");
       }       
       return tempExportFileName;
    }
    
    /**
     * Makes a directory with a RandomGUID name under the server temp dir and registers
     * deleteOnExit before the directory exists; a mkdirs failure is only logged, and the File is
     * returned either way.
     */
    private File createTempDir() 
    {        
        String sharedTempDir = ServerProperties.getTempDir();        
        String fileSeparator = File.separator;
        File sharedDir = new File(sharedTempDir+fileSeparator + new RandomGUID());
        sharedDir.deleteOnExit();
        if(!sharedDir.exists())
        {
            if (!sharedDir.mkdirs())
            {
                log.fatal("Cannot create temp shared dir: " + sharedTempDir);
            }        
        }   
        return sharedDir;
    }

    /**
     * Walks the tree depth-first: it adds one row per user for startPath, then recurses into each
     * container child and appends to the same fillMe list, so all users for a path appear together
     * in pre-order. Any exception, including one from a nested call, is wrapped as ReportException
     * code 2031, so a deep failure is wrapped once at each level.
     */
    public ArrayList getPermissionsReport(String startPath,ArrayList  fillMe, String[] users)
    throws  ReportException
    {
        log.info(">>> getPermissionsReport()");
         // Create the result list if not passed in
        if (fillMe == null)
        {
            fillMe = new ArrayList();
        }
        try
        {
            // Both beans are created again on every call, recursive calls included, before omBean
            // and wdBean are used.
            getOMBean();
            getWebDAVBean();
            Document props = omBean.getEntityPropsByPath( startPath, false );
            //get the root element from the properties document
            Element objectElement = props.getRootElement();
            // The name of the root element becomes the ObjectType column.
            String objectType = objectElement.getName(); 
            for(int j = 0; j < users.length; j++)
            {
              // The slots follow the column order in createTDFXML: path, user and type, then
              // Delete, Manage, Read and Write as Yes or No.
              String[] pathProps = new String[7];
              pathProps[0] = startPath;
              pathProps[1] = users[j];
              pathProps[2] = objectType;
              if(wdBean.isDeleteable(startPath,users[j]))
              {
               pathProps[3] = "Yes";
              }
              else
              {
                pathProps[3] = "No";
              }
              if(wdBean.isManageable(startPath,users[j]))
              {
               pathProps[4] = "Yes";
              }
              else
              {
                pathProps[4] = "No";
              }
              if(wdBean.isReadable(startPath,users[j]))
              {
               pathProps[5] = "Yes";
              }
              else
              {
                pathProps[5] = "No";
              }
              if(wdBean.isWriteable(startPath,users[j]))
              {
               pathProps[6] = "Yes";
              }
              else
              {
                pathProps[6] = "No";
              }
              fillMe.add(pathProps);
             }
            Document children = omBean.getChildren(startPath,false);                        
            Element rootElement = children.getRootElement();
            List entityList = rootElement.getChildren("Entity");            
            entityList.size();
            ListIterator indx = entityList.listIterator();
            while(indx.hasNext())
            {              
               Element entityElement = (Element) indx.next();
               // Only children whose isContainer is true are visited, so non-container entities
               // add no rows.
               if(entityElement.getAttributeValue("isContainer").equalsIgnoreCase("true"))
               {               
               String childPath= entityElement.getAttributeValue("path");
               getPermissionsReport(childPath,fillMe,users);
               }
            }            
        }
        catch(Exception e)
        {
        log.error( e.toString() );
        String exceptionMsg = "cannot get permissions report";
        throw new ReportException ("2031", exceptionMsg, e);
        }
        return fillMe;
    }

    /**
     * Overwrites the file instead of appending, encodes it as UTF-8, and closes the writer in
     * finally even if the write throws.
     */
    protected static void writeString(File file, String data) throws IOException, RemoteException
    {
        Writer out = null;
        try
        {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "utf-8"));
            out.write(data);
        }
        finally
        {
            if (out != null)
            {            
                out.close();
            }
        }
    }

    /**
     * Saves the temp report to entityPath, updating an existing entity or creating a tdfxml one,
     * then deletes the temp directory. Any failure is logged and rethrown as an unchecked
     * exception.
     */
    public void writeToSDD(String tempFile,String entityPath, String userId)
    {
        log.info(">>Beginning of writeToSDD");
        String x = null;
        try {
           getOMBean();
           //check if file exists   
           boolean fileExists = omBean.entityExistsByPath(entityPath);
           Document inPropsDoc = null;  
           if(fileExists)
           {
            //get the input properties document.
            inPropsDoc = omBean.getEntityPropsByPath( entityPath );
           }
           else
           {
            // For a target that doesn't exist yet, the properties document is created from the
            // tdfxml file extension.
            inPropsDoc = omBean.createEntityByFileExtension("tdfxml");
           }     
                        
           //Write upload properties to inPropsDoc  
           Element docRoot = inPropsDoc.getRootElement();  
           
           // Each upload field is set only if the properties document already has that child;
           // missing children are not added.
           Element hostElement = docRoot.getChild("lastUploadHost");
           if (hostElement != null)
           {                    
               hostElement.setText(ServerProperties.getHostName());
           }
           Element pathElement = docRoot.getChild("lastUploadPath");
           if (pathElement != null)
           {                    
              pathElement.setText("System generated file");
           }
           Element userElement = docRoot.getChild("lastUploadedBy");
           if (userElement != null)
           {                 
              userElement.setText(userId);
           }
           Element dateElement = docRoot.getChild("lastUploadDate");
           if (dateElement != null)
           {                 
              dateElement.setText( XMLUtils.convertToString(new Date()) );
           }        
           // The root's path attribute is set to the target in both the new and the existing case
           // before saving.
           docRoot.setAttribute("path",entityPath);
               
           File inFile = new File(tempFile);             
           omBean.saveEntity( inPropsDoc, inFile );
           File tempDir = new File(tempFile);
           // The temp file's parent is the GUID directory made by createTempDir, so removing it
           // clears the whole per-report temp area.
           File userDir = tempDir.getParentFile();
           if (userDir.exists())
           {
           cleanUp(userDir);
           }
          
        } catch (Exception e)  {
           log.error("Did not write file to SDD", e);
           // This exception is unchecked, so the method needs no throws clause, and perform's
           // catch still turns it into a MessagingException.
           throw new RuntimeException("Did not write file to SDD", e);
        }        
        log.info("<<End of writeToSDD");
    }
    
    /**
     * Deletes the files directly inside userDir and then the directory itself, without descending
     * into subdirectories; this covers the single report file created here.
     */
    private void cleanUp(File userDir) throws ReportException{
        if (log.isDebugEnabled())
            log.debug(">>> cleanUp()" );
        try {
            if (userDir.isDirectory())
            {
            File[] listOfFiles = userDir.listFiles();
            for (int i = 0; i < listOfFiles.length; i++) 
            {
                listOfFiles[i].delete();
            }               
            }
            userDir.delete();   
        }catch(Exception e)
        {
            log.error( e.toString() );
            String exceptionMsg = "clean up error";
            throw new ReportException ("4012",exceptionMsg);
        }             
        if (log.isDebugEnabled())
            log.debug("<<< cleanUp()" );
    }
    
    /** 
     * Gets an ObjectModelLocal bean instance.
     * @exception ReportException if an error occurs
     */
    private void getOMBean() throws ReportException 
    {
        if (log.isDebugEnabled())
            log.debug(">>> getOMBean()" );
        try 
        {
             // Replaces omBean with a freshly created bean on every call.
             omBean = ObjectModelUtil.getLocalHome().create();
        } catch (Exception e) 
        {
            log.error( e.toString() );
            String exceptionMsg = "Cannot get OM Bean";
            throw new ReportException ("2031", exceptionMsg, e);
        }
        if (log.isDebugEnabled())
            log.debug("<<< getOMBean()" );
    }
    private UserManagerLocal getUserManagerBean() throws ReportException 
    {
         log.info(">>> getUserManagerBean()");
         UserManagerLocal bean = null;
        try 
        {
            bean = UserManagerUtil.getLocalHome().create();
            return bean;
        } catch (Exception e) 
        {
            throw new RuntimeException();
        }
    }
    /**
     * Returns null when the lookup or create fails; the exception is only printed, not thrown.
     */
    private UserManagerLocal getBean()
    {
        if (log.isDebugEnabled())
            log.debug(">>> getBean()" );
        UserManagerLocal bean = null;
        try 
        {
            bean = UserManagerUtil.getLocalHome().create();
        } catch (Exception ex)
        {
            FileUtils.printException(ex);
        }
        if (log.isDebugEnabled())
            log.debug("<<< getBean(): bean = " + bean);                            
        return bean;
    }
    /**
     * Gets a WebDAVLocal Bean instance.
     * @exception ReportException if an error occurs
     */
    public void getWebDAVBean() throws ReportException
    {
     if (log.isDebugEnabled())
            log.info(">>> getWebDAVBean()" );    
        try 
        {          
             // Assigns wdBean, which getPermissionsReport uses for the four permission checks.
             wdBean = WebDAVUtil.getLocalHome().create();
        } 
        catch (Exception e) 
        {
            log.error( e.toString() );
            String exceptionMsg = "cannot get webdav bean";
            throw new ReportException ("2031", exceptionMsg, e);
        }
        if (log.isDebugEnabled())
            log.info("<<< getWebDAVBean()" );
    }

       private void setupMessagingBean() throws NamingException, CreateException {
        if (log.isDebugEnabled())
            log.debug(">>> setupMessagingBean()" );
                    
        // Looks up the home through the component environment name, so the deployment must map
        // this ejb reference.
        MessagingLocalHome mlh = MessagingUtil.getLocalHome("java:comp/env/ejb/p21/MessagingLocal");
       messagingBean = mlh.create();
             
       if (log.isDebugEnabled())
            log.debug("<<< setupMessagingBean()" );
    }    
    
     /**
      * Sends the user a notice on the internal and email channels with a success or failure text,
      * and on success a second message carrying only desc and the path. Every exception is logged
      * here and not rethrown, so a failed notice doesn't undo the saved report.
      */
     private void sendReportCompleteMsg(String desc, boolean success)
    {
        if (log.isDebugEnabled())
            log.debug(">>> sendReportCompleteMsg(), desc = " + desc);
            
        try 
        {
            setupMessagingBean();                        
           // Notify user of processing completed
            Hashtable message = new Hashtable();
            message.put(MessagingConstants.JMS_SENDER, userId);
            message.put(MessagingConstants.JMS_EVENTCODE, "permissionsReportGenerated");
            if (success)
                message.put(MessagingConstants.JMS_DESCRIPTION, "Your permissions report completed successfully.  " + desc);
            else
                message.put(MessagingConstants.JMS_DESCRIPTION, "Your permissions report job failed.  " + desc);	    	    	   
            message.put(MessagingConstants.JMS_PATH, entityPath);	    	    
            // The two notification channels are joined with "&" into a single method value.
            message.put(MessagingConstants.JMS_METHOD, MessagingConstants.NOTIFICATION_INTERNAL + "&" +
                        MessagingConstants.NOTIFICATION_EMAIL);           
	   
	    message.put(MessagingConstants.JMS_RECIPIENTS, userId);
	    messagingBean.sendMessage(message);
            
            if (success)
            {
		    // This second message sets neither recipients nor method.
		    message = new Hashtable();
		    message.put(MessagingConstants.JMS_SENDER, userId);
		    message.put(MessagingConstants.JMS_EVENTCODE, "permissionsReportGenerated");
		    message.put(MessagingConstants.JMS_DESCRIPTION, desc);	    	    
		    message.put(MessagingConstants.JMS_PATH, entityPath);	    	    
		    
		    messagingBean.sendMessage(message);
             }
             // The bean is removed only after the sends; setupMessagingBean creates a new one on
             // the next call.
             messagingBean.remove();
        } 
        catch (Exception e) 
        {
            log.error("Exception caught sending message", e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< sendReportCompleteMsg()");
    }


}
