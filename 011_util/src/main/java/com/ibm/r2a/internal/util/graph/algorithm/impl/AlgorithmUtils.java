package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IGraphPath;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.impl.FilteredGraph;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A static class designed to contain utility functions
 * which operate on graphs.
 */
public final class AlgorithmUtils
{
    // INTERFACES
    /**
     * A <code>IGraphInclusionFilter</code> adds the notion of inclusion in a graph to
     * the <code>AbstractFilter</code> interface.
     */
    public interface IGraphInclusionFilter extends AbstractFilter {
        /**
         * Records a single node as included; the filter keeps no other record of it.
         */
        public void includeNode(Object node);
        /**
         * Records a single edge as included. Its end nodes then also satisfy the filter, through
         * the edge.
         */
        public void includeEdge(IEdge edge);
        /**
         * Adds every incoming and outgoing edge of the node as it stands in the given graph when
         * called.
         */
        public void includeEdges(Object node, IGraph graph);
        /**
         * Records both end nodes of the edge, but not the edge itself.
         */
        public void includeNodes(IEdge edge);
    }


    /**
     * A <code>IGraphExclusionFilter</code> adds the notion of exclusion in a graph to
     * the <code>AbstractFilter</code> interface.
     */
    public interface IGraphExclusionFilter extends AbstractFilter {
        /**
         * Records a node as excluded. Every edge touching it is then rejected as well.
         */
        public void excludeNode(Object node);
        /**
         * Records a single edge as excluded. Its end nodes are not affected.
         */
        public void excludeEdge(IEdge edge);
        /**
         * Adds every incoming and outgoing edge of the node as it stands in the given graph when
         * called.
         */
        public void excludeEdges(Object node, IGraph graph);
        /**
         * Records both end nodes as excluded, which also rejects every other edge touching either
         * of them.
         */
        public void excludeNodes(IEdge edge);
    }



    // IMPLEMENTATIONS
    /**
     * A <code>GraphInclusionFilter</code> filter includes only those
     * items which it is given into the filter.
     */
    public static class GraphInclusionFilter 
    extends AbstractFilterImpl
    implements IGraphInclusionFilter {

        /**
         * Lists rather than sets, so a repeated include is stored twice. Membership checks are
         * linear and use equals().
         */
        private List lIncludedNodes = new ArrayList();
        private List lIncludedEdges = new ArrayList();



        public GraphInclusionFilter()
        {
        }

        
        /**
         * No duplicate check is made. Adding a node twice is harmless, but it grows the list.
         */
        public void includeNode(Object node) {
            lIncludedNodes.add(node);
        }

        public void includeEdge(IEdge edge) {
            lIncludedEdges.add(edge);
        }

        /**
         * Includes all of the edges which are incident on the
         * provided node.
         */
        public void includeEdges(Object node, IGraph graph) {
            // Incoming edges are read first, then outgoing ones. A self-loop appears in both
            // counts, so it is stored twice.
            int edgeCount = graph.getIncomingEdgeCount(node);
            for (int i=0; i<edgeCount; i++)
                lIncludedEdges.add(graph.getIncomingEdge(node, i));
            edgeCount = graph.getOutgoingEdgeCount(node);
            for (int i=0; i<edgeCount; i++)
                lIncludedEdges.add(graph.getOutgoingEdge(node, i));
        }

        /**
         * Includes the two nodes of the given edge.
         */
        public void includeNodes(IEdge edge) {
            // Both ends are added even when from equals to, so a self-loop stores the node twice.
            includeNode(edge.getFrom());
            includeNode(edge.getTo());
        }


        /**
         * An edge passes only if it was itself included; its nodes being included is not enough. A
         * node passes if it was included directly, or if it is an end of any included edge. An
         * empty filter rejects everything.
         */
        public boolean satisfies(Object element) {

            // If its an edge, then test if it is included
            if (element instanceof IEdge) {
                // The instanceof test decides which rule applies. Any object that is not an IEdge
                // is treated as a node.
                if (lIncludedEdges.contains(element))
                    return true;

            // Otherwise, if it is a node, then check it
            } else {
                if (lIncludedNodes.contains(element))
                    return true;

            // Otherwise, compute the intersection of this node
            // with our set of included edges
            // (If any single edge contains this node, then
            // it satisfies our filter)
                int edgeCnt = lIncludedEdges.size();
                // This is a linear scan over every included edge for each node test. Cost grows
                // with the edge list on every call.
                for (int i=0; i<edgeCnt; i++) {
                    IEdge edge = (IEdge)lIncludedEdges.get(i);
                    // equals() is called on the edge ends, so an edge whose getFrom() or getTo()
                    // returns null would throw here.
                    if (edge.getFrom().equals(element) || edge.getTo().equals(element))
                        return true;
                }
            }

            // Otherwise, we do not satisfy our filter
            return false;
        }
    }



    /**
     * A <code>GraphExclusionFilter</code> filter excludes only those
     * items which it is given from the filter.
     */
    public static class GraphExclusionFilter 
    extends AbstractFilterImpl
    implements IGraphExclusionFilter {

        /**
         * Lists rather than sets. Duplicates are kept, and membership uses equals() with a linear
         * scan.
         */
        private List lExcludedNodes = new ArrayList();
        private List lExcludedEdges = new ArrayList();



        public GraphExclusionFilter()
        {
        }

        
        public void excludeNode(Object node) {
            lExcludedNodes.add(node);
        }

        public void excludeEdge(IEdge edge) {
            lExcludedEdges.add(edge);
        }

        /**
         * exclude all of the edges incident on the
         * provided node.
         */
        public void excludeEdges(Object node, IGraph graph) {
            // Incoming edges are added before outgoing ones. A self-loop is added twice, which
            // does not change the result.
            int edgeCount = graph.getIncomingEdgeCount(node);
            for (int i=0; i<edgeCount; i++)
                lExcludedEdges.add(graph.getIncomingEdge(node, i));
            edgeCount = graph.getOutgoingEdgeCount(node);
            for (int i=0; i<edgeCount; i++)
                lExcludedEdges.add(graph.getOutgoingEdge(node, i));
        }

        /**
         * exclude the two nodes of the given edge.
         */
        public void excludeNodes(IEdge edge) {
            // Excluding both ends rejects every edge that touches either node, not only this edge.
            excludeNode(edge.getFrom());
            excludeNode(edge.getTo());
        }


        /**
         * This is the reverse of the inclusion filter. An edge fails if it is excluded, or if
         * either end is an excluded node. A node fails only if it is itself excluded. An empty
         * filter accepts everything.
         */
        public boolean satisfies(Object element) {

            // If its an edge, then test if it is excluded
            if (element instanceof IEdge) {
                if (lExcludedEdges.contains(element))
                    return false;

            // Check if any of the excluded nodes are incident to this edge
                IEdge edge = (IEdge)element;
                // The cast is safe because the instanceof test above has passed.
                if (lExcludedNodes.contains(edge.getFrom()) ||
                    lExcludedNodes.contains(edge.getTo()))
                    return false;

            // Otherwise, if it is a node, then check it
            } else if (lExcludedNodes.contains(element))
                    return false;

            // Otherwise, we satisfy our filter
            return true;
        }
    }



    // METHODS
    /**
     * Finds the list of all the nodes which depend on the given <code>Object</code>
     * node within the provided <code>IGraph</code>, subject to the
     * given <code>AbstractFilter</code> parameter.
     *
     * @param graph The <code>IGraph</code> to search.
     * @param node The object whose dependents are searched.
     * @param filter The <code>AbstractFilter</code> which restricts the search.
     * @return An array of results.
     */
    public static Object[] dependents(IGraph graph, Object node, AbstractFilter filter)
    {
        // result set
        List deps = new ArrayList();
        // iterate through each outgoing edge (up to the edge count)
        int len = graph.getOutgoingEdgeCount(node);
        // The filter is applied to the edge, not to the target node. Parallel edges to the same
        // target therefore add that target once per passing edge, so the result may hold
        // duplicates.
        for (int i=0 ; i<len ; i++)
        {
            // check the node
            IEdge depEdge = graph.getOutgoingEdge(node, i);
            // if the dependency meets our filter requirements,
            if (filter.satisfies(depEdge))
            {
                // then add it to the list
                Object dep = depEdge.getTo();
                // The result keeps the graph's outgoing-edge order. If nothing passes, an empty
                // array is returned, never null.
                deps.add(dep);
            }
        }

        // return the results
        return deps.toArray();
    }


    /**
     * Finds the list of all the nodes which are depended upon by the given <code>Object</code>
     * node within the provided <code>IGraph</code>, subject to the
     * given <code>AbstractFilter</code> parameter.
     *
     * @param graph The <code>IGraph</code> to search.
     * @param node The object which depends on others.
     * @param filter The <code>AbstractFilter</code> which restricts the search.
     * @return An array of results.
     */
    public static Object[] dependencies(IGraph graph, Object node, AbstractFilter filter)
    {
        // result set
        List deps = new ArrayList();
        // iterate, up to the edge count, through each incoming edge
        int len = graph.getIncomingEdgeCount(node);
        // The filter tests incoming edges. A source reached by several passing edges appears once
        // for each of them.
        for (int i=0 ; i<len ; i++)
        {
            // check the edge
            IEdge depEdge = graph.getIncomingEdge(node, i);
            // if the dependency meets our filter requirements,
            if (filter.satisfies(depEdge))
            {
                // then add it to the list
                Object dep = depEdge.getFrom();
                // The source end of the edge is returned, because these are the nodes this node
                // depends on.
                deps.add(dep);
            }
        }

        // return the results
        return deps.toArray();
    }


    /**
     * Finds the first node within the provided graph which satisfies
     * the given <code>AbstractFilter</code> parameter.
     * <p>
     * The order used is the <code>IGraph</code>'s default
     * iterator.
     *
     * @param graph The graph to search.
     * @param filter The <code>AbstractFilter</code> to use for matching a node.
     * @return The object found, or null if no node satisfies the filter.
     */
    public static Object findNode(IGraph graph, AbstractFilter filter) {
        // grab a filtered iterator
        FilteredIterator nodes = new FilteredIterator(graph.nodes(), filter);
        // return our object if found
        if (nodes.hasNext())
            return nodes.next();
        // otherwise, it is null
        return null;
    }


    /**
     * Finds all of the nodes which satisfy the given <code>AbstractFilter</code>
     * parameter, within the provided graph.
     * <p>
     * This method actually spikes the entire graph and extracts the element
     * which match the provided parameter.
     *
     * The indexing mechanism used is the <code>IGraph</code>'s default
     * iterator.
     *
     * @param graph The graph to search.
     * @param filter The <code>AbstractFilter</code> to use for matching a node.
     * @return An array of the nodes found, empty if none satisfy the filter.
     */
    public static Object[] findNodes(IGraph graph, AbstractFilter filter) {
        // result set
        List deps = new ArrayList();
        // grab a filtered iterator
        FilteredIterator nodes = new FilteredIterator(graph.nodes(), filter);
        // search through all nodes and add them
        while (nodes.hasNext()) {
            deps.add(nodes.next());
        }

        // return the results
        return deps.toArray();
    }


    /**
     * Finds the first edge of the given edge type, assuming
     * it exists between two nodes within the provided graph.
     *
     * @param graph The graph to search.
     * @param from The start of the possible edge to find.
     * @param to The end of the possible edge to find.
     * @param edgeType The <code>Class</code> of the edge which must exist
     * between both nodes.
     * @return The edge found, or null if no edge could be found satisfying
     * the input.
     */
    public static IEdge findEdge(IMergedGraph graph, Object from, Object to,
                                 Class edgeType)
    {
        // The order of the returned edges decides which match wins when several edges share the
        // type.
        IEdge[] edges = graph.findEdges(from, to);
        IEdge edge = null;
        // An empty array from findEdges leaves edge null, and null is returned.
        for (int i=0; i<edges.length; i++)
            if (edges[i].getGraphClass().equals(edgeType)) {
                // The class must be exactly equal, so an edge whose graph class is a subclass of
                // edgeType does not match.
                edge = edges[i];
                break;
            }
        return edge;
    }


    /**
     * Find all paths in a graph given a starting and ending point.
     * <p>
     * Traverses a graph with a depth-first traversal.
     *
     * @param graph the graph to traverse
     * @param start the start node
     * @param stop the end node
     * @param reverse if this traversal will be reversed
     * @return the graph paths, empty if none found
     * @pre stop in graph.nodes()
     * @pre start in graph.nodes()
     */
    public static IGraphPath[] getPaths(IGraph graph, Object start, 
                                        Object stop, boolean reverse)
    {
        // create an iterator
        IGraphIterator graphIter = new DepthFirstIterator(graph, start);
        // storage array
        List buckets = new ArrayList(10);

        // The two flags are always opposite. A reverse search walks only incoming edges, and a
        // forward search walks only outgoing ones.
        graphIter.setTraverseInputs(reverse);
        graphIter.setTraverseOutputs(!reverse);

        // create a functor -- literally
        PathMapFunctor pathMap = new PathMapFunctor(graphIter);

        // feed the functor into the algorithm
        TraversalAlgorithms.traverse(graphIter, pathMap);

        // get the paths from the functor
        int qCount = pathMap.getPathCount(stop);
        // Paths to stop are recorded for the whole traversal, which may include paths from other
        // branches. Only those passing through start are kept.
        for (int i=0; i<qCount; i++) {
            IGraphPath path = pathMap.getPath(stop, i);
            if (path.containsNode(start)) {
                buckets.add(path);
            }
        }

        // The result is typed as IGraphPath[], so callers can cast without copying. If nothing
        // matches, it is empty.
        return (IGraphPath[])ArrayUtils.toTypedArray(buckets,
                                                     IGraphPath.class);
    }


    /**
     * Prints the provided graph to the given <code>PrintWriter</code>.
     *
     * @param graph The graph to print.
     * @param writer The output writer.
     */
    public static void print(IGraph graph, PrintWriter writer) {
        // The output format is the node count, then one line per node, then the edge count, then
        // one line per edge. The counts let a reader size each block before reading it.
        writer.println(graph.getNodeCount());
        for (Iterator nodes = graph.nodes(); nodes.hasNext(); ) {
            Object node = nodes.next();
            // Each element is written by its own node or edge type, not by its own toString(), so
            // the text depends on the type registered in the graph.
            writer.println(graph.getNodeType(node).toString(node));
        }
        writer.println(graph.getEdgeCount());
        for (Iterator edges = graph.edges(); edges.hasNext(); ) {
            IEdge edge = (IEdge)edges.next();
            writer.println(graph.getEdgeType(edge).toString(edge));
        }
    }


    // NODE METHODS
    /**
     * Gets the count of filtered incoming edges for the
     * provided node.
     * 
     * @param node the node to search
     * @param graph the graph to operate on
     * @param filter the filter to use
     * @return the count
     */
    public static int getIncomingEdgeCount(Object node, IGraph graph,
                                           AbstractFilter filter) {
        // Every incoming edge is tested against the filter, so the cost is linear in the node's
        // in-degree on every call.
        int result = 0;
        int edges = graph.getIncomingEdgeCount(node);
        for (int i=0; i<edges; i++) {
            IEdge edge = graph.getIncomingEdge(node, i);
            if (filter.satisfies(edge))
                result++;
        }
        return result;
    }


    /**
     * Finds the numerically indexed incoming edge, subject to
     * a filter, for a given node.
     * <p>
     * This method spikes the entire edge list of a node
     * and extracts the one element whose index matches
     * the provided parameter and who satisfied a given filter.
     *
     * The indexing mechanism used is the <code>IGraph</code>'s default
     * iterator.
     *
     * @param node The node to find a child for.
     * @param graph The graph to search.
     * @param filter The filter to use.
     * @param edgeIndex The index to get.
     * @return The edge found.
     *
     * @throws IndexOutOfBoundsException If the child was not found.
     */
    public static IEdge getIncomingEdge(Object node, IGraph graph,
                                        AbstractFilter filter, 
                                        int edgeIndex) {
        // This is a linear scan. Reading all n filtered edges through this method costs O(n²)
        // calls to satisfies().
        int edges = graph.getIncomingEdgeCount(node);
        for (int i=0; i<edges; i++) {
            IEdge edge = graph.getIncomingEdge(node, i);
            if (filter.satisfies(edge)) {
                // edgeIndex counts down only on passing edges. For example, if passes are at raw
                // positions 1, 3 and 4, then edgeIndex 2 returns raw edge 4.
                if (edgeIndex == 0)
                    return edge;
                // A negative index never reaches zero, so it falls through to the exception.
                edgeIndex--;
            }
        }
        // never found the child
        throw new ArrayIndexOutOfBoundsException(edgeIndex);
    }


    /**
     * Gets the count of filtered outgoing edges for the
     * provided node.
     * 
     * @param node the node to search
     * @param graph the graph to operate on
     * @param filter the filter to use
     * @return the count
     */
    public static int getOutgoingEdgeCount(Object node, IGraph graph,
                                           AbstractFilter filter) {
        // This is the outgoing counterpart of getIncomingEdgeCount, and it is also linear on each
        // call.
        int result = 0;
        int edges = graph.getOutgoingEdgeCount(node);
        for (int i=0; i<edges; i++) {
            IEdge edge = graph.getOutgoingEdge(node, i);
            if (filter.satisfies(edge))
                result++;
        }
        return result;
    }


    /**
     * Finds the numerically indexed outgoing edge, subject to
     * a filter, for a given node.
     * <p>
     * This method spikes the entire edge list of a node
     * and extracts the one element whose index matches
     * the provided parameter and who satisfied a given filter.
     *
     * The indexing mechanism used is the <code>IGraph</code>'s default
     * iterator.
     *
     * @param node The node to find a child for.
     * @param graph The graph to search.
     * @param filter The filter to use.
     * @param edgeIndex The index to get.
     * @return The edge found.
     *
     * @throws IndexOutOfBoundsException If the child was not found.
     */
    public static IEdge getOutgoingEdge(Object node, IGraph graph,
                                        AbstractFilter filter, 
                                        int edgeIndex) {
        // This is a linear scan with countdown indexing, the same as getIncomingEdge, but over
        // outgoing edges.
        int edges = graph.getOutgoingEdgeCount(node);
        for (int i=0; i<edges; i++) {
            IEdge edge = graph.getOutgoingEdge(node, i);
            if (filter.satisfies(edge)) {
                // The index counts only edges that satisfy the filter, not raw edge positions.
                if (edgeIndex == 0)
                    return edge;
                // If the loop ends first, what is left of edgeIndex is how far past the last match
                // the request was.
                edgeIndex--;
            }
        }
        // never found the child
        throw new ArrayIndexOutOfBoundsException(edgeIndex);
    }


    /**
     * Fetches all of the directed edges between the
     * two provided nodes.
     * <p>
     * Only the outgoing edges of <code>from</code> which end
     * at <code>to</code> are considered.
     *
     * @param graph The graph to traverse.
     * @param from The input nodes.
     * @param to The output nodes.
     * @param unique Whether each edge must exist only once.
     * @return An array of the edges.
     */
    public static IEdge[] allDirectedEdges(IGraph graph, Object from,
                                           Object to, boolean unique) {
        // list to store things in
        List edges = new ArrayList();
        // loop through and find our edges
        int eCount = graph.getOutgoingEdgeCount(from);
        // Only edges leaving from are examined, so edges from to back to from are not found here.
        for (int i=0; i<eCount; i++) {
            IEdge edge = graph.getOutgoingEdge(from, i);
            // When unique is false, every matching edge is kept. When it is true, repeats of an
            // equal edge are dropped using equals(). Distinct parallel edges are kept either way.
            if (edge.getTo().equals(to))
                if ((unique && !edges.contains(edge)) ||!unique)
                    edges.add(edge);
        }
        // create our result
        IEdge[] result = new IEdge[edges.size()];
        // The array is presized, so toArray fills it in place and the returned array is the same
        // object.
        edges.toArray(result);
        return result;
    }


    /**
     * Fetches all of the edges between the two provided nodes,
     * in both directions.
     *
     * @param graph The graph to traverse.
     * @param from The from node.
     * @param to The to node.
     * @param unique Whether each edge must exist only once.
     * @return An array of the edges.
     */
    public static IEdge[] allEdges(IGraph graph, Object from,
                                   Object to, boolean unique) {
        // list to store things in
        List edges = new ArrayList();
        // first grab the outputs
        IEdge[] outputs = allDirectedEdges(graph, from, to, unique);
        // Edges from from to to come first, followed by edges in the reverse direction.
        for (int i=0; i<outputs.length; i++)
            edges.add(outputs[i]);
        // and then the inputs
        IEdge[] inputs = allDirectedEdges(graph, to, from, unique);
        // When from equals to, both calls find the same self-loops, so each self-loop appears
        // twice even with unique set.
        for (int i=0; i<inputs.length; i++)
            edges.add(inputs[i]);
        // create our result
        IEdge[] result = new IEdge[edges.size()];
        // toArray fills the presized array, which keeps the IEdge[] runtime type.
        edges.toArray(result);
        return result;
    }


    /**
     * Returns the sum of the edge weights for the incoming edges of a node.
     * <p>
     * This method makes no assumption regarding the use of these
     * values or their <b>meaning</b>.  This is a pure "collect the
     * weights and report the results" technique.
     *
     * @param node The node to "weigh".
     * @param graph The graph which contains the node.
     * @return A double value representing the weight summation.
     */
    public static double getWeightOfIncomingLinks(Object node, IGraph graph) {
        // If the node has no incoming edges, the result is 0.0.
        double weight = 0.0d;
        // get the incoming edge count
        int count = graph.getIncomingEdgeCount(node);
        // The weights are summed in edge order as doubles. A NaN or infinite weight carries into
        // the result.
        for (int i=0; i<count; i++)
            weight += graph.getIncomingEdge(node, i).getWeight();
        // return the result
        return weight;
    }


    /**
     * Returns the sum of the edge weights for the outgoing edges of a node.
     * <p>
     * This method makes no assumption regarding the use of these
     * values or their <b>meaning</b>.  This is a pure "collect the
     * weights and report the results" technique.
     *
     * @param node The node to "weigh".
     * @param graph The graph which contains the node.
     * @return A double value representing the weight summation.
     */
    public static double getWeightOfOutgoingLinks(Object node, IGraph graph) {
        // If the node has no outgoing edges, the result is 0.0.
        double weight = 0.0d;
        // get the outgoing edge count
        int count = graph.getOutgoingEdgeCount(node);
        // The weights are summed in the graph's outgoing-edge order.
        for (int i=0; i<count; i++)
            weight += graph.getOutgoingEdge(node, i).getWeight();
        // return the result
        return weight;
    }




    // GRAPH METHODS
    /**
     * Returns the sum of the edge weights of a graph.
     * <p>
     * This method makes no assumption regarding the use of these
     * values or their <b>meaning</b>.  This is a pure "collect the
     * weights and report the results" technique.
     *
     * @param graph the graph to operate upon
     * @return the edge weight
     */
    public static double countWeight(IGraph graph) {
        // Every edge in the graph is counted once, including self-loops. An empty graph gives 0.0.
        double ed = 0.0d;
        // loop through all of the edges, adding up their weights
        for (Iterator i=graph.edges(); i.hasNext() ; )
            // add the current edge to the sum
            ed += ((IEdge)i.next()).getWeight();
        return ed;
    }




    // GRAPH ITERATION METHODS
    /**
     * Fetches the specified child of a given parent.
     * 
     * @param parent the parent
     * @param child the child index
     * @return the child
     */
    public static Object getChild(IGraph graph, IGraphIterator iter, 
                                  Object parent, int child) {
        // Traversal children alternate: a node's children are edges, and an edge's child is a
        // node.
        if (parent instanceof IEdge)
            return getEdgeChild(graph, iter, (IEdge)parent, child);
        else
            return getNodeChild(graph, iter, parent, child);
    }


    /**
     * Fetches the number of children belonging to the given parent.
     * 
     * @param parent the node
     * @return the count
     */
    public static int getChildCount(IGraph graph, IGraphIterator iter, 
                                    Object parent) {
        // This uses the same node/edge split as getChild, so counts and indexed fetches agree.
        if (parent instanceof IEdge)
            return getEdgeChildrenCount(graph, (IEdge)parent);
        else
            return getNodeChildrenCount(graph, iter, parent);
    }


    /**
     * Fetches the number of children belonging to the given edge.
     * 
     * @param edge the edge
     * @return the count
     */
    public static final int getEdgeChildrenCount(IGraph graph, IEdge edge) {
        // An edge always has exactly one child, the end the traversal has not yet marked.
        return 1;
    }


    /**
     * Fetches the number of children belonging to the given node.
     * 
     * @param node the node
     * @return the count
     */
    public static int getNodeChildrenCount(IGraph graph, IGraphIterator iter,
                                           Object node) {
        // Outgoing edges are counted before incoming ones, to match the index order used by
        // getNodeChild.
        int count = 0;
        // if we should traverse the outputs-edges,
        if (iter.getTraverseOutputs())
            // then do so
            count += graph.getOutgoingEdgeCount(node);
        
        // If we traverse the inputs,
        if (iter.getTraverseInputs())
            // then do so
            count += graph.getIncomingEdgeCount(node);
        // If both flags are off, the count is 0, and the traversal does not descend from the node.
        return count;
    }

        
    /**
     * Fetches the child of the given edge: its end which has
     * not yet been marked by the traversal.
     * 
     * @param child the edge
     * @param cIndex the index
     * @return the child
     */
    public static Object getEdgeChild(IGraph graph, IGraphIterator iter,
                                      IEdge child, int cIndex) {
        // if the start node was already visited,
        // then the end node is the child
        Object output = child.getFrom();
        // The from end is returned unless it is already marked. An edge reached backward through
        // an incoming link therefore yields its source.
        if (iter.getTraversalInfo().isMarked(output))
            return child.getTo();
        // cIndex is not consulted, because an edge has only one child.
        return output;
    }


    /**
     * Fetches the specified child of the given node.
     * 
     * @param node the node
     * @param cIndex the index
     * @return the child
     *
     * @pre (0 <= cIndex) && (cIndex < getNodeChildrenCount(node))
     */
    public static IEdge getNodeChild(IGraph graph, IGraphIterator iter,
                                        Object node, int cIndex) {
        // if we should traverse the outputs-edges
        if (iter.getTraverseOutputs()) {
            // then get the edge count of the outputs
            int childCount = graph.getOutgoingEdgeCount(node);
            // Indexes 0 to outCount-1 select outgoing edges. Higher indexes select incoming edges
            // after subtracting outCount. For example, with 3 outgoing edges, index 4 gives
            // incoming edge 1.
            if (cIndex < childCount)
                return graph.getOutgoingEdge(node, cIndex);
            // if we are here, then we are beyond the outputs-edges, so we
            // should reset our child index
            cIndex -= childCount;
        }
        // othewise, we should traverse the inputs-edges, so do that w/ the
        // possibly reset index
        return graph.getIncomingEdge(node, cIndex);
    }



    /**
     * Compute the number of distinct incoming nodes.
     *
     * @param graph the graph
     * @param node the node
     * @return the number of distint incoming nodes
     *
     * @pre graph.getNodes().contains(node)
     */
    public static int getDistinctIncomingNodeCount(IGraph graph, Object node) {
        // A list keeps first-seen order and uses equals(). The cost is quadratic in in-degree.
        List distinct = new ArrayList();

        // Parallel edges from the same source count as one.
        int eCount = graph.getIncomingEdgeCount(node);
        for (int i=0; i<eCount; i++) {
            Object from = graph.getIncomingEdge(node, i).getFrom();
            // A self-loop counts the node itself as one of its sources.
            if (!distinct.contains(from))
                distinct.add(from);
        }
        return distinct.size();
    }


    /**
     * Compute the number of distinct outgoing nodes.
     *
     * @param graph the graph
     * @param node the node
     * @return the number of distint outgoing nodes
     *
     * @pre graph.getNodes().contains(node)
     */
    public static int getDisctinctOutgoingNodeCount(IGraph graph, Object node) {
        // The method name is spelled as it stands and has the same body as
        // getDistinctOutgoingNodeCount further down. Callers may use either.
        List distinct = new ArrayList();

        // Parallel edges to the same target count as one target.
        int eCount = graph.getOutgoingEdgeCount(node);
        for (int i=0; i<eCount; i++) {
            Object to = graph.getOutgoingEdge(node, i).getTo();
            if (!distinct.contains(to))
                distinct.add(to);
        }
        // The result is at most the out-degree, and 0 when the node has no outgoing edges.
        return distinct.size();
    }


    /**
     * Gets a specific distinct incoming node.
     *
     * @param graph the graph
     * @param node the node
     * @param index the index among the distinct incoming nodes
     * @return the node's distint incoming node
     *
     * @pre graph.getNodes().contains(node)
     */
    public static Object getDistinctIncomingNode(IGraph graph, Object node,
                                                 int index) {
        // Position counts only first occurrences, so the index matches the order used by
        // getDistinctIncomingNodes.
        List distinct = new ArrayList();

        int eCount = graph.getIncomingEdgeCount(node);
        int pos = 0;
        for (int i=0; i<eCount; i++) {
            Object from = graph.getIncomingEdge(node, i).getFrom();
            if (!distinct.contains(from)) {
                // The check comes before the add, so pos is still the index of this first-seen
                // source.
                if (pos == index)
                    return from;
                distinct.add(from);
                pos++;
            }
        }
        // A negative index, or one at or past the distinct count, ends here.
        throw new ArrayIndexOutOfBoundsException(index);
    }


    /**
     * Counts the number of distinct outgoing nodes for
     * a given node.
     *
     * @param graph The graph to traverse.
     * @param node the <code>Object</code> to test.
     * @return The number of distinct outgoing nodes.
     */
    public static int getDistinctOutgoingNodeCount(IGraph graph, Object node) {
        // list to store all of the info in
        List distinct = new ArrayList();
        // get the count of how many outgoing edges this guy has
        int eCount = graph.getOutgoingEdgeCount(node);
        // Same computation as getDisctinctOutgoingNodeCount.
        for (int i=0; i<eCount; i++) {
            Object to = graph.getOutgoingEdge(node, i).getTo();
            if (!distinct.contains(to))
                distinct.add(to);
        }
        return distinct.size();
    }


    /**
     * Gets a specific distinct outgoing node.
     *
     * @param graph the graph
     * @param node the node
     * @param index the index among the distinct outgoing nodes
     * @return the node's distint outgoing node
     *
     * @pre graph.getNodes().contains(node)
     */
    public static Object getDistinctOutgoingNode(IGraph graph, Object node,
                                                 int index) {
        // This is linear in out-degree on each call. Walking every index costs quadratic time
        // overall.
        List distinct = new ArrayList();

        int eCount = graph.getOutgoingEdgeCount(node);
        int pos = 0;
        for (int i=0; i<eCount; i++) {
            Object to = graph.getOutgoingEdge(node, i).getTo();
            if (!distinct.contains(to)) {
                // For example, with targets A, B, A, C, index 2 returns C.
                if (pos == index)
                    return to;
                distinct.add(to);
                pos++;
            }
        }
        // Reached when the index is at or past the distinct target count, or is negative.
        throw new ArrayIndexOutOfBoundsException(index);
    }


    /**
     * Creates a graph which contains the local dependencies for the given node and only
     * those dependencies.
     *
     * @param node The node to create the sub-graph for.
     * @param graph The base graph to draw values from.
     * @return The newly created subgraph.
     */
    public static IGraph getLocalNeighborhoodGraph(Object node, IGraph graph) {
        // Only edges are added, so the end nodes pass through the edges they belong to, and the
        // node itself passes if it has any edge. The subgraph covers one hop in each direction.
        IGraphInclusionFilter filter = new GraphInclusionFilter();
        // include the edges
        int ct = graph.getIncomingEdgeCount(node);
        // Incoming edges are added before outgoing ones. A self-loop is added twice, which does
        // not change the result.
        for (int i=0; i<ct; i++)
            filter.includeEdge(graph.getIncomingEdge(node, i));
        // ct is reused for the outgoing count after the incoming loop.
        ct = graph.getOutgoingEdgeCount(node);
        for (int i=0; i<ct; i++)
            filter.includeEdge(graph.getOutgoingEdge(node, i));
        // create a graph from the new filter
        return new FilteredGraph(graph, filter);
    }


    /**
     * Creates a graph which contains only the local incoming dependencies for the given
     * node.
     *
     * @see #getLocalNeighborhoodGraph
     */
    public static IGraph getLocalInputGraph(Object node, IGraph graph) {
        // Only incoming edges are added, so the subgraph holds this node and its direct sources.
        IGraphInclusionFilter filter = new GraphInclusionFilter();
        // include the edges
        int ct = graph.getIncomingEdgeCount(node);
        for (int i=0; i<ct; i++)
            filter.includeEdge(graph.getIncomingEdge(node, i));
        // create a graph from the new filter
        return new FilteredGraph(graph, filter);
    }


    /**
     * Creates a graph which contains the local outgoing dependencies for the given node.
     *
     * @see #getLocalInputGraph
     */
    public static IGraph getLocalOutputGraph(Object node, IGraph graph) {
        // Only outgoing edges are added, so the subgraph holds this node and its direct targets.
        IGraphInclusionFilter filter = new GraphInclusionFilter();
        // include the edges
        int ct = graph.getOutgoingEdgeCount(node);
        for (int i=0; i<ct; i++)
            filter.includeEdge(graph.getOutgoingEdge(node, i));
        // create a graph from the new filter
        return new FilteredGraph(graph, filter);
    }


    /**
     * Creates a graph which contains all of the edges reachable from the given
     * node, following both incoming and outgoing edges.
     *
     * @param node The node to create the sub-graph for.
     * @param graph The base graph to draw values from.
     * @return The newly created subgraph.
     */
    public static IGraph getGlobalNeighborhoodGraph(Object node, IGraph graph) {
        // The two passes run separately, one along inputs only and one along outputs only. Nodes
        // reachable only by mixing directions are therefore not included.
        GraphInclusionFilter filter = new GraphInclusionFilter();
        // spike the graph and fill in the filter
        traverse(node, graph, false, true, filter);
        // Both passes fill the same filter, so the subgraph is the union of both reachable sets.
        traverse(node, graph, true, false, filter);
        // create the subgraph
        return new FilteredGraph(graph, filter);
    }


    /**
     * Creates a graph which contains the dependencies for the given node and only
     * those dependencies which exist prior to the target.
     *
     * @see #getGlobalNeighborhoodGraph
     */
    public static IGraph getGlobalInputGraph(Object node, IGraph graph) {
        // Only inputs are followed, so the subgraph holds everything upstream of the node.
        GraphInclusionFilter filter = new GraphInclusionFilter();
        // spike the graph and fill in the filter
        traverse(node, graph, false, true, filter);
        // create the subgraph
        return new FilteredGraph(graph, filter);
    }


    /**
     * Creates a graph which contains the dependencies for the given node and only
     * those dependencies which exist after to the target.
     *
     * @param node The node to create the sub-graph for.
     * @param graph The base graph to draw values from.
     * @return The newly created subgraph.
     */
    public static IGraph getGlobalOutputGraph(Object node, IGraph graph) {
        // Only outputs are followed, so the subgraph holds everything downstream of the node.
        GraphInclusionFilter filter = new GraphInclusionFilter();
        // spike the graph and fill in the filter
        traverse(node, graph, true, false, filter);
        // create the subgraph
        return new FilteredGraph(graph, filter);
    }


    /**
     * Get distinct outgoing edges, keeping only one edge per target node.
     *
     * @param graph the graph
     * @param node the node
     * @return an <code>Iterator</code> over the data
     *
     * @pre graph.getNodes().contains(node)
     */
    public static Iterator getDisctinctOutgoingEdges(Object node, IGraph graph) {
        // For each target, the first outgoing edge in graph order is kept. Later parallel edges to
        // it are dropped.
        List distinctTargets = new ArrayList();
        List distinctEdges = new ArrayList();

        int eCount = graph.getOutgoingEdgeCount(node);
        for (int i=0; i<eCount; i++) {
            Object to = graph.getOutgoingEdge(node, i).getTo();
            if (!distinctTargets.contains(to)) {
                distinctTargets.add(to);
                // The edge is fetched a second time by the same index, so the graph must not
                // change while this loop runs.
                distinctEdges.add(graph.getOutgoingEdge(node, i));
            }
        }
        // The iterator runs over a private list, so it is not affected by later changes to the
        // graph.
        return distinctEdges.iterator();
    }


    /**
     * Compute distinct incoming edges, keeping only one edge per source node.
     *
     * @param graph the graph
     * @param node the node
     * @return an <code>Iterator</code> over the <code>IEdge</code>s
     */
    public static Iterator getDisctinctIncomingEdges(Object node, IGraph graph) {
        // For each source, the first incoming edge in graph order is kept.
        List distinctNodes = new ArrayList();
        List distinctEdges = new ArrayList();

        // loop through all incoming edges
        int eCount = graph.getIncomingEdgeCount(node);
        for (int i=0; i<eCount; i++) {
            // get the object to examine
            Object from = graph.getIncomingEdge(node, i).getFrom();
            // if we have never seen this object,
            if (!distinctNodes.contains(from)) {
                // add it to the list,
                distinctNodes.add(from);
                // and report the edge
                distinctEdges.add(graph.getIncomingEdge(node, i));
            }
        }

        // report the unique set of edges
        return distinctEdges.iterator();
    }


    /**
     * Compute distinct incoming nodes, discarding duplicates.
     *
     * @param graph the graph
     * @param node the node
     * @return an <code>Iterator</code> over the data
     */
    public static Iterator getDistinctIncomingNodes(Object node, IGraph graph) {
        // Sources come out in first-seen edge order, matching getDistinctIncomingNode's indexing.
        List distinctNodes = new ArrayList();

        // loop through all incoming edges
        int eCount = graph.getIncomingEdgeCount(node);
        int eIndex = 0;
        for (int i=0; i<eCount; i++) {
            // get the object to examine
            Object from = graph.getIncomingEdge(node, i).getFrom();
            // if we have never seen this object,
            if (!distinctNodes.contains(from)) {
                // add it to the list,
                distinctNodes.add(from);
            }
        }

        // report the unique set of nodes
        return distinctNodes.iterator();
    }


    /**
     * Compute distinct outgoing nodes, discarding duplicates.
     *
     * @param graph the graph
     * @param node the node
     * @return an <code>Iterator</code> over the data
     */
    public static Iterator getDistinctOutgoingNodes(Object node, IGraph graph) {
        // Targets come out in first-seen edge order, matching getDistinctOutgoingNode's indexing.
        List distinctNodes = new ArrayList();

        // loop through all outgoing edges
        int eCount = graph.getOutgoingEdgeCount(node);
        int eIndex = 0;
        for (int i=0; i<eCount; i++) {
            // get the object to examine
            Object to = graph.getOutgoingEdge(node, i).getTo();
            // if we have never seen this object,
            if (!distinctNodes.contains(to)) {
                // add it to the list,
                distinctNodes.add(to);
            }
        }

        // report the unique set of nodes
        return distinctNodes.iterator();
    }



    // HELPER FUNCTIONS

    /**
     * A utility function for spiking through the graph and including
     * every visited edge in the filter.  The boolean flags decide the
     * directions.
     */
    private static void traverse(Object node, IGraph graph,
                                 boolean traverseOutputs,
                                 boolean traverseInputs,
                                 IGraphInclusionFilter filter) {

        // create a traversal iterator
        IGraphIterator iter = new DepthFirstIterator(graph, node);
        // The caller's flags decide the directions, and both may be set for a full undirected
        // walk.
        iter.setTraverseOutputs(traverseOutputs);
        iter.setTraverseInputs(traverseInputs);

        // start the traversal
        while (iter.hasNext()) {
            // The iterator returns both nodes and edges. Only edges are recorded, and nodes pass
            // the filter through those edges.
            Object next = iter.next();
            if (next instanceof IEdge) {
                // An edge reached more than once is added more than once. This is harmless for the
                // filter's result.
                filter.includeEdge((IEdge)next);
            }
        }
    }


    /**
     * Prevents instantiation.
     */
    private AlgorithmUtils()
    {
    }
}
