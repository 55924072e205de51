/*
 * Declares a test of whether an entity matches a DOM query node, given a match, a tagged-objects
 * graph and a compilation-unit graph manager.
 */
package com.ibm.r2a.internal.engine.tagcondition;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;

import org.w3c.dom.Node;

public interface ITagHandler {
	
	public boolean matches(IMatch aMatch , Node aQueryNode , Object anEntity, IGraph aTagedObjectsGraph , IGraphManager aCompilationUnitTree) throws Exception;
	
}
