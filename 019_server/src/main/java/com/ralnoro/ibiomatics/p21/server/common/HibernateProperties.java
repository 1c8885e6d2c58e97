package com.ralnoro.ibiomatics.p21.server.common;

import com.ralnoro.ibiomatics.security.crypto.PBEProperties;

import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton for loading Hibernate Connection properties
 *
 */
public class HibernateProperties {
  private static Log log = LogFactory.getLog(HibernateProperties.class);
  private static HibernateProperties instance = null;
  private PBEProperties properties = null;

  /**
   * Singleton - constructor
   */
  private HibernateProperties() {
    init();
  }

  /**
   * Singleton - Initialize the instance
   */
  public synchronized void init() {
    log.info("Initializing Hibernate properties");
    try {
      // Hibernate connection settings come from sdd-hibernate.properties, and
      // hibernate.connection.password is the one entry handled as encrypted.
      properties = new PBEProperties("sdd-hibernate.properties", "hibernate.connection.password");
    } catch (IOException e) {
      // A load failure is only logged, so properties stays null and a later getProperties call
      // throws NullPointerException.
      log.fatal("Error loading Hibernate properties!!!");
      log.fatal("Error loading Hibernate properties!!!");
      log.fatal("Error loading Hibernate properties!!!", e);
    }

    log.info("Hibernate properties initialized");
  }

  /**
   * Get the hibernate properties
   *
   * @return A set of properties
   */
  public static Properties getProperties() {
    // The decrypted copy is returned, so the caller receives the connection password in plain
    // form.
    return getInstance().properties.getDecryptedProperties();
  }

  /**
   * Recreate the singleton
   */
  public static void reInitialize() {
    // Dropping the instance makes the next initialize call build a new object and read the file
    // again.
    instance = null;
    initialize();
  }

  /**
   * Create the singleton
   */
  public static void initialize() {
    // This check-then-create is not synchronized, so concurrent first calls can each construct an
    // instance and load the file more than once.
    if (instance == null)
      instance = new HibernateProperties();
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
   * Get the singleton instance
   *
   * @return The instance instance
   */
  public static HibernateProperties getInstance() {
    initialize();
    return instance;
  }
}
