/*
 * Describes one search condition as a serializable value: entity type, attribute name, value,
 * operator name and a case-sensitivity flag. All five are set by the constructor and only read
 * back afterwards.
 */
package com.ralnoro.ibiomatics.p21.server.common.query;

import java.io.Serializable;

public class QueryItem implements Serializable {

    private String type = null;
    private String attribute = null;
    /**
     * Typed Object, so any value type is accepted; nothing here checks it against the operator.
     */
    private Object attributeValue = null;
    private String operator = null;
    private boolean caseSensitive = false;

    public QueryItem(String type, String attribute, Object attributeValue, String operator, boolean caseSensitive) {
        this.type = type;
        this.attribute = attribute;
        this.attributeValue = attributeValue;
        this.operator = operator;
        this.caseSensitive = caseSensitive;
    }

    public String getType() {
        return type;
    }

        public String getAttribute() {
        return attribute;
    }

        public Object getAttributeValue() {
        return attributeValue;
    }

        public String getOperator() {
        return operator;
    }

        public boolean getCaseSensitive() {
        return caseSensitive;
    }

}
