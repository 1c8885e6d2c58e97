package com.ralnoro.services.information.metadata;

/**
 * A <code>MyDocumentsInterface</code> object is a standard, reserved,
 * user-specific root Repository object for information delivery applications to
 * use as a directory to save objects generated from content including reports,
 * images, web pages and style sheets.
 */
public interface MyDocumentsInterface extends FolderInterface {

}
