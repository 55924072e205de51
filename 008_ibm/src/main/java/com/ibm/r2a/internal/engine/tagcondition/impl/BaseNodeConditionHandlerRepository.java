package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Condition repository caching the conditions per node
 */
public final class BaseNodeConditionHandlerRepository extends BaseConditionHandlerRepository {

	/**
	 * Repository of pre-conditions
	 */
	public Map preCondition = new HashMap();
	/**
	 * Repository of post-conditions
	 */
	public Map postCondition = new HashMap();
	/**
	 * Repository of iterator condition
	 */
	public Map iterationCondition = new HashMap();
	
	/**
	 * Constructor for BaseNodeConditionHandlerRepository.
	 */
	public BaseNodeConditionHandlerRepository() {
		super();
	}

	/**
	 * Cached by node identity, so each rule node is computed once until refreshContext clears the
	 * maps.
	 */
	public INodeCondition[] getPreConditionOnObject(Node rule) {
		if (!hasPreCondition(rule)) {
			preCondition.put( rule, super.getPreConditionOnObject( rule ) );			
		}
		return (INodeCondition[])preCondition.get( rule );
	}

	public INodeCondition[] getPostConditionOnNode(Node rule) {
		if (!hasPostCondition(rule)) {
			postCondition.put( rule, super.getPostConditionOnNode(rule) );			
		}
		return (INodeCondition[])postCondition.get( rule );
	}

	public INodeCondition[] getIterationCondition(Node rule) {
		if (!hasIterationCondition(rule)) {
			iterationCondition.put( rule, super.getIterationCondition( rule ) );			
		}
		return (INodeCondition[])iterationCondition.get( rule );
	}


	/**
	 * Returns true if condition map contains rule 
	 * 
	 * @param rule
	 * 
	 * @return boolean
	 */
	protected boolean hasPreCondition(Node rule) {
		return preCondition.containsKey(rule);	
	}

	/**
	 * Returns true if condition map contains rule 
	 * 
	 * @param rule
	 * 
	 * @return boolean
	 */
	protected boolean hasPostCondition(Node rule) {
		return postCondition.containsKey(rule);	
	}

	/**
	 * Returns true if condition map contains rule 
	 * 
	 * @param rule
	 * 
	 * @return boolean
	 */
	protected boolean hasIterationCondition(Node rule) {
		return iterationCondition.containsKey(rule);	
	}
	
	/**
	 * The inherited type cache is cleared as well, so cached conditions do not outlive the
	 * context.
	 */
	public void refreshContext() {
		super.refreshContext();
		
		preCondition.clear();
		postCondition.clear();
		iterationCondition.clear();
	}
}
