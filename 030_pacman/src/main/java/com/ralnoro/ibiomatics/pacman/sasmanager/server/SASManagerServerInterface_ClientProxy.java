/*
 * Client-side stub for SASManagerServerInterface. Each interface method packs an Integer method
 * index, followed by its arguments, into a Serializable array. It passes that array, with an
 * "Interface::method" string, to the inherited invoke and casts the result back to the declared
 * return type. init connects the proxy: without a handle it calls create with the server proxy
 * class name and params, and with a handle it registers itself in the RemoteProxyTable. Boolean
 * arguments and results travel boxed as Boolean, and a static logger traces each call's signature
 * before it is sent.
 */
package com.ralnoro.ibiomatics.pacman.sasmanager.server;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SASManagerServerInterface_ClientProxy
  extends ClientProxy
  implements SASManagerServerInterface
{
  /**
   * Cached Class whose only use here is naming the logger; it is filled on first use through
   * classForName.
   */
  static Class clientProxyClass;
  /**
   * The ternary resolves this class from its name string once, so the logger is named after the
   * class's fully qualified name.
   */
  private static Log logger = LogFactory.getLog((clientProxyClass == null ? (clientProxyClass = classForName("com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface_ClientProxy")) : clientProxyClass).getName());
  
  /**
   * Does nothing; all setup happens in init.
   */
  public SASManagerServerInterface_ClientProxy()
    throws Exception
  {}
  
  public void init(Token handle, ServletApplicationHelper applicationHelper, LinkedHashMap params)
    throws Exception
  {
    // The base class gets the handle and helper before branching, so create and register both run
    // on an initialized base.
    super.init(handle, applicationHelper);
    // With a null handle, create is given the ServerProxy class name and params; otherwise this
    // proxy is registered in the table from RemoteProxyTable.getRemoteProxyTable().
    if (null == handle) {
      create("com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface_ServerProxy", params);
    } else {
      RemoteProxyTable.getRemoteProxyTable().register(this);
    }
  }
  /**
   * The isTraceEnabled guard skips logging when trace is off; when it is on, each method logs its
   * own full signature before invoking.
   */
  public List getPoolList() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  java.util.List getPoolList() throws Exception");
    }
    // Slot 0 holds the method index, 0 for getPoolList. The indices run 0 to 13 in the order the
    // methods appear here.
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(0);
    return (List)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getPoolList");
  }
  public PoolItem getSelectedPool() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem getSelectedPool() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(1);
    return (PoolItem)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getSelectedPool");
  }
  public void setSelectedPool(PoolItem arg0, boolean arg1) throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  void setSelectedPool(com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem arg0, boolean arg1) throws Exception");
    }
    // The array length is one plus the argument count, here 3: index 2, the pool item and the
    // flag.
    Serializable[] objs = new Serializable[3];
    objs[0] = new Integer(2);
    objs[1] = arg0;
    // The primitive is boxed because the array holds only Serializable objects.
    objs[2] = new Boolean(arg1);
    // Void methods discard whatever invoke returns.
    invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::setSelectedPool");
  }
  public String getSystemDefaultPool() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  java.lang.String getSystemDefaultPool() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(3);
    return (String)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getSystemDefaultPool");
  }
  public List getProcessList() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  java.util.List getProcessList() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(4);
    return (List)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getProcessList");
  }
  public boolean isProcessRunning(ProcessItem arg0) throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  boolean isProcessRunning(com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem arg0) throws Exception");
    }
    Serializable[] objs = new Serializable[2];
    objs[0] = new Integer(5);
    objs[1] = arg0;
    // The result arrives as a Boolean and is unboxed, so a null result would throw
    // NullPointerException at booleanValue.
    return ((Boolean)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::isProcessRunning")).booleanValue();
  }
  public String getAdmins() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  java.lang.String getAdmins() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(6);
    return (String)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getAdmins");
  }
  public boolean isAdmin(String arg0) throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  boolean isAdmin(java.lang.String arg0) throws Exception");
    }
    Serializable[] objs = new Serializable[2];
    objs[0] = new Integer(7);
    objs[1] = arg0;
    // Both isAdmin overloads send the same method string; only the index (7 here, 8 below) and the
    // array length (2 versus 1) tell them apart.
    return ((Boolean)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::isAdmin")).booleanValue();
  }
  public boolean isAdmin() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  boolean isAdmin() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(8);
    // Index 8 marks the no-argument isAdmin, so the array holds just the index.
    return ((Boolean)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::isAdmin")).booleanValue();
  }
  public boolean onlyAdminCanViewOthersProcesses() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  boolean onlyAdminCanViewOthersProcesses() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(9);
    // The boolean result is unboxed from Boolean, as in the other boolean methods.
    return ((Boolean)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::onlyAdminCanViewOthersProcesses")).booleanValue();
  }
  public String getUserId() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  java.lang.String getUserId() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(10);
    return (String)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getUserId");
  }
  public void killSASSessions(Vector arg0) throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  void killSASSessions(java.util.Vector arg0) throws Exception");
    }
    Serializable[] objs = new Serializable[2];
    objs[0] = new Integer(11);
    // The Vector itself is placed in slot 1 as a single argument, not spread element by element.
    objs[1] = arg0;
    invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::killSASSessions");
  }
  public String getRemotedInterface() throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  java.lang.String getRemotedInterface() throws Exception");
    }
    Serializable[] objs = new Serializable[1];
    objs[0] = new Integer(12);
    return (String)invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::getRemotedInterface");
  }
  public void endProcess(ProcessItem arg0) throws Exception { if (logger.isTraceEnabled()) {
      logger.trace("Calling:  void endProcess(com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem arg0) throws Exception");
    }
    Serializable[] objs = new Serializable[2];
    objs[0] = new Integer(13);
    objs[1] = arg0;
    // Index 13, the last one, goes with the ProcessItem; nothing is returned to the caller.
    invoke(objs, "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface::endProcess");
  }
  
  // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
  static Class classForName(String x0)
  {
    try {
      return Class.forName(x0);
    } catch (ClassNotFoundException x1) {
      // initCause keeps the ClassNotFoundException as the cause, and the cast is needed because
      // initCause returns Throwable.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
    }
  }
}
