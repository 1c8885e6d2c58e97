package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicLookupHelper;
import com.ralnoro.ibiomatics.p21.server.model.validation.TypeDefRules;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationResult;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Session bean implementing the <code>ObjectModel</code> service functionality.
 */
public class ObjectModelBean implements SessionBean {

	protected SessionContext ctx;

	
	/**
	 * Resources are saved into a repository in the context of some type
	 * definition (and the schema defined by that type). 
	 * The resource properties to be set are specified in the 
	 * <code>inPropsDoc</code> parameter. If the optional <code>inFile</code>
	 * parameter is also specified, then the resource also has contents to assign
	 * to it.
	 * The <code>PATH</code> of the resource is part of the input <code>
	 * inPropsDoc</code> parameter.
	 * Physically, the resources are stored via WebDAV.
	 * 
	 * @param inPropsDoc the input <code>Document</code> instance in XML form
	 * (as a JDOM tree) containing the resource properties to be set.  
	 * <br>The root Element of the Document is named after the type definition
	 * and its children are the properties to set.
	 * 			
	 * @param inFile a File parameter specifying the contents for the resource 
	 * being saved.  Only resources (not directories) can have contents.
	 * If it is null and the type defines a dynamic attribute taken from a file,
	 * the contents are created from that attribute's value.
	 * 
	 * @return the identifier of the newly created or updated resource
	 * 
	 * @exception ObjectModelException wrapping any other exception thrown
	 * @exception RecursiveServerException declared for the save operation
	 */
	public String saveEntity(Document inPropsDoc, File inFile)
		throws ObjectModelException, RecursiveServerException {
	
		if (log.isDebugEnabled()) { log.debug(">>> saveEntity()"); }
		Element ipElementRoot 	  = null;
		Element ipElementAttr 	  = null;
		String ipEntityFullPath   = null;
		String ipTypeDefName 	  = null;
		String ipAttrName 		  = null;
		String ipAttrVal 		  = null;

		Document tdPropsXml = null;
		Element tdPropsRoot = null;
		String typeDefId = null;
		String typeDefIsContainer = null;
		String typeDefDynamicAttr = null;
		String typeDefAttrForHref = null;
		
		String typeDefValidationClassname = null;
		boolean isContainer = false;
		
		String exceptionMsg = null;
		StringTokenizer st = null;
		String token = null;
		String entityPath = null;
		String entityOriginalName = null;
		String entityNewName = null;
		String entityId = null;
		boolean newEntity = false;

		// used for schema validation
		String tdSchemaURL = null;
		Namespace w3cXSDNamespace = null;
		Attribute tmpXMLAttr1 = null;
		Hashtable wdInput = null;
		Iterator iter = null;
		String isSigned = null;
		
		String dynamicAttrFileName = "";
		boolean createdFileInThisMethod = false;

		DynamicLookupHelper lookupHelper = null;
		TypeDefRules typeDefRules = null;
		WebDAVLocal wdLocal = null;

		ipElementRoot = inPropsDoc.getRootElement();
		ipTypeDefName = ipElementRoot.getName();
		ipEntityFullPath = ipElementRoot.getAttributeValue("path");	
		entityId = ipElementRoot.getChildText("id");

		if (log.isDebugEnabled()) { log.debug("   - User wants to save "+inFile+" to "+ipEntityFullPath+"."); }

		try {
			wdLocal = getWebDAVObject();			
		} catch (ObjectModelException ome) {
			if (log.isDebugEnabled()) { log.debug("Exception generated: " + ome); }
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath}) ;
			throw new ObjectModelException("om014", exceptionMsg, ome);
		}

		// Split ipEntityFullPath into the parent path and the entity's
		// original name.
		//
		st = new StringTokenizer(ipEntityFullPath,"/",true);
		token = null;
		entityPath = "";
		// Example: "/a/b/doc.xml" is split with the "/" delimiters kept as tokens. That yields
		// entityPath "/a/b/" and entityOriginalName "doc.xml", so entityPath + newName is the
		// target path for a later rename or move.
		while (st.hasMoreTokens()) {
			token = st.nextToken();	
			if (log.isDebugEnabled()) { log.debug("   - processing Token: "+token); }
			if (!token.equals("/")) {
				// the last name token is the ORIGINAL name
				entityOriginalName = token;
			}
			// adds all tokens but the last back together to 
			// create the path of the parent directory - 
			// this is needed for rename/move calls later
			if (st.hasMoreTokens()) {
				entityPath = entityPath.concat(token);
			}
		}
		if (log.isDebugEnabled()) { log.debug("   - entityPath:         "+entityPath); }

		if (log.isDebugEnabled()) { log.debug("   - entityOriginalName: "+entityOriginalName); }

		// ----------------------------------------------
		// Calculate and validate
		// ----------------------------------------------
		List validationClasses = new Vector();

		try {	
			tdPropsXml = getTypeDefPropertiesByName(ipTypeDefName);
			tdPropsRoot = tdPropsXml.getRootElement();
			// A type definition without an "id" or "isContainer" child fails here with a
			// NullPointerException. The catch below reports it as om009.
			typeDefId = tdPropsRoot.getChild("id").getText();
			typeDefIsContainer = tdPropsRoot.getChild("isContainer").getText();
			
			Element element = tdPropsRoot.getChild("dynamicAttrFromFile");
			if (element != null) {
				typeDefDynamicAttr = element.getText();
			}
			
			element = tdPropsRoot.getChild("attrToUseForEntityHref");
			if (element != null) {
				typeDefAttrForHref = element.getText();
			}
			
			// Only the text "true" (in any case) makes the type a container. Any other value,
			// including an empty one, counts as false.
			isContainer = (new Boolean(typeDefIsContainer)).booleanValue();
			validationClasses = tdPropsRoot.getChildren("validationClass");
			
		} catch (Exception pe) {
			exceptionMsg = getI18nErrorMessage("om009", new String[]{"Entity"});
			log.error("om009: "+exceptionMsg);
			throw new ObjectModelException("om009", exceptionMsg, pe);
		}

		// check to make sure a new entity is being created at a 
		// non-conflicting path.
		// newEntity is true if the id is null or empty.
		//
		newEntity = (entityId == null || entityId.equals(""));
		try {
			// Only new entities are checked against an existing path. An existing entity is
			// expected to be at its own path already.
			if (newEntity && wdLocal.exists(ipEntityFullPath)) {
				exceptionMsg = getI18nErrorMessage("om020", new String[]{ipEntityFullPath});
				throw new ObjectModelException("om020", exceptionMsg, 
		                new PermissionException("", exceptionMsg, ipEntityFullPath));
			}
		} catch (WebDAVException we) {
			if (log.isDebugEnabled()) { log.debug("Exception generated: " + we); }
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
			throw new ObjectModelException("om014", exceptionMsg, we);
		}
		
		// Run every validation class; failures are collected and thrown together afterwards.
		if (!validationClasses.isEmpty()) {
			
			List validationResults = new Vector();
			boolean anyFailures = false;
			
			// Every validation class runs, and all failing results are collected before anything
			// is thrown. A class that cannot be loaded aborts the save at once instead.
			for (Iterator it = validationClasses.iterator(); it.hasNext();)
			{
				Element validationElement = (Element)it.next();
				if (validationElement != null) {
					typeDefValidationClassname = validationElement.getText();
				}
				
				if (typeDefValidationClassname != null && !typeDefValidationClassname.equals("")) {
					try {				
						ClassLoader loader = Thread.currentThread().getContextClassLoader();
						typeDefRules = (TypeDefRules) loader.loadClass(typeDefValidationClassname).newInstance();
					} catch (Exception e) {
						log.error("Cannot load validation class", e);
						throw new ObjectModelException(e);
					}
					
					// calculate() may change inPropsDoc before it is validated. Because the
					// properties are read from the document further down, any calculated values
					// are the ones that get saved.
					typeDefRules.calculate(inPropsDoc);
					ValidationResult valResult = typeDefRules.validate(inPropsDoc);
					//
					// Store the Validation Error information
					//
					if (!valResult.getValidationSuccess()) {
						anyFailures = true;
						valResult.setTypeDefName(ipTypeDefName);
						valResult.setEntityPath(ipEntityFullPath);
						valResult.setRulesClassname(typeDefValidationClassname);
						
						validationResults.add(valResult);
					}
				}
			}
			
			if (anyFailures) { // validation error happened.
				log.debug("Validation errors!");
				exceptionMsg = getI18nErrorMessage("om094", new String[]{ipEntityFullPath});
		
				ValidationException ve = new ValidationException("om094", exceptionMsg, validationResults);
		
				exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
				throw new ObjectModelException("om014", exceptionMsg, ve);
			} 
		}
		
		// Save off the inPropsDoc attributes to pass in to the 
		// resource.
		wdInput = new Hashtable();
		wdInput.put("typeDefName",ipTypeDefName);
		wdInput.put("typeDefId",typeDefId);

		// This runs after validation and calculation, so it reads the final element values.
		iter = ipElementRoot.getChildren().iterator();

		// Assemble the property map for the WebDAV call(s) later
		//
		while (iter.hasNext()) {
			ipElementAttr = (Element) iter.next();
			ipAttrName = ipElementAttr.getName();
			ipAttrVal = ipElementAttr.getText();

			if (log.isDebugEnabled()) { log.debug("   - typeDefDynamicAttr: "+typeDefDynamicAttr); }
			if (typeDefDynamicAttr != null && 
				typeDefDynamicAttr.equals(ipAttrName) &&
				inFile == null) {

				// new dynamic value?
				String oldAttrVal = "";
				try {
					// If the lookup fails (for example, the entity does not exist yet), oldAttrVal
					// stays "". Any non-empty value then counts as changed.
					oldAttrVal = wdLocal.getEntityProperty(
										ipEntityFullPath,
										WebDAVProperties.getDefaultNamespace(),
										typeDefDynamicAttr);
				} catch (Exception e) {
					// ignore
				}
				
				if (newEntity || !ipAttrVal.equals(oldAttrVal)) {
					// dynamic value changed (or new) - need new file
					log.debug("  - dynamic attribute value has changed - creating new version");
					
					// A random GUID name keeps concurrent saves from writing to the same temporary
					// file.
					dynamicAttrFileName = (new RandomGUID()).toString() + ".tmp";
					if (log.isDebugEnabled()) { log.debug("   - dynamicAttrFileName: "+dynamicAttrFileName); }

					dynamicAttrFileName = saveStringAsFileContents(ipAttrVal,dynamicAttrFileName);
					// From here on, the generated file is handled like caller-supplied contents.
					// That affects lastUploadedBy/lastUploadDate and the PUT below.
					inFile = new File(dynamicAttrFileName);
	
					createdFileInThisMethod = true;
					if (log.isDebugEnabled()) { log.debug("   - new inFile: "+inFile); }
				}
			}

			if (typeDefAttrForHref != null && typeDefAttrForHref.equals(ipAttrName)) {
				wdInput.put("href", ipAttrVal);
			}
			
			if (ipAttrName.equals("displayname")) {
				// An empty displayname falls back to the current name. It is written back into the
				// document so that the schema validation below sees a value.
				if (ipAttrVal == null || ipAttrVal.equals("")) {
					ipAttrVal = entityOriginalName;
					ipElementAttr.setText(ipAttrVal);
					if (log.isDebugEnabled()) { log.debug("   - reset ipAttrVal (displayname) to be same as original: "+ipAttrVal); }
				}
				// The trimmed display name is the target name. If it differs from
				// entityOriginalName, the entity is renamed or moved after it is saved.
				entityNewName = ipAttrVal.trim();
				if (log.isDebugEnabled()) { log.debug("   - entityNewName: "+entityNewName.toString()); }
			}
			
			// collect the WebDAV PROPERTIES (name/value strings) for what
			// was passed in, skipping the reserved ones...
			//
			if (!ipAttrName.equalsIgnoreCase("id")			  &&
				!ipAttrName.equalsIgnoreCase("createdBy") 	  &&
				!ipAttrName.equalsIgnoreCase("modifiedBy") 	  &&
				!ipAttrName.equalsIgnoreCase("modifiedDate")  &&
				!ipAttrName.equalsIgnoreCase("lastUploadedBy")&&
				!ipAttrName.equalsIgnoreCase("lastUploadDate")&&
				!ipAttrName.equalsIgnoreCase("creationdate")  &&
				!ipAttrName.equalsIgnoreCase("getlastmodified")&&
				!ipAttrName.equalsIgnoreCase("getcontentlength")&&
				!ipAttrName.equalsIgnoreCase("displayname")&&
				!ipAttrName.equalsIgnoreCase("actionType")	  && 
				!ipAttrName.equalsIgnoreCase("path")
				) 
			{
				// Server-maintained and reserved names are never taken from the caller. The
				// display name is applied through the rename step instead of as a property.
				wdInput.put(ipAttrName, ipAttrVal);
			}
		}
		
		// set "createdBy", "lastUploadedBy" and "lastUploadDate"
		String who = ctx.getCallerPrincipal().getName();
		String when = XMLUtils.convertToString(new Date(), WebDAVProperties.getModifiedDateFormat());
		
		// createdBy is set only on creation. The upload fields are set only when contents are
		// written, including a file generated from the dynamic attribute.
		if (newEntity) {
			wdInput.put("createdBy", who);
		}
		if (inFile != null) {
			wdInput.put("lastUploadedBy", who);
			wdInput.put("lastUploadDate", when);
		}

		///////////////////////////////////////////////////////////////////
		// TEST: rename cannot overwrite existing entity
		///////////////////////////////////////////////////////////////////
		if (log.isDebugEnabled()) { log.debug("   - TEST: rename cannot overwrite existing entity."); }
		try {
			if (log.isDebugEnabled()) { log.debug("   - checking names: "+entityOriginalName+" / "+entityNewName); }
			// This check runs before any write, so a name conflict (om029) leaves the repository
			// untouched. If no displayname element was sent, entityNewName is null here.
			if (!entityOriginalName.equals(entityNewName) && 
				wdLocal.exists(entityPath + entityNewName)) {

				exceptionMsg = getI18nErrorMessage("om029", new String[]{ipEntityFullPath});
				log.error("om029: "+exceptionMsg);
				throw new ObjectModelException("om029", exceptionMsg);
			}
		} catch (WebDAVException we) {
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
			log.info("Exception generated: " + we);
			log.error("om014: "+exceptionMsg);
			throw new ObjectModelException("om014", exceptionMsg, we);
		}
		///////////////////////////////////////////////////////////////////

		// update the XML document adding the namespace and schema
		// information
		//
		try {
			lookupHelper = getLookupHelper();
			URL url = lookupHelper.getDynamicSchemaURL(ipTypeDefName);
			if (url != null) {
				tdSchemaURL = url.toString();
			} else {
				tdSchemaURL = TypeDefs.getInstance().getSchemaURL(ipTypeDefName).toString();
			}
			if (log.isDebugEnabled()) { log.debug("tdSchemaURL: "+tdSchemaURL); }

			w3cXSDNamespace = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
			tmpXMLAttr1 = new Attribute("noNamespaceSchemaLocation", tdSchemaURL, w3cXSDNamespace);

			XMLUtils.printXMLDoc(inPropsDoc,"inPropsDoc (without namespace)");

			// This changes the caller's document in place. The xsi:noNamespaceSchemaLocation
			// attribute is what points the validating parse below at the type's schema.
			ipElementRoot.addNamespaceDeclaration(w3cXSDNamespace);
			ipElementRoot.setAttribute(tmpXMLAttr1);

			if (log.isDebugEnabled()) { log.debug(XMLUtils.convertToString(inPropsDoc)); }

		} catch (Exception e) {
			exceptionMsg = getI18nErrorMessage("om009", new String[]{"Entity"});
			log.error("om009: "+exceptionMsg);
			throw new ObjectModelException("om009", exceptionMsg, e);
		}

		// ----------------------------------------------------------------------------
		// verify document with schema...
		// ----------------------------------------------------------------------------

		try {
			// The document is serialized and re-parsed so that the parser validates it against the
			// schema named in the attribute just added.
			String docStr = new XMLOutputter().outputString(inPropsDoc);
			SAXBuilder builder = null;
			builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);
			builder.setFeature("http://apache.org/xml/features/validation/schema", true);
			// do not resolve external entities while re-parsing the caller's document
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.build(new StringReader(docStr));
		} catch (JDOMException jde) {

			String cause = jde.getCause().toString();
			
			if (log.isDebugEnabled()) { log.debug("cause: " + cause); }

			int patternLoc = -1;
			int facetLoc = -1;
			
			patternLoc = cause.indexOf("cvc-pattern-valid");
			facetLoc = cause.indexOf("not facet-valid with respect to pattern");
			
			// A failure is reported as om089 only when both pattern-facet texts appear in the
			// parser's cause. Every other schema error becomes om012.
			if (patternLoc > -1 && facetLoc > -1) {
				exceptionMsg = getI18nErrorMessage("om089", 
									new String[]{"Entity",jde.getMessage()});
				if (log.isDebugEnabled()) { log.debug("Exception generated: " + jde); }
				log.error("om089: "+exceptionMsg);
				throw new ObjectModelException("om089", exceptionMsg);
			} else {
				exceptionMsg = getI18nErrorMessage("om012", 
									new String[]{"Entity",jde.getMessage()});
				if (log.isDebugEnabled()) { log.debug("Exception generated: " + jde); }
				log.error("om012: "+exceptionMsg);
				throw new ObjectModelException("om012", exceptionMsg);
			}
		}

		if (log.isDebugEnabled()) { log.debug("   - wdInput: "+wdInput); }

		if (log.isDebugEnabled()) { log.debug("   - newEntity  : "+new Boolean(newEntity)); }
		if (log.isDebugEnabled()) { log.debug("   - isContainer: "+new Boolean(isContainer)); }
		if (log.isDebugEnabled()) { log.debug("   - inFile     : "+inFile); }
		if (log.isDebugEnabled()) { log.debug("   - ipEntityFullPath: "+ipEntityFullPath); }

		// ----------------------------------------------------------------------------
		// Create or update the entity and/or its properties
		// ----------------------------------------------------------------------------

		try {
			// A new entity without contents must be a container (om077). A new entity with
			// contents must not be a container (om078).
			if (newEntity) {
				// -- new Entity --
				if (inFile == null) {
					if (!isContainer) {
						exceptionMsg = getI18nErrorMessage("om077", new String[]{ipTypeDefName});
						log.error("om077: "+exceptionMsg);
						throw new ObjectModelException("om077", exceptionMsg);
					} 
					if (log.isDebugEnabled()) { log.debug("   - creating new collection and updating properties"); }
					// setup new collection
					ipEntityFullPath = wdLocal.mkcolMethod(ipEntityFullPath, ipTypeDefName);	
					// set the properties on the new collection
					entityId = wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
				} else {
					if (isContainer) {
						exceptionMsg = getI18nErrorMessage("om078", new String[]{ipTypeDefName});
						log.error("om078: "+exceptionMsg);
						throw new ObjectModelException("om078", exceptionMsg);
					} 
					if (log.isDebugEnabled()) { log.debug("   - creating new/putting new version of file and updating properties"); }
					// put the file contents
					entityId = wdLocal.putMethod(ipEntityFullPath, inFile, ipTypeDefName);
					try {
						// set the properties on the new content object
						entityId = wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
					} catch (Throwable e) {
						throw e;
					}
				}				
			} else {
				// -- existing Entity --
				//
				// if entity is modified, then update it
				//
				if (wdLocal.isModified(ipEntityFullPath, wdInput)) {
					if (inFile == null) {
						// Only update properties
						entityId = wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
					} else { // inFile != null
						if (isContainer) {
							exceptionMsg = getI18nErrorMessage("om079", new String[]{ipTypeDefName});
							log.error("om079: "+exceptionMsg);
							throw new ObjectModelException("om079", exceptionMsg);
						} 
						if (log.isDebugEnabled()) { log.debug("   - creating a new \"version\" of file and updating properties"); }
						// put the new file contents
						entityId = wdLocal.putMethod(ipEntityFullPath, inFile, ipTypeDefName);
						
						// if isSigned is not "0", the entity was signed before:
						// versioned entities get "isSigned" = 2, otherwise the
						// signatures are dropped and "isSigned" becomes 0
						//
						try {
							isSigned = isEntitySigned(ipEntityFullPath, entityId);	
						} catch (Exception e) {
							exceptionMsg = getI18nErrorMessage("om088", new String[]{ipEntityFullPath});
							log.error(exceptionMsg);
							throw new ObjectModelException("om088", exceptionMsg, e);
						}
						
						// Signing state after new contents: for a versioned entity, 1 and 3 become
						// 2, and 2 stays 2. For an unversioned entity, the state becomes 0 and all
						// stored signatures for the id are deleted. "0" is left as is.
						if (!"0".equals(isSigned) )
						{
							boolean isVersioned = true;
							
							isVersioned = getEntityVersioningByPath(ipEntityFullPath);
		
							if (isVersioned) {
								if ("1".equals(isSigned)) {
									isSigned = "2";
								} else if ("3".equals(isSigned)) {
									isSigned = "2";
								}
							} else {
								isSigned = "0";
								try {
									
									/*
									* Delete all signatures associated with the entity
									*/
									
									SignatureDAOFactory.getInstance().delete(entityId);
								} catch (Exception e) {
									exceptionMsg = e.getMessage();
									log.error(exceptionMsg);
									throw new ObjectModelException("om087", exceptionMsg, e);
								}

							}
						}
							
						wdInput.put("isSigned", isSigned);
						
						// eSignature workflow
						if (WebDAVProperties.isEsignWorkflowEnabled()) {
							// new contents: "haveSigned" is reset to blank
							wdInput.put("haveSigned", "");

							// If someone is required to sign the document, the signing status is set to "incomplete"
							String mustSign = (String) wdInput.get("mustSign");
							if (mustSign != null && !"".equals(mustSign)) {
								wdInput.put("signingStatus", "incomplete");
							}
						}
						try
						{
							wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
						}						
						catch (Throwable e)
						{
							throw e;
						}
					}
				}
			}
			
			///////////////////////////////////////////////////////////////////
			// entity name is changed?
			///////////////////////////////////////////////////////////////////
			//
			if (log.isDebugEnabled()) { log.debug("     - originalName: "+entityOriginalName+" / newName: "+ entityNewName); }
			// The rename or move comes after all writes, because those writes address the entity
			// by its old path.
			if (!entityOriginalName.equals(entityNewName)) {

				// top-level directories are renamed, everything else is moved
				if (log.isDebugEnabled()) { log.debug("     - renaming \""+ipEntityFullPath+"\" to \""+entityPath+entityNewName+"\"."); }
				// A top-level directory is renamed, and everything else is moved. Either call
				// returning false becomes om019.
				if (isTopLevelDirectory(ipEntityFullPath)) {
	
					if (!wdLocal.renameMethod(ipEntityFullPath, entityPath+entityNewName)) {
						exceptionMsg = getI18nErrorMessage("om019", 
										new String[]{ipEntityFullPath, 
													 entityPath+entityNewName}
										);
						log.error("om019: "+exceptionMsg);
						throw new ObjectModelException("om019", exceptionMsg);
					}

				} else {
					if (!wdLocal.moveMethod(ipEntityFullPath, entityPath+entityNewName)) {
						exceptionMsg = getI18nErrorMessage("om019", 
										new String[]{ipEntityFullPath, 
													 entityPath+entityNewName}
										);
						log.error("om019: "+exceptionMsg);
						throw new ObjectModelException("om019", exceptionMsg);
					}
				}
			}
			
			// The generated temporary file is deleted only when the save succeeds. When an
			// exception is thrown, it is left in place.
			if (createdFileInThisMethod) {
				inFile = null;
				deleteDirectory(dynamicAttrFileName);
			}
		} catch (ObjectModelException ome) {
			if (log.isDebugEnabled()) { log.debug("Exception generated: " + ome); }
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
			throw new ObjectModelException("om014", exceptionMsg, ome);
		} catch (WebDAVException we) {
		
			log.error(we.getMessage(), we);

			// wd025 keeps its own code and message. Every other WebDAV error is reported as om014.
			if ("wd025".equals(we.getCode())) {
				throw new ObjectModelException(we.getCode(), we.getMessage(), we); // pass the exception through.
			} else {
				exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
				throw new ObjectModelException("om014", exceptionMsg, we);	
			}
		} 

		if (log.isDebugEnabled()) { log.debug("<<< saveEntity"); }

		return entityId;
	}

}
