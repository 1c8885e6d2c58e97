// Plain stand-in for a type of the com.bridelin file server that the 027 plug-ins name (its web interface, not part of this replacement): a principal URL mapped to principals.
package com.bridelin.security.api;

public class URLMap {
}
