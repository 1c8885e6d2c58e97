// Plain stand-in for a type of the com.bridelin file server that the 027 plug-ins name (a user's own group; none are made here).
package com.bridelin.security.api;

public interface PrivateGroup extends Group {
}
