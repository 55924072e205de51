/*
 * Pattern selection page of the Java test wizard that gives the chosen test pattern wizard a
 * description of the test to generate. retrieveData reads the test suite definition and the types
 * under test from the previous page, which must implement ITestPatternDataProvider. It reads the
 * test project from the project selection page passed to the constructor. It then initializes the
 * selected node if that node is an NXTTestPatternWizard.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

public class NXTJavaTestPatternSelectionPage extends NXTTestPatternSelectionPage
{
	/**
	 * Project selection page that the description's getTestProject queries each time it is called.
	 */
	protected final NXTTestProjectSelectionPage page;

	public NXTJavaTestPatternSelectionPage(String name,
			NXTTestProjectSelectionPage page, IWorkbench workbench,
			IStructuredSelection selection) {
		super(name, workbench, selection);
		this.page = page;;
	}

	public NXTJavaTestPatternSelectionPage(String name,
			NXTTestProjectSelectionPage page, ImageDescriptor descriptor,
			IWorkbench workbench, IStructuredSelection selection) {
		super(name, descriptor, workbench, selection);
		this.page = page;;
	}

	protected void retrieveData() {
		// Acts only while this page is shown. If the previous page is of another type, the
		// definition is null or the node is another type, it returns without initializing
		// anything.
		if (isCurrentPage()) {
			IWizardNode selectedNode = getSelectedNode();
			IWizardPage previous = getPreviousPage();
			if (!(previous instanceof ITestPatternDataProvider)) {
				return;
			}

			final TestSuiteDefinitionComposite TSDef = ((ITestPatternDataProvider) previous).getTSDefinition();
			if (TSDef == null)
				return;
			if (selectedNode instanceof NXTTestPatternWizard) {
				((NXTTestPatternWizard)selectedNode).initialize(new ITestDescription() {
					 public IJavaProject getTestProject() {
						 return page.getSelectedTestProject();
					 }

					 public IType[] getSUT() {
						 return ((ITestPatternDataProvider) previous).getSUT();
					 }

					 public String getTestSuiteName() {
						 return TSDef.getTestName();
					 }

					 public String getBehaviorPackage() {
						 return TSDef.getBehaviorPackageName();
					 }

					 public String getBehaviorName() {
						 return TSDef.getTestName();
					 }
				 });
			}
		}
	}

	protected String getSettingsKey() {
		return "Java New Test Wizard";
	}
}
