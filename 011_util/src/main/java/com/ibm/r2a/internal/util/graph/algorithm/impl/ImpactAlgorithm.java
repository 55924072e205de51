package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.ListUtils;
import com.ibm.r2a.internal.util.MultiIterator;
import com.ibm.r2a.internal.util.MutableDouble;
import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.filter.impl.ZeroInputFilter;
import com.ibm.r2a.internal.util.filter.impl.ZeroOutputFilter;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.IDag;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.algorithm.IAlgorithm;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;
import com.ibm.r2a.internal.util.graph.iterator.PhasedIterator;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Determine all dependencies of all nodes in a dag. 
 */
public class ImpactAlgorithm extends AbstractAlgrorithm implements IAlgorithm {
	
	/**
	 * Associates every node with a set of nodes that it reaches, and a set that reach it.
	 */
	public interface ILookup {
		/** 
		 * This is the dag this lookup operates against.
		 * @return the dag.
		 */
		public IDag getDag();
		
		/** 
		 * This is shorthand for {@link #dependents(Object)}.length. 
		 * @param node the node in the dag to get the dependents information for.
		 * @return the number of nodes that depend on this node. 
		 */
		public int dependentsCount(Object node);
		
		
		/** 
		 * Dependents include transitive results and are connected to it via outgoing paths.
		 * It doesn't return itself.  
		 * @param node the node in the dag to get dependents for.
		 * @return an array of objects that depend on the given object.
		 */
		public Object[] dependents(Object node);
		
		/** This is shorthand for {@link #dependencies(Object)}.length. 
		 * @param node the node in the dag to get the dependencies information for.
		 * @return the number of nodes this node depends on. */
		public int dependenciesCount(Object node);
	
		
		/**
		 * Dependencies include transitive results and are connected to it via incoming paths.
		 * It doesn't return itself.
		 * @param node the node in the dag to get dependencies information for.
		 * @return an array of objects the given object depends on.
		 */
		public Object[] dependencies(Object node);
		
		/**
		 * Determine if obj1 depends on obj2.
		 * @param obj1 one node.
		 * @param obj2 another node.
		 * @return <tt>true</tt> if obj1 depends on obj2.
		 */
		public boolean dependsOn(Object obj1, Object obj2);
	
		/**
		 * Get total flow beyond node.
		 * @param node a node in the dag.
		 * @return the total flow beyond this node.
		 */
		public double getOutgoingFlow(Object node);
		
		
		/**
		 * Get total flow through node.
		 * @param node a node in the dag.
		 * @return the total flow into this node.
		 */
		public double getIncomingFlow(Object node);
	}
	/**
	 * Perform an 'impact computation'. Basically this is an algorithm which
	 * generates an aggregated 'neighborhoodSubgraph(graph, obj, inf)' for every object in the dag.
	 * @param dag the dag.
	 * @return the Lookup object which summarizes the results of the impact algorithm.
	 */	
	public static ILookup impact(IDag dag){
		// Failures are reported and swallowed. The lookup returned can then be partly filled, and
		// its counts and flows may be incomplete.
		ImpactAlgorithm disp = new ImpactAlgorithm(dag);
		
		try{
			disp.run();
		}
		catch (Exception exc){
			R2AGraphPlugin.getDefault().error(exc);
		}
		return disp.getLookup();
	}
	
	/**
	 * @return the lookup filled by this algorithm.
	 */
	private ILookup getLookup(){
		return lookup;
	}
	
	/*
	 * @see com.ibm.r2a.internal.util.graph.algorithm.AbstractAlgrorithm#getIterator()
	 */
	protected Iterator getIterator() {
	    // Roots have no incoming edges and sinks have no outgoing ones. Both are read from the DAG
	    // of components.
	    List roots = ListUtils.toMutableList(new FilteredIterator(lookup.getDag().nodes(), new ZeroInputFilter(lookup.getDag())));
	    List sinks = ListUtils.toMutableList(new FilteredIterator(lookup.getDag().nodes(), new ZeroOutputFilter(lookup.getDag())));

	
		
		// Boolean markers interleave with nodes. process treats each marker as a direction switch
		// for the nodes that follow it.
		List traverseInputs = new ArrayList();
		traverseInputs.add(new Boolean(true));
		List traverseOutputs = new ArrayList();
		traverseOutputs.add(new Boolean(false));
		
		// traverse inputs first and then outputs
		MultiIterator inputsIterator = new MultiIterator();
		// Order matters. Sinks are walked backwards along inputs first, then roots are walked
		// forwards along outputs, so each direction covers the whole DAG.
		inputsIterator.addIterator(traverseInputs.iterator());
		inputsIterator.addIterator(sinks.iterator());
		inputsIterator.addIterator(traverseOutputs.iterator());
		inputsIterator.addIterator(roots.iterator());
		
		return inputsIterator;
	}
	
	
/*
 * @see com.ibm.r2a.internal.util.graph.algorithm.AbstractAlgrorithm#process(java.lang.Object)
 */
	protected void process(Object obj) {
		// The flag set here stays in force for every node that follows, until the next marker
		// arrives.
		if(obj instanceof Boolean){
			flag = ((Boolean)obj).booleanValue();
			return;
		}

		// traverse from this node in the current direction, recording the reached components
		ICIterator iter = new ICIterator(this, lookup.getDag(),lookup,  obj);
		// The two directions are exclusive, so each traversal fills exactly one of the inputs or
		// outputs tables.
		iter.setTraverseInputs(flag);
		iter.setTraverseOutputs(!flag);
		TraversalAlgorithms.traverse(iter);
	}

	/**
	 * This iterator records every finished connected component in the lookup.
	 */
	private static class ICDFIterator extends DepthFirstIterator {
		/**
		 * Create a special traverser which is good for impact computation.
		 * @param graph the graph
		 * @param lookup the lookup to record accumulate flow.
		 * @param node the input.
		 */
		public ICDFIterator(IDag graph, ICLookup lookup, Object node){
			super(graph, node);
			this.lookup = lookup;
		}
		
		/*
		 * @see com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator#done(java.lang.Object)
		 */
		protected void done(Object element) {
			// The component is recorded only after its subtree has finished. Its children's
			// related sets and flows are therefore complete before they are merged into it.
			super.done(element);
			
			if(element instanceof IConnectedComponent)
				lookup.add((IConnectedComponent)element, this);
		}
		
		/**
		 * the lookup accumulates the flow in/flow out associations
		 */
		private ICLookup lookup;
	}
	
	/**
	 * Optimized iterator for flow computation.
	 *
	 */
	private static class ICIterator extends PhasedIterator {
		
		/**
		 * Optimized iterator for impact computation.
		 * @param algo The iterator owner.
		 * @param graph the dag to use.
		 * @param lookup the lookup to write to.
		 * @param obj the root to itereate around.
		 */
		public ICIterator(ImpactAlgorithm algo, IDag graph, ICLookup lookup, Object obj){
			// Wrapping in a phased iterator lets the algorithm's pause functor run every few steps
			// during long traversals.
			super(new ICDFIterator(graph, lookup, obj), algo.getPauseFunctor(), algo.getPauseSteps());
			impactAlgorithm = algo;
		}
		
		/**
		 * Call the same method on internal iterator.
		 * @param b <tt>true</tt> if incoming edges should be traversed    
		 */
		public void setTraverseInputs(boolean b) { ((ICDFIterator)getContainedIterator()).setTraverseInputs(b); }
		
		/**
		 * Call the same method on internal iterator.
		 * @param b <tt>true</tt> if outgoing edges should be traversed    
		 */
		public void setTraverseOutputs(boolean b) { ((ICDFIterator)getContainedIterator()).setTraverseOutputs(b); }
		
		/** a handle to the acting impact algorithm */
		private final ImpactAlgorithm impactAlgorithm;
	}
	
	/** 
	 * This class stores the dependency information of an impact traversal.
	 */
	private static final class ICDependencyInfo {
		/**
		 * @param initSize initial capacity of the maps
		 */
		public ICDependencyInfo(int initSize){
			htCc = new HashMap(initSize);
			htNode = new HashMap(initSize);
			htFlow = new HashMap(initSize);
		}
		
		// read related information
		public Set getRelated(IConnectedComponent cc) {
			// A component is always related to itself. The lazily created set starts with the
			// component in it.
			Set set = (Set)htCc.get(cc);
			if(null == set){
				set = new HashSet();
				set.add(cc);
				htCc.put(cc, set);
			}
			
			return set;
		}
		
		// write related information
		public void addRelated(IConnectedComponent one, IConnectedComponent two) {
			Set a = getRelated(one);
			Set b = getRelated(two);
			// Only the first set grows. Sets merged from children are copied, not shared, so later
			// changes to a child do not propagate.
			a.addAll(b);
		}
		
		public Object[] getRelated(Object node) {
			// Returns null until setRelated has cached this node, and callers rely on that null to
			// trigger the computation.
			return (Object[])htNode.get(node);
		}
		
		public void setRelated(Object node, Object[] related){ htNode.put(node, related); }
		
		public void addFlow(IConnectedComponent cc, double amount){
			MutableDouble dub = _getFlow(cc);
			dub.setValue(dub.getValue() + amount);
		}
		
		// read flow information
		public double getFlow(IConnectedComponent node){ return _getFlow(node).doubleValue(); }
		
		// internal method to avoid new object
		public MutableDouble _getFlow(IConnectedComponent cc){
			MutableDouble value = (MutableDouble)htFlow.get(cc);
			if(null == value){
				// Flow starts from the component's own weight. This makes a leaf component's flow
				// equal to its weight.
				value = new MutableDouble(
					AlgorithmUtils.countWeight(cc.getUnderlyingGraph()));
				htFlow.put(cc, value);
			}
			
			return value;
		}
		
		/** related components per component */
		private Map htCc;
		/** cached related nodes per node */
		private Map htNode;
		/** accumulated flow per component */
		private Map htFlow;
		/** components whose children have already been merged */
		private Set done = new HashSet();
	}
	
	/**
	 * Maps connected components to the set of components that are transitively attached,
	 * and caches the related nodes of each node.
	 */
	private static class ICLookup implements ILookup {
		
		/**
		 * Constructor
		 * @param dag the dag
		 * 
		 */
		public ICLookup(IDag dag){
			// Both tables are sized by the number of components in the DAG, since they are keyed
			// by component.
			inputs = new ICDependencyInfo(dag.getNodeCount());
			outputs = new ICDependencyInfo(dag.getNodeCount());
			this.dag = dag;
		}
	
		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#getDag()
		 */
		public IDag getDag(){ return dag; }
		
		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#dependentsCount(java.lang.Object)
		 */
		public int dependentsCount(Object node){ 
			return dependents(node).length;	
		}
			
		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#dependents(java.lang.Object)
		 */
		public Object[] dependents(Object node){ 
			// The first call computes and caches the result, so later structural changes to the
			// DAG are not reflected.
			Object[] related = outputs.getRelated(node);
			if(null == related){
				IConnectedComponent cc = dag.getConnectedComponent(node);
				IConnectedComponent[] dependents = ccDependents(cc);
				related = getNodes(dependents, node);
				outputs.setRelated(node, related);
			}
			
			return related;
		}

		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#dependenciesCount(java.lang.Object)
		 */
		public int dependenciesCount(Object node) {
			return dependencies(node).length;
		}


		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#dependencies(java.lang.Object)
		 */
		public Object[] dependencies(Object node){ 
			Object[] related = inputs.getRelated(node);
			if(null == related){
				IConnectedComponent cc = dag.getConnectedComponent(node);
				IConnectedComponent[] dependencies = ccDependencies(cc);
				related = getNodes(dependencies, node);
				inputs.setRelated(node, related);
			}
			
			return related;
		}
		
		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#dependsOn(java.lang.Object, java.lang.Object)
		 */
		public boolean dependsOn(Object node1, Object node2){
			
			// a node does not depend on itself
			if(node1 == node2)
				return false;
			
			IConnectedComponent cc1 = dag.getConnectedComponent(node1);
			IConnectedComponent cc2 = dag.getConnectedComponent(node2);
			return dependsOn(cc1, cc2);
		}
		
		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#getOutgoingFlow(java.lang.Object)
		 */
		public double getOutgoingFlow(Object node){ 			
			IConnectedComponent cc = dag.getConnectedComponent(node);
			return	outputs.getFlow(cc);
		}

	
		/*
		 * @see com.ibm.r2a.internal.util.graph.algorithm.impl.ImpactAlgorithm.ILookup#getIncomingFlow(java.lang.Object)
		 */
		public double getIncomingFlow(Object node){ 
			IConnectedComponent cc = dag.getConnectedComponent(node);
			return	inputs.getFlow(cc);
		}
	
		/*
		 * Traversal notification
		 */
		public void add(IConnectedComponent childCc, IGraphIterator ipl){
			
			// The iterator's direction decides which table is updated. Outgoing traversal fills
			// dependents, and incoming traversal fills dependencies.
			ICDependencyInfo info = ipl.getTraverseOutputs() ? outputs : inputs;	
			
			// a component reached by several traversals is merged only once per direction
			if(!info.done.add(childCc))
				return;
			int count = AlgorithmUtils.getChildCount(dag, ipl,childCc);
			for(int i = 0; i < count; i++){
				IEdge edge = (IEdge)AlgorithmUtils.getChild(dag, ipl, childCc, i);
				// The child edges of a component connect it to other components, so the far end is
				// cast to a component.
				IConnectedComponent something = (IConnectedComponent) (ipl.getTraverseOutputs() ? edge.getTo() : edge.getFrom());
				info.addRelated(childCc, something);
				// The flow added is the neighbour's whole accumulated flow plus the edge weight. A
				// neighbour reached along two paths is therefore counted twice. For example, own
				// weight 1, edges of weight 1 to children with flows 2 and 3 give 1+3+4=8.
				info.addFlow(childCc, info.getFlow(something) + edge.getWeight());
			}
		}
		
		private IConnectedComponent[] getConnectedComponents(Set ccDependents) {
			IConnectedComponent[] related = null;
			// Null means the component was never visited in that direction, and it yields no
			// related components.
			if(null == ccDependents)
				related = new IConnectedComponent[0];
			else {
				related = new IConnectedComponent[ccDependents.size()];
				ccDependents.toArray(related);
			}
			
			return related;
		}
		
		
		private Object[] getNodes(IConnectedComponent[] ccs, Object filter){
			List allNodes = new ArrayList(ccs.length * 10);
			for(int i = 0; i < ccs.length; i++){
				List list = ListUtils.toMutableList(
					ccs[i].getUnderlyingGraph().nodes());
				allNodes.addAll(list);
			}
			
			// Only the first occurrence of the queried node is removed. Because a component's
			// related set contains the component itself, this drops the node from its own list.
			allNodes.remove(filter);
			Object[] nodes = new Object[allNodes.size()];
			allNodes.toArray(nodes);
			return nodes;
		}
		
		
		private IConnectedComponent[] ccDependents(IConnectedComponent cc){ 
			return getConnectedComponents(outputs.getRelated(cc));	
		}
		
		private IConnectedComponent[] ccDependencies(IConnectedComponent cc){ 
			return getConnectedComponents(inputs.getRelated(cc));
		}
	
		private boolean dependsOn(IConnectedComponent cc1, IConnectedComponent cc2){
			// cc1 depends on cc2 when cc1 lies in cc2's dependents set. That set always contains
			// cc2 itself, so nodes in one component count as depending on each other.
			Set related = outputs.getRelated(cc2);
			return related.contains(cc1);
		}	
		
		// dependency information along incoming edges
		private ICDependencyInfo inputs;
		
		// dependency information along outgoing edges
		private ICDependencyInfo outputs;
		private IDag dag;
		
	}

	/**
	 * Create an impact algorithm
	 */
	public ImpactAlgorithm(IDag d) {
		lookup = new ICLookup(d);
	}
	
	private boolean flag;
	private ICLookup lookup;

	
}
