/*
 * Local EJB home that creates TestLocal beans, registered under the component and global names
 * shown.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

public interface TestLocalHome extends javax.ejb.EJBLocalHome {

    String COMP_NAME = "java:comp/env/ejb/scc/TestLocal";

    String JNDI_NAME = "ejb/scc/TestLocal";

    TestLocal create() throws javax.ejb.CreateException;

}
