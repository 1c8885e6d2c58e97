package com.ralnoro.ibiomatics.p21.server.model;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.model.dao.entity.SignatureMarshaller;
import com.ralnoro.ibiomatics.p21.server.model.persistence.SignaturesHelper;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import com.verisign.xmlsig.Verifier;
import com.verisign.xpath.XPath;
import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.DOMOutputter;

import sun.misc.BASE64Encoder;

public class ObjectModelBean implements SessionBean{

    protected SessionContext ctx;

    /** **********************************************************************
     *                Retrieve all the signatures for an entity identified by its path
     * Retrieve all the signatures for an entity identified by its path
     * 
     * @param entityPath      Path of the entity
     * @return                A Document with the signatures information
     * @exception ObjectModelException Messages om069 = error reading signatures
     ** ********************************************************************** */
    public Document getEntitySignatures(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> getEntitySignatures(" + entityPath + ")");}
        Document sigsXml = null;

        String entityId = this.getEntityIdFromPath(entityPath);

        sigsXml = getEntitySignaturesById(entityId);
        
        if (log.isDebugEnabled()) {log.debug("<<< getEntitySignatures");}
        return sigsXml;
    } //** eof method getEntitySignatures    

    /** **********************************************************************
     *                Retrieve all the signatures for an entity identified by its id
     * Retrieve all the signatures for an entity identified by its id
     * 
     * @param entityId        Identifier of the entity
     * @return                A Document with the signatures information
     * @exception ObjectModelException Messages om069 = error reading signatures
     ** ********************************************************************** */
    public Document getEntitySignaturesById(String entityId) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> getEntitySignaturesById(" + entityId + ")");}
        Document sigsXml = null;

        try {
            // retrieve the signatures through the DAO
            Set signatures = SignatureDAOFactory.getInstance().find(entityId);

            // marshall the signature entities into an xml document.
            sigsXml = new Document(SignatureMarshaller.signaturesToXML(signatures));
        } 
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        
        if (log.isDebugEnabled()) {log.debug("<<< getEntitySignaturesById");}
        return sigsXml;
    } //** eof method getEntitySignaturesById    

    /** **********************************************************************
     *                Test the entity to see if it's signed.
     *
     * Test the entity to see if it's signed. Return "0" (false), "1" (signed
     * at latest version), "2"(signed at previous version), "3" (signed at 
     * latest version and previous version(s)). 
     *
     * @param entityPath     <code>String</code> path of the entity
     * @return               "0", "1", "2" or "3" as described above
     * @exception ObjectModelException messages om069
     ** ********************************************************************** */
    public String isEntitySigned(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> isEntitySigned(" + entityPath + ")");}
        String isSigned = null;
        
        // if null, entityPath obviously can't be signed
        if (entityPath == null) {
           return "0";
        } 

        try {
            // look up the entity's id, if it exists, before calling the
            // isEntitySigned method
            String entityId = this.getEntityIdFromPath(entityPath);
            if (entityId == null) {
                return "0";
            } else {
                isSigned = this.isEntitySigned(entityPath, entityId);
            }   
        }
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        if (log.isDebugEnabled()) {log.debug("<<< isEntitySigned: " + isSigned);}
        return isSigned;
    } //** eof method isEntitySigned

    /** **********************************************************************
     *                Test the entity to see if it's signed.
     * 
     * Test the entity to see if it's signed. Return "0" (false), "1" (signed
     * at latest version), "2"(signed at previous version), "3" (signed at 
     * latest version and previous version(s)). 
     *
     * @param entityId         <code>String</code> id of the entity
     * @return                 "0", "1", "2" or "3" as described above
     * @exception ObjectModelException messages om069
     ** ********************************************************************** */
    public String isEntitySignedById(String entityId) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> isEntitySignedById(" + entityId + ")");}
        String isSigned = null;
        
        // if null, entityId obviously can't be signed
        if (entityId == null) {
           return "0";
        } 
        
        try {
            // get that entity's path, if it exists.
            String entityPath = getEntityPathFromId(entityId);
            if (entityPath == null) {
                return "0";
            } else {
                isSigned = this.isEntitySigned(entityPath, entityId);
            }   
        }
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        if (log.isDebugEnabled()) {log.debug("<<< isEntitySignedById: " + isSigned);}
       return isSigned;
    } //** eof method isEntitySignedById

    
    /** **********************************************************************
     *                Test the entity to see if it's signed.
     * 
     * Test the entity to see if it's signed. Return "0" (false), "1" (signed
     * at latest version), "2"(signed at previous version), "3" (signed at 
     * latest version and previous version(s)). 
     *
     * @param entityPath        <code>String</code> path of the entity
     * @param entityId          <code>String</code> id of the entity
     * @return                 "0", "1", "2" or "3" as described above
     * @exception ObjectModelException messages om069
     ** ********************************************************************** */
    public String isEntitySigned(String entityPath, String entityId)
            throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isEntitySigned("+entityPath+", "+entityId+")");
        }

        String isSigned = "0";                   // by default, not signed
        String sigVersion = null;
        Document sigsXml = null;
        Element eSigs = null;
        Element eSig = null;
        Namespace ns = null;
        Element eSigObject = null;
        Element eSigEntity = null;
        List sigsList = null;
        int latestVersionNum = 0;
        boolean currentVersionSigned = false;
        boolean previousVersionSigned = false;
        Document propsXml = null;
        Document typeDefXml = null;
        Element propsRoot = null;
        String typeDefName = null;
        String isContainer = "true";
        
	// if null,entityId obviously can't be signed
        if (entityId == null) {
           return "0";
        } 

	try {

            // check for legitimate types to sign         
            propsXml = this.getEntityPropsByPath(entityPath);
            propsRoot = propsXml.getRootElement();
            typeDefName = propsRoot.getName();
            if (log.isDebugEnabled()) {
                log.debug("typeDefName: " + typeDefName);
            }
            
            typeDefXml = this.getTypeDefPropertiesByName(typeDefName);            
            isContainer = typeDefXml.getRootElement().
                                getChild("isContainer").getText();
                
            if ("true".equals(isContainer)) {
                return "0"; // not a signable type (eg: container)
            }
            
            // find out what the latest version of this entity is
            latestVersionNum = this.getLatestVersionNumber(entityPath);
            if (log.isDebugEnabled()) {
                log.debug("latestVersionNum: "+latestVersionNum);
            }
            
            // retrieve the signatures through the DAO
            Set signatures = SignatureDAOFactory.getInstance().find(entityId);

            // marshall the signature entities into an xml document.
            sigsXml = new Document(SignatureMarshaller.signaturesToXML(signatures));
            
            eSigs = sigsXml.getRootElement();
            sigsList = eSigs.getChildren();
            for (int i = sigsList.size() -1; i >-1; i--) {
                eSig = (Element) sigsList.get(i);
                ns = eSig.getNamespace();
                eSigObject = eSig.getChild("Object", ns);
                eSigEntity = eSigObject.getChild("entity");
                sigVersion = eSigEntity.getAttributeValue("version");
                // check this signature's version 
                if (sigVersion.equals(String.valueOf(latestVersionNum))) {
                    // we've found a sig which matches the latest version of this entityPath
                    currentVersionSigned = true;
                } else {
                    // any other version counts as a previous version
                    previousVersionSigned = true;
                }
                if ((currentVersionSigned == true) && (previousVersionSigned == true)) {
                    break; // found sigs matching both latest version
                           // and older version(s). no need to keep looking
                }
            }
            
            if ((currentVersionSigned == false) && (previousVersionSigned == false)) {
                isSigned = "0";  // no sigs; neither current nor previous
            } else
            if ((currentVersionSigned == true) && (previousVersionSigned == false)) {
                isSigned = "1";  // 1==latest, but NOT prev
            } else
            if ((currentVersionSigned == false) && (previousVersionSigned == true)) {
                isSigned = "2";
            } else if ((currentVersionSigned == true) && (previousVersionSigned == true)) {
                isSigned = "3";
            }
        } 
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        if (log.isDebugEnabled()) {log.debug("<<< isEntitySigned");}
        return isSigned;
    } //** eof method isEntitySigned
    
    /** **********************************************************************
     * Takes the xml document containing a set of signatures
     * for entity(ies) and returns an xml document with the results of the
     * tested signature(s). Checks whether
     * <ul>
     *   <li>  elements exist.</li> 
     *   <li>  signature still verifies against that version.</li> 
     *   <li>  entity still exists.</li> 
     *   <li>  at that signature's version, the bytes of the entity still match
     *   the bytes from which that version's signature was generated.</li>
     * </ul>
     *
     * @param sigsXml    The XML document containing the signatures.
     * @return           The XML document containing the results of the verification.
     * @throws ObjectModelException Messages: om016 = the temporary directory
     *               could not be created.
     ** ********************************************************************** */
    public Document verifySignatures(Document sigsXml)  // xml Document with signatures
            throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> verifySignatures()");}
        
        String SOURCE_FILE_MESSAGE_DIGEST_ALGO = "SHA";

        String READ_BUFFER_SIZE ="4096";
        Element eSigsRoot = null;
        Iterator sigsIter = null;
        Element eSig = null;
        Namespace ns = null;
        Element eSigObject = null;
        Element eSigEntity = null;
        Element eSigFileInfo = null;
        Element eSigDigestValue = null;
        String sigPath = null;
        String sigId = null;
        String sigVersion = null;
        String sigTimestamp = null;
        String sigBy = null;
        String sigDigestValue = null;
        Document resultsXml = null;
        Element eResultsRoot = null;
        Element eResult = null;
        Element eTest = null;
        Element eCondition = null;
        XPath sigLocation = null;
        String sigElementName = null;
        Verifier verifier = null;
        boolean sigVerifies = false;
        boolean digestMatches = false;
        boolean errorOccurred = false;
        DOMOutputter domOut = 
         new DOMOutputter("org.jdom.adapter.XercesDOMAdapter");
        org.w3c.dom.Document domDoc = null;
        org.jdom.Document verifyXml = null;
        String entityPathCurrent = null;
        String currentDigestValue = null;
        
        String tempDir = "signatureVerification";
        String tempSharedRoot = null;
	String tempSharedSubDir = null;
	File tmpDir = null;
        int readBufferSize = (new Integer(READ_BUFFER_SIZE)).intValue();

        tempSharedRoot = ServerProperties.getTempDir();
	// this will create the sig verification in a subdir w/ usr id
	tempSharedSubDir = ctx.getCallerPrincipal().getName() + File.separator + tempDir;
        // tempDir: destination directory for the entity version files
        tempDir = tempSharedRoot + File.separator + tempSharedSubDir;
	// normalize all separators to the platform's separator
        char[] tmpCharArray =  File.separator.toCharArray();
        // create equivalent to <temp>/
        tempSharedRoot = tempSharedRoot.replace('\\',tmpCharArray[0]);
        tempSharedRoot = tempSharedRoot.replace('/',tmpCharArray[0]);

        // create equivalent to <user>/signatureVerification
	tempSharedSubDir = tempSharedSubDir.replace('\\',tmpCharArray[0]); 
	tempSharedSubDir = tempSharedSubDir.replace('/',tmpCharArray[0]);
	// create equivalent to <temp>/<user>/signatureVerification
        tempDir = tempDir.replace('\\',tmpCharArray[0]);
        tempDir = tempDir.replace('/',tmpCharArray[0]);                             

        if (log.isDebugEnabled()) {log.debug("   tempSharedRoot:   " + tempSharedRoot);}
        if (log.isDebugEnabled()) {log.debug("   tempSharedSubDir: " + tempSharedSubDir);}
        if (log.isDebugEnabled()) {log.debug("   tempDir:          " + tempDir);}
                if (log.isDebugEnabled()) {log.debug("   tmpCharArray[0] unicode #: " + 
                                                     new Integer(Character.getNumericValue(tmpCharArray[0])));}

	// get ready: delete old temp dir (to create a new one)
        this.deleteDirectory(tempDir);
      // create a clean tmp dir (files can now be copied to it without 
      //    complaints from the filesystem)
        if (log.isDebugEnabled()) {log.debug("   - creating temporary directory: " + tempDir);}
        tmpDir = new File(tempDir);
        tmpDir.mkdirs();      
        if (tmpDir.exists() == false) {
            String exceptionMsg = getI18nErrorMessage("om016",
                                new String[] {tempDir});
            log.error("om016: "+exceptionMsg);
            throw new ObjectModelException("om016", exceptionMsg);
        }
	tmpDir = null;

        eResultsRoot = new Element("results");
        resultsXml = new Document(eResultsRoot);

        eSigsRoot = sigsXml.getRootElement();
        sigsIter = eSigsRoot.getChildren().iterator();

        int sigCount = 1;
        while (sigsIter.hasNext()) {
            if (log.isDebugEnabled()) {log.debug("     > iterating over another sig");}
            errorOccurred = false;
            digestMatches = false;

            eSig = (Element) sigsIter.next();
            ns = eSig.getNamespace();                
            sigElementName = eSig.getName();
            if (log.isDebugEnabled()) {log.debug("     > element name: " + sigElementName);}

            eResult = new Element("result");
            eResultsRoot.addContent(eResult);
            
            // ////////////////
            // test: sigElementsExist            
            if (errorOccurred != true) {
                eTest = new Element("test");
                eTest.setAttribute("name", "sigElementsExist");
                eResult.addContent(eTest);
                try {
                    eSigObject = eSig.getChild("Object", ns);
                    eSigEntity = eSigObject.getChild("entity");
                    sigPath = eSigEntity.getAttributeValue("path");
                    sigId = eSigEntity.getAttributeValue("entityId");
                    sigVersion = eSigEntity.getAttributeValue("version");
                    sigTimestamp = eSigEntity.getAttributeValue("timestamp");
                    sigBy = eSigEntity.getAttributeValue("userId");

                    eSigFileInfo = eSigEntity.getChild("file");
                    eSigDigestValue = eSigFileInfo.getChild("digestValue");
                    sigDigestValue = eSigDigestValue.getText();
                    
                    eResult.setAttribute("pathWhenSigned", sigPath);
                    eResult.setAttribute("entityId", sigId);
                    eResult.setAttribute("version", sigVersion);
                    eResult.setAttribute("timestamp", sigTimestamp);
                    eResult.setAttribute("userId", sigBy);
                    eTest.setAttribute("result", "true");
                } catch (NullPointerException e) {
                    // a required signature element is missing
                    eTest.setAttribute("result", "false");
                    String exceptionMsg = getI18nErrorMessage("om072", new String[] {});
                    log.error("om072: " + exceptionMsg);
                    eTest.addContent(exceptionMsg);
                    errorOccurred = true;
                }
            }            
            // //////////////////
            // check: is the signature still valid?            
            if (errorOccurred != true) {
                if (log.isDebugEnabled()) {log.debug("     > creating eTest: is sig still valid");}
                eTest = new Element("test");
                eTest.setAttribute("name", "signatureIntact");
                eResult.addContent(eTest);

                try {
                    Element eSigClone = (Element) eSig.clone();
                    verifyXml = new Document(eSigClone);
		    if (log.isDebugEnabled()) {
                        log.debug(XMLUtils.convertToString(verifyXml));
		    }

                    String [] namespaces = new String[2];
                    namespaces[0] = eSig.getNamespacePrefix();
                    namespaces[1] = eSig.getNamespaceURI();
                    if (log.isDebugEnabled()) {
                        log.debug("     > namespaces 1: " + eSig.getNamespacePrefix());
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("     > namespaces 2: " + eSig.getNamespaceURI());
                    }
                    
                    String tmpLocn = "//ds:Signature";
                    sigLocation = new XPath(tmpLocn, namespaces);
                    if (log.isDebugEnabled()) {
                        log.debug("     > sigLocation: " +sigLocation.toString());
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("     > domOut: " + domOut);
                    }

                    domDoc = domOut.output(verifyXml);
                    if (log.isDebugEnabled()){
                        log.debug("     > domDoc : " + domDoc);
                    }

                    verifier = new Verifier(domDoc, sigLocation);
                    if (log.isDebugEnabled()){
                        log.debug("     > got verifier: " + verifier);
                    }
                    
                    sigVerifies = verifier.verify();
                    if (log.isDebugEnabled()) {
                        log.debug("     > verified: "
                           + new Boolean(sigVerifies).toString());
                    }
                    eTest.setAttribute("result", new Boolean(sigVerifies).toString());
                    
                    if (sigVerifies != true) {
                        // add error message (loc)
                        String exceptionMsg = 
                          getI18nErrorMessage("om070", new String[] {});
                        log.error("om070: " + exceptionMsg);
                        eTest.addContent(exceptionMsg);
                        errorOccurred = true;
                    }

                } catch (Exception e) {
                    eTest.setAttribute("result", "false");
                    String exceptionMsg = 
                        getI18nErrorMessage("om073", new String[] {e.getMessage()});
                    log.error("om073: " + exceptionMsg);
                    log.error(e.getMessage(), e);
                    eTest.addContent(exceptionMsg);
                    errorOccurred = true;
                }                
            }
            
            // //////////////////
            // test: entityStillExists            
            if (errorOccurred != true) {
                if (log.isDebugEnabled()) {log.debug("     > test: Entity still exists");}
                eTest = new Element("test");
                eTest.setAttribute("name", "entityStillExists");
                try {
                
                    entityPathCurrent = this.getEntityPathFromId(sigId); 
                    if (entityPathCurrent == null)  {
                        // if we get back null, the entity no longer exists.
                        eTest.setAttribute("result", "false");

                        String exceptionMsg = 
                            getI18nErrorMessage("om021", new String[] {
                                new StringBuffer().append("id=").append(sigId).toString()});
                        if (log.isDebugEnabled()) {log.debug("om021: " + exceptionMsg);}
                        eTest.addContent(exceptionMsg);
                        errorOccurred = true;
                    } else {
                        eTest.setAttribute("result", "true");
                        eResult.setAttribute("currentPath", entityPathCurrent);
                    }
                }
                catch (ObjectModelException e) {
                    eTest.setAttribute("result", "false");
                    if (log.isDebugEnabled()) {log.debug(e.getCode() + ": " + e.getMessage());}
                    eTest.addContent(e.getMessage());
                    errorOccurred = true;
                }
                eResult.addContent(eTest);
            }
            
            // //////////////////
            // test: versionDigestMatches

            if (errorOccurred != true) {
                // get current digest value of the version of this entityPath
                // matching the version of the signature

                if (log.isDebugEnabled()) {log.debug("     > test: file digests match.");}                                                
                eTest = new Element("test");
                eTest.setAttribute("name", "versionDigestMatches");
                eResult.addContent(eTest);                                
                try {   

                    FileInputStream fis = null;
                    MessageDigest msgDigest = null;
                    DigestInputStream dis = null;
                    byte[] finalDigest = null;
                    byte[] readIt = null;        
                    String tmpFile = "tmpFile";

		    // write the signed version of the entity to a temporary file
                    getEntityVersionToTempFile(entityPathCurrent, sigVersion, tempSharedSubDir + File.separator + tmpFile);
		    if (log.isDebugEnabled()) { log.debug("       > got entity to file"); }

                    fis = new FileInputStream(tempDir + File.separator + tmpFile);
                    msgDigest = MessageDigest.getInstance(SOURCE_FILE_MESSAGE_DIGEST_ALGO);
                    dis = new DigestInputStream(fis, msgDigest);
                    
                    readIt = new byte[readBufferSize];
                    while (dis.read(readIt) > -1) {
                       // just go through those bytes (so the MessageDigest 
                       //  keeps updating)
                        readIt = new byte[readBufferSize];
                    }
                    dis.close();
                    fis.close();

                    finalDigest = dis.getMessageDigest().digest();
                    currentDigestValue = (new BASE64Encoder()).encode(finalDigest);

                    File f = 
                        new File(tempDir + File.separator + tmpFile);
                    f.delete();

                    if (log.isDebugEnabled()) {log.debug("       > sig  digest: " + sigDigestValue);}
                    if (log.isDebugEnabled()) {log.debug("       > file digest: " + currentDigestValue);}
                    if (sigDigestValue.equals(currentDigestValue)) {
                        digestMatches = true;
                    }
                    eTest.setAttribute("result", new Boolean(digestMatches).toString());

                } catch (Exception e) {
                    eTest.setAttribute("result", "false");
                    String exceptionMsg = 
                         getI18nErrorMessage("om055",
                                new String[] {e.toString()});
                    eTest.setText(exceptionMsg);
                    errorOccurred = true;
                }
            }
            
            sigCount++;
        } // eof cycle through all sigs        

        eCondition = new Element("postCondition");
        eCondition.setAttribute("name", "deleteTempDir");            

        // //////////////////
        // delete the temporary directory (and the files it contained)
        try {  // must be sure to delete all temp file containing file bytes
           this.deleteDirectory(tempDir);
           eCondition.setAttribute("result", "true");
        } catch (Exception e) {
           eCondition.setAttribute("result", "false");
           String exceptionMsg =
             getI18nErrorMessage("om071", new String[] {tempDir, e.toString()});
           log.error(exceptionMsg);
           eCondition.setText(exceptionMsg);
           errorOccurred = true;
        }

        eResultsRoot.addContent(eCondition);

        if (log.isDebugEnabled()) {log.debug("<<< verifySignatures");}
        return resultsXml;
    } //** eof method verifySignatures    

    /** **********************************************************************
     *                Get the signature reasons as an XML doc.
     * Get the signature reasons as an XML doc.
     *
     * @return                   A <code>Document</code> 
     * @exception ObjectModelException messages om082=signature reasons not available
     ** ********************************************************************** */
    public Document getSignatureReasons() throws ObjectModelException {
        Document reasonsXml = null;
        try {
            SignaturesHelper sigHelper = new SignaturesHelper();
            reasonsXml = sigHelper.getSignatureReasons();
        } catch (MissingResourceException e) {
            String exceptionMsg = getI18nErrorMessage("om082", new String[] {});
            log.error("om082: " + exceptionMsg);
            throw new ObjectModelException("om082", exceptionMsg);
        }
        return reasonsXml;
    }

    /** **********************************************************************
     *                Get an entity's signature(s) for one version
     * Get an entity's signature(s) for one version
     *
     * @return                   A <code>Document</code> with the signatures
     *                           of the given version
     * @exception                processing exceptions
     ** ********************************************************************** */
    public Document getEntitySignaturesForVersion(String entityPath, String version)
          throws ObjectModelException {

        Document sigsXml = null;
        Element eSigs = null;
        Element eSig = null;
        Namespace ns = null;
        Element eSigObject = null;
        Element eSigEntity = null;
        List sigsList = null;
        String sigVersion = null;

        sigsXml = getEntitySignatures(entityPath);
        eSigs = sigsXml.getRootElement();
        sigsList = eSigs.getChildren();
        for (int i = sigsList.size() -1; i >-1; i--) {
            eSig = (Element) sigsList.get(i);
            ns = eSig.getNamespace();
            eSigObject = eSig.getChild("Object", ns);
            eSigEntity = eSigObject.getChild("entity");
            sigVersion = eSigEntity.getAttributeValue("version");
            if (sigVersion.equals(version) == false) {
               // drop signatures made for other versions
               eSig.detach();
            }
        }
        return sigsXml;
    } //** eof method getEntitySignaturesForVersion
} // eof class ObjectModelBean
