/*
 * Builds a lookup of server-provided functions keyed by lower-cased name, each mapped to a String
 * array of return type, label and then parameter types; column lookups are delegated to the
 * controller.
 */
package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.server.DEFunction;

import java.util.HashMap;
import java.util.StringTokenizer;

public class ExpressionMetaModel {

	private DataExplorerController _pc;
	private HashMap funcs;
	
	public ExpressionMetaModel(DataExplorerController _pc) {
		this.funcs = null;
		this._pc = _pc;
		
		DEFunction[] functions = null;
		try {
			// If fetching fails the error is printed and the map stays empty rather than null.
			functions = _pc.getFunctions();
		} catch(Exception e) {
			System.out.println("Remote Exception: ");
			e.printStackTrace();
			functions = null;
		}
		funcs = new HashMap();
		if (functions != null) {
			int index;
			for (int i = 0; i < functions.length; i++) {
				// Two tab-separated parameter types give a length-4 array (return type, label,
				// both types); none gives length 2. Names differing only in case overwrite each
				// other.
				StringTokenizer paramTokenizer = new StringTokenizer(functions[i].getParameterTypes(), "\t");
				String[] funcInfo = new String[2 + paramTokenizer.countTokens()];
				index = 0;
				funcInfo[index++] = functions[i].getReturnType();
				funcInfo[index++] = functions[i].getLabel();
				while(paramTokenizer.hasMoreTokens()) {
					funcInfo[index++] = paramTokenizer.nextToken();
				}
				funcs.put(functions[i].getName().toLowerCase(), funcInfo);
			}
		}
	}

	public HashMap getFunctionList() {
		return this.funcs;
	}
	
	public ColumnInfo getColumnInfoByMnemonic(String name) {
		return _pc.getColumnInfoByMnemonic(name);
	}
}
