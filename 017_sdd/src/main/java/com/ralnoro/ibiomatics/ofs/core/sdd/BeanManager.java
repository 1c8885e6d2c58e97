package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.Domain;
import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BeanManager {

  private static Log log = LogFactory.getLog(BeanManager.class.getName());
  private static boolean useCachedBeans = true;

  private BeanManager() {
  }

  /**
   * Method getWebDAVBean
   *
   *
   *
   * @return WebDAVWrapper
   *
   */
  public static WebDAVWrapper getWebDAVBean(DomainToken domainToken) throws Exception {
    log.debug(">>getWebDAVBean");

    WebDAVWrapper webdav = null;

    try {

      if (useCachedBeans) {
        Object o = (Object) domainToken.getAttribute("WebDAVWrapper");

        if (o != null) {
          log.debug("Using cached WebDAV bean");
          webdav = (WebDAVWrapper) o;
        }
      }

      if (null == webdav) {
        log.debug("Creating WebDAV bean");

        if (isRemote(domainToken.getDomain())) {
          webdav = new WebDAVWrapperRemote(domainToken);
        } else {
          webdav = (WebDAVWrapper) asCaller(domainToken, new WebDAVWrapperLocal(), WebDAVWrapper.class);
        }

        log.debug("Got WebDAV bean");
      }

      if (useCachedBeans) {
        domainToken.setAttribute("WebDAVWrapper", webdav);
      }

    } catch (Exception e) {
      log.error("Getting WebDAVBean", e);
      throw new Exception("Getting WeDAVBean", e);
    }

    log.debug("<<getWebDAVBean");

    return webdav;
  }

  /**
   * Method getMessagingBean
   *
   *
   *
   * @return MessagingWrapper
   *
   */
  public static MessagingWrapper getMessagingBean(DomainToken token) throws Exception {
    log.debug(">>getMessagingBean");

    MessagingWrapper messaging = null;

    try {

      if (useCachedBeans) {
        Object o = (Object) token.getAttribute("MessagingWrapper");

        if (o != null) {
          log.debug("Using cached Messaging bean");
          messaging = (MessagingWrapper) o;
        }
      }

      if (null == messaging) {
        log.debug("Creating Messaging bean");

        if (isRemote(token.getDomain())) {
          messaging = new MessagingWrapperRemote(token);
        } else {
          messaging = (MessagingWrapper) asCaller(token, new MessagingWrapperLocal(), MessagingWrapper.class);
        }

        log.debug("Got Messaging bean");

      }

      if (useCachedBeans) {
        token.setAttribute("MessagingWrapper", messaging);
      }

    } catch (Exception e) {
      log.error("Getting MessagingBean", e);
      throw new Exception("Getting MessagingBean", e);
    }

    log.debug("<<getMessagingBean");

    return messaging;

  }

  /**
   * Method getGroupManagerBean
   *
   *
   *
   * @return GroupManagerWrapper
   *
   */
  public static GroupManagerWrapper getGroupManagerBean(DomainToken domainToken) throws Exception {
    log.debug(">>getGroupManagerBean");

    GroupManagerWrapper gm = null;

    try {

      if (useCachedBeans) {
        Object o = (Object) domainToken.getAttribute("GroupManagerWrapper");

        if (o != null) {
          log.debug("Using cached GroupManager bean");
          gm = (GroupManagerWrapper) o;
        }
      }

      if (null == gm) {
        log.debug("Creating GroupManager bean");

        if (isRemote(domainToken.getDomain())) {
          gm = new GroupManagerWrapperRemote(domainToken);
        } else {
          gm = (GroupManagerWrapper) asCaller(domainToken, new GroupManagerWrapperLocal(), GroupManagerWrapper.class);
        }

        log.debug("Got GroupManager bean");
      }

      if (useCachedBeans) {
        domainToken.setAttribute("GroupManagerWrapper", gm);
      }

    } catch (Exception e) {
      log.error("Getting GroupManagerBean", e);
      throw new Exception("Getting GroupManagerBean", e);
    }

    log.debug("<<getGroupManagerBean");

    return gm;

  }

  /**
   * Method getUserManagerBean
   *
   *
   *
   * @return UserManagerWrapper
   *
   */
  public static UserManagerWrapper getUserManagerBean(DomainToken domainToken) throws Exception {
    log.debug(">>getUserManagerBean");

    UserManagerWrapper um = null;

    try {

      if (useCachedBeans) {
        Object o = (Object) domainToken.getAttribute("UserManagerWrapper");

        if (o != null) {
          log.debug("Using cached UserManager bean");
          um = (UserManagerWrapper) o;
        }
      }

      if (null == um) {
        log.debug("Creating UserManager bean");

        if (isRemote(domainToken.getDomain())) {
          um = new UserManagerWrapperRemote(domainToken);
        } else {
          um = (UserManagerWrapper) asCaller(domainToken, new UserManagerWrapperLocal(), UserManagerWrapper.class);
        }

        log.debug("Got UserManager bean");
      }

      if (useCachedBeans) {
        domainToken.setAttribute("UserManagerWrapper", um);
      }

    } catch (Exception e) {
      log.error("Getting UserManagerBean", e);
      throw new Exception("Getting UserManagerBean", e);
    }

    log.debug("<<getUserManagerBean");
    return um;
  }

  /**
   * Method getObjectModelBean
   *
   *
   *
   * @return ObjectModelWrapper
   *
   */
  public static ObjectModelWrapper getObjectModelBean(DomainToken domainToken) throws Exception {
    log.debug(">>getObjectModelBean");

    ObjectModelWrapper om = null;

    try {

      if (useCachedBeans) {
        Object o = (Object) domainToken.getAttribute("ObjectModelWrapper");

        if (o != null) {
          log.debug("Using cached ObjectModelWrapper bean");
          om = (ObjectModelWrapper) o;
        }
      }

      if (null == om) {
        log.debug("Creating ObjectModelWraper");

        if (isRemote(domainToken.getDomain())) {
          om = new ObjectModelWrapperRemote(domainToken);
        } else {
          om = (ObjectModelWrapper) asCaller(domainToken, new ObjectModelWrapperLocal(), ObjectModelWrapper.class);
        }

        log.debug("Got ObjectModel bean");

      }

      if (useCachedBeans) {
        domainToken.setAttribute("ObjectModelWrapper", om);
      }

    } catch (Exception e) {
      log.error("Getting ObjectModelBean", e);
      throw new Exception("Getting ObjectModelBean", e);
    }

    log.debug("<<getObjectModelBean");

    return om;

  }

  /**
   * The local beans take their caller from the container. The services also run on threads
   * that no request of the container carries (the resource servers' RMI threads), so each call
   * signs in with the credentials that the domain was accessed with (Domain.access keeps them on
   * the token) and signs out when it returns; one call at a time, since such a sign-in holds for
   * the whole container client.
   */
  private static Object asCaller(final DomainToken token, final Object local, Class type) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Map info = (Map) token.getAttribute(Domain.CACHED_CREDENTIALS);
        Hashtable env = new Hashtable();
        String[] keys = {"userid", Context.SECURITY_PRINCIPAL, "password", Context.SECURITY_CREDENTIALS};
        for (int i = 0; info != null && i < keys.length; i += 2) {
          AuthenticationEntry entry = (AuthenticationEntry) info.get(keys[i]);
          if (entry != null && entry.getValue() != null)
            env.put(keys[i + 1], entry.getValue());
        }
        synchronized (BeanManager.class) {
          Context context = new InitialContext(env);
          try {
            return method.invoke(local, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          } finally {
            context.close();
          }
        }
      }
    });
  }

  public static boolean isRemote(Domain domain) {
    String remoteStr = domain.getDomainConfig().getInitParam("remote");
    return (remoteStr == null) ? false : Boolean.valueOf(remoteStr).booleanValue();
  }

}
