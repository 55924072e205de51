package com.ibm.r2a.rules.rdj.performance.memory.creation;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * This solution is responsible for replacing calls to 
 * instantiated &quot;new Number(num).toString()&quot; and
 * &quot;new String(str).toString()&quot; with calls to
 * &quot;Number.toString(num)&quot; and &quot;str&quot;
 * in the source code.
 */
public class AvoidTemporariesConstructionSolution extends AbstractRDJSolution {

    /**
     * @see AbstractRDJSolution#hasHeadlessMode()
     */
    public final boolean hasHeadlessMode() {
        return true;
    }
    
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(org.eclipse.jdt.core.ICompilationUnit, org.eclipse.jdt.core.dom.ASTNode)
	 */
	protected final boolean fixLink(ICompilationUnit unit, ASTNode node)
			throws Exception {
		// The node is expected to be the toString() invocation, not the inner creation, since the
		// whole call is what gets replaced.
		MethodInvocation mi = ASTNodeUtils.toMethodInvocation(node);
		// The same invocation is the one the refactoring rewrites.
		return apply(new AvoidTemporariesConstructionRefactoring(unit, mi), mi);
	}
}
