/*
 * Handles a call matched as Byte.toString(). fixLink converts the node to a MethodInvocation and
 * applies a refactoring that rewrites it with java.text.NumberFormat's getNumberInstance and
 * format. The value expression goes to format unchanged.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution for rule AvoidUsingByteToStringSolution
 */
public class AvoidUsingByteToStringSolution1 extends AbstractRDJSolution {

    /**
     * Default constructor
     */
    public AvoidUsingByteToStringSolution1() {
        // With no fields of its own, the class needs only the superclass constructor.
        super();
    }

    /**
     * Applies the refactoring to the matched method invocation.
     */
    protected final boolean fixLink(ICompilationUnit cu, ASTNode node)
            throws Exception {
        // Create the MethodInvocation ASTNode
        MethodInvocation methodInv = ASTNodeUtils.toMethodInvocation(node);

        // One invocation node feeds both the refactoring and apply. The result of apply is
        // returned as is, and exceptions propagate.
        return apply(new AvoidUsingByteToStringRefactoring1(cu, methodInv),
                methodInv);
    }
}
