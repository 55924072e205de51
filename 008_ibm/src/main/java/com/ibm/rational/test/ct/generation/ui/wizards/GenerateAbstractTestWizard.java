package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.ui.pages.NXTAbstractTestDefinitionPage;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * <p>
 * Wizard for the new Abstract test file creation
 * </p>
 * 
 */
public class GenerateAbstractTestWizard extends NXTJavaNewAbstractTestWizard
{
	
	/**
	 * Classes under test, passed unchanged to the definition page and wrapped as its initial
	 * selection.
	 */
	private IType[] sut;

	/**
	 * <p>
	 * Constructor for GenerateAbstractTestWizard.
	 * </p>
	 * @param classes System under test
	 */
	public GenerateAbstractTestWizard(IType[] classes){
		sut = classes;
		// Keeps the Back and Next buttons shown even though this wizard adds a single page.
		setForcePreviousAndNextButtons(true);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages(){
		page1 = new NXTAbstractTestDefinitionPage(sut, getWorkbench(), new StructuredSelection(sut));
		addPage(page1);
	}
}
