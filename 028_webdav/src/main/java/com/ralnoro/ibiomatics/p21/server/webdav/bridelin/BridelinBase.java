package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOException;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOFactory;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.ContextFactory;
import com.bridelin.security.api.Principal;
import com.bridelin.security.api.PrincipalManager;
import com.bridelin.security.api.UserBase;
import com.bridelin.storageServer.admin.api.AdminUtil;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.FileSystemFile;
import com.bridelin.storageServer.api.LockEntry;
import com.bridelin.storageServer.properties.api.BooleanPropertyInfo;
import com.bridelin.storageServer.properties.api.Property;
import com.bridelin.storageServer.properties.api.PropertyDefinition;
import com.bridelin.storageServer.properties.api.PropertyDefinitionManager;
import com.bridelin.storageServer.properties.api.PropertyInfos;
import com.bridelin.storageServer.properties.api.StringProperty;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class acts as the basis for the
 * other Bridelin classes.
 * 
 */
public abstract class BridelinBase
{
    /**
     * Logger.
     */
    private static Log log = LogFactory.getLog (BridelinBase.class.getName ());
    
    /**
     * Constant for container type name when a type cannot be used.
     */
    protected static final String UNKNOWN_CONTAINER_TYPE = "unknowncontainer";
    
    /**
     * Constant for file type name when a type cannot be used.
     */
    protected static final String UNKNOWN_FILE_TYPE = "unknownfile";

    /**
     * Placeholder value of a property whose value is stored externally.
     */
    public static final String STORING_EXTERNALLY = "Size exceeded - stored externally";
    
    /**
     * Value used when an externally stored property cannot be retrieved.
     */
    public static final String ERROR_RETRIEVING_EXTERNALLY = "Size exceeded - error retrieving externally";
    
    /**
     * Cache for property definitions.
     */
    private static Map propertyDefinitionCache = 
        new Hashtable ();
    
    /**
     * The bundle for internationalized messages.
     */
    protected static final String MESSAGE_BUNDLE =
        WebDAVInterface.class.getPackage ().getName () + ".WebDAVBundle";
    
    /**
     * Principal.
     */
    protected Principal principal = null;
    
    /**
     * Virtual server.
     */
    private static VirtualServer virtualServer = null;

    /**
     * Gets the id of the file system entry.
     * 
     * @param entry File system entry.
     * @return The id of the file system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getId (FileSystemEntry entry)
        throws BridelinException
    {
        return getPropertyValue (entry, "id");
    }
    
    /**
     * Gets the type definition name of the file system entry.
     * 
     * @param entry File system entry.
     * @return The type definition name of the file system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getTypeDefName (FileSystemEntry entry)
        throws BridelinException
    {
        String type = getPropertyValue (entry, "typeDefName");
        type = validateTypeDefName (entry, type);
        return type;
    }
    
    /**
     * No value = type name
     * If type is not registered, this will test to see if it is a container and use the
     * generic unknown container or file.
     * @param entry File system entry.
     * @param type Type name to validate.
     * @return The validated type name.
     */
    protected String validateTypeDefName (FileSystemEntry entry, String type)
    {
        // A null or empty type is returned unchanged so callers can apply their own default. Only
        // a non-empty, unregistered name is replaced by the unknown container or file type.
        if (type != null && !type.equals (""))
        {
            if (!getTypeNames ().contains (type))
            {
                if (isContainer (entry))
                {
                    type = UNKNOWN_CONTAINER_TYPE;
                }
                else
                {
                    type = UNKNOWN_FILE_TYPE;
                }
            }
        }
        return type;
    }
    
    /**
     * Gets the type definition id.
     * 
     * @param entry File system entry.
     * @return The type definition id.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getTypeDefId (FileSystemEntry entry)
        throws BridelinException
    {
        return getPropertyValue (entry, "typeDefId");
    }
    
    /**
     * Initializes the Bridelin Context.
     * 
     * @return  Bridelin Contex
     * @throws WebDAVException If a general error occurs creating the context.
     */
    protected Context getContext ()
        throws WebDAVException
    {
        try
        {
            log.debug ("Creating Bridelin context");
            Properties props = new Properties ();
            return ContextFactory.create ((UserBase)this.principal, props);
        }
        catch (BridelinException e)
        {
            if (log.isDebugEnabled ())
            {
                log.debug ("   Throwing Exception: " + e);
            }
            // The Bridelin message is passed into the localized wd004 text so the cause is kept.
            String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd004", new Object[] { "Bridelin", e.getMessage ()});
            throw new WebDAVException ("wd004", msg);
        }            
    }
    
    /**
     * Gets the administrative context.  Used to 
     * create property definitions.
     * 
     * @return The administrative context.
     * @throws BridelinException If an error occurs getting the administrative
     * context.
     */
    protected Context getAdminContext ()
        throws BridelinException
    {
        log.debug ("Creating Bridelin admin context");
        return AdminUtil.getContextForAdmin ("ADD_ADMIN");
    }
    
    /**
     * Release the context.  Used for encapsulation
     * of the Bridelin API.
     * 
     * @param context Bridelin context.
     */  
    protected void releaseContext (Context context)
    {
        try
        {
            if (context != null)
            {
                // Releasing rolls the context back, so anything not committed before this call is
                // discarded.
                context.rollbackContext ();
            }
        }
        catch (BridelinException e)
        {
            log.error ("Bridelin failed to rollback", e);
        }
        
        context = null;
    }
    
    /**
     * Gets the principal.
     * 
     * @return The principal.
     */
    protected Principal getPrincipal ()
    {
        return this.principal;
    }
    
    /**
     * Gets the short version of the principal
     * id.  It removes suffixes like @public, Owner@public,
     * etc.
     * 
     * @param principalID The full principal id.
     * @return The short principal id.
     */
    protected String getShortPrincipalID (String principalID)
    {
        boolean debug = log.isDebugEnabled ();
        if (debug)
        {
            log.debug ("Modifying - '" + principalID + "'");
        }
        
        // The well-known public principals are mapped to display labels before any suffix
        // stripping.
        if (principalID.equals ("OWNER@PUBLIC"))
        {
            return "Owner";
        }
        else if (principalID.equals ("ALL_PRINCIPALS@PUBLIC"))
        {
            return "Public";
        }
        else if (principalID.equals ("NO_USER@PUBLIC"))
        {
            return "No User";
        }
        else if (principalID.equals ("AUTHENTICATED@PUBLIC"))
        {
            return "Users with Accounts";
        }
        else if (principalID.equals (PrincipalManager.UNAUTHENTICATED_PRINCIPAL_ID))
        {
            return "Unauthenticated Users";
        }
        
        // take only the part up to... 
        // 1) ':XY_GLOBAL_GROUP@'
        // 2) '@'
        
        int index = principalID.indexOf (":XY_GLOBAL_GROUP@");
        if (debug)
        {
            log.debug ("Searching for ':XY_GLOBAL_GROUP@' - index = " + index);
        }
        if (index > -1)
        {
            return principalID.substring (0, index);
        }
        
        index = principalID.indexOf ("@");
        if (debug)
        {
            log.debug ("Searching for '@' - index = " + index);
        }        
        if (index > -1)
        {   
            return principalID.substring (0, index);
        }
        
        return principalID;
    }
    
    /**
     * Gets the short principal id.
     * 
     * @return Short prinicpal id.
     * @throws BridelinException If an error occurs getting the principal id.
     */
    protected String getShortPrincipalID ()
        throws BridelinException
    {
        // Returns null until setUp has found a principal.
        if (this.principal == null)
        {
            return null;
        }
        return getShortPrincipalID (this.principal.getPrincipalID ());
    }
    
    /**
     * Verifies that the file system entry has
     * proper values for its id and typedef.
     * 
     * @param entry File system entry.
     * @return The id.
     * @throws BridelinException If the entry is invalid.
     */
    protected String verifyIdAndTypedef (FileSystemEntry entry)
        throws BridelinException
    {
        // addProperty returns an existing property untouched, so an entry keeps its first id. The
        // random GUID is used only when none exists, and the returned value is the one actually
        // stored.
        Property property = addProperty (entry, "id", new RandomGUID ().toString ());
        
        // type def name
        //   a) specified by user
        //   b) specified by user is a type we don't recognize (use unknown types)
        //   c) not specified (use the default container or file type)
        String type = getTypeDefName (entry);
        // A missing type is filled in with the default for containers or files, but only when the
        // entry is writeable; otherwise it stays empty.
        if (type == null || "".equals (type))
        {
            String temp = isContainer (entry) ? getDefaultContainerTypeDefName () : getDefaultFileTypeDefName ();
            Context ctx = entry.getContext ();
            if (ctx.isEntryWriteable (entry))
            {
                addProperty (entry, "typeDefName", temp);
            }
        }
        
        return property.getValue ();
    }
    
    /**
     * Sets the id of the file system entry.
     * 
     * @param entry File system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setId (FileSystemEntry entry)
        throws BridelinException
    {
        setProperty (entry, "id", new RandomGUID ().toString ());
    }

    /**
     * Sets whether the file system entry has been signed or not.
     * 
     * @param entry File system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setIsSigned (FileSystemEntry entry)
        throws BridelinException
    {
        setIsSigned (entry, "0");
    }
    
    /**
     * Sets whether the file system entry has been signed or not.
     * 
     * @param entry File system entry.
     * @param value Value to set.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setIsSigned (FileSystemEntry entry, String value)
        throws BridelinException
    {
        setProperty (entry, "isSigned", value);
    }    
    
    /**
     * Sets the signing status of the file system entry.
     * 
     * @param entry File system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setSigningStatus (FileSystemEntry entry)
        throws BridelinException
    {
        setSigningStatus (entry, "notRequired");
    }
    
    /**
     * Sets the signing status of the file system entry.
     * 
     * @param entry File system entry.
     * @param value Value to set.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setSigningStatus (FileSystemEntry entry, String value)
        throws BridelinException
    {
        setProperty (entry, "signingStatus", value);
    }
    
    protected void setMustSign (FileSystemEntry entry)
        throws BridelinException
    {
        setMustSign (entry, "");
    }
    
    protected void setMustSign (FileSystemEntry entry, String value)
        throws BridelinException
    {
        setProperty (entry, "mustSign", value);
    }
    
    protected void setHaveSigned (FileSystemEntry entry)
        throws BridelinException
    {
        setHaveSigned (entry, "");
    }
    
    protected void setHaveSigned (FileSystemEntry entry, String value)
        throws BridelinException
    {
        setProperty (entry, "haveSigned", value);
    }    
    
    /**
     * Adds the specified property to the file system entry.
     * 
     * @param entry File system entry.
     * @param name Name of the property.
     * @param value Value of the property.
     * @throws BridelinException If the entry is invalid.
     */
    protected Property addProperty (FileSystemEntry entry, String name, String value)
        throws BridelinException
    {
        return addProperty (entry, WebDAVProperties.getDefaultNamespace (), name, value);
    }
    
    /**
     * Adds the specified property to the file system entry.
     * 
     * @param entry File system entry.
     * @param name Name of the property.
     * @param value Value of the property.
     * @param checkPermissions Whether to check permissions or not.
     * @throws BridelinException If the entry is invalid.
     */
    protected Property addProperty (FileSystemEntry entry, String name, String value, boolean checkPermissions)
        throws BridelinException
    {
        return addProperty (entry, WebDAVProperties.getDefaultNamespace (), name, value, checkPermissions);
    }
    
    /**
     * Adds the specified property to the file system entry.
     * 
     * @param entry File system entry.
     * @param namespace Namespace of the property.
     * @param name Name of the property.
     * @param value Value of the property.
     * @throws BridelinException If the entry is invalid.
     */
    protected Property addProperty (FileSystemEntry entry, String namespace, String name, String value)
        throws BridelinException
    {
        return addProperty (entry, namespace, name, value, false);
    }

    protected Property addProperty (FileSystemEntry entry, String namespace, String name, String value, boolean checkPermissions)
            throws BridelinException
    {
        // An existing property is returned as found, even if its value differs from the one given.
        // Use setProperty to change a value.
        Property property = getProperty (entry, namespace, name, checkPermissions);
        if (property != null)
        {
            return property;
        }
        
        log.debug (entry.getName () + " -> creating " + name + " = " + value);
        
        return entry.addProperty (getPropertyDefinition (namespace, name, entry.getContext ()), value, checkPermissions);
    }

    /**
     * Gets the specified property from the file system entry.
     * 
     * @param entry File system entry.
     * @param name Property name.
     * @return The named property.
     * @throws BridelinException If the entry is invalid.
     */
    protected Property getProperty (FileSystemEntry entry, String name)
        throws BridelinException
    {
        return getProperty (entry, WebDAVProperties.getDefaultNamespace (), name);
    }
    
    
    /**
     * Gets the specified property from the file system entry.
     * 
     * @param entry File system entry.
     * @param namespace Property namespace.
     * @param name Property name.
     * @return The named property.
     * @throws BridelinException If the entry is invalid.
     */
    protected Property getProperty (FileSystemEntry entry, String namespace, String name)
        throws BridelinException
    {
        return getProperty (entry, namespace, name, false);
    }
    
    /**
     * Gets the specified property from the file system entry.
     * 
     * @param entry File system entry.
     * @param namespace Property namespace.
     * @param name Property name.
     * @return The named property.
     * @throws BridelinException If the entry is invalid.
     */
    protected Property getProperty (FileSystemEntry entry, String namespace, String name, boolean checkPermissions)
        throws BridelinException
    {
        // Null or empty arguments give null rather than an exception.
        if (entry == null || namespace == null || namespace.equals ("") || name == null || name.equals (""))
        {
            return null;
        }
        
        Property property = entry.getProperty (getPropertyDefinition (namespace, name, entry.getContext ()), checkPermissions);
        
        return property;
    }
    
    /**
     * Gets the specified property from the file system entry.
     * 
     * @param entry File system entry.
     * @param name Property name.
     * @return The property value.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getPropertyValue (FileSystemEntry entry, String name)
        throws BridelinException
    {
        return getPropertyValue (entry, name, "");
    }
    
    
    /**
     * Gets the specified property from the file system entry.
     * 
     * @param entry File system entry.
     * @param name Property name.
     * @param defaultValue Default value.
     * @return The property value.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getPropertyValue (FileSystemEntry entry, String name, String defaultValue)
        throws BridelinException
    {
        return getPropertyValue (entry, WebDAVProperties.getDefaultNamespace (), name, defaultValue);
    }

    
    /**
     * Gets the specified property from the file system entry.
     * 
     * @param entry File system entry.
     * @param namespace Property namespace.
     * @param name Property name.
     * @param defaultValue Default value.
     * @return The property value.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getPropertyValue (FileSystemEntry entry, String namespace, String name, String defaultValue)
        throws BridelinException
    {
        if (entry == null || namespace == null || namespace.equals ("") || name == null || name.equals (""))
        {
            return defaultValue;
        }
        
        Property property = entry.getProperty (getPropertyDefinition (namespace, name, entry.getContext ()), false);
        
        if (property == null)
        {
            return defaultValue;
        }
        
        // An empty stored value counts as missing and yields the default.
        return (property == null || property.getValue () == null || property.getValue ().equals (""))
            ? defaultValue : property.getValue ();
    }
    

    /**
     * Gets a property definition, creating it if it does not exist.
     * 
     * @param namespace Namespace of the property.
     * @param name Name of the property.
     * @param context Bridelin context.
     * @return The property definition.
     * @throws BridelinException If an error occurs getting the definition.
     */
    protected PropertyDefinition getPropertyDefinition (String namespace, String name, Context context)
        throws BridelinException
    {
        PropertyDefinition definition;
        String key = namespace + "|" + name;
        
        // Definitions are cached per "namespace|name" in a static table shared by all instances,
        // so each pair is looked up or created once per JVM. A null result is never cached, so a
        // failed lookup is retried on the next call.
        if (propertyDefinitionCache.containsKey (namespace + "|" + name))
        {
            definition = (PropertyDefinition)propertyDefinitionCache.get (key);
        }
        else
        {
            definition = PropertyDefinitionManager.findPropertyDefinition (namespace, name, context);
            
            if (definition == null)
            {
                // A missing definition is created under the admin context, since the caller's
                // context need not be allowed to create definitions.
                Context adminContext = getAdminContext ();
                int dataType = 1;
                boolean isVersioned = true;
                boolean isReadable = true;
                boolean isWriteable = true;
                boolean isCaseSensitive = true;
                createPropertyDefinition (namespace, name, dataType, isVersioned,
                        isReadable, isWriteable, isCaseSensitive, adminContext);
                // The commit must come before the second lookup. Without it, the new definition
                // would not be visible through the caller's context and the lookup could return
                // null.
                adminContext.commitContext ();

                definition = PropertyDefinitionManager.findPropertyDefinition (namespace, name, context);
                
            }
            
            if (definition != null)
            {
                propertyDefinitionCache.put (key, definition);
            }
        }
        
        return definition;
    }
    
    /**
     * Gets a property definition.
     * 
     * @param name Name of the property.
     * @param context Bridelin context.
     * @return The property definition.
     * @throws BridelinException If an error occurs getting the definition.
     */
    protected PropertyDefinition getPropertyDefinition (String name, Context context)
        throws BridelinException
    {
        return getPropertyDefinition (WebDAVProperties.getDefaultNamespace (), name, context);
    }
    
    /**
     * Creates the definition for the property.
     * 
     * @param namespace Property namespace.
     * @param name Property name.
     * @param datatype Property data type.
     * @param isVersioned If the property is versioned or not.
     * @param isReadable If the property is readable.
     * @param isWriteable If the property is writeable.
     * @param isCaseSensitive If the property is case sensitive.
     * @param context The Bridelin context.
     * @return The property definition.
     * @throws BridelinException If the definition cannot be created.
     */
    protected PropertyDefinition createPropertyDefinition (String namespace, String name, 
            int datatype, boolean isVersioned,
            boolean isReadable, boolean isWriteable, 
            boolean isCaseSensitive, Context context)
        throws BridelinException
    {
        PropertyDefinition pd = PropertyDefinitionManager.createPropertyDefinition 
            (namespace, name, datatype, isVersioned, isReadable, isWriteable, 
                    isCaseSensitive, context);
            
        return pd;
    }

    /**
     * Sets the property.
     * 
     * @param entry File system entry.
     * @param name Property name.
     * @param value Property value.
     * @throws BridelinException If an error occurs creating the property.
     */
    protected void setProperty (FileSystemEntry entry, String name, String value)
        throws BridelinException
    {
        setProperty (entry, WebDAVProperties.getDefaultNamespace (), name, value);
    }
    
    /**
     * Sets the property.
     * 
     * @param entry File system entry.
     * @param name Property name.
     * @param value Property value.
     * @param checkPermissions Whether to check permissions or not.
     * @throws BridelinException If an error occurs creating the property.
     */
    protected void setProperty (FileSystemEntry entry, String name, String value, boolean checkPermissions)
        throws BridelinException
    {
        setProperty (entry, WebDAVProperties.getDefaultNamespace (), name, value, checkPermissions);
    }
    
    /**
     * Sets the property.
     * 
     * @param entry File system entry.
     * @param namespace Namespace of the property.
     * @param name Property name.
     * @param value Property value.
     * @throws BridelinException If an error occurs creating the property.
     */
    protected void setProperty (FileSystemEntry entry, String namespace, String name, String value)
        throws BridelinException
    {
        setProperty (entry, namespace, name, value, false);
    }

    /**
     * Sets the property.
     * 
     * @param entry File system entry.
     * @param namespace Namespace of the property.
     * @param name Property name.
     * @param value Property value.
     * @param checkPermissions Indicates whether to check the permissions or not.
     * @throws BridelinException If an error occurs creating the property.
     */
    protected void setProperty (FileSystemEntry entry, String namespace, String name, String value, boolean checkPermissions)
            throws BridelinException
    {
        // if the property exists, set it's value, else add property
        Property property = getProperty (entry, namespace, name);
        // A missing property is created with the given value through the four-argument
        // addProperty.
        if (property == null)
        {
            addProperty (entry, namespace, name, value);
        }
        else if (!property.getValue ().equals (value))
        {
            log.debug (entry.getName () + " -> setting " + name + " = " + value);
            
            property.setPropertyValue (value, checkPermissions);
        }
    }
    
    /**
     * Gets the default virtual server.
     * 
     * @return The default virtual server.
     */
    protected VirtualServer getServer ()
    {
        // The default virtual server is fetched once and shared by all instances through a static
        // field.
        if (virtualServer == null)
        {
            virtualServer = VirtualServer.getDefaultVirtualServer ();
        }
    
        return virtualServer;
    }

    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param context - context
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, Context context) throws BridelinException
    {
        return getFileSystemEntry (path, null, context, false);
    }
    
    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param context - context
     * @param writeLock - lock entry
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, Context context, boolean writeLock) throws BridelinException
    {
        return getFileSystemEntry (path,  null, context, writeLock, true);
    }    
    
    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param context - context
     * @param writeLock - lock entry
     * @param checkPermissions - checkPermissions
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, Context context, boolean writeLock, boolean checkPermissions) throws BridelinException
    {
        return getFileSystemEntry (path, null, context, writeLock, checkPermissions);
    }    
    
    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param version 
     * @param context - context
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, String version, Context context) throws BridelinException
    {
        return getFileSystemEntry (path, version, context, false);
    }      

    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param version
     * @param context - context
     * @param writeLock - lock entry
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, String version, Context context, boolean writeLock) throws BridelinException
    {
        return getFileSystemEntry (path, version, context, writeLock, true);
    }
    
    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param version Version of the file.
     * @param context - context
     * @param writeLock - lock entry
     * @param checkPermissions - whether to check permissions or not
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, String version, Context context, boolean writeLock, boolean checkPermissions) throws BridelinException
    {
        return getFileSystemEntry (path, version, context, writeLock, checkPermissions, true);
    }
    
    /**
     * Gets the file system entry.
     * @param path - entry path/id
     * @param version Version of the file.
     * @param context - context
     * @param writeLock - lock entry
     * @param checkPermissions If permissions should be checked.
     * @param useWorkingVersion If the working version should be used.
     * @return FileSystemEntry entry
     * @throws BridelinException
     */
    protected FileSystemEntry getFileSystemEntry (String path, String version,
        Context context, boolean writeLock, boolean checkPermissions, boolean useWorkingVersion) 
        throws BridelinException
    {
        boolean debug = log.isDebugEnabled ();
        
        if (debug)
        {
            log.debug ("Getting file system entry -> " + path + "[" + context + "] " + writeLock + " " + checkPermissions);
        }

        FileSystemEntry entry = null;
        // With permission checks the entry is fetched through getEntry; without them, through
        // findEntry. Either may return null, which is passed back unchanged.
        if (checkPermissions)
        {
            entry = FileSystem.getEntry (getServer (), path, writeLock, context);
        }
        else
        {
            entry = FileSystem.findEntry (getServer (), path, writeLock, context);
        }
        if (entry instanceof FileSystemFile && null != entry)
        {
            // write locked allows us to call setFileVersionTargetToWorking ()
            
            FileSystemFile file = (FileSystemFile)entry;
            // A non-numeric version makes Integer.valueOf throw NumberFormatException. An explicit
            // version always wins over the working-version logic.
            if (null != version)
            {
                file.setFileVersionTarget (Integer.valueOf (version));
            }
            else if (file.isCheckedOutWorking () && useWorkingVersion)
            {
                // The current target version is remembered before switching to the working copy,
                // so it can be restored below.
                int currVersion = file.getFileVersion ();
                file.setFileVersionTargetToWorking ();
                
                // unless the owner is looking at their document,
                // make them work with the latest published version
                if (!getPrincipal ().getPrincipalID ().equals (file.getFileVersionCreatedBy ()))
                {
                    file.setFileVersionTarget (currVersion);
                }
            }
        }
        
        return entry;
    }
    
    /**
     * Gets the properties of a file system entry as a Hashtable. 
     * 
     * @param entry The file system entry.
     * @return The properties as a Hashtable.
     * @throws BridelinException If an error occurs getting the properties.
     */
    protected Map getProperties (FileSystemEntry entry)
        throws BridelinException
    {
        log.debug (">>> getProperties()");
        Hashtable results = new Hashtable ();
        Hashtable propHt = null;
        
        Property  [] propArray = new Property [0];
        
        // results hold namespace, name and value
        // keyed on namespace.name 
        Property prop = null;
        String propNamespace = null;
        String propName = null;
        String propValue = null;
        
        try
        {
            // If the stored properties cannot be listed, the method carries on with none, so the
            // computed DAV and custom values are still returned.
            propArray = entry.getProperties (true);
        }
        catch (BridelinException xe)
        {
            propArray = new Property [0];
        }
        
        // retrieve externally stored properties
        String id = getId (entry);
        
        for (int i=0; i<propArray.length; i++)
        {
            prop = propArray [i];
            propNamespace = prop.getNamespaceName ();
            propName = prop.getName ();
            try
            {
                // A property whose value access throws NullPointerException is reported with an
                // empty value.
                propValue = prop.getValue ();
            }
            catch (NullPointerException npe)
            {
                propValue = "";
            }
           
            // check if this is an externally stored property
            propValue = getExternalProperty (id, propNamespace, propName, propValue);
            if (propValue == null)
            {
                propValue = "";
            }
                
            propHt = new Hashtable ();
            propHt.put ("namespace", propNamespace);
            propHt.put ("name", propName);
            propHt.put ("value", propValue);
            
            // Keys are namespace and name joined with no separator. The computed values added
            // below use the same keys and so replace any stored property of the same name.
            results.put (propNamespace + propName, propHt);
        }
        
        String dav = WebDAVProperties.getDAVNamespacePrefix ();
        addPropertyToHash (results, dav, "owner", getOwner (entry));
        addPropertyToHash (results, dav, "displayname", getDisplayName (entry));
        addPropertyToHash (results, dav, "creationdate", getCreationDateXML (entry));
        addPropertyToHash (results, dav, "getlastmodified", getModifiedDate (entry));
        addPropertyToHash (results, dav, "lockedBy", getLockedBy (entry));
        addPropertyToHash (results, dav, "href", getHref (entry));
        
        // set mime type, language and length, if file
        if (isFile (entry))
        {
            FileSystemFile file = (FileSystemFile) entry;
            addPropertyToHash (results, dav, "getcontenttype", file.getFileContentType ());
            
            addPropertyToHash (results, dav, "getcontentlanguage", file.getFileContentLanguage ());
            addPropertyToHash (results, dav, "getcontentlength", XMLUtils.convertToString (file.getEntrySize ()));
        }
        
        // add custom properties
        String sdd = WebDAVProperties.getDefaultNamespace ();
        
        // type
        String type = getTypeDefName (entry);
        addPropertyToHash (results, sdd, "typeDefName", type);
        
        // add createdBy
        addPropertyToHash (results, sdd, "createdBy", getCreatedBy (entry));
        
        // add modifiedBy and modifiedDate
        addPropertyToHash (results, sdd, "modifiedBy", getModifiedBy (entry));
        addPropertyToHash (results, sdd, "modifiedDate", getModifiedDate (entry));
        addPropertyToHash (results, sdd, "isSigned", getIsSignedXML (entry));

        // signingStatus is included only when the e-sign workflow is enabled.
        if (WebDAVProperties.isEsignWorkflowEnabled ())
        {
            addPropertyToHash (results, sdd, "signingStatus", getSigningStatus (entry));
        }
        
        // if either properties or typdef name is not set, place all properties in readable format into properties
        if (type.equals (UNKNOWN_CONTAINER_TYPE) || type.equals (UNKNOWN_FILE_TYPE))
        {
            if (!results.containsKey (sdd + "properties"))
            {
                StringBuffer properties = new StringBuffer ();
                
                // Sorting by key gives a stable order. Names and values are trimmed and joined as
                // "name=value" lines with no trailing newline, e.g. "a=1\nb=2".
                Map sortedProps = new TreeMap (results);
                
                for (Iterator i = sortedProps.keySet ().iterator (); i.hasNext ();)
                {
                    String key = (String)i.next ();
                    String name = (String)((Hashtable)results.get (key)).get ("name");
                    String value = (String)((Hashtable)results.get (key)).get ("value");
                    
                    properties.append (name.trim ()).append ("=").append (value.trim ());
                    if (i.hasNext ())
                    {
                        properties.append ("\n");
                    }
                }
                
                addPropertyToHash (results, sdd, "properties", properties.toString ());
            }
        }
        
        log.debug ("<<< getProperties");
        return results;
    }

    private void addPropertyToHash (Hashtable results, String namespace, String name, String value)
    {
        Hashtable map = new Hashtable ();
        map.put ("namespace", namespace);
        map.put ("name", name);
        map.put ("value",  value);
        results.put (namespace + name, map);
    }
    
    /**
     * gets the value of an externally stored property
     * 
     * @param entityId
     * @param namespace
     * @param name
     * @param value
     * @return 
     */
    protected String getExternalProperty (String entityId, String namespace, String name, String value)
    {
        // Only a value equal to the placeholder is looked up in the external store; every other
        // value, including null, is returned as is.
        if (!STORING_EXTERNALLY.equals (value))
        {
            return value;
        }
        
        String newValue = null;
        
        com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property external = null;
        try
        {
            external = PropertyDAOFactory.getDAO ().find (entityId, namespace, name);
            if (external != null)
            {
                newValue = external.getValue ();
            }
        }
        catch (PropertyDAOException e)
        {
            log.error ("Error retrieving externally stored property", e);
            // On a store error the caller gets a marker value instead of an exception, so a
            // property listing still completes.
            newValue = ERROR_RETRIEVING_EXTERNALLY;
        }
        
        // A missing external record yields an empty string, never null.
        return newValue == null ? "" : newValue;
    }
    
    /**
     * Gets whether the file system entry is signed or not.
     * 
     * @param entry File system entry.
     * @return Whether it is signed or not.
     * @throws BridelinException If an error occurs getting the property.
     */
    protected int getIsSigned (FileSystemEntry entry)
        throws BridelinException
    {
        String isSigned = getPropertyValue (entry, "isSigned");
        
        if (isSigned == null || isSigned.equals (""))
        {
            isSigned = "0";
        }
        
        // A non-numeric stored value makes parseInt throw NumberFormatException. Missing or empty
        // counts as 0.
        return Integer.parseInt (isSigned);
    }
    
    /**
     * Gets whether the file system entry is signed or not.
     * 
     * @param entry File system entry.
     * @return Whether it is signed or not.
     * @throws BridelinException If an error occurs getting the property.
     */
    protected String getIsSignedXML (FileSystemEntry entry)
        throws BridelinException
    {
        return XMLUtils.convertToString (getIsSigned (entry));
    }
    
    /**
     * Gets the signing status of the file system entry.
     * 
     * @param entry File system entry.
     * @return The signing status, "notRequired" if not set.
     * @throws BridelinException If an error occurs getting the property.
     */
    protected String getSigningStatus (FileSystemEntry entry)
    throws BridelinException
    {
        String signingStatus = getPropertyValue (entry, "signingStatus");
        
        if (signingStatus == null || signingStatus.equals (""))
        {
            signingStatus = "notRequired";
        }
        
        return signingStatus;
    }
    
    /**
     * Gets the modified date of the file formatted
     * as XML time.
     * <pre><code>
     * 
     * yyyy-MM-dd'T'HH:mm:ss
     * 
     * 2003-11-01T11:45:00
     * </code></pre>
     * @param entry
     * @return
     */
    protected String getModifiedDateXML (FileSystemEntry entry)
        throws BridelinException
    {
        TimeZone tz = WebDAVProperties.getTimeZone ();
        
        String value = getModifiedDate (entry);    
        
        // The value is parsed with the configured modified-date format, then reformatted as XML
        // time below.
        Date date = XMLUtils.convertToDate (value, WebDAVProperties.getModifiedDateFormat (), tz);
        
        value = xmlFormat (date);
        
        return value;
    }
    
    protected String getModifiedDate (FileSystemEntry entry)
        throws BridelinException
    {
        String value = getPropertyValue (entry, "modifiedDate");
        
        if (value == null || value.equals (""))
        {
            // The fallback timestamp uses the same configured format as stored values, so callers
            // such as getModifiedDateXML can parse either one.
            value = inputFormat (entry.getLastUpdateTimestamp ());
        }
        
        return value;
    }
    
    /**
     * Gets the who modified the file last.  It is
     * returned as a short name.
     * 
     * @param entry
     * @return 
     */
    protected String getModifiedBy (FileSystemEntry entry)
        throws BridelinException
    {
        // look for modifiedBy property first
        String modifiedBy = getPropertyValue (entry, "modifiedBy");
        if (modifiedBy == null || modifiedBy.equals (""))
        {
            modifiedBy = getShortPrincipalID (entry.getLastUpdatedByPrincipalID ());
        }
        
        return modifiedBy;
    }
    
    protected void setCreatedBy (FileSystemEntry entry)
        throws BridelinException
    {   
        this.setCreatedBy (entry, false);
    }
    
    protected void setCreatedBy (FileSystemEntry entry, boolean overwrite)
        throws BridelinException
    {   
        String createdBy = getPropertyValue (entry, "createdBy");
        // An existing creator is kept unless overwrite is true.
        if (overwrite || createdBy == null || createdBy.equals (""))
        {
            setProperty (entry, "createdBy", getShortPrincipalID ());
        }
    }
    
    protected void setModifiedBy (FileSystemEntry entry)
        throws BridelinException
    {   
        setProperty (entry, "modifiedBy", getShortPrincipalID ());
    }
    
    protected void setModifiedDate (FileSystemEntry entry)
        throws BridelinException
    {
        setModifiedDate (entry, new Date ());
    }
    
    protected void setModifiedDate (FileSystemEntry entry, Date date)
        throws BridelinException
    {
        String value = inputFormat (date);
        setProperty (entry, "modifiedDate", value);
    }
    
    protected void setLastUploadDate (FileSystemEntry entry)
        throws BridelinException
    {
        setLastUploadDate (entry, new Date ());
    }
    
    protected void setLastUploadDate (FileSystemEntry entry, Date date)
        throws BridelinException
    {
        String value = XMLUtils.convertToString (date,
                WebDAVProperties.getModifiedDateFormat (), WebDAVProperties.getTimeZone ());
        setProperty (entry, "lastUploadDate", value);
    }
    
    protected void setLastUploadedBy (FileSystemEntry entry)
        throws BridelinException
    {
        setProperty (entry, "lastUploadedBy", getShortPrincipalID ());
    }
    
    protected void setLastUploadHost (FileSystemEntry entry)
        throws BridelinException
    {
        setProperty (entry, "lastUploadHost", "");
    }
    
    protected void setLastUploadPath (FileSystemEntry entry)
        throws BridelinException
    {
        setProperty (entry, "lastUploadPath", "");
    }
    
    protected void setRemoteRefreshable (FileSystemEntry entry)
        throws BridelinException
    {
        setProperty (entry, "remoteRefreshable", "false");
    }
    
    /**
     * Gets who created the file.  It is
     * returned as a short name.
     * 
     * @param entry
     * @return 
     */
    protected String getCreatedBy (FileSystemEntry entry)
        throws BridelinException
    {
        // look for createdby property first
        String createdBy = getPropertyValue (entry, "createdBy");
        if (createdBy == null || createdBy.equals (""))
        {
            createdBy = getShortPrincipalID (entry.getCreatedByPrincipalID ());
        }
        
        return createdBy;
    }

    /**
     * Gets the display name of the filesystem entry,
     * the last section of its name.
     * 
     * @param entry The <code>FileSystemEntry</code> instance.
     * @return The display name as a <code>String</code>.
     */
    protected String getDisplayName (FileSystemEntry entry)
    {
        // path, last sect
        String name = entry.getName ();
        // This uses the raw entry name. A name ending in '/' gives an empty display name, unlike
        // getName, which strips the slash first.
        int index = name.lastIndexOf ('/');
        if (-1 != index)
        {
            name = name.substring (index+1);
        }
        return name;
    }
    
    protected String getName (FileSystemEntry entry)
    {
        // path, last sect
        String name = getPath (entry);
        // The path is decoded and has any trailing '/' removed, so "/a/b/" gives "b".
        int index = name.lastIndexOf ('/');
        if (-1 != index)
        {
            name = name.substring (index+1);
        }
        return name;
    }
    
    /**
     * Gets the description of the file system entry.
     * 
     * @param entry File system entry.
     * @return The description of the file system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected String getDescription (FileSystemEntry entry)
        throws BridelinException
    {
        return getPropertyValue (entry, "description");
    }
    
    protected String getOwner (FileSystemEntry entry)
        throws BridelinException
    {
        return getShortPrincipalID (entry.getEntryOwnerPrincipalID ());
    }
    
    /**
     * Gets whether the default version for the specified directory.
     * 
     * @param dir File system directory.
     * @return Whether the default version for the specified directory.
     * @throws BridelinException If the directory is invalid.
     */
    protected boolean getDefaultVersioning (FileSystemDirectory dir)
        throws BridelinException
    {
        boolean ret = false;
        BooleanPropertyInfo pi = PropertyInfos.DEFAULT_VERSIONING;
        PropertyDefinition pdef = getPropertyDefinition (pi.getPropertyNamespaceName (), pi.getPropertyName (), dir.getContext ());
        StringProperty p = (StringProperty) dir.getProperty (pdef, true);
        if (p != null)
        {
            ret = "true".equals (p.getValue ());
        }       
        return ret;
    }
    
    /**
     * Formats a java date into XML time.
     * <pre><code>
     * 
     * yyyy-MM-dd'T'HH:mm:ss
     * 
     * 2003-11-01T16:45:00
     * </code></pre>
     * 
     * @param date Date to format.
     * @return XML date as a <code>String</code>.
     */
    protected String xmlFormat (Date date)
    {
        TimeZone tz = WebDAVProperties.getTimeZone ();
        return XMLUtils.convertToString (date, "yyyy-MM-dd'T'HH:mm:ss", tz);
    }
    
    /**
     * Formats a java date using the configured
     * modified date format.
     * 
     * @param date Date to format.
     * @return Formatted date as a <code>String</code>.
     */
    protected String inputFormat (Date date)
    {
        TimeZone tz = WebDAVProperties.getTimeZone ();
        return XMLUtils.convertToString (date, WebDAVProperties.getModifiedDateFormat (), tz);
    }

    /**
     * Gets the date the file system entry was created.
     * The date is returned as string using the
     * XML time format.
     * <pre><code>
     * yyyy-MM-dd'T'HH:mm:ss
     * </code></pre>
     * 
     * @param entry
     * @return
     */
    protected String getCreationDateXML (FileSystemEntry entry)
    {
        String value = xmlFormat (getCreationDate (entry));
        
        return value;
    }
    
    /**
     * Gets the date the file system entry was created.
     * 
     * @param entry
     * @return
     */
    protected Date getCreationDate (FileSystemEntry entry)
    {
        return entry.getCreationTimestamp ();
    }
    
    /**
     * Gets who has locked the file system entry.
     * 
     * @param entry
     * @return
     * @throws BridelinException
     */
    protected String getLockedBy (FileSystemEntry entry)
        throws BridelinException
    {
        // get list of locks
        LockEntry[] locks = entry.getLocks (); 
        // When there are several locks, only the first lock's owner is reported.
        if (locks != null && locks.length >= 1)
        {
            return getShortPrincipalID (locks[0].getLockOwnerPrincipalID ());
        }
        
        return "";
    }
    
    /**
     * Indicates if the file or folder is locked.
     * 
     * @param entry
     * @return
     * @throws BridelinException
     */
    protected boolean isLocked (FileSystemEntry entry)
        throws BridelinException
    {
        // get list of locks
        LockEntry[] locks = entry.getLocks (); 
        if (locks != null && locks.length >= 1)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Indicates if this is a container or not.
     * 
     * @param entry
     * @return
     */
    protected boolean isContainer (FileSystemEntry entry)
    {
        return (entry instanceof FileSystemDirectory);
    }
    
    /**
     * Indicates if this is a file or not.
     * 
     * @param entry
     * @return
     */
    protected boolean isFile (FileSystemEntry entry)
    {
        return (entry instanceof FileSystemFile);
    }    
    
    /**
     * Indicates if this is the working version.
     * 
     * @param entry
     * @return
     */
    protected boolean isWorkingVersion (FileSystemEntry entry)
        throws BridelinException
    {
    	// check if it is a file and working (version -10 marks the working version)
    	return (isFile (entry))
    		&& (((FileSystemFile) entry).getFileVersion () == -10);
    }
    
    /**
     * Indicates if this is revisionable.
     * @param entry.
     * @return
     */
    protected boolean isRevisionable (FileSystemEntry entry) throws BridelinException
    {
        // preconditions
        if (!isFile (entry))
        {
            // default versioning applies
            return getDefaultVersioning ((FileSystemDirectory) entry);
        }
        
        // need to get fs file, cast it and test its revisionable property
        FileSystemFile file = (FileSystemFile) entry;
        return file.isRevisionable ();
    }
    
    /**
     * Indicates if this is checked out.
     * @param entry.
     * @return
     */
    protected boolean isCheckedOut (FileSystemEntry entry) throws BridelinException
    {
        // preconditions
        if (!isFile (entry))
        {
            return false;   
        }
        
        // need to get fs file, cast it and test its checked out
        FileSystemFile file = (FileSystemFile) entry;
        return file.isCheckedOutWorking ();
    }
    
    /**
     * Indicates if this is checked out. returns the userid
     * @param entry.
     * @return
     */
    protected String getCheckedOutBy (FileSystemEntry entry)
    {
        String ret = "";
        try
        {
            // preconditions
            if (isFile (entry))
            {
                // need to get fs file, cast it and test its checked out
                FileSystemFile file = (FileSystemFile) entry;
                if (file.isCheckedOutWorking ())
                {
                    //move to working copy
                    file.setFileVersionTargetToWorking ();
                    
                    //the principal that created this version of the file
                    ret = getShortPrincipalID (file.getFileVersionCreatedBy ());
                    
                    //get back to the latest version
                    file.setFileVersionTarget (file.getLatestFileVersion ());
                }
            }
        }
        catch (Exception e)
        {
            log.error ("Exception getting checked out by: " + entry.getName (), e);
            ret = "";
        }
        
        return ret;
    }     
    
    /**
     * Indicates if this is checked out. returns the date
     * @param entry.
     * @return
     */
    protected String getCheckedOutDate (FileSystemEntry entry)
    {
        String ret = "";
        try
        {
            // preconditions
            if (isFile (entry))
            {
                // need to get fs file, cast it and test its checked out
                FileSystemFile file = (FileSystemFile) entry;
                if (file.isCheckedOutWorking ())
                {
                    //move to working copy
                    file.setFileVersionTargetToWorking ();
                    Date date = file.getFileVersionCreationTimestamp ();
                    
                    //get back to the latest version
                    file.setFileVersionTarget (file.getLatestFileVersion ());
                    
                    ret = XMLUtils.convertToString (date, WebDAVProperties.getModifiedDateFormat (), WebDAVProperties.getTimeZone ());
                }
            }
        }
        catch (Exception e)
        {
            log.error ("Exception getting checked out by: " + entry.getName (), e);
            ret = "";
        }
        
        return ret;
    }         
    
    /**
     * Gets the path of the file system entry.
     * 
     * @param entry The <code>FileSystemEntry</code> instance.
     * @return The path as a <code>String</code>.
     */
    protected String getPath (FileSystemEntry entry)
    {
        String path = URLDecoder.decode (entry.getName ());
        if (path.endsWith ("/"))
        {
            path = path.substring (0, path.length ()-1);
        }
        return path;
    }
    
    protected String getHref (FileSystemEntry entry)
        throws BridelinException
    {
        String href = getPropertyValue (entry, "href");
        // Without a stored href, one is built from the WebDAV URL and the decoded path. Either way
        // the result is decoded once more.
        if (href == null || href.equals (""))
        {
            href = WebDAVProperties.getWebDAVURL () + getPath (entry);            
        }
        
        return URLDecoder.decode (href);
    }
    
    /**
     * Gets if the folder has child containers.
     * Defaults to true if not set.
     * 
     * @param entry File system entry.
     * @return If the folder has child containers.
     * @throws BridelinException If the entry is invalid.
     */
    protected boolean hasChildContainers (FileSystemEntry entry)
    throws BridelinException
    {
        return getBoolean (entry, "hasChildContainers", true);
    }
    
    /**
     * Gets if the folder has child documents.
     * Defaults to false if not set.
     * 
     * @param entry File system entry.
     * @return If the folder has child documents.
     * @throws BridelinException If the entry is invalid.
     */
    protected boolean hasChildDocuments (FileSystemEntry entry)
    throws BridelinException
    {
        return getBoolean (entry, "hasChildDocuments", false);
    }
    
    /**
     * Gets the boolean value of the entry attribute.
     * 
     * @param entry File system entry.
     * @param name Name of the entry attribute.
     * @param defaultValue Default value.
     * @return The boolean value.
     * @throws BridelinException If the entry is invalid.
     */
    protected boolean getBoolean (FileSystemEntry entry, String name, boolean defaultValue)
    throws BridelinException
    {
        String value = getPropertyValue (entry, name);
        if (value == null || value.equals (""))
        {
            return defaultValue;
        }
        
        // Only "true", in any case, gives true; any other non-empty value gives false.
        return Boolean.valueOf (value).booleanValue ();
    }
    
    /**
     * Sets the type definition name of the file system entry
     * if it is not set yet.  Containers get the default container
     * type, files the type registered for their extension or
     * the default file type.
     * 
     * @param entry File system entry.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setTypeDefName (FileSystemEntry entry)
    throws BridelinException
    {
        String type = getPropertyValue (entry, "typeDefName");
        if (type == null || type.equals (""))
        {
            // generic container
            if (isContainer (entry))
            {
                type = getDefaultContainerTypeDefName ();
            }
            else
            {
                String extension = FileUtils.getExtension (entry.getName ());
                
                type = WebDAVProperties.getTypeDefNameByExtension (extension);
                
                // An extension without a registered type falls back to the default file type.
                if (type == null)
                {
                    type = getDefaultFileTypeDefName ();
                }
            }
            
            setTypeDefName (entry, type);
        }
    }
    
    /**
     * Sets the type definition name of the file system entry.
     * 
     * @param entry File system entry.
     * @param type Type definition name.
     * @throws BridelinException If the entry is invalid.
     */
    protected void setTypeDefName (FileSystemEntry entry, String type)
        throws BridelinException
    {
        // the type is validated upon retrieval, falling back to unknown container or file
        setProperty (entry, "typeDefName", type);
    }
    
    /**
     * Gets the typedef name for a generic container.
     * 
     * @return The typedef name for a generic container.
     */
    protected String getDefaultContainerTypeDefName ()
    {
        return TypeDefs.getInstance ().getDefaultContainerTypeName ();
    }
    
    /**
     * Gets the typedef name for a generic file.
     * 
     * @return The typedef name for a generic file.
     */
    protected String getDefaultFileTypeDefName ()
    {
        return TypeDefs.getInstance ().getDefaultFileTypeName ();
    }
    
    /**
     * Gets the names of all the registered type definitions.
     * 
     * @return The names of all the registered type definitions.
     */
    protected Set getTypeNames ()
    {
        return TypeDefs.getInstance ().getTypeNames ();
    }
    
    /**
     * Initializes the Bridelin API.
     * 
     * @param username Name of the authenticated user.
     * @exception WebDAVException If the login is invalid.
     */
    public void setUp (String username)
        throws WebDAVException
    {
        boolean debug = log.isDebugEnabled ();
        if (debug)
        {
            log.debug (">>> setUp(" + username + ")");
        }
        
        // A null or empty username is rejected before any lookup.
        if (username ==  null || username.equals (""))
        {
            String msg = "Failure in setUp: invalid username";
            log.fatal (msg);
            throw new WebDAVException (msg);
        }
        
        try
        {
            if (debug)
            {
                log.debug ("starting");
            }	
         
            // need to get user appropriate to server so we have a valid princ id
            this.principal = PrincipalManager.findUser (
                    username, getServer ().getName ());
            
            if (debug)
            {
                log.debug ("Bridelin server: " + getServer ());
                log.debug ("Bridelin principal: " + this.principal);
                log.debug ("Bridelin principal id: " + this.principal.getPrincipalID ());
            }
        }
        catch (Exception e)
        {
            // Any lookup failure is wrapped in a WebDAVException; the principal field is not
            // reset.
            String msg = "Failure in setUp: " + e.getMessage ();
            log.fatal (msg, e);
            throw new WebDAVException (msg, e);
        }
        
        if (debug)
        {
            log.debug ("<<< setUp()");
        }
    }

}
