/*
 * Runs repository searches for the portal, can save the search criteria as a search object in the
 * repository, and can rebuild the request parameters from such a saved object. The constructor
 * fills static caches of type names, display names and searchable attributes from the object
 * model, and getSearchParms reads those caches to give saved criteria their display names.
 * doSearch may first persist the criteria through createCriteriaString and the property handler.
 * It then fills in sort and paging values, builds a Query of query items and passes it to the
 * search bean; getTotalRecords and the inherited xml2PlatformObject turn the result document into
 * a count and a list of children. Request parameters travel as one Hashtable whose array values
 * must stay aligned by index.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.common.query.Query;
import com.ralnoro.ibiomatics.p21.server.common.query.QueryItem;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.model.persistence.TypeAttribute;
import com.ralnoro.ibiomatics.p21.server.search.SearchException;
import com.ralnoro.ibiomatics.p21.server.search.SearchLocal;
import com.ralnoro.ibiomatics.p21.server.search.SearchUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class SearchServiceHandler extends ObjectModelServiceHandler {
	private static Log log = LogFactory.getLog(
			SearchServiceHandler.class.getName());
	
	// Maps client sort attributes to server sort attributes
	private static Hashtable sortAttributeMappings = new Hashtable();

	/**
	 * Default page size, replaced in the static block by the application's searchPageSize
	 * attribute; it is put into searchParms as a string and parsed with new Integer when the Query
	 * is built, so it must hold a decimal number.
	 */
	private static String PAGE_SIZE = "10";
	
	/**
	 * Type metadata as loaded from the object model, shared by all instances and also scanned by
	 * getSearchParms to find attribute display names.
	 */
	private static List TYPE_ATTRIBUTES;
	/**
	 * Comma-separated quoted type names in the order of their sorted display names, parallel to
	 * TYPE_DISPLAY_NAMES, for example "any","document" beside "Any","Document".
	 */
	private static String TYPE_NAMES;
	private static String TYPE_DISPLAY_NAMES;
	/**
	 * Maps each type name, plus any, to a two-element array: index 0 holds the quoted attribute
	 * names and index 1 the quoted display names in the same order.
	 */
	private static Hashtable TYPES_AND_ATTRIBUTES = new Hashtable();

	static {
		// Keys are the sort names a client sends and values are the server attribute names put
		// into the query, so size becomes getcontentlength; names missing here fall back to
		// displayname in doSearch.
		sortAttributeMappings.put("name", "displayname");
		sortAttributeMappings.put("size", "getcontentlength");
		sortAttributeMappings.put("type", "typeDefName");
		sortAttributeMappings.put("modifiedDate", "modifiedDate");
		sortAttributeMappings.put("modifiedBy", "modifiedBy");
		sortAttributeMappings.put("locked", "locked");
		sortAttributeMappings.put("signed", "signed");
		sortAttributeMappings.put("signingStatus", "signingStatus");
		sortAttributeMappings.put("hasChildDocuments", "hasChildDocuments");
		sortAttributeMappings.put("versioned", "versioned");
		sortAttributeMappings.put("checkedOut", "checkedOut");

		// Runs once when the class loads, so a later change to the application attribute is not
		// picked up.
		Application p21Application = Application.getApplication();
		PAGE_SIZE  = (String)p21Application.getAttribute("searchPageSize");
	}

	/**
	 * Fills the static caches on the first construction, and again whenever any of them is still
	 * null or empty, for instance after a load that threw; TYPE_NAMES is tested first, so
	 * TYPE_ATTRIBUTES is not read before it has been set.
	 */
	SearchServiceHandler() {
		if (TYPE_NAMES == null || TYPE_DISPLAY_NAMES == null || 
			TYPES_AND_ATTRIBUTES.isEmpty() || TYPE_ATTRIBUTES.isEmpty()) {
			// Do this only once since these will not change.
			try {
				TypeAttribute ta = null;
				ArrayList typedefdisplaynames = new ArrayList();
				Hashtable bigHash = new Hashtable();
				String currentDispName = "";
				String currentName = "";
				String currentAttrDispName = "";
				String currentAttrName = "";

				// load the type attributes
				TYPE_ATTRIBUTES = getTypeAttributesList();

				// retrieve all the types and attributes in a hashtable
				Iterator it = TYPE_ATTRIBUTES.iterator();
				// Indexes each type by display name; a second type with the same display name
				// replaces the first in bigHash, while its name is still added to the list again.
				while (it.hasNext()) {
					ta = (TypeAttribute)it.next();
					currentDispName = ta.getTypeDefDisplayName();
					currentName = ta.getTypeDefName();
					Hashtable typeHash = new Hashtable();
					typeHash.put("typeDefName", currentName);
					typeHash.put("commonAttrs", ta.getCommonSearchableAttributesDisplayName());
					typeHash.put("uniqueAttrs", ta.getSearchableAttributesDisplayName());
					bigHash.put(currentDispName, typeHash);
					typedefdisplaynames.add(currentDispName);
				}
	
				// The synthetic Any entry takes its common attributes from the last type read,
				// because ta still points at it after the loop; with an empty list ta is still
				// null here, so the block ends in the catch below and TYPE_NAMES stays null.
				Hashtable anyHash = new Hashtable();
				anyHash.put("typeDefName", "any");
				anyHash.put("commonAttrs", ta.getCommonSearchableAttributesDisplayName());
				bigHash.put("Any", anyHash);
				typedefdisplaynames.add("Any");
				// Sorting by display name fixes the order of both output lists; String ordering is
				// case-sensitive, so uppercase names sort before lowercase ones.
				java.util.Collections.sort(typedefdisplaynames);
	
				StringBuffer typeDispNamesBuffer = new StringBuffer();
				StringBuffer typeNamesBuffer = new StringBuffer();
				// Builds the two parallel lists with a comma before every entry but the first,
				// each value wrapped in double quotes.
				for (int i = 0; i < typedefdisplaynames.size(); i++) {
					currentDispName = (String)typedefdisplaynames.get(i);
					currentName = (String)((Hashtable)bigHash.get(currentDispName)).get("typeDefName");
					if (i != 0) {
						typeDispNamesBuffer.append(",");
						typeNamesBuffer.append(",");
					}
	
					typeDispNamesBuffer.append('"' + currentDispName + '"');
					typeNamesBuffer.append('"' + currentName + '"');
				}
	
				new Hashtable();
				boolean gotCommon = false;
				StringBuffer commonAttrNames = new StringBuffer();
				StringBuffer commonAttrDispNames = new StringBuffer();
				// Skips Any, whose entry is written after the loop, and builds the common
				// attribute lists from the first real type only; gotCommon stops later types from
				// adding to them.
				for (int q = 0; q < typedefdisplaynames.size(); q++) {
					if (!"Any".equals((String)typedefdisplaynames.get(q))) {
						if (!gotCommon) {
							Hashtable tempCommonHash = (Hashtable)bigHash.get((String)typedefdisplaynames.get(q));
							Hashtable commonHash = (Hashtable)tempCommonHash.get("commonAttrs");
							Hashtable newCommonHash = new Hashtable();
							ArrayList commonArrayList = new ArrayList();
							// Inverts the name-to-display-name table so entries can be sorted by
							// display name and their names looked up again; two attributes sharing
							// a display name both map to the same name afterwards.
							Enumeration e = commonHash.keys();
							while(e.hasMoreElements()) {
								currentAttrName = (String)e.nextElement();
								currentAttrDispName = (String)commonHash.get(currentAttrName);
								newCommonHash.put(currentAttrDispName, currentAttrName);
								commonArrayList.add(currentAttrDispName);
							}
	
							java.util.Collections.sort(commonArrayList);
							for (int x = 0; x < commonArrayList.size(); x++) {
								currentAttrDispName = (String)commonArrayList.get(x);
								currentAttrName = (String)newCommonHash.get(currentAttrDispName);
								if (x != 0) {
									commonAttrDispNames.append(",");
									commonAttrNames.append(",");
								}
								commonAttrDispNames.append('"' + currentAttrDispName + '"');
								commonAttrNames.append('"' + currentAttrName + '"');
							}
							gotCommon = true;
						}
	
						Hashtable tempHash = (Hashtable)bigHash.get((String)typedefdisplaynames.get(q));
						String currentTypeDefName = (String)tempHash.get("typeDefName");
						Hashtable uniqueHash = (Hashtable)tempHash.get("uniqueAttrs");
						Hashtable newUniqueHash = new Hashtable();
						ArrayList uniqueArrayList = new ArrayList();
						Enumeration e = uniqueHash.keys();
						while(e.hasMoreElements()) {
							currentAttrName = (String)e.nextElement();
							currentAttrDispName = (String)uniqueHash.get(currentAttrName);
							newUniqueHash.put(currentAttrDispName, currentAttrName);
							uniqueArrayList.add(currentAttrDispName);
						}
	
						java.util.Collections.sort(uniqueArrayList);
	
						StringBuffer currentUniqueAttrNames = new StringBuffer();
						StringBuffer currentUniqueAttrDispNames = new StringBuffer();
	
						// Each unique entry gets a leading comma so it can be appended straight
						// after the common list; for example common "Name" plus unique "Size"
						// gives "Name","Size".
						for (int k = 0; k < uniqueArrayList.size(); k++) {
							currentAttrDispName = (String)uniqueArrayList.get(k);
							currentAttrName = (String)newUniqueHash.get(currentAttrDispName);
							currentUniqueAttrDispNames.append(",\"" + currentAttrDispName + '"');
							currentUniqueAttrNames.append(",\"" + currentAttrName + '"');
						}
	
						StringBuffer allAttrDisplayNames = new StringBuffer();
						allAttrDisplayNames.append(commonAttrDispNames).append(currentUniqueAttrDispNames);
						StringBuffer allAttrNames = new StringBuffer();
						allAttrNames.append(commonAttrNames).append(currentUniqueAttrNames);
						String attrs[] = new String[2];
		
						log.debug("typeDef name: " + currentTypeDefName);
						log.debug("typeDef display name: " + (String)typedefdisplaynames.get(q));
						log.debug("attribute names: " + allAttrNames.toString());
						log.debug("attribute display names: " + allAttrDisplayNames.toString());
						log.debug("-------------------------------------");
	
						attrs[0] = allAttrNames.toString();
						attrs[1] = allAttrDisplayNames.toString();

						// Keyed by type name rather than display name, so callers look types up
						// with the values found in TYPE_NAMES.
						TYPES_AND_ATTRIBUTES.put(currentTypeDefName, attrs);
					}
				}
				// The any entry holds only the common attributes and no unique ones.
				TYPES_AND_ATTRIBUTES.put("any", new String[] {commonAttrNames.toString(), commonAttrDispNames.toString()});
	
				TYPE_DISPLAY_NAMES = typeDispNamesBuffer.toString();
				TYPE_NAMES = typeNamesBuffer.toString();
				log.debug("TYPE_DISPLAY_NAMES: " + TYPE_DISPLAY_NAMES);
				log.debug("TYPE_NAMES: " + TYPE_NAMES);
				log.debug("TYPES_AND_ATTRIBUTES: " + TYPES_AND_ATTRIBUTES);
			} catch (Exception e) {
				// Failures are logged and swallowed, so construction still succeeds and the
				// getters may return null or partial data.
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Returns a two-element array: the total record count as a string and a Vector of converted
	 * result children. searchParms is changed in place: sortAttribute, sortOrder and
	 * searchPageSize are added before the query runs, and criteria, plus id for an existing
	 * object, are added when saving.
	 */
	public Object[] doSearch(Hashtable searchParms,
						  String sortAttribute,
						  int order,
						  String principal)
	throws ActionHandlerException, UsageException {
		log.debug(">>> doSearch()");
		Document xmlDocs = null;
		Vector children = new Vector();
		String totalRecords = "0";
		String searchContext = null;


		try {
			String saveSearch = (String)searchParms.get("saveSearch");
			log.debug("saveSearch: " + saveSearch);
			// Saving happens before the search runs, so a failed save aborts the search and no
			// results are returned.
			if (saveSearch != null && saveSearch.equals("true")) {
				PropertyServiceHandler phandler = new PropertyServiceHandler(locale);
		        String path = (String)searchParms.get("searchObjectName");
		        // Stores the criteria XML under the criteria key, the property name that
		        // getSearchParms later reads from the saved object.
		        searchParms.put("criteria", createCriteriaString(searchParms));
		        String typeDef = "search";
		        String editMode = "save";
		        boolean newEntity = true;
				ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
		        
		        // Checks whether the folder(directory) passed in path exists or not
				String parent = path.substring(0,path.lastIndexOf("/"));
				if (!bean.entityExistsByPath(parent)){
					if (log.isErrorEnabled()) {
				    	log.error("The directory that you tried to create the search object in does not exists");
					}
					String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
													  		       locale, 
														     	   "2030",
															       new String[] {parent});
					throw new UsageException("2030", exceptionMsg);
				}
		        // Check whether the search name already exists under that directory
		        newEntity = !bean.entityExistsByPath(path);
		        
				// Check permissions before create/update the search object
				CommonServiceHandler cHandler = new CommonServiceHandler();
				// An existing search object must be writeable and lockable before it is changed
				if (!newEntity) {
					if (!cHandler.isWriteable(path, principal)) {
						if (log.isDebugEnabled()) {
							log.debug("User don't have write permission: " + path);
						}
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
														    		   locale, 
														    		   "2038",
														    		   new String[] {principal, path});
						throw new UsageException("2038", exceptionMsg);
					}
					// Get the ID from the entity
					String entityId = (String)(cHandler.getEntityPropsByPath(path)).get("id");
					searchParms.put("id", entityId);
				    
					// Lock the item. This should only be done if modifying an existing item
			        boolean locked = phandler.lockEntityByPath(path);
			        // Locking happens only after the write-permission check, so a principal
			        // without write access never takes the lock.
			        if (!locked) {
			            if (log.isDebugEnabled()) {
			                log.debug("Failed to lock the entity " + path);
			            }
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
																	   locale, 
																	   "2029", 
																	   new String[] {path});
						throw new ActionHandlerException("2029", exceptionMsg);
			        }
				}
				else {
					// A new object is allowed only if the parent's type lists search among its
					// allowable child types, and then only if the principal may write to the
					// parent.
					String parentObjType = (String)cHandler.getEntityPropsByPath(parent).get("typeDefName");
					//Check whether the parent object type can contain the given object type or not
					Vector allowableChildren = Application.getApplication().getAllowableChildTypesByName(parentObjType);
					if (!allowableChildren.contains(typeDef)) {
						if (log.isDebugEnabled()) {
							log.debug("The object " + path + " cannot not be added under the object " + parent);
						}
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																 locale,
																 "2040",
																 new String[] {path, parent});
						throw new UsageException("2040", exceptionMsg);					
					}
					
					// We should check that the user has the permission to save the 
					// search object in the specified directory
					if (!cHandler.isWriteable(parent, principal)) {
						if (log.isDebugEnabled()) {
							log.debug("User don't have write permission: " + parent);
						}
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
														    		   locale, 
														    		   "2039",
														    		   new String[] {principal, parent});
						throw new UsageException("2039", exceptionMsg);
					}					
				}
		      
		        log.debug("searchParms: " + searchParms);
		        // If writing fails on an existing object, the lock is released first and the
		        // original exception is rethrown, so it still reaches the matching catch below.
		        try {
		            phandler.setPropertiesOnly(path, typeDef, searchParms , editMode, newEntity);
		        }
		        catch (Exception e) {
		            if (!newEntity) {
		                phandler.unlockEntityByPath(path);
		            }
		            throw e;
		        }
		        // unlock the item if the operation done was a modify operation
				if (!newEntity) {
					// Failure to unlock is reported as error 2026 even though the properties have
					// already been written.
					boolean locked = phandler.unlockEntityByPath(path);
					if (!locked) {
						if (log.isDebugEnabled()) {
							log.debug("Failed to unlock the entity path");
						}
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
																	   locale, 
																	   "2026", 
																	   new String[] {path});
						throw new ActionHandlerException("2026", exceptionMsg);
					}
				}
			}

			// Unknown or missing client sort names give null here and then displayname below, so
			// the query always has a sort attribute.
			String serverSortAttribute = sortAttribute == null ? null : (String)sortAttributeMappings.get(sortAttribute);

			// Build the search object
 
			if (serverSortAttribute == null) {
				searchParms.put("sortAttribute", "displayname");
			}
			else {
				searchParms.put("sortAttribute", serverSortAttribute); 
			}
			// Check the order 0 = ascending, otherwise descending
			if (order == 0)
				searchParms.put("sortOrder", "ascending");
			else
				searchParms.put("sortOrder", "descending");

			searchParms.put("searchPageSize", PAGE_SIZE);
			
			// Set the search attributes
			String match = (String)searchParms.get("match");
			searchContext = (String)searchParms.get("searchContext");
			// pageNumber must be a decimal string; a missing or non-numeric value throws and is
			// reported as error 2027.
			int pageNumber = new Integer((String)searchParms.get("pageNumber")).intValue();
			String sortAttr = (String)searchParms.get("sortAttribute");
			String sortOrder = (String)searchParms.get("sortOrder");
            
            // These arrays are read by index over the length of typeDefName, so each of the others
            // must be at least that long; a shorter or missing one throws and becomes error 2027.
            String[] typeDefName = (String[])searchParms.get("typeDefName");
            String[] attributeName = (String[])searchParms.get("attributeName");
            String[] attributeValue = (String[])searchParms.get("attributeValue");
            String[] operator = (String[])searchParms.get("operator");
            String[] caseSensitive = (String[])searchParms.get("caseSensitive");
            
            Query query = new Query(searchContext, match, pageNumber, new Integer(PAGE_SIZE), sortAttr, sortOrder);
            log.debug("searchContext: " + searchContext);
            log.debug("match: " + match);
            List queryItems = new ArrayList();
            for (int i=0; i < typeDefName.length; i++) {
            	log.debug("typeDefName[" + i + "]: " + typeDefName[i]);
            	log.debug("attributeName[" + i + "]: " + attributeName[i]);
            	log.debug("attributeValue[" + i + "]: " + attributeValue[i]);
            	log.debug("operator[" + i + "]: " + operator[i]);
            	log.debug("caseSensitive[" + i + "]: " + caseSensitive[i]);
            	// caseSensitive becomes true only for the text true, ignoring case; any other
            	// value, including null, gives false.
            	QueryItem queryItem = new QueryItem(typeDefName[i], attributeName[i], attributeValue[i], operator[i], new Boolean(caseSensitive[i]));
            	queryItems.add(queryItem);
            }
            query.setQueryItems(queryItems);

			// A fresh search bean is created for each call and removed once the search has
			// returned.
			SearchLocal bean = SearchUtil.getLocalHome().create();
			Document xmlDoc = bean.doDaslSearch(query);
			XMLUtils.printXMLDoc(xmlDoc, "SearchServiceHandler search results.");

			// Remove the session bean
			bean.remove();

			// The children and the total both come from the same result document; the total is
			// null if the root has no total attribute.
			children = xml2PlatformObject(xmlDoc);
			totalRecords  = getTotalRecords(xmlDoc);
			
		}
		catch (ActionHandlerException e) {
			// Usage and action errors are rethrown unchanged so the general Exception handler
			// below does not rewrap them as 2027; the order of the catch clauses is what keeps
			// them apart.
			throw e;
		}
		catch (UsageException e) {
			throw e;
		}
		catch (SearchException e) {
			if (log.isErrorEnabled()) {
				log.error(e.getCode() + " " + e.getMessage());
			}
			// Search0000 is reported as a usage error on the search context
			if (e.getCode().equals("Search0000")) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
														       locale, 
														       "us0107",
														       new String[] {searchContext});
				throw new UsageException("us0107", exceptionMsg, e);
			}
			else {
				// Every other search error code is reported as the generic search failure 2027,
				// with the original kept as the cause.
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
														   			   locale, 
														   			   "2027",
														   			   new String[] {});
				throw new ActionHandlerException("2027", exceptionMsg, e);
			}
		}
		catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
			   			   							       locale, 
			   			   							       "2027",
			   			   							       new String[] {});
			// Any other failure, including runtime errors from malformed parameters, is wrapped as
			// 2027.
			throw new ActionHandlerException("2027", exceptionMsg, e);
		}
		log.debug("<<< doSearch()");
		return new Object[] {totalRecords, children};
	}
		
	/**
	 * Rebuilds the parameter table for a saved search object at a URL-encoded path, in the shape
	 * doSearch reads, and adds the display names that createCriteriaString writes empty.
	 */
	public Hashtable getSearchParms(String path) throws ActionHandlerException {
        log.debug(">>> getSearchParms()");

		Hashtable searchParms = new Hashtable();
		
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			Document xmlDoc = bean.getEntityPropsByPath(URLDecoder.decode(path));
            XMLUtils.printXMLDoc(xmlDoc, "SearchServiceHandler search object xml ");

			// get the criteria string
			Element eKidPropRoot = xmlDoc.getRootElement();
			// The criteria property holds XML text, so it is parsed into a second document whose
			// root is the query element.
			String criteriaString = eKidPropRoot.getChild("criteria").getText();
			Document criteriaDoc = XMLUtils.convertXmlString(criteriaString);
			
			// get query
			Element root = criteriaDoc.getRootElement();
            String searchContext = root.getChildText("searchContext");
            String match = root.getChildText("match");
			if (log.isDebugEnabled()) log.debug("searchContext: " + searchContext);
			if (log.isDebugEnabled()) log.debug("match: " + match);

            Element queryItemsElement = root.getChild("queryItems");
            // get list of query items
            List queryItems = queryItemsElement.getChildren();
            
            // Get references to the query items
            String[] typeDefName = new String[queryItems.size()];
            String[] typeDefDisplayName = new String[queryItems.size()];
            String[] attributeName = new String[queryItems.size()];
            String[] attributeDisplayName = new String[queryItems.size()];
            String[] attributeValue = new String[queryItems.size()];
            String[] operator = new String[queryItems.size()];
            String[] caseSensitive = new String[queryItems.size()];


            TypeAttribute ta = null;
            String attrDisp = null;
            String useThisName = null;
            
            int j = 0;
            
		    // Each queryItem fills one slot in every array, so all arrays keep the order of the
		    // stored items.
		    Iterator it = queryItems.iterator();
		    while (it.hasNext()) {
				ta = null;
				attrDisp = null;
				useThisName = null;

		    	Element tempElem = (Element)it.next();
				typeDefName[j] = tempElem.getChildText("typeDefName");
				attributeName[j] = tempElem.getChildText("attributeName");
				attributeValue[j] = tempElem.getChildText("attributeValue");
				operator[j] = tempElem.getChildText("operator");
				caseSensitive[j] = tempElem.getChildText("caseSensitive");
				   
        		//  get the display names
				if ("any".equals(typeDefName[j])) {
					useThisName = "folder";
				}
				else {
					useThisName = typeDefName[j];
				}
				
				// Scans the cached type metadata for the matching type, trying common attributes
				// before the type's own; attrDisp stays null if the attribute is in neither table.
				Iterator iter = TYPE_ATTRIBUTES.iterator();
				while (iter.hasNext()) {
					Hashtable attrHash = new Hashtable();
					ta = (TypeAttribute)iter.next();
					if (useThisName.equals(ta.getTypeDefName())) {
						// try common searchable attrs first
						attrHash = ta.getCommonSearchableAttributesDisplayName();
						attrDisp = (String)attrHash.get(attributeName[j]);
						if (attrDisp == null) {
							// get unique searchable attrs
							attrHash = ta.getSearchableAttributesDisplayName();
							attrDisp = (String)attrHash.get(attributeName[j]);
						}
						break; // found everything required so far
					}
				}
				
				// Any is written directly; other types take their display name from ta, the
				// TypeAttribute the scan above stopped at.
				if ("any".equals(typeDefName[j])) {
					typeDefDisplayName[j] = "Any";
				}
				else {
					typeDefDisplayName[j] = ta.getTypeDefDisplayName();
				}
				attributeDisplayName[j] = attrDisp;
				
			    log.debug("typeDefName[ " + j + "]: " + typeDefName[j]);
			    log.debug("typeDefDisplayName[ " + j + "]: " + typeDefDisplayName[j]);
			    log.debug("attributeName[ " + j + "]: " + attributeName[j]);
			    log.debug("attributeDisplayName[ " + j + "]: " + attributeDisplayName[j]);
			    log.debug("attributeValue[ " + j + "]: " + attributeValue[j]);
			    log.debug("operator[ " + j + "]: " + operator[j]);
			    log.debug("caseSensitive[ " + j + "]: " + caseSensitive[j]);
				j++;
				
		    }
            //  Set params in hashtable
			searchParms.put("searchContext", searchContext);
			searchParms.put("match", match);
			searchParms.put("typeDefName", typeDefName);
			searchParms.put("typeDefDisplayName", typeDefDisplayName);
			searchParms.put("attributeName", attributeName);
			searchParms.put("attributeDisplayName", attributeDisplayName);
			searchParms.put("attributeValue", attributeValue);
			searchParms.put("operator", operator);
			searchParms.put("caseSensitive", caseSensitive);

			// A reloaded search always starts at page one.
			searchParms.put("pageNumber", "1");

			// Remove the session bean
			bean.remove(); 
		}
		catch (Exception e) {
			// Any failure, such as a missing criteria element or a null value that Hashtable.put
			// rejects, is reported as error 2028.
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
								   			   				   locale, 
								   			   				   "2028",
								   			   				   new String[] {});
			throw new ActionHandlerException("2028", exceptionMsg, e);
		}
		log.debug("<<< getSearchParms()");
		return searchParms;
	}

	/**
	 * Reads the total attribute of the result root and returns null when it is absent.
	 */
	private String getTotalRecords (Document xmlDocs) {
		log.debug(">>> getTotalRecords()");
		Element root = xmlDocs.getRootElement();
		log.debug("<<< getTotalRecords()");
		return root.getAttributeValue("total");
	}

	/**
	 * Maps display names to type names one by one, passing all through unchanged; returns null for
	 * null input.
	 */
	private String[] getTypeDefNames(String[] displayNames) {
		log.debug(">>> getTypeDefNames()");
		String[] typeDefNames = null;

		if (displayNames != null) {
			typeDefNames = new String[displayNames.length];

			try {
				for (int i = 0; i < displayNames.length; i++) {
					if (displayNames[i].equals("all"))
						typeDefNames[i] = "all";
					else
						typeDefNames[i] = Application.getApplication().getTypeDefNameByDisplayname(displayNames[i]);
				}
			}
			catch (Exception e) {
				// remaining names stay unset
			}
		}
		log.debug("<<< getTypeDefNames()");
		return typeDefNames;
	}

	/**
	 * Loads type metadata through a short-lived object model bean; on any failure it logs and
	 * returns an empty Vector, so the constructor leaves TYPE_NAMES unset and tries again on the
	 * next construction.
	 */
	private List getTypeAttributesList() {
		log.debug(">>> getTypesAndAttrsList()");
		List typesAndAttrs = new Vector();
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			typesAndAttrs = bean.getTypeAttributes();
            // remove the session bean
            bean.remove();
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		log.debug("<<< getTypesAndAttrsList()");
		return typesAndAttrs;
	}

	/**
	 * Returns the shared cache, which is null until a constructor has completed the load.
	 */
	public String getTypeNames() {
		return TYPE_NAMES;
	}

	public String getTypeDisplayNames() {
		return TYPE_DISPLAY_NAMES;
	}

	/**
	 * Returns the shared table itself, so changes made through it are seen by every instance.
	 */
	public Hashtable getTypesAndAttributes() {
		return TYPES_AND_ATTRIBUTES;
	}

	public List getTypeAttributes() {
		return TYPE_ATTRIBUTES;
	}
	
	/**
	 * Serialises the query parameters as the XML that getSearchParms parses back; display name
	 * elements are written empty because getSearchParms refills them from the cached metadata, and
	 * arrays are read by index over the length of typeDefName, as in doSearch.
	 */
	private String createCriteriaString(Hashtable criteriaParms) {
		log.debug(">>> createCriteriaString()");
		StringBuffer xmlString = new StringBuffer();
        String[] typeDefName = (String[])criteriaParms.get("typeDefName");
        String[] attributeName = (String[])criteriaParms.get("attributeName");
        String[] attributeValue = (String[])criteriaParms.get("attributeValue");
        String[] operator = (String[])criteriaParms.get("operator");
        String[] caseSensitive = ((String[])criteriaParms.get("caseSensitive"));
		xmlString.append("<query>");
        xmlString.append("<searchContext>").append(escapeXml((String)criteriaParms.get("searchContext"))).append("</searchContext>");
        xmlString.append("<match>").append(escapeXml((String)criteriaParms.get("match"))).append("</match>");
        xmlString.append("<queryItems>");
        for (int i=0; i < typeDefName.length; i++) {
        	xmlString.append("<queryItem>");
            xmlString.append("<typeDefName>").append(escapeXml(typeDefName[i])).append("</typeDefName>");
            xmlString.append("<typeDefDisplayName></typeDefDisplayName>");
            xmlString.append("<attributeName>").append(escapeXml(attributeName[i])).append("</attributeName>");
            xmlString.append("<attributeDisplayName></attributeDisplayName>");
            xmlString.append("<attributeValue>").append(escapeXml(attributeValue[i])).append("</attributeValue>");
            xmlString.append("<operator>").append(escapeXml(operator[i])).append("</operator>");
            xmlString.append("<caseSensitive>").append(escapeXml(caseSensitive[i])).append("</caseSensitive>");
        	xmlString.append("</queryItem>");
        }
        xmlString.append("</queryItems>");
        xmlString.append("</query>");

		log.debug("<<< createCriteriaString()");
		return xmlString.toString();
	}

	// Escapes markup characters so that values cannot alter the criteria xml
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// Only &, < and > are replaced; for example a<b&c becomes a&lt;b&amp;c.
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') {
				escaped.append("&amp;");
			} else if (c == '<') {
				escaped.append("&lt;");
			} else if (c == '>') {
				escaped.append("&gt;");
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Splits text wherever any separator character occurs and drops empty tokens, so "a,,b" with
	 * "," gives a and b; empty text gives an empty array.
	 */
	public String[] parseText(String text, String separator) {
		log.debug(">>> parseText(" + text + ")");
		ArrayList wordsList = new ArrayList();
		// every character in separator is a delimiter
		StringTokenizer textTokens = null;
		String token = "";
		textTokens = new StringTokenizer(text, separator);
		while (textTokens.hasMoreTokens()) {
			token = textTokens.nextToken();
			wordsList.add(token);
		}
		log.debug("<<< parseText()");
		return (String[]) wordsList.toArray(new String[] {});
	}

}
