package com.ralnoro.services.information.metadata;

import com.ralnoro.services.user.UserContextInterface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * RemarksInterface provides a type definition that extends from MetadataInterface 
 * for specific implementation of remarks or threaded comments.  The comments cannot be 
 * updated directly within the Remarks object and the implementing class should provide
 * the referral mechanism for these type of operations.
 */

public interface RemarksInterface extends MetadataInterface, Remote {

  /**
   * Add a Comment to this container.
   * 
   * @param comment
   */
  void addComment(CommentInterface comment) throws RemoteException;

  /**
   * Returns the first Comment that satisfies the supplied CommentFilter. If no
   * Comments satisfy the filter, null is returned.
   * 
   * @param cf
   * @return CommentInterface the first comment that matches the CommentFilter or 
   * null if no comments satisfy
   */
  CommentInterface getComment(CommentFilterInterface cf) throws RemoteException;

  /**
   * Returns a list of the Comments contained within this container that
   * satisfy the supplied CommentFilter.
   * 
   * @param cf
   * @return a list containing the matching comments in the Remarks container
   */
  List getComments(CommentFilterInterface cf) throws RemoteException;

  /**
   * Clear the remarks container.
   */
  void clear() throws RemoteException;

  /**
   * Get the owner of this Remarks container. The owner is the host process
   * instance that created the thread. No guarantees are made as to the
   * formatting of the owner String.
   * 
   * @return String containing the Remarks' owner
   */
  String getOwner() throws RemoteException;

  /**
   * Get the topic of this remarks container. The topic comes from the label of
   * the root file. If no such file exists or if it is empty, the topic does not
   * exist and a null is returned.
   * 
   * @return String containing topic of this thread
   */
  String getTopic() throws RemoteException;

  /**
   * Set the Owner of this Remarks container.
   * 
   * @param owner
   */
  void setOwner(UserContextInterface owner) throws IllegalStateException, RemoteException;

  /**
   * Set the topic of this Remarks container.
   * 
   * @param topic
   */
  void setTopic(String topic) throws IllegalStateException, RemoteException;

  /**
   * Gets the time this Remarks container was first created. If this method is
   * invoked prior to the creation of any Remarks container then the current
   * date and time is returned.
   * 
   * @return The date and time that this Remarks was first created
   */
  Date getStarted() throws RemoteException;

  /**
   * Retrieves the creation time of this Remarks object.
   * 
   * @param formatter
   *            The format of the creation time.
   * 
   * @return The creation time.
   */
  String getStarted(DateFormat formatter) throws RemoteException;

  /**
   * Allows access to any properties of this Remarks container that have been
   * set.
   * 
   * @param key
   *            The name of the property to be retrieved.
   * @return String The property value if set else null.
   */
  String getProperty(String key) throws RemoteException;

  /**
   * Set a property of this Remarks container. The user provided key and value
   * are stored within the primary remarks
   * adapter. If you should wish your Value to be available
   * to other Remarks implementations, then please name your key exactly as the
   * name of the getter method(minus "get") and it will be accessible
   * externally.
   * 
   * @param key
   * @param value
   */
  void setProperty(String key, String value) throws RemoteException;

  /**
   * Allows for setting the threadId on the proxy thread.
   * 
   * @param id
   *            The threadId
   */
  void setThreadId(String id) throws RemoteException;

  /**
   * Allows access to the ThreadId of this Remarks container. This String is
   * presumed to match via equals to the getId() value of the same object type.
   * 
   * @return String with the ID
   */
  String getThreadId() throws RemoteException;

  /*
   * Add a remarks referral to this container. A referral is simply an
   * identifier for a remote Remarks container that can be used to get a copy of
   * the Remarks. This identifier will be unique to the class implementing
   * Remarks. In the Depot case, the identifier is the thread's ID.
   */
  void addReferral(String threadId) throws RemoteException;
}
