/*
 * Declares the storage operations for Message records, meaning creation, deletion by id or
 * recipient, and lookups by various fields, which the factory resolves to a loaded implementation.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao;

import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message;

import java.util.Date;
import java.util.List;

import org.jdom.Document;

public interface MessageDAO {

  public void create(Message obj) throws MessageDAOException;

  public boolean hasMessage(String recipient) throws MessageDAOException;

  /**
   * Unlike the other finders, this one returns a JDOM Document instead of a List.
   */
  public Document findByRecipient(String recipient) throws MessageDAOException;

  /**
   * This overload takes many ids in one call, and the next one takes a single id.
   */
  public void delete(String[] msgIdList) throws MessageDAOException;

  public void delete(String message_id) throws MessageDAOException;

  public void deleteByRecipient(String recipient) throws MessageDAOException;

  public List findAll() throws MessageDAOException;

  public List findById(String oid) throws MessageDAOException;

  public List findBySender(String sender) throws MessageDAOException;

  public List findByPriority(int priority) throws MessageDAOException;

  public List findBySubject(String subject) throws MessageDAOException;

  public List findByMessage(String message) throws MessageDAOException;

  public List findByEntityId(String entity_id) throws MessageDAOException;

  public List findByPath(String path) throws MessageDAOException;

  public List findByDate(Date date) throws MessageDAOException;

  /**
   * Takes both ends of the date range as separate arguments.
   */
  public List findByDateRange(Date beginDate,
                              Date endDate)
      throws MessageDAOException;
}
