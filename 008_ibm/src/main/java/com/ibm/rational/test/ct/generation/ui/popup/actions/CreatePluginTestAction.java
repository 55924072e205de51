package com.ibm.rational.test.ct.generation.ui.popup.actions;

import com.ibm.rational.test.ct.generation.ui.wizards.CreatePluginTestWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;

/**
 * Opens out a CreatePluginTestWizard.
 * Allows a user to create a new plug-in test that tests the SUT that was
 * selected on the Package Explorer
 * 
 */
public class CreatePluginTestAction extends GenerateTestAction {

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.popup.actions.GenerateTestAction#getInstanceOfNXTWizard(org.eclipse.jface.action.IAction)
	 */
	protected NXTWizard getInstanceOfNXTWizard(IAction action) {
		// Skipped elements are reported before the wizard opens, but only when at least one SUT
		// was found.
		informUserOfBadSelection();
		
		// The SUT list is copied into an array in selection order for the wizard constructor.
		IType [] sutArray = new IType[sut.size()];
		sut.toArray(sutArray);
		return new CreatePluginTestWizard(sutArray);
	}

	/**
	 * A component under test is the SUT when 
	 * 
	 * - it is in a plug-in project AND
	 * - it is the primary type of its compilation unit AND
	 * - it isn't a TestCase AND
	 * - it isn't a abstract AND
	 * - it isn't a interface AND
	 * - it isn't a TestScript AND
	 * - it has no compilation error
	 *
	 * @param selection IType: selected type in the Package explorer
	 * @return boolean: true if ITypeFound is found
	 * @throws JavaModelException
	 */
	protected boolean isComponentUnderTest(IType selection)
		throws JavaModelException {
		// Checking the plug-in project first skips the inherited checks for types outside plug-in
		// projects.
		return PluginProjectHelper.isPluginProject(selection.getJavaProject().getProject()) && super.isComponentUnderTest(selection);
	}

}
