package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import java.util.Date;

/**
 * Abstract class that defines authentication credentials for a principal.  Classes that
 * extend this class must have unique password and/or certificate values. 
 * 
 */
public abstract class UserCredential extends UserAttribute implements Comparable 
{

	private String value;
	private Date created;
	
	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;
	
	public UserCredential()
	{
		super();
	}
	
	public UserCredential( String value, Date created )
	{
		setValue( value );
		setCreated( created );
	}
	
	/**
	 * Returns the entity value
	 * 
	 * @return secret value as string
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 * Sets the entity value.  Setting is protected to ensure value is persisted correctly.
	 * 
	 * @param value Secret value as string
	 */
	protected void setValue( String value )
	{
		this.value = value;
	}
	
	/**
	 * Returns the entity creation date.
	 * 
	 * @return Entity creation date
	 */
	public Date getCreated()
	{
		return created;
	}
	
	/**
	 * Sets the entity creation date.  Setting is protected to ensure value is persisted correctly.
	 *  
	 * @param created Entity creation date
	 */
	protected void setCreated( Date created )
	{
		this.created = created;
	}
	
	/**
	 * Equality depends only on value, so two credentials of different subclasses with the same
	 * value are equal. A credential with a null value equals nothing, not even itself.
	 */
	public boolean equals( Object obj ) 
	{
		if ( obj == null || value == null )
		{
			return false;
		}
		if ( ! ( obj instanceof UserCredential ) )
		{	
			return false;
		}
		return value.equals( ( ( UserCredential ) obj ).getValue() );
	}
	
	public int hashCode() 
	{
		// The hash is cached on the first call: a value whose hash is 5 gives Integer.MIN_VALUE +
		// 5. A later setValue does not change it, so value must be set before the credential goes
		// into a hashed collection.
		if ( hashCode == Integer.MIN_VALUE )
		{
			if ( value != null )
			{
				hashCode += value.hashCode();
			}
		}
		return hashCode;
	}
	
	/**
	 * Orders by creation date, oldest first, and ignores value. This credential's date must be set
	 * or it throws. A null date on the other credential makes Date.compareTo throw
	 * NullPointerException.
	 */
	public int compareTo( Object obj ) 
	{
		if ( obj == null || getCreated() == null || ! ( obj instanceof UserCredential ))
		{
			throw new IllegalArgumentException( "Bummer" );
		}
		return getCreated().compareTo( ( ( UserCredential ) obj ).getCreated() );
	}
	
}
