/*
 * Solution for a static method that calls static methods of other classes in the same cycle.
 * fixLink reads the project, the cycle properties and the entry point from the finder and builds a
 * validator limited to the cycle's classes. It then applies a StaticMethodCallsCycleRefactoring to
 * the entry-point method. createRefactoringWizard passes that stored state to a TangleWizard and
 * clears it, so fixLink has to set the fields before each wizard is built. createSolutionFunctor
 * supplies the functor chain that decides whether this solution applies.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.method;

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
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Solution to fix {@link MethodDeclaration static methods} that send messages to static methods
 * of other classes in the c-cycle.
 */
public class StaticMethodCallsCycleSolution extends AbstractRSASolution {

	private IJavaProject 			   project;
	private ICustomInputValidator customValidator;
	private CycleProperties		     cycleProperties;

	protected final RefactoringWizard createRefactoringWizard(Refactoring refactoring, String wizardName) {
		TangleWizard wizard = new TangleWizard(refactoring, wizardName, this.project, this.cycleProperties, this.customValidator);
		// Clearing the fields drops them once the wizard holds them. Without a new fixLink, a
		// second wizard would receive nulls.
		this.project        = null;
		this.cycleProperties = null;
		this.customValidator = null;

		return wizard;
	}

	protected final AbstractCycleSolutionFunctor createSolutionFunctor() {
		return new StaticMethodCallsInCycleSolutionFunctor();
	}

	protected final boolean fixLink(IASTEntryPointFinder finder) throws Exception {
		this.project = JavaElementUtils.getJavaProject(finder.getCompilationUnit());
		this.cycleProperties = finder.getCycleProperties();
		// User input in the wizard is validated against the classes that form this cycle.
		this.customValidator = new TangleInputValidator(this.cycleProperties.getClassesOfCycle());

		// The same MethodDeclaration is both the refactoring's target and the node handed to
		// apply.
		MethodDeclaration methodDecl = ASTNodeUtils.toMethodDeclaration(finder.getRefactoringEntryPoint());

		return this.apply(
			new StaticMethodCallsCycleRefactoring(finder.getEntryPointMember(), methodDecl),
			methodDecl
		);
	}
}
