package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;

import java.awt.List;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Node;

/**
 *  
 *  Assume we can keep unique object
 */
abstract public class AbstractResultManager {
	
	/**
	 * Builds empty result match
	 * 
	 * @return IMatch
	 */
	abstract public IMatch createMatch();

	/**
	 * Creates a raw result
	 * 
	 * @param match
	 * @param currentNode
	 * @param currentObject
	 * 
	 * @return void
	 */
	public void createResult(IMatch match, Node currentNode, Object currentObject ) {
			// Adds one link per call; duplicates are not filtered here.
			match.getMatchLinks().add( getLink( currentObject ) );
	}	
	
	// Called from TagHAndler
	abstract public void updateResult(IMatch localMatch);

	/**
	 * Sets private resource
	 * 
	 * @param fresource
	 * 
	 * @return void
	 */
	public void setResource(IResource fresource) {
		resource = fresource;
	}
	
	/**
	 * Returns the matchLink for Object 
	 * 
	 * @param currentObject
	 * @return IMatchLink
	 */
	abstract protected IMatchLink getLink(Object currentObject);
	/**
	 * Returns the resource
	 * 
	 * @return IResource
	 */
	public IResource getResourceRoot() {
		return resource;
	}

	/**
	 * Returns a field that this class never assigns, so it stays null unless a subclass changes
	 * that.
	 */
	protected List getResultsList() {
		return results;
	}
	private IResource resource = null;

	public abstract void refreshContext();
	private List results;

}
