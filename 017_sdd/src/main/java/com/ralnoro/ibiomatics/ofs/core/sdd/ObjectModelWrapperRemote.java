/*
 * Exposes object model operations such as listing children, reading entity properties and type
 * definitions, versioning, permission and checkout queries, move, copy and ownership changes, by
 * forwarding each call to the object held in om. Apart from getTemporaryAreaRoot, every method
 * wraps its call in an anonymous PrivilegedExceptionAction and hands it to runPrivilegedAction
 * from RemoteWrapper, which logs in with the stored credentials, runs the action and logs out. The
 * om reference is obtained once in the constructor, itself under a login, and is reused by later
 * calls, each of which opens its own login session. Results come back as Object and are cast to
 * the declared return type.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModel;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.File;
import java.security.PrivilegedExceptionAction;
import java.util.List;

import org.jdom.Document;

/**
 * Credentials come from the superclass, and both constructors finish by calling initBean, so a
 * failed login or lookup reaches the caller as an exception instead of producing an instance.
 */
public class ObjectModelWrapperRemote extends RemoteWrapper implements
		ObjectModelWrapper {

	/**
	 * Set by initBean during construction; every method except getTemporaryAreaRoot dereferences
	 * it inside a privileged action.
	 */
	private ObjectModel om;

	/**
	 * The superclass reads user and password from the token's cached credentials and the provider
	 * from the domain configuration, then the lookup runs under a login with them.
	 */
	public ObjectModelWrapperRemote(DomainToken domainToken) throws Exception {
		super(domainToken);
		initBean();
	}

	/**
	 * Uses the given credentials directly and keeps no DomainToken, so getDomainToken returns null
	 * for instances built this way.
	 */
	public ObjectModelWrapperRemote(String username, String password,
			String provider) throws Exception {
		super(username, password, provider);
		initBean();
	}

	/**
	 * The lookup runs inside runPrivilegedAction, so constructing the wrapper already costs one
	 * full login and logout.
	 */
	private void initBean() throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				// The anonymous class assigns the outer field; the action returns null because its
				// value is not used.
				om = ObjectModelUtil.create("ejb/p21/ObjectModel");
				return null;
			}
		});
	}

	/**
	 * Parameters are final because the anonymous action class captures them; the same holds in the
	 * methods below.
	 */
	public Document getChildren(final String path, final boolean usePermissions)
			throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getChildren(path, usePermissions);
			}
		});
	}

	public Document getEntityPropsByPath(final String path,
			final String realVersion) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getEntityPropsByPath(path, realVersion);
			}
		});
	}
	
	/**
	 * Same forwarding as the two-argument overload, but only the path is passed on.
	 */
	public Document getEntityPropsByPath(final String path) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getEntityPropsByPath(path);
			}
		});
	}

	public Document getAllTypeDefs() throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getAllTypeDefs();
			}
		});

	}

	public Document getAllowableChildTypesByName(final String name)
			throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getAllowableChildTypesByName(name);
			}
		});
	}

	public String[] getAllowableParentTypesByName(final String name)
			throws Exception {
		return (String[]) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getAllowableParentTypesByName(name);
			}
		});

	}

	/**
	 * The Boolean returned by the action is unboxed, so the object model must return a non-null
	 * value or booleanValue throws NullPointerException; every boolean method in this class
	 * follows this pattern.
	 */
	public boolean getEntityVersionToFile(final String path,
			final String version, final String filepath) throws Exception {

		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getEntityVersionToFile(path, version, filepath);
			}
		});
		return ret.booleanValue();
	}

	public boolean entityExistsByPath(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.entityExistsByPath(path);
			}
		});
		return ret.booleanValue();

	}

	public Document createEntityByName(final String name) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.createEntityByName(name);
			}
		});
	}

	public Document getTypeDefValidationSchemaByName(final String name)
			throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getTypeDefValidationSchemaByName(name);
			}
		});

	}

	public String getTypeDefNameByFileExtension(final String ext)
			throws Exception {

		return (String) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getTypeDefNameByFileExtension(ext);
			}
		});
	}

	public boolean deleteEntityByPath(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.deleteEntityByPath(path);
			}
		});
		return ret.booleanValue();
	}
	
	public Document getEntityVersionsByPath(final String path) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getEntityVersionsByPath(path);
			}
		});
	}
	
	public boolean setEntityVersioningByPath(final String path, final boolean versioning) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.setEntityVersioningByPath(path, versioning);
			}
		});
		return ret.booleanValue();
	}
	
	public boolean getEntityVersioningByPath(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getEntityVersioningByPath(path);
			}
		});
		return ret.booleanValue();
	}
	
	public boolean isReadable(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.isReadable(path);
			}
		});
		return ret.booleanValue();
	}
	
	public boolean isWriteable(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.isWriteable(path);
			}
		});
		return ret.booleanValue();
	}
	
	public boolean isDeleteable(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.isDeleteable(path);
			}
		});
		return ret.booleanValue();
	}
	
	/**
	 * Each query is its own login cycle: calling isCheckedOut and then checkout performs two
	 * logins and two logouts.
	 */
	public boolean isCheckedOut(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.isCheckedOut(path);
			}
		});
		return ret.booleanValue();
	}
	
	public String getCheckedOutBy(final String path) throws Exception {
		return (String) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getCheckedOutBy(path);
			}
		});
	}
	
	/**
	 * Void operations return null from the action to satisfy PrivilegedExceptionAction; an
	 * exception from the object model propagates out of runPrivilegedAction after logout has run.
	 */
	public void saveEntity(final Document xml, final File file) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				om.saveEntity(xml, file);
				return null;
			}
		});		
	}
	
	public void checkout(final String path) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				om.checkout(path);
				return null;
			}
		});		
	}
	
	public void checkin(final String path, final String comment) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				om.checkin(path);
				return null;
			}
		});		
	}
	
	public void undoCheckout(final String path) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				om.undoCheckout(path);
				return null;
			}
		});		
	}
	
	
	public boolean moveEntityByPath(final String entityPath, final String newEntityPath) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.moveEntityByPath(entityPath, newEntityPath);
			}
		});
		return ret.booleanValue();
	}  
	
	public boolean copyEntityByPath(final String entityPath, final String newEntityPath) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.copyEntityByPath(entityPath, newEntityPath);
			}
		});
		return ret.booleanValue();
	}
		
	public Document getTypeDefLayoutByName(final String type) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getTypeDefLayoutByName(type);
			}
		});
	}
	
	public Document getTypeDefI18nByName(final String type) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getTypeDefI18nByName(type);
			}
		});
	}
	
	public List loadEntities(final Document propsDoc, final String startPath) throws Exception {
		return (List) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.loadEntities(propsDoc, startPath);
			}
		});
	}
	
	
	public String getEntityPathFromId(final String id) throws Exception {
		return (String) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getEntityPathFromId(id);
			}
		});
	}
		
	
    /**
     * Gets the root path to the temporary storage area.
     */
    public String getTemporaryAreaRoot() {
        // Runs without a login because it only reads the tempDir init parameter of the domain
        // configuration; it needs an instance built from a DomainToken, since getDomainToken
        // returns null otherwise.
        return getDomainToken().getDomain().getDomainConfig().getInitParam("tempDir");
    }
    
    /**
     * The path, onOff and recurse values are forwarded unchanged; the wrapper adds no checks of
     * its own.
     */
    public boolean setDefaultVersioningByPath(final String path, final boolean onOff, final boolean recurse) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.setDefaultVersioningByPath(path, onOff, recurse);
			}
		});
		return ret.booleanValue();    	
    }

    public boolean getDefaultVersioningByPath(final String path) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return om.getDefaultVersioningByPath(path);
			}
		});
		return ret.booleanValue();    	    	
    }

        /**
         * Depth and usePermissions are passed through as given; nothing is returned, so success
         * shows only as the absence of an exception.
         */
        public void setOwner(final String entityPath, final String newOwner,
        final int depth, final boolean usePermissions) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				om.setOwner(entityPath, newOwner, depth, usePermissions);
				return null;
			}
		});		
    	
    }

}
