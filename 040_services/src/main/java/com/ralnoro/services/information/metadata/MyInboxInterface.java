package com.ralnoro.services.information.metadata;

/**
 * A <code>MyInboxInterface</code> object is a standard, reserved,
 * user-specific root Repository object for information delivery applications to
 * use for loading unfinished objects such as those that may have been left open
 * during an interactive selection lis query session.
 */
public interface MyInboxInterface extends FolderInterface {
}
