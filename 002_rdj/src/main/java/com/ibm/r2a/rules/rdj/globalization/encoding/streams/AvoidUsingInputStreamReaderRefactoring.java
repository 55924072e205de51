/*
 * Appends one argument to a matched InputStreamReader( InputStream ) creation: a string literal
 * holding the text gathered by the notifier. getInputNotifier must run before buildChanges,
 * because buildChanges reads the notifier field when it builds the literal and that field stays
 * null until then. The insertion goes through a request handler built for the matched node, and
 * its changes are returned as the result.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding.streams;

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

final class AvoidUsingInputStreamReaderRefactoring extends AbstractRDJRefactoring {
	private ClassInstanceCreation classCreation;
	/**
	 * Set only by getInputNotifier and read by buildChanges, so it is the single link between the
	 * wizard's input and the generated literal.
	 */
	private UniqueDataNotifier inputNotifier;
	
	public AvoidUsingInputStreamReaderRefactoring( ICompilationUnit cu, ClassInstanceCreation methodInvocation ) {
		super( cu );
		classCreation = methodInvocation;
	}
	
	public IInputNotifier getInputNotifier( ) {
		// Each call makes a new notifier and drops the old one, so buildChanges sees only data
		// given to the most recently returned notifier.
		inputNotifier = new UniqueDataNotifier( );
		return inputNotifier;
	}
	
	protected Change buildChanges( IProgressMonitor pm ) throws CoreException {
		RequestHandler handler = createRequestHandler( classCreation );
		// The literal goes in as the last constructor argument, e.g. new InputStreamReader( in )
		// becomes new InputStreamReader( in, "text" ).
		handler.execute(
				new ASTInsertAtLastChild(
						classCreation,
						new StringLiteralBuilder( inputNotifier.getData( ) ),
						ClassInstanceCreation.ARGUMENTS_PROPERTY
				), getRDJMessage( "Refactor.Instantiation", "InputStreamReader( InputStream )" ),
				new SubProgressMonitor( pm, 1 ) );
		return getChanges( handler );
	}
	
	/**
	 * Matches the one unit handed to the SubProgressMonitor in buildChanges.
	 */
	protected int getTotalWorkUnits( ) {
		return 1; // 1 change
	}
	
}
