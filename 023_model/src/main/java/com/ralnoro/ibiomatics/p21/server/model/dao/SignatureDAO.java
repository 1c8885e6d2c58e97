package com.ralnoro.ibiomatics.p21.server.model.dao;

import com.ralnoro.ibiomatics.p21.server.model.dao.entity.Signature;

import java.util.Set;

/**
    * This interface provides all operations to interact with the underlying database persistence system.
    * 
    * */
public interface SignatureDAO {
    
    /**
    * Creates a new unique entry for the object in the database
    * Therefore, the signature cannot already exist in the database
    * 
    * @param signature the signature to create
    */
    public void create(Signature signature) throws SignatureDAOException;    

    
    /**
    * Actualizes an existing entry under the same key fields as the
    * signature had
    * 
    * @param signature the signature to update
    */
    public void update(Signature signature) throws SignatureDAOException;    


    /**
    * Saves the signature to the database.
    * If it already exists, it will be updated.
    * If it doesn't exists, it will be created.

    * @param signature the signature to save
    */
    public void save(Signature signature) throws SignatureDAOException;    
   

    
    /**
    * Deletes the signature from the database
    * 
    * @param signature the signature to delete
    */
    public void delete(Signature signature) throws SignatureDAOException;    
   
    /**
    * Deletes all signature relevant to an entityid.
    * 
    * @param entityId The entity id for which signature records need to be deleted
    */
    public void delete(String entityId) throws SignatureDAOException;    
   
    /**
     * This returns the matching signature for the user, entity and version, or null if there is
     * none.
     */
    public Signature find(String username, String entityid, int versionInt) throws SignatureDAOException;

    /**
    * Return all Signature with entityid
    * 
    * @param entiyId the Entity Id associated with signatures to return
    */
    public Set find(String entiyId) throws SignatureDAOException;    

    
}
