package com.ralnoro.ibiomatics.p21.server.auditing;

import com.ralnoro.ibiomatics.p21.server.auditing.dao.AuditRecordDAOFactory;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Date;
import java.util.Locale;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * <p>
 * The Audit session bean provides auditing services to create
 * and search audit records
 * 
 */

public class AuditBean implements SessionBean {

	/**
	 * Set by the container and only stored; no business method reads it.
	 */
	private SessionContext ctx;
     
    /**
     * Shared by all bean instances; guards below skip message work when error or debug output is
     * off.
     */
    private static Log log = LogFactory.getLog(AuditBean.class.getName());
 
	/** Message bundle for audit messages */
	private static String MESSAGE_BUNDLE = AuditBean.class.getPackage().getName()+".AuditBundle";

	/**
	 * 
	 * Empty Constructor. Implementation details hidden 
	 */
    public AuditBean() { }
    
	/**
	 * @see com.ralnoro.ibiomatics.p21.server.auditing.Audit#getEventTypes()
	 */
    public Document getEventTypes() throws AuditingException {
    	
    	// A fresh AuditTrail per call, so the bean keeps no per-request state and can be pooled as
    	// a stateless session bean.
    	return new AuditTrail().getEventTypes();
    }
 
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
    public String create( String eventType, String path, 
    		String userId, String entityId, String entityName, Object[] args ) throws AuditingException {
    	// The severity is not passed here, so the INFO default named in the comment comes from
    	// AuditTrail, not from this bean.
    	return new AuditTrail().create(eventType, path, userId, entityId, entityName, args);
    }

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
    public String create( int severity, String eventType, String path, 
    		String userId, String entityId, String entityName, Object[] args ) throws AuditingException {
    	return new AuditTrail().create(severity, eventType, path, userId, entityId, entityName, args);
    }
    
    /**
	 * @param eventType
	 * @param path
	 * @param userId
	 * @param entityId
	 * @param entityName
	 * @param resourceBundle
	 * @param args
	 */
    public String create( String eventType, String path, 
    		String userId, String entityId, String entityName, String resourceBundle, Object[] args ) throws AuditingException {
    	// Same as the other overloads: this bean only delegates, and any AuditingException from
    	// AuditTrail passes through unchanged.
    	return new AuditTrail().create(eventType, path, userId, entityId, entityName, resourceBundle,  args);
    }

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
    public String create( int severity, String eventType, String path, 
    		String userId, String entityId, String entityName, String resourceBundle, Object[] args ) throws AuditingException {
    	return new AuditTrail().create(severity, eventType, path, userId, entityId, entityName, resourceBundle,  args);
    }
    
	/**
     * Retrieve audit records based on unique path(org) identifier
     *
	 * @param path
	 */
	public Document searchByPath( String path ) throws AuditingException {
		try {
			// Any failure, checked or unchecked, from the DAO factory or the lookup is caught
			// below and rethrown as an AuditingException.
			return AuditRecordDAOFactory.getDAO().findByPath(path);
    	} catch ( Exception ex ) {
        	if (log.isErrorEnabled()) {
        		log.error(ex.getMessage());
        	}
        	// The cause's message fills the bundle's at001 pattern; the server's default locale is
        	// used, not the caller's.
        	String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, Locale.getDefault(), "at001", new String[]{ex.getMessage()});
            // Keeps the original exception as the cause so the stack trace survives the remote
            // boundary.
            throw new AuditingException( "at001", msg, ex);
    	}
    }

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
    public Document search( String path, String entityId, Date startDate, Date endDate,
    		String[] eventTypes, String[] objectTypes,
    		String[] users, int pageSize, int pageNumber, String orderBy, int order) 
    		throws AuditingException {
    	// Defaults the minimum level to INFO, so records created at INFO, WARNING or SEVERE match
    	// but DETAIL and finer ones do not.
    	return this.search(path, entityId, startDate, endDate, AuditLevel.INFO, 
    			eventTypes, objectTypes, users, pageSize, pageNumber, orderBy, order);
    }
    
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
    public Document search( String path, String entityId, Date startDate, Date endDate, int level,
    		       		 String[] eventTypes, String[] objectTypes,
    		             String[] users, int pageSize, int pageNumber, String orderBy, int order) 
            throws AuditingException {
		try {
			Document doc = AuditRecordDAOFactory.getDAO().find(path, entityId, startDate, endDate, level,
																   eventTypes, objectTypes, users, 
																   pageSize, pageNumber, orderBy, order);
			if (log.isDebugEnabled()) {
				// The result document is only printed when debug logging is on, since dumping a
				// whole page of records is costly.
				XMLUtils.printXMLDoc(doc, "AuditBean");
			}
			return doc;
		} catch ( Exception ex ) {
        	if (log.isErrorEnabled()) {
        		log.error(ex.getMessage());
        	} 
        	String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, Locale.getDefault(), "at001", new String[]{ex.getMessage()});
            // Uses the same at001 code as searchByPath, so callers cannot tell a path lookup
            // failure from a filtered search failure by code alone.
            throw new AuditingException( "at001", msg, ex);
    	}
    }

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
    public void ejbActivate() { }

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
    public void ejbPassivate() { }

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
    public void setSessionContext(final SessionContext sessionContext) {
        this.ctx = sessionContext;
    }

    /**
     * EJB-specific create method. There is none.
     */
    public void ejbCreate() { }
    
    /**
	 * @see javax.ejb.SessionBean#ejbRemove()
	 */
    public void ejbRemove() { }
    
}
