package com.ralnoro.services.information.metadata;

import java.io.InputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.List;

/**
 * An object implementing <code>CommentInterface</code> represents a Comment
 * stored in Remarks. The author and timestamp must be set and read through
 * their corresponding get/set methods.
 */

public interface CommentInterface extends Remote {

	/**
	 * Get the text of a Comment
	 * 
	 * @return the String containing this comment's text
	 */

	String getText() throws RemoteException;

	/**
	 * Gets the time stamp of this remark in a UNIX timestamp format for second
	 * resolution. To get an appropriately formatted string call getTimestamp
	 * passing in the desired format.
	 * 
	 * @return The date and time that this Comment was added in UNIX time format
	 */
	long getTimestamp() throws RemoteException;

	/**
	 * Retrieves the timestamp of this Comment.
	 * 
	 * @param formatter
	 *            The format of the timestamp.
	 * 
	 * @return String containing the formatted timestamp
	 */
	String getTimestamp(DateFormat formatter) throws RemoteException;

	/**
	 * get the author of the Comment
	 * 
	 * @return the string containing the Comment author
	 */
	String getAuthor() throws RemoteException;

	/**
	 * Query to ascertain whether or not the comment has attachments
	 * 
	 * @return a boolean indcating if there are attachments
	 */
	boolean hasAttachments() throws RemoteException;

	/**
	 * Return a list of the attachments
	 * 
	 * @return a List containing the attachments
	 */
	List getAttachments() throws RemoteException;

	/**
	 * Adds an attachment to this comment
	 * 
	 * @param attachmentName
	 *            String value of the local path specified in the attachment
	 * @param attachmentType
	 *            String value of the attachment classification
	 * @param description
	 *            String containing the attachment's description
	 * @param attachmentData
	 *            stream containing the attachment to store
	 */
	void addAttachment(String attachmentName, String attachmentType,
			String description, InputStream attachmentData)
			throws RemoteException;

	/**
	 * The is a utility method that can be called by the comment object to format
	 * for display all or part of the comment text. By default the implementing
	 * comment object, if necessary, calls this method with all of the text
	 * that has been set on the comment object.
	 * 
	 * @param text
	 *            The String version of what needs to be formatted. This is
	 *            useful in cases where an implementing comment object is calling
	 *            this method on a subset of the text rather than the entire
	 *            contents of text. Examples might include cases where you would
	 *            want to maintain some of the values from the formatting that
	 *            has already been done.
	 * 
	 * @return the formatted text or null if nothing was done to the text.
	 */
	String formatComment(String text) throws RemoteException;

	/**
	 * Delete this Comment. This deletes Comment's text, associated metadata map,
	 * and attachments (if any).
	 */
	void delete() throws RemoteException;

	/**
	 * Set the text of this Comment. This method throws an IllegalStateException
	 * if the Comment has already been stored in a Remarks container.
	 * 
	 * @param s
	 *            String containing the Comment's text
	 */
	void setText(String s) throws IllegalStateException, RemoteException;

	/**
	 * Set the author of the Comment. Throws an Exception if the Comment has
	 * already been stored in a Remarks container.
	 * 
	 * @param s
	 *            String containing the author
	 */
	void setAuthor(String s) throws IllegalStateException, RemoteException;

	/**
	 * Set the timestamp of this generation of the Comment to the actual date and
	 * time that this comment was added.
	 * 
	 * @param timestamp
	 *            long containing the timestamp
	 */
	void setTimeStamp(long timestamp) throws IllegalStateException,
			RemoteException;

	/**
	 * Queries this Comment to determine if it is marked private or public.
	 * 
	 * @return boolean true if private
	 */
	boolean isPrivate() throws RemoteException;
}
