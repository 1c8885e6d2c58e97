/*
 * Checks that TypeInfoHandler builds attribute groups from layout XML plus per-locale text XML,
 * and builds column tables whose headers come from the texts stored for a type. Both tests use the
 * shared instance from getInstance, and getTableInfo reads texts that an earlier getAttributeInfo
 * or getI18NInfoForType call stored for the same type name, so the texts must be given first.
 */
package com.ralnoro.ibiomatics.selector.server.typeinfo;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Type information XML unmarshalled through the Castor mappings that TypeInfoHandler loads. */
public class TypeInfoHandlerTest {

	/**
	 * One grid group "General" holding a plaintext owner of 20 columns, a required textarea
	 * description and a nested group "Columns". Its i18n block gives only the group's French
	 * label.
	 */
	private static final String LAYOUT = "<typeinfo><layout><group name=\"General\" type=\"Query\" layout=\"grid\">"
			+ "<owner control=\"plaintext\" columns=\"20\"/><description control=\"textarea\" rows=\"3\" required=\"true\"/>"
			+ "<group name=\"Columns\"><columnname/></group></group></layout>"
			+ "<i18n locale=\"fr\"><general name=\"General\" label=\"G\u00e9n\u00e9ral\"/></i18n></typeinfo>";

	/**
	 * The typedef with an empty locale attribute supplies texts for locales that have no typedef
	 * of their own. The "fr" typedef sets only the owner and columnname labels and has no
	 * columnlabel, which decides the French header below.
	 */
	private static final String I18N = "<typedefs><typedef locale=\"\"><desc>Data table</desc>"
			+ "<owner><label>Owner</label><desc>Who owns it</desc></owner><columnname><label>Name</label></columnname>"
			+ "<columnlabel><label>Label</label></columnlabel></typedef>"
			+ "<typedef locale=\"fr\"><owner><label>Propri\u00e9taire</label></owner><columnname><label>Nom</label></columnname></typedef></typedefs>";

	@Test
	public void layoutAndTextsOfADataTable() throws Exception {
		TypeInfoHandler handler = TypeInfoHandler.getInstance();
		// Both XML documents are passed as UTF-8 bytes so the accented letters survive. The result
		// is a raw list of the top-level groups.
		ArrayList groups = handler.getAttributeInfo("sasDataTable", LAYOUT.getBytes("UTF-8"), I18N.getBytes("UTF-8"));
		AttributeGroup general = (AttributeGroup) groups.get(0);
		assertEquals("grid", general.getLayout());
		// The group label comes from the i18n block of LAYOUT, not from the typedefs.
		assertEquals("G\u00e9n\u00e9ral", general.getLabel("fr"));

		// Attributes keep document order: owner, description, then the nested group.
		Attribute owner = (Attribute) general.getAttrs().get(0);
		assertTrue(owner instanceof Owner);
		assertTrue(owner.getIsReadOnly()); // a plain control
		assertEquals(20, owner.getColumns());
		// The "fr" typedef overrides the owner label.
		assertEquals("Propri\u00e9taire", owner.getLabel("fr"));
		assertEquals("Owner", owner.getLabel("de")); // the default locale's text
		// The owner description also falls back, since no typedef for "de" exists.
		assertEquals("Who owns it", owner.getDesc("de"));
		assertTrue(((Attribute) general.getAttrs().get(1)).getIsRequired());
		Attribute column = (Attribute) ((AttributeGroup) general.getAttrs().get(2)).getAttrs().get(0);
		assertEquals("Nom", column.getLabel("fr"));

		// the column table takes its headers from the texts of sasDataTable
		String columns = "<columns><column><name>Day</name><label>Start</label><type>N</type><length>8</length>"
				+ "<informat></informat><format>DATE7.</format></column></columns>";
		TableValueProperty table = handler.getTableInfo(new StringReader(columns), "fr", "sasDataTable");
		assertEquals(Arrays.asList(new String[] {"Nom"}), table.getTableHeader());
		// Each column becomes one row of six strings: name, label, type, length, informat, format.
		// The empty informat stays an empty string between the commas.
		assertEquals("[[Day, Start, N, 8, , DATE7.]]", Arrays.deepToString(table.getRowData()));
		// For "de" the header has both texts of the fallback typedef. For "fr" at 48 it lists only
		// the label that the French typedef defines.
		assertEquals(Arrays.asList(new String[] {"Name", "Label"}),
				handler.getTableInfo(new StringReader(columns), "de", "sasDataTable").getTableHeader());
	}

	@Test
	public void catalogTextsInAnyOrderGiveTheFormatHeaders() throws Exception {
		TypeInfoHandler handler = TypeInfoHandler.getInstance();
		// Texts are stored for sasCatalog without any layout, with columntype written before
		// columnname.
		handler.getI18NInfoForType("sasCatalog", ("<typedefs><typedef locale=\"\"><columntype><label>Type</label></columntype>"
				+ "<columnname><label>Name</label></columnname></typedef></typedefs>").getBytes("UTF-8"));
		// The header order is fixed by the handler, not by the XML, and an empty formats table
		// still gets it.
		assertEquals(Arrays.asList(new String[] {"Name", "Type"}),
				handler.getTableInfo(new StringReader("<formats/>"), "", "sasCatalog").getTableHeader());
	}
}
