/*
 * Session bean that carries out the SignoffableObject operations through SCC utilities, DAO
 * factories and the memory lock. Reads turn a path into an entity id and query the persona DAO. An
 * update locks the path, compares the requested names with the stored persona and writes the
 * differences. When uplevel > 0 it also updates the parents with a reason text. It then writes
 * audit records, whose returned text becomes the mail body, and mails the affected users. The
 * summary operation sorts the direct children of a path by type into three id lists and returns
 * one summary per list. Failures are rethrown as SignoffableObjectException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.SignoffableObjectDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SignoffableObjectBean implements SessionBean {
    /**
     * Set by the container through setSessionContext; updateAssignedPersona reads it only to get
     * the caller principal's name as the doer.
     */
    private SessionContext			ctx;
    private static Log log = LogFactory.getLog(SignoffableObjectBean.class);
    private static String MESSAGE_BUNDLE = SignoffableObjectBean.class.getPackage().getName() + ".Resources";

    /**
     * The lifecycle callbacks contain no logic; besides ctx the bean holds only static fields.
     */
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext pCtx) {
        ctx = pCtx;
    }

    public void ejbCreate() { }

    public void ejbRemove() { }
    
    public Vector getAssignedPersona( String pEntityPath )
        throws SignoffableObjectException {
        try {
           // The persona are stored per entity id, so the path is resolved first.
           String entityId = SCCUtils.getOMObject().getEntityIdFromPath( pEntityPath );
           Vector persona =
                SignoffableObjectDAOFactory.getDAO().getPersonaByEntityId( entityId );
            
            return persona;
        } catch( ObjectModelException pEx ) {
            FileUtils.printException( pEx );
            throw new SignoffableObjectException(
                "Failed to get assigned resource", pEx );
        } catch( SCCObjectModelException pEx ) {
            FileUtils.printException( pEx );
            throw new SignoffableObjectException(
                "Failed to get assigned resource", pEx );
        }
    }   
                
    /**
     * Updates the list of managers, creates audit trail records and
     * mails the changes to the added and removed managers and the updated parents.
     * @param pEntityPath Object path 
     * @param pUserNames manager userids
     * @param pEntityType Entity type
     * @return the passed managers
     */
    
    public Vector updateAssignedPersona( String pEntityPath, 
                                                 String[] pUserNames, 
                                                 String pEntityType )
        throws SignoffableObjectException {
        // These start at -1 and false before the try so that finally can tell whether a lock was
        // taken; if getUpLevel or lockObject throws, locked stays false and nothing is unlocked.
        int uplevel = -1;
        boolean locked = false;
        try {
            uplevel = SCCUtils.getUpLevel( pEntityPath, pEntityType );
            // The lock is taken on the path at the computed uplevel and released in finally with
            // the same two values.
            locked = MemoryLock.getLockImpl().lockObject( pEntityPath, uplevel );
            //get current list of persona
            String entityId = 
                SCCUtils.getOMObject().getEntityIdFromPath( pEntityPath );  
            Vector persona = 
                SignoffableObjectDAOFactory.getDAO().getPersonaByEntityId( entityId );
            
            //construct a Vector out of the passed managers array.
            Vector managerVector = new Vector();
            // pUserNames must not be null; a null array throws a NullPointerException that none of
            // the catch clauses below handle. Duplicate names are copied as given.
            for( int i=0; i < pUserNames.length; i++ ) {
                managerVector.addElement( pUserNames[i] );
            }

            // find the persona that are newly added
            Vector addedManager = new Vector();
            // Both differences use removeAll, which matches by equals, so the stored persona
            // elements must compare equal to the passed name strings. Example: stored [a, b] and
            // passed [b, c] give added [c] and removed [a].
            addedManager.addAll( managerVector );
            addedManager.removeAll( persona ); //gives newly added persona vector
            
            // find the persona that are removed
            Vector removedManager = new Vector();
            removedManager.addAll( persona );
            removedManager.removeAll( managerVector ); //gives removed persona vector
                        
            //a list of users whom we send email in email action
            Vector updatedParents = new Vector();
            // When nothing changed, the method skips the database write, the parent update, audit
            // and mail, and only returns the passed names.
            if( addedManager.size() > 0 || removedManager.size() > 0 ) {
	            // add the newly added persona to the database
	            SignoffableObjectDAOFactory.getDAO().updatePersonaByEntityId( entityId, 
	                																  addedManager, removedManager );
	            // The caller's principal name is used as the doer in the reason text, the audit
	            // records and the mail.
	            String doer = ctx.getCallerPrincipal().getName();
	            // Parents are updated only for a positive uplevel; otherwise updatedParents stays
	            // empty and only the added and removed users are mailed.
	            if( uplevel > 0 ) {
                    String reasonString = "";
                    String removedString = "";
                    String assignedString = "";
	            	// One name and several names use the same message key and arguments; the list
	            	// appears in Vector.toString form, for example [u1, u2].
	            	if( addedManager.size() > 1 ) {
	                    assignedString =
	                        I18nUtils.getI18nMessage( SignoffableObjectConstants.SCC_MESSAGE,
	                        		"reason.state.change.manager.assigned",
								new Object[] {
									doer,
									addedManager.toString(),
									pEntityPath });
						
	            	} else if( addedManager.size() == 1 ) {
	                    assignedString =
	                        I18nUtils.getI18nMessage( SignoffableObjectConstants.SCC_MESSAGE,
	                        		"reason.state.change.manager.assigned",
								new Object[] {
									doer,
									addedManager.toString(),
									pEntityPath });
	            	}
	            	if( removedManager.size() > 1  ) {
	                    removedString = 
	                        I18nUtils.getI18nMessage( SignoffableObjectConstants.SCC_MESSAGE,
	                        		"reason.state.change.manager.removed",
									new Object[] {
										doer,
										removedManager.toString(),
										pEntityPath });
	            	} else if( removedManager.size() == 1 ) {
	                    removedString = 
	                        I18nUtils.getI18nMessage( SignoffableObjectConstants.SCC_MESSAGE,
	                        		"reason.state.change.manager.removed",
									new Object[] {
										doer,
										removedManager.toString(),
										pEntityPath });
	            	}

	            	// The two parts are joined with no separator, and an empty part adds nothing,
	            	// so a change that only removes users gives just the removed text.
	            	reasonString = assignedString + removedString;
	                // The returned users are merged into the mail recipients further down.
	                updatedParents = 
	                	SignoffableObjectHandler.updateParents( pEntityPath, uplevel, reasonString );
	            }
	            
	            // email the list of persona of the add
	            
	            // initialize an empty message string, fill in persona added or removed
	            // and then send the message to the audit trail 
	            String mailContent = "";
	            try { 
	                AuditLocal abean = SCCUtils.getAuditObject();
	                
	                // record the persona or managers added to the sign-off object
	                if( addedManager.size() > 0 ) {
		    			// The role label follows the count: one name gives "Owner", two or more
		    			// give "Owners".
		    			String role = "Owner";
		    			if( addedManager.size() > 1 ) role = "Owners";
		    			
	                    // The parameters are positional: action word, role, an empty string, the
	                    // name list and the entity type.
	                    Object[] auditParms = new Object[] {
		                        "added",
		                        role,
		                        "",
		                        addedManager.toString(),
		                        pEntityType
	                    };
	
	                    // Additions and removals are logged under the same event name and are told
	                    // apart only by the "added" or "removed" parameter.
	                    mailContent = mailContent + abean.create("Resource_Assigned",
	    	                                              pEntityPath,
	    	                                              doer,
	    	                                              entityId,
	    	                                              pEntityType,
	    	                                              SignoffableObjectConstants.AUDIT_MESSAGE_BUNDLE,
	    	                                              auditParms );
	    	            mailContent = mailContent + "\n\n";
	                }
	                // record the persona or managers removed from the sign-off object
	                if( removedManager.size() > 0 ) {
		    			String role = "Owner";
		    			if( removedManager.size() > 1 ) role = "Owners";
		    			
	                    Object[] auditParms = new Object[] {
		                        "removed",
		                        role,
		                        "",
			    	            removedManager.toString(),
			    	            pEntityType
	                    };
	
	                    mailContent = mailContent + abean.create("Resource_Assigned",
	    	                                              pEntityPath,
	    	                                              doer,
	    	                                              entityId,
	    	                                              pEntityType,
	    	                                              SignoffableObjectConstants.AUDIT_MESSAGE_BUNDLE,
	    	                                              auditParms );
	    	            mailContent = mailContent + "\n\n";
	                }
	            } catch ( Exception pEx ) {
	                FileUtils.printException( pEx );
	                throw new SignoffableObjectException(
	                    "Failed to create audit trail records.", pEx );
	            }

	            //mail the added and removed managers and parents
	            Vector mailto = updatedParents;
	            mailto = SCCUtils.union( addedManager, mailto );
	            mailto = SCCUtils.union( removedManager, mailto );
	            
	            try {
	                String subjectcode = "persona.signoffableobject.subject";
	                Object[] subjectparms = new Object[] { pEntityType };
	                String titlecode = "persona.title";
	                Object[] titleparms = new Object[] { doer, pEntityPath };
	                String warningcode = "persona.warning.reset";
	                // The recipients go as the first argument and the doer alone as the second.
	                // The subject, title and warning are passed as message keys with their
	                // parameters.
	                SCCUtils.sendMail( 
	                mailto.toArray(), 
	                new String[] { doer }, 
	                subjectcode, 
	                subjectparms, 
	                titlecode, 
	                titleparms, 
	                warningcode, 
	                mailContent );
	            } catch ( Exception pEx ) {
	                // A mail failure is also rethrown, even though the database and audit steps
	                // have already run.
	                FileUtils.printException( pEx );
	                throw new SignoffableObjectException( "Failed to send email", pEx );
	            }
            }
			// Returns the names as passed, in their order and with any duplicates, not the stored
			// persona.
			return managerVector;
	    } catch( AssessmentDAOException pEx ) {
	    	FileUtils.printException( pEx );
	    	throw new SignoffableObjectException( 
	    		"Failed to update the states of the parent Control object.", pEx );
	    } catch( ObjectModelException pEx ) {
            FileUtils.printException( pEx );
            throw new SignoffableObjectException(
                "Failed to update resources", pEx );
        } catch( SCCObjectModelException pEx ) {
            FileUtils.printException( pEx );
            throw new SignoffableObjectException(
            		"Failed to update resources", pEx );
	    }
	    catch(LockException pEx)
    	{
			// Only the lock exception's message text is carried over; unlike the other handlers,
			// no cause is attached.
			throw new SignoffableObjectException("Exception occurred when locking entity " +
					pEx.getMessage());
    	}
	    finally {
	    	// Runs after success and after every exception, but only when lockObject reported that
	    	// a lock was taken.
	    	if( locked ) MemoryLock.getLockImpl().unLockObject( pEntityPath, uplevel );
	    }
    }   

    /**
     * Gets the state and manager information from a list of signoffableobject
     * @param pStartPath
     * @return
     * @throws SignoffableObjectException
     */
    public Vector getSignoffableObjectSummary( String pStartPath )
        throws SignoffableObjectException {
        //get all the children of the starting path
        Vector summary = new Vector();
        try {
            // Non-recursive, so only the direct children of the start path are considered.
            boolean recursive = false;
            boolean security = false;
            Vector children = SCCUtils.getWebDAVObject().getChildren( pStartPath, 
			    												recursive,
			    												security );
            // getChildren returns three parallel vectors of types, ids and paths at positions 0, 1
            // and 2; index i names the same child in each.
            Vector types = (Vector)children.elementAt( 0 );
            Vector ids = (Vector)children.elementAt( 1 );
            Vector paths = (Vector)children.elementAt( 2 );

            if( log.isDebugEnabled() )
                log.debug( "children types: " + children.elementAt( 0 ) );
            
            //identify the signoff, control, and issue objects
            Vector signoffableObjectIds = new Vector();
            Vector signoffableObjectPaths = new Vector();
            Vector signoffableObjectTypes = new Vector();
            Vector controlIds = new Vector();
            Vector controlPaths = new Vector();
            Vector issueIds = new Vector();
            Vector issuePaths = new Vector();
            Vector statefulObjectTypesVector = SCCUtils.getStatefulObjectTypesVector();
            // Routing example: children typed [control, issue, test] put one id in the control
            // lists and one in the issue lists, and drop the test. A type other than control or
            // issue is kept only if it is in the stateful types and is not test or actionplan.
            for( int i = 0; i < types.size(); i++ ) {
                String type = (String)types.elementAt( i );
                if( type.equals( "control" ) ) {
                    controlIds.addElement( ids.elementAt( i ) );
                    controlPaths.addElement( paths.elementAt( i ) );
                }
                else if( type.equals( "issue" ) ) {
                    issueIds.addElement( ids.elementAt( i ) );
                    issuePaths.addElement( paths.elementAt( i ) );
                }
                else
                    // we don't report on actionplans or test
                    if( !type.equals( "test" ) && !type.equals( "actionplan" ) && 
                	    		statefulObjectTypesVector.contains( type )  )
                    {
                        signoffableObjectIds.addElement( ids.elementAt( i ) );
                        signoffableObjectPaths.addElement( paths.elementAt( i ) );
                        // The type is recorded alongside the id so the four-argument
                        // replaceIdsByPaths can use it.
                        signoffableObjectTypes.addElement( type );
                    }
            }

            if( log.isDebugEnabled() )
                log.debug( "signoffableObjectIds: " + signoffableObjectIds );

            // A list with no ids is still queried, so a start path with no matching children
            // produces an empty summary of that kind.
            Vector signoffSummary =
                SignoffableObjectDAOFactory.getDAO().getSignoffableObjectSummary(
                	signoffableObjectIds);
            
            //replace the ids by paths
            SCCUtils.replaceIdsByPaths( 
                signoffSummary, 
                signoffableObjectIds, 
                signoffableObjectPaths, 
                signoffableObjectTypes );
            
            Vector controlSummary = AssessmentDAOFactory.getDAO().getControlSummary(
                controlIds );
            //replace the ids by paths
            SCCUtils.replaceIdsByPaths( controlSummary, controlIds, controlPaths );
            
            Vector issueSummary = IssueDAOFactory.getDAO().findByIssueIds( issueIds );
            //replace the ids by paths
            SCCUtils.replaceIdsByPaths( issueSummary, issueIds, issuePaths );
            // The result's order is fixed: sign-off summary at index 0, control summary at 1 and
            // issue summary at 2.
            summary.addElement( signoffSummary );
            summary.addElement( controlSummary );
            summary.addElement( issueSummary );
        } catch ( WebDAVException pEx ) {
            FileUtils.printException( pEx );
            throw new SignoffableObjectException(
                "Failed to retrive objects from webdav search", pEx );
        } catch ( SCCObjectModelException pEx ) {
            FileUtils.printException( pEx );
            throw new SignoffableObjectException(
            		"Failed to get signoffableObject summary", pEx );
        }
        
        if( log.isDebugEnabled() )
            log.debug( "signoffableObject summary: " + summary );
        return summary;
    }
    
    /**
     * Cuts the path at its last slash: "/a/b" gives "/a", "/a" gives "" and then "/", and "/a/"
     * gives "/a". A path without any slash makes substring throw StringIndexOutOfBoundsException.
     */
    private String getParent( String pPath ) {
        pPath = pPath.substring( 0, pPath.lastIndexOf( "/" ) );
        if( pPath.equals( "" ) ) pPath = "/";
        return pPath;
    }
}
