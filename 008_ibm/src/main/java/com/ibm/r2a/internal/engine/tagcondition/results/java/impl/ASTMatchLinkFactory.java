/*
 * Picks how to build a match link from the data. AST nodes and source ranges get offsets computed
 * by ASTMatchingObject, ASTResult data supplies its stored start and end, and anything else falls
 * back to the base factory's zero-span link.
 */
package com.ibm.r2a.internal.engine.tagcondition.results.java.impl;

import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.tagcondition.results.impl.BaseMatchLinkFactory;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.dom.ASTNode;

public final class ASTMatchLinkFactory extends BaseMatchLinkFactory {
	public IMatchLink getMatchLink(IResource resource, Object data) {
		MatchingObject mo = new ASTMatchingObject();
		 if(data instanceof ASTNode || data instanceof ISourceRange) {
			 return new ConfiguredMatchLink(resource, data, mo);
		 } else if (mo.instanceOfResult(data)) {
			 return new ConfiguredMatchLink(resource, mo.getStartPositionForObject(data), mo.getEndPositionForObject(data));
		 } else
			 return super.getMatchLink(resource, data);					 
	}
}
