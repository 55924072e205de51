/*
 * Handles a call matched as BigDecimal.toString(). fixLink casts the node to a MethodInvocation
 * and applies a refactoring built on com.ibm.icu.text.NumberFormat. That refactoring uses
 * getNumberInstance and format, passing the value expression through unchanged.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution for rule AvoidUsingBigDecimalToStringSolution
 */
public class AvoidUsingBigDecimalToStringSolution extends AbstractRDJSolution {

    /**
     * Default constructor
     */
    public AvoidUsingBigDecimalToStringSolution() {
        // There is no state of its own to set up, so only the superclass constructor runs.
        super();
    }

    /**
     * Applies the refactoring to the matched method invocation.
     */
    protected final boolean fixLink(ICompilationUnit cu, ASTNode node)
            throws Exception {
        // Create the MethodInvocation ASTNode
        MethodInvocation methodInv = ASTNodeUtils.toMethodInvocation(node);

        // Refactoring and apply share one invocation node. The result of apply is returned
        // unchanged, and exceptions pass up.
        return apply(new AvoidUsingBigDecimalToStringRefactoring(cu, methodInv),
                methodInv);
    }
}
