/*
 * Strips the transient modifier from one field declaration. buildChanges reads the field's
 * modifier bits, clears TRANSIENT, submits one ChangeModifiersRequest through a handler built for
 * that field, and returns the resulting changes.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.common.ChangeModifiersRequest;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidTransientFieldRefactoring extends AbstractRDJRefactoring {

	private FieldDeclaration fieldDeclaration;

	public AvoidTransientFieldRefactoring(ICompilationUnit cu, FieldDeclaration fieldDeclaration) {
		super(cu);
		this.fieldDeclaration = fieldDeclaration;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler general = createRequestHandler(fieldDeclaration);
		int modifiers = fieldDeclaration.getModifiers();
		// Example: private transient is 0x0082; clearing 0x0080 leaves 0x0002, which is private. A
		// field without transient keeps its bits unchanged, though the request is still sent.
		general.execute(
				new ChangeModifiersRequest(fieldDeclaration, modifiers & ~Modifier.TRANSIENT),
				getChangesMessage(),
				new SubProgressMonitor(pm, 1));
		return getChanges(general);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

}
