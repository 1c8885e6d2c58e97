/*
 * Models a parameter whose value is picked from a list of entries, each entry either a single name
 * (VALUEONLY) or a name/value pair (NAMEVALUE). The list is either inline in the parameter's XML
 * (list ID "*USER*") or fetched from the server by list ID. getSavedMetadata reads the XML: list
 * type, list ID, the inline list and the default selections. initializeField and getField then
 * build the hash for the UI, with VALUES, DEFAULT, INITIAL, MACROVALUE and ISGRAYED. setField
 * turns the returned RESULT array into a delimiter-joined macro value. Two maps, initialValues
 * (1-based position to selected name) and currentList (name to value), are filled by those steps
 * and later read by parseText, getMapText, updateDefaults and getParmfileText.
 */
package com.ralnoro.ibiomatics.pacman.server;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Element;

public class ParmSelectionlist extends ParameterAdapter
{
	private final String CLASS_NAME = this.getClass().getName();
	private final Log    logger     = LogFactory.getLog(CLASS_NAME);

	/**
	 * Element and attribute names used both when reading list and default items from XML and when
	 * writing default items back in updateDefaults.
	 */
	protected String	 itemName		= "item";
	protected String	 keyName		= "name";
	protected String	 valueName		= "value";
	/**
	 * When false, names are uppercased before they go into initialValues and currentList, so
	 * matching between selections and list rows ignores case.
	 */
	protected boolean	 caseSensitive	= true;
	protected int 		 minSelects		= 1;
	protected int 		 maxSelects		= 1;
	protected boolean	 isMultSelect	= false;
	protected String	 selectType		= null;
	protected String	 listID			= null;
	protected String	 listType;
	protected boolean	 isProtected	= true;
	protected boolean 	 isQuoted		= false;
	/**
	 * Separator placed between selections in the macro value; replaced only by a one-character
	 * "delimiter" metadata entry.
	 */
	protected String	 delimiter		= " ";
	protected int		 nSelected		= 0;
	/**
	 * Maps 1-based Integer positions to selected names, e.g. {1:"a", 2:"b"}; keys stay contiguous
	 * because skipped entries do not advance the counter.
	 */
	protected TreeMap	 initialValues	= null;
	protected String []	 defaultSelections	= null;
	/**
	 * Label for the pseudo-entry prepended to optional single-select lists; setField treats a lone
	 * RESULT equal to it as clearing the field.
	 */
	protected String	 noSelection	= null;
	/**
	 * Rebuilt by addLists from the resolved list: name (uppercased when not case sensitive) to
	 * value, or name to itself for VALUEONLY lists.
	 */
	protected TreeMap	 currentList	= null;
			
	protected void initializeField()
	{
		logger.debug(">> ParmSelectionlist: initializeField");

		// "quote" set to Y in any case makes every selection quoted in the macro value; a
		// "delimiter" such as "," gives "a,b" instead of "a b".
		String flag = (String)parmMetadata.get("quote");
		if (flag != null && flag.equalsIgnoreCase("Y"))
		{
			isQuoted = true;
		}
		String delim = (String)parmMetadata.get("delimiter");
		if (delim != null && delim.length() == 1)
		{
			delimiter = delim;
		}

		super.initializeField();
		defType = "ARRAY";

		// The label is taken from defs when present, otherwise the literal placeholder is used.
		noSelection = (String)defs.get("noselection");
		if (noSelection == null)
		{
			noSelection = "<no selection>";
		}

		// listType keeps a value already set by getSavedMetadata; otherwise it takes LISTTYPE from
		// the field hash, defaulted to NAMEVALUE.
		updateStringAttr("listtype",fieldHash,defs,"NAMEVALUE");
		if (listType == null)
		{
			listType = (String)fieldHash.get("LISTTYPE");
		}
		updateStringAttr("selecttype",fieldHash,defs,"SINGLE");
		String seltype = (String) fieldHash.get("SELECTTYPE");
		// MULTIPLE defaults to minimum 1 and maximum -1; if both end up exactly 1 the field is
		// handled as single select after all.
		if (seltype.equals("MULTIPLE"))
		{
			isMultSelect = true;
			updateIntegerAttr("minselects",fieldHash,defs,new Integer(1));
			updateIntegerAttr("maxselects",fieldHash,defs,new Integer(-1));

			Integer min = (Integer) fieldHash.get("MINSELECTS");
			Integer max = (Integer) fieldHash.get("MAXSELECTS");
		
			if (min != null && min.intValue() == 1 && max != null && max.intValue() == 1)
			{
				isMultSelect = false;
			}
		}
		else
		{
			isMultSelect = false;
			// Single select always forces minimum and maximum to 1, whatever defs say.
			fieldHash.put("MINSELECTS",new Integer(1));
			fieldHash.put("MAXSELECTS",new Integer(1));
		}
		fieldHash.remove("SELECTTYPE");
	
		// Fills VALUES, DEFAULT and INITIAL into fieldHash from the current list and selections.
		addLists(fieldHash);

		// <no selection> is offered only for optional single-select lists that are not variable parameters
		if (!(this instanceof ParmVariable) && !isRequired && !isMultSelect)
		{
			fieldHash = addNoSelection(fieldHash);
		}
		
		logger.debug("<< ParmSelectionlist: initializeField");
	}

	/**
	 * Builds a fresh hash on each call from the currently resolved list; when no VALUES can be
	 * built, the hash carries an _MSG_ text instead.
	 */
	public Hashtable getField()
	{
		logger.debug(">> ParmSelectionlist: getField");
		
		Hashtable h = new Hashtable();
		String msg = "No list values";

		addLists(h);

		// report a message if no list values are available
		if (!h.containsKey("VALUES"))
		{
			h.put("_MSG_",msg);
		}
		else
		{
			msg = null;
		}

		logger.debug("<< ParmSelectionlist: getField: " + msg);

		if (!(this instanceof ParmVariable) && !isRequired && !isMultSelect)
		{
			return addNoSelection(h);
		}
		else
		{
			return h;
		}
	}

	
	/**
	 * Takes the user's selections from RESULT and rebuilds initialValues, defaultSelections and
	 * macroValue. It returns either MACROVALUE or an _MSG_ text.
	 */
	public Hashtable setField(Hashtable hash)
	{
		logger.debug(">> ParmSelectionlist: setField");
		
		settingHash = hash;
		Hashtable h = new Hashtable();
		String msg = "Unexpected error in Process definition";
		macroValue = null;
		initialValues = null;
		
		String [] selections = (String [])hash.get("RESULT");
		fieldCleared = false;

		Boolean cleared = (Boolean)hash.get("CLEARED");
		if (cleared != null && cleared.booleanValue())
		{
			// A CLEARED flag, or a single RESULT equal to the no-selection label, both count as
			// clearing the field.
			fieldCleared = true;
		}
		else if (selections != null && selections.length == 1 && selections[0].equals(noSelection))
		{
			fieldCleared = true;
		}
		
		if (fieldCleared)
		{
			// Clearing also edits the caller's hash, dropping RESULT and setting CLEARED. It drops
			// the defaults and the macro value and returns an empty hash.
			hash.remove("RESULT");
			hash.put("CLEARED",new Boolean(true));
			defaultSelections = null;
			macroValue = null;
			currentSetting = null;
			fieldCleared = true;
			return h;
		}
		else
		{
			StringBuffer mac = null;

			if (selections != null && selections.length > 0)
			{
				defaultSelections = selections;
				
				initialValues = new TreeMap();
				// nSelected counts every RESULT entry, including no-selection entries that are
				// skipped below.
				nSelected = selections.length;

				int index = 1;
	
				for (int i=0; i<nSelected; i++)
				{
					String sel = selections[i];
					
					// Example: RESULT ["a","b"], no quoting, space delimiter gives macro "a b" and
					// initialValues {1:"a",2:"b"}; the macro keeps the original case even when the
					// stored names are uppercased.
					if (!sel.equals(noSelection))
					{
						String selValue = sel;
						if (isQuoted)
						{
							selValue = PaCManUtils.quote(selValue);
						}
						if (mac == null)
						{
							mac = new StringBuffer(selValue);
						}
						else
						{
							mac.append(delimiter + selValue);
						}
						
						if (!caseSensitive)
						{
							sel = sel.toUpperCase();
						}
	
						// index is a 1-based index
						initialValues.put(new Integer(index++),sel);
					}
				}
			}
			
			if (mac != null)
			{
				macroValue = mac.toString();
			}
			else
			{
				msg = "No selections from list";
			}
		}

		if (macroValue == null)
		{
			h.put("_MSG_",msg);
		}
		else
		{
			h.put("MACROVALUE",macroValue);
		}

		logger.debug("<< ParmSelectionlist: setField");
		return h;
	}

	
	/**
	 * Resolves the list rows and writes them into the given hash. It also rebuilds currentList
	 * and, through getInitialIndices, recomputes macroValue.
	 */
	protected void addLists(Hashtable hash)
	{
		logger.debug(">> ParmSelectionlist: addLists");

		String[][] sellist = null;

		if (defaultSelections != null && defaultSelections.length > 0)
		{
			// DEFAULT is written even when no list can be resolved.
			hash.put("DEFAULT",defaultSelections);
		}
		if (listID != null)
		{
			if (listID.equals("*USER*"))
			{
				// An inline list is read from parmMetadata under "list"; any other ID goes to the
				// server, where a failure yields null.
				sellist = (String [][])parmMetadata.get("list");
			}
			else
			{
				sellist = getListValues(listID);
			}			
		}
		
		// if the list is not found and the field is disabled, use the defaults
		if (!fieldCleared && sellist == null && !isEnabled && defaultSelections != null && defaultSelections.length > 0)
		{
			sellist = new String[defaultSelections.length][(listType.equalsIgnoreCase("VALUEONLY") ? 1 : 2)];
			for (int i=0; i<defaultSelections.length; i++)
			{
				sellist[i][0] = defaultSelections[i];
				if (!listType.equalsIgnoreCase("VALUEONLY"))
				{
					sellist[i][1] = defaultSelections[i];
				}
			}
		}
		if (sellist != null && sellist.length > 0)
		{
			hash.put("VALUES",sellist);

			if (!fieldCleared)
			{
				// getInitialIndices resets macroValue and recomputes it from the matching rows, so
				// MACROVALUE below reflects this list rather than the value from setField.
				int [] init = getInitialIndices(sellist);
				if (init != null && init.length > 0)
				{
					hash.put("INITIAL",init);
				}
			}
			if (macroValue != null)
			{
				hash.put("MACROVALUE", macroValue);
			}

			currentList = new TreeMap();

			for (int i=0; i<sellist.length; i++)
			{
				String sel = sellist[i][0];
				if (!caseSensitive)
				{
					sel = sel.toUpperCase();
				}
				
				if (!listType.equalsIgnoreCase("VALUEONLY"))
				{
					currentList.put(sel,sellist[i][1]);
				}
				else
				{
					// use name as value
					currentList.put(sel,sellist[i][0]);
				}
			}
		}
		else
		{
			// No rows means the UI gets ISGRAYED instead of VALUES.
			hash.put("ISGRAYED",new Boolean(true));
		}
		
		logger.debug("<< ParmSelectionlist: addLists");

		return;
	}
	
	/**
	 * Returns null for a null element. Otherwise it copies every non-empty attribute, plus each
	 * child other than "default" and "list" as a nested hashtable. It also sets listType (only if
	 * unset), listID, the inline list and the defaults as side effects.
	 */
	public Hashtable getSavedMetadata(Element elem)
	{
		logger.debug(">> ParmSelectionlist: getSavedMetadata");

		String [] deps = getDependencies(elem);
		Hashtable hash = null;
		
		if (elem != null)
		{
			hash = new Hashtable();
			if (deps != null)
			{
				hash.put("dependencies",deps);
			}

			Iterator attrIter = elem.getAttributes().iterator();
			while (attrIter.hasNext())
			{
				Attribute a = (Attribute)attrIter.next();

				String key = a.getName();
				String value = a.getValue();
				if (key != null && key.length() > 0 && value != null && value.length() > 0)
				{
					hash.put(key,value);
				}
			}

			Iterator childIter = elem.getChildren().iterator();
			while (childIter.hasNext())
			{
				Element e = (Element)childIter.next();
				if (e != null)
				{
					String key = e.getName();
					if (key != null && key.length() > 0 && !key.equals("default") && !key.equals("list"))
					{
						hash.put(key,PaCManUtils.ElementToHashtable(e));
					}
				}
			}
			
			if (listType == null)
			{
				listType = elem.getAttributeValue("listtype");
			}
			listID = elem.getAttributeValue("listid");
			// An inline list is read only for "*USER*" (any case) and only when a list type is
			// known.
			if (listType != null && listID != null && listID.equalsIgnoreCase("*USER*"))
			{
				String [][] sellist = getUserList(elem);
				if (sellist != null)
				{
					hash.put("list",sellist);
				}
			}
			
			// getDefaults also rebuilds initialValues from the saved defaults, so later calls see
			// them as the current selections.
			getDefaults(elem);
			if (defaultSelections  != null)
			{
				hash.put("default",defaultSelections);
			}
		}

		logger.debug("<< ParmSelectionlist: getSavedMetadata");

		return (hash);		
	}
	
	// get user list from the "list" child element
	private String [][]getUserList(Element elem)
	{
		logger.debug(">> ParmSelectionlist: getUserList");

		String [][] userList = null;
	
		if (listType != null)
		{
			listType = listType.trim().toUpperCase();
			if ("\tVALUEONLY\tNAMEVALUE\t".indexOf("\t" + listType.trim().toUpperCase() + "\t") > -1)
			{
				Element list = elem.getChild("list");
				if (list != null)
				{
					ArrayList sellist = new ArrayList();
		
					Iterator iter = list.getChildren(itemName).iterator();
					while (iter.hasNext())
					{
						Element item = (Element)iter.next();
						if (item != null)
						{
							String name = item.getAttributeValue(keyName);
							// Items without a name are skipped; in NAMEVALUE lists, items without
							// a value are skipped too.
							if (name != null && name.length() > 0)
							{
								String value = null;
		
								if (listType.equals("NAMEVALUE"))
								{
							   		value = item.getAttributeValue(valueName);
							   		if (value != null && value.length() > 0)
							   		{
							   			sellist.add(new String [] { name,value });
							   		}
								} 
								else
								{
									sellist.add(new String [] { name });
								}
							}
						}
					}

					// An empty result is returned as null rather than a zero-length array.
					if (sellist.size() > 0)
					{
						userList = (String [][])sellist.toArray(new String [0][]);
					}
				}
			}
		}

		logger.debug("<< ParmSelectionlist: getUserList");
		
		return userList;
	}

	protected String [][]getListValues(String listid)
	{
		logger.debug(">> ParmSelectionlist: getListValues");

		String [][] values= null;
		
		try
		{
			values = pacmanServer.getPredefinedList(listid);
		}
		catch (Exception ex) { }

		logger.debug("<< ParmSelectionlist: getListValues");
		
		return values;
	}
	
	/**
	 * Reads the name attribute of each item under "default" into defaultSelections and
	 * initialValues. With no "default" child, both keep their earlier values, as does
	 * defaultSelections when no item has a name.
	 */
	protected String [] getDefaults(Element elem)
	{
		logger.debug(">> ParmSelectionlist: getDefaults");

		Element init = elem.getChild("default");
		if (init != null)
		{
			ArrayList def = new ArrayList();
			initialValues = new TreeMap();

			Iterator i = init.getChildren(itemName).iterator();
			nSelected = 0;
			int index = 1;

			while (i.hasNext())
			{
				Element item = (Element)i.next();
				String value = item.getAttributeValue(keyName);
				
				if (value != null && value.length() > 0)
				{
					def.add(value);
					if (!caseSensitive)
					{
						value = value.toUpperCase();
					}
					initialValues.put(new Integer(index++),value);
				}
			}
			if (def.size() > 0)
			{
				defaultSelections = (String [])def.toArray(new String[0]);
			}
		}

		logger.debug("<< ParmSelectionlist: getDefaults");
		
		return defaultSelections;
	}
	
	// get the indices of the initial selections based on the current list
	// initial selections that don't match the list are ignored
	protected int []getInitialIndices(String [][] sels)
	{
		logger.debug(">> ParmSelectionlist: getInitialIndices");

		int []indices = null;
		
		macroValue = null;
		nSelected = 0;

		if (sels != null && initialValues != null)
		{
			TreeMap t = new TreeMap();
			StringBuffer mac = null;

			for (int i=0; i<sels.length; i++)
			{
				String sel = sels[i][0];
				if (!caseSensitive)
				{
					sel = sel.toUpperCase();
				}
				
				if (initialValues.containsValue(sel))
				{
					// The TreeMap keeps the 0-based row indices ascending and unique.
					t.put(new Integer(i),"");
					
					if (isQuoted)
					{
						sel = PaCManUtils.quote(sel);
					}
					if (mac == null)
					{
						mac = new StringBuffer(sel);
					}
					else
					{
						mac.append(delimiter + sel);
					}
				}
			}
			
			if (t.size() > 0)
			{
				nSelected = t.size();
				indices = new int[nSelected];
				int index = 0;
				
				Iterator iter = t.keySet().iterator();
				while (iter.hasNext())
				{
					indices[index++] = ((Integer)iter.next()).intValue();
				}
				macroValue = mac.toString();
			}
		}
		
		logger.debug("<< ParmSelectionlist: getInitialIndices: " + macroValue);
		
		return indices;
	}
	
	/**
	 * Replaces the element's "default" child with one item per selection in position order, each
	 * carrying the name and a 1-based "order". updateThis also mirrors the names into parmMetadata
	 * and discards the cached field hash.
	 */
	public void updateDefaults(Element e, boolean updateThis)
	{
		logger.debug(">> ParmSelectionlist: updateDefaults: " + parmID + "\t" + updateThis + "\t" + currentSetting);

		e.removeChild("default");
		
		if (initialValues != null && initialValues.size() > 0)
		{
			Element d = new Element("default");
			int index = 0;
			String [] v = new String[initialValues.size()];

			Iterator iter = initialValues.values().iterator();
			while (iter.hasNext())
			{
				v[index] = (String)iter.next();
				Element i = new Element(itemName);
				i.setAttribute(keyName,v[index]);
				i.setAttribute("order",new Integer(++index).toString());
				d.addContent(i);
			}
			e.addContent(d);
			if (updateThis)
			{
				parmMetadata.put("default", v);
			}
		}
		else
		{
			if (updateThis)
			{
				parmMetadata.remove("default");
			}
		}
		if (updateThis)
		{
			fieldHash = null;
		}

		logger.debug("<< ParmSelectionlist: updateDefaults");
		
		return;
	}
		
	/**
	 * Expands tokens: %n inserts the nth selection, %# the selection count, and %* all selections,
	 * joined by the rest of the text. Any other % is copied literally, and empty text yields the
	 * label.
	 */
	public String parseText(String parmText)
	{
	
		logger.debug(">> ParmSelectionlist: parseText: " + parmText);
	
		if (parmText == null || parmText.length() < 1)
		{
			return (getLabel());
		}
	
		StringBuffer newText = new StringBuffer();
		boolean wildcard = false;
		boolean pcfound = false;
		// This local delimiter shadows the field and holds the text after %*. Example: "%*, " with
		// selections a and b gives "a, b", and scanning stops there.
		String delimiter = "";
		StringBuffer intString = null;
		char lastchar = '?';
	
		for (int i = 0; i < parmText.length(); i++)
		{
			char chr = parmText.charAt(i);
	
			if (chr == '%')
			{
				char nextchar = '?';
				if (i < parmText.length() - 1)
				{
					nextchar = parmText.charAt(i+1);
				}
	
				if (nextchar == '#' || nextchar == '*' || Character.isDigit(nextchar))
				{
					// Nothing is output for the % itself; digits collect into intString until a
					// non-digit or the end of text.
					pcfound = true;
					intString = new StringBuffer();
				}
				else
				{
					newText.append('%');
				}
			}
			else
			{
				boolean addresolve = false;

				if (pcfound)
				{
					if (Character.isDigit(chr))
					{
						// accumulate integers
						intString.append(chr);
						// do a resolve if this was the last char
						if (i == parmText.length() - 1)
						{
								addresolve = true;
						}
					}
					// wildcard - special handling needed
					else if (chr == '*' & lastchar == '%')
					{
						wildcard = true;
						if (i < parmText.length() - 1)
						{
								delimiter = parmText.substring(i+1);
						}
					}
					// number of selections
					else if (chr == '#' & lastchar == '%')
					{
						// Example: "%# items" with two selections gives "2 items"; the following
						// space finds intString empty and just ends the token.
						newText.append(initialValues == null ? 0 : initialValues.size());
					}
					else
					{
						// no more digits, do a resolve
						if (intString.length() > 0)
						{
								addresolve = true;
						}
						pcfound = false;
					}
				}
	
				if (addresolve)
				{
					// Example: "x %2 y" with {1:"a",2:"b"} and list b→B gives "x b=B y"; the space
					// that ends the digits is then appended normally.
					newText.append(getSubstitutionText(new Integer(intString.toString()).intValue()));
				}
	
				if (!pcfound & !wildcard)
				{
					newText.append(chr);
				}
			}

			// With no selections a wildcard expands to nothing, but the text before it is kept.
			if (wildcard && initialValues != null)
			{
				// retrieve current list values
				for (int j = 1; j <= initialValues.size(); j++)
				{
					if (j > 1 && delimiter != null && delimiter.length() > 0)
					{
						newText.append(delimiter);
					}
					newText.append(getSubstitutionText(j));
				}
			}
			lastchar = chr;
	
			if (wildcard)
			{
				break;
			}
		}
	
		logger.debug("<< ParmSelectionlist: parseText: " + newText);

		return (newText.toString());
	}

	/**
	 * Returns "" for a position outside 1..size. Otherwise it gives the name, or "name=value" when
	 * a NAMEVALUE list holds a value for that name.
	 */
	private String getSubstitutionText(int index)
	{
		logger.debug(">> ParmSelectionlist: getSubstitutionText: " + index);
		
		String sel = "";
		
		if (index <= 0 || initialValues == null || index > initialValues.size())
		{
			// not in selection list
		}
		else
		{
			sel = (String)initialValues.get(new Integer(index));
			if (sel != null)
			{
				String value = null;
				if (!listType.equalsIgnoreCase("VALUEONLY") && currentList != null)
				{
					value = (String)currentList.get(sel);
				}
		
				if (value != null)
				{
					sel += "=" + value;
				}
			}
			else
			{
				sel = "";
			}
		}

		logger.debug("<< ParmSelectionlist: getSubstitutionText: " + sel);
		
		return(sel);
	}
	
	/**
	 * Renders the template once per selection, each copy ending with a newline. In ${...} codes, N
	 * or NAME gives the name, L or LABEL the list value (falling back to the name), and QN/QL the
	 * quoted forms. Example: "${N}: ${L}" with a→Alpha gives "a: Alpha\n". Returns null for an
	 * empty template or no selections.
	 */
	protected String getMapText(String mapText)
	{
		logger.debug(">> ParmSelectionlist: getMapText: " + mapText);
		
		String listText = null;
	
		if (mapText != null && mapText.length() > 0 && initialValues != null && initialValues.size() > 0)
		{
			StringBuffer l = new StringBuffer();

			Iterator i = initialValues.values().iterator();
			while (i.hasNext())
			{
				String name = (String)i.next();
				String label = null;
				
				if (name != null && !name.equals(noSelection))
				{
					if (!listType.equalsIgnoreCase("VALUEONLY") && currentList != null)
					{
						label = (String)currentList.get(name);
					}
			
					if (label == null)
					{
						label = name;
					}
				}
				else
				{
					// A no-selection entry renders its codes as empty text but still produces a
					// line.
					name = "";
					label = "";
				}
				String text = mapText;
	
				// this loop gets the individual portions of the format string
				while (text.length() > 0)
				{
					int found = text.indexOf("${");
					if (found < 0)
					{
						// no more parsing
						l.append(text);
						text = "";
					}
					else
					{
						String typeText = "";
	
						if (found > 0)
						{
							l.append(text.substring(0,found));
							text = text.substring(found+2);
						}
						else
						{
							text = text.substring(2);
						}
						int close = text.indexOf("}");
						// An unclosed "${" treats all remaining text as the code.
						if (close < 0)
						{
							typeText = text;
							text = "";
						}
						else
						{
							if (close > 0)
							{
								typeText = text.substring(0,close);
							}
							if (close == text.length())
							{
								text = "";
							}
							else
							{
								text = text.substring(close+1);
							}
						}
	
						if (typeText != null && typeText.length() > 0)
						{
							// if not other text, it must be one of the codes!
							//   N -- name, QN -- quoted name, L -- label, QL -- quoted label
	
							if (typeText.equalsIgnoreCase("N") || typeText.equalsIgnoreCase("NAME"))
							{
								typeText = name;
							}
							else if (typeText.equalsIgnoreCase("QN") || typeText.equalsIgnoreCase("QNAME"))
							{
								typeText = PaCManUtils.quote(name);
							}
							else if (typeText.equalsIgnoreCase("L") || typeText.equalsIgnoreCase("LABEL"))
							{
								typeText = label;
							}
							else if (typeText.equalsIgnoreCase("QL") || typeText.equalsIgnoreCase("QLABEL"))
							{
								typeText = PaCManUtils.quote(label);
							}
							else
							{
								// not a valid substitution code, drop it
							  typeText = "";
							}
						}
						if (typeText != null && typeText.length() > 0)
						{
							l.append(typeText);
						}
					}
				}
				l.append("\n");
			}
			if (l.length() > 0)
			{
				listText = l.toString();
			}
		}

		logger.debug("<< ParmSelectionlist: getMapText: " + listText);

		return (listText);
	}

	/**
	 * Returns one seven-column row per selection: process, parameter ID, label, type, "selection",
	 * the selected name, and an empty column. In the flagged case, or with no selections, one
	 * placeholder row is returned instead.
	 */
	public String [][]getParmfileText()
	{
		if (isObfuscated || initialValues == null || initialValues.size() < 1)
		{
			return(new String [][] { new String[] { parentProc, parmID, parmLabel, parmType, "selection", (isObfuscated ? "<obfuscated>" : "<no selections>"),"" }});
		}
		else
		{
			ArrayList a = new ArrayList();
			
			Iterator iter = initialValues.values().iterator();
			while (iter.hasNext())
			{
				a.add(new String [] { parentProc, parmID, parmLabel, parmType, "selection", (String)iter.next(),"" });
			}
			if (a.size() > 0)
			{
				return((String [][])a.toArray(new String[0][]));
			}
			else
			{
				return(null);
			}
		}
	}
	
	/**
	 * Prepends the no-selection entry to VALUES and shifts every INITIAL index up by one, editing
	 * that array in place. With no initial selection, INITIAL becomes [0] so the placeholder is
	 * shown as selected. Example: [[a,A]] with INITIAL [0] gives [[none,none],[a,A]] with INITIAL
	 * [1].
	 */
	private Hashtable addNoSelection(Hashtable h)
	{
		String [][] values = (String[][])h.get("VALUES");

		String [][] v = new String[1 + (values == null ? 0 : values.length)][1 + (listType.equalsIgnoreCase("VALUEONLY") ? 0 : 1)];

		v[0][0] = noSelection;
		if (!listType.equalsIgnoreCase("VALUEONLY"))
		{
			v[0][1] = noSelection;
		}
		for (int i=0; i<(values == null ? 0 : values.length); i++)
		{
			for (int j=0; j<values[i].length; j++)
			{
				v[i+1][j] = values[i][j];
			}
		}
		h.put("VALUES",v);

		int [] init = (int [])h.get("INITIAL");
		if (init == null || init.length < 1)
		{
			// no selection became the "selected" (actually, it was initially unselected!)
			init = new int[1];
			init[0] = 0;
		}
		else
		{
			// adjust all indices since no selection put in as first value
			for (int i=0; i<init.length; i++)
			{
				init[i] += 1;
			}
		}
		h.put("INITIAL",init);

		return h;
	}
}
