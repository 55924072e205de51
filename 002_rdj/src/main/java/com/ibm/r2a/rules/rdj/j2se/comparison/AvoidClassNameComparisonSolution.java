package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Avoid hardcoded class name comparison in favor of the use of class type :
 * instead of :
 * <code>obj.getClass().getName().equals("java.lang.String")</code>
 * write :
 * <code>obj.getClass().equals(java.lang.String.class)</code>
 */
public class AvoidClassNameComparisonSolution extends AbstractRDJSolution {
	
	/**
	 * @return true as headless mode works fine with this solution
	 */
	public final boolean hasHeadlessMode(){
		// Reports that this solution also runs without the user interface.
		return true;
	}	
	
	protected final boolean shouldResolveBindings(){
		return true;
	}

	protected final boolean fixLink(ICompilationUnit unit, ASTNode object) throws Exception {
		// The reported node is taken as the name-comparison invocation itself.
		MethodInvocation mi = ASTNodeUtils.toMethodInvocation(object);
		return apply(
				new AvoidClassNameComparisonRefactoring(unit, mi),
				mi
		);
	}	
}
