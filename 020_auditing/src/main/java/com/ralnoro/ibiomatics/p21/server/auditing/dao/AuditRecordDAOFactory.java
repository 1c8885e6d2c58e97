package com.ralnoro.ibiomatics.p21.server.auditing.dao;

/**
 * The DAO Factory class for AuditRecords
 * 
 * 
 */

public class AuditRecordDAOFactory
{

	/**
	 * Named by string so the factory needs no compile-time dependency on the implementation class.
	 */
	private static final String AUDITRECORD_DAO =
		"com.ralnoro.ibiomatics.p21.server.auditing.dao.AuditRecordDAOHibernate";
	
	/**
	 * Returns an instance of a concrete implementation of
	 * AuditRecordDAO, an implementation using hibernate.
	 * Falls back to the context class loader if the class
	 * cannot be loaded directly.
	 *
	 * @return	an implementation of AuditRecordDAO.
	 */
	public static AuditRecordDAO getDAO() throws
		AuditRecordDAOException
	{
		try
		{
			// A failure of the direct load or instantiation is caught and retried with the context
			// class loader.
			Class	cls = Class.forName(AUDITRECORD_DAO);
			Object	obj = cls.newInstance();
			
			return (AuditRecordDAO) obj;
		}
		catch ( Exception e )
		{
			try
			{
				// Covers containers where this class's own loader cannot see the implementation.
				ClassLoader loader  = Thread.currentThread().getContextClassLoader();
				Class       cls     = loader.loadClass(AUDITRECORD_DAO);
				Object      obj     = cls.newInstance();
				      
				return (AuditRecordDAO) obj;
			}
			catch ( Exception e1 )
			{
				// Only the second failure is printed and wrapped; the first exception is dropped.
				e1.printStackTrace();
				
				throw new AuditRecordDAOException(e1);
			}
		}
	}

}
