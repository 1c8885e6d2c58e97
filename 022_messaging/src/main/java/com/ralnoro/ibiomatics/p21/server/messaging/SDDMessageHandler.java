/*
 * Records a notification as one stored Message per recipient instead of sending mail, using
 * inherited sender, recipient, path, event-code and description fields.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAO;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAOException;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAOFactory;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SDDMessageHandler extends HandlerBase implements NotificationInterface {

  private static Log log = LogFactory.getLog(SDDMessageHandler.class.getName());

  public void send() throws MessagingException {

    try {
      MessageDAO msgDAO = MessageDAOFactory.getDAO();
      // One timestamp is taken before the loop, so every copy carries the same record date.
      Date recordDate = new Date();
      for (int i = 0; i < recipients.size(); i++) {
        Message msg = new Message(username, (String) recipients.elementAt(i), entityPath,
            eventCode, description, recordDate);
        msgDAO.create(msg);
      }
    } catch (MessageDAOException e) {
      // Messages created before a failure are not removed here; the DAO error is wrapped and
      // rethrown.
      throw new MessagingException(e);
    }
  }
}
