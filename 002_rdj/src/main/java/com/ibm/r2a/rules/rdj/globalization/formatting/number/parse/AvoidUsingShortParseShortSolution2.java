/*
 * Turns a rule match into a rewrite. fixLink converts the matched AST node to a MethodInvocation,
 * wraps it with the compilation unit in an AvoidUsingShortParseShortRefactoring2, and runs that
 * through the inherited apply.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution for rule AvoidUsingShortParseShortSolution
 */
public class AvoidUsingShortParseShortSolution2 extends AbstractRDJSolution {

    /**
     * Default constructor
     */
    public AvoidUsingShortParseShortSolution2() {
        // The class declares no fields, so construction is only the superclass's no-argument
        // setup.
        super();
    }

    /**
     * Applies the refactoring to the matched method invocation.
     */
    protected final boolean fixLink(ICompilationUnit cu, ASTNode node)
            throws Exception {
        // Create the MethodInvocation ASTNode
        MethodInvocation methodInv = ASTNodeUtils.toMethodInvocation(node);

        // The same invocation goes both into the refactoring and to apply. Apply's boolean is
        // returned as is, and any exception propagates to the caller.
        return apply(new AvoidUsingShortParseShortRefactoring2(cu, methodInv),
                methodInv);
    }
}
