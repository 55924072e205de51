/*
 * Shared base for rewriting a compareTo or compareToIgnoreCase call into a comparison through an
 * ICU UTF16.StringComparator. buildChanges picks a variable name not yet used at the call site and
 * inserts a declaration of that comparator before the statement holding the call. It then replaces
 * the call with varName.compare(receiver, argument). Both edits travel in one request, so they are
 * applied together under one message. Subclasses supply only the second constructor argument and
 * the message label.
 */
package com.ibm.r2a.rules.rdj.globalization.string.compareto;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ClassInstanceCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.FieldAccessBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.NamingUtils;
import com.ibm.r2a.internal.util.java.ClassUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

abstract class AbstractAvoidUsingCompareToRefactoring extends AbstractRDJRefactoring {

	/**
	 * The matched call. It anchors the inserted declaration, is the node that gets replaced, and
	 * supplies the receiver and argument.
	 */
	private MethodInvocation methodInvocation;

	/**
	 * Name of the StringComparator constant passed as the third constructor argument.
	 */
	private static final String FOLD_CASE_DEFAULT_CST = "FOLD_CASE_DEFAULT"; //$NON-NLS-1$

	public AbstractAvoidUsingCompareToRefactoring(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		super(cpUnit);
		this.methodInvocation = methodInvocation;
	}

	/**
	 * Second boolean constructor argument; subclasses return false for compareTo and true for
	 * compareToIgnoreCase.
	 */
	protected abstract IExpressionBuilder getSecondStringComparatorArgument();

	protected abstract String getIgnoreCaseStatus();

	protected abstract String getMatchName();

	protected final Change buildChanges(IProgressMonitor monitor)
		throws CoreException {

		// The name is chosen before any edit so that the declaration and the compare call refer to
		// the same identifier.
		String varName = NamingUtils.getUniqueIdentifierName(getCompilationUnit(), methodInvocation, "com.ibm.icu.text.UTF16.StringComparator"); //$NON-NLS-1$

		RequestHandler requestHandler = createRequestHandler(methodInvocation);

		// The replacement is added to the insert request instead of being executed on its own, so
		// the declaration and the replacement form one change.
		IRefactoringRequest request = new ASTStatementInsertBefore(methodInvocation, getStringComparatorInstance(varName));
		monitor.worked(1);
		request.add(new ASTNodeReplace(methodInvocation, getNewMethodInvocation(varName)));
		monitor.worked(1);

		// Two units are marked by hand above and one goes to the sub-monitor, which makes up the
		// three that getTotalWorkUnits reports.
		requestHandler.execute(request, getRDJMessage("Refactor.Method", getMatchName() ), new SubProgressMonitor(monitor, 1) ); //$NON-NLS-1$

		return getChanges(requestHandler);
	}

	protected final int getTotalWorkUnits() {
		return 3;
	}

	/**
	 * For example, a.compareTo(b) with varName c becomes c.compare(a, b), with the receiver first
	 * and the argument second, matching the order of the adds.
	 */
	private IExpressionBuilder getNewMethodInvocation(String varName) {

		MethodInvocationBuilder method =
			new MethodInvocationBuilder(varName, "compare"); //$NON-NLS-1$


		MultiExpressionBuilder parameters = new MultiExpressionBuilder();
		parameters.add(new ExpressionEncapsulation(methodInvocation.getExpression()));
		parameters.add(new ExpressionEncapsulation((Expression)methodInvocation.arguments().get(0)));

		method.setParameters(parameters);

		return method;
	}

	/**
	 * Builds a declaration of the form StringComparator name = new StringComparator(true, second,
	 * StringComparator.FOLD_CASE_DEFAULT), where second comes from the subclass. The constant is
	 * reached through the short class name.
	 */
	private IStatementBuilder getStringComparatorInstance(String varName) {

		VariableDeclFragmentBuilder variableFragRebuilder = new VariableDeclFragmentBuilder(varName);
		VariableDeclStatementBuilder variableDeclStatRebuilder =
			new VariableDeclStatementBuilder("com.ibm.icu.text.UTF16.StringComparator", variableFragRebuilder ); //$NON-NLS-1$

		ClassInstanceCreationBuilder classInstanceCreationRebuilder =
			new ClassInstanceCreationBuilder("com.ibm.icu.text.UTF16.StringComparator"); //$NON-NLS-1$

		MultiExpressionBuilder parameters = new MultiExpressionBuilder();
		parameters.add(new BooleanLiteralBuilder(true));

		parameters.add(getSecondStringComparatorArgument());

		parameters.add(new FieldAccessBuilder(
			new SimpleNameBuilder(ClassUtils.shortName("com.ibm.icu.text.UTF16.StringComparator")), //$NON-NLS-1$
				FOLD_CASE_DEFAULT_CST));

		classInstanceCreationRebuilder.setArguments(parameters);

		variableFragRebuilder.setInitializer(classInstanceCreationRebuilder);


		return variableDeclStatRebuilder;
	}


}
