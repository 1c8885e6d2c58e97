/*
 * Stores and looks up user and account records through Hibernate 2 sessions opened from one lazily
 * built, class-wide session factory. Each public method gets its own session from getSession,
 * either directly or through a shared helper. It runs HQL or a save/delete call and commits on the
 * session's JDBC connection. On failure it rolls that connection back, and it closes the session
 * in a finally block; failures reach callers as UserDAOException. The list lookups go through
 * findByString, findByBoolean and find, while both paginated searches share one builder that adds
 * a like filter, status filters and an optional sort, then reads one page through a scrollable
 * result and a separate count query. The preference, policy and password updates load the user
 * with the session-taking findByUsername, so the user's collections are edited inside the same
 * session before it is flushed and committed.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Query;
import net.sf.hibernate.ScrollableResults;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.User;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPassword;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state: every instance shares the static session factory and lock below, so
 * creating several DAOs still builds the factory only once.
 */
public class UserDAOHibernate implements UserDAO {

    private static Log log = LogFactory.getLog(UserDAOHibernate.class);
    // Query strings
    private static final String FIND_USERS         = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where ";
    private static final String FIND_ALL           = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User";
    /**
     * Positional '?' placeholders in these queries are bound at index 0 by findByString,
     * findByBoolean or the username lookups.
     */
    private static final String FIND_BY_USERNAME   = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where u.username = ?";
    private static final String FIND_BY_STATUS     = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where u.status = ?";
    private static final String FIND_BY_CONSENT    = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where u.consent = ?";
    /**
     * Selects through the policy's user association, so the result holds User entities rather than
     * UserPolicy rows.
     */
    private static final String FIND_BY_POLICY     = "select policy.user from policy in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy where policy.value = ?";
    private static final String FIND_USERNAMES_BY_STATUS = "select u.username from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where u.status = ?";
    private static final String FIND_USERNAMES_BY_POLICY = "select policy.user.username from policy in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy where policy.value = ?";
    /**
     * The retired status is written into the query text rather than bound, and rows with a null
     * status also fail the '<>' test in SQL.
     */
    private static final String FIND_CURRENT_USERNAMES   = "select u.username from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where u.status <> 'retired'";
    private static final String FIND_ALL_USERNAMES = "select u.username from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User";
    private static final String FIND_POLICIES_BY_USERNAME = "select policy.value from policy in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy where policy.user.username = ?";
    private static final String FIND_PREFERENCES_BY_USERNAME = "from p in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPreference where p.user.username = ?";

    /**
     * FIND_USERS and FIND_ACCOUNTS end in 'where ' and are only completed by the paginated
     * builder, which appends the like and status clauses for alias u.
     */
    private static final String FIND_ACCOUNTS                   = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account where ";
    private static final String FIND_ALL_ACCOUNTS               = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account";
    private static final String FIND_ACCOUNTS_BY_USERNAME       = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account where u.username = ?";
    /**
     * The stored name is lower-cased in the query, but the parameter is not, so callers must
     * lower-case it first, as findAccountByUsername does.
     */
    private static final String FIND_ACCOUNTS_BY_USERNAME_CASEINSENSITIVE = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account where lower(u.username) = ?";
    private static final String FIND_ACCOUNTS_BY_STATUS         = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account where u.status = ?";
    private static final String FIND_ACCOUNTS_BY_CONSENT        = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account where u.consent = ?";
    private static final String FIND_BY_USERNAME_LIKE           = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where lower(u.username) like ?";
    private static final String FIND_BY_USERNAME_CASEINSENSITIVE = "from u in class com.ralnoro.ibiomatics.p21.server.security.dao.entity.User where lower(u.username) = ?";
    
    // Columns that are sorted by their raw value instead of lower(...).
    private static List nonStringColumns = new ArrayList();
    static {
    	// Entries are lower-case bare property names because the sort builder looks up
    	// sortBy.toLowerCase(); a sort key found here is ordered by its raw value instead of being
    	// wrapped in lower(), which suits dates, flags and counts.
    	nonStringColumns.add("passworddate");
    	nonStringColumns.add("certificatedate");
    	nonStringColumns.add("consent");
    	nonStringColumns.add("statusdate");
    	nonStringColumns.add("passwordreset");
    	nonStringColumns.add("loginattempts");
    	nonStringColumns.add("logins");
    	nonStringColumns.add("lastlogin");
    	nonStringColumns.add("created");
    	nonStringColumns.add("modified");
    }
    
    // Class member variables.
    private static SessionFactory sessionFactory = null;
    /**
     * Lock object for the one-time build of sessionFactory; the factory field is assigned only
     * after a build succeeds, so a failed build leaves it null and the next call tries again.
     */
    private static Object sync = new Object();


    //--------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------

    /**
     * Returns the hibernate session.
     *
     * @return Session
     * @throws UserDAOException
     */
    private Session getSession() throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Creating hibernate session");

        try {
        	// Tests sessionFactory once without the lock for the common case and again inside it,
        	// so a thread that waited on sync reuses the factory the first thread built instead of
        	// building a second.
        	if (sessionFactory == null) {
	        	synchronized(sync) {
	        		if (sessionFactory == null) {
	        			if (debug) log.debug("Creating hibernate session factory");
	        			
				        // Only the User and Account mappings are registered on this configuration.
				        net.sf.hibernate.cfg.Configuration ds = new net.sf.hibernate.cfg.Configuration();
				        ds.addClass(User.class);
				        ds.addClass(Account.class);
				        
				        // Connection and dialect settings come entirely from
				        // HibernateProperties.getProperties().
				        sessionFactory = ds.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
	        		}
	        	}
        	}
        	
        	// Each call opens a new session; the caller owns it and must hand it to close.
        	return sessionFactory.openSession();
        }
        catch (Exception x) {
            // Configuration and connection failures are logged and wrapped, so callers only ever
            // see UserDAOException from here.
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
    }

    /**
     * Closes the hibernate session.
     *
     * @throws UserDAOException
     */
    private void close(Session session) throws UserDAOException {
        if (log.isDebugEnabled()) log.debug("Closing hibernate session");

        try {
            session.close();
        }
        catch (Exception x) {
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
    }

    private void rollback(Session session) throws UserDAOException {
        if (log.isDebugEnabled()) log.debug("Rolling back hibernate commit");

        try {
            // Rolls back on the raw JDBC connection, matching the commits the methods here issue
            // on session.connection() instead of through a Hibernate Transaction.
            session.connection().rollback();
        }
        catch (Exception x) {
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
    }

	/**
	 * Accepts one or more Java identifiers joined by single dots, such as lastname or u.lastname;
	 * the paged builder checks sortBy with it before pasting it into the order by clause.
	 */
	private static boolean isPropertyPath(String name) {
		// segmentStart is true at the start and after each dot, so each segment must begin with an
		// identifier start; '.x', 'a..b' and 'a.' fail, and an empty string fails because
		// segmentStart is still true at the end.
		boolean segmentStart = true;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '.') {
				if (segmentStart) return false;
				segmentStart = true;
			}
			else if (segmentStart ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)) {
				segmentStart = false;
			}
			else {
				return false;
			}
		}
		return !segmentStart;
	}

	/**
	 * Binds value as parameter 0, runs the query in a session of its own and returns the whole
	 * result list; the session is closed in finally on success and on failure.
	 */
	private List findByBoolean(String queryString, boolean value) throws UserDAOException {
		List list = null;
		Session session = getSession();

		try {
			Query query = session.createQuery(queryString);
			query.setBoolean(0, value);
			list = query.list();
			// Commits on the JDBC connection before the session is closed in finally.
			session.connection().commit();
		}
		catch (Exception x) {
			rollback(session);
			log.error(x.getMessage(), x);
			throw new UserDAOException(x);
		}
		finally {
			close(session);
		}

		return list;
	}

	/**
	 * Same open, query, commit, close sequence as findByBoolean, binding a string at index 0.
	 */
	private List findByString(String queryString, String value) throws UserDAOException {
		List list = null;
		Session session = getSession();

		try {
			Query query = session.createQuery(queryString);
			query.setString(0, value);
			list = query.list();
			session.connection().commit();
		}
		catch (Exception x) {
			rollback(session);
			log.error(x.getMessage(), x);
			throw new UserDAOException(x);
		}
		finally {
			close(session);
		}

		return list;
	}

	/**
	 * Same sequence for queries with no parameters, used by the username array lookups.
	 */
	private List find(String queryString) throws UserDAOException {
		List list = null;
		Session session = getSession();

		try {
			Query query = session.createQuery(queryString);
			list = query.list();
			session.connection().commit();
		}
		catch (Exception x) {
			rollback(session);
			log.error(x.getMessage(), x);
			throw new UserDAOException(x);
		}
		finally {
			close(session);
		}

		return list;
	}

	/**
	 * Paginated select where lower(findType) like %pattern% 
	 *                    and (status = active or status = inactive or status = retired)
	 *
	 */
	private PagingResults find(String baseQuery, 
								String findType,
								String pattern,
	                            boolean includeActive, 
	                            boolean includeInactive, 
	                            boolean includeRetired, 
	                            int pageSize, 
	                            int pageNumber, 
	                            String sortBy, 
	                            String sortDirection) throws UserDAOException 
	{
		// list collects only the rows of the requested page; pagingResults echoes pageNumber and
		// pageSize as given, even when no row falls on that page.
		List list = new ArrayList();
		Session session = getSession();
		PagingResults pagingResults = new PagingResults();
		pagingResults.setPageNumber(pageNumber);
		pagingResults.setPageSize(pageSize);

		try {
			StringBuffer queryStringBuffer = new StringBuffer();
			queryStringBuffer.append(baseQuery);
			
			// Based on the findType, we will put queries with the db column and tablename
			String orConcat = "";
			// findType is matched ignoring case; the chosen clause completes the 'where ' that
			// ends baseQuery and opens the parenthesis closed by the final ' )'.
			if (findType.equalsIgnoreCase("username")) 
			{
				queryStringBuffer.append("lower(u.username) like ? and (");
			} 
			else if (findType.equalsIgnoreCase("firstname")) 
			{
				queryStringBuffer.append("lower(u.firstname) like ? and (");
			} 
			else if (findType.equalsIgnoreCase("lastname")) 
			{
				queryStringBuffer.append("lower(u.lastname) like ? and (");
			}
			
			// Status tests are joined by 'or' inside the parentheses; orConcat becomes 'or ' after
			// the first included status, so includeInactive and includeRetired alone give
			// 'u.status = ? or u.status = ? '.
			if (includeActive) 
			{
				queryStringBuffer.append("u.status = ? ");
				orConcat = "or ";
			}

			if (includeInactive) 
			{
				queryStringBuffer.append(orConcat + "u.status = ? ");
				orConcat = "or ";
			}

			if (includeRetired) 
			{
				queryStringBuffer.append(orConcat + "u.status = ? ");
			}
			queryStringBuffer.append(" )");
			// The count query reuses this text, taken before any order by is added; counting needs
			// no ordering, and the placeholders line up exactly as in the page query.
			String countQueryString = queryStringBuffer.toString();
			
			if (sortBy != null) 
			{
				// sortBy is concatenated into the HQL rather than bound as a parameter, so it must
				// pass isPropertyPath; 'lastname desc' or 'lower(x)' throws
				// IllegalArgumentException, which the catch below wraps in UserDAOException.
				if (!isPropertyPath(sortBy)) 
				{
					throw new IllegalArgumentException("Invalid sort property '" + sortBy + "'");
				}
				
				// Compares the whole lower-cased sortBy, so 'lastLogin' sorts by raw value while
				// 'lastname' or a dotted 'u.lastlogin' is wrapped in lower(...); both branches
				// open a parenthesis that the direction clause closes.
				if (nonStringColumns.contains(sortBy.toLowerCase())) 
				{
					queryStringBuffer.append(" order by (" + sortBy);
				}
				else 
				{
					queryStringBuffer.append(" order by lower(" + sortBy);
				}
				
				// Only 'ascending', in any case, sorts ascending; any other value, 'asc' included,
				// sorts descending, and a null sortDirection throws a NullPointerException that
				// the catch wraps.
				if (sortDirection.equalsIgnoreCase("ascending")) 
				{
					queryStringBuffer.append(") asc");
				}
				else 
				{
					queryStringBuffer.append(") desc");
				}
			}

			// Parameters are bound in the order the clauses were appended: the pattern, then
			// active, inactive and retired for each flag that is set. Example: pattern 'Sm' with
			// includeActive and includeRetired binds '%sm%', 'active' and 'retired' at indexes 0,
			// 1 and 2.
			int j = 0; // parameter index
			String queryString = queryStringBuffer.toString();
			Query query = session.createQuery(queryString);
			// The pattern is lower-cased and wrapped in '%', so it matches anywhere within the
			// lower-cased column; '%' or '_' typed in the pattern keep their like meaning.
			query.setString(j++, "%" + pattern.toLowerCase() + "%");
			
			if (includeActive) 
			{
				query.setString(j++, "active");
			}

			if (includeInactive) 
			{
				query.setString(j++, "inactive");
			}

			if (includeRetired) 
			{
				query.setString(j++, "retired");
			}
	
			// A scrollable result lets the code jump to the page's first row and copy only that
			// page's rows into list.
			ScrollableResults scrollableResults = query.scroll();
			boolean hasResults = scrollableResults.first();
			if (hasResults) 
		    {			
				if (pageNumber > 1) 
				{
					// Scrolls relative to the first row, where first() left the cursor. Example:
					// pageSize 10 and pageNumber 3 move 20 rows on to the 21st row; with fewer
					// than 21 matches scroll returns false and the page stays empty. Page numbers
					// below 2 read from the first row.
					hasResults = scrollableResults.scroll(pageSize * (pageNumber - 1));
				}
	
				if (hasResults) 
				{
					// Copies up to pageSize rows; get(0) takes the first column of each row, the
					// entity the base query selects, and the loop stops early when next finds no
					// further row.
					for (int i = 0; i < pageSize; i++) 
					{
						list.add(scrollableResults.get(0));
						hasResults = scrollableResults.next();
						if (!hasResults) break;
					}
				}
			}
            session.connection().commit();

			// Count all matching records using the query without the order by clause
			query = session.createQuery(" select count(*) " + countQueryString);
			// Rebinds the same values in the same order as the page query, since the count text
			// carries the same placeholders.
			j = 0;
			query.setString(j++, "%" + pattern.toLowerCase() + "%");

			if (includeActive) 
			{
				query.setString(j++, "active");
			}

			if (includeInactive) 
			{
				query.setString(j++, "inactive");
			}

			if (includeRetired) 
			{
				query.setString(j++, "retired");
			}

			List countList = query.list();
			if (log.isDebugEnabled()) log.debug("number of records: " + countList.get(0));
			// count(*) comes back as an Integer and is widened to long; it counts every match, not
			// just this page, so callers can derive the page count, e.g. 45 matches at pageSize 10
			// make 5 pages.
			long totalRecords = ((Integer)countList.get(0)).intValue();
			session.connection().commit();

			// Results and total are stored only after both the page query and the count query have
			// succeeded.
			pagingResults.setResults(list);
			pagingResults.setTotalRecords(totalRecords);
		}
		catch (Exception x) 
		{
			// Covers every failure above, including the IllegalArgumentException for an invalid
			// sortBy and the NullPointerException for a null sortDirection.
			rollback(session);
			log.error(x.getMessage(), x);
			throw new UserDAOException(x);
		}
		finally 
		{
			close(session);
		}

		return pagingResults;
	}
    //--------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------

    /**
     * Checks that the database is set up properly.
     *
     * @throws UserDAOException
     */
    public void checkConnection() throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Testing if hibernate is configured properly");

        Session session = getSession();
        
        try {
            // Runs a username lookup for a fixed name only to exercise the mapping, connection and
            // query path; an empty result still counts as success.
            Query query = session.createQuery(FIND_BY_USERNAME);
            query.setString(0, "testingsetup");
            query.list();
            session.connection().commit();
        }
        catch (Exception x) {
            log.error("Hibernate is NOT configured properly");
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
        
        if (debug) log.debug("Hibernate is configured properly");
    }
    
    /**
     * Creates a new user.
     *
     * @param User user
     * @throws UserDAOException
     */
    public void create(User user) throws UserDAOException {
        // Rejects null before a session is opened, so no connection is taken for it.
        if (user == null) {
            log.error("User object is null");
            throw new UserDAOException("User object is null");
        }

        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Creating new user '" + user.getUsername() + "'");

        Session session = getSession();

        try {
            // The commit below goes to the JDBC connection directly, bypassing Hibernate's own
            // flush on commit, so flush must send the insert first or nothing would be written.
            session.save(user);
            session.flush();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
    }    
        
    /**
     * Updates an existing user.
     *
     * @param User user
     * @throws UserDAOException
     */
    public void update(User user) throws UserDAOException {
        if (user == null) {
            log.error("User object is null");
            throw new UserDAOException("User object is null");
        }

        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Updating existing user '" + user.getUsername() + "'");

        Session session = getSession();

        try {
            // saveOrUpdate decides between insert and update by whether Hibernate treats the user
            // as new; flush precedes the raw commit for the same reason as in create.
            session.saveOrUpdate(user);
            session.flush();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
    }
    
    /**
     * Updates preferences.
     *
     * @param username
     * @param newpreferences
     * @param modifiedBy
     * @throws UserDAOException
     */
    public void updatePreferences(String username, List newpreferences, String modifiedBy) throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Updating preferences for '" + username + "'");

        Session session = getSession();
        
        // Uses the same session as the updates below, so the loaded user and its collections stay
        // attached while they are changed. A missing or duplicated username throws inside the try
        // block, so the session is still closed.
        UserPreference preference = null;

        try {
            User user = findByUsername(username, session);
	        Set currentpreferences = user.getPreferences();
			// Walks an array copy, because removing from the set while iterating over the set
			// itself would throw ConcurrentModificationException.
			Object [] currprefarray = currentpreferences.toArray();
            if (debug) log.debug("Deleting for '" + username + "'");
			for (int i = 0; i < currprefarray.length; i++) {
				preference = (UserPreference) currprefarray[i];
				currentpreferences.remove(preference);
				session.delete(preference);
			}
			// Flushes the deletes before any new preference enters the set, so the old rows are
			// removed from the database first.
			session.flush();
            if (debug) log.debug("Adding for '" + username + "'");
			// New preferences are only placed into the user's set; no separate save is issued for
			// them here.
			for (int i = 0; i < newpreferences.size(); i++) {
				preference = (UserPreference)newpreferences.get(i);
				currentpreferences.add(preference);
			}

            // Stamps who changed the user and when; saveOrUpdate and flush then write the user and
            // its changed set before the commit.
            user.setModifiedBy(modifiedBy);
            user.setModified(new Date());
            session.saveOrUpdate(user);
                
            session.flush();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
        
    }
    
    /**
     * Updates policies.
     *
     * @param username
     * @param newpolicies
     * @param modifiedBy
     * @throws UserDAOException
     */
    public void updatePolicies(String username,  Set newpolicies, String modifiedBy) throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Updating policies for '" + username + "'");

        Session session = getSession();

        UserPolicy policy = null;

        try {
            User user = findByUsername(username, session);
            Set currentpolicies = user.getPolicies();

    		// Debug output only: walks both sets to print each policy value.
    		if (debug) {
				log.debug("New policies: " + newpolicies);
    			Iterator i = newpolicies.iterator();
    			while (i.hasNext()) {
    				policy = (UserPolicy)i.next();
    				log.debug("  " + policy.getValue());
    			}
    			log.debug("Current policies: " + currentpolicies);
    			i = currentpolicies.iterator();
    			while (i.hasNext()) {
    				policy = (UserPolicy)i.next();
    				log.debug("  " + policy.getValue());
    			}
    		}
    		
    		// Mutual containsAll means both sets hold the same policies by equals. The method then
    		// returns from inside the try without writing anything, and finally still closes the
    		// session. Example: current {admin, user} and new {user, admin} return early.
    		if (currentpolicies.containsAll(newpolicies) && newpolicies.containsAll(currentpolicies)) {
    			return;
    		}

            if (debug) log.debug("Deleting removed policies for '" + username + "'");
    		// Walks a copy so currentpolicies can be changed during the loop; each policy missing
    		// from newpolicies is removed from the set and deleted.
    		Set dummy = new HashSet(currentpolicies);
    		Iterator i = dummy.iterator();
    		while (i.hasNext()) {
    			policy = (UserPolicy)i.next();
    			if (!newpolicies.contains(policy)) {
    	            if (debug) log.debug("  Removing policy: " + policy.getValue());
    	            currentpolicies.remove(policy);
    	            session.delete(policy);
    			}
    		}
    		   
            if (debug) log.debug("Adding new policies for '" + username + "'");
    		// Adds only policies not already in the set, so a policy present in both sets is
    		// neither deleted nor added again.
    		i = newpolicies.iterator();
    		while (i.hasNext()) {
    			policy = (UserPolicy)i.next();
    			if (!currentpolicies.contains(policy)) {
    	            if (debug) log.debug("  Adding policy: " + policy.getValue());
    	            currentpolicies.add(policy);
    			}
    		}

            user.setModifiedBy(modifiedBy);
            user.setModified(new Date());
            session.saveOrUpdate(user);
                
            session.flush();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
        
    }
    
    /**
     * Updates passwords.
     *
     * @param username
     * @param hash
     * @param newpasswords
     * @param modifiedBy
     * @throws UserDAOException
     */
    public void changePassword(String username, String hash, Set newpasswords, String modifiedBy) throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Updating passwords for '" + username + "'");

        Session session = getSession();

        UserPassword password = null;

        try {
            User user = findByUsername(username, session);
            Set currentpasswords = user.getPasswords();

    		// Logs only the set sizes, not the entries.
    		if (debug) {
				log.debug("New passwords: " + newpasswords.size());
    			log.debug("Current passwords: " + currentpasswords.size());
    		}
    		
    		// When both sets hold the same entries the method returns before the hash,
    		// passwordDate and passwordReset are written, so a new hash is stored only alongside a
    		// changed password set.
    		if (currentpasswords.containsAll(newpasswords) && newpasswords.containsAll(currentpasswords)) {
    			return;
    		}

            if (debug) log.debug("Deleting removed passwords for '" + username + "'");
    		// Old entries missing from newpasswords are removed from the user's set and deleted,
    		// walking a copy so the set is not changed under its own iterator.
    		Set dummy = new HashSet(currentpasswords);
    		Iterator i = dummy.iterator();
    		while (i.hasNext()) {
    			password = (UserPassword)i.next();
    			if (!newpasswords.contains(password)) {
    	            if (debug) log.debug("  Removing password");
    	            currentpasswords.remove(password);
    	            session.delete(password);
    			}
    		}
    		   
            if (debug) log.debug("Adding new passwords for '" + username + "'");
    		i = newpasswords.iterator();
    		while (i.hasNext()) {
    			password = (UserPassword)i.next();
    			if (!currentpasswords.contains(password)) {
    	            if (debug) log.debug("  Adding password");
    	            // stored as a new row owned by this user
    	            password.setId(null);
    	            password.setUser(user);
    	            currentpasswords.add(password);
    			}
    		}
    		
    		
            // The new hash, its date and the cleared reset flag are set on the same loaded user,
            // so they go out in the same flush and commit as the password set changes;
            // passwordDate and modified come from two separate new Date() calls.
            user.setPassword(hash);
            user.setPasswordDate(new Date());
            user.setPasswordReset(false);
            user.setModifiedBy(modifiedBy);
            user.setModified(new Date());
            session.saveOrUpdate(user);
                
            session.flush();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
        
    }

    /**
     * Deletes a user given the username.
     *
     * @param username
     * @throws UserDAOException
     */
    public void delete(String username) throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Deleting user '" + username + "'");

        // Null is rejected before any session is opened.
        if (username == null) {
            log.error("Username is null");
            throw new UserDAOException("Username is null");
        }

        Session session = getSession();

        try {
            // Deletes every user whose lower-cased username matches the lower-cased argument
            // with an exact match. The return value is the number of rows deleted.
            int i = session.delete(FIND_BY_USERNAME_CASEINSENSITIVE, username.toLowerCase(), Hibernate.STRING);
            session.flush();
            session.connection().commit();
            session.close();

            // Zero deletions raise 'not found' inside the try, so the catch block rolls back and
            // wraps that exception in a second UserDAOException.
            if (i < 1) {
                log.error("Deletion failed:  user '" + username + "' not found");
                throw new UserDAOException("Deletion failed:  user '" + username + "' not found");
            }
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }

    }

    /**
     * Returns all users.
     *
     * @return List
     * @throws UserDAOException
     */
    public List findAll() throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Finding all users");

        Session session = getSession();
        List list = null;
        
        try {
            // session.find runs the parameterless HQL and returns every user in one list, with no
            // paging or ordering.
            list = session.find(FIND_ALL);
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }

        return list;
    }
    
    /**
     * Returns the users.  
     * Current page and number of records per page.
     * Filtered on the status.  
     * Sorted on user attribute.
     *
     * @param findType is 'username', 'firstname', or 'lastname'
     * @param pattern
     * @param includeActive
     * @param includeInactive
     * @param includeRetired
     * @param numberPerPage
     * @param currentPage
     * @param sortBy
     * @param sortDirection
     * @return PagingResults
     * @throws UserDAOException
     */
    public PagingResults find(String findType,
								String pattern,
								boolean includeActive,
								boolean includeInactive,
	                            boolean includeRetired,
	                            int numberPerPage,
	                            int currentPage,
	                            String sortBy,
	                            String sortDirection) throws UserDAOException 
	{
        // Runs the shared paged builder against User; the private find shows how findType, the
        // status flags, sortBy and the page turn into HQL.
        return find(FIND_USERS, 
            findType,
            pattern,
            includeActive,
            includeInactive,
            includeRetired,
            numberPerPage,
            currentPage,
            sortBy,
            sortDirection);
    }

    /**
     * Returns a user given his/her username.
     *
     * @param username
     * @return User
     * @throws UserDAOException
     */
    public User findByUsername(String username) throws UserDAOException {
        Session session = null;
        User user = null;
        try {
	        // getSession is called inside the try so the finally block closes whatever session was
	        // opened, whether the lookup returns or throws.
	        session = getSession();
	    	user = findByUsername(username, session);
        }
        finally {
            close(session);
        }
    	return user;
    }
    
    /**
     * Returns a user given his/her username.
     *
     * @param username
     * @return User
     * @throws UserDAOException
     */
    protected User findByUsername(String username, Session session) throws UserDAOException {
        // The caller owns the session: this method commits after its query and rolls back on
        // failure but never closes it, so the returned user stays attached for the update methods.
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Finding user with username '" + username + "'");

        List list = null;
        
        try {
            Query query = session.createQuery(FIND_BY_USERNAME);
            // Matches the username exactly and case-sensitively, unlike delete, which compares
            // lower-cased names.
            query.setString(0, username);
            list = query.list();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
       
        if (debug) log.debug("  Returned list size = " + list.size());
        if (debug) log.debug("  Returned list      = " + list);
        
        // Zero rows and more than one row both raise UserDAOException, so a user returned here is
        // always the only match; 'jsmith' stored twice makes the lookup fail instead of picking
        // one.
        if (list == null || list.isEmpty()) {
            String message = "User does not exist with username '" + username + "'";
            if (debug) log.debug(message);
            throw new UserDAOException(message);
        }

        if (list.size() > 1) {
            throw new UserDAOException("Multiple users exist with username '" + username + "'");
        }

        return (User)list.get(0);
    }
    
    /**
     * Returns a account given his/her username.
     *
     * @param username
     * @return Account
     * @throws UserDAOException
     */
    protected Account findAccountByUsername(String username, boolean caseSensitive, Session session) throws UserDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug("Finding account with username '" + username + "'");

        List list = null;
        
        try {
        	String hql = "";
            String uid = "";
        	// A case-sensitive lookup binds the name as given; otherwise the argument is
        	// lower-cased to match lower(u.username), so 'John' finds an account stored as 'JOHN'
        	// or 'john'.
        	if (caseSensitive) {
        		hql = FIND_ACCOUNTS_BY_USERNAME;
        		uid = username;
        	}
        	else {
        		hql = FIND_ACCOUNTS_BY_USERNAME_CASEINSENSITIVE;
        		uid = username.toLowerCase();
        	}
        	
            Query query = session.createQuery(hql);
            query.setString(0, uid);
            list = query.list();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
       
        if (debug) log.debug("  Returned list size = " + list.size());
        if (debug) log.debug("  Returned list      = " + list);
        
        // Empty and multiple results both throw; with case-insensitive matching, accounts stored
        // as 'John' and 'john' together trigger the multiple-accounts error.
        if (list == null || list.isEmpty()) {
            String message = "Account does not exist with username '" + username + "'";
            if (debug) log.debug(message);
            throw new UserDAOException(message);
        }

        if (list.size() > 1) {
            throw new UserDAOException("Multiple accounts exist with username '" + username + "'");
        }

        return (Account)list.get(0);
    }
    
    /**
     * Returns a list of users given the status.
     *
     * @param value
     * @return List
     * @throws UserDAOException
     */
    public List findByStatus(String value) throws UserDAOException {
        log.debug("Finding users with status '" + value + "'");
        // Each of these list lookups opens and closes its own session through findByString or
        // findByBoolean.
        return findByString(FIND_BY_STATUS, value);
    }
    
    /**
     * Returns a list of users given consent.
     *
     * @param value
     * @return List
     * @throws UserDAOException
     */
    public List findByConsent(boolean value) throws UserDAOException {
        log.debug("Finding users with consent '" + value + "'");
        return findByBoolean(FIND_BY_CONSENT, value);
    }

    /**
     * Returns a list of users given a policy.
     *
     * @param value
     * @return List
     * @throws UserDAOException
     */
    public List findByPolicy(String value) throws UserDAOException {
        log.debug("Finding users with policy '" + value + "'");
        return findByString(FIND_BY_POLICY, value);
    }

    /**
     * Returns a list of usernames given the status.
     *
     * @return String[]
     * @throws UserDAOException
     */
    public String[] findUsernamesByStatus(String value) throws UserDAOException {
        log.debug("Finding usernames with status '" + value + "'");
        List list = findByString(FIND_USERNAMES_BY_STATUS, value);
        // The query projects only usernames, so the list holds Strings and copies into a String
        // array of the same size; no match gives an empty array.
        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * Returns a list of usernames given a policy.
     *
     * @param value
     * @return String[]
     * @throws UserDAOException
     */
    public String[] findUsernamesByPolicy(String value) throws UserDAOException {
        log.debug("Finding usernames with policy '" + value + "'");
        List list = findByString(FIND_USERNAMES_BY_POLICY, value);
        // Same projection-to-array step for usernames reached through policy rows.
        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * Returns a list of policies given the username.
     * Even if there is one policy the return value is an array.
     *
     * @param username
     * @return String[]
     * @throws UserDAOException
     */
    public String[] findPoliciesByUsername(String username) throws UserDAOException {
        log.debug("Finding polices for '" + username + "'");
        // Projects policy.value for the user with this exact username; a user with no policies, or
        // no such user, gives an empty array rather than an exception.
        List list = findByString(FIND_POLICIES_BY_USERNAME, username);
        return (String[])list.toArray(new String[list.size()]);
    }
    
    /**
     * Returns a list of preferences given the username.
     *
     * @param username
     * @return List
     * @throws UserDAOException
     */
    public List findPreferencesByUsername(String username) throws UserDAOException {
        log.debug("Finding preferences for '" + username + "'");
        // Returns UserPreference entities loaded in a session that is closed before the list is
        // handed back.
        return findByString(FIND_PREFERENCES_BY_USERNAME, username);
    }

    /**
     * Returns the usernames of users that are not retired.
     *
     * @return String[]
     * @throws UserDAOException
     */
    public String[] findCurrentUsernames() throws UserDAOException {
        log.debug("Finding current usernames");
        // Runs the parameterless query through find, so no value is bound; the excluded status is
        // fixed in the query text.
        List list = find(FIND_CURRENT_USERNAMES);
        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * Returns a list of usernames.
     *
     * @return String[]
     * @throws UserDAOException
     */
    public String[] findAllUsernames() throws UserDAOException {
        log.debug("Finding all usernames");
        List list = find(FIND_ALL_USERNAMES);
        return (String[])list.toArray(new String[list.size()]);
    }

    
    /**
     * Returns a page of accounts.
     *
     * @return PagingResults
     * @throws UserDAOException
     */
    public PagingResults findAccounts(String findType,
								String pattern,
								boolean includeActive,
								boolean includeInactive,
	                            boolean includeRetired,
	                            int numberPerPage,
	                            int currentPage,
	                            String sortBy,
	                            String sortDirection) throws UserDAOException 
	{
        // The Account base query uses the same alias u, so the name and status clauses built by
        // the shared helper apply to accounts unchanged.
        return find(FIND_ACCOUNTS, 
            findType,
            pattern,
            includeActive,
            includeInactive,
            includeRetired,
            numberPerPage,
            currentPage,
            sortBy,
            sortDirection);
    }
 
    /**
     * Returns a list of accounts.
     *
     * @return List
     * @throws UserDAOException
     */
    public List findAllAccounts() throws UserDAOException {
        log.debug("Finding all accounts");

        Session session = getSession();
        List list = null;
        
        try {
            // Same unpaged full load as findAll, for Account.
            list = session.find(FIND_ALL_ACCOUNTS);
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }

        return list;
    }

    /**
     * Returns a account given his/her username.  Case is sensitive, i.e. John and john are different accounts.
     *
     * @param username
     * @return Account
     * @throws UserDAOException
     */
    public Account findAccountByUsername(String username) throws UserDAOException {
    	// Delegates with caseSensitive true.
    	return findAccountByUsername(username, true);
    }
    
    /**
     * Returns a account given his/her username.
     *
     * @param username
     * @return Account
     * @throws UserDAOException
     */
    public Account findAccountByUsername(String username, boolean caseSensitive) throws UserDAOException {
        Session session = null;
        Account account = null;
        try {
	        // Same session handling as findByUsername(String): the lookup runs in a fresh session
	        // that finally closes.
	        session = getSession();
	    	account = findAccountByUsername(username, caseSensitive, session);
        }
        finally {
            close(session);
        }
    	return account;
    }
    
    /**
     * Returns a list of accounts given the status.
     *
     * @param value
     * @return List
     * @throws UserDAOException
     */
    public List findAccountsByStatus(String value) throws UserDAOException {
        log.debug("Finding accounts with status '" + value + "'");
        return findByString(FIND_ACCOUNTS_BY_STATUS, value);
    }
    
    /**
     * Returns a list of accounts given consent.
     *
     * @param value
     * @return List
     * @throws UserDAOException
     */
    public List findAccountsByConsent(boolean value) throws UserDAOException {
        log.debug("Finding accounts with consent '" + value + "'");
        // Binds the boolean consent flag at index 0 through findByBoolean.
        return findByBoolean(FIND_ACCOUNTS_BY_CONSENT, value);
    }
    
    /**
     * Updates an existing account.
     *
     * @param Account account
     * @throws UserDAOException
     */
    public void update(Account account) throws UserDAOException {
        if (account == null) {
            log.error("Account object is null");
            throw new UserDAOException("User object is null");
        }

        log.debug("Updating existing account '" + account.getUsername() + "'");

        Session session = getSession();

        try {
            // Same saveOrUpdate, flush and connection commit sequence as update(User), applied to
            // an Account.
            session.saveOrUpdate(account);
            session.flush();
            session.connection().commit();
        }
        catch (Exception x) {
            rollback(session);
            log.error(x.getMessage(), x);
            throw new UserDAOException(x);
        }
        finally {
            close(session);
        }
    }
}
