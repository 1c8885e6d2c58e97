/*
 * Holds the description of one table column (name, label, type, length, analysis and group codes,
 * value range, format names and a free-form attribute map) and is Serializable so it can travel
 * with a session. The two-argument constructor fills it from a positional string array whose
 * layout depends on the library kind, "gdb" or "ssm". Each raw string goes through a string setter
 * that parses or validates it and falls back to the field's default on bad input. Column type must
 * be set before analysis type, because the analysis setter reads colType.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

public class Column implements Serializable, Cloneable {

	public String colName=null;
	public String colLabel=null;
	public boolean colFound=false;
	
	/**
	 * setColumnType keeps this in step with isNumeric and isCharacter; a direct write to this
	 * public field does not update those flags.
	 */
	public String colType="?"; // "N"umeric, "C"haracter, or "A"mbiguous or "?"
	
	private boolean isCharacter=false;
	private boolean isNumeric=false;

	/**
	 * setLength(String) restores this default when the text is null or not an integer.
	 */
	public int colLength=-999999999;
	public String analysisType="?";

	public int getDataPosition=-1;
	
	public boolean canExpand = false;
	public String groupType = "?";	// "1", "2", "D", "R", or "?"
	public double minValue=-9.99999999E08;
	public double maxValue=-9.99999999E08;
	
	public String trafficLightID=null;
	public String createdVarID=null;
	
	public String formatType=null;
	public String formatName=null;
	public String informatName=null;
	
	public String aliasName=null;
	
	/**
	 * getAttributeValue and clone cast each value here to String.
	 */
	public Hashtable colAttrs = null;
	
	public Column() { }
	
	public Column(String colName) {
		this.colName=colName;
	}
	
	public Column(String dataLibType, String[] colInfo) {
		
		// The gdb layout needs at least 14 entries, in this order: name, found flag, type,
		// analysis type, data position, expand flag, group type, min, max, traffic light id,
		// created var id, format type, format name and alias. Any other library kind leaves every
		// field at its default.
		if (dataLibType.equalsIgnoreCase("gdb")) {
			
			this.colName=colInfo[0];
			setFound(colInfo[1]);
			// Type is set before analysis type because setAnalysisType reads colType, so a "C"
			// column whose analysis code is "C" ends up with "N".
			setColumnType(colInfo[2]);
			setAnalysisType(colInfo[3]);
			setGetDataPosition(colInfo[4]);
			setCanExpand(colInfo[5]);
			setGroupType(colInfo[6]);
			setMinValue(colInfo[7]);
			setMaxValue(colInfo[8]);
			this.trafficLightID=colInfo[9];
			this.createdVarID=colInfo[10];
			
			this.formatType=colInfo[11];
			
			this.formatName=colInfo[12];
			this.aliasName=colInfo[13];
		} else if (dataLibType.equalsIgnoreCase("ssm")) {
			setFound(true);
			
			this.colName=colInfo[0];
			this.colLabel=colInfo[1];
			
			setColumnType(colInfo[2]);
			setLength(colInfo[3]);
			this.informatName=colInfo[4];
			this.formatName=colInfo[5];
			this.formatType=colInfo[6];
		}
	}

	public String getName() {
		return this.colName;
	}

	public void setName(String colName) {
		this.colName=colName;
	}
	
	public String getAlias() {
		return this.aliasName;
	}
	
	public void setAlias(String alias) {
		this.aliasName=alias;
	}
	
	public boolean wasFound() {
		return this.colFound;
	}
	
	/**
	 * Only "Y" or "y" gives true; null, "N" or any other text gives false.
	 */
	public void setFound(String colFound) {
		this.colFound=false;
		
		if (colFound!=null) {
			if (colFound.equalsIgnoreCase("Y")) {
				this.colFound=true;
			}
		}
	}
	
	public void setFound(boolean colFound) {
		this.colFound=colFound;
	}
	
	/**
	 * A label that is empty or only whitespace is cleared to null here, so callers never get blank
	 * text back.
	 */
	public String getLabel() {
		
		if (this.colLabel!=null) {
			if (this.colLabel.trim().length()<1) {
				this.colLabel=null;
			}
		}
		
		return this.colLabel;
	}

	public void setLabel(String colLabel) {
		this.colLabel=colLabel;
	}

	public int getLength() {
		return this.colLength;
	}

	public void setLength(int len) {
		this.colLength=len;
	}

	/**
	 * Parses with Integer, so "12" gives 12, while "12.5", "" or null leaves the default.
	 */
	public void setLength(String lenStr) {
		this.colLength=-999999999;
		
		if (lenStr!=null) {
			try {
				Integer m=new Integer(lenStr);
				this.colLength=m.intValue();
			} catch (Exception ex) { }
		}
	}

	public String getColumnType() {
		return this.colType;
	}

	public boolean isNumeric() {
		return this.isNumeric;
	}

	public boolean isCharacter() {
		return this.isCharacter;
	}

	/**
	 * All three are reset before matching, so a bad code such as "X" or "NC" leaves "?" with both
	 * flags false instead of keeping the old type. "A" sets both flags, so the column answers true
	 * to both isNumeric and isCharacter.
	 */
	public void setColumnType(String type) {
		this.colType="?";
		this.isNumeric=false;
		this.isCharacter=false;
		
		if(type!=null) {
			if (type.length()==1) {
				if (type.equalsIgnoreCase("N")) {
					this.isNumeric=true;
					this.colType="N";
				} else if (type.equalsIgnoreCase("C")) {
					this.isCharacter=true;
					this.colType="C";
				} else if (type.equalsIgnoreCase("A")) {
					this.isNumeric=true;
					this.isCharacter=true;
					this.colType="A";
				}
			}
		}
	}

	public String getAnalysisType() {
		return this.analysisType;
	}

	/**
	 * The result depends on colType. With colType "C", "C" becomes "N". With colType "N" or "?",
	 * any single character is kept as given. Input that is not exactly one character gives "?".
	 */
	public void setAnalysisType(String aType) {
		this.analysisType="?";
		
		if(aType!=null) {
			if (aType.length()==1) {
				if ((this.colType==null) && (aType.equals("C")||aType.equals("N"))) {
					this.analysisType=aType;
				} else if ((this.colType!=null) && (this.colType.equals("C")&&aType.equals("C"))) {
					// a character column with analysis type C is treated as N
					this.analysisType="N";
				} else {
					this.analysisType=aType;
				}
			}
		}
	}

	public int getGetDataPosition() {
		return this.getDataPosition;
	}

	public void setGetDataPosition(int pos) {
		this.getDataPosition=pos;
	}

	/**
	 * Same parse-or-default pattern as setLength(String), with -1 as the fallback.
	 */
	public void setGetDataPosition(String posStr) {
		this.getDataPosition=-1;

		if (posStr!=null) {
			try {
				Integer i=new Integer(posStr);
				this.getDataPosition=i.intValue();
			} catch (Exception ex) { }
		}
	}

	public boolean canExpand() {
		return this.canExpand;
	}

	public void setCanExpand(String expandable) {
		this.canExpand=false;
		if (expandable!=null) {
			if (expandable.equalsIgnoreCase("Y")) {
				this.canExpand=true;
			}
		}
	}

	public void setCanExpand(boolean expandable) {
		this.canExpand=expandable;
	}

	public String getGroupType() {
		return this.groupType;
	}

	/**
	 * Accepts exactly one of "1", "2", "D" or "R", case-sensitive, so "d", "" or "12" yields "?".
	 */
	public void setGroupType(String gType) {
		this.groupType="?";
		
		if (gType!=null) {
			if (gType.length()==1) {
				if ("12DR".indexOf(gType)>-1) {
					this.groupType=gType;
				}
			}
		}
	}

	public double getMinValue() {
		return this.minValue;
	}

	public void setMinValue(double min) {
		this.minValue=min;
	}

	/**
	 * Parsed with Double, so "1e3" gives 1000.0; null or unparseable text restores the field's
	 * default, as setMaxValue(String) does too.
	 */
	public void setMinValue(String min) {
		this.minValue=-9.99999999E08;
		
		if (min!=null) {
			try {
				Double m=new Double(min);
				this.minValue=m.doubleValue();
			} catch (Exception ex) { }
		}
	}

	public double getMaxValue() {
		return this.maxValue;
	}

	public void setMaxValue(double max) {
		this.maxValue=max;
	}

	public void setMaxValue(String max) {
		this.maxValue=-9.99999999E08;
		
		if (max!=null) {
			try {
				Double m=new Double(max);
				this.maxValue=m.doubleValue();
			} catch (Exception ex) { }
		}
	}

	public String getTrafficLightID() {
		return this.trafficLightID;
	}

	public void setTrafficLightID(String trafficLightID) {
		this.trafficLightID=trafficLightID;
	}

	public String getCreatedVarID() {
		return this.createdVarID;
	}

	public void setCreatedVarID(String createdVarID) {
		this.createdVarID=createdVarID;
	}

	public String getFormatType() {
		return this.formatType;
	}

	public void setFormatType(String formatType) {
		this.formatType=formatType;
	}

	public String getFormatName() {
		return this.formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName=formatName;
	}
	
	public String getInformatName() {
		return this.informatName;
	}

	public void setInformatName(String informatName) {
		this.informatName=informatName;
	}

	public Hashtable getAttributes() {
		return this.colAttrs;
	}
	
	/**
	 * The map's "antype" entry fills analysisType only while it is still unset ("?" or null), so
	 * an existing analysis type is kept. The map itself is stored by reference.
	 */
	public void setAttributes(Hashtable attrs) {
		
		if ((attrs!=null) && 
			((analysisType==null) || (analysisType.equals("?")))) {
			setAnalysisType((String)attrs.get("antype"));
		} 
		this.colAttrs=attrs;
	}
	
	public String getAttributeValue(String attrName) {
		if ((this.colAttrs==null) | (attrName==null)) {
			return null;
		}
		
		return (String)this.colAttrs.get(attrName);
	}
	
	public void setAttributeValue(String attrName, String attrValue) {
		if ((attrName==null) | (attrValue==null)) {
			return;
		}
		
		// Reserved names go to the typed fields instead of the map. "type" with a single uppercase
		// N, C or A calls setColumnType, and "antype" with any single character calls
		// setAnalysisType. A lowercase "n" for "type" fails the indexOf test and is stored in the
		// map as a plain attribute.
		if ((attrName.equalsIgnoreCase("type")) &&
			(attrValue.length()==1) &&
			(("NCA".indexOf(attrValue))>-1)) {
			setColumnType(attrValue);
			
		} else if ((attrName.equalsIgnoreCase("antype")) &&
				   (attrValue.length()==1)) {
			setAnalysisType(attrValue);
		
		} else {
			if (this.colAttrs==null) {
				this.colAttrs=new Hashtable();
			}
			this.colAttrs.put(attrName, attrValue);
		}
	}
	
	public void removeAttribute(String attrName) {
		if ((this.colAttrs==null) | (attrName==null)) {
			return;
		}
		
		this.colAttrs.remove(attrName);
	}
	
	/**
	 * super.clone already copies each field. setColumnType then rebuilds the private type flags
	 * from colType, and the attribute map is replaced by a new Hashtable holding the same keys and
	 * values. Any exception during the copy, including a non-String map value, makes clone return
	 * null instead of throwing.
	 */
	public Object clone() {
		Column col=null;
		
		try {
			col=(Column)super.clone();
			// clone does not clone referenced objects
			
			col.colName=this.colName;
			col.colLabel=this.colLabel;
			col.colFound=this.colFound;
			col.colLength=this.colLength;
			col.analysisType=this.analysisType;
			col.getDataPosition=this.getDataPosition;
			col.canExpand=this.canExpand;
			col.groupType=this.groupType;
			col.minValue=this.minValue;
			col.maxValue=this.maxValue;
			col.trafficLightID=this.trafficLightID;
			col.createdVarID=this.createdVarID;
			col.formatType=this.formatType;
			col.formatName=this.formatName;
			col.informatName=this.informatName;
			col.aliasName=this.aliasName;
			
			col.setColumnType(this.colType);
			
			if (this.colAttrs!=null) {
				col.colAttrs=new Hashtable();
				
				Iterator iter=this.colAttrs.keySet().iterator();
				while (iter.hasNext()) {
					String key=(String)iter.next();
					col.colAttrs.put(key, (String)this.colAttrs.get(key));
				}
			}
		} catch (Exception ex) { col=null; }

		return col;
	}
}
