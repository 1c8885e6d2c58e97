/*
 * Serves the data definition explorer's remote calls by reading and writing registry branches and
 * the file system, and by passing statistics work to a session manager. setResourceSupervisor must
 * run first: it creates the registry and session manager applications that the option, library,
 * report, file and bundle methods call, and Quit removes them again after deleting every open
 * bundle. Option reads lay the caller's own branch over a default user branch. Library and member
 * listings come from the folders named by each library's SERVERPATH. Reports are registry code,
 * prefixed with macro variable assignments and submitted to the session. Bundles are temporary
 * folders tracked by ID in a table shared by the bundle methods until stopBundle or Quit.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.server.RegistryFileUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.rmi.server.UID;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The data definition explorer's server, a resource of the resource supervisor. The libraries are
 * those of the registry branch /system/sas/ibiomatics/SASSessionManager/Libraries (LABEL,
 * SERVERPATH); their members are the files in their folders. Reports, report options and
 * actions come from /system/sas/ibiomatics/DataDefExplorer, the user's options from its
 * user/&lt;user&gt; branch (user/default for the defaults). What has to run in the statistics server goes to the
 * SASSessionManager of this server's user and application.
 */
public class MetadataServer extends RemoteResourceServerAdapter implements MetadataServerInterface {

	private static final String CLASS_NAME = MetadataServer.class.getName();
	private static final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * Class names passed to the resource supervisor; the same names create the applications in
	 * setResourceSupervisor and remove them in Quit.
	 */
	private static final String SESSION_CLASS = "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager";
	private static final String REGISTRY_CLASS = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";
	private static final String LIBRARIES = "/system/sas/ibiomatics/SASSessionManager/Libraries";
	private static final String BRANCH = "/system/sas/ibiomatics/DataDefExplorer";

	/**
	 * Column headers for the rows built below: LIBRARY_HEADERS matches getLibraries,
	 * MEMBER_HEADERS the five-column rows of addMembers, REPORT_HEADERS the rows of reports.
	 */
	private static final String[] LIBRARY_HEADERS = {"Library", "Label", "Path"};
	private static final String[] MEMBER_HEADERS = {"Library", "Member", "Type", "Size", "Modified"};
	private static final String[] REPORT_HEADERS = {"Report", "Label", "Description"};

	/**
	 * Both stay null if creating them in setResourceSupervisor fails, since that error is only
	 * logged.
	 */
	private RegistryInterface registry = null;
	private SASSessionManagerInterface2 sassessionManager = null;
	/**
	 * Maps a bundle ID to its bundle folder; startBundle adds entries and stopBundle removes them.
	 */
	private Hashtable bundles = new Hashtable();

	public MetadataServer() throws Exception {
		super();
	}

	public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSup, String appID) {
		super.setResourceSupervisor(userID, resourceSup, appID);
		try {
			registry = (RegistryInterface) resourceSup.createApplication(userID, REGISTRY_CLASS, appID);
			sassessionManager = (SASSessionManagerInterface2) resourceSup.createApplication(userID, SESSION_CLASS, appID);
		} catch (Exception ex) {
			logger.error("Error creating the applications of MetadataServer:", ex);
		}
	}

	public void Quit() {
		// Iterates over a copy of the keys because stopBundle removes entries from bundles while
		// the loop runs.
		for (Iterator i = new ArrayList(bundles.keySet()).iterator(); i.hasNext();) stopBundle((String) i.next());
		try {
			resourceSupervisor.removeApplication(userID, SESSION_CLASS, appID);
			resourceSupervisor.removeApplication(userID, REGISTRY_CLASS, appID);
		} catch (Exception ex) {
			logger.error("Error removing the applications of MetadataServer:", ex);
		}
	}

	public String getRemotedInterface() {
		return MetadataServerInterface.class.getName();
	}

	/*-------------------------------------------------------------------*
	 * Options: <category> is a branch of DataDefExplorer/user/<user>, <objectKey> one below it
	 *-------------------------------------------------------------------*/

	private String userBranch(String user, String category, String objectKey) {
		// Builds the option path, skipping a null category or key; for example user u1, category
		// grid and key null give BRANCH/user/u1/grid.
		return BRANCH + "/user/" + user + (category == null ? "" : "/" + category) + (objectKey == null ? "" : "/" + objectKey);
	}

	/**
	 * The values of the option branch, the user's own over the defaults.
	 */
	public String[][] getRegistryUserOptions(String category, String optionName) throws Exception {
		setLastUsed();
		// Defaults go in first so that the user's values for the same names overwrite them; toRows
		// then sorts by name, so defaults {A=1, B=2} and user {B=5} give [[A,1],[B,5]].
		Hashtable values = new Hashtable();
		put(values, registry.getValues(userBranch("default", category, optionName)));
		put(values, registry.getValues(userBranch(userID, category, optionName)));
		return toRows(values);
	}

	public String[][] getOptions(String category, String objectKey) throws Exception {
		return getRegistryUserOptions(category, objectKey);
	}

	public String getOption(String category, String objectKey, String optionName) throws Exception {
		setLastUsed();
		// A value set for the user wins; the default branch is asked only when the user has none.
		String value = registry.getValue(userBranch(userID, category, objectKey), optionName);
		return value != null ? value : registry.getValue(userBranch("default", category, objectKey), optionName);
	}

	public void setOptions(String category, String objectKey, String[][] options) throws Exception {
		setLastUsed();
		// Writes only the user's branch; the defaults are not changed here.
		registry.addKeys(userBranch(userID, category, objectKey), options);
	}

	public void setOption(String category, String objectKey, String optionName, String value) throws Exception {
		setLastUsed();
		registry.addKey(userBranch(userID, category, objectKey), optionName, value);
	}

	/**
	 * Drops the user's own values of the branch; returns the defaults that apply again.
	 */
	public String[][] resetOptions(String category, String optionName) throws Exception {
		setLastUsed();
		String[][] own = registry.getValues(userBranch(userID, category, optionName));
		// The first column of each row is the option name; removing them one by one empties the
		// user's branch, and a null result removes nothing.
		for (int i = 0; i < (own == null ? 0 : own.length); i++) registry.removeKey(userBranch(userID, category, optionName), own[i][0]);
		// Returned as the registry gives them, without the sorting that getRegistryUserOptions
		// applies.
		return registry.getValues(userBranch("default", category, optionName));
	}

	/**
	 * The argument order here is category, option name, object key, unlike getOption.
	 */
	public String resetOption(String category, String optionName, String objectKey) throws Exception {
		setLastUsed();
		// The key is removed only when the user has set it; the default is returned either way, or
		// null when none exists.
		if (registry.keyExists(userBranch(userID, category, objectKey), optionName))
			registry.removeKey(userBranch(userID, category, objectKey), optionName);
		return registry.getValue(userBranch("default", category, objectKey), optionName);
	}

	/*-------------------------------------------------------------------*
	 * Libraries and members
	 *-------------------------------------------------------------------*/

	private String[] libraryNames(String[] versions) throws Exception {
		// With versions null every library branch is returned; otherwise only those whose name
		// equals one of the versions ignoring case, in registry order, and a name given twice in
		// versions adds the library twice.
		String[] libs = registry.getBranches(LIBRARIES);
		if (versions == null || libs == null) return libs;
		List wanted = new ArrayList();
		for (int i = 0; i < libs.length; i++) {
			for (int j = 0; j < versions.length; j++) if (libs[i].equalsIgnoreCase(versions[j])) wanted.add(libs[i]);
		}
		return (String[]) wanted.toArray(new String[wanted.size()]);
	}

	private File libraryFolder(String library) throws Exception {
		// A library without SERVERPATH has no folder, which the callers here treat as having no
		// members.
		String path = registry.getValue(LIBRARIES + "/" + library, "SERVERPATH");
		return path == null ? null : new File(path);
	}

	public String[][] getLibraries(String[] versions) throws Exception {
		setLastUsed();
		String[] libs = libraryNames(versions);
		// A null branch list gives an empty result rather than null.
		String[][] ret = new String[libs == null ? 0 : libs.length][];
		// Each row is name, LABEL, SERVERPATH, matching LIBRARY_HEADERS; values missing in the
		// registry are null.
		for (int i = 0; i < ret.length; i++)
			ret[i] = new String[] {libs[i], registry.getValue(LIBRARIES + "/" + libs[i], "LABEL"), registry.getValue(LIBRARIES + "/" + libs[i], "SERVERPATH")};
		return ret;
	}

	/**
	 * The time each library's folder last changed, in the order of getLibraries(null).
	 */
	public String[] getLibraryTimeStamp() throws Exception {
		setLastUsed();
		String[] libs = libraryNames(null);
		String[] ret = new String[libs == null ? 0 : libs.length];
		for (int i = 0; i < ret.length; i++) {
			File dir = libraryFolder(libs[i]);
			// The stamp is the latest of the folder's own time and the times of its direct
			// entries; subfolders are not searched, and a library with no folder gets 0, which
			// formats as the epoch start in the server's time zone.
			long last = dir == null ? 0 : dir.lastModified();
			File[] files = dir == null ? null : dir.listFiles();
			for (int j = 0; j < (files == null ? 0 : files.length); j++) last = Math.max(last, files[j].lastModified());
			ret[i] = format(last);
		}
		return ret;
	}

	/**
	 * The members of the library: one row per file of its folder (library, member, type, size,
	 * modified), for each of the libraries named that is this library.
	 */
	public String[][] getContents(String[] versions, String library) throws Exception {
		setLastUsed();
		List rows = new ArrayList();
		String[] libs = libraryNames(versions);
		for (int i = 0; i < (libs == null ? 0 : libs.length); i++) {
			// A null library lists every named library; names match ignoring case.
			if (library == null || libs[i].equalsIgnoreCase(library)) addMembers(rows, libs[i], null);
		}
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	/**
	 * The member (a file name without its extension) in each library named.
	 */
	public String[][] getMembers(String[] versions, String member) throws Exception {
		setLastUsed();
		List rows = new ArrayList();
		String[] libs = libraryNames(versions);
		// Each library is searched for the member, and libraries without it add no rows.
		for (int i = 0; i < (libs == null ? 0 : libs.length); i++) addMembers(rows, libs[i], member);
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	private void addMembers(List rows, String library, String member) throws Exception {
		File dir = libraryFolder(library);
		File[] files = dir == null ? null : dir.listFiles();
		// A missing folder, or one that cannot be listed, adds no rows.
		if (files == null) return;
		// Sorting by path gives the same row order from call to call.
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			String name = FileUtils.removeExtension(files[i].getName());
			// Only regular files count, and the member is compared with the file name minus its
			// extension, ignoring case; the five values of a row follow MEMBER_HEADERS.
			if (files[i].isFile() && (member == null || name.equalsIgnoreCase(member)))
				rows.add(new String[] {library, name, FileUtils.getExtension(files[i].getName()), String.valueOf(files[i].length()), format(files[i].lastModified())});
		}
	}

	private static String format(long time) {
		// Creates a new formatter per call because a SimpleDateFormat instance keeps state and
		// must not be shared across threads; times are shown in the server's time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/**
	 * The column attributes of the data set named by library and member.
	 */
	public String[][] getDatasetAttributes(String[] pathArray) throws Exception {
		setLastUsed();
		// pathArray[0] is the library and pathArray[1] the member; the library is allocated under
		// its own name at its registry folder so that its columns can then be read as
		// library.member.
		sassessionManager.allocateLibrary(pathArray[0], libraryFolder(pathArray[0]).getPath());
		return sassessionManager.getSASColumnMetaDataArray(pathArray[0] + "." + pathArray[1]);
	}

	public String[][] getAllocatedFormatCatalogs(String[] versions) throws Exception {
		setLastUsed();
		List rows = new ArrayList();
		String[][] members = getContents(versions, null);
		// Column 2 of a content row is the file extension, so only the catalog files of the named
		// libraries remain.
		for (int i = 0; i < members.length; i++) if ("sas7bcat".equalsIgnoreCase(members[i][2])) rows.add(members[i]);
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	public String[] getCurrentLibrariesColumnHeaders() {
		return LIBRARY_HEADERS;
	}

	public String[] getCurrentMembersColumnHeaders() {
		return MEMBER_HEADERS;
	}

	public String[] getCurrentContentsColumnHeaders() {
		// Contents and members share the one row layout built by addMembers, so both return the
		// same headers.
		return MEMBER_HEADERS;
	}

	/*-------------------------------------------------------------------*
	 * Reports: DataDefExplorer/Reports/<report> (LABEL, DESCRIPTION, SHORTLIST, CODE, options)
	 *-------------------------------------------------------------------*/

	private String[][] reports(boolean shortList) throws Exception {
		String[] names = registry.getBranches(BRANCH + "/Reports");
		List rows = new ArrayList();
		for (int i = 0; i < (names == null ? 0 : names.length); i++) {
			String branch = BRANCH + "/Reports/" + names[i];
			// Only an exact, case-sensitive Y in SHORTLIST puts a report on the short list.
			if (!shortList || "Y".equals(registry.getValue(branch, "SHORTLIST")))
				rows.add(new String[] {names[i], registry.getValue(branch, "LABEL"), registry.getValue(branch, "DESCRIPTION")});
		}
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	public String[][] getAvailableReports() throws Exception {
		setLastUsed();
		return reports(false);
	}

	public String[][] getAvailableReportsShortList() throws Exception {
		setLastUsed();
		return reports(true);
	}

	public String[] getAvailableReportsColumnHeaders() {
		return REPORT_HEADERS;
	}

	public String[] getAvailableReportsColumnHeadersShortList() {
		return REPORT_HEADERS;
	}

	public String[][] getReportOptions(String reportName) throws Exception {
		setLastUsed();
		// A report's options live in an options branch under the report's own branch.
		return registry.getValues(BRANCH + "/Reports/" + reportName + "/options");
	}

	public String[][] getGenericReportOptions() throws Exception {
		setLastUsed();
		return registry.getValues(BRANCH + "/ReportOptions");
	}

	public String getGenericReportOption(String optionName) throws Exception {
		setLastUsed();
		return registry.getValue(BRANCH + "/ReportOptions", optionName);
	}

	public String[] getTableModelHeaders() {
		return MEMBER_HEADERS;
	}

	/**
	 * Runs the report named by the parameter REPORT: each parameter becomes a macro variable of
	 * the report's code, which writes the table named by the parameter OUT (WORK._DDEREPORT when
	 * none); returns the table's rows.
	 */
	public String[][] runReport(Hashtable params, String[] columnNames) throws Exception {
		setLastUsed();
		// Reads back the table named by OUT, or WORK._DDEREPORT, after the code has run.
		String out = submitReport(params);
		return sassessionManager.getDataFileContentAsArray(out);
	}

	/**
	 * As runReport, with the parameter PATHS set to the paths given; returns the report's listing
	 * as a file of the work folder.
	 */
	public String runHTMLReport(Hashtable params, String[] paths) throws Exception {
		setLastUsed();
		// Copied so that adding PATHS does not change the caller's table.
		Hashtable p = new Hashtable(params);
		// For example, paths {a, b} give PATHS=a b.
		if (paths != null) p.put("PATHS", join(paths, " "));
		String file = sassessionManager.getTemporaryFilepath("html");
		// Listing output goes to a new html file for this run only; the finally block turns the
		// redirection off even when the report fails, so later submissions are not written to that
		// file.
		sassessionManager.directSASOutput(file, false);
		try {
			submitReport(p);
		} finally {
			sassessionManager.directSASOutput(null, false);
		}
		return file;
	}

	private String submitReport(Hashtable params) throws Exception {
		// REPORT names the branch whose CODE value is run; a missing report, or one without code,
		// raises an exception before anything is submitted.
		String code = registry.getValue(BRANCH + "/Reports/" + params.get("REPORT"), "CODE");
		if (code == null) throw new Exception("No report " + params.get("REPORT"));
		String out = params.get("OUT") == null ? "WORK._DDEREPORT" : (String) params.get("OUT");
		// OUT is always set, so the report code can rely on &OUT; %nrstr keeps the value from
		// being resolved as macro text.
		StringBuffer sas = new StringBuffer("%let OUT=%nrstr(" + sasQuote(out) + ");\n");
		for (Iterator i = params.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			// Parameter names must be valid macro variable names, such as REPORT or OUT_1; a name
			// like my-key stops the whole run with an exception.
			if (!String.valueOf(key).matches("[A-Za-z_][A-Za-z0-9_]*")) throw new Exception("Invalid report parameter " + key);
			// REPORT and any OUT parameter are written as macro variables too, OUT with the same
			// value as above.
			sas.append("%let " + key + "=%nrstr(" + sasQuote(String.valueOf(params.get(key))) + ");\n");
		}
		// The assignments come before the report code, so the code sees every parameter.
		sassessionManager.submitCode(sas.append(code).toString());
		return out;
	}

	private static String sasQuote(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Prefixes each %, parenthesis and quote with %, the form %nrstr expects for
			// unbalanced characters; for example a(b gives a%(b.
			if ("%()'\"".indexOf(c) >= 0) b.append('%');
			b.append(c);
		}
		return b.toString();
	}

	private static String join(String[] values, String sep) {
		StringBuffer s = new StringBuffer();
		// No separator goes before the first value, so {a, b} with "; " gives a; b, and an empty
		// array gives an empty string.
		for (int i = 0; i < values.length; i++) s.append(i > 0 ? sep : "").append(values[i]);
		return s.toString();
	}

	/*-------------------------------------------------------------------*
	 * File types (common/file, common/category) and their actions
	 *-------------------------------------------------------------------*/

	public String[][] getSupportedFileTypes() throws Exception {
		setLastUsed();
		// toRows sorts the rows by key; a null table from the registry gives null.
		return toRows(RegistryFileUtils.getFileList(registry));
	}

	/**
	 * One row per file type: its ID, then its attributes as name=value.
	 */
	public String[][] getRegistryFileInfo() throws Exception {
		setLastUsed();
		Hashtable info = RegistryFileUtils.getFileInfo(registry);
		List rows = new ArrayList();
		// A null info table yields no rows.
		for (Iterator i = (info == null ? new ArrayList() : info.keySet()).iterator(); i.hasNext();) {
			String type = (String) i.next();
			Hashtable attrs = (Hashtable) info.get(type);
			List row = new ArrayList();
			row.add(type);
			// Attributes follow Hashtable order, which is not fixed, so their position within a
			// row carries no meaning.
			for (Iterator j = attrs.keySet().iterator(); j.hasNext();) {
				Object key = j.next();
				row.add(key + "=" + attrs.get(key));
			}
			rows.add(row.toArray(new String[row.size()]));
		}
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	public String[][] getFileTypeActions(String fileType) throws Exception {
		setLastUsed();
		// File types are read from the common file branch rather than from under BRANCH.
		return registry.getValues("/system/sas/ibiomatics/common/file/" + fileType + "/actions");
	}

	public String[][] getActionSettings(String actionName) throws Exception {
		setLastUsed();
		return registry.getValues(BRANCH + "/Actions/" + actionName);
	}

	public String getCategoryFromFileType(String fileType) throws Exception {
		setLastUsed();
		String[] categories = registry.getBranches("/system/sas/ibiomatics/common/category");
		for (int i = 0; i < (categories == null ? 0 : categories.length); i++) {
			// The first category in registry order whose type branch holds the file type as a key
			// is returned; null when none does.
			if (registry.keyExists("/system/sas/ibiomatics/common/category/" + categories[i] + "/type", fileType)) return categories[i];
		}
		return null;
	}

	/*-------------------------------------------------------------------*
	 * Files and the statistics session
	 *-------------------------------------------------------------------*/

	public String getSASLog(String path) throws Exception {
		// The log and source readers all read the file as text through getServerFileAsString.
		return getServerFileAsString(path);
	}

	public String getSASLogAsString(String path) throws Exception {
		return getServerFileAsString(path);
	}

	public String getSourceCode(String path) throws Exception {
		return getServerFileAsString(path);
	}

	/**
	 * The text of a server file, read in the session encoding.
	 */
	public String getServerFileAsString(String path) throws Exception {
		setLastUsed();
		// Reads the whole file into memory and decodes it with the charset named by the session;
		// an unknown charset name makes the String constructor throw UnsupportedEncodingException.
		return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), sassessionManager.getSessionEncoding());
	}

	/**
	 * The ranges of the formats of the catalogs given (library.catalog), as text.
	 */
	public String getSASFormatRanges(String[] paths) throws Exception {
		setLastUsed();
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < (paths == null ? 0 : paths.length); i++) {
			String[][] formats = sassessionManager.getSASCatalogFormats(paths[i]);
			// Each format row becomes one tab-separated line; a null catalog result adds nothing.
			for (int j = 0; j < (formats == null ? 0 : formats.length); j++) s.append(join(formats[j], "\t")).append('\n');
		}
		return s.toString();
	}

	/**
	 * Compares the data sets given (library.member) with the first, column attributes and row
	 * counts; one line of differences per data set.
	 */
	public String compareMetadata(String[] searchPaths) throws Exception {
		setLastUsed();
		StringBuffer s = new StringBuffer();
		// Starts at 1 since entry 0 is the reference; fewer than two paths give an empty string,
		// and {A.X, B.X, C.X} gives two lines, one for B.X and one for C.X.
		for (int i = 1; i < (searchPaths == null ? 0 : searchPaths.length); i++) {
			String[] diffs = sassessionManager.checkTableMetadata(searchPaths[0], searchPaths[i], 0, 0, null, null);
			s.append(searchPaths[i]).append(": ").append(diffs == null ? "" : join(diffs, "; ")).append('\n');
		}
		return s.toString();
	}

	public boolean attemptCatalogConversion(String data) throws Exception {
		setLastUsed();
		return sassessionManager.attemptCatalogConversion(data);
	}

	public String getLibraryPath(String library) throws Exception {
		setLastUsed();
		String path = sassessionManager.getLibraryPath(library);
		// The session's current path wins; the registry's SERVERPATH is the fallback for libraries
		// the session does not know.
		return path != null ? path : registry.getValue(LIBRARIES + "/" + library, "SERVERPATH");
	}

	public String getOSFileSeparator() {
		return String.valueOf(sassessionManager.getOSFileSeparator());
	}

	public String createNewTempLib() {
		setLastUsed();
		return sassessionManager.createNewTempLib();
	}

	public String allocateNewTempLib(String fileName) {
		setLastUsed();
		return sassessionManager.allocateNewTempLib(fileName);
	}

	public void removeTempLib(String tempLib) {
		setLastUsed();
		sassessionManager.removeTempLib(tempLib);
	}

	/**
	 * Allocates the registry's library in the session; returns its libref.
	 */
	public String allocateLibrary(String library) throws Exception {
		setLastUsed();
		File dir = libraryFolder(library);
		// A library without a registry folder is not allocated and gives null.
		return dir == null ? null : sassessionManager.allocateLibrary(library, dir.getPath());
	}

	public String[] getFmtSearch() {
		setLastUsed();
		return sassessionManager.getFmtSearch();
	}

	public String setFmtSearch(String[] searchOptions) {
		setLastUsed();
		return sassessionManager.setFmtSearch(searchOptions);
	}

	/**
	 * The library's folder, or a new folder in the work folder when the library has none.
	 */
	public String getWorkingFolder(String library) throws Exception {
		String path = getLibraryPath(library);
		// Falls back to a new temporary library named after the argument when neither the session
		// nor the registry has a path.
		return path != null ? path : sassessionManager.allocateNewTempLib(library);
	}

	/*-------------------------------------------------------------------*
	 * Bundles: a folder of files, kept until stopBundle or Quit
	 *-------------------------------------------------------------------*/

	/**
	 * A new empty bundle; returns its ID.
	 */
	public String startBundle() throws Exception {
		setLastUsed();
		// The UID text is reduced to letters and digits so that the ID is plain text.
		String id = new UID().toString().replaceAll("[^0-9A-Za-z]", "");
		// Each bundle gets its own new temporary library with a bundle subfolder; stopBundle
		// deletes that parent, so files placed beside the subfolder go with it.
		File dir = new File(sassessionManager.createNewTempLib(), "bundle");
		dir.mkdirs();
		bundles.put(id, dir);
		return id;
	}

	/**
	 * A bundle of the file's content: a zip file is unpacked into it, any other file copied.
	 */
	public String startBundle(FileInfo fileInfo) throws Exception {
		String id = startBundle();
		File dir = (File) bundles.get(id);
		File file = new File(sassessionManager.getFile(fileInfo, true));
		// Zip files are detected by extension only, ignoring case.
		if ("zip".equalsIgnoreCase(FileUtils.getExtension(file.getName()))) {
			ZipFile zip = new ZipFile(file);
			try {
				for (Enumeration e = zip.entries(); e.hasMoreElements();) {
					ZipEntry entry = (ZipEntry) e.nextElement();
					File to = new File(dir, entry.getName());
					// Directory entries are skipped, since folders are made from the file paths
					// instead, and so is any entry whose resolved path does not lie inside the
					// bundle folder.
					if (entry.isDirectory() || !to.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) continue;
					to.getParentFile().mkdirs();
					FileUtils.copyInputStreamToFile(zip.getInputStream(entry), to);
				}
			} finally {
				zip.close();
			}
		} else {
			// The copy keeps the FileInfo's name when it has one, and the file's own name
			// otherwise.
			FileUtils.copyFile(file, new File(dir, fileInfo.getName() != null ? fileInfo.getName() : file.getName()));
		}
		return id;
	}

	public void stopBundle(String bundleId) {
		File dir = (File) bundles.remove(bundleId);
		// Deleting the parent removes the bundle folder and any bundle.zip written by
		// getBundleZipLocation; an unknown ID does nothing.
		if (dir != null) FileUtils.deleteFile(dir.getParentFile());
	}

	/**
	 * One Hashtable per file of the bundle: name, path (in the bundle), size, modified.
	 */
	public Hashtable[] getBundleManifest(String bundleId) throws Exception {
		setLastUsed();
		File dir = bundle(bundleId);
		List files = new ArrayList();
		listFiles(dir, files);
		Hashtable[] ret = new Hashtable[files.size()];
		for (int i = 0; i < ret.length; i++) {
			File f = (File) files.get(i);
			ret[i] = new Hashtable();
			ret[i].put("name", f.getName());
			// The path is relative to the bundle folder and uses / as separator: folder /t/bundle
			// and file /t/bundle/sub/a.txt give sub/a.txt.
			ret[i].put("path", f.getPath().substring(dir.getPath().length() + 1).replace(File.separatorChar, '/'));
			ret[i].put("size", new Long(f.length()));
			ret[i].put("modified", new Date(f.lastModified()));
		}
		return ret;
	}

	public String getBundleLocation(String bundleId) throws Exception {
		return bundle(bundleId).getPath();
	}

	/**
	 * The bundle's files zipped (bundle.zip beside the bundle's folder).
	 */
	public String getBundleZipLocation(String bundleId) throws Exception {
		setLastUsed();
		File dir = bundle(bundleId);
		// Written beside, not inside, the bundle folder so that the zip never lists itself; each
		// call rebuilds it.
		File zipFile = new File(dir.getParentFile(), "bundle.zip");
		List files = new ArrayList();
		listFiles(dir, files);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			for (int i = 0; i < files.size(); i++) {
				File f = (File) files.get(i);
				// Entry names use the same relative form as the manifest; empty folders get no
				// entry because only files are listed.
				zip.putNextEntry(new ZipEntry(f.getPath().substring(dir.getPath().length() + 1).replace(File.separatorChar, '/')));
				FileInputStream in = new FileInputStream(f);
				in.transferTo(zip);
				in.close();
				zip.closeEntry();
			}
		} finally {
			zip.close();
		}
		return zipFile.getPath();
	}

	private File bundle(String bundleId) throws Exception {
		File dir = (File) bundles.get(bundleId);
		// An unknown or stopped bundle ID raises an exception.
		if (dir == null) throw new Exception("No bundle " + bundleId);
		return dir;
	}

	/**
	 * Collects files depth first, sorted at each level, so the manifest and the zip share one
	 * order.
	 */
	private static void listFiles(File dir, List files) {
		File[] list = dir.listFiles();
		Arrays.sort(list);
		for (int i = 0; i < list.length; i++) {
			if (list[i].isDirectory()) listFiles(list[i], files);
			else files.add(list[i]);
		}
	}

	private static void put(Hashtable values, String[][] rows) {
		// The first column is the key and the second the value; a later row with the same key
		// overwrites the earlier one.
		for (int i = 0; i < (rows == null ? 0 : rows.length); i++) values.put(rows[i][0], rows[i][1]);
	}

	private static String[][] toRows(Hashtable values) {
		// A null table gives null, not an empty array.
		if (values == null) return null;
		String[][] ret = new String[values.size()][];
		int n = 0;
		// A TreeSet sorts the keys, so the rows come out in name order.
		for (Iterator i = new java.util.TreeSet(values.keySet()).iterator(); i.hasNext();) {
			Object key = i.next();
			ret[n++] = new String[] {(String) key, (String) values.get(key)};
		}
		return ret;
	}
}
