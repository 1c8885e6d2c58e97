package com.ralnoro.ibiomatics.p21.server.messaging;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.ejb.EJBLocalObject;

import org.jdom.Document;

/**
 * In-container view of the same operations as Messaging, without RemoteException.
 */
public interface MessagingLocal extends EJBLocalObject {
    /**
     * Performs modifications based on a sendMessage.
     *
     * @param input data
     */
    void sendMessage(Hashtable input) throws MessagingException;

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
     * @ejb.interface-method view-type="local"
     */
    void sendMail(String mailHost, ArrayList mailTo, ArrayList mailCC,
                  String mailFrom, String mailSubject, String mailBody,
                  ArrayList mailAttachments) throws MessagingException;

    /**
     * Has messages?
     *
     * @param userid
     * @return
     * @ejb.interface-method view-type="local"
     */
    public boolean hasMessage(String userid) throws MessagingException;


    /**
     * Returns messages for the given recipient
     *
     * @ejb.interface-method view-type="local"
     */
    public Document findByRecipient(String userid) throws MessagingException;


    /**
     * Removes messages with the given messageids
     *
     * @ejb.interface-method view-type="local"
     */
    public void delete(String[] messageids) throws MessagingException;


    /**
     * Removes messages with the given messageids and returns the current message queue
     *
     * @ejb.interface-method view-type="local"
     */
    public Document deleteAndFindByRecipient(String[] messageids,
                                             String userid)
            throws MessagingException;
}
