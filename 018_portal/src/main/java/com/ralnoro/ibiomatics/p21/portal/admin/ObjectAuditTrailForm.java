/*
 * Struts form bean that carries the filter, sort, paging, export and redirect settings of an
 * object audit-trail page between request parameters and the view. Struts fills it through the
 * setters and the page reads it through the getters, with no logic between them beyond the
 * defaults on the paging counters. The three start-date fields are written through setStYear,
 * setStMonth and setStDay but read through getStartYear, getStartMonth and getStartDay. Under
 * JavaBeans naming they therefore fill from properties named stYear, stMonth and stDay. validate
 * accepts every submission.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class ObjectAuditTrailForm extends RightFrameForm {
	private String eventGroup;
	/**
	 * The choice lists are held as Vectors, while the selected values below are String arrays, the
	 * type Struts fills from a repeated request parameter such as a multi-select.
	 */
	private Vector eventTypes;
	private Vector eventTypesSubset;
	private String userGroup;
	private Vector users;
	private String dateRange;
	private String startYear;
	private String startMonth;
	private String startDay;
	private String endYear;
	private String endMonth;
	private String endDay;
	/**
	 * Selected event and user values. These stay null until a request supplies the matching
	 * parameter.
	 */
	private String [] eventVals;
	private String [] userVals;
	private String actionType;
	private String sortBy;
	private String lastSortBy;
	private String lastSortOrder;
	private String displayMode;
	private String path;
	private String entityId;
	private String redirURL;
	private String exportPath;

	/**
	 * Paging counters start at 1, so a page rendered before any query still shows page 1 of 1 and
	 * records 1 to 1 of 1 rather than zeros.
	 */
	private int pageNumber = 1;
	private int pageCount = 1;
	private int startRecordNumber = 1;
	private int endRecordNumber = 1;
	private int totalRecords = 1;


    public ObjectAuditTrailForm() {
        super();
    }

    public String getEventGroup(){
    	return eventGroup;
    }

    public String getExportPath(){
    	return exportPath;
    }

    public Vector getEventTypes(){
    	return eventTypes;
    }

    public Vector getEventTypesSubset(){
    	return eventTypesSubset;
    }

    public String[] getEventVals(){
    	return eventVals;
    }

    public String getUserGroup(){
    	return userGroup;
    }

    public Vector getUsers(){
    	return users;
    }

    public String[] getUserVals(){
    	return userVals;
    }

    public String getDateRange(){
    	return dateRange;
    }

    public String getStartYear(){
    	return startYear;
    }

    public String getStartMonth(){
    	return startMonth;
    }

    public String getStartDay(){
    	return startDay;
    }

    public String getEndYear(){
    	return endYear;
    }

    public String getEndMonth(){
    	return endMonth;
    }

    public String getEndDay(){
    	return endDay;
    }

    public String getActionType(){
    	return actionType;
    }

    public String getSortBy(){
    	return sortBy;
    }
    public String getLastSortBy() {
    	return lastSortBy;
    }

    public String getLastSortOrder() {
    	return lastSortOrder;
    }

    public String getDisplayMode() {
    	return displayMode;
    }
    
    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getStartRecordNumber() {
        return startRecordNumber;
    }

    public int getEndRecordNumber(){
        return endRecordNumber;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

	public String getPath() {
		return path;
	}

	public String getEntityId() {
		return entityId;
	}

	public String getRedirURL() {
		return redirURL;
	}

	public void setEventGroup(String eventGroup){
	   this.eventGroup = eventGroup;
    }

	public void setExportPath(String exportPath){
	   this.exportPath = exportPath;
    }

	public void setEventTypes(Vector eventTypes){
	   this.eventTypes = eventTypes;
    }

	public void setEventTypesSubset(Vector eventTypesSubset){
	   this.eventTypesSubset = eventTypesSubset;
    }

	public void setEventVals(String[] eventVals){
	   this.eventVals = eventVals;
    }

	public void setUserGroup(String userGroup){
	   this.userGroup = userGroup;
    }

	public void setUsers(Vector users){
	   this.users = users;
    }

	public void setUserVals(String[] userVals){
	   this.userVals = userVals;
    }

	public void setDateRange(String dateRange){
	   this.dateRange = dateRange;
    }

	/**
	 * The setter name differs from the field and getter name, so the writable property is stYear,
	 * not startYear. The same holds for the two setters below.
	 */
	public void setStYear(String startYear){
	   this.startYear = startYear;
    }

	public void setStMonth(String startMonth){
	   this.startMonth = startMonth;
    }

	public void setStDay(String startDay){
	   this.startDay = startDay;
    }

	public void setEndYear(String endYear){
	   this.endYear = endYear;
    }

	public void setEndMonth(String endMonth){
	   this.endMonth = endMonth;
    }

	public void setEndDay(String endDay){
	   this.endDay = endDay;
    }

	public void setActionType(String actionType){
	   this.actionType = actionType;
    }

    public void setSortBy(String sortBy) {
 	   this.sortBy = sortBy;
    }

    public void setLastSortBy(String lastSortBy) {
    	this.lastSortBy = lastSortBy;
    }

    public void setLastSortOrder(String lastSortOrder) {
    	this.lastSortOrder = lastSortOrder;
    }
    
    public void setDisplayMode(String displayMode) {
    	this.displayMode = displayMode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setStartRecordNumber(int startRecordNumber) {
     this.startRecordNumber = startRecordNumber;
    }

    public void setEndRecordNumber(int endRecordNumber) {
     this.endRecordNumber = endRecordNumber;
    }

    public void setTotalRecords(int totalRecords) {
     this.totalRecords = totalRecords;
    }

	public void setPath(String path) {
		this.path = path;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}


    /**
     * Returns a new, empty ActionErrors on every call, so population never fails validation and no
     * field, date parts included, is checked here.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return new ActionErrors();
    }

}
