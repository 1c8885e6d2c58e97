/*
 * Holds the state behind a drill-down view of one patient's records: the patient list, the domains
 * available for the selected patient, optional group, measure, period and visit selectors for the
 * selected domain, and the rows shown in a table. Data comes from the DataExplorerController,
 * keyed by the frame ID and the selected patient's row number. Changes flow as a chain of events:
 * setSelectedPatient loads the domains, selecting the default domain loads its selectors and rows,
 * and each selector change refilters the rows; every step announces itself through
 * fireDrillDownEvent. The model listens to its own events through MyDDEAdapter, which is
 * registered first and so is notified after any listener added later. getDataTableModel exposes
 * the current filtered rows to a Swing table, either plain or transposed.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each setter fires its event synchronously, so by the time setSelectedPatient returns, the
 * internal adapter has already reloaded the domains, the selectors and the rows.
 */
public class DrillDownModel
{

    private final static String CLASS_NAME = DrillDownModel.class.getName();
    private final static Log logger = LogFactory.getLog(CLASS_NAME);

    // Data
    private PatientIdentifier []    patientList = null;
    /**
     * Package-visible, like domainSelection and filterExlcusionRowData; a domainSelection of -1
     * means no domain is selected.
     */
    DomainIdentifier []             domainList = null;
    private String []               groupList = null;
    private String []               measureList = null;
    private String []               periodList = null;
    private String []               visitList = null;
    /**
     * Starts at 0, but no domains are loaded until setSelectedPatient is called.
     */
    private int                     patientSelection = 0;
    int                             domainSelection = 0;
    private int                     groupSelection = 0;
    private int                     measureSelection = 0;
    private int                     periodSelection = 0;
    private int                     visitSelection = 0;
    /**
     * Unfiltered rows from the controller for the selected patient and domain; row 0 is the header
     * row.
     */
    private String [][]             rowData = null;
    /**
     * Filtered view that the table model reads; it is the same array as rowData right after
     * updateData, and null when no domain is selected.
     */
    String [][]                     filterExlcusionRowData = null;
    /**
     * Each filter flag is true only while its selection is above 0, index 0 being the "<ALL>"
     * entry.
     */
    private boolean                 applyGroupFilter = false;
    private boolean                 applyMeasureFilter = false;
    private boolean                 applyPeriodFilter = false;
    private boolean                 applyVisitFilter = false;
    /**
     * Switches between "Period:" and "Treatment:" depending on the domain's selType.
     */
    private String                  periodLabel = "Period:";

    private EventListenerList           listenerList = new EventListenerList();
    /**
     * Created on the first fire and reused for every later event.
     */
    private DrillDownEvent              drillDownEvent = null;
    private DataExplorerController      pc = null;
    /**
     * Each row holds the patient's row number at index 0 and the patient id at index 1.
     */
    private String [][]                 ddInfo = null;
    /**
     * Passed with every controller query so that it answers for this frame.
     */
    private String                      frameID = null;


    public DrillDownModel(
        String 				  fID,
        DataExplorerController pc,
        String [][]            ddInfo)
    {
        this.pc = pc;
        this.ddInfo = ddInfo;
        frameID = fID;
        
        patientList = null;
        domainList = null;
        groupList = null;
        measureList = null;
        periodList = null;
        visitList = null;
        
        // the model reacts to its own selection changes
        addDrillDownEventListener(new MyDDEAdapter());        
        
        // Fires patientListChanged while only the internal adapter is registered; domainList stays
        // null until setSelectedPatient is called.
        setPatientList(); 
    }
    
    /**
     *  Return the controller that created this model.
     */
    public DataExplorerController  getController()
    {
        return(pc);
    }
    
    /**
     * Builds a new array of patient ids in patientList order, so position i matches
     * setSelectedPatient(i).
     */
    public String[] getPatientList()
    {
        List             pats = new ArrayList();
        
        for(int i=0;i<patientList.length;i++)
        {
            pats.add(patientList[i].id);
        }
        return ((String[])(pats.toArray(new String[0])));
    }
    
    /**
     * Same order as getPatientList, but returns the row numbers the controller uses as keys.
     */
    public String[] getPatientListRowIDs()
    {
        List             pats = new ArrayList();
        
        for(int i=0;i<patientList.length;i++)
        {
            pats.add(patientList[i].rowNum);
        }
        return ((String[])(pats.toArray(new String[0])));
    }    
    
    public int getSelectedPatient()
    {
        return(patientSelection);
    }
    
    /**
     * Returns null for a negative selection.
     */
    public String getSelectedPatientRowID()
    {
        return ( (patientSelection >= 0)
            ? patientList[patientSelection].rowNum
            : null
        );
    }
    
    /**
     * Turns each ddInfo row into a PatientIdentifier; a null ddInfo gives an empty list.
     */
    private void setPatientList()
    {
        List    pids = new ArrayList();
        String  pid = "";
        String  rowNum = "";

        if(ddInfo != null)
        {
            for(int i=0;i<ddInfo.length;i++)
            {
                rowNum = ddInfo[i][0];
                pid = ddInfo[i][1];
                pids.add(new PatientIdentifier(pid,rowNum));
            }
        }
        patientList = (PatientIdentifier [])(pids.toArray(new PatientIdentifier[0]));
        
        // patient list changed
        fireDrillDownEvent(1,null);
    }

    /**
     * The index is not range-checked; the internal adapter answers the event by reloading the
     * domain list for this patient.
     */
    public void setSelectedPatient(
        int     newVal)
    {
        patientSelection = newVal;
        // patient selection changed
        fireDrillDownEvent(
            7,
            new Integer(newVal));
    }    
    
    /**
     * Labels come back in domainList order, so position i matches setSelectedDomain(i).
     */
    public String[] getDomainList()
    {
        List             doms = new ArrayList();
        
        for(int i=0;i<domainList.length;i++)
        {
            doms.add(domainList[i].label);
        }
        return ((String[])(doms.toArray(new String[0])));
    }
    
    /**
     * Asks the controller for the current patient's domains; each returned row holds id, label,
     * row count, selType, transpose flag and default flag, in that order.
     */
    private void setDomainList()
    {
        String [][]      domains = pc.getDDrowDomains(
            frameID,
            patientList[patientSelection].rowNum);
        List             doms = new ArrayList();
        DomainIdentifier di = null;
        
        if(domains != null)
        {
            for(int i=0;i<domains.length;i++)
            {
                di = new DomainIdentifier(
                    domains[i][0 ],
                    domains[i][1 ],
                    domains[i][2 ],
                    domains[i][3 ],
                    domains[i][4 ],
                    domains[i][5 ]);
                logger.debug(di);
                    
                doms.add(di);
            }
        }
        domainList = (DomainIdentifier [])(doms.toArray(new DomainIdentifier[0]));
        
        // The first domain flagged as default wins. If none is flagged, no domain is selected and
        // the table is cleared.
        boolean foundDef = false;
        int i = 0;
        // i is read after the loop: on break it holds the first default's index, e.g. flags N, Y,
        // Y give i = 1.
        for(i=0;i<domainList.length;i++)
        {
            if(domainList[i].defaultCol == true)
            {
                foundDef = true;
                break;
            }
        }
        
        if(foundDef == false)
        {
            domainSelection = -1;
            rowData = null;
            filterExlcusionRowData = null;
            // table data changed
            fireDrillDownEvent(13,null);
        }
        
        // domain list changed
        fireDrillDownEvent(2,null);
        
        // The domain list event fires before the selection, so listeners can refill their domain
        // choices before event 8 arrives, whose handler loads the selectors and rows.
        if(foundDef == true)
        {
            logger.trace("Default domain being set to ["+i+"] "+domainList[i].label);
            setSelectedDomain(i);
        }
        
    }

    public int getSelectedDomain()
    {
        return(domainSelection);
    }

    /**
     * Not range-checked; a negative index still fires the event, but the internal adapter then
     * returns without loading anything.
     */
    public void setSelectedDomain(
        int     newVal)
    {
        logger.debug("Setting sel domain with "+newVal);
        domainSelection = newVal;
        // domain selection changed
        fireDrillDownEvent(
            8,
            new Integer(newVal));
    }
    
    /**
     * The flag lives on the DomainIdentifier, so it stays with that domain until the domain list
     * is reloaded; rows are not fetched again, only the table refresh event fires.
     */
    public void transposeDomain(
        int             selDomain)
    {
        domainList[selDomain].transpose = !domainList[selDomain].transpose;
        // table data changed
        fireDrillDownEvent(
            13,
            null);
    }

    /**
     * Null when the selected domain has no 'G' in selType or carries 'N'; otherwise index 0 is
     * "<ALL>". The other selector lists follow the same rule.
     */
    public String[] getGroupList()
    {
        return(groupList);
    }

    public int getSelectedGroup()
    {
        return(groupSelection);
    }

    /**
     * Index 0 clears the group filter; any other index turns it on, and the rows are refiltered.
     */
    public void setSelectedGroup(
        int     newVal)
    {
        groupSelection = newVal;
        // group selection changed
        fireDrillDownEvent(
            9,
            new Integer(newVal));
    }

    public String[] getMeasureList()
    {
        return(measureList);
    }

    public int getSelectedMeasure()
    {
        return(measureSelection);
    }

    public void setSelectedMeasure(
        int     newVal)
    {
        measureSelection = newVal;
        // measure selection changed
        fireDrillDownEvent(
            10,
            new Integer(newVal));
    }

    /**
     * Label for the period selector, taken from the last domain that had a 'P' or 'T'.
     */
    public String getPeriodLabel()
    {
        return(periodLabel);
    }

    public String[] getPeriodList()
    {
        return(periodList);
    }

    public int getSelectedPeriod()
    {
        return(periodSelection);
    }

    public void setSelectedPeriod(
        int     newVal)
    {
        periodSelection = newVal;
        // period selection changed
        fireDrillDownEvent(
            11,
            new Integer(newVal));
    }

    public String[] getVisitList()
    {
        return(visitList);
    }

    public int getSelectedVisit()
    {
        return(visitSelection);
    }

    public void setSelectedVisit(
        int     newVal)
    {
        logger.trace("new visit = "+newVal);
        visitSelection = newVal;
        // visit selection changed
        fireDrillDownEvent(
            12,
            new Integer(newVal));
    }

    /**
     * Rebuilds filterExlcusionRowData from the full rowData using every active filter; column
     * positions come from where each selector letter sits in the domain's selType.
     */
    private void filterData()
    {

        // Example selType "GMTV": G=0 and M=1, so the group column is 1 and the measure column is
        // 2.
        int     groupIndex = domainList[domainSelection].selType.indexOf('G');
        int     measureIndex = domainList[domainSelection].selType.indexOf('M');
        int     periodIndex = Math.max(
            domainList[domainSelection].selType.indexOf('P'),
            domainList[domainSelection].selType.indexOf('T'));
        // With a 'T' the period and visit columns move one further right, e.g. "GMTV" puts period
        // at 2+1+1=4.
        int     offset = (domainList[domainSelection].selType.indexOf('T') >= 0)
            ? 1
            : 0;
        // With a 'P' the visit column moves one further right as well; in "GMTV" visit is
        // 3+1+1+0=5.
        int     toff = (domainList[domainSelection].selType.indexOf('P') >= 0)
            ? 1
            : 0;
        int     visitIndex = domainList[domainSelection].selType.indexOf('V');

        List    rowList = new ArrayList();

        // row 0 is the header row and is always kept
        for(int i=0;i<rowData.length;i++)
        {
            // A data row is dropped when any active filter either has no letter in selType or has
            // a cell that differs from the selected entry; so a filter that is on for a letter
            // missing from selType drops every data row.
            if(
                (i != 0)
                &&
                    (
                        (
                            (applyGroupFilter == true)
                            &&
                            (
                                (groupIndex < 0)
                                ||
                                (
                                    (applyGroupFilter == true)
                                    &&
                                    (!rowData[i][groupIndex + 1].equals(groupList[groupSelection]))
                                )
                            )
                        )
                        ||
                        (
                            (applyMeasureFilter == true)
                            &&
                            (
                                (measureIndex < 0)
                                ||
                                (
                                    (applyMeasureFilter == true)
                                    &&
                                    (!rowData[i][measureIndex + 1].equals(measureList[measureSelection]))
                                )
                            )
                        )
                        ||
                        (
                            (applyPeriodFilter == true)
                            &&
                            (
                                (periodIndex < 0)
                                ||
                                (
                                    (applyPeriodFilter == true)
                                    &&
                                    (!rowData[i][periodIndex + 1 + offset].equals(periodList[periodSelection]))
                                )
                            )
                        )
                        ||
                        (
                            (applyVisitFilter == true)
                            &&
                            (
                                (visitIndex < 0)
                                ||
                                (
                                    (applyVisitFilter == true)
                                    &&
                                    (!rowData[i][visitIndex + 1 + offset + toff].equals(visitList[visitSelection]))
                                )
                            )
                        )
                    )
                )
            {}
            else
            {
                // Kept when no active filter rejects it; with all flags off every row is kept.
                rowList.add(rowData[i]);
            }
        }

        // Only the filtered view is replaced; rowData stays whole, so the next filter change
        // starts again from all rows.
        filterExlcusionRowData = (String [][])(rowList.toArray(new String[0][]));
        
        fireDrillDownEvent(
            13,
            null);
    }

    /**
     * Refetches rows for the current patient and domain and drops any filtering; domainSelection
     * must be a valid index here.
     */
    private void updateData()
    {
        rowData =
            pc.getDDrowData(
                frameID,
                patientList[patientSelection].rowNum,
                domainList[domainSelection].id
            );

        // Shares the array with rowData, so the table shows every row until a filter is applied.
        filterExlcusionRowData =  rowData ;

        fireDrillDownEvent(
            13,
            null);

    }
    
    
    /**
     * Does nothing when the model has no controller.
     */
    public void closeDD(
        String 			id)
    {
        if(pc != null)
        {
            pc.closeDD(id);
        }
    }
    

    /**
     * Returns a new read-only model on each call; it reads the model's fields live and never calls
     * AbstractTableModel's fire methods, so a view must refresh itself on tableDataChanged.
     */
    public TableModel  
    getDataTableModel()
    {
        TableModel tableModel = 
            new AbstractTableModel()
        {
            public int getColumnCount()
            {
                // With no rows the count is 0 and domainList is not touched, which covers the case
                // where no domain is selected.
                int     rCnt = getRowCount();
                int     cCnt = 0;

                if (rCnt > 0)
                {
                    if(domainList[domainSelection].transpose == true)
                    {
                        // Transposed, each source row, the header included, becomes a column: 3
                        // rows give 3 columns.
                        cCnt = filterExlcusionRowData.length;
                    }
                    else
                    {
                        // Plain, a header of 5 entries gives 4 columns: "#" and header entries 1
                        // to 3.
                        cCnt = filterExlcusionRowData[0].length - 1;
                    }
                }
                else
                {
                    cCnt = 0;
                }

                return(cCnt);
            }

            public int getRowCount()
            {
                int    rCnt = 0;

                // Testing the data for null first avoids indexing domainList with -1 when no
                // domain is selected.
                if ((filterExlcusionRowData != null) && (domainList[domainSelection].transpose == true))
                {
                    // Transposed, a header of 5 entries gives 3 rows.
                    rCnt =
                        (filterExlcusionRowData == null)
                        ? 0
                        : filterExlcusionRowData[0].length - 2;
                }
                else
                {
                    // One row per data row; the header row is not counted.
                    rCnt =
                        (filterExlcusionRowData == null)
                        ? 0
                        : filterExlcusionRowData.length - 1;
                }


                return(rCnt);
            }

            public Object getValueAt(int row, int col)
            {
                Object   val = null;

                if(domainList[domainSelection].transpose == true)
                {
                    // Swaps the indices and skips entry 0 of each source row, so cell (0,0) shows
                    // rowData[0][1].
                    val = filterExlcusionRowData[col][row+1];
                }
                else
                if(col == 0)
                {
                    // Column 0 shows a 1-based counter in place of the data's own first entry.
                    val = new Integer(row+1);
                }
                else
                {
                    // Adds 1 to skip the header row.
                    val = filterExlcusionRowData[row+1][col];
                }

                return val;
            }

            // Ignores edits; isCellEditable also returns false.
            public void setValueAt(Object value, int row, int col) {}

            public String getColumnName(int column)
            {
                String   val = null;

                if(domainList[domainSelection].transpose == true)
                {
                    if(column > 0)
                    {
                        // Transposed columns have no header, so they are numbered; column 0 holds
                        // the source header row.
                        val = String.valueOf(column);
                    }
                    else
                    {
                        val = "Column";
                    }
                }
                else
                if(column == 0)
                {
                    val = "#";
                }
                else
                {
                    // Plain column names come from the header row at the same index.
                    val = filterExlcusionRowData[0][column];
                }

                return val;
            }

            public boolean isCellEditable(int row, int col) { return false; }
        };

        return(tableModel);
    }

    // DrillDownEvent management

    /**
     * Add a DrillDownEventListener to the listener list.
     */    
    protected void addDrillDownEventListener(
        DrillDownEventListener listener)
    {
        // Listeners are notified in reverse order of adding, so the adapter added in the
        // constructor always runs after listeners added later.
        listenerList.add(DrillDownEventListener.class, listener);
    }
    
    
    /**
     * Remove a DrillDownEventListener from the listener list.
     */    
    protected void removeDrillDownEventListener(
        DrillDownEventListener listener)
    {
        listenerList.remove(DrillDownEventListener.class, listener);
    }
    

    /**
     * Notify registered listeners of a model change of the given type.
     */
    protected void fireDrillDownEvent(
        int               ddEventType,
        Object            data)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) 
        {
            // EventListenerList stores pairs of class and listener, so the listener itself sits at
            // i+1.
            if (listeners[i]==DrillDownEventListener.class) 
            {
                // Lazily create the event:
                if(drillDownEvent == null)
                {
                    // The one event object is shared; setData overwrites its payload on every
                    // fire, nested fires from inside a listener included, so listeners should read
                    // getData during their callback.
                    drillDownEvent = new DrillDownEvent(this);
                }

                drillDownEvent.setData(data);

                // Codes 1 to 6 announce list changes, 7 to 12 selection changes and 13 a change in
                // the table data.
                switch(ddEventType)
                {
                    case 1:
                        ((DrillDownEventListener)listeners[i+1]).patientListChanged(drillDownEvent);
                        break;
                    case 2:
                        ((DrillDownEventListener)listeners[i+1]).domainListChanged(drillDownEvent);
                        break;
                    case 3:
                        ((DrillDownEventListener)listeners[i+1]).groupListChanged(drillDownEvent);
                        break;
                    case 4:
                        ((DrillDownEventListener)listeners[i+1]).measureListChanged(drillDownEvent);
                        break;
                    case 5:
                        ((DrillDownEventListener)listeners[i+1]).periodListChanged(drillDownEvent);
                        break;
                    case 6:
                        ((DrillDownEventListener)listeners[i+1]).visitListChanged(drillDownEvent);
                        break;
                    case 7:
                        ((DrillDownEventListener)listeners[i+1]).patientSelectionChanged(drillDownEvent);
                        break;
                    case 8:
                        ((DrillDownEventListener)listeners[i+1]).domainSelectionChanged(drillDownEvent);
                        break;
                    case 9:
                        ((DrillDownEventListener)listeners[i+1]).groupSelectionChanged(drillDownEvent);
                        break;
                    case 10:
                        ((DrillDownEventListener)listeners[i+1]).measureSelectionChanged(drillDownEvent);
                        break;
                    case 11:
                        ((DrillDownEventListener)listeners[i+1]).periodSelectionChanged(drillDownEvent);
                        break;

                    case 12:
                        ((DrillDownEventListener)listeners[i+1]).visitSelectionChanged(drillDownEvent);
                        break;

                    case 13:
                        ((DrillDownEventListener)listeners[i+1]).tableDataChanged(drillDownEvent);
                        break;


                    // Unknown codes are ignored.
                    default:
                }
            }
        }
    }

    /**
     * Holds one row from the controller's domain query.
     */
    class DomainIdentifier
    {
        public  String    id = null;
        public  String    label = null;
        public  int       numRows = 0;
        public  String    selType = null;
        public  boolean   transpose = false;
        public  boolean   defaultCol = false;
        
        public DomainIdentifier(
            String      id,
            String      label,
            String      numRows,
            String      selType,
            String      transpose,
            String      defaultCol
        )
        {
            this.id = id;
            this.label = label;
            // Throws NumberFormatException when the text is not a whole number.
            this.numRows = Integer.parseInt(numRows);
            this.selType = selType;
            // Only a value starting with "Y" counts as true.
            this.transpose = transpose.startsWith("Y");
            this.defaultCol = defaultCol.startsWith("Y");
        }

        /**
         * Used by the debug log in setDomainList.
         */
        public String toString()
        {
            return id + ", "
                + label + ", "
                + numRows + ", "
                + selType + ", "
                + transpose + ", "
                + defaultCol;
        }
    }

    /**
     * Pairs a patient id with the row number the controller is queried with.
     */
    private class PatientIdentifier
    {
        public  String    id = null;
        public  String    rowNum = null;
        
        public PatientIdentifier(
            String  id,
            String   rowNum
        )
        {
            this.id = id;
            this.rowNum = rowNum;
        }
    }
    
    // Inner class
    private class MyDDEAdapter extends DrillDownEventAdapter
    {
        /**
         * A new patient reloads its domains, which in turn selects the default domain.
         */
        public void patientSelectionChanged(DrillDownEvent e)
        {
            logger.trace("patientSelectionChanged");
            setDomainList();
        }

        public void domainSelectionChanged(DrillDownEvent e)
        {
            logger.trace("domainSelectionChanged");
            // The payload is the Integer that setSelectedDomain boxed.
            int             selIndex = ((Integer)e.getData()).intValue();

            logger.debug("Selected = "+selIndex);
            // -1 means no default domain; the lists and table were already cleared in
            // setDomainList.
            if(selIndex < 0) return;
            
            // Lists are cleared first so that selectors the new domain does not use read as null.
            groupList = null;
            measureList = null;
            periodList = null;
            visitList = null;


            // 'N' marks a domain without row selectors
            if(domainList[selIndex].selType.indexOf('N') < 0)
            {
                // domainSelection already equals selIndex here, because setSelectedDomain stores
                // it before firing.
                String []   rowSelectors =
                    pc.getDDrowSelectors(
                        frameID,
                        patientList[patientSelection].rowNum,
                        domainList[domainSelection].id);

                // Holds the last tab-prefixed header line; values that come before any header are
                // ignored.
                String      mode = "";
                List        groups = new ArrayList();
                // Every list starts with "<ALL>" at index 0, which is why only selections above 0
                // turn filtering on.
                groups.add("<ALL>");
                List        measures = new ArrayList();
                measures.add("<ALL>");
                List        periods = new ArrayList();
                periods.add("<ALL>");
                List        visits = new ArrayList();
                visits.add("<ALL>");
                boolean     isDefault = false;


                if(rowSelectors != null)
                {
                    for(int i=0;i<rowSelectors.length;i++)
                    {

                        logger.trace("rowSelector["+i+"] = "+rowSelectors[i]+"   mode = "+mode);

                        // Example: "\tG", "Arm A", "Arm B\tD", "\tV", "Visit 1" gives groups
                        // <ALL>, Arm A, Arm B with groupSelection 2, and visits <ALL>, Visit 1.
                        isDefault = rowSelectors[i].indexOf("\tD") >= 0;

                        if(isDefault)
                        {
                            rowSelectors[i] = rowSelectors[i].replaceAll("\tD","");
                        }

                        // A header line only switches the mode; it is not added to any list.
                        if(
                            (rowSelectors[i].startsWith("\t"))
                            )
                        {
                            mode = rowSelectors[i];
                        }
                        else
                        if("\tG".equalsIgnoreCase(mode))
                        {
                            groups.add(rowSelectors[i]);
                            if(isDefault)
                            {
                                // The selection is written directly with no event, and it keeps
                                // its earlier value when no entry is marked default. The other
                                // lists do the same.
                                groupSelection = groups.size() - 1;
                            }
                        }
                        else
                        if("\tM".equalsIgnoreCase(mode))
                        {
                            measures.add(rowSelectors[i]);
                            if(isDefault)
                            {
                                measureSelection = measures.size() - 1;
                            }
                        }
                        else
                        if(
                            ("\tP".equalsIgnoreCase(mode))
                            ||
                            ("\tT".equalsIgnoreCase(mode))
                        )
                        {
                            // "\tP" and "\tT" values both go to the period list.
                            periods.add(rowSelectors[i]);
                            if(isDefault)
                            {
                                periodSelection = periods.size() - 1;
                            }
                        }
                        else
                        if("\tV".equalsIgnoreCase(mode))
                        {
                            visits.add(rowSelectors[i]);
                            if(isDefault)
                            {
                                visitSelection = visits.size() - 1;
                            }
                        }

                    }
                }



                // A list is published only when selType contains its letter; otherwise it stays
                // null.
                if(domainList[selIndex].selType.indexOf('G') >= 0)
                {
                    groupList = (String[])(groups.toArray(new String[0]));
                }


                if(domainList[selIndex].selType.indexOf('M') >= 0)
                {
                    measureList = (String[])(measures.toArray(new String[0]));
                }


                if(
                    (domainList[selIndex].selType.indexOf('P') >= 0)
                    ||
                    (domainList[selIndex].selType.indexOf('T') >= 0)
                )
                {
                    periodList = (String[])(periods.toArray(new String[0]));
                    // 'P' wins when selType holds both 'P' and 'T'.
                    periodLabel =
                        (domainList[selIndex].selType.indexOf('P') >= 0)
                        ? "Period:"
                        : "Treatment:";
                }


                if(domainList[selIndex].selType.indexOf('V') >= 0)
                {
                    visitList = (String[])(visits.toArray(new String[0]));
                }
            }

            // Filters are switched off even when a default selection is above 0, so the new
            // domain's rows first show unfiltered.
            applyGroupFilter = false;
            applyMeasureFilter = false;
            applyPeriodFilter = false;
            applyVisitFilter = false;

            // Table data is announced before the four list events that follow.
            updateData();

            // group, measure, period and visit lists changed
            fireDrillDownEvent(
                3,
                null);

            fireDrillDownEvent(
                4,
                null);

            fireDrillDownEvent(
                5,
                null);

            fireDrillDownEvent(
                6,
                null);
        }

        /**
         * Group selection 0 ("<ALL>") removes the group filter; anything higher turns it on.
         */
        public void groupSelectionChanged(DrillDownEvent e)
        {
            logger.trace("groupSelectionChanged");
            int             selIndex = ((Integer)e.getData()).intValue();

            if(selIndex > 0)
            {
                applyGroupFilter = true;
            }
            else
            {
                applyGroupFilter = false;
            }

            // Refilters from the full rowData, with all four filter flags applied together. The
            // three handlers below work the same way.
            filterData();
        }

        public void measureSelectionChanged(DrillDownEvent e)
        {
            logger.trace("measureSelectionChanged");

            int             selIndex = ((Integer)e.getData()).intValue();

            if(selIndex > 0)
            {
                applyMeasureFilter = true;
            }
            else
            {
                applyMeasureFilter = false;
            }

            filterData();
        }

        public void periodSelectionChanged(DrillDownEvent e)
        {
            logger.trace("periodSelectionChanged");

            int             selIndex = ((Integer)e.getData()).intValue();

            if(selIndex > 0)
            {
                applyPeriodFilter = true;
            }
            else
            {
                applyPeriodFilter = false;
            }

            filterData();
        }

        public void visitSelectionChanged(DrillDownEvent e)
        {
            logger.trace("visitSelectionChanged");

            int             selIndex = ((Integer)e.getData()).intValue();

            if(selIndex > 0)
            {
                applyVisitFilter = true;
            }
            else
            {
                applyVisitFilter = false;
            }

            filterData();
        }
    }
}
