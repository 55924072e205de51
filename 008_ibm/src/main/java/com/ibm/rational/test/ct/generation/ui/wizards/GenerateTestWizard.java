package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestDefinitionPage;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * <p>
 * Wizard for the new Test file creation
 * </p>
 * 
 */
public class GenerateTestWizard extends NXTJavaNewTestWizard
{
	
	/**
	 * Pattern selection page, built from page1, so it is created after page1 in addPages.
	 */
	private NXTJavaTestPatternSelectionPage page2;
	private IType[] sut;

	/**
	 * <p>
	 * Constructor for GenerateTestWizard
	 * </p>
	 * 
	 * @param classes System under test
	 */
	public GenerateTestWizard(IType[] classes){
		sut = classes;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages(){
		// page1 is built first because page2's constructor receives it; the pages are added in
		// that same order.
		page1 = new NXTTestDefinitionPage(sut, getWorkbench(), new StructuredSelection(sut));
		page2 = new NXTJavaTestPatternSelectionPage("Java", page1, getWorkbench(), new StructuredSelection(sut)); //$NON-NLS-1$
		addPage(page1);
		addPage(page2);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.testsuite.wizards.NXTTestEntityNewWizard#storeDialogSettings()
	 */
	public void storeDialogSettings()
	{
	}	
}
