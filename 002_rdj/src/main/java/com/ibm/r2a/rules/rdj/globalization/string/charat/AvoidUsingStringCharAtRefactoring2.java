/*
 * Rewrites one charAt call into the static ICU call UTF16.charAt, passing the receiver as the
 * first argument and the original index as the second. buildChanges has createRequestHandler
 * submit a single ASTNodeReplace for the matched invocation, labelled with the charAt refactoring
 * message. It returns the Change collected from the handler, and its single work unit matches
 * getTotalWorkUnits.
 */
package com.ibm.r2a.rules.rdj.globalization.string.charat;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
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

final class AvoidUsingStringCharAtRefactoring2 extends AbstractRDJRefactoring {

	private MethodInvocation methodInvocation;


	public AvoidUsingStringCharAtRefactoring2(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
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
	 * Builds the replacement, so str.charAt(k) becomes a call to com.ibm.icu.text.UTF16.charAt
	 * with arguments (str, k). The order of adds to the MultiExpressionBuilder sets the argument
	 * order, so the receiver must be added before the index. Only argument 0 is read, which fits
	 * the single-int charAt signature.
	 */
	private IExpressionBuilder getNewMethodInvocation() {

		MultiExpressionBuilder parameters = new MultiExpressionBuilder();
		parameters.add(new ExpressionEncapsulation(methodInvocation.getExpression()));
		parameters.add(new ExpressionEncapsulation((Expression)methodInvocation.arguments().get(0)));

		MethodInvocationBuilder method = new MethodInvocationBuilder("com.ibm.icu.text.UTF16", "charAt"); //$NON-NLS-2$ //$NON-NLS-1$
		method.setParameters(parameters);

		return method;
	}

}
