/*
 * Wizard for the bean life cycle test pattern: it sets its banner image, installs a
 * TestBLCPWizardModel, and adds its two pages in the order they are shown.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;

public class TestBLCPWizard extends EJBTPWizard {

public TestBLCPWizard() {
	super();
	this.setDefaultPageImageDescriptor(CommonPluginImages
		.createImageDescriptor(NXTGenerationEtoolsPlugin.getDefault(),
			"icons/wizban/lifecycle_wiz.gif"));//$NON-NLS-1$
	model = new TestBLCPWizardModel();
}

public void addNXTPages() {
	pageOne = new TestBLCPWizardPageOne(selection);
	this.addPage(pageOne);

	pageTwo = new TestBLCPWizardPageTwo(selection);
	this.addPage(pageTwo);
}
/**
 * @see com.ibm.rational.test.ct.generation.ui.wizards.TestPatternWizard#clearPages()
 */
protected void clearPages() {
}
/**
 * @see com.ibm.rational.test.ct.generation.ui.wizards.INXTAloneWizard#isAvailableFor(Object[], IJavaProject)
 */
public Status isAvailableFor(Object[] selection, IJavaProject javaProject) {

	// Reports OK for any selection and project, so this wizard is always offered.
	return new Status(IStatus.OK, NXTGenerationEtoolsPlugin.getDefault().
		getBundle().getSymbolicName(), IStatus.OK, "", null);
}
}
