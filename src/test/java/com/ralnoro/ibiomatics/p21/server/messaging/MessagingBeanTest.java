/*
 * Drives the messaging and registration beans through their local homes. Events are built as
 * Hashtables keyed by MessagingConstants and passed to sendMessage, and the outcome is read back
 * as XML from the recipient's message list, from the mail captured by the test mail host, or from
 * the registration store. Users get a System.nanoTime() suffix so each test sees only its own
 * messages and registrations. The registration test also relies on the WebDAV store raising
 * Created into the workflow when files are made.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

/** The Messaging and Registration beans (022) and the workflow, as the server start deploys them. */
public class MessagingBeanTest {

    /**
     * A new bean from the local home on each call; message() and most tests go through it.
     */
    static MessagingLocal messaging() throws Exception {
        return ((MessagingLocalHome) TestServer.context().lookup(MessagingLocalHome.JNDI_NAME)).create();
    }

    /**
     * Every event carries a code, a sender and a path, and tests add recipients, method,
     * description or destination as the event needs.
     */
    static Hashtable event(String code, String sender, String path) {
        Hashtable event = new Hashtable();
        event.put(MessagingConstants.JMS_EVENTCODE, code);
        event.put(MessagingConstants.JMS_SENDER, sender);
        event.put(MessagingConstants.JMS_PATH, path);
        return event;
    }

    /** The message of the recipient's queue about path, or null. */
    static Element message(String recipient, String path) throws Exception {
        // All of the recipient's messages are listed and the first whose path attribute matches is
        // returned, so two messages about one path would yield the one listed first.
        List messages = messaging().findByRecipient(recipient).getRootElement().getChildren("message");
        for (Iterator i = messages.iterator(); i.hasNext();) {
            Element message = (Element) i.next();
            if (path.equals(message.getAttributeValue("path")))
                return message;
        }
        return null;
    }

    @Test
    public void messageSentToAUserIsListedReadAndDeleted() throws Exception {
        MessagingLocal messaging = messaging();
        String user = "reader" + System.nanoTime();
        assertFalse(messaging.hasMessage(user));
        // An internal notification to one recipient, whose description becomes the message text.
        Hashtable event = event("Documented", "writer", "/study/report");
        event.put(MessagingConstants.JMS_RECIPIENTS, user);
        event.put(MessagingConstants.JMS_METHOD, MessagingConstants.NOTIFICATION_INTERNAL);
        event.put(MessagingConstants.JMS_DESCRIPTION, "The report is ready.");
        messaging.sendMessage(event);

        assertTrue(messaging.hasMessage(user));
        Element message = message(user, "/study/report");
        assertEquals("writer", message.getAttributeValue("sender"));
        assertEquals("Documented", message.getChildText("subject"));
        assertEquals("The report is ready.", message.getChildText("message"));

        // Deleting the only message by id returns the recipient's remaining messages, here none,
        // after which hasMessage turns false.
        Document left = messaging.deleteAndFindByRecipient(new String[] {message.getAttributeValue("id")}, user);
        assertEquals(0, left.getRootElement().getChildren().size());
        assertFalse(messaging.hasMessage(user));
    }

    @Test
    public void unknownMessagesAndEventsAreRefused() throws Exception {
        MessagingLocal messaging = messaging();
        String user = "keeper" + System.nanoTime();
        Hashtable event = event("Documented", "writer", "/study/kept");
        event.put(MessagingConstants.JMS_RECIPIENTS, user);
        event.put(MessagingConstants.JMS_METHOD, MessagingConstants.NOTIFICATION_INTERNAL);
        messaging.sendMessage(event);
        String id = message(user, "/study/kept").getAttributeValue("id");
        try {
            // One real id and one unknown: the whole delete is refused with MessagingException,
            // and the catch block checks that the real message is still there.
            messaging.delete(new String[] {id, "no-such-message"});
            fail("unknown message deleted");
        } catch (MessagingException e) {
            // nothing is deleted when one id is unknown
            assertNotNull(message(user, "/study/kept"));
        }
        try {
            // An event code with no handler raises MessagingException whose message names the
            // code.
            messaging.sendMessage(event("No_Such_Event", "writer", "/study/kept"));
            fail("unknown event handled");
        } catch (MessagingException e) {
            assertTrue(e.getMessage().indexOf("No_Such_Event") > -1);
        }
    }

    @Test
    public void notificationMailIsCapturedByTheMailHost() throws Exception {
        // the user sdd of the store, with the mail address sdd@127.0.0.1
        DavTestSupport.login("sdd");
        // The unique text is how the mail is found later among all the mails the host has
        // received.
        String text = "Mailed " + System.nanoTime();
        Hashtable event = event("Documented", "writer", "/study/mailed");
        event.put(MessagingConstants.JMS_RECIPIENTS, "sdd");
        // The email method sends through the mail host instead of the internal message list.
        event.put(MessagingConstants.JMS_METHOD, MessagingConstants.NOTIFICATION_EMAIL);
        event.put(MessagingConstants.JMS_DESCRIPTION, text);
        messaging().sendMessage(event);

        // The mail host keeps every mail it has received, including those from other tests, so the
        // one wanted is picked by its unique body text, and if several match the last one wins.
        MimeMessage[] mails = TestServer.get().getMailServer().getReceivedMessages();
        MimeMessage mail = null;
        for (int i = 0; i < mails.length; i++) {
            if (GreenMailUtil.getBody(mails[i]).indexOf(text) > -1)
                mail = mails[i];
        }
        assertNotNull(mail);
        // Subject, recipient address and sender are those the server's notification setup gives a
        // Documented event to sdd.
        assertEquals("[Ralnoro Notification] Entity documented", mail.getSubject());
        assertEquals("sdd@127.0.0.1", mail.getAllRecipients()[0].toString());
        assertEquals("sdd-admin@localhost", mail.getFrom()[0].toString());
    }

    @Test
    public void registrationNotifiesOfStoreEventsAndFollowsItsFolder() throws Exception {
        RegistrationLocal registration = ((RegistrationLocalHome) TestServer.context().lookup(RegistrationLocalHome.JNDI_NAME)).create();
        MessagingLocal messaging = messaging();
        WebDAVLocal dav = DavTestSupport.webdav("sdd");
        String folder = DavTestSupport.folder(dav);
        String user = "watcher" + System.nanoTime();
        // "+": the folder's event registration covers the items below it
        registration.update(user, new String[] {"Created+"}, new String[0], "id-" + folder, folder);
        // The stored registration keeps the event type with its + and has the internal method.
        Element stored = (Element) registration.findByPathAndUserid(folder, user).getRootElement().getChildren().get(0);
        assertEquals("Created+", stored.getAttributeValue("eventtype"));
        assertEquals(MessagingConstants.NOTIFICATION_INTERNAL, stored.getAttributeValue("method"));

        // the store raises Created (028 WebDAVEvents) into the workflow
        dav.mkcolMethod(folder + "/a");
        dav.putMethod(folder + "/a/b.txt", DavTestSupport.file("b"));
        assertEquals("User sdd created a new entity \"" + folder + "/a/b.txt\".",
            message(user, folder + "/a/b.txt").getChildText("message"));

        // A Moved event from the folder to folder+"x" carries the registration along: afterwards
        // the old path has none and the new path has one.
        Hashtable moved = event("Moved", "sdd", folder);
        moved.put(MessagingConstants.JMS_DESTINATION, folder + "x");
        messaging.sendMessage(moved);
        assertEquals(0, registration.findByPathAndUserid(folder, user).getRootElement().getChildren().size());
        assertEquals(1, registration.findByPathAndUserid(folder + "x", user).getRootElement().getChildren().size());

        // A Deleted event for the new path removes the registration there.
        messaging.sendMessage(event("Deleted", "sdd", folder + "x"));
        assertEquals(0, registration.findByPathAndUserid(folder + "x", user).getRootElement().getChildren().size());
    }

    /** Moving a folder leaves the registrations of a sibling whose name begins with the folder's name. */
    @Test
    public void siblingRegistrationStaysWhenAFolderMoves() throws Exception {
        RegistrationLocal registration = ((RegistrationLocalHome) TestServer.context().lookup(RegistrationLocalHome.JNDI_NAME)).create();
        String folder = DavTestSupport.folder(DavTestSupport.webdav("sdd"));
        String user = "sibling" + System.nanoTime();
        // The registration sits on folder+"b", whose path begins with the folder's path, and
        // moving the folder must leave it in place, which the count of one checks.
        registration.update(user, new String[] {"Created+"}, new String[0], "id-" + folder + "b", folder + "b");
        Hashtable moved = event("Moved", "sdd", folder);
        moved.put(MessagingConstants.JMS_DESTINATION, folder + "x");
        messaging().sendMessage(moved);
        assertEquals(1, registration.findByPathAndUserid(folder + "b", user).getRootElement().getChildren().size());
    }

    @Test
    public void eventsOfferedForRegistrationDependOnTheType() throws Exception {
        RegistrationLocal registration = ((RegistrationLocalHome) TestServer.context().lookup(RegistrationLocalHome.JNDI_NAME)).create();
        // Event types are gathered into a comma-framed list so that indexOf(",Name,") matches
        // whole names only.
        String folder = eventTypes(registration.getEventsForCurrentObject("folder"));
        String table = eventTypes(registration.getEventsForCurrentObject("sasDataTable"));
        assertTrue(folder.indexOf(",Documented,") > -1);
        // property updates are notified under Updated (NotifierAction), so that is what is offered
        assertTrue(folder.indexOf(",Updated,") > -1);
        // Signed is offered for a SAS data table but not for a folder, and Documented the other
        // way round.
        assertFalse(folder.indexOf(",Signed,") > -1);
        assertTrue(table.indexOf(",Signed,") > -1);
        assertFalse(table.indexOf(",Documented,") > -1);
        // getEventsForParentObject offers Created.
        assertTrue(eventTypes(registration.getEventsForParentObject()).indexOf(",Created,") > -1);
    }

    private static String eventTypes(Document events) {
        // Starts and ends with a comma: for types A and B the result is ",A,B,".
        StringBuffer list = new StringBuffer(",");
        for (Iterator i = events.getRootElement().getChildren().iterator(); i.hasNext();)
            list.append(((Element) i.next()).getAttributeValue("EventType")).append(",");
        return list.toString();
    }
}
