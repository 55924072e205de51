/*
 * Condenses a graph into a graph of its connected components: each component becomes one node, and
 * each edge that enters a component from outside becomes an edge from the source node's component.
 * The public constructor runs this at once through buildDag, using htLookup to map original nodes
 * to their components, and getConnectedComponent later reads that map. Nodes and edges may be
 * added only between IConnectedComponent instances, and removals pass straight to
 * AbstractMutableGraph.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.filter.impl.GraphContainsFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.IDag;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.algorithm.impl.ConnectedComponents;
import com.ibm.r2a.internal.util.graph.iterator.PhasedIterator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IDagImpl extends AbstractMutableGraph implements IDag
{
    private static final String DAG_EXCEPTION= "DAG expects connected components!";

    /**
     * Constructor for IDagImpl
     */
    public IDagImpl(IGraph gOriginal)
    {
        // Capacity is half the original node count, e.g. 10 nodes give 5. htLookup is already
        // created by its field initializer at this point, and gOriginal must be set before
        // buildDag, which reads it.
        super(gOriginal.getNodeCount()/2);
        this.gOriginal= gOriginal;
        buildDag();
    }

    /**
     * Constructor for IDagImpl when the DAG may be created by hand
     */
    protected IDagImpl(int capacity)
    {
        super(capacity);
    }

    public IGraph getOriginalGraph()
    {
        return gOriginal;
    }

    public IConnectedComponent getConnectedComponent(Object obj)
    {
        // Returns null for any object that is not a key in htLookup.
        return (IConnectedComponent)htLookup.get(obj);
    }

    public Iterator connectedComponents()
    {
        // The components are the nodes of this graph, so this is simply the node iterator.
        return nodes();
    }

    public IEdge createEdge(Object fromComponent, Object toComponent, IEdgeType type)
    {
        if (!(fromComponent instanceof IConnectedComponent))
            throw new IllegalArgumentException(DAG_EXCEPTION);
        if (!(toComponent instanceof IConnectedComponent))
            throw new IllegalArgumentException(DAG_EXCEPTION);
        return super.create(fromComponent, toComponent, type);
    }

    public void addNode(Object component, INodeType type)
    {
        if (!(component instanceof IConnectedComponent))
            throw new IllegalArgumentException(DAG_EXCEPTION);
        super.add(component, type);
    }

    public void removeNode(Object component)
    {
        super.remove(component);
    }

    public void removeEdge(IEdge edge)
    {
        super.remove(edge);
    }

    /**
     * Method that will build the DAG.  The algorithm uses a filter based on the component
     * to select the incoming edges.
     */
    private void buildDag()
    {
        // ConnectedComponents is handed htLookup, which processConnectedComponent later reads to
        // find the component of each edge's source node.
        IConnectedComponent[] components= ConnectedComponents.connectedComponents(gOriginal, htLookup);
        PhasedIterator each= new PhasedIterator(Arrays.asList(components).iterator());
        for (int i= 0; each.hasNext(); i++)
        {
            processConnectedComponent((IConnectedComponent)each.next(), htLookup);
        }
    }

    /**
     * Method that will process each IConnectedComponent and calculate the incoming edges
     */
    private void processConnectedComponent(IConnectedComponent component, Map htLookup)
    {
        addNode(component, gOriginal.getNodeType(component));

        IGraph g= component.getUnderlyingGraph();
        // The negated containment filter skips edges held in the component's own graph, so only
        // edges arriving from other components are turned into DAG edges.
        NotFilter filter= new NotFilter(new GraphContainsFilter(g));
        for (Iterator each= g.nodes(); each.hasNext();)
        {
            Object node= each.next();
            for (int i= 0, iMax= AlgorithmUtils.getIncomingEdgeCount(node, gOriginal, filter); i < iMax; i++)
            {
                IEdge originalEdge= AlgorithmUtils.getIncomingEdge(node, gOriginal, filter, i);
                // The source node's component is taken from htLookup. The original weight is added
                // to whatever weight newEdge already carries, so if create returns the same edge
                // again, several crossing edges sum into one weight.
                IEdge newEdge= super.create((IConnectedComponent)htLookup.get(originalEdge.getFrom()), component, gOriginal.getEdgeType(originalEdge));
                newEdge.setWeight(newEdge.getWeight() + originalEdge.getWeight());
            }
        }
    }

    /**
     * Maps each original node to its connected component; it is filled during buildDag.
     */
    private Map htLookup= new HashMap(0);
    private IGraph gOriginal;
}
