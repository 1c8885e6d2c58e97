package com.ralnoro.ibiomatics.de.applet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Shows a warning and waits until the user closes it.
 */
public class WarningDlg
{
    public static void show(JFrame owner, String message, String title)
    {
        // With a null owner, the dialog is centred on the screen.
        JOptionPane.showMessageDialog(owner, message, title, JOptionPane.WARNING_MESSAGE);
    }
}
