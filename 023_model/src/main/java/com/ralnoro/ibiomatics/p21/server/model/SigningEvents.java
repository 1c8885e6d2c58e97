/*
 * Records signing-session and signature events. Each public static method writes one audit record
 * through a fresh AuditTrail, passing an event code, the entity path, the user, the entity id, a
 * type and an array of extra values. Only signedEntity also pushes a message into the workflow
 * subsystem, and it does so before auditing, so a MessagingException from the workflow stops the
 * audit record from being written. Session start, stop and expiry audit only the user, with empty
 * strings for path, id and type and an empty detail array. No instance state is kept, and the
 * public constructor lets signedEntity reach the private sendMessage.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowManager;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SigningEvents {
    private static Log log = LogFactory.getLog(SigningEvents.class.getName());

    /**
     * These codes are the first argument to AuditTrail.create and mark the kind of event in each
     * audit record.
     */
    private static final String SIGNING_SESSION_STARTED = "Signing_Session_Started";
    private static final String SIGNING_SESSION_STOPPED = "Signing_Session_Stopped";
    private static final String SIGNING_SESSION_EXPIRED = "Signing_Session_Timeout";
    private static final String SIGNED = "Signing";
    private static final String SIGNING_FAILED = "Signing_Failed";

    //workflow stuff
    private static final String EVENTCODE = "eventCode";
    /**
     * Keys of the workflow message table; sendMessage fills all four, and its failure report reads
     * them back by the same keys.
     */
    private static final String ID = "id";      
    private static final String PATH = "path";    
    private static final String USER = "username";

    public SigningEvents() {}
    
    /**
     * Hashtable rejects null values, so a null path, id or user makes put throw
     * NullPointerException before the try block, and that exception escapes without being wrapped.
     */
    private void sendMessage(String signingEventCode, String path, String id, String userId) throws MessagingException {
        Hashtable msgProps = new Hashtable();

        msgProps.put(EVENTCODE, signingEventCode);    
        msgProps.put(PATH, path);    
        msgProps.put(ID, id);    
        msgProps.put(USER, userId);    
        
        try{
            WorkflowManager.sendMessage(msgProps);
        } catch (Exception we) {   
            StringBuffer sb = new StringBuffer();
            sb.append("\n**********************************************\n**         SDD WORKFLOW EXCEPTION           **\n\n");
            sb.append("SAS Drug Development was unable to send a \n" );
            sb.append("message into the workflow subsystem.\n" );
            sb.append("Details are printed so that the issue may be\n" );
            sb.append("corrected.\n\n" );
            sb.append("Event code:  ").append((String)msgProps.get(EVENTCODE)).append("\n");
            sb.append("Path:        ").append((String)msgProps.get(PATH)).append("\n");
            sb.append("UserId:      ").append((String) msgProps.get(USER)).append("\n");
            sb.append("Id:          ").append((String) msgProps.get(ID)).append("\n");
            sb.append("**                                          **\n");
            sb.append("**********************************************\n");
            log.error( sb.toString(), we);

            throw new MessagingException("Failed to send message", we);
        }
    }

    /**
     * Audits only the user; the empty path, id and type mark the record as session-level rather
     * than tied to an entity.
     */
    public static void signingSessionStarted(String userId) throws AuditingException {
        AuditTrail at = new AuditTrail();
        at.create(SIGNING_SESSION_STARTED, "", userId, "", "", new Object[] {});    
    }

    public static void signingSessionStopped(String userId) throws AuditingException {
        AuditTrail at = new AuditTrail();
        at.create(SIGNING_SESSION_STOPPED, "", userId, "", "", new Object[] {});    
    }

    public static void signingSessionExpired(String userId) throws AuditingException {
        AuditTrail at = new AuditTrail();
        at.create(SIGNING_SESSION_EXPIRED, "", userId, "", "", new Object[] {});    
    }



    public static void signedEntity(String entityPath, String entityId, String userId, String type, String signatureMeaning,
                                    String signatureMeaningDesc, String signatureDesc, String signatureVersion)
        throws MessagingException, AuditingException
    {
        //Send message into workflow, if applicable
        new SigningEvents().sendMessage("Signed", entityPath, entityId, userId);

        // Reached only after the workflow message was sent. The workflow event code is the literal
        // "Signed" while the audit record uses SIGNED, and the signature details go into the
        // detail array in the order meaning, meaning description, description, version.
        AuditTrail at = new AuditTrail();
        at.create(SIGNED, entityPath, userId, entityId, type, new Object[] {signatureMeaning, signatureMeaningDesc, signatureDesc, signatureVersion } );    
    }     


    /**
     * Audits a failed signature with the failure text as the only detail value, and sends no
     * workflow message.
     */
    public static void signEntityFailed(String userId, String entityPath, String entityId, String signFailedMsg) throws MessagingException, AuditingException {
        AuditTrail at = new AuditTrail();
        at.create(SIGNING_FAILED, entityPath, userId, entityId, "", new Object[] {signFailedMsg} );    
    }
}
