package com.ralnoro.ibiomatics.selector.server;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to contain the specification of a SAS library located on the server.
 *
 */
public class SASLibrarySpec implements Serializable {
    // Logger named after this class.
    private static final transient String CLASS_NAME = SASLibrarySpec.class.getName();
    private static final transient Log logger =
        LogFactory.getLog(CLASS_NAME);

    /**
     * These mode values are public, non-final static fields, so any code can change them at run
     * time.
     */
    public static int AUTOCALL_MODE_NO=0;
    public static int AUTOCALL_MODE_YES=1;
    public static int AUTOCALL_MODE_CATALOGS=2;

    private String label = null;  // UI Label
    private String libref = null; // SAS LIBREF pointing to the context
    private String serverPath = null;  // Pathname of the library on the server
    /**
     * Holds one of the AUTOCALL_MODE_* values; nothing here checks the range.
     */
    private int autocallMode = AUTOCALL_MODE_NO; // Should this be treated as an autocall library?
    private boolean editable = false; // Should this be allowed to be edited?
    private String manifestFile = null;  // Manifest file name

    /**
     *  Constructor
     */
    public SASLibrarySpec() {
    }

    /**
      * Constructor with all parms
      *
      */
    public SASLibrarySpec(String label, String libref, String serverPath, int autocallMode, boolean editable, String manifestFile) {
        this.label = label;
        this.libref = libref;
        this.serverPath = serverPath;
        this.autocallMode = autocallMode;
        this.editable = editable;
        this.manifestFile = manifestFile;
    }

    public String getLabel() { 
        return label; 
    }

    public void setLabel(String newVal) { 
        this.label = newVal; 
    }

    public String getLibref() { 
        return libref; 
    }

    public void setLibref(String newVal) { 
        this.libref = newVal; 
    }

    public String getServerPath() { 
        return serverPath; 
    }

    public void setServerPath(String newVal) { 
        this.serverPath = newVal; 
    }

    public int getAutocallMode() { 
        return autocallMode; 
    }

    public void setAutocallMode(int newVal) { 
        this.autocallMode = newVal; 
    }

    public boolean getEditable() { 
        return editable; 
    }

    public void setEditable(boolean newVal) { 
        this.editable = newVal; 
    }

    public String getManifestFileFullPath() { 
        // A null serverPath becomes an empty string, giving "/" plus the file name, e.g.
        // "/lib.xml"; a null manifestFile is appended as "null".
        return (serverPath != null ? serverPath : "") + "/" + manifestFile;
    }

    public String getManifestFile() { 
        return manifestFile; 
    }

    public void setManifestFile(String newVal) { 
        this.manifestFile = newVal; 
    }
    
    public String toString() {
        // Nulls print as "null", e.g. "Library null=null" for a spec built with the no-argument
        // constructor.
        return "Library " + this.libref + "=" + this.serverPath;
    }
}
