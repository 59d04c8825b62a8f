/* Stand-in for the ORM library com.orm.androrm (not served): one condition "column operator value". */
package com.orm.androrm.statement;

public class Statement {
    private final String key;
    private final String operator;
    private final Object value;

    public Statement(String key, String operator, Object value) {
        this.key = key;
        this.operator = operator;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
