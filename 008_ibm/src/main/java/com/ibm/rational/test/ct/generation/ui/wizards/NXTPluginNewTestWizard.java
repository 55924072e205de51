/*
 * Configures a new-test wizard for plugin tests. The constructor sets the banner image and window
 * title, and the overridden hooks supply the inherited NXTJavaNewTestWizard flow with a fixed
 * pattern target, a fixed suite type code and a plugin project selection page.
 */
package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.PluginTestProjectSelectionPage;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NXTPluginNewTestWizard extends NXTJavaNewTestWizard {

	/**
	 * Create a new wizard
	 */
	public NXTPluginNewTestWizard() {
		super();
		setDefaultPageImageDescriptor(
				CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtnewplugintest_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(NXTGenerationPlugin.getString("NXTPluginNewTestWizard.Title")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTJavaNewTestWizard#getTestPatternTarget()
	 */
	protected String getTestPatternTarget() {
		// Fixed target string passed to the inherited wizard when it looks up test patterns.
		return "Plugin"; //$NON-NLS-1$
	}
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTJavaNewTestWizard#getGeneratedTestSuiteType()
	 */
	protected int getGeneratedTestSuiteType() {
		return 4;
	}
	
	public NXTTestProjectSelectionPage createTestProjectSelectionPage(IWorkbench currentWorkbench, IStructuredSelection currentSelection) {
		// Supplies the plugin-specific project page in place of the generic
		// NXTTestProjectSelectionPage.
		return new PluginTestProjectSelectionPage(currentWorkbench, currentSelection);
	}
}
