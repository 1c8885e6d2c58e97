/*
 * Builds a TestDAO by reflection from a fixed implementation class name, so callers depend only on
 * the interface; each call to getDAO makes a new instance.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test.dao;

public class TestDAOFactory
{

  private static final String TEST_DAO = "com.ralnoro.ibiomatics.p21.server.scc.test.dao.TestDAOHibernate";

  public TestDAOFactory()
  {

  }

  public static TestDAO getDAO() throws TestDAOException
  {
    try
    {
      return (TestDAO)Class.forName(TEST_DAO).newInstance();
    }
    catch(Exception e)
    {
      // The first failure is dropped here; only the context class loader's exception is printed
      // and wrapped.
      try
      {
        // try using current container classloader
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return (TestDAO)cl.loadClass(TEST_DAO).newInstance();
      }
      catch(Exception e1)
      {
        e1.printStackTrace();
        throw new TestDAOException(e1);
      }
    }
  }
}
