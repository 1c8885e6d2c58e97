package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

/**
 * TextStoreInterface represents a specific metadata object that enables the
 * ability to store string data within the metadata repository.  This is the ability
 * to associate text to any metadata object.
 */
public interface TextStoreInterface extends MetadataInterface {

  /**
   * The text, its role and its type each have a getter and a setter. Every one of them can fail
   * with ServiceException as well as RemoteException, so callers must handle both.
   */
  public String getText() throws ServiceException, RemoteException;

  public void setText(String aText) throws ServiceException, RemoteException;

  public String getTextRole() throws ServiceException, RemoteException;

  public void setTextRole(String aTextRole) throws ServiceException, RemoteException;

  public String getTextType() throws ServiceException, RemoteException;

  public void setTextType(String aTextType) throws ServiceException, RemoteException;
}
