package com.ralnoro.ibiomatics.security.auth;

import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A named group of principals (the roles of a subject), itself a principal.
 */
public class SimpleGroup extends SimplePrincipal {

    /**
     * Insertion order is kept, so members() lists principals in the order first added. Equality
     * follows SimplePrincipal, so a principal with the same class and name is held once.
     */
    private Set members = new LinkedHashSet();

    public SimpleGroup(String name) {
        super(name);
    }

    /**
     * Returns false and leaves the group unchanged when an equal principal is already a member.
     */
    public boolean addMember(Principal member) {
        return members.add(member);
    }

    public Enumeration members() {
        return Collections.enumeration(members);
    }
}
