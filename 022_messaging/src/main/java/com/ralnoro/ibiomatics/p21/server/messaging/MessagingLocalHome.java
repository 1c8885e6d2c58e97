package com.ralnoro.ibiomatics.p21.server.messaging;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home. It is cast directly after lookup, with no narrowing, because local views are not RMI
 * objects.
 */
public interface MessagingLocalHome
        extends EJBLocalHome {

    /**
     * The composite name of this EJB.  To be used when looking up the EJB's
     * Home interface in the INITIAL_CONTEXT.
     */
    public static final String COMP_NAME
            = "java:comp/env/ejb/p21/MessagingLocal";


    /**
     * The JNDI name of this EJB.  To be used when looking up the EJB's
     * Home interface on the remote client (outside of the INITIAL_CONTEXT).
     */
    public static final String JNDI_NAME = "ejb/p21/MessagingLocal";

    /**
     * Creates the local EJB.
     */
    public MessagingLocal create() throws CreateException;
}
