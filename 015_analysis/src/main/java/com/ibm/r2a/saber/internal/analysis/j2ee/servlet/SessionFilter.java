/*
 * Decides which object-reference nodes a graph traversal should skip: any node held in a transient
 * field, and, once at least one problem node is registered, every node outside that registered
 * set.
 */
package com.ibm.r2a.saber.internal.analysis.j2ee.servlet;

import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNodeFilter;
import com.ibm.r2a.saber.internal.analysis.rules.Rule;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;

import java.util.HashSet;
import java.util.Set;

/**
 * SessionFilter
 * Filter the Servlet references.
 */
public class SessionFilter implements ObjRefNodeFilter {

	//Just the nodes that we care about for our rule.
	private Set problemNodes = null;

	/**
	 * The rule argument is ignored, so problemNodes stays null until addProblemNode is first
	 * called.
	 */
	public SessionFilter(Rule rule){
	}

	public boolean shouldFilter(ObjRefNode node) {
		JCSField field = node.getField();
		boolean filter = false;
		node.getType();
		if(field!=null)
			filter |= (isFiltered(field));
		filter |= (isFiltered(node));
		return filter;
	}

	private boolean isFiltered(JCSField field) {
		if(field.isTransient())
			return true;
		return false;
	}

	public void addProblemNode(ObjRefNode node){
		// The set is created lazily, so the membership check stays off until the first node is
		// added.
		if(problemNodes==null){
			problemNodes = new HashSet();
		}
		problemNodes.add(node);
	}


	private boolean isFiltered(ObjRefNode node){
		// While problemNodes is null, no node has been registered yet, so this check filters
		// nothing.
		boolean filter = (problemNodes!=null && !problemNodes.contains(node));
		if(filter && JCSSys.isTracing()){
			JCSSys.out("SessionFilter: filtering:"+node);
		}
		return filter;
	}

}
