/*
 * Applies the class name comparison rewrite to one reported method invocation. buildChanges
 * creates a request handler on the invocation, runs a single ClassNameComparisonRequest with one
 * sub-monitor unit, and returns the handler's collected change.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidClassNameComparisonRefactoring extends AbstractRDJRefactoring {

	/**
	 * Set once by the constructor. It is both the handler's anchor and the node the request
	 * rewrites.
	 */
	private MethodInvocation methodInvocation;
	
	public AvoidClassNameComparisonRefactoring(ICompilationUnit unit, MethodInvocation mi) {
		super(unit);
		methodInvocation = mi;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler reqHandler = createRequestHandler(methodInvocation);

		reqHandler.execute(
				new ClassNameComparisonRequest(methodInvocation),
				getChangesMessage(),
				new SubProgressMonitor(pm, 1)
		);

		return getChanges(reqHandler);
	}
	
	/**
	 * Returns the total number of work units 
	 * @return int
	 */
	protected int getTotalWorkUnits() {
		// Equals the single unit handed to the SubProgressMonitor in buildChanges.
		return 1;
	}
		
}
