/*
 * Single-page wizard that lets the user pick stubs from the project's folder named Stub. init must
 * be called before addPages, because it creates the page that addPages adds. performFinish copies
 * the page's selection into the wizard, where getStubs reads it after the dialog has closed.
 */
package com.ibm.rational.test.ct.ui.testsuite.wizards;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Wizard that allows the user to choose a stub to add.
 */

public class AddStubWizard extends Wizard implements IWorkbenchWizard, IContainerListener, ICheckStateListener {

	private IFolder stubsFolder;
	private AddStubPage page;
	private List stubs;	
	
	public AddStubWizard(IProject project) {
		ImageRegistry registry = JFaceResources.getImageRegistry();
		registry.get("");
		setDefaultPageImageDescriptor(CommonPluginImages
						.createImageDescriptor(NXTUiPlugin.getDefault(), "icons/wizban/nxtjavanewstub_wiz.gif"));
		setWindowTitle(TestsuitePlugin.getString("P_ADD_STUB_WIZ_TITLE"));
		// When the project has no member named Stub, or that member is not a folder, stubsFolder
		// stays null and the page gets a null root.
		IResource res = project.findMember("Stub");

		if (res instanceof IFolder)
		  this.stubsFolder = ((IFolder) res);	
	}

	/**
	 * Returns false when init never created the page, which keeps the wizard open.
	 */
	public boolean performFinish() {
		if (page != null) {
		    stubs = page.getStubs();
			return true;
		}
		else
			return false;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	    page = new AddStubPage("AddStubPage", stubsFolder);
	}

	/**
	 * Container changes and check-state changes are received but ignored.
	 */
	public void containerModified() {


	}

	public void checkStateChanged(CheckStateChangedEvent event) {



	}

	public void addPages() {
		addPage(page);
	}
	
	/**
	 * Null until performFinish has succeeded.
	 */
	public List getStubs() {
		return stubs;
	}
}
