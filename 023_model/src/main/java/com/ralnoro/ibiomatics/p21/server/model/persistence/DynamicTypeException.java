/*
 * Checked exception thrown by DynamicTypeCacher and DynamicTypeJDBC, usually carrying the
 * underlying reflection or JDBC failure as its cause.
 */
package com.ralnoro.ibiomatics.p21.server.model.persistence;

/**
 * DynamicType exceptions.
 */
public class DynamicTypeException
 extends Exception
{

    public DynamicTypeException()
    {
        super();
    }

    public DynamicTypeException(String message)
    {
        super(message);
    }

    public DynamicTypeException(Throwable cause)
    {
        super(cause);
    }

    public DynamicTypeException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
