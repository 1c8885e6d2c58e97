package com.ralnoro.ibiomatics.p21.server.auditing;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

import org.jdom.Document;

/**
 * 
 * Defines required methods for Audit interface
 * 
 */
public interface Audit extends EJBObject {

    /**
     * Create an audit record for specified method parameters, with a default
     * severity INFO and verbatim resourcebundle to lookup event description
     *
     * 
     * @param eventType -	The type of auditable event matching pre-defined event catagories
     * @param path		-	The package path where the object is located, e.g. PMT, AutoModeler
     * @param userId	-	Name of the user
     * @param entityId	-	UUID (universally unique identifier to identify the auditable document/entity, where user performed the auditable activity
     * @param entityName -	Name of the document associated to uuid
     * @param messageargs - Array of message arguments substituted into icu4j MessageFormat patterns
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public String create( String eventType, String path, String userId, 
    		String entityId, String entityName, Object[] messageargs )  
            throws AuditingException, RemoteException;

    /**
     * Create an audit record for specified method parameters, with a default
     * severity INFO and the given resourcebundle to lookup event description
     *
     * 
     * @param eventType -	The type of auditable event matching pre-defined event catagories
     * @param path		-	The package path where the object is located, e.g. PMT, AutoModeler
     * @param userId	-	Name of the user
     * @param entityId	-	UUID (universally unique identifier to identify the auditable document/entity, where user performed the auditable activity
     * @param entityName -	Name of the document associated to uuid
     * @param resourceBundle - resource bundle path,name to lookup the event type
     * @param messageargs - Array of message arguments substituted into icu4j MessageFormat patterns
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public String create( String eventType, String path, String userId, 
    		String entityId, String entityName, String resourceBundle, Object[] messageargs )  
            throws AuditingException, RemoteException;
    
    /**
     * Create an audit record for specified method parameters, with verbatim resourcebundle to 
     * lookup event description
     *
     * 
     * @param severity	 -  Audit severity level
     * @param eventType  -	The type of auditable event matching pre-defined event catagories
     * @param path		 -	The package path where the object is located, e.g. PMT, AutoModeler
     * @param userId	 -	Name of the user
     * @param entityId	 -	UUID (universally unique identifier to identify the auditable document/entity, where user performed the auditable activity
     * @param entityName -	Name of the document associated to uuid	
     * @param messageargs - Array of message arguments substituted into icu4j MessageFormat patterns
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public String create( int severity, String eventType, String path, 
    		String userId, String entityId, String entityName, Object[] messageargs )  
            throws AuditingException, RemoteException;
    
    /**
     * Create an audit record for specified method parameters, with the given resourcebundle to 
     * lookup event description
     *
     * 
     * @param severity	 -  Audit severity level
     * @param eventType  -	The type of auditable event matching pre-defined event catagories
     * @param path		 -	The package path where the object is located, e.g. PMT, AutoModeler
     * @param userId	 -	Name of the user
     * @param entityId	 -	UUID (universally unique identifier to identify the auditable document/entity, where user performed the auditable activity
     * @param entityName -	Name of the document associated to uuid
     * @param resourceBundle - resource bundle path,name to lookup the event type	
     * @param messageargs - Array of message arguments substituted into icu4j MessageFormat patterns
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public String create( int severity, String eventType, String path, 
    		String userId, String entityId, String entityName, String resourceBundle, Object[] messageargs )  
            throws AuditingException, RemoteException;

    /**
     * Retrieve audit records based on unique path(org) identifier
     * 
     * 
     * @param path -	The package path where the object is located, e.g. PMT, AutoModeler
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public Document searchByPath( String path ) 
    		throws AuditingException, RemoteException;
    
    /**
     * Retrieve audit records with page size 
     * 
     * 
     * @param path
     * @param entityId
     * @param startdate
     * @param enddate
     * @param eventtypes
     * @param objecttypes
     * @param users
     * @param pagesize
     * @param pagenumber
     * @param orderby
     * @param order
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public Document search( String path, String entityId, Date startdate, Date enddate, 
    		String[] eventtypes, String[] objecttypes,
    		String[] users, int pagesize, int pagenumber, String orderby, int order)  
            throws AuditingException, RemoteException;
    
    /**
     * Retrieve audit records with page size -- this will return all records that
     * match the specified severity level and higher. e.g. Specifying a level
     * of DETAIL will return AuditRecords that were created with DETAIL, INFO, WARNING and SEVERE
     * level values
     * 
     * 
     * @param path
     * @param entityId
     * @param startdate
     * @param enddate
     * @param level
     * @param eventtypes
     * @param objecttypes
     * @param users
     * @param pagesize
     * @param pagenumber
     * @param orderby
     * @param order
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public Document search( String path, String entityId, Date startdate, Date enddate, int level, 
    		String[] eventtypes, String[] objecttypes,
    		String[] users, int pagesize, int pagenumber, String orderby, int order)  
            throws AuditingException, RemoteException;

    /**
     * Returns the names of EventTypes
     * @return
     * @throws AuditingException
     * @throws RemoteException
     */
    public Document getEventTypes () 
    		throws AuditingException, RemoteException;
}
