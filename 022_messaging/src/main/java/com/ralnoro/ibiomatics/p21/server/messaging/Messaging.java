package com.ralnoro.ibiomatics.p21.server.messaging;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.ejb.EJBObject;

import org.jdom.Document;

/**
 * Remote EJB view of the messaging service. Every method can also throw RemoteException on
 * transport failure.
 */
public interface Messaging extends EJBObject {

    /**
     * Performs modifications based on a sendMessage.
     *
     * @param input data
     */
    void sendMessage(Hashtable input) throws MessagingException, RemoteException;

    /**
     * Sends mail.
     *
     * @param mailHost
     * @param mailTo
     * @param mailCC
     * @param mailFrom
     * @param mailSubject
     * @param mailBody
     * @param mailAttachments
     */
    void sendMail(String mailHost, ArrayList mailTo, ArrayList mailCC,
                  String mailFrom, String mailSubject, String mailBody,
                  ArrayList mailAttachments) throws MessagingException, RemoteException;

    /**
     * Has messages?
     *
     * @param userid
     * @return
     */
    public boolean hasMessage(String userid) throws MessagingException, RemoteException;


    /**
     * Returns messages for the given recipient
     */
    public Document findByRecipient(String userid) throws MessagingException, RemoteException;


    /**
     * Removes messages with the given messageids
     */
    public void delete(String[] messageids) throws MessagingException, RemoteException;


    /**
     * Removes messages with the given messageids and returns the current message queue
     */
    public Document deleteAndFindByRecipient(String[] messageids,
                                             String userid)
            throws MessagingException, RemoteException;
}
