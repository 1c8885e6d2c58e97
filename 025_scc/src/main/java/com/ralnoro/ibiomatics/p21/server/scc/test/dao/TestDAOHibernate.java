/*
 * Stores and queries Test rows through Hibernate 2, where each row links one tester to one test id
 * and carries a state, result, reasons, comments and date. Each public method that reaches the
 * database opens its own Session from one lazily built, shared SessionFactory. It then does its
 * reads or writes, flushes when it changed objects, commits the session's JDBC connection, and
 * closes the session in a finally block. On any exception the connection is rolled back, the error
 * is printed, and it is rethrown wrapped in TestDAOException. The state strings 'notperformed' and
 * 'performed' written and counted here must stay in step across the create, reset and summary
 * methods.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.type.Type;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestDAOHibernate implements TestDAO {

    // Logging
    private static Log log = LogFactory.getLog(TestDAOHibernate.class);

    // Queries
    private static final String FIND_TESTER_BY_TEST_ID = "select test.tester from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId = ?";
    /**
     * Positional query used both to fetch and, through Session.delete, to remove all rows of one
     * test id. getTestSummary and isAllTestPerformed use it only to check whether any row exists.
     */
    private static final String FIND_BY_TEST_ID = "from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId = ?";
    private static final String FIND_BY_TEST_ID_AND_TESTER = "from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId = ? and test.tester = ?";
    /**
     * The named parameter :testids takes a whole collection, bound by QueryUtils.doQuery under the
     * name "testids". The name here and in each call must match.
     */
    private static final String FIND_BY_TEST_IDS = "from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId in (:testids)";
    /**
     * Ends right after "in" with no parameter list, unlike the named-parameter forms. It is used
     * only as the delete query handed to QueryUtils.doDelete together with the ids and the string
     * type.
     */
    private static final String FIND_BY_TEST_IDS_QUESTION = "from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId in ";    
    private static final String FIND_BY_TEST_IDS_AND_TESTER = "from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId in (:testids) and test.tester = :tester";

    /**
     * Hibernate returns the count as a one-element list, which callers read with list.get(0) and
     * cast to Integer.
     */
    private static final String FIND_COUNT_BY_TEST_ID_AND_RESULT_FIELD_AND_STATE = "select count(*) from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId = ? and test.testResult = ? and test.testState = ?";
    private static final String FIND_COUNT_BY_TEST_ID_AND_STATE_FIELD = "select count(*) from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId = ? and test.testState = ?";
    /**
     * Counts rows across a whole set of test ids at once, with the state bound by name as
     * :teststate.
     */
    private static final String FIND_COUNT_BY_TEST_IDS_AND_STATE_FIELD = "select count(*) from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId in (:testids) and test.testState = :teststate";

    /**
     * Yields one testId per matching row, not distinct, so an id with several failing testers
     * appears several times.
     */
    private static final String FIND_TEST_IDS_BY_TEST_IDS_AND_RESULT_FIELD_AND_STATE = "select test.testId from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId in (:testids) and test.testResult = :testresult and test.testState = :teststate";
    
    /**
     * Distinct, so a tester assigned to several of the given test ids is listed once.
     */
    private static final String FIND_TESTERS_BY_TEST_IDS = "select distinct test.tester from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where  test.testId in (:testids)";
    
    /**
     * Used when no username is given, listing each test id once.
     */
    private static final String FIND_ENTITY_IDS =
        "select distinct test.testId from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test";
    
    /**
     * The same list restricted to rows whose tester equals the single positional parameter.
     */
    private static final String FIND_ENTITY_IDS_BY_USERNAME =
        "select distinct test.testId from test in class com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test where test.tester = ?";
    
    // Hibernate resources
    private static SessionFactory sessionFactory = null;
    /**
     * Static lock guarding the one-time SessionFactory build, so all instances share one lock and
     * one factory.
     */
    private static Object sync = new Object();
    
    // Get a Hibernate Session, creating a SessionFactory if needed
    private Session getSession() throws MappingException, SQLException, HibernateException {

        // Configure Hibernate if SessionFactory was not yet created
        if (sessionFactory == null) {
            // The outer null check skips locking once the factory exists. The inner check under
            // the lock stops a thread that waited here from building a second factory. Only Test
            // is mapped, so every query in this class can address only that entity.
            synchronized(sync) {
                if (sessionFactory == null) {
                // Create datastore
                    net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
                
                // Load entity classes and mappings to Hibernate setup
                    datastore.addClass(Test.class);
                
                // Save SessionFactory to class attribute 
                sessionFactory = datastore.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
                }
            }
        }
        
        // Return new Session
        return sessionFactory.openSession();
    }
    
    // Close Hibernate's Session
    private void close(Session session) throws TestDAOException {
        
        // The session may be null when getSession failed before returning, so the null check lets
        // finally blocks call this unconditionally. A failure while closing is wrapped, and
        // because it is raised from a finally block, it replaces any exception already
        // propagating.
        if (log.isDebugEnabled()) { log.debug("Closing hibernate session"); }
        
        try {
            // Close session
            if (session != null) { session.close(); }
        } catch (Exception e) {
            FileUtils.printException(e);
            throw new TestDAOException(e);
        }
    }
    
    // Rollback Hibernate's Session
    private void rollback(Session session) throws TestDAOException {
        
        // Rolls back the raw JDBC connection, matching how every method commits through
        // session.connection().commit() rather than a Hibernate Transaction. If the rollback
        // itself fails, this exception leaves the caller's catch block in place of the original
        // error.
        if (log.isDebugEnabled()) { log.debug("Rolling back hibernate commit"); }
        
        try {
            // Roll back the session's connection
            if (session != null) { session.connection().rollback(); }            
        } catch (Exception e) {
            FileUtils.printException(e);
            throw new TestDAOException(e);
        }
    }
    
    
    public void create(Test record) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> create"); }
        
        Session session = null;
        
        // A null record is rejected before any session is opened, so nothing needs closing.
        if (record == null) {
            if (log.isErrorEnabled()) { log.error("Test is null"); }
            throw new TestDAOException("Test is null");
        }
        
        try {
            // Save
            session = getSession();            
            session.save(record);
            // save may delay the insert until flush, and a commit on the raw connection does not
            // flush Hibernate. Without this line the row would never reach the database before the
            // commit.
            session.flush();
            session.connection().commit();
            
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< create"); }
    }
    
    public void addTesters(String entityId, String[] testers) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> addTesters"); }
        
        Session session = null;
        
        try {
            session = getSession();
            int i;
            // A null testers array throws NullPointerException inside the try, which the catch
            // turns into a rolled-back TestDAOException. An empty array commits nothing.
            for (i = 0; i < testers.length; i++) {
                // Each new row is built with the entity id, the tester and the state
                // "notperformed", the value later counted as pending by getTestSummary and
                // isAllTestPerformed.
                Test test = new Test(entityId, null, testers[i], "notperformed", null, null, null, null);
                session.save(test);   
            }
            // All inserts are flushed and committed together, so either every tester is added or,
            // on failure, none is.
            session.flush();
            session.connection().commit();
            
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< addTesters"); }
    }
    
    public void removeTesters(String entityId) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> removeTesters"); }
        
        // A null id is rejected before a session is opened, so the delete query never runs with a
        // null parameter.
        if (entityId == null) {
            if (log.isErrorEnabled()) { log.error("Id is null"); }
            throw new TestDAOException("Id is null");
        }
        
        Session session = null;
        
        try {
            session = getSession();
            
            // Hibernate's query-based delete loads every row of this test id and deletes each one.
            // A test id with no rows deletes nothing and is not an error.
            session.delete(FIND_BY_TEST_ID, entityId, Hibernate.STRING);
            
            session.flush();
            session.connection().commit();
            
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< removeTesters"); }
    }
    
    public void removeTesters(String entityId, String[] testers) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> removeTesters"); }
        
        if (entityId == null) {
            if (log.isErrorEnabled()) { log.error("Id is null"); }
            throw new TestDAOException("Id is null");
        }
        
        Session session = null;
        
        try {
            session = getSession();
            
            // Each tester is removed by test id and tester together, so other testers of the same
            // id stay. A tester with no matching row is passed over silently.
            for (int k = 0; k <testers.length; k++) {
                session.delete(FIND_BY_TEST_ID_AND_TESTER,new Object[]{entityId, testers[k]},new Type[]{Hibernate.STRING, Hibernate.STRING});
            }
            
            session.flush();
            session.connection().commit();
            
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< removeTesters"); }
    }
    
    public void updatePersonaByTestId(String entityId, Vector addedTesters, Vector removedTesters) throws TestDAOException {

        if (log.isDebugEnabled()) { log.debug(">>> addTesters"); }

        Session session = null;

        try {
            session = getSession();
            int i;
            // Insertions and deletions share one session and one commit, so the whole change
            // applies or none of it does. Elements of both vectors are cast to String, and any
            // other type fails here and is rolled back.
            for (i = 0; i < addedTesters.size(); i++) {
                Test test = new Test(entityId, null, (String)addedTesters.elementAt(i), "notperformed", null, null, null, null);
                session.save(test);
            }
            
            for (int k = 0; k < removedTesters.size(); k++) {
                session.delete(FIND_BY_TEST_ID_AND_TESTER, new Object[]{entityId, (String)removedTesters.elementAt(k)}, new Type[] { Hibernate.STRING, Hibernate.STRING });                
            }

            session.flush();
            session.connection().commit();

        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }

        if (log.isDebugEnabled()) { log.debug("<<< addTesters"); }
    }
    
    public Vector getPersonaByTestId(String testId) throws TestDAOException {


        if (log.isDebugEnabled()) { log.debug(">>> getPersonaByTestId"); }

        Session session = null;
        Vector persona = new Vector();
        try {
            session = getSession();
            String queryString = FIND_TESTER_BY_TEST_ID;
            // Returns the tester of each row with this test id, one element per row. An unknown id
            // gives an empty vector, not an error.
            Query query = session.createQuery(queryString);
            query.setString(0, testId);
            List list = query.list();
            persona.addAll(list);
            if (log.isDebugEnabled()) { log.debug("list: " + list.size() + list); }
            if (log.isDebugEnabled()) { log.debug("persona: " + persona.size() + persona); }
            // Nothing was written, but the connection is still committed to end the read
            // transaction in the same way as the writing methods.
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
 
        if (log.isDebugEnabled()) { log.debug("<<< getPersonaByTestId"); }
        
        return persona;
    }
    
    public String getState(String id) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> getState - id " + id); }
        String state = "";
        
        Session session = null;
        
        try {
            session = getSession();
            
            // load looks the row up by the entity's identifier, not by testId. An identifier with
            // no row makes Hibernate throw, at the latest when the object is read, which surfaces
            // as TestDAOException, so the empty-string default is never returned.
            Test test = (Test)session.load(Test.class, id);
            
            state = test.getTestState();
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        return state;
    }
    
    public boolean exists(String id, String tester) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> exists"); }
        boolean exist = false;
        
        Session session = null;
        
        try {
            session = getSession();
            Test test = (Test)session.load(Test.class, id);
            
            // A different tester gives false, but a missing row or a null stored tester raises an
            // exception instead. Callers therefore only get false for a row that exists under
            // another tester.
            if (test.getTester().equals(tester)) {
                exist = true;
            }
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        return exist;
    }

    public String getTestId(String id) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> getTestId"); }
        String testId = "";
        
        Session session = null;
        
        try {
            session = getSession();
            // Maps a row identifier to the test id it belongs to. Several identifiers can share
            // one test id, since each tester has a row of their own.
            Test test = (Test)session.load(Test.class, id);
            
            testId = test.getTestId();
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        return testId;
    }
    
    public void updateById(String id, String nextState, String testResult, String comments, String reasons, Date testDate) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> updateById"); }
        
        Session session = null;
        
        try {
            session = getSession();
            // The loaded object is persistent in this session, so the setters alone mark it dirty
            // and flush writes the changes; no explicit update call is needed. Every field is
            // overwritten, with null for any null argument.
            Test test = (Test)session.load(Test.class, id);
            
            test.setTestState(nextState);
            
            test.setTestResult(testResult);
            
            test.setComments(comments);
            
            test.setReasons(reasons);
            
            test.setTestDate(testDate);
            
            session.flush();
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< updateById"); }
    }
    
    public Vector findByTestIds(Vector ids) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> findByTestIds"); }
        
        Session session = null;
        Vector result = new Vector();
        
        try {
            // Query
            String queryString = FIND_BY_TEST_IDS;
            
            session = getSession();
            
            // Binds the whole ids vector to :testids and returns every matching Test object. An id
            // with no rows simply contributes nothing.
            List list = QueryUtils.doQuery(session, queryString, "testids", ids);
            result.addAll(list);
            
            if (log.isDebugEnabled()) { log.debug("list "+list.size()+" "+list); }
            if (log.isDebugEnabled()) { log.debug("result "+result.size()+" "+result); }
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< findByTestIds"); }
        
        return result;
    }
    
    public Vector findByTestIdsAndUsername(Vector ids, String username) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> findByTestIdsAndUsername"); }
        
        Session session = null;
        Vector result = new Vector();
        
        try {
            // Query
            String queryString = FIND_BY_TEST_IDS_AND_TESTER;
            
            session = getSession();
            
            // Binds both named parameters, so only rows that are in the id set and belong to this
            // username are returned.
            List list = QueryUtils.doQuery(session, queryString, "testids", ids, "tester", username);
            result.addAll(list);
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< findByTestIdsAndUserName"); }
        
        return result;
    }
    
    public Vector resetStates(String testId, String reasons) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> resetStates"); }
        
        Vector updatedTesters = new Vector();
        Session session = null;
        
        try {
            session = getSession();
            
            // Query
            String queryString = FIND_BY_TEST_ID;
            Query query = session.createQuery(queryString);            
            query.setString(0, testId);
            
            List list = query.list();
            Test test;
            
            for (int i = 0; i < list.size(); i++) {
                test = (Test)list.get(i);
                // Rows already "notperformed" are left unchanged and their testers are not
                // reported. For example, rows for testers a (performed), b (notperformed) and c
                // (performed) all end up notperformed, with reasons set on a and c only, and the
                // result is [a, c]. A null stored state throws here and rolls everything back.
                if (!test.getTestState().equals("notperformed")) {
                    test.setTestState("notperformed");
                    test.setReasons(reasons);
                    
                    updatedTesters.addElement(test.getTester());
                }
            }
            
            // The changed objects were loaded in this session, so flush writes their new state and
            // reasons before the commit.
            session.flush();
            session.connection().commit();
            
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< resetStates"); }
        
        return updatedTesters;
    }
    
    public Vector getTestSummary(Vector testIds) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> getTestSummary"); }
        
        Session session = null;

        Vector result = new Vector();

        try {            
            session = getSession();
            // Each per-id entry has the layout [testId, status, success count, notsuccess count,
            // notperformed count].
            Vector oneTest = new Vector();
            int i;

            for (i = 0; i < testIds.size(); i++) {
                oneTest = new Vector();
                String testId = (String)testIds.elementAt(i);
                oneTest.addElement(testId);
                
                Query query = session.createQuery(FIND_BY_TEST_ID);
                query.setString(0, (String)testIds.elementAt(i));
                List list = query.list();
                // An id with no rows at all is reported as "open" with three zero counts, so every
                // entry has the same length.
                if (list.size() == 0) {
                    oneTest.addElement("open");
                    for (int j = 0; j < 3; j++) {
                        oneTest.addElement(new Integer(0));
                    }
                } else {
                    // Example: an id with three testers, one performed with success, one performed
                    // with notsuccess and one not yet performed, yields [id, "assigned", 1, 1, 1].
                    // Rows in other state and result combinations are in none of the three counts.
                    oneTest.addElement("assigned");
                    
                    query = session.createQuery(FIND_COUNT_BY_TEST_ID_AND_RESULT_FIELD_AND_STATE);
                    query.setString(0, testId);
                    query.setString(1, "success");
                    query.setString(2, "performed");
                    list = query.list();
                    
                    // The count query always returns exactly one row, so get(0) is present even
                    // when the count is zero.
                    oneTest.addElement((Integer)list.get(0));
                    
                    query = session.createQuery(FIND_COUNT_BY_TEST_ID_AND_RESULT_FIELD_AND_STATE);
                    query.setString(0, testId);
                    query.setString(1, "notsuccess");
                    query.setString(2, "performed");
                    list = query.list();
                    
                    oneTest.addElement((Integer)list.get(0));
                    
                    query = session.createQuery(FIND_COUNT_BY_TEST_ID_AND_STATE_FIELD);
                    query.setString(0, testId);
                    query.setString(1, "notperformed");
                    list = query.list();
                    
                    oneTest.addElement((Integer)list.get(0));
                }
                
                result.addElement(oneTest);
            }
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        
        if (log.isDebugEnabled()) { log.debug("<<< getTestSummary"); }
        
        return result;
    }
    
    public Vector isAllTestPerformed(Vector testIds) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> getTestSummary"); }
        
        Session session = null;
        Vector result = null;
        
        // An empty input returns null before any session is opened, the same value as the
        // not-ready outcomes below.
        if (testIds.size() == 0) {
            return null;
        }
        
        try {            
            session = getSession();
            
            boolean allthere = true;
            // Stops at the first id with no rows, leaving allthere false and the result null.
            for (int i = 0; i < testIds.size(); i++) {
                
                Query query = session.createQuery(FIND_BY_TEST_ID);
                query.setString(0, (String)testIds.elementAt(i));
                
                List list = query.list();
                if (list.size() == 0) {
                    allthere = false;
                    break;
                }
            }
            
            if (log.isDebugEnabled()) { log.debug("allthere "+allthere+""); }
            
            if (allthere) {   
                // Verify if all test has been performed
                
                if (log.isDebugEnabled()) { log.debug("testids "+testIds+""); }
                
                // Counts pending rows across all the ids in one query; the Integer result is
                // unboxed into notPerformed.
                List list = QueryUtils.doQuery(session, FIND_COUNT_BY_TEST_IDS_AND_STATE_FIELD, "testids", testIds, "teststate", "notperformed");
                
                int notPerformed = (Integer)list.get(0);
                if (log.isDebugEnabled()) { log.debug("Number of not performed "+notPerformed); }
                
                // Only when every id has rows and none is pending does the result become non-null.
                // It then holds the ids of performed rows with result "notsuccess", and it is
                // empty when all succeeded. Example: ids A and B are fully performed, and B has
                // one failing tester, so the result is [B].
                if (notPerformed == 0) {
                    list = QueryUtils.doQuery(session, FIND_TEST_IDS_BY_TEST_IDS_AND_RESULT_FIELD_AND_STATE, "testids", testIds, "testresult", "notsuccess", "teststate", "performed");
                    
                    if (log.isDebugEnabled()) { log.debug("number of performed "+list.size()+""); }
                    
                    result = new Vector();

                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            result.addElement((String)list.get(i));
                        }
                    }
                }
            }
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        
        if (log.isDebugEnabled()) { log.debug("<<< getTestSummary"); }
        
        return result;
    }
    
    public Vector deleteObjects(Vector deletedObjects) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> deleteObjects"); }
        
        // An empty input returns an empty vector without opening a session or running either
        // query.
        if (deletedObjects.size() == 0) {
            return new Vector();
        }
        
        Session session = null;
        
        Vector mailto = new Vector();
        
        try {
            String queryString = FIND_TESTERS_BY_TEST_IDS;
            
            session = getSession();
            
            // Testers are collected before the delete, because their rows no longer exist
            // afterwards. They are returned to the caller as the vector of affected testers.
            List list = QueryUtils.doQuery(session, queryString, "testids", deletedObjects);
            
            mailto.addAll(list);
            
            // Execute delete task
            QueryUtils.doDelete(session, FIND_BY_TEST_IDS_QUESTION, deletedObjects, Hibernate.STRING);
            
            // The delete is flushed and committed with the tester lookup in the same session, so a
            // failure leaves all rows in place.
            session.flush();
            session.connection().commit();
            
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< deleteObjects"); }
        
        return mailto;
    }
    
    public Vector getEntityIds(String username) throws TestDAOException {
        
        if (log.isDebugEnabled()) { log.debug(">>> getEntityIds"); }
        
        Session session = null;
        Vector result = new Vector();
        
        try {
            // Query
            String queryString = FIND_ENTITY_IDS;
            
            // Set query
            if (username != null) {
                // This check and the one before setString must stay paired, because only the
                // filtered query has positional parameter 0. Binding it on the unfiltered query
                // would fail.
                queryString = FIND_ENTITY_IDS_BY_USERNAME;
            }
            
            session = getSession();
            Query query = session.createQuery(queryString);
            
            if (username != null) {
                query.setString(0, username);
            }
            
            // Both queries use distinct, so each test id appears once even when it has several
            // testers.
            List list = query.list();
            
            result.addAll(list);
            
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            FileUtils.printException(e);
            throw new TestDAOException(e);
        } finally {
            // Close session
            close(session);
        }
        
        if (log.isDebugEnabled()) { log.debug("<<< getEntityIds"); }
        
        return result;
    }
    
}
