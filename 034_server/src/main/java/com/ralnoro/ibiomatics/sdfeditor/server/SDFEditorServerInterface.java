/*
 * Declares the remote contract for editing a study definition. It covers reading, writing and
 * resetting options, setting study-wide locations and labels, managing domains, and editing the
 * columns of each domain. Every method throws Exception, so a transport failure and a server-side
 * refusal reach the caller the same way. Parameters and results are limited to strings, booleans,
 * FileInfo objects, Hashtables and arrays of these, which the client proxy in this package places
 * in a Serializable array. That proxy implements each method by sending a fixed numeric code
 * followed by the arguments in declaration order, so a method added here also needs its own new
 * code there.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.rmi.Remote;
import java.util.Hashtable;

/**
 * Extending Remote marks the interface for remote use. The client proxy also answers
 * getRemotedInterface, which is not declared here, under the last dispatch code.
 */
public interface SDFEditorServerInterface extends Remote, Remotable
{
    /**
     * Options are addressed by category and path. The two-dimensional array form is used by
     * both getOptions and setOptions, so a value read here can be passed back unchanged.
     */
    public String[][]                                getOptions(String category,  String path)                                                   throws Exception;
    /**
     * A single named option within the same category and path is returned as a plain String, not
     * as a row of the two-dimensional form.
     */
    public String                                    getOption(String category,   String path,  String optionName)                               throws Exception;
    public void                                         setOptions(String category, String path, String[][]values)                               throws Exception;
    public void                                       setOption(String category,  String path,  String optionName, String optionValue)                 throws Exception;
    /**
     * The reset methods return the same types as getOptions and getOption, so their results can be
     * handled by the same code that handles a read.
     */
    public String[][]                              resetOptions(String category, String path)                                                     throws Exception;
    public String                                   resetOption(String category, String path, String optionName)                                  throws Exception;
    public void                                        setAudit(boolean audit)                                                                                 throws Exception;
    /**
     * Locations are exchanged as whole FileInfo objects. The single-location setters return
     * nothing, while setFormatSearchPath reports a boolean for the whole array.
     */
    public FileInfo                                 getBasePath()                                                                                       throws Exception;
    public void                        setBasePath(FileInfo newBasePath)                                                                            throws Exception;
    public FileInfo                                 getStudyLocation()                                                                                  throws Exception;
    public void                        setStudyLocation(FileInfo studyLocation)                                                                     throws Exception;
    public boolean                             setFormatSearchPath(FileInfo[] fis)                                                                     throws Exception;
    public FileInfo[]                            getFormatSearchPath()                                                                               throws Exception;

    /**
     * These two take no arguments, so what they report depends only on the state held behind the
     * interface and not on a named domain.
     */
    public Hashtable                                 getStatistics()                                        throws Exception;
    public Hashtable           getColumnUses()                                                                                                           throws Exception;
    /**
     * Both the argument and the result are untyped Hashtables, so the keys expected are fixed by
     * the implementation and not by this signature.
     */
    public Hashtable                               getStudyMetadata(Hashtable               fileInfo)                                          throws Exception;
    public boolean                                        setStudyInfo(String studyLabel, String patientLabel)                                                           throws Exception;
    /**
     * The proxy gives save code 0 even though it is declared after the option and study methods,
     * so declaration order here does not set the codes.
     */
    public String                                               save()                 throws Exception;
    public Hashtable                              saveToServer() throws Exception;

    /**
     * Domains are addressed by name. Several setters below return a Hashtable rather than a
     * boolean, which gives the caller data back from the same call.
     */
    public Hashtable[]                                       getDomains()           throws Exception;
    public Hashtable                                       getDomain(String domainName)   throws Exception;
    public String                           getDomainUniqueness(String domainName) throws Exception;
    /**
     * The array parameters of removeDomains, setDomainOrder and setPatientIDs are sent as one
     * argument each; an empty array is still sent as an argument.
     */
    public boolean                                        removeDomains(String[] domainNames)  throws Exception;
    public Hashtable[]                                         addDomains(Hashtable domains)     throws Exception;
    public boolean                                        setDomainOrder(String[] domainNames)   throws Exception;
    public boolean                                        setPatientIDs(String[] patientIDs)      throws Exception;
    public boolean                                        setVisitID(String visitID, String baseline)                             throws Exception;
    public boolean                                        setMultiIDs(String treat, String per)                           throws Exception;
    public Hashtable                 setDomainLocation(String domainName, Hashtable domainLocationProperties) throws Exception;
    public Hashtable[]                                       refreshDomainLocations()        throws Exception;
    public boolean                            setDomainLabel(String domainName, String newDomainLabel) throws Exception;
    public boolean                                        initCustomizeDomain(String domainName)  throws Exception;
    /**
     * The proxy wraps this boolean in a Boolean object, because the argument array can only hold
     * objects.
     */
    public Hashtable                     termCustomizeDomain(String domainName, boolean cancelled)  throws Exception;
    public Hashtable                   setDomainKeys(String domainName, Hashtable keys) throws Exception;
    public Hashtable                                         setRMTime(String domainName, String timevar, String timeunit, String baseline)     throws Exception;
    public Hashtable                               setUniqueOption(String domainName, String value)     throws Exception;

    /**
     * Column methods take the domain name first and the column name second, and the proxy keeps
     * that order in its argument array.
     */
    public boolean                              setColumnLabel(String domainName, String columnName, String columnLabel)                  throws Exception;
    public Hashtable                             setColumnUse(String domainName, String columnName, String use)                          throws Exception;
    public Hashtable                               setColumnMetadata(String domainName, String columnName, Hashtable properties) throws Exception;
    public Hashtable                                 setColumnAlias(String domainName, String columnName, String alias)                    throws Exception;

    public String[]                                getAllDomainColumns()  throws Exception;
    public Hashtable[]                                     getDomainColumns(String domainName)    throws Exception;
    /**
     * Unlike getDomainColumnValues, this takes no domain name: its two strings are a column name
     * and a type, which the proxy passes by position.
     */
    public String[]                                getColumnValues(String columnName, String columnType)                                   throws Exception;
    public String[]                          getDomainColumnValues(String domainName, String columnName)                                   throws Exception;

    public String[]                                   getMDCColumns(String domainName)       throws Exception;
    public String[]                                    getRMColumns(String domainName)       throws Exception;
    /**
     * The complete list of column names for one domain is passed as a single array argument.
     */
    public boolean                                         setColumnOrder(String domainName, String[] columnNames)                          throws Exception;
}
