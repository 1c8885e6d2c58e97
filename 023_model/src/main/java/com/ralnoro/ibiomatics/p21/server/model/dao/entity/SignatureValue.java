/*
 * Pairs an index with a piece of text, ordered and hashed by the index alone so a sorted
 * collection yields the pieces in sequence.
 */
package com.ralnoro.ibiomatics.p21.server.model.dao.entity;

import java.io.Serializable;

/**
 * One chunk of a Signature value; chunks sort by their index so the value is joined back in order.
 */
public class SignatureValue implements Comparable, Serializable {

    private int index;
    private String value;

    public SignatureValue() {
    }

    public SignatureValue(int index, String value) {
        this.index = index;
        this.value = value;
    }

    private int getIndex() {
        return index;
    }
    private void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }
    private void setValue(String value) {
        this.value = value;
    }

    public int compareTo(Object o) {
        // Integer.compare orders without the overflow of subtracting, e.g. indexes 3, 1, 2 sort as
        // 1, 2, 3. Two pieces with the same index compare as equal, so indexes must be unique
        // within one value for a sorted set to keep every piece.
        return Integer.compare(index, ((SignatureValue) o).index);
    }

    public boolean equals(Object o) {
        return o instanceof SignatureValue && index == ((SignatureValue) o).index
            && (value == null ? ((SignatureValue) o).value == null : value.equals(((SignatureValue) o).value));
    }

    public int hashCode() {
        // Equal objects share an index, so hashing on it alone stays consistent with equals.
        return index;
    }
}
