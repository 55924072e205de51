/*
 * Rewrites one method's modifiers so that its access level becomes protected. buildChanges masks
 * the current modifier bits, submits one ChangeModifiersRequest through a handler created for the
 * method, and returns the gathered changes. The single progress unit it consumes is what
 * getTotalWorkUnits reports.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.common.ChangeModifiersRequest;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.ltk.core.refactoring.Change;

final class AlwaysResolveObjectProtectedRefactoring extends AbstractRDJRefactoring {

	private MethodDeclaration methodDeclaration;

	public AlwaysResolveObjectProtectedRefactoring(ICompilationUnit cu, MethodDeclaration methodDeclaration) {
		super(cu);
		this.methodDeclaration = methodDeclaration;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler general = createRequestHandler(methodDeclaration);
		// The access level is replaced with PROTECTED; any other modifiers on the method are kept.
		int modifiers = (methodDeclaration.getModifiers() & ~(Modifier.PUBLIC | Modifier.PRIVATE)) | Modifier.PROTECTED;
		// Example: private final is 0x0012; removing PUBLIC and PRIVATE leaves 0x0010, and OR-ing
		// PROTECTED yields 0x0014, which is protected final.
		general.execute(
				new ChangeModifiersRequest(methodDeclaration, modifiers),
				getChangesMessage(),
				new SubProgressMonitor(pm, 1));
		return getChanges(general);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

}
