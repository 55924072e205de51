/*
 * Handles a match for the first String.valueOf rule. It converts the node to a MethodInvocation
 * and applies AvoidUsingStringValueOfRefactoring1, which targets java.text.NumberFormat.
 */
package com.ibm.r2a.rules.rdj.globalization.string.valueof;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingStringValueOfSolution1 extends AbstractRDJSolution {
    /**
     * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(ICompilationUnit, ASTNode)
     */
    protected final boolean fixLink(ICompilationUnit unit, ASTNode match) throws Exception {
        MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(match);
        AvoidUsingStringValueOfRefactoring1 refactoring = new AvoidUsingStringValueOfRefactoring1(unit, methodInvocation);
        // The converted invocation, not the raw match, is passed to apply, the same node the
        // refactoring edits.
        return apply(refactoring, methodInvocation);
    }
}
