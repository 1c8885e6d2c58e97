package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.nls.RBBase;

import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * <code>RB</code> is a type safe class for getting localized 
 * resources from a resource bundle.	
 */
public final class RB extends RBBase {
	/**
	 * Single shared instance backing all the static lookups; the bundle handling itself lives in
	 * RBBase.
	 */
	private static RB rb = new RB();
	
	/**
	 * The bundle name and property are joined with no separator, so resProp must carry its own
	 * leading dot, as in ".mnunem" + key.
	 */
	public static String getStringResource(String resClass, String resProp) {		
		return rb._getStringResource(resClass + resProp);
	}

	public static String getStringResource(String resClass, String resProp, Locale loc) {
		return rb._getStringResource(resClass + resProp, loc);
	}

	public static String getStringResource(String resVal) {
		return rb._getStringResource(resVal);
	}

	public static String getStringResource(String resVal, Locale loc) {
		return rb._getStringResource(resVal, loc);
	}
	
	/**
	 * <code>getResources</code> returns the current <code>ResourceBundle</code>
	 *
	 * @return a <code>ResourceBundle</code> value
	 */
	public static ResourceBundle getResources() {
		return rb._getResources();
	}	
	/**
	 * <code>getKeyStrokeResource</code> returns a <code>KeyStroke</code> from
	 * the resource bundle by formatting the keys as a comma seperated list of Strings.
	 * the first entry must be the name of a valid <code>java.awt.event.KeyEvent</code>
	 * field. The rest of the entries must be translateable to valid modifiers from
	 * <code>java.awt.event.ActionEvent</code>.
	 *
	 * @param rb a <code>String</code> containing the name of the <code>ResourceBundle</code>
	 * @param resProp a <code>String</code> containing the name of the desired resource inside the 
	 * bundle. Can be resolved to type KeyStroke. - Format: KeyEvent,SHIFT_MASK,CTRL_MASK
	 * 
	 * @return a <code>KeyStroke</code> value
	 * 
	 */
	public static KeyStroke getKeyStrokeResource(String rb, String resProp) {	
	  // Any failure (missing key, unknown field name, null token) is swallowed and yields null, so
	  // callers get no accelerator rather than an exception.
	  try {
		String keys= getStringResource(rb,resProp);	
		StringTokenizer st= new StringTokenizer(keys,",",false);
		String k = null;
		int m = 0;
		// The first token is the KeyEvent field name; an empty resource leaves k null, getField
		// throws and the method returns null.
		if(st.hasMoreTokens()) {
		  k= st.nextToken().trim();		  
		}
		while(st.hasMoreTokens()) {
		  String a= st.nextToken().trim();
		  // Each later token names an ActionEvent modifier constant, OR-ed into the mask; for
		  // example "VK_S,CTRL_MASK,SHIFT_MASK" gives CTRL_MASK | SHIFT_MASK with VK_S.
		  m|= Class.forName("java.awt.event.ActionEvent").getField(a).getInt(null);	
		}
		KeyStroke ks;
		ks= KeyStroke.getKeyStroke(Class.forName("java.awt.event.KeyEvent").getField(k).getInt(null),m);
		return ks;
	  }catch (Exception ex) {return null;}
	}
	
	/**
	 * <code>getMnemonicKeyResource</code> returns the key code of the desired 
	 * <code>java.awt.event.KeyEvent</code> field, or 0 if it cannot be resolved.
	 *
	 * @param rb a <code>String</code> containing the name of the <code>ResourceBundle</code>
	 * to draw the named resource from
	 * @param resProp a <code>String</code> containing the name of the desired resource inside the 
	 * bundle. Can be resolved to a <code>java.awt.event.KeyEvent</code> field. For example,
	 * if <code>VK_M</code> is in the resource, the result would be
	 * equivalent to <code>KeyEvent.VK_M</code>.
	 * 
	 * @return an <code>int</code> key code
	 */
	public static int getMnemonicKeyResource(String rb, String resProp) {
	  // Returns 0, meaning no mnemonic, when the resource or the KeyEvent field cannot be
	  // resolved, so a bad entry never stops menu creation.
	  try{
		String a= getStringResource(rb,resProp);
		return Class.forName("java.awt.event.KeyEvent").getField(a).getInt(null);
	  }catch (Exception ex){}
	  return 0;
	}                                                      
	
	/**
	 * <code>makeMenu</code> a shortuct method for creating <code>JMenu</code>s.
	 * properties are passed as keys to the <code>RB</code> class.
	 *
	 * @param resClass a <code>String</code> containing the name of the desired <code>ResourceBundle</code>
	 * @param resText a <code>String</code> containing the name of the desired resource
	 * @param resDesc a <code>String</code> containing the name of the accessible description of the 
	 * desired resource.
	 * @param resKey a <code>String</code> containing the name of the desired resource mnemonic.
	 * 
	 * @return a <code>JMenu</code> value
	 * @exception MissingResourceException if an error occurs
	 */
	public static JMenu makeMenu(String resClass, String resText, String resDesc, 
									 String resKey) {
		// MissingResourceException is rethrown unchanged, so a missing text or description fails
		// the call, while a bad mnemonic only falls back to 0.
		try {
			JMenu menu = new JMenu(getStringResource(resClass, resText));
			menu.setMnemonic(getMnemonicKeyResource(resClass, resKey));
			menu.getAccessibleContext().setAccessibleDescription(getStringResource(resClass, resDesc));
			return menu;
		}
		catch (MissingResourceException e) {
			throw e;
		}
	}
	
	/**
	 * <code>makeMenuItemFromStrings</code> is a shortcut method for creating <code>JMenuItem</code>s.
	 * The text and description for the <code>JMenuItem</code> are passed as raw strings into the method.
	 *
	 * @param resClass a <code>String</code> containing the name of the desired <code>ResourceBundle</code>
	 * @param resText a <code>String</code> containing the text of the menu item
	 * @param resDesc a <code>String</code> containing the description of the menu item
	 * @param resKey a <code>String</code> containing the name of the desired resource mnemonic.
	 * @param resAcc a <code>String</code> containing the name of the desired resource accelerator.
	 * 
	 * @return a <code>JMenuItem</code> value
 	 * @exception MissingResourceException if an error occurs
	 */	
	public static JMenuItem makeMenuItemFromStrings(Action a, String resClass, String resText, String resDesc, 
												  String resKey, String resAcc) {
		try {
			JMenuItem item = null;	
			// With no Action, the item gets placeholder text and the resText, resDesc and resKey
			// values are ignored.
			if (a!=null) {
				a.putValue(Action.NAME, resText);
				a.putValue(Action.SHORT_DESCRIPTION, resDesc);
				a.putValue(Action.MNEMONIC_KEY, new Integer (getMnemonicKeyResource(resClass, resKey)));
				item = new JMenuItem(a);
			} else {
				item = new JMenuItem("<no action>");
			}	
			// An accelerator is set only when resAcc is non-empty; an unresolvable one passes null
			// to setAccelerator.
			if (resAcc != null && resAcc.length() > 0) {
				item.setAccelerator(getKeyStrokeResource(resClass, resAcc));			
			}
			return item;
		} catch (MissingResourceException e) {
			throw e;
		}
	}
	
	/**
	 * <code>makeMenuItem</code> a shortuct method for creating <code>JMenuItem</code> objects.
	 * properties are passed as keys to the <code>RB</code> class.
	 *
	 * @param resClass a <code>String</code> containing the name of the desired <code>ResourceBundle</code>
	 * @param resText a <code>String</code> containing the name of the desired resource
	 * @param resDesc a <code>String</code> containing the name of the accessible description of the 
	 * desired resource.
	 * @param resKey a <code>String</code> containing the name of the desired resource mnemonic.
	 * @param resAcc a <code>String</code> containing the name of the desired resource accelerator.
	 * 
	 * @return a <code>JMenuItem</code> value
 	 * @exception MissingResourceException if an error occurs
	 */
	public static JMenuItem makeMenuItem(Action a, String resClass, String resText, String resDesc, 
												  String resKey, String resAcc) {
		try {
			// The text and description are looked up here, and makeMenuItemFromStrings stores them
			// as given.
			String text= getStringResource(resClass, resText);
			String desc= getStringResource(resClass, resDesc);
		    return makeMenuItemFromStrings(a, resClass, text, desc, resKey, resAcc);
		} catch (MissingResourceException e) {
			throw e;
		}
	}
	
	/**
	 * <code>setActionPropertiesFromResource</code> initializes an <code>Action</code> from the 
	 * <code>ResourceBundle</code>. The <code>resourceKey</code> supplied has a prefix of <code>mnu</code>
	 * prepended to it and a suffix of <code>.txt</code> to obtain all of the properties in the 
	 * <code>ResourceBudle</code>.
	 *
	 * @param theAction the <code>Action</code> whose properies we are to initialize.
	 * @param resourceBundle  a <code>String</code> containing the name of the desired 
	 * <code>ResourceBundle</code>
	 * @param resourceKey a <code>String</code> containing the core resource name for the <code>Action</code>.
	 */
	public  static void setActionPropertiesFromResource(Action theAction, String resourceBundle, 
															   String resourceKey)
		throws MissingResourceException {
		//a. prefix name before each key				
		String prefix = resourceBundle + ".mnu";
				
		//b add .txt to the last element of the menuName before we start getting the properties
		String keySuffix = resourceKey + ".txt";
		// Keys take the form resourceBundle + ".mnu" + [part] + resourceKey + ".txt", e.g.
		// "X.mnudescOpen.txt" for bundle X and key Open.
		String resText = "";
		try {
			resText = getStringResource(prefix + keySuffix);
		} 
		catch (MissingResourceException e) {
			// A missing text key propagates to the caller; only other exceptions fall back to the
			// raw resourceKey.
			throw e;
		} 
		catch (Exception e) {
			resText = resourceKey;
		}
		theAction.putValue(Action.NAME, resText);
		
		// Each fallback chains on the previous value: description defaults to the name, long
		// description to the description.
		try {
			resText = getStringResource(prefix + "desc" + keySuffix);
		}
		catch (Exception e) {
			resText = (String)theAction.getValue(Action.NAME);
		}
		theAction.putValue(Action.SHORT_DESCRIPTION, resText);
		
		try {
			resText = getStringResource(prefix + "longdesc" + keySuffix);
		}
		catch (Exception e) {
			resText = (String)theAction.getValue(Action.SHORT_DESCRIPTION);
		}
		theAction.putValue(Action.LONG_DESCRIPTION, resText);

		//d. Small Image
		try {
			// The icon is optional; any lookup or load failure leaves SMALL_ICON unset.
			resText = getStringResource(prefix + "image" + keySuffix);
			ImageIcon icon = createImage(resText);
			if(icon!=null)
				theAction.putValue(Action.SMALL_ICON, icon);
		}catch(Exception e)
		{
		}

		//e. Action Command Key
		try {
			// The value read here is not stored on the Action.
			resText = getStringResource(prefix + "actioncommand" + keySuffix);
		}
		catch (Exception e) {
			resText = resourceKey;
		}
		
		//f. Mnemonic Key
		Integer mnemonicKey = new Integer(getMnemonicKeyResource(resourceBundle, ".mnunem" + keySuffix));
		// new Integer never yields null, so MNEMONIC_KEY is always stored, as 0 when unresolved.
		if(mnemonicKey!=null)
			theAction.putValue(Action.MNEMONIC_KEY, mnemonicKey);
		
		//g. Accelerator Key
		KeyStroke acceleratorKey = getKeyStrokeResource(resourceBundle, ".mnuacc" + keySuffix);
		// This test is on mnemonicKey, so it always passes and ACCELERATOR_KEY may be stored as
		// null.
		if(mnemonicKey!=null)
			theAction.putValue(Action.ACCELERATOR_KEY, acceleratorKey);
	}

	//icon utitility method
	public static ImageIcon createImage(String filePath) {
		
		// Returns null on failure; callers must check before use. filePath is resolved as a
		// class-loader resource, so it is relative to the classpath root.
		ImageIcon anImage = null;
		try {
		    URL imgURL = RB.class.getClassLoader().getResource(filePath);
		    anImage = new ImageIcon(imgURL);
		} catch (Exception ioe) {
		    System.out.println("RB.createImage() Error: " + ioe);
		}
		return anImage;
	}
}//end RB
