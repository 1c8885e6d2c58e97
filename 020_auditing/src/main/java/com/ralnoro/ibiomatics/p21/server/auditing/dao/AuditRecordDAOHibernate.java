/*
 * Stores and queries audit records with Hibernate, opening a fresh session per call from one
 * lazily built, class-wide SessionFactory and committing directly on the session's JDBC
 * connection. Most public methods follow one pattern: open a session, run a fixed or built HQL
 * query, commit, and on any exception roll back, print it and rethrow it as
 * AuditRecordDAOException, closing the session in finally. The main search builds its where clause
 * from whichever filters are non-null and binds parameters in that same order. It then reads one
 * page through a scrollable cursor, runs a matching count query and returns both as an XML
 * Document via AuditRecordMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.ScrollableResults;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLevel;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecordMarshaller;
import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * Hibernate specific implementation of the AuditRecordDAO interface.
 */
public class AuditRecordDAOHibernate implements AuditRecordDAO {

	private static Log log = LogFactory.getLog(AuditRecordDAOHibernate.class);

	/**
	 * Takes a single positional parameter, bound as a string by findByString; the other
	 * single-value FIND_BY_* queries have the same shape.
	 */
	private static final String FIND_BY_PATH = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.path = ?";

	/**
	 * Shared by every instance; stays null until the first getSession call builds it under the
	 * sync lock.
	 */
	private static SessionFactory sessionFactory = null;

	/**
	 * Lock object that serialises construction of sessionFactory, so two first callers cannot both
	 * build one.
	 */
	private static Object sync = new Object();

	private static final String FIND_ALL = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord";

	private static final String FIND_BY_ID = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.id = ?";

	private static final String FIND_BY_USERID = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.userId = ?";

	private static final String FIND_BY_EVENTTYPE = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.eventType = ?";

	private static final String FIND_BY_ENTITYTYPE = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.entityType = ?";

	private static final String FIND_BY_ENTITYID = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.entityId = ?";

	private static final String FIND_BY_DATE = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.recordDate = ?";

	/**
	 * Inclusive at both ends; findByDateRange binds the start with setDate and the end with
	 * setTimestamp.
	 */
	private static final String FIND_BY_DATE_RANGE = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.recordDate >= ? and auditrecord.recordDate <= ?";

	/**
	 * Takes seven positional parameters in order: user id, event type, entity type, entity id,
	 * path, start date and end date. The first five are LIKE patterns, so '%' matches any value,
	 * and rows come back ordered by recordDate ascending.
	 */
	private static final String FIND_BY_ALLFIELDS_ORDERBY_CREATED = "from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord where auditrecord.userId like ? and auditrecord.eventType like ? and auditrecord.entityType like ? and auditrecord.entityId like ? and auditrecord.path like ? and auditrecord.recordDate >= ? and auditrecord.recordDate <= ? order by auditrecord.recordDate";

	/**
	 * Returns a new session that the caller owns and must close; every method here closes it in a
	 * finally block via close.
	 */
	private Session getSession() throws MappingException, SQLException, HibernateException, IOException {
		// create the SessionFactory obj
		if( sessionFactory == null ) 
		{
			synchronized(sync) {
				// Second null check inside the lock: a thread that waited while another built the
				// factory must not build a second one.
				if( sessionFactory == null ) {
					net.sf.hibernate.cfg.Configuration ds = new net.sf.hibernate.cfg.Configuration();
					// AuditRecord is the only class registered, so this factory's sessions map
					// that entity alone.
					ds.addClass(AuditRecord.class);
					// Connection settings come from HibernateProperties. sessionFactory is
					// assigned only after a successful build, so a failure propagates, leaves it
					// null and the next call tries again.
					sessionFactory = ds.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
				}
			}
		}
		// open a new session from the factory 
		return sessionFactory.openSession();
	}

	/**
	 * @param s a hibernate session
	 * @throws AuditRecordDAOException
	 */
	private void close( Session s ) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Closing hibernate session");
		try {
			// Null is accepted because callers reach finally even when getSession threw before the
			// session was assigned.
			if( s != null ) s.close();
		}
		catch( Exception e ) {
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 	
		}
	}

	/**
	 * @param s a hibernate session
	 * @throws AuditRecordDAOException
	 */
	private void rollback( Session s ) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Rolling back hibernate commit");
		try {
			// Rolls back the underlying JDBC connection rather than a Hibernate Transaction,
			// matching the commit calls made on the connection elsewhere.
			if( s != null ) s.connection().rollback();
		}
		catch( Exception e ) {
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 	
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.p21.server.auditing.dao.AuditRecordDAO#create(com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord)
	 */
	public void create( AuditRecord auditRecord ) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");
		Session session = null;
		// Checked before any session is opened, so a null record causes no database work.
		if ( auditRecord == null ) {
			if (log.isErrorEnabled()) log.error("Audit record is null");
			throw new AuditRecordDAOException("Audit record is null");
		}
		try {
			session = getSession();
			session.save( auditRecord );
			// flush pushes the pending insert to the JDBC connection; without it the commit below
			// could run before Hibernate had issued any SQL.
			session.flush();
			session.connection().commit();
		}
		catch( Exception e ) {
			// Also runs when getSession failed; session is then still null and rollback does
			// nothing.
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
	}


	/**
	 * Delegates with AuditLevel.INFO as the minimum level, since the generated where clause keeps
	 * records whose level is at least the bound value.
	 */
	public Document find (String path, String entityId, Date from, Date to, String [] eventtypes, String[] objecttypes, String users[], int pagesize, int pagenumber, String orderby, int order) throws AuditRecordDAOException
	{
			return find ( path,  entityId,  from,  to,  AuditLevel.INFO,  eventtypes,  objecttypes,  users, pagesize,  pagenumber,  orderby,  order);
	}

	/**
	 * pagenumber is 1-based and pagesize is the most rows returned. The Document carries the
	 * requested page together with the total number of matching rows across all pages.
	 */
	public Document find (String path, String entityId, Date from, Date to, int level, String [] eventtypes, String[] objecttypes, String users[], int pagesize, int pagenumber, String orderby, int order) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug(">>> find");
		List auditRecords = new ArrayList();
		Document d = null;

		Session session = null;

		try {
			String queryStringWithoutSort = buildQueryStringWithoutSort(path, entityId, from, to, level, eventtypes, objecttypes, users);
			if (log.isDebugEnabled()) log.debug("queryString without sort: " + queryStringWithoutSort);
			// The sort suffix is kept apart so the count query below can reuse the unsorted text.
			String queryString = queryStringWithoutSort + buildQueryStringSort(orderby, order); 

			if (log.isDebugEnabled()) log.debug("startdate: " + from);
			if (log.isDebugEnabled()) log.debug("enddate: " + to);
			if (log.isDebugEnabled()) log.debug("level: " + level);
			if (log.isDebugEnabled()) log.debug("queryString: " + queryString);

			session = getSession();
			Query query = session.createQuery( queryString );

			// Binding order must mirror the order in which buildQueryStringWithoutSort emits its
			// '?' markers: path, entityId, from, to, level, then each event type, object type and
			// user. A mismatch binds values to the wrong columns.
			int start = 0;
			if(path!=null)       query.setString(start++, path);
			if(entityId!=null)   query.setString(start++, entityId);
			if(from!=null)       query.setTimestamp(start++, from);		
			if(to!=null)         query.setTimestamp(start++, to);		
			// Level is always bound because its condition is always emitted.
			query.setInteger(start++, level);	
			if(eventtypes!=null) {
				for (int i = 0; i < eventtypes.length; i++) {
					query.setString(start++, eventtypes[i]);	
				}
			}
			if(objecttypes!=null) {
				for (int i = 0; i < objecttypes.length; i++) {
					query.setString(start++, objecttypes[i]);
				}
			}
			if(users!=null) {
				for (int i = 0; i < users.length; i++) {
					query.setString(start++, users[i]);
				}
			}

			ScrollableResults results = query.scroll();

			// first() lands on row 0 and scroll then moves forward relative to it. For example,
			// pagesize 20 with pagenumber 3 skips 40 rows to reach row 40, and rows 40 to 59 are
			// read.
			boolean exist = results.first();
			if( exist ) {
				// If the skip passes the last row, exist becomes false and the page stays empty,
				// while the total count below is still computed.
				if(pagenumber>1) exist = results.scroll( pagesize*(pagenumber-1) );
				if( exist ) {
					for(int i=0; i<pagesize; i++ ) {
						// Each result row holds the mapped AuditRecord in column 0.
						auditRecords.add(results.get(0));
						exist = results.next();
						if( !exist ) break;
					}
				}
			}

			session.connection().commit();

			//-- get total records 
			query = session.createQuery( " select count(*) " + queryStringWithoutSort.toString() );
			// This is a new Query over the same where clause, so the same values are rebound in
			// the same order.
			start = 0;
			if(path!=null)       query.setString(start++, path);
			if(entityId!=null)   query.setString(start++, entityId);
			if(from!=null)     query.setTimestamp(start++, from);		
			if(to!=null)     query.setTimestamp(start++, to);		
			query.setInteger(start++, level);	
			if(eventtypes!=null) {
				for (int i = 0; i < eventtypes.length; i++) {
					query.setString(start++, eventtypes[i]);	
				}
			}
			if(objecttypes!=null) {
				for (int i = 0; i < objecttypes.length; i++) {
					query.setString(start++, objecttypes[i]);
				}
			}
			if(users!=null) {
				for (int i = 0; i < users.length; i++) {
					query.setString(start++, users[i]);
				}
			}
			List zero = query.list();

			if (log.isDebugEnabled()) log.debug("number of records: " + zero.get(0));
			// The count is the list's only element and is cast to Integer.
			int number = ((Integer)zero.get(0)).intValue(); 

			session.connection().commit();

			d = new Document( AuditRecordMarshaller.auditRecordsToXML(auditRecords, number) );
		}
		catch( java.lang.Exception e ) {
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}

		if (log.isDebugEnabled()) log.debug("<<< find");

		return d;
	}


	/**
	 * Returns HQL that starts at 'from' with no select or order clause, so a count select can be
	 * prefixed to it; each non-null filter adds one '?' per value. Example: entityId 'E1', event
	 * types {'A','B'}, users {'u'} and the rest null give "... where  auditrecord.entityId = ? and
	 * auditrecord.level >= ? and (auditrecord.eventType = ? or auditrecord.eventType = ? ) and
	 * auditrecord.userId = ? ".
	 */
	public String buildQueryStringWithoutSort (String path, String entityId, Date from, Date to, int level, String[] eventtypes, String[] objecttypes, String users[])
	{
		if (log.isDebugEnabled()) log.debug("Entering");
		StringBuffer queryString = new StringBuffer();
		queryString.append("from auditrecord in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord ");
		// the level condition is always present, so there is always a where clause
		queryString.append("where ");

		// operator stays empty until the first condition is written and is 'and' afterwards; first
		// records that this switch has happened.
		boolean first=false;
		String operator = "";
		if(path!=null) {
			queryString.append("auditrecord.path = ? ");
			first=true;
			operator ="and";
		}
		if(entityId!=null){
			queryString.append(operator + " auditrecord.entityId = ? ");
			if(!first){
				first=true;operator ="and";
			}
		}
		if(from!=null) {
			queryString.append(operator + " auditrecord.recordDate >= ? ");
			if(!first){
				first=true;operator ="and";
			}
		}
		if(to!=null)  {
			queryString.append(operator + " auditrecord.recordDate <= ? ");
			if(!first){
				first=true;operator ="and";
			}
		}
		// This condition is always written, so from here on operator is 'and' and every later
		// filter is joined with it.
		queryString.append(operator + " auditrecord.level >= ? ");
		if(!first){
			first=true;operator ="and";
		}
		if(eventtypes!=null){
			// A one-element array gives a plain equality. Longer arrays give an or-group in
			// parentheses, so the and-joined conditions around it are not split apart.
			if(eventtypes.length==1) {
				queryString.append(operator + " auditrecord.eventType = ? ");
			}
			else {
				for (int i = 0; i < eventtypes.length; i++) 
				{
					if(i==0) queryString.append(operator + " (auditrecord.eventType = ? ");
					else queryString.append("or auditrecord.eventType = ? ");	
				}
				queryString.append(") ");				
			}
			if(!first){
				first=true;operator ="and";
			}
		}
		if(objecttypes!=null){
			if(objecttypes.length==1) {
				queryString.append(operator + " auditrecord.entityType = ? ");
			}
			else {
				for (int i = 0; i < objecttypes.length; i++) 
				{
					if(i==0) queryString.append(operator + " (auditrecord.entityType = ? ");
					else queryString.append("or auditrecord.entityType = ? ");	
				}
				queryString.append(") ");				
			}
		}
		if(users!=null){
			if(users.length==1) {
				queryString.append(operator + " auditrecord.userId = ? ");
			}
			else {
				for (int i = 0; i < users.length; i++) 
				{
					if(i==0) queryString.append(operator + " (auditrecord.userId = ? ");
					else queryString.append("or auditrecord.userId = ? ");	
				}
				queryString.append(") ");				
			}
		}

		return queryString.toString();
	}

	/**
	 * Returns an empty string, and so no ordering at all, when orderby is null or is not a plain,
	 * optionally dotted identifier; this keeps arbitrary text out of the query.
	 */
	private String buildQueryStringSort (String orderby, int order){

		StringBuffer queryString = new StringBuffer();
		//-- Order by predicate; only plain property names are put into the query
		if(orderby!= null && orderby.matches("[A-Za-z_][A-Za-z0-9_.]*"))
		{
			queryString.append(" order by " + orderby);
			// Only 0 sorts ascending and any other value sorts descending. Example: 'recordDate'
			// with order 1 yields " order by recordDate desc, auditlevel asc, verbatim desc".
			if(order==0) queryString.append(" asc");
			else queryString.append(" desc");
			
			// secondary sort by audit level and verbatim
			queryString.append(", auditlevel asc, verbatim desc");
		}
		return queryString.toString();
	}

	/**
	 * Shared helper for queries with exactly one string parameter at position 0; returns the full,
	 * unpaged result list.
	 */
	private List findByString( String queryString, String pathValue ) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");
		Session session = null;
		List auditRecords = null;
		try {
			session = getSession();
			Query query = session.createQuery( queryString );			
			query.setString(0, pathValue);					
			auditRecords = query.list();
			session.connection().commit();
		}
		catch( Exception e ) {
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
		return auditRecords;
	}

	public Document findByPath ( String pathValue ) throws AuditRecordDAOException
	{
		List auditRecords = findByString( FIND_BY_PATH, pathValue ) ;
		// The total passed to the marshaller is just the list size, because this query is not
		// paged.
		return new Document(AuditRecordMarshaller.auditRecordsToXML(auditRecords, auditRecords.size()));
	}

	/**
	 * Finds all audit records
	 * @return List
	 * @throws AuditRecordDAOException
	 */
	public List findAll() throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");
		List auditRecords = null;
		Session session = null;
		try {
			session = getSession();
			// Loads every audit record into one list, with no filter or paging.
			auditRecords = session.find( FIND_ALL );
			session.connection().commit();
		}
		catch( Exception e ) {
			if (log.isErrorEnabled()) log.error(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
		return auditRecords;
	}

	/**
	 * Finds an audit record
	 * 
	 * @param id the ID
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findById( String id ) throws AuditRecordDAOException {
		return findByString( FIND_BY_ID, id ) ;
	}

	/**
	 * Finds an audit record
	 * 
	 * @param userId the user ID
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findByUserId( String userId ) throws AuditRecordDAOException {
		return findByString( FIND_BY_USERID, userId ) ;
	}

	/**
	 * Finds an audit record
	 * 
	 * @param eventType the event type
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findByEventType( String eventType ) throws AuditRecordDAOException {
		return findByString( FIND_BY_EVENTTYPE, eventType ) ;
	}

	/**
	 * 
	 * Finds an audit record
	 * 
	 * @param entityType the entity type
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findByEntityType( String entityType ) throws AuditRecordDAOException {
		return findByString( FIND_BY_ENTITYTYPE, entityType ) ;
	}

	/**
	 * 
	 * Finds an audit record
	 * 
	 * @param entityId the entity ID
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findByEntityId( String entityId ) throws AuditRecordDAOException {
		return findByString( FIND_BY_ENTITYID, entityId ) ;
	}

	/**
	 * Finds audit records by date
	 * @param date the date
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findByDate( Date date ) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");
		Session session = null;
		List auditRecords = null;
		try {
			session = getSession();
			Query query = session.createQuery( FIND_BY_DATE );
			// setDate binds the value as a date, and recordDate is compared with it by equality.
			query.setDate(0, date);			
			auditRecords = query.list();
			session.connection().commit();
		}
		catch( Exception e ) {
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
		return auditRecords;
	}

	/**
	 * Finds audit records by records by date range
	 * @param startDate the start date  
	 * @param endDate the end date
	 * @return
	 * @throws AuditRecordDAOException
	 */
	public List findByDateRange( Date startDate, Date endDate ) throws AuditRecordDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");
		Session session = null;
		List auditRecords = null;
		try {
			session = getSession();
			Query query = session.createQuery( FIND_BY_DATE_RANGE );
			query.setDate(0, startDate);			
			query.setTimestamp(1, endDate);			
			auditRecords = query.list();
			session.connection().commit();
		}
		catch( Exception e ) {
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
		return auditRecords;
	}

	/**
	 * Method used to return a result set as a list of auditrecord.
	 *
	 * @return List
	 */
	public List find( String userid, String eventcode, String entitytype, String entityid, String path, Date startDate, Date endDate, String orderby ) throws AuditRecordDAOException 
	{
		if (log.isDebugEnabled()) log.debug("Entering");
		List list = new ArrayList();
		Session session = null;

		try {
			session = this.getSession();

			Query query = session.createQuery( FIND_BY_ALLFIELDS_ORDERBY_CREATED );

			// Values are bound exactly as given, in the order the placeholders appear in
			// FIND_BY_ALLFIELDS_ORDERBY_CREATED.
			query.setString(0,userid);
			query.setString(1,eventcode);
			query.setString(2,entitytype);
			query.setString(3,entityid);
			query.setString(4,path);
			query.setTimestamp(5,startDate);
			query.setTimestamp(6,endDate);

			list = query.list();
			session.connection().commit();
		}
		catch( Exception e ) {			
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}

		if (log.isDebugEnabled()) log.debug("Exiting");
		return list;
	}


	/**
	 * Method used to return a paged result set as a list of auditrecord.
	 *
	 * @return List
	 */
	public List find( String userid, String eventcode, String entitytype, String entityid, String path, Date startDate, Date endDate, String orderby, int pageSize, int pageNumber ) throws AuditRecordDAOException 
	{
		if (log.isDebugEnabled()) log.debug("Entering");
		List list = new ArrayList();
		Session session = null;

		try {
			session = this.getSession();

			Query query = session.createQuery( FIND_BY_ALLFIELDS_ORDERBY_CREATED );

			query.setString(0,userid);
			query.setString(1,eventcode);
			query.setString(2,entitytype);
			query.setString(3,entityid);
			query.setString(4,path);
			query.setTimestamp(5,startDate);
			query.setTimestamp(6,endDate);

			// The cursor starts before the first row here, unlike the XML find, which calls
			// first().
			ScrollableResults results = query.scroll();

			// Skips pageSize*(pageNumber-1) rows relative to that start; a pageNumber of 1 or less
			// skips nothing.
			if(pageNumber>1) results.scroll( pageSize*(pageNumber-1) );

			int i=0;
			// pageSize > i++ is tested first, so next() is not called once pageSize rows have been
			// collected; the loop also stops when the cursor runs out.
			while( pageSize > i++ && results.next() ) {
				list.add( (AuditRecord) results.get(0) );
			}

			session.connection().commit();
		}
		catch( Exception e ) {			
			rollback(session);
			FileUtils.printException(e);
			throw new AuditRecordDAOException(e); 
		}
		finally {
			close(session);
		}

		if (log.isDebugEnabled()) log.debug("Exiting");
		return list;
	}
}
