/*
 * Stub creation wizard that shows only the contents definition page; the Java project comes from
 * setData rather than from a project selection page.
 */
package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.ui.pages.NXTStubContentsDefinitionPage;

import org.eclipse.jdt.core.IJavaProject;

/**
 * <p>
 * Wizard for stub creation
 * </p>
 *
 */
public class NXTAltJavaNewStubWizard extends NXTJavaNewStubWizard implements com.ibm.rational.test.ct.ui.testsuite.wizards.INXTAltNewStubWizard
{
	/**
	 * Null until setData receives an IJavaProject; getSelectedTestProject returns it as is.
	 */
	protected IJavaProject jproject=null;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		page2 = new NXTStubContentsDefinitionPage(getWorkbench(), getSelection());
		addPage(page2);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTNewStubWizard#getSelectedTestProject()
	 */
	protected IJavaProject getSelectedTestProject() {
		return jproject;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.testsuite.wizards.INXTAltNewStubWizard#setData(java.lang.Object)
	 */
	public void setData(Object obj)
	{
		// Any other object, including null, is ignored and leaves the previous project in place.
		if( obj instanceof IJavaProject)
		{
			jproject = (IJavaProject)obj;
		}		
	}

}
