/*
 * Property page with a single check box that controls whether a project carries the SUT monitor.
 * The box shows the current monitor state when the page opens, and on OK the monitor is installed
 * or uninstalled to match it.
 */
package com.ibm.rational.test.ct.ui.project;

import com.ibm.rational.test.ct.core.java.monitor.NXTSUTMonitorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class NXTSUTPropertyPage extends PropertyPage
{
    private Button monitor;
    private IProject project;
    
    protected Control createContents(Composite parent)
    {
        project = (IProject) getElement().getAdapter(IProject.class);
    	noDefaultAndApplyButton();
    	setDescription(NXTUiPlugin.getString("NXTSUTPropertyPage.description"));
    	
    	createDescriptionLabel(parent);
    	
    	monitor = new Button(parent, SWT.CHECK);
    	monitor.setText(NXTUiPlugin.getString("NXTSUTPropertyPage.monitorCheckBox"));
    	
    	// For projects that ProjectUtils reports as NeXT projects, the box is disabled and left
    	// unchecked; otherwise it shows the monitor state, and it stays unchecked if that lookup
    	// fails.
    	if( ProjectUtils.isNeXTProject(project))
    	{
    	    monitor.setEnabled(false);
    	}
    	else
    	{
    		try
    		{
    			monitor.setSelection( NXTSUTMonitorUtils.isMonitored(project));
    		}
    		catch(CoreException ex)
    		{
    			Log.error(NXTUiPlugin.getDefault(), -1, "Exception caught when searching for SUT monitor builder", ex);
    		}
    	}
    	return monitor;
    }
    
    public boolean performOk()
    {
        // The state is applied whether or not it changed, so an untouched unchecked box still
        // calls uninstallMonitor and a checked one calls installMonitor again.
        boolean bNewValue = monitor.getSelection();
        
		try
		{
			if(bNewValue)
				NXTSUTMonitorUtils.installMonitor(project);
			else
				NXTSUTMonitorUtils.uninstallMonitor(project);
				
		}
		catch (CoreException ex) 
		{
			Log.error(NXTUiPlugin.getDefault(), -1, "Exception caught when changing SUT monitor builder state", ex);
			return false;
		}
		
        return true;
    }
}
