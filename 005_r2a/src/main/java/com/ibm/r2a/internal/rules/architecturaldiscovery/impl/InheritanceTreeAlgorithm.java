package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.IMutableTree;
import com.ibm.r2a.internal.util.graph.ITree;
import com.ibm.r2a.internal.util.graph.algorithm.IAlgorithm;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AbstractAlgrorithm;
import com.ibm.r2a.internal.util.graph.impl.MergedGraph;
import com.ibm.r2a.internal.util.graph.impl.MutableFilteredTree;
import com.ibm.r2a.internal.util.graph.iterator.impl.NeighborhoodIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.ImplementsGraph;

/**
 * This class is an EngineAlgorithm which is able to get all
 * inheritance trees in the original graph
 */
public class InheritanceTreeAlgorithm extends AbstractAlgrorithm implements
	IAlgorithm {

	/**
	 * Graph holding only the extends and implements subgraphs of the original graph; roots, tree
	 * edges and node types all come from this graph, never from gOriginal.
	 */
	private IMergedGraph graph;

    private IMergedGraph gOriginal;

    /**
     * Trees accumulate across runs; only reset() empties the list, so processing the same root
     * twice adds a second tree for it.
     */
    private List /* <ITree> */lTrees = new ArrayList();
    
    private int iMaxDepth;
	
	/**
	 * Accepts types which are roots of an inheritance tree
	 */
    private static class ICClassRootCriteria extends AbstractFilterImpl
    {
    	// Reference to the algorithm
    	private final InheritanceTreeAlgorithm algorithm;
    	
    	private ICClassRootCriteria(InheritanceTreeAlgorithm algorithm)
    	{
    		this.algorithm = algorithm;
    	}
    	
    	public boolean satisfies(Object element) 
    	{
    		// Non-IType nodes are rejected before isRoot, so process() can cast every element it
    		// receives to IType.
    		return (element instanceof IType && algorithm.isRoot(element));
    	}
    }  
	
	
	/**
	 * Constructs an object of the InheritanceTreeAlgorithm
	 * 
	 * @param gOriginal
	 *            The original graph
	 * @param iMaxDepth The maximum depth of the inheritance trees
	 */
	public InheritanceTreeAlgorithm(IMergedGraph gOriginal, int iMaxDepth) 
	{
		this.gOriginal = gOriginal;
		
		/*
		 * Create a graph that is only build from the Inheritance Graphs, that
		 * way the graph structure will be simpler
		 */
		graph = new MergedGraph();
		((MergedGraph) graph).addGraph(gOriginal.findGraph(ExtendsGraph.class));
		((MergedGraph) graph).addGraph(gOriginal.findGraph(ImplementsGraph.class));
		// Not checked here; process() doubles it to get the traversal limit, so zero or a negative
		// value is passed through as is.
		this.iMaxDepth = iMaxDepth;
	}

	/**
	 * Resets the algorithm for completely starting again; all inheritance
	 * trees are deleted
	 */
	public void reset() 
	{
		lTrees.clear();	
	}

	/**
	 * Returns an iterator over all inheritance trees found so far
	 * 
	 * @return an iterator over all inheritance trees which have been found so
	 *         far
	 */
	public Iterator trees() 
	{
		return lTrees.iterator();
	}

	/**
	 * Returns an iterator over all inheritance trees which have been found so
	 * far, and which contain the specified node
	 * 
	 * @param node
	 *            The node, the inheritance trees have to contain
	 * @return an iterator over all inheritance trees which have been found so
	 *         far, and which contain the specified node
	 */
	public Iterator inheritanceTrees(Object node) 
	{
		List lInheritanceTree = new ArrayList();
		ITree tree;

		Iterator itrTrees = trees();

		while (itrTrees.hasNext()) 
		{
			tree = (ITree) itrTrees.next();
			// A node can belong to several trees, so every matching tree is collected rather than
			// only the first.
			if (tree.containsNode(node))
				lInheritanceTree.add(tree);
		}

		return lInheritanceTree.iterator();
	}

	/**
	 * Returns the inheritance tree with the specified root node. If there is no
	 * such inheritance tree, returns 'null'
	 * 
	 * @param node
	 *            The root node of the inheritance tree that is requested
	 * @return The inheritance tree with the specified root node. If there is no
	 *         such inheritance tree, returns 'null'
	 */
	public ITree getInheritanceTree(Object node) {
		Iterator itrTrees = trees();
		ITree tree;

		while (itrTrees.hasNext()) {
			tree = (ITree) itrTrees.next();
			// Returns the first tree in insertion order whose root equals the node; a later
			// duplicate root is never returned.
			if (tree.getRoot().equals(node)) {
				return tree;
			}
		}

		return null;
	}

	/**
	 * Returns an iterator over all root nodes of all inheritance trees
	 * 
	 * @return an iterator over all root nodes of all inheritance trees
	 */
	protected Iterator getIterator() 
	{
		// Iterates nodes of the inheritance-only graph, not gOriginal, so only types with
		// inheritance edges can become roots.
		return new FilteredIterator(graph.nodes(), new ICClassRootCriteria(this));
	}

	/**
	 * Returns the graph where the algorithm should be applied to.
	 * 
	 * @return The graph where the algorithm should be applied to
	 */
	private IMergedGraph getGraph() 
	{
		return gOriginal;
	}

	/**
	 * Creates a Tree out of the specified element
	 * 
	 * @param elem
	 */
	protected void process(Object elem) 
	{
		IType javaElem = (IType) elem;
		IMutableTree tree = new MutableFilteredTree(elem, graph);
		tree.setName(javaElem.getElementName());
		NeighborhoodIterator itrPath;
		Object edge;
		
		// The limit is twice iMaxDepth; for example, iMaxDepth 3 gives a bound of 6 for the
		// neighborhood walk.
		itrPath = new NeighborhoodIterator(new UtilIterator(elem), graph,
				2 * iMaxDepth);
		while (itrPath.hasNext()) 
		{
			edge = itrPath.next();
			// The iterator yields both edges and nodes; edges go through createEdge and everything
			// else is added as a node with its type from graph.
			if (edge instanceof IEdge) 
			{
				tree
						.createEdge(((IEdge) edge).getFrom(), ((IEdge) edge)
								.getTo(), graph.getEdgeType((IEdge) edge));
			} 
			else {
				tree.addNode(edge, graph.getNodeType(edge));
			}
		}
		lTrees.add(tree);
	}

	/**
	 * Returns, wether the passed element represents a root of an inheritance
	 * tree
	 * @param node The potential root of an inheritance tree
	 * @return Wether the passed element represents a root of an inheritance
	 *         tree
	 */
	private boolean isRoot(Object node) 
	{
		// A node counts as a root when it has at least one outgoing edge in the extends/implements
		// graph.
		return graph.getOutgoingEdgeCount(node) > 0;
	}

}
