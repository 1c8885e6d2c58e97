/*
 * Holds one configured step of an event: the target class name and the actionOnError setting. Both
 * are fixed at construction and read back through getters.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

public class Workflow {
 
  private String target = null;
  private String actionOnError = null;

  public Workflow(String target, String actionOnError) {
    this.target = target;
    this.actionOnError = actionOnError;
  }

  public String getActionOnError() {
    return this.actionOnError;
  }

  public String getTarget() {
    return this.target;
  }

  public String toString() {
    return "[Workflow: " + "Target=" + target + "  Action on Error=" + actionOnError + "]";
  }

}
