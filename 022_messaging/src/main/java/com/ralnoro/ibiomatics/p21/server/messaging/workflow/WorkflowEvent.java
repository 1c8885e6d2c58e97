/*
 * Describes an event type by its handler class name, its ordered list of Workflow steps and a
 * per-call parameter table.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class WorkflowEvent {

  private String type = null;
  private String handler = null;
  private List flows = new ArrayList();
  private Hashtable parameters = null;

  public WorkflowEvent(String type, String handler) {
    this.type = type;
    this.handler = handler;
  }
  
  /**
   * Copies the type and handler, then adds the template's flows to this object's own list. Adding
   * flows to the copy leaves the template's list unchanged, though both lists refer to the same
   * Workflow objects. The parameters are not copied and start as null.
   */
  public WorkflowEvent(WorkflowEvent template) {
    this.type = template.getType();
    this.handler = template.getHandler();
    this.flows.addAll(template.getFlows());
    
  }

  public void addFlow(Workflow flow) {
    flows.add(flow);
  }

  public List getFlows() {
    return this.flows;
  }

  public String getHandler() {
    return this.handler;
  }

  public String getType() {
    return this.type;
  }

  public Hashtable getParameters() {
    return this.parameters;
  }

  public void setParameters(Hashtable parameters) {
    this.parameters = parameters;
  }

  public String toString() {
    return "[WorkflowEvent: " + "Type=" + type + "  Handler=" + handler + " Flows=" + flows + " Parameters=" + parameters + "]";
  }


}
