/* Stand-in for the ORM library com.orm.androrm (not served): a SELECT * query on one table,
   with an optional Where and ordering ("-column" orders descending). */
package com.orm.androrm.statement;

import com.orm.androrm.Where;

public class SelectStatement {
    private String table;
    private Where where;
    private String[] orderBy = new String[0];

    public SelectStatement from(String table) {
        this.table = table;
        return this;
    }

    public SelectStatement where(Where where) {
        this.where = where;
        return this;
    }

    public SelectStatement orderBy(String... columns) {
        this.orderBy = columns;
        return this;
    }

    public String getFrom() {
        return table;
    }

    public Where getWhere() {
        return where;
    }

    /** ORDER BY 后的内容，如 "upTime DESC"；没有排序时为 null */
    public String getOrderClause() {
        StringBuilder order = new StringBuilder();
        for (String column : orderBy) {
            if (order.length() > 0) {
                order.append(", ");
            }
            order.append(column.startsWith("-") ? column.substring(1) + " DESC" : column + " ASC");
        }
        return order.length() > 0 ? order.toString() : null;
    }
}
