package com.ralnoro.ibiomatics.p21.server.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton used to initialize the platform server configuration
 *
 */
public class Configuration {
  /**
   * Every instance shares this logger, so messages from init are tagged with this class.
   */
  private static Log log = LogFactory.getLog(Configuration.class);

  private static Configuration instance = null;

  private Configuration() {
    // Building the singleton runs the whole initialization, so the first initialize or getInstance
    // call loads both property sets.
    init();
  }

  /**
   * Initialize the singleton
   */
  public synchronized void init() {
    log.info("Initializing server configuration");

    // Initialize the properties
    BridelinProperties.initialize();
    // Bridelin properties load first, so any password rewrite of bridelin.properties happens before
    // the Hibernate connection settings are read.
    HibernateProperties.initialize();

    log.info("Server configuration initialized");
  }

  /**
   * Reinitialize the singleton
   */
  public static void reInitialize() {
    // Clearing the reference forces a fresh constructor run, which calls init again and reloads
    // both property sets.
    instance = null;
    initialize();
  }

  /**
   * Initialize the singleton
   */
  public static void initialize() {
    // The static methods are not synchronized, so two threads arriving together may each build an
    // instance and run init twice.
    if (instance == null)
      instance = new Configuration();
  }

  /**
   * Determine if the singleton is initialized
   *
   * @return True if the singleton has been initialized
   */
  public static boolean isInitialized() {
    return instance != null;
  }

  /**
   * Method to get the singleton.
   *
   * @return The instance
   */
  public static Configuration getInstance() {
    initialize();
    return instance;
  }

}
