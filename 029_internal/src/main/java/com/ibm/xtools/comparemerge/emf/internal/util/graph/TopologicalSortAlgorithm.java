/*
 * Sorts a DirectedGraph topologically by running a depth first search with itself as the finished
 * listener, collecting vertices in finishing order and then reversing that list. With a root
 * vertex, only the root and the vertices reachable from it are sorted, and the root comes first.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.graph;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Effects a topological sort on the directed graph.
 * 
 * 
 */
public class TopologicalSortAlgorithm
    implements Runnable, DepthFirstSearchAlgorithm.FinishedListener {

    private DirectedGraph directedGraph;

    private Object rootVertex;

    private List reverseSortedVertices;

    private List sortedVertices;

    public TopologicalSortAlgorithm(DirectedGraph directedGraph) {
        super();
        initialize(directedGraph);
    }

    public TopologicalSortAlgorithm(DirectedGraph directedGraph, Object rootVertex) {
        super();
        Assert.isNotNull(rootVertex, "Null root vertex"); //$NON-NLS-1$
        this.rootVertex = rootVertex;
        initialize(directedGraph);
    }

    private void initialize(DirectedGraph newDirectedGraph) {
        this.directedGraph = newDirectedGraph;
        reverseSortedVertices = new ArrayList();
    }

    public void run() {
        DepthFirstSearchAlgorithm dfs = rootVertex == null 
            ? new DepthFirstSearchAlgorithm(directedGraph)
            : new DepthFirstSearchAlgorithm(directedGraph, rootVertex);
        dfs.addFinishedListener(this);
        dfs.run();
    }

    public void finished(Object vertex) {
        reverseSortedVertices.add(vertex);
    }

    /**
     * Call only after run: the reversed list is built on the first call and cached, so an earlier
     * call fixes an empty result. For A->B the finishing order is B, A, which gives A, B.
     */
    public List getSortedVertices() {
        if (sortedVertices == null) {
            sortedVertices = new ArrayList();
            for (ListIterator i =
                reverseSortedVertices.listIterator(reverseSortedVertices.size()); i
                .hasPrevious();) {
                Object vertex = i.previous();
                sortedVertices.add(vertex);
            }
        }
        // Callers get a read-only view of the cached list.
        return Collections.unmodifiableList(sortedVertices);
    }
}
