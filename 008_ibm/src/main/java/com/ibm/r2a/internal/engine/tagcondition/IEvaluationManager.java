/*
 * Declares the shared context that one evaluation works in: repositories for tag handlers and
 * conditions, factories for graph traversal and match links, a map of variables and the current
 * resource. Refresh listeners can be added and removed, and refreshContext takes a boolean mode.
 */
package com.ibm.r2a.internal.engine.tagcondition;

import com.ibm.r2a.internal.engine.expression.impl.EngineMap;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IGraphTraversalFactory;
import com.ibm.r2a.internal.engine.tagcondition.results.IMatchLinkFactory;

import org.eclipse.core.resources.IResource;

public interface IEvaluationManager {

	public ITagHandlerRepository getTagHandlerRepository();

	public IResource getResourceContext();
	
	public void setResourceContext(IResource aResourceContext);

	public IGraphTraversalFactory getGraphIteratorFactory();
	
	public IConditionHandlerRepository getConditionHandler();
		
	public void refreshContext(boolean aRefreshMode); 
    
    public void addRefreshListener(IRefreshListener aListener);
    
    public void removeRefreshListener(IRefreshListener aListener);
    
    public void setMatchLinkFactory(IMatchLinkFactory aFactory);
    
    public IMatchLinkFactory getMatchLinkFactory();

    public EngineMap getVariablesMap();
    
    public void setVariableMap(EngineMap aMap);
}
