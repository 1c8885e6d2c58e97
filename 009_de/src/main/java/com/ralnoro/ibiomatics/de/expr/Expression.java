/*
 * Holds one filter expression: its text, label, mnemonics, active flag and the syntax tree from
 * the GExpr parser, whose state is static and reinitialised on each new input. rpTokenize, dump
 * and typeCheck then work on root.
 */
package com.ralnoro.ibiomatics.de.expr;

import java.io.PrintStream;
import java.io.StringReader;

public class Expression {
	public static GExpr PARSER;
	/**
	 * Shared by all instances and pre-incremented per construction, so the first Expression gets
	 * id 1, the next 2.
	 */
	private static long count = 0;
	public Token tokenList;
	public String[] expectedList;
	public SimpleNode root;
	private String exprText;
	private String name;
	private String label = null;
	private String mnemonic;
	private long id;
	private boolean active = true;

	Expression() {
		this.id = ++count;
	}

	Expression(String text) throws ParseException {
		this();
		this.parse(text);
	}

	public void parse(String text) throws ParseException {
		this.exprText = text;

		// A label set before parsing is kept; only a missing one defaults to the text.
		if (this.label == null) {
			this.label = text;
		}

		StringReader reader = new StringReader(text);
		if (PARSER == null) {
			PARSER = new GExpr(reader);
		} else {
			GExpr.ReInit(reader);
		}

		// Taken after ReInit and before start(). If start() throws, exprText and label are already
		// updated while root keeps its old value.
		tokenList = GExpr.token;
		this.expectedList = null;
		root = GExpr.start();
	}

	public void getTokenInfo(String text) {
		// The input ends with the ESC token image; a ParseException from start() stores its
		// expected list, while any Error clears it and root stays null.
		StringReader reader = new StringReader(text + "~~~");
		if (PARSER == null) {
			PARSER = new GExpr(reader);
		} else {
			GExpr.ReInit(reader);
		}

		root = null;
		tokenList = GExpr.token;

		try {
			GExpr.start();
		} catch(ParseException pe) {
			expectedList = pe.getExpected();
		} catch(Error e) {
			expectedList = null;
		}
		
	}

	public void dump(PrintStream stream) {
		root.dump(stream);
	}

	public void dump() {
		root.dump();
	}

	public void evalDump(PrintStream stream) {
		stream.println("Expression: " + exprText);
		root.evalDump(stream);
	}

	public void evalDump() {
		System.out.println("Expression: " + exprText);
		root.evalDump();
	}

	public String[][] rpTokenize() {
		if (root == null) {
			return (String[][])null;
		}

		String[][] list = root.rpTokenize();
		// The first cell is overwritten with the full expression text.
		list[0][0] = exprText;
		return list;
	}

	public String getExprText() {
		return exprText;
	}

	public void setExprText(String exprText) {
		this.exprText = exprText;
	}

	public String getColumnMnemonic() {
		return name;
	}

	public void setColumnMnemonic(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMnemonic() {
		return this.mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public long getId() {
		return this.id;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean newVal) {
		this.active = newVal;
	}

	public char typeCheck(ExpressionMetaModel m) throws TypeException
	{
		if (root != null) {
			return root.typeCheck(m);
		} else {
			return 0;
		}
	}
}
