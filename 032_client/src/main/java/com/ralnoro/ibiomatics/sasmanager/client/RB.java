package com.ralnoro.ibiomatics.sasmanager.client;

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
 * RB
 * <br>This is a static class refer to the resource files.
 *
 */
public final class RB extends RBBase {
    
    // Singleton design pattern.
    /**
     * The RB singleton.
     */
    private static RB  rb  = new RB();
    
    /**
     * Get the string resource known by its class and subname.
     * @param classKey the class key (i.e. "org.projectpdq.ui")
     * @param subKey the sub key (i.e. "label")
     * @return the string resource
     */
    public static String getStringResource(String classKey, String subKey) {
        // The two parts are joined with no separator, so classKey must end in its own "." when one
        // is wanted.
        return rb._getStringResource(classKey + subKey);
    }
    
    /**
     * Get the string resource known by its class and subname and localized
     * according to specified Locale.
     * @param classKey the class key (i.e. "org.projectpdq.ui")
     * @param subKey the sub key (i.e. "label")
     * @param locale the Locale object
     * @return the string resource
     */
    public static String getStringResource(String classKey, String subKey,
            Locale locale) {
        return rb._getStringResource(classKey + subKey, locale);
    }
    
    /**
     * Get the string resource known by its name.
     * @param key the key
     * @return the string resource
     */
    public static String getStringResource(String key) {
        // Missing keys surface as MissingResourceException from the lookup.
        return rb._getStringResource(key);
    }
    
    /**
     * Get the string resource known by its name and localized
     * according to specified Locale.
     * @param key the key
     * @param locale the Locale object
     * @return the string resource
     */
    public static String getStringResource(String key, Locale locale) {
        return rb._getStringResource(key, locale);
    }
    
    /**
     * Get the ResourceBundle.
     * @return the resources bundle
     */
    public static ResourceBundle getResources() {
        return rb._getResources();
    }
    
    /**
     * Get the KeyStoke known by the resource keys given.
     * @param classKey the class key (i.e. "org.projectpdq.ui")
     * @param subKey the sub key (i.e. "label")
     * @return the KeyStoke object, or null if any errors
     */
    public static KeyStroke getKeyStrokeResource(String classKey, String subKey) {
        try {
            String keys = getStringResource(classKey, subKey);
            // The value is a comma list: first a KeyEvent field name, then any number of
            // ActionEvent modifier field names, e.g. "VK_S,CTRL_MASK".
            StringTokenizer st  = new StringTokenizer(keys, ",", false);
            String          keyName = null;
            
            int mods = 0;
            // key name first, then the modifiers
            if (st.hasMoreTokens()) {
                keyName = st.nextToken().trim();
            }
            while (st.hasMoreTokens()) {
                String mod = st.nextToken().trim();
                // Each modifier is read by reflection from ActionEvent and OR-ed in, so an unknown
                // name lands in the catch below.
                mods |= java.awt.event.ActionEvent.class.getField(mod).getInt(null);
            }
            
            // With no tokens keyName stays null; getField then fails and the method returns null.
            return KeyStroke.getKeyStroke(java.awt.event.KeyEvent.class.getField(keyName).getInt(null), mods);
            
        } catch (Exception ex) {
            // Any error, including a missing resource, gives null rather than an exception.
            return null;
        }
    }
    
    /**
     * Get the keycode known by the resource keys given.
     * @param classKey the class key (i.e. "org.projectpdq.ui")
     * @param subKey the sub key (i.e. "label")
     * @return the keycode
     */
    public static int getMnemonicKeyResource(String classKey, String subKey) {
        try {
            // The resource value must name a KeyEvent field such as "VK_F"; any failure gives 0,
            // meaning no mnemonic.
            return java.awt.event.KeyEvent.class.getField(getStringResource(classKey, subKey)).getInt(null);
        } catch (Exception ex) {
            return 0;
        }
    }
    
// cookbook-like methods for creating menus and menu items out of resources
    
    /**
     * Create a JMenu using the values from the resources as provided by the keys given.
     * @param resTag the tag for the resources
     * @param menuTextKey the menu text
     * @param menuDescKey the menu description
     * @param menuMnemKey the menu mnemonic
     * @return the JMenu
     */
    public static JMenu makeMenu(String resTag, String menuTextKey, String menuDescKey, String menuMnemKey) {
        try {
            JMenu menu = new JMenu(getStringResource(resTag, menuTextKey));
            menu.setMnemonic(getMnemonicKeyResource(resTag, menuMnemKey));
            menu.getAccessibleContext().setAccessibleDescription(getStringResource(resTag, menuDescKey));
            return menu;
        } catch (MissingResourceException ex) {
            throw ex;
        }
    }
    
    /**
     * Create a JMenuItem from the strings provided.
     * @param act the Action for the menu item.
     * @param resTag the tag for the resources
     * @param menuTextKey the menu text
     * @param menuDescKey the menu description
     * @param menuMnemKey the menu mnemonic
     * @param menuAccelKey the menu key accelerator
     * @return the JMenuItem
     */
    public static JMenuItem makeMenuItemFromStrings(Action act, String resTag,
            String menuTextKey, String menuDescKey, String menuMnemKey, String menuAccelKey) {
        try {
            JMenuItem menuItem = null;
            if (act != null) {
                // The text and description strings are used as given here, not looked up;
                // makeMenuItem does the lookup first.
                act.putValue(Action.NAME, menuTextKey);
                act.putValue(Action.SHORT_DESCRIPTION, menuDescKey);
                act.putValue(Action.MNEMONIC_KEY, new Integer(getMnemonicKeyResource(resTag, menuMnemKey)));
                menuItem = new JMenuItem(act);
            } else {
                // Without an Action the item gets placeholder text and no mnemonic.
                menuItem = new JMenuItem("<no action>");
            }
            
            if (menuAccelKey != null && menuAccelKey.length() > 0) {
                // A bad accelerator resource gives null, which leaves the item with no
                // accelerator.
                menuItem.setAccelerator(getKeyStrokeResource(resTag, menuAccelKey));
            }
            
            return menuItem;
            
        } catch (MissingResourceException ex) {
            throw ex;
        }
    }
    
    /**
     * Create a JMenuItem using the values from the resources as provided by the keys given.
     * Also, populate the Action with Name, MnemonicKey, and ShortDescription.
     * @param act the Action for the menu item.
     * @param resTag the tag for the resources
     * @param menuTextKey the menu text
     * @param menuDescKey the menu description
     * @param menuMnemKey the menu mnemonic
     * @param menuAccelKey the menu key accelerator
     * @return the JMenuItem
     */
    public static JMenuItem makeMenuItem(Action act, String resTag,
            String menuTextKey, String menuDescKey, String menuMnemKey, String menuAccelKey) {
        try {
            
            String nameText = getStringResource(resTag, menuTextKey);
            String descText = getStringResource(resTag, menuDescKey);
            return makeMenuItemFromStrings(act, resTag, nameText, descText, menuMnemKey, menuAccelKey);
            
        } catch (MissingResourceException ex) {
            throw ex;
        }
    }
    
    /**
     * Sets the properties of the Action from the resources.
     *
     * With keyPrefix = resTag + ".mnu" and keySuffix = baseResourceKey + ".txt",
     * the following resource keys are looked up:
     *
     * keyPrefix + keySuffix                   (Action.NAME)
     * keyPrefix + "desc" + keySuffix          (Action.SHORT_DESCRIPTION)
     * keyPrefix + "longdesc" + keySuffix      (Action.LONG_DESCRIPTION)
     * keyPrefix + "image" + keySuffix         (Action.SMALL_ICON)
     * keyPrefix + "actioncommand" + keySuffix
     * resTag + ".mnunem" + keySuffix          (Action.MNEMONIC_KEY)
     * resTag + ".mnuacc" + keySuffix          (Action.ACCELERATOR_KEY)
     *
     * Missing values fall back to the previous value or to the base key.
     *
     * @param resTag the tag for the resources
     * @param baseResourceKey key name as described above.
     * @param act the Action for the menu item.
     * @exception MissingResourceException if the name value is not found
     */
    public static void setActionPropertiesFromResource(Action act, String resTag, String baseResourceKey)
    throws MissingResourceException {
        
        String keyPrefix = resTag + ".mnu";
        String keySuffix = baseResourceKey + ".txt";
        
        String resText = "";
        
        // (1) Action.NAME
        try {
            // Only a missing name resource propagates; other failures fall back to the base key.
            resText = getStringResource(keyPrefix + keySuffix);
        } catch (MissingResourceException ex) {
            throw ex;
        } catch (Exception ex) {
            resText = baseResourceKey;  // default to base key
        }
        act.putValue(Action.NAME, resText);
        
        // (2) Action.SHORT_DESCRIPTION
        try {
            resText = getStringResource(keyPrefix + "desc" + keySuffix);
        } catch (Exception ex) {
            // Each later step falls back to the value set by the step before it.
            resText = (String)act.getValue(Action.NAME); // default to above
        }
        act.putValue(Action.SHORT_DESCRIPTION, resText);
        
        // (3) Action.LONG_DESCRIPTION
        try {
            resText = getStringResource(keyPrefix + "longdesc" + keySuffix);
        } catch (Exception ex) {
            resText = (String)act.getValue(Action.SHORT_DESCRIPTION); // default to above
        }
        act.putValue(Action.LONG_DESCRIPTION, resText);
        
        // (4) Action.SMALL_ICON
        try {
            resText = getStringResource(keyPrefix + "image" + keySuffix);
            // createImage may return null; then the icon is left unset.
            ImageIcon icon = createImage(resText);
            if (icon != null) {
                act.putValue(Action.SMALL_ICON, icon);
            }
        } catch (Exception ex) {
            // ignore if it does not exist... just do not set it.
        }
        
        // (5) action command, looked up but not set on the Action
        try {
            // This value is read into resText but never put on the Action.
            resText = getStringResource(keyPrefix + "actioncommand" + keySuffix);
        } catch (Exception ex) {
            resText = baseResourceKey;  // default to base key
        }
        
        // (6) Action.MNEMONIC_KEY
        Integer mnemonic = new Integer(getMnemonicKeyResource(resTag, ".mnunem" + keySuffix));
        if (mnemonic != null) {
            act.putValue(Action.MNEMONIC_KEY, mnemonic);
        }
        
        // (7) Action.ACCELERATOR_KEY
        KeyStroke keyStroke = getKeyStrokeResource(resTag, ".mnuacc" + keySuffix);
        if (keyStroke != null) {
            act.putValue(Action.ACCELERATOR_KEY, keyStroke);
        }
        
    }
    
    /**
     * Create an Image for the file provided.
     * @param aFilePath the file to get the image from.
     * @return the ImageIcon
     */
    public static ImageIcon createImage(String aFilePath) {
        ImageIcon image = null;
        try {
            // The path is resolved on the class path; an unknown path gives a null URL and the
            // error is printed, leaving the result null.
            URL url = RB.class.getClassLoader().getResource(aFilePath);
            image  = new ImageIcon(url);
        } catch(Exception ioe) {
            System.out.println("RB.createImage() Error: " + ioe);
        }
        return image;
    }
}
