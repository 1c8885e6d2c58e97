package com.ralnoro.ibiomatics.p21.server.messaging;

import javax.ejb.EJBLocalObject;

import org.jdom.Document;

/**
 * Local view of the same bean; identical methods without RemoteException.
 */
public interface RegistrationLocal extends EJBLocalObject {

    /**
     * Returns a list of event/notification types for both
     * non/-container/-signable objects.
     */
    public Document getEventsForCurrentObject(String typeDefName) throws MessagingException;

    /**
     * Returns a list of event/notification types of a parent 
     * (container object) of the given non-container/-signable object.
     */
    public Document getEventsForParentObject() throws MessagingException;

    /**
     *  Saves the User subscriptions into the database repository.
     */
    public void create(String userid, String method, String[] eventtypes, String entityid, String path) throws MessagingException;

    /**
     *  Deletes the User registration with the given 
     *  registration id.
     *  
     */
    public void delete(String registrationid) throws MessagingException;

    /**
     *  Deletes all User registrations belonging to the given 
     *  path name.
     *  
     */
    public void deleteByPath(String path) throws MessagingException;

    /**
     *  Finds all User registration based on the path name and 
     *  user id.
     *
     */
    public Document findByPathAndUserid(String entityPath, String userid) throws MessagingException;

    /**
     *  Finds all User registration based on the path name and 
     *  event type.
     *
     */
    public Document findByPathAndEventType(String entityPath, String eventCode) throws MessagingException;

    /**
     *  
     *  Updates the user registration record with the user id, 
     *  regid matching.
     *
     */
    public void update(String userid, String[] eventtypes, String[] eventtypesForEmail, String entityid, String path) throws MessagingException;

}
