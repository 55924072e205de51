/*
 * Adds a charset-name string literal as the last argument of a getBytes call. For example,
 * s.getBytes() becomes s.getBytes("N"), where N is the text entered through the input notifier.
 * The whole edit runs as one request.
 */
package com.ibm.r2a.rules.rdj.globalization.string.getbytes;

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
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingStringGetBytesRefactoring1 extends AbstractRDJRefactoring {

	private MethodInvocation methodInvocation;
	private UniqueDataNotifier inputNotifier;
	
	public AvoidUsingStringGetBytesRefactoring1( ICompilationUnit cpUnit, MethodInvocation methodInvocation ) {
		super( cpUnit );
		
		this.methodInvocation = methodInvocation;
	}
	
	/**
	 * Creates and keeps a fresh notifier on each call. buildChanges reads its data, so this must
	 * be called before buildChanges.
	 */
	public IInputNotifier getInputNotifier() {
		this.inputNotifier = new UniqueDataNotifier();
		return this.inputNotifier;
	}
	
	protected Change buildChanges( IProgressMonitor pm ) throws CoreException {
		RequestHandler handler = super.createRequestHandler( methodInvocation );
		// The literal is appended as the last entry of the invocation's ARGUMENTS property.
		handler.execute( new ASTInsertAtLastChild(
			methodInvocation,
			new StringLiteralBuilder( inputNotifier.getData() ),
			MethodInvocation.ARGUMENTS_PROPERTY
		),
			getRDJMessage( "Refactor.Method", "String.getBytes()" ), new SubProgressMonitor( pm, 1 ) );
		
		return getChanges( handler );
	}
	
	/**
	 * The single unit is handed entirely to the sub-monitor in buildChanges.
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
}
