package com.ralnoro.ibiomatics.p21.webdav.bridelin;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.p21.server.webdav.bridelin.BridelinBase;
import com.ralnoro.ibiomatics.p21.server.webdav.bridelin.BridelinPermissions;
import com.ralnoro.ibiomatics.p21.webdav.filters.FilterHelperInterface;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.Context;
import com.bridelin.storageServer.admin.api.AdminUtil;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.FileSystemFile;
import com.bridelin.storageServer.permissions.api.AccessControlEntry;
import com.bridelin.storageServer.properties.api.Property;
import com.bridelin.webdav.api.WebdavLogic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

public class FilterHelperImpl extends BridelinBase implements FilterHelperInterface {

    private static final Log log = LogFactory.getLog(FilterHelperImpl.class);

    private static final String NEW_MODIFIED_DATE_FORMAT =
        "EEE, dd MMM yyyy HH:mm:ss z";


    /**
     * Returns the properties of the entry at path, read inside a context that is always rolled
     * back. BridelinException is rethrown as a plain Exception carrying only its text. A missing
     * entry raises FileNotFoundException.
     */
    public Map getProperties(String path) throws FileNotFoundException, Exception {

        log.debug(">>> getProperties(" + path + ")");
        Context context = null;
        Map properties = null;
        try {
            log.debug("Getting context");
            context = getContext();

            log.debug("Getting file system entry");
            FileSystemEntry xEntry = getFileSystemEntry(path, context);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }
            log.debug("File found.");

            // This delegates to the inherited entry-based overload. The read happens before the
            // finally block rolls back the context.
            properties = this.getProperties(xEntry);

        } catch (BridelinException e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            throw new Exception(e.toString());
        } finally {
            if (context != null) {
                context.rollbackContext();
            }
        }
        log.debug("<<< getProperties");

        return properties;
    }


    /**
     * Sets a property on a file system entity.
     *
     * @param path Path of parent entity.
     * @param namespace Namespace of property.
     * @param name Name of property
     * @param value Value of property.
     */
    public void setProperty(String path, String namespace,
       String name, String value) throws FileNotFoundException, Exception {

       this.setProperty(path, namespace, name, value, true);
    }

    /**
     * Sets a property on a file system entity.
     *
     * @param path Path of parent entity.
     * @param namespace Namespace of property.
     * @param name Name of property
     * @param value Value of property.
     */
    public void setProperty(String path, String namespace,
       String name, String value, boolean usePermissions) throws FileNotFoundException, Exception {

       log.debug(">>> setProperty(" + path +", "+ namespace +", "+
             name +", "+ value +")");


        Properties properties = new Properties();
        properties.put(name, value);

        this.setProperties(path, namespace, properties, usePermissions);

        log.debug("<<< setProperty()");
    }


    /**
     * Sets properties to a file system entity.
     *
     * @param path Path of parent entity.
     * @param namespace Namespace of properties.
     * @param properties The properties to set.
     */
    public Map setProperties(String path, String namespace, Properties properties)
       throws FileNotFoundException, Exception {

        return this.setProperties(path, namespace, properties, true);
    }


    /**
     * Sets properties to a file system entity.
     *
     * @param path Path of parent entity.
     * @param namespace Namespace of properties.
     * @param properties The properties to set.
     */
    public Map setProperties(String path, String namespace, Properties properties, boolean usePermissions)
       throws FileNotFoundException, Exception {

       boolean debug = log.isDebugEnabled();
       if (debug) {log.debug(">>> setProperties(" + path +", "+ namespace +", "+properties+")");}

        Context context = null;
        Map newProperties = null;
        try {
            if (debug) {log.debug("Getting context and file system entry");}
            FileSystemEntry xEntry = null;
            context = this.getContext();
            // When usePermissions is false, the entry lookup is asked to skip permission checks.
            // The third argument is passed as false.
            xEntry = this.getFileSystemEntry(path, context, false,  usePermissions);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }

            String name = null;
            String value = null;
            String existValue = null;
            Property property = null;
            // If properties is empty, nothing is written, but the context is still committed and
            // the current properties are still returned.
            Enumeration e = properties.propertyNames();
            while (e.hasMoreElements()) {
                name = (String)e.nextElement();
                value = properties.getProperty(name);

                property = xEntry.findExistingProperty(namespace, name);
                if (property == null) {
                    if (debug) {log.debug("    adding property "+ name +" -> "+ value);}
                    xEntry.addNewProperty(namespace, name, value);
                } else  {
                    if (debug) {log.debug("    updating property "+ name +" -> "+ value);}
                    existValue = property.getValue();
                    // An unchanged value is not written again. This assumes an existing property
                    // never has a null value, since a null would throw here.
                    if (!existValue.equals(value)) {
                      property.setPropertyValue(value);
                    }
                }
            }

            newProperties = getProperties(xEntry);

            // The commit comes after the properties are read back, so the returned map reflects
            // the writes. The rollback in finally then runs on a context that is already
            // committed.
            context.commitContext();
        } catch (Exception e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            throw e;
        } finally {
            if (context != null) {
                context.rollbackContext();
            }
        }
        if (debug) {log.debug("<<< setProperties()");}

        return newProperties;
    }


    /**
     * Retrieves children paths of a file system directory.
     *
     * @param path Path of directory.
     */
    public Map getChildPaths(String path, boolean entireTree)
        throws FileNotFoundException, Exception {

        log.debug(">>> getChildPaths(" + path +", "+ new Boolean(entireTree) +")");

        Properties kidPaths = new Properties();

        Context xContext = null;
        FileSystemEntry xEntry = null;
        FileSystemDirectory xDir = null;
        FileSystemEntry[] xEntries = null;
        boolean lockIt = false;
        boolean recurse = entireTree;
        boolean kidIsContainer = false;

        try {

            log.debug("Getting context");
            xContext = this.getContext();

            log.debug("Getting file system entry");
            xEntry =
               FileSystem.getEntry(this.getServer(), path, lockIt, xContext);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }


            try {
                xDir = (FileSystemDirectory)xEntry;
                // recurse follows entireTree, so the contents are requested recursively only
                // when the entire tree is wanted.
                xEntries = xDir.getDirectoryContents(recurse);
                for (int i=0; i<xEntries.length; i++) {
                    xEntry = xEntries[i];
                    kidIsContainer = (xEntry instanceof FileSystemDirectory);
                    kidPaths.put(xEntry.getName(), new Boolean(kidIsContainer).toString());
                }

            } catch (ClassCastException cce) {
              log.debug(path + " is not a directory.");
            }

        } catch (BridelinException e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            throw new Exception(e.toString());
        } finally {
            if (xContext != null) { xContext.rollbackContext(); }
        }
        log.debug("<<< getChildPaths");

        return kidPaths;
    }


    /**
     * Determines if a file system entity is a container.
     *
     * @param path Path of directory.
     */
    public boolean isContainer(String path)
        throws FileNotFoundException, Exception {

        log.debug(">>> isContainer(" + path +")");

        boolean isContainer = false;

        Context xContext = null;
        FileSystemEntry xEntry = null;
        boolean lockIt = false;

        try {

            log.debug("Getting context");
            xContext = this.getContext();

            log.debug("Getting file system entry");
            xEntry =
               FileSystem.getEntry(this.getServer(), path, lockIt, xContext);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
            } else {
                isContainer = (xEntry instanceof FileSystemDirectory);
            }

        } catch (BridelinException e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            throw new Exception(e.toString());
        } finally {
            if (xContext != null) { xContext.rollbackContext(); }
        }
        log.debug("<<< isContainer");

        return isContainer;
    }


    /**
     * Determines if a file system entity exists.
     *
     * @param path Path of directory.
     */
    public boolean exists(String path) throws Exception {

        log.debug(">>> exists(" + path +")");

        boolean exists = false;

        Context xContext = null;
        FileSystemEntry xEntry = null;
        boolean lockIt = false;

        try {

            log.debug("Getting context");
            xContext = this.getContext();

            log.debug("Getting file system entry");
            xEntry =
               FileSystem.getEntry(this.getServer(), path, lockIt, xContext);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
            } else {
                exists = true;
            }

        } catch (BridelinException e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            throw new Exception(e.toString());
        } finally {
            if (xContext != null) { xContext.rollbackContext(); }
        }
        log.debug("<<< exists");

        return exists;
    }


    /**
     * Retrieves the real created date for an entity.
     *
     * @param path Path of object.
     */
    public Date getCreatedDate(String path)  throws FileNotFoundException, Exception {

        if (log.isDebugEnabled()) {log.debug(">>> getCreatedDate()");}
        Context xContext = null;
        FileSystemEntry xEntry = null;
        Date created = null;

        try {
            if (log.isDebugEnabled()) {log.debug("   getting xContext");}
            xContext = getContext();

            if (log.isDebugEnabled()) {log.debug("   getting xEntry");}
            // The false argument is the lock flag, matching the lockIt=false used by the other
            // lookups.
            xEntry = FileSystem.findEntry(getServer(), path, false, xContext);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }

            created = xEntry.getCreationTimestamp();
        
        } catch (IOException ioe) {

        } catch (Exception e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            e.printStackTrace();
            throw e;
        } finally {
            // Make sure we roll back the Context
            if (xContext != null) {
                xContext.rollbackContext();
            }
        }
        if (log.isDebugEnabled()) {log.debug("<<< getCreatedDate()");}

        return created;
    }

    /**
     * Retrieves an entity property on a file system entity.
     *
     * @param path Path of entity.
     * @param namespace Namespace of property.
     * @param propertyName Name of property
     */
    public String getEntityProperty(String path, String namespace, String propertyName)
        throws FileNotFoundException, Exception {

       if (log.isDebugEnabled()) {log.debug(">>> getEntityProperty(" + namespace
          +", "+ propertyName +")");}
       String retVal = null;
       Context xContext = null;

       try {
           if (log.isDebugEnabled()) {log.debug("   getting xContext");}
           xContext = this.getContext();
           retVal = this.getEntityProperty(path, namespace, propertyName, xContext);

       } catch (BridelinException xe) {

           log.debug("   Caught Exception:   " + xe.getMessage(), xe);
           throw new Exception(xe.toString());

       } finally {

           // Make sure we roll back the Context
           if (xContext != null) {
               xContext.rollbackContext();
           }
       }
       if (log.isDebugEnabled()) {log.debug("<<< getEntityProperty()");}

       return retVal;
    }

    /**
     * Retrieves an entity property on a file system entity.
     *
     * @param path Path of entity.
     * @param namespace Namespace of property.
     * @param propertyName Name of property
     */
    public String getEntityProperty(String path, String namespace, String propertyName, Context context)
        throws FileNotFoundException, Exception {

        if (log.isDebugEnabled()) {log.debug(">>> getEntityProperty(" + namespace
            +", "+ propertyName +", "+ context +")");}
        String retVal = null;

        FileSystemEntry xEntry = null;
        Property xProp = null;

        try {

            xEntry = FileSystem.findEntry(getServer(), path, false, context);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }

            xProp = xEntry.findExistingProperty(namespace, propertyName);
            if (xProp != null) {
                retVal = xProp.getValue();
            }

        } catch (BridelinException xe) {

            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception(xe.toString());

        }

        if (log.isDebugEnabled()) {log.debug("<<< getEntityProperty()");}

        return retVal;
    }

    /**
     * Same as getEntityProperty, but reads from the working version of a file. Directories return
     * null. The version target is switched on the entry inside the caller's context.
     */
    private String getWorkingEntityProperty(String path, String namespace, String propertyName, Context context)
        throws FileNotFoundException, Exception {

        if (log.isDebugEnabled()) {log.debug(">>> getEntityProperty(" + namespace
            +", "+ propertyName +", "+ context +")");}
        String retVal = null;

        FileSystemEntry xEntry = null;
        Property xProp = null;

        try {

            xEntry = FileSystem.findEntry(getServer(), path, false, context);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }

            if (xEntry instanceof FileSystemFile) {
                FileSystemFile xFile = (FileSystemFile)xEntry;
                // The version target has to be set before findExistingProperty, otherwise the
                // property is read from the current version instead of the working copy.
                xFile.setFileVersionTargetToWorking();
                xProp = xFile.findExistingProperty(namespace, propertyName);    
                if (xProp != null) {
                    retVal = xProp.getValue();
                }
            }

        } catch (BridelinException xe) {

            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception(xe.toString());

        }

        if (log.isDebugEnabled()) {log.debug("<<< getEntityProperty()");}

        return retVal;
    }

    /**
     * Returns the file targeted at its working version only when it is checked out. Missing
     * entries, directories and files that are not checked out return null, and so do Bridelin
     * errors, which are logged rather than thrown.
     */
    private FileSystemFile getWorkingFile(String path, Context context)
    {
        FileSystemFile ret = null;
        try {
            FileSystemEntry entry = FileSystem.findEntry(getServer(), path, false, context);
            if (entry instanceof FileSystemFile) {
                ret = (FileSystemFile)entry;
                if (ret.isCheckedOutWorking()) {
                    ret.setFileVersionTargetToWorking();
                } else {
                    ret = null;
                }
            }
        } catch (BridelinException xe) {
            log.error("Getting working file: "+ path, xe);
            ret = null;
        }
        return ret;
    }
          
    /**
     * Retrieves and formats a given PROPFIND response for correct responses from WebDAV clients.
     *
     * @param method The WebDAV method (i.e. PROPFIND, PROPPATCH, COPY).
     * @param data The WebDAV response data
     * @return A byte array that represents the correctly formatted response.
     */
    public byte[] formatResponse(String method, byte[] data) throws Exception {

      // We are only interested in messing with PROPFIND responses
      if (!"PROPFIND".equals(method)) {
        return data;
      }

      String namespace = WebDAVProperties.getDefaultNamespace();
      String webapp = WebDAVProperties.getWebDAVAppName();

      String originalResponse = new String(data);

      String myResponse = null;

      // Parse back in as JDOM and verify response nodes
      Document response = XMLUtils.convertXmlString(originalResponse);

      Context context = null;

      Element root =  response.getRootElement();
      log.debug("root = "+ root);

      Namespace ns = root.getNamespace();
      log.debug("root namespace = "+ ns);

      // Elements are looked up in the root's namespace, so a response element in any other
      // namespace is ignored.
      List responses = root.getChildren("response", ns);
      log.debug("responses = "+ responses.size());

      try {
          if (log.isDebugEnabled()) {log.debug("getting context");}
          context = this.getContext();

          if ((responses != null) && (responses.size() > 0)) {

              Iterator i = responses.iterator();
              while (i.hasNext()) {
  
                String modPath = null;
                String modDate = null;
                String createdDate = null;

                Element eresponse = (Element)i.next();

                // A response is skipped, and left as it is, when it has no propstat, no prop in
                // its first propstat, or no getlastmodified. Only the first propstat's prop is
                // edited.
                if (eresponse == null) {continue;}

                Element ehref = eresponse.getChild("href", ns);
                List eprops = eresponse.getChildren("propstat", ns);
                if (eprops.isEmpty()) {continue;}

                Element epropstat = (Element)eprops.get(0);

                Element epropstat2 = null;
                Element eprop2 = null;

                // A second propstat is checked only to find checked-out. Its other properties are
                // never changed.
                if (eprops.size() > 1) {
                  epropstat2 = (Element)eprops.get(1);
                  if( epropstat2 != null )
                  {
                    eprop2 = epropstat2.getChild("prop", ns);
                  }
                }

                Element eprop = epropstat.getChild("prop", ns);
                if (eprop == null) {continue;}

                Element egetlastmodified = eprop.getChild("getlastmodified", ns);
                if (egetlastmodified == null) {continue;}

                Element echeckedout = eprop.getChild("checked-out", ns);
                boolean moveCheckedOut = false;
                // If checked-out appears only in the second propstat, it is moved into the first
                // one further down, once its href has been rewritten.
                if (echeckedout == null && eprop2 != null) {
                  echeckedout = eprop2.getChild("checked-out", ns);
                  if( echeckedout != null )
                  {
                    moveCheckedOut = true;
                  }
                }

                String checkoutPath = null;
                String urlPart = null;
                modPath = ehref.getText();
                if ((modPath != null) && !modPath.equals("") && (modPath.indexOf(webapp) >= 0)) {
      
                    try {
                        int index = modPath.indexOf(webapp) + webapp.length();  
                        urlPart = modPath.substring(0, index);
                        modPath = modPath.substring(index);
                        if (modPath.equals("/")) {
                          continue;
                        }
                        modPath = URLDecoder.decode(modPath);
                        // Trailing slashes are stripped so that collection hrefs resolve to the
                        // same entry path as files.
                        while (modPath.endsWith("/")) {
                          modPath = modPath.substring(0, modPath.length()-1);
                        }

                        boolean checkedout = false;
                        FileSystemFile file = getWorkingFile(modPath, context);
                        if( file != null )
                        {
                          checkedout = true;
                        }
                        // A checked-out file gets its href replaced with the working-resource path
                        // only when the response already holds a checked-out element.
                        // forceIfNotOwner=true makes this apply even when the current user is not
                        // the one who checked it out.
                        if (checkedout && null != echeckedout) {
                          checkoutPath = urlPart+getWorkingVersionPath(modPath, true);
                        }

                        // read the application modified date, from the working version if checked out
                        if (null == checkoutPath) {
                          modDate = getEntityProperty(modPath, namespace, "modifiedDate", context);
                        } else {
                          modDate = getWorkingEntityProperty(modPath, namespace, "modifiedDate", context);
                        }
                        
                        if( checkedout && file != null )
                        {
                          Element egetcontentlength = eprop.getChild("getcontentlength", ns);
                          if( egetcontentlength != null )
                          {
                            // The reported length becomes the size of the working version, so
                            // clients see the size of the checked-out copy.
                            egetcontentlength.setText(Long.toString(file.getSizeOfFileVersion()));
                          }
                        }

                        // The trailing "Z" marks the converted creation timestamp as UTC text. A
                        // null date from getCreatedDate would produce a string that still ends in
                        // "Z".
                        createdDate = XMLUtils.convertToString(getCreatedDate(modPath)) + "Z";
                    } catch (Exception e) {
                      log.debug("caught exception: "+e);
                      modDate = null;
                      createdDate = null;
                      checkoutPath = null;
                    }

                    // overwrite virtual lastmodifieddate with application lastmodifieddate
                    if ((modDate != null) && !modDate.equals("")) {
                      modDate = fixDateFormat(modDate);
                      log.debug("overwriting bridelin modified date with application modified date:");
                      log.debug("  "+ egetlastmodified.getText() +" -> "+ modDate);
                      egetlastmodified.setText(modDate);
                    }
                    
                    // overwrite virtual checkout data with application checkout data
                    if (checkoutPath != null) {
                      log.debug("overwriting bridelin checked-out with:");
                      log.debug("  "+ echeckedout.getText() +" -> "+ checkoutPath);
                      echeckedout.removeContent();
                      Element coHref = new Element("href", ns);
                      coHref.setText(checkoutPath);
                      echeckedout.addContent(coHref);
                      if (moveCheckedOut) {
                        // detach from the old parent first; JDOM refuses to add an element that has a parent
                        eprop2.removeContent(echeckedout);
                        eprop.addContent(echeckedout);
                      }
                    }

                    // Only an existing creationdate element is overwritten; a missing one is not
                    // added.
                    if (createdDate != null && !createdDate.equals("")) {
                      Element ecreationdate = eprop.getChild("creationdate", ns);
                      if (ecreationdate != null) {
                        log.debug("overwriting bridelin created date with REAL created date:");
                        log.debug("  "+ ecreationdate.getText() +" -> "+ createdDate);
                        ecreationdate.setText(createdDate);
                      }
                    }
 
                } else {
                  log.error("path from response is not a valid entry -> " +  modPath);
                }
              }
          }
      } finally {
          // All lookups share one context, which is rolled back here. The document is serialized
          // only if no exception escaped.
          if (context != null) {
              context.rollbackContext();
          }
      }

      // Parse the package into a string
      myResponse = new XMLOutputter().outputString(response);

      // Return the string
      return myResponse.getBytes();
    }


    /*
    Converts a date in the configured modified-date format
    to the HTTP date format, e.g.
    Thu, 06 Sep 2001 20:31:34 GMT
    */
    private String fixDateFormat(String dateString){
      String newDateString = new String(dateString);

      TimeZone tz = WebDAVProperties.getTimeZone();
      // The parse uses the configured modified-date format, and the output uses the HTTP date
      // pattern in the same configured time zone.
      Date date = XMLUtils.convertToDate(dateString, WebDAVProperties.getModifiedDateFormat(), tz);
      newDateString =  XMLUtils.convertToString(date, NEW_MODIFIED_DATE_FORMAT, tz);

      return newDateString;
    }


    /**
     * Sets a file version setting.
     *
     * @param path Path to a given file.
     * @param isVersioned Whether the file is physically versioned or not.
     */
    public void setVersioned(String path, boolean isVersioned) throws Exception {

        if (log.isDebugEnabled()) {
           log.debug(">>> setVersioned()");
        }

        FileSystemFile xFile = null;
        Context xContext = null;

        try {

           if (log.isDebugEnabled()) {log.debug("   getting xContext");}
           xContext = getContext();

           if (log.isDebugEnabled()) {log.debug("   getting xEntry");}
           xFile =
               (FileSystemFile)FileSystem.findEntry(getServer(), path, false, xContext);

           if (xFile == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }

            // Revisioning and the permission change are committed together in one context.
            xFile.setFileRevisionable(isVersioned);

            if (isVersioned) {
                BridelinPermissions permissions = new BridelinPermissions();
                permissions.setUp(getShortPrincipalID());
                permissions.setPermission(path, "delete", false, xContext);
            }

            xContext.commitContext();

        } catch (BridelinException xe) {
           log.debug("   Caught Exception:   " + xe.getMessage(), xe);
           throw new Exception(xe);
        } catch (ClassCastException cce) {
           // Do nothing
        } finally {
            // Make sure we roll back the Context
            if (xContext != null) {
                xContext.rollbackContext();
            }
        }
        // Make sure we roll back the Context
        if (xContext != null) {
            xContext.rollbackContext();
        }
        if (log.isDebugEnabled()) {log.debug("<<< setVersioned");}
    }
		

    /**
     * Test to see if a file is checked out.
     *
     * @param path The path to the resource to be tested.
     * @return True if checked out and false if not.
     */
    public boolean isCheckedOut(String path) throws Exception {
        if (log.isDebugEnabled()) {log.debug(">>> isCheckedOut("+path+")");}

        Context xContext = null;
        boolean ret = false;

        try {
            if (log.isDebugEnabled()) {log.debug("   getting xContext");}
            xContext = getContext();

            if (log.isDebugEnabled()) {log.debug("   getting xEntry");}
            FileSystemEntry xEntry =
                FileSystem.findEntry(getServer(), path, false, xContext);
            ret = (   xEntry != null 
                   && xEntry instanceof FileSystemFile
                   && ((FileSystemFile)xEntry).isCheckedOutWorking());
        } catch (BridelinException xe) {
            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception(xe.toString());
        } finally {
            if (xContext != null) {
                xContext.rollbackContext();
            }
        }
        if (log.isDebugEnabled()) {log.debug("<<< isCheckedOut("+path+")");}
        return ret;
    }
		

    /**
     * Gets a virtual path to the working version of a resource.
     *
     * @param path The path to the resource to get the working version of.
     * @return A virtual path to the working version of a resource.
     */
    public String getWorkingVersionPath(String path) throws Exception {
      return this.getWorkingVersionPath(path, false);
    }

    /**
     * Gets a virtual path to the working version of a resource.
     *
     * @param path The path to the resource to get the working version of.
     * @return A virtual path to the working version of a resource.
     */
    private String getWorkingVersionPath(String path, boolean forceIfNotOwner) throws Exception {
        if (log.isDebugEnabled()) {log.debug(">>> getWorkingVersionPath("+path+")");}

        Context xContext = null;
        String ret = null;

        try {
            xContext = getContext();
            FileSystemEntry xEntry =
                FileSystem.findEntry(getServer(), path, false, xContext);

            if (   null != xEntry
                && xEntry instanceof FileSystemFile
               )
            {
                FileSystemFile file = (FileSystemFile)xEntry;
                //handling for working version checked out.
                if (file.isCheckedOutWorking()) {
                    file.setFileVersionTargetToWorking();
                    if (   file.getFileVersionCreatedBy().equals(getPrincipal().getPrincipalID())
                        || forceIfNotOwner
                       )
                    {
                        ret = WebdavLogic.getWorkingResourcePath(file);
                    }
                }
            }
        } catch (BridelinException xe) {
            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception(xe.toString());
        } finally {
            if (xContext != null) {
                xContext.rollbackContext();
            }
        }
        if (log.isDebugEnabled()) {log.debug("<<< getWorkingVersionPath("+path+")");}
        return ret;
    }

    /**
     * Streams the working version of a file into the response. A missing entry or a directory
     * results in 404, and Bridelin errors result in 500 instead of being thrown.
     */
    public void writeWorkingPathToResponse(String path, HttpServletResponse res) throws Exception {
        if (log.isDebugEnabled()) {log.debug(">>> getWorkingVersionPath("+path+")");}

        Context xContext = null;

        try {
            xContext = getContext();
            FileSystemEntry xEntry =
                FileSystem.findEntry(getServer(), path, false, xContext);

            if (   null != xEntry
                && xEntry instanceof FileSystemFile
               )
            {
              //target the working version of the file.
              FileSystemFile file = (FileSystemFile)xEntry;
              // The target is switched to working before the size, content type and content are
              // read, so all of them describe the working copy.
              file.setFileVersionTargetToWorking();

              //set the response's headers & content length.
              res.setContentLength((int)file.getSizeOfFileVersion());
              res.addHeader("Content-Language", file.getFileContentLanguage());
              res.addHeader("Cache-Control", "max-age=0");

              //set the content type.
              res.setContentType(file.getFileContentType() + ";name=" + FileUtils.removePath(file.getName()));                    
                                                       
              //send the stream back to the requesting client.
              file.getFileContent(res.getOutputStream());

            } else {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        } catch (BridelinException xe) {
            log.error("   Caught Exception:   " + xe.getMessage(), xe);
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, xe.getMessage());
        } finally {
            if (xContext != null) {
                xContext.rollbackContext();
            }
        }
        if (log.isDebugEnabled()) {log.debug("<<< getWorkingVersionPath("+path+")");}
    }

    
    /**
     * Gets the trashcan path for a given entity.
     *
     * @param path Path of object.
     */
    public String getTrashcanPath(String path) throws FileNotFoundException, Exception {

        if (log.isDebugEnabled()) {log.debug(">>> getTrashcanPath("+path+")");}

        String trashcanPath;
        FileSystemEntry xEntry = null;

        Context xContext = null;

        try {

            xContext = AdminUtil.getContextForAdmin("ADD_ADMIN");
            xEntry = FileSystem.findEntry(getServer(), path, false, xContext);

            if (xEntry == null) {
                log.debug("File system entry not found: " + path);
                throw new FileNotFoundException("File system entry not found: " + path);
            }
            
            if (!(xEntry instanceof FileSystemDirectory)) {
              // getParentPath returns null for a path with no "/", and the lookup is then made
              // with a null path.
              xEntry = FileSystem.findEntry(getServer(), getParentPath(path), false, xContext);
            }            
            trashcanPath = ((FileSystemDirectory)xEntry).getTrashcanPath();

            xContext.commitContext();
        } catch (Exception e) {
            log.debug("   Caught Exception:   " + e.getMessage(), e);
            throw e;
        } finally {
            if (xContext != null) {
                xContext.rollbackContext();
            }
        }

        if (log.isDebugEnabled()) {log.debug("<<< getTrashcanPath");}

        return trashcanPath;
    }


    // Returns the path before the last '/', or null if there is none.
    private static String getParentPath( String objectPath )
    {
        int index = objectPath.lastIndexOf("/");
        String parentPath = null;
        if( index != -1 )
        {
            parentPath = objectPath.substring(0, index);
        }

        return( parentPath );
    }


    /**
     * Removes the "delete" permission on a file for a given user.
     *
     * @param path Path to file to remove delete permission on.
     * @param username The username whose permissions should be modified.
     */
    public void removeDeletePermission(String path, String username) throws Exception {

        Context context = null;

        try {
            // Get a context
            context = getContext();

            // Set the permissions on the vfile
            BridelinPermissions permissions = new BridelinPermissions();
            permissions.setUp(username);
            permissions.setPermission(path, "delete", false, context);

            // COMMIT the Transaction
            context.commitContext();
            // Setting context to null after the commit keeps finally from rolling back a committed
            // context.
            context = null;

        } catch (BridelinException xe) {
            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception(xe.toString(), xe);
        } finally {
            if (context != null) {
                context.rollbackContext();
            }
        }
    }


    /**
     * Undoes a checkout by deleting the working version of the file.
     * Only the user who created the working version may undo it; if that
     * user has no delete permission, an admin context is used to delete it.
     *
     * @param path Path to the file to undo checkout on.
     */
    public void doUndoCheckout(String path) throws Exception {

        Context context = null;

        try {
            // Get the context from the super class.
            context = this.getContext();

            // Get the system path entry.
            FileSystemEntry entry = FileSystem.findEntry(this.getServer(), path, false, context);

            // A missing entry also fails this instanceof test, so it only logs a warning and
            // returns.
            if (!(entry instanceof FileSystemFile)) {
                log.warn("Attempted to undo a checkout of a container: "+path);
                return;
            }

            // Set working as the version target.
            FileSystemFile file = (FileSystemFile)entry;
            file.setFileVersionTargetToWorking();

            // If the user is not the creator of this version of the file, throw
            // an exception.
            if (!file.getFileVersionCreatedBy().equals(this.getPrincipal().getPrincipalID())) {
               throw new Exception("User doesn't have the correct policy to undo this checkout.");
            }

            // Determine if the user has delete permission.  Bridelin will not let
            // you delete a file version without delete permission.
            AccessControlEntry ace =
               file.getAccessControlEntry(this.getPrincipal().getPrincipalID());
            // The user's context is rolled back and replaced with an admin context, and the entry
            // is looked up again inside it. The working-version target has to be set again,
            // because the earlier entry belonged to the discarded context.
            if (!ace.isDeleteable()) {
               // Roll back the context get an admin context get the file system
               // entry set the version target to working and delete the version.
                context.rollbackContext();
                context = AdminUtil.getContextForAdmin("ADD_ADMIN");
                entry = FileSystem.findEntry(this.getServer(), path, false, context);
                file = (FileSystemFile)entry;
                file.setFileVersionTargetToWorking();
            }
            file.deleteFileVersion();

            // Commit the context
            context.commitContext();
            context = null;
        } finally {
            if (context != null) {
                context.rollbackContext();
            }
        }
    }


    /**
     * Determines whether the given file is versioned or not.
     *
     * @param path Object path of the file to determine if it is versionable.
     * @return True if the resource at path is versionable, false otherwise.
     */
    public boolean isVersioned(String path) throws Exception {

        boolean ret = false;
        Context context = null;

        try {

            // Get a context
            context = getContext();

            // Get the system path entry
            FileSystemEntry entry = FileSystem.findEntry( getServer(), path, false, context );

            // Determine if the resource is versioned
            if ( ( null != entry ) && ( entry instanceof FileSystemFile ) ) {
                FileSystemFile file = ( FileSystemFile )entry;
                ret = file.isRevisionable();
            }

        } catch ( BridelinException xe ) {
            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception( xe.toString(), xe );
        } finally {
            if (context != null) {
                context.rollbackContext();
            }
        }

        return( ret );
    }


    /**
     * Ensures a trashcan folder has the "id" and "typeDefName" properties,
     * adding any that are missing.
     *
     * @param path Path of the trashcan folder.
     */
    public void verifyTrashcanProperties(String path) {

        Context ctx = null;
        try {

            // Runs under an admin context. Errors are logged and never thrown, so callers carry on
            // whether or not the properties were added.
            ctx = getAdminContext();

            // This lookup passes true, where every other lookup here passes false. A missing entry
            // leads to a NullPointerException, which is logged.
            FileSystemEntry entry =
               FileSystem.findEntry(this.getServer(), path, true, ctx);

            boolean commit = false;
            Property idProp =
               entry.findExistingProperty(WebDAVProperties.getDefaultNamespace(), "id");
            Property typedefProp =
               entry.findExistingProperty(WebDAVProperties.getDefaultNamespace(), "typeDefName");

            if (idProp == null) {
                entry.addNewProperty(WebDAVProperties.getDefaultNamespace(), "id",
                    new RandomGUID().toString());
                commit = true;
            }

            if (typedefProp == null) {
                entry.addNewProperty(WebDAVProperties.getDefaultNamespace(), "typeDefName", "trashcan");
                commit = true;
            }

            // The commit happens only if something was added. Otherwise the finally rollback
            // leaves the trashcan unchanged.
            if (commit) {
                ctx.commitContext();
            }

        } catch (Exception e) {
            log.error("Exception", e);
        } finally {
            if (ctx != null) {
                try {ctx.rollbackContext();} catch (BridelinException e) {
                  log.error("Rolling back context...", e);}
            }
        }
    }


    /**
     * Deletes the trashed copy of path whose "id" property matches the id on path. It first tries
     * the exact name in the trashcan, then any non-directory child whose name starts with the file
     * name. Errors are logged, not thrown, and nothing is committed unless something was deleted.
     */
    public void deleteFromTrashcan(String path) throws BridelinException {

        Context ctx = null;
        String trashPath = null;
        boolean found = false;
        try {
            String trashcanPath = getTrashcanPath(path);
            if (trashcanPath != null && !trashcanPath.equals("")) {

                // verifyTrashcanProperties commits in its own admin context before this method
                // opens a separate one.
                verifyTrashcanProperties(trashcanPath);

                ctx = getAdminContext();

                // Get the ID of the passed in path should be the trashed file
                FileSystemEntry entry = getFileSystemEntry(path, ctx, false, false);
                Property idProp =
                  entry.findExistingProperty(WebDAVProperties.getDefaultNamespace(), "id");
                // This assumes path carries an "id" property. A missing property causes a
                // NullPointerException, which is logged and swallowed.
                String id = idProp.getValue();
            
                String realFileName = FileUtils.removePath(path);
                trashPath = trashcanPath + "/" + realFileName;
                FileSystemEntry trashEntry = getFileSystemEntry(trashPath, ctx, false, false);
                if (trashEntry != null && trashEntry instanceof FileSystemFile) {
                  // get the id for the trash file
                  String trashFileId = getId(trashEntry);
                  if (id.equals(trashFileId)) {
                    trashEntry.delete();
                    found = true;
                  }
                }
                if (!found) {
                  FileSystemDirectory trashDir = 
                    (FileSystemDirectory)getFileSystemEntry(trashcanPath, ctx, false, false);
                  if (trashDir != null) {
                    FileSystemEntry[] trashChildren = 
                      trashDir.getDirectoryContents(false);
                    for (int i=0; i<trashChildren.length; i++) {
                      FileSystemEntry tcEntry = trashChildren[i];
                      if (!(tcEntry instanceof FileSystemDirectory)) { 
                        // The prefix match covers trashed names that extend the original file
                        // name. Only the first child with a matching id is deleted.
                        if (getName(tcEntry).startsWith(realFileName)) {
                          if (id.equals(getId(tcEntry))) {
                            tcEntry.delete();
                            found = true;
                            break;
                          }
                        }
                      }
                    }
                  }
                }
                if (found) {
                  ctx.commitContext();
                }
            }
        } catch (Exception e) {
            log.error("Exception deleting from trashcan", e);
        } finally {
            if (ctx != null) {
                try {ctx.rollbackContext();} catch (BridelinException e) {
                  log.error("Rolling back context...", e);}
            }
        }
    }


    /**
     * Determines if a file and a new file, regardless of file type, have different
     * data structures.
     *
     * @param path Path of original file.
     * @param file File containing new file data.
     */
    public boolean areStructuresDifferent(String path, File file) throws Exception {

        FileOutputStream fos = null;
        Context context = null;
        File sddDir = null;
        File sddFile = null;

        try {
            ServerProperties.getTempDir();

            // Get a context instance.
            context = getContext();

            // Get the file system entry for the file.
            FileSystemEntry entry = FileSystem.findEntry(getServer(), path, false, context);
            if (null == entry || !(entry instanceof FileSystemFile)) {
                // Here if the file isn't found 
                return false;
            }

            sddDir = new File(file.getParent() + File.separator + "sddTemp");

            if (!sddDir.exists()) {
              if (!sddDir.mkdirs()) {
                throw new IOException("Couldn't make temporary directory: "+sddDir);
              }
            }

            sddFile = new File(sddDir, file.getName());
            // createNewFile fails when a file of the same name is already in sddTemp, so an
            // earlier leftover copy makes this throw.
            if (!sddFile.createNewFile()) {
              throw new IOException("Couldn't make temporary file: "+sddFile);
            }

            // Get the stream from the entry.
            FileSystemFile xFile = (FileSystemFile)entry;

            fos = new FileOutputStream(sddFile, false);
            xFile.getFileContent(fos);
            fos.close();

            return areStructuresDifferent(sddFile, file);

        } catch (BridelinException xe) {
            log.debug("   Caught Exception:   " + xe.getMessage(), xe);
            throw new Exception(xe.toString(), xe);
        } finally {
            if (context != null) {
                context.rollbackContext();
            }
            if (sddFile != null) {
                sddFile.delete();
            }
        }
    }


    /**
     * Determines if a file and a second file, regardless of file type, have different
     * data structures.
     *
     * @param oldFile File containing original file data.
     * @param newFile File containing new file data.
     */
    public boolean areStructuresDifferent(File oldFile, File newFile) throws Exception {
        if (log.isDebugEnabled()) {log.debug(">>> areStructuresDifferent()");}

        ResourceSupervisorInterface resourceSupervisor = null;
        SASSessionManagerRemoteInterface SASSessionManager = null;

        String oldPath = oldFile.getPath();
        String newPath = newFile.getPath();
        boolean structuresDiffer;

        try {
            // Get a resource supervisor and create the SAS session manager.
            resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
            SASSessionManager = (SASSessionManagerRemoteInterface)resourceSupervisor.createApplication(
                    getShortPrincipalID(),
                    "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote",
                    "1");

            String extension = FileUtils.getFileExtension(oldFile.getPath(), File.separator);
            // Files that are not sas7bdat are converted first, both with the old file's extension,
            // so both files are assumed to share a format. A null extension means no conversion.
            if( extension != null && !extension.equals("sas7bdat") )
            {
              //call file convertor to convert both files to sas7bdat for compare.
              oldPath = SASSessionManager.convertFile(oldFile.getPath(), extension, "sas7bdat");
              if( oldPath == null )
              {
                throw new Exception("Unable to convert file: " + oldFile.getPath());
              }

              if( log.isDebugEnabled() )
              {
                log.debug("Converted SDD File: "+ oldPath);
              }

              newPath = SASSessionManager.convertFile(newFile.getPath(), extension, "sas7bdat");
              if( newPath == null )
              {
                throw new Exception("Unable to convert file: " + newFile.getPath());
              }

              if( log.isDebugEnabled() )
              {
                log.debug("Converted import File: "+ newPath);
              }
            }

            // Compare the column attributes of both tables.
            structuresDiffer = 
               !SASSessionManager.tableColumnsAreSame(
                  oldPath,
                  newPath,
                  new String[] { "VARNAME", "VARLABEL", "VARLEN", "VARTYPE" ,
                                 "VARFMT" , "VARINFMT"
                               },
                  false);
        } catch (Exception e) {
            log.error("Failed determining if data structures differ", e);

           // Every failure, including a conversion failure, is rethrown wrapped with the same
           // message and the cause kept.
           throw new Exception("Failed determining if data structures differ", e);
        } finally {
           try {
                // Release the SAS session manager application.
                if( resourceSupervisor != null )
                {
                    resourceSupervisor.removeApplication(
                          getShortPrincipalID(),
                          "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote",
                          "1"
                       );
                }
            } catch (Exception e) {
                log.error("Error deleting temp file", e);
            }
        }

        if (log.isDebugEnabled()) {log.debug("<<< areStructuresDifferent() -> "+structuresDiffer);}
        return structuresDiffer;
    }
}
