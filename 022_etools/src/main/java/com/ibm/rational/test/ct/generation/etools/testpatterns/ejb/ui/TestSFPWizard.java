/*
 * Sets up a three-page wizard for the session facade test pattern: the constructor sets the banner
 * image and installs a TestSFPWizardModel as the wizard's model, and addNXTPages creates pages
 * one, two and three in that order, each given the same selection. clearPages does nothing, and
 * isAvailableFor returns an OK status with an empty message for every input.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;

public class TestSFPWizard extends EJBTPWizard {
	
	public IWizardPage pageThree;

	public TestSFPWizard(){
		super();
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationEtoolsPlugin.getDefault(), "icons/wizban/sessionfacade_wiz.gif")); //$NON-NLS-1$
		model = new TestSFPWizardModel();
	}
	
	protected void addNXTPages(){
		// pages
		pageOne   = new TestSFPWizardPageOne(selection);
		addPage(pageOne);
		pageTwo   = new TestSFPWizardPageTwo(selection);
		addPage(pageTwo);
		pageThree = new TestSFPWizardPageThree(selection);
		addPage(pageThree);
	}
	
	protected void clearPages() {
    }
	
    public Status isAvailableFor(Object[] elements, IJavaProject project) {
        return new Status(IStatus.OK, NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$
    }

}
