package com.ralnoro.ibiomatics.security.signature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provide a brief, single line summary format which includes
 * information about the logging call site, if available and the level.
 * <p>
 * The format string is read from the system property or the logging.properties
 * entry <tt>com.ralnoro.ibiomatics.security.signature.SimpleFormatter.format</tt>;
 * without one the default <tt>%d%L(%C.%M)-%m%n</tt> is used.
 * 
 * <p>
 * The following characters are replaced by the logging system.
 * <dl>
 * <dt>%C</dt><dd>Logger name (class)</dd>
 * <dt>%M</dt><dd>Method name</dd>
 * <dt>%m</dt><dd>Message</dd>
 * <dt>%n</dt><dd>Newline</dd>
 * <dt>%L</dt><dd>Log level</dd>
 * <dt>%d</dt><dd>Date/time, in default format "yyyy.MM.dd HH:mm:ss"</dd>
 * <dt>%D{...}</dt><dd>Date/time, in format as the format string between the {}.
 *     see java.text.SimpleDateFormat</dd>
 * </dl>
 */
public class SimpleFormatter extends Formatter {

	private static final String FORMAT_PROPERTY = "com.ralnoro.ibiomatics.security.signature.SimpleFormatter.format";
	private static final Pattern CLASS_PATTERN = Pattern.compile("\\%C");
	private static final Pattern METHOD_PATTERN = Pattern.compile("\\%M");
	private static final Pattern MESSAGE_PATTERN = Pattern.compile("\\%m");
	private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\%n");
	private static final Pattern LEVEL_PATTERN = Pattern.compile("\\%L");
	private static final Pattern DEFAULT_DATETIME_PATTERN = Pattern.compile("\\%d");
	private static final Pattern CUSTOM_DATETIME_PATTERN = Pattern.compile("\\%D\\{.*\\}");

	private static final String DEFAULT_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";
	private SimpleDateFormat defaultDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
	/**
	 * Until the constructor finds a %D{...} pattern this shares the default formatter, so %D
	 * prints the same text as %d.
	 */
	private SimpleDateFormat customDateFormat = defaultDateFormat;
	/**
	 * Read once per instance.
	 */
	private String lineSeparator = System.getProperty("line.separator");
	/**
	 * Static and set only by the first instance built; later instances reuse the same format
	 * string and never reread the properties.
	 */
	private static String baseFormat = null;
	
	/**
	 * Creates a new SimpleFormatter
	 */
	public SimpleFormatter() {
		// The lock is on this instance, not the class, so two formatters built at the same time
		// can both see null and both load the format.
		super();
		
		// get format string to use
		synchronized (this) {
			if (baseFormat == null) {
				// get string to format
				baseFormat = System.getProperty(FORMAT_PROPERTY);
				// A system property takes precedence over the properties file; a missing or
				// unreadable file is ignored and falls back to the default.
				if (baseFormat == null) {
					String propFile = System.getProperty("java.util.logging.config.file");
					// if no java properties file had been set, use default file
					if (propFile == null) propFile = "logging.properties";
					try {
						File f = findFile(propFile);
						Properties p = new Properties();
						// This stream is never closed.
						p.load(new FileInputStream(f));
						baseFormat = p.getProperty(FORMAT_PROPERTY);
					}
					catch (Exception e) {
						//ignore;
					}
				}
				
				if (baseFormat == null) baseFormat = "%d%L(%C.%M)-%m%n";
			}
	
			// get custom datetime format if it exists
			if (baseFormat.indexOf("%D{") >= 0 && baseFormat.indexOf("}") > baseFormat.indexOf("%D{")+3) {
				// Only the first %D{...} is used; for "%D{HH:mm}x" the text between the braces
				// is "HH:mm".
				String custDateFormatString = baseFormat.substring(baseFormat.indexOf("%D{")+3);
				custDateFormatString = custDateFormatString.substring(0, custDateFormatString.indexOf("}"));
				customDateFormat = new SimpleDateFormat(custDateFormatString);
			}
		}
	}
	
	private File findFile(String path) throws IOException {
		File file = new File(path);
		// A path that is not on disk is looked up as a resource, first relative to this class and
		// then through the context class loader.
		if(!file.exists()) {
			URL url = getClass().getResource(path);
			if (url == null) {
				url = Thread.currentThread().getContextClassLoader().getResource(path);
				if (url == null) throw new FileNotFoundException(path);
			}
			// URL.getFile keeps escapes such as %20, so a resource whose path has spaces may not
			// resolve to an existing file.
			file = new File(url.getFile());
		}
		return file;
	}
	
	public String format(LogRecord record) {
		String thrown = null;
		
		// use the last part of the logger name as class name
		String classname = record.getLoggerName();
		if (null != classname) {
			int index = classname.lastIndexOf('.');
			// "com.a.Foo" becomes "Foo"; a name without dots stays as it is.
			if (-1 != index) classname = classname.substring(index+1);
		} else classname = record.getLoggerName();
		
		// try appending exceptions
		if (null != record.getThrown()) {
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();
				thrown = sw.toString();
			}
			catch (Exception ex) {
				// ignore
			}
		}

		// do conversions
		String format = baseFormat;	 // retrieve base format string, set in constructor
		// Replacement values go into replaceAll, where $ and backslash have special meaning, so
		// logger and method names are quoted first.
		Matcher m = CLASS_PATTERN.matcher(format);
		String ret = m.replaceAll(Matcher.quoteReplacement(classname));
		m = METHOD_PATTERN.matcher(ret);
		// A null source method name is printed as an empty string.
		String method = record.getSourceMethodName();
		ret = m.replaceAll(Matcher.quoteReplacement(method == null ? "" : method));
		m = NEWLINE_PATTERN.matcher(ret);
		ret= m.replaceAll(lineSeparator);
		m = LEVEL_PATTERN.matcher(ret);
		ret = m.replaceAll(record.getLevel().toString());
		m = DEFAULT_DATETIME_PATTERN.matcher(ret);
		ret = m.replaceAll(defaultDateFormat.format(new Date(record.getMillis())));
		m = CUSTOM_DATETIME_PATTERN.matcher(ret);
		// The greedy .* spans from the first "%D{" to the last "}", so any text between two date
		// patterns is replaced as well.
		ret = m.replaceAll(customDateFormat.format(new Date(record.getMillis())));

		// The message is substituted last so that %C, %L and similar text inside it is not
		// expanded.
		m = MESSAGE_PATTERN.matcher(ret);
		String msg = record.getMessage();
		// $ is removed and the rest is quoted for replaceAll; a null message is printed as an
		// empty string.
		if (msg == null) msg = "";
		msg = msg.replaceAll("\\$", ""); // remove all $ signs
		ret = m.replaceAll(Matcher.quoteReplacement(msg));

		// add exceptions to end of resulting stream
		if (null != thrown) ret = ret + thrown;

		return ret.toString();
	}

}
