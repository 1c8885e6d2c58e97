package com.ralnoro.ibiomatics.ofs.core.repository;

import com.ralnoro.ibiomatics.ofs.core.type.Type;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 * Container interface. Represents the "contains" relationship. 
 */
public interface Container extends Entity {

  /**
   * Returns an iterator of children objects that this contains. A Container
   * can be an empty list.
   * 
   * @return an Iterator of children objects
   * @throws Exception If there is a failure getting the Container children
   */
  public Iterator getChildren() throws Exception;

  /**
   * Returns a new Container with the given name and type that is a child of 
   * this. Throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new Child
   * @param type The type of the new Child
   * @return The new Container Child
   * @throws Exception If there is a failure creating the new Container as a Child
   */
  public Container createChildContainer(String name, Type type)
     throws Exception;

  /**
   * Returns a new Container with the given name, type and properties that is a
   * child of this. Throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new Child
   * @param type The type of the new Child
   * @param properties The list of Property objects of the new Child
   * @return The new Container Child
   * @throws Exception If there is a failure creating the new Container as a Child
   */
  public Container createChildContainer(String name, Type type, List properties)
     throws Exception;

  /**
   * Returns a new File with the given name and type that is a child of this.
   * Throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new File
   * @param type The type of the new File
   * @param contents The InputStream of contents of the file
   * @return The new File
   * @throws Exception If there is a failure creating the new File as a Child
   */
  public File createChildFile(
     String name, Type type, InputStream contents)
     throws Exception;

  /**
   * Returns a new File with the given name and type that is a child of this.
   * Overwrites an existing File of that name if overwriteIfExisting is True;
   * otherwise throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new File
   * @param type The type of the new File
   * @param contents The InputStream of contents of the file
   * @param overwriteIfExisting If true, an existing File with the given name is overwritten
   * @return The new File
   * @throws Exception If there is a failure creating the new File as a Child
   */
  public File createChildFile(
     String name, Type type, InputStream contents, boolean overwriteIfExisting)
     throws Exception;

  /**
   * Returns a new File with the given name and type that is a child of this.
   * Throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new File
   * @param type The type of the new File
   * @param filePath A String specifying the absolute pathname of the file if
   * the contents are in the file system
   * @return The new File
   * @throws Exception If there is a failure creating the new File as a Child
   */
  public File createChildFile(String name, Type type, String filePath)
     throws Exception;

  /**
   * Returns a new File with the given name and type that is a child of this.
   * Overwrites an existing File of that name if overwriteIfExisting is True;
   * otherwise throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new File
   * @param type The type of the new File
   * @param filePath A String specifying the absolute pathname of the file if
   * the contents are in the file system
   * @param overwriteIfExisting If true, an existing File with the given name is overwritten
   * @return The new File
   * @throws Exception If there is a failure creating the new File as a Child
   */
  public File createChildFile(
     String name, Type type, String filePath, boolean overwriteIfExisting)
     throws Exception;

  /**
   * Returns a new File with the given name, type, and properties that is a Child
   * of this. Throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new File
   * @param type The type of the new File
   * @param filePath A String specifying the absolute pathname of the file if
   * the contents are in the file system
   * @param properties The Map of properties for the File
   * @return The new File
   * @throws Exception If there is a failure creating the new File as a Child
   */
  public File createChildFile(
     String name, Type type, String filePath, Map properties)
     throws Exception;

  /**
   * Returns a new File with the given name, type, and properties that is a Child
   * of this. Overwrites an existing File of that name if overwriteIfExisting is
   * True; otherwise throws an Exception if this already has a Child with the given name.
   * 
   * @param name The name of the new File
   * @param type The type of the new File
   * @param filePath A String specifying the absolute pathname of the file if
   * the contents are in the file system
   * @param properties The Map of properties for the File
   * @param overwriteIfExisting If true, an existing File with the given name is overwritten
   * @return The new File
   * @throws Exception If there is a failure creating the new File as a Child
   */
  public File createChildFile(
     String name, Type type, String filePath, Map properties, boolean overwriteIfExisting)
     throws Exception;

  /**
   * Sets the owner of this Container and of the Entities below it, down to the given depth.
   * 
   * @param owner The String representing the new owner
   * @param depth The depth below this to which the owner is set; 0 sets it on this alone
   * @throws Exception If there is a failure setting the owner
   */
  public void setOwner(String owner, int depth) throws Exception;

  /**
   * Sets whether new Files in this Container are versioned.
   * 
   * @param enabled If true, new Files are versioned
   * @param applyRecursively If true, the Containers below this get the same setting
   * @throws Exception If there is a failure setting the default versioning
   */
  public void setDefaultVersioning(boolean enabled, boolean applyRecursively)
     throws Exception;

  /**
   * Returns true if new Files in this Container are versioned.
   * 
   * @return true if the default versioning is enabled
   * @throws Exception If there is a failure getting the default versioning
   */
  public boolean isDefaultVersioningEnabled() throws Exception;
}
