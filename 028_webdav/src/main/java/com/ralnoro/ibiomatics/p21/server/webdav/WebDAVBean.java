/*
 * Session bean that serves WebDAV, versioning, DASL search, database-access and permission
 * operations by handing each business call to an implementation class whose name is read from
 * WebDAVProperties. Each business method asks one of the private factory methods for a fresh
 * implementation. The factory loads that class through the thread context class loader, builds it
 * with its no-argument constructor and calls setUp with a principal name. That name comes from the
 * session context, except for the permission checks that take an explicit principal, so
 * setSessionContext must run before any business method. Loading or setup failures surface as
 * WebDAVException with key wd001, and some calls are timed on the "performance" log.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class WebDAVBean implements SessionBean {
   /**
    * Container-supplied context, stored only by setSessionContext; the factories read the caller
    * principal from it on every call, since the bean keeps no other per-caller state.
    */
   private javax.ejb.SessionContext ctx;
   private static Log log =
      LogFactory.getLog(WebDAVBean.class.getName());
   /**
    * Shared timing logger; the timed methods read the clock only when its debug level is on, so
    * starttime stays 0 and nothing is printed otherwise.
    */
   private static Log p_log =
      LogFactory.getLog("performance");
   /**
    * Resource bundle base name built from this class's package plus "WebDAVBundle"; every error
    * message thrown here is looked up in it by a key from wd001 to wd003.
    */
   private static String MESSAGE_BUNDLE =
      WebDAVBean.class.getPackage().getName() + "." +
      "WebDAVBundle";

   /**
    * Rejects a null object with wd002. The second argument is the parameter's name, passed as the
    * only message argument so the text can say which input was missing; it is not the checked
    * value.
    */
   private void checkNotNull(Object bean, String value) throws WebDAVException {
      if (bean == null) {
         String message =
            I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                     "wd002", 
                                     new String[] {value});
         if (log.isDebugEnabled()) 
            log.debug("   - throwing exception: "+message);
         throw new WebDAVException("wd002", message);
      }
   }
   
   /**
    * The null check runs first, so toString is never called on null. A null entityPath fails with
    * wd002 and "" fails with wd003, while a string of blanks passes because it is not equal to "".
    */
   private void checkNotEmpty(Object bean, String value) throws WebDAVException {
      checkNotNull(bean, value);
      if (bean.toString().equals("")) {
         String message =
            I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                     "wd003", 
                                     new String[] {value});
         if (log.isDebugEnabled()) 
            log.debug("   - throwing exception: "+message);
         throw new WebDAVException("wd003", message);
      }
   }   

   /**
    * Builds a new versioning implementation on every call, with no caching, so each versioning
    * method repeats the class lookup, instantiation and setUp.
    */
   private VersioningInterface getVersioningImpl()
   throws WebDAVException
   {
      boolean debug = log.isDebugEnabled();
      if (debug) log.debug(">>> getVersioningImpl()");
      
      VersioningInterface iVersion = null;
      
      try {
         String implementingClassName = WebDAVProperties.getVersioningImpl();
         // The context class loader resolves the configured name against the loader of the current
         // thread rather than the loader that loaded this bean.
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         // A configured class that does not implement VersioningInterface fails here with
         // ClassCastException, which the catch below turns into wd001.
         iVersion = (VersioningInterface) cl.loadClass(implementingClassName).newInstance();
         String principal = ctx.getCallerPrincipal().getName();
         // The implementation is bound to the caller's principal name before use, so every later
         // call on it runs for that user.
         iVersion.setUp(principal);
         
      } catch (Exception e) {
         // Every failure inside the try, whether an unknown class, a wrong type, instantiation or
         // setUp, becomes wd001, with the original exception's message as the only message
         // argument.
         String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                               "wd001",
                                               new Object[] {e.getMessage()});
         if (debug) log.debug("   Throwing Exception: "+msg);
         throw new WebDAVException("wd001", msg);
      }
      
      if (debug) log.debug("<<< getVersioningImpl()");
      return iVersion;
   }
   
   /**
    * Same load, instantiate and setUp sequence as getVersioningImpl, but for the DASL search
    * implementation named by WebDAVProperties.getDASLImpl().
    */
   private DaslInterface getDaslImpl()
   throws WebDAVException
   {
      boolean debug = log.isDebugEnabled();
      if (debug) log.debug(">>> getDaslImpl()");
      
      DaslInterface iDasl = null;
      
      try {
         String implementingClassName = WebDAVProperties.getDASLImpl();
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         iDasl = (DaslInterface) cl.loadClass(implementingClassName).newInstance();
         String principal = ctx.getCallerPrincipal().getName();
         iDasl.setUp(principal);
         
      } catch (Exception e) {
         String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                               "wd001",
                                               new Object[] {e.getMessage()});
         if (debug) log.debug("   Throwing Exception: "+msg);
         throw new WebDAVException("wd001", msg);
      }
      
      if (debug) log.debug("<<< getDaslImpl()");
      return iDasl;
   }
   
   /**
    * Same sequence for the core WebDAV implementation; most resource, property, checkout and
    * trashcan calls go through this factory.
    */
   private WebDAVInterface getWebDAVImpl()
   throws WebDAVException
   {
      boolean debug = log.isDebugEnabled();
      if (debug) log.debug(">>> getWebDAVImpl()");
      
      WebDAVInterface iWebdav = null;
      
      try {
         String implementingClassName = WebDAVProperties.getWebDAVImpl();
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         iWebdav = (WebDAVInterface) cl.loadClass(implementingClassName).newInstance();
         String principal = ctx.getCallerPrincipal().getName();
         iWebdav.setUp(principal);
         
      } catch (Exception e) {
         String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                               "wd001",
                                               new Object[] {e.getMessage()});
         if (debug) log.debug("   Throwing Exception: "+msg);
         throw new WebDAVException("wd001", msg);
      }
      
      if (debug) log.debug("<<< getWebDAVImpl()");
      return iWebdav;
   }
   
   /**
    * Uses the caller's principal. The name is read here, outside the try of the overload it calls,
    * so an exception from the context propagates as thrown instead of becoming wd001.
    */
   private PermissionsInterface getPermissionsImpl()
   throws WebDAVException
   {
      return getPermissionsImpl(ctx.getCallerPrincipal().getName());
   }

   /**
    * Takes the principal explicitly and never touches ctx. This lets the principal-taking
    * permission checks evaluate another user's rights on a path.
    */
   private PermissionsInterface getPermissionsImpl(String principal)
   throws WebDAVException
   {
      boolean debug = log.isDebugEnabled();
      if (debug) log.debug(">>> getPermissionsImpl()");
      
      PermissionsInterface iPermissions = null;
      
      try {
         String implementingClassName = WebDAVProperties.getPermissionsImpl();
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         iPermissions = (PermissionsInterface) cl.loadClass(implementingClassName).newInstance();        
         iPermissions.setUp(principal);
         
      } catch (Exception e) {
         String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                               "wd001",
                                               new Object[] {e.getMessage()});
         if (debug) log.debug("   Throwing Exception: "+msg);
         throw new WebDAVException("wd001", msg);
      }
      
      if (debug) log.debug("<<< getPermissionsImpl()");
      return iPermissions;
   }
   
   /**
    * Same factory pattern for database access, which also logs the configured class name at debug
    * level.
    */
   private DatabaseAccessInterface getDatabaseAccessImpl()
   throws WebDAVException {
      boolean debug = log.isDebugEnabled();
      if (debug) log.debug(">>> getDatabaseAccessImpl()");
      
      DatabaseAccessInterface iDatabase = null;
      
      try {
         String implementingClassName = WebDAVProperties.getDatabaseAccessImpl();
         if (debug) log.debug("implementing classname: "+implementingClassName);
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         iDatabase = (DatabaseAccessInterface) cl.loadClass(implementingClassName).newInstance();
         String principal = ctx.getCallerPrincipal().getName();
         iDatabase.setUp(principal);
         
      } catch (Exception e) {
         // The exception is printed through FileUtils before being reduced to a wd001 message;
         // only this factory does so.
         FileUtils.printException(e);
         String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                                               "wd001",
                                               new Object[] {e.getMessage()});
         if (debug) log.debug("   Throwing Exception: "+msg);
         throw new WebDAVException("wd001", msg);
      }
      
      if (debug) log.debug("<<< getDatabaseAccessImpl()");
      return iDatabase;
   }

   // WebDAV
   public boolean copyMethod(String source, String destination)
   throws WebDAVException
   {
      // Copies without the permission flag or default values of the four-argument overload; what
      // those defaults are is decided by the implementation.
      return getWebDAVImpl().copyMethod(source, destination);
   }

   public boolean copyMethod(String source, String destination,
                             boolean permissions, Hashtable defaultValues)
   throws WebDAVException
   {
      // permissions and defaultValues are passed through unchanged to the WebDAV implementation.
      return getWebDAVImpl()
         .copyMethod(source, destination, permissions, defaultValues);
   }

   public boolean deleteMethod(String path)
   throws WebDAVException, RecursiveServerException
   {
      // May also throw RecursiveServerException from the implementation, as moveMethod may;
      // callers must handle both.
      return getWebDAVImpl().deleteMethod(path);
   }

   public boolean exists(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().exists(path);
   }

   public boolean isLocked(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().isLocked(path);
   }

   public boolean lockMethod(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().lockMethod(path);
   }

   public boolean lockMethod(String path, String owner, short timeout)
   throws WebDAVException
   {
      // The timeout is a short, so values above 32767 cannot be expressed at this interface.
      return getWebDAVImpl().lockMethod(path, owner, timeout);
   }

   public String mkcolMethod(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().mkcolMethod(path);
   }

   public String mkcolMethod(String path, String typeDefName)
   throws WebDAVException
   {
      return getWebDAVImpl().mkcolMethod(path, typeDefName);
   }

   public boolean moveMethod(String source, String destination)
   throws WebDAVException, RecursiveServerException
   {
      return getWebDAVImpl().moveMethod(source, destination);
   }

   public boolean renameMethod(String source, String destination)
   throws WebDAVException
   {
      return getWebDAVImpl().renameMethod(source, destination);
   }
   
   public Enumeration propfindMethod(String path, int depth)
   throws WebDAVException 
   {
      // depth is passed as given; this class does no range check on it.
      return getWebDAVImpl().propfindMethod(path, depth);
   }

   public Enumeration propfindMethod(String path, int depth, String version,
                                     boolean usePermissions)
   throws WebDAVException
   {
      return getWebDAVImpl()
         .propfindMethod(path, depth, version, usePermissions);
   }

   public Set getChildren(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().getChildren(path);
   } 

   public Set getChildren(String path, boolean usePermissions)
   throws WebDAVException
   {
      return getWebDAVImpl().getChildren(path, usePermissions);
   } 

   /**
    * The only getChildren overload that returns a Vector and the only one timed. The recursive and
    * security flags go straight to the implementation.
    */
   public Vector getChildren(String path, boolean recursive, boolean security)
   throws WebDAVException
   {
      long starttime = 0;
      if (p_log.isDebugEnabled()) {
         starttime = System.currentTimeMillis();
      }

      // The delegated call is the only work measured, so the elapsed time includes creating the
      // implementation.
      Vector result = getWebDAVImpl().getChildren(path, recursive, security);

      if (p_log.isDebugEnabled()) {
         // Elapsed milliseconds, for example 1250 at start and 1310 at the end log "<<<<<
         // getChildren 60".
         p_log.debug("<<<<< getChildren "+(System.currentTimeMillis()-starttime));
      }

      return result;
   }

   public String proppatchMethod(String path, Hashtable properties)
   throws WebDAVException
   {
      return getWebDAVImpl().proppatchMethod(path, properties);
   }

   public String proppatchMethod(String path, Hashtable properties, boolean isNew)
   throws WebDAVException
   {
      return getWebDAVImpl().proppatchMethod(path, properties, isNew);
   }

   public String putMethod(String path, File file)
   throws WebDAVException
   {
      return getWebDAVImpl().putMethod(path, file);
   }

   public String putMethod(String path, File file, String typeDefName)
   throws WebDAVException
   {
      return getWebDAVImpl().putMethod(path, file, typeDefName);
   }

   public boolean isModified(String sourcePath, Hashtable properties)
   throws WebDAVException
   {
      return getWebDAVImpl().isModified(sourcePath, properties);
   }

   public boolean unlockMethod(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().unlockMethod(path);
   }
   
   // entity properties
   public String getEntityProperty(String path, String namespace, String propertyName)
   throws WebDAVException
   {
      // The only property call that lets the caller pick the namespace; the others below force the
      // default namespace.
      return getWebDAVImpl().getEntityProperty(path, namespace, propertyName);
   }

   public Hashtable getEntityProperties(List paths, String propertyName, boolean security)
   throws WebDAVException
   {
      // Looks up one property name across a list of paths, always in WebDAVProperties' default
      // namespace; security is passed through.
      return getWebDAVImpl().getEntityProperties(paths, 
                                                 WebDAVProperties.getDefaultNamespace(),
                                                 propertyName, security);
   }

   public void setEntityProperty(String entityPath, String propertyName,
                                 String propertyValue, boolean usePermissions)
   throws WebDAVException
   {
      // Writes in the default namespace; usePermissions is forwarded to the implementation.
      getWebDAVImpl().setEntityProperty(entityPath,
                                        WebDAVProperties.getDefaultNamespace(),
                                        propertyName, propertyValue,
                                        usePermissions);
   }
   
   public void setEntityProperty(String entityPath, String propertyName,
                                 String propertyValue)
   throws WebDAVException
   {
      // Same write without the usePermissions argument.
      getWebDAVImpl().setEntityProperty(entityPath,
                                        WebDAVProperties.getDefaultNamespace(),
                                        propertyName, propertyValue);
   }
   
   public void updateEntityProperty(String entityPath, String propertyName,
                                    String basedOnPropertyName, String basedOnPropertyValue)
   throws WebDAVException
   {
      // Forwards the based-on property name and value with the target property, all in the default
      // namespace; what the implementation derives from them is not decided here.
      getWebDAVImpl().updateEntityProperty(entityPath,
                                           WebDAVProperties.getDefaultNamespace(),
                                           propertyName, basedOnPropertyName,
                                           basedOnPropertyValue);
   }
   
   // Versioning
   public Document getEntityVersionsByPath(String entityPath)
   throws WebDAVException 
   {
      // Validation runs before the implementation is created, so an empty path fails with wd002 or
      // wd003 without loading any class.
      checkNotEmpty(entityPath, "entityPath");
      return getVersioningImpl().getVersionsInfo(entityPath);
   }
   
   public boolean setEntityVersioningByPath(String entityPath, boolean shouldBeVersioned)
   throws WebDAVException
   {
      checkNotEmpty(entityPath, "entityPath");
      // The returned boolean comes from the implementation unchanged.
      return getVersioningImpl().setEntityVersioning(entityPath, shouldBeVersioned);
   }
   
   public boolean getEntityVersioningByPath(String entityPath)
   throws WebDAVException
   {
      checkNotEmpty(entityPath, "entityPath");
      return getVersioningImpl().getEntityVersioning(entityPath);
   }

   public boolean getEntityVersionToFile(String entityPath, String versionNum, String fileToCreate)
   throws WebDAVException
   {
      checkNotEmpty(entityPath, "entityPath");
      // Only entityPath is validated; versionNum and fileToCreate go through unchecked.
      return getVersioningImpl().getEntityVersionToFile(entityPath, versionNum, fileToCreate);
   }

   public int getLatestVersionNumber(String entityPath)
   throws WebDAVException
   {
      checkNotEmpty(entityPath, "entityPath");
      // Returns the implementation's number as an int with no mapping or default here.
      return getVersioningImpl().getLatestVersionNumber(entityPath);
   }

   public boolean setDefaultVersioning(String entityPath, boolean newValue, boolean recurse)
   throws WebDAVException
   {
      // Unlike the entity versioning methods above, the default-versioning pair does not validate
      // entityPath, so null or empty reaches the implementation.
      return getVersioningImpl().setDefaultVersioning(entityPath, newValue, recurse);
   }

   public boolean getDefaultVersioning(String entityPath)
   throws WebDAVException
   {
      return getVersioningImpl().getDefaultVersioning(entityPath);
   }

   // DASL
   public Document doSearch(String queryString) 
   throws WebDAVException
   {
      // The three doSearch overloads each create a DASL implementation and pass the query string
      // along; paging and sorting arguments are not checked here.
      return getDaslImpl().doSearch(queryString);
   }

   public Document doSearch(String queryString, int pageNumber, int pageSize) 
   throws WebDAVException
   {
      return getDaslImpl().doSearch(queryString, pageNumber, pageSize);
   }

   public Document doSearch(String queryString, int pageNumber, int pageSize,
                            String sortAttribute, String sortOrder) 
   throws WebDAVException
   {
      return getDaslImpl().doSearch(queryString, pageNumber, pageSize,
                                    sortAttribute, sortOrder);
   }

   
   /**
    * Turns a parameter table into a query string with DaslUtil, then runs it for identifiers only;
    * the whole sequence is timed when the performance log is on.
    */
   public Vector searchIds(Hashtable searchParms)
   throws WebDAVException
   {
      long starttime = 0;
      if (p_log.isDebugEnabled()) {
	 starttime = System.currentTimeMillis();
      }

      // Query building happens before the implementation is created, so a failure there is not
      // wrapped in wd001 by the factory.
      String queryString = DaslUtil.createQueryString(searchParms);
      Vector result = getDaslImpl().searchIds(queryString);

      if (p_log.isDebugEnabled()) {
	 p_log.debug("<<<<< searchIds "+(System.currentTimeMillis()-starttime));
      }

      return result;
   }

   
   public Vector searchIdsAndPaths(Hashtable searchParms)
   throws WebDAVException
   { 
      String queryString = DaslUtil.createQueryString(searchParms);
      // Same query building as searchIds, but returns identifiers with paths and is not timed.
      return getDaslImpl().searchIdsAndPaths(queryString);
   }

 
   public Vector searchPaths(Hashtable searchParms)
   throws WebDAVException
   { 
         
      long starttime = 0;
      if (p_log.isDebugEnabled()) {
	 starttime = System.currentTimeMillis();
      }

      String queryString = DaslUtil.createQueryString(searchParms);
      // Returns only paths; the timing covers both query building and the search.
      Vector result = getDaslImpl().searchPaths(queryString);

      if (p_log.isDebugEnabled()) {
	 p_log.debug("<<<<< searchPaths "+(System.currentTimeMillis()-starttime));
      }

      return result;
   }

   //DatabaseAccess

   public int getConcreteObjectCount(String standardid)
   throws WebDAVException
   {
      // Counting goes through the database-access implementation, not the DASL one; the timer
      // wraps the factory and the query together.
      long starttime = 0;
      if (p_log.isDebugEnabled()) {
	 starttime = System.currentTimeMillis();
      }

      int result = getDatabaseAccessImpl().getConcreteObjectCount(standardid);

      if (p_log.isDebugEnabled()) {
	 p_log.debug("<<<<< getConcreteObjectCount "+(System.currentTimeMillis()-starttime));
      }

      return result;
   }

   public Vector findPathsAndTypes(Vector entityIds, String startPath)
   throws WebDAVException
   {
      long starttime = 0;
      if (p_log.isDebugEnabled()) {
	 starttime = System.currentTimeMillis();
      }

      // Maps the given entity identifiers to paths and types, scoped by startPath, through the
      // database-access implementation.
      Vector result = getDatabaseAccessImpl().findPathsAndTypes(entityIds, startPath);

      if (p_log.isDebugEnabled()) {
	 p_log.debug("<<<<< findPathsAndTypes "+(System.currentTimeMillis()-starttime));
      }

      return result;
   }

   // Permissions implementation
   public Acl getAcl(String path)
   throws WebDAVException
   {
      // Permission methods without a principal argument act for the caller from the session
      // context.
      return getPermissionsImpl().getAcl(path);
   }
   
   public Acl getAcl(String path, boolean usePermissions)
   throws WebDAVException
   {
      return getPermissionsImpl().getAcl(path, usePermissions);
   }
   
   public void copyAcl(String sourcePath, String targetPath)
   throws WebDAVException
   {
      // Copies the ACL from source to target; this class adds no check that the paths exist.
      getPermissionsImpl().copyAcl(sourcePath, targetPath);
   }
   
   public void setAcl(String path, Acl acl)
   throws WebDAVException
   {
      getPermissionsImpl().setAcl(path, acl);
   }
   
   public boolean aceExists(String path, String principal)
   throws WebDAVException
   {
      return getPermissionsImpl().aceExists(path, principal);
   }

   public Ace getAce(String path, String principal)
   throws WebDAVException
   {
      return getPermissionsImpl().getAce(path, principal);
   }
   
   public void setAce(String path, Ace ace)
   throws WebDAVException
   {
      getPermissionsImpl().setAce(path, ace);
   }

   public void setDirectoryAce(String path, DirectoryAce dace, boolean recursive)
   throws WebDAVException
   {
      // The recursive flag is forwarded to the permissions implementation; this class does not
      // walk children.
      getPermissionsImpl().setDirectoryAce(path, dace, recursive);
   }

   public void removeAce(String path, String principal)
   throws WebDAVException
   {
      getPermissionsImpl().removeAce(path, principal);
   }

   public void removeDirectoryAce(String path, String principal, boolean recursive)
   throws WebDAVException
   {
      getPermissionsImpl().removeDirectoryAce(path, principal, recursive);
   }

   public String[] propagateAcl(String path)
   throws WebDAVException
   {
     // Returns the array produced by the implementation unchanged.
     return getPermissionsImpl().propagateAcl(path);
   }

   public boolean isReadable(String path)
   throws WebDAVException
   {
      return getPermissionsImpl().isReadable(path);
   }

   public boolean isReadable(String path, String principal)
   throws WebDAVException
   {
      // Checks the given principal's read right, not the caller's, because the permissions
      // implementation is set up with that name.
      return getPermissionsImpl(principal).isReadable(path);
   }
   
   public boolean isWriteable(String path)
   throws WebDAVException
   {
      return getPermissionsImpl().isWriteable(path);
   }

  
   public boolean isWriteable(String path, String principal)
   throws WebDAVException
   {
      // Same as above for write rights of an explicit principal.
      return getPermissionsImpl(principal).isWriteable(path);
   }
   
   public boolean isDeleteable(String path)
   throws WebDAVException
   {
      return getPermissionsImpl().isDeleteable(path);
   }

   public boolean isDeleteable(String path, String principal)
   throws WebDAVException
   {
      // Same as above for delete rights of an explicit principal.
      return getPermissionsImpl(principal).isDeleteable(path);
   }
   
   public boolean isManageable(String path)
   throws WebDAVException
   {
      return getPermissionsImpl().isManageable(path);
   }

   public boolean isManageable(String path, String principal)
   throws WebDAVException
   {
      // Same as above for manage rights of an explicit principal.
      return getPermissionsImpl(principal).isManageable(path);
   }
   
   public void setReadable(String path, boolean readable) 
   throws WebDAVException
   {
      // Changes the read flag through an implementation set up for the caller.
      getPermissionsImpl().setReadable(path, readable);
   }
   
   public void setWriteable(String path, boolean writeable)
   throws WebDAVException
   {
      getPermissionsImpl().setWriteable(path, writeable);
   }
   
   public void setDeleteable(String path, boolean deleteable)
   throws WebDAVException
   {
      getPermissionsImpl().setDeleteable(path, deleteable);
   }
   
   public void setManageable(String path, boolean manageable)
   throws WebDAVException
   {
      getPermissionsImpl().setManageable(path, manageable);
   }
   
   public void checkout(String path)
   throws WebDAVException
   {
      // Checkout and checkin go through the WebDAV implementation, not the versioning one.
      getWebDAVImpl().checkout(path);
   }

   public void checkin(String path)
   throws WebDAVException
   {
      getWebDAVImpl().checkin(path);
   }
   
   public void checkin(String path, boolean keepCheckedOut)
   throws WebDAVException
   {
      // keepCheckedOut is forwarded as given, so the effect of checkin with it set depends on the
      // WebDAV implementation.
      getWebDAVImpl().checkin(path, keepCheckedOut);
   }
   
   public void undoCheckout(String path)
   throws WebDAVException
   {
      getWebDAVImpl().undoCheckout(path);
   }

   public boolean isCheckedOut(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().isCheckedOut(path);
   }
   
   public String getCheckedOutBy(String path)
   throws WebDAVException
   {
      return getWebDAVImpl().getCheckedOutBy(path);
   }
   
   public void changeTrashcan(String entityPath, String trashcanPath, int depth)
   throws WebDAVException
   {
      // depth is forwarded to the implementation as given.
      getWebDAVImpl().changeTrashcan(entityPath, trashcanPath, depth);
   }

   public String getTrashcanPath(String entityPath)
   throws WebDAVException
   {
      return getWebDAVImpl().getTrashcanPath(entityPath);
   }
   
   public void setOwner(String entityPath, String newOwner,
                        int depth, boolean usePermissions)
   throws WebDAVException
   {
      // Ownership changes go through the permissions implementation with the caller's principal;
      // depth and usePermissions are forwarded.
      getPermissionsImpl().setOwner(entityPath, newOwner, depth, usePermissions);
   }

   public String getOwner(String entityPath, boolean usePermissions)
   throws WebDAVException
   {
      return getPermissionsImpl().getOwner(entityPath, usePermissions);
   }

   /**
    * Lifecycle hooks do nothing, since the bean holds no resources besides ctx; each
    * implementation lives only for one method call.
    */
   public void ejbActivate() {}
   public void ejbPassivate() {}
   public void setSessionContext(SessionContext context) {
      // Must run before any business method, because each factory reads the caller principal from
      // this context.
      ctx = context;
   }
   public void ejbCreate() {}
   public void ejbRemove() {}
   
   
   public void setPermission(String path, String permission, boolean allow, boolean checkPermission) 
   throws WebDAVException
   {
      // The checkPermission flag is forwarded as given; whether the caller's own rights are
      // checked first is up to the implementation.
      PermissionsInterface permissions = getPermissionsImpl();
      permissions.setPermission(path, permission, allow, checkPermission);
   }
   
}
