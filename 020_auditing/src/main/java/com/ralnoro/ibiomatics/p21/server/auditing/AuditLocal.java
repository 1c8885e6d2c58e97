package com.ralnoro.ibiomatics.p21.server.auditing;

import java.util.Date;

import javax.ejb.EJBLocalObject;

import org.jdom.Document;

/**
 * Local view of the audit bean for callers in the same container; arguments pass by reference and
 * no RemoteException is thrown, unlike Audit.
 */
public interface AuditLocal extends EJBLocalObject {

    /**
     * Create an audit record for specified method parameters, with a default
     * severity INFO and verbatim resourcebundle to lookup event description
     *
	 * @param eventType
	 * @param path
	 * @param userId
	 * @param entityId
	 * @param entityName
	 * @param args
	 */
    public String create( String eventType, String path, String userId, 
    		String entityId, String entityName, Object[] args ) throws AuditingException;

    /**
     * Create an audit record for specified method parameters, with the given
     * severity and verbatim resourcebundle to lookup event description
     * 
	 * @param severity
	 * @param eventType
	 * @param path
	 * @param userId
	 * @param entityId
	 * @param entityName
	 * @param args
	 */
    public String create( int severity, String eventType, String path, String userId, 
    		String entityId, String entityName, Object[] args ) throws AuditingException;
    
    /**
	 * @param eventType
	 * @param path
	 * @param userId
	 * @param entityId
	 * @param entityName
	 * @param resourceBundle
	 * @param args
	 */
    public String create( String eventType, String path, String userId, 
    		String entityId, String entityName, String resourceBundle, Object[] args ) throws AuditingException;

    /**
     * Create an audit record for specified method parameters, with the given
     * severity and resourcebundle to lookup event description
     * 
	 * @param severity
	 * @param eventType
	 * @param path
	 * @param userId
	 * @param entityId
	 * @param entityName
	 * @param resourceBundle
	 * @param args
	 */
    public String create( int severity, String eventType, String path, String userId, 
    		String entityId, String entityName, String resourceBundle, Object[] args ) throws AuditingException;
    
	/**
     * Retrieve audit records based on unique path(org) identifier
     *
	 * @param path
	 */
	public Document searchByPath( String path )	throws AuditingException;
	 
	/**
	 * @param path
	 * @param entityId
	 * @param startDate
	 * @param endDate
	 * @param eventTypes
	 * @param objectTypes
	 * @param users
	 * @param pageSize
	 * @param pageNumber
	 * @param orderBy
	 * @param order
	 */
    public Document search( String path, String entityId, Date startDate, 
    		Date endDate, String[] eventTypes, String[] objectTypes, 
    		String[] users, int pageSize, int pageNumber, String orderBy, int order) throws AuditingException;
    
    /**
	 * @param path
	 * @param entityId
	 * @param startDate
	 * @param endDate
	 * @param level
	 * @param eventTypes
	 * @param objectTypes
	 * @param users
	 * @param pageSize
	 * @param pageNumber
	 * @param orderBy
	 * @param order
	 */
    public Document search( String path, String entityId, Date startDate, 
    		Date endDate, int level, String[] eventTypes, String[] objectTypes,
    		String[] users, int pageSize, int pageNumber, String orderBy, int order) throws AuditingException;

    /**
     * Returns the names of EventTypes
     * @return
     */
    public Document getEventTypes() throws AuditingException;
}
