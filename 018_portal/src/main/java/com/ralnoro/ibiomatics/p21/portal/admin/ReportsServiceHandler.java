package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.Constants;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The permissions report: the users to report on, the check of the place the report is saved
 * to, and the report job, sent to the server as a message (event RunReport, run by the object
 * model's ReportAction).
 */
public class ReportsServiceHandler
{
    public static final String EVENT_RUN_REPORT = "RunReport";

    private Locale locale;

    public ReportsServiceHandler(Locale locale)
    {
        this.locale = locale;
    }

    /** The usernames of all users. */
    public String[] getUsers() throws ActionHandlerException
    {
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            String[] users = bean.findAllUsernames();
            bean.remove();
            return users;
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage(Constants.MESSAGE_BUNDLE, locale, "2031", new String[] {"UserManagerBean"});
            throw new ActionHandlerException("2031", exceptionMsg, e);
        }
    }

    /**
     * {"true", ""} when the report may be saved: the folder exists and holds no object of the
     * report's name; else {"false", the reason}.
     */
    public String[] checkAccess(String entityPath, String savePath, String fileName) throws ActionHandlerException
    {
        try {
            WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
            String code = !bean.exists(savePath) ? "7001" : bean.exists(entityPath) ? "7002" : null;
            bean.remove();
            if (code == null)
                return new String[] {"true", ""};
            return new String[] {"false", I18nUtils.getI18nMessage(Constants.MESSAGE_BUNDLE, locale, code, new String[] {savePath, fileName})};
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage(Constants.MESSAGE_BUNDLE, locale, "2031", new String[] {"WebDAVBean"});
            throw new ActionHandlerException("2031", exceptionMsg, e);
        }
    }

    /** Sends the report job (username, startingPath, users, entityPath) to the server. */
    public void runReport(Hashtable reportParms) throws ActionHandlerException
    {
        Hashtable msgHash = new Hashtable(reportParms);
        msgHash.put(MessagingConstants.JMS_EVENTCODE, EVENT_RUN_REPORT);
        // the workflow topic carries strings: the users go as one comma-separated string
        msgHash.put("users", String.join(",", (String[]) reportParms.get("users")));
        try {
            MessagingLocal bean = MessagingUtil.getLocalHome().create();
            bean.sendMessage(msgHash);
            bean.remove();
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage(Constants.MESSAGE_BUNDLE, locale, "2023", new String[0]);
            throw new ActionHandlerException("2023", exceptionMsg, e);
        }
    }
}
