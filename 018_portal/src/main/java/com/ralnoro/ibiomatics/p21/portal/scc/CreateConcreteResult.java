/*
 * Holds the outcome of turning one standard object into a concrete one: its standard path, the
 * concrete name used, the parent path as the form held it, and a success or failure message shown
 * to the user.
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

  public class CreateConcreteResult {

  private String standardPath;
  private String concreteName;
  private String parentPath;
  private String comment;

  public CreateConcreteResult() {
    super();
  }

  public String getComment() {
    return comment;
  }

  public String getConcreteName() {
    return concreteName;
  }

  public String getParentPath() {
    return parentPath;
  }

  public String getStandardPath() {
    return standardPath;
  }

  public void setComment(String value) {
    comment = value;
  }

  public void setConcreteName(String value) {
    concreteName = value;
  }

  public void setParentPath(String value) {
    parentPath = value;
  }

  public void setStandardPath(String value) {
    standardPath = value;
  }

}
