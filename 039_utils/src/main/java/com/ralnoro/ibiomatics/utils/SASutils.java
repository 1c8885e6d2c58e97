package com.ralnoro.ibiomatics.utils;

/**
 * <b>SASutils</b> is a simple utility class for readability of what might otherwise
 * be a sequence of ever-more complex methods.
 */
public class SASutils {
	
	/**
	 * Method to verify that a string conforms to SAS naming conventions
	 * @param name name to check
	 * @return boolean indicating if the string represents a valid SAS data set name<br>
	 * @see #isValidSASName(String, int)
	 */
	public static boolean isValidSASName(String name) {
		// 32 is the default maximum name length used by the general rule.
		return SASutils.isValidSASName(name, 32);
	}
	
	/**
	 * Method to verify that a string conforms to SAS naming conventions
	 * @param name name to check
	 * @param maxLen maximum allable length of SAS name
	 * @return boolean indicating if the string represents a valid SAS data set name<br>
	 * (1 to maxLen characters in length starting with a letter or _ and after the first
	 * character, subsequent characters may be any combination of characters, digits 
	 * or _ characters)
	 */
	public static boolean isValidSASName(String name, int maxLen) {
		
		boolean isSASname = false;
		
		// Must be non-blank and no longer than maxLen characters
		if (name != null) {
			// Length is checked before trimming, so padding spaces count toward maxLen. After the
			// trim, an all-blank name becomes empty and is reported as not valid.
			if (name.length() > 0 && name.length() <= maxLen) {
				name = name.toUpperCase().trim();
				isSASname = name.length() > 0;
				
				// check each character to be legal for its position
				for (int i = 0; i < name.length(); i++) {
					char chr = name.charAt(i);
					// The first character must be a letter or underscore; later characters may
					// also be digits. Character.isLetter accepts non-ASCII letters too.
					if (i==0 & chr != '_' & !Character.isLetter(chr)) {
						isSASname = false;
					} else if (i !=0 & chr != '_' & !Character.isLetterOrDigit(chr)) {
						isSASname = false;
					}
					
					if (!isSASname) {
						break;
					}
				} //for loop checking each character
				
			} //length
		} //name
		return isSASname;
	}

	/**
	 * Method to verify that a string and member type combination conforms to SAS naming and
	 * naming endicley conventions
	 * @param name name to check
	 * @param memType catalog member type (FORMAT, FORMATC, INFMT or INFMTC)
	 * @return boolean indicating if the string represents a valid SAS data set name<br>
	 * 
	 */
	public static boolean isValidCatalogMemberName(String name, String memType) {

//		Names for member types FORMAT, FORMATC, INFMT and INFMTC start with a letter or _,
//		must not end with a digit and are limited to 32 characters (31 for FORMATC and INFMTC).
//		Other member types follow the general SAS naming rules.
		
		boolean isSASname = false;
		
		// Must be non-blank
		if (name != null && name.trim().length() > 0 && memType != null && memType.trim().length() > 0) {
			
			memType = memType.trim().toUpperCase();
			// Tab delimiters make this a whole-word list lookup, with the match index always
			// greater than 0. Because the type is not wrapped in tabs here, a substring such as
			// "FORM" or "MAT" also counts as a format type.
			if ("\tFORMAT\tFORMATC\tINFMT\tINFMTC\t".indexOf(memType) > 0) {
				name = name.trim().toUpperCase();
				// Names of 31 characters or fewer always pass this length check. A name of exactly
				// 32 passes only for FORMAT and INFMT, since here the type is wrapped in tabs to
				// require an exact match.
				if (name.length() < 32 || (name.length() == 32 && "\tFORMATC\tINFMTC\t".indexOf("\t" + memType + "\t") < 0)) {
					isSASname = true;
					for (int i = 0; i < name.length(); i++) {
						char chr = name.charAt(i);
						if (i==0 & chr != '_' & !Character.isLetter(chr)) {
							isSASname = false;
						} else if (i !=0 & chr != '_' & !Character.isLetterOrDigit(chr)) {
							isSASname = false;
						} else if (i == name.length() - 1 && Character.isDigit(chr)) {
							isSASname = false;
						}
						
						if (!isSASname) {
							break;
						}
					} //loop through all characters	
				}
			} else {
				// Other member types use the general rule with the default limit of 32.
				isSASname = isValidSASName(name);
			}
		}
		return isSASname;
	}
	
}
