// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbAbstract;

public class RawColumn extends Column {
    protected int m_size;

    public int getSize() {
        return m_size;
    }
}
