package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

/**
 * Provides utility methods for the "AST query" language.
 * 
 */
final class QueryUtils {

    /**
     * Hide the constructor.
     */
    private QueryUtils() {
        super();
    }

    /**
     * Returns the character used to represent a quotation mark in the query
     * language.
     * 
     * @return the character <code>&quot;</code>.
     */
    public static String getQuot() {
        return "\"";
    }

    /**
     * Returns the string used to put a "AND" between two conditions.
     * 
     * @return <code> &amp;&amp; </code>
     */
    public static String getAndCondition() {
        // Includes surrounding spaces so that the conditions around it can be joined directly.
        return " && ";
    }

    /**
     * Merge two conditions. If the other condition is empty, return the
     * first condition unchanged.
     * 
     * @param condition
     *            A condition.
     * @param otherCondition
     *            A condition.
     */
    public static String mergeCondition( final String condition, final String otherCondition ) {
        // An empty second condition leaves the first unchanged and adds no parentheses; a null
        // second condition throws NullPointerException.
        if ( otherCondition.length() > 0 ) {
            return "(" + condition + getAndCondition() + otherCondition + ")";
        } else {
            return condition;
        }
    }
}
