package com.ibm.r2a.rules.rdj.performance.memory.management;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * This solution is responsible for removing invocations of 
 * Runtime.gc() in the source code.
 */
public class AvoidRuntimeGcSolution extends AbstractRDJSolution {

    /**
     * @see AbstractRDJSolution#hasHeadlessMode()
     */
    public final boolean hasHeadlessMode() {
        return true;
    }
    
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(
     *      org.eclipse.jdt.core.ICompilationUnit, 
     *      org.eclipse.jdt.core.dom.ASTNode)
	 */
	protected final boolean fixLink(ICompilationUnit unit, ASTNode node)
			throws Exception {
		// The node must convert to the Runtime.gc() invocation whose parent statement gets
		// removed.
		MethodInvocation mi = ASTNodeUtils.toMethodInvocation(node);
		
		// Passing the same invocation ties the deletion to the reported location.
		return apply(new AvoidRuntimeGcRefactoring(unit, mi), mi);
	}
}
