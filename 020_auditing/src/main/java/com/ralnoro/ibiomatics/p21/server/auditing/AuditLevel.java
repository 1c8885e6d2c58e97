package com.ralnoro.ibiomatics.p21.server.auditing;

import java.util.logging.Level;

/**
 * <p>
 * 
 * Audit Level - defines the severety level of the audit record
 * <p>
 * 
 * The severity level can be used to design different levels of detail about the
 * audit event that occurs. Different level mean different amount of event detail, but
 * also can be helpful to narrow a search result dataset.
 * 
 */
public class AuditLevel {

	/**
	 * Values reuse java.util.logging levels, so a larger number means more severe; a search at a
	 * level matches that level and every larger value.
	 */
	public final static int OFF = Level.OFF.intValue();
	
	public final static int SEVERE  = Level.SEVERE.intValue();
	
	public final static int WARNING = Level.WARNING.intValue();
	
	public final static int INFO    = Level.INFO.intValue();

	/**
	 * DETAIL maps onto CONFIG, which lies between INFO and FINE.
	 */
	public final static int DETAIL  = Level.CONFIG.intValue();

	public final static int FINE    = Level.FINE.intValue();
	
	public final static int FINER   = Level.FINER.intValue();
			
	public final static int FINEST  = Level.FINEST.intValue();
	
	public final static int ALL     = Level.ALL.intValue();

	/**
	 * @param level
	 * @return
	 */
	public static int getLevel(String level) {

		// Accepts either the name, in any case, or the level's decimal value, e.g. "INFO" or "800"
		// both give INFO. A null argument throws NullPointerException.
		if ( level.equalsIgnoreCase("OFF") || level.equalsIgnoreCase(Integer.toString(OFF)) )
			return OFF;
		else
			if ( level.equalsIgnoreCase("SEVERE") || level.equalsIgnoreCase(Integer.toString(SEVERE)) )
				return SEVERE;
			else
				if ( level.equalsIgnoreCase("WARNING") || level.equalsIgnoreCase(Integer.toString(WARNING)) )
					return WARNING;
				else
					if ( level.equalsIgnoreCase("INFO") || level.equalsIgnoreCase(Integer.toString(INFO)) )
						return INFO;
					else
						if ( level.equalsIgnoreCase("DETAIL") || level.equalsIgnoreCase(Integer.toString(DETAIL)) )
							return DETAIL;
						else
							if ( level.equalsIgnoreCase("FINE") || level.equalsIgnoreCase(Integer.toString(FINE)) )
								return FINE;
							else
								if ( level.equalsIgnoreCase("FINER") || level.equalsIgnoreCase(Integer.toString(FINER)) )
									return FINER;
								else
									if ( level.equalsIgnoreCase("FINEST") || level.equalsIgnoreCase(Integer.toString(FINEST)) )
										return FINEST;
									else
										if ( level.equalsIgnoreCase("ALL") || level.equalsIgnoreCase(Integer.toString(ALL)) )
											return ALL;
			// An unknown string gives 0, which is not a defined level name here, so callers cannot
			// tell it from a valid lookup by type alone.
			return 0;
	}
	
	/**
	 * @param level
	 * @return
	 */
	public static String toString(int level) {
	
		// Exact match only; a value between two levels falls through to the empty string.
		if ( level == OFF )
			return "OFF";
		else
			if ( level == SEVERE )
				return "SEVERE";
			else
				if ( level == WARNING )
					return "WARNING";
				else
					if ( level == INFO )
						return "INFO";
					else
						if ( level == DETAIL )
							return "DETAIL";
						else
							if ( level == FINE )
								return "FINE";
							else
								if ( level == FINER )
									return "FINER";
								else
									if ( level == FINEST )
										return "FINEST";
									else
										if ( level == ALL )
											return "ALL";
		// Returned for any value not equal to one of the constants above.
		return "";
	}

}
