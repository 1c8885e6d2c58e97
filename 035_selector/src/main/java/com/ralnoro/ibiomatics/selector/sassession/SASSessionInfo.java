/*
 * Serializable holder for one session's submission status: the state text, the event list, start
 * and completion times, the service pool name, and the submitted process and job. Elapsed time is
 * computed from the two dates on each call rather than read from a stored field.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SASSessionInfo implements Serializable {
	private String submissionState = null;
	private List submissionEvents = null;
	private Date lastSubmissionStarted = null;
	private Date lastSubmissionCompleted = null;
	private long submissionElapsedTimeMillis = 0;
	private String sasServicePoolName = null;
	private FileInfo submittedProcess = null;
	private FileInfo submittedJob = null;

	public SASSessionInfo() {
			
	}

	public String getSASServicePoolName() {
		return sasServicePoolName;
	}
	public void setSASServicePoolName(String sasServicePoolName) {
		this.sasServicePoolName = sasServicePoolName;
	}
	public List getSubmissionEvents() {
		return submissionEvents;
	}
	public void setSubmissionEvents(List submissionEvents) {
		this.submissionEvents = submissionEvents;
	}
	
	public String getSubmissionState() {
		return submissionState;
	}
	public void setSubmissionState(String submissionState) {
		this.submissionState = submissionState;
	}
	
	/**
	 * A null completion time means the submission is still running, so elapsed time is measured up
	 * to now. Otherwise it is completion minus start; for example, start 1000 ms and completion
	 * 6000 ms give 5000. lastSubmissionStarted must be set before this is called, and the old
	 * completion time must be cleared when a new submission starts.
	 */
	public long getSubmissionElapsedTimeMillis() {
		Date now = new Date();
		long elapsedTimeMillis = 0;
		if (lastSubmissionCompleted == null) {
			elapsedTimeMillis = new Date().getTime() - lastSubmissionStarted.getTime();
		}
		else {
			elapsedTimeMillis = lastSubmissionCompleted.getTime() - lastSubmissionStarted.getTime();	
		}

		return elapsedTimeMillis;
	}
	public Date getLastSubmissionCompleted() {
		return lastSubmissionCompleted;
	}
	public void setLastSubmissionCompleted(Date lastSubmissionCompleted) {
		this.lastSubmissionCompleted = lastSubmissionCompleted;
	}
	public Date getLastSubmissionStarted() {
		return lastSubmissionStarted;
	}
	public void setLastSubmissionStarted(Date lastSubmissionStarted) {
		this.lastSubmissionStarted = lastSubmissionStarted;
	}
  public FileInfo getSubmittedProcess() {
	 return submittedProcess;
  }
  
  public void setSubmittedProcess(FileInfo process) {
	 this.submittedProcess = process;
  }
  
	public FileInfo getSubmittedJob() {
		return submittedJob;
	}

	public void setSubmittedJob(FileInfo job) {
		this.submittedJob = job;
	}
}
