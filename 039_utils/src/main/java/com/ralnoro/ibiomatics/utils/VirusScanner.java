package com.ralnoro.ibiomatics.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs the virus scanner that sdd.server.virus.scan.command (sdd-server.properties) names on a
 * file, the file's path given as the last argument, and returns the scanner's exit code
 * (13 = one or more viruses or hostile objects found). With no command configured nothing is
 * scanned and 0 is returned.
 */
public class VirusScanner {

	private static final Log logger = LogFactory.getLog(VirusScanner.class);

	private static final String SCAN_COMMAND = "sdd.server.virus.scan.command";

	private VirusScanner() {
	}

	public static int scan(File file) throws Exception {
		String command = PropertyUtils.getProperty("sdd-server", SCAN_COMMAND);
		if (command == null || command.trim().equals("")) {
			logger.debug("no virus scanner configured, " + file + " not scanned");
			return 0;
		}
		List args = new ArrayList();
		// The command is split on whitespace with no quoting. The file path is added as one
		// argument even when it holds spaces.
		StringTokenizer st = new StringTokenizer(command);
		while (st.hasMoreTokens())
			args.add(st.nextToken());
		args.add(file.getAbsolutePath());
		ProcessBuilder pb = new ProcessBuilder(args);
		pb.redirectErrorStream(true);
		// Output and errors are thrown away, so the scanner cannot stall on a full pipe. waitFor
		// then blocks until it exits, with no time limit.
		pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		return pb.start().waitFor();
	}
}
