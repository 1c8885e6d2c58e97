package com.ralnoro.ibiomatics.de.expr;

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
 * Static facade over RBBase: every lookup goes through the single shared instance held in rb.
 */
public final class RB extends RBBase
{
    private static RB rb = new RB();

    public RB() {
        super();
    }

    /**
     * The two keys are joined with no separator, so ("a", ".b") looks up "a.b"; callers supply the
     * dot themselves.
     */
    public static String getStringResource(String key1, String key2) {
        return rb._getStringResource(key1 + key2);
    }

    public static String getStringResource(String key1, String key2, Locale loc) {
        return rb._getStringResource(key1 + key2, loc);
    }

    public static String getStringResource(String key) {
        return rb._getStringResource(key);
    }

    public static String getStringResource(String key, Locale loc) {
        return rb._getStringResource(key, loc);
    }

    public static ResourceBundle getResources() {
        return rb._getResources();
    }

    /**
     * Returns a keyStroke for the string resource StackId + StringId.
     *
     * @param StackId The StringStack ID of the set to select the StringStack
     * from.
     * @param StringId The String ID identifying the individual StringStack
     *        string.
     */
    public static KeyStroke getKeyStrokeResource(
        String StackId,
        String StringId) {

        try {
            // The resource is a comma list: first the KeyEvent field name, then zero or more
            // ActionEvent modifier field names, e.g. "VK_S, CTRL_MASK, SHIFT_MASK".
            String Accelerator = getStringResource(StackId, StringId);
            StringTokenizer st =
                new StringTokenizer(Accelerator, ",", false);
            String Key = null;
            int Mods = 0;
            if (st.hasMoreTokens()) {
                Key = st.nextToken().trim();
            }
            // Modifier masks are ORed together, so a repeated modifier has no further effect.
            while (st.hasMoreTokens()) {
                String Mod = st.nextToken().trim();
                Mods |=
                    Class.forName("java.awt.event.ActionEvent").getField(
                        Mod).getInt(
                        null);
            }
            // A missing key, an unknown field name or an empty resource all end in the catch, so
            // the caller gets null instead of an exception.
            KeyStroke key =
                KeyStroke.getKeyStroke(
                    Class.forName(
                        "java.awt.event.KeyEvent").getField(Key).getInt(
                        null), Mods);

            return key;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns a mnemonic key char for the string resource StackId +
     * StringId.
     *
     * @param StackId The StringStack ID of the set to select the StringStack
     * from.
     * @param StringId The String ID identifying the individual StringStack
     *        string.
     */
    public static int getMnemonicKeyResource(
        String StackId,
        String StringId) {

        try {
            String Mnemonic = getStringResource(StackId, StringId);
            // The resource must name a KeyEvent field such as "VK_F"; anything unresolvable yields
            // 0.
            int iMnemonic =
                Class.forName("java.awt.event.KeyEvent").getField(
                    Mnemonic).getInt(
                    null);

            return iMnemonic;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Creates a Menu from the appropriate string stacks.
     *
     * @param StackId The StringStack ID of the set to select the StringStack
     * from.
     * @param StringName The menu name identifying the individual StringStack
     *        string.
     */
    public static JMenu makeMenu(
        String StackId,
        String StringName,
        String StringDesc,
        String StringMnem) {

        try {
            JMenu m = new JMenu(getStringResource(StackId, StringName));
            // A mnemonic of 0 comes back when no mnemonic resource resolves.
            m.setMnemonic(getMnemonicKeyResource(StackId, StringMnem));
            m.getAccessibleContext().setAccessibleDescription(
                getStringResource(
                    StackId,
                    StringDesc));
            return m;
        } catch (MissingResourceException ex) {
            throw ex;
        }
    }

    /**
     * Creates a Menu Item from the given strings. If the Action is
     * null, you will get a <no action> listed for it.
     *
     * @param theAction The menu item's action.
     * @param StackId The StringStack ID of the set to select the StringStack
     * from.
     * @param StringName The menu item's name.
     * @param StringDesc The menu item's description.
     * @param StringMnem The menu item's variable name identifying the mnemonic key.
     * @param StringAccel The menu item's variable name identifying the accelerator.
     */
    public static JMenuItem makeMenuItemFromStrings(
        Action theAction,
        String StackId,
        String StringName,
        String StringDesc,
        String StringMnem,
        String StringAccel) {
        try {
            JMenuItem menuItem = null;
            if (theAction != null) {
                // Name and description are used as given here; only the mnemonic and accelerator
                // are looked up through StackId.
                theAction.putValue(Action.NAME, StringName);
                theAction.putValue(
                    Action.SHORT_DESCRIPTION,
                    StringDesc);
                theAction.putValue(
                    Action.MNEMONIC_KEY,
                    new Integer(
                        getMnemonicKeyResource(StackId, StringMnem)));
                menuItem = new JMenuItem(theAction);
            } else
                menuItem = new JMenuItem("<no action>");
            // An accelerator is set only when a key is given; an unresolvable one is set as null.
            if (StringAccel != null && StringAccel.length() > 0)
                menuItem.setAccelerator(
                    getKeyStrokeResource(StackId, StringAccel));
            return menuItem;
        } catch (MissingResourceException ex) {
            throw ex;
        }
    }

    /**
     * Creates a Menu Item from the appropriate string stacks.
     *
     * @param theAction The menu item's action.
     * @param StackId The StringStack ID of the set to select the StringStack
     * from.
     * @param StringName The menu item's variable name identifying the
     *        individual StringStack string.
     * @param StringDesc The menu item's variable name describing the menu item.
     * @param StringMnem The menu item's variable name identifying the mnemonic key.
     * @param StringAccel The menu item's variable name identifying the accelerator.
     */
    public static JMenuItem makeMenuItem(
        Action theAction,
        String StackId,
        String StringName,
        String StringDesc,
        String StringMnem,
        String StringAccel) {
        try {
            // Resolves the visible strings first, then hands them to makeMenuItemFromStrings,
            // which looks up mnemonic and accelerator itself.
            String StringName1 = getStringResource(StackId, StringName);
            String StringDesc1 = getStringResource(StackId, StringDesc);

            return makeMenuItemFromStrings(
                theAction,
                StackId,
                StringName1,
                StringDesc1,
                StringMnem,
                StringAccel);
        } catch (MissingResourceException ex) {
            throw ex;
        }
    }

    /**
     * Sets the action's properties from the resource string stack.
     *
     * @param theAction The Action to set the properties on.
     * @param StackId The StringStack ID of the set to select the StringStack
     * from.
     * @param RealId The base key of the individual resource strings.
     */
    public static void setActionPropertiesFromResource(
        Action theAction,
        String StackId,
        String RealId) throws MissingResourceException {
        // Keys take the form StackId + ".mnu" + extra + RealId + ".txt", e.g. StackId "x", RealId
        // "open" gives "x.mnuopen.txt" and "x.mnudescopen.txt".
        String prefix = StackId + ".mnu";
        String suffix = RealId + ".txt";
        String StringName = "";

        try {
            // A missing name resource is passed on to the caller; any other failure falls back to
            // RealId as the name.
            StringName = getStringResource(prefix + suffix);
        } catch (MissingResourceException mex) {
            throw mex;
        } catch (Exception mex) {
            StringName = RealId;
        }

        theAction.putValue(Action.NAME, StringName);

        try {
            // Each text property falls back to the previous one: description to name, long
            // description to description.
            StringName = getStringResource(prefix + "desc" + suffix);
        } catch (Exception mex) {
            StringName = (String) theAction.getValue(Action.NAME);
        }

        theAction.putValue(Action.SHORT_DESCRIPTION, StringName);

        try {
            StringName = getStringResource(prefix + "longdesc" + suffix);
        } catch (Exception mex) {
            StringName =
                (String) theAction.getValue(Action.SHORT_DESCRIPTION);
        }

        theAction.putValue(Action.LONG_DESCRIPTION, StringName);

        try {
            // The icon is optional; any failure leaves SMALL_ICON untouched.
            StringName = getStringResource(prefix + "image" + suffix);
            ImageIcon anIcon = createImage(StringName);
            if (anIcon != null)
                theAction.putValue(
                    Action.SMALL_ICON,
                    anIcon);
        } catch (Exception mex2) {
        }

        try {
            StringName =
                getStringResource(prefix + "actioncommand" + suffix);
        } catch (Exception mex) {
            StringName = RealId;
        }

        // The mnemonic lookup joins StackId with ".mnunem" + suffix, giving StackId + ".mnunem" +
        // RealId + ".txt".
        Integer Mnemonic =
            new Integer(
                getMnemonicKeyResource(
                    StackId,
                    ".mnunem" + suffix));

        if (Mnemonic != null)
            theAction.putValue(Action.MNEMONIC_KEY, Mnemonic);

        KeyStroke Accelerator =
            getKeyStrokeResource(StackId, ".mnuacc" + suffix);

        if (Mnemonic != null)
            theAction.putValue(
                Action.ACCELERATOR_KEY,
                Accelerator);
    }

    /**
    * Returns an ImageIcon, or null if the path was invalid.
    */
    public static ImageIcon createImage(String aFilePath) {
    	ImageIcon mage = null;
        try {
            // The path is resolved against RB's class loader, so it is relative to the classpath
            // root.
            URL url = RB.class.getClassLoader().getResource(aFilePath);

            // Failures are printed and null is returned, matching the contract that null means an
            // invalid path.
            mage = new ImageIcon(url);
        } catch (Exception ioe) {
            System.out.println("RB.createImage() Error: " + ioe);
        }
        return mage;
    }
} // End of RB
