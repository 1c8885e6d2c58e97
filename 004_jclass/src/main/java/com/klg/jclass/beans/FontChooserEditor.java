/*
 * Edits a Font property through a JCFontChooserPane and tracks its underline setting.
 * getEditorComponent has to run before setValue or getValue, since both use the pane it creates.
 * Pane events then copy the chosen font and underline flag into the fields and notify listeners,
 * and getJavaInitializationString turns the held font into source text.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCFontChooser;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
* Font Chooser.
*/
public class FontChooserEditor extends AbstractBeanEditor
implements JCFontListener
{
    public static final String FONT_CHOOSER_HELP = "Font Chooser";
    protected Font     font;
    protected boolean  underline;
    /**
     * Created anew by each getEditorComponent call, with this editor registered as its font
     * listener.
     */
    protected JCFontChooserPane   fontChooser;
    
    public FontChooserEditor()
    {
        super("com.klg.jclass.beans.resources.LocaleInfo",
              FONT_CHOOSER_HELP,
              "Font Editor");
    }
    
    public Component getEditorComponent()
    {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
        fontChooser = new JCFontChooserPane();
        fontChooser.addJCFontListener(this);
        pan.add(fontChooser);
        return pan;
    }
    
    public String getJavaInitializationString()
    {
        if (font == null)
        {
            return "null";
        }
        else if (underline)
        {
            // Wraps the font constructor in a JCFontChooser.setUnderline call that takes the
            // pane's current underline flag.
            return "com.klg.jclass.util.swing.JCFontChooser.setUnderline("
                + "new java.awt.Font(\"" + font.getFontName() + "\", "
                + font.getStyle() + ", " + font.getSize() + "),"
                + fontChooser.isUnderline() + ")";
        }
        else
        {
            // The bit with value 4 is cleared from the style, so a style of 5 is written as 1.
            return "new java.awt.Font(\"" + font.getFontName() + "\", "
                + (font.getStyle() & ~4) + ", " + font.getSize() + ")";
        }
    }
    
    public Object getValue()
    {
        return JCFontChooser.setUnderline(font, fontChooser.isUnderline());
    }
    
    protected String getValueAsText()
    {
        return null;
    }
    
    public void setValue( Object obj )
    {
        if (obj == null)
        {
            font = null;
        }
        else
        {
            Font ft = (Font)obj;
            // Builds a new Font from the argument's attributes rather than storing the caller's
            // object.
            font = new Font(ft.getAttributes());
            fontChooser.setSelectedFont(font);
            // Read after setSelectedFont so the flag matches the pane's state once the new font is
            // selected.
            underline = fontChooser.isUnderline();
        }
    }
    
    public void fontChanging(JCFontEvent e) {}
    
    public void fontChanged(JCFontEvent e)
    {
        if (e.getSource() == fontChooser)
        {
            font = fontChooser.getSelectedFont();
            underline = fontChooser.isUnderline();
            // Passes no property name or values, so only the fact of a change is reported.
            support.firePropertyChange(null, null, null);
        }
    }
    
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new FontChooserEditor());
        frame.pack();
        frame.show();
    }
}
