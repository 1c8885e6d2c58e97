package com.ralnoro.ibiomatics.registry;

import com.ralnoro.ibiomatics.utils.XMLClientUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class implements all methods required by the Registry interface.
 *
 */
public class RegistrySimple extends UnicastRemoteObject implements RegistryInterface {

  private static final String CLASS_NAME = RegistrySimple.class.getName();

  // Construct a Log with the name of this class as the Log name. 
  private static final Log logger = LogFactory.getLog(CLASS_NAME);

  private static String BRANCH_TAG = "branch";
  private static String KEY_TAG = "key";
  private static String NAME_ATTR = "name";
  private static String VALUE_ATTR = "value";

  // Interval between backups of the registry file
  private int updateInterval = 3600000; // 1 hour

  /**
   * Default backup retention in milliseconds (86,400,000). It is replaced by the DAYSTOKEEPBACKUP
   * setting once one parses.
   */
  long oldestBackupTime = 1000L * 60L * 60L * 24L;  // 1 day

  /**
   * This stays null until initialize succeeds. Every lookup dereferences it, so initialize must
   * run first.
   */
  private Document regDocument = null;

  /**
   * Besides holding the thread, this field is the thread's stop condition.
   */
  private UpdateRegistryThread updateThread = null;

  /**
   * The full path to the registry file
   */
  protected String regFilename = null;

  /**
   * The full path to the registry backup directory
   */
  protected String backupDirectory = null;

  /**
   * Set by main and read by shutDown to rebuild the bound RMI name.
   */
  protected static String machineName = null;

  protected static String portNumber = null;

  /**
   * Constructor
   */
  public RegistrySimple() throws RemoteException {
		// The hook runs cleanup when the JVM exits, whichever way the service was started.
		Runtime.getRuntime().addShutdownHook(new Thread("RegistrySimple shutdown") {
			public void run() {cleanup();}});
  }
  
  /**
   * This method will return the XML element for the provided path.
   *
   * @return the particular element from the registry document
   * corresponding to the path provided, or null if the path doesn't
   * exist in the registry
   */
  protected Element parseAndFindPath(String path) {
    if (path== null) return null;
    // Backslashes are treated as separators, so "\a\b" and "/a/b" address the same branch.
    path = path.replace('\\', '/');
    Element currEl = regDocument.getRootElement();

    String rootBranch = getRootBranch();
    // Both "/" and the root branch name address the root element.
    if (path.equals("/") || path.equals(rootBranch)) {
      return currEl;
    }
    // Strip the root branch so that both "/root/a" and "/a" reach the same child when the root is
    // named "root".
    if (path.startsWith(rootBranch)) {
      path = path.substring(rootBranch.length());
    }
    boolean found = false;
    // StringTokenizer drops empty tokens, so "/a//b/" walks the same branches as "/a/b".
    StringTokenizer tmp = new StringTokenizer(path, "/", false);
    while (tmp.hasMoreTokens()) {
      String st = tmp.nextToken();
      found = false;
      for (Iterator i=currEl.getChildren().listIterator(); i.hasNext();) {
        Element tmpEl = (Element)i.next();
        // Tag and name compare case-insensitively. If siblings differ only by case, the first in
        // document order always wins.
        if (tmpEl.getName().equalsIgnoreCase(BRANCH_TAG) &&
            st.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
          currEl = tmpEl;
          found = true;
          break;
        }
      }
      if (!found) break;
    }
    // A path with no names left after stripping, such as "" or the root branch followed by "/",
    // yields null, because found stays false.
    return found ? currEl : null;
  }

  /**
   * This method will return the XML element for the provided path
   * after creating that path in the registry if necessary
   *
   * @return the particular element from the registry document
   * corresponding to the path provided
   */
  protected synchronized Element parseAndCreatePath(String path) {
    path = path.replace('\\', '/');
    Element currEl = regDocument.getRootElement();

    String rootBranch = getRootBranch();
    if (path.equals("/") || path.equals(rootBranch)) {
      return currEl;
    }
    if (path.startsWith(rootBranch)) {
      path = path.substring(rootBranch.length());
    }
    StringTokenizer tmp = new StringTokenizer(path, "/", false);
    while (tmp.hasMoreTokens()) {
      String st = tmp.nextToken();
      boolean found = false;
      for (Iterator i=currEl.getChildren().listIterator(); i.hasNext();) {
        Element tmpEl = (Element)i.next();
        if (tmpEl.getName().equalsIgnoreCase(BRANCH_TAG) &&
            st.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
          currEl = tmpEl;
          found = true;
          break;
        }
      }
      // Missing branches are appended with the spelling given in the path. With no names at all,
      // the root itself is returned.
      if (!found) {
        Element tmpEl = new Element(BRANCH_TAG);
        tmpEl.setAttribute(NAME_ATTR, st);
        currEl.addContent(tmpEl);
        currEl = tmpEl;
      }
    }
    return currEl;
  }

  /**
   * This method will delete the XML element for the provided path
   * should a valid path is given.
   */
  protected synchronized void parseAndDeletePath(String path) {
    path = path.replace('\\', '/');
    Element currEl = regDocument.getRootElement();

    String rootBranch = getRootBranch();
    if (path.equals("/") || path.equals(rootBranch)) {
      return;
    }
    if (path.startsWith(rootBranch)) {
      path = path.substring(rootBranch.length());
    }
    StringTokenizer tmp = new StringTokenizer(path, "/", false);
    Element parentEl = null;
    while (tmp.hasMoreTokens()) {
      String st = tmp.nextToken();
      boolean found = false;
      for (Iterator i=currEl.getChildren().listIterator(); i.hasNext();) {
        Element tmpEl = (Element)i.next();
        if (tmpEl.getName().equalsIgnoreCase(BRANCH_TAG) &&
            st.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
          parentEl = currEl;
          currEl = tmpEl;
          found = true;
          break;
        }
      }
      if (!found) return;
    }
    // With no names in the path, currEl is still the root and parentEl stays null, so only the
    // root's content is cleared. Otherwise the branch is emptied and then detached from its
    // parent.
    if (currEl != null) {
      currEl.removeContent();
    }
    if (parentEl != null) {
      // parentEl is set on every matched step, so it is the direct parent of currEl.
      parentEl.removeContent(currEl);
    }
    return;  }

  /**
   * Create a new branch at the 'path' supplied.  The registry will create
   * all branches in the path that do not already exist on demand.
   *
   * @param path a string representing the new branch
   */
  public synchronized void addBranch(String path) throws Exception {
    parseAndCreatePath(path);
    try {
      update(regFilename);
    } catch (Exception ex) {
      throw ex;
    }
  }

  /**
   * Create new branches at the paths supplied within the 'paths' string array.
   * The registry will create all branches in each path that do not already exist on demand.
   *
   * @param paths an array of strings representing the path for a new branch
   */
  public synchronized void addBranches(String[] paths) throws Exception {
    // A null array adds nothing, but the file is still rewritten once.
    for (int i=0; i<(paths==null? 0:paths.length); i++) {
      parseAndCreatePath(paths[i]);
    }
    try {
      update(regFilename);
    } catch (Exception ex) {
      throw ex;
    }
  }

  /** This method returns the root branch that this registry is keying
   * off of.  The root branch is always "/" plus the
   * name of the root element.
   *
   * @return the full path of the root branch
   */
  public String getRootBranch() {
    Element currEl = regDocument.getRootElement();
    return "/" + currEl.getAttributeValue(NAME_ATTR);
  }

  /** This method returns the list of branches that exist immediately beneath
   * the parent branch identified by the path parameter.
   * An array of strings will be returned, empty if the parent branch
   * has no children or does not exist. The path should
   * include the complete path to the parent branch, separated by a '/'.
   *
   * @param path
   * @return an array of strings representing the branches beneath the parent.
   */
  public synchronized String[] getBranches(String path) throws Exception {
    ArrayList al = new ArrayList();
    Element currEl = parseAndFindPath(path);
    if (currEl != null) {
      for (Iterator i=currEl.getChildren().listIterator(); i.hasNext();) {
        Element tmpEl = (Element)i.next();
        if (tmpEl.getName().equalsIgnoreCase(BRANCH_TAG)) {
          al.add(tmpEl.getAttributeValue(NAME_ATTR));
        }
      }
    }
    return (String[])al.toArray(new String[0]);
  }

  /**
   * This method will rename a branch at path
   * to 'newName'
   * @param path a string representing the path to a branch dir
   * @param newName the new name for the branch dir
   */
  public synchronized void renameBranch(String path, String newName) throws Exception {
    Element currEl = parseAndFindPath(path);
    if (currEl != null) {
      // Renaming to a sibling's name, ignoring case, makes later lookups reach only the first of
      // the two.
      currEl.setAttribute(NAME_ATTR, newName);
      try {
        update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * This method will remove a branch at the given path (recursively,
   * meaning all sub-branches of the given path are removed).
   *
   * @param path
   */
  public synchronized void removeBranch(String path) throws Exception {
    parseAndDeletePath(path);
    try {
      update(regFilename);
    } catch (Exception ex) {
      throw ex;
    }
  }

  /**
   * This method will remove a series of branches at the given paths. (recursively,
   * meaning all sub-branches of the nodes are removed).
   * @param paths
   */
  public synchronized void removeBranches(String[] paths) throws Exception {
    for (int i=0; i<(paths==null? 0:paths.length); i++) {
      parseAndDeletePath(paths[i]);
    }
    try {
      update(regFilename);
    } catch (Exception ex) {
      throw ex;
    }
  }

  /**
   * This method will add the key-value pair specified.  If the
   * key already exists, its old value will be overwritten by the
   * one specified in this method.  If the path does not exist, it will be created.
   *
   * @param path the path to the branch to add values
   * @param key the key to be added
   * @param value the value of the key
   */
  public synchronized void addKey(String path, String key, String value) throws Exception {
    Element el = parseAndCreatePath(path);
    // parseAndCreatePath creates missing branches and so never returns null here.
    if (el != null) {
      try {
	// Key names compare case-insensitively, so an existing key keeps its stored spelling and only
	// its value changes. On this path setValue does the file write.
	if (!keyExists(path, key)) {
	  Element tmpEl = new Element(KEY_TAG);
	  tmpEl.setAttribute(NAME_ATTR, key);
	  tmpEl.setAttribute(VALUE_ATTR, value);
	  el.addContent(tmpEl);
	  update(regFilename);
	} else {
	  setValue(path, key, value);
	}
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * This method will add several key-value pairs contained within the keysAndValues.
   * In the keysAndValues array, it should be assumed that array index 0 will correspond
   * to the key name, and array index 1 will correspond to the key value.
   *
   * @param path the path to the branch to add values to
   * @param keysAndValues a 2-D array of strings corresponding to the key-value pairs
   */
  public synchronized void addKeys(String path, String[][] keysAndValues) throws Exception {
    Element el = parseAndCreatePath(path);
    if (el != null) {
      try {
        for (int i=0; i<(keysAndValues==null? 0:keysAndValues.length); i++) {
	  // Each row needs at least two entries. A key repeated in the array is added by its first
	  // row; the later row finds it and goes through setValue, which also rewrites the file.
	  if (!keyExists(path, keysAndValues[i][0])) {
	    Element tmpEl = new Element(KEY_TAG);
	    tmpEl.setAttribute(NAME_ATTR, keysAndValues[i][0]);
	    tmpEl.setAttribute(VALUE_ATTR, keysAndValues[i][1]);
	    el.addContent(tmpEl);
	  } else {
	    setValue(path, keysAndValues[i][0], keysAndValues[i][1]);
	  }
        }
	update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * This method is used to get keys within the specified path.
   *
   * @param path the path to the branch that the key to find belongs
   * @param key the key to find
   * @return the value of the supplied key. If key was not found,
   * will return null.
   */
  public synchronized String getValue(String path, String key) throws Exception {
    String ret = null;
    Element el = parseAndFindPath(path);
    if (el !=null) {
      for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	Element tmpEl = (Element)i.next();
	if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	  if (key.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	    ret = tmpEl.getAttributeValue(VALUE_ATTR);
	    break;
	  }
	}
      }
    }
    return ret;
  }

  /**
   * This method will get the value for the specified keys at the specified path
   * it is up to the client to keep track of the keys parameter array and the returned valueset
   * array in order to match the input array of keys to the array of returned values
   * @param path the path of the branch that the keys must belong
   * @param keys an array of strings with the keys to find
   * @return an array of strings with the found values, empty if no keys were found
   */
  public synchronized String[] getValues(String path, String[] keys) throws Exception {
    ArrayList ret = new ArrayList();
    Element el = parseAndFindPath(path);
    if (el !=null) {
      // Keys that are not found add nothing, so the result can be shorter than keys and stop
      // lining up with it. For keys {a, b, c} with b missing, the result is {va, vc}.
      for (int j=0; j<(keys == null? 0:keys.length); j++) {
	for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	  Element tmpEl = (Element)i.next();
	  if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	    if (keys[j].equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	      ret.add(tmpEl.getAttributeValue(VALUE_ATTR));
	      break;
	    }
	  }
	}
      }
    }
    return (String[])ret.toArray(new String[0]);
  }

  /**
   * This method will get all keys and values at the specified path.
   * @param path the path of the branch we are seeking
   * @return a 2D Array of strings, with index 0 corresponding to the key and index 1 the value
   */
  public synchronized String[][] getValues(String path) throws Exception {
    ArrayList ret = new ArrayList();
    Element el = parseAndFindPath(path);
    if (el !=null) {
      for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	Element tmpEl = (Element)i.next();
	if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	  ret.add(new String[]{tmpEl.getAttributeValue(NAME_ATTR),
			       tmpEl.getAttributeValue(VALUE_ATTR)});
	}
      }
    }
    return (String[][])ret.toArray(new String[0][]);
  }

  /**
   * This method will assign a new value to the key.  If the key does not exist nothing is changed.
   * @param path the path of the branch the key belongs to 
   * @param key the key to find
   * @param value the value being assigned to the key
   */
  public synchronized void setValue(String path, String key, String value) throws Exception {
    // When the branch exists, the file is rewritten even if no key matched.
    Element el = parseAndFindPath(path);
    if (el != null) {
      for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	Element tmpEl = (Element)i.next();
	if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	  if (key.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	    tmpEl.setAttribute(VALUE_ATTR, value);
	    break;
	  }
	}
      }
      try {
        update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }


  /**
   * This method will assign new values to existing keys.  Keys that do not exist are skipped.
   * @param path, the path of the branch the keys belong to
   * @param keysAndValues a 2-D array with index 0 corresponding to the key name and index 1 corresponding to
   * the key value
   */
  public synchronized void setValues(String path, String[][] keysAndValues) throws Exception {
    Element el = parseAndFindPath(path);
    if (el != null) {
      for (int j=0; j<(keysAndValues==null? 0:keysAndValues.length); j++) {
	for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	  Element tmpEl = (Element)i.next();
	  if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	    if (keysAndValues[j][0].equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	      tmpEl.setAttribute(VALUE_ATTR, keysAndValues[j][1]);
	      break;
	    }
	  }
	}
      }
      try {
        update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * This method will rename the provided key with a new name (newName).
   * @param path the path of the branch the key belongs to
   * @param key the key to rename
   * @param newName the name to assign the key
   */
  public synchronized void renameKey(String path, String key, String newName) throws Exception {
    Element el = parseAndFindPath(path);
    if (el != null) {
      for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	Element tmpEl = (Element)i.next();
	if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	  if (key.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	    tmpEl.setAttribute(NAME_ATTR, newName);
	    break;
	  }
	}
      }
      try {
        update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * This method will remove a single key and its value from the specified path
   * @param path the path of the branch
   * @param key the key to remove
   */
  public synchronized void removeKey(String path, String key) throws Exception {
    Element el = parseAndFindPath(path);
    if (el != null) {
      for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	Element tmpEl = (Element)i.next();
	if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	  if (key.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	    // Leave the iterator straight after removing the element from the live child list, so the
	    // iterator is not used again over the changed list.
	    el.removeContent(tmpEl);
	    break;
	  }
	}
      }
      try {
        update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * This method will remove a series of keys from the specified path.  'keys' is an array of strings with
   * each array index corresponding to the name of the key to remove
   * @param path the path of the branch
   * @param keys the keys to remove
   */
  public synchronized void removeKeys(String path, String[] keys) throws Exception {
    Element el = parseAndFindPath(path);
    if (el != null) {
      for (int j=0; j<(keys==null? 0:keys.length); j++) {
	for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	  Element tmpEl = (Element)i.next();
	  if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	    if (keys[j].equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	      // Each key gets a fresh iterator, so a removal made for an earlier key does not affect
	      // the scan for the next one.
	      el.removeContent(tmpEl);
	      break;
	    }
	  }
	}
      }
      try {
        update(regFilename);
      } catch (Exception ex) {
        throw ex;
      }
    }
  }

  /** This method returns true if a branch exists in the
   * registrytree and false if it does not
   *
   * @param path string representing the branch of interest
   * @return true if exists, false if not
   */
  public synchronized boolean branchExists(String path) throws Exception {
    Element el = parseAndFindPath(path);
    return el != null;
  }

  /**
   * This method returns true if a key exists at the given path
   * in the registrytree and false if it does not
   *
   * @param path pathstring to branch part of the key, format: '/branch/.../branch'
   * @param key key value to be found
   * @return true if exists, false if not
   */
  public synchronized boolean keyExists(String path, String key) throws Exception {
    boolean ret = false;
    Element el = parseAndFindPath(path);
    if (el !=null) {
      for (Iterator i=el.getChildren().listIterator(); i.hasNext();) {
	Element tmpEl = (Element)i.next();
	if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	  if (key.equalsIgnoreCase(tmpEl.getAttributeValue(NAME_ATTR))) {
	    ret = true;
	    break;
	  }
	}
      }
    }
    return ret;
  }

  /**
   * Depth-first search
   */
  private void depthFirstSearch(String startBranch, String searchVal,
      boolean searchBranches, boolean searchKeys, boolean searchValues,
      boolean wholeWord, List out) {
    if (out==null) return;
    Element currEl = parseAndFindPath(startBranch);
    if (currEl==null) return;
    // Names, values and the search string are upper-cased so that matching ignores case. With
    // wholeWord off, "por" matches "PORT".
    String elName = currEl.getAttributeValue(NAME_ATTR).toUpperCase();
    String search = searchVal.toUpperCase();

    boolean found=false;
    ArrayList attrList=new ArrayList();
    for (Iterator j=currEl.getChildren().listIterator(); j.hasNext();) {
      Element tmpEl = (Element)j.next();
      elName = tmpEl.getAttributeValue(NAME_ATTR).toUpperCase();
      logger.trace("    ..." + elName + "[" + tmpEl.getName() + "]");
      if (tmpEl.getName().equalsIgnoreCase(KEY_TAG)) {
	String elValue = tmpEl.getAttributeValue(VALUE_ATTR).toUpperCase();
	// A key whose name and value both match is listed twice in the row. The row always starts with
	// startBranch as the caller spelled it.
	if (searchKeys && (wholeWord? elName.equals(search) : (elName.indexOf(search)>=0) ) ) {
	  if (!found) {
	    attrList.add(startBranch);
	  }
	  attrList.add(tmpEl.getAttributeValue(NAME_ATTR));
	  found=true;
	}
	if (searchValues && (wholeWord? elValue.equals(search) : (elValue.indexOf(search)>=0) ) ) {
	  if (!found) {
	    attrList.add(startBranch);
	  }
	  attrList.add(tmpEl.getAttributeValue(NAME_ATTR));
	  found=true;
	}
      }
    }
    if (found) out.add((String[])attrList.toArray(new String[0]));

    for (Iterator j=currEl.getChildren().listIterator(); j.hasNext();) {
      Element tmpEl = (Element)j.next();
      elName = tmpEl.getAttributeValue(NAME_ATTR).toUpperCase();
      logger.trace("    ..." + elName + "[" + tmpEl.getName() + "]");
      if (tmpEl.getName().equalsIgnoreCase(BRANCH_TAG)) {
	String newPath = startBranch + "/" + tmpEl.getAttributeValue(NAME_ATTR);
	// A matching branch is reported before its sub-branches are searched, so results come out in
	// pre-order.
	if (searchBranches && (wholeWord? elName.equals(search) : (elName.indexOf(search)>=0) ) ) {
	  out.add(new String [] {newPath});
	}
	depthFirstSearch(newPath, searchVal, searchBranches, searchKeys, searchValues, wholeWord, out);
      }
    }
  }

  /**
   * Finds the path to a branch or key
   *
   * @param startBranch string representing the path to the first branch
   * to find keys and values compared to search value.
   * @param searchVal, the search value for searching typically 
   * branch names, key names or values
   * @return 2d array, or null if nothing was found. Each array entry will comprise an individual
   *         item that was found.
   *     Entry can be either 1 item in length (will return the result branch), or
   *      1+n items in length, where the first item is the branch path and the
   *      remaining items are the names of the matching keys in that branch
   *      (i.e. '/folder_1/folder_a', 'key_1').
   */
  public synchronized String[][] findPath(String startBranch, 
			     String searchVal, 
			     boolean searchBranches, 
			     boolean searchKeys,
			     boolean searchValues, 
			     boolean wholeWord) throws Exception {
    logger.debug("Searching..." + startBranch + " with value=" + searchVal);
    ArrayList al=new ArrayList();
    depthFirstSearch(startBranch, searchVal, searchBranches, searchKeys, searchValues, wholeWord, al);
    // Returns null, not an empty array, when nothing matched.
    return (al.size()>0 ? (String[][])al.toArray(new String[0][]) : null);
  }

  /**
   * A recursive method that will import all XML elements beneath sourceEl
   * and match them up with XML elements beneath destEl.
   */
  private void mergeElements(Element sourceEl, Element destEl) {
    String sourceName = sourceEl.getAttributeValue(NAME_ATTR);
    String sourceType = sourceEl.getName();
    String destName = destEl.getAttributeValue(NAME_ATTR);
    String destType = destEl.getName();
    // Elements match on tag and name attribute, both case-insensitively. Source attributes
    // overwrite destination ones, and text is appended rather than replaced. A source root that
    // does not match is added under the destination as a new child.
    if (sourceName.equalsIgnoreCase(destName) && sourceType.equalsIgnoreCase(destType)) {
      String txt;
      for (Iterator i=sourceEl.getAttributes().listIterator(); i.hasNext();) {
	Attribute tmpAttr = (Attribute)i.next();
	destEl.setAttribute(new Attribute(tmpAttr.getName(), tmpAttr.getValue()));
      }
      txt = sourceEl.getText();
      if (txt != null && txt.length()>0) {
	destEl.addContent(txt);
      }
      for (Iterator i=sourceEl.getChildren().listIterator(); i.hasNext();) {
	Element srcTmpEl=(Element)i.next();
	String srcTmpElName = srcTmpEl.getAttributeValue(NAME_ATTR);
	String srcTmpElType = srcTmpEl.getName();
	Element destTmpEl=null;
	boolean found = false;
	for (Iterator j=destEl.getChildren().listIterator(); j.hasNext();) {
	  destTmpEl=(Element)j.next();
	  String destTmpElName = destTmpEl.getAttributeValue(NAME_ATTR);
	  String destTmpElType = destTmpEl.getName();
	  if (srcTmpElName.equalsIgnoreCase(destTmpElName) &&
	      srcTmpElType.equalsIgnoreCase(destTmpElType)) {
	    found=true;
	    break;
	  }
	}
	if (found) {
	  for (Iterator k=srcTmpEl.getAttributes().listIterator(); k.hasNext();) {
	    Attribute tmpAttr = (Attribute)k.next();
	    destTmpEl.setAttribute(new Attribute(tmpAttr.getName(), tmpAttr.getValue()));
	  }
	  txt = srcTmpEl.getText();
	  if (txt != null && txt.length()>0) {
	    destTmpEl.addContent(txt);
	  }
	  mergeElements(srcTmpEl, destTmpEl);
	} else {
	  // An unmatched child starts with only its name. The recursive call then matches it and
	  // copies the remaining attributes, text and children.
	  Element tmp = new Element(srcTmpEl.getName());
	  tmp.setAttribute(NAME_ATTR, srcTmpEl.getAttributeValue(NAME_ATTR));
	  destEl.addContent(tmp);
	  mergeElements(srcTmpEl, tmp);
	}
      }
    } else {
      Element tmp = new Element(sourceEl.getName());
      tmp.setAttribute(NAME_ATTR, sourceEl.getAttributeValue(NAME_ATTR));
      destEl.addContent(tmp);
      mergeElements(sourceEl, tmp);
    }
  }

  /**
   * This method will export the registry tree into an XML format string.
   * Only the branch at the specified path, its keys and sub-branches, are
   * exported, wrapped in the tags of its ancestors.  If the path is null
   * or the branch does not exist, an empty string is returned.
   *
   * @param path path to branch
   * @return XML format string containing the XML equivalent of the registry internal
   * tree form, or an empty string
   */
  public synchronized String exportRegistry(String path) throws Exception {
    String al = "";
    try {
      Element currEl = parseAndFindPath(path);
      if (currEl != null) {
	String endTags = "";
	// Ancestors are written as hand-built opening tags, outermost first because each one is
	// prepended. Closing tags are appended innermost first, so they nest. For branch b under a,
	// the output is the root's tag, then <branch name="a">, then b, then </branch> and the root's
	// closing tag.
	for (Element parent = currEl.getParentElement(); parent!=null; parent = parent.getParentElement()) {
	  String tmp="<" + parent.getName();
	  for (Iterator i=parent.getAttributes().listIterator(); i.hasNext(); ) {
	    Attribute tmpAttr = (Attribute)i.next();
	    tmp=tmp + " " + tmpAttr.getName() + "=\"" + XMLClientUtils.xmlEncodeString(tmpAttr.getValue()) + "\"";
	  }
	  tmp=tmp + ">" + XMLClientUtils.xmlEncodeString(parent.getText()).trim() + "\n";
	  al=tmp + al;
	  endTags = endTags + "</" + parent.getName() + ">" + "\n";
	}
        StringWriter sw = new StringWriter();
	XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat().setIndent(" ").setTextMode(Format.TextMode.NORMALIZE));
        // Only the element is written, without an XML declaration, so the wrapped text parses as
        // one document for importRegistry.
        xmlOutputter.output(currEl, sw);
	al=al + sw.toString();
	al=al + endTags;
      }
      return al;
    } catch (Exception ex) {
      logger.error("Error.  Can not export XML file.", ex);
      throw ex;
    }
  }

  /**
   * This method will import a registry tree from an XML format array.
   * When the inputXML is merged with the current XML array tree representation of the
   * registry, elements (branches or keys) found in inputXML with the same name, overwrite
   * elements found in the current array tree.  Elements found in inputXML that are not already
   * in the current array tree are added onto the current array tree.
   *
   * @param inputXML an XML format array
   */
  public synchronized void importRegistry(String inputXML) throws Exception {
    try {
      SAXBuilder sb = new SAXBuilder();
      // Do not resolve external entities in client-supplied XML
      sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
      sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      Document tmpDoc = sb.build(new StringReader(inputXML));
      mergeElements(tmpDoc.getRootElement(), regDocument.getRootElement());
      update(regFilename);
    } catch (Exception ex) {
      logger.error("Error.  Can not read import XML array.", ex);
      throw ex;
    }
  }

  /**
   * This method is called to initialize the registry.
   *
   * @param params contains the following (string-typed) values in the specified sequence:
   * 1) Name of registry file
   * 2) Backup directory name
   */
  public synchronized void initialize(String[] params) throws Exception {
    SAXBuilder sb = new SAXBuilder();
    if (params != null) {
      // Parameters that are absent leave the previously set file name or directory in place.
      if (params.length >=1) regFilename = params[0];
      if (params.length >=2) backupDirectory = params[1];
    }
    try {
      // regDocument is replaced only after a full successful parse. It is read as UTF-8, matching
      // what update writes.
      regDocument = new SAXBuilder().build(
          new BufferedReader(
              new InputStreamReader(
                  new FileInputStream(regFilename), "utf-8")));
      // The backup thread starts at most once, and only when a non-blank backup directory is set.
      if (updateThread == null) {
	if (backupDirectory != null && backupDirectory.trim().length()>0) {
	  updateThread = new UpdateRegistryThread(this);
	  updateThread.start();
	} else {
	  logger.info("Backups will NOT be done by user request.  Backup directory not specified.\n");
	}
      }
    } catch (Exception ex) {
      logger.error("Error.  Can not read registry file = '" + regFilename + "'.", ex);
      throw ex;
    }
  }

  /**
   * This method will save the new copy of the registry to the file system.
   *
   * @param filePath full path and filename to write to
   */
  protected synchronized void update(String filePath) throws Exception {
    Writer out = null;
    String tmpFile = filePath;
    try {
      // Opening the file with append false truncates it before the document is written. A failure
      // during output leaves a partly written file.
      out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmpFile, false), "utf-8"));
    } catch (Exception ex) {
      logger.error("Error.  Can not open registry file = '" + tmpFile + "' for writing.", ex);
      throw ex;
    }
    try {
      XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat().setIndent(" ").setTextMode(Format.TextMode.NORMALIZE));
      xmlOutputter.output(regDocument, out);
      out.close();
    } catch (Exception ex) {
      logger.error("Error.  Can not write to registry file = '" + tmpFile + "'.", ex);
      throw ex;
    }
  }

  /**
   * Called from the shutdown hook; currently does nothing.
   */
  protected void cleanup() {
  }

  /**
   * Unbinds this service from the RMI registry if it was bound.
   */
  public void shutDown() {
    logger.debug("Shutting down Registry service.......");
    if (machineName!=null && portNumber!=null) {
      // This name must equal the one bound in main for the unbind to succeed. Failures are logged,
      // not thrown.
      String server = "//" + machineName + ":" + portNumber + "/RegistryService";
      try {
	logger.info("Unbinding " + server + " from RMI registry.");
        Naming.unbind(server);
      } catch (Exception ex) {
	logger.error("EXCEPTION trying to unbind during shutdown: ", ex);
      }
    }
    logger.debug("Done.");
  }

  /**
   * Spec: RegistrySimple <-f registryFile [-b backupDirectory]> | <-server machineName -p portNumber>
   *   registryFile is the full path to the XML registry file
   */
  public static void main(String[] argv) {

    // Get params from main

    String regFilename = null;
    String backupDirectory = null;
    // The bound stops before the last argument, so a flag in final position without a value is
    // ignored. i++ consumes the flag's value.
    for (int i=0; i<argv.length-1; i++) {
      if (argv[i].equalsIgnoreCase("-f")) {
	i++;
	if (i<argv.length) regFilename = argv[i];
      }
      if (argv[i].equalsIgnoreCase("-b")) {
	i++;
	if (i<argv.length) backupDirectory = argv[i];
      }
      if (argv[i].equalsIgnoreCase("-server")) {
	i++;
	if (i<argv.length) machineName = argv[i];
      }
      if (argv[i].equalsIgnoreCase("-p")) {
	i++;
	if (i<argv.length) portNumber = argv[i];
      }
    }

    logger.info("Registry file = " + regFilename + "\nBackup directory =  " + backupDirectory + "\nRMI host = " + machineName + "\nRMI port = " + portNumber);

    // Make sure we have enough info to boot

    if (regFilename==null ||
	(machineName != null && portNumber == null) ||
	(machineName == null && portNumber != null)      ) {
      logger.fatal("Usage: RegistrySimple <-f <registry filename> [-b <backup dir>]> | <-server <server DNS name> -p <port number>>");
      System.exit(0);
    }

    try {
      RegistrySimple reg = new RegistrySimple();
      reg.initialize(new String[]{regFilename, backupDirectory});

      if (machineName != null && portNumber != null) {
        try {
          // An RMI registry is created in this process unless one already listens on the port.
          LocateRegistry.createRegistry(Integer.parseInt(portNumber));
        } catch (Exception ex) {
          logger.info("RMI registry not created on port " + portNumber + ", using the running one: " + ex);
        }
        // rebind replaces any object already bound under this name.
        Naming.rebind("//" + machineName + ":" + portNumber + "/RegistryService", reg);
      }
    } catch (Exception ex ) {
      logger.error("RegistrySimple REBIND exception: ", ex);
    }

  }

  static class UpdateRegistryThread extends Thread {
    final RegistrySimple registry;

    private UpdateRegistryThread(RegistrySimple registry) {
      this.registry = registry;
    }

    public void run() {
      Thread myThread = Thread.currentThread();

      // The loop runs only while this thread is still the registry's updateThread. Assigning
      // another value to that field ends it after the current sleep.
      while (registry.updateThread == myThread) {
	try {
	  /* Write to the backup registry for backup purposes */

	  logger.info("Running backup...");

	  String tmpFile = null;

	  // The name has hour resolution, so backups taken within the same hour overwrite one file.
	  // Its prefix must match the one the delete filter below looks for.
	  SimpleDateFormat df = new SimpleDateFormat("'REGISTRY_backup_'yyyyMMddHH'.xmlreg'");
	  tmpFile = registry.backupDirectory + File.separator + df.format(new Date());

	  try {
            registry.update(tmpFile);

	    // Delete oldest backup file

	    File backupDir = new File(registry.backupDirectory);

	    // Get number of days we keep backups
	    long backupTime = registry.oldestBackupTime;
	    try {
	      // DAYSTOKEEPBACKUP is in days and is turned into milliseconds; 3 gives 3 * 86,400,000 =
	      // 259,200,000 ms. A missing key makes getValue return null, and Long.parseLong(null)
	      // throws NumberFormatException, so the last stored retention is used instead.
	      backupTime = Long.parseLong(registry.getValue("/system/Registry", "DAYSTOKEEPBACKUP")) * 1000L * 60L * 60L * 24L;
	    } catch (NumberFormatException nfe) {
	      backupTime = registry.oldestBackupTime;
	    }
	    // Storing the result means a later invalid setting keeps the previous valid retention
	    // rather than going back to the one-day default.
	    registry.oldestBackupTime = backupTime;

            if (backupDir.exists() && backupDir.isDirectory()) {

              // Only regular files with the backup prefix whose last change is older than the
              // retention are removed. The backup just written is new, so it always survives. A
              // delete that fails is not reported.
              File[] files = backupDir.listFiles(new FileFilter() {
                public boolean accept(File f) {
		  return f.isFile() &&
		      f.getName().startsWith("REGISTRY_backup_") &&
		      System.currentTimeMillis() - f.lastModified() > registry.oldestBackupTime ;
		}});

              if (files != null && files.length > 0) {
                for (int i=0; i<files.length; i++) {
                  if (logger.isDebugEnabled()) {
                    logger.debug("Deleting old registry backup file " + files[i].getName());
                  }
                  files[i].delete();
                }
              }
            }

          } catch (Exception ex) {
	    // A failed backup is logged and the thread keeps running for the next interval.
	    logger.error("Error updating " + tmpFile, ex);
	  }

	  // Now sleep for defined amount of time

          sleep(registry.updateInterval);
        } catch (InterruptedException e) {
        }
      }
    }
  }

}
