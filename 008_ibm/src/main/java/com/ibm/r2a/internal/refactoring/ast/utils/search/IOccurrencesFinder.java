/*
 * Contract that returns occurrence matches of a target binding, searched from an AST node.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.IBinding;

public interface IOccurrencesFinder
{
	IOccurenceMatch[] getMatches( ASTNode root, IBinding target );
}
