package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.Timer;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.SessionBean;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Session bean that exposes repository entities and type definitions as JDOM documents, built on
 * the WebDAV layer and the TypeDefs configuration.
 */
public class ObjectModelBean implements SessionBean
{
    /**
     *  Returns only the immediate children under the given parentPath.
     */
    public Document
        getImmediateChildrenByPath(String parentPath)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getImmediateChildrenByPath("+parentPath+")");

        long
            methodStart = Timer.start();
        WebDAVLocal
            wdLocal = null;
        Integer
            depthToFind = new Integer(1);
        Enumeration
            enumPropfind = null;
        Hashtable
            htCollections = null;
        Hashtable
            htResponses = null;
        String
            dirHref = null;
        Set
            sHrefs = null;
        Boolean
            hasContainerChildren = null;
        Element
            eResponse = null;
        Element
            eHref = null;
        Element
            ePropStat = null;
        Element
            eProp = null;
        Element
            eResourceType = null;
        String
            href = null;
        List
            tmpList = null;
        int
            tmpCount = 0;
        Element
            eTmp = null;
        Iterator
            tmpIter = null;
        String
            tmpTxt = null;
        StringTokenizer
            tmpTokens = null;
        Enumeration
            tmpEnum = null;
        String
            kidId = null;
        String
            kidHrefDirect = null;
        String
            kidFullPath = null;
        String
            kidName = null;
        String
            kidDescription = null;
        String
            kidByteSize = null;
        String
            kidModDate = null;
        String
            kidModBy = null;
        String
            kidHasContainerChildren = null;
        String
            kidTypeDefName = null;
        String
            kidTypeDefId = null;
        String
            kidLocked = null;
        String
            kidLockedBy = null;
        String
            kidIsSigned = "";
        String
            kidSigningStatus = "";
        String
            kidMustSign = "";
        String
            kidHaveSigned = "";
        Document
            xmlKidProps = null;
        Element
            eKidPropRoot = null;
        Element
            eKidProp = null;
        Element
            retChildren = null;
        Element
            retChild = null;
        Element
            retTypeDefs = null;
        Document
            retTypeDefDoc = null;
        Element
            retTypeDef = null;
        Vector
            processedIds = null;
        String
            exceptionMsg = null;
		Element
			tempEle = null;

        processedIds = new Vector();
        retChildren = new Element("Children");
        retChildren.setAttribute("path", parentPath);
        retTypeDefs = new Element("TypeDefs");
        retChildren.addContent(retTypeDefs);

        try
        {
            wdLocal = getWebDAVObject();

            htCollections = new Hashtable();
            htResponses = new Hashtable();

            // Depth 1 asks for the parent and its immediate members. The filter below still drops
            // any response that is not exactly one level below the shortest href.
            enumPropfind = wdLocal.propfindMethod(parentPath, depthToFind.intValue());

            while (enumPropfind.hasMoreElements())
            {
                // 'response' element
                eResponse = (Element) enumPropfind.nextElement();

                // 'href' element
                eHref = eResponse.getChild("href");

                // 'propstat' element
                ePropStat = eResponse.getChild("propstat");

                // prop element
                eProp = ePropStat.getChild("prop");
                eResourceType = eProp.getChild("resourcetype");
                href = eHref.getText();

                // initialize dirHref and make sure it's the smallest
                if ((dirHref == null) || (href.length() < dirHref.length()))
                    dirHref = href;

                // Responses are keyed by href text, so two responses with the same href keep only
                // the last one.
                htResponses.put(eHref.getText(), eResponse);

                if (log.isDebugEnabled())
                    log.debug("   eResourceType: "+eResourceType);

                if (eResourceType != null)
                {
                    tmpList = eResourceType.getChildren();

                    for (tmpCount = 0; tmpCount < tmpList.size(); tmpCount++)
                    {
                        if (log.isDebugEnabled())
                            log.debug("     - processing child of resourcetype");

                        eTmp = (Element) tmpList.get(tmpCount);
                        if (eTmp.getName().equals("collection"))
                        {
                            if (log.isDebugEnabled())
                                log.debug("   adding in a collection to htCollections, href: "+href);

                            // Only collections are recorded here. A missing entry leaves
                            // kidHasContainerChildren null rather than "false".
                            htCollections.put(href, new Boolean(true));
                        }
                    }
                }
            }

            // now remove all those elements that are not my direct children
            sHrefs = htResponses.keySet();
            tmpIter = sHrefs.iterator();

            while (tmpIter.hasNext())
            {
                href = (String) tmpIter.next();

                // For example, with dirHref "/a/b/", href "/a/b/c/" leaves "c/", which is one
                // token, so it is kept. "/a/b/" leaves "", which has no tokens, so the parent
                // itself is dropped. "/a/b/c/d" leaves two tokens and is dropped as well.
                tmpTxt = href.substring(dirHref.length());
                tmpTokens = new StringTokenizer(tmpTxt, "/");

                if (tmpTokens.countTokens() != 1)
                    tmpIter.remove();
            }

            // clean up
            tmpIter = null;

            // now that the elements have been filtered compile the needed string data for the new Directory element

            // extract from the elements the properties for each child
            tmpEnum = htResponses.elements();
            while (tmpEnum.hasMoreElements())
            {
                eResponse = (Element) tmpEnum.nextElement();

                // 'href' element
                eHref = eResponse.getChild("href");
                href = eHref.getText();

                xmlKidProps = convertDavPropfindElement2SddPropDoc(eResponse);

                if (log.isDebugEnabled())
                    log.debug(XMLUtils.convertToString(xmlKidProps));

                eKidPropRoot = xmlKidProps.getRootElement();

                kidTypeDefName = eKidPropRoot.getName();
                // href and path are URL-decoded here. The collection lookup below uses the raw
                // href text as its key.
                kidHrefDirect = URLDecoder.decode(eKidPropRoot.getAttributeValue("href"));
                kidFullPath = URLDecoder.decode(eKidPropRoot.getAttributeValue("path"));
kidName = eKidPropRoot.getChild("displayname").getText();
                kidDescription = eKidPropRoot.getChild("description").getText();
                kidByteSize = eKidPropRoot.getChild("getcontentlength").getText();
                kidModDate = eKidPropRoot.getChild("getlastmodified").getText();
                kidModBy = eKidPropRoot.getChild("modifiedBy").getText();
				// A missing isSigned element is reported as "0", meaning not signed.
				tempEle =  eKidPropRoot.getChild("isSigned");
				if ( tempEle != null)
				{
					kidIsSigned = tempEle.getText();
	            }
				else
				{
					if ( log.isDebugEnabled() ) log.debug("isSigned element is null");
					kidIsSigned = "0"; //default value is 0 for non-signed file.
				}
				if ( log.isDebugEnabled() )	log.debug("kidIsSigned: "+kidIsSigned);
				
				//If e-sign workflow is enabled.
				if ( WebDAVProperties.isEsignWorkflowEnabled() )
				{
					tempEle = eKidPropRoot.getChild("signingStatus");
					if ( tempEle != null)
					{
						kidSigningStatus = tempEle.getText();
					}	
					tempEle = eKidPropRoot.getChild("mustSign");
					if ( tempEle != null)
					{
						kidMustSign = tempEle.getText();
					}	
					tempEle = eKidPropRoot.getChild("haveSigned");
					if ( tempEle != null)
					{
						kidHaveSigned = tempEle.getText();
					}	
				}
	            // This is reset for each child, so one collection's flag does not carry over to
	            // the next child.
	            kidHasContainerChildren = null;

                hasContainerChildren = (Boolean) htCollections.get(href);
                if (hasContainerChildren != null)
                    kidHasContainerChildren = hasContainerChildren.toString();

                kidLocked = eKidPropRoot.getAttributeValue("locked");
                kidLockedBy = eKidPropRoot.getAttributeValue("lockedBy");
                // A child with no id element gets an empty id instead of null.
                eKidProp = eKidPropRoot.getChild("id");
                if (eKidProp != null)
                    kidId = eKidProp.getText();
                else
                    kidId = "";

                // extract typedef info
                retTypeDefDoc = getTypeDefPropertiesByName(kidTypeDefName);
                if (retTypeDefDoc != null)
                {
                    if (log.isDebugEnabled())
                        log.debug(XMLUtils.convertToString(retTypeDefDoc));

                    retTypeDef = retTypeDefDoc.getRootElement();
                    kidTypeDefId = retTypeDef.getChild("id").getText();

                    // Each type definition is added only once, even when several children share
                    // it. detach() moves the root element out of its document so it can be added
                    // under TypeDefs.
                    if (!processedIds.contains(kidTypeDefId))
                    {
                        retTypeDefs.addContent(retTypeDef.detach());

                        processedIds.add(kidTypeDefId);
                    }
                }

                //if the path ends with a slash then remove the last slash.
                if(kidFullPath.endsWith("/"))
                	kidFullPath = kidFullPath.substring(0, (kidFullPath.length()-1));

                if (log.isDebugEnabled())
                {
                    log.debug("   - kidId                  : "+kidId);
                    log.debug("   - kidHrefDirect          : "+kidHrefDirect);
                    log.debug("   - kidFullPath            : "+kidFullPath);
                    log.debug("   - kidName                : "+kidName);
                    log.debug("   - kidDescription         : "+kidDescription);
                    log.debug("   - kidTypeDefId           : "+kidTypeDefId);
                    log.debug("   - kidTypeDefName         : "+kidTypeDefName);
                    log.debug("   - kidHasContainerChildren: "+kidHasContainerChildren);
                    log.debug("   - kidLocked              : "+kidLocked);
                    log.debug("   - kidLockedBy            : "+kidLockedBy);
                    log.debug("   - kidByteSize            : "+kidByteSize);
                    log.debug("   - kidModDate             : "+kidModDate);
                    log.debug("   - kidModBy               : "+kidModBy);
					log.debug("   - kidIsSigned            : "+kidIsSigned);
					log.debug("   - kidSigningStatus       : "+kidSigningStatus);
					log.debug("   - kidMustSign            : "+kidMustSign);
					log.debug("   - kidHaveSigned          : "+kidHaveSigned);
                }

                retChild =
                    tmpCreateEntity(kidId,
                            kidFullPath,
                            kidName,
                            kidDescription,
                            kidTypeDefId,
                            kidTypeDefName,
                            null,
                            kidHasContainerChildren,
                            kidLocked,
                            kidLockedBy,
                            kidHrefDirect,
                            kidByteSize,
                            kidModDate,
                            kidModBy,
							kidIsSigned,
							kidSigningStatus,
							kidMustSign,
							kidHaveSigned);

                retChildren.addContent(retChild);
            }
        }
        catch (ObjectModelException ome)
        {
            if (log.isDebugEnabled())
                    log.debug("Exception generated: "+ome);

            exceptionMsg = getI18nErrorMessage("om015",
                                               new String[] {parentPath});

            throw new ObjectModelException("om015", exceptionMsg, ome);
        }
        catch (WebDAVException we)
        {
            if (log.isDebugEnabled())
                log.debug("Exception generated: "+we);

            exceptionMsg = getI18nErrorMessage("om015",
                                               new String[] {parentPath});

            throw new ObjectModelException("om015", exceptionMsg, we);
        }

        // The timing line and the final debug output are reached only when no exception was
        // thrown.
        Document xmlDoc = new Document(retChildren);

        Timer.printInfo(methodStart, "<<< getImmediateChildrenByPath");

        if (log.isDebugEnabled())
            log.debug(XMLUtils.convertToString(xmlDoc));

        if (log.isDebugEnabled())
            log.debug("<<< getImmediateChildrenByPath()");

        return xmlDoc;
    }

    /**
     *  Returns all of the type definitions
     */
    public Document
        getAllTypeDefs()
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getAllTypeDefs()");

        Document xmlDoc = TypeDefs.getInstance().getAllTypes();

        if (log.isDebugEnabled())
            log.debug("<<< getAllTypeDefs()");

        return xmlDoc;
    }

    /**
     *  Returns the container type definitions.
     */
    public Document
        getContainerTypeDefs()
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getContainerTypeDefs()");

        Document xmlDoc = TypeDefs.getInstance().getContainerTypes();

        return xmlDoc;
    }

    /**
     *  Returns the signable type definitions.
     */
    public Document
        getSignableTypeDefs()
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getSignableTypeDefs()");

        Document xmlDoc = TypeDefs.getInstance().getSignableTypes();

        return xmlDoc;
    }

    /**
     *  Changes the type name associated with an entity.
     */
    public void
        resetEntityByTypeName(String path, String newTdName)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> resetEntityByTypeName");

        Document origProps = null;
        Element origPropsRoot = null;
        Document origTypeDef = null;
        Document newTypeDef = null;
        String newIsContainer = null;
        String origTdName = null;
        String origIsContainer = null;
        String origId = null;
        Document newProps = null;
        String exceptionMsg = null;
        Element tmpPtr = null;

        // retrieve the entity's properties
        try
        {
            origProps = getEntityPropsByPath(path);

            // retrieve the original properties, typedef, and isContainer setting
            // to be used for comparison with the new values.
            origPropsRoot = origProps.getRootElement();
            origTdName = origPropsRoot.getName();
            origId = origPropsRoot.getChild("id").getText();

            // get the original typedef
            origTypeDef = getTypeDefPropertiesByName(origTdName);
            origIsContainer = origTypeDef.getRootElement().getChild("isContainer").getText();

            // get the properties for the new typedef
            newTypeDef = getTypeDefPropertiesByName(newTdName);
            newIsContainer = newTypeDef.getRootElement().getChild("isContainer").getText();

            // Make sure the isContainer setting is the same for the old and new TypeDef's.
            if (! newIsContainer.equals(origIsContainer))
            {
                exceptionMsg = getI18nErrorMessage("om017",
                                                   new String[] {});

                throw new ObjectModelException("om017", exceptionMsg);
            }
        }
        catch (ObjectModelException e)
        {
            // om018 marks an entity with no type definition. In that case the entity gets a new
            // GUID and is treated as a new entity of the requested type.
            if (e.getCode().equals("om018"))
            {
                if (log.isDebugEnabled())
                    log.debug("   - handling entity not associated with a typedef.");

                // generate an id here so that we will have a consistent one to assign to the new
                // entity that we are about to create.
                origId = (new RandomGUID()).toString();
            }
            else
            {
                exceptionMsg = getI18nErrorMessage("om000",
                                                new String[] {e.toString()});

                throw new ObjectModelException("om000", exceptionMsg, e);
            }
        }

        // Any failure while creating or saving the new properties is reported as om000, with the
        // cause's text as the message argument.
        try
        {
            // Create the props for the new typedef.
            newProps = createEntityByName(newTdName);

            // add the original id to the new props
            tmpPtr = new Element("id");
            tmpPtr.addContent(origId);
            newProps.getRootElement().addContent(tmpPtr);

            // Add in the path so that saveEntity() knows
            // where to save
            newProps.getRootElement().setAttribute("path", path);

            tmpPtr = null;

            saveEntity(newProps, null);
        }
        catch (Exception e)
        {
            exceptionMsg = getI18nErrorMessage("om000",
                                               new String[] {e.toString()});

            throw new ObjectModelException("om000", exceptionMsg, e);
        }

        return;
    }

    /**
     *  Deletes an entity through WebDAVLocal.deleteMethod().
     */
    public boolean
        deleteEntityByPath(String fullPath)
            throws ObjectModelException, RecursiveServerException
    {
        if (log.isDebugEnabled())
            log.debug(">>> deleteEntityByPath");

        WebDAVLocal wdLocal = null;
        boolean didItOk = false;
        String trashcanPath = null;
        String exceptionMsg = null;

        try
        {
            wdLocal = getWebDAVObject();

            // check if fullPath is checked out or not.
            if(wdLocal.isCheckedOut(fullPath))
            {
                exceptionMsg = getI18nErrorMessage("om096", new String[] {fullPath});
            	if(log.isDebugEnabled())log.debug("   throwing "+"om096"+": "+exceptionMsg);
            	throw new ObjectModelException("om096", exceptionMsg);
            }
            
            didItOk = wdLocal.deleteMethod(fullPath);

            if (log.isDebugEnabled())
                log.debug("   - didItOk: "+(new Boolean(didItOk)));

            if (! didItOk)
            {
                exceptionMsg = getI18nErrorMessage("om022",
                                                   new String[] {fullPath});

                if (log.isDebugEnabled())
                    log.debug("   throwing "+"om022"+": "+exceptionMsg);
                
                throw new ObjectModelException("om022", exceptionMsg);
            }
        }
        catch (WebDAVException e)
        {
            String wdExCode = e.getCode();
            String exceptionCode = null;

            log.debug("   exception caught, code: "+wdExCode);

            // WebDAV code wd017 maps to om085. Every other WebDAV code maps to om022.
            if (wdExCode.equalsIgnoreCase("wd017"))
            {
                exceptionCode = "om085";

                exceptionMsg = getI18nErrorMessage(exceptionCode,
                                                   new String[] {fullPath});
            }
            else
            {
                exceptionCode = "om022";

                exceptionMsg = getI18nErrorMessage(exceptionCode,
                                            new String[] {fullPath});
            }

            if (log.isDebugEnabled())
                log.debug("   throwing "+exceptionCode+": "+exceptionMsg);

            throw new ObjectModelException(exceptionCode, exceptionMsg, e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< deleteEntityByPath");

        return didItOk;
    }

    /**
     *  Get the default 'type' definition.
     */
    public Document
        getDefaultTypeDef(boolean container)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getDefaultTypeDef(): "+(new Boolean(container)));

        Document tdXML = null;

        if (container)
            tdXML = TypeDefs.getInstance().getDefaultContainerType();
        else
            tdXML = TypeDefs.getInstance().getDefaultFileType();

        if (log.isDebugEnabled())
            log.debug("<<< getDefaultTypeDef()");

        return tdXML;
    }

    /**
     *  Returns the default file TypeDef in the OM TypeDef configuration.
     */
    public Document
        getDefaultFileTypeDef()
            throws ObjectModelException
    {
        return getDefaultTypeDef(false);
    }

    /**
     *  Returns the default container TypeDef in the OM TypeDef configuration.
     */
    public Document
        getDefaultContainerTypeDef()
            throws ObjectModelException
    {
        return getDefaultTypeDef(true);
    }

    /**
     *  Copies an entity.
     */
    public boolean
        copyEntityByPath(String sourceFullPath, String targetFullPath)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> copyEntityByPath ");

        return copyEntityByPath(sourceFullPath, targetFullPath, false);
    }

    /**
     *  Copies an entity.
     */
    public boolean
        copyEntityByPath(String sourceFullPath,
                         String targetFullPath,
                         boolean isSpecialCopy)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> copyEntityByPath");

        WebDAVLocal wdLocal = null;
        boolean didItOk = false;

        try
        {
            wdLocal = getWebDAVObject();

            if (isSpecialCopy)
            {
                TypeDefs typeDefs = TypeDefs.getInstance();
                Hashtable defaultValues = typeDefs.getDefaultAttributeValues();
                boolean copyPermissions = typeDefs.getCopyPermissions();

                if (log.isDebugEnabled())
                    log.debug("special copy - defaultValues size and permissions: "+defaultValues.size()+" - "+copyPermissions);

                if (log.isDebugEnabled())
                    log.debug("special copy - defaultValues: "+defaultValues);

                didItOk = wdLocal.copyMethod(sourceFullPath, targetFullPath, copyPermissions, defaultValues);
            }
            else
            {
                didItOk = wdLocal.copyMethod(sourceFullPath, targetFullPath);
            }

            if (log.isDebugEnabled())
                log.debug("   - didItOk: "+(new Boolean(didItOk)));

            if (! didItOk)
            {
                String exceptionMsg = getI18nErrorMessage("om023",
                                            new String[] {sourceFullPath, targetFullPath});

                if (log.isDebugEnabled())
                    log.debug("   throwing "+"om023"+": "+exceptionMsg);

                throw new ObjectModelException("om023", exceptionMsg);
            }
        }
        catch (WebDAVException e)
        {
            String exceptionMsg = getI18nErrorMessage("om023",
                                        new String[] {sourceFullPath, targetFullPath});

            if (log.isDebugEnabled())
                log.debug("   throwing "+"om023"+": "+exceptionMsg);

            throw new ObjectModelException("om023", exceptionMsg, e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< copyEntityByPath");

        return didItOk;
    }

    /**
     *  Retrieves the special copy configuration
     */
    public Element
        getSpecialCopyConfiguration(String myExtension)
            throws ObjectModelException
    {
        return TypeDefs.getInstance().getExtensions(myExtension);
    }

    /**
     *  Moves an entity through WebDAVLocal.moveMethod().
     */
    public boolean
        moveEntityByPath(String sourceFullPath, String targetFullPath)
            throws ObjectModelException, RecursiveServerException
    {
        if (log.isDebugEnabled())
            log.debug(">>> moveEntityByPath");

        WebDAVLocal wdLocal = null;
        boolean didItOk = false;

        try
        {
            wdLocal = getWebDAVObject();

            didItOk = wdLocal.moveMethod(sourceFullPath, targetFullPath);

            if (log.isDebugEnabled())
                log.debug("   - didItOk: "+(new Boolean(didItOk)));

            if (! didItOk)
            {
                String exceptionMsg = getI18nErrorMessage("om024",
                                            new String[] {sourceFullPath, targetFullPath});

                if (log.isDebugEnabled())
                    log.debug("   throwing "+"om024"+": "+exceptionMsg);

                throw new ObjectModelException("om024", exceptionMsg);
            }
        }
        catch (WebDAVException e)
        {
            String exceptionMsg = getI18nErrorMessage("om024",
                                        new String[] {sourceFullPath, targetFullPath});

            if (log.isDebugEnabled())
                log.debug("   throwing "+"om024"+": "+exceptionMsg);

            throw new ObjectModelException("om024", exceptionMsg, e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< moveEntityByPath");

        return didItOk;
    }
}
