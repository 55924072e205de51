package com.ibm.r2a.saber.internal.analysis.org;

/**
 * Decides which nodes a traversal ignores.
 */
public interface ObjRefNodeFilter {
    /**
     * Allows selective filtering of ObjRefNodes during traversals of the
     * ORG. If this interface returns 'true', then the associated node is
     * ignored during the traversal.
     *
     * @param  node   An node to potentially be filtered.
     * @return        A boolean indicating whether or not this node meets the
     *                filtering criteria.
     */
    public boolean shouldFilter(ObjRefNode node);
}
