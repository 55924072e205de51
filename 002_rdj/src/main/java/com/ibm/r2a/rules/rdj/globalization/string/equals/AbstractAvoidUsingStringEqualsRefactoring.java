/*
 * Rewrites a String equality call into a Collator-based comparison. buildChanges first picks a
 * Collator variable name that is unique at the call site. It then builds an insert-before request
 * that declares the Collator from Collator.getInstance(), followed by any statements the subclass
 * adds. A replace request that swaps the call for collator.equals(receiver, argument) is attached
 * to that same insert request. Both run together through one request handler, and the progress
 * units spent match getTotalWorkUnits.
 */
package com.ibm.r2a.rules.rdj.globalization.string.equals;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.NamingUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

abstract class AbstractAvoidUsingStringEqualsRefactoring extends AbstractRDJRefactoring {

	/**
	 * The matched call; its receiver expression and first argument become the two operands of the
	 * Collator comparison.
	 */
	private MethodInvocation methodInvocation;
	
	public AbstractAvoidUsingStringEqualsRefactoring( ICompilationUnit cpUnit, MethodInvocation methodInvocation ) {
		super( cpUnit );
		
		this.methodInvocation = methodInvocation;
	}
	
	/**
	 * Method label placed into the "Refactor.Method" change message.
	 */
	protected abstract String getMatchName();
	/**
	 * Hook for appending statements after the Collator declaration; collatorName is the variable
	 * that declaration introduces.
	 */
	protected abstract void setCollatorStrength( IStatementBuilder builder, String collatorName );
	
	protected final Change buildChanges( IProgressMonitor pm ) throws CoreException {
		// get the unique name for the Collator
		String collatorName = NamingUtils.getUniqueIdentifierName( getCompilationUnit(), methodInvocation, "java.text.Collator" );
		
		// declare the collator and use it to compare the two
		IRefactoringRequest multiplexor = new ASTStatementInsertBefore( methodInvocation, getCollatorInstance( collatorName ) );
		// First of three units: the declaration request is built.
		pm.worked( 1 );
		
		// fix the equals invocation
		multiplexor.add( new ASTNodeReplace( methodInvocation, getNewMethodInvocation( collatorName ) ) );
		// Second unit: the replacement is added to the insert request, so both edits run as one
		// request.
		pm.worked( 1 );
		
		// do it!
		RequestHandler handler = super.createRequestHandler( this.methodInvocation );
		// Third unit goes to the handler through a one-unit sub-monitor.
		handler.execute( multiplexor, getRDJMessage( "Refactor.Method", getMatchName() ), new SubProgressMonitor( pm, 1 ) );
		return getChanges( handler );
	}
	
	/**
	 * Must equal the units spent in buildChanges: two worked(1) calls plus one unit for the
	 * sub-monitor.
	 */
	protected final int getTotalWorkUnits() {
		return 3;
	}
	
	private IStatementBuilder getCollatorInstance( String collatorName ) {
		MultiStatementBuilder collatorDef = new MultiStatementBuilder();
		VariableDeclFragmentBuilder fragment = new VariableDeclFragmentBuilder( collatorName );
		VariableDeclStatementBuilder builder = new VariableDeclStatementBuilder( "java.text.Collator", fragment );
		
		fragment.setInitializer( new MethodInvocationBuilder( "java.text.Collator", "getInstance" ) );
		
		collatorDef.add( builder );
		
		// The declaration is added first, so any strength statement comes after it and can use the
		// declared variable.
		setCollatorStrength( collatorDef, collatorName );
		
		return collatorDef;
	}
	
	/**
	 * For a.equals(b) with collator name c, this builds c.equals(a, b); the receiver becomes the
	 * first argument.
	 */
	private IExpressionBuilder getNewMethodInvocation( String collatorName ) {
		MethodInvocationBuilder builder = new MethodInvocationBuilder( collatorName, "equals" );
		MultiExpressionBuilder arguments = new MultiExpressionBuilder();
		
		arguments.add( new ExpressionEncapsulation( methodInvocation.getExpression() ) );
		// Only the first argument is taken, matching the single parameter of equals and
		// equalsIgnoreCase.
		arguments.add( new ExpressionEncapsulation( ( Expression ) methodInvocation.arguments().get( 0 ) ) );
		builder.setParameters( arguments );
		
		return builder;
	}
	
}
