package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines containers and files to be displayed in the Logpanel.
 **/
public class LogItem implements MutableTreeNode, Comparable, java.io.Serializable {
	private final String CLASS_NAME = LogItem.class.getName();
	private transient Log logger = LogFactory.getLog(CLASS_NAME);
	public static final String TYPE_CONTAINER = "CONTAINER";
	public static final String TYPE_FILE = "FILE";
	/**
	 * Identifies which item in a tree branch with child items the current item is.
	 **/
	protected String itemID = null;
	/**
	 * Indicates if the current item is a File or Container.
	 */
	protected String itemType = null;
	protected String itemLabel = null;
	protected String fileType = null;
	protected String fileName = null;

	// this is the "raw" rootname field from the datamap field in the log file
	protected String rootName = null;

	// session ID of the item, "old" by default
	protected String sessionID = "old";

	// input parameter ID, as recorded in the log file
	protected String parameterID = null;

	protected String serverLocation = null;
	protected String cachedLocation = null;
	protected FileInfo itemFileInfo = null;
	protected FileInfo receivedFileInfo = null;
	protected FileInfo serverFileInfo = null;
	protected DestinationInfo destInfo = null;
	protected boolean saveNode = true;
	protected boolean saveContent = false;
	protected String itemContent = null;
	protected boolean isInput = false;
	protected boolean isOutput = false;

	protected boolean autoLaunch = false;
	protected String[] dependencyList = null;

	protected LogItem parentItem = null;
	protected List itemContents = new ArrayList();
	protected List messages = new ArrayList();
	private Serializable userData = null;

	/**
	 * Default constructor.
	 **/
	public LogItem() {
	}

	/**
	 * CONSTRUCTOR :
	 * Assign ID, location, label and type to the logitem.
	 *
	 * @param	id (String)		ID of Container or File
	 * @param	loc (String)	server location
	 * @param	lbl (String)	Item Label
	 * @param	typ (String)	item type (CONTAINER or FILE)
	 */
	public LogItem(String id, String loc, String lbl, String typ) {
		// A null ID is replaced with a generated unique value so the item still has a distinct
		// comparator key.
		this.itemID = (id == null) ? (new UID().toString()) : id;
		this.itemType = typ;
		this.itemLabel = lbl;
		this.serverLocation = loc;

		if (this.serverLocation != null) {
			this.fileName = FileUtils.removePath(this.serverLocation);
			this.fileType = FileUtils.getExtension(this.fileName);
		}
	}

	/**
	 * CONSTRUCTOR :
	 * Assign ID, location, label and type to the logitem. Also assigns the
	 * FileInfo passed as the file represented by the current LogItem.
	 *
	 * @param	id (String)		ID of Container or File
	 * @param	loc (String)	server location
	 * @param	lbl (String)	Item Label
	 * @param	typ (String)	item type (CONTAINER or FILE)
	 */
	public LogItem(String id, String loc, String lbl, String typ, FileInfo fInfo) {
		this.itemID = (id == null) ? (new UID().toString()) : id;
		this.itemType = typ;
		this.itemLabel = lbl;
		this.serverLocation = loc;

		// if FileInfo object passed, assign it to the appropriate field.
		setItemFileInfo(fInfo);
	}

	/**
	 * CONSTRUCTOR :
	 * Associate with parent logitem and assign ID and type to the logitem.
	 *
	 * @param	parent (LogItem)	Parent item
	 * @param	id (String)			ID of Container or File
	 * @param	typ (String)		item type (CONTAINER or FILE)
	 * @param	loc (String)		server location
	 */
	public LogItem(LogItem parent, String id, String lbl, String typ, String loc, FileInfo fInfo) {
		this.parentItem = parent;
		this.itemID = id;
		this.itemType = typ;
		this.itemLabel = lbl;

		// Normalises any case of "container" or "file" to the constants, because later checks use
		// case-sensitive equals(). Other values are kept unchanged and are treated as containers.
		// A null type throws.
		if (this.itemType.equalsIgnoreCase(LogItem.TYPE_CONTAINER))
			this.itemType = LogItem.TYPE_CONTAINER;
		else if (this.itemType.equalsIgnoreCase(LogItem.TYPE_FILE))
			this.itemType = LogItem.TYPE_FILE;

		this.serverLocation = loc;

		// if FileInfo object passed, assign it and appropriate file fields.
		setItemFileInfo(fInfo);

		// Names are derived from the location only when no FileInfo is given; otherwise
		// setItemFileInfo has already filled them.
		if ((fInfo == null) && (this.serverLocation != null)) {
			this.fileName = FileUtils.removePath(this.serverLocation);

			if (this.itemType.equals(LogItem.TYPE_FILE)) {
				this.fileType = FileUtils.getExtension(new File(this.serverLocation));
			} // end if
		} // end if

		// Must run last: adding sorts the parent's list by comparator, which reads the type,
		// label, name and ID set above.
		if (this.parentItem != null) this.parentItem.addToContents(this);

	}

	/**
	 * CONSTRUCTOR :
	 * Associate with parent logitem and assign ID, type, label, filename,
	 * file type and location to logitem.
	 *
	 * @param	parent (LogItem)	Parent item
	 * @param	id (String)			ID of Container or File
	 * @param	typ (String)		item type (CONTAINER or FILE)
	 * @param	lbl (String)		Item Label
	 * @param	name (String)		file name
	 * @param	filetype (String)	file type
	 * @param	loc (String)		server location
	 */
	public LogItem(LogItem parent, String id, String typ, String lbl, String name, String filetype, String loc, FileInfo fInfo) {
		this.parentItem = parent;
		this.itemID = id;
		this.itemType = typ;
		this.itemLabel = lbl;
		this.fileName = name;
		this.fileType = filetype;
		this.serverLocation = loc;
		this.itemFileInfo = fInfo;

		if (this.itemType.equalsIgnoreCase(LogItem.TYPE_CONTAINER))
			this.itemType = LogItem.TYPE_CONTAINER;
		else if (this.itemType.equalsIgnoreCase(LogItem.TYPE_FILE))
			this.itemType = LogItem.TYPE_FILE;

		// Must run after the fields are set, since the parent sorts its children by comparator.
		if (this.parentItem != null) this.parentItem.addToContents(this);
	}

	/**
	 * CONSTRUCTOR :
	 * Associate with parent logitem and assign ID, type, label, location,
	 * root name and file type to logitem.
	 *
	 * @param	parent (LogItem)	Parent item
	 * @param	id (String)			ID of Container or File
	 * @param	typ (String)		item type (CONTAINER or FILE)
	 * @param	loc (String)		server location
	 */
	public LogItem(LogItem parent, String id, String lbl, String typ, String loc, FileInfo fInfo, String rootname, String filetype) {
		this.parentItem = parent;
		this.itemID = id;
		this.itemType = typ;
		this.itemLabel = lbl;

		if (this.itemType.equalsIgnoreCase(LogItem.TYPE_CONTAINER))
			this.itemType = LogItem.TYPE_CONTAINER;
		else if (this.itemType.equalsIgnoreCase(LogItem.TYPE_FILE))
			this.itemType = LogItem.TYPE_FILE;

		this.serverLocation = loc;

		// if FileInfo object passed, assign it and appropriate file fields.
		this.itemFileInfo = fInfo;

		// With a FileInfo, the root name and given file type are kept; without one, the name and
		// extension come from the location and rootname and filetype are ignored.
		if (this.itemFileInfo != null) {
			this.rootName = rootname;
			this.fileName = this.itemFileInfo.getName();

			if (this.itemType.equals(LogItem.TYPE_FILE))
				this.fileType = filetype;
		} // end if
		else if (this.serverLocation != null) {
			this.fileName = FileUtils.removePath(this.serverLocation);

			if (this.itemType.equals(LogItem.TYPE_FILE)) {
				this.fileType = FileUtils.getExtension(new File(this.serverLocation));
			} // end if
		} // end else if

		// Must run after the fields are set, since the parent sorts its children by comparator.
		if (this.parentItem != null) this.parentItem.addToContents(this);

	}

	/**
	 * Assign a session ID to the logitem
	 *
	 * @param newVal (String)	New Session ID value
	 */
	public void setSessionID(String newVal) {
		this.sessionID = newVal;
	}

	public String getSessionID() {
		return this.sessionID;
	}

	// comparable interface
	public int compareTo(Object o) {
		LogItem temp = (LogItem) o;
		// Ordering ignores case, but equals() does not, so two items can compare as 0 yet be
		// unequal.
		return this.comparator().compareToIgnoreCase(temp.comparator());
	}

	// equality based on the comparator string
	public boolean equals(Object o) {
		// Any non-LogItem argument throws ClassCastException, and null throws
		// NullPointerException; callers must pass LogItems only.
		LogItem temp = (LogItem) o;
		return this.comparator().equals(temp.comparator());
	}

	// since equals is overridden, hashCode must be consistent with it for hashed collections.
	public int hashCode() {
		return this.comparator().hashCode();
	}

	// TreeNode methods
	public Enumeration children() {
		return new ChildrenEnumeration();
	}

	public boolean getAllowsChildren() {
		return !this.isLeaf();
	}

	public synchronized TreeNode getChildAt(int childIndex) {
		// Returns null rather than throwing for an index past the end; a negative index still
		// throws.
		return ((this.itemContents == null) || (this.itemContents.size() <= childIndex)) ? null : (TreeNode) this.itemContents
		                .get(childIndex);
	}

	public synchronized int getChildCount() {
		// File items always report zero children, even if their contents list has entries.
		return this.isLeaf() ? 0 : this.itemContents.size();
	}

	public synchronized int getIndex(TreeNode node) {
		return (this.itemContents == null) ? -1 : this.itemContents.indexOf((LogItem) node);
	}

	public TreeNode getParent() {
		return this.parentItem;
	}

	public boolean isLeaf() {
		// Type must be non-null; a null type throws here and in every method that tests for a
		// leaf.
		return (this.itemType.equals(LogItem.TYPE_FILE));
	}

	// MutableTreeNode methods
	public synchronized void insert(MutableTreeNode child, int index) {
		// The child's parent is set before it is stored, so the tree links stay consistent even
		// when the list is created here.
		child.setParent(this);

		if (this.itemContents != null) {
			this.itemContents.add(index, child);
		} else {
			this.itemContents = new ArrayList();
			this.itemContents.add(child);
		}
	}

	public synchronized void remove(int index) {
		this.itemContents.remove(index);
	}

	public synchronized void remove(MutableTreeNode node) {
		this.itemContents.remove(node);
	}

	public synchronized void replace(int index, MutableTreeNode node) {
		this.itemContents.set(index, node);
	}

	public void removeFromParent() {
		// Throws NullPointerException on a root item, whose parent is null.
		this.parentItem.remove(this);
	}

	public void setParent(MutableTreeNode newParent) {
		// Any MutableTreeNode that is not a LogItem throws ClassCastException.
		this.parentItem = (LogItem) newParent;
	}

	public void setUserObject(Object object) {
		// Objects that are not Serializable throw ClassCastException, so the item stays
		// serializable.
		this.userData = (Serializable) object;
	}

	/**
	 * Gets the ID of the LogItem
	 */
	public String getID() {
		return this.itemID;
	}

	/**
	 * Sets the ID of the LogItem
	 *
	 * @param i (String)	new ID for the LogItem
	 **/
	public void setID(String i) {
		this.itemID = i;
	}

	public String getItemType() {
		return this.itemType;
	}

	public void setItemType(String i) {
		this.itemType = i;
	}

	/**
	 * Gets the ID of the parameter that the file represented by the current LogItem
	 * is mapped against.
	 */
	public String getParameterID() {
		return this.parameterID;
	}

	public void setParameterID(String parmID) {
		this.parameterID = parmID;
	}

	/**
	 * Gets the parent item of the current item.
	 *
	 * @return	Parent LogItem
	 */
	public LogItem getParentItem() {
		return this.parentItem;
	}

	/**
	 * Sets parent item of the current item.
	 *
	 * @param p (LogItem)	New parent item of the current LogItem
	 */
	public void setParentItem(LogItem p) {
		this.parentItem = p;
	}

	/**
	 * Gets the label assigned to the current item in the LOG file.
	 *
	 * @return itemLabel
	 **/
	public String getLabel() {
		return this.itemLabel;
	}

	/**
	 * Sets label to the LogItem
	 *
	 * @param l (String)	new label for the LogItem
	 **/
	public void setLabel(String l) {
		this.itemLabel = l;
	}

	/**
	 * Gets the type assigned to the current file. If the type is NULL in
	 * the LOG file, the default returned will be "txt"
	 *
	 * @return "txt" if type is NULL in the logfile, otherwise, returns fileType.
	 **/
	public String getFileType() {
		// A null type reads back as "txt".
		return (this.fileType == null) ? "txt" : this.fileType;
	}

	/**
	 * Assigns new value to the fileType field.
	 *
	 * @param t (String)	new type for the file represented by the current LogItem
	 */
	public void setFileType(String t) {
		this.fileType = t;
	}

	// this is the "raw" rootname field from the datamap field in the log file
	public String getRootName() {
		return this.rootName;
	}

	// this is the "raw" rootname field from the datamap field in the log file
	public void setRootName(String t) {
		this.rootName = t;
	}

	/**
	 * Gets the name assigned to the current file. If filename is NULL in the
	 * LOG file, the default returned will be "txt.txt"
	 *
	 * @return "default" file name if filename is NULL in the logfile, otherwise, returns filename.
	 **/
	public String getFileName() {
		// A null name reads back as "txt.txt".
		return (this.fileName == null) ? "txt.txt" : this.fileName;
	}

	/**
	 * Assigns new value to the filename field.
	 *
	 * @param n (String)	new name for the file represented by the current LogItem
	 */
	public void setFileName(String n) {
		this.fileName = n;
	}

	/**
	 * Gets the location assigned to the current file.
	 *
	 * @return serverLocation
	 **/
	public String getServerLocation() {
		return this.serverLocation;
	}

	/**
	 * Sets server location to the LogItem
	 *
	 * @param l (String)	new server location for the LogItem
	 **/
	public void setServerLocation(String l) {
		this.serverLocation = l;
	}

	/**
	 * Gets the cached file location assigned to the current file.
	 *
	 * @return cachedLocation
	 **/
	public String getCachedLocation() {
		return this.cachedLocation;
	}

	/**
	 * Sets cached location to the LogItem
	 *
	 * @param l (String)	new cached location for the LogItem
	 **/
	public void setCachedLocation(String l) {
		this.cachedLocation = l;
	}

	/**
	 * Gets the FileInfo assigned to the current file. If the corresponding
	 * server FileInfo object is not defined, the current LogItem's original
	 * FileInfo object is returned.
	 *
	 * @return serverFileInfo or itemFileInfo
	 **/
	public FileInfo getFile() {
		// The server's FileInfo takes precedence; the originally requested one is returned only
		// until a server copy is set.
		return (this.serverFileInfo == null) ? this.itemFileInfo : this.serverFileInfo;
	}

	/**
	 * Sets new value for the itemFileInfo object.
	 *
	 * @param f	FileInfo object to be set as itemFileInfo
	 **/
	public void setItemFileInfo(FileInfo f) {
		// Must be called after itemType and serverLocation are set: it reads both, and a null type
		// throws when f is non-null. The extension comes from the server location when present,
		// otherwise from the FileInfo.
		this.itemFileInfo = f;

		if (f != null) {
			this.fileName = this.itemFileInfo.getName();

			if (this.itemType.equals(LogItem.TYPE_FILE)) {
				// set fileType to extension
				if (this.serverLocation != null)
					this.fileType = FileUtils.getExtension(this.serverLocation);
				else
					this.fileType = this.itemFileInfo.getExtension();
			} // end if
		} // end if
	}

	/**
	 * Gets the FileInfo object assigned to the current file. This is
	 * the originally requested FileInfo object, not the one assigned
	 * to the file by the server.
	 *
	 * @return itemFileInfo
	 **/
	public FileInfo getItemFileInfo() {
		return this.itemFileInfo;
	}

	/**
	 * Sets new value for the serverFileInfo object.
	 *
	 * @param f	FileInfo object to be set as serverFileInfo
	 **/
	public void setServerFileInfo(FileInfo f) {
		this.serverFileInfo = f;
	}

	/**
	 * Gets the FileInfo object assigned to the current file. This is
	 * the server's copy of the FileInfo.
	 *
	 * @return serverFileInfo
	 **/
	public FileInfo getServerFileInfo() {
		return this.serverFileInfo;
	}

	/**
	 * Sets new value for the receivedFileInfo object.
	 *
	 * @param f	FileInfo object to be set as receivedFileInfo
	 **/
	public void setReceivedFileInfo(FileInfo f) {
		this.receivedFileInfo = f;
	}

	/**
	 * Gets the FileInfo object assigned to the current file. This is
	 * the FileInfo returned with the file's transfer data.
	 *
	 * @return receivedFileInfo
	 **/
	public FileInfo getReceivedFileInfo() {
		return this.receivedFileInfo;
	}

	/**
	 * Sets the DestinationInfo for the current LogItem.
	 *
	 * @param f	DestinationInfo object to be set as destInfo
	 **/
	public void setDestinationInfo(DestinationInfo f) {
		this.destInfo = f;
	}

	/**
	 * Gets the DestinationInfo assigned to this item.
	 *
	 * @return destInfo
	 **/
	public DestinationInfo getDestinationInfo() {
		return this.destInfo;
	}

	/**
	 * Gets the content of the current file.
	 *
	 * @return itemContent
	 **/
	public String getContent() {
		return this.itemContent;
	}

	/**
	 * Sets the content of the current file.
	 *
	 * @param c		new content for the LogItem
	 **/
	public void setContent(String c) {
		this.itemContent = c;
	}

	/**
	 * Sets array of messages tagged to the current file.
	 *
	 * @param m		array of new messages for the LogItem
	 **/
	public void setMessages(CodedMessage[] m) {
		// Replaces the list rather than clearing it, so arrays already returned by getMessages are
		// unaffected.
		this.messages = new ArrayList();

		this.addMessages(m);
	}

	/**
	 * Sets message for the current item.
	 *
	 * @param m		new message for the LogItem
	 **/
	public void setMessage(CodedMessage m) {
		this.messages = new ArrayList();

		if (m != null) this.messages.add(m);
	}

	/**
	 * Adds array of messages to list of messages for the current item.
	 *
	 * @param m		array of new messages for the LogItem
	 **/
	public void addMessages(CodedMessage[] m) {
		if (m != null) for (int i = 0; i < m.length; i++) this.messages.add(m[i]);
	}

	/**
	 * Adds message to list of messages for the current item.
	 *
	 * @param m		new message for the LogItem
	 **/
	public void addMessage(CodedMessage m) {
		if (m != null) this.messages.add(m);
	}

	/**
	 * Clears list of messages for the current item.
	 **/
	public void clearMessages() {
		this.messages = new ArrayList();
	}

	/**
	 * Updates the contexts (isInput, isOutput) flag of the current item to true or false.
	 * Only Files should receive contexts, so if this method is called for a Container,
	 * both flags are left false.
	 *
	 * @param context "input" or "output"
	 **/
	public void setContext(String context) {
		// Both flags are reset first, so a null or unknown context, or a container, leaves both
		// false.
		this.isOutput = false;
		this.isInput = false;

		if ((context != null) && (this.isLeaf()))
			if (context.equalsIgnoreCase("OUTPUT"))
				this.isOutput = true;
			else if (context.equalsIgnoreCase("INPUT"))
				this.isInput = true;
	}

	/**
	 * Recursively updates the contexts (isInput, isOutput) flag of the
	 * current containers' children to true or false.
	 *
	 * @param context "INPUT" or "OUTPUT"
	 **/
	public void updateContexts(String context) {
		if (this.isLeaf()) {
			this.setContext(context);
		} // end if
		else { // for each child, repeat method.
			// Only leaves get a context; containers just pass it down to every descendant.
			for (int i = 0; i < ((this.itemContents == null) ? 0 : this.itemContents.size()); i++) {
				((LogItem) this.itemContents.get(i)).updateContexts(context);
			} // end for
		} // end else
	}

	/**
	 * Gets context
	 *
	 * @return isInput boolean
	 **/
	public boolean isInput() {
		return this.isInput;
	}

	/**
	 * Gets context
	 *
	 * @return isOutput boolean
	 **/
	public boolean isOutput() {
		return this.isOutput;
	}

	/**
	 * Gets autolaunch flag.
	 *
	 * @return autoLaunch boolean
	 **/
	public boolean autolaunchEnabled() {
		return this.autoLaunch;
	}

	/**
	 * Sets the state of the autoLaunch flag
	 *
	 * @param b boolean state for flag
	 **/
	public void setAutoLaunch(boolean b) {
		this.autoLaunch = b;
	}

	/**
	 * Returns list of dependency parameter IDs
	 *
	 * @return dependencyList
	 **/
	public String[] getDependencies() {
		return this.dependencyList;
	}

	/**
	 * Sets list of dependency parameter IDs
	 *
	 * @param d String[] array of parameter IDs
	 **/
	public void setDependencies(String[] d) {
		this.dependencyList = d;
	}

	/**
	 * Associates the current LogItem with a parameter ID, and sets the list
	 * of Parameter IDs that this item is dependent on.
	 *
	 * @param parmID Parameter ID that represents this LogItem
	 * @param d String[] array of dependency parameter IDs
	 **/
	public void setDependencies(String parmID, String[] d) {
		this.parameterID = parmID;
		this.dependencyList = d;
	}

	/**
	 * Gets an array of assigned messages for the current item, and for its
	 * children if recurse is true.
	 *
	 * @param recurse whether to include the messages of the children
	 * @return CodedMessage[] array of messages, or null if there are none
	 **/
	public CodedMessage[] getMessages(boolean recurse) {
		if (!recurse) {
			// Returns null rather than an empty array when there are no messages.
			return (this.messages.size() < 1) ? null : (CodedMessage[]) this.messages.toArray(new CodedMessage[this.messages.size()]);
		} // end if

		ArrayList list = new ArrayList();

		this.appendMessages(list);

		// Null when the whole subtree has no messages, not an empty array.
		return (list.size() < 1) ? null : (CodedMessage[]) list.toArray(new CodedMessage[list.size()]);
	}

	/**
	 * Gets an array of assigned messages with a type of at least the given level
	 * for the current item, and for its children if recurse is true.
	 *
	 * @param recurse whether to include the messages of the children
	 * @param level minimum message type to include
	 * @return CodedMessage[] array for messages tagged to the current LogItem, and possibly it's children.
	 **/
	public CodedMessage[] getMessages(boolean recurse, int level) {
		ArrayList list = new ArrayList();

		if (recurse) {
			this.appendMessages(list, level);
		} // end if
		else { // add only messages at specified level
			for (int i = 0; i < this.messages.size(); i++)
				if (((CodedMessage) this.messages.get(i)).getMessageType() >= level)
					list.add(this.messages.get(i));
		} // end else

		return (list.size() < 1) ? null : (CodedMessage[]) list.toArray(new CodedMessage[list.size()]);
	}

	/**
	 * Gets the saveNode flag
	 *
	 * @return saveNode flag of the logitem
	 **/
	public boolean saveNode() {
		return this.saveNode;
	}

	public boolean getSaveNode() {
		return this.saveNode;
	}

	/**
	 * Sets the saveNode flag to s
	 *
	 * @param s saveNode flag for the logitem
	 **/
	public void setSaveNode(boolean s) {
		this.saveNode = s;
	}

	/**
	 * Gets the saveContent flag of the logitem.
	 *
	 * @return saveContent flag of the logitem
	 **/
	public boolean saveContent() {
		return this.saveContent;
	}

	/**
	 * Gets the saveContent flag of the logitem.
	 *
	 * @return saveContent flag of the logitem
	 **/
	public boolean getSaveContent() {
		return this.saveContent;
	}

	/**
	 * Sets the saveContent flag to s
	 *
	 * @param s saveContent flag for the logitem
	 **/
	public void setSaveContent(boolean s) {
		this.saveContent = s;
	}

	/**
	 * Overrides the toString() method of the Object class to return the default
	 * string value of all items in a LogItem
	 **/
	public String toString() {
		StringBuffer s = new StringBuffer();
		this.print(null, s);

		return s.toString();
	}

	/**
	 * Adds a LogItem object to the children branches of the current LogItem.
	 *
	 * @param child	Child item to be added
	 */
	public void addToContents(LogItem child) {
		if (child != null) {
			// Appends at the end, then re-sorts the whole list, so children are always kept in
			// comparator order and a child's index can change on every add.
			this.insert(child, this.getChildCount());
			// always sort when an object is added
			Collections.sort(this.itemContents);
		} // end if
	}

	/**
	 * Adds array of LogItem objects to the children branches of the current
	 * LogItem.
	 *
	 * @param children	Array containing LogItems to be added
	 */
	public void addToContents(LogItem[] children) {
		for (int i = 0; i < ((children == null) ? 0 : (children.length)); i++) this.addToContents(children[i]);
	}

	/**
	 * Gets the list of children branches of the current LogItem.
	 **/
	public List getItemContents() {
		return this.itemContents;
	}

	/**
	 * Sets the list of children branches of the current LogItem.
	 *
	 * @param itemContents	List new contents of the LogItem
	 */
	public void setItemContents(List itemContents) {
		this.itemContents = itemContents;
	}

	/**
	 * searches the root tree for an entry with the specified ID
	 *
	 * @param id (String)	ID of LogItem to find in the tree
	 **/
	public LogItem getLogItem(String id) {
		this.logger.debug("--> LogItem: getLogItem: " + id);

		// A null id throws NullPointerException here.
		if (id.equals(this.itemID)) return this;

		for (int i = 0; i < this.itemContents.size(); i++) {
			LogItem sub = (LogItem) this.itemContents.get(i);

			if (id.equals(sub.getID())) {
				return sub;
			} // end if
			else if (id.startsWith(sub.getID().trim() + "\t")) {
				return sub.getLogItem(id.substring(id.indexOf("\t") + 1));
			} // end else if
		} // end for

		return null;
	}

	/**
	 * deletes from the root tree onwards, the entry with the specified ID
	 *
	 * @param id (String)	ID of LogItem to find in the tree
	 **/
	public void deleteLogItem(String id) {
		int pos = -1;

		for (int i = 0; i < this.itemContents.size(); i++) {
			LogItem sub = (LogItem) this.itemContents.get(i);

			if (id.equals(sub.getID())) {
				pos = i;
				break;
			} // end if
			else if (id.startsWith(sub.getID() + "\t")) {
				sub.deleteLogItem(id.substring(id.indexOf("\t") + 1));
			} // end else if
		} // end for

		// Removal happens after the loop so the list is not changed while being indexed.
		if (pos > -1) this.itemContents.remove(pos);
	}

	/**
	 * Sort, equality and hash key: type, then tab-separated label, file name and ID, each skipped
	 * when null. Example: type "FILE", label "Out", name "a.sas", ID "3" gives
	 * "FILE\tOut\ta.sas\t3". Changing any of these four fields after the item is in a sorted list
	 * or hashed set leaves it misplaced.
	 */
	protected String comparator() {
		return this.itemType + ((this.itemLabel == null) ? ("") : ("\t" + this.itemLabel))
		       + ((this.fileName == null) ? ("") : ("\t" + this.fileName))
		       + ((this.itemID == null) ? ("") : ("\t" + this.itemID));
	}

	private void print(String indent, StringBuffer s) {
		if (indent == null)
			indent = ">>";
		else
			indent += ">>";

		s.append(indent);
		s.append(" ");
		// Each nesting level adds another ">>" to the indent. Tabs in the ID are shown as '>' so
		// path IDs read as "A>B".
		s.append(this.comparator() + "\t" + this.serverLocation);

		if (this.itemID != null) s.append(", id=" + this.itemID.replace('\t', '>'));

		s.append(", label=" + this.itemLabel);
		s.append("\n");

		if (!this.isLeaf()) // for each child, repeat method.
		for (int i = 0; i < ((this.itemContents == null) ? 0 : this.itemContents.size()); i++)
			((LogItem) this.itemContents.get(i)).print(indent, s);
	}

	protected void appendMessages(ArrayList list) {
		for (int i = 0; i < this.messages.size(); i++) list.add(this.messages.get(i));

		if (!this.isLeaf()) for (int i = 0; i < ((this.itemContents == null) ? 0 : this.itemContents.size()); i++)
			((LogItem) this.itemContents.get(i)).appendMessages(list);
	}

	protected void appendMessages(ArrayList list, int level) {
		for (int i = 0; i < this.messages.size(); i++)
			if (((CodedMessage) this.messages.get(i)).getMessageType() >= level)
				list.add(this.messages.get(i));

		if (!this.isLeaf()) {
			for (int i = 0; i < ((this.itemContents == null) ? 0 : this.itemContents.size()); i++)
				((LogItem) this.itemContents.get(i)).appendMessages(list, level);
		}
	}

	// support deserialization
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// The logger is transient and is not restored by default deserialization, so it is
		// recreated here; without this, getLogItem would throw after deserialization.
		logger = LogFactory.getLog(CLASS_NAME);
	}

	class ChildrenEnumeration implements Enumeration {
		int currPos = 0;

		public boolean hasMoreElements() {
			// Reads the live child count each time, so adding or removing children during
			// enumeration changes what is returned.
			return (this.currPos < LogItem.this.getChildCount());
		}

		public Object nextElement() {
			return LogItem.this.getChildAt(this.currPos++);
		}
	}
}
