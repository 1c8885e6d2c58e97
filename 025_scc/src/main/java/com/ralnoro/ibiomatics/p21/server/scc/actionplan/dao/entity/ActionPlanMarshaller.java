/*
 * Maps ActionPlan objects to and from JDOM elements, one element per plan with every field held as
 * an attribute. The collection methods delegate to XMLUtils, wrapping plans under an "ActionPlans"
 * root. toXML and fromXML must use the same attribute names for a plan to survive a round trip.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

public class ActionPlanMarshaller {
  public static Element actionPlansToXML(Collection c) {
    Element e = new Element("ActionPlans");
    // XMLUtils builds the children from the collection into the root element, and the element it
    // returns is the one handed back.
    e = XMLUtils.toXML(e,c);
    
    return e;
  }
  
  public static Collection actionPlansFromXML(Element e) {
    // A blank ActionPlan is passed so XMLUtils has an instance whose fromXML can read each child.
    return XMLUtils.fromXML(e,new ActionPlan());
  }
  
  public static Element toXML(ActionPlan actionPlan) {
    // A null plan gives a null element rather than an empty one.
    if (actionPlan == null) {
      return null;
    }

    Element e = new Element("ActionPlan");

    // Each attribute name must match the one read in fromXML. Note that "entityPath" keeps its
    // capital letter while the other names are lower case.
    e.setAttribute("id",XMLUtils.convertToString(actionPlan.getId()));
    e.setAttribute("actionplanid",XMLUtils.convertToString(actionPlan.getActionPlanId()));
    e.setAttribute("timeperiod",XMLUtils.convertToString(actionPlan.getTimePeriod()));
    e.setAttribute("executor",XMLUtils.convertToString(actionPlan.getExecutor()));
    e.setAttribute("actionplanstate",XMLUtils.convertToString(actionPlan.getActionPlanState()));
    e.setAttribute("comments",XMLUtils.convertToString(actionPlan.getComments()));
    e.setAttribute("reasons",XMLUtils.convertToString(actionPlan.getReasons()));
    e.setAttribute("lastmodifieddate",XMLUtils.convertToString(actionPlan.getLastModifiedDate()));
    e.setAttribute("isactive",XMLUtils.convertToString(actionPlan.getIsActive()));
    e.setAttribute("entityPath",XMLUtils.convertToString(actionPlan.getEntityPath()));
    
    return e;
  }
  
  
  public static ActionPlan fromXML(Element element) {
    // A null element gives a null plan.
    if (element == null) {
      return null;
    }

    // The plan starts from the no-argument constructor, so its state is not defaulted to
    // "assigned". An attribute that is absent leaves the field null, or true for isactive.
    ActionPlan actionPlan = new ActionPlan();
    if (element.getAttributeValue("id") != null)
      actionPlan.setId(element.getAttributeValue("id"));
    if (element.getAttributeValue("actionplanid") != null)
      actionPlan.setActionPlanId(element.getAttributeValue("actionplanid"));
    if (element.getAttributeValue("timeperiod") != null)
      actionPlan.setTimePeriod(element.getAttributeValue("timeperiod"));
    if (element.getAttributeValue("executor") != null)
      actionPlan.setExecutor(element.getAttributeValue("executor"));
    if (element.getAttributeValue("actionplanstate") != null)
      actionPlan.setActionPlanState(element.getAttributeValue("actionplanstate"));
    if (element.getAttributeValue("comments") != null)
      actionPlan.setComments(element.getAttributeValue("comments"));
    if (element.getAttributeValue("reasons") != null)
      actionPlan.setReasons(element.getAttributeValue("reasons"));
    if (element.getAttributeValue("lastmodifieddate") != null)
      actionPlan.setLastModifiedDate(XMLUtils.convertToDate(element.getAttributeValue("lastmodifieddate")));
    if (element.getAttributeValue("isactive") != null)
      actionPlan.setIsActive(XMLUtils.convertToBoolean(element.getAttributeValue("isactive")));
    if (element.getAttributeValue("entityPath") != null)
      actionPlan.setEntityPath(element.getAttributeValue("entityPath"));
    
    return actionPlan;
  }
}
