package com.ralnoro.ibiomatics.selector.fileinfo;

import com.ralnoro.ibiomatics.common.FileComparator;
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
 * Common behavior of any file used in file selector or release folder
 */
public final class FileInfo implements Serializable {

  private static final String CLASS_NAME = FileInfo.class.getName();
  private static final Log logger = LogFactory.getLog(CLASS_NAME);
  public static final String PATH_SEPARATOR = "/";
  public static final char PATH_SEPARATOR_CHAR = '/';
  public static final String LATEST_VERSION = "*";
  public static final String WORKING_VERSION = "_OFS_WORKING_";

  public static final String SOURCE_WEBDAV = "WEBDAV";
  public static final String SOURCE_DOMAIN = "DOMAIN";
  public static final String SOURCE_LOCAL = "LOCAL";
  public static final String SOURCE_SASFILE = "SASNAME";
  public static final String SOURCE_SASLIB = "SASLIB";
  public static final String SOURCE_SERVER_TEMP = "SERVERTEMP";
  public static final String SOURCE_RELATIVE = "RELATIVE";

  public static final String TYPE_CONTAINER = "Container";
  public static final String TYPE_ITEM = "Item";

  public static final int CURRENT_FILE_INFO_VERSION = 3;

  private String system = null;
  private String source = null;
  private String parent = null;
  private String name = null;
  private String itemType = null;
  private String version = null;
  private boolean isVersioned = false;
  private String owner = null;
  private String lastModifiedBy = null;

  private boolean hidden = false;

  private FileComparator fileComparator = null;
  private String sasname = null;
  private String fileInfoVersion = "" + CURRENT_FILE_INFO_VERSION + ".0";

  private String host = null;
  public Element element = null;


  public FileInfo() {
  }

  /**
   * This constructor will parse the URI and extract parent, name and sheme
   *
   * @param domainURI the system / URI combination
   */
  public FileInfo(String domainURI, String itemType) {
    // Any parse failure is logged and swallowed, leaving a partly filled object rather than
    // throwing to the caller.
    try {
      URI tmp = new URI(domainURI);
      this.system = URLDecoder.decode(tmp.getHost());
      // A URI with no host, such as a bare path, becomes a relative file whose system and source
      // are both RELATIVE.
      if (this.system == null) {
        this.system = SOURCE_RELATIVE;
        this.source = SOURCE_RELATIVE;

        this.parent = FileUtils.removeFileName(tmp.getPath());
      } else {
        if (this.system.equals(SOURCE_LOCAL) || this.system.equals(SOURCE_SERVER_TEMP)) {
          this.source = this.system;
          this.parent = FileUtils.removeFileName(tmp.getPath());
        } else {
          this.source = SOURCE_DOMAIN;
          this.parent = FileUtils.removeFileName(tmp.getPath());
        }
      }
      this.name = FileUtils.removePath(tmp.getPath());

      this.itemType = itemType;

      // Local and server temp files carry no version; other URIs take the text after the last
      // "version=" in the query, or the latest marker "*" when none is present.
      if (!this.system.equals(SOURCE_LOCAL) && !this.system.equals(SOURCE_SERVER_TEMP)) {
        String query = tmp.getQuery();
        this.version = ((query != null) && (query.lastIndexOf("version=") >= 0)) ? URLDecoder.decode(query.substring(query.lastIndexOf("version=") + "version=".length())) : LATEST_VERSION;
      }

      validateFileInfo();
    } catch (Exception ex) {
      logger.error("Cannot create FileInfo from " + domainURI, ex);
    }
  }


  /**
   * Constructor of FileInfo by using FileInfo.
   *
   * @param fileInfo A FileInfo object as the source of the new one
   */
  public FileInfo(FileInfo fileInfo) {

    this.system = fileInfo.getSystem();
    this.source = fileInfo.getSource();
    this.parent = fileInfo.getParent();
    this.name = fileInfo.getName();
    this.itemType = fileInfo.getItemType();
    this.version = fileInfo.getVersion();
    this.sasname = fileInfo.getSasname();
    this.fileComparator = fileInfo.getFileComparator();
    this.isVersioned = fileInfo.isVersioned();
    this.host = fileInfo.getHost();
    this.hidden = fileInfo.isHidden();
    this.owner = fileInfo.getOwner();
    validateFileInfo();
  }

  /**
   * Constructor of FileInfo by using FileInfo that a container file, and adding a child.
   *
   * @param containerFileInfo A FileInfo that represents a container
   * @param  child String representing a child file
   * @param   childType  String representing the child file type
   */
  public FileInfo(FileInfo containerFileInfo, String child, String childType) {
    // The copy runs validation with the container's parent, and setParent below validates again
    // with the container path as the new parent.
    this(containerFileInfo);

    /* set parent==containerFileInfo.getPath()
     * set name==child
     * set type==childType
     * set comparator==null
     */
    setName(child);
    setItemType(childType);
    // The comparator copied from the container is cleared so that validation does not reuse the
    // container's content for the child.
    setFileComparator(null);
    setParent(containerFileInfo.getPath());

  }


  /**
   * General case that you should instansiate a FileInfo.
   *
   * @param  system       The system name
   * @param  source       The source where this file is coming from
   * @param  parent       The parent of the file
   * @param  name         The name of the file
   * @param  type         The type that identify this FileInfo, either a "Container" or "Item"
   * @param fileComparator FileComparator providing the file content
   *
   */
  public FileInfo(String source, String system, String parent, String name, String type, FileComparator fileComparator) {

    this.system = system;
    this.source = source;
    this.parent = parent;
    this.name = name;
    this.itemType = type;

    this.fileComparator = fileComparator;
    validateFileInfo();
  }

  /**
   * Builds a FileInfo from a path and always calls <code>validateFileInfo()</code>.
   * <p>
   * Use <code>FileInfo(String source, String system, String path, String itemType, FileComparator fileComparator, boolean callVerifyFileInfo)</code>
   * to decide whether or not to call <code>validateFileInfo()</code>.
   */
  public FileInfo(String source, String system, String path, String type, FileComparator fileComparator) {
    this(source, system, path, type, fileComparator, true);
  }

  /**
   * General case that you should instansiate a FileInfo.
   * Parent and name will be computed with the path given in parameter.
   *
   * @param  source       The source where this file is coming from
   * @param  system       The system name
   * @param  path         The path of the file (parent + name)
   * @param  type         The type that identify this FileInfo, either a "Container" or "Item"
   * @param fileComparator FileComparator providing the file content
   * @param callVerifyFileInfo whether to call <code>validateFileInfo()</code>
   *
   */
  public FileInfo(String source, String system, String path, String type, FileComparator fileComparator, boolean callVerifyFileInfo) {
    this.source = source;
    this.system = system;
    this.itemType = type;
    this.fileComparator = fileComparator;
    // A null path leaves parent and name null.
    if (null == path) {
      // accept null parm, just leave blank elements for now
    } else {
      // normalize to'/'
      path = path.replaceAll("\\\\", PATH_SEPARATOR);
      if (path.equals(PATH_SEPARATOR)) {
        // we got just the root
        name = path;
      } else {
        int index = path.lastIndexOf(PATH_SEPARATOR);
        if (-1 != index) {
          // we have a path
          parent = path.substring(0, index);
          // A path such as "/x" has an empty prefix, which is kept as the root "/".
          if ("".equals(parent)) parent = PATH_SEPARATOR;
          name = path.substring(index + 1);
        } else {
          // we only have a filename, use the default relative path
          name = path;
          parent = null;
        }
      }
    }
    if (callVerifyFileInfo) {
      validateFileInfo();
    }
  }

  /**
   * Normalizes the fields. Called by the constructors and by setParent.
   */
  private void validateFileInfo() {
    // Rules kept here: no empty parent, no trailing '/' except on the root, a leading '/' on the
    // parent for every source other than SASNAME and RELATIVE, and an item type of exactly
    // "Container" or "Item".
    if ("".equals(parent)) {
      parent = null;
    }
    if (null != parent) {
      if (!parent.equals(PATH_SEPARATOR)) { // don't remove the '/'
        if (parent.endsWith(PATH_SEPARATOR)) {
          parent = parent.substring(0, parent.length() - 1);
        }
      }
    }
    // correct the path so it can work like http://
    if ((!SOURCE_SASFILE.equals(source)) && (!SOURCE_RELATIVE.equals(source)) && (parent != null) && (!parent.startsWith(PATH_SEPARATOR))) {
      parent = PATH_SEPARATOR + parent;
    }
    // Files outside DOMAIN and RELATIVE that have a path get a comparator built from the local
    // file at that path.
    if ((null == fileComparator) && !SOURCE_DOMAIN.equals(source) && !SOURCE_RELATIVE.equals(source) && (getPath() != null)) {
      setFileComparator(FileComparator.createFileComparator(new File(getPath())));
    }

    // Local and relative sources determine the system name.
    if (SOURCE_LOCAL.equals(source)) {
      system = SOURCE_LOCAL;
    }

    if (SOURCE_RELATIVE.equals(source)) {
      system = SOURCE_RELATIVE;
    }

    // Any item type other than "Container" in any case, including null, becomes "Item".
    if (TYPE_CONTAINER.equalsIgnoreCase(itemType))
      itemType = TYPE_CONTAINER;
    else
      itemType = TYPE_ITEM;
  }

  /**
   * Hash code built from the upper-cased fields.
   */
  @Override
  public int hashCode() {
    // concaternate the fields to make a pseudo unique id
    return (((system == null) ? "" : system.toUpperCase()) + ((source == null) ? "" : source.toUpperCase()) + ((parent == null) ? "" : parent.toUpperCase()) + ((name == null) ? "" : name.toUpperCase()) + ((itemType == null) ? "" : itemType.toUpperCase()) + ((version == null) ? "" : version.toUpperCase()) + ((isVersioned) ? "true" : "false")).hashCode();
  }

  /**
   * Indicates whether an object is equal to this FileInfo.
   *
   * @param obj The object to compare with this FileInfo.
   * @return <code>true</code> if obj is equal to this FileInfo; <code>false</code> otherwise.
   */
  @Override
  public boolean equals(Object obj) {
    if (null == obj) {
      return false;
    }
    // The object is cast without a type check, so a non-FileInfo argument throws
    // ClassCastException.
    FileInfo fiObj = (FileInfo) obj;
    String objversion = fiObj.getVersion();
    // Version is compared case-sensitively, while the other fields are compared ignoring case.
    return equalsIgnoreVersion(obj) && (((version == null) && (objversion == null)) || ((version != null) && version.equals(objversion)));

  }

  /**
   * Indicates whether an object is equal to this FileInfo, not including version.
   *
   * @param obj The object to compare with this FileInfo.
   * @return <code>true</code> if obj is equal to this FileInfo; <code>false</code> otherwise.
   */
  public boolean equalsIgnoreVersion(Object obj) {
    if (null == obj) {
      return false;
    }
    FileInfo fiObj = (FileInfo) obj;
    String objsystem = fiObj.getSystem();
    String objsource = fiObj.getSource();
    String objdisplayPath = fiObj.getParent();
    String objdisplayName = fiObj.getName();
    String objitemType = fiObj.getItemType();
    boolean objisVersioned = fiObj.isVersioned();
    return (((system == null) && (objsystem == null)) || ((system != null) && system.equalsIgnoreCase(objsystem)))
        && (((source == null) && (objsource == null)) || ((source != null) && source.equalsIgnoreCase(objsource)))
        && (((parent == null) && (objdisplayPath == null)) || ((parent != null) && parent.equalsIgnoreCase(objdisplayPath)))
        && (((name == null) && (objdisplayName == null)) || ((name != null) && name.equalsIgnoreCase(objdisplayName)))
        && (((itemType == null) && (objitemType == null)) || ((itemType != null) && itemType.equalsIgnoreCase(objitemType)))
        && (isVersioned == objisVersioned);

  }


  /**
   * Given a FileInfo and assuming our path is RELATIVE to the given base, it will find the absolute path
   * and will create the new FileInfo that points to our absolute location.
   *
   * @return new FileInfo
   */
  public FileInfo resolveRelativePathToBase(FileInfo base) {

    FileInfo ret = null;
    // A file that is not relative is returned as a copy; a null result comes back when the base is
    // null or relative.
    if (!SOURCE_RELATIVE.equals(this.getSource())) return new FileInfo(this);  // not relative, return a copy of this file
    if ((SOURCE_RELATIVE.equals(this.getSource())) && (base != null) && (!SOURCE_RELATIVE.equals(base.getSource()))) {
      ret = new FileInfo(base);
      // A container base resolves against its own path, while an item base resolves against its
      // folder.
      String newParent = (ret.isContainer()) ? ret.getPath() : ret.getParent();
      if (newParent == null)
        newParent = PATH_SEPARATOR;
      String relPath = (this.isContainer()) ? this.getPath() : this.getParent();
      if (relPath == null)
        relPath = "";
      if ((relPath.length() > 0) && (!relPath.endsWith(PATH_SEPARATOR)))
        relPath += PATH_SEPARATOR;    // ensure a trailing separator

      // Each "../" removes one element of the base; "./" is skipped. For example, base "/a/b" with
      // "../c" gives "/a/c".
      while ((relPath.startsWith("../")) || (relPath.startsWith("./"))) {
        if (relPath.startsWith("./")) {  // remove any ./
          relPath = relPath.substring("./".length());
          continue;  // repeat so can handle multiple instance
        }
        int lastPathElIndex = newParent.lastIndexOf(PATH_SEPARATOR); //lastIndex, then:
        if (lastPathElIndex < 0)  // nothing to remove, cant go past
          break;
        newParent = newParent.substring(0, lastPathElIndex);
        relPath = relPath.substring("../". length());   // remove the ../
      }
      // Any "../" beyond the base root is dropped rather than kept.
      while ((relPath.startsWith("../")) || (relPath.startsWith("./"))) {
        if (relPath.startsWith("./")) {  // remove any ./
          relPath = relPath.substring("./".length());
          continue;  // repeat so can handle multiple instance
        }
        relPath = relPath.substring("../". length());   // remove the ../
      }

      if (relPath.endsWith(PATH_SEPARATOR))
        relPath = relPath.substring(0, relPath.length() - 1);  // don't allow trailing '/'

      newParent += ((!PATH_SEPARATOR.equals(newParent)) ? PATH_SEPARATOR : "") + relPath;
      if ((newParent.length() > 1) && (newParent.endsWith(PATH_SEPARATOR)))
        newParent = newParent.substring(0, newParent.length() - 1);  // don't allow trailing '/'
      ret.setItemType(this.getItemType());
      ret.setFileComparator(null);
      // A container's resolved path is split again into parent and name, so "/a/c" becomes parent
      // "/a" and name "c".
      if (this.isContainer()) {
        String newName = PATH_SEPARATOR;
        int lastPathElIndex = newParent.lastIndexOf(PATH_SEPARATOR); //lastIndex, then:
        if (lastPathElIndex >= 0) { // general case, set the new parse name
          String tmpName = newParent.substring(lastPathElIndex + 1);  // Name is last path element
          newParent = newParent.substring(0, lastPathElIndex);// Set 'parent' to parent 'root' but keep '/'
          if (newParent.length() == 0)
            newParent = PATH_SEPARATOR;
          newName = tmpName;
        }
        ret.setName(newName);
        ret.setParent(newParent);
      } else {
        ret.setName(this.getName());
        ret.setParent(newParent);
      }
      ret.setVersioned(this.isVersioned());
      ret.setVersion(this.getVersion());
      ret.setSasname(this.getSasname());
      ret.setOwner(this.getOwner());
      ret.setHidden(this.isHidden());
    }
    return ret;
  }

  /**
   * Makes our non-relative path RELATIVE to the given base.
   * A relative FileInfo is returned as a copy.
   *
   * @param base FileInfo to base relative path on
   * @return new FileInfo relative to the base given
   */
  public FileInfo generateRelativePathFromBase(FileInfo base) {

    FileInfo ret = null;
    if (SOURCE_RELATIVE.equals(this.getSource())) return new FileInfo(this);  // already relative, return a copy of this file
    if ((!SOURCE_RELATIVE.equals(this.getSource())) && (base != null) && (!SOURCE_RELATIVE.equals(base.getSource()))) {
      ret = new FileInfo(this);
      String basePath = (base.isContainer()) ? base.getPath() : base.getParent();
      String thisPath = (this.isContainer()) ? this.getPath() : this.getParent();

      // Local paths are made absolute with '/' separators, and a drive prefix such as "C:" is
      // removed so both sides compare as plain paths.
      if (SOURCE_LOCAL.equals(base.getSource())) {
        basePath = new File(basePath).getAbsolutePath();
        basePath = FileUtils.convertFileSeparator(basePath);
        // strip a drive letter
        if (basePath.length() > 1 && basePath.charAt(1) == ':') {
          basePath = basePath.substring(2);
        }

        thisPath = new File(thisPath).getAbsolutePath();
        thisPath = FileUtils.convertFileSeparator(thisPath);
        if (thisPath.length() > 1 && thisPath.charAt(1) == ':') {
          thisPath = thisPath.substring(2);
        }
      }

      String newParent = "";
      String[] baseTokens;
      String[] thisTokens;

      if (basePath == null) basePath = "";
      // Runs of '/' are collapsed to one before splitting, so the tokens line up element by
      // element.
      basePath = basePath.replaceAll("//*", PATH_SEPARATOR);
      baseTokens = basePath.split(PATH_SEPARATOR);
      if (thisPath == null) thisPath = "";
      thisPath = thisPath.replaceAll("//*", PATH_SEPARATOR);
      thisTokens = thisPath.split(PATH_SEPARATOR);
      int cnt;
      // cnt is the number of leading elements the two paths share; comparison is case-sensitive
      // here.
      for (cnt = 0; cnt < baseTokens.length && cnt < thisTokens.length; ++cnt) {
        if (!baseTokens[cnt].equals(thisTokens[cnt]))
          break;
      }
      // For example, base "/a/b/c" and target "/a/d" give "../d".
      if (cnt < baseTokens.length) {
        for (int i = cnt; i < baseTokens.length; i++) {
          newParent += "../";  // write an up directory for each unique place in the base path.
        }
      }
      if (cnt < thisTokens.length) {
        for (int i = cnt; i < thisTokens.length; i++) {
          newParent += thisTokens[i] + PATH_SEPARATOR;
        }
      }
      if ((newParent.length() > 1) && (newParent.endsWith(PATH_SEPARATOR)))
        newParent = newParent.substring(0, newParent.length() - 1);  // don't allow trailing '/'
      if ((newParent.length() > 1) && (newParent.startsWith(PATH_SEPARATOR)))
        newParent = newParent.substring(1);  // don't allow LEADING '/'
      ret.setSource(SOURCE_RELATIVE);
      // A relative container whose path is the same as the base gets the name ".".
      if (this.isContainer()) {
        String newName = ".";
        int lastPathElIndex = newParent.lastIndexOf(PATH_SEPARATOR); //lastIndex, then:
        if (lastPathElIndex >= 0) { // general case, set the new parse name
          String tmpName = newParent.substring(lastPathElIndex + 1);  // Name is last path element
          newParent = newParent.substring(0, lastPathElIndex);// Set 'parent' to parent 'root' but keep '/'
          if (newParent.length() > 0)
            newName = tmpName;
        } else {
          if (newParent.length() > 0)
            newName = newParent;
          newParent = "";
        }
        ret.setName(newName);
        ret.setParent(newParent);
      } else {
        ret.setName(this.getName());
        ret.setParent(newParent);
      }
    }
    return ret;
  }

  /**
   * Returns a String composed of the URI version of our path components,
   * like //system/path?version=... for DOMAIN files.
   *
   * @return this FileInfo as an URI
   */
  public String getDomainURI() {
    String path = getPath();
    String ret = "";
    if (!SOURCE_RELATIVE.equals(source)) {
      // DOMAIN files are keyed by system, and other sources by source name, e.g.
      // "//LOCAL/dir/f.txt".
      ret = URLEncoder.encodePathElementsOnly(PATH_SEPARATOR + PATH_SEPARATOR + ((SOURCE_DOMAIN.equals(source)) ? system : source)) + ((SOURCE_DOMAIN.equals(source)) ? URLEncoder.encodePathElementsOnly(path) : ((path.startsWith(PATH_SEPARATOR)) ? URLEncoder.encodePathElementsOnly(path) : PATH_SEPARATOR + URLEncoder.encodePathElementsOnly(path)));
      if (version != null) { // attach the version when one is set
        ret += "?" + "version=" + URLEncoder.encode(getVersion());
      }
    } else {
      // A relative URI appends the version when one is set.
      ret = URLEncoder.encodePathElementsOnly(path) + ((version != null) ? "?" + "version=" + URLEncoder.encode(getVersion()) : "");
    }
    return ret;
  }

  /**
   * Indicates whether this FileInfo represents a absolute version.
   *
   * @return <code>true</code> if this FileInfo represents a absolute version; <code>false</code> otherwise.
   */
  public boolean isAbsoluteVersion() {
    String version = getVersion();
    // Unversioned files always count as absolute; for versioned files, "*" prefixes and the
    // working version do not.
    return ((!isVersioned()) || (version != null && !version.startsWith(LATEST_VERSION) && !version.equals(WORKING_VERSION)));
  }

  /**
   * Gets the source for this FileInfo
   *
   * @return A String of the source
   */
  public String getSource() {
    return source;
  }

  public String getParent() {
    return parent;
  }


  /**
   * Gets the system for this FileInfo
   *
   * @return A string of the system
   */
  public String getSystem() {
    return system;
  }

  public String getItemType() {
    return itemType;
  }

  public String getVersion() {
    return version;
  }

  public void setSource(String value) {
    source = value;
  }

  /**
   * Parent for this FileInfo
   *
   * @param value A string to set the parent
   */
  public void setParent(String value) {
    // Setting the parent revalidates, which can add a leading '/' and a comparator.
    parent = value;
    validateFileInfo();
  }

  public void setSystem(String value) {
    system = value;
  }

  public void setItemType(String value) {
    itemType = value;
  }

  public void setVersion(String value) {
    version = value;
  }

  public String getPath() {
    if (null == parent) {
      return name;
    }
    if (parent.endsWith(PATH_SEPARATOR)) {
      return parent + name;
    }
    return parent + PATH_SEPARATOR + name;
  }

  public String getName() {
    return name;
  }

  public String getRootName() {
    return FileUtils.removeExtension(name);
  }

  public void setName(String value) {
    name = value;
  }

  public String getExtension() {
    // containers have no extension
    if (isContainer())
      return null;

    // For SAS files, the extension follows the member type
    if (SOURCE_SASFILE.equals(source)) {
      if ("DATA".equals(parent)) {
        return "sas7bdat";
      } else if ("VIEW".equals(parent)) {
        return "sas7bvew";
      } else if ("CATALOG".equals(parent)) {
        return "sas7bcat";
      } else {
        return null;
      }
    }
    String ret = FileUtils.getExtension(name);
    // Null means a container or unknown SAS member type, while an empty string means a plain file
    // without an extension.
    if (null == ret) {
      // no extension gives an empty string
      ret = "";
    }
    return ret;
  }

  public boolean isContainer() {
    return TYPE_CONTAINER.equals(itemType);
  }

  public String getSasname() {
    return sasname;
  }

  final public String getLastModifiedBy() {
    return lastModifiedBy;
  }

  final public void setLastModifiedBy(String lastModifiedBy) {
    this.lastModifiedBy = lastModifiedBy;
  }

  final public String getOwner() {
    return owner;
  }

  final public void setOwner(String owner) {
    this.owner = owner;
  }

  final protected String getFileInfoVersion() {
    return fileInfoVersion;
  }

  final protected void setFileInfoVersion(String fileInfoVersion) {
    this.fileInfoVersion = fileInfoVersion;
  }

  public void setSasname(String value) {
    this.sasname = value;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String value) {
    host = value;
  }

  /**
   * Gets the comparator that provides the content of the file.
   *
   * @return the FileComparator of this file
   */
  public FileComparator getFileComparator() {
    return fileComparator;
  }

  public void setFileComparator(FileComparator comparator) {
    fileComparator = comparator;
  }

  /**
   * Overrides Object.toString.
   *
   * @return the Domain URI of this file info
   */
  @Override
  public String toString() {
    return getDomainURI();
  }

  /**
   * Gives true if the file is hidden.
   *
   * @return <code>true</code> if the file is hidden
   */
  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean value) {
    hidden = value;
  }

  public boolean isVersioned() {
    return isVersioned;
  }

  public void setVersioned(boolean value) {
    isVersioned = value;
  }
}
