/*
 * Test wizard built around one given system under test: it has no project selection page, and its
 * definition and selection pages both start from a selection holding only that object.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards;

import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.SelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.TestDefPage;

import org.eclipse.jface.viewers.StructuredSelection;

public class GenTestWiz extends TestWizard {
	
	private Object sut;
	private SelectionPage page2;
    
    /**
     * Creates a new wizard.
     */
    public GenTestWiz(Object sut) {
    	super();
        this.sut = sut;
    }
	
	/**
	 * Add pages to the wizard. 
	 */
	public void addPages() {
		// No test project selection page
		
		page1 = new TestDefPage(this.sut, getWorkbench(), new StructuredSelection(this.sut));
		
		// The selection page is chained to the definition page built just above, which takes the
		// place of the project page that TestWizard chains it to.
		page2 = new SelectionPage("EJB", page1, getWorkbench(), new StructuredSelection(this.sut));
		
		addPage(page1);
		addPage(page2);
	}
	
}
