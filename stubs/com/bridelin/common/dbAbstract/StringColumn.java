// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbAbstract;

public class StringColumn extends Column {
    protected int m_size;
    protected boolean m_utf8;

    public int getSize() {
        return m_size;
    }

    public boolean isUTF8() {
        return m_utf8;
    }
}
