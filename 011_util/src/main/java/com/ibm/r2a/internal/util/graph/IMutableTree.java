package com.ibm.r2a.internal.util.graph;

/**
 * Same behavior as an ITree but with the ability to create the nodes.
 */
public interface IMutableTree extends IMutableGraph, ITree {}
