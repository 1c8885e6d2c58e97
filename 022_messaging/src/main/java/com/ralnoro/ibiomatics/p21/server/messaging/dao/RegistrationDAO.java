/*
 * Contract for storing and querying users' registrations for event types on entities identified by
 * id and path. It covers creation, deletion by id, path, start path or user, updates, and lookups.
 * RegistrationDAOFactory supplies the implementation by class name, and every operation reports
 * failure as RegistrationDAOException.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao;

import java.util.List;

import org.jdom.Document;

public interface RegistrationDAO {
    
    public void create(String userid, String method, String[] eventtypes, String entityId, String path) throws RegistrationDAOException; 
    public void delete(String registrationid) throws RegistrationDAOException;
    public void deleteByPath(String path) throws RegistrationDAOException;
    public void deleteByStartPath(String startPath) throws RegistrationDAOException;
    /**
     * Unlike the List finders below, these two return a JDOM Document, as
     * MessageDAOHibernate.findByRecipient does.
     */
    public Document findByPathAndUserid(String path, String userid) throws RegistrationDAOException;
    public Document findByPathAndEventType(String path, String eventType) throws RegistrationDAOException;
    /**
     * Replaces a user's internal and e-mail event types for one entity in one call; userid,
     * entityid and path identify which registration to change.
     */
    public void update(String userid, String[] eventtypesForInternal, String[] eventtypesForEmail, String entityid, String path) throws RegistrationDAOException;
    public void update(String entityPath, String destination) throws RegistrationDAOException;
    public void deleteByUserId(String userid) throws RegistrationDAOException;
    public List findAll() throws RegistrationDAOException;
    public List findById(String id) throws RegistrationDAOException; 
    public List findByUserId(String userid) throws RegistrationDAOException;
    public List findByMethod(String method) throws RegistrationDAOException;
    public List findByEventType(String eventType) throws RegistrationDAOException;
    public List findByEntityId(String entityId) throws RegistrationDAOException;
    public List findByPath(String path) throws RegistrationDAOException;
}
