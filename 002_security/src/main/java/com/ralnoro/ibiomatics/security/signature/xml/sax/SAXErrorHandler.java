/*
 * Logs each SAX warning, error and fatal error at the matching log level and records it in one of
 * three lists, which callers read through the has/get methods once parsing ends. Three flags, set
 * only by the constructors, decide for each severity whether the exception is rethrown after it is
 * recorded, which lets the parser stop. The no-argument constructor rethrows nothing.
 */
package com.ralnoro.ibiomatics.security.signature.xml.sax;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implements a SAX error handler that logs warnings, errors and fatal errors
 * and keeps a list of them. The caller may choose to rethrow exceptions, which
 * will cause the parser to stop processing the XML.
 *
 */
public class SAXErrorHandler implements ErrorHandler {


  private static Log log = LogFactory.getLog(SAXErrorHandler.class.getName());

  /**
   * The lists are never cleared, so a handler reused for several parses keeps gathering exceptions
   * from all of them.
   */
  private List warnings = new ArrayList();
  private List errors = new ArrayList();
  private List fatalErrors = new ArrayList();

  /**
   * All three default to false and have no setters, so the choice made at construction holds for
   * the life of the handler.
   */
  private boolean rethrowWarnings = false;
  private boolean rethrowErrors = false;
  private boolean rethrowFatalErrors = false;


  public SAXErrorHandler() {
    super();
  }


  public SAXErrorHandler(boolean rethrowAll) {
    this.rethrowWarnings = rethrowAll;
    this.rethrowErrors = rethrowAll;
    this.rethrowFatalErrors = rethrowAll;
  }


  public SAXErrorHandler(boolean rethrowWarnings, boolean rethrowErrors, boolean rethrowFatalErrors) {
    this.rethrowWarnings = rethrowWarnings;
    this.rethrowErrors = rethrowErrors;
    this.rethrowFatalErrors = rethrowFatalErrors;
  }


  public boolean hasWarnings() { return warnings.size() > 0; }
  public boolean hasErrors() { return errors.size() > 0; }
  public boolean hasFatalErrors() { return fatalErrors.size() > 0; }

  /**
   * Each iterator runs over the live list, so recording a new exception while one is in use makes
   * its next step throw ConcurrentModificationException.
   */
  public Iterator getWarnings() { return warnings.iterator(); }
  public Iterator getErrors() { return errors.iterator(); }
  public Iterator getFatalErrors() { return fatalErrors.iterator(); }


  public void warning(SAXParseException e) throws SAXException {
    log.warn(e.getMessage(), e);
    // Recording comes before the optional rethrow, so an exception that stops the parse can still
    // be read from getWarnings.
    warnings.add(e);
    if (rethrowWarnings) { 
      throw e;
    }
  }
  
  
  public void error(SAXParseException e) throws SAXException {
    log.error(e.getMessage(), e);
    errors.add(e);
    if (rethrowErrors) { 
      throw e;
    }
  }
  
  
  public void fatalError(SAXParseException e) throws SAXException {
    log.fatal(e.getMessage(), e);
    fatalErrors.add(e);
    if (rethrowFatalErrors) { 
      throw e;
    }
  }

}
