package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet is used by the portal and extensions as a controller.
 * All requests are sent to this class and it dynamically dispatches the
 * request to the extension for handling.
 */
public class ExtenderServlet extends HttpServlet {

    // Servlet context attribute holding the extension registry properties.
    private static final String EXTENDER_PROPS = "SSDExtenderProperties";
    
    /**
     * The class name is used as the logger name.
     */
    private static final String CLASS_NAME = ExtenderServlet.class.getName();
    
    private static final Log logger =
        LogFactory.getLog(CLASS_NAME);
    
    /**
     * Starts as the web application's loader. loadClassloader wraps it in a URLClassLoader over
     * the extension jars, and every extension class is loaded through this field.
     */
    private ClassLoader cl = getClass().getClassLoader();
    
    /**
     * Used to filter files and directories when searching for jars.
     */ 
    private FilenameFilter jarFilenameFilter = new FilenameFilter() {
    	// Names are compared in lower case, so "Lib.JAR" is accepted. Anything ending in "_off",
    	// such as "old.jar_off" or a directory "ext_off", is skipped before the directory check,
    	// so a whole directory can be switched off by its name.
    	public boolean accept( File dir, String fileName ) {
    		boolean ret = false;
    		
    		// Ignore null and empty file names.
    		if( fileName != null && !(fileName.length() == 0) ) {
    			// Skip anything ending in _off. Accept jar or zip files.
    			if( fileName.toLowerCase().endsWith("_off") ) {
    				ret = false;
    			}
    			else if( fileName.toLowerCase().endsWith(".jar") || 
    					 fileName.toLowerCase().endsWith(".zip") ) {
    				ret = true;
    			}
    			// Other names are accepted only when they are directories.
    			else {
    				File tmp = new File(dir,fileName);
    				if( tmp.isDirectory() ) {
						ret = true;
    				}
    			}
    		}
    		
    		return ret;
    	}
    };
    
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
        HttpServlet servlet = doIt(request, response);
        // A null servlet means doIt has already written the error response, so nothing more is
        // sent.
        if (servlet == null) {
            return;
        }
        servlet.service( request, response );
    }
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
        HttpServlet servlet = doIt(request, response);
        if (servlet == null) {
            return;
        }
        servlet.service( request, response );
    }
    
    /**
     * Resolves the extension named by the request to a new servlet instance. When asked by
     * parameters, it first reloads the registry properties or the classloader. It returns null
     * after writing an error response.
     */
    private HttpServlet doIt(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletContext context = getServletContext();
        
        // When true we need to reload the registry properties.
        String reloadProps = request.getParameter("reloadRegistry");
        
        // Make sure reloadRegistry is true.  If it is then invalidate 
        // the properties to force a reload.
        if (reloadProps == null || !reloadProps.equals("true")) {
            reloadProps = null;
        } 
        else {
            // Clearing the attribute makes the check below rebuild the properties from the
            // registry on this same request.
            synchronized(this) {
                context.setAttribute(EXTENDER_PROPS, null);
            }
        }
        
        // Contains the registry entry for the specified extension
        // (code value)
        Properties props = (Properties)context.getAttribute(EXTENDER_PROPS);
        
        // If the properties are not set then read the registry and 
        // create the properties.
        if (props == null) {
            synchronized(this) {
                // Checked again under the lock so that concurrent requests read the registry only
                // once. A failed read stores null, so the next request tries the registry again.
                props = (Properties)context.getAttribute(EXTENDER_PROPS);
                if (props == null) {
                    props = getPropertiesFromRegistry(request);
                    context.setAttribute(EXTENDER_PROPS, props);
                }
            }
        }
        
        if (props == null) {
            xml(response, 1, "Could not setup properties from registry! See server log."); 
            return null;
        }
        
        // When true the classloader will be reloaded.  This allows you
        // to add jars to the classpath without bouncing the web application.
        String reloadLoader = request.getParameter("reloadLoader");
        
        // Check the classpath and reload it if necessary.
        if (reloadLoader != null && reloadLoader.equals("true")) {
            // Reset to the web application's loader first. Each reload then builds one
            // URLClassLoader on it rather than stacking a new one on the previous extension
            // loader.
            cl = getClass().getClassLoader();
            loadClassloader();
        }
        
        // Defines the name of the extension.
        String extension = request.getParameter("extension");
        if (extension == null) {
            // Without the parameter, the first path segment names the extension. For example, path
            // info "/Reports/run" gives "Reports".
            extension = request.getPathInfo();
            if (extension != null) {
                StringTokenizer toker = new StringTokenizer(extension,"/");
                extension=toker.nextToken();
            }
        }
        
        // If the extension is not set then write an error message.     
        if (extension == null) {
            xml(response, 1, "No extension to instantiate!"); 
            return null;
        }
        
        // Locate the code value for the extension class.
        String code = props.getProperty(extension+".CODE");
        // Keys are upper-cased when read from the registry. A value named "code" under the branch
        // "Reports" is therefore found as "Reports.CODE".
        if (code == null) {
            xml(response, 1, "Could not locate code property for: " + extension); 
            return null;
        }
        
        // Instantiate an instance of the extension class.
        try {
            // A new instance is created on every request, so fields set on it do not carry over to
            // the next request.
            HttpServlet h = (HttpServlet) cl.loadClass(code).newInstance();
            try {
                // setExtensionName is optional. When it is absent, getMethod throws, the catch
                // below ignores it, and the instance is still returned.
                Method m = h.getClass().getMethod( "setExtensionName", String.class );
                if( m != null ) {
                    m.invoke(h, new Object[] {extension});
                }
            } catch (Exception me) {
                // The extension does not need to accept its name.
            }
            return h;
        }
        catch (ClassNotFoundException e) {
            xml(response, 1, "Could not find class: " + code); 
            return null;
        }
        catch (Exception e) {
            xml(response, 1, "Could not instantiate HttpServlet class: " + code); 
        }
        return null;
    }

    /**
     * Generate a set of properties that hold all of the registry
     * properties for the extension registry.
     */
    private Properties getPropertiesFromRegistry(HttpServletRequest request)
    {
        Properties props = new Properties();
        
        String username = request.getRemoteUser();
        ResourceSupervisorInterface resourceSupervisor = null;
        RegistryInterface registry = null;
        try { 
             resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
            
            Object obj = resourceSupervisor.createApplication( username,
                    "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1" );
            registry = (RegistryInterface)obj;

            // Each branch under Extensions is one extension, and each of its values becomes a
            // property named "<branch>.<NAME>".
            String extensions[] = registry.getBranches("/system/sas/ibiomatics/SDD/portal/Extensions");
            if (extensions != null) {
                for (int i=0; i<extensions.length; ++i) {
                    String ext = extensions[i];
                    String extInfo[][] = registry.getValues("/system/sas/ibiomatics/SDD/portal/Extensions/"+ext);
                    if (extInfo != null) {
                        for (int j=0; j<extInfo.length; ++j) {
                            String key = extInfo[j][0];
                            if (key != null) {
                                key = key.toUpperCase();
                                props.put(ext+"."+key, extInfo[j][1]);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            logException("Exception encountered while processing registry!", e);
            // Any failure discards the whole set, so partly read registry data is never cached.
            props = null;
        } finally {
            try {
                 // The registry application is removed even when reading failed. Errors while
                 // removing it are ignored.
                 resourceSupervisor.removeApplication( username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
            } catch( Exception e ) {
            }
        }
        
        return props;
    }
    
    public void xml(HttpServletResponse response,
            int rc,
            String message)
        throws IOException {

        PrintWriter out = null;
        // Escaped once and used both in the HTML text and inside the quoted message attribute,
        // where an unescaped quote would end the attribute.
        String safeMessage = escapeMarkup(message);

        out = response.getWriter();
        out.println("<html>");
        // A non-zero code adds a readable heading. The response element is always written, with
        // the same code and message.
        if (rc != 0) {
            out.println("<h1> SDD Extender Error </h1>");
            out.println("<b>Response code:</b> " + rc + "<br/>");
            out.println("<b>Response message:</b> " + safeMessage + "<br/>");
        }
        out.println("<extension>");
        out.println("<response rc=\""+rc+"\" message=\""+safeMessage+"\"/>");
        out.println("</extension>");
        out.println("</html>");
    }

    // Escapes characters that would otherwise be read as markup.
    private static String escapeMarkup(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    private void logException(String message, Exception e) {
        logger.error(message, e);
    }
    
    public void init() throws ServletException {
        super.init();
        // Builds the extension classloader at startup. A request with reloadLoader=true repeats
        // this later.
        loadClassloader();
        
    }

    private void loadClassloader() {
        // Read the properties file that contains the locations of the
        // jar files.
        Properties props = new Properties();
        // If the file is missing or unreadable, no directories are found and the loader keeps the
        // parent loader unchanged.
        InputStream is = getClass().getClassLoader().getResourceAsStream("sdd-extender.properties");
        Exception ioe = null;
        if (is != null) {
            try {
                props.load(is);
            } catch (IOException e) {
                ioe = e;
            }
        }
        
        // The sdd.extender.cpdirs property contains a set of directories
        // that hold the jar files for the extension classloader.
        String paths = props.getProperty("sdd.extender.cpdirs");
        if (paths != null && paths.trim().length() != 0) {
            // Put all of the classpaths in the return list.
            StringTokenizer toker = new StringTokenizer(paths, ",");
            File[] files;
            
            List jars = new ArrayList();
            
            // Process all of the directories in the class path.
            while( toker.hasMoreTokens() ) {
            	String nextPath = toker.nextToken();
               	jars.addAll( getJarsInDirectory(new File(nextPath)) ); 
            }
            
            files = (File[])jars.toArray( new File[0] );
            
            // The entries keep the order of the configured directories, so earlier directories are
            // searched first by the new loader.
            if (files != null && files.length > 0) {
                URL[] classPath = new URL[files.length];
                for (int i=0; i<files.length; ++i) {
                    logger.debug("Adding path: " + files[i].getPath());
                    try {
                        classPath[i] = files[i].toURL();
                    } catch (MalformedURLException ex) {
                        logger.debug("Skipping URL " + files[i].getAbsolutePath(), ex);
                        classPath[i] = null;
                    }
                }
                // The current loader is the parent, so the extensions can
                // see the classes already available to it.
                cl = new URLClassLoader(classPath, cl);
            } else {
                logger.info("No extension jars added to classloader.");
            }
        } else {
            logger.warn("Could not locate SDD Extender classpath directories!");
            if (ioe != null) {
                logger.warn(ioe);
            }
        }
    }

    /**
     * Returns the jars found in a directory and subdirectories.
     * @param dir the directory to search
     * @return A list of the jar and zip files found.
     */
    private List getJarsInDirectory( File dir ) {
    	File[] files;
    	List ret = new ArrayList(); 
    	
    	logger.debug( "Looking for JARs in " + dir.getPath() );
    	
    	// A path that is missing or is a plain file yields an empty list rather than an error.
    	if( dir == null || !dir.exists() || !dir.isDirectory() ) {
    		return ret;
    	}
    	
    	// Get all of the files and subdirs in the dir we rec'd as a param.
    	files = dir.listFiles( jarFilenameFilter );
    	
    	// No files found... just return the empty list.
    	if( files == null ) {
    		return ret;
    	}
    	
    	// Copy the results into the return list.  Recursively call this 
    	// method if any of the entries in this dir are directories.
    	for( int i=0; i < files.length; i++ ) {
    		if( !files[i].isDirectory() ) {
    			ret.add(files[i]);
    		}
    		else {
    			// Subdirectories pass the same filter, so "_off" directories are never entered.
    			ret.addAll( getJarsInDirectory(files[i]) );
    		}
    	}
    	
    	return ret;
    }
}
