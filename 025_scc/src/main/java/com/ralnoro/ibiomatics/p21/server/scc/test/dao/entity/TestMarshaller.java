/*
 * Converts Test records to and from JDOM elements. toXML writes each of the eleven fields as an
 * attribute of a Test element, and fromXML reads those same attribute names back into a new Test
 * through its setters, so the names on both sides must stay identical. The collection methods wrap
 * a group of tests under a Tests root and hand the work to XMLUtils.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

public class TestMarshaller {
  public TestMarshaller() {
    super();
  }
  
  public static Element testsToXML(Collection c) {
    Element rootElement = new Element("Tests");
    return XMLUtils.toXML(rootElement, c);
  }
  
  public static Collection testsFromXML(Element element) {
    return XMLUtils.fromXML(element, new Test());  
  }
  
  public static org.jdom.Element toXML(Test test) {
    // A null test yields null rather than an empty element.
    if (test == null) {
      return null;
    }
    org.jdom.Element element = new org.jdom.Element("Test");
    element.setAttribute("id", XMLUtils.convertToString(test.getId()));
    element.setAttribute("testid", XMLUtils.convertToString(test.getTestId()));
    element.setAttribute("timeperiod", XMLUtils.convertToString(test.getTimePeriod()));
    element.setAttribute("tester", XMLUtils.convertToString(test.getTester()));
    element.setAttribute("teststate", XMLUtils.convertToString(test.getTestState()));
    element.setAttribute("testresult", XMLUtils.convertToString(test.getTestResult()));
    element.setAttribute("comments", XMLUtils.convertToString(test.getComments()));
    element.setAttribute("reasons", XMLUtils.convertToString(test.getReasons()));
    element.setAttribute("testdate", XMLUtils.convertToString(test.getTestDate()));
    element.setAttribute("isactive", XMLUtils.convertToString(test.getIsActive()));
    // entityPath is the only camel-case attribute name; fromXML reads it with the same spelling.
    element.setAttribute("entityPath", XMLUtils.convertToString(test.getEntityPath()));

    return element;
  }

  /**
   * Each attribute is applied only when present, so an absent one leaves the no-argument defaults:
   * null fields, isActive true, and no notperformed state, which only the full constructor
   * supplies.
   */
  public static Test fromXML(org.jdom.Element element) {
    if (element == null) {
      return null;
    }

    Test test = new Test();

    if (element.getAttributeValue("id") != null) {
      test.setId(element.getAttributeValue("id"));
    }

    if (element.getAttributeValue("testid") != null) {
      test.setTestId(element.getAttributeValue("testid"));
    }

    if (element.getAttributeValue("timeperiod") != null) {
      test.setTimePeriod(element.getAttributeValue("timeperiod"));
    }

    if (element.getAttributeValue("tester") != null) {
      test.setTester(element.getAttributeValue("tester"));
    }

    if (element.getAttributeValue("teststate") != null) {
      test.setTestState(element.getAttributeValue("teststate"));
    }

    if (element.getAttributeValue("testresult") != null) {
      test.setTestResult(element.getAttributeValue("testresult"));
    }

    if (element.getAttributeValue("comments") != null) {
      // Going through the setter re-applies the VARCHAR_LIMIT truncation, so an overlong comments
      // attribute is shortened on read.
      test.setComments(element.getAttributeValue("comments"));
    }
    
    if (element.getAttributeValue("reasons") != null) {
      test.setReasons(element.getAttributeValue("reasons"));
    }
    
    if (element.getAttributeValue("testdate") != null) {
      // Unlike the string fields, the date and the active flag need XMLUtils conversion from
      // attribute text.
      test.setTestDate(XMLUtils.convertToDate(element.getAttributeValue("testdate")));
    }
    
    if (element.getAttributeValue("isactive") != null) {
      test.setIsActive(XMLUtils.convertToBoolean(element.getAttributeValue("isactive")));
    }

    if (element.getAttributeValue("entityPath") != null) {
      test.setEntityPath(element.getAttributeValue("entityPath"));
    }
    
    return test;
  }
}
