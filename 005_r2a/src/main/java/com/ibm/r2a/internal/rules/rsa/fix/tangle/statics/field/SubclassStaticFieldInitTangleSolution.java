/*
 * Offers the fix that moves a static field out of a dependency cycle: createSolutionFunctor
 * supplies the search that picks a static object field tied to another type in the cycle, and
 * fixLink turns the found entry point into a refactoring. fixLink stores the project, the cycle
 * properties and a validator over the cycle's classes, which createRefactoringWizard later hands
 * to the wizard and then clears, so fixLink has to run before the wizard is created.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.field;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.refactoring.wizards.TangleWizard;
import com.ibm.r2a.internal.refactoring.wizards.data.CycleProperties;
import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;
import com.ibm.r2a.internal.rules.rsa.common.AbstractRSASolution;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractCycleSolutionFunctor;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.TangleInputValidator;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * For internal use only.
 */
public class SubclassStaticFieldInitTangleSolution extends AbstractRSASolution {

	private IJavaProject project;
	private ICustomInputValidator customValidator;
	private CycleProperties cycleProperties;

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.common.AbstractRSASolution#createRefactoringWizard(Refactoring, String)
	 */
	protected final RefactoringWizard createRefactoringWizard(Refactoring refactoring, String message) {
		// After the wizard takes the stored values they are cleared, so a wizard built without a
		// new fixLink call gets nulls rather than an earlier cycle's data.
		TangleWizard wizard = new TangleWizard(refactoring, message, project, cycleProperties, customValidator);
		project = null;
		cycleProperties = null;
		customValidator = null;
		return wizard;
	}

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.common.AbstractRSASolution#createSolutionFunctor()
	 */
	protected final AbstractCycleSolutionFunctor createSolutionFunctor() {
		return new SubclassStaticFieldInitSolutionFunctor();
	}

	/**
	 * @param entryPointFinder the finder holding the entry point of the refactoring
	 * @return boolean
	 * @throws Exception
	 */
	protected final boolean fixLink(IASTEntryPointFinder entryPointFinder) throws Exception {
		// With EntryPointFinder this needs a prior successful hasEntryPoint, because the entry
		// member is null until then.
		project = JavaElementUtils.getJavaProject(entryPointFinder.getCompilationUnit());
		cycleProperties = entryPointFinder.getCycleProperties();
		customValidator = new TangleInputValidator(cycleProperties.getClassesOfCycle());
		final VariableDeclarationFragment varFragment = ASTNodeUtils.toVariableFragment(entryPointFinder
			.getRefactoringEntryPoint());
		return apply(new SubclassStaticFieldInitTangleRefactoring(entryPointFinder.getEntryPointMember(), varFragment),
			varFragment);
	}
}
