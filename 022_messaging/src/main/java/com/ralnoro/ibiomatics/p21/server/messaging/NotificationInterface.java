/*
 * Handler contract, implemented by MailHandler: process() and setup() load the state that send()
 * then delivers.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import java.util.Hashtable;

public interface NotificationInterface {

    public void process(Object obj);

    public void setup(Hashtable msgHash) throws MessagingException;

    public void tearDown() throws MessagingException;

    public void send() throws MessagingException;
}
