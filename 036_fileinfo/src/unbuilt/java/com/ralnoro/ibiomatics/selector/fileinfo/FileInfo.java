package com.ralnoro.ibiomatics.selector.fileinfo;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * A container class to encapsulate relevant information about a file. Specific
 * information includes the file system (eg, remote, local, domain), the
 * parent/path (not including the file name), the file name, the item type (ie,
 * container or item), and the external version (if applicable).
 * 
 */

public final class FileInfo implements Serializable {

    /** The fully-qualified name of this class. */
    private static final String CLASS_NAME = (FileInfo.fileInfoClass == null ? FileInfo.fileInfoClass = loadClass("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo") : FileInfo.fileInfoClass).getName();

    /** The logger for this class. */
    private static final Log logger = LogFactory.getLog(CLASS_NAME);
    
    /** File separator */
    public static final String PATH_SEPARATOR = "/";

    /** File separator */
    public static final char PATH_SEPARATOR_CHAR = '/';

    /** System the file resides on */
    private String system = null;

    /** Source of the FileInfo, e.g. DOMAIN, LOCAL, SERVERTEMP or RELATIVE */
    private String source = null;

    /** File parent path, if applicable */
    private String parent = null;

    /** File name, if applicable */
    private String name = null;

    /** file item type (container vs item) */
    private String itemType = null;

    /** external version, if applicable */
    private String version = null;

    /** true if the file is versioned. */
    private boolean isVersioned = false;

    /** Explicit owner of this asset **/
    private String owner = null;

    /** User last modifying this asset **/
    private String lastModifiedBy = null;

    /** is file hidden from other users */
    private boolean hidden = false;

    /** Comparison data (date, size, checksum) for the file. */
    private FileComparator fileComparator = null;

    /** Information about a PDM file */
    private String sasname = null;

    /** Version of this bean. */
    private String fileInfoVersion = "3.0";

    private String host = null;

    /** Element representing this bean. */
    public Element element = null;

    /**
     * Filled on first use by the CLASS_NAME initialiser through loadClass.
     */
    static Class fileInfoClass;

    public static final String SOURCE_WEBDAV = "WEBDAV";
    public static final String SOURCE_DOMAIN = "DOMAIN";
    public static final String SOURCE_LOCAL = "LOCAL";
    public static final String SOURCE_SERVER_TEMP = "SERVERTEMP";
    public static final String SOURCE_RELATIVE = "RELATIVE";

    public static final String TYPE_CONTAINER = "Container";
    public static final String TYPE_ITEM = "Item";

    public static final int CURRENT_FILE_INFO_VERSION = 3;


    public FileInfo() {
    }

    /**
     * @param domainURI - file URI (e.g. //DOMAIN/Folder/File.ext?version=v1)
     * @param itemType - file item type (container vs item)
     */
    public FileInfo(String domainURI, String itemType) {
        try {

            URI tmp = new URI(domainURI);
            // The URI host is the system name, for example "LOCAL" in "//LOCAL/dir/a.txt".
            system = URLDecoder.decode(tmp.getHost());
            if (system.equals(SOURCE_LOCAL) || system.equals(SOURCE_SERVER_TEMP)) {
                source = system;
                // LOCAL and SERVERTEMP paths, like domain paths, are taken as already decoded
                // by the URI.
                parent = FileUtils.removeFileName(tmp.getPath());
            } else {
                source = SOURCE_DOMAIN;
                parent = FileUtils.removeFileName(tmp.getPath());
            }
            name = FileUtils.removePath(tmp.getPath());
            this.itemType = itemType;
            String query = tmp.getQuery();
            // The text after the last "version=" in the query becomes the version; with no such
            // key the version is "*".
            version = (query != null && query.lastIndexOf("version=") >= 0 ? URLDecoder.decode(query.substring(query.lastIndexOf("version=") + "version=".length())) : "*");

            validateFileInfo();
        } catch (Exception ex) {
            // Any parse failure is only logged, leaving the object with whatever fields were set
            // before the error.
            logger.error("Cannot create FileInfo from " + domainURI, ex);
        }
    }

    public FileInfo(FileInfo fileInfo) {
        system = fileInfo.getSystem();
        source = fileInfo.getSource();
        parent = fileInfo.getParent();
        name = fileInfo.getName();
        itemType = fileInfo.getItemType();
        version = fileInfo.getVersion();
        sasname = fileInfo.getSasname();
        isVersioned = fileInfo.isVersioned();
        owner = fileInfo.getOwner();
        hidden = fileInfo.isHidden();
        host = fileInfo.getHost();
        // The comparator is shared, not copied, so changes to it show through both FileInfo
        // objects.
        fileComparator = fileInfo.getFileComparator();
        validateFileInfo();
    }

    public FileInfo(FileInfo containerFileInfo, String child, String childType) {
        this(containerFileInfo);
        
        setName(child);
        setItemType(childType);
        // Clearing the comparator drops the container's date, size and checksum, so the
        // validation that setParent runs builds one for the child.
        setFileComparator(null);
        // The container's full path becomes the parent, so "/a" with child "b.txt" gives
        // "/a/b.txt".
        setParent(containerFileInfo.getPath());
    }
    /**
     * @param source Source of the file (e.g. DOMAIN, LOCAL, RELATIVE).
     * @param system System the file resides on.
     * @param parent File parent path.
     * @param name File name.
     * @param itemType File item type (container vs item).
     * @param fileComparator File comparator.
     */
    public FileInfo(String source, String system, String parent, String name, String itemType, FileComparator fileComparator) {
        this.system = system;
        this.source = source;
        this.parent = parent;
        this.name = name;
        this.itemType = itemType;
        this.fileComparator = fileComparator;

        validateFileInfo();
    }

    /**
     * @param source Source of the file (e.g. DOMAIN, LOCAL, RELATIVE).
     * @param system System the file resides on.
     * @param path File information including parent path and file name.
     * @param itemType File item type (container vs item).
     * @param fileComparator File comparator.
     */
    public FileInfo(String source, String system, String path, String itemType, FileComparator fileComparator) {
        this(source, system, path, itemType, fileComparator, true);
    }

    public FileInfo(String source, String system, String path, String itemType, FileComparator fileComparator, boolean callVerifyFileInfo) {
        this.source = source;
        this.system = system;
        this.itemType = itemType;
        this.fileComparator = fileComparator;

        if (null != path) {
            // Backslashes become "/", so "C:\\x\\y.txt" splits into parent "C:/x" and name
            // "y.txt".
            path = path.replaceAll("\\\\", "/");

            // The root path keeps "/" as the name with a null parent.
            if (path.equals(PATH_SEPARATOR)) {
                name = path;
            } else {
                int index = path.lastIndexOf(PATH_SEPARATOR);

                if ((-1 != index)) {
                    parent = path.substring(0, index);
                    // A path such as "/a.txt" has an empty prefix, so the parent becomes "/"
                    // rather than empty.
                    if ("".equals(parent))
                        parent = PATH_SEPARATOR;

                    name = path.substring(index + 1);
                } else {
                    name = path;
                    parent = null;
                }
            }
        }

        // Passing false skips normalising and the file-system lookup for a comparator.
        if (callVerifyFileInfo) {
            validateFileInfo();
        }
    }

    /**
     * Normalises parent, system and item type; every constructor except the empty one calls it,
     * and setParent reruns it.
     */
    private void validateFileInfo() {
        if ("".equals(parent)) {
            parent = null;
        }

        // Trims one trailing "/" so "/a/b/" becomes "/a/b", keeping the root "/" intact.
        if (null != parent && !parent.equals(PATH_SEPARATOR) && parent.endsWith(PATH_SEPARATOR)) {
            parent = parent.substring(0, parent.length() - 1);
        }

        // Relative parents may stay unanchored, as in "../x"; all others gain a leading "/".
        if (!SOURCE_RELATIVE.equals(source)) {
            if (parent != null) {
                if (!parent.startsWith(PATH_SEPARATOR)) {
                    parent = PATH_SEPARATOR + parent;
                }
            }
        }

        // For non-domain, non-relative sources the comparator is read from the local file system
        // using this path.
        if ((null == fileComparator) && !SOURCE_DOMAIN.equals(source) && !(SOURCE_RELATIVE.equals(source)) && (getPath() != null)) {
            setFileComparator(FileInfoUtils.createFileComparator(new File(getPath())));
        }

        if (SOURCE_LOCAL.equals(source))
            system = SOURCE_LOCAL;

        if (SOURCE_RELATIVE.equals(source))
            system = SOURCE_RELATIVE;

        // Any item type other than "Container" in any case, including null, becomes TYPE_ITEM.
        if (TYPE_CONTAINER.equalsIgnoreCase(itemType))
            itemType = TYPE_CONTAINER;
        else
            itemType = TYPE_ITEM;
    }

    /**
     * Generate hash code for this object.
     * @return int Hash code representing this object.
     */
    public int hashCode() {

        // Every field is upper-cased so the hash agrees with the case-insensitive comparison in
        // equalsIgnoreVersion.
        return new StringBuffer().append((system == null ? "" : system.toUpperCase())).append((source == null ? "" : source.toUpperCase())).append((parent == null ? "" : parent.toUpperCase())).append((name == null ? "" : name.toUpperCase()))
            .append((itemType == null ? "" : itemType.toUpperCase())).append((version == null ? "" : version.toUpperCase())).append(isVersioned ? "true" : "false").toString().hashCode();

    }

    /**
     * Check if the arguments is equal to this object. Overrides
     * java.lang.Object.equals().
     * @param obj - Object to compare to this object.
     * @return boolean true if the objects are equal - false otherwise.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // A non-FileInfo argument throws ClassCastException here rather than returning false.
        FileInfo fiObj = (FileInfo) obj;
        String objversion = fiObj.getVersion();

        // Unlike the other fields, the version is compared case-sensitively.
        return equalsIgnoreVersion(obj) && (version == null && objversion == null || version != null && version.equals(objversion));
    }

    /**
     * Check if the argument is the same file as 'this'. The difference between
     * this and equals is that this does not check if the versions are identical.
     * @param obj - Object to compare to this object.
     * @return boolean true if the objects represent the same file - false
     *         otherwise.
     */
    public boolean equalsIgnoreVersion(Object obj) {
        if (obj == null) {
            return false;
        }

        FileInfo fiObj = (FileInfo) obj;
        String objsystem = fiObj.getSystem();
        String objsource = fiObj.getSource();
        String objdisplayPath = fiObj.getParent();
        String objdisplayName = fiObj.getName();
        String objitemType = fiObj.getItemType();
        boolean objisVersioned = fiObj.isVersioned();

        return (system == null && objsystem == null || system != null && system.equalsIgnoreCase(objsystem)) && (source == null && objsource == null || source != null && source.equalsIgnoreCase(objsource)) && (parent == null && objdisplayPath == null || parent != null && parent.equalsIgnoreCase(objdisplayPath))
            && (name == null && objdisplayName == null || name != null && name.equalsIgnoreCase(objdisplayName)) && (itemType == null && objitemType == null || itemType != null && itemType.equalsIgnoreCase(objitemType)) && isVersioned == objisVersioned;
    }



    /**
     * @param base FileInfo.
     * @return if this FileInfo object is relative, it generates an absolute path
     *         given the base, returns a new object with the absolute path, my
     *         own object is not changed. If this FileInfo is not a relative
     *         FileInfo already, the new FileInfo will equal this one. If this
     *         FileInfo is a relative path, but the given base is itself
     *         relative, or null, the returned FileInfo is null.
     */

    public FileInfo resolveRelativePathToBase(FileInfo base) {
        FileInfo ret = null;

        if (!SOURCE_RELATIVE.equals(getSource())) {
            // already absolute, so just copy it
            return new FileInfo(this);
        } 
        if (SOURCE_RELATIVE.equals(getSource()) && base != null && !SOURCE_RELATIVE.equals(base.getSource())) {

            ret = new FileInfo(base);
            ret.setFileComparator(null);
            ret.setSasname(getSasname());

            // For a container base the base itself is the anchor; for an item base its parent is.
            String newParent = ret.isContainer() ? ret.getPath() : ret.getParent();

            if (newParent == null) {
                newParent = "/";
            }

            String relPath = isContainer() ? getPath() : getParent();
            if (relPath == null) {
                relPath = "";
            }
            if ((relPath.length() > 0) && (!relPath.endsWith("/"))) {
                relPath = relPath + "/";
            }

            int lastPathElIndex;

            // Each "../" drops one trailing segment from the base; "./" is skipped. For "/a/b" and
            // "../c/" the result is "/a/c".
            while (relPath.startsWith("../") || (relPath.startsWith("./"))) {

                if (relPath.startsWith("./")) {
                    relPath = relPath.substring("./".length());
                } else {
                    lastPathElIndex = newParent.lastIndexOf("/");
                    if (lastPathElIndex < 0)
                        break;
                    newParent = newParent.substring(0, lastPathElIndex);
                    relPath = relPath.substring("../".length());
                }
            }
            // Segments that cannot climb past the start of the base are dropped, and any "./" or
            // "../" left over is removed.
            while (relPath.startsWith("../") || (relPath.startsWith("./"))) {
                if ((relPath.startsWith("./"))) {
                    relPath = relPath.substring("./".length());
                } else {
                    relPath = relPath.substring("../".length());
                }
            }

            if (relPath.endsWith("/")) {
                relPath = relPath.substring(0, relPath.length() - 1);
            }
            newParent = newParent + (!"/".equals(newParent) ? "/" : "") + relPath;
            if (newParent.length() > 1 && newParent.endsWith("/")) {
                newParent = newParent.substring(0, newParent.length() - 1);
            }

            ret.setItemType(getItemType());

            // A container's last path segment becomes its name, so "/a/c" gives name "c" with
            // parent "/a".
            if (isContainer()) {
                String newName = "/";

                lastPathElIndex = newParent.lastIndexOf("/");
                if (lastPathElIndex >= 0) {
                    String tmpName = newParent.substring(lastPathElIndex + 1);
                    newParent = newParent.substring(0, lastPathElIndex);
                    if (newParent.length() == 0) {
                        newParent = "/";
                    }
                    newName = tmpName;
                }

                ret.setName(newName);
                ret.setParent(newParent);
            }else{
                ret.setName(getName());
                ret.setParent(newParent);
            }

            ret.setVersioned(this.isVersioned());
            ret.setVersion(this.getVersion());
            ret.setOwner(this.getOwner());
            ret.setHidden(this.isHidden());
        }

        return ret;
    }

    /**
     * @param base
     * @return If this FileInfo is relative, a copy of it. Otherwise, if the
     *         base is neither relative nor null, a new FileInfo with the path
     *         of this FileInfo made relative to the base; null otherwise.
     */
    public FileInfo generateRelativePathFromBase(FileInfo base) {

        FileInfo ret = null;

        if (SOURCE_RELATIVE.equals(getSource())) {
            return new FileInfo(this);
        } 
        if (!SOURCE_RELATIVE.equals(getSource()) && base != null && !SOURCE_RELATIVE.equals(base.getSource())) {
            ret = new FileInfo(this);

            String basePath = base.isContainer() ? base.getPath() : base.getParent();
            String thisPath = isContainer() ? getPath() : getParent();

            if (SOURCE_LOCAL.equals(base.getSource())) {

                basePath = new File(basePath).getAbsolutePath();
                basePath = FileUtils.convertFileSeparator(basePath);
                // A drive letter such as "C:" is cut off so that local paths compare as plain "/"
                // paths.
                if (basePath.charAt(1) == ':') {
                    basePath = basePath.substring(2);
                }

                thisPath = new File(thisPath).getAbsolutePath();
                thisPath = FileUtils.convertFileSeparator(thisPath);
                if (thisPath.charAt(1) == ':') {
                    thisPath = thisPath.substring(2);
                }

            }

            String newParent = "";
            int cnt = 0;
            String[] baseTokens = null;
            String[] thisTokens = null;

            if (basePath == null) {
                basePath = "";
            }
            // Runs of "/" collapse so the split gives no empty middle tokens; both paths start
            // with "/", so each has a leading empty token that always matches.
            basePath = basePath.replaceAll("//*", "/");
            baseTokens = basePath.split("/");

            if (thisPath == null) {
                thisPath = "";
            }
            thisPath = thisPath.replaceAll("//*", "/");
            thisTokens = thisPath.split("/");

            // cnt ends as the length of the shared leading segments.
            for (cnt = 0; cnt < baseTokens.length && cnt < thisTokens.length; cnt++) {
                if (baseTokens[cnt].equals(thisTokens[cnt])) {
                    continue;
                }
                break;
            }

            // Each base segment past the shared part adds one "../"; base "/a/b" and path "/a/c/d"
            // give "../c/d".
            if (cnt < baseTokens.length) {
                for (int i = cnt; i < baseTokens.length; i++) {

                    newParent = newParent + "../";
                }
            }
            if (cnt < thisTokens.length) {
                for (int i = cnt; i < thisTokens.length; i++) {
                    newParent = newParent + thisTokens[i] + "/";
                }
            }
            if (newParent.length() > 1 && newParent.endsWith("/")) {
                newParent = newParent.substring(0, newParent.length() - 1);
            }

            if (newParent.length() > 1 && newParent.startsWith("/")) {
                newParent = newParent.substring(1);
            }

            ret.setSource(SOURCE_RELATIVE);

            if (isContainer()) {
                int lastPathElIndex;
                // A container equal to the base is named "." with an empty parent.
                String newName = ".";

                lastPathElIndex = newParent.lastIndexOf("/");
                if (lastPathElIndex >= 0) {
                    String tmpName = newParent.substring(lastPathElIndex + 1);
                    newParent = newParent.substring(0, lastPathElIndex);
                    // A lone leading segment such as "/x" leaves an empty parent, and the name
                    // stays ".".
                    if (newParent.length() > 0) {
                        newName = tmpName;
                    }
                } else {

                    if (newParent.length() > 0) {
                        newName = newParent;
                    }
                    newParent = "";
                }
                ret.setName(newName);
                ret.setParent(newParent);
            }else{
                ret.setName(getName());
                ret.setParent(newParent);
            }
        }

        return ret;
    }


    /**
     * Get a fully-qualified URL, including the host, arguments, and options.
     * @return the fully-qualified URL, including the host, arguments, and
     *         options.
     */
    public String getDomainURI() {
        String path = getPath();

        if (!source.equals(SOURCE_RELATIVE)) {
            // Domain URIs use the system as the host; other sources use the source name, such as
            // "//LOCAL".
            String ret = "//" + (SOURCE_DOMAIN.equals(source) ? system : source);

            ret = URLEncoder.encodePathElementsOnly(ret) + (SOURCE_DOMAIN.equals(source) ? URLEncoder.encodePathElementsOnly(path) : path.startsWith(PATH_SEPARATOR) ? path : PATH_SEPARATOR + path);

            if (version != null) {
                ret += ("?" + "version" + "=" + URLEncoder.encode(getVersion()));
            }
            return ret;
        } else {
            // Relative URIs have no host and carry the version when one is set.
            return URLEncoder.encodePathElementsOnly(path) + (version != null ? "?" + "version" + "=" + URLEncoder.encode(getVersion()) : "");
        }

    }

    /**
     * @return true if the file is not versioned or its version does not start
     *         with "*".
     */
    public boolean isAbsoluteVersion() {
        String version = getVersion();
        // A versioned file with a null version or a version such as "*" is not absolute.
        return !isVersioned() || (version != null && !version.startsWith("*"));
    }

    /**
     * get the source field
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * get the parent field
     * @return the parent
     */
    public String getParent() {
        return parent;
    }

    /**
     * get the system field
     * @return the system
     */
    public String getSystem() {
        return this.system;
    }

    /**
     * get the item type field
     * @return the itemType
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * get the version field
     * @return the version.
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @param parent the parent to set
     */
    public void setParent(String parent) {
        this.parent = parent;
        // Setting the parent revalidates, which may also reset system and item type and build a
        // comparator from disk.
        validateFileInfo();
    }

    /**
     * @param system the system to set
     */
    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * @param itemType the itemType to set
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Generate the path from the parent and name. This function makes the
     * assumption that there will always be "/" file separator . Also, n o end
     * slash will be appended to the end of the path.
     * @return String absolute path of the file or folder.
     */
    public String getPath() {
        // With no parent the name alone is the path, which is how relative and root names are
        // held.
        if (null == this.parent) {
            return this.name;
        } else if (parent.endsWith(PATH_SEPARATOR)) {
            return parent + name;
        } else {
            return parent + PATH_SEPARATOR + name;
        }
    }


    /**
     * get the Name field
     * @return the name.
     */
    public String getName() {
        return name;
    }


    /**
     * @return the file name, not including the extension.
     */
    public String getRootName() {
        return FileUtils.removeExtension(name);
    }

    /**
     * get the set the name field.
     * @param newVal the new name.
     */
    public void setName(String newVal) {
        name = newVal;
    }

    /**
     * @return the file extension
     */
    public String getExtension() {
        // Containers return null; items with no extension return "" rather than null.
        if (isContainer())
            return null; // directories have no extension
        String ret = FileUtils.getExtension(name);
        if (null == ret) {
            ret = "";
        }
        return ret;
    }

    /**
     * @return true if this FileInfo represents a container.
     */
    public boolean isContainer() {
        return TYPE_CONTAINER.equals(itemType);
    }

    /**
     * @return the original filename (PDM)
     */
    public String getSasname() {
        return sasname;
    }

    /**
     * @return the user who last modified the file.
     */
    public final String getLastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     * Set the last modified by field.
     * @param lastModifiedBy
     */
    public final void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * @return the file owner.
     */
    public final String getOwner() {
        return owner;
    }

    /**
     * Set the file owner.
     * @param owner
     */
    public final void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * @return the version of this bean.
     */
    protected final String getFileInfoVersion() {
        return fileInfoVersion;
    }

    /**
     * Set the version of this bean.
     * @param fileInfoVersion
     */
    protected final void setFileInfoVersion(String fileInfoVersion) {
        this.fileInfoVersion = fileInfoVersion;
    }

    /**
     * set PDM name.
     * @param newVal new value.
     */
    public void setSasname(String newVal) {
        sasname = newVal;
    }

    /**
     * gets the host machine name
     * @return String
     */
    public String getHost() {
        return host;
    }

    /**
     * sets the host machine name
     * @param host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @return fileComparator information.
     */
    public FileComparator getFileComparator() {
        return fileComparator;
    }

    /**
     * Set File comparator.
     * @param comparator File comparator.
     */
    public void setFileComparator(FileComparator comparator) {
        this.fileComparator = comparator;
    }

    /**
     * @return string representation of the Domain URI.
     */
    public String toString() {
        return getDomainURI();
    }

    /**
     * get the hidden field
     * @return boolean indicating whether the file is hidden.
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * set the hidden field.
     * @param hidden new value.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * get the isVersioned field
     * @return true if the file is versioned.
     */
    public boolean isVersioned() {
        return isVersioned;
    }

    /**
     * set the isVersioned field.
     * @param versioned new value.
     */
    public void setVersioned(boolean versioned) {
        this.isVersioned = versioned;
    }


    /**
     * Load a class.
     */
    static Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            // A missing class fails class loading for FileInfo itself, since CLASS_NAME depends on
            // it.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    

}// end class
