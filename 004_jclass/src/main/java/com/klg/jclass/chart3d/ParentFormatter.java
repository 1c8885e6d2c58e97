package com.klg.jclass.chart3d;

import java.util.Locale;

/** Used to contain "formatter" variables that
 *  apply to an element or axis.
 */
public abstract class ParentFormatter extends ParentTrackChange
{
	/**
	 * This is transient and null after deserialization, so getNumberFormatter builds a new
	 * formatter. Settings made on the old one, such as its locale, are not carried over.
	 */
	private transient JCChart3dNumberFormat numberFormatter = null;
	protected int nFrac = 0;
	protected boolean numberLocalization = true;
	protected boolean groupingUsed = false;
	protected boolean decimalPadded = true;



	/**
	 * Returns the number formatter in case the user wants to alter some
	 * of its parameters, e.g. setMinimumFractionDigits.
	 * The formatter is created on first use.
	 *
	 * @see #getNFrac()
	 * @see #setNFrac(int nFrac)
	 *
 	 */
	public JCChart3dNumberFormat getNumberFormatter()
	{
		if(numberFormatter == null)
		{
			// The formatter is created once, with a reference to this object, and then reused.
			numberFormatter = new JCChart3dNumberFormat(this);
		}
		return numberFormatter;
    }


	/**
	 * Sets whether to display number using localized digits, grouping
	 * separators and decimal separators.  By default, it is true, use desired Locale.
	 */
	public void setNumberLocalization(boolean localize)
	{
		// Unlike setGroupingUsed, this does not notify parents. The same holds for setNFrac and
		// setDecimalPadded.
		if(numberLocalization == localize)
			return;

		numberLocalization = localize;
	}

	/**
	 * Returns whether to display number using localized digits, grouping
	 * separators and decimal separators.  By default, it is true, use desired Locale.
	 */
	public boolean getNumberLocalization()
	{
		return numberLocalization;
	}


	/**
	 * Sets the number of digits past the decimal point in a number.
	 *
	 * @see #getNFrac()
	 */
	protected void setNFrac(int nFrac)
	{
		this.nFrac = nFrac;
	}


	/**
	 * Gets the number of digits past the decimal point in a number.
	 *
	 * @see #setNFrac(int nFrac)
	 */
	protected int getNFrac()
	{
		return nFrac;
	}


	/**
	 * Specifies if the element should use grouping separators
	 * to display numbers, e.g. 1,000,000.
	 * By default, no grouping is used.
	 */
	public void setGroupingUsed(boolean groupingUsed)
	{
		if(this.groupingUsed == groupingUsed)
			return;
		this.groupingUsed = groupingUsed;

		// Parents are notified only when the value actually changes, with reason flag 2.
		callParentSetChanged(true, 2);
	}

	/**
	 * Returns if the element should use grouping separators
	 * to display numbers, e.g. 1,000,000.
	 * By default, no grouping is used.
	 */
	public boolean getGroupingUsed()
	{
		return groupingUsed;
	}

	/**
	 * Specifies if the element should pad decimal values
	 * with zeros if there are less then expected.
	 * By default, decimal values are padded.
	 */
	public void setDecimalPadded(boolean decimalPadded)
	{
		this.decimalPadded = decimalPadded;
	}

	/**
	 * Returns if the element pads decimal values with zeros.
	 * By default, decimal values are padded.
	 */
	public boolean isDecimalPadded()
	{
		return decimalPadded;
	}

	/** Set the number formatter locale.
	 */
	public void setNumberFormatterLocale(Locale locale)
	{
		// This creates the formatter if needed. Parents are always notified, even if the locale is
		// unchanged.
		this.getNumberFormatter().setNumberFormatterLocale(locale);

		callParentSetChanged(true, 2);
	}

}
