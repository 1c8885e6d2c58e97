package com.ralnoro.ibiomatics.p21.server.scc.signoff.dao;

public class SignoffableObjectDAOFactory {
	/**
	 * The implementation is named by string and loaded reflectively, so this package does not need
	 * to compile against the Hibernate class.
	 */
	private final static String SIGNOFFABLEOBJECT_DAO = "com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.SignoffableObjectDAOHibernate";
	
	/**
	 * Get appropriate SignoffableObject DAO. Currently only Hibernate is supported.
	 * @return SignoffableObjectDAO which can be used to access database using hibernate
	 * @throws SignoffableObjectDAOException
	 */
	public static SignoffableObjectDAO getDAO() throws SignoffableObjectDAOException {
		SignoffableObjectDAO signoffableObject = null;
		try {
			// Class.forName uses this class's own loader first.
			Class cls = Class.forName(SIGNOFFABLEOBJECT_DAO);
			signoffableObject = (SignoffableObjectDAO) cls.newInstance();
		} catch(Exception e) {
			try {
				// Fallback for containers where the implementation is visible only to the thread
				// context loader.
				ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
				Class cls = classLoader.loadClass(SIGNOFFABLEOBJECT_DAO);
				signoffableObject = (SignoffableObjectDAO) cls.newInstance();
			} catch(Exception x) {
				x.printStackTrace();
				// Only the second failure is reported; the exception from the first attempt is
				// discarded.
				throw new SignoffableObjectDAOException(x);
			}
		}
		return signoffableObject;
	}
}
