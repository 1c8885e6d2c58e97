/*
 * Turns an XML Schema document into a dynamic schema for each TypeDef and remembers the outcome
 * under the TypeDef name. dynamifySchema reads the dynamicTypes flag from the root annotation's
 * appinfo. When the flag is not set, the static schema is returned and the name is remembered as
 * checked. Otherwise the schema is copied, each top-level simpleType whose annotation id starts
 * with dynamicType has its appinfo turned into a parameter map and a DynamicTypeCacher, and these
 * are stored in a TypeDefCache keyed by the TypeDef name. Later calls for that name go straight to
 * the cache, and getDynamicSchemaURL reads its URL from it. setTempArea should come first, because
 * each new TypeDefCache is built with the current temp area.
 */
package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

public class DynamicLookupHelper {

    //-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------


    private static Log log = LogFactory.getLog (DynamicLookupHelper.class.getName());

    /**
     * Names of every TypeDef whose root annotation has already been examined, whether or not it
     * turned out to be dynamic.
     */
    private Vector checkedTypeDefs = new Vector();
    /**
     * Names of TypeDefs found to declare dynamic types; a name that is checked but absent here
     * lets dynamifySchema return the static schema at once.
     */
    private Vector dynamicTypeDefs = new Vector();
    /**
     * Maps a TypeDef name to the TypeDefCache built for it; an entry exists only after a full pass
     * over that TypeDef's simpleTypes finished without an exception.
     */
    private Map typeDefCacheObjs = new HashMap();
    /**
     * User-specific directory handed to each TypeDefCache created after it is set; it stays null
     * until setTempArea is called.
     */
    private String tempArea;



    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------



    /**
     * This method takes the temporary area of the session user.
     * 
     * @param tempArea
     */
    public void setTempArea(String tempArea) {

        this.tempArea = tempArea;
    }

    ///////////////////////////////////////////////////////////////
    // Produces any necessary dynamic schema for the reference
    // to be passed in.
    ///////////////////////////////////////////////////////////////

    public Document dynamifySchema(Document staticSchema,String typeDefName) {

        final boolean debug = log.isDebugEnabled();
        if (debug)
            log.debug(">>> dynamifySchema()");


        /**
         * Local Variables
         */
        Document dynamicSchema = null;
        Element staticSchemaRoot = null;
        Element schemaRoot = null;
        Element annotation = null;
        Element appinfo = null;
        Namespace namespace = null;
        boolean anyDynamicTypes = true;
        List simpleTypesList = null;

        TypeDefCache typeDefCache = null;

        try {

            ///////////////////////////////////////////////////////////////////
            // If we know that no parms have been configured for this
            // TypeDef, just return the passed in static schema immediately.
            ///////////////////////////////////////////////////////////////////
            if (checkedTypeDefs.contains(typeDefName) &&
                    !dynamicTypeDefs.contains(typeDefName)) {

                if (debug) 
                    log.debug("TypeDef "+typeDefName+" has no dynamic types.");

                return staticSchema;
            }


            ///////////////////////////////////////////////////////////////////
            // If this TypeDef has already been processed,
            // get the cache obj containing the parms and return
            // the refreshed schema.
            ///////////////////////////////////////////////////////////////////
            if (typeDefCacheObjs.containsKey(typeDefName)) { 

                typeDefCache = (TypeDefCache)typeDefCacheObjs.get(typeDefName); 

                if (debug) {
                    log.debug("TypeDef "+typeDefName+" has already been processed. " +
                    "Using cached parms.");
                }

                // The schema is not rebuilt here; any refreshing is left to the cache, which holds
                // the DynamicTypeCacher objects built on the first pass.
                return typeDefCache.getRefreshedSchema();
            }



            if (debug) 
                log.debug("Processing TypeDef "+typeDefName+
                " for the first time.");


            namespace = Namespace.getNamespace("xs","http://www.w3.org/2001/XMLSchema");
           staticSchemaRoot = staticSchema.getRootElement ();
           // Only an xs:annotation that is a direct child of the schema root counts; annotations
           // deeper in the tree do not mark the TypeDef as dynamic.
           annotation = staticSchemaRoot.getChild("annotation",namespace);

            // There is no annotation which means this TypeDef has no
            // dynamic types.
            if (annotation == null) {

                // The contains check keeps the name from being listed twice.
                if (!checkedTypeDefs.contains(typeDefName))
                    checkedTypeDefs.add(typeDefName);

                return staticSchema;
            }

            appinfo = annotation.getChild("appinfo",namespace);
            // Boolean parsing yields true only for the text true in any letter case, so a missing
            // dynamicTypes element or a value such as yes gives false. A missing appinfo element
            // raises an exception, which the catch below turns into a return of the static schema.
            anyDynamicTypes = new Boolean(appinfo.getChildText("dynamicTypes")).booleanValue();

            if (anyDynamicTypes)
                dynamicTypeDefs.add(typeDefName);

            if (debug)
                log.debug("anyDynamicTypes: "+anyDynamicTypes);


            checkedTypeDefs.add(typeDefName);

            // If there are not dynamic types, return and bail.
            if (!anyDynamicTypes)
                return staticSchema;


            dynamicTypeDefs.add(typeDefName);

            ///////////////////////////////////////////////////////////
            // This TypeDef contains dynamic types, it needs to be
            // processed.
            ///////////////////////////////////////////////////////////

            typeDefCache = new TypeDefCache(typeDefName,tempArea);

            // Work on a deep copy so the caller's static schema keeps its annotations; every
            // removal below applies only to the copy.
            dynamicSchema = (Document)staticSchema.clone();
            schemaRoot = dynamicSchema.getRootElement();
            // The root annotation only carries the dynamicTypes flag, so it is dropped from the
            // generated schema.
            schemaRoot.removeChildren("annotation",namespace);
            // Only simpleTypes that are direct children of the root are visited; nested
            // simpleTypes are not scanned.
            simpleTypesList = schemaRoot.getChildren("simpleType",namespace);

            ///////////////////////////////////////////////////////////
            // Now go through the list of simpleTypes and grab
            // those parms.
            ///////////////////////////////////////////////////////////
            Iterator it = null;
            Element currentSimpleType = null;
            Element annotationElement = null;
            Element appinfoElement = null;
            String annotationType = null;
            String currentTypeName = null;
            Element restriction = null;
            Element clingon = null;
            String classname = null;
            HashMap parms = null;
            Set additions = null;
            Attribute tempAttr = null;
            DynamicTypeCacher dynamicTypeObj = null;

            it = simpleTypesList.iterator();

            while (it.hasNext()) {

                currentSimpleType = (Element)it.next();
                currentTypeName = currentSimpleType.getAttributeValue(
                "name");
                annotationElement = currentSimpleType.getChild(
                "annotation",namespace);

                if (annotationElement != null) {

                    annotationType = annotationElement.getAttributeValue("id");

                    // An id such as dynamicType1 or dynamicTypeCountry qualifies; annotations with
                    // no id or with another id are left in place.
                    if (annotationType != null &&
                            annotationType.startsWith("dynamicType")) {

                        appinfoElement = annotationElement.getChild(
                        "appinfo",namespace);

                        ////////////////////////////////////////////////
                        // If there are no parms in this appinfo, skip
                        // this one and continue processing the others.
                        ////////////////////////////////////////////////
                        if (appinfoElement == null)
                            continue;

                        List appinfoKids = appinfoElement.getChildren();

                        // put the parms into a map
                        parms = new HashMap();
                        additions = new HashSet();

                        Iterator iter = appinfoKids.iterator();

                        // Three kinds of appinfo child feed the map. Attributes of a parameters
                        // element become entries keyed by attribute name, the value attributes of
                        // an additions element's children are gathered into a set, and any other
                        // element becomes an entry keyed by its own name with its text as the
                        // value. For example, a parameters element with classname and
                        // cacheLife=10m gives the entries classname and cacheLife->10m. A later
                        // child with the same key replaces the earlier value.
                        while (iter.hasNext()) {

                            Element tempElement = (Element)iter.next();

                            if ("parameters".equals(tempElement.getName())) {

                                List parmAttrs = tempElement.getAttributes();
                                Iterator i = parmAttrs.iterator();

                                while (i.hasNext()) {

                                    tempAttr = (Attribute)i.next();
                                    parms.put(tempAttr.getName(),
                                    tempAttr.getValue());

                                }
                            } else if ("additions".equals(tempElement.getName())) {
                                Iterator i = tempElement.getChildren().iterator();
                                while (i.hasNext()) {
                                    clingon = (Element)i.next();
                                    additions.add(clingon.getAttributeValue("value"));
                                }
                            } else {
                                parms.put(tempElement.getName(),tempElement.getText());

                            }

                        }

                        // The additions key is set only when at least one value was collected;
                        // otherwise DynamicTypeCacher keeps its own empty set.
                        if (additions.size() > 0)
                            parms.put("additions",additions);

                        // Building the cacher loads and configures the class named by the
                        // classname entry. A failure there aborts the whole pass through the catch
                        // below, so no TypeDefCache is stored for this name.
                        dynamicTypeObj = new DynamicTypeCacher(currentTypeName,parms);

                        // Remove the annotation element.
                        currentSimpleType.removeChild("annotation",namespace);
                        typeDefCache.addDynamicTypeObj(currentTypeName,dynamicTypeObj);

                    }
                }
            }
            typeDefCache.setSchema(dynamicSchema);
            // Stored only after every simpleType has been handled, so a partly processed TypeDef
            // is never cached.
            typeDefCacheObjs.put(typeDefName,typeDefCache);
        }
        catch (Exception e) {
    // Any exception, whether from XML access or from creating a DynamicTypeCacher, is logged and
    // the unchanged static schema is returned. The checked and dynamic lists may already hold the
    // name, which makes the next call process it again.
    log.error( e.getMessage(),e);
            return staticSchema;
        }

        if (debug)
            log.debug("<<< dynamifySchema()");

        // Reached only after typeDefCache has been created, given its schema and stored.
        return typeDefCache.getRefreshedSchema();
    }

    public URL getDynamicSchemaURL(String typeDefName) {

        final boolean debug = log.isDebugEnabled();
        if (debug)
            log.debug(">>> getDynamicSchemaURL()");

        URL schemaURL = null;

        try {
            TypeDefCache tdc = (TypeDefCache)typeDefCacheObjs.get(
            typeDefName);

            // Gives null when no TypeDefCache exists for the name, that is, before dynamifySchema
            // has fully processed it or when it has no dynamic types. An exception from the cache
            // is logged and also leaves the result null.
            if (tdc != null)
                schemaURL = tdc.getSchemaURL();
        }
        catch (Exception e) {
        log.error (e.getMessage(),e);
        }

        if (debug)
            log.debug("<<< getDynamicSchemaURL()");

        return schemaURL;
    }

}
