package com.ralnoro.ibiomatics.p21.server.model.dao.entity;

import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Element;

/**
 * SAS Document Data Model - Signature data model
 */
public class Signature implements XMLSerializable
{    
    private String id;
    private String entityId;
    private String username;
    private int version;
    /**
     * Chunks of the signature value, ordered by the TreeSet ordering of SignatureValue; getValue
     * concatenates them in iteration order. Null until setValue or setValues is called.
     */
    private Set values;

    /**
     * Blank signature constructor
     */
    public Signature()
    {    
    }
    
    /**
     * Signature constructor
     * 
     * @param username signature user
     * @param entityId signature entity
     * @param versionNumber log version
     */
    public Signature(String username
                    ,String entityId
                    ,int versionNumber)
    {
        setEntityId(entityId);
        setUsername(username);
        setVersion(versionNumber);
    }
    
    /**
     * Signature constructor
     * 
     * @param username signature user
     * @param entityId signature entity
     * @param versionNumber log version
     * @param value signature value
     */
    public Signature(String username
                    ,String entityId
                    ,int versionNumber
                    ,String value)
    {
        setEntityId(entityId);
        setUsername(username);
        setVersion(versionNumber);
        setValue(value);
    }
    
    /**
     * Getter for id
     * 
     * @return
     */
    public String getId()
    {
        return id;
    }

    /**
     * Setter for id
     * 
     * @param id id to set
     */
    protected void setId(String id)
    {
        this.id = id;
    }

    /**
     * Getter for entity id
     * 
     * @return
     */
    public String getEntityId()
    {
        return entityId;
    }

    /**
     * Setter for entityId
     * 
     * @param entityId entity id to set
     */
    protected void setEntityId(String entityId)
    {
        this.entityId = entityId;
    }

    /**
     * Getter for username
     * 
     * @return
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * Setter for username
     * 
     * @param username username to set
     */
    protected void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * Getter for log version
     * 
     * @return
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * Setter for version
     * 
     * @param version version to set
     */
    protected void setVersion(int version)
    {
        this.version = version;
    }

    /**
     * Getter for values
     * 
     * @return
     */
    public Set getValues()
    {
        return values;
    }

    /**
     * Setter for values
     * 
     * @param values values to set
     */
    public void setValues(Set values)
    {
        this.values = values;
    }
    
    /**
     * Get the full value
     * 
     * @return
     */
    public String getValue()
    {
        StringBuffer buffer = new StringBuffer();
        // Throws NullPointerException when no value has been set, since values is only assigned by
        // setValue or setValues.
        Iterator i = values.iterator();
        
        while(i.hasNext())
        {
            buffer.append(((SignatureValue)i.next()).getValue());
        }
        
        return buffer.toString();
    }
    
    /**
     * Set the value for this signature.  If the value is larger than 
     * the max size allowed by the database, the value is split into chunks.
     * 
     * @param value
     */
    public void setValue(String value)
    {
        // A TreeSet keeps chunks in SignatureValue's natural ordering, so reassembly in getValue
        // follows that order rather than insertion order.
        Set set = new TreeSet();        
        int chunk = ServerProperties.getSignatureChunkLength();        
        int end = 0;        
        int index = 0;
        
        // With chunk 4000 and a 9000-character value this yields chunks [0,4000), [4000,8000),
        // [8000,9000) at indexes 0, 1, 2. An empty value yields an empty set; a null value throws
        // NullPointerException.
        for(int begin = 0; end < value.length(); begin = end)
        {
            // A chunk length of zero or less never advances end, so the loop would not terminate.
            end = end + chunk;
            // Clamps the last chunk so substring never runs past the end of the value.
            if(end > value.length())
            {
                end = value.length();
            }
            set.add(new SignatureValue(index, value.substring(begin, end)));
            index++;
        }
        
        setValues(set);
    }    
    
    /**
     * toString method 
     */
    public String toString()
    {
        return "[" + entityId + "]" + username + " : " + "version (" + version + ")";
    }    
    
    /**
     * Equals method
     * 
     * @param obj
     * @return
     */
    public boolean equals(Object obj)
    {
        boolean equals = false;
        
        // Two signatures with null ids are never equal, even to themselves, so unsaved signatures
        // never compare equal. hashCode is not overridden, so equal signatures may hash
        // differently.
        if(obj==null || id==null || !(obj instanceof Signature))
        {
            equals = false;
        }
        else if(obj instanceof Signature)
        {
            equals = id.equals(((Signature)obj).getId());
        }       
        
        return equals;
    }

    /**
     * @see com.ralnoro.ibiomatics.utils.XMLSerializable#toXML()
     */
    public Element toXML()
    {
        return SignatureMarshaller.toXML(this);
    }

    /**
     * @see com.ralnoro.ibiomatics.utils.XMLSerializable#fromXML(org.jdom.Element)
     */
    public Object fromXML(Element xml)
    {
        return SignatureMarshaller.fromXML(xml);
    }
    
}
