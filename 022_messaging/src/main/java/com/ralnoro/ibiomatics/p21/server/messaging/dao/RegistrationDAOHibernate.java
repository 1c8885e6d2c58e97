/*
 * Stores subscriptions that tie a user, a delivery method, an event type, an entity id and a
 * slash-separated path, using Hibernate 2 to persist Registration entities. Each public method
 * opens its own session from one lazily built, shared SessionFactory, does its work, flushes,
 * commits on the session's JDBC connection, and always closes the session in a finally block. Any
 * failure is rolled back on that connection and rethrown as RegistrationDAOException. Reads come
 * back either as lists of Registration entities or, for the path-based lookups, as a JDOM Document
 * built by RegistrationMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.RegistrationMarshaller;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class RegistrationDAOHibernate implements RegistrationDAO
{

    private static Log log = LogFactory.getLog(RegistrationDAOHibernate.class);
    /**
     * Separator used to split entity paths into ancestor paths and to test whether one path lies
     * under another.
     */
    private static String fileSeparator = "/";

    private static final String FIND_BY_ID = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.id = ?";
    private static final String FIND_BY_PATH = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.path = ?";
    private static final String FIND_BY_START_PATH = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.path like ?";
    private static final String FIND_BY_PATH_AND_USERID = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where path = ? and registration.userId = ?";
    private static final String FIND_BY_PATH_AND_EVENTTYPE = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.path = ? and registration.eventType = ?";
    /**
     * Used when the entity path has exactly one ancestor: the first pair matches the entity itself
     * with the plain event type, the second pair matches the ancestor with the event type plus
     * "+".
     */
    private static final String FIND_BY_PATH_AND_EVENTTYPES = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where (registration.path = ? and registration.eventType = ?) or (registration.path = ? and registration.eventType = ?)";
    /**
     * Used when there are two or more ancestors; named parameters let the variable-length ancestor
     * list bind to the "in" clause.
     */
    private static final String FIND_BY_PATHS_AND_EVENTTYPES = "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where (registration.path = :path and registration.eventType = :type) or (registration.eventType = :typePlus and registration.path in (:paths))";
    /**
     * Built once on first use and shared by every instance; sync guards its creation.
     */
    private static SessionFactory sessionFactory = null;
    private static Object sync = new Object();

    private static final String FIND_ALL = 
        "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration";
    private static final String FIND_BY_USERID = 
        "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.userId like ?";
    private static final String FIND_BY_METHOD = 
    "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.method like ?";
    private static final String FIND_BY_EVENTTYPE = 
    "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.eventType = ?";    	
    private static final String FIND_BY_ENTITYID = 
        "from registration in class com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration where registration.entityId like ?";    	

    /**
     * Lazily builds the factory with double-checked locking on sync, mapping only Registration and
     * taking connection settings from HibernateProperties. Each call opens a new session that the
     * caller must close.
     */
    private Session getSession( ) throws MappingException, SQLException, HibernateException {
        if ( sessionFactory == null ) {
            synchronized (sync) {
                if ( sessionFactory == null ) {
                    net.sf.hibernate.cfg.Configuration store = new net.sf.hibernate.cfg.Configuration( );
                    store.addClass( Registration.class );
                    sessionFactory = store.setProperties( HibernateProperties.getProperties( ) ).buildSessionFactory();
                }
            }
        }
        return sessionFactory.openSession();
    }

    /**
     * Null is accepted because getSession may fail before the session variable is set. Since
     * callers invoke this from finally, an exception thrown here replaces any exception already
     * leaving the caller's try block.
     */
    private void close( Session s ) throws RegistrationDAOException {
        if(log.isDebugEnabled())log.debug( "Closing hibernate session" );
        try {
            if ( s != null )s.close();
        }
        catch( Exception e ) { 
            FileUtils.printException( e );
            throw new RegistrationDAOException(e);
        }
    }

    /**
     * Rolls back the session's JDBC connection directly, matching the way the public methods
     * commit on that connection rather than through a Hibernate Transaction.
     */
    private void rollback( Session s ) throws RegistrationDAOException {
        if(log.isDebugEnabled())log.debug( "Rolling back hibernate commit" );
        try {
            if ( s != null ) s.connection().rollback();
        }
        catch( Exception e ){
            FileUtils.printException( e );
            throw new RegistrationDAOException(e);
        }
    }

    /**
     * Saves one row per entry in eventtypes, each sharing the same userid, method, entityid and
     * path, and commits them together, so one failed save leaves none stored. An empty array
     * commits nothing new; a null array fails and is wrapped.
     */
    public void create( String userid, String method, String[] eventtypes, String entityid, String path ) throws RegistrationDAOException {
        if(log.isDebugEnabled())log.debug( "Entering" );
        Session s = null;
        try { 
            s = getSession( );
            for (int j=0; j<eventtypes.length; j++) {
                Registration registration = new Registration( userid, method, eventtypes[j], entityid, path );
                s.save( registration );
            }
            s.flush();
            s.connection().commit();
        }
        catch( Exception e ) {
            rollback( s );
            FileUtils.printException( e );
            throw new RegistrationDAOException(e);
        }
        finally {
            close( s );
        }
        if(log.isDebugEnabled())log.debug( "Exiting" );
    }

    /**
     * Deletes the single row whose id matches; a null id is rejected before any session is opened.
     */
    public void delete( String registrationid ) throws RegistrationDAOException  {
        if(log.isDebugEnabled())log.debug( "Entering" );
        if( registrationid == null ) {
            if(log.isErrorEnabled())log.error( "Id is null" );
            throw new RegistrationDAOException( "Id is null" );
        }
        Session s = null;
        try { 
            s = getSession( );
            // Hibernate loads every object the query matches, deletes each, and returns how many
            // there were.
            int deleted = s.delete( FIND_BY_ID, registrationid, Hibernate.STRING);
            // No match counts as an error; the exception thrown here is caught by the catch below,
            // rolled back, and rethrown wrapped in a second RegistrationDAOException.
            if ( deleted < 1 ) {
                if(log.isErrorEnabled())log.error("Deletion failed:  registrationid '" +
                    registrationid + "' not found" );
                throw new RegistrationDAOException(
                    "Deletion failed:  registrationid '" + registrationid + "' not found" );
            }
            s.flush();
            s.connection().commit();
        }
        catch( Exception e ) {
            rollback( s );
            FileUtils.printException( e );
            throw new RegistrationDAOException(e);
        }
        finally {
            close( s );
        }
        if(log.isDebugEnabled())log.debug( "Exiting" );
    }

	/**
	 * Deletes every registration stored at exactly this path. Unlike delete, a path with no
	 * registrations is not an error: the pre-check skips the delete and the method still commits
	 * and returns normally.
	 */
	public void deleteByPath( String path ) throws RegistrationDAOException  {
		if(log.isDebugEnabled())log.debug( "Entering" );
		if( path == null ) {
			if(log.isErrorEnabled())log.error( "Id is null" );
			throw new RegistrationDAOException( "Id is null" );
		}
		Session s = null;
		try { 
			s = getSession( );
			Query query = s.createQuery(FIND_BY_PATH);
			query.setString( 0, path);
			List tmp = query.list();
			if ( tmp.size() != 0 ) {
				int deleted = s.delete( FIND_BY_PATH, path, Hibernate.STRING );
				if ( deleted < 1 ) {
					if(log.isErrorEnabled())log.error("Deletion failed:  path '" +
					path + "' not found" );
					throw new RegistrationDAOException(
					"Deletion failed:  path '" + path + "' not found" );
				}
			}
			s.flush();
			s.connection().commit();
		}
		catch( Exception e ) {
			rollback( s );
			FileUtils.printException( e );
			throw new RegistrationDAOException(e);
		}
		finally {
			close( s );
		}
		if(log.isDebugEnabled())log.debug( "Exiting" );
	}

	/**
	 * The argument is bound as the LIKE pattern exactly as given; no wildcard is appended here, so
	 * a prefix delete needs the caller to include "%" (as the path-moving update does for its own
	 * query).
	 */
	public void deleteByStartPath( String path ) throws RegistrationDAOException  {
		if(log.isDebugEnabled())log.debug( "Entering" );
		if( path == null ) {
			if(log.isErrorEnabled())log.error( "Id is null" );
			throw new RegistrationDAOException( "Id is null" );
		}
		Session s = null;
		try { 
			s = getSession( );
			Query query = s.createQuery(FIND_BY_START_PATH);
			query.setString( 0, path);
			List tmp = query.list();
			if ( tmp.size() != 0 ) {
				int deleted = s.delete( FIND_BY_START_PATH, path, Hibernate.STRING );
				if ( deleted < 1 ) {
					if(log.isErrorEnabled())log.error("Deletion failed:  path '" +
					path + "' not found" );
					throw new RegistrationDAOException(
					"Deletion failed:  path '" + path + "' not found" );
				}
			}
			s.flush();
			s.connection().commit();
		}
		catch( Exception e ) {
			rollback( s );
			FileUtils.printException( e );
			throw new RegistrationDAOException(e);
		}
		finally {
			close( s );
		}
		if(log.isDebugEnabled())log.debug( "Exiting" );
	}
    
	/**
	 * Returns the caller's registrations at one exact path as an XML Document. The commit only
	 * ends the read; the list is marshalled after the session has closed, so it must hold already
	 * loaded entities.
	 */
	public Document findByPathAndUserid( String entityPath, String userid ) throws RegistrationDAOException {
		if(log.isDebugEnabled())log.debug( "Entering" );
		List registrationEntities = null;
		Session s = null;
		try { 
			s = getSession( );
			
			Query query = s.createQuery(FIND_BY_PATH_AND_USERID);
			
			query.setString( 0, entityPath );
			query.setString( 1, userid);

			registrationEntities = query.list();

			s.connection().commit();
		}
		catch( Exception e ) {
			rollback( s );
			FileUtils.printException( e );
			throw new RegistrationDAOException( e );
		}
		finally {
			close( s );
		}
		if(log.isDebugEnabled())log.debug( "Exiting" );
		return new Document( RegistrationMarshaller.registrationsToXML( registrationEntities ) );
	}	
    
	/**
	 * Finds registrations for an event on an entity plus those on its ancestors whose event type
	 * carries a trailing "+". For "/a/b/c" the loop collects ancestors "/a" and "/a/b", so the
	 * named query matches ("/a/b/c", code) or (code+"+" on "/a" or "/a/b"). For "/a/b" only "/a"
	 * is collected and the four-parameter query is used. For "/a" or "/", indexOf from position 1
	 * finds no separator, so only the exact path and type are matched.
	 */
	public Document findByPathAndEventType( String entityPath, String eventCode ) throws RegistrationDAOException {
		if(log.isDebugEnabled())log.debug( "Entering" );
		if(log.isDebugEnabled())log.debug("entityPath: " + entityPath);
		List registrationEntities = null;
		Session s = null;
		try { 
			s = getSession( );
			
			Query query = null;
			int inx = entityPath.indexOf(fileSeparator, 1); 
			if (inx != -1 && !entityPath.equals(fileSeparator)) {
				// Collect every ancestor path of entityPath
				String name = entityPath;
				Vector paths = new Vector();
				do {
					// Each prefix ends just before a separator, so the entity path itself is never
					// added, only its ancestors; the next search starts past this prefix's
					// separator.
					name = entityPath.substring(0, inx);
					paths.addElement(name);
					inx = entityPath.indexOf(fileSeparator, name.length() + 1);
				} while (inx != -1);
				if (paths.size() == 1) {
					query = s.createQuery(FIND_BY_PATH_AND_EVENTTYPES);
					query.setString( 0, entityPath );
					query.setString( 1, eventCode);
					query.setString( 2, (String) paths.elementAt(0));
					query.setString( 3, eventCode + "+");
				}
				else {
					query = s.createQuery(FIND_BY_PATHS_AND_EVENTTYPES);
					query.setString( "path", entityPath );
					query.setString( "type", eventCode);
					query.setString( "typePlus", eventCode + "+");
					query.setParameterList( "paths", paths);
				}
			}
			else {
				query = s.createQuery(FIND_BY_PATH_AND_EVENTTYPE);
				query.setString( 0, entityPath );
				query.setString( 1, eventCode);
			}

			registrationEntities = query.list();

			s.connection().commit();
			if(log.isDebugEnabled())log.debug( "Exiting" );
			// Returned inside the try so the finally block closes the session after the document
			// is built.
			return new Document( RegistrationMarshaller.registrationsToXML( registrationEntities ) );
		}
		catch( Exception e ) {
			rollback( s );
			FileUtils.printException( e );
			throw new RegistrationDAOException( e );
		}
		finally {
			close( s );
		}
	}	
    
    /**
     * Makes the stored event types for this user and path equal the two given arrays, one per
     * delivery method. The existing rows are read once and the same list is passed to both passes;
     * each pass only considers rows of its own method. Both passes share one flush and commit, so
     * a failure in either rolls back both.
     */
    public void update( String userid, String[] eventtypesForInternal, String[] eventtypesForEmail, String entityid, String path ) throws RegistrationDAOException {
      if(log.isDebugEnabled())log.debug( "Entering" );
      Session s = null;
      try { 
        s = getSession( );
        // Get all events for the user and entity
        Query query = s.createQuery(FIND_BY_PATH_AND_USERID);
        query.setString( 0, path );
        query.setString( 1, userid);
        List tmp = query.list();
        
        // First perform all operation based on INTERNAL messaging
        update(userid, entityid, path, MessagingConstants.NOTIFICATION_INTERNAL, eventtypesForInternal, tmp, s);

        // Now perform all operation based on EMAIL messaging
        update(userid, entityid, path, MessagingConstants.NOTIFICATION_EMAIL,    eventtypesForEmail, tmp, s);
 
        s.flush();
        s.connection().commit();
      }
      catch( Exception e ) {
        FileUtils.printException( e );
        rollback( s );
        throw new RegistrationDAOException(e);
      }
      finally {
        close( s );
      }
      if(log.isDebugEnabled())log.debug( "Exiting" );
    }        
    
    private void update( String userid, String entityid, String path, String method, String[] eventtypes, List tmp, Session s ) throws SQLException, RegistrationDAOException, HibernateException {
          // Example: existing rows of this method have types {A,B} and the request is {B,C}. Then
          // creates becomes {C} after removing existing types, and deletes becomes {A} after
          // removing requested types, so A's row is deleted and a C row is saved while B is kept.
          // Duplicate types in the array or in existing rows collapse in the sets.
          HashSet deletes = new HashSet();
          HashSet creates = new HashSet();
          // Untouched copy of the requested types, needed because creates is reduced before
          // deletes is computed.
          HashSet copy = new HashSet();
         
          for (int i=0; i<eventtypes.length; i++) {
            creates.add(eventtypes[i]);
            copy.add(eventtypes[i]);
            if(log.isDebugEnabled())log.debug( "creates: eventtypes: " + eventtypes[i]);
          }
          
          for (int i=0; i<tmp.size(); i++) {
            Registration existing = (Registration)tmp.get(i);
            // Only rows of the current method are candidates, which keeps the INTERNAL and EMAIL
            // subscriptions independent even though tmp holds both.
            if (existing.getMethod().equals(method))
                deletes.add(existing.getEventType());
            if(log.isDebugEnabled())log.debug( "deletes: eventtypes: " + existing.getEventType() );
          }

          // Get the Registrations that do not exist to create
          creates.removeAll(deletes);
          if(log.isDebugEnabled())log.debug( "creates size: " + creates.size() );

          // Get the Registrations that do not exist to delete
          deletes.removeAll(copy);
          if(log.isDebugEnabled())log.debug( "deletes size: " + deletes.size() );
          
          // Delete the Registrations that do not exist and match the method
          String msgid = "";
          Object[] deleteArray = deletes.toArray();
          for (int i = 0; i < deleteArray.length; i++) {
            String msgType = (String)deleteArray[i];
            if(log.isDebugEnabled())log.debug( "delete: " + deleteArray[i]);
            
            // Finds the id of the existing row of this type and method; every type in deletes came
            // from such a row in tmp, so a match is found.
            for (int k=0; k<tmp.size(); k++) {
              Registration reg = (Registration) tmp.get(k);
                if (reg.getEventType().equals(msgType) && reg.getMethod().equals(method)) {
                  msgid = reg.getId();
                  break;
                }
            }
            
            // Deletes by id rather than by type so that only this method's row goes; the row for
            // the same type under the other method stays.
            int deleted = s.delete( FIND_BY_ID, msgid, Hibernate.STRING);
            if ( deleted < 1 ) {
              if(log.isErrorEnabled())log
                  .error("Deletion failed:  id '" + msgid + "'");
              throw new RegistrationDAOException("Deletion failed: id '" + msgid + "'");
            }
            
          }
            
          // New rows are saved in the session only; the caller flushes and commits them.
          Object[] createArray = creates.toArray();
          for (int i = 0; i < createArray.length; i++) {
            if(log.isDebugEnabled())log.debug( "save: " + createArray[i] );
            Registration registration = new Registration( userid, method, (String)createArray[i], entityid, path);
            s.save( registration);
          }
         
    }
    
	/**
	 * Moves registrations from entityPath and everything under it to destination, rewriting paths
	 * in place. Example: with entityPath "/a" and destination "/x", "/a" becomes "/x" and "/a/b/c"
	 * becomes "/x/b/c", while "/ab" is skipped.
	 */
	public void update(String entityPath, String destination ) throws RegistrationDAOException {
		if(log.isDebugEnabled())log.debug( "Entering" );
		Session s = null;
		try { 
			s = getSession( );
			Query query = s.createQuery(FIND_BY_START_PATH);
			// The trailing "%" turns this into a prefix match, so the entity and everything stored
			// under it are moved. The match is a plain string prefix, so "/ab" also matches "/a%";
			// such rows are skipped below.
			query.setString( 0, entityPath + "%");
			List tmp = query.list();
			for (int i = 0; i < tmp.size(); i++) {
				Registration registration = (Registration)tmp.get(i);
				String oldPath = registration.getPath();
				// A row is kept only when its path equals entityPath or starts with entityPath
				// followed by a separator; a trailing separator on entityPath is not doubled.
				if (!oldPath.equals(entityPath) && !oldPath.startsWith(entityPath.endsWith(fileSeparator) ? entityPath : entityPath + fileSeparator))
					continue;
				String newPath;
				if (oldPath.equals(entityPath))
					newPath = destination;
				else
					newPath = destination + oldPath.substring(entityPath.length(), oldPath.length());
				if(log.isDebugEnabled())log.debug( "new path: " + newPath );
				// The entities are persistent in this session, so the changed paths are written by
				// the flush below without an explicit save.
				registration.setPath(newPath);
			}    
			s.flush();
			s.connection().commit();
		}
		catch( Exception e ) {
			FileUtils.printException( e );
			rollback( s );
			throw new RegistrationDAOException(e);
		}
		finally {
			close( s );			
		}
		if(log.isDebugEnabled())log.debug( "Exiting" );
    }        

    /**
     * Shared by the single-parameter finders: binds attribute to the first positional parameter
     * and returns the matched entities. With the LIKE queries (user id, method, entity id)
     * wildcards in the argument act as patterns; the others compare for equality.
     */
    private List findByString( String queryString, String attribute ) throws RegistrationDAOException {
      if(log.isDebugEnabled())log.debug( "Entering" );
      List returnList = null;
      Session s = null;
      try { 
        s = getSession( );
        Query query = s.createQuery(queryString);
        query.setString( 0, attribute);
        returnList = query.list();
        s.connection().commit();
      }
      catch( Exception e ) {
        rollback( s );
        FileUtils.printException( e );
        throw new RegistrationDAOException(e);
      }
      finally {
        close( s );
      }
      if(log.isDebugEnabled())log.debug( "Exiting" );
      return returnList;
    }        

    /**
     * Deletes every registration whose user id matches the argument as a LIKE pattern; a null user
     * id is rejected before a session is opened.
     */
    public void deleteByUserId( String userid ) throws RegistrationDAOException {
      if(log.isDebugEnabled())log.debug( "Entering" );
      Session s = null;
      if( userid == null ) {
        if(log.isErrorEnabled())log.error( "Userid is null" );
        throw new RegistrationDAOException( "Userid is null" );
      }
      try { 
        s = getSession( );
        int deleted = s.delete( FIND_BY_USERID, userid, Hibernate.STRING);
        s.flush();
        s.connection().commit();
        // The count is checked only after the commit, so when nothing matched the exception
        // follows an already committed transaction and the rollback in the catch has nothing left
        // to undo.
        if ( deleted < 1 ) {
          if(log.isErrorEnabled())log.error("Deletion failed:  userid '" +
              userid + "' not found" );
          throw new RegistrationDAOException(
              "Deletion failed:  userid '" + userid + "' not found" );
        }
      }
      catch( Exception e ) {
        rollback( s );
        FileUtils.printException( e );
        throw new RegistrationDAOException(e);
      }
      finally {
        close( s );
      }
      if(log.isDebugEnabled())log.debug( "Exiting" );
    }

    /**
     * Returns every Registration row as a list of entities, with no filtering or ordering.
     */
    public List findAll() throws RegistrationDAOException {
      if(log.isDebugEnabled())log.debug( "Entering" );
      List returnList = null;
      Session s = null;
      try { 
        s = getSession( );
        returnList = s.find( FIND_ALL);
        s.connection().commit();
      }
      catch( Exception e ) {
        rollback( s );
        FileUtils.printException( e );
        throw new RegistrationDAOException(e);
      }
      finally {
        close( s );
      }
      if(log.isDebugEnabled())log.debug( "Exiting" );
      return returnList;
    }

    /**
     * Exact match on id; the list holds at most the rows with that id, or is empty.
     */
    public List findById( String id ) throws RegistrationDAOException {
        return findByString( FIND_BY_ID, id );
    }

    public List findByUserId( String userid ) throws RegistrationDAOException {
        return findByString( FIND_BY_USERID, userid );
    }

    public List findByMethod( String method ) throws RegistrationDAOException {
        return findByString( FIND_BY_METHOD, method );
    }

    public List findByEventType( String eventtype ) throws RegistrationDAOException {
        return findByString( FIND_BY_EVENTTYPE, eventtype );
    }

    public List findByEntityId( String entityid ) throws RegistrationDAOException {
        return findByString( FIND_BY_ENTITYID, entityid );
    }

	public List findByPath( String path ) throws RegistrationDAOException {
		return findByString( FIND_BY_PATH, path );
	}
}
