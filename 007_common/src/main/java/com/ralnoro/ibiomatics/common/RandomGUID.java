package com.ralnoro.ibiomatics.common;

import java.util.UUID;

/**
 * A globally unique identifier made from random bits; toString() gives its text form, for
 * example "3F2504E0-4F89-11D3-9A0C-0305E82C3301".
 */
public class RandomGUID {

    /** The identifier. */
    private final String value = UUID.randomUUID().toString().toUpperCase();

    /**
     * The value is fixed when the object is made, so every call returns the same text.
     */
    public String toString() {
        return value;
    }
}
