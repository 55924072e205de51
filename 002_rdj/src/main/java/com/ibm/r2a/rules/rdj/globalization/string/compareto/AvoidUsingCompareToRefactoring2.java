/*
 * Rewrites one compareTo call into a comparison by the default java.text.Collator. buildChanges
 * has createRequestHandler submit a single node replacement, labelled with the compareTo
 * signature, and returns the resulting Change. The one unit it gives to the sub-monitor matches
 * getTotalWorkUnits. Unlike the comparator-based rewrite, no declaration is inserted, because the
 * collator is obtained inline.
 */
package com.ibm.r2a.rules.rdj.globalization.string.compareto;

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

final class AvoidUsingCompareToRefactoring2 extends AbstractRDJRefactoring {

	/**
	 * The matched call to replace, and the source of both compare arguments.
	 */
	private MethodInvocation methodInvocation;


	public AvoidUsingCompareToRefactoring2(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		super(cpUnit);
		this.methodInvocation = methodInvocation;
	}

	protected Change buildChanges(IProgressMonitor monitor)
		throws CoreException {

		RequestHandler requestHandler = createRequestHandler(methodInvocation);
		requestHandler.execute(new ASTNodeReplace(methodInvocation, getNewMethodInvocation()),
			getRDJMessage("Refactor.Method", "String.compareTo( String )"),  //$NON-NLS-1$//$NON-NLS-2$
			new SubProgressMonitor(monitor, 1) );

		return getChanges(requestHandler);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

	/**
	 * Nests two builders: Collator.getInstance() becomes the target of compare, and the parameters
	 * are the receiver and then argument 0. For example, x.compareTo(y) becomes
	 * java.text.Collator.getInstance().compare(x, y), so the collator is fetched each time the
	 * expression is evaluated.
	 */
	private IExpressionBuilder getNewMethodInvocation() {

		MethodInvocationBuilder methodCollator =
			new MethodInvocationBuilder("java.text.Collator", "getInstance"); //$NON-NLS-1$ //$NON-NLS-2$

		MethodInvocationBuilder methodCompare = new MethodInvocationBuilder(methodCollator, "compare"); //$NON-NLS-1$

		MultiExpressionBuilder parameters = new MultiExpressionBuilder();
		parameters.add(new ExpressionEncapsulation(methodInvocation.getExpression()));
		parameters.add(new ExpressionEncapsulation((Expression)methodInvocation.arguments().get(0)));

		methodCompare.setParameters(parameters);

		return methodCompare;
	}

}
