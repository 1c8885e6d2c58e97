/*
 * Forwards every call on the PaCManServerInterface contract through the inherited invoke method of
 * ClientProxy, so callers work with an ordinary interface while the work happens wherever invoke
 * delivers it. Each method builds a Serializable array and puts a fixed Integer method index in
 * slot 0. The indices run from 0 to 125 in declaration order. The arguments follow in parameter
 * order, with primitives boxed. The method passes that array, with a "PaCManServerInterface::name"
 * string, to invoke and casts the returned Object to its declared type. Overloads share one name
 * string, so the index is what separates them. init has to run after construction: depending on
 * whether a Token is supplied, it either calls create with a server proxy class name or registers
 * the instance in RemoteProxyTable.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PaCManServerInterface_ClientProxy extends ClientProxy implements PaCManServerInterface {
	/**
	 * Static and shared by every instance. Each forwarding method writes its full interface
	 * signature here at trace level before calling invoke. The isTraceEnabled guard skips the call
	 * entirely when tracing is off. The logger is the class's only field, so the proxy keeps no
	 * per-call state of its own.
	 */
	private static Log logger = LogFactory
	.getLog(PaCManServerInterface_ClientProxy.class.getName());

	/**
	 * Only the base constructor runs here. The create call and the RemoteProxyTable registration
	 * are both in init, so an instance on which init is never called reaches neither of them.
	 */
	public PaCManServerInterface_ClientProxy() throws Exception {
		super();
	}

	/**
	 * Completes setup after construction. The token and helper go to the base init first, so
	 * whatever it prepares from them is in place before either branch below runs. The
	 * modifierRequestItems map is used only on the no-token path; when a token is supplied it is
	 * ignored.
	 */
	public void init(Token token, ServletApplicationHelper h,
			LinkedHashMap modifierRequestItems) throws Exception {
		super.init(token, h);

		// A null token selects create, which is given the server proxy class as a fully qualified
		// name string together with the modifier items. A non-null token instead adds this
		// instance to the table returned by the static getRemoteProxyTable, and create is not
		// called.
		if (token == null) {
			create(
			"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface_ServerProxy",
			modifierRequestItems);
		} else {
			RemoteProxyTable.getRemoteProxyTable().register(this);
		}

	}

	/**
	 * Sends index 0 with section and field. For example, getField("A", "B") packs [0, "A", "B"]
	 * under the getField name. The reply is cast to Hashtable, so a reply of another type throws
	 * ClassCastException here, and a null reply comes back as null.
	 */
	public Hashtable getField(String section, String field) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable getField(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		// Slot 0 carries the method index, a constant per method. Because overloads reuse one name
		// string, these numbers must stay distinct across the class for overloaded calls to be
		// told apart.
		_args[0] = new Integer(0);
		_args[1] = section;
		_args[2] = field;

		// invoke returns a plain Object; this cast is the only type check the proxy applies to the
		// reply.
		return (Hashtable) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getField");
	}

	/**
	 * Index 1, with only the section. It shares the getFields name string with the overload at
	 * index 2, so besides the shorter array, the Integer in slot 0 is what separates the two.
	 */
	public Hashtable[] getFields(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable[] getFields(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(1);
		_args[1] = section;

		return (Hashtable[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getFields");
	}

	/**
	 * Index 2. The boolean cannot sit in a Serializable array as a primitive, so it is wrapped.
	 * getFields("S", false) packs [2, "S", Boolean false] in three slots.
	 */
	public Hashtable[] getFields(String section, boolean inclDefs)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable[] getFields(java.lang.String arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(2);
		_args[1] = section;
		_args[2] = inclDefs ? new Boolean(true) : new Boolean(false);

		return (Hashtable[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getFields");
	}

	/**
	 * Index 3, with the applet URL in slot 1. This is a void call: the Object returned by invoke
	 * is discarded, so an exception from invoke is the only way a failure reaches the caller.
	 */
	public void setURL(String appletURL) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setURL(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(3);
		_args[1] = appletURL;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setURL");
	}

	/**
	 * Index 4. The lookup key is group, module and optionField, placed in that order in slots 1 to
	 * 3, and the reply is cast to String. Reordering these assignments would change which value
	 * arrives in which position.
	 */
	public String getOption(String group, String module, String optionField)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(4);
		_args[1] = group;
		_args[2] = module;
		_args[3] = optionField;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getOption");
	}

	/**
	 * Index 5. The whole String[][] goes into slot 3 as a single element. That compiles because
	 * every Java array type implements Serializable, whatever its nesting.
	 */
	public void setOptions(String group, String module, String[][] options)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setOptions(java.lang.String arg0, java.lang.String arg1, java.lang.String[][] arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(5);
		_args[1] = group;
		_args[2] = module;
		_args[3] = options;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setOptions");
	}

	/**
	 * Index 6, the single-option counterpart of setOptions. It uses five slots: index, group,
	 * module, field and value. The reply is ignored.
	 */
	public void setOption(String group, String module, String optionField,
			String optionValue) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(6);
		_args[1] = group;
		_args[2] = module;
		_args[3] = optionField;
		_args[4] = optionValue;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setOption");
	}

	/**
	 * Index 7, with group and module only. Unlike setOptions, it returns a String[][] cast from
	 * the reply. A null reply passes through unchanged, and a reply of another type fails the
	 * cast.
	 */
	public String[][] resetOptions(String group, String module)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String[][] resetOptions(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(7);
		_args[1] = group;
		_args[2] = module;

		return (String[][]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::resetOptions");
	}

	/**
	 * Index 8, the single-option form of resetOptions. It adds the option name in slot 3 and
	 * returns one String instead of a table.
	 */
	public String resetOption(String group, String module, String option)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String resetOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(8);
		_args[1] = group;
		_args[2] = module;
		_args[3] = option;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::resetOption");
	}

	/**
	 * Index 9. The flag is boxed into slot 1, so setAudit(true) sends [9, Boolean true]. Nothing
	 * is returned.
	 */
	public void setAudit(boolean audit) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setAudit(boolean arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(9);
		_args[1] = audit ? new Boolean(true) : new Boolean(false);

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setAudit");
	}

	/**
	 * Index 10. It takes no arguments, so the array holds only the index. The reply is cast to
	 * Hashtable[].
	 */
	public Hashtable[] getParameterDefaults() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable[] getParameterDefaults() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(10);

		return (Hashtable[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getParameterDefaults");
	}

	/**
	 * Index 11 with no arguments. It is the list-of-lists counterpart of getPredefinedList, and
	 * the reply is cast to String[][].
	 */
	public String[][] getPredefinedLists() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String[][] getPredefinedLists() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(11);

		return (String[][]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getPredefinedLists");
	}

	/**
	 * Index 12. It asks for a single list by the listId in slot 1 and returns String[][], the same
	 * type as getPredefinedLists at index 11.
	 */
	public String[][] getPredefinedList(String listId) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String[][] getPredefinedList(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(12);
		_args[1] = listId;

		return (String[][]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getPredefinedList");
	}

	/**
	 * Index 13. The session id is whatever String invoke returns; this proxy caches nothing, since
	 * its only field is the logger, so every call goes through invoke again.
	 */
	public String getSessionID() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getSessionID() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(13);

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getSessionID");
	}

	/**
	 * Index 14. The reply must be a SASCodeParser or the cast throws ClassCastException.
	 */
	public SASCodeParser getParser() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.SASCodeParser getParser() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(14);

		return (SASCodeParser) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getParser");
	}

	/**
	 * Index 15, with no arguments. The reply is cast to LogItem, the same type that
	 * deleteSASWorkFile, copySASWorkFile and renameSASWorkFile take as input.
	 */
	public LogItem getSASWorkLogItem() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.LogItem getSASWorkLogItem() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(15);

		return (LogItem) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getSASWorkLogItem");
	}

	/**
	 * Index 16. The LogItem argument must be Serializable for the assignment to the array slot to
	 * compile.
	 */
	public boolean deleteSASWorkFile(LogItem logItem) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean deleteSASWorkFile(com.ralnoro.ibiomatics.pacman.server.LogItem arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(16);
		_args[1] = logItem;

		// The reply is cast to Boolean and unboxed. A null reply therefore throws
		// NullPointerException rather than reading as false, and a non-Boolean reply throws
		// ClassCastException.
		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::deleteSASWorkFile"))
		.booleanValue();
	}

	/**
	 * Index 17, with no arguments and no result. The caller learns about a failure only through an
	 * exception thrown by invoke.
	 */
	public void deleteAllSASWorkFiles() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void deleteAllSASWorkFiles() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(17);

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::deleteAllSASWorkFiles");
	}

	/**
	 * Index 18, with the LogItem and the new description in slots 1 and 2. The reply is cast to
	 * LogItem.
	 */
	public LogItem copySASWorkFile(LogItem logItem, String newDescription)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.LogItem copySASWorkFile(com.ralnoro.ibiomatics.pacman.server.LogItem arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(18);
		_args[1] = logItem;
		_args[2] = newDescription;

		return (LogItem) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::copySASWorkFile");
	}

	/**
	 * Same layout and types as copySASWorkFile, but with index 19 and the renameSASWorkFile name.
	 * Because both methods return LogItem, swapping their indices or name strings would not be
	 * caught by any cast.
	 */
	public LogItem renameSASWorkFile(LogItem logItem, String newDescription)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.LogItem renameSASWorkFile(com.ralnoro.ibiomatics.pacman.server.LogItem arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(19);
		_args[1] = logItem;
		_args[2] = newDescription;

		return (LogItem) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::renameSASWorkFile");
	}

	/**
	 * First of four startProcess overloads, which use indices 20 to 23 and one shared name string.
	 * This one sends [20, syncFile, boxed selected] and casts the reply to
	 * CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue startProcess(FileInfo syncFile,
			boolean selected) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(20);
		_args[1] = syncFile;
		_args[2] = selected ? new Boolean(true) : new Boolean(false);

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startProcess");
	}

	/**
	 * Index 21. It also has three slots, like index 20, but slot 1 is a String and slot 2 a
	 * FileInfo. The array length alone therefore cannot distinguish it from the (FileInfo,
	 * boolean) form; the index and the slot types do.
	 */
	public CodedMessageReturnValue startProcess(String section,
			FileInfo syncFile) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(21);
		_args[1] = section;
		_args[2] = syncFile;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startProcess");
	}

	/**
	 * Index 22, with only the FileInfo. It has two slots, one fewer than indices 20 and 21.
	 */
	public CodedMessageReturnValue startProcess(FileInfo syncFile)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(22);
		_args[1] = syncFile;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startProcess");
	}

	/**
	 * Index 23. Having no arguments, the array holds just the index, the shortest form of the
	 * startProcess overloads.
	 */
	public CodedMessageReturnValue startProcess() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(23);

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startProcess");
	}

	/**
	 * Index 24, keyed by section. It is void, so the reply from invoke is discarded.
	 */
	public void stopProcess(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void stopProcess(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(24);
		_args[1] = section;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::stopProcess");
	}

	/**
	 * Index 25. It reads the description that setProcessDescription sends at index 26, both keyed
	 * by the same section string.
	 */
	public String getProcessDescription(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getProcessDescription(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(25);
		_args[1] = section;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getProcessDescription");
	}

	/**
	 * Index 26, sending [26, section, description]. The reply is ignored.
	 */
	public void setProcessDescription(String section, String description)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setProcessDescription(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(26);
		_args[1] = section;
		_args[2] = description;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setProcessDescription");
	}

	/**
	 * Index 27. It returns the String value that setProcessCDVUse sends at index 28 for the same
	 * section.
	 */
	public String getProcessCDVUse(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getProcessCDVUse(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(27);
		_args[1] = section;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getProcessCDVUse");
	}

	/**
	 * Index 28. The cdvUse string travels unchanged in slot 2 and nothing is returned.
	 */
	public void setProcessCDVUse(String section, String cdvUse)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setProcessCDVUse(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(28);
		_args[1] = section;
		_args[2] = cdvUse;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setProcessCDVUse");
	}

	/**
	 * Index 29. Unlike getOption at index 4, it takes only the option field, with no group or
	 * module, so the array has two slots.
	 */
	public String getParserOption(String optionField) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getParserOption(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(29);
		_args[1] = optionField;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getParserOption");
	}

	/**
	 * Index 30, with the field in slot 1 and the value in slot 2. It is the two-argument
	 * counterpart of setOption at index 6.
	 */
	public void setParserOption(String optionField, String optionValue)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setParserOption(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(30);
		_args[1] = optionField;
		_args[2] = optionValue;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setParserOption");
	}

	/**
	 * Index 31, keyed by section. The reply is cast to LogCheck[], the type setLogChecks sends
	 * back at index 32.
	 */
	public LogCheck[] getLogChecks(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.LogCheck[] getLogChecks(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(31);
		_args[1] = section;

		return (LogCheck[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getLogChecks");
	}

	/**
	 * Index 32. The LogCheck array goes into slot 2 as one element; as an array it is Serializable
	 * regardless of its element type.
	 */
	public void setLogChecks(String section, LogCheck[] checks)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setLogChecks(java.lang.String arg0, com.ralnoro.ibiomatics.pacman.server.LogCheck[] arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(32);
		_args[1] = section;
		_args[2] = checks;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setLogChecks");
	}

	/**
	 * Index 33, keyed by section. The reply is cast to FileInfo[].
	 */
	public FileInfo[] getAutocallCatalogs(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getAutocallCatalogs(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(33);
		_args[1] = section;

		return (FileInfo[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getAutocallCatalogs");
	}

	/**
	 * Index 34. The first parameter is named domain, but it fills slot 1 like the section argument
	 * of other calls. The reply is cast to CodedMessage[].
	 */
	public CodedMessage[] setAutocallCatalogs(String domain,
			FileInfo[] catalogFiles) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessage[] setAutocallCatalogs(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(34);
		_args[1] = domain;
		_args[2] = catalogFiles;

		return (CodedMessage[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setAutocallCatalogs");
	}

	/**
	 * Index 35. The reply is cast to String, and a null reply is returned as null.
	 */
	public String getSource(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getSource(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(35);
		_args[1] = section;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getSource");
	}

	/**
	 * Index 36, the void setSource overload. The two FileInfo overloads at indices 37 and 38 share
	 * its name string but return a String.
	 */
	public void setSource(String section, String src) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setSource(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(36);
		_args[1] = section;
		_args[2] = src;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setSource");
	}

	/**
	 * Index 37. It has the same three-slot length as index 36, but slot 2 holds a FileInfo instead
	 * of a String, and the reply is cast to String.
	 */
	public String setSource(String section, FileInfo srcFile)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String setSource(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(37);
		_args[1] = section;
		_args[2] = srcFile;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setSource");
	}

	/**
	 * Index 38. The fullPath flag is boxed into slot 3, so setSource("S", f, true) sends [38, "S",
	 * f, Boolean true].
	 */
	public String setSource(String section, FileInfo srcFile,
			boolean fullPath) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String setSource(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, boolean arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(38);
		_args[1] = section;
		_args[2] = srcFile;
		_args[3] = fullPath ? new Boolean(true) : new Boolean(false);

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setSource");
	}

	/**
	 * Index 39. The Boolean reply is unboxed, so a null reply throws NullPointerException instead
	 * of yielding false.
	 */
	public boolean isSourceEmbedded(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean isSourceEmbedded(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(39);
		_args[1] = section;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::isSourceEmbedded"))
		.booleanValue();
	}

	/**
	 * Index 40, with no arguments. The same unboxing rule applies: the reply must be a non-null
	 * Boolean.
	 */
	public boolean isPoolingEnabled() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean isPoolingEnabled() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(40);

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::isPoolingEnabled"))
		.booleanValue();
	}

	/**
	 * Index 41, with no arguments. The reply is cast to String, the same type that setPool sends
	 * at index 42.
	 */
	public String getPool() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getPool() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(41);

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getPool");
	}

	/**
	 * Index 42, with poolId in slot 1. It is void, so the reply is discarded.
	 */
	public void setPool(String poolId) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setPool(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(42);
		_args[1] = poolId;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setPool");
	}

	/**
	 * Index 43. Section, parameters and unsyncFile fill slots 1 to 3 in parameter order, and the
	 * reply is cast to String.
	 */
	public String startInputProcess(String section, String parameters,
			FileInfo unsyncFile) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String startInputProcess(java.lang.String arg0, java.lang.String arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(43);
		_args[1] = section;
		_args[2] = parameters;
		_args[3] = unsyncFile;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startInputProcess");
	}

	/**
	 * Index 44, keyed by section. Nothing is returned.
	 */
	public void clearPartialSettings(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void clearPartialSettings(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(44);
		_args[1] = section;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::clearPartialSettings");
	}

	/**
	 * Index 45. The two ints are boxed as Integer, the same type as the index in slot 0.
	 * startPartialProcess("S", 3, 7) sends [45, "S", 3, 7], so slots 0, 2 and 3 are told apart
	 * only by position.
	 */
	public String startPartialProcess(String section, int start, int end)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String startPartialProcess(java.lang.String arg0, int arg1, int arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(45);
		_args[1] = section;
		_args[2] = new Integer(start);
		_args[3] = new Integer(end);

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startPartialProcess");
	}

	/**
	 * Index 46, keyed by section. The reply is cast to CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue getParameters(String section)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getParameters(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(46);
		_args[1] = section;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getParameters");
	}

	/**
	 * Index 47, with section and then parmName. The reply is cast to String.
	 */
	public String getDefType(String section, String parmName)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getDefType(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(47);
		_args[1] = section;
		_args[2] = parmName;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getDefType");
	}

	/**
	 * Index 48. The input Hashtable is sent as one element in slot 3, and a Hashtable is cast from
	 * the reply.
	 */
	public Hashtable setField(String section, String inName,
			Hashtable inParm) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable setField(java.lang.String arg0, java.lang.String arg1, java.util.Hashtable arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(48);
		_args[1] = section;
		_args[2] = inName;
		_args[3] = inParm;

		return (Hashtable) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setField");
	}

	/**
	 * Index 49, the first of three setFields overloads at indices 49, 50 and 51. The update flag
	 * is boxed into slot 3.
	 */
	public Hashtable setFields(String section, Hashtable inParms,
			boolean update) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable setFields(java.lang.String arg0, java.util.Hashtable arg1, boolean arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(49);
		_args[1] = section;
		_args[2] = inParms;
		_args[3] = update ? new Boolean(true) : new Boolean(false);

		return (Hashtable) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setFields");
	}

	/**
	 * Index 50. Both flags are boxed, so setFields("S", h, true, false) sends [50, "S", h, Boolean
	 * true, Boolean false] in five slots.
	 */
	public Hashtable setFields(String section, Hashtable inParms,
			boolean update, boolean unstructured) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable setFields(java.lang.String arg0, java.util.Hashtable arg1, boolean arg2, boolean arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(50);
		_args[1] = section;
		_args[2] = inParms;
		_args[3] = update ? new Boolean(true) : new Boolean(false);
		_args[4] = unstructured ? new Boolean(true) : new Boolean(false);

		return (Hashtable) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setFields");
	}

	/**
	 * Index 51, although it has the fewest arguments of the three. The numbering follows
	 * declaration order, not argument count.
	 */
	public Hashtable setFields(String section, Hashtable inParms)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable setFields(java.lang.String arg0, java.util.Hashtable arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(51);
		_args[1] = section;
		_args[2] = inParms;

		return (Hashtable) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setFields");
	}

	/**
	 * Index 52, keyed by section. The reply is cast to Hashtable.
	 */
	public Hashtable getSettings(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Hashtable getSettings(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(52);
		_args[1] = section;

		return (Hashtable) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getSettings");
	}

	/**
	 * Index 53, keyed by section. It is void, so the reply is dropped.
	 */
	public void clearSettings(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void clearSettings(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(53);
		_args[1] = section;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::clearSettings");
	}

	/**
	 * Index 54. The Hashtable[] is sent whole in slot 2, and the reply is unboxed from Boolean, so
	 * a null reply throws.
	 */
	public boolean setParameters(String section, Hashtable[] parms)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean setParameters(java.lang.String arg0, java.util.Hashtable[] arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(54);
		_args[1] = section;
		_args[2] = parms;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setParameters"))
		.booleanValue();
	}

	/**
	 * Index 55. The size travels as a String in both directions and pairs with setWindowSize at
	 * index 56.
	 */
	public String getWindowSize(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getWindowSize(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(55);
		_args[1] = section;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getWindowSize");
	}

	/**
	 * Index 56, with section and value in slots 1 and 2. Nothing is returned.
	 */
	public void setWindowSize(String section, String value) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setWindowSize(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(56);
		_args[1] = section;
		_args[2] = value;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setWindowSize");
	}

	/**
	 * Index 57. It sends only the section and returns the unboxed Boolean reply;
	 * setHideInvalidParms at index 58 is the call that sends a flag.
	 */
	public boolean hideInvalidParms(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean hideInvalidParms(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(57);
		_args[1] = section;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::hideInvalidParms"))
		.booleanValue();
	}

	/**
	 * Index 58. The hideInvalid flag is boxed into slot 2.
	 */
	public void setHideInvalidParms(String section, boolean hideInvalid)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setHideInvalidParms(java.lang.String arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(58);
		_args[1] = section;
		_args[2] = hideInvalid ? new Boolean(true) : new Boolean(false);

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setHideInvalidParms");
	}

	/**
	 * Index 59. The Boolean reply is unboxed, so a null reply throws.
	 */
	public boolean canDisplay(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean canDisplay(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(59);
		_args[1] = section;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::canDisplay"))
		.booleanValue();
	}

	/**
	 * Index 60. The reply is cast to the Set interface, so any Set implementation passes the cast.
	 */
	public Set getProcessFileDomains(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Set getProcessFileDomains(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(60);
		_args[1] = section;

		return (Set) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getProcessFileDomains");
	}

	/**
	 * Index 61, keyed by section. The reply is cast to CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue getDisplayErrors(String section)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getDisplayErrors(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(61);
		_args[1] = section;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getDisplayErrors");
	}

	/**
	 * Index 62. The Boolean reply is unboxed, so a null reply throws.
	 */
	public boolean canRun(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean canRun(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(62);
		_args[1] = section;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::canRun"))
		.booleanValue();
	}

	/**
	 * Index 63. It has the same section-only layout and unboxed Boolean reply as canDisplay and
	 * canRun.
	 */
	public boolean displayUI(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean displayUI(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(63);
		_args[1] = section;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::displayUI"))
		.booleanValue();
	}

	/**
	 * Index 64. The reply is cast to String.
	 */
	public String getRunCheckErrors(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getRunCheckErrors(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(64);
		_args[1] = section;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getRunCheckErrors");
	}

	/**
	 * Index 65, keyed by section. It is void, so the reply is dropped.
	 */
	public void updateDefaults(String section) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void updateDefaults(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(65);
		_args[1] = section;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::updateDefaults");
	}

	/**
	 * Index 66, keyed by section. The reply is cast to CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue saveProcess(String section)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveProcess(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(66);
		_args[1] = section;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::saveProcess");
	}

	/**
	 * Index 67. It takes only the section; no file is passed, so the array has two slots.
	 */
	public CodedMessageReturnValue saveTextToFile(String section)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveTextToFile(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(67);
		_args[1] = section;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::saveTextToFile");
	}

	/**
	 * Index 68. Unlike the other calls around it, it takes no section: syncFile, type and prefix
	 * fill slots 1 to 3.
	 */
	public void setProcessRootname(FileInfo syncFile, String type,
			String prefix) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setProcessRootname(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(68);
		_args[1] = syncFile;
		_args[2] = type;
		_args[3] = prefix;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setProcessRootname");
	}

	/**
	 * Index 69, with programName in slot 1. Nothing is returned.
	 */
	public void startSASSession(String programName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void startSASSession(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(69);
		_args[1] = programName;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startSASSession");
	}

	/**
	 * Index 70, with no arguments. The reply is cast to JobRunnerRegistryData.
	 */
	public JobRunnerRegistryData getJobRunnerRegistryInfo()
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.JobRunnerRegistryData getJobRunnerRegistryInfo() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(70);

		return (JobRunnerRegistryData) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobRunnerRegistryInfo");
	}

	/**
	 * Index 71, with unsyncFile and then refFile. Both are FileInfo, so swapping the two
	 * assignments would not be caught by any type check.
	 */
	public String startJob(FileInfo unsyncFile, FileInfo refFile)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String startJob(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(71);
		_args[1] = unsyncFile;
		_args[2] = refFile;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startJob");
	}

	/**
	 * Index 72, with jobName and the boxed running flag. The calls that follow are mostly keyed by
	 * jobName, where the earlier process calls used section.
	 */
	public void setJobIsRunning(String jobName, boolean running)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setJobIsRunning(java.lang.String arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(72);
		_args[1] = jobName;
		_args[2] = running ? new Boolean(true) : new Boolean(false);

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setJobIsRunning");
	}

	/**
	 * Index 73. The Boolean reply is unboxed, so a null reply throws.
	 */
	public boolean isJobCDVDirty(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean isJobCDVDirty(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(73);
		_args[1] = jobName;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::isJobCDVDirty"))
		.booleanValue();
	}

	/**
	 * Index 74, keyed by jobName. The reply is cast to CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue initializeJob(String jobName)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue initializeJob(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(74);
		_args[1] = jobName;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::initializeJob");
	}

	/**
	 * Index 75. It is the per-job form of getSessionID at index 13, which sends no name.
	 */
	public String getJobSessionID(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getJobSessionID(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(75);
		_args[1] = jobName;

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobSessionID");
	}

	/**
	 * Index 76. The base path travels as a FileInfo in slot 2.
	 */
	public void setJobBasePath(String jobName, FileInfo basePath)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setJobBasePath(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(76);
		_args[1] = jobName;
		_args[2] = basePath;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setJobBasePath");
	}

	/**
	 * Index 77. The reply is cast to FileInfo.
	 */
	public FileInfo getJobBasePath(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getJobBasePath(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(77);
		_args[1] = jobName;

		return (FileInfo) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobBasePath");
	}

	/**
	 * Index 78. It has the same signature and return type as getJobBasePath at index 77, so a
	 * swapped index or name string would still pass the cast.
	 */
	public FileInfo getJobBaseLocation(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getJobBaseLocation(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(78);
		_args[1] = jobName;

		return (FileInfo) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobBaseLocation");
	}

	/**
	 * Index 79. This getJobFileDomains overload is keyed by a FileInfo.
	 */
	public Set getJobFileDomains(FileInfo logFile) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Set getJobFileDomains(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(79);
		_args[1] = logFile;

		return (Set) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobFileDomains");
	}

	/**
	 * Index 80. Both getJobFileDomains overloads use two slots, so the index and the runtime type
	 * in slot 1 are what separate them.
	 */
	public Set getJobFileDomains(String title) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.Set getJobFileDomains(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(80);
		_args[1] = title;

		return (Set) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobFileDomains");
	}

	/**
	 * Index 81, keyed by jobName. Nothing is returned.
	 */
	public void stopJob(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void stopJob(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(81);
		_args[1] = jobName;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::stopJob");
	}

	/**
	 * Index 82. The reply is cast to Task.
	 */
	public Task getInitialJobTask(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.Task getInitialJobTask(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(82);
		_args[1] = jobName;

		return (Task) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getInitialJobTask");
	}

	/**
	 * Index 83. The single Task and the Task[] occupy separate slots 2 and 3, and a Task[] is cast
	 * from the reply.
	 */
	public Task[] setInitialJobTask(String jobName, Task task, Task[] tasks)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.Task[] setInitialJobTask(java.lang.String arg0, com.ralnoro.ibiomatics.pacman.server.Task arg1, com.ralnoro.ibiomatics.pacman.server.Task[] arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(83);
		_args[1] = jobName;
		_args[2] = task;
		_args[3] = tasks;

		return (Task[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setInitialJobTask");
	}

	/**
	 * Index 84, with jobName and a Task. The reply is cast to Task.
	 */
	public Task syncJobTaskToInitial(String jobName, Task task)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.Task syncJobTaskToInitial(java.lang.String arg0, com.ralnoro.ibiomatics.pacman.server.Task arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(84);
		_args[1] = jobName;
		_args[2] = task;

		return (Task) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::syncJobTaskToInitial");
	}

	/**
	 * Index 85. The reply is cast to Task[], the type setJobTasks sends at index 86.
	 */
	public Task[] getJobTasks(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.Task[] getJobTasks(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(85);
		_args[1] = jobName;

		return (Task[]) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobTasks");
	}

	/**
	 * Index 86. The Task array goes into slot 2 as one element.
	 */
	public void setJobTasks(String jobName, Task[] tasks) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setJobTasks(java.lang.String arg0, com.ralnoro.ibiomatics.pacman.server.Task[] arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(86);
		_args[1] = jobName;
		_args[2] = tasks;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setJobTasks");
	}

	/**
	 * Index 87, keyed by jobName. The reply is cast to CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue saveJob(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveJob(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(87);
		_args[1] = jobName;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::saveJob");
	}

	/**
	 * Index 88. The reply is cast to FileInfo and pairs with setJobFileInfo at index 89.
	 */
	public FileInfo getJobFileInfo(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getJobFileInfo(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(88);
		_args[1] = jobName;

		return (FileInfo) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobFileInfo");
	}

	/**
	 * Index 89, with jobName and a FileInfo. Nothing is returned.
	 */
	public void setJobFileInfo(String jobName, FileInfo jobFileInfo)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setJobFileInfo(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(89);
		_args[1] = jobName;
		_args[2] = jobFileInfo;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setJobFileInfo");
	}

	/**
	 * Index 90. The reply is cast to LogItem.
	 */
	public LogItem getJobCDVLogItem(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.LogItem getJobCDVLogItem(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(90);
		_args[1] = jobName;

		return (LogItem) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobCDVLogItem");
	}

	/**
	 * Index 91, the first of four runTask overloads at indices 91 to 94. The macro string, checks,
	 * log file and title fill five slots.
	 */
	public TaskLog runTask(String vmacro, LogCheck[] checks, FileInfo logFile,
			String title) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(java.lang.String arg0, com.ralnoro.ibiomatics.pacman.server.LogCheck[] arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(91);
		_args[1] = vmacro;
		_args[2] = checks;
		_args[3] = logFile;
		_args[4] = title;

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::runTask");
	}

	/**
	 * Index 92, with only the Task in slot 1.
	 */
	public TaskLog runTask(Task task) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(com.ralnoro.ibiomatics.pacman.server.Task arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(92);
		_args[1] = task;

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::runTask");
	}

	/**
	 * Index 93. It matches index 91 without the title, giving four slots instead of five.
	 */
	public TaskLog runTask(String vmacro, LogCheck[] checks, FileInfo logFile)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(java.lang.String arg0, com.ralnoro.ibiomatics.pacman.server.LogCheck[] arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(93);
		_args[1] = vmacro;
		_args[2] = checks;
		_args[3] = logFile;

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::runTask");
	}

	/**
	 * Index 94. The createNewSession flag is boxed into slot 2, which gives the same three-slot
	 * length as index 23 but under a different name string.
	 */
	public TaskLog runTask(Task task, boolean createNewSession)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(com.ralnoro.ibiomatics.pacman.server.Task arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(94);
		_args[1] = task;
		_args[2] = createNewSession ? new Boolean(true) : new Boolean(
				false);

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::runTask");
	}

	/**
	 * Index 95. Both flags are boxed, so runJob("J", true, false) sends [95, "J", Boolean true,
	 * Boolean false].
	 */
	public JobLog runJob(String jobName, boolean modal, boolean createProgressViewer)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.JobLog runJob(java.lang.String arg0, boolean arg1, boolean arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(95);
		_args[1] = jobName;
		_args[2] = modal ? new Boolean(true) : new Boolean(false);
		_args[3] = createProgressViewer ? new Boolean(true) : new Boolean(
				false);

		return (JobLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::runJob");
	}

	/**
	 * Index 96. Its String parameter is named fileName, while it is jobName at index 95. Both go
	 * into slot 1 as a String, so the index and the array length separate the two overloads.
	 */
	public JobLog runJob(String fileName, boolean createProgressViewer) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.JobLog runJob(java.lang.String arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(96);
		_args[1] = fileName;
		_args[2] = createProgressViewer ? new Boolean(true) : new Boolean(
				false);

		return (JobLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::runJob");
	}

	/**
	 * Index 97, keyed by jobName. Nothing is returned.
	 */
	public void setUpStatusMessages(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setUpStatusMessages(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(97);
		_args[1] = jobName;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setUpStatusMessages");
	}

	/**
	 * Index 98. The interrupt flag is boxed, and the reply is cast to List.
	 */
	public List getJobRunStatus(String taskLabelIds, boolean interrupt)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.List getJobRunStatus(java.lang.String arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(98);
		_args[1] = taskLabelIds;
		_args[2] = interrupt ? new Boolean(true) : new Boolean(false);

		return (List) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobRunStatus");
	}

	/**
	 * Index 99. It is the two-slot form of getJobRunStatus, without the interrupt flag.
	 */
	public List getJobRunStatus(String taskLabelIds) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.util.List getJobRunStatus(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(99);
		_args[1] = taskLabelIds;

		return (List) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobRunStatus");
	}

	/**
	 * Index 100, with jobName and the boxed flag. It is void.
	 */
	public void setJobRunInterruptFlag(String jobName, boolean flag)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setJobRunInterruptFlag(java.lang.String arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(100);
		_args[1] = jobName;
		_args[2] = flag ? new Boolean(true) : new Boolean(false);

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setJobRunInterruptFlag");
	}

	/**
	 * Index 101, with no arguments and no result.
	 */
	public void interruptAllJobs() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void interruptAllJobs() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(101);

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::interruptAllJobs");
	}

	/**
	 * Index 102. This startJobLog overload is keyed by a FileInfo.
	 */
	public CodedMessageReturnValue startJobLog(FileInfo jobLogFile)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startJobLog(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(102);
		_args[1] = jobLogFile;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startJobLog");
	}

	/**
	 * Index 103. It has the same two-slot length as index 102, with a String in slot 1.
	 */
	public CodedMessageReturnValue startJobLog(String jobName)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startJobLog(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(103);
		_args[1] = jobName;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startJobLog");
	}

	/**
	 * Index 104. The JobLog object itself is sent in slot 1.
	 */
	public void stopJobLog(JobLog jobLog) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void stopJobLog(com.ralnoro.ibiomatics.pacman.server.JobLog arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(104);
		_args[1] = jobLog;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::stopJobLog");
	}

	/**
	 * Index 105. The reply is cast to CodedMessageReturnValue.
	 */
	public CodedMessageReturnValue saveJobLog(JobLog jobLog)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveJobLog(com.ralnoro.ibiomatics.pacman.server.JobLog arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(105);
		_args[1] = jobLog;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::saveJobLog");
	}

	/**
	 * Index 106, with the TaskLog and a target FileInfo. The reply is cast to TaskLog.
	 */
	public TaskLog saveTaskLogFiles(TaskLog taskLog, FileInfo taskFile)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog saveTaskLogFiles(com.ralnoro.ibiomatics.pacman.server.TaskLog arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(106);
		_args[1] = taskLog;
		_args[2] = taskFile;

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::saveTaskLogFiles");
	}

	/**
	 * Index 107. It is the form without a file argument, so it has two slots.
	 */
	public TaskLog saveTaskLogFiles(TaskLog taskLog) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog saveTaskLogFiles(com.ralnoro.ibiomatics.pacman.server.TaskLog arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(107);
		_args[1] = taskLog;

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::saveTaskLogFiles");
	}

	/**
	 * Index 108. The TaskLog and the boxed createNewSession flag fill slots 1 and 2.
	 */
	public TaskLog rerun(TaskLog taskLog, boolean createNewSession)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.pacman.server.TaskLog rerun(com.ralnoro.ibiomatics.pacman.server.TaskLog arg0, boolean arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(108);
		_args[1] = taskLog;
		_args[2] = createNewSession ? new Boolean(true) : new Boolean(
				false);

		return (TaskLog) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::rerun");
	}

	/**
	 * Index 109, with section, text and pdfname in that order. The reply is cast to FileInfo.
	 */
	public FileInfo writeTextToPDF(String section, String text,
			String pdfname) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo writeTextToPDF(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(109);
		_args[1] = section;
		_args[2] = text;
		_args[3] = pdfname;

		return (FileInfo) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::writeTextToPDF");
	}

	/**
	 * Index 110, with no arguments. The Boolean reply is unboxed, so a null reply throws.
	 */
	public boolean isDBCS() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean isDBCS() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(110);

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::isDBCS"))
		.booleanValue();
	}

	/**
	 * Index 111. The URL string, target FileInfo and helper FileInfo[] fill slots 1 to 3.
	 */
	public CodedMessageReturnValue startCDV(String cdvURL,
			FileInfo copyToFile, FileInfo[] helperClasses) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startCDV(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(111);
		_args[1] = cdvURL;
		_args[2] = copyToFile;
		_args[3] = helperClasses;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startCDV");
	}

	/**
	 * Index 112. Its parameter list is identical to startCDV, so the index and name string are the
	 * only differences in the request.
	 */
	public CodedMessageReturnValue startJobCDV(String cdvURL,
			FileInfo copyToFile, FileInfo[] helperClasses) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue startJobCDV(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(112);
		_args[1] = cdvURL;
		_args[2] = copyToFile;
		_args[3] = helperClasses;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::startJobCDV");
	}

	/**
	 * Index 113. The reply is cast to ClinicalDataView.
	 */
	public ClinicalDataView getJobCDV(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView getJobCDV(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(113);
		_args[1] = jobName;

		return (ClinicalDataView) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getJobCDV");
	}

	/**
	 * Index 114. The Boolean reply is unboxed.
	 */
	public boolean jobHasCDV(String jobName) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  boolean jobHasCDV(java.lang.String arg0) throws Exception");
		}

		Serializable[] _args = new Serializable[2];
		_args[0] = new Integer(114);
		_args[1] = jobName;

		return ((Boolean) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::jobHasCDV"))
		.booleanValue();
	}

	/**
	 * Index 115. The ClinicalDataView goes into slot 2 and must be Serializable for this to
	 * compile.
	 */
	public void setJobCDV(String jobName, ClinicalDataView cdv)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  void setJobCDV(java.lang.String arg0, com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView arg1) throws Exception");
		}

		Serializable[] _args = new Serializable[3];
		_args[0] = new Integer(115);
		_args[1] = jobName;
		_args[2] = cdv;

		invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::setJobCDV");
	}

	/**
	 * Index 116. Slot 3 holds the section string and slot 4 the settings.
	 */
	public CodedMessageReturnValue createJobFileForProcess(
			FileInfo serverFileToMatch, FileInfo[] localFilesToInclude,
			String section, String settings) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobFileForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(116);
		_args[1] = serverFileToMatch;
		_args[2] = localFilesToInclude;
		_args[3] = section;
		_args[4] = settings;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobFileForProcess");
	}

	/**
	 * Index 117. It has the same length as index 116, but slot 3 holds a FileInfo for the server
	 * process instead of a section.
	 */
	public CodedMessageReturnValue createJobFileForProcess(
			FileInfo serverFileToMatch, FileInfo[] localFilesToInclude,
			FileInfo serverProcess, String settings) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobFileForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(117);
		_args[1] = serverFileToMatch;
		_args[2] = localFilesToInclude;
		_args[3] = serverProcess;
		_args[4] = settings;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobFileForProcess");
	}

	/**
	 * Index 118, the first of seven createJobForProcess overloads at indices 118 to 124, all under
	 * one name string.
	 */
	public CodedMessageReturnValue createJobForProcess(
			FileInfo serverFileToMatch, FileInfo[] localFilesToInclude,
			FileInfo serverProcess, String settings) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(118);
		_args[1] = serverFileToMatch;
		_args[2] = localFilesToInclude;
		_args[3] = serverProcess;
		_args[4] = settings;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 119. Slot 3 is a String here, where index 118 has a FileInfo.
	 */
	public CodedMessageReturnValue createJobForProcess(
			FileInfo serverFileToMatch, FileInfo[] localFilesToInclude,
			String section, String settings) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(119);
		_args[1] = serverFileToMatch;
		_args[2] = localFilesToInclude;
		_args[3] = section;
		_args[4] = settings;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 120. The genJob flag is boxed into slot 5, making six slots.
	 */
	public CodedMessageReturnValue createJobForProcess(
			FileInfo serverFileToMatch, FileInfo[] localFilesToInclude,
			String section, String settings, boolean genJob) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, java.lang.String arg2, java.lang.String arg3, boolean arg4) throws Exception");
		}

		Serializable[] _args = new Serializable[6];
		_args[0] = new Integer(120);
		_args[1] = serverFileToMatch;
		_args[2] = localFilesToInclude;
		_args[3] = section;
		_args[4] = settings;
		_args[5] = genJob ? new Boolean(true) : new Boolean(false);

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 121. A ClinicalDataView takes slot 1 in place of the file arguments.
	 */
	public CodedMessageReturnValue createJobForProcess(
			ClinicalDataView cdv, String section, String settings)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(121);
		_args[1] = cdv;
		_args[2] = section;
		_args[3] = settings;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 122. It matches index 121 plus the boxed genJob flag in slot 4.
	 */
	public CodedMessageReturnValue createJobForProcess(
			ClinicalDataView cdv, String section, String settings,
			boolean genJob) throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView arg0, java.lang.String arg1, java.lang.String arg2, boolean arg3) throws Exception");
		}

		Serializable[] _args = new Serializable[5];
		_args[0] = new Integer(122);
		_args[1] = cdv;
		_args[2] = section;
		_args[3] = settings;
		_args[4] = genJob ? new Boolean(true) : new Boolean(false);

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 123. Six slots hold the ClinicalDataView, two FileInfo values, the settings Hashtable
	 * and the files section.
	 */
	public CodedMessageReturnValue createJobForProcess(
			ClinicalDataView cdv, FileInfo serverFileToMatch,
			FileInfo serverProcess, Hashtable procSettings, String filesSection)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg2, java.util.Hashtable arg3, java.lang.String arg4) throws Exception");
		}

		Serializable[] _args = new Serializable[6];
		_args[0] = new Integer(123);
		_args[1] = cdv;
		_args[2] = serverFileToMatch;
		_args[3] = serverProcess;
		_args[4] = procSettings;
		_args[5] = filesSection;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 124. An AppItem fills slot 2.
	 */
	public CodedMessageReturnValue createJobForProcess(
			ClinicalDataView cdv, AppItem app, String settings)
	throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView arg0, com.ralnoro.ibiomatics.pacman.server.AppItem arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] _args = new Serializable[4];
		_args[0] = new Integer(124);
		_args[1] = cdv;
		_args[2] = app;
		_args[3] = settings;

		return (CodedMessageReturnValue) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::createJobForProcess");
	}

	/**
	 * Index 125, the highest index used in this class. It takes no arguments and returns the
	 * String reply.
	 */
	public String getRemotedInterface() throws Exception {
		if (logger.isTraceEnabled()) {
			logger
			.trace("Calling:  java.lang.String getRemotedInterface() throws Exception");
		}

		Serializable[] _args = new Serializable[1];
		_args[0] = new Integer(125);

		return (String) invoke(
				_args,
		"com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface::getRemotedInterface");
	}
}
