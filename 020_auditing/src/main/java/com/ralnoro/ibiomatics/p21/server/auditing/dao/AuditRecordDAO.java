package com.ralnoro.ibiomatics.p21.server.auditing.dao;

import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord;

import java.util.Date;
import java.util.List;

import org.jdom.Document;

/**
 * <p>Interface describing DAO access methods for 
 * the Audit Record component of the audit event capture 
 * module.</p>
 *  
 */
public interface AuditRecordDAO {
   
    /**
     * Every query method signals failure through AuditRecordDAOException rather than returning
     * null, so callers handle one checked type.
     */
    List findAll() throws AuditRecordDAOException;

    List findById(String id) throws AuditRecordDAOException;

    List findByUserId(String userId) throws AuditRecordDAOException;

    List findByEventType(String eventType) throws AuditRecordDAOException;

    List findByEntityType(String entityType) throws AuditRecordDAOException;

    List findByEntityId(String entityId) throws AuditRecordDAOException;

    /**
     * Unlike the other single-key lookups, results by path come back as a JDOM Document, not a
     * List.
     */
    Document findByPath(String path) throws AuditRecordDAOException;

    List findByDate(Date date) throws AuditRecordDAOException;
         
    List findByDateRange(Date startDate, Date endDate) throws AuditRecordDAOException;
    
    void create(AuditRecord auditRecord) throws AuditRecordDAOException;
    
    /**
     * Each filter argument narrows the match; startDate and endDate together bound the
     * event time.
     */
    List find(
           String userId
        ,  String eventType
        ,  String entityType
        ,  String entityId
        ,  String path
        ,  Date startDate
        ,  Date endDate
        ,  String orderBy
    ) throws AuditRecordDAOException;
    
    /**
     * Same filters as the unpaged find, with pageSize and pageNumber selecting one page of the
     * result.
     */
    List find(
           String userId
        ,  String eventType
        ,  String entityType
        ,  String entityId
        ,  String path
        ,  Date startDate
        ,  Date endDate
        ,  String orderBy
        ,  int pageSize
        ,  int pageNumber
    ) throws AuditRecordDAOException;
    
    /**
     * Array filters accept several event types, object types or users at once; orderBy and
     * order set the sort, and the page comes back as a Document.
     */
    Document find(
           String path
           ,  String entityId
           ,  Date from
           ,  Date to
           ,  String[] eventTypes
           ,  String[] objectTypes
           ,  String[] users
           ,  int pageSize
           ,  int pageNumber
           ,  String orderBy
           ,  int order
       ) throws AuditRecordDAOException;
    
    /**
     * Adds an int level filter to the array-based query.
     */
    Document find(
            String path
         ,  String entityId
         ,  Date from
         ,  Date to
         ,  int level
         ,  String[] eventTypes
         ,  String[] objectTypes
         ,  String[] users
         ,  int pageSize
         ,  int pageNumber
         ,  String orderBy
         ,  int order
    ) throws AuditRecordDAOException;
  
}
