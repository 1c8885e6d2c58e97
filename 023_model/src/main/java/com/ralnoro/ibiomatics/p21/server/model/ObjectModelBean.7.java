package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import org.jdom.Document;
import org.jdom.Element;

public class ObjectModelBean implements SessionBean {
    protected SessionContext ctx = null;

    // keystore types tried in order when loading a user's keystore
    private static final String[] KEYSTORE_TYPES = {"JKS", "JCEKS", "PKCS12"};

    // cached signing sessions, keyed by user name and session id
    private static Hashtable cachedSignSessions = new Hashtable();

    // define object to be used to synchronize signing sessions
    private static Object syncSigning = new Object();

    public void setDesignatedSigners(String entityPath, List signers)
         throws ObjectModelException {
      boolean debug = false;
      if (log.isDebugEnabled()) {
         debug = true;
      }

      if (debug) {
         log.debug(">>> setDesignatedSigners()");
      }

      if (debug) {
         log.debug("entityPath: " + entityPath);
      }

      if (signers == null) {
         throw new ObjectModelException(
               "Null is not a valid value for list of designated signers");
      }

      WebDAVLocal wdLocal = null;
      SecurityRealmLocal srLocal = null;
      UserManagerLocal mgrLocal = null;
      Hashtable propsHash = null;
      String userid = null;
      String status = "incomplete";
      StringBuffer mustSign = new StringBuffer();
      StringBuffer haveSigned = new StringBuffer();
      try {
         //check if the user is designating signers and they have the role to do so
         srLocal = getSecurityRealmObject();
         String user = ctx.getCallerPrincipal().getName();
         if (!srLocal.isUserInRole(user,
                                   "SignerDesignator")) {
            log.error("User " + user + "does not have " +
                      "SignerDesignator" +
                      " policy");
            String exceptionMsg = getI18nErrorMessage(
                  "om011",
                  new String[] {"SignerDesignator"});
            throw new ObjectModelException(
                  "om011",
                  exceptionMsg);
         }

         //check if the user is designating signers and they have write access 
         if (!this.isWriteable(entityPath)) {
            log.error("User " + user +
                      "does not have write permission to: " + entityPath);
            String exceptionMsg = getI18nErrorMessage(
                  "om111",
                  new String[] {entityPath});
            throw new ObjectModelException(
                  "om111",
                  exceptionMsg);
         }

         //validate that the path is a type that can be signed.
         List signables = getSignableTypes();
         Document props = this.getEntityPropsByPath(entityPath);
         Element root = props.getRootElement();
         String entityType = root.getName();
         if (!signables.contains(entityType)) {
            log.error("Cannot set signers for non-signable type: " +
                      entityType);
            throw new ObjectModelException(
                  "Cannot designate signers for non-signable type: " +
                  entityType);
         }

         wdLocal = getWebDAVObject();
         propsHash = new Hashtable();

         //we have nothing to do without a list
         if (signers.isEmpty()) {
            if (debug) {
               log.debug(
                     "Empty list passed in, setting signingStatus to notRequired");
            }
            status = "notRequired";
         }
         else {
            int i = 0;

            //set mustSign prop
            for (i = 0; i < signers.size(); i++) {
               userid = (String) signers.get(i);
               if (i > 0) {
                  mustSign.append(",");
               }
               mustSign.append(userid);
            }

            //now check if we have signatures already.
            int version = getLatestVersionNumber(entityPath);
            Document sigsDoc = getEntitySignaturesForVersion(entityPath,
                  (new Integer(version)).toString());
            Element rootElement = sigsDoc.getRootElement();

            Vector sigs = new Vector();

            //pull all the entity children
            XMLUtils.findAllChildElementsByTagName(rootElement, "entity", true, sigs);

            Element entity = null;
            List didSign = new ArrayList();

            //Now we can see if anyone has actually signed the current version
            if (sigs.isEmpty()) {
               log.debug("No signatures for the current version");
            }
            else {
               int haveSignedCtr = 0;
               for (i = 0; i < sigs.size(); i++) {
                  entity = (Element) sigs.elementAt(i);

                  userid = entity.getAttributeValue("userId");
                  // A signature without a userId aborts the whole update; the wrapper below
                  // reports it as om106.
                  if (userid == null || userid.equals("")) {
                     throw new ObjectModelException("Invalid userid '" +
                           userid + "'" + " in signature for entity " +
                           entityPath);
                  }

                  // Repeat signatures by the same user are counted once, so haveSigned holds no
                  // duplicates.
                  if (didSign.contains(userid)) {
                     //user has signed more than once
                  } //end if did sign contains userid
                  else {
                     didSign.add(userid);
                     if (haveSignedCtr > 0) {
                        haveSigned.append(",");
                     }
                     haveSigned.append(userid);
                     haveSignedCtr++;
                  } //end didSign contains id

               } //end "for" loop

               //hard part done, now check if we have all userids in the signers list
               if (didSign.containsAll(signers)) {
                  status = "complete";
               } //end list check

            } //end "now check if anyone has signed" 

            propsHash.put("haveSigned", haveSigned.toString());

         } //end set properties loop

         //now set the signing status prop
         propsHash.put("signingStatus",
                       status);

         //finally set mustSign prop
         propsHash.put("mustSign", mustSign.toString());

         // All three properties are written in one proppatch call after every check has passed, so
         // a failure leaves the stored properties unchanged.
         wdLocal.proppatchMethod(entityPath, propsHash);
      }
      catch (Exception e) {
         log.error("error setting designated e-signers", e);
         String exceptionMsg = getI18nErrorMessage("om106",
               new String[] {entityPath});
         throw new ObjectModelException("om106",
                                        exceptionMsg,
                                        e);

      }

      if (log.isDebugEnabled()) {
         log.debug("<<< setDesignatedSigners()");
      }
   }

    public List getHaveSigned(String entityPath) throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> getHaveSigned()");
      }

      return this.getSigners(entityPath, "haveSigned");
   }

    /**
     * Returns the merged comma-separated list of signers without writing it back; the caller must
     * store it.
     */
    private String addHaveSigned(String entityPath, String userid)
         throws ObjectModelException {
      boolean debug = false;
      if (log.isDebugEnabled()) {
         debug = true;
      }

      if (debug) {
         log.debug(">>> addHaveSigned()");
         log.debug("entityPath: " + entityPath);
         log.debug("userid: " + userid);
      }

      String users = null;
      try {

         WebDAVLocal wdLocal = getWebDAVObject();

       users = wdLocal.getEntityProperty(entityPath, WebDAVProperties.getDefaultNamespace(), "haveSigned");

         if (debug) {
            log.debug(
                  "original list of users that have signed: " + users);
         }

         if (users == null || users.equals("")) {
            users = userid;
         }
         else {

            //check that user hasn't already signed
            String[] userArray = users.split(",");
            List usersSoFar = Arrays.asList(userArray);
            int size = usersSoFar.size();

            if (!usersSoFar.contains(userid)) {
               if (size >= 1) {
                  users += ",";
               }
               users += userid;
            } //end check not contains
         } //end list check

         if (debug) {
            log.debug(
                  "new list of users that have signed: " +
                  users);
         }
      }
      catch (Exception e) {
         log.error("error adding to users that have signed", e);
         String exceptionMsg = getI18nErrorMessage("om109",
               new String[] {userid, entityPath});
         throw new ObjectModelException("om109",
                                        exceptionMsg,
                                        e);
      }

      if (log.isDebugEnabled()) {
         log.debug("<<< addHaveSigned()");
      }

      return users;
   }

    public String getSigningStatus(String entityPath)
         throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> getSigningStatus()");
      }

      String status = null;
      try {
         WebDAVLocal wdLocal = getWebDAVObject();
         status = wdLocal.getEntityProperty(entityPath, WebDAVProperties.getDefaultNamespace(), "signingStatus");
      }
      catch (Exception e) {
         log.error(e.getMessage(), e);
         throw new ObjectModelException(e.getMessage(), e);
      }

      if (log.isDebugEnabled()) {
         log.debug("<<< getSigningStatus()");
      }

      return status;
   }

    public boolean startSigningSession(byte[] keyStore, String storePass,
                                      String keyPass, String alias,
                                      String sessionId) throws
         ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> startSigningSession()");
      }

      boolean sessionStarted = false;
      boolean storeLoaded = false;
      KeyStore ks = null;
      PrivateKey privateKey = null;

      //error code and message held until the certificate check is done
      String tmpErrCode = null;
      String tmpErrMsg = null;
      String userName = ctx.getCallerPrincipal().getName();

      //if no session id passed in use user name as session id.
      if (sessionId == null) {
         sessionId = userName;
      }

      //Always use the combination of username and sessionId so ids 
      //don't conflict across users and sessions are labeled accordingly.
      sessionId = userName + "__" + 
                  sessionId;

      //first check that the user has a certificate
      if (log.isDebugEnabled()) {
         log.debug("   - getting the users cert");
      }
      tmpErrCode = null;
      tmpErrMsg = null;
      try {
         String base64cert = null;
         UserManagerLocal mgrLocal = this.getUserManager();
         if (log.isDebugEnabled()) {
            log.debug("     > got mgrLocal: " + mgrLocal);
         }

         Document userXml = mgrLocal.findByUsername(ctx.
               getCallerPrincipal().getName());
         Element eUserRoot = userXml.getRootElement();
         if (log.isDebugEnabled()) {
            log.debug(XMLUtils.convertToString(eUserRoot));
         }

         Element eUserCert = eUserRoot.getChild("certificate");
         if (eUserCert != null) {
            base64cert = eUserCert.getText();
         }

         if (log.isDebugEnabled()) {
            log.debug("     > users cert:\n" + base64cert);
         }
         // A missing certificate is held as an error code and thrown after the try block, so it
         // surfaces as om084 and is not folded into the generic om058 raised for parse failures.
         if (base64cert == null || base64cert.equals("")) {
            //they don't have a cert
            tmpErrCode = "om084";
            tmpErrMsg = getI18nErrorMessage(tmpErrCode,
                                            new String[] {});
         }
         else {
            //convert the string back to bytes
            ByteArrayInputStream bais =
                  new ByteArrayInputStream(base64cert.getBytes());
            if (log.isDebugEnabled()) {
               log.debug("     > created ByteArrayInputStream");
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            if (log.isDebugEnabled()) {
               log.debug("     > got CertificateFactory");
            }

            // The certificate is parsed only to prove it is a valid X.509 certificate; the parsed
            // result is discarded.
            Certificate cert = (X509Certificate) cf.generateCertificate(bais);
            if (log.isDebugEnabled()) {
               log.debug("     > generated cert:\n" + cert);
            }

            bais.close();

            bais = null;
            cf = null;
            cert = null;

         } //end else from check if cert was null

      }
      catch (Exception e) {
         String exceptionMsg = getI18nErrorMessage("om058", new String[] {});
         log.error("om058: " + exceptionMsg + "\n" + e.getMessage());
         throw new ObjectModelException("om058", exceptionMsg);
      }
      if (tmpErrCode != null) {
         log.error(tmpErrCode + ": " + tmpErrMsg);
         throw new ObjectModelException(tmpErrCode,
                                        tmpErrMsg);
      }
      //end check for users cert

      //now we know they have a certificate, load the keyStore
      int ksCount = 0;
      try {
         do {
            // Each keystore type is tried in turn until one loads; a null result moves on to the
            // next type. An exception thrown by any attempt ends the loop at once with om048
            // instead of trying the remaining types.
            ks = loadKeyStore(keyStore, KEYSTORE_TYPES[ksCount], storePass);
             if (ks != null) {
               storeLoaded = true;
            }
            ksCount++;
         }
         while (!storeLoaded && ksCount < KEYSTORE_TYPES.length);
      }
      catch (Exception e) {
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
               "om048", new String[] {});

         throw new ObjectModelException(
               "om048", exceptionMsg);
      }

      // Reached only when all three types returned null.
      if (ks == null) {
         //fall through exception
         String exceptionMsg = getI18nErrorMessage(
                   "om048", new String[] {});  
         throw new ObjectModelException(
               "om048", exceptionMsg);
      }

      try {
         // An empty key password falls back to the store password.
         if (keyPass == null || "".equals(keyPass)) {
            //try to load key entry using store password
            keyPass = storePass;
         }

         //if alias 
         if (alias != null && !alias.equals("")) {
            if (log.isDebugEnabled()) {
               log.debug("   - getting key via alias: " + alias);
            }
            privateKey = (PrivateKey) ks.getKey(alias, keyPass.toCharArray());
         }
         else {
            // Without an alias the caller's user name is tried first as the key alias, then the
            // first alias holding a key entry. The alias that produced the key is the one stored
            // in the session.
            alias = ctx.getCallerPrincipal().getName();
            if (log.isDebugEnabled()) {
               log.debug("   - getting key via userid: " + alias);
            }
            privateKey = (PrivateKey) ks.getKey(alias, keyPass.toCharArray());
            
            //If all else fails get the first available PrivateKey from the KeyStore.
            if (privateKey == null) {
               Enumeration aliasEnum = ks.aliases();
                while (aliasEnum.hasMoreElements()) {
                  if (privateKey != null) {
                     break;
                  }
                  else {
                     alias = (String) aliasEnum.nextElement();
                     if (log.isDebugEnabled()) {
                        log.debug("   - getting first available key: " +
                                  alias);
                     }
                     if (ks.isKeyEntry(alias)) {
                        privateKey = (PrivateKey) ks.getKey(alias,
                              keyPass.toCharArray());
                     }
                  }
               }
            }
         }         


         if (privateKey == null) {
            String exceptionMsg = getI18nErrorMessage(
                  "om049", new String[] {});
            throw new ObjectModelException(
                  "om049", exceptionMsg);
         }

      }
      catch (GeneralSecurityException se) {
         String exceptionMsg = getI18nErrorMessage(
               "om051", new String[] {
               se.getMessage()});
         throw new ObjectModelException(
               "om051", exceptionMsg);
      }

      //here we can create the session id info and update cached sessions
      try {
         if (log.isDebugEnabled()) {
            log.debug("   - pulling signing sessions");
         }

         // The raw keystore bytes are kept in the session with "started" and "lastSignature" set
         // to now. An existing session under the same key is replaced, which restarts its timeout.
         Hashtable userInfo = new Hashtable();
         userInfo.put("keyStore", keyStore);
         if (alias != null) {
            userInfo.put("alias", alias);
         }
         userInfo.put("started",
                      new GregorianCalendar());
         userInfo.put("lastSignature",
                      new GregorianCalendar());

         //now add or update the rest of the information 
         //to the users entry in the cached signing sessions table.
          synchronized(syncSigning) {
            cachedSignSessions.put(sessionId, userInfo);
         }
         if (log.isDebugEnabled()) {
            log.debug("   - " + userName +
                      " started a signing session.");
         }

      }
      catch (Exception e) {
         log.error("   - Exception caught trying to start signing session: " +
                   e);
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
               "om050",
               new String[] {e.getMessage()});
         throw new ObjectModelException(
               "om050",
               exceptionMsg,
               e);
      }

      sessionStarted = true;

      // An audit failure is only logged; the session stays started.
      try {
         SigningEvents.signingSessionStarted(ctx.getCallerPrincipal().getName());
      } catch (AuditingException ae) {
         log.error("Error writing to audit trail", ae);
      }
      
      if (log.isDebugEnabled()) {
         log.debug("<<< startSigningSession()");
      }

      return sessionStarted;
   }

    public void stopSigningSession(String sessionId) throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> stopSigningSession()");
      }

      //lets see if they have a current session
      String userName = ctx.getCallerPrincipal().getName();
      
      //if no session id passed in use user name as session id.
      if (sessionId == null) {
         sessionId = userName;
      }

      //Always use the combination of username and sessionId so ids 
      //don't conflict across users and sessions are labeled accordingly.
      sessionId = userName + "__" + 
                  sessionId;
      
      try {
         // The audit event is written only when a session record existed; stopping without a
         // session is not an error.
         if (cachedSignSessions.containsKey(sessionId)) {
            log.debug("   - user has a session record");
             synchronized(syncSigning) {
              Object o = cachedSignSessions.remove(sessionId);
               log.debug("   - object removed: " + o);
            }
            try {
               SigningEvents.signingSessionStopped(ctx.getCallerPrincipal().getName());
            } catch (AuditingException ae) {
               log.error("Error writing to audit trail", ae);
            }            
         }
         else {
            log.debug("   - user does NOT have a session record");
         }
      }
      catch (Exception e) {
         log.error("   - Exception caught trying to stop signing session: " +
                   e);
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
               "om052",
                   new String[] {e.getMessage()});

         throw new ObjectModelException(
               "om052",
                   exceptionMsg, e);
      }

      if (log.isDebugEnabled()) {
         log.debug("<<< stopSigningSession");
      }
   }

    public boolean hasActiveSigningSession(String sessionId)  throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> hasActiveSigningSession()");
      }

      boolean isSigning = false;
      String userName = ctx.getCallerPrincipal().getName();
      log.debug("   - userName: " + userName);

      //if no session id passed in use user name as session id.
      if (sessionId == null) {
         sessionId = userName;
      }

      //Always use the combination of username and sessionId so ids 
      //don't conflict across users and sessions are labeled accordingly.
      sessionId = userName + "__" + 
                  sessionId;

      log.debug("   - sessionId: " + sessionId);
      
      //timed out sessions of all users are removed here
      synchronized(syncSigning) {
      try {
         Hashtable userInfo = null;
         GregorianCalendar lastSigCal = null;
         GregorianCalendar lastSigTimeout = null;
         String timeoutMins = null;
         int intTimeoutMins = 0;
         String key = null;

         timeoutMins = ServerProperties.getSigningTimeout();        
         if (timeoutMins != null) {
            intTimeoutMins = new Integer(timeoutMins).intValue();
         }

         // Expired keys are only collected during this pass and removed afterwards, so the
         // Hashtable is never changed while its key enumeration is being read.
         Enumeration enumTmp = cachedSignSessions.keys();
         //keys of sessions that have timed out
         Vector timedOutSessions = new Vector();

            log.debug("   - Checking for timed out sessions.");
         while (enumTmp.hasMoreElements()) {
            key = (String)enumTmp.nextElement();
            log.debug("     + cachedSignSession key: " + key);
            userInfo =
                  (Hashtable) cachedSignSessions.get(key);
            if (userInfo != null) {
               log.debug("     + userInfo was not null - checking session has not timed out.");
               //check for signing session timeout
               lastSigCal =
                     (GregorianCalendar) userInfo.get("lastSignature");
               // The timeout is measured from the stored "lastSignature" time, cloned first so
               // adding minutes does not alter the cached calendar. With a 30 minute timeout and a
               // last signature at 10:00, the session expires once the clock passes 10:30. A
               // missing or null timeout property leaves the count at zero, so any session older
               // than now is expired.
               lastSigTimeout = (GregorianCalendar) lastSigCal.clone();
               //add minutes
               lastSigTimeout.add(Calendar.MINUTE, intTimeoutMins);

               if (lastSigTimeout.before(new GregorianCalendar())) {
                  //they have a current session, but its timed out, just nuke it
                  log.debug("       > Signing session has timed out.");
                  lastSigCal = null;
                  userInfo = null;
                  timedOutSessions.add(key);
               }
               else {
                  //session has not timed out yet
                  log.debug("       > Signing session has not timed out.");
               }
            }
         }
         //end check for users session existing and valid
         //make garbage collectors job easier
         enumTmp = null;

         //now nuke the timed out sessions
         enumTmp = timedOutSessions.elements();
            while (enumTmp.hasMoreElements()) {
            key = (String)enumTmp.nextElement();
            log.debug("   - Removing timed out session: " + key);
            cachedSignSessions.remove(key);
          
             //Log an event for session expiration
             try {
                 // The expiry event is recorded under the caller's name even when the removed
                 // session belongs to another user, because the sweep covers all users.
                 SigningEvents.signingSessionExpired(ctx.getCallerPrincipal().getName());
             } catch (AuditingException ae) {
                 log.error("Error writing to audit trail", ae);
             }
        }

      } 
      catch (Exception e)
      {
         log.error("   - Exception caught checking signing session: " + e);
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
            "om053",
                new String[] {e.getMessage()});

         throw new ObjectModelException(
            "om053",
                    exceptionMsg, e);
      }
   
      log.debug("   - sessionId: " + sessionId);
      if (cachedSignSessions.containsKey(sessionId)) {
         isSigning = true;
      }
      else {
         log.debug("   - user does NOT have a session record");
      }
   }
      
      if (log.isDebugEnabled()) {
         log.debug("<<< hasActiveSigningSession");
      }
      return (isSigning);
   }

}
