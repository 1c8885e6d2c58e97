package com.ralnoro.ibiomatics.p21.server.model.dao;

/**
* Factory that returns a provider specific data access object instance.
* 
* */

public class SignatureDAOFactory {
    /**
    *Factory class.
    *Instantiates the relevant data access object, based on the provider class name constant.
    */
    
    
    private static final String DAO_PROVIDER = "com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOHibernate";

    /**
     * Each call returns a new DAO instance. If the class cannot be created through Class.forName,
     * the thread context class loader is tried next. Only the second failure is reported, wrapped
     * in the exception.
     */
    public static SignatureDAO getInstance() throws SignatureDAOException
    {
        try {
            //try the local classloader
            return (SignatureDAO) (Class.forName(DAO_PROVIDER)).newInstance();
        } catch (Exception e) {
            try {
                // Try to instantiate the DAO using a loader which corresponds to that of an EJB
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                return (SignatureDAO) (loader.loadClass(DAO_PROVIDER)).newInstance();
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new SignatureDAOException(e1);
            }
        }
    }
}
