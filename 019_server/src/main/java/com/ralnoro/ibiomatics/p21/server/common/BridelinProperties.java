package com.ralnoro.ibiomatics.p21.server.common;

import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.bridelin.common.api.Hex;
import com.bridelin.util.DatabasePasswordUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BridelinProperties {
  private static Log log = LogFactory.getLog(BridelinProperties.class);

  private static BridelinProperties instance = null;

  private Properties properties = null;

	/**
   * Singleton - constructor
   */
  private BridelinProperties() {
    init();
  }

  /**
   * Singleton - Initialize the instance
   */
  public synchronized void init() {
    log.info("Initializing Bridelin properties");
    // This keeps the properties read before the file rewrite below, so this instance still holds
    // Bridelin.BaseDBPassword in the form read from the file.
    properties = PropertyUtils.getProperties("bridelin");
    // With no plain password entry, nothing is encrypted and the file is left untouched.
    if (!properties.containsKey("Bridelin.BaseDBPassword")) {
    	return;
    }
    // Encrypt the bridelin password
    String password = properties.getProperty("Bridelin.BaseDBPassword");

    log.info("Encrypting bridelin password");

    // The password is encrypted and then hex-encoded so it can be stored as a single text value in
    // the properties file.
    password = Hex.bytesToHex(DatabasePasswordUtil.encryptPassword(password));

    try {
    	File file = FileUtils.findFile("bridelin.properties");

    	// Read in contents
    	BufferedReader in = new BufferedReader(new FileReader(file));
    	String line = null;
    	// The whole file is read into memory before anything is written back, because opening the
    	// FileWriter truncates the file.
    	List contents = new ArrayList();
    	while ((line = in.readLine()) != null) {
    		contents.add(line);
    	}
    	in.close();

    	// Write out content while substituting
    	BufferedWriter out = new BufferedWriter(new FileWriter(file));
    	for (int i = 0; i < contents.size(); i++) {
    		line = (String)contents.get(i);
    		// Any line starting with the key is replaced by the safe key, so the next init finds
    		// no plain password and skips this rewrite.
    		if (line.startsWith("Bridelin.BaseDBPassword")) {
    			line = "Bridelin.BaseSafeDBPassword=" + password;
    		}
    		out.write(line);
    		out.newLine();
    	}
    	out.close();
    } catch (IOException e) {
    	// An I/O failure is only logged, and init still logs completion with the properties
    	// already loaded.
    	log.fatal("Error loading Bridelin properties!!!");
      log.fatal("Error loading Bridelin properties!!!");
      log.fatal("Error loading Bridelin properties!!!", e);
    }

    log.info("Bridelin properties initialized");
  }

  /**
   * Get the bridelin properties
   *
   * @return A set of properties
   */
  public static Properties getProperties() {
    return getInstance().properties;
  }

  /**
   * Recreate the singleton
   */
  public static void reInitialize() {
    // Dropping the instance makes the next initialize call build a new object, reload bridelin
    // properties and possibly rewrite the file again.
    instance = null;
    initialize();
  }

  /**
   * Create the singleton
   */
  public static void initialize() {
    if (instance == null)
      instance = new BridelinProperties();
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
  public static BridelinProperties getInstance() {
    initialize();
    return instance;
  }
}
