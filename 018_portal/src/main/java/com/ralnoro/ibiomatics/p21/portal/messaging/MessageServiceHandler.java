package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.Constants;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.List;

/**
 * The handler of key class.handler.message: the portal-side wrapper of the messaging bean for the
 * messages a user receives (the internal notifications of the events the user registered for).
 */
public class MessageServiceHandler extends ServiceHandler {

	/** The user's messages: the message elements (id, sender, path; subject, message). */
	public List getMessages(String userid) throws ActionHandlerException {
		// A null id array makes call do the plain lookup, so nothing is deleted.
		return call(null, userid);
	}

	/** Deletes the user's messages of the ids; returns the messages left. */
	public List deleteMessages(String[] messageids, String userid) throws ActionHandlerException {
		return call(messageids, userid);
	}

	/**
	 * One bean is created for each call and removed only after its result has been read.
	 */
	private List call(String[] messageids, String userid) throws ActionHandlerException {
		try {
			MessagingLocal bean = MessagingUtil.getLocalHome().create();
			// Both lookups give a document whose root holds the message elements; the list is
			// taken from it before the bean is removed.
			List messages = (messageids == null ? bean.findByRecipient(userid)
				: bean.deleteAndFindByRecipient(messageids, userid)).getRootElement().getChildren("message");
			bean.remove();
			return messages;
		} catch (Exception e) {
			// Every failure, including one in creating the bean, becomes code 0051 with the user
			// id and the cause's message.
			throw new ActionHandlerException("0051", I18nUtils.getI18nMessage(Constants.MESSAGE_BUNDLE, locale, "0051",
				new String[] {userid, e.getMessage()}), e);
		}
	}
}
