// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.storageServer.api;

public class FileSystemDirectory {
    protected int m_id;

    public int getID() {
        return m_id;
    }
}
