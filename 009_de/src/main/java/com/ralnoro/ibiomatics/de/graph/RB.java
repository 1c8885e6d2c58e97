package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.nls.RBBase;

import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Description: The class is used for handling the resource bundle.
 * It builds GUI items like JMenu and JMenuItem, key strokes and action
 * properties from texts retrieved from the resource bundle so that they
 * are easily translated.
 */
public final class RB extends RBBase
{
	/**
	 * One shared instance backs every static lookup, so all callers see the same bundle state.
	 */
	private static RB rb = new RB();

	public static String getStringResource( String className, String key )
	{
		// The class name is used as a plain prefix with no separator, so the key argument must
		// carry its own leading dot, as in ".mnunem".
		return( rb._getStringResource(className+key) );
	}

	public static String getStringResource( String className, String key, Locale loc )
	{
		return( rb._getStringResource(className+key, loc) );
	}

	public static String getStringResource( String key )
	{
		return( rb._getStringResource(key) );
	}

	public static String getStringResource( String key, Locale loc )
	{
		return( rb._getStringResource(key, loc) );
	}


	public static ResourceBundle getResources()
	{
		return( rb._getResources() );
	}

  /****
   * Returns a keystroke for the specified key, or null if none can be built.
   * The key and modifier names are resolved through Java reflection.
   */
	public static KeyStroke getKeyStrokeResource( String className, String key )
	{
		try {

			// The resource is a comma list: the key name comes first, then any number of modifier
			// names, such as "VK_E, CTRL_MASK".
			String str = getStringResource(className, key);

			StringTokenizer st = new StringTokenizer(str, ",", false);

			// first token must be key (ex: "VK_E") 
			String keyName = null;
			int mods = 0;
			
			if (st.hasMoreTokens()) {
				keyName = st.nextToken().trim();
			}
			// subsequent tokens must be modifiers, eg)  "META_DOWN_MASK"
			while (st.hasMoreTokens()) {
				String mod = st.nextToken().trim();
				// Modifier names are read as static int fields of ActionEvent and ORed together,
				// so an unknown name throws and the whole keystroke becomes null.
				mods |= Class.forName("java.awt.event.ActionEvent").getField(mod).getInt(null);
			}

			// If the resource is empty, keyName stays null, getField throws, and the method
			// returns null.
			KeyStroke keyStroke = KeyStroke.getKeyStroke(
										Class.forName("java.awt.event.KeyEvent")
																				.getField(keyName).getInt(null),
										mods);
					

			return(keyStroke);

		} catch (Exception e) {
			// no keyStroke defined
		}

		return( null );
	
	}

	/**
	 * The resource must name a KeyEvent field exactly, such as "VK_F". A missing or unknown name
	 * yields 0, which means no mnemonic.
	 */
	public static int getMnemonicKeyResource( String className, String key )
	{
		try {
			return( Class.forName("java.awt.event.KeyEvent")
													.getField(getStringResource(className, key)).getInt(null) );
		} catch(Exception ex) {
		}

		return( 0 );
	}

	/**
	 * The text and description are looked up as keys under className, and a missing text or
	 * description key propagates MissingResourceException.
	 */
	public static JMenu makeMenu( String className, String text,
															String description, 
															String mnemonic )
	{
		try {
			JMenu	menu = new JMenu(getStringResource(className, text));
			
			menu.setMnemonic(getMnemonicKeyResource(className, mnemonic));
			menu.getAccessibleContext().setAccessibleDescription(getStringResource(className, description));
			
			return menu;
		} catch (java.util.MissingResourceException e) {
			throw e;
		}
	}
	/****
	* Create a menu item with all properties set, including the ActionListener
	* from action
	*
	* @param action the ActionListener to tell where events get posted
	* @param className the prefix for all keys in resource file 
	* @param name the key reference for friendly display name (used for Name of `action')
	* @param desc the key reference for short description (used for short description on `action')
	* @param mnemonic the key reference for mnemonic key (used for displayed mnemonic character in name and mnemonic key to trigger option)
	* @param accel the key reference for accelerator (used for accelerator keystroke to trigger option)
	*/

	public static JMenuItem makeMenuItemFromStrings( Action action,
																				String className,
																				String name,
																				String desc,
																				String mnemonic,
																				String accel )
	{
		try {
			JMenuItem	menuItem = null;
		
			if (action != null) {
				// Here name and desc are already display strings and are not looked up again,
				// while mnemonic and accel are still resource keys.
				action.putValue(Action.NAME, name);
				action.putValue(Action.SHORT_DESCRIPTION, desc);
				action.putValue(Action.MNEMONIC_KEY, new Integer(getMnemonicKeyResource(className, mnemonic)));

				menuItem = new JMenuItem(action);
			} else
				menuItem = new JMenuItem("<no action>");
			
			// An accelerator is set only for a non-empty key. A key that cannot be resolved still
			// sets a null accelerator.
			if ((accel != null)&&(accel.length()>0))
				menuItem.setAccelerator(getKeyStrokeResource(className, accel));	
			
			return menuItem;
		
		} catch (java.util.MissingResourceException e) {
			throw e;
		}
	}

	/****
	* Create a menu item with all properties set, including the ActionListener
	* from action
	*
	* @param action the ActionListener to tell where events get posted
	* @param className the prefix for all keys in resource file 
	* @param name the key reference for friendly display name (used for Name of `action')
	* @param desc the key reference for short description (used for short description on `action')
	* @param mnemonic the key reference for mnemonic key (used for displayed mnemonic character in name and mnemonic key to trigger option)
	* @param accel the key reference for accelerator (used for accelerator keystroke to trigger option)
	*/

	public static JMenuItem makeMenuItem( Action action,
																				String className,
																				String name,
																				String desc,
																				String mnemonic,
																				String accel )
	{		
		try {
			String						strName;
			String						strDesc;

			// Both texts are resolved before the item is built, so a missing key throws before any
			// Action is changed.
			strName = getStringResource(className, name);
			strDesc = getStringResource(className, desc);
			
			// build menu item
			return makeMenuItemFromStrings(action, className, strName, strDesc, mnemonic, accel);			
		}
		catch (java.util.MissingResourceException e) {
			throw e;
		}
	}

  /****
   * Fill in the action properties from the resource file
   *
   * Arguments
   *  - the action
   *  - the prefix for the keys in the resource file
   *  - the associated key in the resource file
   */ 

	public static void setActionPropertiesFromResource( Action act,
																											String className,
																											String key )
	throws java.util.MissingResourceException
	{
		// Keys are built as className + ".mnu" + [desc|longdesc|image|actioncommand] + key +
		// ".txt". For example, "Graph" with "open" gives "Graph.mnuopen.txt" for the name.
		String	str = className + ".mnu";
		String	strSuffix = key + ".txt";
		String	t = "";

	// init attributes
		// this one is mandatory

		try {
			// Only the name is mandatory: a missing resource is rethrown, and any other failure
			// falls back to the raw key.
			t = getStringResource(str + strSuffix);
		} catch (java.util.MissingResourceException e) {
			throw e;
		} catch (Exception e) {
			t = key;
		}
		act.putValue(Action.NAME, t);

		try {
			// Each optional text falls back to the one before it: the description uses the name,
			// and the long description uses the description.
			t = getStringResource(str + "desc" + strSuffix);
		} catch (Exception e) {
			t = (String)act.getValue(Action.NAME);
		}

		act.putValue(act.SHORT_DESCRIPTION, t);

		try {
			t = getStringResource(str + "longdesc" + strSuffix);
		} catch (Exception e) {
			t = (String) act.getValue(Action.SHORT_DESCRIPTION);
		}

		act.putValue(Action.LONG_DESCRIPTION, t);

		try {
			// A missing image key leaves the icon unset, and that failure is swallowed silently.
			t = getStringResource(str + "image" + strSuffix);

			ImageIcon img = createImage(t);
			if (img != null) {
				act.putValue(Action.SMALL_ICON, img);
			}
		} catch(Exception e) { }

		try {
			// The result is held in t but is never stored on the action.
			t = getStringResource(str + "actioncommand" + strSuffix);
		} catch(Exception e) {
			t = key;
		}

		// mnemonic
		Integer mnemonic = new Integer(getMnemonicKeyResource(className, ".mnunem"+ strSuffix ));
		// The boxed Integer is never null, so MNEMONIC_KEY is always set, and it is 0 when no
		// mnemonic resolves.
		if (mnemonic !=  null) {
		  act.putValue(Action.MNEMONIC_KEY, mnemonic);
		}
		KeyStroke keyStroke = getKeyStrokeResource(className, ".mnuacc"+ strSuffix );
		// The accelerator is stored even when keyStroke is null, because the check tests mnemonic.
		if (mnemonic !=  null)
    act.putValue(Action.ACCELERATOR_KEY, keyStroke);
	}

	/**
	 *  Create an ImageIcon for use in the interface. <p>
	 *
	 * @param  aFilePath resource path, resolved through the class loader of this class (e.g. "Images/Rotate.gif")
	 */
	public static ImageIcon createImage( String aFilePath )
	{
		ImageIcon image = null;
		try {
			// The path is resolved as a class-loader resource, relative to the root of the
			// classpath and not to this package.
			URL url = RB.class.getClassLoader().getResource(aFilePath);
			
			image = new ImageIcon( url );
		} catch ( Exception ioe ) {
			// Errors are printed and null is returned, so callers must handle a null icon.
			System.out.println("RB.createImage() Error: " + ioe);
		}
		return image;
	}
}
