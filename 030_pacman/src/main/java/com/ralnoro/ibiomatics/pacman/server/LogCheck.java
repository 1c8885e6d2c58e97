/*
 * Describes one rule for checking log text: the text to look for, an operator limited to
 * startswith, contains or equals, case sensitivity, a message type code, whether the result serves
 * as a return code, and an attached CodedMessage. The String constructors turn flags such as "Y"
 * and type names into these fields. Equality and hashing both come from toString, which prints
 * only the type, operator and text. As a result, asReturnCode and the message are ignored, and
 * case-insensitive checks on "abc" and "ABC" are equal.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;

import java.io.Serializable;

public class LogCheck implements Serializable, Cloneable {

	protected String text = null;
	protected String operator = null;
	protected boolean caseSensitive = false;
	protected int msgtype = CodedMessage.PLAIN_MESSAGE;
	// True to code message as return code
	protected boolean asReturnCode = false;
	protected CodedMessage message = null;

	public LogCheck() {
		super();
	}

	public LogCheck(String inputtext, String inputoperator, boolean inputcase, int msgType, boolean inputascode) {
		super();
		this.text = inputtext;
		// The tab delimiters make only whole words match: "contains" finds "\tcontains\t", but
		// "contain" or "tains" find nothing and leave operator null.
		if ((inputoperator != null) && ("\tstartswith\tcontains\tequals\t".indexOf("\t" + inputoperator + "\t") > -1)) {
			this.operator = inputoperator;
		}
		this.caseSensitive = inputcase;
		this.msgtype = msgType;
		this.asReturnCode = inputascode;
	}

	public LogCheck(String inputtext, String inputoperator, String inputcase, String msgType, String inputascode) {
		super();
		this.text = inputtext;
		if ((inputoperator != null) && ("\tstartswith\tcontains\tequals\t".indexOf("\t" + inputoperator + "\t") > -1)) {
			this.operator = inputoperator;
		}
		// Only "Y", in either case, enables the flag; null or any other value keeps it false.
		if ((inputcase != null) && (inputcase.equalsIgnoreCase("Y"))) {
			this.caseSensitive = true;
		}

		// An unrecognised type string leaves the default PLAIN_MESSAGE in place.
		setMsgType(msgType);

		if ((inputascode != null) && (inputascode.equalsIgnoreCase("Y"))) {
			this.asReturnCode = true;
		}
	}

	public LogCheck(String inputtext, String inputoperator, String inputcase, String msgType) {
		super();
		this.text = inputtext;
		if ((inputoperator != null) && ("\tstartswith\tcontains\tequals\t".indexOf("\t" + inputoperator + "\t") > -1)) {
			this.operator = inputoperator;
		}
		if ((inputcase != null) && (inputcase.equalsIgnoreCase("Y"))) {
			this.caseSensitive = true;
		}

		setMsgType(msgType);
	}

	public String getText() {
		return text;
	}

	public void setText(String inputtext) {
		this.text = inputtext;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String inputoperator) {
		// An invalid value is ignored and the previous operator is kept, rather than being reset
		// to null.
		if ((inputoperator != null) && ("\tstartswith\tcontains\tequals\t".indexOf("\t" + inputoperator + "\t") > -1)) {
			this.operator = inputoperator;
		}
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean inputcase) {
		this.caseSensitive = inputcase;
	}

	/*
	 * 6 possible values: 0 = plain, 1 = info, 2 = question, 3= warning, 4 = error, 5 = fatal
	 */
	public int getMsgType() {
		return msgtype;
	}

	public String getMsgTypeText() {
		// A code outside the six constants gives null, which toString then prints as "null".
		switch (msgtype) {
		case CodedMessage.PLAIN_MESSAGE:
			return "PLAIN";
		case CodedMessage.INFORMATION_MESSAGE:
			return "INFORMATION";
		case CodedMessage.QUESTION_MESSAGE:
			return "QUESTION";
		case CodedMessage.WARNING_MESSAGE:
			return "WARNING";
		case CodedMessage.ERROR_MESSAGE:
			return "ERROR";
		case CodedMessage.FATAL_MESSAGE:
			return "FATAL";
		default:
			return null;
		}
	}

	public void setMsgType(int msgType) {
		this.msgtype = msgType;
	}

	/**
	 * Accepts a single digit (0, 1, 3, 4 or 5) or one of FATAL, ERROR, WARNING, INFORMATION.
	 */
	public void setMsgType(String msgType) {
		if (msgType != null) {
			// The leading space keeps every accepted digit at index 1 or above, so a lone space
			// (index 0) and "2" (not found, -1) are both refused. An accepted digit is stored as
			// its numeric value. Anything unmatched, including "2", QUESTION and PLAIN, leaves
			// msgtype unchanged.
			if (msgType.length() == 1 && " 01345".indexOf(msgType) > 0) {
				this.msgtype = new Integer(msgType).intValue();
			} else if (msgType.equals("FATAL")) {
				this.msgtype = CodedMessage.FATAL_MESSAGE;
			} else if (msgType.equals("ERROR")) {
				this.msgtype = CodedMessage.ERROR_MESSAGE;
			} else if (msgType.equals("WARNING")) {
				this.msgtype = CodedMessage.WARNING_MESSAGE;
			} else if (msgType.equals("INFORMATION")) {
				this.msgtype = CodedMessage.INFORMATION_MESSAGE;
			}
		}
	}

	/**
	 * @return the asreturncode
	 */
	public boolean useAsReturnCode() {
		return asReturnCode;
	}

	/**
	 * @param asReturnCode
	 *            the asreturncode to set
	 */
	public void setAsReturnCode(boolean asReturnCode) {
		this.asReturnCode = asReturnCode;
	}

	public CodedMessage getCodedMessage() {
		return message;
	}

	public void setCodedMessage(CodedMessage msg) {
		message = msg;
	}

	/**
	 * Return the string representation, e.g.: INFORMATION if contains ignoreCase("TOTO") or ERROR if equals "TOTO"
	 */
	public String toString() {
		// For example, an ERROR check with operator equals and text "Abc" prints ERROR if equals
		// "Abc" when case sensitive, and ERROR if equals ignoreCase("ABC") otherwise.
		if (caseSensitive) {
			return (getMsgTypeText() + " if " + operator + " \"" + text + "\"");
		} else {
			return (getMsgTypeText() + " if " + operator + " ignoreCase(\"" + (text == null ? null : text.toUpperCase()) + "\")");
		}
	}

	/**
	 * Return a clone
	 */
	public Object clone() {
		LogCheck l = null;
		try {
			// super.clone already copies every field, and the setters reassign the same values.
			// The CodedMessage is shared by reference rather than copied, and any exception yields
			// null.
			l = (LogCheck) super.clone();
			l.setText(this.text);
			l.setOperator(this.operator);
			l.setCaseSensitive(this.caseSensitive);
			l.setMsgType(this.msgtype);
			l.setAsReturnCode(this.asReturnCode);
			l.setCodedMessage(this.message);
		} catch (Exception ex) {
			l = null;
		}
		return l;
	}

	public int hashCode() {
		return toString().hashCode();
	}

	/**
	 * Equality tester Check equality based on the string representation
	 */
	public boolean equals(Object other) {
		if (!(other instanceof LogCheck)) {
			return false;
		}
		LogCheck that = (LogCheck) other;
		return this.toString().equals(that.toString());
	}

}
