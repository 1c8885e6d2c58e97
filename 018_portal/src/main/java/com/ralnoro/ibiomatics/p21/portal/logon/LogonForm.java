/*
 * Struts form bean for the logon page that holds the typed username and password along with a
 * parent path, a parent id and a vector of domain objects; LogonAction forces the parent path to
 * files on every request.
 */
package com.ralnoro.ibiomatics.p21.portal.logon;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class LogonForm extends ActionForm {

	private String parentId = null;
  public String getParentId() {
      return (this.parentId);
  }
  public void setParentId(String parentId) {
      this.parentId = parentId;
  }

    private Vector domainObjects;

    public Vector getDomainObjects() {
		return (this.domainObjects);
    }

    public void setDomainObjects(Vector domainObjects) {
		this.domainObjects = domainObjects;
    }

    private String parentPath = null;

    public String getParentPath() {
		return (this.parentPath);
    }

    public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
    }

  /**
   * The password for the user.
   */
  private String password = null;

  public String getPassword() {
      return (this.password);
  }

  public void setPassword(String password) {
      this.password = password;
  }

  /**
   * The username of the user.
   */
  private String username = null;

  public String getUsername() {
      return (this.username);
  }

  public void setUsername(String username) {
      this.username = username;
  }

  /**
   * Struts calls reset before filling the form from a request, and only the two credentials are
   * cleared, so parentId, parentPath and domainObjects keep their earlier values.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {

      this.password = null;
      this.username = null;

  }
  /**
   * Always returns an empty ActionErrors, so this form's validation never sends the user back to
   * the input page.
   */
  public ActionErrors validate(ActionMapping mapping,
                                HttpServletRequest request) {
      return new ActionErrors();
  }
}
