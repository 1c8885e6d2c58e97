// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbAbstract;

public class ValueConstraint {
    protected String m_name;
    protected Column m_column;
    protected String[] m_values;

    public String getName() {
        return m_name;
    }

    public Column getColumn() {
        return m_column;
    }

    public String[] getConstraintValues() {
        return m_values;
    }
}
