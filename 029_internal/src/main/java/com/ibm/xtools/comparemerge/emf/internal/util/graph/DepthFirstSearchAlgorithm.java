/*
 * Runs a depth first search over a DirectedGraph, recording each vertex's discovery and finishing
 * times and notifying registered listeners each time a vertex finishes. Without a root, run starts
 * a visit from every still unvisited vertex, in the order of the graph's vertex set; with a root,
 * only the root and the vertices reachable from it are visited. Listeners must be added before
 * run, or they miss the events.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.graph;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Depth first search algorithm over a directed graph.
 * 
 * 
 */
public class DepthFirstSearchAlgorithm
    implements Runnable {

    public static interface FinishedListener {

        /**
         * Called when a vertex is finished during depth first search.
         * 
         * @param vertex
         *            new finished vertex
         */
        public void finished(Object vertex);
    }

    /**
     * Only UNVISITED vertices are entered, so a DISCOVERED vertex that is met again through a
     * cycle is skipped, and the search always ends.
     */
    private static Integer UNVISITED = new Integer(0);

    private static Integer DISCOVERED = new Integer(1);

    private static Integer FINISHED = new Integer(2);

    private DirectedGraph directedGraph;

    private Object rootVertex;

    /**
     * One counter serves both discovery and finishing stamps; nextTime boxes a fresh Integer at
     * each step.
     */
    private Integer time;

    private Map discoveryTime;

    private Map finishingTime;

    private Map visitState;

    private List finishedListeners = new ArrayList();

    public DepthFirstSearchAlgorithm(DirectedGraph directedGraph) {
        super();
        initialize(directedGraph);
    }

    public DepthFirstSearchAlgorithm(DirectedGraph directedGraph,
        Object rootVertex) {
        super();
        Assert.isNotNull(rootVertex, "Null root vertex"); //$NON-NLS-1$
        this.rootVertex = rootVertex;
        initialize(directedGraph);
    }

    private void initialize(DirectedGraph newDirectedGraph) {
        Assert.isNotNull(newDirectedGraph, "Null directed graph"); //$NON-NLS-1$
        this.directedGraph = newDirectedGraph;
        discoveryTime = new HashMap(newDirectedGraph.getVertexCount());
        finishingTime = new HashMap(newDirectedGraph.getVertexCount());
        visitState = new HashMap(newDirectedGraph.getVertexCount());
        Set vertices = newDirectedGraph.getVertices();
        for (Iterator i = vertices.iterator(); i.hasNext();) {
            Object vertex = i.next();
            // Every vertex starts UNVISITED, and these states are never reset, so a later
            // whole-graph run skips every vertex that has already finished.
            visitState.put(vertex, UNVISITED);
        }
        initializeTime();
    }

    private void initializeTime() {
        time = new Integer(0);
    }

    private Integer nextTime() {
        time = new Integer(time.intValue() + 1);
        return time;
    }

    public void run() {
        if (rootVertex == null) {
            searchGraph();
        } else
            visit(rootVertex);
    }

    private void searchGraph() {
        Set vertices = directedGraph.getVertices();
        for (Iterator i = vertices.iterator(); i.hasNext();) {
            Object vertex = i.next();
            if (visitState.get(vertex).equals(UNVISITED))
                visit(vertex);
        }
    }

    /**
     * Recursive, so the stack depth grows with the longest chain of unvisited vertices. For edges
     * A->B: A is discovered at 1, B is discovered at 2, B finishes at 3 and A finishes at 4, so
     * listeners hear about B before A.
     */
    private void visit(Object vertex) {
        Tracer
            .traceln(
                Tracer.DEPTH_FIRST_SEARCH_ALGORITHM,
                new StringBuffer("Discovered ").append(vertex).toString()); //$NON-NLS-1$
        visitState.put(vertex, DISCOVERED);
        discoveryTime.put(vertex, nextTime());
        Set adjacentVertices = directedGraph.getAdjacentVertices(vertex);
        for (Iterator i = adjacentVertices.iterator(); i.hasNext();) {
            Object adjacentVertex = i.next();
            if (visitState.get(adjacentVertex).equals(UNVISITED))
                visit(adjacentVertex);
        }
        // A vertex finishes only after every vertex reached from it during this visit has
        // finished; the topological sort relies on that order.
        finishingTime.put(vertex, nextTime());
        visitState.put(vertex, FINISHED);
        fireFinishedEvent(vertex);
        Tracer
            .traceln(
                Tracer.DEPTH_FIRST_SEARCH_ALGORITHM,
                new StringBuffer("Finished ").append(vertex).toString()); //$NON-NLS-1$
    }

    public void addFinishedListener(FinishedListener listener) {
        finishedListeners.add(listener);
    }

    private void fireFinishedEvent(Object vertex) {
        for (Iterator i = finishedListeners.iterator(); i.hasNext();) {
            FinishedListener listener = (FinishedListener) i.next();
            listener.finished(vertex);
        }
    }
}
