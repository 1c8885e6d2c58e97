package com.ralnoro.ibiomatics.de.expr;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** The expression parser generated from the grammar, as the expression builder and the server use it. */
public class ExpressionTest {

	private static void assertRow(String[] row, String... expected) {
		assertEquals(Arrays.asList(expected), Arrays.asList(row));
	}

	@Test
	public void goodExpressionsGiveOperationsInReversePolishOrder() throws Exception {
		Expression e = new Expression("if AGE > 65 then 'old' else upcase(SEX || \"x\")");
		assertEquals(GExprTreeConstants.JJTCOND, e.root.getId());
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
		e.getTokenInfo("AGE +");
		assertTrue(Arrays.asList(e.expectedList).contains("<VARIABLE>"));
		e.getTokenInfo("AGE");
		assertTrue(Arrays.asList(e.expectedList).containsAll(Arrays.asList("\"+\"", "\"and\"", "<EOF>")));
	}
}
