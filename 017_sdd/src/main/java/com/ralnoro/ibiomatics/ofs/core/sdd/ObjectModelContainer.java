/*
 * Represents a repository folder whose child listing, child creation, versioning defaults and
 * ownership changes are all passed to the ObjectModelHandler shared with its base class. The
 * children are fetched from the handler on the first getChildren call, kept in a field, and reused
 * by later calls. The type comes from the loaded metadata, or from the domain's default container
 * type when the metadata gave none. Ownership is written through the handler first and then copied
 * into the local owner field.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.Transaction;
import com.ralnoro.ibiomatics.ofs.core.repository.Container;
import com.ralnoro.ibiomatics.ofs.core.repository.File;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeService;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 *  OFS Container implementation class
 */


public class ObjectModelContainer extends ObjectModelEntity implements Container {
	/**
	 * Null until the first getChildren call; after that the handler's list for this path is
	 * reused, and the createChild methods here do not add to it.
	 */
	private List children = null;
	
	/**
	 * Builds the entity from a single XML element's attributes (path, name, id, owner, type) via
	 * the base constructor.
	 */
	public ObjectModelContainer(Transaction transaction, Element metaDataAsElement, ObjectModelHandler pObjectModelHandler)
	throws Exception {
		super(transaction, metaDataAsElement, pObjectModelHandler);
	}

	/**
	 * Builds the entity from a metadata document plus an explicit path; for the path "/" the base
	 * gives an empty name and no parent.
	 */
	public ObjectModelContainer(Transaction transaction, String path, Document metaDataAsDocument, ObjectModelHandler pObjectModelHandler) throws Exception {
		super(transaction, path, metaDataAsDocument, pObjectModelHandler);
	}
	
	/**
	 * Only the first call asks the handler; every later iterator walks the same cached list.
	 */
	public Iterator getChildren() throws Exception {
		if (null == children)
			children = getObjectModelHandler().getChildren(this.getPath());
		return children.iterator();
	}
	
	public Container createChildContainer(String name, Type type) throws Exception {
		// The short form passes a null property list to the handler.
		return getObjectModelHandler().createChildContainer(this, name, type, null);
	}
	
	public Container createChildContainer(String name, Type type, List propertyList) throws Exception {
		return getObjectModelHandler().createChildContainer(this, name, type, propertyList);
	}
	
	public File createChildFile(String name, Type type, InputStream istream) throws Exception {
		// Overwrite defaults to false; what happens when the name already exists is up to the
		// handler.
		return getObjectModelHandler().createChildFile(this, name, type, istream, false);
	}
	
	public File createChildFile(String name, Type type, String filePath) throws Exception {
		// Path-based variants without a property map pass null for it.
		return getObjectModelHandler().createChildFile(this, name, type, filePath, null, false);
	}
	
	public File createChildFile(String name, Type type, InputStream istream, boolean overwriteIfExisting) throws Exception {
		return getObjectModelHandler().createChildFile(this, name, type, istream, overwriteIfExisting);
	}
	
	public File createChildFile(String name, Type type, String filePath, boolean overwriteIfExisting) throws Exception {
		return getObjectModelHandler().createChildFile(this, name, type, filePath, null, overwriteIfExisting);
	}

	public File createChildFile(String name, Type type, String filePath, Map propertyMap) throws Exception {
		return getObjectModelHandler().createChildFile(this, name, type, filePath, propertyMap, false);
	}

	public File createChildFile(String name, Type type, String filePath, Map propertyMap, boolean overwriteIfExisting) throws Exception {
		return getObjectModelHandler().createChildFile(this, name, type, filePath, propertyMap, overwriteIfExisting);
	}

	
	public Type getType() throws Exception {
		// The stored type can be null, for example when the type lookup in the base found nothing.
		Type type = super.getType();
		if (type == null) {
			// fall back to the domain's default container type
			TypeService ts = getServiceManager().getTypeService();
			// The fallback type is looked up again on each call and is not stored back.
			type = ts.getType( getDomainToken(), ts.getDefaultContainerType(getDomainToken())); 
		}
		return type;
	}
	
	public String toString() {
		try {
			// Any exception from the getters, including a null type here, makes this return
			// Object's default text instead of failing.
			return "ObjectModelContainer [path: " + this.getPath() + "] [name: " + this.getName() + "] [id: " + this.getID() + "] [type: " + this.getType().getName() + "]";
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	/**
	 * Containers are never hidden
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#isHidden()
	 */
	public boolean isHidden() throws Exception {
		return false;
	}
	
	public void setDefaultVersioning(boolean enabled, boolean applyRecursively) throws Exception {
		// applyRecursively is passed through; whether sub-containers change is decided by the
		// handler.
		getObjectModelHandler().setDefaultVersioning(this, enabled, applyRecursively);
	}
	
	public boolean isDefaultVersioningEnabled() throws Exception {
		return getObjectModelHandler().getDefaultVersioning(this);
	}

	public void setOwner(String owner) throws Exception {
		// A depth of 0 is passed to the handler for the single-argument form.
		setOwner(owner, 0);
	}

	public void setOwner(String owner, int depth) throws Exception {
		// The handler is updated first, so if it throws, the in-memory owner keeps its old value.
		getObjectModelHandler().setOwnerOnContainer(this, owner, depth);
		this.setOwnerInternal(owner);
	}

}
