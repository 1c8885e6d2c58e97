/*
 * Holds the request data for an electronic-signing page as a Struts form bean: session and
 * keystore values, item counts kept as strings, and several per-item string arrays. Every getter
 * and setter only reads or assigns its field, wrapped in debug-level entry and exit log lines, so
 * the bean does no conversion, copying or cross-checking of its own. The setters fill the bean
 * from request parameters or from an action, and the getters are what a page reads back. Because
 * validate accepts any content, whatever is set reaches the action unchanged.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Declared final, so the accessors below are the whole surface of this form beyond what the
 * right-frame parent provides.
 */
public final class EsignForm extends RightFrameForm {

	/**
	 * One logger is shared by all instances, and each accessor checks isDebugEnabled before
	 * logging, so with debug off each call costs only a level check.
	 */
	private static Log log = LogFactory.getLog(EsignForm.class.getName());

	/**
	 * This field is protected rather than private, so subclasses and classes in this package can
	 * read or write it directly and bypass the logging accessors.
	 */
	protected String path;
	private String actionType;
	private String redirURL;

	/**
	 * These flags are kept as strings, not booleans, so whatever text is submitted is stored and
	 * callers must interpret it themselves.
	 */
	private String hasActiveSession;
	private String hasCertificate;
	/**
	 * The keystore values are held as plain strings for as long as the form instance lives, and
	 * nothing here clears them.
	 */
	private String storePass;
	private String keyPass;
	private String alias;

	/**
	 * The counts are strings and are never parsed here, so a non-numeric value is stored as given,
	 * and any conversion, with its NumberFormatException, happens wherever a caller parses it.
	 */
	private String numberOfItems;
	private String numberNotSignable;
	
	/**
	 * Nothing in this class ties the lengths of these arrays to each other or to numberOfItems, so
	 * code that indexes them together must check the lengths itself.
	 */
	private String[] esignItems;
	private String[] esignNames;
	private String[] esignPaths;
	private String[] esignReason;
	private String[] esignDesc;
	private String[] notSignableFlags;
	private String[] removeItems;

	/**
	 * Like the arrays above, these are only stored and returned; no constructor or setter supplies
	 * a default, so null means never set.
	 */
	private String[] reasonNotSigned;
	private String[] wasItemSigned;

	// an array of arrays
	private String[][] signingReasons;
	
  // =========================  getters ==============================================================
	public String getActionType() {if (log.isDebugEnabled()) {log.debug(">>> getActionType()");}
		if (log.isDebugEnabled()) {log.debug("<<< getActionType()");}
		return actionType;
	}
	public String getPath() {if (log.isDebugEnabled()) {log.debug(">>> getPath()");}
		if (log.isDebugEnabled()) {log.debug("<<< getPath()");}
	    return this.path;
	}
	public String getRedirURL() {if (log.isDebugEnabled()) {log.debug(">>> getRedirURL()");}
		if (log.isDebugEnabled()) {log.debug("<<< getRedirURL()");}
		return this.redirURL;
	}
	public String getNumberOfItems() {if (log.isDebugEnabled()) {log.debug(">>> getNumberOfItems()");}
		if (log.isDebugEnabled()) {log.debug("<<< getNumberOfItems()");}
		return this.numberOfItems;
	}
	public String[] getEsignNames() {if (log.isDebugEnabled()) {log.debug(">>> getEsignNames()");}
		if (log.isDebugEnabled()) {log.debug("<<< getEsignNames()");}
		// This returns the stored array itself, not a copy, so changing an element through the
		// result changes the form's state; every array getter here behaves the same way.
		return esignNames;
	}
	public String[] getEsignPaths() {if (log.isDebugEnabled()) {log.debug(">>> getEsignPaths()");}
		if (log.isDebugEnabled()) {log.debug("<<< getEsignPaths()");}
		return esignPaths;
	}
	public String[] getEsignItems() {if (log.isDebugEnabled()) {log.debug(">>> getEsignItems()");}
		if (log.isDebugEnabled()) {log.debug("<<< getEsignItems()");}
		return esignItems;
	}
	public String[] getEsignReason() {if (log.isDebugEnabled()) {log.debug(">>> getEsignReason()");}
		if (log.isDebugEnabled()) {log.debug("<<< getEsignReason()");}
		return esignReason;
	}
	public String[] getEsignDesc() {if (log.isDebugEnabled()) {log.debug(">>> getEsignDesc()");}
		if (log.isDebugEnabled()) {log.debug("<<< getEsignDesc()");}
		return esignDesc;
	}
	public String[] getRemoveItems() {if (log.isDebugEnabled()) {log.debug(">>> getRemoveItems()");}
		if (log.isDebugEnabled()) {log.debug("<<< getRemoveItems()");}
		return removeItems;
	}
	public String getHasActiveSession() {if (log.isDebugEnabled()) {log.debug(">>> getHasActiveSession()");}
		if (log.isDebugEnabled()) {log.debug("<<< getHasActiveSession()");}
		return hasActiveSession;
	}
	public String getHasCertificate() {if (log.isDebugEnabled()) {log.debug(">>> getHasCertificate()");}
		if (log.isDebugEnabled()) {log.debug("<<< getHasCertificate()");}
		return hasCertificate;
	}
	public String getStorePass() {if (log.isDebugEnabled()) {log.debug(">>> getStorePass()");}
		if (log.isDebugEnabled()) {log.debug("<<< getStorePass()");}
		return storePass;
	}
	public String getKeyPass() {if (log.isDebugEnabled()) {log.debug(">>> getKeyPass()");}
		if (log.isDebugEnabled()) {log.debug("<<< getKeyPass()");}
		return keyPass;
	}
	public String getAlias() {if (log.isDebugEnabled()) {log.debug(">>> getAlias()");}
		if (log.isDebugEnabled()) {log.debug("<<< getAlias()");}
		return alias;
	}
	public String[] getReasonNotSigned() {if (log.isDebugEnabled()) {log.debug(">>> getReasonNotSigned()");}
		if (log.isDebugEnabled()) {log.debug("<<< getReasonNotSigned()");}
		return reasonNotSigned;
	}
	public String[] getWasItemSigned() {if (log.isDebugEnabled()) {log.debug(">>> getWasItemSigned()");}
		if (log.isDebugEnabled()) {log.debug("<<< getWasItemSigned()");}
		return wasItemSigned;
	}
	/**
	 * Only the outer array is returned, and nothing in this class constrains the length of the
	 * inner arrays or whether any of them is null.
	 */
	public String[][] getSigningReasons() {if (log.isDebugEnabled()) {log.debug(">>> getSigningReasons()");}
		if (log.isDebugEnabled()) {log.debug("<<< getSigningReasons()");}
		return signingReasons;
	}
	public String[] getNotSignableFlags() {if (log.isDebugEnabled()) {log.debug(">>> getNotSignableFlags()");}
		if (log.isDebugEnabled()) {log.debug("<<< getNotSignableFlags()");}
		return notSignableFlags;
	}
	public String getNumberNotSignable() {if (log.isDebugEnabled()) {log.debug(">>> getNumberNotSignable()");}
		if (log.isDebugEnabled()) {log.debug("<<< getNumberNotSignable()");}
		return numberNotSignable;
	}

  // ======================= setters ==============================================================
	public void setActionType(String actionType) {if (log.isDebugEnabled()) {log.debug(">>> setActionType()");}
		// No checking is done, so a null or mixed-case action type is stored exactly as given.
		this.actionType = actionType;
		if (log.isDebugEnabled()) {log.debug("<<< setActionType()");}
	}
	public void setPath(String value) {if (log.isDebugEnabled()) {log.debug(">>> setPath()");}
	    this.path = value;
		if (log.isDebugEnabled()) {log.debug("<<< setPath()");}
	}
	public void setRedirURL(String redirURL) {if (log.isDebugEnabled()) {log.debug(">>> setRedirURL()");}
		this.redirURL = redirURL;
		if (log.isDebugEnabled()) {log.debug("<<< setRedirURL()");}
	}
	public void setNumberOfItems(String value) {if (log.isDebugEnabled()) {log.debug(">>> setNumberOfItems()");}
		this.numberOfItems = value;
		if (log.isDebugEnabled()) {log.debug("<<< setNumberOfItems()");}
	}
	public void setEsignNames(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setEsignNames()");}
		// The caller's array reference is kept, so later changes the caller makes to that array
		// show through getEsignNames; the other array setters work the same way.
		esignNames = value;
		if (log.isDebugEnabled()) {log.debug("<<< setEsignNames()");}
	}
	public void setEsignPaths(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setEsignPaths()");}
		esignPaths = value;
		if (log.isDebugEnabled()) {log.debug("<<< setEsignPaths()");}
	}
	public void setEsignItems(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setEsignItems()");}
		esignItems = value;
		if (log.isDebugEnabled()) {log.debug("<<< setEsignItems()");}
	}
	public void setEsignReason(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setEsignReason()");}
		esignReason = value;
		if (log.isDebugEnabled()) {log.debug("<<< setEsignReason()");}
	}
	public void setEsignDesc(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setEsignDesc()");}
		esignDesc = value;
		if (log.isDebugEnabled()) {log.debug("<<< setEsignDesc()");}
	}
	public void setRemoveItems(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setRemoveItems()");}
		removeItems = value;
		if (log.isDebugEnabled()) {log.debug("<<< setRemoveItems()");}
	}
	public void setHasActiveSession(String value) {if (log.isDebugEnabled()) {log.debug(">>> setHasActiveSession()");}
	 	hasActiveSession = value;
		if (log.isDebugEnabled()) {log.debug("<<< setHasActiveSession()");}
	}
	public void setHasCertificate(String value) {if (log.isDebugEnabled()) {log.debug(">>> setHasCertificate()");}
	 	hasCertificate = value;
		if (log.isDebugEnabled()) {log.debug("<<< setHasCertificate()");}
	}
	public void setStorePass(String value) {if (log.isDebugEnabled()) {log.debug(">>> setStorePass()");}
	 	storePass = value;
		if (log.isDebugEnabled()) {log.debug("<<< setStorePass()");}
	}
	public void setKeyPass(String value) {if (log.isDebugEnabled()) {log.debug(">>> setKeyPass()");}
	 	keyPass = value;
		if (log.isDebugEnabled()) {log.debug("<<< setKeyPass()");}
	}
	public void setAlias(String value) {if (log.isDebugEnabled()) {log.debug(">>> setAlias()");}
	 	alias = value;
		if (log.isDebugEnabled()) {log.debug("<<< setAlias()");}
	}
	public void setWasItemSigned(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setWasItemSigned()");}
	 	wasItemSigned = value;
		if (log.isDebugEnabled()) {log.debug("<<< setWasItemSigned()");}
	}
	public void setReasonNotSigned(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setReasonNotSigned()");}
	 	reasonNotSigned = value;
		if (log.isDebugEnabled()) {log.debug("<<< setReasonNotSigned()");}
	}
	public void setSigningReasons(String[][] value) {if (log.isDebugEnabled()) {log.debug(">>> setSigningReasons()");}
	 	signingReasons = value;
		if (log.isDebugEnabled()) {log.debug("<<< setSigningReasons()");}
	}
	public void setNotSignableFlags(String[] value) {if (log.isDebugEnabled()) {log.debug(">>> setNotSignableFlags()");}
	 	notSignableFlags = value;
		if (log.isDebugEnabled()) {log.debug("<<< setNotSignableFlags()");}
	}
	public void setNumberNotSignable(String value) {if (log.isDebugEnabled()) {log.debug(">>> setNumberNotSignable()");}
	 	numberNotSignable = value;
		if (log.isDebugEnabled()) {log.debug("<<< setNumberNotSignable()");}
	}
	/**
	 * No validation is done; always returns an empty set of errors.
	 */
	public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {

		// Struts treats an empty ActionErrors as a pass, so a fresh empty instance on each call
		// lets every submission through to the action, including ones with null fields.
		ActionErrors errors = new ActionErrors();

		return errors;

	}

}
