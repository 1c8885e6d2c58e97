/*
 * Hands out per-domain service wrappers for WebDAV, messaging, groups, users and the object model,
 * and caches each on the DomainToken under an attribute named after its interface. Every getter
 * first looks in the token's attributes. On a miss it builds a remote wrapper when the domain
 * config's "remote" init param is true. Otherwise it wraps a local implementation in a proxy that
 * runs each call as the user whose credentials are cached on the token. Any failure is logged and
 * rethrown inside a plain Exception. ObjectModelAuthenticationService also calls isRemote to
 * choose its login path.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.Domain;
import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;
import com.ralnoro.ibiomatics.security.SecurityContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BeanManager {

  private static Log log = LogFactory.getLog(BeanManager.class.getName());
  /**
   * When false, each getter builds a new wrapper on every call and stores none on the token.
   */
  private static boolean useCachedBeans = true;

  /**
   * Only static methods are offered, so no instances are made.
   */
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
        // The key matches the interface name; a value of another type under this key fails the
        // cast below, and that ClassCastException is caught and rewrapped like any other failure.
        Object o = domainToken.getAttribute("WebDAVWrapper");

        if (o != null) {
          log.debug("Using cached WebDAV bean");
          webdav = (WebDAVWrapper) o;
        }
      }

      if (null == webdav) {
        log.debug("Creating WebDAV bean");

        // The "remote" param is read on each creation, not once, so a config change affects
        // wrappers built after it.
        if (isRemote(domainToken.getDomain())) {
          webdav = new WebDAVWrapperRemote(domainToken);
        } else {
          // The cast holds because the proxy implements exactly the interface passed as the third
          // argument.
          webdav = (WebDAVWrapper) asCaller(domainToken, new WebDAVWrapperLocal(), WebDAVWrapper.class);
        }

        log.debug("Got WebDAV bean");
      }

      if (useCachedBeans) {
        // On a cache hit this writes the same object back under the same key.
        domainToken.setAttribute("WebDAVWrapper", webdav);
      }

    } catch (Exception e) {
      log.error("Getting WebDAVBean", e);
      // The original exception is kept as the cause, so callers must unwrap it to see what failed.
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
    // Same cache-then-create steps as getWebDAVBean, keyed by "MessagingWrapper".
    log.debug(">>getMessagingBean");

    MessagingWrapper messaging = null;

    try {

      if (useCachedBeans) {
        Object o = token.getAttribute("MessagingWrapper");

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
    // Same cache-then-create steps as getWebDAVBean, keyed by "GroupManagerWrapper";
    // GroupManagerWrapperLocal looks up its bean in its constructor, so a lookup failure surfaces
    // here.
    log.debug(">>getGroupManagerBean");

    GroupManagerWrapper gm = null;

    try {

      if (useCachedBeans) {
        Object o = domainToken.getAttribute("GroupManagerWrapper");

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
    // Same cache-then-create steps as getWebDAVBean, keyed by "UserManagerWrapper".
    log.debug(">>getUserManagerBean");

    UserManagerWrapper um = null;

    try {

      if (useCachedBeans) {
        Object o = domainToken.getAttribute("UserManagerWrapper");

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
    // Same cache-then-create steps as getWebDAVBean, keyed by "ObjectModelWrapper".
    log.debug(">>getObjectModelBean");

    ObjectModelWrapper om = null;

    try {

      if (useCachedBeans) {
        Object o = domainToken.getAttribute("ObjectModelWrapper");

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
   * runs as the user the domain was accessed as (Domain.access keeps the credentials on the
   * token), through 002's SecurityContext.
   */
  private static Object asCaller(final DomainToken token, final Object local, Class type) {
    // Proxy.newProxyInstance needs an interface type; a class passed as type would make it throw
    // IllegalArgumentException.
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
      public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // Credentials are read on every call rather than when the proxy is built, so credentials
        // cached on the token later still apply to a wrapper that is already cached.
        Map info = (Map) token.getAttribute(Domain.CACHED_CREDENTIALS);
        // A missing map or entry leaves the value null, and that null is handed to runAs as is.
        AuthenticationEntry user = info == null ? null : (AuthenticationEntry) info.get("userid");
        AuthenticationEntry password = info == null ? null : (AuthenticationEntry) info.get("password");
        try {
          return SecurityContext.runAs(user == null ? null : (String) user.getValue(),
              password == null ? null : (String) password.getValue(), new PrivilegedExceptionAction() {
            public Object run() throws Exception {
              return method.invoke(local, args);
            }
          });
        } catch (PrivilegedActionException e) {
          // runAs wraps the action's checked exception; when that exception came from
          // method.invoke, the callee's own exception is rethrown, so callers see what the local
          // bean threw.
          throw e.getException() instanceof InvocationTargetException ? e.getException().getCause() : e.getException();
        } catch (InvocationTargetException e) {
          // Covers an InvocationTargetException that reaches here without the
          // PrivilegedActionException wrapper.
          throw e.getCause();
        }
      }
    });
  }

  public static boolean isRemote(Domain domain) {
    String remoteStr = domain.getDomainConfig().getInitParam("remote");
    // An absent param means local; Boolean.valueOf is true only for "true" in any case, so "yes"
    // or "1" also mean local.
    return (remoteStr == null) ? false : Boolean.valueOf(remoteStr).booleanValue();
  }

}
