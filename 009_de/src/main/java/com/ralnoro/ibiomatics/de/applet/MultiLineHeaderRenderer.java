/*
 * Draws table header cells as centred labels, turning a name with line breaks into HTML so that
 * each line shows under the one before, in the header's font and border.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Renders a column header whose name has several lines (separated by "\n"), one under the other.
 */
public class MultiLineHeaderRenderer extends JLabel implements TableCellRenderer
{
    private TableModel model;

    public MultiLineHeaderRenderer(TableModel model)
    {
        this.model = model;
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        String text = value == null ? "" : value.toString();
        // Text without a newline is set as it is. Otherwise & is escaped before <, so the &lt;
        // that the second step adds is not escaped again; for example "A<B\nC" becomes
        // "<html><center>A&lt;B<br>C</center></html>".
        setText(text.indexOf('\n') < 0 ? text
                : "<html><center>" + text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\n", "<br>") + "</center></html>");
        if (table != null)
            setFont(table.getTableHeader().getFont());
        return this;
    }
}
