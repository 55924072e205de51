/*
 * Edge criterion that refuses an edge when the string form of either node matches a regular
 * expression. Each node is turned into a string by its own node type: the source node by fromType
 * and the target node by toType.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.regex.Pattern;

public class PatternCreateEdgeFilter implements IAutoEdgeGraph.ICreateEdgeCriteria {
    private Pattern pattern;

    private INodeType fromType;

    private INodeType toType;

    public PatternCreateEdgeFilter(Pattern p, INodeType type) {
        // The same type converts both ends.
        this(p, type, type);
    }

    public PatternCreateEdgeFilter(Pattern p, INodeType fromType, INodeType toType) {
        pattern = p;
        this.fromType = fromType;
        this.toType = toType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.util.graph.IAutoEdgeGraph.ICreateEdgeCriteria#shouldCreateEdge(java.lang.Object,
     *      java.lang.Object)
     */
    public boolean shouldCreateEdge(Object n1, Object n2) {
        // matches() needs the whole string to match. For example, with the pattern java\..* a
        // source node rendered as java.lang.String matches, so no edge is made, whatever the
        // target node is.
        return !pattern.matcher(fromType.toString(n1)).matches()
                && !pattern.matcher(toType.toString(n2)).matches();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Only the pattern text is hashed. Filters that differ only in their node types share a
        // hash, and equals tells them apart.
        return pattern.pattern().hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (o instanceof PatternCreateEdgeFilter) {
            PatternCreateEdgeFilter f = (PatternCreateEdgeFilter) o;
            return pattern.pattern().equals(f.pattern.pattern())
                    && fromType.equals(f.fromType) && toType.equals(f.toType);
        }
        return false;
    }

}
