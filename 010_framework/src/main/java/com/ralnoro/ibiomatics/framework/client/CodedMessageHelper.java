package com.ralnoro.ibiomatics.framework.client;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Utility class meant more for GUI apps (J2Swing components) for displaying CodedMessages.
 *  Provides convenience methods for translating CodedMessage objects to a locale-sensitive String representation for
 *  display.
 */
public class CodedMessageHelper {
    private static final String CLASS_NAME = CodedMessageHelper.class.getName();
    /**
     * Resource key prefix is the simple class name plus a dot, which gives "CodedMessageHelper.".
     */
    private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
    private static final Log logger = LogFactory.getLog(CLASS_NAME);
    
    /**
     *  This method returns the message (String) associated with the CodedMessage passed in,
     *  attempting to find a message with the same code in the CodedMessages resource bundle
     *  in the classpath, and defaulting to the defaultMessage of the CodedMessage object if not found.
     *
     * @param codedMessage
     *            the coded message
     * @return the message
     */
    public static String getMessage(CodedMessage codedMessage) {
        return getMessage(codedMessage, null);
    }

    private static String getMessage(CodedMessage codedMessage, String callerPackage) {
        String ret = null;
        String packageName = null;
        String message = null;
        
        if (codedMessage != null) {
            packageName = codedMessage!=null ? codedMessage.getPackageName() : null;
            // When the message names no package, the caller's package is used, so each package can
            // supply its own CodedMessages bundle.
            if (packageName==null || packageName.trim().length()==0) {
                packageName = callerPackage != null ? callerPackage : getPackageName();
            }
            int code = codedMessage.getCode();
            codedMessage.getMessageType();
            message = codedMessage.getDefaultMessage();
            String[][] parameters = codedMessage.getParameters();
            String listSepChar = RB.getStringResource(MAIN_RESOURCE_TAG, "listSeparatorChar.txt");

            // The bundle base name is the package followed by ".CodedMessages", adding a dot only
            // if the package lacks one. For example, "a.b" becomes "a.b.CodedMessages", and an
            // empty package gives just "CodedMessages".
            String codedResourceFilename = ((packageName!=null && packageName.trim().length()>0) ? (packageName + (packageName.endsWith(".") ? "" : ".")) : "") + "CodedMessages";

            try {
                 ResourceBundle codedMessageResBundle = ResourceBundle.getBundle(codedResourceFilename);
                 // The bundle key is the numeric code as text, for example 42 is looked up as
                 // "42". A missing bundle or key keeps the CodedMessage's default message.
                 message = codedMessageResBundle.getString(String.valueOf(code));
            } catch(MissingResourceException mre) {
                logger.info(codedResourceFilename + " resource file not found or message for code " + code + " not found.  Using default...");
            }
            
            logger.trace("Message " + code + "=" + message);
            if (parameters != null && parameters.length > 0 && message != null) {
                //convert from String[][] to Object[]
                List args = new ArrayList();
                // Each parameter group becomes one format argument. Null or empty groups are
                // skipped, which shifts the positions of later arguments. A single value is used
                // as it is. Several values are joined with the localized list separator, for
                // example {"a","b"} with "," gives "a,b".
                for (int i = 0; i < parameters.length; i++) {
                    if (parameters[i] == null || parameters[i].length <= 0) {
                    } else if (parameters[i].length == 1) {
                    	args.add(parameters[i][0]);
                    } else {
                        String temp = null;
                        for (int j = 0; j < parameters[i].length; j++) {
                            if (j == 0)
                                temp = parameters[i][j];
                            else
                                temp += listSepChar + parameters[i][j];
                        }
                        args.add(temp);
                    }
                }
                if (message == null) {
                    message = java.text.MessageFormat.format("{0} {1} {2} {3} {4} {5} {6} {7} {8} {9} {10} {11} {12} {13} {14} {15} {16} {17} {18} {19}",
                                            args.toArray(new Object[0]));
                } else {
                    // Argument placeholders follow MessageFormat rules, so single quotes in a
                    // bundle text must be doubled to appear literally.
                    message = java.text.MessageFormat.format(message, args.toArray(new Object[0]));
                }
            }
            ret = message;
        }
        return ret;
    }
    
    /**
     *  Returns the aggregate messages of the codedMessages array concatenated together with the specified separator.
     *  
     *  This method simply delegates to the method CodedMessageHelper.getMessage for each of the CodedMessage elements
     *  in the array, returning the resulting String for the concatenation.
     *
     * @param codedMessages
     *            the coded messages
     * @param separator
     *            the separator
     * @return the messages
     */
    public static String getMessages(CodedMessage[] codedMessages,String separator) {
        String ret = null;
        if (codedMessages != null && codedMessages.length > 0) {
            for (int i = 0; i < codedMessages.length; i++) {
                // A null element in the array is passed to getMessage, which returns null, so it
                // appears as "null" in the joined text. An empty or null array returns null, not
                // "".
                ret = (ret == null ? "" : ret + separator) + getMessage(codedMessages[i]);
            }
        }
        return ret;
    }
    /**
     *  Convenience method that simply delegates to the {@link #getMessages(CodedMessage[],String)} method
     *  by extracting the CodedMessage[] array from the passed in CodedMessageReturnValue.
     *
     * @param codedMessageReturnValue
     *            the coded message return value
     * @param separator
     *            the separator
     * @return the messages
     */
    public static String getMessages(CodedMessageReturnValue codedMessageReturnValue,String separator) {
        if (codedMessageReturnValue == null) {
            return null;
        } else {
            return CodedMessageHelper.getMessages(codedMessageReturnValue.getCodedMessages(),separator);
        }
    }
    
    /**
     *  Displays the message of the specified CodedMessage
     *  to the specified parentComponent frame using the specified title.  The CodedMessage.getMessageType()
     *  property of the CodedMessage determines the default title of the message and the appropriate JOptionPane message type.
     *
     * @param parentComponent
     *            Determines the Frame used for the dialog. Can be null.
     * @param title
     *            The title of the dialog box. If null, then a default title is assigned
     *            based upon the messageType property of the passed in CodedMessage object.
     * @param codedMessage
     *            contains all necessary information for display.
     */
    public static void showMessageDialog(Component parentComponent, String title, CodedMessage codedMessage) {
        if (codedMessage == null) {
            return;
        }
        
        if (title == null) {
            // The title is resolved before the message. Both are derived from the same
            // messageType.
            title = getMessageTitleForCodedMessageType(codedMessage.getMessageType());
        }
        
        String message = null;
        
        int type = getJOptionPaneTypeForCodedMessageType(codedMessage.getMessageType());
        message = getMessage(codedMessage);
        
        JOptionPane.showMessageDialog(parentComponent,message,title,type);
    }
    
    /**
     *  Displays a multi-row table including all the messages specified in the specified CodedMessage[] array
     *  to the specified parentComponent frame using the specified title.  The most serious messageType
     *  of the CodedMessages determines the default title of the window and the appropriate JOptionPane message type.
     *
     * @param parentComponent
     *            Determines the Frame used for the dialog. Can be null.
     * @param title
     *            The title of the dialog box. If null, then a default title is assigned
     *            based upon the most serious messageType of the passed in CodedMessage objects.
     * @param codedMessages
     *            contains all necessary information for display.
     */
    public static void showMessageDialog(Component parentComponent, String title, CodedMessage[] codedMessages) {
        if (codedMessages == null || codedMessages.length == 0) {
            return;
        }
        if (title == null) {
            title = getMessageTitleForCodedMessageType(getMostSeriousType(codedMessages));
        }
        
        JOptionPane.showMessageDialog(parentComponent,buildMessageTable(codedMessages),title,
                getJOptionPaneTypeForCodedMessageType(getMostSeriousType(codedMessages)));
    }
    
    /**
     *  This method returns the most serious messageType of any of the CodedMessage elements of the specified array,
     *  by comparing the values of the corresponding CodedMessage messageType property, defaulting
     *  to 0 if the array is null or empty.
     *
     * @param codedMessages
     *            the coded messages
     * @return the most serious type
     */
    public static int getMostSeriousType(CodedMessage[] codedMessages) {
        // Higher messageType values count as more serious, with 5 as fatal. An array containing a
        // null element throws a NullPointerException.
        int ret = CodedMessage.PLAIN_MESSAGE;
        if (codedMessages != null && codedMessages.length != 0) {
            int currType = ret;
            for (int i=0;i<codedMessages.length;i++) {
                currType = codedMessages[i].getMessageType();
                if (currType > ret) {
                    ret = currType;
                }
            }
        }
        return ret;
    }
    
    /**
     *  This method returns the JOptionPane int type (one of the JOptionPane message type integers) that corresponds to
     *  the specified CodedMessage messageType integer.
     *  
     *  The following table lists the corresponding values:
     *  
     *  messageType (int) => JOptionPane.<type> constant
     *  
     *  5 (fatal) => JOptionPane.ERROR_MESSAGE
     *  4 (error) => JOptionPane.ERROR_MESSAGE
     *  3 (warning) => JOptionPane.WARNING_MESSAGE
     *  2 (question) => JOptionPane.QUESTION_MESSAGE
     *  1 (information) => JOptionPane.INFORMATION_MESSAGE
     *  anything else => JOptionPane.PLAIN_MESSAGE
     *
     * @param codedMessageType
     *            the coded message type
     * @return the j option pane type for coded message type
     */
    public static int getJOptionPaneTypeForCodedMessageType(int codedMessageType) {
        int type = JOptionPane.PLAIN_MESSAGE;
        switch (codedMessageType) {
            case CodedMessage.FATAL_MESSAGE:   type = JOptionPane.ERROR_MESSAGE;         break;
            case CodedMessage.ERROR_MESSAGE:   type = JOptionPane.ERROR_MESSAGE;         break;
            case CodedMessage.WARNING_MESSAGE: type = JOptionPane.WARNING_MESSAGE;       break;
            case CodedMessage.QUESTION_MESSAGE: type= JOptionPane.QUESTION_MESSAGE;      break;
            case CodedMessage.INFORMATION_MESSAGE: type= JOptionPane.INFORMATION_MESSAGE;break;
            // Unknown types return -1, which is JOptionPane.PLAIN_MESSAGE.
            default: type = JOptionPane.PLAIN_MESSAGE;
        }
        return type;
    }
    
    /**
     *  This method returns the message title that corresponds to the specified CodedMessage messageType integer.
     *  By default this message title is what is displayed to the user in the display of the CodedMessage
     *  via any of the showMessageDialog methods.
     *  
     *  The following table lists the corresponding resource keys:
     *  
     *  messageType (int) => resource key
     *  
     *  5 (fatal) => "FATAL_MESSAGEDialogTitle.txt"
     *  4 (error) => "ERROR_MESSAGEDialogTitle.txt"
     *  3 (warning) => "WARNING_MESSAGEDialogTitle.txt"
     *  2 (question) => "QUESTION_MESSAGEDialogTitle.txt"
     *  1 (information) => "INFORMATION_MESSAGEDialogTitle.txt"
     *  anything else => "PLAIN_MESSAGEDialogTitle.txt"
     *
     * @param codedMessageType
     *            the coded message type
     * @return the message title for coded message type
     */
    public static String getMessageTitleForCodedMessageType(int codedMessageType) {
        // Any type outside 1 to 5 falls back to the plain title.
        String ret = RB.getStringResource(MAIN_RESOURCE_TAG, "PLAIN_MESSAGEDialogTitle.txt");
        switch (codedMessageType) {
            case CodedMessage.INFORMATION_MESSAGE:   ret = RB.getStringResource(MAIN_RESOURCE_TAG, "INFORMATION_MESSAGEDialogTitle.txt");        break;
            case CodedMessage.QUESTION_MESSAGE:   ret = RB.getStringResource(MAIN_RESOURCE_TAG, "QUESTION_MESSAGEDialogTitle.txt");       break;
            case CodedMessage.WARNING_MESSAGE: ret = RB.getStringResource(MAIN_RESOURCE_TAG, "WARNING_MESSAGEDialogTitle.txt");      break;
            case CodedMessage.ERROR_MESSAGE: ret= RB.getStringResource(MAIN_RESOURCE_TAG, "ERROR_MESSAGEDialogTitle.txt");       break;
            case CodedMessage.FATAL_MESSAGE: ret= RB.getStringResource(MAIN_RESOURCE_TAG, "FATAL_MESSAGEDialogTitle.txt");     break;
            default: ret = RB.getStringResource(MAIN_RESOURCE_TAG, "PLAIN_MESSAGEDialogTitle.txt");
        }
        return ret;
    }
    
    // Derives the package of the class that called getMessage from the current stack trace.
    private static String getPackageName() {
        Exception e = new Exception();
        StackTraceElement [] elems = e.getStackTrace();
        
        String packageName = "";
        if (elems != null && elems.length > 0) {
            // Frames of this class and its nested classes are skipped, leaving the first outside caller.
            int i = 0;
            while (i < elems.length - 1 && (elems[i].getClassName().equals(CLASS_NAME)
                    || elems[i].getClassName().startsWith(CLASS_NAME + "$"))) {
                i++;
            }
            String callingClassName = elems[i].getClassName();
            if (callingClassName.indexOf('.') >= 0) {
                packageName = callingClassName.substring(0,callingClassName.lastIndexOf('.'));
            }
        }
        logger.trace("Package name of calling class determined to be: " + packageName);
        if (logger.isTraceEnabled()) {
            // At trace level, the full stack is printed so the chosen frame can be checked.
            e.printStackTrace();
        }
        return packageName;
    }
    
    /**
     * Method buildMessageTable
     * 
     * @param messages CodedMessage[]
     * 
     * @return JScrollPane
     */
    public static JScrollPane buildMessageTable(final CodedMessage[] messages) {
        // Build a table with one row per message
        ParameterTableModel statusModel   = new ParameterTableModel(messages);
        JTable              statusTable = new JTable();
        // Auto-resize is off, so the message column keeps its 1000-pixel preferred width and
        // scrolls horizontally inside the 550x200 viewport.
        statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Add the table to a scrolling pane
        JScrollPane statusScrollPane = new JScrollPane(statusTable);
        statusScrollPane.setPreferredSize(new Dimension(550, 200));
        statusTable.setModel(statusModel);
        TableColumn c = statusTable.getColumnModel().getColumn(ParameterTableModel.POS_NUM_COLUMN);
        DefaultTableCellRenderer myRend = new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                                                           Object obj,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row, int column) {
                JComponent ret = (JComponent)super.getTableCellRendererComponent(table,obj,isSelected,hasFocus,row,column);
                // The tooltip on the number column shows the title for that row's message type.
                // The row index is bounds-checked because the renderer reads the array directly.
                if (messages != null && row < messages.length && messages[row] != null) {
                    ret.setToolTipText(getMessageTitleForCodedMessageType(messages[row].getMessageType()));
                }
                return ret;
            }
        };
        myRend.setHorizontalAlignment(SwingConstants.CENTER);
        c.setPreferredWidth(20);
        c.setCellRenderer(myRend);
        c = statusTable.getColumnModel().getColumn(ParameterTableModel.NAME_COLUMN);
        c.setPreferredWidth(1000);

        myRend = new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                                                           Object obj,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row, int column) {
                JComponent ret = (JComponent)super.getTableCellRendererComponent(table,obj,isSelected,hasFocus,row,column);
                // The full message text is repeated as a tooltip, since long messages may be cut
                // off in the cell.
                ret.setToolTipText((String)obj);
                return ret;
            }
        };
        c.setCellRenderer(myRend);
        statusTable.clearSelection();

        return statusScrollPane;
    }
    
    private static class ParameterTableModel extends AbstractTableModel {
        public static final int POS_NUM_COLUMN = 0;
        public static final int NAME_COLUMN = 1;
        
        private String[]                 columnNames = new String[]{};
        private List messages = new ArrayList();
        private String callerPackage = getPackageName();

        public ParameterTableModel(CodedMessage[] messages) {
            columnNames = new String[] { "#", RB.getStringResource(MAIN_RESOURCE_TAG,"messageLabel.txt")};
            if (messages != null) {
                // Arrays.asList wraps the caller's array without copying it, so later changes to
                // that array show in the table. A null array gives an empty table.
                this.messages = Arrays.asList(messages);
            }
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public String getColumnName(int columnIndex) {
            return columnNames[columnIndex];
        }
        
        public int getRowCount() {
            return messages.size();
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Object ret = null;
            switch (columnIndex) {
                case POS_NUM_COLUMN:
                    // Row numbers shown to the user start at 1.
                    ret = new Integer(rowIndex + 1);
                    break;
                case NAME_COLUMN:
                    CodedMessage h = (CodedMessage)messages.get(rowIndex);
                    ret = CodedMessageHelper.getMessage(h, callerPackage);
                    break;
            }
            return ret;
        }
        
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
    }

}
