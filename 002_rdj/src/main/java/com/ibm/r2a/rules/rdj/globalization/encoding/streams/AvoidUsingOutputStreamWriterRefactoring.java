/*
 * Appends a charset encoder argument to a matched OutputStreamWriter( OutputStream ) creation. The
 * encoder expression is Charset.forName( "text" ).newEncoder( ), where the text comes from the
 * notifier returned by getInputNotifier. getInputNotifier must therefore run before buildChanges,
 * or getNewArgument reads a null field. The one insertion runs through a request handler, and its
 * changes are the result.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding.streams;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.UniqueDataNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingOutputStreamWriterRefactoring extends AbstractRDJRefactoring {
	private ClassInstanceCreation classCreation;
	/**
	 * Null until getInputNotifier runs; getNewArgument reads its data when buildChanges builds the
	 * argument.
	 */
	private UniqueDataNotifier inputNotifier;
	
	public AvoidUsingOutputStreamWriterRefactoring( ICompilationUnit cu, ClassInstanceCreation methodInvocation ) {
		super( cu );
		classCreation = methodInvocation;
	}
	
	public IInputNotifier getInputNotifier( ) {
		// A fresh notifier on every call replaces the previous one, so earlier input is not used.
		inputNotifier = new UniqueDataNotifier( );
		return inputNotifier;
	}
	
	protected Change buildChanges( IProgressMonitor pm ) throws CoreException {
		RequestHandler handler = createRequestHandler( classCreation );
		// For example, new OutputStreamWriter( out ) becomes new OutputStreamWriter( out,
		// Charset.forName( "text" ).newEncoder( ) ).
		handler.execute(
				new ASTInsertAtLastChild(
						classCreation,
						getNewArgument( ),
						ClassInstanceCreation.ARGUMENTS_PROPERTY
				), getRDJMessage( "Refactor.Instantiation", "OutputStreamWriter( OutputStream )" ),
				new SubProgressMonitor( pm, 1 ) );
		return getChanges( handler );
	}
	
	/**
	 * Kept equal to the single unit given to the SubProgressMonitor above.
	 */
	protected int getTotalWorkUnits( ) {
		return 1; // 1 change
	}
	
	
	//Charset.forName( charset ).newEncoder( )
	private IExpressionBuilder getNewArgument( ) {
		// The inner call Charset.forName( "text" ) is built first, and its only parameter is the
		// notifier's data as a string literal.
		MethodInvocationBuilder methodInvocation = new MethodInvocationBuilder( "java.nio.charset.Charset", "forName" );
		methodInvocation.setParameters( new StringLiteralBuilder( inputNotifier.getData( ) ) );
		// Chains newEncoder( ) onto the forName call, so the inserted argument is an encoder
		// rather than a charset name.
		return new MethodInvocationBuilder( methodInvocation, "newEncoder" );
	}
	
}
