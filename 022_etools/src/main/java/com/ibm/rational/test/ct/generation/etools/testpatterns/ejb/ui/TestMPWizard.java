/*
 * A wizard for the business-method test pattern. It sets the banner image and a new
 * EJBTPWizardModel, and then adds page one and page two in that order. isAvailableFor returns an
 * OK status whatever the selection or project, and clearPages does nothing.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;

public class TestMPWizard extends EJBTPWizard {

	public TestMPWizard() {
		super();
		
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationEtoolsPlugin.getDefault(),"icons/wizban/businessmethods_wiz.gif"));		 //$NON-NLS-1$
		
		model = new EJBTPWizardModel(); 
	}

	protected void addNXTPages() {
		pageOne = new TestMPWizardPageOne(selection);
		addPage(pageOne);
		pageTwo = new TestMPWizardPageTwo(selection);
		addPage(pageTwo);		
	}

	protected void clearPages() {
	}
	
	public Status isAvailableFor(Object[] selectedObjects, IJavaProject activeProject) {
		return new Status(IStatus.OK, NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,"",null); //$NON-NLS-1$
	}
}
