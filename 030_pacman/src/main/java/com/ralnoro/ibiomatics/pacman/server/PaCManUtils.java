/*
 * Converts the job manager's data to and from JDOM XML. Task settings hashtables become parameter
 * elements, and each non-text value carries a valuetype tag that tells the reader how to rebuild
 * it. Job logs and task logs become nested item trees: logItemToElement writes them and
 * elementToLogItem rebuilds them. Result bundles are read from a prbxml file, or from a zip that
 * is first unpacked into a temporary folder. Relative server locations in a bundle are resolved
 * against a base folder. checkLog scans a log file against LogCheck entries, and smaller helpers
 * quote program text or log hashtables. The only shared state is the logger.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * <p>Title: PaCMan</p>
 *
 * <p>Description: Static helpers of the job manager: XML files, task settings and log checks as
 * XML, log checking, job logs as XML (jlgxml) and the process result bundles (prbxml, and prbzip,
 * a zip of a prbxml with the files it names), program quoting and debugging output.</p>
 *
 * <p>A job log is <code>&lt;joblog itemlabel=".."&gt;</code> holding the job's item
 * (<code>&lt;item itemid="job"&gt;</code>) and <code>&lt;tasklogs&gt;</code> with one
 * <code>&lt;tasklog&gt;</code> per task log; a prbxml file is one <code>&lt;tasklog&gt;</code>.
 * Every item keeps its attributes and its children as nested <code>&lt;item&gt;</code>s.</p>
 */
public class PaCManUtils {

  private static final Log logger = LogFactory.getLog(PaCManUtils.class.getName());

  /**
   * Every member is static, so the private constructor keeps the class from being instantiated.
   */
  private PaCManUtils() {
  }

  /*-------------------------------------------------------------------*
   * XML files and hashtables
   *-------------------------------------------------------------------*/

  /**
   * Writes the element as the root of an XML file in UTF-8; text (a saved log's content) is kept
   * as it is.
   */
  public static void saveXML(String filePath, Element root) throws Exception {
    // JDOM will not make an element that already has a parent the root of a new Document. A
    // detached clone is written instead, and the caller's tree is left where it is.
    if (root.getParent() != null) root = (Element) root.clone();
    Writer w = new OutputStreamWriter(new FileOutputStream(filePath), "utf-8");
    try {
      // PRESERVE keeps the whitespace of text nodes, such as the line breaks of saved log content,
      // while the elements themselves are still indented.
      new XMLOutputter(Format.getPrettyFormat().setTextMode(Format.TextMode.PRESERVE).setEncoding("utf-8")).output(new Document(root), w);
    } finally {
      // Closing in finally releases the file even when output fails partway.
      w.close();
    }
  }

  private static Element readXML(String filePath) throws Exception {
    SAXBuilder builder = new SAXBuilder();
    // Turning off external general and parameter entities stops the parser from loading files or
    // URLs named by entities in the document.
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // The bytes are decoded as UTF-8 through the reader, and only the root element is handed back.
    return builder.build(new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "utf-8"))).getRootElement();
  }

  /**
   * The element's attributes as String values, and each child element as a Hashtable of its own
   * under the child's name (the reverse of ParameterAdapter.HashtableToElement for these).
   */
  public static Hashtable ElementToHashtable(Element elem) {
    // A null element gives null, so callers can pass an absent child straight in.
    if (elem == null) return null;
    Hashtable hash = new Hashtable();
    Iterator iter = elem.getAttributes().iterator();
    while (iter.hasNext()) {
      Attribute attr = (Attribute) iter.next();
      // Attribute names and child names share one key space. When a child has the same name as an
      // attribute, or two children share a name, the last put wins. For example, <a x="1"><b
      // y="2"/></a> gives {x="1", b={y="2"}}.
      hash.put(attr.getName(), attr.getValue());
    }
    iter = elem.getChildren().iterator();
    while (iter.hasNext()) {
      Element child = (Element) iter.next();
      hash.put(child.getName(), ElementToHashtable(child));
    }
    return hash;
  }

  /*-------------------------------------------------------------------*
   * Task settings: <settings><parameter ID=".." deftype=".." value=".."/></settings>
   *-------------------------------------------------------------------*/

  /**
   * The settings element of a task: one parameter element per setting, keyed by its ID. The
   * setting's value (RESULT) is the attribute value, or evalue when it is kept encrypted (EVALUE);
   * values other than text carry a valuetype.
   */
  public static Element setFieldsToElement(Hashtable settings) {
    Element ret = new Element("settings");
    // Output follows Hashtable iteration order, not the order the settings were added. Entries
    // that are not Hashtables are skipped without notice.
    Iterator iter = settings.values().iterator();
    while (iter.hasNext()) {
      Object setting = iter.next();
      if (setting instanceof Hashtable) ret.addContent(hashtableToElement((Hashtable) setting, "parameter"));
    }
    return ret;
  }

  /**
   * The settings of a task's settings element, keyed by parameter ID.
   */
  public static Hashtable getFieldsFromElement(Element settingsEl) {
    Hashtable ret = new Hashtable();
    Iterator iter = settingsEl.getChildren("parameter").iterator();
    while (iter.hasNext()) {
      Hashtable setting = elementToHashtable((Element) iter.next());
      // A parameter with no ID attribute is dropped, and a repeated ID replaces the earlier
      // setting.
      if (setting.get("ID") != null) ret.put(setting.get("ID"), setting);
    }
    return ret;
  }

  private static Element hashtableToElement(Hashtable hash, String name) {
    Element elem = new Element(name);
    // This is worked out before the loop because Hashtable key order is unspecified. Whether
    // RESULT is written as value must not depend on whether EVALUE happens to come first.
    boolean encrypted = hash.get("EVALUE") != null;
    Iterator iter = hash.keySet().iterator();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      Object obj = hash.get(key);
      if (key.equals("EVALUE")) {
        elem.setAttribute("evalue", (String) obj);
      } else if (key.equals("RESULT") && (obj instanceof String || obj instanceof Double || obj instanceof Boolean)) {
        // With EVALUE present, only evalue is kept and the plain value is left out, yet the
        // valuetype still records a Double or Boolean. A Double 2.5 without EVALUE gives
        // value="2.5" valuetype="double".
        if (!encrypted) elem.setAttribute("value", obj.toString());
        if (!(obj instanceof String)) elem.setAttribute("valuetype", obj instanceof Double ? "double" : "boolean");
      } else if (obj instanceof String) {
        // Other text settings become attributes of the same name, and the reader copies them back
        // unchanged.
        elem.setAttribute(key, (String) obj);
      } else {
        Element e = valueToElement(key, obj);
        // Types that valueToElement does not know come back null. They are left out of the saved
        // element and only noted at debug level.
        if (e != null) elem.addContent(e);
        else logger.debug("Setting " + key + " of type " + obj.getClass().getName() + " is not saved");
      }
    }
    return elem;
  }

  /**
   * Each branch pairs an element with a valuetype tag. elementToValue reads that tag to choose the
   * matching decoder, so a new type needs an entry in both methods.
   */
  private static Element valueToElement(String key, Object obj) {
    Element e = null;
    String type = null;
    if (obj instanceof FileInfo) {
      e = FileInfoUtils.fileInfoToElement((FileInfo) obj, key);
      type = "file";
    } else if (obj instanceof DestinationInfo) {
      e = FileInfoUtils.destinationInfoToElement((DestinationInfo) obj, key);
      type = "target";
    } else if (obj instanceof FileInfoSet) {
      e = FileInfoUtils.fileInfoSetToElement((FileInfoSet) obj, key);
      type = "fileset";
    } else if (obj instanceof Hashtable) {
      // A nested Hashtable goes back through hashtableToElement, so its own RESULT and EVALUE keys
      // get the same handling.
      e = hashtableToElement((Hashtable) obj, key);
      type = "hash";
    } else if (obj instanceof String[]) {
      e = stringsToElement(key, (String[]) obj);
      type = "array";
    } else if (obj instanceof Double || obj instanceof Boolean) {
      e = new Element(key).setAttribute("value", obj.toString());
      type = obj instanceof Double ? "double" : "boolean";
    }
    // A null return means the type has no encoding here.
    return e == null ? null : e.setAttribute("valuetype", type);
  }

  private static Hashtable elementToHashtable(Element elem) {
    Hashtable hash = new Hashtable();
    String valueType = elem.getAttributeValue("valuetype");
    Iterator iter = elem.getAttributes().iterator();
    while (iter.hasNext()) {
      Attribute attr = (Attribute) iter.next();
      // A value that is not a number under valuetype double throws NumberFormatException here.
      // That is caught only when this element is being read as a nested child.
      if (attr.getName().equals("value")) hash.put("RESULT", scalar(attr.getValue(), valueType));
      else if (attr.getName().equals("evalue")) hash.put("EVALUE", attr.getValue());
      else if (!attr.getName().equals("valuetype")) hash.put(attr.getName(), attr.getValue());
    }
    iter = elem.getChildren().iterator();
    while (iter.hasNext()) {
      Element child = (Element) iter.next();
      Object value = elementToValue(child);
      // Children that come back null are left out: those with no valuetype, with a failed decode,
      // or a scalar with no value attribute.
      if (value != null) hash.put(child.getName(), value);
    }
    return hash;
  }

  private static Object elementToValue(Element e) {
    String type = e.getAttributeValue("valuetype");
    try {
      // The tag order here has to match the tags written by valueToElement.
      if ("file".equals(type)) return FileInfoUtils.elementToFileInfo(e);
      if ("target".equals(type)) return FileInfoUtils.elementToDestinationInfo(e);
      if ("fileset".equals(type)) return FileInfoUtils.elementToFileInfoSet(e);
      if ("hash".equals(type)) return elementToHashtable(e);
      if ("array".equals(type)) return elementToStrings(e);
      // Any other named type goes to scalar. For example, valuetype="text" value="x" returns the
      // string "x".
      if (type != null) return scalar(e.getAttributeValue("value"), type);
    } catch (Exception ex) {
      // A child that fails to decode is logged and dropped, so one bad setting does not stop the
      // rest of the settings from loading.
      logger.error("Setting " + e.getName() + " could not be read: " + ex);
    }
    return null;
  }

  private static Object scalar(String value, String type) {
    if ("double".equals(type)) return Double.valueOf(value);
    // Boolean.valueOf gives true only for "true" in any letter case. Any other text, including
    // null, reads as false.
    if ("boolean".equals(type)) return Boolean.valueOf(value);
    // A null or unknown type returns the text unchanged, and so does a null value.
    return value;
  }

  private static Element stringsToElement(String name, String[] values) {
    Element e = new Element(name);
    for (int i = 0; i < values.length; i++) {
      Element item = new Element("item");
      // A null entry still gets an item, just without a value attribute, so length and positions
      // survive the round trip. For example, {"a", null} is written as two items and read back as
      // {"a", null}.
      if (values[i] != null) item.setAttribute("value", values[i]);
      e.addContent(item);
    }
    return e;
  }

  private static String[] elementToStrings(Element e) {
    // An absent child gives a null array rather than an empty one.
    if (e == null) return null;
    List items = e.getChildren("item");
    String[] ret = new String[items.size()];
    for (int i = 0; i < ret.length; i++) ret[i] = ((Element) items.get(i)).getAttributeValue("value");
    return ret;
  }

  /*-------------------------------------------------------------------*
   * Log checks: <logchecks><logcheck text=".." operator=".." casesensitive="Y|N"
   *   msgtype="0-5" asreturncode="Y|N"/></logchecks>
   *-------------------------------------------------------------------*/

  public static Element setLogChecksToElement(LogCheck[] checks) {
    Element ret = new Element("logchecks");
    // A null array gives an empty logchecks element.
    for (int i = 0; i < (checks == null ? 0 : checks.length); i++) {
      Element e = new Element("logcheck");
      if (checks[i].getText() != null) e.setAttribute("text", checks[i].getText());
      if (checks[i].getOperator() != null) e.setAttribute("operator", checks[i].getOperator());
      // Flags are stored as Y or N, and the message type as its decimal number.
      e.setAttribute("casesensitive", checks[i].isCaseSensitive() ? "Y" : "N");
      e.setAttribute("msgtype", String.valueOf(checks[i].getMsgType()));
      e.setAttribute("asreturncode", checks[i].useAsReturnCode() ? "Y" : "N");
      ret.addContent(e);
    }
    return ret;
  }

  /**
   * The log checks of a logchecks element; null when there is none.
   */
  public static LogCheck[] getLogChecksFromElement(Element checksEl) {
    if (checksEl == null) return null;
    List a = new ArrayList();
    Iterator iter = checksEl.getChildren("logcheck").iterator();
    while (iter.hasNext()) {
      Element e = (Element) iter.next();
      // A logcheck element without text is skipped. The remaining attributes go to the LogCheck
      // constructor as raw strings, possibly null.
      if (e.getAttributeValue("text") != null)
        a.add(new LogCheck(e.getAttributeValue("text"), e.getAttributeValue("operator"),
            e.getAttributeValue("casesensitive"), e.getAttributeValue("msgtype"), e.getAttributeValue("asreturncode")));
    }
    // An element with no usable checks gives null, not an empty array.
    return a.size() < 1 ? null : (LogCheck[]) a.toArray(new LogCheck[a.size()]);
  }

  /**
   * Checks the log file line by line: each check gets a message (code 52, the first line that
   * matches, of the check's message type) when a line starts with, contains or equals (as its
   * operator says; contains when it names none) the check's text.
   */
  public static void checkLog(String logPath, LogCheck[] checks) throws Exception {
    // Messages from an earlier run are cleared first, so each check reports only lines from this
    // file. The checks array must not be null.
    for (int i = 0; i < checks.length; i++) checks[i].setCodedMessage(null);
    // FileReader decodes the log with the platform's default charset.
    BufferedReader in = new BufferedReader(new FileReader(logPath));
    try {
      String line;
      while ((line = in.readLine()) != null) {
        for (int i = 0; i < checks.length; i++) {
          // Once a check has a message, its getCodedMessage is no longer null, so later matching
          // lines are ignored. Checks without text never match. The whole file is still read even
          // after every check has matched.
          if (checks[i].getCodedMessage() == null && checks[i].getText() != null && matches(line, checks[i]))
            checks[i].setCodedMessage(new CodedMessage(52, checks[i].getMsgType(), line));
        }
      }
    } finally {
      in.close();
    }
  }

  private static boolean matches(String line, LogCheck check) {
    String text = check.getText();
    // For a case-insensitive check, both sides are upper-cased before comparing.
    if (!check.isCaseSensitive()) {
      line = line.toUpperCase();
      text = text.toUpperCase();
    }
    // Operator names must be exactly "startswith" or "equals". Any other value, including null,
    // falls through to a contains test. For example, text "error" with no operator matches the
    // line "ERROR: disk full" when the check is case-insensitive.
    if ("startswith".equals(check.getOperator())) return line.startsWith(text);
    if ("equals".equals(check.getOperator())) return line.equals(text);
    return line.indexOf(text) >= 0;
  }

  /**
   * The save information of a process definition,
   * <code>&lt;saveinfo savesystem="Y|N"&gt;&lt;defaultfolder ../&gt;&lt;systemfolder ../&gt;&lt;/saveinfo&gt;</code>:
   * defaultFolder, saveSystem and systemFolder; null when the process has none.
   */
  public static Hashtable updateFromSaveInfo(Element procElement) {
    Element info = procElement.getChild("saveinfo");
    // The process element itself must not be null; only a missing saveinfo child gives null.
    if (info == null) return null;
    Hashtable ret = new Hashtable();
    // saveSystem is always present and is true only for exactly "Y". The two folders are added
    // only when their children exist.
    ret.put("saveSystem", Boolean.valueOf("Y".equals(info.getAttributeValue("savesystem"))));
    if (info.getChild("defaultfolder") != null)
      ret.put("defaultFolder", FileInfoUtils.elementToFileInfo(info.getChild("defaultfolder")));
    if (info.getChild("systemfolder") != null)
      ret.put("systemFolder", FileInfoUtils.elementToFileInfo(info.getChild("systemfolder")));
    return ret;
  }

  /*-------------------------------------------------------------------*
   * Job logs and result bundles
   *-------------------------------------------------------------------*/

  /**
   * The job log as a joblog element. Items that keep their content (saveContent) get the text of
   * their server file, read in the given encoding, in place of the file's location.
   */
  public static Element JobLogToElement(JobLog jLog, String enc) throws Exception {
    Element root = new Element("joblog");
    if (jLog.getLabel() != null) root.setAttribute("itemlabel", jLog.getLabel());
    Element tasks = new Element("tasklogs");
    Enumeration enumer = jLog.children();
    while (enumer.hasMoreElements()) {
      LogItem child = (LogItem) enumer.nextElement();
      // TaskLog children go under tasklogs, and a non-task child whose ID is "job" goes under the
      // root as an item. Any other child is left out.
      if (child instanceof TaskLog) tasks.addContent(logItemToElement(child, "tasklog", enc));
      else if ("job".equals(child.getID())) root.addContent(logItemToElement(child, "item", enc));
    }
    // tasklogs is added after the job item, even when it is empty, so it always comes last.
    root.addContent(tasks);
    return root;
  }

  /**
   * Adds the item (job item or task log) of a job log element to the job log.
   */
  public static void addLogItemFromElement(JobLog jLog, Element itemEl, String sddversion) throws Exception {
    // No base folder is given, so server locations stay exactly as written in the element.
    jLog.addToContents(elementToLogItem(itemEl, null));
  }

  /**
   * Reads a process result bundle: one tasklog element; relative file locations in it are taken
   * from the folder given as baseFolder (a String, or null).
   */
  public static CodedMessageReturnValue openPRBXML(String path, Object baseFolder, String enc) {
    TaskLog tLog = null;
    ArrayList a = new ArrayList();
    try {
      // Errors are collected rather than thrown. Code 37 means the root is not a tasklog, and code
      // 38 means reading failed. The result carries the messages (null when there are none) and
      // the TaskLog (null on failure).
      Element root = readXML(path);
      if (!root.getName().equals("tasklog")) a.add(new CodedMessage(37, CodedMessage.ERROR_MESSAGE));
      else tLog = (TaskLog) elementToLogItem(root, (String) baseFolder);
    } catch (Exception ex) {
      logger.error("Exception in openPRBXML: " + ex);
      a.add(new CodedMessage(38, CodedMessage.ERROR_MESSAGE));
    }
    return new CodedMessageReturnValue(a.size() < 1 ? null : (CodedMessage[]) a.toArray(new CodedMessage[a.size()]), tLog);
  }

  /**
   * Unpacks a zipped process result bundle into tmpDir and reads the prbxml file in it.
   */
  public static CodedMessageReturnValue openPRBZIP(String path, String tmpDir, String enc) {
    String prb = null;
    try {
      ZipFile zip = new ZipFile(path);
      try {
        Enumeration entries = zip.entries();
        while (entries.hasMoreElements()) {
          ZipEntry entry = (ZipEntry) entries.nextElement();
          File to = new File(tmpDir, entry.getName());
          // Entries whose canonical path falls outside tmpDir, such as names containing ..
          // segments, are skipped, so files are written only beneath it. The added separator keeps
          // a sibling such as /tmp2 from passing the prefix test for /tmp.
          if (!to.getCanonicalPath().startsWith(new File(tmpDir).getCanonicalPath() + File.separator)) continue;
          if (entry.isDirectory()) {
            to.mkdirs();
          } else {
            // Parent folders are created here because a file entry may come without separate
            // directory entries.
            to.getParentFile().mkdirs();
            InputStream in = zip.getInputStream(entry);
            FileUtils.copyInputStreamToFile(in, to);
            in.close();
            // The first entry with a prbxml extension, in any letter case, is the one opened.
            // Entries after it are still unpacked.
            if (prb == null && "prbxml".equalsIgnoreCase(FileUtils.getExtension(entry.getName()))) prb = to.getPath();
          }
        }
      } finally {
        zip.close();
      }
    } catch (Exception ex) {
      // A failure is only logged. If a prbxml file was already unpacked before the failure, it is
      // still opened below.
      logger.error("Exception in openPRBZIP: " + ex);
    }
    if (prb == null) return new CodedMessageReturnValue(new CodedMessage[] {new CodedMessage(38, CodedMessage.ERROR_MESSAGE)}, null);
    // tmpDir becomes the base folder, so relative server locations in the bundle point at the
    // unpacked files.
    return openPRBXML(prb, tmpDir, enc);
  }

  /**
   * Common attributes and children come first, then those of the item's subclass, then the saved
   * children, each written recursively as an item.
   */
  private static Element logItemToElement(LogItem l, String name, String enc) throws Exception {
    Element e = new Element(name);
    set(e, "itemid", l.getID());
    set(e, "itemtype", l.getItemType());
    set(e, "itemlabel", l.getLabel());
    set(e, "filetype", l.fileType);
    set(e, "filename", l.fileName);
    set(e, "rootname", l.getRootName());
    set(e, "parameterid", l.getParameterID());
    // INPUT is tested first, so an item that reports both contexts is written as INPUT.
    if (l.isInput()) e.setAttribute("context", "INPUT");
    else if (l.isOutput()) e.setAttribute("context", "OUTPUT");
    if (l.autolaunchEnabled()) e.setAttribute("autolaunch", "Y");
    if (l.getItemFileInfo() != null) e.addContent(FileInfoUtils.fileInfoToElement(l.getItemFileInfo(), "file"));
    if (l.getReceivedFileInfo() != null) e.addContent(FileInfoUtils.fileInfoToElement(l.getReceivedFileInfo(), "receivedfile"));
    if (l.getDestinationInfo() != null) e.addContent(FileInfoUtils.destinationInfoToElement(l.getDestinationInfo(), "target"));
    if (l.getDependencies() != null) e.addContent(stringsToElement("dependencies", l.getDependencies()));
    addMessages(e, "messages", l.getMessages(false));
    // When content is saved, serverlocation is not written. The item read back then has its text
    // but a null server location.
    if (l.saveContent()) {
      e.setAttribute("savecontent", "Y");
      String content = l.getContent();
      if (content == null && l.getServerLocation() != null && new File(l.getServerLocation()).exists())
        content = new String(java.nio.file.Files.readAllBytes(new File(l.getServerLocation()).toPath()), enc == null ? "utf-8" : enc);
      // With neither stored content nor a readable server file, no content element is written.
      if (content != null) e.addContent(new Element("content").setText(content));
    } else {
      set(e, "serverlocation", l.getServerLocation());
    }
    if (l instanceof AppItem) {
      AppItem app = (AppItem) l;
      e.setAttribute("class", "app");
      e.setAttribute("rerunoriginal", app.canRerunOriginal() ? "Y" : "N");
      e.setAttribute("rerunupdated", app.canRerunUpdated() ? "Y" : "N");
      // A JDOM element can have only one parent, so the task element is cloned before it is
      // renamed and added. The item's own element is left unchanged.
      if (app.getTaskElement() != null) e.addContent(((Element) app.getTaskElement().clone()).setName("task"));
    } else if (l instanceof SASTableItem) {
      SASTableItem table = (SASTableItem) l;
      e.setAttribute("class", "table");
      set(e, "domainlabel", table.getDomainLabel());
      if (table.getTableMetadata() != null) e.addContent(stringsToElement("tablemetadata", table.getTableMetadata()));
      String[][] columns = table.getColumnMetadata();
      if (columns != null) {
        Element cols = new Element("columnmetadata");
        // Each column's metadata row becomes a column element holding its strings as items.
        for (int i = 0; i < columns.length; i++) cols.addContent(stringsToElement("column", columns[i]));
        e.addContent(cols);
      }
    } else if (l instanceof TaskLog) {
      TaskLog t = (TaskLog) l;
      set(e, "taskname", t.getTaskName());
      e.setAttribute("ran", t.taskRan ? "Y" : "N");
      e.setAttribute("stopjob", t.taskStopJob ? "Y" : "N");
      e.setAttribute("outputssaved", t.outputsSaved ? "Y" : "N");
      e.setAttribute("requiresdestination", t.requiresDestination ? "Y" : "N");
      // Parameter values are stored in the same message layout as the item's messages.
      addMessages(e, "parametervalues", t.getParameterValues());
      if (t.getLogChecks() != null) {
        Element checks = setLogChecksToElement(t.getLogChecks());
        for (int i = 0; i < t.getLogChecks().length; i++) {
          CodedMessage m = t.getLogChecks()[i].getCodedMessage();
          // Logcheck child i belongs to check i because setLogChecksToElement writes one element
          // per check, in order, and skips none.
          if (m != null) addMessages((Element) checks.getChildren().get(i), "messages", new CodedMessage[] {m});
        }
        e.addContent(checks);
      }
    }
    Enumeration enumer = l.children();
    while (enumer.hasMoreElements()) {
      LogItem child = (LogItem) enumer.nextElement();
      // A child whose saveNode is false is left out together with its whole subtree.
      if (child.saveNode()) e.addContent(logItemToElement(child, "item", enc));
    }
    return e;
  }

  private static LogItem elementToLogItem(Element e, String baseFolder) throws Exception {
    String cls = e.getAttributeValue("class");
    String loc = e.getAttributeValue("serverlocation");
    // A relative location is joined to baseFolder. For example, out/a.log with base /tmp/x becomes
    // /tmp/x/out/a.log. Absolute paths, and any path when the base is null, stay as they are.
    if (loc != null && baseFolder != null && !new File(loc).isAbsolute()) loc = new File(baseFolder, loc).getPath();
    LogItem l;
    // The element name decides TaskLog whatever its class attribute says. For other elements the
    // class attribute chooses the type, and a plain LogItem is the default.
    if (e.getName().equals("tasklog")) l = new TaskLog(e.getAttributeValue("itemid"), loc, e.getAttributeValue("itemlabel"));
    else if ("app".equals(cls)) l = new AppItem();
    else if ("table".equals(cls)) l = new SASTableItem();
    else l = new LogItem();
    l.setID(e.getAttributeValue("itemid"));
    l.setItemType(e.getAttributeValue("itemtype"));
    l.setLabel(e.getAttributeValue("itemlabel"));
    l.setServerLocation(loc);
    l.setFileType(e.getAttributeValue("filetype"));
    l.setFileName(e.getAttributeValue("filename"));
    l.setRootName(e.getAttributeValue("rootname"));
    l.setParameterID(e.getAttributeValue("parameterid"));
    l.setAutoLaunch("Y".equals(e.getAttributeValue("autolaunch")));
    l.setSaveContent("Y".equals(e.getAttributeValue("savecontent")));
    l.itemFileInfo = e.getChild("file") == null ? null : FileInfoUtils.elementToFileInfo(e.getChild("file"));
    if (e.getChild("receivedfile") != null) l.setReceivedFileInfo(FileInfoUtils.elementToFileInfo(e.getChild("receivedfile")));
    if (e.getChild("target") != null) l.setDestinationInfo(FileInfoUtils.elementToDestinationInfo(e.getChild("target")));
    // elementToStrings and readMessages return null for absent children, so absent lists are set
    // as null.
    l.setDependencies(elementToStrings(e.getChild("dependencies")));
    l.setMessages(readMessages(e.getChild("messages")));
    if (e.getChild("content") != null) l.setContent(e.getChildText("content"));
    if (l instanceof AppItem) {
      AppItem app = (AppItem) l;
      app.setCanRerunOriginal("Y".equals(e.getAttributeValue("rerunoriginal")));
      app.setCanRerunUpdated("Y".equals(e.getAttributeValue("rerunupdated")));
      if (e.getChild("task") != null) app.setTaskElement((Element) e.getChild("task").clone());
    } else if (l instanceof SASTableItem) {
      SASTableItem table = (SASTableItem) l;
      table.setDomainLabel(e.getAttributeValue("domainlabel"));
      table.setTableMetadata(elementToStrings(e.getChild("tablemetadata")));
      if (e.getChild("columnmetadata") != null) {
        List cols = e.getChild("columnmetadata").getChildren("column");
        String[][] columns = new String[cols.size()][];
        for (int i = 0; i < columns.length; i++) columns[i] = elementToStrings((Element) cols.get(i));
        table.setColumnMetadata(columns);
      }
    } else if (l instanceof TaskLog) {
      TaskLog t = (TaskLog) l;
      t.setTaskName(e.getAttributeValue("taskname"));
      t.taskRan = "Y".equals(e.getAttributeValue("ran"));
      t.outputsSaved = "Y".equals(e.getAttributeValue("outputssaved"));
      t.requiresDestination = "Y".equals(e.getAttributeValue("requiresdestination"));
      t.setParameterValues(readMessages(e.getChild("parametervalues")));
      Element checksEl = e.getChild("logchecks");
      LogCheck[] checks = getLogChecksFromElement(checksEl);
      for (int i = 0; i < (checks == null ? 0 : checks.length); i++) {
        CodedMessage[] m = readMessages(((Element) checksEl.getChildren("logcheck").get(i)).getChild("messages"));
        // Only the first stored message of each check is restored, matching the single message per
        // check that checkLog records.
        if (m != null) checks[i].setCodedMessage(m[0]);
      }
      t.setLogChecks(checks);
      t.setStopJob("Y".equals(e.getAttributeValue("stopjob")));
    }
    String context = e.getAttributeValue("context");
    Iterator iter = e.getChildren("item").iterator();
    while (iter.hasNext()) l.addToContents(elementToLogItem((Element) iter.next(), baseFolder));
    // Without a context attribute, the item keeps whatever context it was created with.
    if (context != null) l.setContext(context);
    return l;
  }

  private static void set(Element e, String name, String value) {
    // Null values are left off rather than written empty, so getAttributeValue gives null again on
    // reading.
    if (value != null) e.setAttribute(name, value);
  }

  private static void addMessages(Element e, String name, CodedMessage[] msgs) {
    // A null or empty list writes no element, so readMessages later gets null rather than an empty
    // array.
    if (msgs == null || msgs.length < 1) return;
    Element list = new Element(name);
    for (int i = 0; i < msgs.length; i++) {
      Element m = new Element("message");
      m.setAttribute("code", String.valueOf(msgs[i].getCode()));
      m.setAttribute("type", String.valueOf(msgs[i].getMessageType()));
      set(m, "text", msgs[i].getDefaultMessage());
      String[][] parms = msgs[i].getParameters();
      for (int j = 0; j < (parms == null ? 0 : parms.length); j++)
        m.addContent(new Element("parameter").setText(parms[j][0]));
      list.addContent(m);
    }
    e.addContent(list);
  }

  private static CodedMessage[] readMessages(Element list) {
    if (list == null) return null;
    List msgs = list.getChildren("message");
    CodedMessage[] ret = new CodedMessage[msgs.size()];
    for (int i = 0; i < ret.length; i++) {
      Element m = (Element) msgs.get(i);
      List parms = m.getChildren("parameter");
      String[] values = new String[parms.size()];
      for (int j = 0; j < values.length; j++) values[j] = ((Element) parms.get(j)).getText();
      // The code and type attributes must hold integers. Otherwise parseInt throws
      // NumberFormatException, which propagates out of elementToLogItem.
      ret[i] = new CodedMessage(Integer.parseInt(m.getAttributeValue("code")), Integer.parseInt(m.getAttributeValue("type")), values);
      if (m.getAttributeValue("text") != null) ret[i].setDefaultMessage(m.getAttributeValue("text"));
    }
    return ret;
  }

  /*-------------------------------------------------------------------*
   * Messages, program text, debugging
   *-------------------------------------------------------------------*/

  public static void appendMessages(ArrayList a, CodedMessage[] msgs) {
    // A null array adds nothing to the list.
    for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) a.add(msgs[i]);
  }

  /**
   * The text as a program string in double quotes; quotes in it are doubled.
   */
  public static String quote(String s) {
    // For example, He said "hi" becomes "He said ""hi""" with the outer quotes added. A null
    // string gives null.
    return s == null ? null : "\"" + s.replaceAll("\"", "\"\"") + "\"";
  }

  /**
   * Drops the last single or double quote mark of the text when that mark occurs an odd number of
   * times, so that the text leaves no program string open.
   */
  public static String balanceQuotes(String s) {
    if (s == null) return null;
    // Double quotes are checked before single quotes, and each mark is counted on its own. An even
    // count leaves the text unchanged.
    for (int q = 0; q < 2; q++) {
      char mark = (q == 0) ? '"' : '\'';
      int count = 0;
      for (int i = 0; i < s.length(); i++) if (s.charAt(i) == mark) count++;
      if (count % 2 != 0) {
        int last = s.lastIndexOf(mark);
        // For example, a "b" "c has three double quotes, so the last one is removed, giving a "b"
        // c.
        s = s.substring(0, last) + s.substring(last + 1);
      }
    }
    return s;
  }

  /**
   * The text with each punctuation mark that means something to the macro language (quotes,
   * brackets, ampersands, percent signs, semicolons, commas and the like) replaced by an
   * underscore; letters, digits, blanks, periods, slashes, hyphens and underscores stay.
   */
  public static String removePunctuation(String s) {
    // In Java, \w covers only ASCII letters, digits and underscore, so accented letters are
    // replaced too. \s keeps tabs and line breaks as well as blanks. For example, a&b;c.txt
    // becomes a_b_c.txt.
    return s == null ? null : s.replaceAll("[^\\w\\s./\\-]", "_");
  }

  public static void printHashtable(String prefix, Hashtable h) {
    // Returning early when debug logging is off avoids walking the table at all.
    if (!logger.isDebugEnabled()) return;
    if (h == null) {
      logger.debug(prefix + " null");
      return;
    }
    Iterator iter = h.keySet().iterator();
    while (iter.hasNext()) {
      Object key = iter.next();
      logger.debug(prefix + " " + key + " = " + h.get(key));
    }
  }

  public static void showHashArray(String prefix, Hashtable[] h) {
    // A null array logs nothing, and each entry is labelled with its index, for example p[0].
    for (int i = 0; i < (h == null ? 0 : h.length); i++) printHashtable(prefix + "[" + i + "]", h[i]);
  }
}
