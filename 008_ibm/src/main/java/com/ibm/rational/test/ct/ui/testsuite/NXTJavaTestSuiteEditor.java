/*
 * Test suite editor variant with three pages (overview, test cases and stubs) instead of the base
 * editor's two. The base constructor calls createForms(), so this override is what builds the
 * pages. It wires both content forms into the overview contributor before the overview is created,
 * then registers the pages in display order.
 */
package com.ibm.rational.test.ct.ui.testsuite;

import com.ibm.rational.test.ct.ui.testsuite.pages.NXTJavaOverviewContributor;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTStubsForm;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTTestCasesForm;

import org.eclipse.hyades.test.ui.editor.form.TestContextOverview;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;

public class NXTJavaTestSuiteEditor extends com.ibm.rational.test.ct.ui.testsuite.NXTTestSuiteEditor
{
	
	/**
	 * Constructor
	 */
	public NXTJavaTestSuiteEditor()
	{
		super();
	}
	
	/**
	 * Creates the overview, test cases and stubs pages.
	 */
	protected void createForms() 
	{
		NXTTestCasesForm testCasesForm = new NXTTestCasesForm(this,getWidgetFactory());
		NXTStubsForm stubsForm = new NXTStubsForm(this, getWidgetFactory());
		NXTJavaOverviewContributor javaContributor = new NXTJavaOverviewContributor();
		javaContributor.setTestCasesForm(testCasesForm);
		javaContributor.setStubsForm(stubsForm);
		overview = new TestContextOverview(this, getWidgetFactory(), javaContributor);
		// The overview must stay first in this array, because the inherited pageActivated treats
		// page index 0 as the overview.
		setForms(new EditorForm[]{overview,testCasesForm, stubsForm});

	}

}
