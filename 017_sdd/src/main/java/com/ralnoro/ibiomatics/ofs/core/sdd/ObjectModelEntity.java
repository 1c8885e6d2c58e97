package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.Transaction;
import com.ralnoro.ibiomatics.ofs.core.repository.Entity;
import com.ralnoro.ibiomatics.ofs.core.repository.EntityBase;
import com.ralnoro.ibiomatics.ofs.core.repository.Property;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeService;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/** Base class for both file and container object model */
public abstract class ObjectModelEntity extends EntityBase implements Entity {

	private String path = null;
	private String name = null;
	private String id = null;
	private Entity parent = null;
	private String parentPath = null;
	private Type type = null;
	private String owner = null;
	private String createdBy = null;
	private String lastModifiedBy = null;
	private Date creationDate = null;
	private Date lastModifiedDate = null;
	private String description = null;
	private HashMap properties = null;
	private ObjectModelHandler handler = null;

	/**
	 * Set nowhere in this class.
	 */
	private boolean ownerChanged = false;


	/** Create object model entity from a metadataAsDocument. This method requires a path because the path is not stored on the object model as a
	 * property. This method does a lookup of type.
	 * @param transaction transaction
	 * @param path OFS path like "/dir1/myfile.txt"
	 * @param metadataAsDocument metadata document of the entity
	 * @param pObjectModelHandler Object model handler.
	 * @throws Exception as appropriate */
	ObjectModelEntity(Transaction transaction, String path, Document metadataAsDocument, ObjectModelHandler pObjectModelHandler)
	throws Exception {
		super(transaction);
		handler = pObjectModelHandler;
		this.path = path;
		// The root path has no metadata document to read, so it gets an empty name, no parent, a
		// fixed type and an empty property map.
		if ("/".equals(path)) {
			TypeService ts = getServiceManager().getTypeService();
			name = "";
			parentPath = null;
			type = ts.getType( getDomainToken(), "unknowncontainer");
			properties = new HashMap(0);
		} else {
			// Splits at the last slash, for example "/dir1/myfile.txt" gives name "myfile.txt" and
			// parent path "/dir1". A top-level "/a" gives parent path "", not "/".
			int index = path.lastIndexOf('/');
			if (-1 != index) {
				name = path.substring(index + 1);
				parentPath = path.substring(0, index);
			} else {
				// A path without any slash is taken as the whole name, with no parent.
				name = path;
				parentPath = null;
			}
			// Reads type, dates, users, id and properties from the document; only done for
			// non-root paths.
			resetProps(metadataAsDocument);
		}
	}

	/** Called when we create a full object model from a dom object
	 * @param transaction transaction
	 * @param xmlElement jdom element
	 * @param pObjectModelHandler object model handler
	 * @throws Exception
	 *             as appropriate */
	ObjectModelEntity(Transaction transaction, Element xmlElement, ObjectModelHandler pObjectModelHandler) throws Exception {
		super(transaction);
		handler = pObjectModelHandler;
		path = xmlElement.getAttributeValue("path");
		properties = new HashMap();
		name = xmlElement.getAttributeValue("name");
		lastModifiedBy = xmlElement.getAttributeValue("modifiedBy");
		id = xmlElement.getAttributeValue("id");
		owner = xmlElement.getAttributeValue("owner");
		// The date is parsed with no time zone in the pattern, so it is read in the JVM default
		// zone; a malformed value throws ParseException out of the constructor.
		String modstr = xmlElement.getAttributeValue("getlastmodified");
		if (modstr != null)
			lastModifiedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(modstr);
		
		TypeService typeservice = getServiceManager().getTypeService();
		String typename = xmlElement.getAttributeValue("typeDefName");
		String isContainerStr = xmlElement.getAttributeValue("isContainer");
		boolean isContainer;
		// A missing isContainer attribute is treated as a container, which decides the default
		// type when typeDefName is absent.
		if(null == isContainerStr){
			isContainer = true;
		}
		else{
			// Any value other than "true" (ignoring case) counts as a file.
			isContainer = Boolean.valueOf(isContainerStr).booleanValue();
		}
		if (null == typename) {
			if (isContainer)
				typename = typeservice.getDefaultContainerType(getDomainToken());
			else
				typename = typeservice.getDefaultFileType(getDomainToken());
		}
		type = typeservice.getType( getDomainToken(), typename);
	}

	/** Constructor for creating object entities that don't actually exist in the OS. These entities are put together after this constructor has been
	 * called.
	 * @param transaction transaction
	 * @param pType type
	 * @param pPath path
	 * @param pObjectModelHandler object model handler
	 * @throws Exception as appropriate */
	ObjectModelEntity(Transaction transaction, Type pType, String pPath, ObjectModelHandler pObjectModelHandler) throws Exception {
		super(transaction);
		this.path = pPath;
		this.name = FileUtils.removePath(this.path);
		this.handler = pObjectModelHandler;
		this.type = pType;
		// Starts with an empty, mutable property map so setProperty works before anything is
		// loaded.
		this.properties = new HashMap();
	}

	private void resetProps(Document metadataAsDocument) throws Exception {
		Element root = metadataAsDocument.getRootElement();
		TypeService typeservice = getServiceManager().getTypeService();
		// The root element's name is the type definition name.
		String typedef = root.getName();
		type = typeservice.getType( getDomainToken(), typedef);
		String modstr = root.getChildText("getlastmodified");
		if (modstr != null)
		{
			lastModifiedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(modstr);
		}
		owner = root.getChildText("owner");
		lastModifiedBy = root.getChildText("modifiedBy");
		String createDateStr = root.getChildText("creationdate");
		if (createDateStr != null)
		{
			creationDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(createDateStr);
		}
		createdBy = root.getChildText("createdBy");
		description = root.getChildText("description");
		id = root.getChildText("id");

		// fetch properties from the child elements of the root
		properties = new HashMap();
		// Every child element, including the ones read into fields above such as owner and id, is
		// also stored as a property keyed by its element name; a repeated name keeps the last one.
		Iterator elements = root.getChildren().iterator();
		while (elements.hasNext()) {
			Element element = (Element) elements.next();
			if (element.getText() != null) {
				Property prop = new Property(element.getName(), element.getText());
				properties.put(element.getName(), prop);
			}
		}
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getPath() */
	public String getPath() {
		return path;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getName() */
	public String getName() {
		return name;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getID() */
	public String getID() throws Exception {
		return id;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getParent() */
	public Entity getParent() throws Exception {
		// No parent path means root or a bare name, and then there is no parent.
		if (null == parentPath) {
			return null;
		}
		// The parent is looked up once through the hierarchy service and cached on this instance.
		if (null == parent) {
			parent = getServiceManager().getHierarchyService().getEntity( getDomainToken(), parentPath);
		}
		return parent;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getType() */
	public Type getType() throws Exception {
		return type;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getOwner() */
	public String getOwner() throws Exception {
		return owner;
	}

	protected void setOwnerInternal(String pOwner) throws Exception {
		this.owner = pOwner;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getCreatedBy() */
	public String getCreatedBy() throws Exception {
		return createdBy;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getLastModifiedBy() */
	public String getLastModifiedBy() throws Exception {
		return lastModifiedBy;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getCreationDate() */
	public Date getCreationDate() throws Exception {
		return creationDate;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getLastModifiedDate() */
	public Date getLastModifiedDate() throws Exception {
		return lastModifiedDate;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getDescription() */
	public String getDescription() throws Exception {
		return description;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#setDescription(java.lang.String) */
	public void setDescription(String desc) throws Exception {
		// The field is updated before saving, so the saved entity carries the new description.
		description = desc;

		// register this entity as changed on the transaction
		((ObjectModelTransaction) getTransaction()).addChangedEntity(this);
		// Saves right away through the handler, so each setter call causes one save.
		markChanged();
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getProperties() */
	public Iterator getProperties() throws Exception {
		return properties.values().iterator();
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#setProperty(com.ralnoro.ibiomatics.ofs.core.repository.Property) */
	public void setProperty(final Property property) throws Exception {
		// A property with the same name replaces the earlier one.
		properties.put(property.getName(), property);
		markChanged();
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#setProperties(java.util.List) */
	public void setProperties(final List pPropertyList) throws Exception {
		// Properties are merged in, not replaced: names absent from the list keep their old
		// values. Saves once after all are put.
		Iterator iter = pPropertyList.iterator();
		while (iter.hasNext()) {
			Property prop = (Property) iter.next();
			properties.put(prop.getName(), prop);
		}
		markChanged();
	}

	/** sets the properties internally without marking the object changed. */
	protected void setPropertiesInternal(final List pPropertyList) {
		Iterator iter = pPropertyList.iterator();
		while (iter.hasNext()) {
			Property prop = (Property) iter.next();
			properties.put(prop.getName(), prop);
		}
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getProperty(java.lang.String) */
	public Property getProperty(final String name) throws Exception {
		return (Property) properties.get(name);
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#delete() */
	public void delete() throws Exception {
		// Deletion is by path; a false result becomes an exception and the entity stays registered
		// as changed.
		boolean ok = getObjectModelHandler().deleteEntity(getPath());
		if (!ok) {
			throw new Exception("Couldn't delete entity: " + this);
		} else{
			((ObjectModelTransaction) getTransaction()).removeChangedEntity(this);
		}
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getVersion() */
	public String getVersion() throws Exception {
		return null;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getVersions() */
	public String[] getVersions() throws Exception {
		return null;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#isVersioned() */
	public boolean isVersioned() throws Exception {
		return false;
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#enableVersioning() */
	public void enableVersioning() throws Exception {
		// nop: overridden in ObjectModelFile
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#disableVersioning() */
	public void disableVersioning() throws Exception {

	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#canDelete() */
	public boolean canDelete() throws Exception {
		return getObjectModelHandler().isDeleteable(this);
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#canRead() */
	public boolean canRead() throws Exception {
		return getObjectModelHandler().isReadable(this);
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#canWrite() */
	public boolean canWrite() throws Exception {
		return getObjectModelHandler().isWriteable(this);
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#canManage() */
	public boolean canManage() throws Exception {
		return getObjectModelHandler().isManageable(this);
	}

	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#isHidden() */
	public boolean isHidden() throws Exception {
		return false;
	}

	/** Method to get the object model handler for internal methods
	 * @return Object Model Handler */
	protected ObjectModelHandler getObjectModelHandler() {
		return handler;
	}

	/** Flush this entity into persistent home */
	protected void markChanged() throws Exception {
		// Persists the whole entity through the handler at once, not only the field that changed.
		getObjectModelHandler().saveEntity(this);
	}

}
