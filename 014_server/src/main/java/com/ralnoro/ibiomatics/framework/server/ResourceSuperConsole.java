/*
 * Command-line administration client for a resource supervisor. main first parses the flags into
 * local variables, then looks the supervisor up by RMI name and runs the single selected command
 * against it. Each command checks its own required arguments and shows the usage text when one is
 * missing. Settings export and import create a temporary settings application under a fixed user,
 * call it by reflection, and remove it again in a finally block. Any exception prints a stack
 * trace followed by the usage text.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.rmi.Naming;
import java.text.SimpleDateFormat;
import java.util.Arrays;

class ResourceSuperConsole {


	/**
	 * Shown when there are too few arguments, when a command lacks a parameter, when no command is
	 * given, and after any failure.
	 */
	private static void showUsage() {
		System.out.println(
			"Usage: ResourceSuperConsole -s <server name> -p <port number> [commands]");
		System.out.println("       where commands are:\n");
		System.out.println("           -userlist");
		System.out.println("           -applist <userid>");
		System.out.println("           -removeapp <userid> <app name> <app id>");
		System.out.println("           -removeallapp <userid>");
		System.out.println("           -clearworkspace <userid> <yyyy/MM/dd:HH:mm>");
		System.out.println("           -clearallworkspace <userid>");
		System.out.println("           -encrypt <string>");
		System.out.println("           -setpassword <password>");
		System.out.println("           -reloadlogconfig");
		System.out.println("           -exportsettings < file>");
		System.out.println("           -importsettings < file>");
		System.out.println("           -getmemoryinfo [<frequency (ms)> <number of runs>]");
		System.out.println("           -forcegarbagecollection");
	}


	/**
	 * Pads src with spaces up to fieldSize, after the text when padTrailing is true and before it
	 * otherwise. A null src counts as empty, and text already at or beyond fieldSize comes back
	 * unchanged, never truncated; e.g. pad("ab", 5, false) gives three spaces then "ab".
	 */
	private static String pad(String src, int fieldSize, boolean padTrailing) {
		String ret = "";
		
		if(src == null) src = "";
		
		ret = src;
		
		if(fieldSize <= 0) return ret;

		int buffSize = fieldSize - src.length();
		
		if(buffSize <= 0) return ret;
		
		char [] buff = new char[buffSize];
		Arrays.fill(buff, ' ');
		
		if(padTrailing) {
			ret = ret + new String(buff); 
		} else {
			ret = new String(buff) + ret;
		}
		
		return ret;
	}
	

	/**
	 *  Command line entry point of the resource supervisor console.
	 */
	public static void main(String[] argv) {

		String serverHost = null;
		String serverPort = null;
		// Command code, 0 to 12 in the order the flags are tested; -1 means none was seen, which
		// lands in the default usage branch.
		int command = -1;
		String userid = null;
		String appname = null;
		String appid = null;
		String olderThanString = null;
		String encryptString = null;
		String passwordString = null;
		String settingsExportFile = null;
		// Defaults for -getmemoryinfo with no values: one sample with a 1000 ms pause.
		int statFreq = 1000;
		int statNumRuns = 1;
		
		Object settingsServer = null;
		
		/* Command line format:
		 *
		 * ResourceSuperConsole [command options] [params]  -s serverhost -p portnum
		 * 
		 * Command options:
		 * 
		 * -userlist
		 * -applist <userid>
		 * -removeapp <userid> <app name> <app id>
		 * -removeallapp <userid>
		 * -clearallworkspace <userid>
		 * -clearworkspace <userid> <yyyy/MM/dd:HH:mm>
		 * -encrypt <string>
		 * -setpassword <password>
		 * -reloadlogconfig
		 * -exportsettings <file>
		 * -importsettings <file>
		 * -getmemoryinfo [<frequency (ms)> <number of runs>]
		 * -forcegarbagecollection
		 */
		
		if(argv.length < 4) 
		{
			// Four tokens is the minimum for "-s host -p port"; with fewer, the program exits with
			// status 0 after printing usage.
			showUsage();
			System.exit(0);
		}
		
		// Check the command line options specified.
		for(int i=0; i<argv.length; ++i) {
			
			// Flags are matched case-insensitively, and flags that take values advance i past
			// them; a value missing at the end of argv leaves its variable at its default.
			if(argv[i].equalsIgnoreCase("-s")) {
				++i;
				if(i < argv.length) {
					serverHost = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-p")) {
				++i;
				if(i < argv.length) {
					serverPort = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-userlist")) {
				command = 0;
			} else if(argv[i].equalsIgnoreCase("-applist")) {
				command = 1;
				++i;
				if(i < argv.length) {
					userid = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-removeapp")) {
				command = 2;
				++i;
				if(i < argv.length) {
					userid = argv[i];
				}
				++i;
				if(i < argv.length) {
					appname = argv[i];
				}
				++i;
				if(i < argv.length) {
					appid = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-removeallapp")) {
				command = 3;
				++i;
				if(i < argv.length) {
					userid = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-clearallworkspace")) {
				++i;
				if(i < argv.length) {
					userid = argv[i];
				}
				command = 4;
			} else if(argv[i].equalsIgnoreCase("-clearworkspace")) {
				++i;
				if(i < argv.length) {
					userid = argv[i];
				}
				++i;
				if(i < argv.length) {
					olderThanString = argv[i];
				}
				command = 5;
			} else if(argv[i].equalsIgnoreCase("-encrypt")) {
				command = 6;
				++i;
				if(i < argv.length) {
					encryptString = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-setpassword")) {
				command = 7;
				++i;
				if(i < argv.length) {
					passwordString = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-reloadlogconfig")) {
				command = 8;
			} else if(argv[i].equalsIgnoreCase("-exportsettings")) {
				command = 9;
				++i;
				if(i < argv.length) {
					settingsExportFile = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-importsettings")) {
				command = 10;
				++i;
				if(i < argv.length) {
					settingsExportFile = argv[i];
				}
			} else if(argv[i].equalsIgnoreCase("-getmemoryinfo")) {
				++i;
				if(i < argv.length) {
					// A non-numeric value throws NumberFormatException here, before any supervisor
					// lookup.
					statFreq = Integer.parseInt(argv[i]);
				}
				++i;
				if(i < argv.length) {
					statNumRuns = Integer.parseInt(argv[i]);
				}
				command = 11;
			} else if(argv[i].equalsIgnoreCase("-forcegarbagecollection")) {
				command = 12;
			}

			// Scanning stops once host, port and a command are all known, so later tokens are
			// ignored; commands read before that point overwrite one another, and the last one
			// wins.
			if(serverHost != null && serverPort != null && command >= 0) {
				break;
			}
		}
		
		
		try {

			// Produces an RMI name such as //host:1099/ResourceSupervisor from the -s and -p
			// values.
			String servString = "//" + serverHost + ":" + serverPort + 
				"/ResourceSupervisor";

			ResourceSupervisorInterface resSuper = (ResourceSupervisorInterface)
				Naming.lookup(servString);

			String [] users;
			switch(command) {
				case 0: 
					users = resSuper.getUsersWithResources();
					if(users != null) {
						System.out.println(users.length + " user" + (users.length == 1 ? "" : "s") +
							" with active application resources.");
						for(int i=0; i<users.length; ++i) {
							System.out.println("    " + users[i]);
						}
					} else {
						System.out.println("0 users with active application resources.");
					}
					break;
					
				case 1:
					if(userid == null) {
						showUsage();
						break;
					}
					// Each row is read by index: 0 app name, 1 app id, 2 OS PID, 3 refs, 4
					// inactive seconds, matching the headings printed below.
					String [][] appList = resSuper.getResourcesForUser(userid);
					if(appList != null) {
						System.out.println(appList.length + " application resource" + (appList.length == 1 ? "" : "s") +
							" for user " + userid + ".");
						for(int i=0; i<appList.length; ++i) {
							// Headings are printed once, before the first row, so an empty array
							// prints only the count line.
							if(i == 0) {
								System.out.println(
									pad("App Name/ID", 65, true)
									+ pad("Refs", 5, false)
									+ pad("Inactive (sec)", 15, false)
									+ pad("OS PID", 7, false)
								);
								System.out.println(
									pad("===========", 65, true)
									+ pad("====", 5, false)
									+ pad("==============", 15, false)
									+ pad("======", 7, false)
								);
							}
							// Columns are 65, 5, 15 and 7 characters wide; a longer value pushes
							// the following columns right, because pad never truncates.
							System.out.println(
								pad(appList[i][0] + "/" + appList[i][1], 65, true)
								+ pad(appList[i][3], 5, false)
								+ pad(appList[i][4], 15, false)
								+ pad(appList[i][2], 7, false)
							);
						}
					} else {
						System.out.println("0 application resources for user " + userid + ".");
					}
					break;
			
				case 2:
					if(userid == null || appname == null || appid == null) {
						showUsage();
						break;
					}
					resSuper.removeApplication(userid, appname, appid);
					break;
					
				case 3:
					if(userid == null) {
						showUsage();
						break;
					}
					resSuper.forceCleanUpForUser(userid);
					break;
	
				case 4:
					if(userid == null) {
						showUsage();
						break;
					}
					// A null cutoff selects the clear-all variant; -clearworkspace passes a parsed
					// date instead.
					resSuper.clearFileWorkspace(userid, null);
					break;
	
				case 5:
					if(olderThanString == null || userid == null) {
						showUsage();
						break;
					}
					// The argument must follow the pattern: four-digit year, slash-separated month
					// and day, then colon-separated hour and minute. A ParseException goes to the
					// outer catch.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd:HH:mm");
					resSuper.clearFileWorkspace(userid, sdf.parse(olderThanString));
					break;

				case 6:
					if(encryptString == null) {
						showUsage();
						break;
					}
					System.out.println(resSuper.encrypt(encryptString));
					break;

				case 7:
					if(passwordString == null) {
						showUsage();
						break;
					}
					resSuper.setEncryptionFacilityPassword(passwordString.toCharArray());
					break;

				case 8:
					resSuper.reloadLoggingConfiguration();
					break;
					
				case 9:		// Export settings
					if(settingsExportFile == null) {
						showUsage();
						break;
					}
					try {
						// Creates the settings application under fixed user, class and id
						// arguments, so the finally block removes exactly this instance.
						settingsServer = resSuper.createApplication(
							"_SDD_RESSUPERCONSOLE_USER_", 
							"com.ralnoro.ibiomatics.settings.server.SettingsServer", "1");
						
						// The settings class is reached only through reflection; getAllSettings is
						// looked up with no parameter types.
						Method exportSettingsMethod = settingsServer.getClass().getMethod(
							"getAllSettings", null);
						Object settingsArray = exportSettingsMethod.invoke(settingsServer, null);
						
						// The whole result is written as one serialized object, which is the form
						// the import branch reads back.
						FileOutputStream fos = new FileOutputStream(settingsExportFile);
						ObjectOutputStream oos = new ObjectOutputStream(fos);
						oos.writeObject(settingsArray);
						oos.close();
						
					} catch (Exception ex) {
						throw(ex);
					} finally {
						// Runs after both success and failure. settingsServer is non-null only
						// once creation succeeded, so nothing is removed when creation itself
						// failed.
						if(settingsServer != null) {
							try {
								resSuper.removeApplication(
									"_SDD_RESSUPERCONSOLE_USER_", 
									"com.ralnoro.ibiomatics.settings.server.SettingsServer", "1");
							} catch (Exception ex2) {
								throw(ex2);
							}
						}
					}
					break;
					
				case 10:	// Import settings
					// The file must already exist; otherwise usage is shown and nothing is opened.
					if(settingsExportFile == null || !(new File(settingsExportFile).exists())) {
						showUsage();
						break;
					}
					try {
						FileInputStream fis = new FileInputStream(settingsExportFile);
						ObjectInputStream ois = new ObjectInputStream(fis);
						
						Object settingsArray = ois.readObject();
						ois.close();
						
						// A file holding a null object never creates the settings application.
						if(settingsArray != null) {
							settingsServer = resSuper.createApplication(
								"_SDD_RESSUPERCONSOLE_USER_", 
								"com.ralnoro.ibiomatics.settings.server.SettingsServer", "1");
							
							// The parameter type is Setting[], resolved by name.
							Method exportSettingsMethod = settingsServer.getClass().getMethod(
								"putSettings", 
								Array.newInstance(
									Class.forName("com.ralnoro.ibiomatics.settings.server.Setting"), 0).getClass()
							);
							// The deserialized object is the single argument; if it is not a
							// Setting array, invoke throws IllegalArgumentException.
							exportSettingsMethod.invoke(settingsServer, settingsArray);
						} else {
							System.out.println("Nothing to import....");
						}						
						
					} catch (Exception ex) {
						throw(ex);
					} finally {
						if(settingsServer != null) {
							try {
								resSuper.removeApplication(
									"_SDD_RESSUPERCONSOLE_USER_", 
									"com.ralnoro.ibiomatics.settings.server.SettingsServer", "1");
							} catch (Exception ex2) {
								throw(ex2);
							}
						}
					}
					break;
					
				case 11:	// Get memory info
					// Prints statNumRuns numbered samples and sleeps statFreq ms after each one,
					// including the last; e.g. 5 runs at 200 ms take about one second.
					for(int i=0; i<statNumRuns; ++i) {
						System.out.println((i+1) + "\t" + resSuper.getVMMemoryInfo());
						Thread.sleep(statFreq);
					}
					break;
					
				case 12:
					resSuper.runGarbageCollector();
					break;
					
				// Reached when no command flag was given (command still -1).
				default:
					showUsage();
					break;
			}

		
		} catch (Exception ex) {
			// Lookup, remote call, date parsing and file failures all end here, after the
			// supervisor command has run or failed.
			ex.printStackTrace();
			showUsage();
			return;
		}

	}
}
