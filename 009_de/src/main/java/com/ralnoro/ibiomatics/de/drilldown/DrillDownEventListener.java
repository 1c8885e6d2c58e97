/*
 * Receives a drill-down model's changes, with one method per kind of change. A list or a selection
 * changed for patients, domains, groups, measures, periods or visits, or the table's data changed.
 * Each call gets a DrillDownEvent whose data holds what changed.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import java.util.EventListener;

/**
 * Told of the changes of a drill-down model (DrillDownModel.fireDrillDownEvent).
 */
public interface DrillDownEventListener extends EventListener
{
    public void patientListChanged(DrillDownEvent e);
    public void domainListChanged(DrillDownEvent e);
    public void groupListChanged(DrillDownEvent e);
    public void measureListChanged(DrillDownEvent e);
    public void periodListChanged(DrillDownEvent e);
    public void visitListChanged(DrillDownEvent e);
    public void patientSelectionChanged(DrillDownEvent e);
    public void domainSelectionChanged(DrillDownEvent e);
    public void groupSelectionChanged(DrillDownEvent e);
    public void measureSelectionChanged(DrillDownEvent e);
    public void periodSelectionChanged(DrillDownEvent e);
    public void visitSelectionChanged(DrillDownEvent e);
    public void tableDataChanged(DrillDownEvent e);
}
