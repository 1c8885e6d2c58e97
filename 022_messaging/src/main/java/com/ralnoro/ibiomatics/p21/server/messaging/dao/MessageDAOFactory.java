package com.ralnoro.ibiomatics.p21.server.messaging.dao;

/**
 * Picks the messaging DAO implementation by class name so callers depend only on the MessageDAO
 * interface.
 */
public class MessageDAOFactory {

  // data members
  private static final String DAO_PROVIDER = "com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAOHibernate";

  /**
   * Get the DAO required by data store
   *
   * @return MessageDAO
   * @throws MessageDAOException
   */
  public static MessageDAO getDAO() throws MessageDAOException {
    try {
      // The context class loader is used so the provider class is found from the calling thread's
      // deployment.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      // Each call builds a new instance, which needs a public no-argument constructor.
      return (MessageDAO) loader.loadClass(DAO_PROVIDER)
          .newInstance();
    } catch (Exception e) {
      // The trace is printed here as well, and the cause is still passed on in the thrown
      // exception.
      e.printStackTrace();
      throw new MessageDAOException(e);
    }
  }
}
