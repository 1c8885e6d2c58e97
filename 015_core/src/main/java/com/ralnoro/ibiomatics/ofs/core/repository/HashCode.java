package com.ralnoro.ibiomatics.ofs.core.repository;

/**
 * Builds hash codes from the fields of an object, one field at a time.
 */
public final class HashCode {

  private HashCode() {
  }

  /**
   * Combines the hash code built so far with the hash code of a field; a null field counts as 0.
   */
  public static int hash(int seed, Object field) {
    // e.g. seed 17 and a field hashing to 5 give 37 * 17 + 5 = 634; overflow wraps around.
    return 37 * seed + (field == null ? 0 : field.hashCode());
  }
}
