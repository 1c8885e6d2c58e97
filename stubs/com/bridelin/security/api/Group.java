// Stands in for the com.bridelin file-server API (outside product; a working replacement): a group of principals.
package com.bridelin.security.api;

public interface Group extends Principal {
}
