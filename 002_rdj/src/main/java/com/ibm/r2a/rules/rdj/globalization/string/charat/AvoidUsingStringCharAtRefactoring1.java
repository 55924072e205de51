/*
 * Rewrites one charAt call in a compilation unit into a codePointAt call on the same receiver,
 * with the same first argument. The solution class builds it with the matched invocation, and the
 * framework then calls buildChanges. buildChanges has createRequestHandler submit a single node
 * replacement and returns the resulting Change. getTotalWorkUnits reports the one unit that
 * buildChanges passes to its sub-monitor.
 */
package com.ibm.r2a.rules.rdj.globalization.string.charat;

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
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingStringCharAtRefactoring1 extends AbstractRDJRefactoring {

	/**
	 * The matched charAt invocation. It is the node that gets replaced, and it supplies the
	 * receiver and index for the new call.
	 */
	private MethodInvocation methodInvocation;


	public AvoidUsingStringCharAtRefactoring1(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		super(cpUnit);
		this.methodInvocation = methodInvocation;
	}

	protected Change buildChanges(IProgressMonitor monitor)
		throws CoreException {

		RequestHandler requestHandler = createRequestHandler(methodInvocation);
		requestHandler.execute(new ASTNodeReplace(methodInvocation, getNewMethodInvocation()),
			getRDJMessage("Refactor.Method", "String.charAt"),  //$NON-NLS-1$//$NON-NLS-2$
			new SubProgressMonitor(monitor, 1) );

		return getChanges(requestHandler);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

	/**
	 * Wraps the original receiver and argument 0 in ExpressionEncapsulation so the new call
	 * carries those expressions over; for example s.charAt(i + 1) becomes s.codePointAt(i + 1).
	 */
	private IExpressionBuilder getNewMethodInvocation() {

		MethodInvocationBuilder method = new MethodInvocationBuilder( 
			new ExpressionEncapsulation(methodInvocation.getExpression())
			, "codePointAt"); //$NON-NLS-1$

		method.setParameters(new ExpressionEncapsulation((Expression)methodInvocation.arguments().get(0)));

		return method;
	}

}
