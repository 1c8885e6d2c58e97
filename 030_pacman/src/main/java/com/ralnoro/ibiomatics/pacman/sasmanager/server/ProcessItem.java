package com.ralnoro.ibiomatics.pacman.sasmanager.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: SASManager</p>
 * <p>Description: Simple data object for moving information about a process.</p>
 */
public class ProcessItem implements Serializable {
	/**
	 * Convenience element to store the name of this class in a more direct
	 * manner.
	 */
	private final String CLASS_NAME = ProcessItem.class.getName();
	
	/**
	 * Used for the log messages pertaining to status and error conditions.
	 */
	private final String MAIN_RESOURCE_TAG =
		CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

	/**
	 * Logger that all log messages will use.
	 */
	private transient Log logger = LogFactory.getLog(CLASS_NAME);
	
	/**
	 * Holds the name of this process item.
	 */
	private String name = null;
	
	/**
	 * Holds the Date that the process started.
	 */
	private Date startTime = null;
	
	/**
	 * Holds the user name that started the process.
	 */
	private String user = null;
	
	/**
	 * Holds the process id
	 */
	private String processID = null;
	
	/**
	 * Holds the sas server pool name
	 */
	private String poolName = null;
	
	/**
	 * Holds the SAS session app id
	 */
	private String sasSessionID = null;
	
	/**
	 * Holds the process fileinfo object
	 */
	private FileInfo process = null;
	
	/**
	 * Holds the job fileinfo object
	 */
	private FileInfo job = null;

	/**
	 * Default constructor. This can be used to create a blank object, but
	 * should really only be used if some later call to the set methods will be
	 * made.
	 */
	public ProcessItem() {
		super();
	}
	
	/**
	 * Goes through the setters so each field has one assignment path. Name is left unset because
	 * getName derives it from job or process.
	 */
	public ProcessItem(FileInfo process, FileInfo job, Date start, String usr,
		String pid, String pool, String sessionID) {
		setProcess(process);
		setJob(job);
		setStartTime(start);
		setUser(usr);
		setProcessID(pid);
		setPoolName(pool);
		setSasSessionAppID(sessionID);
	}	
		
	/**
	 * 
	 * @param n : Name of the process set.
	 */
	public void setName(String n) {
		name = n;
	}
	/**
	 * @return String : the name of the job if set, otherwise of the process.
	 */
	public String getName() {
		// The stored name is overwritten on every call when a job or process is present, with the
		// job taking precedence. setName therefore only takes effect when both are null.
		if (getJob() != null) {
			name = getJob().getName();
		}
		else if (getProcess() != null) {
			name = getProcess().getName();
		}
		return name;
	}
	
	/**
	 * 
	 * @param start : The date the process started.
	 */
	public void setStartTime(Date start) {
		startTime = start;
	}

	
	/**
	 * @return Date : the date the process started.
	 */
	public Date getStartTime() {
		return startTime;
	}
	/**
	 * 
	 * @return String : the formatted date the process started.
	 */
	public String getFormattedStartTime() {
		// Requires a start time. With none set, this and getDuration throw NullPointerException.
		return startTime.toString();
	}
	/**
	 * 
	 * @return String : the duration in milliseconds since the start time of
	 * the process.
	 */
	public String getDuration() {
		Date d = new Date();
		// Elapsed milliseconds as a decimal string. For example, a start at 1000 ms and now at
		// 4500 ms gives "3500"; a start time in the future gives a negative value.
		return String.valueOf(d.getTime() - startTime.getTime());
	}
	
	/**
	 * 
	 * @param n : Name of the user who started the process set.
	 */
	public void setUser(String n) {
		user = n;
	}
	
	/**
	 * @return String : the name of the user who started the process.
	 */
	public String getUser() {
		return user;
	}
	
	/**
	 * 
	 * @param n : Name of the process ID set.
	 */
	public void setProcessID(String n) {
		processID = n;
	}
	
	/**
	 * @return String : Process ID.
	 */
	public String getProcessID() {
		return processID;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	public String getSasSessionAppID() {
		return sasSessionID;
	}

	/**
	 * In SASManagerServer this holds the ResourceSupervisor app ID of the SASSessionManager that
	 * ran the process. killSASSessions matches on it.
	 */
	public void setSasSessionAppID(String sasSessionID) {
		this.sasSessionID = sasSessionID;
	}
	
	public FileInfo getJob() {
		return job;
	}
	
	public void setJob(FileInfo job) {
		this.job = job;
	}
	
	public FileInfo getProcess() {
		return process;
	}
	
	public void setProcess(FileInfo process) {
		this.process = process;
	}
}
