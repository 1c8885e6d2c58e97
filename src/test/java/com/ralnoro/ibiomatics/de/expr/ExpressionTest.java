/*
 * Exercises the expression parser in three ways: the reverse-Polish rows of parsed expressions,
 * the errors and expected-token lists for bad or partial text, and type checking. For type
 * checking, a local-mode controller supplies the view's columns and the server's function
 * signatures. That controller is closed at the end, and the thread's supervisor is cleared.
 */
package com.ralnoro.ibiomatics.de.expr;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.TestServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The expression parser generated from the grammar, as the expression builder and the server use it. */
public class ExpressionTest {

	private static void assertRow(String[] row, String... expected) {
		// Comparing lists rather than arrays gives a failure message that shows both rows.
		assertEquals(Arrays.asList(expected), Arrays.asList(row));
	}

	@Test
	public void goodExpressionsGiveOperationsInReversePolishOrder() throws Exception {
		// The whole text is an if-then-else, so the root node carries the condition id.
		Expression e = new Expression("if AGE > 65 then 'old' else upcase(SEX || \"x\")");
		assertEquals(GExprTreeConstants.JJTCOND, e.root.getId());
		// Row 0 is the source text. Every later row is one node: its label, its kind, then its
		// name or operand labels and, for operators, the symbol. Children come before their
		// parents, so the root _0 is the last of the 10 rows.
		String[][] rp = e.rpTokenize();
		assertEquals(10, rp.length);
		assertRow(rp[0], "if AGE > 65 then 'old' else upcase(SEX || \"x\")");
		assertRow(rp[1], "_2", "Var", "AGE");
		assertRow(rp[3], "_1", "Rel", "_2", "_3", ">");
		assertRow(rp[7], "_7", "Concat", "_8", "_9", "||");
		assertRow(rp[8], "_5", "Func", "upcase", "_7");
		assertRow(rp[9], "_0", "Cond", "_1", "_4", "_5");

		// precedence: ** binds tighter than /, a sign tighter than +; ".A" is a missing value
		rp = new Expression("-(WEIGHT / HEIGHT ** 2) + .A").rpTokenize();
		// Node _4, HEIGHT ** 2, is emitted before _2, the division that uses it, which shows **
		// was grouped first. The negation _1 then wraps the whole quotient, and the addition _0
		// joins it with the constant .A.
		assertRow(rp[4], "_4", "Exp", "_5", "_6", "**");
		assertRow(rp[5], "_2", "Mult", "_3", "_4", "/");
		assertRow(rp[6], "_1", "Negate", "_2");
		assertRow(rp[7], "_7", "Constant", ".A");
		assertRow(rp[8], "_0", "Add", "_1", "_7", "+");
	}

	@Test
	public void badExpressionsTellWhereAndWhatMayFollow() throws Exception {
		try {
			new Expression("AGE + * 3");
			fail();
		} catch (ParseException pe) {
			// currentToken is the last token read; its next is the offending '*'. That token
			// starts at column 7 of "AGE + * 3", counting from 1.
			assertEquals("*", pe.currentToken.next.image);
			assertEquals(7, pe.currentToken.next.beginColumn);
			assertTrue(Arrays.asList(pe.getExpected()).containsAll(Arrays.asList("<VARIABLE>", "<NUMBER>", "\"(\"")));
		}
		try {
			new Expression("AGE # 3");
			fail();
		} catch (TokenMgrError te) {
			assertEquals(1, te.errorLine);
			assertEquals(5, te.errorColumn);
		}
		// the builder asks what may follow a partial text: the parser stops at the "~~~" it appends
		Expression e = new Expression();
		// getTokenInfo fills expectedList instead of throwing. After an operator a variable may
		// follow; after a complete operand, an operator, a keyword or the end may follow.
		e.getTokenInfo("AGE +");
		assertTrue(Arrays.asList(e.expectedList).contains("<VARIABLE>"));
		e.getTokenInfo("AGE");
		assertTrue(Arrays.asList(e.expectedList).containsAll(Arrays.asList("\"+\"", "\"and\"", "<EOF>")));
	}

	/**
	 * Returns null when the text type-checks and the TypeException message otherwise, so each case
	 * below is a single assertion.
	 */
	private static String typeError(String text, ExpressionMetaModel meta) throws Exception {
		try {
			new Expression(text).typeCheck(meta);
			return null;
		} catch (TypeException te) {
			return te.getMessage();
		}
	}

	@Test
	public void typesComeFromTheViewsColumnsAndTheServersFunctions() throws Exception {
		TestServer.get();
		Map props = new HashMap();
		props.put("username", "detypes");
		props.put("connectionType", "local");
		props.put("connectionID", "1");
		DataExplorerController c = new DataExplorerController(props, null, "GDB");
		// column metadata rows after the header: mnemonic, built, data type
		c.setColumns(new String[][] { { "header" }, { "AGE", "N", "N" }, { "SEX", "N", "C" } });
		// The meta model answers from the controller: the third field of each column row makes AGE
		// N and SEX C. Function signatures come from the server.
		ExpressionMetaModel meta = new ExpressionMetaModel(c);

		// typeCheck returns the result type as a char, 'N' for numeric and 'C' for character.
		assertEquals('N', new Expression("round(AGE, 5) + length(upcase(SEX)) + max(AGE, 1, 2)").typeCheck(meta));
		assertEquals('C', new Expression("if AGE > 65 then substr(SEX, 1) else 'young'").typeCheck(meta));
		assertTrue(typeError("AGE || SEX", meta).startsWith("Type mismatch:  Character operators"));
		assertTrue(typeError("if SEX = 'M' then AGE else SEX", meta).contains("THEN clause is Numeric, ELSE clause is Character"));
		assertEquals("Missing a required numeric argument.", typeError("substr(SEX)", meta));
		assertEquals("Too many arguments for function.", typeError("today(AGE)", meta));
		assertEquals("Unknown function: nosuch", typeError("nosuch(AGE)", meta));
		assertEquals("Unknown variable: WEIGHT", typeError("WEIGHT * 2", meta));
		c.close();
		// the local mode's supervisor became this thread's: later tests use the start's again
		ResourceSupervisorFactory.clearResourceSupervisor();
	}
}
