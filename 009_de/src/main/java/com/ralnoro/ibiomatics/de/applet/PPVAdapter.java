/*
 * Implements every PPVListener method with an empty body. A listener can extend this class and
 * override only the callbacks it cares about. MeasureDataTableViewer, for example, overrides just
 * queryVarChanged, and the other 22 events are ignored.
 */
package com.ralnoro.ibiomatics.de.applet;

//--------------------------------------------------

public class PPVAdapter implements PPVListener {

	//--------------------------------------------------
	public void projectChanged(PPVEvent e) {}
	public void preSelectedStudyChanged(PPVEvent e) {}
	public void postSelectedStudyChanged(PPVEvent e) {}
	public void dmrModelChanged(PPVEvent e) {}
	public void selectedMeasuresChanged(PPVEvent e) {}
	public void excludedRowsChanged(PPVEvent e) {}
	public void excludedCellsChanged(PPVEvent e) {}
	public void sortOrderChanged(PPVEvent e) {}
	public void filterChanged(PPVEvent e) {}
	public void computedVarChanged(PPVEvent e) {}
	/**
	 * This is the one callback MeasureDataTableViewer overrides.
	 */
	public void queryVarChanged(PPVEvent e) {}
	public void groupVarChanged(PPVEvent e) {}
	public void tlChanged(PPVEvent e) {}
	public void varDisplayNameChanged(PPVEvent e) {}
	public void varDisplayPrecisionChanged(PPVEvent e) {}
	public void columnLabelChanged(PPVEvent e) {}
	public void DMRcomputedVarChanged(PPVEvent e) {}
	public void DMRqueryVarChanged(PPVEvent e) {}
	public void DMRgroupVarChanged(PPVEvent e) {}
	public void DMRcolumnLabelChanged(PPVEvent e) {}

	/**
	 * The three applet option callbacks match event codes 21 to 23.
	 */
	public void AppletOptionHoldKeysChanged(PPVEvent e) {}
	public void AppletOptionAllowColDragChanged(PPVEvent e) {}
	public void AppletOptionShowToolTipsChanged(PPVEvent e) {}
	//--------------------------------------------------

}
//--------------------------------------------------
