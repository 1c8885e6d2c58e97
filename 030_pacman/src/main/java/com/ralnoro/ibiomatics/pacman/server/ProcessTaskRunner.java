/*
 * Binds a ProcessTask to a process started on pacmanServer and moves its parameter settings
 * between task XML, the task and that process. setTaskContent reads the settings element,
 * decrypting "evalue" attributes, and when loadTask is set starts the process and stores its ID on
 * the task. getTaskContent writes settings back out, re-encrypting values marked for encryption.
 * syncSettings copies matching parameters from an initial task's process to another task, while
 * run, getFileDomains and closeTask act on the stored process ID and skip the server when it is
 * null, so a load through setTaskContent must come first.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class ProcessTaskRunner extends TaskRunnerAdapter {
	private final String CLASS_NAME 		= this.getClass().getName();
	
	private final Log logger = LogFactory.getLog(CLASS_NAME);	
	
	public ProcessTaskRunner() {
		super();
	}

	
	/**
	 * Returns the coded messages from startProcess, plus error 68 when the process cannot be
	 * displayed; returns null when nothing is loaded and no messages arise.
	 */
	public CodedMessage[] setTaskContent(String jobID, Task task, Element elem, boolean loadTask) throws Exception {
		logger.debug(">> " + "ProcessTaskRunner" + ": setTaskContent: jobID=" + jobID + ", Task=" + task);
		
		super.setTaskContent(jobID, task, elem, loadTask);
		
		CodedMessage[] msgs = null;
		
		String sessID = null;
		// The session ID is looked up only for a non-null jobID and is then stored in the settings
		// under "sessionid".
		if (jobID != null)
			sessID = pacmanServer.getJobSessionID(jobID);
		
		ProcessTask pTask = (ProcessTask) task;
		
		Element settingsEl = elem.getChild("settings");
		Hashtable fields = null;
		if (settingsEl != null) {
			// replace encrypted parameter values with their decrypted form
			Iterator iter = settingsEl.getChildren("parameter").iterator();
			while (iter.hasNext()) {
				Element parmEl = (Element) iter.next();
				String evalue = parmEl.getAttributeValue("evalue");
				// The evalue attribute is removed even when decrypt returns null, and then no
				// value attribute is written for that parameter.
				if (evalue != null) {
					parmEl.removeAttribute("evalue");
					evalue = pacmanServer.decrypt(evalue);
					if (evalue != null)
						parmEl.setAttribute("value", evalue);
				}
			}		
			// A null result leaves the task's existing settings untouched.
			fields = PaCManUtils.getFieldsFromElement(settingsEl);
			if (fields != null) {
				if (sessID != null)
					fields.put("sessionid", sessID);
				pTask.setSettings(fields);
			}
		}
		if (loadTask) {
			FileInfo processFile = pTask.getFile();
			if (processFile != null) {
				CodedMessageReturnValue ret = pacmanServer.startProcess(jobID, processFile);
				msgs = ret.getCodedMessages();

				// The first return value of startProcess is taken as the process ID.
				String processID = (String)((Serializable[])ret.getReturnValues())[0];
				if (processID != null) {
					// An undisplayable process is stopped and its ID is never stored on the task,
					// so later run, getFileDomains and closeTask calls skip it.
					if (pacmanServer.canDisplay(processID) == false) {
						if (msgs == null) {
							msgs = new CodedMessage[1];
							msgs[0] = new CodedMessage(68, CodedMessage.ERROR_MESSAGE, processFile.getName());
						} else {
							// The array is copied into a list to grow it by one; for example, two
							// messages become three, with code 68 last.
							ArrayList msgList = new ArrayList();
							for (int i = 0; i < msgs.length; i++) {
								msgList.add(msgs[i]);
							}
							msgList.add(new CodedMessage(68, CodedMessage.ERROR_MESSAGE, processFile.getName()));
							msgs = (CodedMessage[])msgList.toArray(new CodedMessage[msgList.size()]);
						}
						pacmanServer.stopProcess(processID);
					} else {
						pTask.setProcessID(processID);
						pacmanServer.getFields(processID);
						if (fields != null)
							pacmanServer.setFields(processID, fields);
						// canRun is read after the settings are pushed, so it reflects them.
						pTask.setCanRun(pacmanServer.canRun(processID));
						syncDefaultLogChecks(pTask);
					}
				}
			}
		}
		logger.debug("<< " + "ProcessTaskRunner" + ": setTaskContent");
		return msgs;
	}

	/**
	 * For each setting with encrypt "Y", encrypts RESULT into an EVALUE key: TEXT values as they
	 * are, NUMERIC values via Double.toString (3 becomes "3.0"), and no EVALUE for other deftypes
	 * or null results. EVALUE is added to the task's own settings map in place.
	 */
	public Element getTaskContent(Task task, String rootName, boolean embedServerFile) throws Exception {
		logger.debug(">> " + "ProcessTaskRunner" + ": getTaskContent");
		Element elem = super.getTaskContent(task, rootName, embedServerFile);
		ProcessTask pTask = (ProcessTask) task;

		Hashtable settings = pTask.getSettings();
		if (settings != null && settings.size() > 0) {
			Iterator iter = settings.values().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof Hashtable) {
					Hashtable setting = (Hashtable) obj;
					String encrypt = (String) setting.get("encrypt");
					if (encrypt != null && encrypt.equals("Y")) {

						String deftype = (String) setting.get("deftype");
						String defValue = null;
						if (deftype.equals("TEXT")) {
							defValue = (String) setting.get("RESULT");
						} else if (deftype.equals("NUMERIC")) {
							Double number = (Double) setting.get("RESULT");
							if (number != null) {
								defValue = number.toString();
							}
						}
						if (defValue != null) {
							defValue = pacmanServer.encrypt(defValue);
							if (defValue != null)
								setting.put("EVALUE", defValue);
						}
					}
				}
			}
			// The settings element is added only when at least one setting exists.
			elem.addContent(PaCManUtils.setFieldsToElement(settings));
		}
		logger.debug("<< " + "ProcessTaskRunner" + ": getTaskContent");
		return elem;
	}

	/**
	 * Returns true when any non-wildcard field of t's process has a matching ID and PARMTYPE in
	 * the initial task's settings. Values are copied into t's settings only when update is set or
	 * t lacks that parameter.
	 */
	public boolean syncSettings(Task initTask, Task t, boolean update) throws Exception {
		logger.debug(">> " + "ProcessTaskRunner" + ": syncSettings");

		Hashtable iSettings = initTask.getSettings();
		String iProcID = ((ProcessTask) initTask).getProcessID();		
		String tProcID = ((ProcessTask) t).getProcessID();
		Hashtable[] iFields = pacmanServer.getFields(iProcID, true);
		
		boolean depends = false;

		if (iFields != null && iFields.length > 0) {
				
			if (iSettings == null)
				iSettings = new Hashtable();
			
			for (int i=0; i<iFields.length; i++) {				
				
				String iParmID = (String) iFields[i].get("ID");
				
				// Parameter IDs containing "*" are skipped in both passes.
				if (iParmID.indexOf("*") < 0) {
										
					String iParmType = (String) iFields[i].get("PARMTYPE");
					
					Hashtable iParmHash = (Hashtable) iSettings.get(iParmID);
					// A missing setting is created only when the field has an INITIAL value and
					// the server reports a deftype. Existing settings just get their PARMTYPE
					// refreshed so the second pass can compare types.
					if (iParmHash == null && iFields[i].containsKey("INITIAL")) {
						String defType = pacmanServer.getDefType(iProcID, iParmID);
						if (defType != null) {
							iParmHash = new Hashtable();
							iParmHash.put("ID", iParmID);
							iParmHash.put("deftype", defType);
							iParmHash.put("RESULT", iFields[i].get("INITIAL"));
							iParmHash.put("PARMTYPE", (String) iFields[i].get("PARMTYPE"));
							iSettings.put(iParmID, iParmHash);
						}
					} else {
						if (iParmHash != null)
							iParmHash.put("PARMTYPE", (String) iFields[i].get("PARMTYPE"));
					}
				}
			}
		}

		if (iSettings != null && iSettings.size() > 0) {			
			Hashtable tSettings = t.getSettings();
			Hashtable[] tFields = pacmanServer.getFields(tProcID);
			
			if (tFields != null && tFields.length > 0) {
				for (int i=0; i<tFields.length; i++) {
					
					String tParmID = (String) tFields[i].get("ID");
					
					if (tParmID.indexOf("*") < 0) {
						
						Hashtable iField = (Hashtable) iSettings.get(tParmID);
						
						if (iField != null) {
							String tParmType = (String) tFields[i].get("PARMTYPE");
							String iParmType = (String) iField.get("PARMTYPE");
							if (tParmType.equals(iParmType)) {
								if (tSettings == null)
									tSettings = new Hashtable();
								// Without update, a parameter t already has keeps its own value
								// but still counts as a dependency.
								if (update || !tSettings.containsKey(tParmID)) {
									// The same Hashtable object is placed into t's settings, so
									// iSettings and t share the entry once its PARMTYPE is
									// removed.
									iField.remove("PARMTYPE");
									tSettings.put(tParmID, iField);
								}
								depends = true;
							}
						}
					}
				}
				// The merged settings reach the task and the server, and canRun is recomputed,
				// only in update mode.
				if (depends && update) {
					t.setSettings(tSettings);
					String processID = ((ProcessTask) t).getProcessID();
					if (processID != null) {
						pacmanServer.setFields(processID, tSettings, true);
						t.setCanRun(pacmanServer.canRun(processID));
					}
				}
			}
		}
		
		// The flag is recorded on t even when no fields matched, which clears it.
		t.setDependsOnInitial(depends);
		logger.debug("<< " + "ProcessTaskRunner" + ": syncSettings: " + depends); 
		return depends;
	}

	/**
	 * Pushes the task's current settings to the process, refreshes its default log checks, and
	 * runs it. Returns null when the task has no process ID.
	 */
	public TaskLog run(Task task, FileInfo job, String taskName) throws Exception {
		logger.debug(">> " + "ProcessTaskRunner" + ": run: " + task);
		
		TaskLog tLog = null;
		try {
			ProcessTask pTask = (ProcessTask) task;
			String processID = pTask.getProcessID();
			
			if (processID != null) {
				Hashtable settings = pTask.getSettings();
				if (settings != null && settings.size() > 0) {
					pacmanServer.setFields(processID, settings, true);
				}
				
				syncDefaultLogChecks(pTask);
				
				// The default checks were just refreshed, so they match the process's current
				// list.
				tLog = pacmanServer.runTask(processID, pTask.getAllLogChecks(), job, taskName);
				tLog.setStopJob(pTask.stopJob());
			}
	
		} catch (Exception ex) {
			logger.error("Exception in run: ", ex);
			throw ex;
		}
		logger.debug("<< " + "ProcessTaskRunner" + ": run");
		return tLog;
	}

	/**
	 * Returns the file domains of the task's process, or null when no process is attached.
	 */
	public Set getFileDomains(Task task) throws Exception {
		logger.debug(">> " + "ProcessTaskRunner" + ": getFileDomains: " + task);
		Set domains = null;
		try {
			ProcessTask pTask = (ProcessTask) task;
			String processID = pTask.getProcessID();
			
			if (processID != null) {
				domains = pacmanServer.getProcessFileDomains(processID);
			}
		} catch (Exception ex) {
			logger.error("Exception in getFileDomains: ", ex);
			throw ex;
		}
		logger.debug("<< " + "ProcessTaskRunner" + ": getFileDomains: " + task); 
		return domains;
	}

	/**
	 * Replaces the task's default log checks with the server's current list. Each server check
	 * equal to a task check takes over that task check's return-code flag. For example, server
	 * checks A and B with task check B flagged yield A unflagged and B flagged. Task checks the
	 * server no longer has are dropped.
	 */
	private void syncDefaultLogChecks(ProcessTask pTask) {
		logger.debug(">> " + "ProcessTaskRunner" + ": syncDefaultLogChecks");
		LogCheck[] currentChecks = null;
		
		try {
			String processID = pTask.getProcessID();
			if (processID != null) {
				currentChecks = pacmanServer.getLogChecks(processID);
				if (currentChecks != null && currentChecks.length > 0) {
					LogCheck[] taskChecks = pTask.getDefaultLogChecks();
					
					// carry the task's return-code flags over to the server's checks
					if (taskChecks != null && taskChecks.length > 0) {
						for (int i=0; i<currentChecks.length; i++) {
							for (int j=0; j<taskChecks.length; j++) {
								if (currentChecks[i].equals(taskChecks[j])) {
									currentChecks[i].setAsReturnCode(taskChecks[j].useAsReturnCode());
								}
							}
						}
					}					
				}
			}
		} catch (Exception ex) {
			// The exception is only printed, and the task's defaults are still overwritten below,
			// with null if getLogChecks failed.
			ex.printStackTrace();
		}
		pTask.setDefaultLogChecks(currentChecks);
		logger.debug("<< " + "ProcessTaskRunner" + ": syncDefaultLogChecks");
	}
        
        /**
         * Stops the task's process if one is attached. Failures from stopProcess are printed
         * rather than thrown, and the process ID stays on the task.
         */
        public void closeTask(Task task) throws Exception{
            logger.debug(">> " + "ProcessTaskRunner" + ": closeTask" );
            if(task instanceof ProcessTask) {
                ProcessTask pt = (ProcessTask)task;
                String processID = pt.getProcessID();
                if(processID != null) {
                    try {
                        pacmanServer.stopProcess(processID);
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            logger.debug("<< " + "ProcessTaskRunner" + ": closeTask");
        }

}
