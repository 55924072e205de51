package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

/**
 * A node of a graph walked by {@link JCSTraverse}.
 */
public interface JCSNode {
}
