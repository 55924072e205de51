/*
 * Handles a call matched as Integer.toString(). fixLink converts the node to a MethodInvocation
 * and applies a refactoring using com.ibm.icu.text.NumberFormat's getNumberInstance and format.
 * This differs from the first Integer solution only in that formatter class.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution for rule AvoidUsingIntegerToStringSolution
 */
public class AvoidUsingIntegerToStringSolution2 extends AbstractRDJSolution {

    /**
     * Default constructor
     */
    public AvoidUsingIntegerToStringSolution2() {
        // No state of its own exists, so construction is only the superclass's setup.
        super();
    }

    /**
     * Applies the refactoring to the matched method invocation.
     */
    protected final boolean fixLink(ICompilationUnit cu, ASTNode node)
            throws Exception {
        // Create the MethodInvocation ASTNode
        MethodInvocation methodInv = ASTNodeUtils.toMethodInvocation(node);

        // Both the refactoring and apply receive the same invocation. Apply's result is returned
        // directly, and any exception passes up.
        return apply(new AvoidUsingIntegerToStringRefactoring2(cu, methodInv),
                methodInv);
    }
}
