/* Stand-in for the ORM library com.orm.androrm (not served): conditions joined with AND,
   turned into a WHERE clause with "?" placeholders and their arguments. */
package com.orm.androrm;

import com.orm.androrm.statement.Statement;

import java.util.ArrayList;
import java.util.List;

public class Where {
    private final List<Statement> statements = new ArrayList<>();

    public Where and(String key, Object value) {
        return and(new Statement(key, "=", value));
    }

    public Where and(Statement statement) {
        statements.add(statement);
        return this;
    }

    List<Statement> getStatements() {
        return statements;
    }

    /** 不含 WHERE 关键字的条件，没有条件时为 null */
    String toClause() {
        if (statements.isEmpty()) {
            return null;
        }
        StringBuilder clause = new StringBuilder();
        for (Statement s : statements) {
            if (clause.length() > 0) {
                clause.append(" AND ");
            }
            clause.append(s.getKey());
            if (s.getValue() == null) {
                clause.append("=".equals(s.getOperator()) ? " IS NULL" : " IS NOT NULL");
            } else {
                clause.append(' ').append(s.getOperator()).append(" ?");
            }
        }
        return clause.toString();
    }

    String[] toArgs() {
        List<String> args = new ArrayList<>();
        for (Statement s : statements) {
            if (s.getValue() != null) {
                args.add(String.valueOf(s.getValue()));
            }
        }
        return args.toArray(new String[0]);
    }
}
