package com.ralnoro.ibiomatics.p21.server.scc;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the LOCAL Home Interface for the SCCObjectModel EJB.
 *
 */

public interface SCCObjectModelLocalHome extends EJBLocalHome
{
    /**
     * COMP_NAME is the component-scoped reference used by createLocal() and getLocalHome();
     * JNDI_NAME is not read by the utility class.
     */
    public static final String COMP_NAME="java:comp/env/ejb/scc/SCCObjectModelLocal";
    public static final String JNDI_NAME="ejb/p21/SCCObjectModelLocal";

    /**
     * Creates an SCCObjectModelLocal Bean
     *
     * @exception javax.ejb.CreateException	Thrown during create fails
     */

    SCCObjectModelLocal create()
	throws CreateException;

}
