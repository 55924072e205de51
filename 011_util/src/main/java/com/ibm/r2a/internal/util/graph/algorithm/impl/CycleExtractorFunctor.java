package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraphPath;
import com.ibm.r2a.internal.util.graph.algorithm.ICycleExtractorFunctor;
import com.ibm.r2a.internal.util.graph.impl.Cycle;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * This functor extracts cycles during its iteration
 */
public class CycleExtractorFunctor implements ICycleExtractorFunctor {
	/**
	 * Constructor
	 * @param iterator required to compute paths.
	 */
	public CycleExtractorFunctor(IGraphIterator iterator){
		
		// The path map and this functor must see the same elements in the same order, so each call
		// to apply forwards to it first.
		pathMap = new PathMapFunctor(iterator);
	}
	
	/**
	 * This accessor returns the cycles that have been computed.
	 * 
	 * @return an array of cycles
	 */
	public ICycle[] getCycles(){
		
		ICycle[] result = new ICycle[lCycles.size()];
		lCycles.toArray(result);
		return result;
	}
	
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.IFunctor#apply(java.lang.Object)
	 */
	public Object apply(Object arg) { 
		// Paths are updated before the edge is checked, so any path reaching the source already
		// reflects this step.
		pathMap.apply(arg);
		
		// if the edge leads back to a node on a path to its source
		// then we have a cycle
		if(arg instanceof IEdge){
			IEdge edge = (IEdge)arg;
			
			Object source = edge.getFrom();
			for(int i = 0; i < pathMap.getPathCount(source) ; i++){
				IGraphPath path = pathMap.getPath(source, i);
				
				// A cycle is recorded once per stored path to the source that contains the target.
				// The same back edge can therefore yield several cycles.
				if(path.containsNode(edge.getTo())){
					Cycle c = new Cycle(path, edge);
					lCycles.add(c);
				}
			}
		}
	
		// The result is always false, and it is discarded by callers that only collect cycles.
		return new Boolean(false);
	}
	
	/** Stores list of cycles */
	private List lCycles = new ArrayList();
	
	/** The path map is used to compute cycles */
	private PathMapFunctor pathMap = null;
	
}
