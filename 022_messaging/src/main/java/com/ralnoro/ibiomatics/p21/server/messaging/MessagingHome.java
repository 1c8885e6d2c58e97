package com.ralnoro.ibiomatics.p21.server.messaging;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home. Look it up by COMP_NAME inside the container and by JNDI_NAME from outside.
 */
public interface MessagingHome extends EJBHome {
    /**
     * The composite name of this EJB.  To be used when looking up the EJB's
     * Home interface in the INITIAL_CONTEXT.
     */
    public static final String COMP_NAME
            = "java:comp/env/ejb/p21/Messaging";

    /**
     * The JNDI name of this EJB.  To be used when looking up the EJB's
     * Home interface on the remote client (outside of the INITIAL_CONTEXT).
     */
    public static final String JNDI_NAME = "ejb/p21/Messaging";

    /**
     * Returns a new remote reference on each call.
     */
    public Messaging create() throws CreateException, RemoteException;
}
