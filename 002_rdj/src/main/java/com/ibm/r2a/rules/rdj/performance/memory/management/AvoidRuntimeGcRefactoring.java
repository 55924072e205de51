/*
 * Deletes a call to Runtime.gc() from the source. The constructor keeps the invocation node.
 * buildChanges obtains a request handler from the base class, runs one deletion counted as one
 * progress unit, and returns the change.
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
 * This refactoring will simply remove the invocation 
 * of Runtime.gc().
 */
final class AvoidRuntimeGcRefactoring extends AbstractRDJRefactoring {

	private MethodInvocation gcInvocation;
	
	public AvoidRuntimeGcRefactoring(ICompilationUnit unit, 
	        MethodInvocation gcInvocation) {
		super(unit);
		this.gcInvocation = gcInvocation;
	}
	/**
	 * @see com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring#buildChanges(IProgressMonitor)
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler handler = createRequestHandler(gcInvocation);

		// The deletion targets the invocation's parent, so the call is expected to stand as its
		// own expression statement that is removed whole. If the call sat inside a larger
		// expression, that enclosing node would be removed instead.
		handler.execute(
				new ASTNodeDeletion(gcInvocation.getParent()), 
				getRDJMessage("Remove.Method", 
						"Runtime.gc()"),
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
