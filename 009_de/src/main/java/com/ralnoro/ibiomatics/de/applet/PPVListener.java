/*
 * Declares one callback per PPVEvent code, covering session, DMR and applet option changes.
 * Implementers must define all 23 methods; PPVAdapter supplies empty bodies so a subclass can pick
 * only the few it needs.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.util.EventListener;

//----------------------------------------------------------------------------
public interface PPVListener extends EventListener {
	public void projectChanged(PPVEvent e);
	public void preSelectedStudyChanged(PPVEvent e);
	public void postSelectedStudyChanged(PPVEvent e);
	public void dmrModelChanged(PPVEvent e);
	public void selectedMeasuresChanged(PPVEvent e);
	public void excludedRowsChanged(PPVEvent e);
	public void excludedCellsChanged(PPVEvent e);
	public void sortOrderChanged(PPVEvent e);
	public void filterChanged(PPVEvent e);
	public void computedVarChanged(PPVEvent e);
	public void queryVarChanged(PPVEvent e);
	public void groupVarChanged(PPVEvent e);
	public void tlChanged(PPVEvent e);
	public void varDisplayNameChanged(PPVEvent e);
	public void varDisplayPrecisionChanged(PPVEvent e);
	public void columnLabelChanged(PPVEvent e);
	/**
	 * The DMR-prefixed callbacks pair with codes 17 to 20, though query is listed before group
	 * here while code 18 is group and 19 is query.
	 */
	public void DMRcomputedVarChanged(PPVEvent e);
	public void DMRqueryVarChanged(PPVEvent e);
	public void DMRgroupVarChanged(PPVEvent e);
	public void DMRcolumnLabelChanged(PPVEvent e);

	/**
	 * Applet option callbacks for codes 21 to 23.
	 */
	public void AppletOptionHoldKeysChanged(PPVEvent e);
	public void AppletOptionAllowColDragChanged(PPVEvent e);
	public void AppletOptionShowToolTipsChanged(PPVEvent e);
}
//----------------------------------------------------------------------------
