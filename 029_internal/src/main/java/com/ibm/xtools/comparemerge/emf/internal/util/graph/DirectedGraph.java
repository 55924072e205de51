package com.ibm.xtools.comparemerge.emf.internal.util.graph;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Directed graph. Does not allow multiple directed edges from one vertex to
 * another.
 * 
 * 
 */
public class DirectedGraph {

    /**
     * A Set per vertex is what keeps edges between the same pair of vertices unique.
     */
    private Map directedEdges; //Keys->vertices, values->Set adjacent vertices

    /**
     * Creates a graph with the given vertices.
     * 
     * @param vertices
     */
    public DirectedGraph(Object[] vertices) {
        super();
        // Duplicate vertices in the array collapse into one key.
        directedEdges = new HashMap(vertices.length);
        for (int i = 0; i < vertices.length; i++) {
            directedEdges.put(vertices[i], new HashSet());
        }
    }

    /**
     * Get the set of vertices.
     * 
     * @return set of vertices
     */
    public Set getVertices() {
        // The live key set of the edge map is returned, so callers see later changes and removing
        // from it removes the vertex.
        return directedEdges.keySet();
    }

    public int getVertexCount() {
        return getVertices().size();
    }

    /**
     * Adds a new directed edge.
     * 
     * @param vertex
     * @param adjacentVertex
     */
    public void addAdjacentVertex(Object vertex,
                        Object adjacentVertex) {
        Set adjacentVertices = (Set) directedEdges.get(vertex);
        // Both ends should be vertices of the graph; the target is not checked, and an unknown
        // target later breaks the search.
        Assert.isNotNull(adjacentVertices);
        adjacentVertices.add(adjacentVertex);
    }

    /**
     * Gets vertices adjacent to the given vertex.
     * 
     * @param vertex
     * @return unmodifiable set adjacent vertices
     */
    public Set getAdjacentVertices(Object vertex) {
        Set adjacentVertices = (Set) directedEdges.get(vertex);
        // For an unknown vertex the map lookup yields null before it is wrapped.
        return Collections.unmodifiableSet(adjacentVertices);
    }

    /**
     * Sort the vertices topologically such that a vertex appears before any
     * vertices it is directed at.
     * 
     * @return sorted vertices.
     */
    public List sortTopologically() {
        // With cycles the order is still produced but cannot satisfy every edge.
        TopologicalSortAlgorithm tsa =
            new TopologicalSortAlgorithm(this);
        tsa.run();
        return tsa.getSortedVertices();
    }

    /**
     * Collects decendents accessible from given root vertex sorted topologically.
     * 
     * @param vertex
     * @return decendents.
     */
    public List collectDecendents(Object vertex) {
        // The root itself is included and comes first.
        TopologicalSortAlgorithm tsa =
            new TopologicalSortAlgorithm(this, vertex);
        tsa.run();
        return tsa.getSortedVertices();
    }
}
