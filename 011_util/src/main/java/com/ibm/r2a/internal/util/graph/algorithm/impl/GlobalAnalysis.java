/*
 * Gives graph-wide dependency and impact statistics over a graph. runAlgorithm must run first: it
 * wraps the graph in a DAG and asks ImpactAlgorithm for a lookup. The per-node getters read that
 * lookup and return 0 while it is null. The averages and percentages are built on top of those
 * per-node getters.
 */
package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.MathUtils;
import com.ibm.r2a.internal.util.graph.IDag;
import com.ibm.r2a.internal.util.graph.IFunctor;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis;
import com.ibm.r2a.internal.util.graph.impl.IDagImpl;

/**
 * Statistics related to a modifiable DAG
 */
public class GlobalAnalysis implements IGlobalAnalaysis {
	
	/**
	 * @param graph the graph we are analysing
	 */
	public GlobalAnalysis(IGraph graph){
		// The graph is only stored here; no analysis happens until runAlgorithm is called.
		this.graph = graph;
	}
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getDependents(java.lang.Object)
	 */
	public int getDependents(Object obj) { return null == lookup ? 0 : lookup.dependentsCount(obj); }
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getDependencies(java.lang.Object)
	 */
	public int getDependencies(Object obj) { return null == lookup ? 0 : lookup.dependenciesCount(obj); }
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getImpacts(java.lang.Object)
	 */
	public int getImpacts(Object obj) { return null == lookup ? 0 : (int)lookup.getOutgoingFlow(obj); }

	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getImpacted(java.lang.Object)
	 */
	public int getImpacted(Object obj){ return null == lookup ? 0 : (int)lookup.getIncomingFlow(obj); }

	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getAverageDependents()
	 */
	public double getAverageDependents() throws Exception { 
		
		// Averages the per-node dependents count over every node in the graph, boxing each count
		// so MathUtils.average can consume it.
		return MathUtils.average(graph.nodes(), new IFunctor(){
			public Object apply(Object obj) { return new Integer(getDependents(obj)); }
		});
	}
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getAverageImpacts()
	 */
	public double getAverageImpacts() throws Exception { 
		
		return MathUtils.average(graph.nodes(), new IFunctor(){
			public Object apply(Object obj) { return new Integer(getImpacts(obj)); }
		});
	}
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getAverageDependentsPercent()
	 */
	public double getAverageDependentsPercent() throws Exception {
		
		// Each node's percentage is already truncated to an int before averaging, so the result
		// can be below the exact mean.
		return MathUtils.average(graph.nodes(), new IFunctor(){
			public Object apply(Object obj) { return new Integer(getDependentsPercent(obj)); }
		});
	}
	
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getDependentsPercent(java.lang.Object)
	 */
	public int getDependentsPercent(Object node){
		// The graph's total node count is the denominator; the int cast drops any fraction that
		// getPercent returns.
		return (int)MathUtils.getPercent(getDependents(node), graph.getNodeCount());
	}

	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#getDependenciesPercent(java.lang.Object)
	 */
	public int getDependenciesPercent(Object node){
		return (int) MathUtils.getPercent(getDependencies(node), graph.getNodeCount());
	}

	
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.IGlobalAnalaysis#runAlgorithm()
	 */
	public void runAlgorithm() {	
		
		// Clearing first means every per-node getter returns 0 if building the DAG throws.
		lookup = null;
		

		// The DAG is built on the first run only and reused by later runs.
		if(dag == null)
			dag = new IDagImpl(graph);
		
		// create the lookup
		lookup = ImpactAlgorithm.impact(dag);
	}
	
	/**
	 * Holds impact lookup
	 */
	private ImpactAlgorithm.ILookup lookup;
	
	/** 
	 * The graph being analysed 
	 */
	private IGraph graph;
	
	/**
	 * This algorithm works on DAG so make sure we have one
	 */
	private IDag dag;
}
