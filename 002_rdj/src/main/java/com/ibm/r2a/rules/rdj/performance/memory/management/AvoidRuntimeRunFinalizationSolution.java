/*
 * Fixes a reported Runtime.runFinalization() site. It converts the flagged node to a method
 * invocation and passes it to AvoidRuntimeRunFinalizationRefactoring through the base class's
 * apply.
 */
package com.ibm.r2a.rules.rdj.performance.memory.management;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * This solution is responsible for removing invocations of 
 * Runtime.runFinalization() in the source code.
 */
public class AvoidRuntimeRunFinalizationSolution extends AbstractRDJSolution {

    /**
     * @see AbstractRDJSolution#hasHeadlessMode()
     */
    public final boolean hasHeadlessMode() {
        // Declares headless support unconditionally.
        return true;
    }
    
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(
     *      org.eclipse.jdt.core.ICompilationUnit, 
     *      org.eclipse.jdt.core.dom.ASTNode)
	 */
	protected final boolean fixLink(ICompilationUnit unit, ASTNode node)
			throws Exception {
		MethodInvocation mi = ASTNodeUtils.toMethodInvocation(node);
		
		// The same invocation goes both into the refactoring and to apply, and apply's boolean
		// result is returned unchanged.
		return apply(new AvoidRuntimeRunFinalizationRefactoring(unit, mi), mi);
	}
}
