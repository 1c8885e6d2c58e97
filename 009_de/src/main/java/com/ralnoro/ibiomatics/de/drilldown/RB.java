package com.ralnoro.ibiomatics.de.drilldown;

import com.ralnoro.ibiomatics.nls.RBBase;

import java.lang.reflect.Field;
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
 * RB extends the RBBase class and provides static methods that invoke the RBBase class
 * methods to load image and string resources.
*/
public final class RB extends RBBase 
{
  // Singleton instance of RB that is used by the static accessor methods.
  private static RB rb = new RB();   

  /******************************************
   * Return the string in the resource file that correspond to the key built using the 2 given strings.
   */
  public static String getStringResource (String classKey, String subKey)
  { return rb._getStringResource (classKey + subKey); }
  
  /******************************************
   * Return the string in the resource file that correspond to the key built using the 2 given strings.
   */
  public static String getStringResource (String classKey, String subKey, Locale currLocale)
  { return rb._getStringResource (classKey + subKey, currLocale); }
  
  /******************************************
   * Return the string in the resource file that correspond to the given key.
   */
  public static String getStringResource (String key)
  { return rb._getStringResource (key); }
  
  /******************************************
   * Return the string in the resource file that correspond to the given key.
   */
  public static String getStringResource (String key, Locale currLocale)
  { return rb._getStringResource (key, currLocale); }

  /*****************************************************************
   * Return the ResourceBundle object
   */
  public static ResourceBundle getResources ()
  { return rb._getResources (); }
  
  /*****************************************************************
   * Return the KeyStroke object for the given keys
   */
  public static KeyStroke getKeyStrokeResource (String classKey, String subKey) {
    // Any failure, including a missing key, an unknown field name or an empty string, is swallowed
    // and null is returned, so callers get no accelerator rather than an exception.
    try {
      String keys = getStringResource (classKey, subKey);
      // The resource value is a comma list whose first token is a KeyEvent field name and whose
      // remaining tokens are ActionEvent modifier names, for example "VK_S,CTRL_MASK,SHIFT_MASK".
      StringTokenizer st = new StringTokenizer (keys, ",", false);
      String keyName = null;
      int    mods    = 0;

      if (st.hasMoreTokens ())
        keyName = st.nextToken ().trim ();
      
      while (st.hasMoreTokens ()) {
        String mod = st.nextToken ().trim ();
        Field  f = Class.forName ("java.awt.event.ActionEvent").getField (mod);
        // Modifier masks are ORed together, so listing the same modifier twice has no further
        // effect.
        mods |= f.getInt (null);
      }
      
      // If the value held no tokens, keyName stays null and this lookup throws, which ends in the
      // null return below.
      Field  f = Class.forName ("java.awt.event.KeyEvent").getField (keyName);
      return KeyStroke.getKeyStroke (f.getInt (null), mods);
    }
    catch (Exception ex) {
    }
    return null;
  }

  /*****************************************************************
   * Return the mnemonic key code for the given keys, or 0 if none
   */
  public static int getMnemonicKeyResource (String classKey, String subKey) {
    try {
      // The resource value must name a KeyEvent field exactly, such as "VK_F"; any lookup failure
      // yields 0, which means no mnemonic.
      Field f = Class.forName ("java.awt.event.KeyEvent").getField (getStringResource (classKey, subKey));
      return f.getInt (null);
    }
    catch (Exception ex) {
    }
    return 0;
  }

  /*****************************************************************
   * Create a JMenu using the resource properties file string
   * resources.
   *
   * The following strings must exist in the resource file.
   *    <resClass>.<name>
   *    <resClass>.<desc>
   *    <resClass>.<mnemonic>
   */
  public static JMenu makeMenu (String resClass, String name, String desc,
                                String mnemonic) {
    try {
      JMenu menu = new JMenu (getStringResource (resClass, name));
      menu.setMnemonic (getMnemonicKeyResource (resClass, mnemonic));
      menu.getAccessibleContext ().setAccessibleDescription(
            getStringResource (resClass, desc));
      return menu;
    }
    catch (java.util.MissingResourceException ex) {
      // The catch only rethrows, so a missing name or description key still reaches the caller,
      // while a missing mnemonic key is absorbed as 0.
      throw ex;
    }
  }
  
  /*****************************************************************
   * Create a JMenuItem using the resource properties file string
   * resources.
   *
   * The following strings must exist in the resource file.
   */
  public static JMenuItem makeMenuItemFromStrings (Action act,
                                                   String resClass,
                                                   String name,
                                                   String desc,
                                                   String mnemonic,
                                                   String accel) {
    try {
      JMenuItem menuItem = null;
        
      if (act != null) {
        // Name and description are taken as literal text here, not as resource keys; only mnemonic
        // and accel are looked up under resClass.
        act.putValue (Action.NAME, name);
        act.putValue (Action.SHORT_DESCRIPTION, desc);
        act.putValue (Action.MNEMONIC_KEY, 
                      new Integer (getMnemonicKeyResource (resClass, mnemonic)));
        menuItem = new JMenuItem (act);
      }
      else {
        // Without an action the item is a placeholder carrying only the fixed label.
        menuItem = new JMenuItem ("<no action>");
      }
      
      if (accel != null && accel.length () > 0) {
        // A missing or malformed accelerator resource gives null, which leaves the item without an
        // accelerator.
        menuItem.setAccelerator (getKeyStrokeResource (resClass, accel));
      }
      
      return menuItem;
    }
    catch (java.util.MissingResourceException ex) {
      throw ex;
    }
  }
  
  /*****************************************************************
   * Create a JMenuItem using the resource properties file string
   * resources.
   *
   * The following strings must exist in the resource file.
   *    <resClass>.<name>
   *    <resClass>.<desc>
   *    <resClass>.<mnemonic>
   *    <resClass>.<accel>
   */
  public static JMenuItem makeMenuItem (Action act, String resClass,
                                        String name, String desc,
                                        String mnemonic , String accel)
  {
    try {
      String nameText = getStringResource (resClass, name);
      String descText = getStringResource (resClass, desc);

      return makeMenuItemFromStrings (act, resClass, nameText, descText,
                                      mnemonic, accel);
    }
    catch (java.util.MissingResourceException ex) {
      throw ex;
    }
  }
  
  /*****************************************************************
   * Get all the application properties for an Action.
   *
   * Text for Action must be
   * contained in a resource file in a standard format.
   *
   * The following strings must exist in the resource file. <resClass>
   * is the name of the class that uses the resource. <abbr> is an
   * abbreviation for the text. <imagepath> is the path of the image.
   *    <resClass>.mnu<abbr>.txt
   *    <resClass>.mnudesc<abbr>.txt
   *    <resClass>.mnulongdesc<abbr>.txt
   *    <resClass>.mnuimage<abbr>.txt
   */
  public static void setActionPropertiesFromResource (Action act,
                                                      String resClass,
                                                      String baseResourceKey)
    throws java.util.MissingResourceException {

    // These strings must exist in the resource file.
    String keyPrefix = resClass + ".mnu";
    // Keys take the form resClass + ".mnu" + part + baseResourceKey + ".txt", for example
    // "Foo.mnudescSave.txt" for resClass "Foo" and base "Save".
    String keySuffix = baseResourceKey + ".txt";

    String resText = "";

    // Set the Action text
    try {
      resText = getStringResource (keyPrefix + keySuffix);
    }
    catch (java.util.MissingResourceException ex) {
      // A missing text key is rethrown, so the action name is required; only other failures fall
      // back to the bare base key.
      throw ex;
    }
    catch (Exception ex) {
      resText = baseResourceKey;
    }
    act.putValue (Action.NAME, resText);
    
    // Set the short description
    try {
      resText = getStringResource (keyPrefix + "desc" + keySuffix);
    }
    catch (Exception ex) {
      // Each missing optional text falls back to the one set just before it: short description to
      // name, long description to short description.
      resText = (String)act.getValue (Action.NAME);
    }
    act.putValue (Action.SHORT_DESCRIPTION, resText); 
              
    // Set the Long description
    try {
      resText = getStringResource (keyPrefix + "longdesc" + keySuffix);
    }
    catch (Exception ex) {
      resText = (String)act.getValue (Action.SHORT_DESCRIPTION);
    }
    act.putValue (Action.LONG_DESCRIPTION, resText); 
              
    // Set the small image if possible
    try {
      resText = getStringResource (keyPrefix + "image" + keySuffix);
      ImageIcon icon = createImage (resText);

      if (icon != null) {
        act.putValue (Action.SMALL_ICON, icon);
      }
    }
    catch (Exception ex) {}
              
    // Set the action command
    try {
      // The command string is resolved here but never stored on the action.
      resText = getStringResource (keyPrefix + "actioncommand" + keySuffix);
    }
    catch (Exception ex) {
      resText = baseResourceKey;
    }

    // Set the mnemonic key
    Integer mnemonic = new Integer (getMnemonicKeyResource (resClass, 
                                                            ".mnunem" + keySuffix));
    // The Integer was just constructed, so this test always passes and a missing mnemonic is
    // stored as 0.
    if (mnemonic != null) {
      act.putValue (Action.MNEMONIC_KEY, mnemonic);
    }

    KeyStroke keyStroke =
      getKeyStrokeResource (resClass, ".mnuacc" + keySuffix);

    // This tests mnemonic, not keyStroke, so it always passes and a null KeyStroke is stored when
    // the accelerator resource is missing.
    if (mnemonic != null) {
      act.putValue (Action.ACCELERATOR_KEY, keyStroke);
    }
  }
  
  /*****************************************************************
   * Create an ImageIcon using the given file location.  Logs a message if
   * the ImageIcon could not be created.  In that case, null is
   * returned.
   */
  public static ImageIcon createImage (String aFilePath) 
  {
    ImageIcon image = null;
        
    try {        
      // The path is resolved on the classpath through this class's loader; a missing resource
      // leaves image null.
      URL url = RB.class.getClassLoader ().getResource (aFilePath);
      image = new ImageIcon (url);
    }
    catch (Exception ioe) {
      // Failures are only printed to standard output and null is returned.
      System.out.println ("RB.createImage() Error: " + ioe);
    }

    return image;
  }
}
