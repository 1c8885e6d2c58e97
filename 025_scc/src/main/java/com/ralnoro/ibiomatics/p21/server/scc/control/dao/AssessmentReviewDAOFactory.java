package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

/**
 * Same two-loader lookup as the assessment factory, but for the review DAO.
 */
public class AssessmentReviewDAOFactory {

	// class members

	private static final String ASSESSMENTREVIEW_DAO = 
		"com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAOHibernate";

	// methods	

	public static AssessmentReviewDAO getDAO() throws AssessmentReviewDAOException {

		// Default loader first; in container deployments it may not see the class.
		try {
			// try loading AssessmentReviewDAO class with default loader.
			return (AssessmentReviewDAO)
				Class.forName(ASSESSMENTREVIEW_DAO).newInstance();

		} catch (Exception e) {
			// Retry through the context class loader when the default loader failed.
			try {
				// try loading AssessmentReviewDAO class with
				// context class loader.
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				return (AssessmentReviewDAO)
					loader.loadClass(ASSESSMENTREVIEW_DAO).newInstance();

			} catch (Exception ex) {
				ex.printStackTrace();
				// Only the second failure is wrapped; the first exception is discarded.
				throw new AssessmentReviewDAOException(ex);
			}
		}
	}
}
