/*
 * Forwards every SDFEditorServerInterface call through the base ClientProxy's invoke method. init
 * must run first: it hands the token and servlet helper to the base class, and then either calls
 * create with the server proxy class name or registers this instance in the RemoteProxyTable. Each
 * method then builds a Serializable array whose first element is an Integer dispatch code, running
 * from 0 for save to 47 for getRemotedInterface, followed by the arguments in parameter order. It
 * casts whatever invoke returns to the declared type. The static logger records only each method's
 * signature at trace level, never the argument values.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each dispatch code from 0 to 47 appears in exactly one method, and it is the only thing in the
 * array that tells calls apart. Reusing or renumbering a code would make two operations
 * indistinguishable to whatever receives the array.
 */
public class SDFEditorServerInterface_ClientProxy extends ClientProxy implements SDFEditorServerInterface
    {
        /**
         * One logger is shared by all instances. It is named after this class, so trace output for
         * this proxy can be switched on separately.
         */
        private static Log logger = LogFactory.getLog (com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface_ClientProxy.class.getName());

        /**
         * The constructor does no work, so the proxy has no token, helper or counterpart until
         * init is called.
         */
        public SDFEditorServerInterface_ClientProxy ()
            throws Exception
            {
            }

        public void init (Token token, ServletApplicationHelper sah, LinkedHashMap cfg)
            throws Exception
            {
                // The base class receives the token and helper before either branch below, so both
                // create and register run on an already initialised base.
                super.init (token, sah);

                // A null token takes the create path, which is given the server proxy class name
                // and cfg. A non-null token instead registers this proxy in the shared
                // RemoteProxyTable, and in that case cfg is not used.
                if (null == token)
                    create ("com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface_ServerProxy", cfg);
                else
                    RemoteProxyTable.getRemoteProxyTable().register (this);
            }


        public String  save ()
            throws Exception
            {
                // The guard skips the trace call when trace is off. The message is a literal
                // signature, so no argument values ever reach the log.
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String save() throws Exception");

                // save has no parameters, so the array holds only the dispatch code; invoke
                // receives [0].
                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(0);

                // The cast throws ClassCastException if invoke returns a non-String, while a null
                // result simply passes through as null.
                return (String)invoke (objs);
            }


        public String[][]  getOptions (String arg0, String arg1)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[][] getOptions(java.lang.String arg0, java.lang.String arg1) throws Exception");

                // The array length is always one more than the parameter count. For example,
                // getOptions("c", "p") sends [1, "c", "p"].
                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(1);
                objs[1] = arg0;
                objs[2] = arg1;

                return (String[][])invoke (objs);
            }

        public String  getOption (String arg0, String arg1, String arg2)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String getOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");

                // getOption("c", "p", "n") sends [2, "c", "p", "n"]. No argument is checked before
                // invoke, so a null is placed in its slot as it is.
                Serializable[] objs = new Serializable[4];
                objs[0] = new Integer(2);
                objs[1] = arg0;
                objs[2] = arg1;
                objs[3] = arg2;

                return (String)invoke (objs);
            }

        public void  setOptions (String arg0, String arg1, String[][] arg2)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  void setOptions(java.lang.String arg0, java.lang.String arg1, java.lang.String[][] arg2) throws Exception");

                Serializable[] objs = new Serializable[4];
                objs[0] = new Integer(3);
                objs[1] = arg0;
                objs[2] = arg1;
                // A String[][] fits in a Serializable slot because Java arrays are Serializable.
                // The whole two-dimensional array travels as the single third argument.
                objs[3] = (String[][])arg2;

                // The void setters ignore what invoke returns, so failures reach the caller only
                // as exceptions thrown by invoke.
                invoke (objs);

            }

        public void  setOption (String arg0, String arg1, String arg2, String arg3)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  void setOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");

                // setOption needs five slots: code 4 followed by category, path, option name and
                // value, in that order.
                Serializable[] objs = new Serializable[5];
                objs[0] = new Integer(4);
                objs[1] = arg0;
                objs[2] = arg1;
                objs[3] = arg2;
                objs[4] = arg3;

                invoke (objs);

            }

        public String[][]  resetOptions (String arg0, String arg1)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[][] resetOptions(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                // This has the same shape as getOptions except for code 5, so only the code
                // separates a reset from a read.
                objs[0] = new Integer(5);
                objs[1] = arg0;
                objs[2] = arg1;

                return (String[][])invoke (objs);
            }

        public String  resetOption (String arg0, String arg1, String arg2)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String resetOption(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");

                Serializable[] objs = new Serializable[4];
                objs[0] = new Integer(6);
                objs[1] = arg0;
                objs[2] = arg1;
                objs[3] = arg2;

                // resetOption mirrors getOption's four-slot shape under code 6, and its result is
                // cast to String.
                return (String)invoke (objs);
            }


          public void  setAudit (boolean arg0)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  void setAudit(boolean arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(7);
                // A primitive boolean cannot be stored in a Serializable[], so it is wrapped;
                // setAudit(true) sends [7, true] with the second element as a Boolean.
                objs[1] = new Boolean (arg0);

                invoke (objs);

            }

          public FileInfo   getBasePath()           throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getBasePath() throws Exception");

                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(8);

                // The FileInfo result is cast without any check, so a reply of another type fails
                // here with ClassCastException.
                return (FileInfo)invoke (objs);
            }

          public void                     setBasePath (FileInfo arg0)       throws Exception

          {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  void setBasePath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(9);
                // The FileInfo is stored in the Serializable array without a cast, which compiles
                // only because FileInfo is a Serializable type.
                objs[1] = arg0;

                invoke (objs);

            }


          public FileInfo   getStudyLocation()            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getStudyLocation() throws Exception");

                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(10);

                return (FileInfo)invoke (objs);
            }

          public void                     setStudyLocation (FileInfo arg0)       throws Exception

          {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  void setStudyLocation(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(11);
                // setStudyLocation uses the same two-slot shape as setBasePath, under code 11
                // instead of 9.
                objs[1] = arg0;

                invoke (objs);

            }


        public boolean setFormatSearchPath(FileInfo[] fis)
            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setFormatSearchPath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(12);
                // The FileInfo[] is sent as one element and is not spread across slots; the cast
                // to FileInfo[] has no effect at runtime.
                objs[1] = (FileInfo[])fis;

                // The Boolean reply is unboxed to boolean, so a null reply would throw
                // NullPointerException here rather than return false.
                return (Boolean)invoke (objs);
            }


          public FileInfo[]   getFormatSearchPath()            throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getFormatSearchPath() throws Exception");

                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(13);

                // invoke must return an actual FileInfo[]; a plain Object[] that holds FileInfo
                // objects would fail this cast.
                return (FileInfo[])invoke (objs);
            }



        public Hashtable          getStatistics () throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable getStatistics() throws Exception");

                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(14);

                // The Hashtable comes back untyped, so callers cast its keys and values
                // themselves.
                return (Hashtable)invoke (objs);
            }


        public Hashtable                  getColumnUses () throws Exception

          {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable getColumnUses() throws Exception");

                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(15);

                return (Hashtable)invoke (objs);
            }


        public Hashtable                          getStudyMetadata (Hashtable arg0)    throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable getStudyMetadata(java.util.Hashtable arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(16);
                // The caller's Hashtable is sent as the single argument under code 16.
                objs[1] = arg0;

                return (Hashtable)invoke (objs);
            }


        public boolean setStudyInfo(String key, String value) throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setStudyInfo(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                // The two strings go in parameter order, so setStudyInfo("S", "P") sends [17, "S",
                // "P"], matching the interface's studyLabel and patientLabel order.
                objs[0] = new Integer(17);
                objs[1] = key;
                objs[2] = value;

                return (Boolean)invoke (objs);
            }



        public Hashtable                   saveToServer () throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable saveToServer() throws Exception");

                Serializable[] objs = new Serializable[1];
                // saveToServer has its own code, 18, separate from save's code 0, and it returns a
                // Hashtable rather than a String.
                objs[0] = new Integer(18);

                return (Hashtable)invoke (objs);
            }


        public Hashtable[]                              getDomains () throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable[] getDomains() throws Exception");

                Serializable[] objs = new Serializable[1];
                objs[0] = new Integer(19);

                // The reply must be a real Hashtable[]; an Object[] that holds Hashtables would
                // still throw ClassCastException.
                return (Hashtable[])invoke (objs);
            }

       public Hashtable                                             getDomain (String arg0) throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable getDomain(java.lang.String arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(20);
                // A single domain is selected by its name, sent under code 20.
                objs[1] = arg0;

                return (Hashtable)invoke (objs);
            }

        public String                    getDomainUniqueness(String domain)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String getDomainUniqueness(java.lang.String arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(21);
                // getDomainUniqueness uses the same two-slot shape as getDomain, with code 21 and
                // a String result.
                objs[1] = domain;

                return (String)invoke (objs);
            }



        public boolean                           removeDomains(String[] arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean removeDomains(java.lang.String[] arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(22);
                // The array travels as one element: removeDomains(new String[]{"A", "B"}) sends
                // [22, {"A", "B"}].
                objs[1] = (String[])arg0;

                return (Boolean)invoke (objs);
            }


       public Hashtable[]                                 addDomains(Hashtable arg0)   throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable[] addDomains(java.util.Hashtable arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(23);
                objs[1] = arg0;

                // addDomains sends one Hashtable and expects a Hashtable[] back, so this is one of
                // the few calls whose result shape differs from its argument.
                return (Hashtable[])invoke (objs);
            }

       public boolean                                    setDomainOrder(String[] arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setDomainOrder(java.lang.String[] arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(24);
                objs[1] = (String[])arg0;

                // setDomainOrder has the same shape as removeDomains, under code 24; the boolean
                // reply is unboxed as in the other boolean methods.
                return (Boolean)invoke (objs);
            }


       public boolean                                setPatientIDs(String[] arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setPatientIDs(java.lang.String[] arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(25);
                // setPatientIDs sends its array as the single argument under code 25.
                objs[1] = (String[])arg0;

                return (Boolean)invoke (objs);
            }


       public boolean                                    setVisitID(String domain, String arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setVisitID(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(26);
                // Arguments go by position, whatever the parameter names here. The first string
                // fills slot 1 and the second fills slot 2, matching the interface's visitID and
                // baseline order.
                objs[1] = domain;
                objs[2] = arg0;

                return (Boolean)invoke (objs);
            }


       public boolean                                    setMultiIDs(String domain, String arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setMultiIDs(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(27);
                // As with setVisitID, only position matters: slot 1 gets the interface's treat
                // value and slot 2 its per value, under code 27.
                objs[1] = domain;
                objs[2] = arg0;

                return (Boolean)invoke (objs);
            }



         public Hashtable                            setDomainLocation(String domain, Hashtable arg0)    throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setDomainLocation(java.lang.String arg0, java.util.Hashtable arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(28);
                objs[1] = domain;
                // The domain name goes in slot 1 and the property Hashtable in slot 2, under code
                // 28.
                objs[2] = arg0;

                return (Hashtable)invoke (objs);
            }

        public Hashtable[]                                     refreshDomainLocations()  throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable[] refreshDomainLocations() throws Exception");

                Serializable[] objs = new Serializable[1];
                // refreshDomainLocations takes no arguments and expects a Hashtable[] back.
                objs[0] = new Integer(29);

                return (Hashtable[])invoke (objs);
            }

        public boolean                              setDomainLabel(String domain, String arg0)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setDomainLabel(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                // setDomainLabel sends the domain name and then the new label under code 30.
                objs[0] = new Integer(30);
                objs[1] = domain;
                objs[2] = arg0;

                return (Boolean)invoke (objs);
            }


         public boolean            initCustomizeDomain(String domain)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean initCustomizeDomain(java.lang.String arg0) " +
                                       "throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(31);
                objs[1] = domain;

                // initCustomizeDomain sends only the domain name under code 31, and its Boolean
                // reply is unboxed.
                return (Boolean)invoke (objs);
            }

        public Hashtable            termCustomizeDomain(String domain, boolean update)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable termCustomizeDomain(java.lang.String arg0, boolean arg1) " +
                                          "throws Exception");

                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(32);
                objs[1] = domain;
                // The boolean is wrapped in the same way as in setAudit. It fills the slot the
                // interface calls cancelled, whatever it is named here.
                objs[2] = new Boolean(update);

                return (Hashtable)invoke (objs);
            }

        public Hashtable                      setDomainKeys(String domain, Hashtable arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setDomainKeys(java.lang.String arg0, java.util.Hashtable arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(33);
                objs[1] = domain;
                // setDomainKeys sends the domain name and a keys Hashtable under code 33, and
                // expects a Hashtable back.
                objs[2] = arg0;

                return (Hashtable)invoke (objs);
            }

        public Hashtable                      setRMTime(String domain, String arg0, String arg1, String arg2)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setRMTime(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");

                Serializable[] objs = new Serializable[5];
                // This and setOption are the only five-slot calls: [34, domain, timevar, timeunit,
                // baseline], in interface order.
                objs[0] = new Integer(34);
                objs[1] = domain;
                objs[2] = arg0;
                objs[3] = arg1;
                objs[4] = arg2;

                return (Hashtable)invoke (objs);
            }


        public Hashtable                      setUniqueOption(String domain, String arg0)      throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setUniqueOption(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                // setUniqueOption sends a domain name and one string value under code 35.
                objs[0] = new Integer(35);
                objs[1] = domain;
                objs[2] = arg0;

                return (Hashtable)invoke (objs);
            }


       public boolean            setColumnLabel(String domain, String column, String label)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setColumnLabel(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) " +
                                          "throws Exception");

                Serializable[] objs = new Serializable[4];
                // setColumnLabel("D", "C", "L") sends [36, "D", "C", "L"], with the domain always
                // before the column.
                objs[0] = new Integer(36);
                objs[1] = domain;
                objs[2] = column;
                objs[3] = label;

                return (Boolean)invoke (objs);
            }

        public Hashtable                             setColumnUse(String domain, String column, String type)          throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setColumnUse(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");

                Serializable[] objs = new Serializable[4];
                // setColumnUse shares setColumnLabel's shape under code 37 but returns a Hashtable
                // instead of a boolean.
                objs[0] = new Integer(37);
                objs[1] = domain;
                objs[2] = column;
                objs[3] = type;

                return (Hashtable)invoke (objs);
            }

        public Hashtable                    setColumnMetadata(String domain, String column, Hashtable values)  throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setColumnMetadata(java.lang.String arg0, java.lang.String arg1, java.util.Hashtable arg2) throws Exception");

                Serializable[] objs = new Serializable[4];
                // The properties Hashtable fills the last slot, after the domain and column names,
                // under code 38.
                objs[0] = new Integer(38);
                objs[1] = domain;
                objs[2] = column;
                objs[3] = values;

                return (Hashtable)invoke (objs);
            }


        public Hashtable                      setColumnAlias(String domain, String column, String alias)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable setColumnAlias(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");

                Serializable[] objs = new Serializable[4];
                // setColumnAlias uses the four-slot column shape under code 39.
                objs[0] = new Integer(39);
                objs[1] = domain;
                objs[2] = column;
                objs[3] = alias;

                return (Hashtable)invoke (objs);
            }




        public String[]                           getAllDomainColumns () throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[] getAllDomainColumns() throws Exception");

                Serializable[] objs = new Serializable[1];
                // getAllDomainColumns takes no domain name, so code 40 is the only element sent.
                objs[0] = new Integer(40);

                return (String[])invoke (objs);
            }

        public Hashtable[]                              getDomainColumns(String domain)    throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.util.Hashtable[] getDomainColumns(java.lang.String arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(41);
                // getDomainColumns returns one Hashtable per array entry, so the reply must be a
                // real Hashtable[] for the cast to succeed.
                objs[1] = domain;

                return (Hashtable[])invoke (objs);
            }

        public String[]                             getColumnValues(String domain, String column)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[] getColumnValues(java.lang.String arg0, java.lang.String arg1) throws Exception");

                // The interface declares columnName then columnType. Positions carry through, so
                // the value named domain here is the column name and the value named column is the
                // type.
                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(42);
                objs[1] = domain;
                objs[2] = column;

                return (String[])invoke (objs);
            }

        public String[]                           getDomainColumnValues(String domain, String column)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[] getDomainColumnValues(java.lang.String arg0, java.lang.String arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                // This has the same shape as getColumnValues, but code 43 makes the first string a
                // domain name.
                objs[0] = new Integer(43);
                objs[1] = domain;
                objs[2] = column;

                return (String[])invoke (objs);
            }


        public String[]                                getMDCColumns(String domain)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[] getMDCColumns(java.lang.String arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                // getMDCColumns and getRMColumns differ only in their codes, 44 and 45, and both
                // expect a String[] back.
                objs[0] = new Integer(44);
                objs[1] = domain;

                return (String[])invoke (objs);
            }

        public String[]                                 getRMColumns(String domain)
                                                                throws Exception
            {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String[] getRMColumns(java.lang.String arg0) throws Exception");

                Serializable[] objs = new Serializable[2];
                objs[0] = new Integer(45);
                objs[1] = domain;

                return (String[])invoke (objs);
            }

        public boolean                                   setColumnOrder(String domain, String[] columns)           throws Exception

              {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  boolean setColumnOrder(java.lang.String arg0, java.lang.String[] arg1) throws Exception");

                Serializable[] objs = new Serializable[3];
                objs[0] = new Integer(46);
                objs[1] = domain;
                // The column name array is sent whole in slot 2, after the domain name.
                objs[2] = (String[])columns;

                return (Boolean)invoke (objs);
            }


// Remotable

        public java.lang.String              getRemotedInterface()      throws Exception

          {
                if (logger.isTraceEnabled())
                    logger.trace("Calling:  java.lang.String getRemotedInterface() throws Exception");

                Serializable[] objs = new Serializable[1];
                // getRemotedInterface is the only method here not declared in
                // SDFEditorServerInterface itself. It takes code 47, after the 47 interface
                // methods that use codes 0 through 46.
                objs[0] = new Integer(47);

                return (String)invoke (objs);
            }

    }
