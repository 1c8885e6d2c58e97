/*
 * Holds the state of a group-action confirmation page as a Struts form bean: the action to apply,
 * the chosen children kept as four separate string arrays, a two-dimensional results table and
 * per-item keep-checked-out flags. It also carries search criteria, a path and a page number
 * through the request. Every accessor stores or returns the field directly, with no copying or
 * checks, and reset and validate do nothing, so whatever a caller or the request sets stays as
 * set.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;


public class GroupActionConfirmationForm
  extends RightFrameForm
{
  /**
   * Starts as an empty string, while groupAction, the child arrays, results and keepCheckedOut are
   * null until a setter runs.
   */
  private String refreshFrame = "";
  private String groupAction = null;
  /**
   * Nothing here ties the four child arrays together, so matching lengths and order are up to
   * whoever fills them.
   */
  private String[] childIds;
  private String[] childNames;
  private String[] childTypes;
  private String[] childIcons;
  private String[][] results = null;
  private boolean[] keepCheckedOut = null;

  public String getRefreshFrame()
  {
    return this.refreshFrame;
  }

  public void setRefreshFrame(String refreshFrame)
  {
    this.refreshFrame = refreshFrame;
  }

  public String getGroupAction()
  {
    return this.groupAction;
  }

  public void setGroupAction(String groupAction)
  {
    this.groupAction = groupAction;
  }

  public String[] getChildTypes()
  {
    return this.childTypes;
  }

  public void setChildTypes(String[] childTypes)
  {
    this.childTypes = childTypes;
  }

  public String[] getChildNames()
  {
    return this.childNames;
  }

  public void setChildNames(String[] childNames)
  {
    this.childNames = childNames;
  }

  public String[] getChildIcons()
  {
    return this.childIcons;
  }

  public void setChildIcons(String[] childIcons)
  {
    this.childIcons = childIcons;
  }

  public String[] getChildIds()
  {
    return this.childIds;
  }

  public void setChildIds(String[] childIds)
  {
    this.childIds = childIds;
  }

  /**
   * Left empty, so when Struts reuses this bean it clears nothing before copying request
   * parameters in, and fields missing from a request keep their earlier values.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
  }

  /**
   * Always returns an empty ActionErrors, so Struts treats every submission as valid.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    return new ActionErrors();
  }

  /**
   * Search fields default to the root context "/" and to empty strings, so their getters return
   * non-null values unless a caller sets null.
   */
  private String searchContext = "/";

  private String textToFind = "";

  private String searchName = "";

  private String searchKeyword = "";

  private String searchDesc = "";

  private String wordsToUse = "";

  private String caseSensitive = "";

  private String ibioTypeFilter = "";

  private String isSearch = "";

  /**
   * Paging starts at 1; the setter takes any int, including zero or negatives.
   */
  private int pageNumber = 1;

  /**
   * Unlike the other search fields, path has no default and is null until set.
   */
  private String path;

  public String getIsSearch()
  {
    return this.isSearch;
  }

  public void setIsSearch(String isSearch)
  {
    this.isSearch = isSearch;
  }

  public String getSearchContext()
  {
    return this.searchContext;
  }

  public void setSearchContext(String searchContext) {
    this.searchContext = searchContext;
  }

  public String getTextToFind() {
    return this.textToFind;
  }

  public void setTextToFind(String textToFind) {
    this.textToFind = textToFind;
  }

  public String getSearchName() {
    return this.searchName;
  }

  public void setSearchName(String searchName) {
    this.searchName = searchName;
  }

  public String getSearchKeyword() {
    return this.searchKeyword;
  }

  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
  }

  public String getSearchDesc() {
    return this.searchDesc;
  }

  public void setSearchDesc(String searchDesc) {
    this.searchDesc = searchDesc;
  }

  public String getWordsToUse() {
    return this.wordsToUse;
  }

  public void setWordsToUse(String wordsToUse) {
    this.wordsToUse = wordsToUse;
  }

  public String getCaseSensitive() {
    return this.caseSensitive;
  }

  public void setCaseSensitive(String caseSensitive) {
    this.caseSensitive = caseSensitive;
  }

  public String getIbioTypeFilter() {
    return this.ibioTypeFilter;
  }

  public void setIbioTypeFilter(String ibioTypeFilter) {
    this.ibioTypeFilter = ibioTypeFilter;
  }

  public String getPath()
  {
    return this.path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public int getPageNumber()
  {
    return this.pageNumber;
  }

  public void setPageNumber(int pageNumber)
  {
    this.pageNumber = pageNumber;
  }

  /**
   * Returns the stored array itself, so changes made by the caller show up in this form.
   */
  public String[][] getResults()
  {
    return this.results;
  }

  public void setResults(String[][] results)
  {
    this.results = results;
  }

  public boolean[] getKeepCheckedOut()
  {
    return this.keepCheckedOut;
  }

  public void setKeepCheckedOut(boolean[] keepCheckedOut)
  {
    this.keepCheckedOut = keepCheckedOut;
  }
}
