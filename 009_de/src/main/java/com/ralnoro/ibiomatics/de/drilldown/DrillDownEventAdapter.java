/*
 * Implements every drill-down listener method with an empty body, so a subclass overrides only the
 * events it reacts to and all others are ignored. A method added to the listener interface needs
 * an empty body here too.
 */
package com.ralnoro.ibiomatics.de.drilldown;

/**
 * A drill-down listener whose methods do nothing, for subclasses that need only some of them.
 */
public class DrillDownEventAdapter implements DrillDownEventListener
{
    public void patientListChanged(DrillDownEvent e) {}
    public void domainListChanged(DrillDownEvent e) {}
    public void groupListChanged(DrillDownEvent e) {}
    public void measureListChanged(DrillDownEvent e) {}
    public void periodListChanged(DrillDownEvent e) {}
    public void visitListChanged(DrillDownEvent e) {}
    public void patientSelectionChanged(DrillDownEvent e) {}
    public void domainSelectionChanged(DrillDownEvent e) {}
    public void groupSelectionChanged(DrillDownEvent e) {}
    public void measureSelectionChanged(DrillDownEvent e) {}
    public void periodSelectionChanged(DrillDownEvent e) {}
    public void visitSelectionChanged(DrillDownEvent e) {}
    public void tableDataChanged(DrillDownEvent e) {}
}
