package com.ralnoro.ibiomatics.p21.portal.admin;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for Struts view/process Global Audit records.
 */
public final class GlobalAuditTrailForm extends ActionForm 
{
	//private variables
	private String eventGroup;					// selected event group
	/**
	 * The whole event list and its subset are held side by side; which one a page shows is decided
	 * outside this form.
	 */
	private Vector eventTypes;					// list of event types
	private Vector eventTypesSubset;			// subset of event types
    private String objectGroup;					// selected Object
	private Vector objectTypes;					// list of object types
	private String userGroup;					// selected User
	private Vector users;						// list of users
    private String dateRange;      				// filter on start/end date
    private String startYear;					// selected year for start date
    private String startMonth;					// selected month for start date
    private String startDay;					// selected day for start date
    private String endYear;						// selected year for end date
    private String endMonth;					// selected month for end date
    private String endDay;						// selected day for end date
	/**
	 * The three value arrays are null when the browser sends nothing selected, so callers must
	 * handle null as well as empty.
	 */
	private String[] eventVals;					// events selected in Event select list
	private String[] objectVals;				// objects selected in Object select list
	private String[] userVals;					// users selected in User select list
	private String actionType;					// type of action to perform
	private String sortBy;						// sort by field
	/**
	 * Kept with lastSortOrder so the next request can compare the new sortBy against the previous
	 * one.
	 */
	private String lastSortBy;					// sort by field of the previous invocation
	private String lastSortOrder;				// sort order of the previous invocation
	private String displayMode;					// display mode for paging
	/**
	 * The paging fields all start at 1, so a form that has never been filtered still reports one
	 * page holding records 1 to 1 out of 1 total.
	 */
	private int pageNumber = 1;					// page number to display for paging
	private int pageCount = 1;					// number of pages for paging
	private int startRecordNumber = 1;			// index of the first record for this page
	private int endRecordNumber = 1;			// index of the last record for this page
	private int totalRecords = 1;				// total number of records for this filter
	private String path;
	private String parentPath;
    private String redirURL;
	private String exportPath;
    
                           
    // Getters
    public String getEventGroup() { return eventGroup; }
    public String getExportPath() { return exportPath; }
    public Vector getEventTypes() { return eventTypes; }
    public Vector getEventTypesSubset() { return eventTypesSubset; }
    public String[] getEventVals() { return eventVals; }
    public String getObjectGroup() { return objectGroup; }
    public Vector getObjectTypes() { return objectTypes; }
    public String[] getObjectVals() { return objectVals; }
    public String getUserGroup() { return userGroup; }
    public Vector getUsers() { return users; }
    public String[] getUserVals() { return userVals; }
    public String getDateRange() { return dateRange; }
	public String getStartYear() { return startYear; }
	public String getStartMonth() { return startMonth; }
	public String getStartDay() { return startDay; }
	public String getEndYear() { return endYear; }
	public String getEndMonth() { return endMonth; }
	public String getEndDay() { return endDay; }
	public String getActionType() { return actionType; }
	public String getSortBy() { return sortBy; }
	public String getLastSortBy() { return lastSortBy; }
	public String getLastSortOrder() { return lastSortOrder; }
	public String getDisplayMode() { return displayMode; }
	public int getPageNumber() { return pageNumber; }
	public int getPageCount() { return pageCount; }
	public int getStartRecordNumber() { return startRecordNumber; }
	public int getEndRecordNumber() { return endRecordNumber; }
	public int getTotalRecords() { return totalRecords; }
    public String getPath() { return path; }
	public String getParentPath() { return parentPath; }
    public String getRedirURL() { return redirURL; }

	// Setters    
    public void setEventGroup( String eventGroup ) { this.eventGroup = eventGroup; }
	public void setExportPath( String exportPath ) { this.exportPath = exportPath; }
	public void setEventTypes( Vector eventTypes ) { this.eventTypes = eventTypes; }
    public void setEventTypesSubset( Vector eventTypesSubset ) { this.eventTypesSubset = eventTypesSubset; }
    public void setEventVals( String[] eventVals ) { this.eventVals = eventVals; }
    public void setObjectGroup( String objectGroup ) { this.objectGroup = objectGroup; }
    public void setObjectTypes( Vector objectTypes ) { this.objectTypes = objectTypes; }
    public void setObjectVals( String[] objectVals ) { this.objectVals = objectVals; }
    public void setUserGroup( String userGroup ) { this.userGroup = userGroup; }
    public void setUsers( Vector users ) { this.users = users; }
    public void setUserVals( String[] userVals ) { this.userVals = userVals; }
    public void setDateRange( String dateRange ) { this.dateRange = dateRange; }
	/**
	 * Bound from the request parameters stYear, stMonth and stDay, while the getters read as
	 * getStartYear and friends, so a form field for the start date must use the "st" names to be
	 * populated.
	 */
	public void setStYear( String stYear ) { startYear = stYear; }
	public void setStMonth( String stMonth ) { startMonth = stMonth; }
	public void setStDay( String stDay ) { startDay = stDay; }
	public void setEndYear( String endYear ) { this.endYear = endYear; }
	public void setEndMonth( String endMonth ) { this.endMonth = endMonth; }
	public void setEndDay( String endDay ) { this.endDay = endDay; }
	public void setActionType( String actionType ) { this.actionType = actionType; }
	public void setSortBy( String sortBy ) { this.sortBy = sortBy; }
	public void setLastSortBy( String lastSortBy ) { this.lastSortBy = lastSortBy; }
	public void setLastSortOrder( String lastSortOrder ) { this.lastSortOrder = lastSortOrder; }
	public void setDisplayMode( String displayMode ) { this.displayMode = displayMode; }
	public void setPageNumber( int pageNumber ) { this.pageNumber = pageNumber; }
	public void setPageCount( int pageCount ) { this.pageCount = pageCount; }
	public void setStartRecordNumber( int startRecordNumber ) { this.startRecordNumber = startRecordNumber; }
	public void setEndRecordNumber( int endRecordNumber ) { this.endRecordNumber = endRecordNumber; }
	public void setTotalRecords( int totalRecords ) { this.totalRecords = totalRecords; }
    public void setPath( String value ) { this.path = value; }
    public void setParentPath( String parentPath ) { this.parentPath = parentPath; }
    public void setRedirURL( String redirURL ) { this.redirURL = redirURL; }

	/**
	 * Validate the properties that have been sent by the browser.
	 * 
	 * @param mapping The mapping used to select this instance
	 * @param request The servlet request we are processing
	 */
	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request ) 
    {
		// create an ActionErrors object
		ActionErrors errors = new ActionErrors();
		
		// exit the validation
		return errors;
	}

    /**
     * Declared but never written to by this form.
     */
    private static Log log = LogFactory.getLog( GlobalAuditTrailForm.class.getName() );
}
