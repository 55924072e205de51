/*
 * Offers the collection-size fix. createRefactoringWizard builds a single-input wizard whose label
 * comes from the messages for this class and whose input is checked by SizeCollectionValidator.
 * fixLink turns the flagged node into a ClassInstanceCreation, wraps it in an
 * AvoidCollectionWithoutSizeRefactoring and passes both to the inherited apply.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.wizards.UniqueInputWizard;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;
import com.ibm.r2a.rules.rdj.internal.utils.RDJMessages;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * @see {@link AvoidCollectionWithoutSizeRefactoring}
 */
public class AvoidCollectionWithoutSizeSolution extends AbstractRDJSolution {

	protected final RefactoringWizard createRefactoringWizard(Refactoring refactoring,
		String name
	) {
		// SizeCollectionValidator rejects any text containing a non-digit character, which keeps
		// letters and signs out of the number literal the refactoring builds.
		return new UniqueInputWizard(refactoring, name, RDJMessages.get(getClass(), "Wizard.Label"),
			"10", 10, new SizeCollectionValidator()
		);
	}

	/**
	 * @see AvoidCollectionWithoutSizeRefactoring
	 */
	protected final boolean fixLink(ICompilationUnit cu, ASTNode node) throws Exception {
		ClassInstanceCreation collectionCreation = ASTNodeUtils.toClassInstanceCreation(node);
		AvoidCollectionWithoutSizeRefactoring refactoring =
			new AvoidCollectionWithoutSizeRefactoring(cu, collectionCreation);
		
		return apply(refactoring, collectionCreation);
	}
	
}
