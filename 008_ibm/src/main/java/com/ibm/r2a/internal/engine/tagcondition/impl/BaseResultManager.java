/*
 * Collects match links for the results found by a tag handler. Links reported through updateResult
 * go into one shared list, and createResult decides how a result is recorded. A
 * MatchWithSpecificResult gets its own link plus every collected link as specific links. Other
 * matches get the collected links once a node has declared a result, and a plain link otherwise.
 * Once that declaration flag is set, it stays set for the life of this manager.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.engine.tagcondition.IEvaluationManager;
import com.ibm.r2a.internal.engine.tagcondition.result.impl.MatchWithSpecificResult;
import com.ibm.r2a.internal.engine.tagcondition.results.IMatchLinkFactory;
import com.ibm.r2a.internal.engine.tagcondition.results.impl.BaseMatchLinkFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Default ResultManager for common evaluation rule manager
 */
public final class BaseResultManager extends AbstractResultManager {


	/**
	 * Constructor for BaseResultManager.
	 * 
	 * @param manager
	 */
	public BaseResultManager(IEvaluationManager manager) {
		super();
		// The list starts empty; updateResult fills it and refreshContext empties it.
		results= new Vector();
		this.manager= manager;
		setResource( this.manager.getResourceContext() );
		
		EnginePackageImpl.init();
	}	
	
	public IMatch createMatch() {
		return new MatchWithSpecificResult();
	}
	
	public void createResult( IMatch lr, Node rule , Object result ) {			
		// The resource is re-read from the evaluation manager on each call, so links built by
		// getLink use the current resource context.
		super.setResource( manager.getResourceContext() );
		if ( lr instanceof MatchWithSpecificResult ) {
			// Accept result iff is good to accept it ~
			super.createResult( lr, rule, result );
			collectSpecificResult( (MatchWithSpecificResult)lr );
			// The node's result is added as a specific link only when the node declares a result,
			// and that also sets the flag checked below.
			if ( declarePotentialRealResult( rule ) ) {
				addSpecificResult( (MatchWithSpecificResult)lr, result ); 
			}				
		} else if ( hasSpecificResults() ) { // !!! only once per MAIN match	
			collectOfficialResult( lr );
		} else {
			super.createResult( lr, rule, result );
		}
	}
	
	public void updateResult( IMatch m ) {
		if ( m instanceof MatchWithSpecificResult ) {			
			IMatchLink[] mrs= ( (MatchWithSpecificResult)m ).getSpecificLinks();
			for ( int i= 0; i < mrs.length; i++ ) {
				// contains compares links with equals, so duplicates are skipped. For example, two
				// matches that both report link L leave a single L in results.
				if ( !results.contains( mrs[i] ) ) {			
					results.add( mrs[i] );
				}
			}
		}		
	}
	
	/**
	 * @param m
	 */
	protected void collectSpecificResult(MatchWithSpecificResult m ) {
		Iterator i= results.iterator();		
		while ( i.hasNext() ) {
			m.addSpecificLinks( (IMatchLink)i.next() );
		}
	}
	
	/**
	 * @param m
	 */
	protected void collectOfficialResult(IMatch m) {
		Iterator i= results.iterator();
		while ( i.hasNext() ) {
			m.getMatchLinks().add( i.next() );
		}
	}	
	
	
	/**
	 * Adds the link of the result to the specific links of the match
	 */
	protected void addSpecificResult(MatchWithSpecificResult m, Object result ) {
		m.addSpecificLinks( getLink( result ) );		
	}
	
	/**
	 * Returns true if the node declares a result, and records the declaration
	 */
	protected boolean declarePotentialRealResult(Node currentNode ) {
		if ( UtilLangage.declareResult( currentNode ) ) {
			setDeclarationOfSpecificResult();
			return true;
		}
		
		return false;
	}
	
	protected void setDeclarationOfSpecificResult() {
		hasDeclaredSpecificResult= true;
	}
	
	protected boolean hasSpecificResults() {
		return hasDeclaredSpecificResult;
	}
	private boolean hasDeclaredSpecificResult = false;
	private List results= null;
	private IEvaluationManager manager;
	
	/**
	 * @param result
	 * 
	 * @return IMatchLink
	 */
	protected IMatchLink getLink( Object result ) {
		return getMatchLinkFactory().getMatchLink( getResourceRoot(), result );
	}
	
	/**
	 * Returns the match link factory
	 * 
	 * @return IMatchLinkFactory
	 */
	protected IMatchLinkFactory getMatchLinkFactory() {
		if ( manager != null && manager.getMatchLinkFactory() != null ) {
			return manager.getMatchLinkFactory();
		} else {
			// When the manager is null or supplies no factory, a new BaseMatchLinkFactory is built
			// on every call.
			return new BaseMatchLinkFactory();
		}
	}

	public void refreshContext() {
		// Only the collected links are cleared; hasDeclaredSpecificResult keeps its value.
		results.clear();
	}
}
