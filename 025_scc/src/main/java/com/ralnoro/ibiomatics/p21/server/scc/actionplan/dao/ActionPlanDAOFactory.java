package com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao;

/**
 * Builds the DAO by class name, so the Hibernate implementation is bound only at run time.
 */
public class ActionPlanDAOFactory {

    private static final String ACTIONPLAN_DAO = "com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.ActionPlanDAOHibernate";
    
    /**
     * Returns the actionplan dao, loaded with this class's class loader or, if that fails,
     * with the current thread's context class loader
     * @return the actionplan dao
     * @throws ActionPlanDAOException
     **/
    public static ActionPlanDAO getDAO() throws ActionPlanDAOException {
        try 
        {
            // Tries this class's loader first; the context class loader is the fallback, for
            // containers where the implementation is visible only there.
            return (ActionPlanDAO) Class.forName(ACTIONPLAN_DAO).newInstance();
        } catch (Exception e) {
            //loading failed, try again with the context class loader
            try
            {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                return (ActionPlanDAO) cl.loadClass(ACTIONPLAN_DAO).newInstance();
            }
            catch (Exception e1) {
                e1.printStackTrace();
                // Only the second failure is reported; the first exception is dropped.
                throw new ActionPlanDAOException(e1);
            }
        }
    }    
    
}
