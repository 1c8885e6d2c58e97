package com.ralnoro.ibiomatics.ofs.core.repository;

import java.io.InputStream;
import java.util.List;

/** 
 * File interface. Defines the interface of all kinds of Files within an OFS 
 * Object store. "containedIn" relationship.
 */
public interface File extends Entity {

  /**
   * Gets the size of this File as a long (bytes).
   * 
   * @return The size of this File (bytes)
   * @throws Exception If there is a failure getting the File's content length
   */
  public long getContentLength() throws Exception;

  /**
   * Gets the contents of this File.
   * 
   * @return An InputStream representing the contents of this File
   * @throws Exception If there is a failure getting the File's contents
   */
  public InputStream getContents() throws Exception;

  /**
   * Gets the contents of this File and saves it to a file.
   * 
   * @param filename The absolute pathname of the file
   * @throws Exception If there is a failure getting the File's contents to a file
   */
  public void getContentsToFile(String filename) throws Exception;

  /**
   * Saves this File.
   * 
   * @param contents The InputStream of contents representing the File
   * @throws Exception If there is a failure saving the File
   */
  public void save(InputStream contents) throws Exception;

  /**
   * Saves the contents of this File.
   * 
   * @param filename The contents specify as a String absolute pathname 
   * @throws Exception If there is a failure saving the File contents to a File
   */
  public void save(String filename) throws Exception;

  /**
   * Saves the contents of this File together with new values of its properties.
   * 
   * @param filename The contents specify as a String absolute pathname 
   * @param properties The list of Property objects to set
   * @throws Exception If there is a failure saving the File
   */
  public void save(String filename, List properties) throws Exception;

  /**
   * Checks out a File.  A File checked out may not be modified
   * during the time it is checked out until it is checked in.
   * 
   * @throws Exception If there is a failure checking out the File
   */
  public void checkOut() throws Exception;

  /**
   * Checks in a File. The File's contents are saved in this case.
   * 
   * @param comment The comment of the check in
   * @throws Exception If there is a failure checking in the File
   */
  public void checkIn(String comment) throws Exception;

  /**
   * Undoes the checkout of a File. Causes the File to be unlocked 
   * without modifying the contents.
   * 
   * @throws Exception If there is a failure undoing the check out of the File
   */
  public void undoCheckOut() throws Exception;

  /**
   * Checks to see if the File is checked out.
   * 
   * @return true if the File is checked out
   * @throws Exception If there is a failure getting the checked out status of the File
   * 
   */
  public boolean isCheckedOut() throws Exception;

  /**
   * Checks to see who has the File checked out.
   * 
   * @return the String representing the user who has the File checked out
   * @throws Exception If there is a failure getting who has the File checked out
   */
  public String getCheckedOutBy() throws Exception;
}
