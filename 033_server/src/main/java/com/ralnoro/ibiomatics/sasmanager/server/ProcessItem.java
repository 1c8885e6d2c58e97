/*
 * Holds a serializable record of one running process: its name, start time, owning user, process
 * ID, pool name and session ID. The constructor stores every value through the matching setter,
 * and the getters return the fields unchanged. getDuration measures the time elapsed since
 * startTime against the clock at the moment of each call.
 */
package com.ralnoro.ibiomatics.sasmanager.server;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessItem implements Serializable {
	private final String CLASS_NAME = ProcessItem.class.getName();

	/**
	 * Takes the simple class name plus a dot: with CLASS_NAME
	 * "com.ralnoro.ibiomatics.sasmanager.server.ProcessItem", lastIndexOf('.') + 1 skips the
	 * package, giving "ProcessItem.".
	 */
	private final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

	/**
	 * Marked transient so the logger is left out of the serialized form of the item.
	 */
	private transient Log logger = LogFactory.getLog(CLASS_NAME);

	private String name = null;

	private Date startTime = null;

	private String user = null;

	private String processID = null;

	private String poolName = null;

	private String sasSessionID = null;

	public ProcessItem(String n, Date start, String usr, String pid, String pool, String sessionID) {
		this.setName(n);
		this.setStartTime(start);
		this.setUser(usr);
		this.setProcessID(pid);
		this.setPoolName(pool);
		// The session ID argument is stored in the sasSessionID field by way of
		// setSasSessionAppID.
		this.setSasSessionAppID(sessionID);
	}

	public void setName(String n) {
		this.name = n;
	}

	public String getName() {
		return this.name;
	}

	public void setStartTime(Date start) {
		this.startTime = start;
	}

	public Date getStartTime() {
		return this.startTime;
	}

	public String getFormattedStartTime() {
		// Uses the default format of Date.toString and throws NullPointerException when startTime
		// is null.
		return startTime.toString();
	}

	public String getDuration() {
		Date d = new Date();
		// Gives the elapsed milliseconds as a decimal string: with a start of 1000 ms and a
		// current time of 4500 ms, it returns "3500".
		return String.valueOf(d.getTime() - startTime.getTime());
	}

	public void setUser(String n) {
		this.user = n;
	}

	public String getUser() {
		return this.user;
	}

	public void setProcessID(String n) {
		this.processID = n;
	}

	public String getProcessID() {
		return this.processID;
	}

	/**
	 * @return the name of the pool this process is assigned to
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * @param poolName
	 *            the name of the pool this process is assigned to
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * Get sasSessionID
	 *
	 * @return the sasSessionID
	 */
	public String getSasSessionAppID() {
		return sasSessionID;
	}

	/**
	 * Set sasSessionID
	 *
	 * @param sasSessionID
	 *            the sasSessionID
	 */
	public void setSasSessionAppID(String sasSessionID) {
		this.sasSessionID = sasSessionID;
	}
}
