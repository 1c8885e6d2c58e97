/*
 * Holds log text in the inherited spooled stream and reads it back line by line. checkForError
 * reports whether any line starts with "ERROR". markupAsHTML and streamAsHTML pass each line
 * through markup, which escapes HTML characters with encode and colors ERROR, WARNING and NOTE
 * lines red, green and blue. markupAsHTML returns a single string, while streamAsHTML writes to
 * the caller's stream and can also read from the spool file.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Log extends SASFile {

	
	
	public Log() {
    name = "SAS.log";
    type = "log";
	}
	
	/**
	 * Copies the given log by writing its stream into this one, after the default constructor has
	 * set name and type.
	 */
	public Log(Log log) throws java.io.IOException {
  	this();
  	log.writeTo(this);
	}
	
	public boolean checkForError() {
			boolean logError = false;
			try {
				String currentLine = null;
				byte[] b = this.toByteArray();
				BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(b)));
				currentLine = null;
				// Scanning continues past the first match so every error line is printed; if an
				// exception occurs, the flag found so far is returned.
				while ((currentLine = br.readLine()) != null) {
					if (currentLine.startsWith("ERROR")) {
						System.out.println("===>>> Error Line: " + currentLine);
						logError = true;
					}
				}
			}
			catch(Exception e) {
				System.out.println("Exception caught in checkForError()");
				System.out.print(e);
				e.printStackTrace(System.out);
			}
		return logError;
	}
	
	private String markup(String inStr) { 
		String outStr = null;
		// "&" must be escaped first, because running that pass later would turn "&lt;" into
		// "&amp;lt;". For example, "a<b" becomes "a&lt;b".
		outStr = encode(inStr, "&", "&amp;");
		outStr = encode(outStr, "<", "&lt;");
		outStr = encode(outStr, ">", "&gt;");
		outStr = encode(outStr, "\"", "&quot;");
		
		// The prefix tests run on the escaped text, and escaping leaves a leading ERROR, WARNING
		// or NOTE unchanged.
		if (outStr.startsWith("ERROR")) {
			outStr = "<font color=red>" + outStr + "</font>";
		} else if (outStr.startsWith("WARNING")) {
			outStr = "<font color=green>" + outStr + "</font>";
		} else if (outStr.startsWith("NOTE")) {
			outStr = "<font color=blue>" + outStr + "</font>";
		}		
		return outStr;
	}
	
	public String markupAsHTML() {
		StringBuffer text = new StringBuffer();
		try {
			String currentLine = null;
			byte[] b = this.toByteArray();
			BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(b)));
			currentLine = null;
			while ((currentLine = br.readLine()) != null) {
				currentLine = markup(currentLine);
				text.append(currentLine + "\n");
			}
		}
		catch(Exception e) {
			System.out.println("Exception caught in markupAsHTML()");
			System.out.print(e);
			e.printStackTrace(System.out);
		}
		return text.toString();
	}
	
	public void streamAsHTML(java.io.OutputStream out) {
	 BufferedReader br = null;
	 try {
		// In-memory spools are read from the byte array; otherwise lines come from the file named
		// by getFileName. The reader is closed in finally, but out is left open for the caller.
		if (this.getSpoolMode() == SPOOLMODE_INMEMORY) {
			br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(this.toByteArray())));
		} else {
  			String fname = this.getFileName();
  			InputStreamReader inReader = new InputStreamReader(new FileInputStream(fname));
  			br = new BufferedReader(inReader);
		}
		String currentLine = null;
		while ((currentLine = br.readLine()) != null) {
			currentLine = markup(currentLine) + "\n";
		
			out.write(currentLine.getBytes());
		}
		
	}
	catch(Exception e) {
			System.out.println("Exception caught in streamAsHTML()");
			System.out.print(e);
			e.printStackTrace(System.out);
		}
	finally {
		if (br != null) {
			try {
				br.close();
			} catch (java.io.IOException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	}

	/**
	 * Replaces every occurrence of fromString. Example: encode("a&b&", "&", "&amp;") gives
	 * "a&amp;b&amp;". An empty fromString never moves linepos, so the loop never ends.
	 */
	public static String encode(String line, String fromString, String toString) {
				int index = 0;
				int linepos = 0;
				int origLen = line.length();
				String outLine = "";
				while (index >= 0) {
					index = line.indexOf(fromString, linepos);
					if (index >= 0) {
						outLine += line.substring(linepos, index);
						outLine += toString;
						linepos = index + fromString.length();
						if (linepos >= origLen) {
							index = -1;
						}
					}
				}
				// Appends the text after the last match, or the whole line when there was no
				// match, so "a&b" yields "a&amp;" plus "b".
				if (linepos < origLen) {
					outLine += line.substring(linepos);
				}
				return outLine;
		}


}
