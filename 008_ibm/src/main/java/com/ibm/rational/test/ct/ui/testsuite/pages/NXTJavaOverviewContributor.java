/*
 * Extends the test suite overview so the right-hand side shows two collapsible sections, test
 * cases and stubs, and, when built with the J2EE flag, replaces the left sections with a single
 * deployment section. The stubs section is built and initialized from the form given to
 * setStubsForm, so that form must be set before createRightSections and initializeRightSections
 * run. Initialization also uses the test cases form and the widget factory that the parent class
 * stores when its south information is added.
 */
package com.ibm.rational.test.ct.ui.testsuite.pages;

import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.util.StubFormSection;

import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.form.util.NamedElementsSection;
import org.eclipse.hyades.ui.editor.IEditorExtension;

public class NXTJavaOverviewContributor extends NXTOverviewContributor {
	
	private NXTStubsForm stubsForm;
	/**
	 * Stays false for the no-argument constructor, which keeps the inherited left sections.
	 */
	private boolean isJ2EE=false;
	/**
	 * Constructor for NXTJavaOverviewContributor
	 */
	public NXTJavaOverviewContributor() {
		
	
	}
	
	public NXTJavaOverviewContributor(boolean isJ2EE) {
		super();
		this.isJ2EE=isJ2EE;
	
	}

	public TPFTestSuite getTestSuite() {
		return getTestContext();
	}
	
	public Object[] createRightSections(IEditorExtension parent) {
		/* Test case elements */
		NamedElementsSection section1 = new NamedElementsSection(parent, 1);
		section1.setDescription(TestsuitePlugin.getString("W_TST_CASES_DSC")); // $NON-NLS-1$
		section1.setHeaderText(TestsuitePlugin.getString("W_TST_CASES")); // $NON-NLS-1$
		section1.setCollapsable(true);
		
		/* Stubs */
		NamedElementsSection section2 = new StubFormSection(parent, 2, stubsForm);
		section2.setDescription(TestsuitePlugin.getString("W_STUBS_DSC")); // $NON-NLS-1$
		section2.setHeaderText(TestsuitePlugin.getString("W_STUBS")); // $NON-NLS-1$
		section2.setCollapsable(true);
		

		return new NamedElementsSection[] { section1, section2 };
	}
	
	public void initializeRightSections(Object[] sections) {
		// Accepts only the two-element array built by createRightSections; null or any other
		// length leaves both sections uninitialized.
		if (sections == null || sections.length != 2)
			return;

		if (sections[0] instanceof NamedElementsSection) {
			((NamedElementsSection) sections[0]).initialize(getTestContext(),
					getTestCasesForm().getStructuralFeature(), getTestCasesForm().getHeadingText());
		}
		
		// The stub section gets the widget factory instead of a heading text, so
		// addSouthGenericInformation must already have run or a null factory is passed.
		if (sections[1] instanceof StubFormSection) {
			((StubFormSection) sections[1]).initialize(getTestContext(), stubsForm
					.getStructuralFeature(), widgetFactory);
		}
	}

	public void setStubsForm(NXTStubsForm form) {
		stubsForm = form;
		
	}
	
	 /*
     *  For J2EE test suites, replaces the inherited left sections with a deployment section.
     */
    protected Object[] createLeftSections(IEditorExtension parent) {
    	// Section id 3 keeps the deployment section distinct from the test case (1) and stub (2)
    	// sections.
    	if (isJ2EE) {
    		  NamedElementsSection section1 = new NamedElementsSection(parent, 3);
    		  section1.setDescription(TestsuitePlugin.getString("W_DEPLOY_DESC")); // $NON-NLS-1$
    		  section1.setHeaderText(TestsuitePlugin.getString("W_DEPLOY")); // $NON-NLS-1$
    		  section1.setCollapsable(true);
    		  return new NamedElementsSection[] { section1 };
    	} else {
    		return super.createLeftSections(parent); 
    	}
    }
}
