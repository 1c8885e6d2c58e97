// Stands in for an internal of the com.bridelin file server (a working replacement): numbered sequences, kept in the store.
package com.bridelin.common;

import com.bridelin.fileSystem.Store;

public class SequenceGenerator {
    public static long getNextval(String p_sequence) {
        return Store.get().nextval(p_sequence);
    }
}
