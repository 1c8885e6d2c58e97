package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.util.Map;
import java.util.Set;

/**
 * The DynamicType interface describes an object which encapsulates
 * the dynamic retrieval or generation of a particular type's
 * restriction enumerations.
 *
 */
public interface DynamicType {

    /**
     * This method takes a Map of parameter name/value pairs.
     *
     * @param parms Map containing name/value pairs for various parameters
     *  of a particular implementation of this object.
     */
    public void setParameters(Map parms) throws DynamicTypeException;

    /**
     * This method returns a new set of enumeration values for this type.
     *
     * @return Set Set of type enumeration values.
     */
    public Set getValues() throws DynamicTypeException;
}
