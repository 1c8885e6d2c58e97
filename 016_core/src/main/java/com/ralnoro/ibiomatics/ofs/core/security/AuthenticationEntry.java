package com.ralnoro.ibiomatics.ofs.core.security;

/**
 * One item that an authentication service asks for (a user name, a password ...), with the value
 * the client gives. The value is the default value until it is set.
 */
public class AuthenticationEntry {

  private String name;

  private String displayName;

  /**
   * How the item is asked for: a kind letter and a width, for example "T,30" (text), "P,30"
   * (password) or "X,30" (check box).
   */
  private String type;

  /**
   * Kept apart from value so the default survives setValue.
   */
  private Object defaultValue;

  private Object value;

  public AuthenticationEntry(String name, String displayName, String type, Object defaultValue) {
    this.name = name;
    this.displayName = displayName;
    this.type = type;
    this.defaultValue = defaultValue;
    // An entry that the client never sets still carries the default.
    this.value = defaultValue;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getType() {
    return type;
  }

  public Object getDefaultValue() {
    return defaultValue;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    // null is accepted and replaces the default.
    this.value = value;
  }
}
