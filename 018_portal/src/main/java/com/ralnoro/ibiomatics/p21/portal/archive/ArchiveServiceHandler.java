package com.ralnoro.ibiomatics.p21.portal.archive;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;

import java.util.Hashtable;

/**
 * Schedules archive jobs: the job's parameters go to the server as a message (event RunArchive).
 */
public class ArchiveServiceHandler extends ServiceHandler
{
    public static final String EVENT_RUN_ARCHIVE = "RunArchive";

    /**
     * Sends the archive job (username, archiveFileName, archiveComments, archiveKeywords,
     * recursive, startingFolder) to the server.
     */
    public void scheduleArchive(Hashtable archiveParms) throws Exception
    {
        // Copied so that adding the event code leaves the caller's table unchanged. An event code
        // already in archiveParms is overwritten.
        Hashtable msgHash = new Hashtable(archiveParms);
        msgHash.put(MessagingConstants.JMS_EVENTCODE, EVENT_RUN_ARCHIVE);
        MessagingLocal messagingBean = MessagingUtil.getLocalHome().create();
        try {
            messagingBean.sendMessage(msgHash);
        } finally {
            // In finally so the bean is released even when sending fails. If create itself fails,
            // there is no bean to remove.
            messagingBean.remove();
        }
    }
}
