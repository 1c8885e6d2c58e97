package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

/**
 * Builds the assessment DAO by class name, so the implementation is bound only at run time.
 */
public class AssessmentDAOFactory {

	// class members

	private static final String ASSESSMENT_DAO = 
		"com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOHibernate";

	// methods	

	public static AssessmentDAO getDAO() throws AssessmentDAOException {

		// Default loader first; in container deployments it may not see the class.
		try {
			// try loading AssessmentDAO class with default loader.
			return (AssessmentDAO)
				Class.forName(ASSESSMENT_DAO).newInstance();

		} catch (Exception e) {
			// Retry through the context class loader, which container-deployed applications may
			// need.
			try {
				// try loading AssessmentDAO class with
				// context class loader.
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				return (AssessmentDAO)
					loader.loadClass(ASSESSMENT_DAO).newInstance();

			} catch (Exception ex) {
				ex.printStackTrace();
				// Only the second failure is reported; the first exception is dropped.
				throw new AssessmentDAOException(ex);
			}
		}
	}
}
