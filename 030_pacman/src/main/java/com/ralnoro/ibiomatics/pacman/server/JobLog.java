/*
 * A container log entry for a job, holding an optional job ID and a ClinicalDataView.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;

import java.rmi.server.UID;

public class JobLog extends LogItem {
  protected String jobID = null;
  protected ClinicalDataView cdv = null;

  public JobLog(String origType, String servServID, String servServLabel) {
    super(origType, servServID, servServLabel, "CONTAINER");
  }

  public JobLog(String thisjobID, String origType, String servServID, String servServLabel) {
    super(origType, servServID, servServLabel, "CONTAINER");
    jobID = thisjobID;
  }

  public JobLog() {
    // A new java.rmi UID string is passed as the second argument.
    super(null, new UID().toString(), null, "CONTAINER", null, null);
  }

  public String getJobID() {
    return jobID;
  }
  public void setJobID(String jobID) {
    this.jobID = jobID;
  }

  /**
   * Returns itemID rather than jobID, so jobs that share a jobID still compare by item ID.
   */
  protected String comparator() {
    return itemID;
  }

  public void setCDV(ClinicalDataView thiscdv) {
    cdv = thiscdv;
  }
  public ClinicalDataView getCDV() {
    return cdv;
  }

}
