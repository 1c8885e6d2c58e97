package com.ralnoro.ibiomatics.ofs.core.hierarchy;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Service;
import com.ralnoro.ibiomatics.ofs.core.repository.Container;
import com.ralnoro.ibiomatics.ofs.core.repository.Entity;
import com.ralnoro.ibiomatics.ofs.core.repository.File;
import com.ralnoro.ibiomatics.ofs.core.type.Type;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.jdom.Document;

/**
 *
 * HierarchyService is responsible for building the repository folder structure
 * based on a configuration object.  The config defines a top level set of folders
 * each with a name and set of types.  The service maintains this entire structure
 * for the user to access.
 *
 */
public interface HierarchyService extends Service{

    /** Hierarchy service ID is the string "HIERARCHY_SERVICE" */
    public static final String ID = "HIERARCHY_SERVICE";

    /** Root folder **/
    public static final String ROOT = "/";

    /**
     * Creates a new container for the domain.  The name is assumed to be the last
     * element of the path, so the code for Port/myfirst is assumed to be folder 
     * myfirst of Type Port.
     * @param token the domain token.
     * @param path path to the container.
     * @param type a type.
     * @return the newly created Container.
     * @throws Exception if there is an error creating the folder
     */
    public Container createContainer(DomainToken token, String path, Type
                                     type) throws Exception;

    /**
     * Creates a new container for the domain with the given properties.  The
     * name is assumed to be the last element of the path.
     * @param token the domain token.
     * @param path path to the container.
     * @param type a type.
     * @param properties a list of Property objects of the container.
     * @return the newly created Container.
     * @throws Exception if there is an error creating the folder
     */
    public Container createContainer(DomainToken token, String path, Type type,
                                     List properties) throws Exception;

    /**
     * Creates a new file in the domain.  The name is assumed to be the
     * last element of the path, so the name for /Sae/Port/myfirst.port
     * is myfirst.port.  The InputStream is streamed into the file.
     * @param token the domain token.
     * @param path path to the file.
     * @param type a type.
     * @param content the contents of the file.
     * @return the newly created File.
     * @throws Exception if there is an error creating the file
     */
    public File createFile(DomainToken token, String path, Type type,
                           InputStream content) throws Exception;

    /**
     * Creates a new file in the domain.  The name is assumed to be the
     * last element of the path, so the name for /Sae/Port/myfirst.port
     * is myfirst.port.
     * The boolean is set to true if the caller wants to check for existence
     * and overwrite a file that is there.
     * @param token the domain token.
     * @param path path to the file.
     * @param type a type.
     * @param content the contents of the file.
     * @param checkExists if checkExists is set to true then
     * overwrite will work on an existing file
     * @return the newly created File.
     * @throws Exception if there is an error creating the file
     */
    public File createFile(DomainToken token,
            String path,
            Type type,
            InputStream content,
            boolean checkExists) throws Exception;


    /**
     * Creates a new file in the domain and stores the contents of the local
     * file at filepath in the ofs database.  The name is assumed to be the
     * last element of the path, so the name for /Sae/Port/myfirst.port is
     * myfirst.port.
     * @param token the domain token.
     * @param path path to the file.
     * @param type a type.
     * @param filepath path of the local file holding the contents.
     * @return the newly created File.
     * @throws Exception if there is an error creating the file
     */
    public File createFile(DomainToken token, String path, Type type,
                           String filepath) throws Exception;

    /**
     * Creates a new file in the domain and stores the contents of the local
     * file at filepath in the ofs database.  The name is assumed to be the
     * last element of the path, so the name for /Sae/Port/myfirst.port is
     * myfirst.port.
     * @param token the domain token.
     * @param path path to the file.
     * @param type a type.
     * @param filepath path of the local file holding the contents.
     * @param attributes attributes that are defined for the file.
     * @return the newly created File.
     * @throws Exception if there is an error creating the file
     */
    public File createFile(DomainToken token, String path, Type type,
                           String filepath, Map attributes) throws
            Exception;

    /**
     * Creates a new file in the domain and stores the contents of the local
     * file at filepath in the ofs database.  The name is assumed to be the
     * last element of the path, so the name for /Sae/Port/myfirst.port is
     * myfirst.port.<br>
     * The boolean is set to true if the caller wants to check for existence
     * and overwrite a file that is there.
     * @param token the domain token.
     * @param path path to the file.
     * @param type a type.
     * @param filepath path of the local file holding the contents.
     * @param checkExists if checkExists is set to true then
     * overwrite will work on an existing file
     * @return the newly created File.
     * @throws Exception if there is an error creating the file
     */
    public File createFile(DomainToken token,
            String path,
            Type type,
            String filepath,
            boolean checkExists) throws Exception;

    /**
     * Creates a new file in the domain and stores the contents of the local
     * file at filepath in the ofs database.  The name is assumed to be the
     * last element of the path, so the name for /Sae/Port/myfirst.port is
     * myfirst.port.<br>
     * The boolean is set to true if the caller wants to check for existence
     * and overwrite a file that is there.
     * @param token the domain token.
     * @param path path to the file.
     * @param type a type.
     * @param filepath path of the local file holding the contents.
     * @param attributes attributes that are defined for the file.
     * @param checkExists if checkExists is set to true then
     * overwrite will work on an existing file
     * @return the newly created File.
     * @throws Exception if there is an error creating the file
     */
    public File createFile(DomainToken token,
            String path,
            Type type,
            String filepath,
            Map attributes,
            boolean checkExists) throws Exception;

    /**
     * Returns the entity with the paths defined.  If an entity is not found
     * then null is returned.  If an object of the entity exists a File object
     * will be returned.  If an object does not exist (ex. folder) then a
     * Container is returned.
     * @param token the domain token.
     * @param path path to the entity which is fed to ofs.
     * @return a File or Container.  If the entity is not found then null is returned.
     * @throws Exception if there is an error obtaining the entity.
     */
    public Entity getEntity(DomainToken token, String path) throws Exception;


    /**
     * Returns the entity with the paths defined.  If an entity is not found
     * then null is returned.  If an object of the entity exists a File object
     * will be returned.  If an object does not exist (ex. folder) then a
     * Container is returned.
     * @param token the domain token.
     * @param path path to the entity which is fed to ofs.
     * @param version the version of the entity.
     * @return a File or Container.  If the entity is not found then null is returned
     * @throws Exception if there is an error obtaining the entity.
     */
    public Entity getEntity(DomainToken token, String path, String version) throws
            Exception;

    /**
     * Returns the entity with the id defined, or null if it is not found.
     * @param token the domain token.
     * @param id the unique id of the entity.
     * @return a File or Container.
     * @throws Exception if there is an error obtaining the entity.
     */
    public Entity getEntityById(DomainToken token, String id) throws Exception;

    /**
     * Returns the entity with the id defined in the version defined, or null
     * if it is not found.  Only files have versions.
     * @param token the domain token.
     * @param id the unique id of the entity.
     * @param version the version of the entity.
     * @return a File.
     * @throws Exception if there is an error obtaining the entity.
     */
    public Entity getEntityById(DomainToken token, String id, String version) throws
            Exception;

    /**
     * Returns the file with the id defined in the version defined, or null if
     * it is not found.
     * @param token the domain token.
     * @param id the unique id of the file.
     * @param version the version of the file.
     * @return the File.
     * @throws Exception if there is an error obtaining the file.
     */
    public Entity getFileById(DomainToken token, String id, String version) throws
            Exception;

    /**
     * Returns the entites in the path defined.
     * @param token the domain token.
     * @param path path to the folder which contains the entities of interest.
     * @return an array of Files or Containers.  If the entities are not found then null is returned.
     * @throws Exception if there is an error obtaining the entity.
     */
    public Entity[] getEntities(DomainToken token, String path) throws Exception;

    /**
     * Returns the file at the path and in the version defined.
     * @param token the domain token.
     * @param path path to the file.
     * @param version the version of the file.
     * @return the File or null if the file is not found.
     * @throws Exception if there is an error obtaining the file.
     */
    public File getFile(DomainToken token, String path, String version) throws
            Exception;

    
    /**
     * Returns the root containers of the domain.
     * @param token the domain token.
     * @return a list of the root containers.
     * @throws Exception if there is an error obtaining the containers.
     */
    public List getRootContainers(DomainToken token) throws Exception;
    
    /**
     * Copies the Entity from the source to the target in the repository.
     * @param token the domain token.
     * @param source the Entity to copy.
     * @param target the Entity to which the file is copied
     * @return the Entity copied to the target.  If the source is not found then null is returned.
     * @throws Exception if there is an error obtaining the entity.
     **/
    public Entity copyEntity(DomainToken token, Entity source, Entity target) throws Exception;


    /**
     * Moves the Entity from the source to the target in the repository.
     * @param token the domain token.
     * @param source the Entity to move.     
     * @param target the Entity folder
     * @return the Entity moved to the target.  If the source is not found then null is returned.
     * @throws Exception if there is an error obtaining the entity.
     **/
    
    public Entity moveEntity(DomainToken token, Entity source, Entity target) throws Exception;

    /**
     * Copies the Entity from the source to the full path defined.
     * @param token the domain token.
     * @param source the Entity to copy.
     * @param destPath the full path of the copy.
     * @return the Entity copied.
     * @throws Exception if there is an error copying the entity.
     **/
    public Entity copyEntity(DomainToken token, Entity source, String destPath) throws Exception;

    /**
     * Moves the Entity from the source to the full path defined.
     * @param token the domain token.
     * @param source the Entity to move.
     * @param destPath the full path the Entity is moved to.
     * @return the Entity moved.
     * @throws Exception if there is an error moving the entity.
     **/
    public Entity moveEntity(DomainToken token, Entity source, String destPath) throws Exception;

    /**
     * Returns the folder where the domain keeps its temporary files.
     * @param token the domain token.
     * @return the temporary folder.
     * @throws Exception if there is an error obtaining the folder.
     */
    public java.io.File getTempDir(DomainToken token) throws Exception;
    
    /**
     * Loads an XML file containing a set of IOM entities and their associated
     * ABCMetadata.
     * @param token the domain token.
     * @param doc XML document containing the IOM entities to be loaded.
     * @param treePath the path to the folder where the IOM entities should be added.
     * If the folder does not exist, it will be created.
     * @return a list of HierarchyChangeEvent objects describing entity additions and modifications resulting
     * from the load. 
     * @throws Exception if there is an error loading the entities.
     */
    
    public List loadEntityBatch(DomainToken token, Document doc, String treePath) throws Exception;

}
