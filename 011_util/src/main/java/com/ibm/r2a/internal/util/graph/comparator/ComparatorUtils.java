package com.ibm.r2a.internal.util.graph.comparator;

import com.ibm.r2a.internal.util.comparator.AbstractNamedComparator;
import com.ibm.r2a.internal.util.comparator.SequenceComparator;

import java.util.Comparator;

/**
 * Utility object used to compose common {@link IEdge IEdge} {@link Comparator Comparator}
 * objects used in traversals.
 */
public class ComparatorUtils {
	
	// Disallow construction.
	private ComparatorUtils() {
	}
	
	/**
	 * Creates a {@link SequenceComparator SequentialComparator} that compares first by {@link IEdge IEdge} <code>from</code> node, then 
	 * by <code>to</code> node.
	 * @param fromComp the {@link AbstractNamedComparator AbstractNamedComparator} used to compare {@link IEdge IEdge} from nodes
	 * @param toComp the {@link AbstractNamedComparator AbstractNamedComparator} used to compare {@link IEdge IEdge} to nodes
	 * @return the {@link Comparator Comparator}
	 */
	public static Comparator createFromToEdgeComparator(AbstractNamedComparator fromComp, AbstractNamedComparator toComp){
		// Edges with equal from nodes are ordered by their to nodes, so from is the primary key.
		return new SequenceComparator(new FromEdgeComparator(fromComp), new ToEdgeComparator(toComp));
	}

	/**
	 * Creates a {@link SequenceComparator SequentialComparator} that compares first by {@link IEdge IEdge} <code>to</code> node, then 
	 * by <code>from</code> node.
	 * @param fromComp the {@link AbstractNamedComparator AbstractNamedComparator} used to compare {@link IEdge IEdge} from nodes
	 * @param toComp the {@link AbstractNamedComparator AbstractNamedComparator} used to compare {@link IEdge IEdge} to nodes
	 * @return the {@link Comparator Comparator}
	 */
	public static Comparator createToFromEdgeComparator(AbstractNamedComparator fromComp, AbstractNamedComparator toComp){
		// Same parts as createFromToEdgeComparator in reverse priority: to nodes decide first,
		// from nodes break ties.
		return new SequenceComparator(new ToEdgeComparator(toComp), new FromEdgeComparator(fromComp));
	}
	
}
