package com.ralnoro.ibiomatics.p21.portal.archive;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the archive page.
 *
 */

public class ArchiveForm extends RightFrameForm {

  /**
   * The logger
   */
  private static Log log = LogFactory.getLog(ArchiveForm.class.getName());

  /**
   * This field is cleared by reset but is not read by the archive action.
   */
  protected String path;

  /**
   * The action type.
   */
  private String actionType;
  
  /**
   * The redirect URL parameter.
   */
  private String redirURL;
  
  /**
   * The archive file name.
   */
  private String archiveFileName = "";
  
  /**
   * The archive comments.
   */
  private String archiveComments = "";
  
  /**
   * The archive keywords.
   */
  private String archiveKeywords = "";
  
  /**
   * The starting-folder path to be archived.
   */
  private String startingFolder = "";
  
  /**
   * The starting-folder existence flag.
   */
  private String entityPathError = "false";
  
  /**
   * The isContainer registration flag.
   */
  private String containerError = "false";
  
  /**
   * The file name existence flag.
   */
  private String fileNameExists = "false";

  /**
   * The recursive indicator flag (not implemented).
   */
  private boolean recursive = false;

	/**
	 * This getter logs at info on every call, including each time the page reads it.
	 */
	public String getActionType() {
		log.info("getActionType(): actionType = " + this.actionType);
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

  public String getPath() {
    return path;
  }

  public void setPath(String value) {
    path = value;
  }

  /**
   * Get the URL the user is to be redirected to.
   *
   * @return the redirection URL.
   */
  public String getRedirURL() {
    log.info(">>> getRedirURL()");
    log.info("<<< getRedirURL()");
    return redirURL;
  }

  /**
   * Set the URL the user is to be redirected to.
   *
   * @param redirURL - the redirection URL.
   */
  public void setRedirURL(String redirURL) {
    log.info(">>> setRedirURL()");
    this.redirURL = redirURL;
    log.info("<<< setRedirURL()");
  }

  /**
   * Get the archive file name for the current selected path.
   *
   * @return the archive file name.
   */
  public String getArchiveFileName() {
    return archiveFileName;
  }

  /**
   * Set the archive file name for the current selected path.
   *
   * @param archiveFileName - the archive file name.
   */
  public void setArchiveFileName(String archiveFileName) {
    this.archiveFileName = archiveFileName;
  }

  /**
   * Get the archive comments for the current selected path.
   *
   * @return the archive comments.
   */
  public String getArchiveComments() {
    return archiveComments;
  }

  /**
   * Set the archive comments for the current selected path.
   *
   * @param archiveComments - the archive comments.
   */
  public void setArchiveComments(String archiveComments) {
    this.archiveComments = archiveComments;
  }

  /**
   * Get the archive keywords for the current selected path.
   *
   * @return the archive keywords.
   */
  public String getArchiveKeywords() {
    return archiveKeywords;
  }

  /**
   * Set the archive keywords for the current selected path.
   *
   * @param archiveKeywords - the archive keywords.
   */
  public void setArchiveKeywords(String archiveKeywords) {
    this.archiveKeywords = archiveKeywords;
  }

  /**
   * Get the archive starting folder for the current selected path.
   *
   * @return the archive starting folder.
   */
  public String getStartingFolder() {
    return startingFolder;
  }

  /**
   * Set the archive starting folder for the current selected path.
   *
   * @param startingFolder - the archive starting folder.
   */
  public void setStartingFolder(String startingFolder) {
    this.startingFolder = startingFolder;
  }

  /**
   * Get the recursive mode.
   *
   * @return the recursive mode.
   */
  public boolean getRecursive() {
    return recursive;
  }

  /**
   * Set the recursive mode.  Currently the archive
   * process is always run in full recursive mode.
   *
   * @param recursive - the recursive mode.
   */
  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
  }

  /**
   * Get the entity path error.
   *
   * @return the entity path error.
   */
  public String getEntityPathError() {
    return entityPathError;
  }

  /**
   * Set the entity path error.  If set to "true", then there is a problem
   * with looking-up the requested object path in the P21 content store.
   *
   * @param entityPathError - the entity path error.
   */
  public void setEntityPathError(String entityPathError) {
    this.entityPathError = entityPathError;
  }

  /**
   * Get the container error.
   *
   * @return the container error.
   */
  public String getContainerError() {
    return containerError;
  }

  /**
   * Set the container error.  If set to "true", then the P21 content
   * store object is not an object type of "container".
   *
   * @param containerError - the container error.
   */
  public void setContainerError(String containerError) {
    this.containerError = containerError;
  }

  /**
   * Get the file name exists flag.
   *
   * @return the file name exists flag.
   */
  public String getFileNameExists() {
    return fileNameExists;
  }

  /**
   * Set the file name exists flag.  If set to "true", then the user must
   * choose a different file name to store the archive file in the P21
   * content store.
   *
   * @param fileNameExists - the file name exists flag.
   */
  public void setFileNameExists(String fileNameExists) {
    this.fileNameExists = fileNameExists;
  }

  /**
   * Struts calls reset before populating from the request, so every string goes back to a non-null
   * default; this keeps the trim() calls in the action safe for fields the request omits.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    // An empty action type matches no branch in the action and falls through to the default
    // render.
    actionType = "";
    path = "";
    redirURL = "";
    archiveFileName = "";
    archiveComments = "";
    archiveKeywords = "";
    // An empty starting folder is passed on to the path lookup as is; validation then reports a
    // path error unless the store resolves "".
    startingFolder = "";
    entityPathError = "false";
    containerError = "false";
    fileNameExists = "false";
    recursive = false;
  }

  /**
   * Validate the properties of this form; no checks are currently made.
   *
   * @param mapping The mapping used to select this instance
   * @param request The servlet request we are processing
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    // With no errors returned, all checking happens in the action, which redisplays the form using
    // the error flags.
    ActionErrors errors = new ActionErrors();

    return (errors);
  }
}
