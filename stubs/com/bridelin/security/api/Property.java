// Plain stand-in for a type of the com.bridelin file server that the 027 plug-ins name (its web interface, not part of this replacement): a principal property.
package com.bridelin.security.api;

public class Property {
}
