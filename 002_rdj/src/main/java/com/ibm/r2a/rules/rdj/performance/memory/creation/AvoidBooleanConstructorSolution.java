package com.ibm.r2a.rules.rdj.performance.memory.creation;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;

/**
 * This solution is responsible for replacing calls to 
 * instantiated &quot;new Boolean(bool)&quot; with calls
 * &quot;Boolean.valueOf(bool)&quot; in the source code. 
 */
public class AvoidBooleanConstructorSolution extends AbstractRDJSolution {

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
		// The incoming node is assumed to be a class instance creation; the conversion helper
		// decides what happens otherwise.
		ClassInstanceCreation classCreation = 
            ASTNodeUtils.toClassInstanceCreation(node);

		// The same node is passed both to the refactoring and to apply, so the change and the
		// reported location refer to one expression.
		return apply(new AvoidBooleanConstructorRefactoring(unit, classCreation), 
				classCreation);
	}
}
