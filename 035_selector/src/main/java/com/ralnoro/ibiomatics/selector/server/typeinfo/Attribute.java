/*
 * Holds one configurable attribute's display settings (control, size, flags and identifiers) plus
 * its localized texts, and takes its default name from the runtime class. Localized text lives in
 * two places. The no-argument getters read a single default AttributeI18N, which is created on the
 * first set. The locale getters read a per-locale map. Locale lookups fall back to the entry
 * stored under the empty-string key when the requested locale is absent. Group attributes, flagged
 * through setIsGroup, return empty description, short description and search text from the locale
 * map, but they still return labels.
 */
package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
  * Attribute.java
  * 
  * Description: Data Selector Attribute class based on the .properties
  * file.
  * 
  */

public class Attribute implements Serializable{

    //field attributes
    private String _control = "";
    private boolean _isReadOnly = false;
    private boolean _isRequired = false;
    private int  _cols = 0;
    private String _id = "";
    private int  _rows = 0;
    private String _text = "";
    private String _method = "";
    private String _language = "";
    private String _refId = "";
    private String _event = "";
    private int _numSels= 0;
    private String _type = "";
    private String _name = "";
    private boolean _isGroup = false;
    private AttributeI18N _i18N = null;
    /**
     * Maps a locale string to either an AttributeI18N or a plain String label; it is created
     * lazily by the two-argument setAttributeI18N methods and stays null until then.
     */
    private HashMap _i18NInfo = null;

/**
    * Attribute
    *
    * Sets the default name to the simple class name with a lower-case
    * first letter.
    */
    public Attribute()
    {
        // Uses the runtime class, so a subclass gets its own simple name with only the first
        // character lowered: ALong becomes aLong and Columnname becomes columnname.
        String name = this.getClass().getName();
        name = name.substring(name.lastIndexOf(".") + 1);
        String firstChar = name.substring(0,1);
        name = name.replaceFirst(firstChar, firstChar.toLowerCase());
        this.setName(name);
    }
    public String getControl()
    {
        return _control;
    }
    public void setControl(String control)
    {
        _control = control;
        // A control whose name starts with plain forces read-only, but nothing here ever clears
        // the flag again; a null control throws NullPointerException.
        if( _control.startsWith("plain"))
            setIsReadOnly(true);
    }
    public boolean getIsReadOnly()
    {
        return _isReadOnly;
    }
    public void setIsReadOnly(boolean value)
    {
        _isReadOnly = value;
    }
    public void setIsReadOnly(Boolean value)
    {
        // Unboxing a null Boolean throws NullPointerException; the same holds for the Integer
        // overloads of setColumns, setRows and setNumSelected.
        _isReadOnly = value.booleanValue();
    }
    public boolean getIsRequired()
    {
        return _isRequired;
    }
    public void setIsRequired(boolean value)
    {
        _isRequired = value;
    }
    
    public void setIsRequired(Boolean value)
    {
        _isRequired = value.booleanValue();
    }
    public String getDisplayName(Locale l)
    {
        // The locale is ignored; the result is always the current name.
        return getName();
    }
    
    public int getColumns()
    {
        return _cols;
    }
    
    public void setColumns(int cols)
    {
        _cols = cols;
    }
    
    public void setColumns( Integer cols )
    {
        _cols = cols.intValue();
    }
    public void setDisplayName(Locale l)
    {
        setName(getName());
    }

    public String getId()
    {
        return _id;
    }
    public void setId(String id )
    {
        _id = id;
    }
    public int getRows()
    {
        return _rows;
    }
    public void setRows(int rows)
    {
        _rows = rows;
    }
    public void setRows(Integer rows)
    {
        _rows = rows.intValue();
    }
    public String getLanguage()
    {
        return _language;
    }
    public void setLanguage(String language)
    {
        _language = language;
    }
    public String getMethod()
    {
        return _method;
    }
    public void setMethod(String method)
    {
        _method = method;
    }
    public String getRefId()
    {
        return _refId;
    }
    public void setRefId(String refId)
    {
        _refId = refId;
    }
    public String getText()
    {
        return _text;
    }
    public void setText(String text)
    {
        _text = text;
    }
    public String getEvent()
    {
        return _event;
    }
    public void setEvent(String event)
    {
        _event = event;
    }
    public int getNumSelected()
    {
        return _numSels;
    }
    public void setNumSelected(int numSels)
    {
        _numSels = numSels;
    }
    public void setNumSelected(Integer numSels)
    {
        _numSels = numSels.intValue();
    }
    public String getType()
    {
        return _type;
    }
    public void setType(String type)
    {
        _type = type;
    }
    public String getName()
    {
        return _name;
    }
    public void setName(String name)
    {
        _name = name;
    }
    public String getDesc()
    {
        String rVal = "";
        // Reads the default AttributeI18N, not the locale map, and returns an empty string until a
        // setter has created it.
        if (_i18N != null)
            rVal = _i18N.getDesc();
        return rVal;
    }
    public String getDesc(String locale)
    {
        String rVal = "";
        if (( !this.getIsGroup() ) && null != _i18NInfo)
        {
            // Example: with entries for en and the empty key, a request for fr reads the empty-key
            // entry; with no empty-key entry, or with a String stored there, the result stays
            // empty.
            if (!_i18NInfo.containsKey(locale))locale="";
            Object obj = _i18NInfo.get(locale);
            if ( null != obj && obj instanceof AttributeI18N )
            {
                AttributeI18N elem = (AttributeI18N) obj;
                rVal = elem.getDesc();
            }
        }

        return rVal;
    }    
    public void setDesc(String desc)
    {
        // Creating the holder on demand lets setDesc, setShortDesc, setLabel and setSearch be
        // called in any order, each filling one field of the same holder.
        if (_i18N == null)
            _i18N = new AttributeI18N();
        _i18N.setDesc(desc);
    }
    public String getShortDesc()
    {
        String rVal = "";
        if (_i18N != null)
            rVal = _i18N.getShortDesc();
        return rVal;
    }
    public String getShortDesc(String locale)
    {
        String rVal = "";
        
        if (( !this.getIsGroup() ) &&  null != _i18NInfo )
        {
            if (!_i18NInfo.containsKey(locale))locale="";
            Object obj = _i18NInfo.get(locale);
            if ( null != obj && obj instanceof AttributeI18N )
            {
                AttributeI18N elem = (AttributeI18N) obj;
                rVal = elem.getShortDesc();
            }
        }
        
        return rVal;
    }
    public void setShortDesc(String shortDesc)
    {
        if (_i18N == null)
            _i18N = new AttributeI18N();
        _i18N.setShortDesc(shortDesc);
    }
    public String getLabel()
    {
        String rVal = "";
        if (_i18N != null)
            rVal = _i18N.getLabel();
        // Falls back to the name when no label was set, so a fresh ALong labels itself aLong; the
        // locale overload has no such fallback.
        if ("".equals(rVal))
        {
            rVal = getName();
        }
        return rVal;
    }
    public String getLabel(String locale)
    {
        String rVal = "";
        // Unlike the description getters, this does not skip groups, and it returns a plain String
        // stored by setAttributeI18N(String, String) as it is.
        if ( null != _i18NInfo )
        {
            if (!_i18NInfo.containsKey(locale))locale="";
            Object obj = _i18NInfo.get(locale);
            if ( null != obj )
            {
                if ( obj instanceof AttributeI18N )
                {
                    AttributeI18N elem = (AttributeI18N) obj;
                    rVal = elem.getLabel();
                }
                else
                    rVal = (String) obj;
            }
        }
        return rVal;
    }
    public void setLabel(String label)
    {
        if (_i18N == null)
            _i18N = new AttributeI18N();
        _i18N.setLabel(label);
    }
    public void setSearch(String search)
    {
        if (_i18N == null)
            _i18N = new AttributeI18N();
        _i18N.setSearch(search);
    }
    public String getSearch()
    {
        String rVal = "";
        if (_i18N != null)
            rVal = _i18N.getSearch();
        return rVal;
    }
    public String getSearch(String locale)
    {
        String rVal = "";
        if (( !this.getIsGroup() ) &&  null != _i18NInfo )
        {
            if (!_i18NInfo.containsKey(locale))locale="";
            Object obj = _i18NInfo.get(locale);
            if ( null != obj && obj instanceof AttributeI18N )
            {
                AttributeI18N elem = (AttributeI18N) obj;
                rVal = elem.getSearch();
            }
        }
        return rVal;
    }
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // The header shows the empty-key label from the locale map, not the name fallback of
        // getLabel().
        buf.append("\n\rAttribute - Name="+ getName()
                    + "\n getLabel=" + getLabel("")
                    + ",control="+ _control
                    + " ,isRequired="+ _isRequired
                    + " ,isGroup=" + this.getIsGroup()
                    + " ,isReadOnly="+ _isReadOnly
                    +" ,Cols="+ _cols);
        // When the locale map exists, the default holder is not printed; map values come out in
        // HashMap iteration order, which is unspecified.
        if( null != _i18NInfo ){
            Object[] objs = new Object[_i18NInfo.size()];
            _i18NInfo.values().toArray(objs);
            for( int i = 0; i < objs.length; i++ ){
                buf.append(objs[i].toString());
            }
        }
        else if ( null != _i18N )
        {
            buf.append(_i18N.toString());
        }
        return buf.toString();
    }    
    public AttributeI18N getAttributeI18N()
    {
        return _i18N;
    }
    
    public AttributeI18N getAttributeI18N(String locale)
    {
        AttributeI18N rVal = null;
        if ( null != _i18NInfo )
        {
            // Returns null when the map is missing, when neither the locale nor the empty key is
            // present, or when the matched entry is a String label.
            if (!_i18NInfo.containsKey(locale))locale="";
            Object obj = _i18NInfo.get(locale);
            if ( null != obj && obj instanceof AttributeI18N )
            {
                rVal = (AttributeI18N) obj;
            }
        }
        return rVal;
    }
    public void setAttributeI18N(AttributeI18N i18n)
    {
        // Replaces the default holder outright; passing null makes the no-argument getters return
        // empty strings and makes getLabel() return the name.
        _i18N = i18n;
    }
    public void setAttributeI18N(String locale, AttributeI18N i18n)
    {
        if ( null == _i18NInfo )
            _i18NInfo = new HashMap();
        // A later put under the same locale replaces the earlier entry, whether that entry was an
        // AttributeI18N or a String.
        _i18NInfo.put(locale, i18n);
    }
    public void setAttributeI18N(String locale, String label)
    {
        if ( null == _i18NInfo )
            _i18NInfo = new HashMap();
        _i18NInfo.put(locale, label);
    }
    public boolean getIsGroup(){
        // AttributeGroup's constructor sets this flag to true.
        return _isGroup;
    }
    
    public void setIsGroup(boolean isGroup){
        _isGroup = isGroup;
    }
}
