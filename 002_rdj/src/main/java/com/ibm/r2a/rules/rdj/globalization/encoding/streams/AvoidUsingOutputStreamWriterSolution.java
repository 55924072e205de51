/*
 * Connects the OutputStreamWriter( OutputStream ) rule to its refactoring. fixLink turns the
 * matched node into a class instance creation, wraps it in an
 * AvoidUsingOutputStreamWriterRefactoring and hands both to apply. createRefactoringWizard
 * supplies a CharsetSensitiveWizard for it.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding.streams;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.wizards.CharsetSensitiveWizard;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Find a call to {@code java.io.OutputStreamWriter( OutputStream )}
 */
public class AvoidUsingOutputStreamWriterSolution extends AbstractRDJSolution {
	
	/**
	 * Final, so every subclass keeps the charset-aware wizard.
	 */
	final protected RefactoringWizard createRefactoringWizard( Refactoring refactoring, String name ) {
		return new CharsetSensitiveWizard( refactoring, name );
	}
	
	/**
	 * Returns apply's outcome for the refactoring built on the converted node.
	 */
	final protected boolean fixLink( ICompilationUnit cu, ASTNode node ) throws Exception {
		ClassInstanceCreation classCreation = ASTNodeUtils.toClassInstanceCreation( node );
		return apply( new AvoidUsingOutputStreamWriterRefactoring( cu, classCreation ), classCreation );
	}
	
}
