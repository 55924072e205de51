/*
 * Base for solutions that fix a match by reparsing its file and handing the AST node under the
 * match's first link to the subclass's fixLink.
 */
package com.ibm.r2a.rules.security.refactoring;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.common.AbstractSolution;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;

public abstract class AbstractSecuritySolution extends AbstractSolution {

	/**
	 * Receives the reparsed compilation unit and the covered node; its result is what fixAllLinks
	 * returns.
	 */
	protected abstract boolean fixLink(ICompilationUnit cu, ASTNode node) throws Exception;

	/**
	 * Fixes the node covered by the first link of the given match.
	 */
	protected final boolean fixAllLinks(IMatch match) throws Exception
    {
        // Only the first link is used; the match must have at least one link.
        final IMatchLink matchLink = (IMatchLink) match.getMatchLinks().iterator().next();
        final IFile file = EngineUtils.getFile(matchLink);
        final ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
        final ASTNode sourceAst = ASTUtils.parse(cu, shouldResolveBindings());
        // NodeFinder takes a start and a length, so the end offset is converted; start 120 and end
        // 135 give length 15.
        final ASTNode node = NodeFinder.perform(sourceAst, matchLink.getStartPosition(), matchLink.getEndPosition() - matchLink.getStartPosition());
		return fixLink(cu, node);
    }
}
