/*
 * Variant of the stub wizard that takes its Java project through setData instead of a project
 * page, and shows a server selection page before the inherited stub selection page. Its
 * getSelectedProject and getSelectedServer overrides are what the inherited generateStub uses for
 * the target project and server.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.wizards;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.ServerSelPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.StubSelPage;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.ui.testsuite.wizards.INXTAltNewStubWizard;

import org.eclipse.jdt.core.IJavaProject;

public class AltWizard extends StubWizard implements INXTAltNewStubWizard{
	
	private IJavaProject javaProject=null;
	/**
	 * Data that is not an IJavaProject is ignored and leaves the earlier value; the project stays
	 * null until valid data is set.
	 */
	public void setData(Object data) {
		if ( data instanceof IJavaProject ){
			javaProject = (IJavaProject)data;
		}
	}	

	private ServerSelPage serverPage;

	public void addPages() {
		serverPage = new ServerSelPage(getWorkbench(), getSelection());
		serverPage.setTitle(NXTGenerationEtoolsPlugin.getString("ALT_WS_STUB_WIZ.Title")); //$NON-NLS-1$
		serverPage.setDescription(NXTGenerationEtoolsPlugin.getString("ALT_WS_STUB_WIZ.Desc")); //$NON-NLS-1$

		// Assigns the inherited protected field, so the inherited canFinish and generateStub work
		// against this page.
		stubPage = new StubSelPage(this,getSelection());
		addPage(serverPage);
		addPage(stubPage);
	}

	public IJavaProject getSelectedProject() {
		return javaProject ;
	}

	public IApplicationServer getSelectedServer() {
		return serverPage.getApplicationServer();
	}
}
