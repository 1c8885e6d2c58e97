/*
 * A TableView for one domain that records its domain ID and a link back to the ClinicalDataView
 * that contains it.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import java.io.Serializable;

public class DomainView extends TableView implements Serializable {
	protected ClinicalDataView parentCDV = null;
	protected String domainID = null;
	
	public DomainView() {
		super();
	}
	
	/**
	 * Neither argument is checked, so a null parent or ID is stored unchanged.
	 */
	public DomainView(ClinicalDataView parent, String domainID) {
		super();
		parentCDV = parent;
		this.domainID = domainID;
	}
	
	public String getDomainID() {
		return domainID;
	}
	
	public void setDomainID(String domainID) {
		this.domainID = domainID;
	}
	
	public ClinicalDataView getParent() {
		return parentCDV;
	}
	
	public void setParent(ClinicalDataView cdv) {
		parentCDV = cdv;
	}
	
}
