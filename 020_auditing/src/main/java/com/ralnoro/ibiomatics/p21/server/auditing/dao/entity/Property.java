/*
 * Stores one named setting of an entity, keyed by entity id, namespace and name. Its text is held
 * as a set of PropertyValue chunks rather than a single string. setValue splits the text into
 * pieces of the server's configured chunk length, and getValue joins them back in the set's order.
 * Equality and hashing follow the stored id, and XML conversion goes through PropertyMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Element;

public class Property implements XMLSerializable {

    private String id;
    private String entityId;
    private String namespace;
    private String name;
    /**
     * Holds the chunks of the value, replaced as a whole by setValue; stays null until a value is
     * set or loaded.
     */
    private Set values;

    public Property() {
    }

    public Property(String entityId,
                    String namespace,
                    String name) {
        setEntityId(entityId);
        setNamespace(namespace);
        setName(name);
    }

    public Property(String entityId,
                    String namespace,
                    String name,
                    String value) {
        setEntityId(entityId);
        setNamespace(namespace);
        setName(name);
        setValue(value);
    }

    public String getId() {
        return id;
    }
    protected void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }
    protected void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getNamespace() {
        return namespace;
    }
    protected void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }
    protected void setName(String name) {
        this.name = name;
    }

    private Set getValues() {
        return this.values;
    }
    private void setValues(Set values) {
        this.values = values;
    }
    /**
     * Requires values to be set. Joins the chunks in the order the TreeSet keeps them, which
     * PropertyValue's comparison decides.
     */
    public String getValue() {
        StringBuffer value = new StringBuffer();
        for (Iterator i = this.values.iterator(); i.hasNext();) {
            value.append(((PropertyValue) i.next()).getValue());
        }
        return value.toString();
    }
    // Splits the value into ordered chunks of the configured length
    public void setValue(String value) {
        Set values = new TreeSet();
        int chunkLength = ServerProperties.getPropertyChunkLength();
        int iBeg = 0, iEnd = 0, chunkNum = 0;
        // With chunk length 4 and "abcdefghij", iEnd goes to 4, then 8, then 12, which is clamped
        // to 10. That gives chunk 0 "abcd", chunk 1 "efgh" and chunk 2 "ij". An empty string makes
        // no chunks, so getValue returns ""; null throws NullPointerException.
        while (iEnd < value.length()) {
            iEnd += chunkLength;
            if (iEnd > value.length())
                iEnd = value.length();

            values.add(new PropertyValue(chunkNum,
                                         value.substring(iBeg, iEnd)));

            iBeg = iEnd;
            chunkNum++;
        }
        // A fresh set is built on each call, so chunks of an earlier value never mix with the new
        // ones.
        setValues(values);
    }
    
    public String toString() {
		// Gives "[e1]ns:n" for entity e1, namespace ns and name n; the DAO puts this form into its
		// log messages.
		return "[" + this.entityId + "]" + this.namespace + ":" + this.name; 
    }

	
    /**
     * Two properties are equal only when both have the same non-null id, so unsaved properties
     * equal only themselves.
     */
    public boolean equals(Object o)
    {
		if ( o == this ) return true;
		if ( o == null ) return false;
		if ( id == null ) return false;
		
		if ( o instanceof Property )
			return id.equals(((Property) o).getId());

		return false;
    }

    public int hashCode()
    {
		// Uses the identity hash for unsaved objects to match equals. The hash changes once an id
		// is set, so an unsaved property put in a hash set and then given an id may no longer be
		// found there.
		return ( id == null ) ? System.identityHashCode(this) : id.hashCode();
    }
    
    /**
     * Returns XML Element representation of the object
     *
     * @return XML Element representation
     * @see XMLSerializable interface
     */
    public org.jdom.Element toXML() {
        return PropertyMarshaller.toXML(this);
    }

    /**
     * Creates the object from the XML element representation of the object.  See PropertyMarshaller
     * for more information.
     *
     * @param element
     *            XML Element representation
     * @see XMLSerializable interface
     */
    public Object fromXML(org.jdom.Element element) {
        // Returns a new Property built from the element; this one is left unchanged.
        return PropertyMarshaller.fromXML(element);
    }
    
}
