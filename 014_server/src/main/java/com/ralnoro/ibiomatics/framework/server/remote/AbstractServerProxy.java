/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.ralnoro.ibiomatics.framework.server.remote;

public abstract class AbstractServerProxy {
}
