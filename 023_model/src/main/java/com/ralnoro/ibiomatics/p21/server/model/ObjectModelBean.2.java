package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeException;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;

public class ObjectModelBean implements SessionBean {
    protected SessionContext ctx;
    /**
     * a singleton hashtable for storing generated entities. The Hashtable is populated
     * if this Bean has never been used
     */
    private static Hashtable entityTemplates = null;
    /**
     * an object for synchronising threads around accessing the {@see entityTemplates} Hashtable.
     */
    private static Object syncEntityTemplates = new Object();


    /**
     * Wraps any TypeException as om010 naming the i18nXML document, so callers see one error type
     * for every typedef lookup.
     */
    public Document getTypeDefI18nByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getTypeDefI18nByName");

        Document xmlDoc = null;

        try {
            xmlDoc = TypeDefs.getInstance().getI18n(typeDefName);
        } catch ( TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[]{"i18nXML", typeDefName, "TypeDef"});
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< getTypeDefI18nByName");

        return xmlDoc;
    }

    public Document getTypeDefLayoutByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getTypeDefLayoutByName");

        Document xmlDoc = null;
        try {
            xmlDoc = TypeDefs.getInstance().getLayout(typeDefName);
        } catch (TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[]{"attrLayoutXML", typeDefName, "TypeDef"});
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< getTypeDefLayoutByName");

        return xmlDoc;
    }

    public Document getTypeDefPropertiesByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getTypeDefPropertiesByName(" + typeDefName + ")");

        Document xmlDoc = null;
        try {
            xmlDoc = TypeDefs.getInstance().getType(typeDefName);
        } catch (TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[]{"typeDefXML", typeDefName, "TypeDef"});
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< getTypeDefPropertiesByName");

        return xmlDoc;
    }

    /**
     * The debug text says getSearchableAttributes, but this returns TypeDefs' type attribute list
     * unchanged.
     */
    public List getTypeAttributes() throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getSearchableAttributes");

        List searchableAttributes = TypeDefs.getInstance().getTypeAttributes();

        if (log.isDebugEnabled())
            log.debug("searchableAttributes: " + searchableAttributes);

        if (log.isDebugEnabled())
            log.debug("<<< getSearchableAttributes");

        return searchableAttributes;
    }

    public boolean isContainerTypeDef(String typeDefName) throws ObjectModelException {
        return TypeDefs.getInstance().isContainer(typeDefName);
    }

    /**
     * Returns a fresh copy of the template for the named typedef with creator, modifier and dates
     * set to the caller and now, or null if no such typedef exists. The first call builds
     * templates for all typedefs at once.
     */
    public Document createEntityByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> createEntityByName(" + typeDefName + ")");

        Document schemaXSD, entityXML, tdProps;
        schemaXSD = entityXML= tdProps = null;
        String tdId = null;
        try {
            // The unsynchronized null check lets callers skip the lock once the cache exists; the
            // second check inside the lock stops two threads from both building it. The field is
            // only assigned after the whole table is built, so a reader never sees a partly filled
            // cache.
            if (entityTemplates == null) {
                synchronized (syncEntityTemplates) {
                    if (log.isDebugEnabled())
                        log.debug("   +++ entered sync section");
                    if (entityTemplates == null) {
                        // this hashtable contains a mapping between Entity-Definition's name and
                        // the entity's individual template.
                        Hashtable tempHt = null;
                        Document typeDefsXml = null;
                        Element eTds, eTd, eTdName;
                        eTds = eTd = eTdName = null;
                        Iterator iterTds = null;
                        String tdName = null;
                        Element tmpPtr = null;

                        tempHt = new Hashtable();
                        typeDefsXml = getAllTypeDefs();
                        eTds = typeDefsXml.getRootElement();
                        iterTds = eTds.getChildren().iterator();
                        while (iterTds.hasNext()) {
                            eTd = (Element) iterTds.next();
                            eTdName = eTd.getChild("typeName");
                            tdName = eTdName.getText();
                            log.debug("   processing typedef: " + tdName);
                            // generate validation schema document
                            schemaXSD = getTypeDefValidationSchemaByName(tdName);
                            // get properties document in order to retrieve TypeDef Id
                            tdProps = getTypeDefPropertiesByName(tdName);
                            // Throws if the properties root has no id child, which aborts the
                            // build of every template, not just this one.
                            tdId = tdProps.getRootElement().getChild("id").getText();
                            // generate XML entity document from validation schema document
                            Element xsdRoot = schemaXSD.getRootElement();
                            Element entityRoot = generateXMLFromTdXSD(xsdRoot, null);
                            // modify the created entity to fit our needs

                            // add typeDefName element
                            tmpPtr = entityRoot.getChild("typeDefName");
                            // Whether or not the generated schema already had a typeDefName
                            // element, the template ends with exactly one holding the typedef
                            // name; an existing one has its content replaced, not appended to.
                            if (tmpPtr == null) {
                                tmpPtr = new Element("typeDefName");
                                entityRoot.addContent(tmpPtr);
                                tmpPtr.addContent(tdName);
                            } else {
                                List newContent = new Vector();
                                newContent.add(new Text(tdName));
                                tmpPtr.setContent(newContent);
                            }
                            //add typeid element
                            tmpPtr = entityRoot.getChild("typeDefId");
                            // Same rule as typeDefName: the template always carries the typedef id
                            // taken from the properties document.
                            if (tmpPtr == null) {
                                tmpPtr = new Element("typeDefId");
                                entityRoot.addContent(tmpPtr);
                                tmpPtr.addContent(tdId);
                            } else {
                                List newContent = new Vector();
                                newContent.add(new Text(tdId));
                                tmpPtr.setContent(newContent);
                            }


                            entityXML = new Document(entityRoot);
                            if (log.isDebugEnabled())
                                log.debug(XMLUtils.convertToString(entityXML));

                            // A repeated typeName overwrites the earlier template, so the last
                            // typedef with that name wins.
                            tempHt.put(tdName, entityXML);
                        }
                        // Publishing a finished copy in one assignment keeps other threads from
                        // reading a table that is still being filled.
                        entityTemplates = new Hashtable(tempHt);
                    }
                }
                if (log.isDebugEnabled())
                    log.debug("   +++ exited sync section");
            }

            // An unknown name yields null here, and the method then returns null instead of
            // throwing.
            entityXML = (Document) entityTemplates.get(typeDefName);

            if (entityXML != null) {
                // The cached template is shared by all callers, so it is cloned before the
                // per-call user and date fields are written; editing it directly would leak one
                // caller's values into later entities.
                entityXML = (Document) entityXML.clone();
                // One timestamp is used for both getlastmodified and creationdate, so a new entity
                // starts with equal values.
                String now = XMLUtils.convertToString(new java.util.Date());
                Element tmpRoot = entityXML.getRootElement();
                Element tmpElement;

                tmpElement = tmpRoot.getChild("modifiedBy");
                // Each audit field is only filled if the schema produced that element; entities of
                // typedefs without it get none.
                if (tmpElement != null)
                    tmpElement.setText(ctx.getCallerPrincipal().getName());

                tmpElement = tmpRoot.getChild("getlastmodified");
                if (tmpElement != null)
                    tmpElement.setText(now);

                tmpElement = tmpRoot.getChild("createdBy");
                if (tmpElement != null)
                    tmpElement.setText(ctx.getCallerPrincipal().getName());

                tmpElement = tmpRoot.getChild("creationdate");
                if (tmpElement != null)
                    tmpElement.setText(now);

                tmpElement = null;
                tmpRoot = null;
            }

            if (log.isDebugEnabled())
                log.debug("   - entityXML: " + entityXML);

        } catch (Exception pe) {
            String exceptionMsg = getI18nErrorMessage("om009", new String[]{"Entity"});
            // The message is built from key om009 but the exception carries code om010, so callers
            // matching on the code see om010.
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< createEntityByName");

        return entityXML;
    }

}
