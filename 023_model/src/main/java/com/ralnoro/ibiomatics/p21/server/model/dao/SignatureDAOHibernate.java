/*
 * Persists Signature objects through Hibernate, with one short-lived session per operation.
 * getSession lazily builds a single shared SessionFactory from HibernateProperties that maps only
 * Signature. Each public method opens a session, does its work, commits the underlying JDBC
 * connection directly and closes the session in a finally block. On failure the method rolls back
 * the connection, logs, and rethrows as SignatureDAOException, so callers see one exception type.
 * Null signatures and empty entity ids are rejected before any session is opened, and save is
 * built from find, create and update, each of which opens its own session.
 */
package com.ralnoro.ibiomatics.p21.server.model.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.model.dao.entity.Signature;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SignatureDAOHibernate implements SignatureDAO {
    private static Log log = LogFactory.getLog(SignatureDAOHibernate.class);

    /**
     * Binds a single string parameter, so despite the in clause it matches one entity id;
     * find(String) and both delete overloads that take ids use it.
     */
    private static final String FIND_BY_ENTITYID = "from signature in class " + Signature.class.getName() + " where signature.entityId in (?)";     
    /**
     * The entity id and username are compared for exact equality.
     */
    private static final String FIND_BY_ENTITYID_USERNAME_VERSION = "from signature in class " + Signature.class.getName() + " where signature.entityId = ? and signature.username = ? and signature.version = ?";     

    /**
     * Shared by all instances and built once; sync guards the first build.
     */
    private static SessionFactory sessionFactory = null;
    private static Object sync = new Object();

    private Session getSession() throws SignatureDAOException {
        Session s = null;
        boolean isDebugEnabled = log.isDebugEnabled();
        if (isDebugEnabled) {
            log.debug("Creating hibernate session");
        }

        try {
            //make sure our session factory is initialized
            if (sessionFactory == null) {
                synchronized(sync) {
                    // The null check is repeated inside the lock so that a thread which waited
                    // while another built the factory does not build a second one.
                    if (sessionFactory == null) {
                        if (isDebugEnabled)
                            log.debug("Creating hibernate session factory");
                        net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
                        datastore.addClass(Signature.class);
                        // Connection settings come from HibernateProperties; any error here or in
                        // openSession is logged and wrapped in SignatureDAOException.
                        sessionFactory = datastore.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
                    }
                }
            }
            s = sessionFactory.openSession();
        } catch (Exception sqlExc) {
            log.error(sqlExc);
            throw new SignatureDAOException(sqlExc);
        }


        return s;
    }    


     /**
      * Wraps a failing Session.close in SignatureDAOException. Callers invoke it from finally
      * blocks, where an exception thrown here replaces any exception already in flight.
      */
     private void close(Session s) throws SignatureDAOException {
        if(log.isDebugEnabled())
            log.debug("Closing hibernate session");
        try {
            s.close();
        } catch (Exception e) {
            log.error(e);
            throw new SignatureDAOException(e);
        }
     }


     /**
      * Rolls back on the JDBC connection rather than through a Hibernate Transaction, matching the
      * commits in create, update and delete, which also go straight to the connection.
      */
     private void rollback(Session s) throws SignatureDAOException {
         if(log.isDebugEnabled())
             log.debug("Rolling back hibernate commit");

         try {
             s.connection().rollback();
         } catch (Exception e) {
             log.error(e);
             throw new SignatureDAOException(e);
         }
     }

     /**
      * Runs a one-parameter query and returns the raw result list. The finally block closes the
      * session through close whether or not the query succeeds.
      */
     private List findByString(String hquery, String searchValue) throws SignatureDAOException {
         Session s = getSession();
         List results = null;

         try {
             Query qry = s.createQuery(hquery);
             qry.setString(0, searchValue);
             results = qry.list();
             s.close();
         } catch (Exception e) {
             rollback(s);
             log.error(e);
             throw new SignatureDAOException(e);
         } finally {
             close(s);
         }

         return results;
     }

    /**
     * Binds entity id, user name and version in the order of the positional parameters in
     * FIND_BY_ENTITYID_USERNAME_VERSION; this order differs from the public find, which takes the
     * user name first.
     */
    private List find(String hquery, String entityid, String username, int version) throws SignatureDAOException {
        Session s = getSession();
        List results = null;

        try{
            Query qry = s.createQuery(hquery);
            qry.setString(0, entityid);
            qry.setString(1, username);
            qry.setInteger(2, version);
            results = qry.list();
            s.close();
        } catch (Exception e) {
            rollback(s);
            log.error(e);
            throw new SignatureDAOException(e);
        } finally {
            close(s);
        }
        
        return results;
    }  


        /**
    * Creates a new unique entry for the object in the database
    * Therefore, the signature cannot already exist in the database
    * 
    * @param signature the signature to create
    */
    public void create(Signature signature) throws SignatureDAOException {
        // Null is rejected with an exception rather than ignored. flush sends the insert to the
        // database and the commit on the connection then makes it durable.
        if(signature != null) {
            log.debug("Creating new signature \'"+signature +"\'");
            Session s = getSession();
            try{
                s.save(signature);
                s.flush();
                s.connection().commit();
            }catch(Exception e){
                rollback(s);
                log.error(e);
                e.printStackTrace();
                throw new SignatureDAOException(e);
            }finally{
                close(s);
            }
        } else {
            log.error("Signature is null");
            throw new SignatureDAOException("Signature is null");
        }
        
    }
   
    /**
    * Actualizes an existing entry under the same key fields as the
    * signature had
    * 
    * @param signature the signature to update
    */
   public void update(Signature signature) throws SignatureDAOException{
       if(signature != null) {
           log.debug("Updating signature \'"+signature+"\'");
            Session s = getSession();
            try{
                // Hibernate update reattaches the object by its identifier and writes all of its
                // fields on flush.
                s.update(signature);
                s.flush();
                s.connection().commit();
            }catch(Exception e){
                rollback(s);
                log.error(e);
                e.printStackTrace();
                throw new SignatureDAOException(e);
            }finally{
                close(s);
            }
        } else {
            log.error("Signature is null");
            throw new SignatureDAOException("Signature is null");
        }
   }

   /**
    * Saves the signature to the database.
    * If it already exists, it will be updated.
    * If it doesn't exists, it will be created.

    * @param signature the signature to save
    */
    public void save(Signature signature) throws SignatureDAOException {
        if(signature != null) {
            log.debug("Saving signature \'"+signature +"\'");
            Session s = getSession();
            try{
                // First, see if the signature already exists. 
                Signature foundAttr = null;
                // The lookup key is user name, entity id and version. find opens and closes its
                // own session, so s is not used for the query.
                foundAttr = find(signature.getUsername(), signature.getEntityId(), signature.getVersion());
                s.flush();      // persist state
                s.close();
                // When no row matches, the whole signature is inserted. When one matches, only its
                // value is copied onto the stored record, so the argument's other fields are
                // ignored. For example, an existing row for user u, entity e and version 2 gets
                // the new value and keeps its identifier.
                if (foundAttr == null) {
                    log.debug("Signature does not exist yet, creating...");
                    create(signature); 
                } else {
                    log.debug("Signature exists, updating...");
                    foundAttr.setValue(signature.getValue()); 
                    update(foundAttr);
                }

            }catch(Exception e){
                rollback(s);
                log.error(e);
                e.printStackTrace();
                throw new SignatureDAOException(e);
            }finally{
                close(s);
            }
        } else {
            log.error("Signature is null");
            throw new SignatureDAOException("Signature is null");
        }
    }
   
   
   
    
    /**
    * Deletes the signature from the database
    * 
    * @param signature the signature to delete
    */
    public void delete(Signature signature) throws SignatureDAOException{
        if(signature != null) { 
            log.debug("Deleting signature \'"+signature+"\'");
             Session s = getSession();
             try{
                 s.delete(signature);
                 s.flush();
                 s.connection().commit();
             }catch(Exception e){
                 rollback(s);
                 log.error(e);
                 e.printStackTrace();
                 throw new SignatureDAOException(e);
             }finally{
                 close(s);
             }
        } else {
            log.error("Signature is null");
            throw new SignatureDAOException("Signature is null");
        }
   }



    /**
    * Deletes all signatures with matching entity id
    * 
    * @param entityId The entity id for which signatures need to be deleted
    */
   public void delete(String entityId) throws SignatureDAOException {
       // Null and empty ids are both rejected. Hibernate's delete(query, value, type) returns the
       // number of objects deleted; zero matches is only logged at debug level and is not treated
       // as a failure.
       if(entityId != null && !entityId.equals("")) { 
           int recDeleted = 0;
           log.debug("Deleting all signatures where entityid in (" + entityId + ")");
            Session s = getSession();
            try{
                recDeleted = s.delete(FIND_BY_ENTITYID, entityId, Hibernate.STRING);
                s.flush();
                s.connection().commit();
                
                if (recDeleted < 1) {
                    String deleteFailedMsg = "Deletion failed:  no signatures found for entityid (" + entityId + ")";
                    log.debug(deleteFailedMsg);
                }
            }catch(Exception e){
                rollback(s);
                log.error(e);
                e.printStackTrace();
                throw new SignatureDAOException(e);
            }finally{
                close(s);
            }
      } else {
            log.error("Entity ID is empty");
            throw new SignatureDAOException("Entity ID is empty");
        }
   }
   

   
   
   /**
   * Deletes all signatures with matching entity ids
   * 
   * @param entityIds A list of entity ids corresponding to the signature records
   *                  which need to be deleted.
   */
  public void delete(List entityIds) throws SignatureDAOException {
      // Not declared in SignatureDAO, so callers need a SignatureDAOHibernate reference to reach
      // it. All ids are deleted in one session and committed once, after the loop, so a failure on
      // any id rolls back the connection before that commit.
      if(entityIds != null && !entityIds.isEmpty()) { 
          int recDeleted = 0;
          StringBuffer entityIdBuf = new StringBuffer();
          Iterator iter = entityIds.iterator();
          while (iter.hasNext()) {
            // For example, ["a","b"] becomes "a,b" after the trailing comma is cut. That value is
            // used for logging.
            entityIdBuf.append((String)iter.next() + ",");
          }         
          String entityIdWhereClause = entityIdBuf.substring(0, entityIdBuf.length()-1);
          log.debug("Deleting signature where entityid in (" + entityIdWhereClause + ")");
           Session s = getSession();
           try{
               Iterator idIter = entityIds.iterator();
               while (idIter.hasNext()) {
                   // Counts add up across ids. For example, ids a and b with two and zero matching
                   // rows give recDeleted 2, so the debug message is skipped.
                   recDeleted += s.delete(FIND_BY_ENTITYID, (String)idIter.next(), Hibernate.STRING);
               }
               s.flush();
               s.connection().commit();
               
               if (recDeleted < 1) {
                   String deleteFailedMsg = "Deletion failed:  no signature found for entityids (" + entityIdWhereClause + ")";
                   log.debug(deleteFailedMsg);
               }
               
           }catch(Exception e){
               rollback(s);
               log.error(e);
               e.printStackTrace();
               throw new SignatureDAOException(e);
           }finally{
               close(s);
           }
     } else {
           log.error("Entity IDs is empty");
           throw new SignatureDAOException("Entity IDs is empty");
       }
  }
   

    /**
     * Returns the first match, or null when nothing matches; any further rows with the same key
     * are ignored.
     */
    public Signature find(String username, String entityId, int version) throws SignatureDAOException {
        Signature result = null;
        List signs = find(FIND_BY_ENTITYID_USERNAME_VERSION, entityId, username, version);

        if (signs.isEmpty()) {
            return null;
        }

        result = (Signature)signs.get(0);

        return result;	
    }


    /**
     * Returns an empty set, never null, when nothing matches; the HashSet drops duplicates
     * according to Signature's equals and hashCode.
     */
    public Set find(String entityId) throws SignatureDAOException
    {
        boolean isDebug = log.isDebugEnabled();  
        if (isDebug)
                log.debug("Finding signatures for entityId \'"+entityId+"\'" );
        HashSet rMap = null;
        List listAttrs = findByString(FIND_BY_ENTITYID, entityId);
        rMap = new HashSet(listAttrs);
        return rMap;
    } 
}
