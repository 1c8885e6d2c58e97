package com.ralnoro.ibiomatics.p21.server.messaging;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import org.jdom.Document;

/**
 * Remote view of the registration session bean; each method mirrors RegistrationBean and
 * RegistrationLocal, with RemoteException added for remote calls.
 */
public interface Registration extends EJBObject {

    /**
     * Returns a list of event/notification types for both
     * non/-container/-signable objects.
     */
    public Document getEventsForCurrentObject(String typeDefName) throws MessagingException,RemoteException;

    /**
     * Returns a list of event/notification types of a parent 
     * (container object) of the given non-container/-signable object.
     */
    public Document getEventsForParentObject() throws MessagingException,RemoteException;

    /**
     *  Saves the User subscriptions into the database repository.
     */
    public void create(String userid, String method, String[] eventtypes, String entityid, String path) throws MessagingException,RemoteException;

    /**
     *  Deletes the User registration with the given 
     *  registration id.
     *  
     */
    public void delete(String registrationid) throws MessagingException,RemoteException;

    /**
     *  Deletes all User registrations belonging to the given 
     *  path name.
     *  
     */
    public void deleteByPath(String path) throws MessagingException,RemoteException;

    /**
     *  Finds all User registration based on the path name and 
     *  user id.
     *
     */
    public Document findByPathAndUserid(String entityPath, String userid) throws MessagingException,RemoteException;

    /**
     *  Finds all User registration based on the path name and 
     *  event type.
     *
     */
    public Document findByPathAndEventType(String entityPath, String eventCode) throws MessagingException,RemoteException;

    /**
     *  
     *  Updates the user registration record with the user id, 
     *  regid matching.
     *
     */
    public void update(String userid, String[] eventtypes, String[] eventtypesForEmail, String entityid, String path) throws MessagingException,RemoteException;

}
