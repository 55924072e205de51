/*
 * Stub wizard variant that receives its target Java project from outside through setData instead
 * of a project selection page. It shows only the stub definition page and passes that project to
 * the finish logic inherited from StubWizard.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards;

import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.StubDefinitionPage;
import com.ibm.rational.test.ct.ui.testsuite.wizards.INXTAltNewStubWizard;

import org.eclipse.jdt.core.IJavaProject;

public class AltWizard extends StubWizard implements INXTAltNewStubWizard {

	protected IJavaProject jproject ;
	
	/*
	 * @see com.ibm.rational.test.ct.ui.testsuite.wizards.INXTAltNewStubWizard#setData(Object)
	 */
	public void setData(Object data) {
		// Data of any other type is ignored and leaves the project as it was, which is null until
		// a project is given.
		if (data instanceof IJavaProject) {
			jproject = (IJavaProject) data ;
		}
	}

	/**
	 * Add pages to the wizard. 
	 */
	public void addPages() {
		// No test project selection page
		
		page2 = new StubDefinitionPage(getWorkbench(), getSelection());
		
		addPage(page2);
	}
	
	/*
	 * @see StubWizard.getSelectedTestProject()
	 */
	protected IJavaProject getSelectedTestProject() {
		return this.jproject ;
	}

	
	
}
