package com.ralnoro.ibiomatics.p21.server.model;

import java.util.ListResourceBundle;

/**
 * Defines the resource bundle used for error message localization.
 * <p>
 * The values in the list are stored as code/value pairs.  The key is the initials of the
 * model, followed by its numeric code.  There should be one code/value per message.
 * <p>
 * The numeric code (value) must match the code in the Exception (see *Exception classes).
 * Syntax checking and parameter matching is not performed.  Therefore, it is important to
 * ensure the correct number of parameters are encoded in the string for messages with
 * parameters.
 *
 *
 */
public class ObjectModelBundle extends ListResourceBundle
{
/**
 * Returns the array of objects to be stored in the bundle.
 *
 * @return the code/message pairs stored in the bundle
 */
  public Object[][] getContents( )
  {
    // Returns the live array, not a copy; ListResourceBundle reads it to build its key lookup.
    return contents;
  }

  /**
   * The contents to be stored in the bundle.
   * This is the array of code/message pairs.
   */
  private Object[][] contents =
  {
      //format:  {"om###", "text"},  //Developer Description,
      //Where ### - 3-digit code.
    //configuration, I18n
    {"om000", "General Object Model Error: {0}"},           //msg (model puts in EXCEPTION:)
    {"om001", "You must provide at least one internationalized description for the TypeDef and one should be in the default locale."},
    {"om002", "A duplicate locale was provided."},
    {"om003", "The default locale was missing."},
    {"om005", "An invalid Locale code was specified."},
    //object save, update
    {"om006", "The following field(s) must be provided for creation: "},   //fields[,fields]
    {"om007", "The root element of the XML document must be of type {0}."},    //expected
    {"om008", "Required attributes are missing on the {0} element: {1}."},   //expected, list
    {"om009", "Error creating the {0}."},           //entityType (File, Directory, etc)
    {"om010", "Error retrieving the {0} information from the {1} {2}."},
    {"om011", "Insufficient Authority: \"{0}\" security role is required."},  //role
    {"om012", "Error saving {0}: {1}"},             //msg, entityType (File, Directory, etc)
    {"om013", "Error connecting to the {0} server: {1}"},   //entityType, msg
    {"om014", "Error saving {0}."},                 //entityType
    //object retrieval
    {"om015", "Error retrieving the properties for {0}."}, //name
    {"om016", "Error creating the directory {0}."},    //dirname
    {"om017", "Attempting to reset an entity from a file to a collection, or a collection to a file."},
    {"om018", "The object ({0}) is not associated with a typeDef."},   //typeDef name
    {"om019", "Error renaming the entity from \"{0}\" to \"{1}\"."}, //name, new name
    {"om020", "Cannot save \"{0}\", an entity already exists with that name."}, //name
    {"om021", "The entity \"{0}\" does not exist."},     //name
    {"om022", "Error deleting \"{0}\"."},                //name
    {"om023", "Error copying \"{0}\"to \"{1}\"."},       //from,to
    {"om024", "Error moving \"{0}\"to \"{1}\"."},        //from,to
    //TypeDef validation
    {"om025", "The type defintion cannot be a container AND the default file type."},
    {"om026", "The type defintion cannot be a file AND the default container type."},
    {"om027", "Error reading information from the XML Doxcument:\"{0}\"."}, //msg
    {"om028", "Error retrieving the default type definition."},
    {"om029", "Cannot save to the new name \"{0}\", an entity already exists with that name."}, //name
    //locking
    {"om030", "Unable to acquire a lock on \"{0}\"."},   //name
    {"om031", "Error occurred unlocking \"{0}\"."}, //name
    {"om032", "Error occurred retrieving lock status for \"{0}\"."}, //name
    //security
    {"om033", "Error occurred retrieving security information for \"{0}\"."}, //name
    {"om034", "Corrupted ACL entry."},
    {"om035", "A null value was passed in for the required parameter \"{0}\"."},
    {"om036", "Error occurred saving the security information for \"{0}\"."}, //name
    {"om037", "Required sub-element(s) are missing on the {0} element: {1}."},   //expected, list
    {"om038", "An existing \"type definition\" or\"is a\" object already has that name."},    //none
    {"om039", "Unable to load the class: {0}."},                      //class name
    {"om040", "Unable to load the interface: {0}."},                  //interface name
    {"om041", "The class \"{0}\" was compiled using a different version of the \"{1}\" interface than is loaded by the system."},                  //class name, interface name
    {"om042", "Error creating the entity. The supplied file extension \"{0}\" is not associated with a type definition."}, //extension
    {"om043", "Error processing {0} update."},    //typeDef name
    //versioning
    {"om044", "Error retrieving the versions information for {0}."},        //entityName
    {"om045", "The entity is a collection and cannot be versioned."},
    {"om046", "Error retrieving file contents of {0}."},       //dest
    {"om047", "Error setting the versionable property to \"{1}\" for \"{0}\"."},    //name, value
    //security
    {"om048", "Cannot start signing session - unable to load the keystore for the user."},    //none
    {"om049", "Cannot start signing session - unable to locate user'''s key in keystore."},    //none
    {"om050", "Cannot start signing session - unable to store siging session information: {0}."},    //reason
    {"om051", "Cannot start signing session: {0}"},            //reason
    {"om052", "Error stopping signing session: {0}"},          //reason
    {"om053", "Error accessing the signing session: {0}"},     //reason
    {"om054", "Error separating entity name from the path: {0}"}, //msg
    {"om055", "Unable to generate the digest for the source file: {0}"},       //file name
    {"om056", "No active signing session."},
    {"om057", "Unable to access the user'''s private key."},
    {"om058", "Unable to access the user'''s X509 Certificate."},
    {"om059", "Error occurred during the signing process: {0}."},   //msg
    {"om060", "Signing completed but unable to unlock the entity: {0}."}, //msg
    {"om061", "Error occurred storing the signature for the entity: {0}."}, //msg
    {"om062", "Error retrieving the user information for \"{0}\": {1}."},   //user, msg
    {"om063", "Error retrieving the security realm: {0}."},   //msg
    {"om064", "Error retrieving the user'''s keystore."},
    {"om065", "Error unlocking the entity while processing a signing exception: ({0}) {1}"}, //code, msg
    {"om066", "Unable to convert the path for \"{0}\" to an identifier: {1}"},      //path, msg
    {"om067", "Unable to convert the identifer for \"{0}\" to a path: {1}"},        //ident, msg
    {"om068", "Unable to create a signature helper: {0}"},    //msg
    {"om069", "Error occurred retrieving the signature(s) for the entity: {0}."},    //msg
    {"om070", "Signature does not verify - it may have been tampered with."},        //none
    {"om071", "Unable to delete the operating system directory \"{0}\": {1}"},        //dir, msg
    {"om072", "Signature does contain all the expected information and cannot be validated."},               //none
    {"om073", "Exception occurred: {0}"},    //msg
    {"om074", "Required elements are missing from the XML structure."},               //none
    {"om075", "The href returned by webDAV ({0}) does not match the expected root URL ({1})."},               //returned, expected
    {"om076", "Error accessing the file \"{0}\": {1}."},  //file, msg
    {"om077", "Attempted to create a new \"{0}\" but no file was provided."},
    {"om078", "Attempted to create a new \"{0}\" but a file was provided."},
    {"om079", "Attempted to update an existing \"{0}\" but a file was provided."},
    {"om080", "Error writing the file \"{0}\": {1}."},  //file, msg
    {"om081", "The reason for signature \"{0}\" is not valid."},
    {"om082", "Error retrieving the signature reasons."},
    {"om083", "Duplicate entity ids occur for different paths.  Identifier \"{0}\":\n{1}"},
    {"om084", "Cannot start signing session - the user does not have a certificate defined."},
    {"om085", "Error, insufficient permissions to delete \"{0}\"."}, //name
    {"om086", "Error getting the versionable property for \"{0}\"."}, //name
    {"om087", "Error occurred deleting the signatures for the entity: {0} with the id: {1}"}, //name, id
    {"om088", "Error retrieving the signature information for {0}."}, //name
    {"om089", "Datatype Error saving {0}: {1}"},             //msg, entityType (File, Directory, etc)
    {"om090", "File is already versioned."},
    {"om091", "Write access is required."},
    {"om092", "Failed to save the object \"{0}\" because an object exists with that name and you do not have write permission."}, //name
    {"om093", "An error occurred performing validation for \"{0}\"."},
    {"om094", "Entity \"{0}\" failed one or more validation checks."}, //name
    {"om095", "Failed to update trashcan \"{1}\" type for entity \"{0}\"."},
    {"om096", "Can't delete a checked out file: {0}"}, //msg
    {"om097", "Error retrieving type attributes"},
    {"om099", "Source document is empty. No entities to load."},
    {"om100", "Cannot create entity \"{0}\".  This is not a valid path."},
    {"om101", "Target location \"{0}\" does not exist."},
    {"om102", "Entity of type \"{0}\" cannot be created within parent of type \"{1}\"."},
    {"om103", "Unable to load file \"{0}\"."},
    {"om104", "TypeDef \"{0}\" does not exist."},
    {"om105", "{0}"},
    {"om106", "Error setting designated e-signers for \"{0}\"."},
    {"om107", "Error setting users who have signed \"{0}\"."},
    {"om108", "Error getting e-signers for \"{0}\"."},
    {"om109", "Error getting signable typeDefs"},
    {"om110", "Cannot create signature - unable to extract user'''s private key"},
    {"om111", "User does not have write access to entity \"{0}\"."},

  };
}
