// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbAbstract;

public class Index {
    protected String m_name;
    protected String m_columnList;
    protected boolean m_unique;

    public String getName() {
        return m_name;
    }

    public String getColumnList() {
        return m_columnList;
    }

    public boolean isUnique() {
        return m_unique;
    }
}
