/*
 * Builds a class path at startup and then starts the configured main class through it. main reads
 * key=value lines from the resource classpath.properties (or the name given in the
 * classpathPropFile system property). If that resource is absent, it uses a fixed set of local
 * directories instead, collecting archives through getJarsInDirectory and its filter. When the
 * system class loader is a URLClassLoader, the entries are added to it by reflection; otherwise
 * they go into a new child loader that becomes the thread's context loader. The main class is then
 * loaded through the context loader and its main is called with the same arguments.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class ResourceSupervisorLoader
{
  private static final String CLASS_NAME = ResourceSupervisorLoader.class.getName();

  /**
   * Child loader that main builds when the system class loader cannot take new URLs.
   */
  private static URLClassLoader customClassLoader = null;

  private static String classpathPropFile = "classpath.properties";

  private static String mainClassSpec = "com.ralnoro.ibiomatics.framework.server.ResourceSupervisor";

  /**
   * Accepts .jar and .zip files (extension checked case-insensitively) and directories. Any name
   * ending in _off is rejected first, so a directory named lib_off is skipped as well.
   */
  private static FilenameFilter jarFilenameFilter = new FilenameFilter()
  {
    public boolean accept(File dir, String name) {
      boolean ret = false;

      if ((name == null) || (name.length() == 0) || (name.toLowerCase().endsWith("_off")))
      {
        ret = false;
      }
      else if ((name.toLowerCase().endsWith(".jar")) || (name.toLowerCase().endsWith(".zip")))
      {
        ret = true;
      }
      else
      {
        File tmp = new File(dir, name);
        if (tmp.isDirectory())
        {
          ret = true;
        }

      }

      return ret;
    }
  };

  /**
   * Replaces the shared loader with one that holds no URLs.
   */
  public ResourceSupervisorLoader()
  {
    customClassLoader = new URLClassLoader(new URL[0]);
  }

  /**
   * Returns the archives found in dir. Subdirectories are descended into only when recurse is true
   * and never appear in the result themselves. A null, missing or non-directory path gives an
   * empty list.
   */
  private static List getJarsInDirectory(File dir, boolean recurse) {
    List ret = new ArrayList();
    if ((dir == null) || (!dir.isDirectory()))
    {
      return ret;
    }
    File[] files = dir.listFiles(jarFilenameFilter);
    if (files == null)
    {
      return ret;
    }
    for (int i = 0; i < files.length; i++)
    {
      if (!files[i].isDirectory())
      {
        ret.add(files[i]);
      }
      else if (recurse) {
        ret.addAll(getJarsInDirectory(files[i], recurse));
      }
    }

    return ret;
  }

  public static void main(String[] args)
  {
    ArrayList jars = new ArrayList();

    classpathPropFile = System.getProperty("classpathPropFile", classpathPropFile);
    // The resource is looked up on the context class loader, so it must already be reachable on
    // the startup class path.
    URL propFileURL = Thread.currentThread().getContextClassLoader().getResource(classpathPropFile);
    if (propFileURL != null)
    {
      try {
        BufferedReader br = new BufferedReader(new InputStreamReader(propFileURL.openStream()));
        String line = null;
        do
        {
          try {
            line = br.readLine();
            if (line == null)
              break;
            int index = line.indexOf('=');

            // Each line is split at its first '=', so a path may itself contain '='. Lines with no
            // '=' or with an empty key are ignored, as are unknown keys.
            if (index > 0)
            {
              String type = line.substring(0, index).trim();
              String path = line.substring(index + 1).trim();

              // PATH adds the path itself, and JARS adds the archives directly inside it. RECURSE
              // adds archives from the whole tree, and MAINCLASS replaces the class to start. For
              // example, RECURSE=lib adds both lib/a.jar and lib/x/b.zip.
              if ("PATH".equalsIgnoreCase(type))
              {
                jars.add(new File(path));
              }
              else if ("JARS".equalsIgnoreCase(type))
              {
                jars.addAll(getJarsInDirectory(new File(path), false));
              }
              else if ("RECURSE".equalsIgnoreCase(type))
              {
                jars.addAll(getJarsInDirectory(new File(path), true));
              }
              else if ("MAINCLASS".equalsIgnoreCase(type))
              {
                mainClassSpec = path;
              }
            }
          } catch (Exception e) {
            // Any exception while handling a line stops the reading, but entries gathered from
            // earlier lines are kept.
            line = null;
          }

        }

        while (line != null);
      }
      catch (Exception ex)
      {
        System.out.println("Exception occurred reading classpath.properties for URLs add to CLASSPATH.");
        ex.printStackTrace();
      }

    }
    else
    {
      // Without the resource, the current and conf directories are added as entries themselves.
      // Then come archives from conf and lib/ext (searched recursively) and from the current
      // directory and lib (top level only).
      jars.add(new File("./"));
      jars.add(new File("./conf/"));
      jars.addAll(getJarsInDirectory(new File("./conf"), true));
      jars.addAll(getJarsInDirectory(new File("./"), false));
      jars.addAll(getJarsInDirectory(new File("./lib/ext"), true));
      jars.addAll(getJarsInDirectory(new File("./lib"), false));

    }

    File[] files = (File[])jars.toArray(new File[0]);

    if ((files != null) && (files.length > 0))
    {
      System.out.println("Adding URLs to CLASSPATH...");
      URLClassLoader sysloader = null;
      Method addURLMethod = null;
      if (!(ClassLoader.getSystemClassLoader() instanceof URLClassLoader))
      {
        // Since JDK 9 the system class loader is no URLClassLoader: the URLs go to a child loader.
        List urls = new ArrayList();
        for (int i = 0; i < files.length; i++)
        {
          System.out.println("adding " + files[i].getPath());
          try
          {
            urls.add(files[i].toURI().toURL());
          }
          catch (Exception ex)
          {
            System.out.println("    skipping URL " + files[i].getAbsolutePath() + " " + ex);
          }
        }
        // The child loader has the system loader as its parent.
        customClassLoader = new URLClassLoader((URL[])urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader());
        Thread.currentThread().setContextClassLoader(customClassLoader);
        // Emptying files skips the addURL loop below, because these entries are already in the
        // child loader.
        files = new File[0];
      }
      else try
      {
        sysloader = (URLClassLoader)ClassLoader.getSystemClassLoader();
        // addURL is protected, so it is fetched reflectively and made accessible. If this fails,
        // addURLMethod stays null and every entry below is reported as skipped.
        addURLMethod = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
        addURLMethod.setAccessible(true);
      }
      catch (Exception ex)
      {
        System.err.println("Error getting method addURL on system classloader.");
        ex.printStackTrace(System.err);
      }

      for (int i = 0; i < files.length; i++)
      {
        System.out.println("adding " + files[i].getPath());
        try
        {
          addURLMethod.invoke(sysloader, new Object[] { files[i].toURL() });
        }
        catch (Exception ex)
        {
          System.out.println("    skipping URL " + files[i].getAbsolutePath() + " " + ex);
        }
      }

    }
    else
    {
      System.out.println("Nothing added to CLASSPATH.");
    }

    try
    {
      System.out.println("Calling main(...) on " + mainClassSpec);
      // Loading through the context loader reaches the child loader when one was just installed,
      // and initialize=true runs the class's static initializers.
      Class mainClass = Class.forName(mainClassSpec, true, Thread.currentThread().getContextClassLoader());
      Method mainMethod = mainClass.getMethod("main", String[].class);
      // Wrapping args in an Object array passes it as the single String[] parameter instead of
      // spreading its elements as separate arguments.
      mainMethod.invoke(null, new Object[] { args });
    }
    catch (Exception ex) {
      // Failures to load or run the main class are printed rather than rethrown, including
      // exceptions thrown by its main, which invoke wraps. The loader's own main then returns
      // normally.
      System.err.println("ERROR running " + mainClassSpec);
      ex.printStackTrace(System.err);
    }
  }
}
