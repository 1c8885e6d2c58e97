/*
 * Resource bundle that HandlerBase and MailHandler load by class name through MESSAGE_BUNDLE.
 * Plain event codes map to description patterns, and "Subject." plus the event code maps to e-mail
 * subjects. "ending" and "time" give the closing lines of the mail body.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import java.util.ListResourceBundle;

public class MessagingBundle extends ListResourceBundle {
    // You  need to extend ListResourceBundle to implement getContents() method                                                                                             
    public Object[][] getContents() {
        return contents;
    }

    /**
     * In descriptions {0} is the username, {2} the entity path and {3} the destination, matching
     * the argument order in HandlerBase.setup. {1}, the event code, is not used. Subjects take the
     * company name as {0}. "ending" takes the product name and portal URL, and "time" takes the
     * formatted date. Event codes such as "Read", "CheckedIn" and "Signing Failed" have no key
     * here.
     */
    private Object[][] contents = {
            {"Created", "User {0} created a new entity \"{2}\"."},      // key = message                          
            {"PropUpdated", "User {0} updated the properties of the entity \"{2}\"."},
            {"Updated", "User {0} updated the contents of the entity \"{2}\"."},
            {"Archived", "User {0} archived the entity \"{2}\"."},
            {"Documented", "User {0} documented the entity \"{2}\"."},
            {"permissionsReportGenerated", "User {0} reported on the entity \"{2}\"."},
            {"Copied", "User {0} copied the entity from \"{2}\" to \"{3}\"."},
            {"Deleted", "User {0} deleted the entity \"{2}\"."},
            {"Moved", "User {0} moved the entity from \"{2}\" to \"{3}\"."},
            {"Admin", "User {0} sent an admin event."},
            {"Signed", "User {0} signed \"{2}\"."},
            {"Subject.Created", "[{0} Notification] Entity Created"},
            {"Subject.PropUpdated", "[{0} Notification] Property updated"},
            {"Subject.Updated", "[{0} Notification] The content of the entity updated"},
            {"Subject.Archived", "[{0} Notification] Entity archived"},
            {"Subject.Documented", "[{0} Notification] Entity documented"},
            {"Subject.permissionsReportGenerated", "[{0} Notification] Entity Reported"},
            {"Subject.Copied", "[{0} Notification] Entity copied"},
            {"Subject.Deleted", "[{0} Notification] Entity deleted"},
            {"Subject.Moved", "[{0} Notification] Entity moved"},
            {"Subject.Admin", "[{0} Notification] Admin events sent"},
            {"Subject.Signed", "[{0} Notification] Entity signed"},
            {"ending", "This message is brought to you by your {0} {1} system administrator."},
            {"time", "Today is {0}."}
    };
}
