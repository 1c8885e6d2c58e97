/*
 * Stores and looks up Property rows through Hibernate. Each public method opens its own session
 * from one factory shared by every instance, does its work, flushes, commits on the session's JDBC
 * connection and closes the session in a finally block. Failures are logged, rolled back on the
 * connection and rethrown as PropertyDAOException. Lookups and single deletes match entity id,
 * namespace and name with like, while bulk deletes match on entity id alone. save(Property)
 * combines find with create or update, and save(String, Set) replaces all rows of one entity in a
 * single commit.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.type.Type;

import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property;
import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertyDAOHibernate implements PropertyDAO {
    private static Log log = LogFactory.getLog(PropertyDAOHibernate.class);
    /**
     * Binds one string to the in clause, so each call matches a single entity id; delete(List)
     * loops over ids to cover several.
     */
    private static final String FIND_BY_ENTITYID = "from property in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property where property.entityId in (?)";
    /**
     * Compares with like, so % or _ in an argument act as wildcards and one call can match several
     * rows.
     */
    private static final String FIND_BY_ENTITYID_NAMESPACE_NAME = "from property in class com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property where property.entityId like ? and property.namespace like ? and property.name like ?";
    /**
     * Built lazily by the first getSession call and then shared by all instances; the sync object
     * guards the build.
     */
    private static SessionFactory sessionFactory = null;
    private static Object sync = new Object();

    private Session getSession() throws PropertyDAOException {
        boolean debug = log.isDebugEnabled();
        if (debug)
            log.debug("Creating hibernate session");
        try {
            // The outer check skips locking once the factory exists. The inner check, inside the
            // lock, stops a second thread that also saw null from building another factory.
            if (sessionFactory == null) {
                synchronized (sync) {
                    if (sessionFactory == null) {
                        if (debug)
                            log.debug("Creating hibernate session factory");
                        net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
                        // Property is the only class registered with this configuration.
                        datastore.addClass(Property.class);
                        sessionFactory = datastore.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
                    }
                }
            }
            // Each call returns a new session, which the caller must hand to close.
            return sessionFactory.openSession();
        } catch (Exception e) {
            log.error(e);
            throw new PropertyDAOException(e);
        }
    }

    private void close(Session session) throws PropertyDAOException {
        if (log.isDebugEnabled())
            log.debug("Closing hibernate session");
        try {
            session.close();
        } catch (Exception e) {
            log.error(e);
            throw new PropertyDAOException(e);
        }
    }

    private void rollback(Session session) throws PropertyDAOException {
        if (log.isDebugEnabled())
            log.debug("Rolling back hibernate commit");
        try {
            // Rolls back on the raw JDBC connection, the same connection the public methods commit
            // on.
            session.connection().rollback();
        } catch (Exception e) {
            log.error(e);
            throw new PropertyDAOException(e);
        }
    }

    /**
     * Binds the three strings to positions 0, 1 and 2 in that order, so the query must have three
     * placeholders, as FIND_BY_ENTITYID_NAMESPACE_NAME does.
     */
    private List findByStrings(String query, String entityId, String namespace, String name) throws PropertyDAOException {
        Session session = getSession();
        List properties = null;
        try {
            Query q = session.createQuery(query);
            q.setString(0, entityId);
            q.setString(1, namespace);
            q.setString(2, name);
            // Hibernate returns an empty list, not null, when nothing matches; find relies on
            // that.
            properties = q.list();
            session.close();
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }

        return properties;
    }

    /**
     * Inserts a new row. The flush sends the insert to the database before the commit on the
     * connection makes it durable.
     */
    public void create(Property property) throws PropertyDAOException {
        if (property == null) {
            log.error("Property is null");
            throw new PropertyDAOException("Property is null");
        }

        log.debug("Creating new property '" + property + "'");

        Session session = getSession();
        try {
            session.save(property);
            session.flush();
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Writes the changes of a property that already has a row, such as one returned by find, with
     * the same flush-then-commit order as create.
     */
    public void update(Property property) throws PropertyDAOException {
        if (property == null) {
            log.error("Property is null");
            throw new PropertyDAOException("Property is null");
        }

        log.debug("Updating property '" + property + "'");

        Session session = getSession();
        try {
            session.update(property);
            session.flush();
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Replaces the whole property set of one entity: it deletes every row with this entity id,
     * saves each element of properties, then commits both steps together. A failure in either step
     * rolls back the whole replacement.
     */
    public void save(String entityid, Set properties) throws PropertyDAOException {
        if (entityid == null || entityid.equals("")) {
            log.error("Entity ID is empty");
            throw new PropertyDAOException("Entity ID is empty");
        }
        Session session = getSession();
        try {
            log.debug("Deleting all properties where entityid in (" + entityid + ")");
            int deleted = session.delete(FIND_BY_ENTITYID,
                    entityid,
                    Hibernate.STRING);
            // Flushes the delete before the saves, so the old rows are removed before the new ones
            // are written.
            session.flush();
            // An entity with no properties yet gives zero deleted rows, so this case is only
            // logged at debug level.
            if (deleted < 1) {
                String msg = "Deletion failed:  no properties found for entityid (" + entityid + ")";
                log.debug(msg);
            }

            Property property = null;
            for (Iterator iter = properties.iterator(); iter.hasNext();) {
                // Each element must be a Property; any other type throws ClassCastException, which
                // rolls everything back.
                property = (Property) iter.next();
                log.debug("Creating new property '" + property + "'");
                session.save(property);
            }
            session.flush();
            session.connection().commit();
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Inserts or updates, keyed by entity id, namespace and name. find, create and update each
     * open their own session, so the session opened here is not the one they use, and the lookup
     * and the write commit separately.
     */
    public void save(Property property) throws PropertyDAOException {
        if (property == null) {
            log.error("Property is null");
            throw new PropertyDAOException("Property is null");
        }

        log.debug("Saving property '" + property + "'");

        Session session = getSession();
        try {
            Property existing = find(property.getEntityId(),
                    property.getNamespace(),
                    property.getName());
            session.flush();
            session.close();
            if (existing == null) {
                log.debug("Property does not exist yet, creating...");
                create(property);
            }
            else {
                log.debug("Property exists, updating...");
                // Copies only the value onto the loaded row so that update keeps that row's id.
                // For example, saving ("e1","ns","n","v2") over a stored "v1" rewrites that row's
                // value to "v2".
                existing.setValue(property.getValue());
                update(existing);
            }
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Deletes the rows matching this property's entity id, namespace and name. Because the match
     * uses like, a property whose fields contain wildcards can remove several rows.
     */
    public void delete(Property property) throws PropertyDAOException {
        if (property == null) {
            log.error("Property is null");
            throw new PropertyDAOException("Property is null");
        }
        log.debug("Deleting property '" + property + "'");
        Session session = getSession();
        try {
            int deleted = session.delete(FIND_BY_ENTITYID_NAMESPACE_NAME,
                    new Object[] {property.getEntityId(), property.getNamespace(), property.getName()},
                    new Type[] {Hibernate.STRING, Hibernate.STRING, Hibernate.STRING});
            session.flush();
            session.connection().commit();
            // Unlike the entity-id deletes, zero matches counts as an error here. The check runs
            // after the commit, and the exception it throws is caught below, rolled back and
            // wrapped again in a PropertyDAOException.
            if (deleted < 1) {
                String msg = "Deletion failed:  property '" + property + "' not found";
                log.error(msg);
                throw new PropertyDAOException(msg);
            }
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Removes every property row of one entity in one commit. An entity with no rows ends
     * normally, with only a debug message.
     */
    public void delete(String entityId) throws PropertyDAOException {
        if (entityId == null || entityId.equals("")) {
            log.error("Entity ID is empty");
            throw new PropertyDAOException("Entity ID is empty");
        }
        log.debug("Deleting all properties where entityid in (" + entityId + ")");
        Session session = getSession();
        try {
            int deleted = session.delete(FIND_BY_ENTITYID,
                    entityId,
                    Hibernate.STRING);
            session.flush();
            session.connection().commit();
            if (deleted < 1) {
                String msg = "Deletion failed:  no properties found for entityid (" + entityId + ")";
                log.debug(msg);
            }
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Joins the ids with commas for logging, and deletes the rows of each id in turn within one
     * commit.
     */
    public void delete(List entityIds) throws PropertyDAOException {
        // This check runs before any session is opened, so an empty list does no database work.
        if (entityIds == null || entityIds.isEmpty()) {
            log.error("Entity IDs is empty");
            throw new PropertyDAOException("Entity IDs is empty");
        }

        // Builds the log text. For ids a and b the buffer holds "a,b," and the substring drops the
        // last comma, giving "a,b". Each element is cast to String, so any other type throws
        // before a session is opened.
        StringBuffer entityStr = new StringBuffer();
        for (Iterator i = entityIds.iterator(); i.hasNext();) {
            entityStr = entityStr.append((String) i.next() + ",");
        }
        String entityIdStr = entityStr.substring(0, entityStr.length() - 1);

        log.debug("Deleting property where entityid in (" + entityIdStr + ")");
        Session session = getSession();
        try {
            int deleted = 0;
            // Runs one delete per id and adds up the counts, so deleted is the total across all
            // ids and the debug message appears only when none of them had rows.
            for (Iterator i = entityIds.iterator(); i.hasNext();) {
                deleted += session.delete(FIND_BY_ENTITYID,
                        (String) i.next(),
                        Hibernate.STRING);
            }
            session.flush();
            session.connection().commit();
            if (deleted < 1) {
                String msg = "Deletion failed:  no property found for entityids (" + entityIdStr + ")";
                log.debug(msg);
            }
        } catch (Exception e) {
            rollback(session);
            log.error(e);
            e.printStackTrace();
            throw new PropertyDAOException(e);
        } finally {
            close(session);
        }
    }

    /**
     * Returns the first match in list order, or null when there is none. With like, several rows
     * can match, and all but the first are ignored.
     */
    public Property find(String entityid, String namespace, String name) throws PropertyDAOException {
        List results = findByStrings(FIND_BY_ENTITYID_NAMESPACE_NAME,
                entityid,
                namespace,
                name);
        if (results.isEmpty())
            return null;
        else
            return (Property) results.get(0);
    }
}
