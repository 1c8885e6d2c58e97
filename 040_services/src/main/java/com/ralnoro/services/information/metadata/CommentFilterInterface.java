package com.ralnoro.services.information.metadata;

/**
 * The <code>CommentFilterInterface</code> interface allows for filtering
 * Comment objects out of a Remarks container. Comments can be filtered by
 * Range or by text field by setting the filter and then calling each of the
 * filters appropriate eval() methods. The final eval() method returns a
 * boolean indicating whether the Comment should be returned. Multiple filters
 * can be applied by subclassing new Filters and calling these filters
 * sequentially in your own evaluation methods.
 */

public interface CommentFilterInterface {
	// These constants describe the filter.
	public static final int NOMODIFIER = 0;

	/**
	 * Filter type values for setFilterModifier and getFilterModifier. NOMODIFIER is 0, and the
	 * values run 0 to 3 in their own set.
	 */
	public static final int OWNER = 1;

	public static final int AUTHOR = 2;

	/**
	 * RANGE selects range filtering. The kind of range is then chosen with the range-type
	 * constants below through the setRangeFilterModifier methods.
	 */
	public static final int RANGE = 3;

	// These constants describe the type of range.
	public static final int TEXT_RANGE = 0;

	/**
	 * AUTHOR_RANGE is 1 while the AUTHOR filter type is 2, so the author constants of the two sets
	 * are not interchangeable.
	 */
	public static final int AUTHOR_RANGE = 1;

	/**
	 * DATETIME_RANGE is the numeric range, evaluated with rangeEvalLong. TEXT_RANGE and
	 * AUTHOR_RANGE are lexical and go through rangeEvalString.
	 */
	public static final int DATETIME_RANGE = 2;

	/**
	 * Get the current filter type.
	 * 
	 * @return int describing the filter type executing
	 */
	public int getFilterModifier();

	/**
	 * Get the current range type.
	 * 
	 * @return an int describing the range type being evaluated
	 */
	public int getRangeField();

	/**
	 * Set the current filter type.
	 * 
	 * @param filter
	 *            integer describing the filter type to execute
	 */
	public void setFilterModifier(int filter);

	/**
	 * Set the filter with a type of range to evaluate and low and high
	 * inclusive numeric values.
	 * 
	 * @param range
	 *            an int describing the type of range (e.g. TEXT_RANGE,
	 *            DATETIME_RANGE)
	 * @param min
	 *            A long containing the low range value for this range
	 * @param max
	 *            A long containing the high range value for this range
	 */
	public void setRangeFilterModifierLong(int range, long min, long max);

	/**
	 * Set the filter with a type of range to evaluate and low and high
	 * inclusive values
	 * 
	 * @param range
	 *            an int describing the type of range (e.g. TEXT_RANGE,
	 *            DATETIME_RANGE)
	 * @param min
	 *            A String containing the low range value for this range
	 * @param max
	 *            A String containing the high range value for this range
	 */
	public void setRangeFilterModifierString(int range, String min, String max);

	/**
	 * Method used to evaluate a range type of filter. Only the String range
	 * value to be evaluated need to be passed as an argument. The range field
	 * to be used for the evaluation should be set using the
	 * setRangeFilterModifier calls. This eval method executes against lexical
	 * ranges only (such as TEXT_RANGE, AUTHOR_RANGE)
	 * 
	 * @param value
	 *            the String value to be evaluated
	 * 
	 * @return the boolean value indicating the evaluation returned succesfully
	 */
	public boolean rangeEvalString(String value);

	/**
	 * Method used to evaluate a range type of filter. Only the long range value
	 * to be evaluated need to be passed as an argument. The range field to be
	 * used for the evaluation should be set using the setRangeFilterModifier
	 * calls. This eval method executes against numeric ranges only (such as
	 * DATETIME_RANGE)
	 * 
	 * @param value
	 *            the long value to be evaluated
	 * 
	 * @return the boolean value indicating the evaluation returned succesfully
	 */
	public boolean rangeEvalLong(long value);

}
