/*
 * Base solution that takes the first link of a match, builds a compilation unit from the link's
 * file and parses it. Bindings are resolved as shouldResolveBindings says. It finds the AST node
 * covering the link's source range and hands it to the subclass's fixLink, returning that result.
 */
package com.ibm.r2a.rules.rdj.common;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.common.AbstractSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;

public abstract class AbstractRDJSolution extends AbstractSolution {

	protected abstract boolean fixLink(ICompilationUnit unit, ASTNode node) throws Exception;

	protected final boolean fixAllLinks(IMatch match) throws Exception {
	    // Only the first link is used; by the Iterator contract, a match with no links makes
	    // next() throw NoSuchElementException.
	    IMatchLink link = (IMatchLink) match.getMatchLinks().iterator().next();
		ICompilationUnit unit = JavaCore.createCompilationUnitFrom(EngineUtils.getFile(link));
	      // The range length is end minus start, e.g. start 100 and end 130 give a 30-character
	      // selection.
	      ASTNode startNode = NodeFinder.perform(ASTUtils.parse(unit, shouldResolveBindings()), link.getStartPosition(),
	            link.getEndPosition() - link.getStartPosition());
	      return fixLink(unit, startNode);
	}

}
