/*
 * Represents a repository file, built from an XML element, a metadata document, or a type and path
 * for an entity not yet stored. Content can be staged locally by save, which records a filesystem
 * path and then calls markChanged so the handler's saveEntity runs. While a staged path is set,
 * reads come from that path rather than from the handler. Check-out, check-in, version lists and
 * ownership are passed to the ObjectModelHandler. getVersion works out a version label and keeps
 * it for later calls.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.Transaction;
import com.ralnoro.ibiomatics.ofs.core.repository.File;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeService;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * OFS file implementation.
 */
public class ObjectModelFile extends ObjectModelEntity implements File {
	/**
	 * Stays -1 when the metadata carries no getcontentlength value.
	 */
	private long contentLength = -1;
	/**
	 * Cached label; null or "*" makes getVersion compute it again.
	 */
	private String version = null;
	/**
	 * Local path of staged content; once set, getContents and getContentsToFile read from here
	 * instead of the handler.
	 */
	private String contentsPath = null;
	private boolean versioned = false;
    /**
     * Only written and read through the package-level accessors below.
     */
    private List newProperties; 

    public ObjectModelFile(Transaction transaction, Element metaDataAsElement, ObjectModelHandler pObjectModelHandler) throws Exception {
	super(transaction, metaDataAsElement, pObjectModelHandler);
	String lenStr = metaDataAsElement.getAttributeValue("getcontentlength");
	if (null != lenStr) {
	    // A non-numeric attribute throws NumberFormatException out of the constructor.
	    contentLength = Long.valueOf(lenStr).longValue();
	}
	String versionedStr = metaDataAsElement.getAttributeValue("versioned");
	if (null != versionedStr) {
	    // Only a case-insensitive "true" sets the flag; any other value such as "yes" leaves it
	    // false.
	    versioned = versionedStr.equalsIgnoreCase("true");
	}
    }

    /**
     * Here the versioned flag comes from the caller, not from the metadata document.
     */
    public ObjectModelFile(Transaction transaction, String path, Document metaDataAsDocument, ObjectModelHandler pObjectModelHandler, boolean isVersioned) throws Exception {
	super(transaction, path, metaDataAsDocument, pObjectModelHandler);
	Element root = metaDataAsDocument.getRootElement();
	String lenStr = root.getChildText("getcontentlength");
	if (null != lenStr) {
	    contentLength = Long.parseLong(lenStr);
	}

	versioned = isVersioned;
    }

    public ObjectModelFile(Transaction transaction, Type pType, String pPath, ObjectModelHandler pObjectModelHandler) throws Exception {
	// An entity built this way keeps length -1 and versioned false until set.
	super(transaction, pType, pPath, pObjectModelHandler);

    }

    public long getContentLength() throws Exception {
	return contentLength;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.ibiomatics.ofs.core.repository.File#getContents()
     */
    public InputStream getContents() throws Exception {
	if (contentsPath != null)
	    return new FileInputStream(contentsPath);
	else
	    return getObjectModelHandler().getFileContents(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.ibiomatics.ofs.core.repository.File#getContentsToFile(java.lang.String)
     */
    public void getContentsToFile(String filepath) throws Exception {
	if (contentsPath != null)
	    FileUtils.copyFile(contentsPath, filepath);
	else
	    getObjectModelHandler().getFileContentsToFile(this, filepath);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.ibiomatics.ofs.core.repository.File#save(java.io.InputStream)
     */
    public void save(InputStream istream) throws Exception {
	// The stream is copied into a new temp file in the handler's temp directory, named from this
	// entity's base name and extension.
	String tempDir = getObjectModelHandler().getTempDir();
	String tmpPath = FileUtils.createTempFile(tempDir, FileUtils.getBaseName(getName()), FileUtils.getExtension(getName()));
	FileUtils.writeFile(tmpPath, istream);
	// contentsPath is set before markChanged so the save it triggers can reach the new content
	// through getContentsPath.
	this.contentsPath = tmpPath;
	this.markChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.ibiomatics.ofs.core.repository.File#save(java.lang.String)
     */
    public void save(String filepath) throws Exception {
	// Only the path is recorded, not a copy, so that file must stay in place until the contents
	// have been read.
	this.contentsPath = filepath;
	this.markChanged();
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#checkOut()
     */
    public void checkOut() throws Exception {
    	getObjectModelHandler().checkOut(this.getPath());
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#checkIn(java.lang.String)
     */
    public void checkIn(String comment) throws Exception {
	getObjectModelHandler().checkIn(this.getPath(), comment);
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#undoCheckOut()
     */
    public void undoCheckOut() throws Exception {
		getObjectModelHandler().undoCheckOut(this.getPath());
    }
    
    /* do not save or markchanged, because this does not change anything in the oss. */
    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#disableVersioning()
     */
    public void disableVersioning() throws Exception {
    	super.disableVersioning();
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#enableVersioning()
     */
    public void enableVersioning() throws Exception {
    	getObjectModelHandler().enableVersioning(this);
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getVersion()
     */
    public String getVersion() throws Exception {
    	// Example: if the principal's name equals getCheckedOutBy, the label becomes
    	// "_OFS_WORKING_"; otherwise, if getVersions returns {"3","2"}, the first entry "3" is
    	// used. If the list is null or empty, the label stays null or "*" and is computed again on
    	// the next call.
    	if (this.version == null || "*".equals(version)) {
    		// the user who has it checked out sees the working copy
    		if (this.getDomainToken().getPrincipal().getName().equals(getCheckedOutBy()))
    			this.version = "_OFS_WORKING_";
    		else {
    			String[] versions = this.getVersions();
    			if (null != versions && versions.length > 0)
    				version = versions[0];
    		}
		}
    	return this.version;
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#getVersions()
     */
    public String[] getVersions() throws Exception {
    	// Asked of the handler on every call; nothing is cached here.
    	return getObjectModelHandler().getVersions(this);
    }

    /**
     * Final, so subclasses cannot change how the flag is stored.
     */
    protected final void setVersioned(boolean pVersioned) {
	this.versioned = pVersioned;
    }

    /** {@inheritDoc}
     * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#isVersioned()
     */
    public boolean isVersioned() throws Exception {
	return versioned;
    }

    public String toString() {
	try {
	    return "ObjectModelFile [path: " + this.getPath() + "] [name: " + this.getName() + "] [id: " + this.getID() + "] [type: "
		    + this.getType().getName() + "]";
	} catch (Exception e) {
	    return super.toString();
	}
    }

    /**
     * Setting a concrete label other than "*" makes getVersion return it without consulting the
     * handler.
     */
    protected void setVersion(String pVersion) {
	this.version = pVersion;
    }

    /** Get the path from where we can copy the contents
     * @return path of file with contents */
    protected String getContentsPath() {
	return this.contentsPath;
    }
    
    public Type getType() throws Exception {
	Type type = super.getType();
	// Same fallback as containers, but with the domain's default file type; the result is not
	// stored.
	if (type == null) {
	    // fall back to the domain's default file type
	    TypeService ts = getServiceManager().getTypeService();
	    type = ts.getType( getDomainToken(),ts.getDefaultFileType(getDomainToken()));
	}
	return type;
    }
    
    
	/**
	 * Files are never hidden
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.Entity#isHidden()
	 */
	public boolean isHidden() throws Exception {
		return false;
	}
	
	/** {@inheritDoc}
	 * @see com.ralnoro.ibiomatics.ofs.core.repository.File#isCheckedOut()
	 */
	public boolean isCheckedOut() throws Exception {
		return getObjectModelHandler().isCheckedOut(this);
	}
	
	public String getCheckedOutBy() throws Exception {
		return getObjectModelHandler().getCheckedOutBy(this);
	}
	
    void setNewProperties(ArrayList propList){
		this.newProperties = propList;
	}

	List getNewProperties(){
		return this.newProperties;
	}
	
    public void save(String filepath, List properties) throws Exception {
        // set properties without marking changed; save marks the entity changed
        setPropertiesInternal(properties);
        // Properties with names already present replace the old entries, and the single
        // markChanged inside save persists both them and the new content path.
        save(filepath);
    }
	
	public void setOwner(String newOwner) throws Exception {
		// The handler is updated first, so a failure there leaves the local owner unchanged.
		getObjectModelHandler().setOwnerOnFile(this, newOwner);
		setOwnerInternal(newOwner);
	}
	
}
