/*
 * Sends e-mail over SMTP through JavaMail. The four-argument sendMail takes usernames and resolves
 * each one to an address through the user manager EJB. It then passes those addresses, together
 * with the host and sender read from the sdd-server properties when the class loads, to the
 * seven-argument sendMail. That method builds a multipart message with a UTF-8 text part and at
 * most one file attachment. Failures reach callers as MailException.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.User;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserMarshaller;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class SDDMail {

  private static Log log = LogFactory.getLog(SDDMail.class.getName());
  private static String PROPERTIES_RESOURCE = "sdd-server";
  private static String mailHost = "";
  private static String mailPort = null;
  private static String mailFrom = "";

  static {
    // Runs once when the class loads; the host and sender are used only by the four-argument
    // overload, but the port is read by both overloads.
    mailHost = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.hostname");
    mailPort = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.port");
    mailFrom = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.admin.address");
  }

  /**
   * Validates host, recipients and sender before building anything, so a bad call fails without
   * touching the network.
   */
  public static void sendMail(
      String mailHost,
      ArrayList mailTo,
      ArrayList mailCC,
      String mailFrom,
      String mailSubject,
      String mailBody,
      ArrayList mailAttachments)
      throws MailException {
    if (log.isDebugEnabled()) {
      log.debug(">>> sendMail");
    }

    javax.mail.Session sess;
    MimeMessage msg;
    Properties props = new Properties();

    try {
      // check mail host
      if (mailHost == null) {
        throw new MailException("mail host not specified");
      } else {
        props.put("mail.smtp.host", mailHost);
        // This is the static field, not a parameter, so every call uses the configured port; when
        // the property is absent JavaMail keeps its default SMTP port.
        if (mailPort != null) {
          props.put("mail.smtp.port", mailPort);
        }
        sess = Session.getDefaultInstance(props, null);
      }

      // check mail to and cc
      if ((mailTo == null || mailTo.isEmpty())
          && (mailCC == null || mailCC.isEmpty())) {
        // Either list alone is enough, so a message with only CC recipients passes this check.
        throw new MailException("Both mail recipient and mail cc not specified");
      }

      // check mail from
      if (mailFrom == null) {
        throw new MailException("mail sender not specified");
      }

      // create a message
      msg = new MimeMessage(sess);
      msg.setFrom(new InternetAddress(mailFrom));

      // add TO address
      int i = 0;
      if (mailTo != null) {
        InternetAddress[] addressTo = new InternetAddress[mailTo.size()];
        // The counter i advances with the iterator to fill the array in list order, and it is
        // reset to 0 before the CC loop because the same variable is reused.
        for (Iterator it1 = mailTo.iterator(); it1.hasNext(); i++) {
          String rcpt = (String) it1.next();
          // InternetAddress parses the string and throws AddressException, a MessagingException,
          // for a malformed address, which the catch below turns into MailException.
          addressTo[i] = new InternetAddress(rcpt);
        }
        msg.setRecipients(javax.mail.Message.RecipientType.TO, addressTo);
      }

      // add CC address
      i = 0;
      if (mailCC != null) {
        InternetAddress[] addressCC = new InternetAddress[mailCC.size()];
        for (Iterator it2 = mailCC.iterator(); it2.hasNext(); i++) {
          String rcpt = (String) it2.next();
          addressCC[i] = new InternetAddress(rcpt);
        }
        msg.setRecipients(javax.mail.Message.RecipientType.CC, addressCC);
      }

      msg.setSubject(mailSubject, "UTF-8");

      // create the body part
      MimeBodyPart mbp1 = new MimeBodyPart();
      mbp1.setText(mailBody, "UTF-8");

      // create the multipart
      Multipart mp = new MimeMultipart();
      mp.addBodyPart(mbp1);

      // create the attachement part
      if (!mailAttachments.isEmpty()) {
        MimeBodyPart mbp2 = new MimeBodyPart();
        // Only the first list entry is attached, and the string is used both to open the file and
        // as the attachment's file name.
        FileDataSource fds = new FileDataSource((String) mailAttachments.get(0));
        mbp2.setDataHandler(new DataHandler(fds));
        mbp2.setFileName((String) mailAttachments.get(0));
        mp.addBodyPart(mbp2);
      }

      // add the Multipart to the message
      msg.setContent(mp);

      // set the sent date
      msg.setSentDate(new Date());

      // send message
      javax.mail.Transport.send(msg);

      if (log.isDebugEnabled()) {
        log.debug("<<< sendMail");
      }
    } catch (javax.mail.MessagingException me) {
      // Every JavaMail failure, from address parsing to transport, is reported with the original
      // exception nested.
      throw new MailException("Error sending SDDMail message", me);
    }
  }

  /**
   * Arguments are usernames, not addresses, and this overload never sends an attachment.
   */
  public static void sendMail(
      Object[] mailTo, String[] mailCC, String mailSubject, String mailBody)
      throws MailException {
    ArrayList newMailTo;
    ArrayList newMailCC, mailAttachments;
    boolean hasMailCC, hasMailTo;

    // return if mail to and mail cc not specified
    if (mailTo == null && mailCC == null) {
      // Returns without error and sends nothing when both arrays are null.
      return;
    }

    try {
      if (log.isDebugEnabled()) {
        log.debug("hostname: " + mailHost);
      }

      // collect the mail addresses of the mailTo users
      newMailTo = new ArrayList();
      hasMailTo = false;
      if (mailTo != null) {
        for (int i = 0; i < mailTo.length; i++) {
          // Empty usernames are skipped; for example, mailTo {"", "u1"} with mailCC null yields
          // one address, sets hasMailTo, and sends one mail.
          if (!mailTo[i].equals("")) {
            newMailTo.add(getMailAddress((String) mailTo[i]));
            hasMailTo = true;
          }
        }
      }

      // collect the mail addresses of the mailCC users
      newMailCC = new ArrayList();
      hasMailCC = false;
      if (mailCC != null) {
        for (int i = 0; i < mailCC.length; i++) {
          if (!mailCC[i].equals("")) {
            newMailCC.add(getMailAddress(mailCC[i]));
            hasMailCC = true;
          }
        }
      }

      // create an arraylist for attachments - the
      // current implementation only supports one attachment
      mailAttachments = new ArrayList();

      // if at least one recipient was found
      // then send an email
      if (hasMailCC || hasMailTo) {
        // The attachment list is empty, so the seven-argument method skips its attachment part.
        sendMail(mailHost, newMailTo, newMailCC, mailFrom, mailSubject, mailBody, mailAttachments);
      }
    } catch (Exception e) {
      // Catches everything, including MailException from the address lookup or from sending, and
      // wraps it again.
      throw new MailException("Failed in sending mail.", e);
    }
  }

  /**
   * Looks up the user manager on every call, then fetches the user as an XML document and reads
   * the e-mail from the unmarshalled root element.
   */
  public static String getMailAddress(String username) throws MailException {
    String email = "";
    try {
      UserManagerLocal bean = getUserObject();
      Document xml = bean.findByUsername(username);
      User user = UserMarshaller.fromXML(xml.getRootElement());
      email = user.getEmail();
    } catch (SecurityRealmException e) {
      // Only SecurityRealmException is translated here; failures from getUserObject are already
      // MailException.
      throw new MailException("Failed to get email.", e);
    }

    return email;
  }

  /**
   * Resolves the local home through JNDI and creates a new bean instance each time.
   */
  private static UserManagerLocal getUserObject() throws MailException {
    UserManagerLocal user = null;

    try {
      UserManagerLocalHome userHome =
          UserManagerUtil.getLocalHome("java:comp/env/ejb/p21/UserManagerLocal");
      user = userHome.create();

      return user;
    } catch (Exception e) {
      throw new MailException("Failed to get user manager local object", e);
    }
  }
}
