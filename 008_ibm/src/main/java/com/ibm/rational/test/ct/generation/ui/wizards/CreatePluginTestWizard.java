package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.PluginTestDefinitionPage;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * <p>
 * Wizard for the new Plug-In test file creation
 * </p>
 * 
 */
public class CreatePluginTestWizard extends NXTPluginNewTestWizard
{
	/**
	 * Pattern page built on top of page1, which comes from the superclass; only the definition
	 * page is exposed through page1.
	 */
	private NXTJavaTestPatternSelectionPage page2;
	private IType[] sut;
	
	/**
	 * <p>
	 * Constructor for CreatePluginTestWizard.
	 * </p>
	 * @param classes System under Test
	 */
	public CreatePluginTestWizard(IType[] classes){
		// The array is kept as given and is used both as the page input and as the initial
		// selection.
		sut = classes;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages(){
		// page1 has to be created first because page2 receives it in its constructor.
		page1 = new PluginTestDefinitionPage(sut, getWorkbench(), new StructuredSelection(sut));
		page2 = new NXTJavaTestPatternSelectionPage("Java", page1, getWorkbench(), new StructuredSelection(sut)); //$NON-NLS-1$
		addPage(page1);
		addPage(page2);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.testsuite.wizards.NXTTestEntityNewWizard#storeDialogSettings()
	 */
	public void storeDialogSettings(){
	}	
}
