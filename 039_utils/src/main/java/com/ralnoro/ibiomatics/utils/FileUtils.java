package com.ralnoro.ibiomatics.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * File and path helpers. Paths may use '/' or the platform separator; the name of a path is
 * the text after its last separator, and its extension the text after the last '.' of the name.
 */
public class FileUtils {

	private static final Log logger = LogFactory.getLog(FileUtils.class);

	private FileUtils() {
	}

	/**
	 * Writes the exception and its stack trace to the log.
	 */
	public static void printException(Throwable e) {
		// A null e is logged as "null" with no trace.
		logger.error(e == null ? "null" : e.toString(), e);
	}

	private static int lastSeparator(String path) {
		// Both '/' and '\' count on every platform. The result is -1 when there is neither.
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	/**
	 * @return the extension of the file name in path, without the '.'; null when it has none
	 */
	public static String getExtension(String path) {
		if (path == null)
			return null;
		String name = removePath(path);
		int dot = name.lastIndexOf('.');
		// Only the last dot counts, so "a.tar.gz" gives "gz" and "a." gives "".
		return (dot < 0) ? null : name.substring(dot + 1);
	}

	public static String getExtension(File file) {
		return getExtension(file.getName());
	}

	/**
	 * @return the extension of the last element of path, elements being divided by separator;
	 *         null when it has none
	 */
	public static String getFileExtension(String path, String separator) {
		if (path == null)
			return null;
		// With no separator, lastIndexOf gives -1 and the whole path is the name.
		String name = path.substring(path.lastIndexOf(separator) + 1);
		int dot = name.lastIndexOf('.');
		return (dot < 0) ? null : name.substring(dot + 1);
	}

	/**
	 * @return path without the extension of its file name (and without that '.')
	 */
	public static String removeExtension(String path) {
		if (path == null)
			return null;
		int dot = path.lastIndexOf('.');
		// A dot at or before the last separator lies in a directory name, so the path stays whole.
		// "a.d/f" is returned as it is, "a/f.txt" gives "a/f", and "a/.rc" gives "a/".
		return (dot <= lastSeparator(path)) ? path : path.substring(0, dot);
	}

	/**
	 * @return the file name of path without its extension
	 */
	public static String getBaseName(String path) {
		return removeExtension(removePath(path));
	}

	/**
	 * @return the file name of path: the text after its last separator
	 */
	public static String removePath(String path) {
		if (path == null)
			return null;
		return path.substring(lastSeparator(path) + 1);
	}

	/**
	 * @return the path of file relative to dir, with '/' separators; the full path when file is
	 *         not inside dir
	 */
	public static String removePath(File dir, File file) {
		String base = dir.getAbsolutePath();
		String path = file.getAbsolutePath();
		// The separator is added so a sibling sharing the prefix is not taken as inside. With dir
		// "/data", "/data2/x" stays whole while "/data/x/y" gives "x/y".
		if (path.startsWith(base + File.separator))
			path = path.substring(base.length() + 1);
		return convertFileSeparator(path);
	}

	/**
	 * @return the parent of path: the text before its last separator; "" when it has none
	 */
	public static String removeFileName(String path) {
		if (path == null)
			return null;
		int sep = lastSeparator(path);
		return (sep < 0) ? "" : path.substring(0, sep);
	}

	/**
	 * @return path with every '\' turned into '/'
	 */
	public static String convertFileSeparator(String path) {
		return (path == null) ? null : path.replace('\\', '/');
	}

	public static boolean isFileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean isFileDirectory(String path) {
		return path != null && new File(path).isDirectory();
	}

	/**
	 * @return true for the extension of a data table (sas7bdat)
	 */
	public static boolean isDatatable(String extension) {
		return "sas7bdat".equalsIgnoreCase(extension);
	}

	/**
	 * @return true for the extension of a format catalog (sas7bcat)
	 */
	public static boolean isFormatCatalog(String extension) {
		return "sas7bcat".equalsIgnoreCase(extension);
	}

	/**
	 * Makes the directory and its parents when they do not exist.
	 */
	public static void confirmDirExists(String dir) throws IOException {
		File f = new File(dir);
		// isDirectory is tested first because mkdirs returns false for a directory that already
		// exists. A plain file already at dir still throws.
		if (!f.isDirectory() && !f.mkdirs())
			throw new IOException("Cannot create directory " + dir);
	}

	/**
	 * Deletes a file, or a directory with all it holds.
	 * @return true when nothing is left at that path
	 */
	public static boolean deleteFile(File file) {
		if (file == null)
			return true;
		File[] children = file.listFiles();
		// Children go first because File.delete removes only an empty directory. listFiles gives
		// null for a plain file, which the loop allows for. A child that stays makes the parent's
		// delete fail, and false is returned.
		for (int i = 0; children != null && i < children.length; i++)
			deleteFile(children[i]);
		return file.delete() || !file.exists();
	}

	public static void copyFile(String source, String dest) throws IOException {
		copyFile(new File(source), new File(dest));
	}

	public static void copyFile(File source, File dest) throws IOException {
		// The source is opened before dest, so a missing source throws before dest is created or
		// emptied.
		InputStream in = new FileInputStream(source);
		try {
			copyInputStreamToFile(in, dest);
		} finally {
			in.close();
		}
	}

	/**
	 * Writes all of in to file; in is not closed.
	 */
	public static void copyInputStreamToFile(InputStream in, File file) throws IOException {
		// An existing file is emptied and overwritten.
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			// The loop stops at end of stream, when read returns -1.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			out.close();
		}
	}

	public static void writeFile(String path, InputStream in) throws IOException {
		copyInputStreamToFile(in, new File(path));
	}

	public static String readFile(File file) throws IOException {
		// This uses the JVM default charset, as writeString does, so text reads back unchanged
		// only under the same default.
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}

	public static void writeString(File file, String text) throws IOException {
		writeStringWithEncoding(file, text, Charset.defaultCharset().name());
	}

	public static void writeStringWithEncoding(File file, String text, String encoding) throws IOException {
		Files.write(file.toPath(), text.getBytes(encoding));
	}

	/**
	 * Creates a new empty file in dir named after name and extension, with a number added when
	 * that name is taken.
	 * @return the path of the new file
	 */
	public static String createTempFile(String dir, String name, String extension) throws IOException {
		return createTempFile(dir, name, extension, false);
	}

	/**
	 * Creates a new empty file in dir named after name and extension, with a number added when
	 * that name is taken. With sasValidName the name is made a valid STATS name: characters other
	 * than letters, digits and '_' become '_', a leading digit gets a '_' before it, and the name
	 * with its number is kept to 32 characters.
	 * @return the path of the new file
	 */
	public static String createTempFile(String dir, String name, String extension, boolean sasValidName) throws IOException {
		confirmDirExists(dir);
		if (name == null || name.length() == 0)
			name = "temp";
		if (sasValidName) {
			name = name.replaceAll("[^A-Za-z0-9_]", "_");
			// name is never empty here, since null or empty became "temp" above.
			if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != '_')
				name = "_" + name;
		}
		String ext = (extension == null || extension.length() == 0) ? "" : "." + extension;
		for (int i = 0; ; i++) {
			String suffix = (i == 0) ? "" : String.valueOf(i);
			String base = name;
			if (sasValidName && base.length() + suffix.length() > 32)
				base = base.substring(0, 32 - suffix.length());
			File f = new File(dir, base + suffix + ext);
			// createNewFile checks and creates in one step, so two callers never get the same
			// path. The loop goes on until a name is free.
			if (f.createNewFile())
				return f.getPath();
		}
	}

	/**
	 * createTempFile with a valid STATS name.
	 */
	public static String createTempSasFile(String dir, String name, String extension) throws IOException {
		return createTempFile(dir, name, extension, true);
	}

	/**
	 * Finds a file by name on the class path, then in the current directory.
	 * @return the file, or null when it is in neither
	 */
	public static File findFile(String name) {
		URL url = Thread.currentThread().getContextClassLoader().getResource(name);
		try {
			if (url != null && "file".equals(url.getProtocol()))
				return new File(url.toURI());
		} catch (java.net.URISyntaxException ex) {
			printException(ex);
		}
		File f = new File(name);
		return f.exists() ? f : null;
	}

	/**
	 * Loads a properties resource from the class path.
	 * @return the properties; empty when the resource is missing
	 */
	public static Properties loadPropertiesAsStream(String resource) throws IOException {
		Properties props = new Properties();
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
		if (in != null) {
			try {
				// Properties.load on a stream reads ISO 8859-1. The stream is closed even when
				// loading fails.
				props.load(in);
			} finally {
				in.close();
			}
		}
		return props;
	}
}
