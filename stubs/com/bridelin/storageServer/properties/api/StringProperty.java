// Stands in for the com.bridelin file-server API (outside product; a working replacement): a property with a text value.
package com.bridelin.storageServer.properties.api;

public interface StringProperty extends Property {
}
