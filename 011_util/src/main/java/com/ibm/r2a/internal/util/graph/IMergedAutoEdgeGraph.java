package com.ibm.r2a.internal.util.graph;

/**
 * The merged auto edge graph is a combinaison of the merged graph and the auto
 * edge graph.
 */
public interface IMergedAutoEdgeGraph extends IAutoEdgeGraph, IMergedGraph {}
