/*
 * Supplies the English message templates for the documenter, keyed doc000 to doc008;
 * DocumenterAction loads it by the base name of its package plus ".DocumenterBundle" and looks up
 * "doc000" when the bean cannot be obtained.
 */
package com.ralnoro.ibiomatics.p21.server.documenter;

import java.util.ListResourceBundle;

public class DocumenterBundle extends ListResourceBundle {

    /**
     * ListResourceBundle builds its key lookup from this array.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key then its template, where {0} and {1} mark the positions of the arguments
     * passed with the lookup.
     */
    private Object[][] contents =
    {
        {"doc000",  "General Documenter Error: {0}"},
        {"doc001",  "You must provide at least one internationalized description for the TypeDef and one should be in the default locale."},
        {"doc002",  "Cannot run Documenter against the following location because it does not exist: {0}"},
        {"doc003",  "Insufficient permission to write to the following location on the server: {0}"},
        {"doc004", 	"The writeDir() method received a null path argument."},
        {"doc005",  "An i/o exception occurred in the writeDir method."},
        {"doc006", "Error processing {0} with {1} exception."},
        {"doc007", "Documenter failed due to the following exception: {0}"},
        {"doc008", "The following document already exists and was not written over: {0}"},

    };
}
