/*
 * Creates a new PropertyDAO on each call by instantiating the Hibernate-backed class named in
 * DAO_PROVIDER through its no-argument constructor. It tries Class.forName first, then the
 * thread's context class loader.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao;

public class PropertyDAOFactory {

    private static final String DAO_PROVIDER = "com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOHibernate";

    /**
     * Returns the PropertyDAO instance
     * @return PropertyDAO
     * @throws PropertyDAOException
     */
    public static PropertyDAO getDAO() throws PropertyDAOException {
        try {
            Class c = Class.forName(DAO_PROVIDER);
            return (PropertyDAO)c.newInstance();
        } catch (Exception e) {
            // Reached after any failure of the first attempt, including a failed cast; only the
            // second failure is reported, wrapped in PropertyDAOException.
            try {
                // fall back to the context class loader
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                Class c = cl.loadClass(DAO_PROVIDER);
                return (PropertyDAO)c.newInstance();
            } catch (Exception exp) {
               exp.printStackTrace(); 
               throw new PropertyDAOException(exp);
            }
        }
    }

}
