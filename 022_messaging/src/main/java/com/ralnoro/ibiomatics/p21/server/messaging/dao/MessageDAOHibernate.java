/*
 * Stores, queries and deletes Message entities through Hibernate, using one short-lived session
 * per public call. Each public method gets its session from getSession, which builds a single
 * static SessionFactory on first use. It then does its work, commits or rolls back the session's
 * JDBC connection directly, and closes the session in a finally block. Failures of any kind are
 * printed, rolled back and rethrown wrapped in MessageDAOException. Most finders funnel into
 * findByString or findByInt, which bind one positional parameter to a stored HQL string;
 * findByRecipient also turns its list into a JDOM Document through MessageMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.MessageMarshaller;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class MessageDAOHibernate implements MessageDAO {
    private static Log log = LogFactory.getLog(MessageDAOHibernate.class);

    /**
     * Counts a recipient's messages; hasMessage reads the single row this query returns.
     */
    private static final String HAS_MESSAGE =
        "select count(*) from " + 
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.recipient = ?";

    /**
     * Newest messages come first, and messages created at the same instant are ordered by subject,
     * descending. deleteByRecipient reuses this query to select what to delete, where only the
     * matched set matters.
     */
    private static final String FIND_BY_RECIPIENT =
        "from " + 
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.recipient = ? order by message.created desc, message.subject desc";
        
    /**
     * Used by findById and, through Session.delete, by both delete methods.
     */
    private static final String FIND_BY_ID =
        "from " + 
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.id = ?";        

    /**
     * Shared by all instances and built lazily in getSession; it maps only the Message class.
     */
    private static SessionFactory sessionFactory = null;

    /**
     * Lock that guards the one-time construction of sessionFactory.
     */
    private static Object sync = new Object();

    public MessageDAOHibernate() {
        super();
    }

    /**
     * Checks sessionFactory again inside the lock, so two threads racing past the first null test
     * build only one factory and the second uses the first one's result. Configuration comes from
     * HibernateProperties. Each call opens a new session that the caller must close.
     */
    private Session getSession() throws MappingException, SQLException, HibernateException {
        if (sessionFactory == null) {
            synchronized (sync) {
                if (sessionFactory == null) {
                    net.sf.hibernate.cfg.Configuration ds = new net.sf.hibernate.cfg.Configuration();
                    ds.addClass(Message.class);
                    sessionFactory = ds.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
                }
            }
        }
        return sessionFactory.openSession();
    }

    /**
     * The null test covers a failure inside getSession, where the caller's session variable is
     * still null. Callers invoke this from finally, so an exception thrown here replaces any
     * exception already on its way out of the caller.
     */
    private void close(Session session) throws MessageDAOException {
        if (log.isDebugEnabled()) {
            log.debug("Closing hibernate session");
        }
        try {
            if (session != null) {
                session.close();
            }
        } catch (Exception e) {
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        }
    }

    /**
     * Rolls back the session's JDBC connection rather than a Hibernate Transaction, matching the
     * direct commits in the public methods; it does nothing when no session was opened.
     */
    private void rollback(Session session) throws MessageDAOException {
        if (log.isDebugEnabled()) {
            log.debug("Rolling back hibernate commit");
        }
        try {
            if (session != null) {
                session.connection().rollback();
            }
        } catch (Exception e) {
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        }
    }
    
    public void create(Message message) throws MessageDAOException {
        log.trace("Entering");
        // Null is rejected before any session is opened, so there is nothing to roll back.
        if (message == null) {
            log.error("Message is null");
            throw new MessageDAOException("Message is null");
        }         
        Session session = null;
        try {
            session = this.getSession();
            session.save(message);
            // The flush sends the pending insert to the database before the connection commits.
            session.flush();
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
    }
    
    public boolean hasMessage(String recipient) throws MessageDAOException {
        log.trace("Entering");  
        List result = null;
        int numRecords = 0;
        Session session = null;
        try {
            session = this.getSession();
            Query query = session.createQuery(HAS_MESSAGE);
            query.setString(0,recipient);
            result = query.list();
            // count(*) comes back as a one-element list holding an Integer. For example, three
            // stored messages give 3 and the method returns true, while none gives 0 and false.
            numRecords = ((Integer)result.get(0)).intValue();
            // Commits even on a read, ending the connection's transaction before the session is
            // closed.
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
        if (numRecords == 0) {
            return false;    
        }else {
            return true;
        }
    }

    public Document findByRecipient(String recipient) throws MessageDAOException {
        // Rows arrive in FIND_BY_RECIPIENT order, and MessageMarshaller turns them into the root
        // element of the returned Document.
        List results = this.findByString(FIND_BY_RECIPIENT, recipient);        
        return new Document(MessageMarshaller.messagesToXML(results));
    }
    
    /**
     * Shared by the single-string finders: binds value to the first positional parameter of
     * queryString and returns every matching row. For queries built with like, the value is a
     * pattern, so a caller can pass a wildcard such as 'smi%' to match 'smith'; without wildcards
     * only the exact value matches.
     */
    private List findByString(String queryString, String value) throws MessageDAOException {
        log.trace("Entering");
        List results = null;
        Session session = null;
        try {
            session = this.getSession();
            Query query = session.createQuery(queryString);
            query.setString(0,value);
            results = query.list();
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
        return results;
    }

    public void delete(String[] ids) throws MessageDAOException {
        log.trace("Entering");
        if (ids == null) {
            log.error("Id is null");
            throw new MessageDAOException("Id is null");
        }    
        Session session = null;
        try {
            session = this.getSession();   
            // Deletes the ids in array order; an empty array deletes nothing but still flushes and
            // commits.
            for (int i = 0; i < ids.length; i++) {
                int status = session.delete(FIND_BY_ID, ids[i], Hibernate.STRING);
                // Session.delete returns how many matching objects it deleted, so zero means the
                // id was not found. The exception thrown here is caught by the catch below, which
                // skips the flush and commit and rolls back the connection. Callers receive it
                // wrapped in a second MessageDAOException.
                if (status < 1) {
                    log.error("Deletion failed:  messageids[i] '" + ids[i] + "' not found");
                    throw new MessageDAOException("Deletion failed:  messageids[i] '" + 
                        ids[i] + "' not found");
                }
            }
            session.flush();
            session.connection().commit();
        } catch (Exception e) { 
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");    
    }
    
    /**
     * Integer counterpart of findByString; findByPriority is its only caller.
     */
    private List findByInt(String queryString, int value) throws MessageDAOException {
        log.trace("Entering");
        List results = null;
        Session session = null;
        try {
            session = this.getSession();
            Query query = session.createQuery(queryString);
            query.setInteger(0,value);
            results = query.list();
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
        return results;
    }    
       
    /**
     * Unlike the array form, this commits before checking the count, so the later rollback cannot
     * undo anything. The scheduled deletes are flushed before the commit.
     */
    public void delete(String id) throws MessageDAOException {
        log.trace("Entering");
        if (id == null) {
            log.error("Id is null");
            throw new MessageDAOException("Id is null");
        }    
        Session session = null;
        try {
            session = this.getSession();   
            int status = session.delete(FIND_BY_ID, id, Hibernate.STRING);
            session.flush();
            session.connection().commit();
            if (status < 1) {
                log.error("Deletion failed:  messageid '" + id + "' not found");
                throw new MessageDAOException("Deletion failed:  messageid '" + 
                    id + "' not found");
            }
        } catch (Exception e) { 
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");    
    }
    
    public void deleteByRecipient(String recipient) throws MessageDAOException {
        log.trace("Entering");
        if (recipient == null) {
            log.error("Recipient is null");
            throw new MessageDAOException("Recipient is null");
        }        
        Session session = null;
        try {
            session = this.getSession();
            // Deletes every message whose recipient equals the value in one call. As in
            // delete(String), the count is checked only after the commit, so a recipient with no
            // messages still produces an exception.
            int status = session.delete(FIND_BY_RECIPIENT, recipient, Hibernate.STRING);
            session.flush();
            session.connection().commit();
            if (status < 1) {
                log.error("Deletion failed:  recipient '" + recipient + "' not found");
                throw new MessageDAOException("Deletion failed:  recipient '" + 
                    recipient + "' not found");
            }
        } catch (Exception e) { 
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
    }
    
    public List findAll() throws MessageDAOException {
        log.trace("Entering");
        List results = null;
        Session session = null;
        try {
            session = this.getSession();   
            // Loads every message with no filter or ordering, so the whole table is held in the
            // returned list.
            String query = "from message in class " +
                "com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message";   
            results = session.find(query);
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
        return results;
    }    
    
    private static final String FIND_ALL = 
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." +
        "dao.entity.Message";
        
    /**
     * The sender, subject, message, entityId and path queries compare with like, while the
     * priority and date queries compare exactly.
     */
    private static final String FIND_BY_SENDER =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.sender like ?";
        
    private static final String FIND_BY_PRIORITY =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.priority = ?";
        
    private static final String FIND_BY_SUBJECT =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.subject like ?";
        
    private static final String FIND_BY_MESSAGE =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.message like ?";
              
    private static final String FIND_BY_ENTITYID =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.entityId like ?";
        
    private static final String FIND_BY_PATH =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.path like ?";         
        
    /**
     * Equality on created, so only messages stamped with exactly the bound value match.
     */
    private static final String FIND_BY_DATE =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.created = ?";    
        
    private static final String FIND_BY_DATE_RANGE =
        "from " +
        "message in class com.ralnoro.ibiomatics.p21.server.messaging." + 
        "dao.entity.Message where message.created >= ? and message.created <= ?";         

    public List findById(String id) throws MessageDAOException {
        return this.findByString(FIND_BY_ID, id);
    }
    
    public List findBySender(String sender) throws MessageDAOException {
        return this.findByString(FIND_BY_SENDER, sender);
    }
       
    public List findByPriority(int priority) throws MessageDAOException {
        return this.findByInt(FIND_BY_PRIORITY, priority);
    }
    
    public List findBySubject(String subject) throws MessageDAOException {
        return this.findByString(FIND_BY_SUBJECT, subject);
    }
    
    public List findByMessage(String message) throws MessageDAOException {
        return this.findByString(FIND_BY_MESSAGE, message);
    }
    
    public List findByEntityId(String entityId) throws MessageDAOException {
        return this.findByString(FIND_BY_ENTITYID, entityId);
    }
    
    public List findByPath(String path) throws MessageDAOException {
        return this.findByString(FIND_BY_PATH, path);
    }
    
    public List findByDate(Date date) throws MessageDAOException {
        log.trace("Entering");
        List results = null;
        Session session = null;
        try {
            session = this.getSession();
            Query query = session.createQuery(FIND_BY_DATE);
            // setDate binds the value as a SQL DATE, which carries no time of day.
            query.setDate(0,date);
            results = query.list();
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
        return results;        
    }
    
    public List findByDateRange(Date startDate, Date endDate) throws MessageDAOException {
        log.trace("Entering");
        List results = null;
        Session session = null;
        try {
            session = this.getSession();
            Query query = session.createQuery(FIND_BY_DATE_RANGE);
            query.setDate(0,startDate);
            // The end bound goes through setTimestamp and keeps its time of day, while the start
            // bound above goes through setDate. Both ends of the range are inclusive.
            query.setTimestamp(1,endDate);
            results = query.list();
            session.connection().commit();
        }catch (Exception e) {
            this.rollback(session);
            FileUtils.printException(e);
            throw new MessageDAOException(e);
        } finally {
            this.close(session);
        }
        log.trace("Exiting");
        return results;         
    }  
}
