package com.ralnoro.ibiomatics.p21.server.model.persistence;

import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

/**
 * <p>
 * A TypeDefCache is a static cache of information about a type defined in a
 * type definition file. It contains a static view of the schema type
 * definitions which is then updated by values from associated
 * DynamicTypeCacher objects whose caches have expired each time
 * getRefreshedSchema() is requested.
 * </p>
 */

public class TypeDefCache {

    // Set up logging
    private static Log log = LogFactory.getLog(TypeDefCache.class.getName());

    private Document schema;

    private Map dynamicTypeObjs;

    private String typeDefName;

    private URL schemaURL;

    private String tempArea;

    /**
     * <p>
     * Constructor. Takes the name of a TypeDef and the directory the schema
     * file is written to.
     * </p>
     */
    public TypeDefCache(String tdname, String tempArea) {
        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> TypeDefCache()");

        if (debug)
            log.debug("Creating TypeDefCache for " + tdname);

        this.typeDefName = tdname;
        this.tempArea = tempArea;

        dynamicTypeObjs = new HashMap();

        if (debug)
            log.debug("<<< TypeDefCache()");
    }

    /**
     * <p>
     * Sets the current schema and writes it to the temp area. Note that you'll
     * have to do this at least once before getRefreshedSchema() will work.
     * </p>
     */
    public void setSchema(Document schema) {
        this.schema = schema;

        boolean debug = log.isDebugEnabled();

        try {
            FileUtils.confirmDirExists(tempArea);

            // The file name is the type definition name plus ".xsd" inside tempArea; each call
            // overwrites it.
            FileOutputStream out = new FileOutputStream(tempArea + File.separator + typeDefName
                    + ".xsd");

            XMLOutputter serializer = new XMLOutputter();
            serializer.output(schema, out);
            out.flush();
            out.close();

            // schemaURL is set only after a successful write, so it stays at its old value, or
            // null, if writing fails.
            schemaURL = new URL("file:" + tempArea + File.separator + typeDefName + ".xsd");

            if (debug)
                log.debug("URL for this schema is: " + schemaURL);

        } catch (IOException e) {
            // Write failures are only logged; the new schema is still kept in memory even when the
            // file was not updated.
            log.error(e.toString());
        } catch (Exception e) {
            log.error(e.toString());
        }
    }

    /**
     * <p>
     * Returns the current URL for the updated schema.
     * </p>
     */
    public URL getSchemaURL() {
        return schemaURL;
    }

    /**
     * <p>
     * Returns the name of this TypeDef.
     * </p>
     */
    public String getTypeDefName() {
        return typeDefName;
    }

    /**
     * <p>
     * Adds a new type that is handled by a DynamicTypeCacher object.
     * </p>
     */
    public void addDynamicTypeObj(String dynamicTypeName, DynamicType dto) {
        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> addDynamicTypeObj()");

        if (debug)
            log.debug("Adding " + dynamicTypeName + " to " + typeDefName + " TypeDefCache");

        dynamicTypeObjs.put(dynamicTypeName, dto);

        if (debug)
            log.debug("<<< addDynamicTypeObj()");
    }

    /**
     * <p>
     * Returns a schema which is refreshed with the values of any expired cacher
     * objects substituted into the xsd:restrictions for their type.
     * </p>
     */
    public Document getRefreshedSchema() {
        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> getRefreshedSchema");

        // Works on a copy so the cached schema stays unchanged while restrictions are rewritten;
        // setSchema then replaces it and rewrites the file.
        Document newSchema = (Document) schema.clone();
        Element rootElement = null;
        Namespace namespace = null;
        List simpleTypesList = null;

        namespace = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");

        rootElement = newSchema.getRootElement();

        simpleTypesList = rootElement.getChildren("simpleType", namespace);

        Element currentSimpleType = null;
        String currentKey = null;
        String baseType = null;

        Set keys = dynamicTypeObjs.keySet();
        Iterator keysIter = keys.iterator();

        while (keysIter.hasNext()) {
            currentKey = (String) keysIter.next();

            // The cast means every registered DynamicType must be a DynamicTypeCacher, or a
            // ClassCastException ends the refresh.
            DynamicTypeCacher dto = (DynamicTypeCacher) dynamicTypeObjs.get(currentKey);

            if (dto.isExpired())
            {
                if (debug)
                    log.debug("Cache has expired - updating schema for type: " + currentKey);

                // Only top-level xs:simpleType children whose name attribute equals the registered
                // key are updated; a simpleType without a name attribute makes baseType null and
                // throws here.
                for (Iterator typesIter = simpleTypesList.iterator(); typesIter.hasNext();) {
                    currentSimpleType = (Element) typesIter.next();
                    baseType = currentSimpleType.getAttributeValue("name");

                    if (baseType.equals(currentKey)) {
                        SortedSet newValues = null;

                        try {
                            // getValues() can throw exceptions; they must not
                            // propagate down the call stack.
                            newValues = new TreeSet(dto.getValues());
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                            // skip this type and move on to the next key
                            break;
                        }

                        Element restriction = currentSimpleType.getChild("restriction", namespace);

                        if (restriction != null) {
                            // Existing enumeration facets and any other restriction children are
                            // dropped before the new values are added, so an empty value set
                            // leaves an empty restriction.
                            restriction.removeContent();

                            Element enumeration;

                            for (Iterator i = newValues.iterator(); i.hasNext();) {
                                enumeration = new Element("enumeration", namespace);
                                enumeration.setAttribute("value", (String) i.next());

                                restriction.addContent(enumeration);
                            }
                        }
                        // Stops after the first simpleType with this name; later duplicates are
                        // not updated.
                        break;
                    }
                }
            }
        }

        // Writes the refreshed copy to disk and makes it the cached schema, so later calls start
        // from these values.
        this.setSchema(newSchema);

        XMLUtils.printXMLDoc(schema, "****** TypeDefCache: finalSchema");

        if (debug)
            log.debug("<<< getRefreshedSchema");

        return schema;
    }

}
