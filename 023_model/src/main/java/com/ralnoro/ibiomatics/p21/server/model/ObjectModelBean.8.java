package com.ralnoro.ibiomatics.p21.server.model;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.model.dao.entity.Signature;
import com.ralnoro.ibiomatics.p21.server.model.persistence.SignaturesHelper;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import com.verisign.xmlsig.Signer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.DigestInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;
import org.jdom.output.XMLOutputter;

import sun.misc.BASE64Encoder;

public class ObjectModelBean implements SessionBean
{
	protected SessionContext ctx;
	
    private static final String[] KEYSTORE_TYPES = new String[] {
 		"JKS",
 		"JCEKS",
 		"PKCS12",
     };  
	
	/**
	 * Stores the information of each signing session.
	 * Key = user ID and session ID joined by "__"; the value is a Hashtable
	 * holding the key store, the certificate alias and the time of the last signature.
	 */
	private static Hashtable cachedSignSessions = new Hashtable();
    
    /**
     * Signs a list of objects.
     * @param sigRequestsXML Document containing a selection of objects to sign
     * @param storePass The password necessary to open the key store.
     * @param keyPass The password necessary to extract the private key.
     * @param sessionId The ID of the signing session to use.
     * @return Document containing the results of the signatures.
     * @exception ObjectModelException
     */
    public Document signEntities(Document sigRequestsXML, String storePass, String keyPass, String sessionId )
	throws ObjectModelException
	{
        if (log.isDebugEnabled() ) log.debug(">>> signEntities()");
		String userName = ctx.getCallerPrincipal().getName();
		String fullSessionId = null;
		if ( sessionId == null )
			sessionId = userName;  // Default the session ID to the user ID.
        
		fullSessionId = new StringBuffer().append(userName).append("__").append(sessionId).toString();
        
        
		// Declare XML constants:
        if (log.isDebugEnabled() ) log.debug("   - declaring XML constants");
		// sigRequests & sigResults...
		String XML_ELEMENT_SIGRESULTS = "sigResults";
		String XML_ELEMENT_ENTITY = "entity";
		String XML_ELEMENT_PROPERTIES = "properties";
		String XML_ELEMENT_FILE = "file";
		String XML_ELEMENT_DIGEST_METHOD = "digestMethod";
		String XML_ELEMENT_DIGEST_ENCODING = "digestEncoding";
		String XML_ELEMENT_DIGEST_VALUE = "digestValue";
		String XML_ATTR_PATH = "path";
		String XML_ATTR_ID = "entityId";
		String XML_ATTR_VERSION = "version";
		String XML_ATTR_REASON = "reason";
		String XML_ATTR_REASONDESC = "reasonDesc";
		String XML_ATTR_DESC = "userDesc";
		String XML_ATTR_SIGNDATE = "timestamp";
		String XML_ATTR_USERID = "userId";
		String XML_ATTR_ALGO = "algorithm";
		String XML_ATTR_TYPE = "type";
		String XML_ATTR_ERROR = "error";
		
		// Digest constants:
		String SOURCE_FILE_MESSAGE_DIGEST_ALGO = "SHA";  // See javadoc for java.security.MessageDigest for possibilities here.
		String READ_BUFFER_SIZE = "4096";
        
		
        if (log.isDebugEnabled() ) log.debug("   - declaring XML constants");
		// entity properties/values...
		String entityPath = null;
        String entityId = null;
        String entityTypeDef = null;
		String entityVersion = null;
		String entityName = null;

		// reasons & descriptions...
		String reason = null;
		String desc = null;

		// signer...
		String signer = null;

		// reasonDesc from resource bundle...
		String reasonDesc = null;
        
		// Declare XML variables
		if (log.isDebugEnabled() ) log.debug("   - declaring XML variables");
		Element sigRequestRoot = null;
		Element sigRequest = null;
        
		Document sigResultsXML = null;
		Element sigResultsRoot = null;
		Element sigResult = null;
        
		Document xmlProps = null;
		Document xmlPropsForUpdate = null;
		Element ePropsRoot = null;
		Element uPropsRoot = null;
        
		Document xmlToBeSigned = null;
		Element eRootToSign = null;
		Element ePropsToSign = null;
		Element eFileToSign = null;
		Element eFileSubElementToSign = null;
		Document xmlSigned = null;
        
		// File digest...
		if (log.isDebugEnabled() ) log.debug("   - declaring digest variables");
		String fileDigestAsBase64 = null;
		int readBufferSize = new Integer(READ_BUFFER_SIZE).intValue();
		// Other...
		if (log.isDebugEnabled() ) log.debug("   - declaring other variables");
		Iterator reqIter = null;
		boolean exists = false;
		boolean locked = false;
		boolean unlocked = false;
		boolean alreadyLockedByCurrentUser = false;
		boolean errorOccurred = false;
		String tempDir = "signingSession"; // Prepends users ID.
		String tempSharedRoot = null;
		String tempSharedSubDir = null;
		File tmpDir = null;
		String tmpErrCode = null;
		String tmpErrMsg = null;
		String failureReason = null;
		ArrayList objectsForSigning = new ArrayList();
        
		// Initialize XML response
		if (log.isDebugEnabled() ) log.debug("   - initializing return XML");
		sigResultsRoot = new Element(XML_ELEMENT_SIGRESULTS);
		sigResultsXML = new Document(sigResultsRoot);
        
		// Declare the security-related objects
        KeyStore ks = null;
		String alias = null;
		PrivateKey privateKey = null;
		X509Certificate cert = null;
        
		String isSigned = null;
        
		//Get the signer (authenticating user's identity)
		signer = userName;
        
		// Check for an active signing session.  If no active session then stop the signing session.
		if ( !hasActiveSigningSession( sessionId ) )
		{
			String exceptionMsg = getI18nErrorMessage("om056", new String[0]);
			log.error("om056: " + exceptionMsg);
			throw new ObjectModelException("om056", exceptionMsg);
		}
        
		// Determine the temporary directory.
		tempSharedRoot = ServerProperties.getTempDir();
		// The per-caller sub directory is built from the principal name, so two users signing at
		// the same time never share a working folder; the same relative path is passed to
		// getEntityVersionToTempFile and then resolved under tempSharedRoot when the file is read
		// back.
		tempSharedSubDir = new StringBuffer().append(ctx.getCallerPrincipal().getName()).append(File.separator).append(tempDir).toString();
		tempDir = new StringBuffer().append(tempSharedRoot).append(File.separator).append(tempSharedSubDir).toString();
		
		//Replace / and \ on the correct File System
		char[] tmpCharArray = File.separator.toCharArray();
		// Both separator styles are folded to the platform separator, so a root given as "C:/tmp"
		// on Windows becomes "C:\tmp", and "a\b" on Unix becomes "a/b".
		tempSharedRoot = tempSharedRoot.replace('\\', tmpCharArray[0]);
		tempSharedRoot = tempSharedRoot.replace('/', tmpCharArray[0]);
		tempSharedSubDir = tempSharedSubDir.replace('\\', tmpCharArray[0]);
		tempSharedSubDir = tempSharedSubDir.replace('/', tmpCharArray[0]);
		tempDir = tempDir.replace('\\', tmpCharArray[0]);
		tempDir = tempDir.replace('/', tmpCharArray[0]);
		if (log.isDebugEnabled() ) log.debug("   tempSharedRoot:   " + tempSharedRoot);
		if (log.isDebugEnabled() ) log.debug("   tempSharedSubDir: " + tempSharedSubDir );
		if (log.isDebugEnabled() ) log.debug("   tempDir:          " + tempDir );
		if (log.isDebugEnabled() ) log.debug("   tmpCharArray[0] unicode #: " + new Integer(Character.getNumericValue(tmpCharArray[0])));
        
		// Delete any files found in the temporary directory.
		deleteDirectory(tempDir);
        
		// Create the temporary directory:
		if (log.isDebugEnabled() ) log.debug("   - creating temporary directory: " + tempDir);
		tmpDir = new File(tempDir);
		tmpDir.mkdirs();
		// mkdirs returns false when the folder already exists, so the result is judged by exists()
		// rather than by the return value.
		if(!tmpDir.exists())
		{
			//Log Exception
			String exceptionMsg = getI18nErrorMessage("om016", new String[]{tempDir});
			log.error("om016: " + exceptionMsg);
			throw new ObjectModelException("om016", exceptionMsg);
		}
		tmpDir = null;
        
        
		//Collect the paths of the requested objects, used when auditing signing failures
		sigRequestRoot = sigRequestsXML.getRootElement();
		// Every requested path is gathered before any key material is touched, so a failure to
		// open the key store or extract the key can still be audited against all objects in the
		// request.
		Iterator sri = sigRequestRoot.getChildren().iterator();
		while (sri.hasNext()) {
			Element tempElem = (Element)sri.next();
			objectsForSigning.add(tempElem.getAttributeValue(XML_ATTR_PATH));
		}
		//Get the users cert to put in the signature...
		if (log.isDebugEnabled() ) log.debug("   - getting the users cert");
		try 
		{
			String base64cert = null;
			
			//Get the users...
			//this user manager is the sessionbean's manager
			UserManagerLocal mgrLocal = getUserManager();
			if (log.isDebugEnabled() ) log.debug("     > got mgrLocal: " + mgrLocal);
			Document userXml = mgrLocal.findByUsername(ctx.getCallerPrincipal().getName());
			Element eUserRoot = userXml.getRootElement();
			if (log.isDebugEnabled() ) log.debug( XMLUtils.convertToString(eUserRoot) );
			Element eUserCert = eUserRoot.getChild("certificate");
			if ( eUserCert != null )
				base64cert = eUserCert.getText();
			if (log.isDebugEnabled() ) log.debug("     > users cert:" + '\n' + base64cert );
            
			//Create a cert object from the cert...
			if ( (base64cert == null) || (base64cert.equals("")) )
			{
				tmpErrCode = "om084";
				tmpErrMsg = getI18nErrorMessage(tmpErrCode, new String[0]);
                
			}
			else
			{
				// CertificateFactory accepts both DER and PEM-encoded text, which is why the
				// stored string is fed in as raw bytes rather than decoded first.
				ByteArrayInputStream bais = new ByteArrayInputStream(base64cert.getBytes());
				if (log.isDebugEnabled() ) log.debug("     > created ByteArrayInputStream");
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				if (log.isDebugEnabled() ) log.debug("     > got CertificateFactory");
				cert = (X509Certificate) cf.generateCertificate(bais);
				if (log.isDebugEnabled() ) log.debug("     > generated cert:" + '\n' + cert);
				bais.close();
				bais = null;
				cf = null;
			}
		} 
		catch (Exception e) 
		{
			//Log Exception
			String exceptionMsg = getI18nErrorMessage("om058", new String[0]);
			log.error("om058: " + exceptionMsg + "\n" + e.getMessage());
			throw new ObjectModelException("om058", exceptionMsg);
		}
		//Handle error from above try/catch  
		if (tmpErrCode != null) 
		{
			log.error(tmpErrCode + ": " + tmpErrMsg);
			throw new ObjectModelException(tmpErrCode, tmpErrMsg);
		}
        
		
		//Get the private Key...
		if (log.isDebugEnabled() ) log.debug("   - getting the private key.");
        
		// Initialize the necessary variables
		Hashtable userInfo = null;
        
		// Null passwords become empty strings so the equals("") test below and the key store
		// loading never see null.
		if ( storePass == null )
			storePass = "";
        
		if ( keyPass == null )
			keyPass = "";

        //Get information on current signing session.
        userInfo  = (Hashtable)cachedSignSessions.get(fullSessionId);
        if ( userInfo == null ) {
            String exceptionMsg = getI18nErrorMessage("om053", new String[] {""});

            log.error(exceptionMsg);
            throw new ObjectModelException("om053", exceptionMsg);
        }
        if (log.isDebugEnabled()) {
            log.debug("   - userInfo: " + userInfo);
        }
        byte[] keyStore = (byte[])userInfo.get("keyStore");
        boolean storeLoaded = false;
        int ksCount = 0;
        try {
            // Try each supported key store type until one loads.
            do {
                ks = loadKeyStore(keyStore,KEYSTORE_TYPES[ksCount], storePass);
                if(ks != null) {
                    storeLoaded = true;
                }
                ksCount++;
            } while (!storeLoaded && ksCount < KEYSTORE_TYPES.length);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            String exceptionMsg = getI18nErrorMessage("om110",new String[0]);
            auditSigningFailure(objectsForSigning, exceptionMsg);
            throw new ObjectModelException("om110", exceptionMsg);
        }
        if(ks == null) {
            String exceptionMsg = getI18nErrorMessage("om110",new String[0]);
            throw new ObjectModelException("om110", exceptionMsg);
        }
        if (log.isDebugEnabled() ) log.debug("   - ks: " + ks);
        alias = (String)userInfo.get("alias");
        if (log.isDebugEnabled() ) log.debug("   - alias: " + alias);		

		if (ks == null) 
		{
			String exceptionMsg = getI18nErrorMessage("om064", new String[0]);
			log.error(exceptionMsg);
			throw new ObjectModelException("om064", exceptionMsg);
		}
        
		// Read private key from key store
		try 
		{
			// A blank key password falls back to the store password, which is the usual case for
			// key stores whose entries share the store password.
			if (!keyPass.equals("")) 
			{
				if (log.isDebugEnabled() ) log.debug("   - extracting private key using keyPass.");
				privateKey = extractPrivateKey(ks, keyPass, alias, objectsForSigning);
			} 
			else 
			{
				if (log.isDebugEnabled() ) log.debug("   - extracting privateKey key using storePass.");
				privateKey =
                extractPrivateKey(ks, storePass, alias, objectsForSigning);
			}
		} 
		catch (Exception e) 
		{
			log.error(e.getMessage(), e);
			String exceptionMsg = getI18nErrorMessage("om110", new String[0]);
			auditSigningFailure(objectsForSigning, exceptionMsg);
			throw new ObjectModelException("om110", exceptionMsg);
		}
		if (privateKey == null) 
		{
			String exceptionMsg = getI18nErrorMessage("om057", new String[0]);
			log.error(exceptionMsg);
		}
        
		// Update the time stamp of the signing session so the user knows how much time they have left.
		userInfo.put("lastSignature", new GregorianCalendar());
		
		// Keep memory managed across signing session calls
		userInfo = null;
		ks = null;
        
		storePass = null;
		keyPass = null;
        
        
		//Loop thru sigRequest Elements & sign each entity...
		//Each carries path, version, reason and userDesc attributes.
		reqIter = sigRequestRoot.getChildren().iterator();
		while(reqIter.hasNext())
		{
			// Each request is handled independently: errorOccurred and locked are reset per
			// entity, and a failure is written onto that entity's result element instead of ending
			// the whole batch.
			sigRequest = (Element)reqIter.next();
			errorOccurred = false;
			locked = false;
            
			if (log.isDebugEnabled() ) 
			{
				log.debug("   - iterating over another sigRequest");
                if (log.isDebugEnabled() ) log.debug( XMLUtils.convertToString(sigRequest) );
			}
            
			//Get attribute values
			if (log.isDebugEnabled() ) log.debug("     > getting attribute values");
			entityPath = sigRequest.getAttributeValue(XML_ATTR_PATH);
			entityVersion = sigRequest.getAttributeValue(XML_ATTR_VERSION);
			reason = sigRequest.getAttributeValue(XML_ATTR_REASON);
			desc = sigRequest.getAttributeValue(XML_ATTR_DESC);
            
			// Create a new response element...
			if (log.isDebugEnabled() ) log.debug("     > creating a new esponse element");
			sigResult = new Element(XML_ELEMENT_ENTITY);
			// The result element is added before any checks so the response always holds one
			// entity element per request, in request order, whether it succeeded or not.
			sigResultsRoot.addContent(sigResult);
			sigResult.setAttribute(XML_ATTR_PATH, entityPath);
            
			// Check: Is the entityPath not null?
			if (log.isDebugEnabled() ) log.debug("     > check: path not null");
			if (entityPath == null) 
			{
				sigResult.setAttribute(XML_ATTR_ERROR, "om035");
				String exceptionMsg = getI18nErrorMessage("om035", new String[]{XML_ATTR_PATH});
				sigResult.setAttribute(XML_ATTR_ERROR, "om035");
				sigResult.setText(exceptionMsg);
				errorOccurred = true;
				failureReason = new String(exceptionMsg);
			}
            
			// Check: Is the reason not null?
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > check: reason not null");
				if (reason == null) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om035");
					String exceptionMsg = getI18nErrorMessage("om035", new String[]{XML_ATTR_REASON});
					sigResult.setAttribute(XML_ATTR_ERROR, "om035");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Check: Is the reason valid?
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > check: reason is valid");
				try
				{
					SignaturesHelper sigHelper = new SignaturesHelper();
					reasonDesc = sigHelper.getReasonDescForLocale(reason, null);
				}
				catch(MissingResourceException e)
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om081");
					String exceptionMsg = getI18nErrorMessage("om081", new String[]{reason});
					sigResult.setAttribute(XML_ATTR_ERROR, "om081");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Check: does the entity exist?
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > check: entity exists");
				try 
				{
					exists = entityExistsByPath(entityPath);
					if (!exists) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, "om021");
						String exceptionMsg = getI18nErrorMessage("om021", new String[]{entityPath});
						sigResult.setAttribute(XML_ATTR_ERROR, "om021");
						sigResult.setText(exceptionMsg);
						errorOccurred = true;
						failureReason = new String(exceptionMsg);
					}
					else
					{
						// The entity name is the text after the last "/" or, failing that, the
						// last "\"; for "/study/data/ae.xpt" it is "ae.xpt". A path with neither
						// separator is rejected because the name is needed to build the temporary
						// file path.
						int lastIx = entityPath.lastIndexOf("/");
						if (lastIx > -1)
							entityName = entityPath.substring(lastIx + 1);
						else
						{
							lastIx = entityPath.lastIndexOf("\\");
							if (lastIx > -1)
								entityName = entityPath.substring(lastIx + 1);
							else
							{
								sigResult.setAttribute(XML_ATTR_ERROR, "om054");
								String exceptionMsg = getI18nErrorMessage("om054", new String[]{entityPath});
								sigResult.setAttribute(XML_ATTR_ERROR, "om054");
								sigResult.setText(exceptionMsg);
								errorOccurred = true;
								failureReason = new String(exceptionMsg);
							}
						}
                        if (log.isDebugEnabled() ) log.debug("       * entityName: " + entityName);
					}
				} 
				catch (ObjectModelException ome) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, ome.getCode());
					sigResult.setText(ome.getMessage());
					errorOccurred = true;
					failureReason = ome.getMessage();
				}
			}
            
			// Process the object: lock, get properties, etc...
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > lock object & get properties");
				try 
				{
					// Locking keeps the entity from changing between the digest below and the
					// property update that marks it signed.
					locked = lockEntityByPath(entityPath, 0);
					if (!locked) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, "om030");
						String exceptionMsg = getI18nErrorMessage("om030", new String[]{entityPath});
						sigResult.setAttribute(XML_ATTR_ERROR, "om030");
						sigResult.setText(exceptionMsg);
						errorOccurred = true; 
						failureReason = new String(exceptionMsg);
					}
                    
					//Now get the properties...
					xmlProps = getEntityPropsByPath(entityPath);
					// A clone is kept untouched by the slash and CDATA rewrite below, so the
					// values saved later for isSigned and the signing status keep their stored
					// form.
					xmlPropsForUpdate = (Document)xmlProps.clone(); // clone the props
					uPropsRoot = xmlPropsForUpdate.getRootElement(); // for the isSigned update
					ePropsRoot = xmlProps.getRootElement();
					
					//For each node, standardize the path for java...
					Iterator tmpIter = ePropsRoot.getChildren().iterator();
					Element eTmp = null;
					String tmpData = null;		//for CDATA
					StringTokenizer tmpSt = null;
					String tmpToken = null;
					while ( tmpIter.hasNext() )
					{
						tmpData = null;
						tmpToken = null;
						eTmp = (Element)tmpIter.next(); 
                        if (eTmp != null) 
                        {
                            tmpData = eTmp.getText();
                            if ( (tmpData != null) && (!tmpData.equals("")) )
                            {
                                // The tokenizer returns the delimiter as a token, so each
                                // backslash can be swapped for "/" while other text is kept;
                                // "a\b\c" becomes "a/b/c".
                                tmpSt = new StringTokenizer(tmpData, "\\", true);
                                tmpToken = null;
                                tmpData = "";
                                while (tmpSt.hasMoreTokens())
                                {
                                    tmpToken = tmpSt.nextToken();
                                    if (tmpToken.equals("\\"))
                                        tmpToken = "/";
                                    tmpData = new StringBuffer().append(tmpData).append(tmpToken).toString();
                                }
                            } 
                            //Wrap the value in a CDATA block
                            CDATA cdata = new CDATA( tmpData );
                            List tmpList = new Vector();
                            tmpList.add( cdata );
                            eTmp.setContent(tmpList);
                        }
					}

					//reparse the xmlProperties to scrub out pesky nonJava characters
					String xmlStringTmp = new XMLOutputter().outputString(xmlProps);
					log.debug("   - temporary XML String 1: \n" + xmlStringTmp);
					SAXBuilder builderTmp = new SAXBuilder(false);
					xmlProps = builderTmp.build(new StringReader(xmlStringTmp));
                    
					//Get rid of the root for tmp property...
					ePropsRoot = xmlProps.detachRootElement();
                    
					//Get entityId & type...
                    
					Element eId = ePropsRoot.getChild("id");
					if (eId == null) { entityId = ""; }
					else { entityId = eId.getText(); }
                    
					// The root element name of the properties document is used as the entity type
					// passed to the signing event.
					entityTypeDef = ePropsRoot.getName();
                    
				} 
				catch (JDOMException jde) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					String exceptionMsg = getI18nErrorMessage("om059", new String[]{"Error re-parsing the XML properties."});
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					sigResult.setText(exceptionMsg);
					errorOccurred = true; 
					failureReason = new String(exceptionMsg);
				} 
				catch (ObjectModelException ome) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, ome.getCode());
					sigResult.setText(ome.getMessage());
					errorOccurred = true;
					failureReason = ome.getMessage();
				}
			}
            
			// Create a digest of the file...
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > create the file digest.");
				FileInputStream fis = null;
				MessageDigest msgDigest = null;
				DigestInputStream dis = null;
				try 
				{
					byte[] finalDigest = null;
					byte[] readIt = null;
					// Without a requested version, the latest version is signed, and entityVersion
					// is updated so the signed XML and stored signature name the version actually
					// digested.
					if ( (entityVersion == null) || (entityVersion.equals("")) )
						entityVersion = new Integer(getLatestVersionNumber(entityPath)).toString();
					getEntityVersionToTempFile(entityPath, entityVersion, new StringBuffer(). append(tempSharedSubDir).append(File.separator).append(entityName).toString() );
					if (log.isDebugEnabled() ) log.debug("       * got entity to file");
					fis = new FileInputStream(new StringBuffer().append(tempDir).append(File.separator).append(entityName).toString());
					msgDigest = MessageDigest.getInstance(SOURCE_FILE_MESSAGE_DIGEST_ALGO);
					dis = new DigestInputStream(fis, msgDigest);
					// Read the whole file through the digest stream.
					for (readIt = new byte[readBufferSize]; dis.read(readIt) > -1; readIt = new byte[readBufferSize]) { }
					dis.close();
					fis.close();
					// The digest is taken after close; with "SHA" (SHA-1) it is 20 bytes, which
					// Base64 encodes as 28 characters.
					finalDigest = dis.getMessageDigest().digest();
					fileDigestAsBase64 = new BASE64Encoder().encode(finalDigest);
                    
					//Debug line
					if (log.isDebugEnabled() ) log.debug("       * file digest: " + fileDigestAsBase64);
				} 
				catch(Exception e) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om055"); 
					String exceptionMsg = getI18nErrorMessage("om055", new String[]{e.toString()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om055");
					sigResult.setText(exceptionMsg);
					failureReason = new String(exceptionMsg);
					errorOccurred = true;
				}
			}
            
			// Sign it!
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > Signing.");
				try 
				{
					if (log.isDebugEnabled() ) log.debug("       * entityPath:    " + entityPath);
					if (log.isDebugEnabled() ) log.debug("       * entityId:      " + entityId);
					if (log.isDebugEnabled() ) log.debug("       * entityVersion: " + entityVersion);
					if (log.isDebugEnabled() ) log.debug("       * reason:        " + reason);
					if (log.isDebugEnabled() ) log.debug("       * reasonDesc:    " + reasonDesc);
					if (log.isDebugEnabled() ) log.debug("       * desc:          " + desc);
					if (log.isDebugEnabled() ) log.debug("       * signer:        " + signer);
                    
					if (log.isDebugEnabled() ) log.debug("       * create XML to be signed.");
                    
					//Get timestamp
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					String signStamp = sdf.format(new Date());
                    
					//Create the XML
					if (desc == null) { desc = ""; }
					eRootToSign = new Element(XML_ELEMENT_ENTITY);
					eRootToSign.setAttribute(XML_ATTR_PATH, entityPath);
					eRootToSign.setAttribute(XML_ATTR_ID, entityId);
					eRootToSign.setAttribute(XML_ATTR_VERSION, entityVersion);
					eRootToSign.setAttribute(XML_ATTR_REASON, reason);
					eRootToSign.setAttribute(XML_ATTR_REASONDESC, reasonDesc);
					eRootToSign.setAttribute(XML_ATTR_DESC, desc);
					eRootToSign.setAttribute(XML_ATTR_SIGNDATE, signStamp);
					eRootToSign.setAttribute(XML_ATTR_USERID, signer);
                    
					xmlToBeSigned = new Document(eRootToSign);
                    
					ePropsToSign = new Element(XML_ELEMENT_PROPERTIES);
					eRootToSign.addContent(ePropsToSign);
					//Note: The following is for an xml comment for the end user if they look at the signed XML
					Comment eComment = new Comment("Note: All left-hand slashes, also known as backslashes have been converted to forward slashes to avoid escape char problems.  All data items have been encapsulated in CDATA blocks to avoid XML parsing problems on special characters");
					ePropsToSign.addContent(eComment);
					ePropsToSign.addContent(ePropsRoot);
                    
					// The file is represented by its digest, algorithm and encoding, not its
					// bytes, so the signature covers the file contents indirectly through the
					// digest value.
					eFileToSign = new Element(XML_ELEMENT_FILE);
					eRootToSign.addContent(eFileToSign);
					eFileSubElementToSign = new Element(XML_ELEMENT_DIGEST_METHOD);
					eFileSubElementToSign.setAttribute(XML_ATTR_ALGO, SOURCE_FILE_MESSAGE_DIGEST_ALGO);
					eFileToSign.addContent(eFileSubElementToSign);
					eFileSubElementToSign = new Element(XML_ELEMENT_DIGEST_ENCODING);
					eFileSubElementToSign.setAttribute(XML_ATTR_TYPE, "Base64");
					eFileToSign.addContent(eFileSubElementToSign);
					eFileSubElementToSign = new Element(XML_ELEMENT_DIGEST_VALUE);
					eFileSubElementToSign.addContent(fileDigestAsBase64);
					eFileToSign.addContent(eFileSubElementToSign);
                    
					// The JDOM document is converted to DOM because Signer works on DOM, and the
					// signed result is built back into JDOM for output and storage.
					Signer xmlSigner = new Signer( new DOMOutputter().output (xmlToBeSigned), privateKey, cert);
					if (log.isDebugEnabled() ) log.debug("     > start signing");
					xmlSigned = new DOMBuilder().build(xmlSigner.sign());
					if (log.isDebugEnabled() ) log.debug( XMLUtils.convertToString(xmlSigned) );
				}
				catch(Exception e) 
				{
					FileUtils.printException(e);
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					String exceptionMsg = getI18nErrorMessage("om059", new String[]{e.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
				catch(VerifyError ve) 
				{
					FileUtils.printException(ve);
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					String exceptionMsg = getI18nErrorMessage("om059", new String[]{ve.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Store the XML signature...
			if (!errorOccurred) 
			{
				try 
				{
					StringWriter strWriter = new StringWriter();
					XMLOutputter xmlout = new org.jdom.output.XMLOutputter();
					xmlout.output(xmlSigned, strWriter);
					String xmlString = strWriter.toString();
                    // entityVersion must parse as an integer here; a non-numeric version given in
                    // the request fails at this step with the storage error.
                    SignatureDAOFactory.getInstance().create( new Signature(signer, entityId, Integer.parseInt(entityVersion), xmlString) );
				}
				catch (Exception e) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om061");
					String exceptionMsg = getI18nErrorMessage("om061", new String[]{e.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om061");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			/*
			 * Remove the delete privilege only after we know that the file has been signed.
			 */
			if( !errorOccurred ) {
				WebDAVLocal wdLocal = null;
				try {
					wdLocal = getWebDAVObject();
					wdLocal.setPermission( entityPath, "delete", false, false );
				} catch( WebDAVException e ) {
					log.error("Couldn't remove delete permissions after signing file: " + entityPath, e);
				}
			}
            
			// Get the isSigned value
            
			try
			{
				// isSigned is read even when an earlier step failed, so the value reflects the
				// stored state whatever happened in this iteration.
				isSigned = isEntitySigned(entityPath, entityId);
			}
			catch (Exception e)
			{
				sigResult.setAttribute(XML_ATTR_ERROR, "om088");
				String exceptionMsg = getI18nErrorMessage("om088", new String[]{entityPath, e.getMessage()});
				sigResult.setAttribute(XML_ATTR_ERROR, "om088");
				sigResult.setText(exceptionMsg);
				errorOccurred = true;
				failureReason = new String(exceptionMsg);
			}
            
			// eSign workflow: record the signer and complete the status once all required users have signed
			if( WebDAVProperties.isEsignWorkflowEnabled() )
			{
				try
				{
					String currentStatus = getSigningStatus(entityPath); 
					if(log.isDebugEnabled()) log.debug("Current signingStatus is "+currentStatus);
					String signers = addHaveSigned(entityPath,signer);
					log.debug("Users who have signed: "+signers);
					uPropsRoot.getChild("haveSigned").setText(signers);
					if ("incomplete".equals(currentStatus) )
					{
						List mustSign = getSigners(entityPath, "mustSign");
						String[] sgns = signers.split(",");
						List usersSoFar = Arrays.asList(sgns);
						if ( usersSoFar.containsAll(mustSign) )
						{ 
							uPropsRoot.getChild("signingStatus").setText("complete");
							if(log.isDebugEnabled()) log.debug("Setting signingStatus to complete");
						}
					}
                    
				}
				catch(Exception satex)
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					String exceptionMsg = getI18nErrorMessage("om014", new String[]{entityPath, satex.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			if(log.isDebugEnabled()) log.debug("isSigned before update: "+isSigned);
			if( !errorOccurred )
			{
				// Only "0" and "2" advance, to "1" and "3"; any other value is written back
				// unchanged.
				if ("0".equals(isSigned)) { isSigned = "1"; }
				else if ("2".equals(isSigned)) { isSigned = "3"; }
				if(log.isDebugEnabled()) log.debug("new value for isSigned: "+isSigned);
				try
				{
                    Element signedElement = uPropsRoot.getChild("isSigned");
                    // The properties are saved only when the entity has an isSigned element, so
                    // entities without one keep their signing workflow changes unsaved as well.
                    if( signedElement != null ) {
                        signedElement.setText(isSigned);
                        saveEntity(xmlPropsForUpdate, null);
                    }
				}
				catch(Exception e)
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					String exceptionMsg = getI18nErrorMessage("om014", new String[]{entityPath, e.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Report the signing event; failures here are only logged.
			if( !errorOccurred )
			{
				try
				{
					SigningEvents.signedEntity(entityPath, entityId, ctx.getCallerPrincipal().getName(),
                                               entityTypeDef, reason, reasonDesc, desc, entityVersion);
				}
				catch(Exception e)
				{
                    log.error(e.getMessage(), e);
				}
			}
            
			//Unlock the entity
			if ( (locked) && (!alreadyLockedByCurrentUser) ) 
			{
				if (log.isDebugEnabled() ) log.debug("   - unlock object");
				try 
				{
					unlocked = unlockEntityByPath(entityPath);
					if (!unlocked) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, "om060");
						String exceptionMsg = getI18nErrorMessage("om060", new String[]{entityPath});
						if (!errorOccurred) 
						{
							sigResult.setAttribute(XML_ATTR_ERROR, "om060");
							sigResult.setText(exceptionMsg);
							errorOccurred = true;				
						}
					}
				}
				catch (ObjectModelException ome) 
				{
					if (!errorOccurred) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, ome.getCode());
						sigResult.setText(ome.getMessage());
						errorOccurred = true;
					}				
				}
			}
		}
        
		//Delete any temporary files which still exist.
		deleteDirectory(tempDir);
        
		//Nullify references to key info...
		privateKey = null;
		cert = null;
        
		//Return the newly populated Document...
        if (log.isDebugEnabled() ) log.debug("<<< signEntities()");
		return sigResultsXML;
	}
    
}
