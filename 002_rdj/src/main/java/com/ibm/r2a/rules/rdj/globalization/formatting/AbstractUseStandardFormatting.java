package com.ibm.r2a.rules.rdj.globalization.formatting;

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
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Replaces a method invocation with a call through a standard format instance.
 */
public abstract class AbstractUseStandardFormatting extends AbstractRDJRefactoring {
	private MethodInvocation methodInvocation;
	
	/**
	 * @param cu {@link ICompilationUnit}
	 * @param methodInvocation the invocation for a specific method
	 */
	public AbstractUseStandardFormatting( ICompilationUnit cu, MethodInvocation methodInvocation ) {
		super( cu );
		this.methodInvocation = methodInvocation;
	}
	
	/**
	 * @param exp first argument of the matched invocation
	 * @return expression to format
	 */
	protected abstract Expression getExpressionParameter( Expression exp );
	
	/**
	 * @return format name, such as DateFormat
	 */
	protected abstract String getFormatClassName( );
	
	/**
	 * @return method name such as getDateInstance
	 */
	protected abstract String getFormatInstanceMethodName( );
	
	/**
	 * @return method name such as format
	 */
	protected abstract String getFormatMethodName( );
	
	/**
	 * @return name of the matched method, used in the change description
	 */
	protected abstract String getMatchName( );
	
	/**
	 * @return {@link ASTNode} to replace
	 */
	protected abstract ASTNode getNodeToReplace( );
	
	/**
	 * @param newMethodInvocation
	 * @return the builder of the replacing expression
	 */
	protected abstract IExpressionBuilder getResultMethodInvocation( IExpressionBuilder newMethodInvocation );
	
	/**
	 * {@inheritDoc}
	 */
	final protected Change buildChanges( IProgressMonitor pm ) throws CoreException {
		// The handler is created from the matched invocation even when the node replaced is only
		// its first argument.
		RequestHandler handler = createRequestHandler( methodInvocation );
		handler.execute( new ASTNodeReplace( getNodeToReplace( ), getNewMethodInvocation( ) ), getRDJMessage( "Refactor.Method", getMatchName( ) ),
				new SubProgressMonitor( pm, 1 ) );
		return getChanges( handler );
	}
	
	/**
	 * @return 1
	 */
	final protected int getTotalWorkUnits( ) {
		// Must match the single SubProgressMonitor( pm, 1 ) given to the one handler request.
		return 1; // 1 change
	}
	
	/**
	 * @return {@link MethodInvocation}
	 */
	final protected MethodInvocation getMethodInvocation( ) {
		return methodInvocation;
	}
	
	// Builds FormatClass.instanceMethod( ).formatMethod( value ), where value is the
	// receiver when there are no arguments, else derived from the first argument
	private IExpressionBuilder getNewMethodInvocation( ) {
		MethodInvocationBuilder newMethodInvocation = new MethodInvocationBuilder( getFormatClassName( ), getFormatInstanceMethodName( ) );
		// The instance call becomes the receiver, so the chain reads e.g.
		// DateFormat.getDateInstance( ).format( value ).
		newMethodInvocation
				= new MethodInvocationBuilder( newMethodInvocation, getFormatMethodName( ) );
		// With no arguments the receiver is the value to format; getExpression( ) is null for an
		// unqualified call, so a matched no-argument call needs a receiver.
		if ( methodInvocation.arguments( ).isEmpty( ) ) // format( )
		{
			newMethodInvocation.setParameters( new ExpressionEncapsulation( methodInvocation.getExpression( ) ) );
		} else {
			// Only the first argument is used; any further arguments of the matched call are not
			// carried into the new expression.
			newMethodInvocation.setParameters( new ExpressionEncapsulation( getExpressionParameter( (Expression)methodInvocation.arguments( ).get( 0 ) ) ) );
		}
		// Subclasses may wrap the built chain, e.g. to add a further call, before it replaces the
		// node.
		return getResultMethodInvocation( newMethodInvocation );
	}
	
}
