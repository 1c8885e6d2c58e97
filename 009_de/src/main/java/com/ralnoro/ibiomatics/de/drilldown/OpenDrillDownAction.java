package com.ralnoro.ibiomatics.de.drilldown;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenDrillDownAction extends AbstractAction {
	private final DrillDownFrame frame;

	OpenDrillDownAction(DrillDownFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		//get row IDs of the patients in the current list
		String[] currPats = frame.drillDownModel.getPatientListRowIDs();
		//get controller in order to retrieve the drill-down rows
		DataExplorerController pc = frame.drillDownModel.getController();
		// currDDFid is incremented before the request, so each child frame ID is unique even when
		// no frame is then opened.
		String[][] ddInfo = pc.getDDrowsByRows(frame.frameID + String.valueOf(++frame.currDDFid),currPats);

		// With no rows for the current patients, no child frame is opened.
		if (ddInfo==null || ddInfo.length==0) 
			return;

		//initialize new DrillDownFrame and its DrillDownModel
		DrillDownFrame ddf = new DrillDownFrame(frame.parent,(frame.frameID + String.valueOf(frame.currDDFid)),frame.title);
		DrillDownModel ddm = new DrillDownModel((frame.frameID + String.valueOf(frame.currDDFid)),pc,ddInfo);
		// The child starts on the same patient index selected in this frame.
		ddm.setSelectedPatient(frame.cboPatientID.cbo.getSelectedIndex());
		ddf.setModel(ddm);
		ddf.setVisible(true);
	}
}
