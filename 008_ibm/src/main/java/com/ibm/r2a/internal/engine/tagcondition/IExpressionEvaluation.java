/*
 * Declares an evaluation that is applied with a resource, a graph manager, a DOM scope document, a
 * match, an object and a rule, and that holds a settable IEvaluationManager.
 */
package com.ibm.r2a.internal.engine.tagcondition;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;

public interface IExpressionEvaluation {
	public void apply(IResource aResource , IGraphManager aGraph , Document anEvaluationScope , IMatch aMatch , Object anObject , IRule aRule);
	
	public IEvaluationManager getEvaluationManager();
	
	public void setEvaluationManager (IEvaluationManager aManager);

}
