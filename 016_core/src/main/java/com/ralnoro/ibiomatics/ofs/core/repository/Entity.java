package com.ralnoro.ibiomatics.ofs.core.repository;

import com.ralnoro.ibiomatics.ofs.core.type.Type;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Entity interface. Entities are components of an Object repository. There are 
 * currently two types of entities: Container and File.
 */
public interface Entity {

  /**
   * Separator between the names in a path returned by getPath. Paths are relative to the Domain,
   * so joining a Container's path, this separator and a child's short name gives the child's path.
   * For example, a Container at "study" and a child named "data" give "study/data". Any code that
   * splits or builds paths should use this constant, or SEPARATOR_CHAR when it works with single
   * characters, so both sides agree on the delimiter.
   */
  public final static String SEPARATOR = "/";

  /**
   * The same separator as a char, for character-level scans such as indexOf or lastIndexOf on a
   * path. It must always equal SEPARATOR.charAt(0); changing one without the other would make
   * string-based and char-based path handling split paths at different places.
   */
  public final static char SEPARATOR_CHAR = '/';

  /**
   * Version token meaning "the latest version" of an Entity. It is a single "*" so it can never be
   * mistaken for a version string. Callers pass it where a specific version would go. Code that
   * reads version strings, such as the result of getVersion or getVersions, should treat it as a
   * marker to resolve, not as a real version.
   */
  public final static String LATEST_VERSION = "*";

  /**
   * Version token for the working copy of an Entity, as opposed to a stored version. The
   * underscores and prefix keep it apart from ordinary version strings and from LATEST_VERSION.
   * Any code that lists or compares versions must recognise this value and handle it separately,
   * or the working copy would be treated as a committed version.
   */
  public final static String WORKING_VERSION = "_OFS_WORKING_";

  /**
   * Gets the Path of this Entity. This returns the relative path of the 
   * Entity within the Domain.
   * 
   * @return The relative path name of this Entity
   */
  public String getPath();

  /**
   * Gets the short name of this Entity.
   * 
   * @return The short name of this Entity
   */
  public String getName();

  /**
   * Gets the unique id of this Entity.
   * 
   * @return The unique id of this Entity
   * @throws Exception If there is a failure getting the Entity ID
   */
  public String getID() throws Exception;

  /**
   * Gets the parent Entity of this.
   * 
   * @return The parent of this Entity
   * @throws Exception If there is a failure getting the parent Entity
   */
  public Entity getParent() throws Exception;

  /**
   * Gets the Type of this Entity.
   * 
   * @return The Type of this Entity
   * @throws Exception If there is a failure getting the Entity type
   */
  public Type getType() throws Exception;

  /**
   * Gets the current owner of this Entity.
   * 
   * @return The String representing the owner of this Entity
   * @throws Exception If there is a failure getting the Entity owner
   */
  public String getOwner() throws Exception;

  /**
   * Sets the owner of this Entity. DOES NOT PERSIST OR IT SHOULDN'T.
   * 
   * @param owner The String representing the owner of this Entity
   * @throws Exception If there is a failure setting the Entity owner
   */
  public void setOwner(String owner) throws Exception;

  /**
   * Gets the creator of this Entity.
   * 
   * @return The String representing the creator of this Entity
   * @throws Exception If there is a failure getting the Entity creator
   */
  public String getCreatedBy() throws Exception;

  /**
   * Gets the last modifier of this Entity.
   * 
   * @return The String representing the last modifier of this Entity
   * @throws Exception If there is a failure getting the Entity's last modifier
   */
  public String getLastModifiedBy() throws Exception;

  /**
   * Gets the creation date of this Entity.
   * 
   * @return The creation Date of this Entity
   * @throws Exception If there is a failure getting the Entity creation date
   */
  public Date getCreationDate() throws Exception;

  /**
   * Gets the last modified date of this Entity.
   * 
   * @return The last modified Date of this Entity
   * @throws Exception If there is a failure getting the Entity's last modified date
   */
  public Date getLastModifiedDate() throws Exception;

  /**
   * Gets the description of this Entity.
   * 
   * @return The description of this Entity
   * @throws Exception If there is a failure getting the Entity description
   */
  public String getDescription() throws Exception;

  /**
   * Sets the description of this Entity.
   * 
   * @param description The String representing the description of this Entity
   * @throws Exception If there is a failure setting the Entity description
   */
  public void setDescription(String description) throws Exception;

  /**
   * Returns an iterator of Property objects that this contains.
   * 
   * @return An Iterator of Property Objects
   * @throws Exception If there is a failure getting the Entity properties
   */
  public Iterator getProperties() throws Exception;

  /**
   * Sets an individual Property in an Entity.
   * 
   * @param p The Property object to be set
   * @throws Exception If there is a failure setting the Entity property
   */
  public void setProperty(Property p) throws Exception;

  /**
   * Sets a list of Property objects for an Entity.
   * 
   * @param l The list of Property Objects to set
   * @throws Exception If there is a failure setting the Entity properties
   */
  public void setProperties(List l) throws Exception;

  /**
   * Returns an individual Property object in an Entity.
   * 
   * @return The Property object that has been found
   * @param name The name of the Property
   * @throws Exception If there is a failure getting the Entity property
   */
  public Property getProperty(String name) throws Exception;

  /**
   * Permanently deletes an Entity. Hard Delete. Doesn't check to make 
   * sure that the Entity is checked out or not.
   * 
   * @throws Exception If there is a failure deleting the Entity
   */
  public void delete() throws Exception;

  /**
   * Gets the current version number of an Entity.
   * 
   * @return The String representing the version number of this Entity
   * @throws Exception If there is a failure getting the Entity version
   */
  public String getVersion() throws Exception;

  /**
   * Gets all the version numbers of an Entity.
   * 
   * @return An Array of the String representation of version numbers of this Entity
   * @throws Exception If there is a failure getting all the Entity's versions
   */
  public String[] getVersions() throws Exception;

  /**
   * Returns True if this Entity is version controlled.
   * 
   * @return true if the Entity is version controlled
   * @throws Exception If there is a failure getting the version controlled status of the Entity
   */
  public boolean isVersioned() throws Exception;

  /**
   * Puts this Entity under version control such that version numbers are 
   * maintained with the Entity.
   * 
   * @throws Exception If there is a failure enabling versioning for the Entity
   */
  public void enableVersioning() throws Exception;

  /**
   * Removes version control from this Entity such that version numbers 
   * are no longer maintained with the Entity.
   * 
   * @throws Exception If there is a failure disabling versioning for the Entity
   */
  public void disableVersioning() throws Exception;

  /**
   * Gets the hidden status of an Entity.
   * 
   * @return true if the Entity is hidden
   * @throws Exception If there is a failure getting the hidden status of the Entity
   */
  public boolean isHidden() throws Exception;

  /**
   * Returns true if this Entity can be read. Returns false otherwise.
   * 
   * @return true if the Entity can be read
   * @throws Exception If there is a failure getting the read permissions for the Entity
   */
  public boolean canRead() throws Exception;

  /**
   * Returns true if this Entity can be written. Returns false otherwise.
   * 
   * @return true if the Entity can be written
   * @throws Exception If there is a failure getting the write permissions for the Entity
   */
  public boolean canWrite() throws Exception;

  /**
   * Returns true if this Entity can be deleted. Returns false otherwise.
   * 
   * @return true if the Entity can be deleted
   * @throws Exception If there is a failure getting the delete permissions for the Entity
   */
  public boolean canDelete() throws Exception;

  /**
   * Returns true if the permissions of this Entity can be managed. Returns false otherwise.
   * 
   * @return true if the Entity's permissions can be managed
   * @throws Exception If there is a failure getting the manage permissions for the Entity
   */
  public boolean canManage() throws Exception;
}
