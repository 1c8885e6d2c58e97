package com.obnero.licensing.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;

/**
 * This provides platform specific details about an OS such as whether
 * it matches itself, the number of processors and the host name.
 * The number of processors is determined by one of:
 * <ul>
 *   <li>Platform specific commands or file contents</li>
 *   <li>Environment variable (windows)</li>
 *   <li>Unknown OS - -1</li>
 * </ul>
 */
abstract class OS {

	/**
	 * A list of all supported operating systems.
	 */
	private final static OS[] list = new OS[] {
		new OS.Windows(),
		new OS.Windows9x(),
		new OS.Solaris(),
		new OS.Linux(),
		new OS.AIX(),
		new OS.HPUX(),
		new OS.OS390(),
		new OS.MacOsX()
	};

	/**
	 * The sentinel used when no valid OS is discovered.
	 */
	private final static OS unsupported = new OS.Unsupported();

	/**
	 * Returns the OS instance representing the current OS.
	 */
	public static OS getCurrent() {
		// Matching is done on lowercased values, so every matches() implementation compares
		// against lowercase literals; a missing os.name or os.version property throws here.
		String osName = System.getProperty("os.name").toLowerCase();
		String osVersion = System.getProperty("os.version").toLowerCase();
		// Order matters: Windows precedes Windows9x because Windows9x accepts any name containing
		// "windows", and would otherwise capture NT, 2000 and XP as well.
		for(int i = 0; i < list.length; ++i) {
			OS os = list[i];
			if(os.matches(osName, osVersion))
				return os;
		}
		Debug.println("OS", "getCurrent() unsupported OS " + osName);
		return unsupported;
	}

	public abstract String getName();
	public abstract boolean matches(String osName, String osVersion);

	public abstract int getNumberProcessors();
	public abstract String getHostName();

	public String toString() {
		return getName();
	}

	/**
	 * Return the content of the named file as a single String.
	 * Used only for Linux.
	 */
	protected static String readFile(String fileName) {
		StringBuffer content = new StringBuffer();
		File file = new File(fileName);
		// A missing or unreadable file yields an empty string rather than null, which callers
		// count as zero matches.
		if ((!file.isFile()) || (!file.canRead())) {
			Debug.println("Platform", "readFile("+fileName+") cannot read named file");
		} else {
			try {
				FileReader reader = new FileReader(file);
				char[] buffer = new char[1024];
				int read;
				while ((read = reader.read(buffer)) != -1) {
					content.append(buffer, 0, read);
				}
				// Not reached when read() throws, so the reader stays open on that path.
				reader.close();
			} catch (FileNotFoundException fnfe) {
				Debug.println("Platform", "readFile("+fileName+")\n" + fnfe.toString());
			} catch (IOException ioe) {
				Debug.println("Platform", "readFile("+fileName+")\n" + ioe.toString());
			}
		}
		return content.toString();
	}

	/**
	 * Executes an OS command and returns the output.  As an example, if one
	 * wanted to execute the command <code>echo Hello World!</code> and then
	 * parse the output, they would supply the command as:
	 * <code>String[] cmd = {"echo", "Hello World!"}</code>.
	 *
	 * @return A string containing the output of the command.
	 */
	private static String executeCommand(String[] cmd) {
		StringBuffer output = new StringBuffer();
		Process p = null;
		try {
			// Only standard output is read; standard error is never consumed.
			p = Runtime.getRuntime().exec(cmd);
			Reader r = new InputStreamReader(p.getInputStream());
			char[] buffer = new char[1024];
			int read = -1;
			while ((read = r.read(buffer)) != -1) {
				output.append(buffer, 0, read);
			}
		} catch (IOException ioe) {
			Debug.println("Platform", "executeCommand(): " + ioe.toString());
		} finally {
			// Destroys the process even after a failure, so no child outlives the call; partial
			// output gathered so far is still returned.
			if (p != null) p.destroy();
		}

		return output.toString();
	}

	/**
	 * Parses output from a program and returns the associated property
	 * as an integer.  Lines are separated by <code>\n</code> and in the
	 * format <code>key=value</code>, for example: <code>NumCPU=4</code>.  We
	 * interpret anything after the "=" as the value.  If there is no valid
	 * property value , it returns 0.
	 *
	 * @param output The program output.
	 * @param property The property to find.
	 * @param delimiter The character to use as the delimiter (such as "=").
	 * @return The value as an integer.
	 */
	private static int readPropertyInt(String output, String property,
			String delimiter) {

		if (output == null || property == null) {
			return 0;
		}

		// Parse result and convert to integer
		int result = 0;
		String numOfCPUS = readProperty(output, property, delimiter);
		if (numOfCPUS != null) {
			try {
				// For example "NumCPU = 4" yields "4" after trimming, giving 4; "four" falls back
				// to 0.
				result = Integer.parseInt(numOfCPUS);
			} catch (NumberFormatException nfe) {
				result = 0;
				Debug.println("Platform", "readPropertyInt("+property+")\n" + nfe.toString());
			}
		}
		return result;

	}

	/**
	 * Parses output from a program and returns the associated property
	 * as a string.  Lines are separated by <code>\n</code> and in the
	 * format <code>key=value</code>, for example: <code>NumCPU=4</code>.  We
	 * interpret anything after the "=" as the value.  If there is no valid
	 * property value , it returns <code>null</code>.
	 *
	 * @param output The program output.
	 * @param property The property to find.
	 * @param delimiter The character to use as the delimiter (such as "=").
	 * @return The value as a string.
	 */
	private static String readProperty(String output, String property,
			String delimiter) {

		// The output has multiple lines, so we split the lines, search
		// for the property line, and then read the value associated with it.
		StringTokenizer tokens = new StringTokenizer(output, "\n");

		String value = null;
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			// A plain substring test, so "cpus" also matches a line such as "maxcpus=8"; the first
			// line holding both the property and the delimiter wins.
			if ((token != null) && (token.indexOf(property) != -1)) {
				int splitIndex = token.indexOf(delimiter);
				if (splitIndex == -1) {
					// A matching line without the delimiter does not end the search; a later
					// matching line may still supply a value.
					value = null;
				} else {
					value = token.substring(splitIndex + 1).trim();
					break;
				}
			}

		}
		return value;
	}

	/**
	 * Counts the number of lines in output which contain a keyword.
	 *
	 * @param output The program output.
	 * @param keyword The token to search for.
	 * @return The number of lines.
	 */
	private static int countLines(String output, String keyword) {
		if (output == null || keyword == null) {
			return 0;
		}
		int result = 0;
		StringTokenizer tokens = new StringTokenizer(output, "\n");
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if ((token != null) && (token.indexOf(keyword) != -1)) {
				result++;
			}
		}
		return result;
	}

	/**
	 * Counts the number of lines in output which contain a keyword starting
	 * at the beginning of the line.
	 *
	 * @param output The program output.
	 * @param keyword The token to search for.
	 * @return The number of lines.
	 */
	protected static int countLinesStartingWith(String output, String keyword) {
		if (output == null || keyword == null) {
			return 0;
		}
		int result = 0;
		StringTokenizer tokens = new StringTokenizer(output, "\n");
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if ((token != null) && (token.startsWith(keyword))) {
				result++;
			}
		}
		return result;
	}

	/**
	 * An OS specialization that represents an unsupported OS.
	 */
	static class Unsupported extends OS {
		public String getName() {
			return null;
		}

		public boolean matches(String osName, String osVersion) {
			return false;
		}

		public int getNumberProcessors() {
			return -1;
		}

		public String getHostName() {
			return null;
		}
	}

	/**
	 * An OS specialization that represents a Windows OS <= Win98.
	 */
	static class Windows9x extends OS {
		/**
		 * Run through command.com because that is the shell on these systems; "set" lists the
		 * environment as name=value lines.
		 */
		private final static String[] CMD_ENV_WIN9X = {
			"command.com",
			"/c",
			"set"
		};

		public String getName() {
			return "windows9x";
		}

		public boolean matches(String osName, String osVersion) {
			return osName.indexOf("windows") != -1;
		}

		public int getNumberProcessors() {
			return 1;
		}

		/**
		 * Parses property "COMPUTERNAME" to get host name.
		 */
		public String getHostName() {
			return readProperty(executeCommand(CMD_ENV_WIN9X), "COMPUTERNAME", "=");
		}

	}

	/**
	 * An OS specialization that represents Windows NT, 2000 or XP.
	 */
	static class Windows extends OS {
		private final static String[] CMD_ENV_WINNT = {
			"cmd.exe",
			"/c",
			"set"
		};

		public String getName() {
			return "windows";
		}

		public boolean matches(String osName, String osVersion) {
			// Accepts names containing "nt", "200" or "xp", such as "windows nt" and "windows
			// 2000".
			return osName.indexOf("windows") != -1 &&
				(osName.indexOf("nt") != -1 || osName.indexOf("200") != -1 || osName.indexOf("xp") != -1);
		}

		/**
		 * Parses property "NUMBER_OF_PROCESSORS" to get number of processors.
		 */
		public int getNumberProcessors() {
			return readPropertyInt(executeCommand(CMD_ENV_WINNT), "NUMBER_OF_PROCESSORS", "=");
		}

		/**
		 * Parses property "COMPUTERNAME" to get host name.
		 */
		public String getHostName() {
			return readProperty(executeCommand(CMD_ENV_WINNT), "COMPUTERNAME", "=");
		}

	}

	abstract static class Unix extends OS {
		private final static String[] CMD_HOST_UNIX = {
			"uname",
			"-n"
		};
		public String getHostName() {
			// The raw command output is returned, which usually ends with a newline, so the name
			// is not trimmed.
			return executeCommand(CMD_HOST_UNIX);
		}
	}

	static class Solaris extends Unix {
		private final static String[] CMD_CPU_SOLARIS = {
			"/usr/bin/uname",
			"-X"
		};

		public String getName() {
			return "solaris";
		}

		public boolean matches(String osName, String osVersion) {
			return osName.indexOf("sunos") != -1 || osName.indexOf("solaris") != -1;
		}

		public int getNumberProcessors() {
			return readPropertyInt(executeCommand(CMD_CPU_SOLARIS), "NumCPU", "=");
		}
	}

	static class Linux extends Unix {
		public String getName() {
			return "linux";
		}

		public boolean matches(String osName, String osVersion) {
			return osName.indexOf("linux") != -1;
		}

		public int getNumberProcessors() {
			// Each logical CPU has a line beginning "processor", so two such lines give 2.
			return countLinesStartingWith(readFile("/proc/cpuinfo"), "processor");
		}
	}

	static class AIX extends Unix {
		private final static String[] CMD_CPU_AIX = {
			"/usr/sbin/lsdev",
			"-Cc",
			"processor"
		};
		public String getName() {
			return "aix";
		}

		public boolean matches(String osName, String osVersion) {
			return osName.indexOf("aix") != -1;
		}

		public int getNumberProcessors() {
			// Counts lines containing "Available", one per processor that lsdev reports in that
			// state.
			return countLines(executeCommand(CMD_CPU_AIX), "Available");
		}

	}

	static class HPUX extends Unix {
		private final static String[] CMD_CPU_HPUX = {
			"/bin/sh",
			"-c",
			"/usr/bin/sar -M 1 1 | awk 'END {print NR-5}'"
		};
		public String getName() {
			return "hpux";
		}

		public boolean matches(String osName, String osVersion) {
			return osName.indexOf("hpux") != -1 || osName.indexOf("hp-ux") != -1;
		}

		public int getNumberProcessors() {
			String result = executeCommand(CMD_CPU_HPUX);

			int numCPUS = -1;
			try {
				numCPUS = Integer.parseInt(result.trim());
			} catch (NumberFormatException nfe) {
				numCPUS = -1;
				Debug.println("Platform", "getNumCPUS()\n" + nfe.toString());
			}
			return numCPUS;
		}
	}

	static class OS390 extends Unix {
		private final static String[] CMD_CPU_ZOS = {
			"license"
		};
		public String getName() {
			return "os/390";
		}

		public boolean matches(String osName, String osVersion) {
			return osName.indexOf("z/os") != -1 || osName.indexOf("os/390") != -1;
		}

		public int getNumberProcessors() {
			return readPropertyInt(executeCommand(CMD_CPU_ZOS), "cpus", "=");
		}

	}

	static class MacOsX extends Unix {

		public String getName() {
			return "macosx";
		}

		public boolean matches(String osName, String osVersion) {
			if(osName.indexOf("mac") != -1) {
				try {
					// Takes the text before the first '.', so "10.2.6" gives 10; a version without
					// a '.' makes substring throw StringIndexOutOfBoundsException, which is not
					// caught here.
					int majorVersion = Integer.parseInt(osVersion.substring(0, osVersion.indexOf('.')));
					if (majorVersion >= 10)
						return true;
				} catch (NumberFormatException nfe) {
				}
			}
			return false;
		}

		public int getNumberProcessors() {
			return 1;
		}

	}

}
