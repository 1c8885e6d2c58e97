package com.ralnoro.ibiomatics.p21.server.common.types;

import com.ralnoro.ibiomatics.p21.server.model.persistence.TypeAttribute;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <code>TypeDefs</code> provides access to type definition information/resources
 * as defined in the <code>sdd-typedefs.xml</code>.  It is a Singleton
 * implementation.
 * 
 * <p><b>NOTE: The structure of the type hierarchy is stored in the
 * <code>sdd-typedefs.xml</code>.</b><p>
 * 
 */
public class TypeDefs {
	
	/********************************************************************************
	 *  Instance members.
	 ********************************************************************************/
	private static TypeDefs instance = null;
	private static Log log = LogFactory.getLog(TypeDefs.class.getName());

	private static final String CONFIG_FILE = "sdd-typedefs.xml";
	private static final String SPECIAL_COPY_CONFIG_FILE = "sdd-special-copy.xml";
	private static final String TYPE_ATTRIBUTES_CONFIG_FILE = "sdd-type-attributes.xml";

	private static final String DEFAULT_CONTAINER_TYPE = "defaultContainerType";
	private static final String DEFAULT_FILE_TYPE      = "defaultFileType";
	private static final String RELATIONSHIPS          = "relationships";
	private static final String CONTAINMENT            = "containment";
	private static final String CONTAINMENT_TYPENAME   = "typeName";
	private static final String CONTAINMENT_INCLUDES   = "includes";
	private static final String CONTAINMENT_EXCLUDES   = "excludes";
	private static final String TYPEDEF                = "TypeDef";
	private static final String TYPEDEF_NAME           = "name";
	private static final String TYPEDEF_PROPERTIES     = "properties";
	private static final String TYPEDEF_SCHEMA         = "schema";
	private static final String TYPEDEF_LAYOUT         = "layout";
	private static final String TYPEDEF_I18N           = "i18n";
	private static final String HIERARCHY              = "sdd-hierarchy";
	
	private Document config = null;
	private String defaultContainerType = null;
	private String defaultFileType      = null;
	private Map allowableChildren;
	private Map allowableParents;
	private Map typedefs;
	private Map schemas;
	private Map schemaURLs;
	private Map layouts;
	private Map i18ns;
	private Set containers;
	private Set signables;
	private static Element extensions;
	private static boolean copyPermissions;
	private static Hashtable defaultAttributeValues; // one entry per entity type, each entry is an array of String arrays.
	private static String XML_COPY_PERMISSIONS = "copyPermissions";
	private static String XML_EXTENSIONS = "extensions";
	private static String XML_DEFAULT_ATTRIBUTE_VALUES = "defaultAttributeValues";
	private static String XML_PROPERTY = "property";
	private static String XML_PROPERTY_NAME = "name";
	private static String XML_PROPERTY_VALUE = "value";
	private static String XML_TYPEDEF = "typeDef";
	private static String XML_NAME = "name";
	private static List typeAttributes = new ArrayList();
	/********************************************************************************
	 *  Implementation methods.
	 ********************************************************************************/
	private URL loadURL( String resource ) throws TypeException{
		if ( log.isDebugEnabled() ) log.debug( "Generating URL for: " + resource );
		URL url = Thread.currentThread().getContextClassLoader().getResource( resource );
		if ( url == null ) {
			log.error("Resource could not be found in the classpath: " + resource);
			throw new TypeException("Resource could not be found in the classpath: " + resource);
		}
		if ( log.isDebugEnabled() ) log.debug( "URL is: " + url );
		return url;
	}
	 
	private Document loadXML( String resource )  throws TypeException {		
		return loadXML(loadURL(resource));		
	}
	
	private Document loadXML( URL url ) {
		return XMLUtils.convertXmlURL(url);
	}
	
	/**
	 * Default constructor
	 */
	private TypeDefs() throws TypeException {
		init();
	}
	
	private void init() throws TypeException {
		defaultContainerType = null;
		defaultFileType      = null;
		allowableChildren    = Collections.synchronizedMap( new HashMap() );
		typedefs             = Collections.synchronizedMap( new HashMap() );
		schemas              = Collections.synchronizedMap( new HashMap() );
		schemaURLs           = Collections.synchronizedMap( new HashMap() );
		layouts              = Collections.synchronizedMap( new HashMap() );
		i18ns                = Collections.synchronizedMap( new HashMap() );
		containers           = Collections.synchronizedSet( new HashSet() );
		signables			 = Collections.synchronizedSet( new HashSet() );
		// Declare utility variables
		String name         = null;
		String includes     = null;
		String excludes     = null;
		Element element     = null;
		Document typedef    = null;
		Document schema     = null;
		Document layout     = null;
		Document i18n	  	= null;
		URL schemaURL		= null;
		
		// Load the XML file specifying type definitions
		config = loadXML( CONFIG_FILE );
		Element root = config.getRootElement();
		
		// Get the default container and file types
		log.info("Loading default typedefs");
		defaultContainerType = root.getChildText( DEFAULT_CONTAINER_TYPE );
		defaultFileType = root.getChildText( DEFAULT_FILE_TYPE );
		
		// load type definitions and their resources
		log.info("Loading type definitions");
		Iterator i = root.getChildren( TYPEDEF ).iterator();
		while ( i.hasNext() ) {
			element = (Element) i.next();
			name = element.getAttributeValue( TYPEDEF_NAME );
			if ( log.isDebugEnabled() ) log.debug( "Processing typedef -> " + name );
			typedef = loadXML( element.getChildText( TYPEDEF_PROPERTIES ) );
			schemaURL = loadURL(element.getChildText( TYPEDEF_SCHEMA ));
			schema = loadXML( schemaURL );			
			layout  = loadXML( element.getChildText( TYPEDEF_LAYOUT ) );
			i18n    = loadXML( element.getChildText( TYPEDEF_I18N ) );
			
			typedefs.put( name, typedef );
			schemas.put( name, schema );
			schemaURLs.put( name, schemaURL );
			layouts.put( name, layout );
			i18ns.put ( name, i18n );
			
			// Add to type categories if appropriate
			if ( "true".equals( typedef.getRootElement().getChildText( "isContainer" ) ) ) {
				if ( log.isDebugEnabled() ) log.debug( "Adding " + name + " to containers" );
				containers.add( name );
			}
			if ( "true".equals(typedef.getRootElement().getChildText( "isSignable" ) ) ) {
				if ( log.isDebugEnabled() ) log.debug( "Adding " + name + " to signables" );
				signables.add( name ); 
			}	
		}
		
		Set allTypdefs = typedefs.keySet();
		String typeName = null;
		Set children = null;
		
		// load hierarchical relationships
		log.info("Loading hierarchy relationships");
		// Each containment element gives a container its allowed child types. The includes are
		// applied first and the excludes are removed from that result afterwards.
		Iterator i1 = root.getChild( RELATIONSHIPS )
		   				 .getChildren( CONTAINMENT ).iterator();
		while ( i1.hasNext() ) {
			element = (Element) i1.next();
			children = new HashSet();
			name = element.getAttributeValue( CONTAINMENT_TYPENAME );
			includes = element.getAttributeValue( CONTAINMENT_INCLUDES );
			excludes = element.getAttributeValue( CONTAINMENT_EXCLUDES );
			
			if ( containers.contains( name ) ) {
				if ( log.isDebugEnabled() ) log.debug( "Processing containment relationship for typedef -> "
							+ name );
				// handle inclusions
				if ( ( includes == null ) || ( includes.equals( "*" ) ) ) {
					// A missing includes attribute means the same as "*": every loaded typedef,
					// which can include the container's own name.
					children.addAll( allTypdefs );
				} else {
					// The list is comma-separated and each entry is trimmed. Names that are not
					// loaded typedefs are dropped without notice, so "Folder, Bogus" yields only
					// Folder if Bogus is unknown.
					StringTokenizer st = new StringTokenizer( includes, "," );
					while ( st.hasMoreTokens() ) {
						typeName = st.nextToken().trim();
						if ( allTypdefs.contains( typeName ) ) {
							children.add( typeName );
						}
					}
				}
				// handle exclusions
				if ( excludes != null ) {
					// An excludes value of "*" empties the set whatever the includes said. For
					// example, includes="*" with excludes="*" leaves the container with no allowed
					// children.
					if ( excludes.equals( "*" ) ) {
						children = new HashSet(); 
					} else {
						StringTokenizer st = new StringTokenizer( excludes, "," );
						while ( st.hasMoreTokens() ) {
							typeName = st.nextToken().trim();
							if ( allTypdefs.contains( typeName ) ) {
								children.remove( typeName );
							}
						}
					}
				}
				if ( log.isDebugEnabled() ) {
					log.debug( "  Includes: " + includes );
					log.debug( "  Excludes: " + excludes );
					log.debug( "  Results:  " + children );
				}
				// A second containment element for the same typeName replaces the first rather
				// than merging with it.
				allowableChildren.put( name, children );
			} else {
				log.error( "Containment relationships were provided for non-container typedef -> "
							+ name );
			}
		}
		
		// Cache navigable parents
		log.info("Loading allowable parents");
		// Parents are derived from allowableChildren, so this call must come after the containment
		// loop has filled that map.
		loadAllowableParents();
		
		// load special copy configuration
		log.info("Loading special copy");
		loadSpecialCopyConfig();
		
		// load type specific attributes
		log.info("Loading type specific attributes");
		// Type attributes read the schemas and i18n documents loaded above, so this call has to
		// stay last.
		loadTypeAttributes();
	}

	/**
	 * Builds the inverse of allowableChildren. For example, A -> {B, C} and D -> {B} gives B ->
	 * {A, D} and C -> {A}. A type that appears in no child set gets no entry.
	 */
	private void loadAllowableParents() {
		allowableParents = Collections.synchronizedMap( new HashMap() );
		Set parents    = null;
		Set children   = null;
		String parent  = null;
		String child   = null;
		Iterator i = allowableChildren.keySet().iterator();
		while ( i.hasNext() ) {
			parent = (String) i.next();
			children = (Set) allowableChildren.get( parent );
			Iterator j = children.iterator();
			while ( j.hasNext() ) {
				child = (String) j.next();
				parents = (Set) allowableParents.get( child );
				if ( parents == null ) {
					parents = new HashSet();
				}
				parents.add( parent );
				allowableParents.put( child, parents );
			}
		}
	}

	private void validateTypeDefName( String name ) throws TypeException {
		if ( typedefs.containsKey( name ) ) {
			return;
		} else {
			throw new TypeException( "'" + name + "' is not a valid TypeDef" );
		}
	}

	/**
	 * Retrieve the Singleton TypeDefs instance.
	 */
	public static TypeDefs getInstance() {
		// Double-checked lazy creation. If loading throws, the error is logged, null is returned,
		// and instance stays null, so the next call tries the load again.
		if ( instance == null ) {
			synchronized ( TypeDefs.class ) {
				if ( instance == null ) {
					try {
						instance = new TypeDefs();
					} catch ( TypeException x ) {
						log.fatal( "Error loading type definitions!!!" );
						log.fatal( "Error loading type definitions!!!" );
						log.fatal( "Error loading type definitions!!!", x );
					}
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns a Document containing the TypeDef for the named type.
	 * 
	 * @param name
	 * @return Document
	 */
	public Document getType( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getType: " + name );
		// The cached documents are handed out only as clones, so callers can edit the result
		// without changing the shared cache.
		Document doc = (Document) ( (Document) typedefs.get( name ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getType" );
		return doc;
	}
	
	public URL getSchemaURL( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getSchemaURL: " + name );
		URL url = (URL) schemaURLs.get( name );
		if ( log.isDebugEnabled() ) log.debug( "<<< getSchemaURL" );
		return url;
	}
	
	/**
	 * Returns a Document containing the Schema for the named type.
	 * 
	 * @param name
	 * @return Document
	 */
	public Document getSchema( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getSchema: " + name );
		Document doc = (Document) ( (Document) schemas.get( name ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getSchema" );
		return doc;
	}
	
	/**
	 * Returns a Document containing the i18n file for the named type.
	 * 
	 * @param name
	 * @return Document
	 */
	public Document getI18n( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getI18n: " + name );
		Document doc = (Document) ( (Document) i18ns.get( name ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getI18n" );
		return doc;
	}
	
	/**
	 * Returns a Document containing the layout for the named type.
	 * 
	 * @param name
	 * @return Document
	 */
	public Document getLayout( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getLayout: " + name );
		Document doc = (Document) ( (Document) layouts.get( name ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getLayout" );
		return doc;
	}
	
	
	/**
	 * Returns the type name of the default container.
	 * 
	 * @return String
	 */
	public String getDefaultContainerTypeName() {
		return defaultContainerType;
	}
		
	/**
	 * Returns a Document containing the TypeDef for the default container.
	 * 
	 * @return Document
	 */
	public Document getDefaultContainerType() {
		if ( log.isDebugEnabled() ) log.debug( ">>> getDefaultContainerType" );
		// No name check is done here. The default type name comes straight from the config and is
		// assumed to be a loaded typedef.
		Document doc = (Document) ( (Document) typedefs.get( defaultContainerType ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getDefaultContainerType" );
		return doc;
	}
		
	/**
	 * Returns the type name of the default file.
	 * 
	 * @return String
	 */
	public String getDefaultFileTypeName() {
		return defaultFileType;
	}
		
	/**
	 * Returns a Document containing the TypeDef for the default file.
	 * 
	 * @return Document
	 */
	public Document getDefaultFileType() {
		if ( log.isDebugEnabled() ) log.debug( ">>> getDefaultFileType" );
		Document doc = (Document) ( (Document) typedefs.get( defaultFileType ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getDefaultFileType" );
		return doc;
	}
		
	/**
	 * Returns true if the named type exists in the configuration.
	 * 
	 * @param name
	 * @return boolean
	 */
	public boolean exists( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> exists: " + name );
		boolean result = typedefs.containsKey( name );
		if ( log.isDebugEnabled() ) log.debug( "<<< exists" );
		return result;
	}
	
	/**
	 * Returns the id associated with the named type.
	 * 
	 * @param name
	 * @return String
	 */
	public String getId( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getId: " + name );
		Document doc = (Document) ( (Document) typedefs.get( name ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< getId" );
		return doc.getRootElement().getChildText( "id" );
	}
	
	/**
	 * Return a Document providing TypeDefs for ALL types in the system.  This
	 * returned Document is wrapped in a containing element named
	 * <code>TypeDefs</code>.  Each distinct type will be represented as
	 * typedef object.
	 * 
	 * @return Document
	 */
	public Document getAllTypes() {
		if ( log.isDebugEnabled() ) log.debug( ">>> getAllTypes" );
		Element root = new Element( "TypeDefs" );
		root.setAttribute( DEFAULT_CONTAINER_TYPE, defaultContainerType );
		root.setAttribute( DEFAULT_FILE_TYPE, defaultFileType );
		Document doc = new Document( root );
		Document typedef = null;
		String name = null;
		Iterator i = typedefs.keySet().iterator();
		while ( i.hasNext() ) {
			name = (String) i.next();
			if ( log.isDebugEnabled() ) log.debug( "    getAllTypes: Adding: " + name );
			typedef = (Document) ( (Document) typedefs.get( name ) ).clone();
			// The root element is detached from the clone, not from the cached document, so adding
			// it to the new root leaves the cache untouched.
			root.addContent( typedef.getRootElement().detach() );
		}
		if ( log.isDebugEnabled() ) log.debug( "<<< getAllTypes" );
		return doc;
	}
	
	
	/**
	 * Return a Document providing TypeDefs for ALL container types in the system.
	 * This returned Document is wrapped in a containing element named
	 * <code>TypeDefs</code>.  Each distinct type will be represented as
	 * typedef object.
	 * 
	 * @return Document
	 */
	public Document getContainerTypes() {
		if ( log.isDebugEnabled() ) log.debug( ">>> getContainerTypes" );
		Element root = new Element( "TypeDefs" );
		Document doc = new Document( root );
		Document typedef = null;
		String name = null;
		Iterator i = containers.iterator();
		while ( i.hasNext() ) {
			name = (String) i.next();
			typedef = (Document) ( (Document) typedefs.get( name ) ).clone();
			root.addContent( typedef.getRootElement().detach() );
		}
		if ( log.isDebugEnabled() ) log.debug( "<<< getContainerTypes" );
		return doc;
	}
	
	/**
	 * Method getAllowableParentTypes.
	 * @param name
	 * @return String[]
	 */
	public String[] getAllowableParentTypes( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getAllowableParentTypes: " + name );
		Set parents = (Set) allowableParents.get( name );
		// A type that no container allows as a child returns null, not an empty array.
		if ( parents == null ) {
			return null;
		} else {
			return (String[]) parents.toArray( new String[ parents.size() ] );
		}
	}
	
	/**
	 * Returns a Document essentially providing the type hierarchy allowing
	 * navigation from a container type to allowable child types.  The children
	 * are contained in an element named <code>name</code> and this
	 * containing element is wrapped in a root element called
	 * <code>sdd-hierarchy</code>.  The following listing provides an
	 * example.
	 * 
	 * <pre><code>
	 *   <sdd-hierarchy>
	 *     <name of container>
	 *       <name of child type 1 />
	 *       <name of child type 2 />
	 *          ...
	 *       <name of child type N />
	 *     </name of container>
	 *   </sdd-hierarchy>
	 * </code></pre>
	 * 
	 * @param name The type name of the container.
	 * @return Document Containing the hierarchy information.
	 * @throws TypeException
	 */
	public Document getAllowableChildTypes( String name ) throws TypeException {
		validateTypeDefName( name );
		if ( log.isDebugEnabled() ) log.debug( ">>> getAllowableChildTypes: " + name );
		Element root = new Element( HIERARCHY );
		Document doc = new Document( root );
		Element typedef = new Element( name );
		// The hierarchy document holds one element named after the container. It stays empty when
		// the type has no containment entry or an empty child set.
		root = root.addContent( typedef );
		Set set = (Set) allowableChildren.get( name );
		if ( ( set != null ) && ( ! set.isEmpty() ) ) {
			Iterator i = set.iterator();
			while ( i.hasNext() ) {
				typedef.addContent( new Element( (String) i.next() ) );
			}
		}
		if ( log.isDebugEnabled() ) log.debug( "<<< getAllowableChildTypes: " + name );
		return doc;
	}
	
	/**
	 * Returns a Document essentially providing the type hierarchy allowing
	 * navigation from every container type to its allowable child types.  The
	 * children of each container are contained in an element named after the
	 * container and these containing elements are wrapped in a root element
	 * called <code>sdd-hierarchy</code>.  The following listing provides an
	 * example.
	 * 
	 * <pre><code>
	 *   <sdd-hierarchy>
	 *     <name of container>
	 *       <name of child type 1 />
	 *       <name of child type 2 />
	 *          ...
	 *       <name of child type N />
	 *     </name of container>
	 *   </sdd-hierarchy>
	 * </code></pre>
	 * 
	 * @return Document Containing the hierarchy information.
	 */
	public Document getAllowableChildTypes() {
		if ( log.isDebugEnabled() ) log.debug( ">>> getAllowableChildTypes" );
		Element root = new Element( HIERARCHY );
		Document doc = new Document( root );
		String name = null;
		Element typedef = null;
		Set set = null;
		Iterator i = allowableChildren.keySet().iterator();
		while ( i.hasNext() ) {
			name = (String) i.next();
			typedef = new Element( name );
			root = root.addContent( typedef );
			set = (Set) allowableChildren.get( name );
			if ( ( set != null ) && ( ! set.isEmpty() ) ) {
				Iterator j = set.iterator();
				while ( j.hasNext() ) {
					typedef.addContent( new Element( (String) j.next() ) );
				}
			}
		}
		if ( log.isDebugEnabled() ) log.debug( "<<< getAllowableChildTypes" );
		return doc;
	}
	
	public boolean isSignableType(String name) throws TypeException{
		if ( log.isDebugEnabled() ) log.debug(">>> isSignableType");
		validateTypeDefName( name );
		Document doc = (Document) ( (Document) typedefs.get( name ) ).clone();
		if ( log.isDebugEnabled() ) log.debug( "<<< isSignableType" );		
		// Boolean parsing ignores case here, so "TRUE" counts as signable. A missing or other
		// value gives false. This differs from the exact "true" match used to fill signables
		// during loading.
		return new Boolean(doc.getRootElement().getChildText( "isSignable" )).booleanValue();
	}
	
	/**
	 * Return a Document providing TypeDefs for ALL signable types in the system. 
	 * This returned Document is wrapped in a containing element named
	 * <code>TypeDefs</code>.  Each distinct type will be represented as
	 * typedef object.
	 * 
	 * @return Document
	 */
	public Document getSignableTypes() {
		if ( log.isDebugEnabled() ) log.debug( ">>> getSignableTypes" );
		Element root = new Element( "TypeDefs" );
		Document doc = new Document( root );
		Document typedef = null;
		String name = null;
		Iterator i = signables.iterator();
		while ( i.hasNext() ) {
			name = (String) i.next();
			typedef = (Document) ( (Document) typedefs.get( name ) ).clone();
			root.addContent( typedef.getRootElement().detach() );
		}
		if ( log.isDebugEnabled() ) log.debug( "<<< getSignableTypes" );
		return doc;
	}
	
	
	private void loadSpecialCopyConfig() throws TypeException {
		// Load the XML file specifying the special copy configuration
		Document tmpConfig = loadXML( SPECIAL_COPY_CONFIG_FILE );
		Element root = tmpConfig.getRootElement();

		// These special-copy settings are kept in static fields, so every load overwrites them for
		// all users of the class.
		copyPermissions = XMLUtils.convertToBoolean(root.getChildText(XML_COPY_PERMISSIONS));
		
		extensions = root.getChild(XML_EXTENSIONS);
		XMLUtils.printXMLElement(extensions, "special copy extensions: ");
		ArrayList al = null;
		Element typeElement = null;
		Element propElement = null;
		List propList = null;
		defaultAttributeValues = new Hashtable();
		
		Element defaultValues = root.getChild(XML_DEFAULT_ATTRIBUTE_VALUES);
		XMLUtils.printXMLElement(defaultValues, "special copy default values: ");
		List list = defaultValues.getChildren(XML_TYPEDEF);
		if ( log.isDebugEnabled() ) log.debug( "number of children: " + list.size() );
		for(Iterator i = list.iterator(); i.hasNext(); ) {
			typeElement = (Element) i.next();
			XMLUtils.printXMLElement( typeElement, "special copy type def element: ");
			String typeDefName = typeElement.getAttributeValue(XML_NAME);
			if ( log.isDebugEnabled() ) log.debug( "typeDefName: " + typeDefName );
			propList = typeElement.getChildren(XML_PROPERTY);
			if ( log.isDebugEnabled() ) log.debug( "number of property children: " + propList.size() );
			al = new ArrayList();
			for(Iterator j = propList.iterator(); j.hasNext();) {
				propElement = (Element) j.next();
				XMLUtils.printXMLElement(propElement,"property element: ");
				al.add(new String[]{propElement.getAttributeValue(XML_PROPERTY_NAME), propElement.getAttributeValue(XML_PROPERTY_VALUE)});
			}
			// Each typedef name maps to an array of {name, value} pairs in document order. A
			// repeated typeDef name replaces the earlier entry.
			defaultAttributeValues.put(typeDefName, al.toArray(new String[0][0]));
		}
		if ( log.isDebugEnabled() ) log.debug( "defaultAttributeValues: "+defaultAttributeValues);
	}

	/**
	 * Get the element required for special copy extensions. The string parm refers to the child element
	 */
	public Element getExtensions(String name){
		// Returns a copy of the named child of the extensions element, so the caller's changes do
		// not reach the stored configuration.
		return (Element)extensions.getChild(name).clone();
	}
	
	/**
	 * Get the default values for extension attributes required by the special copy dialog
	 */
	public Hashtable getDefaultAttributeValues(){
		// clone the hash table to avoid damage to the original
		return (Hashtable) defaultAttributeValues.clone();
	}
	
	/**
	 * Are copy permissions allowed?
	 * @return copyPermissions
	 */
	public boolean getCopyPermissions() {
		return copyPermissions;
	}
	
	private void loadTypeAttributes() throws TypeException {
		// Load the XML file specifying the type attribute configuration
		Document tmpConfig = loadXML( TYPE_ATTRIBUTES_CONFIG_FILE );
		Element root = tmpConfig.getRootElement();
		
/* At this point all the schemas for all typedefs has been read. In the schema there are valid attribute names for the entity and 
 * simple type names for attributes. Map simple type names to real datatypes and save for each entity its valid attributes and 
 * their data types. Get the valid attribute names and data types from schema documents. Get the info about refinements from the
 * root element of this document. */		
		// Map: valid searchable common attribute name <-> datatype given in the configuration.
		Vector commonAttributes = new Vector(); 
		// Common attributes are searchable unless marked searchable="no". A missing searchable
		// attribute counts as searchable, and only the searchable ones keep their configured type.
		Hashtable searchableAttributes = new Hashtable();
		Element commonElement = root.getChild("common");
		List commonAttributesList = commonElement.getChildren("attribute");
		for (int i = 0; i < commonAttributesList.size(); i++) {	
			Element attributeElement = (Element) commonAttributesList.get(i);
			String attributeName = attributeElement.getAttributeValue("name");
			commonAttributes.addElement(attributeName);
			String searchable = attributeElement.getAttributeValue("searchable");
			// Every common name is recorded in commonAttributes whether or not it is searchable.
			// This is what keeps common names out of the per-type attribute lists later.
			if (searchable == null || (!searchable.equals("no"))) { // the attribute is searchable
				String attributeType = attributeElement.getAttributeValue("type");
				searchableAttributes.put(attributeName, attributeType);
			}					
		}
		
		// Hashtables for refinements
		Hashtable notSearchableTypesAttributes = new Hashtable(); // typedef name -> vector of names of "no" attributes
		Hashtable overwritedTypesAttributes = new Hashtable(); // typedef name -> Hashtable (name -> overwrited_type)	
		List typeDefsList = root.getChild("typedefs").getChildren("typedef");
		for (int i = 0; i < typeDefsList.size(); i++) {
			Element typeDefElement = (Element) typeDefsList.get(i);
			String typeDefName = typeDefElement.getAttributeValue("name");
			List attributeList = typeDefElement.getChildren("attribute");
			Hashtable overwritedTypeAttributes = new Hashtable();
			Vector notSearchableTypeAttributes = new Vector();
			for (int j = 0; j < attributeList.size(); j++) {
				Element attributeElement = (Element) attributeList.get(j);
				String attributeName = attributeElement.getAttributeValue("name");
				String searchable = attributeElement.getAttributeValue("searchable");
				// Per typedef, an attribute marked "no" is excluded from search. Any other
				// attribute overrides the datatype that the schema would give it.
				if (searchable != null && searchable.equals("no")) { // searchable == no
					notSearchableTypeAttributes.addElement(attributeName);
				} else {
					String attributeType = attributeElement.getAttributeValue("type");
					overwritedTypeAttributes.put(attributeName, attributeType);					
				}
			}
			// Empty refinement tables are not stored, so a lookup later returns null for typedefs
			// without refinements.
			if (overwritedTypeAttributes.size() != 0) {
				overwritedTypesAttributes.put(typeDefName, overwritedTypeAttributes);
			}
			if (notSearchableTypeAttributes.size() != 0) {
				notSearchableTypesAttributes.put(typeDefName, notSearchableTypeAttributes);
			}
		}
			
		// Get elements names and types (valid for each entity) from schemas
		Namespace namespace = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");
		Set typeDefNames = schemas.keySet();
		Iterator i = typeDefNames.iterator();
		while (i.hasNext()) {
			String typeDefName = (String) i.next();
			TypeAttribute typeAttribute = new TypeAttribute(typeDefName);						
			Document schema = (Document) schemas.get(typeDefName);
			Hashtable baseTypes = new Hashtable();
			Hashtable attributeTypes = new Hashtable();
			Element schemaRoot = schema.getRootElement();
			
			// Only top-level xs:simpleType declarations are read. Each one must have an
			// xs:restriction with a base.
			List simpleTypesList = schemaRoot.getChildren("simpleType", namespace);
			Vector simpleTypes = new Vector();
			for (Iterator it = simpleTypesList.iterator(); it.hasNext(); ) {
				Element currentSimpleType = (Element) it.next();
				String currentSimpleTypeName = currentSimpleType.getAttributeValue("name");
				Element restrictionElement = currentSimpleType.getChild("restriction", namespace);
				String base = restrictionElement.getAttributeValue("base");
				simpleTypes.addElement(currentSimpleTypeName);
				baseTypes.put(currentSimpleTypeName, base);				
			}
			if ( log.isDebugEnabled() ) log.debug( "Original base types: " + baseTypes );
			
			/* resolve base types */
			for (int k = 0; k < simpleTypes.size(); k++) {
				String currentSimpleTypeName = (String) simpleTypes.elementAt(k);
				String base = (String) baseTypes.get(currentSimpleTypeName);
				// Named bases are followed until a name beginning with "xs" is reached. For
				// example, A base B and B base xs:string resolves A to xs:string. The walk expects
				// every chain to end at such a built-in type.
				if (!base.startsWith("xs")) { // we should resolve the base type for this simple type
					String realBase = base;
					do {
						realBase = (String) baseTypes.get(realBase);
					} while (!realBase.startsWith("xs"));
					baseTypes.put(currentSimpleTypeName, realBase);
				}
			}
			if ( log.isDebugEnabled() ) log.debug( "Resolved base types: " + baseTypes );
			
			/* remove the namespace name */
			for (int k = 0; k < simpleTypes.size(); k++) {
				String currentSimpleTypeName = (String) simpleTypes.elementAt(k);
				String base = (String) baseTypes.get(currentSimpleTypeName);
				if (base.startsWith("xs")) {
					// Drops the three-character "xs:" prefix, so "xs:string" becomes "string".
					base = base.substring(3);
					baseTypes.put(currentSimpleTypeName, base);
				}
			}
			if ( log.isDebugEnabled() ) log.debug( "Namespace removed base types: " + baseTypes );
			
			/* save the valid attributes */
			Element complexType = schemaRoot.getChild("element", namespace).getChild("complexType", namespace);
			List attributeList = complexType.getChild("sequence", namespace).getChildren("element", namespace);
			Hashtable overwritedTypeAttributes = (Hashtable) overwritedTypesAttributes.get(typeDefName);
			Vector notSearchableTypeAttributes = (Vector) notSearchableTypesAttributes.get(typeDefName);
			for (int j = 0; j < attributeList.size(); j++) {				
				Element attributeElement = (Element) attributeList.get(j);		
				String attributeName = attributeElement.getAttributeValue("name");
				// Attributes are kept only if they are neither common nor marked not searchable
				// for this typedef.
				if ((!commonAttributes.contains(attributeName)) && 
				    (notSearchableTypeAttributes == null || (!notSearchableTypeAttributes.contains(attributeName)))) {
					// save this attribute
					String attributeType;
					// check if this attribute type is overwrited
					if (overwritedTypeAttributes != null) {
						// A configured override wins over the type from the schema. Otherwise the
						// element's declared type is looked up among the resolved simple types,
						// which gives null for a type that is not a declared simpleType.
						attributeType = (String) overwritedTypeAttributes.get(attributeName);
						if (attributeType == null) { // the type is not overwrited
							 attributeType = (String) baseTypes.get(attributeElement.getAttributeValue("type"));
						}						
					} else {
						attributeType = (String) baseTypes.get(attributeElement.getAttributeValue("type"));	
					}
					if (attributeType != null) {
						attributeTypes.put(attributeName, attributeType);
					}
				}
			}
			typeAttribute.setCommonSearchableAttributes(searchableAttributes);
			typeAttribute.setSearchableAttributes(attributeTypes);
			setDisplayName(typeAttribute);
			// typeAttributes is static and is only ever appended to, one TypeAttribute per loaded
			// schema.
			typeAttributes.add(typeAttribute);
		}
		if ( log.isDebugEnabled() ) log.debug( "typeAttributes: "+typeAttributes);		
	}
	
	/**
	 * A label is resolved in this order: the i18n "search" attribute, then "label", then the raw
	 * attribute name when the i18n typeDef has no such child.
	 */
	private void setDisplayName(TypeAttribute typeAttribute) throws TypeException {
		String typeDefName = typeAttribute.getTypeDefName();
		if ( log.isDebugEnabled() ) log.debug( "typeDefName: " + typeDefName );
		Document i18nDoc = getI18n(typeDefName);
		Element typeDef = i18nDoc.getRootElement().getChild("typeDef");
		Hashtable attributesDisplayName = new Hashtable();
		Hashtable attributes = typeAttribute.getCommonSearchableAttributes();
		Enumeration enumeration = attributes.keys();
		while (enumeration.hasMoreElements()) {
			String attributeName = (String) enumeration.nextElement();
			if ( log.isDebugEnabled() ) log.debug( "attributeName: " + attributeName );
			Element attribute = typeDef.getChild(attributeName);
			String attributeDisplayName;
			if (attribute == null) {
				if ( log.isDebugEnabled() ) log.debug( "Attribute is not defined in i18Info.xml - " + attributeName );
				attributeDisplayName = attributeName;
				// For the "displayname" attribute, the type's display name comes from the i18n
				// "desc" attribute, or falls back to the literal name when no i18n entry exists.
				if (attributeName.equals("displayname")) {
					typeAttribute.setTypeDefDisplayName(attributeDisplayName);
				}
			} else {
				if (attributeName.equals("displayname")) {
					typeAttribute.setTypeDefDisplayName(attribute.getAttributeValue("desc"));					
				}
				attributeDisplayName = attribute.getAttributeValue("search");
				if ( attributeDisplayName == null ) {
					attributeDisplayName = attribute.getAttributeValue("label");
				}				
			}
			attributesDisplayName.put(attributeName, attributeDisplayName);
		}
		typeAttribute.setCommonSearchableAttributesDisplayName(attributesDisplayName);
		attributesDisplayName = new Hashtable();
		attributes = typeAttribute.getSearchableAttributes();
		if ( log.isDebugEnabled() ) log.debug( "Entity specific attribute" );
		enumeration = attributes.keys();
		while (enumeration.hasMoreElements()) {
			String attributeName = (String) enumeration.nextElement();
			if ( log.isDebugEnabled() ) log.debug( "attributeName: " + attributeName );
			Element attribute = typeDef.getChild(attributeName);
			String attributeDisplayName;
			if (attribute == null) {
				if ( log.isDebugEnabled() ) log.debug( "attribute is not defined in i18Info.xml - " + attributeName );
				attributeDisplayName = attributeName;				
			} else {
				attributeDisplayName = attribute.getAttributeValue("search");
				if ( attributeDisplayName == null ) {
					attributeDisplayName = attribute.getAttributeValue("label");
				}
			}
			attributesDisplayName.put(attributeName, attributeDisplayName);
		}
		typeAttribute.setSearchableAttributesDisplayName(attributesDisplayName);
	}
	
	public List getTypeAttributes(){		
		// Returns the live static list rather than a copy.
		return typeAttributes;
	}	
	
	/**
	 * Return true if <code>typename</code> is a container
	 * 
	 * @param typename Type to be identified.
	 * @return boolean
	 */
	public boolean isContainer(String typename){
		return containers.contains(typename);
	}
	
	/**
	 * converts the key set of typedefs to type Set
	 *  
	 * @return Type Set
	 */
	public Set getTypeNames(){
		// This is a read-only view of the live key set, not a snapshot.
		return Collections.unmodifiableSet(typedefs.keySet());		
	}
}
