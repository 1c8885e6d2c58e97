/*
 * Shared compile-time constants: a date pattern and time zone name, record and value separators, a
 * byte chunk length, a default MIME type, registry branch paths, a performance log name, one
 * message text, and table-definition element and attribute names. Because these are static final
 * values set from constant expressions, referencing classes inline them, so changing one requires
 * recompiling those classes.
 */
package com.ralnoro.ibiomatics.common;

public class Constants {
  /**
   * The quoted T is a literal separator rather than a pattern letter, and the pattern has no zone
   * field, so the zone must be applied separately.
   */
  public static final String SDD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
  public static final String SDD_TIMEZONE = "GMT";
  public static final int BYTE_CHUNK_LENGTH = 100000;
  public static final String SDD_SEPARATOR_RECORD = "\n";
  public static final String SDD_SEPARATOR_VALUE = ",";
  public static final String REGISTRY_APP_MAIN_BRANCH = "/system/sas/ibiomatics";
  /**
   * Built by joining two constants, so it is itself a compile-time constant whose value is
   * /system/sas/ibiomatics/Common.
   */
  public static final String REGISTRY_APP_COMMON_BRANCH = REGISTRY_APP_MAIN_BRANCH + "/Common";
  public static final String SDD_DEFAULT_MIMETYPE = "application/octet-stream";
  
  /*
   * Performance logging name
   */
  public static final String PERFORMANCE_LOG = "performance";

  /*
   * Error messages
   */
  public static final String STORING_EXTERNALLY = "Size exceeded - stored externally";
   
  /*
   * TableDefBuilder constants
   */
  public static final String TABLEDEF_INPUT = "input";
  
  /* element names */
  public static final String TABLEDEF_FILE = "file";
  public static final String TABLEDEF_COLUMN = "column";
  public static final String TABLEDEF_DATA = "data";
  public static final String TABLEDEF_TABLE = "table";
  
  /* file attribute names */
  public static final String TABLEDEF_FILE_SOURCE = "source";
  public static final String TABLEDEF_FILE_TYPE = "type";
  /**
   * Same string as TABLEDEF_DATA, so the element and attribute names can only be told apart by
   * where they are used.
   */
  public static final String TABLEDEF_FILE_DATA = "data";
  public static final String TABLEDEF_FILE_GAID = "gaid";
  public static final String TABLEDEF_FILE_MONIKER = "moniker";
  public static final String TABLEDEF_FILE_ID = "id";
  
  /* column attribute names */
  public static final String TABLEDEF_COLUMN_NAME = "name";
  public static final String TABLEDEF_COLUMN_LABEL = "label";
  /**
   * Same string as TABLEDEF_FILE_TYPE.
   */
  public static final String TABLEDEF_COLUMN_TYPE = "type";
  public static final String TABLEDEF_COLUMN_TYPENAME = "typename";
  public static final String TABLEDEF_COLUMN_PRECISION = "precision";
  public static final String TABLEDEF_COLUMN_SCALE = "scale";
  public static final String TABLEDEF_COLUMN_ORDER = "order";
  
  /* data attribute names */
  public static final String TABLEDEF_DATA_DELIMITER = "delimiter";
  public static final String TABLEDEF_DATA_RECORD_DELIMITER = "recorddelimiter";
  
  /* table attribute names */
  public static final String TABLEDEF_TABLE_NAME = "name";
  /**
   * Same string as TABLEDEF_COLUMN_LABEL.
   */
  public static final String TABLEDEF_TABLE_LABEL = "label";
}
