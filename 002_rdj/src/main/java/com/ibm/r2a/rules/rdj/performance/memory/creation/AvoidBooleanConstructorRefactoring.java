/*
 * Rewrites one `new Boolean(arg)` expression into a `Boolean.valueOf(arg)` call that reuses the
 * original argument expression. The constructor keeps the compilation unit and the creation node.
 * buildChanges asks the base class for a request handler on that node, runs one node replacement
 * whose new content comes from createMethodInvocation, and returns the resulting change.
 */
package com.ibm.r2a.rules.rdj.performance.memory.creation;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This refactoring will replace calls to 
 * instantiated &quot;new Boolean(bool)&quot; 
 * with calls &quot;Boolean.valueOf(bool)&quot;.
 */
final class AvoidBooleanConstructorRefactoring extends AbstractRDJRefactoring {

	private final ClassInstanceCreation classCreation;
	
	public AvoidBooleanConstructorRefactoring(ICompilationUnit unit, 
	        ClassInstanceCreation classCreation) {
		super(unit);
		this.classCreation = classCreation;
	}

	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#buildChanges(IProgressMonitor)
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler handler = createRequestHandler(classCreation);
		
		// The SubProgressMonitor takes one tick of pm, which matches the single unit declared by
		// getTotalWorkUnits.
		handler.execute(
				new ASTNodeReplace(classCreation, createMethodInvocation()), 
				getChangesMessage(),
				new SubProgressMonitor(pm, 1));
		
		return getChanges(handler);
	}
	
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#getTotalWorkUnits()
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	private IExpressionBuilder createMethodInvocation() {
		// The receiver type is given by its qualified name, so it is spelled the same way whatever
		// the source used.
		MethodInvocationBuilder mip = new MethodInvocationBuilder(
		        "java.lang.Boolean", "valueOf");
	    // Only the first constructor argument is carried over, so new Boolean(flag) yields
	    // Boolean.valueOf(flag). A creation with no arguments makes get(0) throw
	    // IndexOutOfBoundsException.
	    mip.setParameters(new ExpressionEncapsulation(
	    		(Expression)classCreation.arguments().get(0)));
	    
	    return mip;
	}
}
