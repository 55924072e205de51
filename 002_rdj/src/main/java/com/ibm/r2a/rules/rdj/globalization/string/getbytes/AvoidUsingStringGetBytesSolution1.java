/*
 * Lets the user supply a charset name and appends it as a literal argument to the reported
 * getBytes call.
 */
package com.ibm.r2a.rules.rdj.globalization.string.getbytes;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.wizards.CharsetSensitiveWizard;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class AvoidUsingStringGetBytesSolution1 extends AbstractRDJSolution {
	
	/**
	 * Uses the charset-aware wizard so the refactoring's input notifier can be filled before
	 * changes are built.
	 */
	protected final RefactoringWizard createRefactoringWizard( final Refactoring refactoring, final String pageTitle ) {
		return new CharsetSensitiveWizard( refactoring, pageTitle );
	}
	
	protected final boolean fixLink( final ICompilationUnit cpUnit, final ASTNode link ) throws Exception {
		final MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation( link );

		// The reported node is treated as a method invocation and passed to the refactoring that
		// appends the literal.
		return apply( new AvoidUsingStringGetBytesRefactoring1( cpUnit, methodInvocation ), methodInvocation );
	}

}
