/*
 * Rewrites one method call so that it passes one extra string literal after its existing
 * arguments, through the refactoring framework's request handler. The subclasses only supply the
 * match name, which labels the change. getInputNotifier must run before buildChanges, because
 * getNewMethodInvocation reads the appended text from the notifier that getInputNotifier creates.
 * buildChanges then swaps the original invocation node for the rebuilt call and returns the
 * collected changes as a single unit of work.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.UniqueDataNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

abstract class AbstractUseCharsetEncodedMethods extends AbstractRDJRefactoring
{

	/**
	 * The call being rewritten. It is both the node that gets replaced and the source of the
	 * rebuilt call's receiver, name and arguments.
	 */
	private MethodInvocation methodInvocation; 
	/**
	 * Stays null until getInputNotifier runs, and its data becomes the appended literal.
	 */
	private UniqueDataNotifier inputNotifier;
	
	public AbstractUseCharsetEncodedMethods(ICompilationUnit cu, MethodInvocation mi)
	{
		super(cu);
		this.methodInvocation = mi;
	}
	

	
	public IInputNotifier getInputNotifier()
	{
		// Each call makes a fresh notifier, so any data entered into an earlier one is dropped,
		// and buildChanges uses only the most recent one.
		inputNotifier = new UniqueDataNotifier();
		return inputNotifier;
	}

	/**
	 * Text inserted into the "Refactor.Method" message that describes the change.
	 */
	protected abstract String getMatchName();
	
	protected final int getTotalWorkUnits()
	{
		// One unit, matching the single SubProgressMonitor tick that buildChanges hands to the
		// request handler.
		return 1;
	}
	
	protected final Change buildChanges(IProgressMonitor pm) throws CoreException
	{
		// The handler is created for the original node and carries out one replacement of that
		// node with the rebuilt expression.
		RequestHandler rh = createRequestHandler(methodInvocation);
		rh.execute(new ASTNodeReplace(methodInvocation, getNewMethodInvocation()), getRDJMessage("Refactor.Method", getMatchName()), new SubProgressMonitor(pm, 1));
		return getChanges(rh);
	}

	private IExpressionBuilder getNewMethodInvocation()
	{
		// Keeps the original receiver expression and method identifier, so only the argument list
		// differs in the result.
		MethodInvocationBuilder invocationBuilder = new MethodInvocationBuilder(new ExpressionEncapsulation(methodInvocation.getExpression()), methodInvocation.getName().getIdentifier());
		MultiExpressionBuilder mainBuilerArgument = new MultiExpressionBuilder(); 

		// Copies the existing arguments in their original order. For example, m.setText(body)
		// gains one argument, giving m.setText(body, "<data>").
		for(Iterator i = methodInvocation.arguments().iterator(); i.hasNext();)
		{
			mainBuilerArgument.add(new ExpressionEncapsulation((Expression)i.next()));
		}
		// Appended last, so the notifier's data is always the final parameter.
		mainBuilerArgument.add(new StringLiteralBuilder(inputNotifier.getData()));
		
		invocationBuilder.setParameters(mainBuilerArgument);
		return invocationBuilder;
		/*
		 * target.methodName( arguments, charset );
		 */
	}
	
}
