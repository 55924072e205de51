package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.ListUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMutableGraph;
import com.ibm.r2a.internal.util.graph.iterator.ITraversalInfo;
import com.ibm.r2a.internal.util.graph.iterator.PhasedIterator;
import com.ibm.r2a.internal.util.graph.iterator.TimePhasedIterator;
import com.ibm.r2a.internal.util.graph.iterator.impl.NeighborhoodIterator;

import java.util.List;

/**
 * A set of static utilities for graphs.
 */
public final class NeighborhoodUtils {
	
	/**
	 * This method computes a neighborhood around graph and places the result in
	 * result. A neighborhood is created using the 2 depth first search properties
	 * and include all edges of G<sub>i</sub> && G<sub>i+1</sub>, and
	 * is updated to result.
	 * @param graph the graph that needs updating (result)
	 * @param bounding the graph to act as bounds.
	 * @param depth the depth to use.
	 * @param elementsToRemove filter out criteria
	 * @param traverseInputs flag
	 * @param traverseOutputs flag
	 * @return <tt>true</tt> if maximum depth was reached, <tt>false</tt> otherwise.
	 */
	public static boolean neighborhood(IMutableGraph graph, IGraph bounding, int depth, AbstractFilter elementsToRemove, boolean traverseInputs, boolean traverseOutputs){
		
		// run the graph iterator. the set of nodes reachable to depth
		NeighborhoodIterator neighborhood = new NeighborhoodIterator(
			graph.nodes(), bounding, depth); // foreach n -> n is a root 
		// Every node already in the result graph is a root, so the neighborhood grows from the
		// whole current graph.
		neighborhood.setTraverseInputs(traverseInputs);
		neighborhood.setTraverseOutputs(traverseOutputs);
		
		// skip edges whose source and target are both already marked
		AbstractFilter notEdgeBetweenMarkedNodes = 
			new AndFilter(elementsToRemove,
				new NotFilter(new ICEdgeBetweenMarkedNodes(neighborhood.getTraversalInfo())));
		// Edges whose endpoints were both marked are skipped, and the caller's filter must also
		// accept an element for it to be yielded.
		neighborhood.setElementCriteria(notEdgeBetweenMarkedNodes);


		TimePhasedIterator timePhased = new TimePhasedIterator(neighborhood);
		while(timePhased.hasNext()){
		
			Object next = timePhased.next();
			
			if(next instanceof IEdge){
				IEdge edge = (IEdge) next;
				// An edge is added only if one endpoint is not yet in the result. Edges between
				// nodes already present are not copied.
				if(!graph.containsNode(edge.getFrom()) || 
				   !graph.containsNode(edge.getTo()))
				   graph.createEdge(edge.getFrom(), edge.getTo(), graph.getEdgeType(edge));
			}
			else
				graph.addNode(next, graph.getNodeType(next));
		}
		
		return neighborhood.reachedMaxDepth();
	}
	
	/**
	 * This method computes a neighborhood around graph and places the result in
	 * result. A neighborhood is created using the 2 depth first search properties
	 * and include all edges of G<sub>i</sub> && G<sub>i+1</sub>, and
	 * is updated to result.
	 * @param graph the graph that needs updating (result)
	 * @param bounding the graph to act as bounds.
	 * @param depth the depth to use. 
	 * @param elementsToRemove filter out criteria
	 * @param traverseInputs flag
	 * @param traverseOutputs flag
	 * @return <tt>true</tt> if maximum depth was reached, <tt>false</tt> otherwise.
	 */
	public static boolean completeNeighborhood(IMutableGraph graph, IGraph bounding, int depth, AbstractFilter elementsToRemove, boolean traverseInputs, boolean traverseOutputs){
		
		// roots are set so all edges are captured
		NeighborhoodIterator neighborhood = new NeighborhoodIterator(
			graph.nodes(), bounding, depth + 1 /*also get level that edges are incident on */); // foreach n -> n is a root 
		neighborhood.setTraverseInputs(traverseInputs);
		neighborhood.setTraverseOutputs(traverseOutputs);
		
		
		// notion is to keep all the nodes the iterator get
		neighborhood.setElementCriteria(elementsToRemove);
		
		// now remove edges @ max depth that have an endpoint outside
		AbstractFilter edgeCriteria = 
			new ICMaxDepthExternalEdge(neighborhood.getTraversalInfo(), depth + 1);
				
		TimePhasedIterator timePhased = new TimePhasedIterator(neighborhood);
		// The traversal is drained into a list before the graph is mutated. The result graph is
		// also the iterator's root source, so mutating it during traversal would interfere.
		List traversalOrder = ListUtils.toMutableList(timePhased);
		PhasedIterator phase = new PhasedIterator(traversalOrder.iterator());
		
		while(phase.hasNext()){
			Object next = phase.next();
			if(next instanceof IEdge){
				IEdge edge = (IEdge) next; 
					// Edges at the extra level that lead outside the marked set are dropped, which
					// keeps only edges between nodes within the requested depth.
					if(!edgeCriteria.satisfies(edge))
						graph.createEdge(edge.getFrom(), edge.getTo(), graph.getEdgeType(edge));
			}
			else
				graph.addNode(next, graph.getNodeType(next));
		}

		return neighborhood.reachedMaxDepth();
	}

	/**
	 * Update graph to immediate (first level) outputs of itself.
	 * @param graph the graph to update (output)
	 * @param bounding the graph to act as a bound.
	 */
	public static void immediateOutputs(IMutableGraph graph, IGraph bounding){
		// A depth of 2 yields the roots plus one hop, so the roots count as the first level.
		neighborhood(graph, bounding, 2, new AlwaysTrueFilter(), false, true);
	}
	
	/**
	 * Update graph to immediate (first level) inputs of itself.
	 * @param graph the graph to update (output)
	 * @param bounding the graph to act as a bound.
	 */
	public static void immediateInputs(IMutableGraph graph, IGraph bounding){
		neighborhood(graph, bounding, 2, new AlwaysTrueFilter(), true, false);
	}
	
	/**
	 * Update graph to all transitive outputs of itself.
	 * @param graph the graph to update (output)
	 * @param bounding the graph to act as a bound.
	 */
	public static void allOutputs(IMutableGraph graph, IGraph bounding){
		// Integer.MAX_VALUE serves as an unbounded depth, giving the full transitive closure in
		// one direction.
		neighborhood(graph, bounding, Integer.MAX_VALUE, new AlwaysTrueFilter(), false, true);
	}
	
	/**
	 * Update graph to all transitive inputs of itself.
	 * @param graph the graph to update (output)
	 * @param bounding the graph to act as a bound.
	 */
	public static void allInputs(IMutableGraph graph, IGraph bounding){
		neighborhood(graph, bounding, Integer.MAX_VALUE, new AlwaysTrueFilter(), true, false);
	}
	
	
	/**
	 * Checks whether edge satisfies and is connected to the max depth.
	 */
	private static class ICMaxDepthExternalEdge extends AbstractFilterImpl implements AbstractFilter {
		
		/**
		 * Constructor
		 * @param t the traversal info holding marks and depths
		 * @param depth the maximum depth
		 */
		public ICMaxDepthExternalEdge(ITraversalInfo t, int depth){
			tinfo = t;
			iMaxDepth = depth;
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
		 */
		public boolean satisfies(Object obj) {		
			
			if(obj instanceof IEdge){
				IEdge edge = (IEdge)obj;
				
				// The depth is read from whichever endpoint is marked, preferring the source. An
				// edge sits one level below that endpoint.
				boolean from = tinfo.isMarked(edge.getFrom());
				int nodeDepth = from ? tinfo.getDepth(edge.getFrom()) : tinfo.getDepth(edge.getTo());
				int edgeDepth = nodeDepth + 1;
				
				// Only edges at exactly the maximum depth are matched, and only when one endpoint
				// is unmarked. Shallower edges never match.
				if(edgeDepth == iMaxDepth)
					return !tinfo.isMarked(edge.getFrom()) || !tinfo.isMarked(edge.getTo());
			}
			
			return false;	
		}
		
		private int iMaxDepth;
		private ITraversalInfo tinfo;
	}
	
	/** Matches edges whose source and target are both marked.
	 */
	private static class ICEdgeBetweenMarkedNodes extends AbstractFilterImpl implements AbstractFilter {
		
		/**
		 * Constructor
		 * @param tinfo the traversal info holding the marks
		 */
		public ICEdgeBetweenMarkedNodes(ITraversalInfo tinfo){
			this.tinfo = tinfo;
		}
		
		/**
		 * (non-Javadoc)
		 * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
		 */
		public boolean satisfies(Object arg) {
			if(arg instanceof IEdge){
				IEdge edge = (IEdge)arg;
				return tinfo.isMarked(edge.getFrom()) && tinfo.isMarked(edge.getTo());
			}
			
			return false;
		}
		
		private ITraversalInfo tinfo;
	}
	
	
	/**
	 * Not instantiable.
	 */
	private NeighborhoodUtils(){ }
}
