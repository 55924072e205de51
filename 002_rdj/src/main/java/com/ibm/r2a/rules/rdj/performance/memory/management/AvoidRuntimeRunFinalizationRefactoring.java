/*
 * Deletes a call to Runtime.runFinalization() in the same way as the gc removal. It keeps the
 * invocation node, asks the base class for a request handler on it, runs one deletion and returns
 * the change.
 */
package com.ibm.r2a.rules.rdj.performance.memory.management;

import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This refactoring will simply remove the invocation to 
 * Runtime.runFinalization(). 
 */
final class AvoidRuntimeRunFinalizationRefactoring extends AbstractRDJRefactoring {

	private MethodInvocation runFinalizationInvocation;
	
	public AvoidRuntimeRunFinalizationRefactoring(ICompilationUnit unit, 
	        MethodInvocation runFinalizationInvocation) {
		super(unit);
		this.runFinalizationInvocation = runFinalizationInvocation;
	}
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#buildChanges(IProgressMonitor)
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler handler = createRequestHandler(runFinalizationInvocation);

		// The parent node is deleted rather than the invocation, so the call must be a standalone
		// statement for the whole statement to go. The change message is looked up under the
		// Remove.Method key, with the call text as its argument.
		handler.execute(
				new ASTNodeDeletion(runFinalizationInvocation.getParent()), 
				getRDJMessage("Remove.Method", 
				        "Runtime.runFinalization()"),
				new SubProgressMonitor(pm, 1));

		return getChanges(handler);
	}
	
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#getTotalWorkUnits()
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}	
}
