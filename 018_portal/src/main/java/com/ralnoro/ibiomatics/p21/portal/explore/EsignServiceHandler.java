/*
 * Wraps the local object model and user manager session beans so portal actions can run electronic
 * signing. The constructor loads the signing reasons and the signable type names once and caches
 * them in fields. The other public methods turn server XML replies into arrays or Hashtables for
 * display, and turn form input into XML for the server. Most methods refresh a bean field through
 * getOMBean or getUserManagerBean first; isSigned, isVersionSigned, getVersionNumber, the
 * assigned-signer methods and the version-file step of createSigExport instead use whatever omBean
 * was last set. Export runs in order: createSigExport writes files into a user directory, writeZip
 * packs them, and cleanUp removes the directory.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.upload.FormFile;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Handler to support Electronic Signature allowing clients to digitally sign registry entities
 */
public class EsignServiceHandler extends ServiceHandler {
  private static Log log = LogFactory.getLog(EsignServiceHandler.class.getName());

  /**
   * Replaced by every getOMBean call; the constructor sets it first, so it is never null after
   * construction succeeds.
   */
  private ObjectModelLocal omBean = null;
  /**
   * Stays null until getUserManagerBean runs; buildUserName depends on it being set already.
   */
  private UserManagerLocal userManagerBean = null;
  /**
   * One row per reason element, in document order: column 0 holds the reasonCode attribute and
   * column 1 holds the element text.
   */
  private String[][] signingReasons;
  /**
   * Maps each TypeDef typeName text to its isSignable text; isSignableType checks only whether a
   * key is present.
   */
  private Properties signableTypes;

  /**
   * Local connection constructor
   */
  public EsignServiceHandler () throws ActionException {
    try {
      // The bean must exist before the two loads below; both read from it.
      getOMBean();
      Document reasonsDoc = new Document();
      reasonsDoc = omBean.getSignatureReasons();
      Element root = reasonsDoc.getRootElement();
      List reasonsList = root.getChildren();
      Iterator it = reasonsList.iterator();
      int numReasons = reasonsList.size();
      // This local shadows the field and is copied into it only after every row is filled; a
      // failure partway therefore leaves the field unset and the constructor throws.
      String[][] signingReasons = new String[numReasons][2];  // [][0] is reason code, [][1] is reason desc
      int j = 0;
      while (it.hasNext()) {
        Element temp = (Element) it.next();
        signingReasons[j][0] = temp.getAttributeValue("reasonCode");
        signingReasons[j][1] = temp.getText();
        j++;
      }
      // Two reason elements, for example, give a 2x2 array such as {{code1, text1}, {code2,
      // text2}}.
      this.signingReasons = signingReasons;
      // obtain the list of signable typedefs
      signableTypes = getSignableTypes();
    } catch (Exception e) {
        log.error(e.toString());
        // Any failure while loading reasons or types becomes an ActionException with code 2031 and
        // the class name as its message argument; the original exception is kept as the cause.
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale,
                                                       "2031",
                                                       new String[] {"EsignServiceHandler"});
        throw new ActionException("2031", exceptionMsg, e);
    }
  }

  /**
   * The locale is used only to localise the error messages that every method builds when it fails.
   */
  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  /**
   * Returns the signing reasons loaded at construction.
   */
  public String[][] getSignatureReasons() {
      if (log.isDebugEnabled()) { log.debug(">>> getSignatureReasons()"); }
      if (log.isDebugEnabled()) { log.debug("<<< getSignatureReasons()"); }
      // Returns the cached array itself, so a caller that changes it changes what later callers
      // see.
      return signingReasons;
  }

  /**
   * Wrapper method for
   * ObjectModelBean.hasActiveSigningSession(String signingSessionID)
   */
  public boolean hasActiveSigningSession(String sessionId) 
      throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> hasActiveSigningSession()"); }
    boolean sessionActive = false;

    try {
      getOMBean();
      // Any failure, including failure to create the bean, is reported as code 5003.
      sessionActive = omBean.hasActiveSigningSession(sessionId);
    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "5003",
                                                     new String[0]);
      throw new ActionHandlerException("5003", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< hasActiveSigningSession()"); }
    return sessionActive;
  }

  /**
   * Wrapper method for
   * UserManagerBean.hasCertificate(String userId)
   */
  public boolean hasCertificate(String userId) throws ActionHandlerException {
    if (log.isDebugEnabled()) { log.debug(">>> hasCertificate()"); }
    boolean hasCertificate = false;

    try {
      getUserManagerBean();
      // Creates a fresh user manager bean, so this call also sets the field that buildUserName
      // needs.
      hasCertificate = userManagerBean.hasCertificate(userId);
    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "5009",
                                                     new String[0]);
      throw new ActionHandlerException("5009", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< hasCertificate()"); }
    return hasCertificate;
  }

  /**
   * Wrapper method for
   * ObjectModelBean.stopSigningSession(String signingSessionID)
   */
  public void stopSigningSession(String sessionId) 
      throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> stopSigningSession()"); }

    try {
      getOMBean();
      // Any failure is reported as code 5004; on success nothing is returned.
      omBean.stopSigningSession(sessionId);
    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "5004",
                                                     new String[0]);
      throw new ActionHandlerException("5004", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< stopSigningSession()"); }
  }

  /**
   * Wrapper method for
   * ObjectModelBean.startSigningSession(byte[] keystore, String keystorePass, String certificatePass, String certAlias, String sessionID)
   */
  public boolean startSigningSession(FormFile keyStore, String storePass, String keyPass, String alias, String sessionId) 
      throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> startSigningSession()"); }
    boolean sessionStarted = false;

    try {
      getOMBean();
      // A null upload fails here with code 4003, before the server is called, and the catch below
      // wraps it again as 5001.
      byte[] bytes = fileToByteArray(keyStore);
      log.debug("   - keystore bytes: "+bytes.length);
      // The raw keystore bytes and both passwords go to the server, and its boolean reply is
      // returned unchanged.
      sessionStarted = omBean.startSigningSession(bytes, storePass, keyPass, alias, sessionId);
    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "5001",
                                                     new String[0]);
      throw new ActionHandlerException("5001", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< startSigningSession: "+new Boolean(sessionStarted).toString()); }
    return sessionStarted;
  }

  /**
   * Wrapper method for
   * ObjectModelBean.signEntities(Document esignItems, String keystorePass, String certificatePass, String sessionID)
   */
  public Hashtable signEntities(String[] esignItems, String[] esignReason, String[] esignDesc, String storePass, String keyPass, String sessionId)
      throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> signEntities()"); }

    Document signedEntitiesDoc;
    int i;
    Hashtable outcomesHash;

      try{
          // populate esignItems XML document
          Element entities = new Element("entities");
          // This first element is never added to the document; each pass of the loop makes a new
          // one.
          Element entity = new Element ("entity");

          Document esignItemsDoc = new Document(entities);

          // The three input arrays are read at the same index, so esignReason and esignDesc must
          // be at least as long as esignItems or an index error ends up as code 5005.
          for (i=0; i<esignItems.length; i++){
              // build XML document that ObjectModelBean understands
              entity = new Element ("entity");
              entity.setAttribute("path", esignItems[i]);
              entity.setAttribute("reason", esignReason[i]);
              entity.setAttribute("userDesc", esignDesc[i]);
              // The version attribute is always sent empty.
              entity.setAttribute("version", "");
              entities.addContent(entity);
          }

          getOMBean();
          // The reply is expected to hold entity elements at any depth, each with a path attribute
          // and, when signing failed, an error attribute whose reason is the element text.
          signedEntitiesDoc = omBean.signEntities(esignItemsDoc, storePass, keyPass, sessionId);

          outcomesHash = new Hashtable();

          // need to parse signedEntitiesDoc
          Element rootElement = signedEntitiesDoc.getRootElement();
          // The vector is filled through the helper's last argument.
          Vector entityVector = new Vector();

          // populate vector with all entity elements
          Utilities.findAllChildElementsByTagName (rootElement, "entity", true, entityVector);

          String wasSigned = "";
          String reasonNotSigned = "";
          String entityPath = "";
          String errorText = "";

          for (i=0; i<entityVector.size(); i++){
              Element temp = (Element) entityVector.elementAt(i);
              entityPath = temp.getAttributeValue("path");
              errorText = temp.getAttributeValue("error");
              // Only the presence of the error attribute decides the outcome; its value is not
              // read.
              if (errorText==null){
                  wasSigned="Yes";
                  reasonNotSigned="";
              }
              else{
                  wasSigned = "No";
                  // reason is stored as element text
                  reasonNotSigned = temp.getText();
              }
              Hashtable tempHash = new Hashtable();
              tempHash.put("wasSigned", wasSigned);
              tempHash.put("reasonNotSigned", reasonNotSigned);
              // Outcomes are keyed by the path the server reports, so two reply entries with the
              // same path keep only the last.
              outcomesHash.put(entityPath, tempHash);
          }

          // check each esignItem exists in outcomesHash.  If not, add it
          for (i=0; i<esignItems.length; i++){
              // Paths are matched by exact string equality, so any request path not echoed by the
              // server gets Unknown in both fields. For example, items {p1, p2} with a reply
              // naming only p1 yield p1 -> Yes and p2 -> Unknown.
              Hashtable tempHash = (Hashtable) outcomesHash.get(esignItems[i]);
              if (tempHash==null){
                  tempHash = new Hashtable();
                  tempHash.put("wasSigned", "Unknown");
                  tempHash.put("reasonNotSigned", "Unknown");
                  outcomesHash.put(esignItems[i], tempHash);
                  log.error("No signing information for: "+esignItems[i]);
              }
          }
      }
      catch (Exception e) {
          // Failures here are not logged before wrapping, unlike most other methods in this class.
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale,
                                                         "5005",
                                                         new String[0]);
          throw new ActionHandlerException("5005", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< signEntities()"); }
    return outcomesHash;
  }

  /**
   * Wrapper method for
   * ObjectModelBean.verifySignatures(Document eSig)
   */
  public Hashtable verifySignatures(Document eSig) 
      throws ActionHandlerException
  {
    if (log.isDebugEnabled()) { log.debug(">>> verifySignatures()"); }

    Hashtable resultsHash = new Hashtable();
    String[] testName;
    String[] testResult;
    String[] testText;
    Document resultsDoc;
    int i;

      try{
          getOMBean();
          // Expects a root with a result child that holds test elements; a missing result child
          // throws and becomes code 5007.
          resultsDoc = omBean.verifySignatures(eSig);
          Element resultsRoot = resultsDoc.getRootElement();
          // getChild returns only the first result element, so any later result elements are
          // ignored.
          Element results = resultsRoot.getChild("result");
          List tests = results.getChildren("test");
          int numTests = tests.size();
          testName = new String[numTests];
          testResult = new String[numTests];
          testText = new String[numTests];
          Iterator testsIterator = tests.iterator();
          // The counter is bound by the iterator, which yields exactly numTests items, so the
          // three arrays fill completely.
          for (i=0; testsIterator.hasNext(); i++) {
            Element testElement = (Element)testsIterator.next();
            testName[i] = testElement.getAttributeValue("name");
            testResult[i] = testElement.getAttributeValue("result");
            testText[i] = testElement.getText();
          }
          // The three arrays are parallel: the entry at index i in each describes the same test.
          resultsHash.put("testName", testName);
          resultsHash.put("testResult", testResult);
          resultsHash.put("testText", testText);
      }
      catch (Exception e) {
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale,
                                                         "5007",
                                                         new String[0]);
          throw new ActionHandlerException("5007", exceptionMsg, e);
      }

    if (log.isDebugEnabled()) { log.debug("<<< verifySignatures()"); }
    return resultsHash;
  }

  /**
   * Wrapper method for
   * ObjectModelBean.getEntitySignatures(String entityLocation)
   */
  public Hashtable getEntitySignatures(String entityPath, String versionNumber) 
    throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> getEntitySignatures()"); }

    Hashtable tempHash;
    Hashtable signaturesHash = new Hashtable();

    // get attributes
    Document sigsXML = new Document();

    try {
      // The bean is refreshed before choosing between the latest signatures and the signatures for
      // one version.
      getOMBean();

      // get compound doc out of server, for the given version if one is set
      if (versionNumber == null || versionNumber.equals("") || versionNumber.equals("null")) {
          // An absent, empty or literal "null" version string selects the latest signatures.
          sigsXML = omBean.getEntitySignatures (entityPath);
      } else {
          sigsXML = omBean.getEntitySignaturesForVersion(entityPath, versionNumber);
      }

      Element rootElement = sigsXML.getRootElement();
      Vector entityVector = new Vector();

      // populate vector with all entity elements
      Utilities.findAllChildElementsByTagName(rootElement, "entity", true, entityVector);
      // Each signature is stored under its position as a string key, "0", "1" and so on, so
      // callers can read keys in order until one is missing.
      for (int i=0; i<entityVector.size(); i++){
          Element entity = (Element) entityVector.elementAt(i);
          tempHash = new Hashtable();
          tempHash.put("locationWhenSigned", entity.getAttributeValue("path"));
          tempHash.put("versionNumber", entity.getAttributeValue("version"));
          tempHash.put("reason", entity.getAttributeValue("reasonDesc"));
          tempHash.put("desc", entity.getAttributeValue("userDesc"));
          tempHash.put("date", entity.getAttributeValue("timestamp"));
          tempHash.put("user", entity.getAttributeValue("userId"));

          // get href from properties element
          Vector propsVector = new Vector();
          Utilities.findAllChildElementsByTagName(entity, "properties", true, propsVector);
          // Each entity must contain a properties element with at least one child; otherwise
          // get(0) throws and the whole call fails with code 5006.
          Element props = (Element) propsVector.get(0);
          List kids = props.getChildren();
          // Only the first child of properties is read, for its href attribute and its typeDefName
          // child text.
          Element typeDefEle = (Element) kids.get(0);
          tempHash.put("href", typeDefEle.getAttributeValue("href"));
          tempHash.put("objType", typeDefEle.getChildText("typeDefName"));
          signaturesHash.put(Integer.toString(i), tempHash);
        }

      // The raw document shares the table with the numbered entries, so code that walks all keys
      // must skip this one.
      signaturesHash.put("sigsXMLDoc", sigsXML);  // add xml doc to hashtable for easier export
    } catch (Exception e) {
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale,
                                                       "5006",
                                                       new String[0]);
        throw new ActionHandlerException("5006", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< getEntitySignatures()"); }
    return signaturesHash;
  }

  /*
   * Builds "first [middle] last (userid)" from the account looked up by username;
   * falls back to the plain userid if the lookup fails.
   */
  private String buildUserName(String userid) {
      // Calls userManagerBean directly, so getUserManagerBean must have run first. For example,
      // first "A", no middle name and last "B" for user u1 give "A B (u1)".
      StringBuffer sb = new StringBuffer();
      try {
          // Any failure, such as a missing account, is logged and the bare userid is returned
          // instead, so this method never throws.
          Account account = userManagerBean.findAccountByUsername(userid);
          
          String firstname = account.getFirstname();
          String middlename = account.getMiddlename();
          String lastname = account.getLastname();
          
          sb.append(firstname).append(" ");
          if (middlename != null && !middlename.equals("")) {
              sb.append(middlename).append(" ");
          }
          sb.append(lastname).append(" ").append("(" + userid + ")");
      } catch (Exception e) {
          log.error(e.getMessage(), e);
          // Returning here drops any name parts already appended.
          return userid;
      }
      
      return sb.toString();
  }
  
  /**
   * Wrapper method for
   * ObjectModelBean.getEntitySignatures(String entityLocation)
   */
  public Hashtable getEntityEsignStatus(String entityPath) 
    throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> getEntityEsignStatus()"); }

    Hashtable signaturesHash = new Hashtable();
    Hashtable allSigsHash = new Hashtable();

    // stored attribs for signers
    String[] signerId;
    String[] signerName;
    String[] signingDate;
    String[] isRequiredSigner;
    
    // get attributes
    Document sigsXML = new Document();

    try {
      getOMBean();
      getUserManagerBean();

      // The order of this list sets the order of the first rows in the returned arrays.
      List designatedSigners = omBean.getDesignatedSigners(entityPath);  // list of all required signers
      List unassignedSigners = new ArrayList(); // list of signers who aren't required to sign

      int currentVersion;
      // Only signatures on the latest version are counted below.
      currentVersion = omBean.getLatestVersionNumber(entityPath);
      log.debug("currentVersionNumber: "+currentVersion);
      allSigsHash.put("currentVersionNumber", String.valueOf(currentVersion));

      // populate allSigsHash with all users that have to sign
      String userid = null;
      String userName = null;
      String firstname = null;
      String middlename = null;
      String lastname = null;

      log.debug("Designated signers: "+designatedSigners.size());
      Iterator it = designatedSigners.iterator();
      // Each designated signer starts with zero signatures and isRequired "true", even if they
      // have not signed.
      while (it.hasNext()){
        userid = (String) it.next();
        userName = buildUserName(userid);
        log.debug("userid: "+userid);
        log.debug("userName: "+userName);
        Hashtable userHash = new Hashtable();
        userHash.put("userName", userName);
        userHash.put("numberOfSignatures", new Integer(0));  // number of signatures the user has made so far
        userHash.put("isRequired", "true");
        allSigsHash.put(userid, userHash);
      }

      // The latest version number is passed as a string to fetch that version's signatures.
      sigsXML = omBean.getEntitySignaturesForVersion(entityPath, String.valueOf(currentVersion));
      Element rootElement = sigsXML.getRootElement();
      Vector entityVector = new Vector();

      // cycles through all signatures and populate allSigsHash
      // If a required signer has more than one signature, each signature date is added to the userHash
      String signer = null;
      String signDate = null;

      Utilities.findAllChildElementsByTagName(rootElement, "entity", true, entityVector);
      for (int i=0; i<entityVector.size(); i++){
          Element entity = (Element) entityVector.elementAt(i);

          // get userid from e-signrecord
          signer = entity.getAttributeValue("userId");
          log.debug("Found signature for: "+signer);
          signDate = DateUtils.convertToLongString(entity.getAttributeValue("timestamp"),locale);
          Hashtable userHash = new Hashtable();

          // Only signers in the designated list already have an entry. Any other signer gets a new
          // entry marked not required the first time, and is added once to unassignedSigners.
          // Later signatures by the same signer reuse the existing entry.
          if (designatedSigners.contains(signer) || unassignedSigners.contains(signer)){
              // Designated signers and any signer already seen in this loop already have an entry,
              // so it is reused and their count keeps growing.
              userHash = (Hashtable) allSigsHash.get(signer);
          }
          else{
              // The first signature from a signer outside the designated list creates their entry,
              // with isRequired "false" and the name built once.
              userHash.put("numberOfSignatures", new Integer(0));
              // found signer was not required user
              userHash.put("isRequired", "false");
              // build the name
              userHash.put("userName", buildUserName(signer));
              allSigsHash.put(signer, userHash);
              unassignedSigners.add(signer);
          }

          // The count works as the next free date key: signatures are stored under "0", "1", and
          // so on. Two signatures by one user leave numberOfSignatures 2 with dates at "0" and
          // "1".
          int numSigs = ((Integer) userHash.get("numberOfSignatures")).intValue();
          numSigs = numSigs+1;
          userHash.put("numberOfSignatures", new Integer(numSigs));
          // Dates are already turned into long strings for the current locale by DateUtils before
          // they are stored.
          userHash.put(new Integer(numSigs-1).toString(), signDate);
        }

    // Counts the rows needed: one per signature, and one row for a designated signer with no
    // signatures.
    int numberOfItems = 0;

    // concat unassignedSigners and designatedSigners lists to a signer list to avoid repetition in loops
    List assignedAndUnassigned = new ArrayList(designatedSigners);
    // Designated signers come first, then other signers in the order their first signature was
    // found; both loops below rely on this same order.
    assignedAndUnassigned.addAll(unassignedSigners);

    Iterator iter = assignedAndUnassigned.iterator();
    while (iter.hasNext()){
        userid = (String) iter.next();
        Hashtable userHash = (Hashtable) allSigsHash.get(userid);
        int usersNum = ((Integer) userHash.get("numberOfSignatures")).intValue();

        // add one to remainder for config'd users without signatures
        if (usersNum < 1) usersNum = 1;

        // Example: designated {a, b}, with a signing twice and c once outside the list, gives 2 +
        // 1 + 1 = 4 rows.
        numberOfItems = numberOfItems + usersNum;
    }

    log.debug("NumberOfItems: "+numberOfItems);

    // transform signature records into arrays
    // userHash key is incremented sig number, starting at 0
    signerId = new String[numberOfItems];  // [0] most required, then remainder of multiple sigs
    // All four arrays are parallel, one row per signature or per unsigned designated signer.
    signerName = new String[numberOfItems];
    signingDate = new String[numberOfItems];  // [0] most required, then remainder of multiple sigs
    isRequiredSigner = new String[numberOfItems];

    // Both loops must walk the same list in the same order so that sigCounter ends exactly at
    // numberOfItems.
    int sigCounter = 0;

    Iterator it1 = assignedAndUnassigned.iterator();
    while (it1.hasNext()){
      userid = (String) it1.next();
      Hashtable tempHash1 = (Hashtable) allSigsHash.get(userid);
      int numUserSigs = ((Integer) tempHash1.get("numberOfSignatures")).intValue();

      log.debug("User "+userid+" has "+numUserSigs+" signatures");

      // Every user's first row is written here, with date key "0" or an empty date when they have
      // not signed.
      signerId[sigCounter] = userid;
      signerName[sigCounter] = (String) tempHash1.get("userName");
      isRequiredSigner[sigCounter] = (String) tempHash1.get("isRequired");
      if (numUserSigs > 0) {
          // With the example above, the rows become a/date0, a/date1, b/empty, c/date0.
          signingDate[sigCounter] = (String) tempHash1.get("0");
      }
      else{
          signingDate[sigCounter] = "";
      }
      sigCounter++;
      // Each further signature adds one row per date key from "1" up, repeating the user's id,
      // name and required flag.
      if (numUserSigs > 0){
        // if > 1 signature, retrieve first sig date, then retrieve additional sigs noted as 1, 2, 3, ...
        for (int i=1; i<numUserSigs; i++){
          signerId[sigCounter] = userid;
          signerName[sigCounter] = (String) tempHash1.get("userName");
          signingDate[sigCounter] = (String) tempHash1.get(String.valueOf(i));
          isRequiredSigner[sigCounter] = (String) tempHash1.get("isRequired");
          sigCounter++;
        }
      }
    }

    if (log.isDebugEnabled()){
        for (int j=0; j<signerId.length; j++){
            log.debug("signerId["+j+"]: "+signerId[j]);
            log.debug("signerName["+j+"]: "+signerName[j]);
            log.debug("signingDate["+j+"]: "+signingDate[j]);
            log.debug("isRequired["+j+"]: "+isRequiredSigner[j]);
        }
    }
      
    // The result's keys are the four array names; the latest version number stays in the local
    // table only.
    signaturesHash.put("signerId", signerId);
    signaturesHash.put("signerName", signerName);
    signaturesHash.put("signDate", signingDate);
    signaturesHash.put("isRequired", isRequiredSigner);

    } catch (Exception e) {
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale,
                                                       "5006",
                                                       new String[0]);
        throw new ActionHandlerException("5006", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< getEntityEsignStatus()"); }
    return signaturesHash;
  }

  // Converts FormFile to byte array
  private byte[] fileToByteArray(FormFile file) throws ActionHandlerException {
      if (log.isDebugEnabled()) { log.debug(">>> fileToByteArray()"); }

      // A null upload is reported as code 4003 with no cause attached.
      if (file == null) {
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale,
                                                         "4003",
                                                         new String[0]);
          throw new ActionHandlerException("4003", exceptionMsg);
      }

      String fileName = null;
      byte[] bytes = null;
      try {
        // The array is sized from the reported upload size and then filled by a single read call.
        InputStream is = file.getInputStream();
        fileName = file.getFileName();
        int length = file.getFileSize();
        if (log.isDebugEnabled()) { log.debug("   - file size: "+new Integer(length)); }

        // Create the byte array to hold the data
        bytes = new byte[length];

        // Read in the bytes
        is.read(bytes);

        // A FileNotFoundException is caught before its parent IOException, so it gets its own code
        // 4004; other I/O failures get 4000 with the file name.
        is.close();
      } catch (FileNotFoundException fnfe) {
          log.error(fnfe.toString());
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale,
                                                         "4004",
                                                         new String[] {fileName});
          throw new ActionHandlerException("4004", exceptionMsg, fnfe);
      } catch (IOException ioe) {
          log.error(ioe.toString());
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale,
                                                         "4000", 
                                                         new String[] {fileName});
          throw new ActionHandlerException("4000", exceptionMsg, ioe);
      }

      if (log.isDebugEnabled()) { log.debug("<<< fileToByteArray()"); }

      return bytes;
  }

  // Gets the list of TypeDefs, which are marked as signable
    private Properties getSignableTypes() 
      throws ActionHandlerException
  {
    if (log.isDebugEnabled()) { log.debug(">>> getSignableTypes()"); }

    Element eTypeDef = null;
    Element eTypeDefName = null;
    Element eIsSignable = null;

    List typeElements = null;
    Iterator iterTypes = null;
    Document tdDoc;
    Properties signableTypeDefs = null;

    String xml_element_typeDef = "TypeDef";

      // Get list of signable TypeDefs from the server
    try {
        // Called only from the constructor, after omBean has been set.
        tdDoc = omBean.getSignableTypeDefs();
        Element root = tdDoc.getRootElement();
        signableTypeDefs = new Properties();

        // Only direct TypeDef children of the root are read.
        typeElements = root.getChildren(xml_element_typeDef);

          if (typeElements != null) {
            iterTypes = typeElements.iterator();
            while (iterTypes.hasNext()) {
              eTypeDef = (Element) iterTypes.next();
              eTypeDefName = eTypeDef.getChild("typeName");
              if (eTypeDefName != null){
                eIsSignable = eTypeDef.getChild("isSignable");
                if (eIsSignable != null){
                    // A TypeDef is recorded only when both its typeName and isSignable children
                    // exist; the isSignable text is stored as-is.
                    signableTypeDefs.setProperty(eTypeDefName.getText(), eIsSignable.getText());
                }
              }
            } // end while
          } // end if

    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "2041",
                                                     new String[0]);
      throw new ActionHandlerException("2041", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< getSignableTypes()"); }
    return signableTypeDefs;
  }

  /**
   * Checks the list of TypeDefs, which are marked as signable
   * to see if the current type is signable
   */
  public boolean isSignableType(String typeDefName) 
      throws ActionHandlerException
  {
      if (log.isDebugEnabled()) { log.debug(">>> isSignable()"); }
      boolean isSignable = false;
      String exceptionMsg;

      try {
          // Any name present in the table counts as signable, whatever isSignable text was stored
          // for it.
          if (signableTypes.getProperty(typeDefName) != null){
              isSignable = true;
          }
      } catch (Exception e) {
          log.error(e.toString());
          exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                  locale,
                                                  "6010",
                                                  new String[0]);
          throw new ActionHandlerException("6010", exceptionMsg, e);
      }

      if (log.isDebugEnabled()) { log.debug("<<< isSignable()"); }
      return isSignable;
  }

  /**
   * Checks whether a user contains a particular Policy
   */
  public boolean userHasPolicy(String userName, String policyName)
      throws ActionHandlerException {
    if (log.isDebugEnabled()) { log.debug(">>> userHasPolicy(): userName="+userName+", policyName="+policyName); }

    boolean userHasPolicy = false;
    Document policiesDoc = null;

    try {
      getUserManagerBean();
      // The policies document is expected to hold one element per policy, with the policy name as
      // its text.
      policiesDoc = userManagerBean.getPolicies(userName);
      Element rootElement = policiesDoc.getRootElement();
      // traverse through element's list, if *any* has the value policyName, set flag to true
      if (!rootElement.getChildren().isEmpty()){
        List policiesList = rootElement.getChildren();
        ListIterator it = policiesList.listIterator();
        Element pElement;
        while (it.hasNext()){
          pElement = (Element) it.next();
          // Matching ignores case and stops at the first hit; a root with no children leaves the
          // result false.
          if (pElement.getText().equalsIgnoreCase(policyName)){
            userHasPolicy = true;
            break;
          }
        }
      } // end of "if"
    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "6007",
                                                     new String[] {userName});
      throw new ActionHandlerException("6007", exceptionMsg, e);      
    }

    if (log.isDebugEnabled()) { log.debug("<<< userHasPolicy(): userHasPolicy = "+userHasPolicy); }  
    return userHasPolicy;
  }

  /**
   * Creates a local Object Model session bean
   */
  public void getOMBean() throws ActionHandlerException {
    if (log.isDebugEnabled()) { log.debug(">>> getOMBean()"); }

    // Get Local Object Model Session Bean Home interface
    try {
        // Each call creates a new bean from the local home and replaces the field; failure is code
        // 2031 with the bean name as its argument.
        omBean = ObjectModelUtil.getLocalHome().create();
    } catch (Exception e) {
        log.error(e.toString());
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale,
                                                       "2031",
                                                       new String[] {"ObjectModelBean"});
        throw new ActionHandlerException("2031", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< getOMBean()"); }
  }

  public void getUserManagerBean() throws ActionHandlerException {
    if (log.isDebugEnabled()) { log.debug(">>> getUserManagerBean()"); }

    try {
      // Same pattern as getOMBean, but for the user manager bean.
      userManagerBean = UserManagerUtil.getLocalHome().create();
    } catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale,
                                                     "2031",
                                                     new String[] {"UserManagerBean"});
      throw new ActionHandlerException("2031", exceptionMsg, e);
    }

    if (log.isDebugEnabled()) { log.debug("<<< getUserManagerBean()"); }
  }

  /**
   * Wrapper method for
   * ObjectModelBean.isEntitySigned(String location)
   */
    public boolean isSigned (String childId) throws ActionHandlerException{
        if (log.isDebugEnabled()) { log.debug(">>> isSigned()"); }
        String exceptionMsg;
        boolean isSigned = false;

        try {
            // The status string is compared against "1" and "3", and either one yields true;
            // isEntitySigned may be called twice, once for each comparison.
            if ((omBean.isEntitySigned(childId)).equals("1") || (omBean.isEntitySigned(childId)).equals("3")){
                isSigned=true;
            }
        } catch (Exception e) {
            log.error(e.toString());
            exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                    locale,
                                                    "6010",
                                                    new String[0]);
            throw new ActionHandlerException("6010", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) { log.debug("<<< isSigned()"); }

        return isSigned;
    }

    /**
    * Checks to see if this particular version has signatures
    * currently only true or false
    */
    public boolean isVersionSigned (String childId, String version) throws ActionHandlerException{
        if (log.isDebugEnabled()) { log.debug(">>> isVersionSigned()"); }

        String exceptionMsg;
        boolean isVersionSigned = false;
        Document sigXML;

      try {
        // Uses the cached omBean without refreshing it.
        sigXML = omBean.getEntitySignaturesForVersion(childId, version);
        Element eSigs = sigXML.getRootElement();
        List sigsList = eSigs.getChildren();
        log.debug("QRS QRS sigsList: "+sigsList.toString());
        // Any child under the root counts as a signature, so one child is enough to return true.
        if (!sigsList.isEmpty()){
            log.debug("QRS QRS null sigs list");
            isVersionSigned = true;
        }
      } catch (Exception e) {
          log.error(e.toString());
          exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                  locale,
                                                  "6010",
                                                  new String[0]);
          throw new ActionHandlerException("6010", exceptionMsg, e);
      }

      if (log.isDebugEnabled()) { log.debug("<<< isVersionSigned()"); }

      return isVersionSigned;
    }

    /**
   * Writes the entity's signatures (if signed) and the entity version
   * to files in userDir and returns their paths
   */
  public String[] createSigExport(String entityPath, String signed, File userDir, String version) 
    throws ActionHandlerException 
  {
    if (log.isDebugEnabled()) { log.debug(">>> getEntitySignatures()"); }

    // The object name is the text after the last '/', or the whole path if it has none; "a/b/doc"
    // gives "doc".
    String objectName = entityPath.substring(entityPath.lastIndexOf('/')+1);

    String tempExportFileName = null;
    ArrayList outputFilesList = new ArrayList();

    String fileSeparator = File.separator;
    String userDirString = userDir.toString();

    // The configured export format decides the layout: "grouped" in any case gives one file per
    // signature, and anything else gives one file for all signatures.
    boolean grouped = Application.getApplication().getSignatureExportFormat().equalsIgnoreCase("grouped");


    // get attributes for signatures
    if (signed.equalsIgnoreCase("Signed")){
      // Signature files are written only when signed is "Signed" in any case; the entity version
      // file below is attempted either way.
      Document sigsXML = new Document();

        try {
          getOMBean();

          // get compound doc out of server
        if (version == null || version.equals("") || version.equals("null")) {
            sigsXML = omBean.getEntitySignatures (entityPath);
        } else {
            sigsXML = omBean.getEntitySignaturesForVersion(entityPath, version);
        }

          // Version "3" and object "doc" give the base name "v3_doc".
          String baseName = "v"+version+"_"+objectName;
          // Each direct child of the signatures root is written to its own file, named from the
          // base name plus the signer's userId, such as "v3_doc.u1".
          if (grouped) {
            // write one sig per file
            List children = sigsXML.getRootElement().getChildren();

            XMLOutputter xmlOut = new XMLOutputter();
            Iterator i = children.iterator();
            while (i.hasNext()) {
                String esigName = baseName;
                org.jdom.Element sigXml = (org.jdom.Element)i.next();
                if (children.size() > 0) {
                    String userId = sigXml.getAttributeValue("userId");
                    esigName = esigName + "." + userId;
                }
                String sigString = xmlOut.outputString(sigXml);
                // FileUtils.createTempFile builds the file path in userDir from the name and the
                // "xmlsig" suffix, and the path it returns is the one written and listed.
                String tf = FileUtils.createTempFile(userDir.toString(),esigName,"xmlsig");
                File tempExportFile = new File(tf);
                writeString(tempExportFile, sigString);
                // In grouped mode each file's path is added to the returned list.
                outputFilesList.add(tempExportFile.getAbsolutePath());
            }
          } else {
            // write all sigs to one file
            XMLOutputter xmlOut = new XMLOutputter();
            String sigsString = xmlOut.outputString( sigsXML );

            String tf = FileUtils.createTempFile(userDir.toString(),baseName, "xmlsig");
              File tempExportFile = new File(tf);
              writeString(tempExportFile, sigsString);
              // The single file's path is held until after the try block so it can be added in the
              // same place as the grouped paths.
              tempExportFileName = tempExportFile.getAbsolutePath();
        }
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                           locale,
                                                           "5006",
                                                           new String[0]);
            throw new ActionHandlerException("5006", exceptionMsg, e);
        }
        // Grouped paths were already added inside the loop, so only the single-file path is added
        // here.
        if (!grouped) {
            outputFilesList.add(String.valueOf(tempExportFileName));
        }
    }

    // get Entity Version file
    try{
      // The version file goes straight into userDir, named with the same "v<version>_<object>"
      // pattern as the signatures, without going through createTempFile.
      String fileName = userDirString+fileSeparator+"v"+version+"_"+objectName;
      // Any failure here is only logged, and the version file is then left out of the returned
      // paths.
      omBean.getEntityVersionToFile(entityPath, version, fileName);
      outputFilesList.add(String.valueOf(fileName));
    } catch (Exception e) {
        log.info("Error getting Entity Version to Temp File");
    }

    return (String[])outputFilesList.toArray(new String[0]);
  }

  /**
   * Writes a string of data to a file.
   */
  protected static void writeString(File file, String data) throws IOException, RemoteException {

    FileOutputStream out = null;

    try {
      out = new FileOutputStream(file);
      // Writes the text as UTF-8, whatever the platform default charset is.
      out.write(data.getBytes("UTF-8"));
    } finally {
      if (out != null) {
        // The stream is closed in finally, so it is released even when the write throws.
        out.close();
      }
    }

  }

  /** write the output files to a Zip file and return
   * its file path
   * inputs: string array with all the paths for the files written out
   *     and the directory the zip file is written to
   * outputs: string with the zip path
   */

  public String writeZip (String[]filenames, File userDir) {
       log.debug(">>> writeZip");

       String relPath;
       int len;
       byte[] buf = new byte[1024];
       // The zip file name comes from the application settings, and the zip is created inside
       // userDir.
       String filename = Application.getApplication().getSignatureExportName();
       String outFilename = userDir.toString() + File.separator + filename;

       try {
         // An existing file of the same name is overwritten.
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilename));
         for (int i=0; i<filenames.length; i++) {
             FileInputStream in = new FileInputStream(filenames[i]);
            // Add ZIP entry to output stream.
            //  only adds the filename of the file not the path to it
            relPath =  filenames[i].substring(filenames[i].lastIndexOf(File.separator) + 1);
            // Each entry is named only by the last path segment, so the archive has a flat layout.
            out.putNextEntry(new ZipEntry(relPath));

            // Transfer bytes from the file to the ZIP file
            while ((len = in.read(buf)) > 0) {
                // Copies in 1024-byte chunks until read returns -1 at the end of the file.
                out.write(buf, 0, len);
            }
            // Complete the entry
            out.closeEntry();
            in.close();
         }
         out.close();
       } catch (IOException e) {
             // An IOException is only logged; the zip path is still returned, so callers cannot
             // tell from the return value whether writing succeeded.
             log.info("Cannot write out Zip file");
       }

       log.debug("<<< writeZip");
       // The same path is returned whether or not the zip was written.
       return outFilename;
    }

  /**
   * Wrapper method for
   * deleting temporary dir
   */
  public void cleanUp(File userDir) throws ActionHandlerException {
    if (log.isDebugEnabled()) { log.debug(">>> cleanUp()"); }

    try {
      // Only direct children are deleted; the results of delete are not read.
      if(userDir.isDirectory()) {
        File[] listOfFiles = userDir.listFiles();
        for (int i=0; i< listOfFiles.length; i++){
          listOfFiles[i].delete();
        }
      }
      // A directory deletes only when it is empty, so it remains if any child could not be
      // removed; that case raises no exception.
      userDir.delete();

    } catch (Exception e) {
        log.error(e.toString());
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale,
                                                       "4012",
                                                       new String[] {userDir.toString()});
        throw new ActionHandlerException("4012", exceptionMsg);
    }

    if (log.isDebugEnabled()) { log.debug("<<< cleanUp()"); }
  }


/*
 *  get the entity version number (latest) from the registry
 *  returns: string representation (or null of the version number)
 */
  public String getVersionNumber(String childId) throws ActionHandlerException{
      String versionNumber = null;
      int tempVersion;
      try {
          // Uses the cached omBean without refreshing it.
          tempVersion = omBean.getLatestVersionNumber(childId);
          versionNumber = Integer.toString(tempVersion);
      } catch ( Exception e ) {
          // Any failure leaves the result null instead of throwing, even though the signature
          // declares ActionHandlerException.
          log.error("Cannot obtain version number");
      }
      return versionNumber;
  }

  /**
     * get list of assigned signers for entity
     */
    public String [] getAssignedSigners(String entityPath)
    throws ActionHandlerException {
        log.debug(">>> getAssignedSigners()");

        List assignedList = new ArrayList ();

        try {
            // The server list replaces the empty list made above; the elements are cast to String
            // when the array is built.
            assignedList = omBean.getDesignatedSigners(entityPath);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                           locale,
                                                           "6016",
                                                           new String[] {entityPath});
            throw new ActionHandlerException("6016", exceptionMsg, e);
        }

        log.debug("<<< getAssignedSigners()");

        // An empty server list gives an empty array.
        return (String [])assignedList.toArray(new String[0]);
    }

    /**
     * set the list of assigned signers for entity
     */
    public void setAssignedSigners(String entityPath, String [] signers)
    throws ActionHandlerException {
        log.debug(">>> setAssignedSigners()");

        try {
            List signersList = new ArrayList ();
            // Arrays.asList wraps the given array as a fixed-size list backed by it, replacing the
            // ArrayList made on the line above.
            signersList = Arrays.asList(signers);
            // Any failure, including a null signers array, is logged and reported as code 6017
            // with the entity path as its argument.
            omBean.setDesignatedSigners(entityPath, signersList);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                           locale,
                                                           "6017",
                                                           new String[] {entityPath});
            throw new ActionHandlerException("6017", exceptionMsg, e);
        }
        log.debug("<<< setAssignedSigners()");
    }
}
