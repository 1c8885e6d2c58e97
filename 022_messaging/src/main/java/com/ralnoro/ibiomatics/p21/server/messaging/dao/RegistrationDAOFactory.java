/*
 * Creates a RegistrationDAO by loading the class named in DAO_PROVIDER through the current
 * thread's context class loader and calling its no-argument constructor. Each call returns a new
 * instance, and any failure is printed and rethrown wrapped.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao;

public class RegistrationDAOFactory {
    
    private static final String DAO_PROVIDER = 
        "com.ralnoro.ibiomatics.p21.server.messaging." +
        "dao.RegistrationDAOHibernate";
    
    public static RegistrationDAO getDAO()
        throws RegistrationDAOException {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class c = loader.loadClass(DAO_PROVIDER);
            return (RegistrationDAO)c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RegistrationDAOException(e);
        }
    } 
}
