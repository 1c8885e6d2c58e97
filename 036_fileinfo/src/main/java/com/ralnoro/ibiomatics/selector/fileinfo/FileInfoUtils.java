/*
 * Converts file descriptors, destination targets and file sets to and from JDOM elements, and
 * builds comparators from file metadata. A file descriptor becomes one element whose attributes
 * hold its non-null fields, and reading maps those attribute names back. Destination and set
 * conversions nest file elements as children named "folder", "sourceContainer" or "file" under
 * "fileInfoList", so each writer and its reader must agree on those names. A legacy source value
 * "GAI" is rewritten to "DOMAIN" in both directions. All methods are static, and the logger is the
 * only shared state.
 */
package com.ralnoro.ibiomatics.selector.fileinfo;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.ralnoro.ibiomatics.common.FileComparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * This class provides methods to convert file information to and from XML elements.
 *
 */
public class FileInfoUtils {

  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private FileInfoUtils() {
  }

  private final static String CLASS_NAME = FileInfoUtils.class.getName();

  private final static Log logger = LogFactory.getLog(CLASS_NAME);

  public static Element fileInfoToElement(FileInfo fileInfo) {
	return fileInfoToElement(fileInfo, "file");
  }

  public static Element fileInfoToElement(FileInfo fileInfo, String elementName) {
    Element ret = new Element(elementName);
    
    // Only non-null fields become attributes, so an absent attribute reads back as null in
    // elementToFileInfo.
    if (null != fileInfo.getSystem()) {
      ret.setAttribute("system", fileInfo.getSystem());
    }
    if (null != fileInfo.getSource()) {
    	// Convert old GAI references to DOMAIN
    	if ("GAI".equals(fileInfo.getSource())) {
    		// This changes the caller's FileInfo as well as the element, so after serialization
    		// the object itself reports "DOMAIN".
    		fileInfo.setSource("DOMAIN");
    	}
    	ret.setAttribute("source", fileInfo.getSource());
    }
    if (null != fileInfo.getParent()) {
      ret.setAttribute("displaypath", fileInfo.getParent());
    }
    if (null != fileInfo.getName()) {
      ret.setAttribute("displayname", fileInfo.getName());
    }
    if (null != fileInfo.getPath()) {
      // The path is stored under "id", and elementToFileInfo uses the presence of "id" to choose
      // which constructor to call.
      ret.setAttribute("id", fileInfo.getPath());
    }
    if (null != fileInfo.getItemType()) {
      ret.setAttribute("itemtype", fileInfo.getItemType());
    }
    if (null != fileInfo.getExtension()) {
      ret.setAttribute("type", fileInfo.getExtension());
    }
    if (null != fileInfo.getVersion()) {
      ret.setAttribute("version", fileInfo.getVersion());
    }
    if (null != fileInfo.getFileInfoVersion()) {
      ret.setAttribute("fileinfoversion", fileInfo.getFileInfoVersion());
    }
    
    return ret;
  }
  
  public static FileInfo elementToFileInfo(Element element){
	String system=null, source=null, path=null, parent=null, name=null, itemType=null, version=null, username=null, fileInfoVersion=null;
	FileInfo ret=null;
	Iterator iter = element.getAttributes().iterator();
    while(iter.hasNext()){
      Attribute attr = (Attribute)iter.next();
      // The attribute name is trimmed but the value is not, so surrounding spaces in a value are
      // kept.
      String key = attr.getName().trim();
      String val = attr.getValue();
	  if("system".equals(key)) {
	    system=val;   
	  }else if("source".equals(key)) {
	  	source=val;
	  }else if("displaypath".equals(key)) {
	    parent=val;
	  }else if("displayname".equals(key)) {
	    name=val;
	  }else if("itemtype".equals(key)) {
	    itemType=val;
	  }else if("version".equals(key)) {
	    version=val;
	  }else if("username".equals(key)) {
	    username=val;
	  }else if("id".equals(key)) {
	    path=val;
	  }else if("fileinfoversion".equals(key)) {
	    fileInfoVersion=val;
      }
    }
	// Convert old GAI references to DOMAIN
	if ((fileInfoVersion == null) && (source != null) && "GAI".equals(source)) {
		source = "DOMAIN";
	}
    // With id="dir/a.txt" the path constructor is used and any displaypath or displayname is
    // ignored; without an id, the parent and name are used instead.
    if(null != path) {
	  ret = new FileInfo(source, system, path, itemType, null);
    } else {
      ret = new FileInfo(source, system, parent, name, itemType, null);
    }
    // The version is applied after construction; if the attribute is absent, null is passed.
    ret.setVersion(version);
    // Keeps the source element on the result by direct field access, which needs the same package
    // as FileInfo.
    ret.element = element;

    return ret;
  }

  public static FileComparator createFileComparator(File f) {
    logger.trace("Creating file comparator, start: " + new Date());
    FileComparator ret = new FileComparator();
    // For a missing file, the comparator keeps whatever its no-argument constructor sets.
    if (f.exists()) {
      ret.setDate(new Date(f.lastModified()));
      ret.setSize(f.length());
      // checksum is not computed
      long checksum = -1;
      ret.setChecksum(checksum);
    }
    logger.trace("Creating file comparator, end: " + new Date());
    return ret;
  }

  public static FileComparator createFileComparator(Date date, long size, long checksum, String version) throws ParseException {
    return new FileComparator(date, size, checksum, version);
  }

  public static boolean isValidFileComparator(FileInfo fileInfo) {
    if (fileInfo == null) {
      return false;
    }
    return FileInfoUtils.isValidFileComparator(fileInfo.getFileComparator());
  }

  public static boolean isValidFileComparator(FileComparator fileComparator) {
    if (fileComparator == null) {
      return false;
    }
    // Validity needs a date and a size of zero or more, so an empty file is valid; the checksum is
    // not checked.
    return fileComparator.getDate() != null && fileComparator.getSize() >= 0;

  } // isValidFileComparator


  public static URI FileInfoToURI(FileInfo fileInfo) {
    URI ret=null;
    if(fileInfo != null) {
      try {
    	// The authority is the system name unless the source is LOCAL or SERVERTEMP. For example,
    	// source "LOCAL", path "dir/f.txt" and version "3" give "//LOCAL/dir/f.txt?version=3", and
    	// a null version becomes "version=null".
    	ret = new URI("//" + (!"LOCAL".equals(fileInfo.getSource()) && !"SERVERTEMP".equals(fileInfo.getSource())?fileInfo.getSystem():fileInfo.getSource()) + "/" +fileInfo.getPath()+ "?version="+ fileInfo.getVersion());
      }catch(Exception ex) {
        // A path the URI parser rejects, such as one containing a space, is logged here and the
        // method returns null.
        logger.error("Cannot create URI for fileInfo = '" + fileInfo.toString() ,  ex);
      }
	  
    }
    return ret;
  }

  // *********** DestinationInfo utils **********
  
  public static Element destinationInfoToElement(DestinationInfo dest) {
	  return destinationInfoToElement(dest, "target");  
  }
  
  public static Element destinationInfoToElement(DestinationInfo dest, String nodeName) {
	Element destEl = null;
	
	// A null destination yields null, and a null node name falls back to "target".
	if(dest != null) {
	  if(nodeName == null) nodeName = "target";
	  destEl = new Element(nodeName);
	  if(dest.getDestinationFolder() != null)
		 destEl.addContent(FileInfoUtils.fileInfoToElement(dest.getDestinationFolder(), "folder"));
	  if(dest.getDestinationRootName() != null)
	     destEl.setAttribute("rootname", dest.getDestinationRootName());
      if(dest.getDestinationExtension() != null)
	     destEl.setAttribute("extension", dest.getDestinationExtension());
	}
	return destEl;
  }
  
  public static DestinationInfo elementToDestinationInfo(Element destEl) {
	if(destEl != null) {
      FileInfo folder = null;
	  Element folderEl = destEl.getChild("folder");
	  if(folderEl != null)
		  folder = FileInfoUtils.elementToFileInfo(folderEl);
	  // Missing rootname or extension attributes are passed to the constructor as null, as is the
	  // folder when no "folder" child exists.
	  return new DestinationInfo(folder, destEl.getAttributeValue("rootname"), destEl.getAttributeValue("extension"));
	  
	}
	return null;
  }
  
  
  // *********** FileInfoSet utils **********
  
  public static Element fileInfoSetToElement(FileInfoSet fileInfoSet) {
	  return fileInfoSetToElement(fileInfoSet, "fileset");
  }
  
  
  public static Element fileInfoSetToElement(FileInfoSet fileInfoSet, String elementName) {
    Element ret = new Element(elementName);
	    
 	if (null != fileInfoSet.getSourceContainer())
 	  ret.addContent(FileInfoUtils.fileInfoToElement(fileInfoSet.getSourceContainer(), "sourceContainer"));
	// The set type is always written as a decimal string, and the reader falls back to 0 when it
	// is missing.
	ret.setAttribute("setType", String.valueOf(fileInfoSet.getSetType()));
	    
	if(null != fileInfoSet.getFileInfoList()) {
	  Element fileInfoList = new Element("fileInfoList");
	  for(Iterator i=fileInfoSet.getFileInfoList().iterator(); i.hasNext();) {
	    // Each file uses the default element name "file", which is the only child name
	    // elementToFileInfoSet reads back.
	    fileInfoList.addContent(FileInfoUtils.fileInfoToElement( (FileInfo)i.next()));
	  }
	  ret.addContent(fileInfoList);
	}
	
	if(null != fileInfoSet.getFilterList()) {
	  Element filterList = new Element("filterList");
	  for(Iterator i=fileInfoSet.getFilterList().iterator(); i.hasNext();) {
		Element item = new Element("item");
		// Each filter entry is cast to String and stored as the name attribute of its own item
		// element.
		item.setAttribute("name", (String)i.next());
		filterList.addContent(item);
	  }
	  ret.addContent(filterList);
	}
			
	return ret;
  }
	
  public static FileInfoSet elementToFileInfoSet(Element element) throws Exception {
    FileInfoSet ret = null;
    FileInfo sourceContainer = null;
    int setType = 0;
    List fileInfoList = null;
    Set filterList = null;
	if(element != null) {
	  // source container
	  Element el = element.getChild("sourceContainer");
	  if(el != null)
	    sourceContainer = FileInfoUtils.elementToFileInfo(el);

	  // A non-numeric setType throws NumberFormatException out of the method rather than
	  // defaulting.
	  setType = element.getAttributeValue("setType")!= null ?
	              Integer.parseInt(element.getAttributeValue("setType")): 0;

	  el = element.getChild("fileInfoList");
	  if(el != null) {
	    // Children of fileInfoList with any name other than "file" are skipped.
	    List kids = el.getChildren("file");
        fileInfoList = new ArrayList();
        for(Iterator i=kids.iterator(); i.hasNext();) 
          fileInfoList.add(FileInfoUtils.elementToFileInfo( (Element)i.next()));  
	  }
	  
	  el = element.getChild("filterList");
	  if(el != null) {
	    List kids = el.getChildren("item");
        // A TreeSet sorts the filter names and drops duplicates, so order and repeats in the XML
        // are not preserved.
        filterList = new TreeSet();
        for(Iterator i=kids.iterator(); i.hasNext();)
          filterList.add( ((Element)i.next()).getAttributeValue("name"));  
	  }
	  // A failing constructor is logged and null returned, whereas parse errors above propagate to
	  // the caller.
	  try  {
	    ret = new FileInfoSet(sourceContainer, filterList, setType, fileInfoList);
	  }catch(Exception ex) {
	    logger.error("An Exception was thrown trying to create a FileInfoSet from an Element.  Element = " + element.toString(), ex);
	  }
	}
	
    // A null element also yields null.
    return ret;
  }
	
}
