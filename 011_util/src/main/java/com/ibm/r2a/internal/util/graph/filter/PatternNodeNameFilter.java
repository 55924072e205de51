/*
 * Accepts nodes of a given type whose full name matches a regular expression.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.regex.Pattern;

public class PatternNodeNameFilter extends AbstractFilterImpl {
    private Pattern p;

    private INodeType type;

    public PatternNodeNameFilter(Pattern p, INodeType type) {
        this.p = p;
        this.type = type;
    }

    public boolean satisfies(Object n) {
        // The full name must match entirely. The belongs check runs first, so getFullName is only
        // called for nodes of this type.
        return type.belongs(n) && p.matcher(type.getFullName(n)).matches();
    }
}
