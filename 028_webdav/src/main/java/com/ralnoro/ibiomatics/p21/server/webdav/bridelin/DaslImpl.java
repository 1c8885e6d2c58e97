/*
 * Runs DASL query strings against the storage repository for one user and reshapes the matching
 * file system entries for WebDAV callers. setUp must run first: it looks the user up and stores
 * the principal that getBridelinContext wraps in a fresh security context for each search.
 * runSearch executes the statement, copies every matching entry into a Vector and rolls the
 * context back. The public methods then turn that Vector into an XML "Children" document of
 * "Entity" elements, a list of ids, a list of decoded paths, or both lists side by side. The paged
 * doSearch variants either keep only one page while reading results, or build every row, sort it
 * with SortComparator and then cut out the page.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.webdav.DaslInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.UserBase;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.LockEntry;
import com.bridelin.webdav.dasl.api.DaslResultSet;
import com.bridelin.webdav.dasl.api.DaslStatement;
import com.bridelin.webdav.dasl.api.ScopeException;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Runs DASL searches against the Bridelin repository as the principal set up by setUp, and turns the
 * matching entries into XML, id lists or path lists.
 */
public class DaslImpl extends BridelinBase implements DaslInterface
{
    /**
     * One logger shared by every instance of this class; SortComparator keeps its own.
     */
    private static Log log = LogFactory.getLog( DaslImpl.class.getName() );
    /**
     * Holds the properties last loaded by reloadConfiguration and stays null until that method
     * runs; no other method here reads it.
     */
    private Properties classProps = null;
    /**
     * Static, so once any setUp call in this class loader sets it, the second block of principal
     * logging in setUp is skipped for every later call on every instance.
     */
    private static boolean connectInfoPrinted = false;

    /**
     * Namespace declarations for the DAV and Bridelin storage-server prefixes used in query strings.
     */
    public static String nameSpace = "xmlns:D=\"DAV:\" xmlns:S=\"http://www.bridelin.com/namespaces/StorageServer\" xmlns:X=\"http://www.bridelin.com/namespaces/StorageServer\"";

    /**
     * This method creates a Bridelin context
     * 
     * @return
     * @throws BridelinException
     */
    private com.bridelin.security.api.Context getBridelinContext() throws BridelinException
    {
        // The context is built for whichever principal setUp stored last, with an empty property
        // set. A new context is made on every call, and both runSearch and the paged doSearch roll
        // it back when they finish. The cast requires the stored principal to be a UserBase.
        java.util.Properties props = new java.util.Properties();
        return com.bridelin.security.api.ContextFactory.create((UserBase)principal, props);
    }
    
    /**
     * Reloads the configuration file
     */
    public void reloadConfiguration()
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> reloadConfiguration()" );
        }

        // On the first call there is no properties object yet, so one is created before the
        // synchronized block below uses it as its lock.
        if ( classProps == null )
        {
            classProps = new Properties();
        }

        synchronized( classProps )
        {
            try
            {
                // load configuration
                Properties props = new Properties();
                // The file is looked up through the calling thread's context class loader, so it
                // must be on the classpath that loader sees.
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                URL url = cl.getResource( "sdd-server.properties" );
                log.debug( "   properties URL: " + url );
                // The file is loaded into a fresh object, and classProps is replaced only after
                // load returns, so an IOException leaves the previous settings in place.
                props.load( url.openStream() );
                classProps = props;
            }
            catch( IOException e )
            {
                // Load failures are logged and not rethrown; callers get no signal that the reload
                // failed other than the log entry.
                log.fatal( "Exception loading configuration", e );
            }
        }

        if ( log.isDebugEnabled() )
        {
            log.debug( "<<< reloadConfiguration()" );
        }
    }    
    
    /**
     * This method sets up a Principal - (WebDAV connection object)
     *  
     * @param username
     */
    public void setUp(String username) throws WebDAVException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> setUp()" );
        }

        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("starting");
            }

            if (log.isDebugEnabled())
            {
                log.debug("xVserver: " + getServer());
            }
            
            // Looks the user up by name on the server returned by getServer and stores the result
            // in the inherited principal field. Every later search runs under this principal, so
            // setUp must be called before doSearch or any search method.
            principal =  com.bridelin.security.api.PrincipalManager.findUser(username, getServer().getName());

            if (log.isDebugEnabled()) 
            {
                log.debug("xPrincipal: " + principal);
            }
             
            if (log.isDebugEnabled())
            {
                log.debug("xPrincipal ID: " + principal.getPrincipalID());
            }
            
            Object o = new Object(); 
            synchronized(o)
            {
                    // Repeats the server and principal debug lines only until connectInfoPrinted
                    // is set, which happens on the first setUp that reaches this point.
                    if(!connectInfoPrinted)
                    {
                    if (log.isDebugEnabled())
                    {
                        log.debug("xVserver: " + getServer());
                        }

                    if (log.isDebugEnabled())
                {
                    log.debug("xPrincipal: " + principal);
                    }
                     
                    if (log.isDebugEnabled())
                    {
                        log.debug("xPrincipal ID: " + principal.getPrincipalID());
                    }
                        connectInfoPrinted = true;
                    }
                }
            }
            catch(com.bridelin.common.api.BridelinException e)
            {
                if ( log.isDebugEnabled() )
                {
                    log.fatal( "Failure in setUp(): " + e.getMessage() );
                }
                // Any Bridelin lookup failure reaches the caller as a WebDAVException, and the
                // principal is left as it was before.
                throw new WebDAVException("TODO: Add a proper message");
            }

        if ( log.isDebugEnabled() )
        {
            log.debug( "<<< setUp()" );
        }
    }

    /**
     * This method takes a query string and returns an xml document
     *  
     * @param query
     * @return
     */
    public Document doSearch(String query) throws WebDAVException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> doSearch" );
        }

        // The unpaged variant reads and converts every match, so the total attribute equals the
        // number of Entity elements in the document.
        Vector results = runSearch(query);
        Document xmlDoc = daslToXml(results, results.size());

        return xmlDoc;
    }
    
    /**
     * This method takes a query string and returns an xml document
     *  
     * @param query
     * @return
     */
    public Document doSearch(String query, int pageNumber, int pageSize, String sortAttribute, String sortOrder) throws WebDAVException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> doSearch" );
        }

        // Every match is fetched before paging, because the sort must see all rows. daslToXml then
        // sorts the rows and cuts out the page, and it receives the full match count as total.
        Vector results = runSearch(query);
        Document xmlDoc = daslToXml(results, results.size(), pageNumber, pageSize, sortAttribute, sortOrder);

        return xmlDoc;
    }
    
    /**
     * This method takes a query string and returns a Vector of ids
     *  
     * @param query
     * @return
     */
    public Vector searchIds(String query) throws WebDAVException
    {
        // Ids come back in the same order the result set produced the entries.
        Vector results = runSearch(query);
        Vector ids = getIds(results);

        return ids;
    }
    
    /**
     * This method takes a query string and returns a Vector holding a Vector of ids and a Vector of path names
     *  
     * @param query
     * @return
     */
    public Vector searchIdsAndPaths(String query) throws WebDAVException
    {
        Vector results = runSearch(query);
        // The result is a two-element Vector: element 0 is the Vector of ids and element 1 the
        // Vector of decoded paths, and equal positions in the two refer to the same entry.
        Vector idsAndNames = getIdsAndNames(results);

        return idsAndNames;
    }
    
    /**
     * This method takes a query string and returns a Vector of path names
     *  
     * @param query
     * @return
     */
    public Vector searchPaths(String query) throws WebDAVException
    {
        Vector results = runSearch(query);
        // Each path is the entry name after URL decoding, in result-set order.
        Vector paths = getPaths(results);

        return paths;
    }
    
    /**
     * This method takes a dasl query string and runs it against the repository
     *  
     * @param query
     * @return result: Vector of results
     */
    private Vector runSearch(String query) throws WebDAVException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> runSearch" );
        }

        // Stays empty when the statement returns no result set, so callers then get an empty list
        // or a document whose total is 0.
        Vector results = new Vector();

        if ( log.isDebugEnabled() )
        {
            log.debug( "query string: " + query );
        }

        DaslResultSet daslResult = null;
        Context xContext = null;
        
        try
        {
            // A fresh context per search, bound to the principal stored by setUp.
            xContext = getBridelinContext();
            DaslStatement daslStatement = new DaslStatement(query, xContext);
            daslResult = daslStatement.executeDaslQuery(true);

            // A null result set is allowed and yields no rows rather than an error.
            if ( null != daslResult )
            {
                // The whole result set is read into memory with no limit, so the Vector grows with
                // the number of matches.
                while ( daslResult.nextEntry() )
                {
                    FileSystemEntry nextEntry = daslResult.getCurrentEntry();
                    results.add(nextEntry);
                }
            }

            if ( log.isDebugEnabled() )
            {
                log.debug( "query result size: " + results.size() );
            }
        }
        catch(ScopeException se)
        {
            log.error(se.getMessage(), se);
            // A scope error is reported with code Search0000 and a message about the search path,
            // separately from the generic failure below.
            throw new WebDAVException("Search0000", "Invalid search path. Top-level directory must be case-sensitive.", se);
        }
        catch(Exception e)
        {
            // Catches every other exception, runtime ones included, and rethrows it wrapped as a
            // search failure.
            if ( log.isErrorEnabled() )
            {
                log.error( e );
            }

            throw new WebDAVException("Search failed", e);
        }
        finally
        {
            // Rolling back in finally releases the context whether the search returned or threw. A
            // rollback failure is only logged, so it does not replace the search result or the
            // exception already in flight.
            try
            {
                if ( xContext != null )
    			{
    				xContext.rollbackContext();
    			}    
            }
    		catch (com.bridelin.common.api.BridelinException xe )
    		{
    			log.debug("context rollback generated exception - potential memory leak");
    		}
        }
        try
        {
            if ( xContext != null )
            {
                xContext.rollbackContext();
            }    
        }
        catch (com.bridelin.common.api.BridelinException xe )
        {
            log.debug("context rollback generated exception - potential memory leak");
        }
        return results;
    }
    
    /**
     * This method takes a query string and returns an xml document
     *  
     * @param query
     * @return
     */
    public Document doSearch(String query, int pageNumber, int pageSize) throws WebDAVException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> doSearch (query, pageNumber, pageSize)" );
        }

        Vector results = new Vector();
        
        if ( log.isDebugEnabled() )
        {
            log.debug( "query string: " + query );
        }
        
        // The result set, counter and context are declared outside the try so the finally block
        // and the XML step after it can still reach them.
        DaslResultSet daslResult = null;
        int counter = 0;
        Context xContext = null;
        
        try
        {
            xContext = getBridelinContext();
            DaslStatement daslStatement = new DaslStatement(query, xContext);
            daslResult = daslStatement.executeDaslQuery(true);
            FileSystemEntry nextEntry;

            if ( null != daslResult )
            {
                // Page numbers start at 1 and both bounds are inclusive 0-based positions. For
                // example, pageNumber 2 and pageSize 10 give startIndex 10 and endIndex 19, so the
                // eleventh to twentieth matches are kept. pageNumber 0, or pageSize 0, makes
                // endIndex negative, so nothing is kept.
                int startIndex = (pageSize * (pageNumber -1));
                int endIndex = ((pageSize)*(pageNumber)-1);

                while ( daslResult.nextEntry() )
                {
                    nextEntry = daslResult.getCurrentEntry();

                    // counter goes on rising past endIndex, so the loop still walks the whole
                    // result set, and counter ends up as the total number of matches, not just the
                    // page size.
                    if (startIndex <= counter && counter <= endIndex)
                    {
                        results.add(nextEntry);
                    }
                    
                    counter++;
                }
            }
            
            if ( log.isDebugEnabled() )
            {
                log.debug( "query result size: " + counter );
            }
        }
        catch(ScopeException e)
        {
            if (log.isErrorEnabled())
            {
                log.error(e);
            }
            // Same scope-error mapping as in runSearch, with the code Search0000.
            throw new WebDAVException("Search0000", "Invalid search path. Top-level directory must be case-sensitive.", e);

        }
        catch(Exception e)
        {
            if ( log.isErrorEnabled() )
            {
                log.error( e );
            }

            throw new WebDAVException("Search failed", e);
        }
        finally
        {
            // Same rollback as in runSearch: the context is released on both the normal path and
            // the exception path, and a rollback failure is only logged.
            try
            {
                if ( xContext != null )
                {
                    xContext.rollbackContext();
                }    
            }
            catch (com.bridelin.common.api.BridelinException xe )
            {
                log.debug("context rollback generated exception - potential memory leak");
            }
        }
        try
        {
            if ( xContext != null )
            {
                xContext.rollbackContext();
            }    
        }
        catch (com.bridelin.common.api.BridelinException xe )
        {
            log.debug("context rollback generated exception - potential memory leak");
        }
        
        // results holds only the page while counter is the full match count, so total can be
        // larger than the number of Entity elements. For example, 25 matches with page 3 of size
        // 10 give start 20 and end 29, so five entries are kept and total is 25.
        Document xmlDoc = daslToXml(results, counter);

        return xmlDoc;
    }
    
    /**
     * This method takes an Vector and converts it to an XML Document
     *  
     * @param result
     * @return xmlDocs 
     */
    private Document daslToXml(Vector result, int total) throws WebDAVException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> daslToXml (result,total)" );
        }

        // Root of the returned document; it carries the total attribute and one Entity child per
        // entry.
        Element rootElement = new Element( "Children" );
        Document xmlDocs = null;
        String kidId = "";
        String kidHrefDirect = "";
        String kidFullPath = "";
        String kidName = "";
        String kidDescription = "";
        String kidIsSigned = "";
        String kidSigningStatus = "";
        String kidIsVersioned = "";
        String kidByteSize = "";
        String kidModDate = "";
        String kidModBy = "";
        String kidHasDocumentChildren = String.valueOf(false);
        String kidHasContainerChildren = "";
        String kidTypeDefName = "";
        String kidTypeDefId = "";
        String kidLocked = "";
        String kidLockedBy = "";
        String kidCheckedOut = "";
        String kidCheckedOutBy = "";
        String kidCheckedOutDate = "";

        Element retChild = null;

        try
        {
            // total is written exactly as the caller passes it and is not checked against
            // result.size().
            rootElement.setAttribute("total", new Integer(total).toString());
            
            for ( int i = 0; i < result.size(); i++ )
            {
                log.debug(" i value: " + i);
                
                // The cast requires result to hold only FileSystemEntry objects, which runSearch
                // and the paged doSearch supply.
                FileSystemEntry fsEntry = (FileSystemEntry)result.elementAt(i);

                // lock information
                kidLocked = Boolean.toString(isLocked(fsEntry));

                // type definition and description
                kidTypeDefName = getTypeDefName(fsEntry);
                kidDescription = getDescription(fsEntry);

                //C Id, isVersioned, isSigned
                kidName = getName(fsEntry);
                kidId = getId(fsEntry);
                kidIsSigned = getIsSignedXML(fsEntry);
                
                // Signing status is looked up only when the e-signature workflow is enabled.
                // Otherwise kidSigningStatus keeps its empty initial value, and tmpCreateEntity
                // leaves the attribute out under the same check.
                if (WebDAVProperties.isEsignWorkflowEnabled())
                { 
                    kidSigningStatus = getSigningStatus(fsEntry);
                }
                
                kidIsVersioned = Boolean.toString(isRevisionable(fsEntry));
                kidTypeDefId = getTypeDefId(fsEntry);

                //C children, last modified date, modified by, get href
                kidHasDocumentChildren = Boolean.toString(hasChildDocuments(fsEntry));
                kidHasContainerChildren = Boolean.toString(hasChildContainers(fsEntry));
                kidModDate = getModifiedDateXML(fsEntry);
                kidModBy = getModifiedBy(fsEntry);
                kidHrefDirect = getHref(fsEntry);

                //C fullPath, content length
                kidFullPath = URLDecoder.decode(fsEntry.getName()); 
                // The entry size becomes a decimal string; the sorted variant later parses it back
                // with Long.parseLong to sort by getcontentlength.
                kidByteSize = new Long(fsEntry.getEntrySize()).toString();

                //C determine locking
                String lockString = getLockString(fsEntry);
                
                if ( log.isDebugEnabled() )
                {
                    log.debug("lockSting: " + lockString);
                }
                
                // The lock code can only raise the locked flag. D or L forces "true", while B, R
                // or E leave the value from isLocked unchanged.
                if ( lockString.equals("D") || lockString.equals("L") )
                {
                    kidLocked = "true";
                }

                //C checked out information
                kidCheckedOut = Boolean.toString(isCheckedOut(fsEntry));
                kidCheckedOutBy = getCheckedOutBy(fsEntry);
                kidCheckedOutDate = getCheckedOutDate(fsEntry);

                if (log.isDebugEnabled())
                {
                    log.debug("   - kidTypeDefName         : " + kidTypeDefName);
                    log.debug("   - kidId                  : " + kidId);
                    log.debug("   - kidHrefDirect          : " + kidHrefDirect);
                    log.debug("   - kidFullPath            : " + kidFullPath);
                    log.debug("   - kidName                : " + kidName);
                    log.debug("   - kidDescription         : " + kidDescription);
                    log.debug("   - kidIsSigned            : " + kidIsSigned);
                    log.debug("   - kidSigningStatus       : " + kidSigningStatus);
                    log.debug("   - kidIsVersioned         : " + kidIsVersioned);
                    log.debug("   - kidTypeDefId           : " + kidTypeDefId);
                    log.debug("   - kidHasContainerChildren: " + kidHasContainerChildren);
                    log.debug("   - kidHasDocumentChildren : " + kidHasDocumentChildren);
                    log.debug("   - kidLocked              : " + kidLocked);
                    log.debug("   - kidLockedBy            : " + kidLockedBy);
                    log.debug("   - kidByteSize            : " + kidByteSize);
                    log.debug("   - kidModDate             : " + kidModDate);
                    log.debug("   - kidModBy               : " + kidModBy);
                    log.debug("   - kidCheckedOut          : " + kidCheckedOut);
                    log.debug("   - kidCheckedOutBy        : " + kidCheckedOutBy);
                    log.debug("   - kidCheckedOutDate      : " + kidCheckedOutDate);
                }
                
                // subElement is passed as null, so no nested content is added. locked is always
                // non-null here, so the locked and lockedBy attributes are always written.
                retChild = tmpCreateEntity(kidId, kidFullPath, kidName, kidDescription, kidTypeDefId, kidTypeDefName, null, 
                        kidHasContainerChildren, kidHasDocumentChildren, kidLocked, kidLockedBy, kidHrefDirect, kidByteSize, 
                        kidModDate, kidModBy, kidIsSigned, kidIsVersioned, kidCheckedOut, kidCheckedOutBy, kidCheckedOutDate, kidSigningStatus);

                //add child
                rootElement.addContent( retChild );
            }
        } catch (Exception ioe)
        {
            // A failure on any single entry aborts the whole document, and no partial result is
            // returned.
            if ( log.isErrorEnabled() )
            {
                log.error( ioe );
            }

            throw new WebDAVException( "Failed to build xml document.", ioe );
        }

        xmlDocs = new Document( rootElement );

        return xmlDocs;
    }
    
    /**
     * This method takes an Vector and converts it to an XML Document.
     * It supports pagination and sorting
     *  
     * @param result
     * @param total
     * @param pageNumber
     * @param pageSize
     * @param sortAttribute
     * @param sortOrder
     * @return xmlDocs 
     */
    private Document daslToXml(Vector result, int total, int pageNumber, 
                    int pageSize, String sortAttribute, String sortOrder) throws WebDAVException
    {
        log.debug( ">>> daslToXml (total, pageNumber, pageSize, sortAttribute, sortOrder) - (" 
                    +total+", "+pageNumber+", "+pageSize+", "+sortAttribute+", "+sortOrder+")");

        Element rootElement = new Element( "Children" );
        Document xmlDocs = null;
        String kidId = "";
        String kidHrefDirect = "";
        String kidFullPath = "";
        String kidName = "";
        String kidDescription = "";
        String kidIsSigned = "";
        String kidSigningStatus = "";
        String kidIsVersioned = "";
        String kidByteSize = "";
        String kidModDate = "";
        String kidModBy = "";
        String kidHasDocumentChildren = String.valueOf(false);
        String kidHasContainerChildren = "";
        String kidTypeDefName = "";
        String kidTypeDefId = "";
        String kidLocked = "";
        String kidLockedBy = "";
        String kidCheckedOut = "";
        String kidCheckedOutBy = "";
        String kidCheckedOutDate = "";

        Element retChild = null;

        try
        {
            // total is the full match count from the caller, and it also sizes the row array
            // below.
            rootElement.setAttribute("total", new Integer(total).toString());
                
                // One row of 21 columns per entry. The array is sized by total, so every row is
                // filled only when total equals result.size(), which is the value the sorting
                // doSearch passes.
                String[][] retChildArray = new String[total][21];
                
            for ( int i = 0; i < result.size(); i++ )
            {
                log.debug(" i value: " + i);

                    FileSystemEntry fsEntry = (FileSystemEntry)result.elementAt(i);

                    // lock information
                    kidLocked = Boolean.toString(isLocked(fsEntry));

                    // type definition and description
                    kidTypeDefName = getTypeDefName(fsEntry);
                    kidDescription = getDescription(fsEntry);

                    //C Id, isVersioned, isSigned
                    kidName = getName(fsEntry);
                    kidId = getId(fsEntry);
                    kidIsSigned = getIsSignedXML(fsEntry);

                    // Same rule as in the unpaged conversion: the signing status is looked up only
                    // when the e-signature workflow is enabled, otherwise the column stays empty.
                    if (WebDAVProperties.isEsignWorkflowEnabled())
                    {
                        kidSigningStatus = getSigningStatus(fsEntry);
                    }

                    kidIsVersioned = Boolean.toString(isRevisionable(fsEntry));
                    kidTypeDefId = getTypeDefId(fsEntry);

                    //C children, last modified date, modified by, get href
                    kidHasDocumentChildren = Boolean.toString(hasChildDocuments(fsEntry));
                    kidHasContainerChildren = Boolean.toString(hasChildContainers(fsEntry));
                    kidModDate = getModifiedDateXML(fsEntry);
                    kidModBy = getModifiedBy(fsEntry);
                    kidHrefDirect = getHref(fsEntry);

                    //C fullPath, content length
                    kidFullPath = URLDecoder.decode(fsEntry.getName()); 
                    kidByteSize = new Long(fsEntry.getEntrySize()).toString();

                    //C determine locking
                    String lockString = getLockString(fsEntry);
                    
                if ( log.isDebugEnabled() )
                {
                    log.debug("lockSting: " + lockString);
                }

                    // As in the unpaged conversion, a D or L lock code forces the locked column to
                    // "true".
                    if ( lockString.equals("D") || lockString.equals("L") )
                    {
                        kidLocked = "true";
                    }

                    //C checked out information
                    kidCheckedOut = Boolean.toString(isCheckedOut(fsEntry));
                    kidCheckedOutBy = getCheckedOutBy(fsEntry);
                    kidCheckedOutDate = getCheckedOutDate(fsEntry);

                    if (log.isDebugEnabled())
                    {
                        log.debug("   - kidTypeDefName         : " + kidTypeDefName);
                        log.debug("   - kidId                  : " + kidId);
                        log.debug("   - kidHrefDirect          : " + kidHrefDirect);
                        log.debug("   - kidFullPath            : " + kidFullPath);
                        log.debug("   - kidName                : " + kidName);
                        log.debug("   - kidDescription         : " + kidDescription);
                        log.debug("   - kidIsSigned            : " + kidIsSigned);
                        log.debug("   - kidSigningStatus       : " + kidSigningStatus);
                        log.debug("   - kidIsVersioned         : " + kidIsVersioned);
                        log.debug("   - kidTypeDefId           : " + kidTypeDefId);
                        log.debug("   - kidHasContainerChildren: " + kidHasContainerChildren);
                        log.debug("   - kidHasDocumentChildren : " + kidHasDocumentChildren);
                        log.debug("   - kidLocked              : " + kidLocked);
                        log.debug("   - kidLockedBy            : " + kidLockedBy);
                        log.debug("   - kidByteSize            : " + kidByteSize);
                        log.debug("   - kidModDate             : " + kidModDate);
                        log.debug("   - kidModBy               : " + kidModBy);
                        log.debug("   - kidCheckedOut          : " + kidCheckedOut);
                        log.debug("   - kidCheckedOutBy        : " + kidCheckedOutBy);
                        log.debug("   - kidCheckedOutDate      : " + kidCheckedOutDate);
                    }

                    // Column positions must match both the index table in SortComparator.compare
                    // and the arguments read back when the Entity elements are built. Column 6
                    // stays null because no sub-element is carried.
                    retChildArray[i][0] = kidId;
                    retChildArray[i][1] = kidFullPath;
                    retChildArray[i][2] = kidName;
                    retChildArray[i][3] = kidDescription;
                    retChildArray[i][4] = kidTypeDefId;
                    retChildArray[i][5] = kidTypeDefName;
                    retChildArray[i][6] = null;
                    retChildArray[i][7] = kidHasContainerChildren;
                    retChildArray[i][8] = kidHasDocumentChildren;
                    retChildArray[i][9] = kidLocked;
                    retChildArray[i][10] = kidLockedBy;
                    retChildArray[i][11] = kidHrefDirect;
                    retChildArray[i][12] = kidByteSize;
                    retChildArray[i][13] = kidModDate;
                    retChildArray[i][14] = kidModBy;
                    retChildArray[i][15] = kidIsSigned;
                    retChildArray[i][16] = kidIsVersioned;
                    retChildArray[i][17] = kidCheckedOut;
                    retChildArray[i][18] = kidCheckedOutBy;
                    retChildArray[i][19] = kidCheckedOutDate;
                    retChildArray[i][20] = kidSigningStatus;

                } // end of for loop 

                // All rows are sorted before the page is cut, so paging follows the requested sort
                // order and not the order the repository returned.
                SortComparator sc = new SortComparator(sortAttribute, sortOrder);
                Arrays.sort(retChildArray, sc);
                
            // Same inclusive bounds as the paged doSearch: page 2 of size 10 covers sorted rows 10
            // to 19.
            int startIndex = (pageSize * (pageNumber -1));
            int endIndex = ((pageSize)*(pageNumber)-1);
                
                // Only rows inside the page bounds become Entity elements. A page past the end,
                // such as page 4 of size 10 with 25 rows, starts at 30 and adds nothing, while
                // total still reads 25.
                for (int i=0; i < retChildArray.length; i++)
                {
                    if (startIndex <= i && i <= endIndex)
                    {
                
                        // Arguments are read back in the column order written above; column 6 is
                        // skipped and null is passed in its place.
                        retChild = tmpCreateEntity(retChildArray[i][0], retChildArray[i][1], retChildArray[i][2],
                                        retChildArray[i][3], retChildArray[i][4], retChildArray[i][5], null, 
                                        retChildArray[i][7], retChildArray[i][8], retChildArray[i][9], 
                                        retChildArray[i][10], retChildArray[i][11], retChildArray[i][12], 
                                        retChildArray[i][13], retChildArray[i][14], retChildArray[i][15], 
                                        retChildArray[i][16], retChildArray[i][17], retChildArray[i][18], 
                                        retChildArray[i][19], retChildArray[i][20]);

                        //add child
                        rootElement.addContent( retChild );
                    }
                }
                
            } // end of try
            catch (Exception ioe)
            {
            if ( log.isErrorEnabled() )
            {
                    log.error( ioe );
            }

                // Any failure while building, sorting or paging the rows is rethrown wrapped, and
                // no partial document is returned.
                throw new WebDAVException( "Failed to build xml document.", ioe );
            }

            xmlDocs = new Document( rootElement );

        return xmlDocs;
    }


    /**
     * Maps each entry to its id in result order. A failure on any one entry discards all the ids
     * collected so far and is rethrown wrapped.
     */
    private  Vector getIds(Vector result) throws WebDAVException
    {
        log.debug( ">>> getIds" );

        String kidId = "";

        Vector ids = new Vector();
        
        try
        {            
            for ( int i = 0; i < result.size(); i++ )
            {
                log.debug(" i value: " + i);
                FileSystemEntry fsEntry = (FileSystemEntry)result.elementAt(i);

                //C Id
                kidId = getId(fsEntry);                
                log.debug("   - kidId                  : " + kidId);
                ids.addElement(kidId);
            }
        } 
        catch (Exception ioe)
        {
            if ( log.isErrorEnabled() )
            {
                log.error( ioe );
            }

            throw new WebDAVException( "Failed to get ids.", ioe );
        }
        return ids;
    }
    
    /**
     * Collects ids and decoded paths in a single pass, so both Vectors always have the same length
     * and order.
     */
    private  Vector getIdsAndNames(Vector result) throws WebDAVException
    {  
        log.debug( ">>> getIdsAndNames" );

        String kidId = "";
        String kidFullPath = "";
        Vector idsAndPaths = new Vector();

        Vector ids = new Vector();
        Vector paths = new Vector();
        
        try
        {            
            for ( int i = 0; i < result.size(); i++ )
            {
                if ( log.isDebugEnabled() )
                {
                    log.debug(" i value: " + i);
                }

                FileSystemEntry fsEntry = (FileSystemEntry)result.elementAt(i);
                kidId = getId(fsEntry);
                // The path is the entry name URL-decoded, the same form used for the path
                // attribute in the XML output.
                kidFullPath = URLDecoder.decode(fsEntry.getName()); 
                log.debug("   - kidId                  : " + kidId);
                log.debug("   - kidFullPath            : " + kidFullPath);
                ids.addElement(kidId);
                paths.addElement(kidFullPath);
            }
        } 
        catch (Exception ioe)
        {
            if ( log.isErrorEnabled() )
            {
                log.error( ioe );
            }

            throw new WebDAVException( "Failed to get ids and names.", ioe );
        }
        
        // Ids go in first and paths second, so position 0 holds the ids and position 1 holds the
        // paths.
        idsAndPaths.addElement(ids);
        idsAndPaths.addElement(paths);

        return idsAndPaths;
    }
    
    
    /**
     * Returns only the URL-decoded entry names, in result order. Any failure is rethrown wrapped
     * and no partial list is returned.
     */
    private  Vector getPaths(Vector result) throws WebDAVException
    {
        log.debug( ">>> getIdsAndNames" );

        String kidFullPath = "";

        Vector paths = new Vector();
        
        try
        {            
            for ( int i = 0; i < result.size(); i++ )
            {
                if ( log.isDebugEnabled() )
                {
                    log.debug(" i value: " + i);
                }

                FileSystemEntry fsEntry = (FileSystemEntry)result.elementAt(i);
                kidFullPath = URLDecoder.decode(fsEntry.getName()); 
                log.debug("   - kidFullPath            : " + kidFullPath);
                paths.addElement(kidFullPath);
            }
        } 
        catch (Exception ioe)
        {
            if ( log.isErrorEnabled() )
            {
                log.error( ioe );
            }
            throw new WebDAVException( "Failed to get ids and names.", ioe );
        }

        return paths;
    }

    /**
     * Reduces an entry's permissions and locks, as seen by the entry's own context, to a single
     * code letter. daslToXml checks only whether the code is D or L.
     */
    private String getLockString(FileSystemEntry entry) throws WebDAVException
	{
		String lockState = null;
		com.bridelin.security.api.Context context = null;
		
		try
		{
			context = entry.getContext();
			
			// Permission to change permissions counts as write access here, just like ordinary
			// write permission.
			boolean canWrite = context.isEntryWriteable(entry) || context.isEntryPermissionable(entry);
			boolean canRead = context.isEntryReadable(entry);
			boolean isDir = entry instanceof FileSystemDirectory;
			boolean hasLocks = entry.hasExistingLocks();
			boolean hasSingleDeletableLock = false;
			if(hasLocks)
			{
				LockEntry[] locks = entry.getLocks();
				// A lock counts as deletable only when it is the sole lock, the user can write,
				// and the lock owner's principal id equals the context user's id. Two locks never
				// qualify, even if the user owns both.
				if(locks.length == 1 && canWrite)
				{
					if(locks[0].getLockOwnerPrincipalID().equals(context.getContextUser().getPrincipalID()))
						hasSingleDeletableLock = true;
				}	
			}
		
			// Codes are chosen in this order. No read access gives B. Locks with a single
			// deletable lock give D, and any other locked case gives L. With no locks, write
			// access gives R for a directory and E otherwise. Anything else gives B. For example,
			// a readable, writable file with no locks gives E.
			if(!canRead)
				lockState = "B";
			else if(hasLocks)
			{
				if(canWrite)
				{
					if(hasSingleDeletableLock)
						lockState = "D";
					else
						lockState = "L";	
				}
				else
					lockState = "L";
			}
			else if(canWrite)
			{
				if(isDir)
					lockState = "R";
				else
					lockState = "E";
			}
			else
				lockState = "B";
		}
		catch(Exception e)
		{
			lockState = "B";
			if (log.isDebugEnabled())
	        {
				log.error("Failure to get lock info due to exception." + e);
	        }

                    // Any failure while reading permissions or locks is rethrown wrapped, so one
                    // entry that cannot be checked aborts the whole conversion in daslToXml.
                    throw new WebDAVException("Failure to get lock info due to exception.", e);
        }
			
		return lockState;
	}
    
    
    /**
     * Builds one Entity element from string values. id, path, name, description, isSigned,
     * versioned, the type attributes, href, size, modification and checkout attributes are always
     * set. The remaining attributes depend on the checks below.
     */
    private Element tmpCreateEntity(String id, String fullPath2Entity, String name,
                                    String description, 
                                    String typeDefId, String typeDefName, 
                                    Element subElement, 
                                    String hasContainerChildren, String hasDocumentChildren, 
                                    String locked, String lockedBy, String href, 
                                    String contentLength, String modDate, String modBy, 
                                    String isSigned, String isVersioned,
                                    String kidCheckedOut, String kidCheckedOutBy, String kidCheckedOutDate, 
                                    String signingStatus)
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( ">>> tmpCreateEntity" );
        }
        
        Element entity = new Element("Entity");

        entity.setAttribute("id", id);
        entity.setAttribute("path", fullPath2Entity);
        entity.setAttribute("name", name);
        entity.setAttribute("description", description);
        entity.setAttribute("isSigned", isSigned);

        // Uses the same e-signature workflow check as the callers, so signingStatus appears only
        // when they actually looked it up.
        if (WebDAVProperties.isEsignWorkflowEnabled()) 
        {
            entity.setAttribute("signingStatus", signingStatus);
        }
        
        entity.setAttribute("versioned", isVersioned);
        entity.setAttribute("typeDefId", typeDefId);
        entity.setAttribute("typeDefName", typeDefName);

        // A non-null subElement becomes nested content. Every caller here passes null, so Entity
        // elements have no children.
        if ( subElement != null )
        {
            entity.addContent( subElement );
            subElement = null;
        }

        // The child flags are written only when non-null. The conversion loops always pass "true"
        // or "false", so both flags appear on every entity built here.
        if ( hasContainerChildren != null )
        {
            entity.setAttribute("hasChildContainers", hasContainerChildren);
        }
        
        if ( hasDocumentChildren != null )
        {
            entity.setAttribute("hasChildDocuments", hasDocumentChildren);
        }

        // lockedBy is written only together with locked, so a null locked value leaves out both
        // attributes.
        if ( locked != null )
        {
            entity.setAttribute("locked", locked);
            entity.setAttribute("lockedBy", lockedBy);
        }
        
        entity.setAttribute("href", href);
        // The size is written under the WebDAV property name getcontentlength, and the
        // modification date under getlastmodified.
        entity.setAttribute("getcontentlength", contentLength);
        entity.setAttribute("getlastmodified", modDate);
        entity.setAttribute("modifiedBy", modBy);
        entity.setAttribute("checkedOut", kidCheckedOut);
        entity.setAttribute("checkedOutBy", kidCheckedOutBy);
        entity.setAttribute("checkedOutDate", kidCheckedOutDate);
        
        if ( log.isDebugEnabled() )
        {
            log.debug( "<<< tmpCreateEntity" );
        }

        return entity;
    }

    /**
     * Orders the 21-column String rows built by the sorted daslToXml by one column chosen by name,
     * with ascending or descending direction.
     */
    private class SortComparator implements Comparator
    {
        private Log log = LogFactory.getLog( SortComparator.class.getName() );
        private String sortAttribute;
        /**
         * 0 means ascending and 1 descending; compare negates its result when the value is 1.
         */
        private int order;

        public SortComparator(String sortAttribute, String orderString) 
        {
            if ( log.isDebugEnabled() )
            {
                log.debug( ">>> SortComparator" );
            }

            this.sortAttribute = sortAttribute;
            // Only the exact, case-sensitive string "ascending" gives ascending order. Any other
            // value, "Ascending" included, sorts descending.
            if (orderString.equals("ascending")) 
            {
                order = 0;
           } 
            else
            {
                order = 1;
            }

            if ( log.isDebugEnabled() )
            {
                log.debug( "<<< SortComparator" );
            }

        }

        public int compare(Object cc1, Object cc2) 
        {
            /*
             * Xml Child
             * 0: entity.setAttribute("id", id);
             * 1: entity.setAttribute("path", fullPath2Entity);
             * 2: entity.setAttribute("name", name);
             * 3: entity.setAttribute("description", description);
             * 4: entity.setAttribute("typeDefId", typeDefId);
             * 5: entity.setAttribute("typeDefName", typeDefName);
             * 6: kidEntity
             * 7: entity.setAttribute("hasChildContainers", hasContainerChildren);
             * 8: entity.setAttribute("hasChildDocuments", hasDocumentChildren);
             * 9: entity.setAttribute("locked", locked);
             * 10: entity.setAttribute("lockedBy", lockedBy);
             * 11: entity.setAttribute("href", href);
             * 12: entity.setAttribute("getcontentlength", contentLength);
             * 13: entity.setAttribute("getlastmodified", modDate);
             * 14: entity.setAttribute("modifiedBy", modBy);
             * 15: entity.setAttribute("isSigned", isSigned);
             * 16: entity.setAttribute("versioned", isVersioned);
             * 17: entity.setAttribute("checkedOut", checkedOutInfo);
             * 18: entity.setAttribute("checkedOutBy", checkedOutInfo);
             * 19: entity.setAttribute("checkedOutDate", checkedOutInfo);
             * 20: entity.setAttribute("signingStatus", signingStatus);
             */
        	
        	
        	int result = 0;
            String[] c1 = (String[])cc1;
            String[] c2 = (String[])cc2;

            // The path comparison is the default. Any sortAttribute not matched below, such as
            // "name", keeps this case-insensitive path order.
            result = c1[1].compareToIgnoreCase(c2[1]); //default: path
            
            if (sortAttribute.equals("displayname"))
            {
                // "displayname" sorts by the name column, not the path, ignoring case.
                result = c1[2].compareToIgnoreCase(c2[2]); //name
            } 
            else if (sortAttribute.equals("getcontentlength")) 
            {
                    // Sizes are compared as numbers, not strings. For example, 9 and 10 give -1,
                    // so 9 comes first, while a string comparison would put "10" first. Equal
                    // sizes leave result at 0.
                    long len1 = Long.parseLong(c1[12]);
                    long len2 = Long.parseLong(c2[12]);
                    if ( len1 < len2 )
                    {
                        result = -1;
                    }
                    else if ( len1 > len2 )
                    {
                        result = 1;
                    }
            } 
            else if (sortAttribute.equals("typeDefName")) 
            {
                result = c1[5].compareToIgnoreCase(c2[5]); //typeDefName:
            } 
            else if (sortAttribute.equals("modifiedDate")) 
            {
                try
                {
                    // A new formatter is created on every comparison. The pattern carries no zone,
                    // so both values are read in the default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    java.util.Date tmpDate1 = sdf.parse(c1[13]);
                    java.util.Date tmpDate2 = sdf.parse(c2[13]);
                    result = tmpDate1.compareTo(tmpDate2);
                }
                catch(ParseException e)
                {
                    if ( log.isWarnEnabled() )
                    {
                        log.warn("cannot parse date for sorting: " + c1[13] + " " + c2[13]);
                    }

                    // If either date fails to parse, both values are compared as strings ignoring
                    // case, so rows with unparsable dates still get a stable position.
                    result = c1[13].compareToIgnoreCase(c2[13]);
                }
            } 
            else if (sortAttribute.equals("modifiedBy")) 
            {
                result = c1[14].compareToIgnoreCase(c2[14]); //modifiedBy
            } 
            else if (sortAttribute.equals("signed")) 
            {
                result = c1[15].compareToIgnoreCase(c2[15]); //isSigned
            } 
            else if (sortAttribute.equals("locked")) 
            {
                // The boolean columns hold "true" or "false", and "false" sorts before "true"
                // ignoring case, so in ascending order unlocked entries come first.
                result = c1[9].compareToIgnoreCase(c2[9]); //locked
            } 
            else if (sortAttribute.equals("hasChildDocuments")) 
            {
                // As with locked, entries without child documents ("false") sort ahead of those
                // with them in ascending order.
                result = c1[8].compareToIgnoreCase(c2[8]); //hasChildDocuments
            } 
            else if (sortAttribute.equals("versioned")) 
            {
                result = c1[16].compareToIgnoreCase(c2[16]); //versioned
            } 
            else if (sortAttribute.equals("checkedOut")) 
            {
                // Checked-in entries ("false") come before checked-out ones in ascending order.
                result = c1[17].compareToIgnoreCase(c2[17]); //checkedOut
            }
            else if (sortAttribute.equals("signingStatus")) 
            {
                // The signing status column is empty when the e-signature workflow is off, so
                // every row then compares equal and Arrays.sort, which is stable, keeps the
                // repository order.
                result = c1[20].compareToIgnoreCase(c2[20]); //signingStatus
            }
            
            // Descending order flips the sign of every comparison, including the default path
            // ordering.
            if (order == 1) 
            {
                result = -result;
            }
            return result;
        } 
        public boolean equals(String[] c1) 
        {
            return true;
        } 
    }
    
}
