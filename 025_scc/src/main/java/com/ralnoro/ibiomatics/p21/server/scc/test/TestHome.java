/*
 * Remote EJB home for the Test bean, with its component and global JNDI names.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

public interface TestHome extends javax.ejb.EJBHome {

    String COMP_NAME = "java:comp/env/ejb/scc/Test";

    String JNDI_NAME = "ejb/scc/Test";

    Test create() throws javax.ejb.CreateException, java.rmi.RemoteException;

}
