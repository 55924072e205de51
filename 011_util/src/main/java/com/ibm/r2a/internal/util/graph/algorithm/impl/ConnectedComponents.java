package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.comparator.ReverseComparator;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMutableGraph;
import com.ibm.r2a.internal.util.graph.comparator.FinishingTimeComparator;
import com.ibm.r2a.internal.util.graph.impl.ConnectedComponent;
import com.ibm.r2a.internal.util.graph.impl.MutableGraph;
import com.ibm.r2a.internal.util.graph.impl.SortedGraph;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In graph theory a <em>connected component</em> of an <em>undirected</em> graph is a subgraph in which any two nodes
 * are connected to each other by paths and which is connected to no additional nodes in the super-graph.
 */
public class ConnectedComponents {
	
	/**
	 * This method returns an array of traversal trees, which define a 
	 * connected component in the input graph.
	 * 
	 * If the input graph is directed, the traversal trees would
	 * define a <i>strongly connected component</i>.
	 * 
	 * @param graph the graph the connected components will be computed for.
	 * @return  an array of connected components.
	 */
	public static IConnectedComponent[] connectedComponents(IGraph graph){ return connectedComponents(graph, null);}

	/**
	 * This method returns an array of traversal trees, called result, which define a 
	 * connected component in the input graph. Additionally, a map, called ccmapping, can
	 * be used by clients to extract the mapping from node to traversal tree. 
	 * 
	 * (n -> t) in ccmapping
	 * <=> (t in result) and (t.contains(n))
	 * 
	 * If the input graph is directed, the traversal trees would
	 * define a <i>strongly connected component</i>.
	 * 
	 * @param graph the graph the connected components will be computed for.
	 * @param ccmapping to be filled.
	 * @return  an array of connected components.
	 */
	public static IConnectedComponent[] connectedComponents(IGraph graph, Map ccmapping){
		
		// sort the graph such that the nodes appear in decreasing finishing order
		IGraph sortedByDFT = sortByDFTFinishingTime(graph);
		
		// compute the the connected components. i.e. disjoint graphs, some of which may be trees
		IGraphIterator iterator = new DepthFirstIterator(sortedByDFT);
		
		// indicate that we are interested in the second dfs
		iterator.setTraverseOutputs(false);
		// Second pass of the two-pass strongly connected component scheme: walking only incoming
		// edges over nodes in decreasing finishing time keeps each traversal tree inside one
		// component.
		iterator.setTraverseInputs(true);
		
		// The node count is an upper bound on the number of components, because each component
		// holds at least one node.
		List connectedComponents = new ArrayList(graph.getNodeCount()); // of connected components
	
	    Object current = null;
	    IMutableGraph cc = null;
	    ConnectedComponent traversalTree = null;
		
		while(iterator.hasNext()){
			Object next = iterator.next();
			
			// first node in the cc. we have a new traversal tree.
			Object root = iterator.getTraversalInfo().getTraversalRoot(next); 
			// Roots are compared by identity. A change of root is the only signal that a new
			// component has started, so the iterator must emit every node of a tree before moving
			// on to the next root.
			if(current != root){
				// end current tree
				if(cc != null)
					if(cc.getNodeCount() > 0)
						connectedComponents.add(traversalTree);
				
				// start new tree
				cc = new MutableGraph(30);
				// Each component keeps a reference to the full input graph, not to the sorted
				// view.
				traversalTree = new ConnectedComponent(cc, graph);
				
			}

			// The iterator also yields edges. Only nodes are copied into the component graph, so
			// components carry no edges.
			if(!(next instanceof IEdge)){
				cc.addNode(next, graph.getNodeType(next));
				// Every node maps to the component object that receives it, so the mapping and the
				// returned array share instances.
				if(ccmapping != null)
					ccmapping.put(next, traversalTree);
			}
			
			
			// set current = last seen
			current = root;
		}
		
		// end current tree
		if(cc != null)
			if(cc.getNodeCount() > 0)
				connectedComponents.add(traversalTree);
		
		// An empty graph produces an empty array here, because no tree is ever started.
		return (IConnectedComponent[]) ArrayUtils.toTypedArray(connectedComponents, IConnectedComponent.class);
	}
	

	/**
	 * Sort by dtf finishing time.
	 * 
	 * @param graph the graph that must be sorted
	 * @return the sorted graph.
	 */
	private static IGraph sortByDFTFinishingTime(IGraph graph) {
		// First pass: a full depth-first traversal along outgoing edges only, which records
		// finishing times on this iterator.
		IGraphIterator first = new DepthFirstIterator(graph);
		first.setTraverseOutputs(true);
		first.setTraverseInputs(false);
		// The traversal must complete before the comparator below reads finishing times from the
		// same iterator.
		TraversalAlgorithms.traverse(first);
	
		// reverse
		ReverseComparator comparator = new ReverseComparator(new FinishingTimeComparator(first));
		// The graph is not copied. It is viewed in reverse finishing order, so the last node to
		// finish comes first.
		SortedGraph sortedGraph = new SortedGraph(graph, comparator);
		return sortedGraph;
	}
}
