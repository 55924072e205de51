/*
 * Holds the shared collaborators of one evaluation run: the tag handler and condition handler
 * repositories, the graph traversal factory, a match link factory, a resource context and a
 * variable map. Apart from refreshContext, which pushes a context change to each registered
 * listener and then to the condition handler repository, the methods only store and return these
 * references.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.expression.impl.EngineMap;
import com.ibm.r2a.internal.engine.tagcondition.IConditionHandlerRepository;
import com.ibm.r2a.internal.engine.tagcondition.IEvaluationManager;
import com.ibm.r2a.internal.engine.tagcondition.IRefreshListener;
import com.ibm.r2a.internal.engine.tagcondition.ITagHandlerRepository;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IGraphTraversalFactory;
import com.ibm.r2a.internal.engine.tagcondition.results.IMatchLinkFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

public final class EvaluationManager implements IEvaluationManager {

	
	/**
	 * Only the listener list is created here. The repositories, factory and variable map stay
	 * null, and rep, fac and cond have no setters in this class.
	 */
	public EvaluationManager() {
        super();
        listener = new Vector();
    }
	public EvaluationManager(
		ITagHandlerRepository rep,
		IGraphTraversalFactory fac,
		IConditionHandlerRepository cond) {
		super();
		this.rep = rep;
		this.fac = fac;
		this.cond =cond;
		
		listener = new Vector();
		variableMap = new EngineMap();
		
	}
	public ITagHandlerRepository getTagHandlerRepository() {
		return rep;
	}

	public IGraphTraversalFactory getGraphIteratorFactory() {
		return fac;
	}
	
    public IConditionHandlerRepository getConditionHandler(){
    	return cond;
    }
	private ITagHandlerRepository rep = null;
	private IGraphTraversalFactory fac = null;

	
	public IResource getResourceContext() {
		return resCtx;
	}
	public void setResourceContext(IResource resCtx) {
		this.resCtx = resCtx;
	}
	private IResource resCtx = null;
	
    private IConditionHandlerRepository cond = null;
    
    private List listener = null;
	/**
	 * Listeners are told first, in registration order, and each receives the same clean flag; the
	 * condition handler repository refreshes last.
	 */
	public void refreshContext( boolean clean){
		for( Iterator it = listener.iterator(); it.hasNext(); ){
			((IRefreshListener)it.next()).setContextOrClean( clean );
		}
		cond.refreshContext();
	}
	/**
	 * Duplicates are not checked, so a listener added twice is notified twice, and
	 * removeRefreshListener removes only one occurrence.
	 */
	public void addRefreshListener( IRefreshListener list ){
		listener.add(list);
	}
    public void setMatchLinkFactory( IMatchLinkFactory matchFactory ){
        this.matchFactory = matchFactory;
    }
    public IMatchLinkFactory getMatchLinkFactory(){
        return matchFactory;
    }
    private IMatchLinkFactory matchFactory;
	public void removeRefreshListener( IRefreshListener list ){
		listener.remove(list);
	}
    public EngineMap getVariablesMap(){
    		return variableMap;
    }
    private EngineMap variableMap = null;
    /**
     * Replaces the map created by the three-argument constructor; getVariablesMap returns whatever
     * was set last.
     */
    public void setVariableMap( EngineMap map ){
		this.variableMap = map;
	}
}
