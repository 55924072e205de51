/*
 * Builds a labelled drop-down of the application servers returned by the server controller and
 * tracks which one the user picks. The constructor fills the combo in array order, so combo index
 * i maps to applicationServers[i]. The selection listener uses that mapping to update
 * myApplicationServer and then asks the owning wizard page to revalidate.
 * validateAppServerContents turns the current state into an error or OK status, and
 * getApplicationServer returns the chosen server, which stays null until a valid selection is made
 * or the list has exactly one entry.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStatusWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.UtilManager;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class AppServerComposite extends Composite {
	private Combo comboServer= null;
	/**
	 * Current choice; null means no valid selection, which validateAppServerContents reports as an
	 * error.
	 */
	private IApplicationServer myApplicationServer= null;
	private IApplicationServer[] applicationServers= null;
	
	public AppServerComposite(Composite parent, final NXTStatusWizardPage page) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label labelServer= new Label(this, SWT.NONE);
		labelServer.setText(NXTGenerationEtoolsPlugin.getString("ProjectSelPage.ApplicationServer")); //$NON-NLS-1$
		
		comboServer= new Combo(this, 16777310);
		comboServer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A null list leaves the combo empty; later checks treat that the same as an empty array.
		applicationServers= UtilManager.getApplicationServerControler().getServerList();
		if (applicationServers != null){
			for (int i=0; i<applicationServers.length; i++){
				comboServer.add(applicationServers[i].getName());
			}
			// With a single server it is preselected; with two or more, myApplicationServer stays
			// null until a selection event arrives.
			if (applicationServers.length == 1){
				myApplicationServer = applicationServers[0];
				comboServer.select(0);
			}
		}
		
		// Set the listeners.
		comboServer.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				int index= comboServer.getSelectionIndex();
				// Guards against index -1 (nothing selected) and against an index past the end of
				// the array; either case clears the choice.
				if (applicationServers != null && index >=0 && index<applicationServers.length){
					myApplicationServer = applicationServers[index];
				}				
				else{
					myApplicationServer = null;
				}
				// Revalidate after every change so the page's completion state follows the
				// selection.
				page.setPageComplete(page.validatePage(false, 1));
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// The default selection, such as pressing Enter, is handled exactly like a normal
				// selection.
				widgetSelected(e);
			}
		});
	}

	/**
	 * Validation of the server
	 * @return an IStatus.
	 */
	public IStatus validateAppServerContents(){
		// Checks run in this order: no servers, then no selection, then missing configuration, so
		// only the first problem found is reported.
		if (applicationServers == null || applicationServers.length == 0){
			return StatusUtil.createStatus(NXTGenerationEtoolsPlugin.getString("ProjectSelPage.AT_LEAST_ONE_SERVER_MUST_EXIST_ERROR_"), //$NON-NLS-1$
								  IStatus.ERROR,
								  NXTGenerationEtoolsPlugin.getPluginId());
		}		
		if (myApplicationServer == null ){
			return StatusUtil.createStatus(NXTGenerationEtoolsPlugin.getString("ProjectSelPage.SELECT_AN_APPLICATION_SERVER_ERROR_"), //$NON-NLS-1$
									  IStatus.ERROR,
									  NXTGenerationEtoolsPlugin.getPluginId());
		}
		
		// A server whose needConfiguration returns false passes whatever isConfigured returns.
		if (myApplicationServer.needConfiguration() && ! myApplicationServer.isConfigured()){
			return StatusUtil.createStatus(NXTGenerationEtoolsPlugin.getString("ProjectSelPage.APPLICATION_SERVER_NEED_CONFIGURATION_ERROR_"), //$NON-NLS-1$
									  IStatus.ERROR,
									  NXTGenerationEtoolsPlugin.getPluginId());			
		}
		return StatusUtil.createOKStatus();
	}
	
	/**
	 * Get the application server.
	 * @return an IApplicationServer
	 */
	public IApplicationServer getApplicationServer(){		
		return myApplicationServer;
	}
}
