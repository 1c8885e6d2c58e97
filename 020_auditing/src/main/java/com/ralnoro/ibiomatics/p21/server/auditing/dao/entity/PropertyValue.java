/*
 * Pairs a chunk number with its text, ordered and hashed by the number so a sorted collection
 * yields the chunks in sequence.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import java.io.Serializable;

/**
 * One chunk of a Property value; chunks sort by their number so the value is joined back in order.
 */
public class PropertyValue implements Comparable, Serializable {

    private int chunkNumber;
    private String value;

    public PropertyValue() {
    }

    public PropertyValue(int chunkNumber, String value) {
        this.chunkNumber = chunkNumber;
        this.value = value;
    }

    private int getChunkNumber() {
        return chunkNumber;
    }
    private void setChunkNumber(int chunkNumber) {
        this.chunkNumber = chunkNumber;
    }

    public String getValue() {
        return value;
    }
    private void setValue(String value) {
        this.value = value;
    }

    public int compareTo(Object o) {
        // Integer.compare avoids the overflow a subtraction would give, e.g. MIN_VALUE against 1;
        // chunks 2, 0, 1 sort as 0, 1, 2. Two chunks with one number compare as equal even when
        // their text differs, so numbers must be unique within a value for a sorted set to keep
        // every chunk.
        return Integer.compare(chunkNumber, ((PropertyValue) o).chunkNumber);
    }

    public boolean equals(Object o) {
        return o instanceof PropertyValue && chunkNumber == ((PropertyValue) o).chunkNumber
            && (value == null ? ((PropertyValue) o).value == null : value.equals(((PropertyValue) o).value));
    }

    /**
     * Equal objects always share a number, so hashing on the number alone stays consistent with
     * equals.
     */
    public int hashCode() {
        return chunkNumber;
    }
}
