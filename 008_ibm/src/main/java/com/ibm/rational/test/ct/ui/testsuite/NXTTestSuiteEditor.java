/*
 * Base test suite editor that builds an overview page and a test cases page. Each time the
 * overview is activated it gets focus, and the first time a help context is also attached to it.
 * The constructor calls createForms(), which subclasses override to supply their own pages.
 * Whichever version runs must assign overview, because pageActivated reads it for page 0.
 */
package com.ibm.rational.test.ct.ui.testsuite;

import com.ibm.rational.test.ct.ui.testsuite.pages.NXTOverviewContributor;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTTestCasesForm;
import com.ibm.rational.test.ct.ui.testsuite.util.ContextIDs;

import org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension;
import org.eclipse.hyades.test.ui.editor.form.TestContextOverview;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class NXTTestSuiteEditor extends TestSuiteEditorExtension
{
	/**
	 * Cleared after the first activation of page 0, so the help context is looked up and attached
	 * only once per editor.
	 */
	private boolean firstTime = true;
	protected TestContextOverview overview;
	
	/**
	 * Constructor
	 */
	public NXTTestSuiteEditor()
	{
		super();
		
		// This runs after super(), so the field initializers of this class have already run.
		// Because overview has no initializer, the value createForms assigns here is kept.
		createForms();
	}
	
	/**
	 * Creates the overview and test cases pages.
	 */
	protected void createForms() 
	{
		NXTTestCasesForm testCasesForm = new NXTTestCasesForm(this,getWidgetFactory());
		NXTOverviewContributor overviewContributor = new NXTOverviewContributor();
		overviewContributor.setTestCasesForm(testCasesForm);
		overview = new TestContextOverview(this, getWidgetFactory(), overviewContributor);
		setForms(new EditorForm[]{overview,testCasesForm});

	}
	
	/**
	 * Focuses the overview page and sets its help context the first time it is shown.
	 */
	public boolean pageActivated(int pageIndex) 
	{
		if (pageIndex == 0) {
		    Control control = overview.getControl();
			Composite composite = control.getParent();
			composite.forceFocus();
			if (firstTime) {
			    String context = ContextIDs.getContextId("testsuiteeditor001");
			    if (composite != null && context != null && context.length() != 0) {
				    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, context);
			    }
			    // This is cleared even when no context id was found, so the lookup is not retried
			    // on later activations.
			    firstTime = false;
			}
		}
		return super.pageActivated(pageIndex);
	}


}
