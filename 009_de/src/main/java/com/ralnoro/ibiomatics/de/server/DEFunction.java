package com.ralnoro.ibiomatics.de.server;

import java.io.Serializable;

/**
 * A function that expressions may call: its name, its label, its return type ("N" numeric or
 * "C" character) and its parameter types, tab separated ("RN"/"RC" required, "ON"/"OC" optional,
 * "ONN"/"OCC" repeated, "V" none).
 */
public class DEFunction implements Serializable
{
    /**
     * Serializable so that DEServer.getFunctions can return it by value. The parameter types
     * arrive here with the registry's commas already turned into tabs.
     */
    private String name;
    private String label;
    private String returnType;
    private String parameterTypes;

    public DEFunction(String name, String label, String returnType, String parameterTypes)
    {
        this.name = name;
        this.label = label;
        this.returnType = returnType;
        this.parameterTypes = parameterTypes;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    public String getReturnType()
    {
        return returnType;
    }

    public String getParameterTypes()
    {
        return parameterTypes;
    }
}
