/*
 * Shows a modal OK/Cancel dialog with a font family list, a style list and a size spinner,
 * prefilled from the current font, and keeps the chosen font for getSelectedFont.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Lets the user choose a font: its family, style and size.
 */
public class JFontChooser
{
    public static final int CANCEL_OPTION = 1;
    public static final int APPROVE_OPTION = 2;

    /**
     * The order matches the Font style values 0 to 3 (PLAIN, BOLD, ITALIC, BOLD|ITALIC), so a list
     * index is the style.
     */
    private static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};

    private Font selectedFont;

    public JFontChooser(Font font)
    {
        selectedFont = font;
    }

    /** APPROVE_OPTION when the user chose a font, else CANCEL_OPTION. */
    public int showDialog(Component parent, String title)
    {
        JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        JComboBox style = new JComboBox(STYLES);
        // Sizes run from 4 to 96 in steps of 1, starting at 12 when no font is given.
        JSpinner size = new JSpinner(new SpinnerNumberModel(12, 4, 96, 1));
        if (selectedFont != null)
        {
            family.setSelectedItem(selectedFont.getFamily());
            style.setSelectedIndex(selectedFont.getStyle());
            size.setValue(new Integer(selectedFont.getSize()));
        }
        JPanel panel = new JPanel();
        panel.add(family);
        panel.add(style);
        panel.add(size);
        // Cancelling or closing the dialog leaves the selected font unchanged.
        if (JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return CANCEL_OPTION;
        selectedFont = new Font((String) family.getSelectedItem(), style.getSelectedIndex(), ((Integer) size.getValue()).intValue());
        return APPROVE_OPTION;
    }

    public Font getSelectedFont()
    {
        return selectedFont;
    }
}
