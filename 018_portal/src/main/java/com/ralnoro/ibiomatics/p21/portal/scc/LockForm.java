package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for Struts.
 * @see com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm
 */

public final class LockForm extends RightFrameForm {
//** constant(s)
    private static Log log = LogFactory.getLog(LockForm.class.getName());
//** variable(s)
    protected String path;
    protected String parentPath;
    protected String parentId;
    protected String actionType;
    /**
     * Holds the text "true" or "false". LockAction sets it to "false" first and to "true" only
     * after a branch succeeds.
     */
    protected String completedOK;
    
	// all locks   
	protected Vector treeLocks;
	/**
	 * Each names vector below runs parallel to its lock vector. The entry at the same index is the
	 * last segment of that lock's path.
	 */
	protected Vector objectLocks;
	protected Vector treeLockNames;
	protected Vector objectLockNames;
	
    // Locks which SCCOM is processing for 
	// add or delete
	protected Vector addLocks;
	/**
	 * These hold the keys of the add and delete lock maps of the object model. addLockNames and
	 * deleteLockNames are parallel to them by index.
	 */
	protected Vector deleteLocks;
	protected Vector addLockNames;
	protected Vector deleteLockNames;
	
	
//** method(s)
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() { return actionType; }

    public String getParentId() { return parentId; }

    public String getPath() { return this.path; }

  /**
   * Sets the path
   * @param value String
   */
  public void setPath( String value ) {
    this.path = value;
  }

  /**
   * Gets the parent path
   * @return String
   */
  public String getParentPath() {
    return this.parentPath;
  }

  /**
   * Sets the parent path
   * @param value String
   */
  public void setParentPath( String value ) {
    this.parentPath = value;
  }


  /**
   * Gets the succeed property
   * @return String
   */
  public String getCompletedOK() {
    return this.completedOK;
  }

  /**
   * Sets the succeed property
   * @param value String
   */
  public void setCompletedOK( String value ) {
    this.completedOK = value;
  }

  /**
   * Gets the Treelocks property
   * @return Vector
   */
  public Vector getTreeLocks() {
    return this.treeLocks;
  }

  /**
   * Sets the TreeLocks property
   * @param value Vector
   */
  public void setTreeLocks( Vector value ) {
    // The given vector is stored as it is, without a copy, so later changes made through the
    // reference show here.
    this.treeLocks = value;
  }

  /**
   * Gets the Treelocks' names property
   * @return Vector
   */
  public Vector getTreeLockNames() {
    return this.treeLockNames;
  }

  /**
   * Sets the Treelocks' names property
   * @param value Vector
   */
  public void setTreeLockNames( Vector value ) {
    this.treeLockNames = value;
  }
  
  /**
   * Gets the Objectlocks property
   * @return Vector
   */
  public Vector getObjectLocks() {
    return this.objectLocks;
  }

  /**
   * Sets the Objectlocks property
   * @param value Vector
   */
  public void setObjectLocks( Vector value ) {
    this.objectLocks = value;
  }

  /**
   * Gets the Objectlocks' names property
   * @return Vector
   */
  public Vector getObjectLockNames() {
    return this.objectLockNames;
  }

  /**
   * Sets the Objectlocks' names property
   * @param value Vector
   */
  public void setObjectLockNames( Vector value ) {
    this.objectLockNames = value;
  }

	/**
	* Gets the Add Locks
	* @return Vector
	*/
	public Vector getAddLocks() {
	  return this.addLocks;
	}
	
	/**
	* Sets the Add Locks
	* @param value Vector
	*/
	public void setAddLocks( Vector value ) {
	  this.addLocks = value;
	}
	
	/**
	* Gets the Add Lock names
	* @return Vector
	*/
	public Vector getAddLockNames() {
	  return this.addLockNames;
	}
	
	/**
	* Sets the Add Lock names
	* @param value Vector
	*/
	public void setAddLockNames( Vector value ) {
	  this.addLockNames = value;
	}

	/**
	* Gets the Delete Locks
	* 
	* @return Vector
	*/
	public Vector getDeleteLocks() {
	  return this.deleteLocks;
	}
	
	/**
	* Sets the Delete Locks
	* @param value Vector
	*/
	public void setDeleteLocks( Vector value ) {
	  this.deleteLocks = value;
	}
	
	/**
	* Gets the Delete Lock names
	* @return Vector
	*/
	public Vector getDeleteLockNames() {
	  return this.deleteLockNames;
	}
	
	/**
	* Sets the Delete Lock names
	* @param value Vector
	*/
	public void setDeleteLockNames( Vector value ) {
	  this.deleteLockNames = value;
	}
	
    /**
     * Validate the properties that have been set from this HTTP request,
     * and return an <code>ActionErrors</code> object that encapsulates any
     * validation errors that have been found.  If no errors are found, return
     * <code>null</code> or an <code>ActionErrors</code> object with no recorded error messages.
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     * @return ActionErrors The errors list of the action
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Always returns an empty ActionErrors, so validation never stops a request using this
        // form.
        return new ActionErrors();
    }
}
