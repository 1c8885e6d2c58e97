package com.ralnoro.ibiomatics.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* This formatter allows the format of the log message to be set via a
 * system property or in the file named by the java.util.logging.config.file
 * system property.
 */
public class IbioLogFormatter extends Formatter {

	//variables for parsing com.ralnoro.ibiomatics.utils.IbioLogFormatter.format
	private static final Pattern CLASS_PATTERN = Pattern.compile("\\%C");
	private static final Pattern METHOD_PATTERN = Pattern.compile("\\%M");
	private static final Pattern MESSAGE_PATTERN = Pattern.compile("\\%m");
	private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\%n");
	private static final Pattern LEVEL_PATTERN = Pattern.compile("\\%L");

	private static final Pattern DEFAULT_DATETIME_PATTERN = Pattern.compile("\\%d");
	/**
	 * The match is greedy: it replaces everything from "%D{" to the last "}" in the string.
	 */
	private static final Pattern CUSTOM_DATETIME_PATTERN = Pattern.compile("\\%D\\{.*\\}");

	private static final String DEFAULT_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";
	private SimpleDateFormat defaultDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
	private SimpleDateFormat customDateFormat = defaultDateFormat;

	private String lineSeparator = System.getProperty("line.separator");

	private static String baseFormat = null;
	
	public IbioLogFormatter() {
		super();
		//parse the property com.ralnoro.ibiomatics.utils.IbioLogFormatter.format

		//synchronize to ensure the baseFormat is only set once
		synchronized (IbioLogFormatter.class) {
			if (baseFormat ==null) {
				//the property com.ralnoro.ibiomatics.utils.IbioLogFormatter.format should be specified as a system property
				//but if its not, load it from configuration in the JDK logging properties file
				//if no format supplied in the system property or logging properties, 
				//use the default as defined below

				baseFormat = System.getProperty("com.ralnoro.ibiomatics.utils.IbioLogFormatter.format");
				if (baseFormat==null) {
					//get java logging properties file

					String propFile = System.getProperty("java.util.logging.config.file");
					if (propFile==null) {
						propFile = "logging.properties";
					}
					baseFormat = 
						PropertyUtils.getProperty(propFile, "com.ralnoro.ibiomatics.utils.IbioLogFormatter.format");
				}

				//if no format specified in logging properties or system property, use a default
				if (baseFormat==null) {
					// The default format is the date, the level, (Class.method), a dash, the
					// message and a line break.
					baseFormat = "%d%L(%C.%M)-%m%n";
				}
			}

			// use %D{xxxdateformatxxx} in the property to specify your own
			// date format. The text between the first "%D{" and the
			// following "}" is taken as the date format, e.g.
			// %D{yyyy-MM-dd HH:mm:ss.SSS}%C(%M)-%m%n

			if (baseFormat.indexOf("%D{") >= 0) {
				// Only a non-empty date pattern is used: "%D{}" fails this test and keeps the
				// default date format. "%D{HH:mm}%m" yields the date format "HH:mm".
				if (baseFormat.indexOf("}") > baseFormat.indexOf("%D{")+3) {
					String custDateFormatString = baseFormat.substring(baseFormat.indexOf("%D{")+3);
					custDateFormatString = custDateFormatString.substring(0,custDateFormatString.indexOf("}"));
					customDateFormat = new SimpleDateFormat(custDateFormatString);
				}
			}
		}
	}

	public String format(LogRecord record) {	

		String thrown = null;

		// The logger name stands in for the class. Only the part after its last dot is kept, so
		// "a.b.Foo" gives "Foo".
		String classname = record.getLoggerName();

		if (null != classname) {
			int index = classname.lastIndexOf('.');

			if (-1 != index) {
				classname = classname.substring(index + 1);
			}
		}
		else 
		{
			classname = record.getLoggerName();

		}

		if (null != record.getThrown())
		{			
			// If rendering the stack trace fails, the record is printed without it.
			try
			{
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();
				thrown = sw.toString();
			} 
			catch (Exception ex) 
			{

			}
		}

		// The message is substituted last so that placeholder-like text inside it, such as "%L",
		// is left as written.
		String format = baseFormat;
		//pattern for parameters
		Matcher m = null;

		//get the classname
		m = CLASS_PATTERN.matcher(format);
		String ret = m.replaceAll(Matcher.quoteReplacement(classname));

		//get the methodname; a null source method name is printed as an empty string
		m = METHOD_PATTERN.matcher(ret);
		String method = record.getSourceMethodName();
		ret = m.replaceAll(Matcher.quoteReplacement(method == null ? "" : method));

		//get the new line
		m = NEWLINE_PATTERN.matcher(ret);
		ret = m.replaceAll(lineSeparator);

		//get the level
		m= LEVEL_PATTERN.matcher(ret);
		ret = m.replaceAll(record.getLevel().toString());

		//get the default date/time format
		m= DEFAULT_DATETIME_PATTERN.matcher(ret);
		ret = m.replaceAll(defaultDateFormat.format(new Date(record.getMillis())));

		//get the custom date/time format
		m= CUSTOM_DATETIME_PATTERN.matcher(ret);
		ret = m.replaceAll(customDateFormat.format(new Date(record.getMillis())));

		//get the message
		m = MESSAGE_PATTERN.matcher(ret);
		// The raw message is used, and record parameters are not substituted. "cost $5" logs as
		// "cost 5".
		String msg = record.getMessage();
		if (msg == null) msg = "";
		//remove $ signs so they are not taken as group references in the replacement
		msg = msg.replaceAll("\\$","");

		ret = m.replaceAll(Matcher.quoteReplacement(msg));
		if (null != thrown) {
			// The stack trace follows the whole formatted line, including any %n.
			ret = ret+thrown;
		}
		return ret.toString();
	}
}
