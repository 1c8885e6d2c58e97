package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form bean for creating concrete objects from standard objects.
 * @see com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm
 */
public class CreateConcreteForm extends RightFrameForm {

  // ----------------------------------------------------- Instance Variables
  private String actionType = null;

  /**
   * The standard objects selected by the user. concreteNames is matched to this array by index.
   */
  private String[] standardPaths = null;

  /**
   * Filled by the "create" step with one unique name per standard path, in the same order.
   */
  private String[] concreteNames = null;

  /**
   * The standardType values of the child types the parent may hold.
   */
  private String[] selectableTypes = null;

  /**
   * Parent types of the selectable types, plus "standardlibrary" and the selectable types
   * themselves.
   */
  private String[] browsableTypes = null;

  /**
   * Link back to mainContent for the parent path.
   */
  private String redirURL = null;

  // ----------------------------------------------------- Constructor
  public CreateConcreteForm() {
    super();
  }

  // ----------------------------------------------------- Public Methods
  public void setRedirURL(String redirURL) {
    this.redirURL = redirURL;
  }

  public String getRedirURL() {
    return redirURL;
  }

  /**
   * Gets the action type property
   * @return String
   */
  public String getActionType() {
    return actionType;
  }

  /**
   * Sets the action type property
   * @param value String
   */
  public void setActionType(String value) {
    actionType = value;
  }

  /**
   * Gets the standard paths selected
   * @return String[]
   */
  public String[] getStandardPaths() {
    return standardPaths;
  }

  /**
   * Sets the standard paths selected
   * @param values String[]
   */
  public void setStandardPaths(String[] values) {
    standardPaths = values;
  }

  /**
   * Gets the selectable standard types property
   * @return String[]
   */
  public String[] getSelectableTypes(){
	return selectableTypes;
  }

  /**
   * Sets the selectable standard types property
   * @param values String[]
   */
  public void setSelectableTypes(
		  String[] values){
	selectableTypes = values;
  }

  /**
   * Gets the concrete names property
   * @return String[]
   */
  public String[] getConcreteNames(){
    return concreteNames;
  }

  /**
   * Sets the concrete names property
   * @param values String[]
   */
  public void setConcreteNames(String[] values){
    concreteNames = values;
  }

  /**
   * Gets the default browsable types property
   * @return String[]
   */
  public String[] getBrowsableTypes(){
    return browsableTypes;
  }

  /**
   * Sets the default browsable types property
   * @param values String[]
   */
  public void setBrowsableTypes(String[] values){
	browsableTypes = values;
  }

}
