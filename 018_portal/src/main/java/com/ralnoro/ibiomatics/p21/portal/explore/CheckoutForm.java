package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * This form serves the Checkout/Checkin series of actions.
 */
public class CheckoutForm extends RightFrameForm {
   private String[] childIds = null;
   private String[] childTypes = null;
   private String groupAction = null;
   /**
    * The results field is three-dimensional, unlike the two-dimensional results that
    * CheckoutAction produces for its own form.
    */
   private String[][][] results = null;
   /**
    * @return Returns the groupAction.
    */
   public String getGroupAction() {
      return groupAction;
   }
   /**
    * @param groupAction The groupAction to set.
    */
   public void setGroupAction(String groupAction) {
      this.groupAction = groupAction;
   }
   /**
    * @return Returns the ids.
    */
   public String[] getChildIds() {
      return childIds;
   }
   /**
    * @param childIds The ids to set.
    */
   public void setChildIds(String[] childIds) {
      // The array is stored by reference, not copied.
      this.childIds = childIds;
   }
   
    /**
     * @return Returns the results.
     */
    public String[][][] getResults() {
        return results;
    }
    /**
     * @param results The results to set.
     */
    public void setResults(String[][][] results) {
        this.results = results;
    }
    /**
     * @return Returns the childTypes.
     */
    public String[] getChildTypes() {
        return childTypes;
    }
    /**
     * @param childTypes The childTypes to set.
     */
    public void setChildTypes(String[] childTypes) {
        this.childTypes = childTypes;
    }
}
