/*
 * Sends an e-mail notification from the state HandlerBase holds. send() builds the subject from
 * "Subject." plus the event code and the company name. It builds the body from the description, an
 * "ending" line and a "time" line, then hands everything to SDDMail.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MailHandler extends HandlerBase implements NotificationInterface {
    private static Log log = LogFactory.getLog(MailHandler.class.getName());

    /**
     * These literals hold only until the static block below replaces them with the configured
     * values.
     */
    private static String companyName = "SAS Drug Development";
    private static String productName = "SAS Drug Development";
    public static String portalUrl = "https://" + System.getProperty("hostname") + "/p21/portal";

    private static String PROPERTIES_RESOURCE = "sdd-server";

    static {
        companyName = PropertyUtils.getProperty(PROPERTIES_RESOURCE,
                "sdd.server.email.company.name");

        productName = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.product.fullname");

        portalUrl = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.portal.url");
    }

    public MailHandler() {
    }

    public void send() throws MessagingException {
        try {
            // For eventCode "Moved" the key is "Subject.Moved", giving "[{0} Notification] Entity
            // moved" with {0} as the company name.
            String mailSubject = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                    MessagingConstants.EMAIL_SUBJECT_PREFIX + eventCode,
                    new Object[]{companyName});

            // A blank line separates the description, the product and portal line, and the
            // current-date line.
            String mailBody = "\n" + description;
            mailBody += "\n\n" + I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "ending",
                    new Object[]{productName, portalUrl});

            mailBody += "\n\n" + I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "time",
                    new Object[]{DateUtils.dateToLongString(new Date())});

            // A MailException is rethrown as a MessagingException, so callers see only the
            // messaging exception type.
            SDDMail.sendMail(recipients.toArray(), null, mailSubject, mailBody);
        } catch (MailException me) {
            throw new MessagingException(me);
        }
    }

}
