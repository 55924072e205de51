package com.ibm.r2a.rules.rdj.performance.memory.creation;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;

/**
 * This solution is responsible for replacing calls to 
 * instantiated &quot;new String(str)&quot; with calls
 * to &quot;str&quot; in the source code. 
 */
public class AvoidStringConstructorSolution extends AbstractRDJSolution {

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
		// The node must convert to a class instance creation for the refactoring to find its
		// argument.
		ClassInstanceCreation classCreation = 
            ASTNodeUtils.toClassInstanceCreation(node);

		// The node given to apply is the one being rewritten, so the fix is tied to that
		// expression.
		return apply(new AvoidStringConstructorRefactoring(unit, classCreation), 
				classCreation);
	}
}
