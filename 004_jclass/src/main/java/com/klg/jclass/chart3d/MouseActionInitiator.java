package com.klg.jclass.chart3d;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/** Describes the mouse buttons and modifiers that initiate
 *  a user action.
 */
public class MouseActionInitiator extends ActionInitiator
	implements Comparable, Serializable
{
	/**
	 * Keep this fixed so serialized instances stay readable.
	 */
	static final long serialVersionUID = 2452909788192167913L;

	/** Button bits checked against MouseEvent.getModifiers()
	 *  in isMatch().
	 *
	 *  @see #isMatch
	 *  @see java.awt.event.MouseEvent
	 */
	public int buttonMask;


	/** Mouse modifiers such as SHIFT_MASK, META_MASK, etc.
	 *  The event matches if any of the specified modifiers
	 *  is set.
	 *  <p>
	 *  If no modifiers are specified, then only unadorned
	 *  mouse events will be allowed.
	 *
	 *  @see #isMatch
	 *  @see java.awt.event.MouseEvent
	 */
	public int modifiers; // 0, or combinations of InputEvent modifiers.


	/** Matches any mouse button (or, used for modifiers,
	 *  any modifiers).
	 */
	public static final int ANY_BUTTON_MASK = -1;



	/** The constructor.
	 */
	public MouseActionInitiator(int buttonMask, int modifiers)
	{
		this.buttonMask  = buttonMask;
		this.modifiers = modifiers;
	}


	/**
	 * Returns true if the event is a mouse event matching the
	 * button mask and the modifiers.
	 */
	public boolean isMatch(AWTEvent e)
	{
		if( !(e instanceof MouseEvent) )
			return false;

		// Events that are not mouse events never match.
		MouseEvent me = (MouseEvent)e;

		// the button must match unless any button is accepted
		if(this.buttonMask != ANY_BUTTON_MASK && (me.getModifiers() & buttonMask) == 0)
			return false;

		// With modifiers 0, the event's modifier bits must equal buttonMask exactly. With
		// BUTTON1_MASK (16), a plain press (16) matches, but a press with SHIFT_MASK (1) held
		// gives 17 and fails.
		if(					// check for a match with modifiers
			 	modifiers == ANY_BUTTON_MASK			// no specific modifier requested

			||	( me.getModifiers() & modifiers ) != 0	// met with a specific modifier

			||	( 	modifiers == 0 					// no modifiers: only the button itself
				 	&&	me.getModifiers() == buttonMask))
			return true;


		return false;
	}


	/**
	 * @see java.lang.Comparable#compareTo
	 */
	public int compareTo(Object o)
	{
		if((o instanceof MouseActionInitiator) == false)
			return 0;

		int ret = 0;
		MouseActionInitiator obj = (MouseActionInitiator)o;

		// Orders by buttonMask, then by modifiers. ANY_BUTTON_MASK (-1) sorts before positive
		// masks. Any other type compares as equal.
		if((ret=(buttonMask - obj.buttonMask)) != 0)
			return ret;

		if((ret=(modifiers - obj.modifiers)) != 0)
			return ret;

			return 0;
	}

	
	/** Returns the current field values in a String.
	 */
	public String toString()
	{
		return "Button Mask="+buttonMask+" Modifier="+modifiers;
	}
}
