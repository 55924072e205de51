/*
 * Rewrites the extends clause of one class declaration so that it names java.lang.Exception, in a
 * single step. buildChanges creates a request handler scoped to the declaration and runs one node
 * replacement on a one-unit sub-monitor. It then returns the changes that the handler collected.
 * getTotalWorkUnits reports that same single unit, so the progress totals agree.
 */
package com.ibm.r2a.rules.rdj.j2se.exceptions.extending;

import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidNonExtendingExceptionRefactoring extends AbstractRDJRefactoring {
	/**
	 * This declaration must have an extends clause, because getSuperclass is dereferenced when the
	 * message is built.
	 */
	private TypeDeclaration	typeDeclaration;

	public AvoidNonExtendingExceptionRefactoring(ICompilationUnit theCU, TypeDeclaration theTypeDeclaration) {
		super(theCU);
		this.typeDeclaration = theTypeDeclaration;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler rh = createRequestHandler(typeDeclaration);
		
		// The superclass may be written as a simple name or as a qualified name such as
		// java.lang.Error; the message shows it as written.
		rh.execute(new ASTNodeReplace(typeDeclaration.getSuperclass(),new SimpleNameBuilder("java.lang.Exception",true)), getRDJMessage("Replace",new Object[]{typeDeclaration.getSuperclass().getFullyQualifiedName(), "Exception"}), new SubProgressMonitor(pm, 1));
		return getChanges(rh);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

}
