package com.ralnoro.ibiomatics.security.auth;

import java.io.Serializable;
import java.security.Principal;

/**
 * A principal known by its name alone: two principals of the same class and name are equal.
 */
public class SimplePrincipal implements Principal, Serializable {

    private String name;

    public SimplePrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object obj) {
        // Compares exact classes, not instanceof, so a SimpleGroup never equals a SimplePrincipal
        // of the same name. A null name throws NullPointerException here and in hashCode.
        return obj != null && obj.getClass() == getClass() && name.equals(((SimplePrincipal) obj).getName());
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
