/*
 * Walks the neighborhoods of several starting nodes in turn, returning each reachable element at
 * most once and stopping each walk once it passes a depth limit. findNext keeps one
 * BreadthFirstIterator per starting node, which shares this iterator's graph, element criteria and
 * traversal directions. Elements are accepted only if they are unmarked in this iterator's own
 * traversal info. When the starting nodes run out, findNext returns null.
 */
package com.ibm.r2a.internal.util.graph.iterator.impl;

import com.ibm.r2a.internal.util.ListUtils;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;
import com.ibm.r2a.internal.util.graph.iterator.ITraversalInfo;

import java.util.Iterator;

/*
 * Iterates breadth first over the neighborhoods of the given starting nodes,
 * up to a maximum depth, visiting each element only once.
 */
public class NeighborhoodIterator extends AbstractGraphIterator {

	private IGraphIterator nodeNeighborhoodIterator;
	/**
	 * Starts true and becomes false once any walk meets an element deeper than iMaxDepth;
	 * reachedMaxDepth reports it as is.
	 */
	private boolean bReachedMax = true;
	private Object oNode;
	private int iMaxDepth;
	private Iterator nodesIterator;

	public NeighborhoodIterator(Iterator itStartingNodes, IGraph g,
			int maxDepth) {
		super();
		init(g);
		nodesIterator = ListUtils.toMutableList(itStartingNodes)
				.iterator();
		iMaxDepth = maxDepth;
	}

	public boolean reachedMaxDepth() {
		return bReachedMax;
	}

	protected Object findNext() {
		Object nextNode = null;
		
		do {
			if (nodeNeighborhoodIterator == null || !nodeNeighborhoodIterator.hasNext()) {
				if(nodesIterator.hasNext()) {
					nodeNeighborhoodIterator = createNodeIterator(nodesIterator.next());
				}
			}
			while(nodeNeighborhoodIterator != null && nodeNeighborhoodIterator.hasNext()) {
				ITraversalInfo traversalInfo = nodeNeighborhoodIterator.getTraversalInfo();
				nextNode = nodeNeighborhoodIterator.next();
				if (traversalInfo.getDepth(nextNode) > iMaxDepth) {
					// past the maximum depth: drop this neighborhood and go on with the next starting node
					nextNode = null;
					nodeNeighborhoodIterator = null;
					bReachedMax = false;
				} else {
					// The inner walks each start fresh, so this shared mark is what stops an
					// element reached from two starting nodes being returned twice; its recorded
					// parent comes from the walk that found it first.
					if (!getTraversalInfo().isMarked(nextNode)) {
						mark(nextNode, traversalInfo.getParentElement(nextNode));
						break;
					}
					nextNode = null;
				} 
			}
		} while(nextNode == null && nodesIterator.hasNext());
		return nextNode;
	}

	public void init(IGraph g, Object oNode) {
		super.init(g);
		this.oNode = oNode;
	}

	public Object getStartingNode() {
		return oNode;
	}

	private IGraphIterator createNodeIterator(Object startingNode) {
		IGraphIterator it = new BreadthFirstIterator(getGraph(),
				startingNode);
		// Copying these settings makes every inner walk follow the same edges and filters as this
		// iterator.
		it.setElementCriteria(getElementCriteria());
		it.setTraverseInputs(getTraverseInputs());
		it.setTraverseOutputs(getTraverseOutputs());
		return it;
	}

}
