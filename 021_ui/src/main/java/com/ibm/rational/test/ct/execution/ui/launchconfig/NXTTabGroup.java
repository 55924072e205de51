/*
 * Builds the launch configuration tabs for the component testing type on top of AbstractTabGroup.
 * It adds its own test selection tab, adds source lookup only in debug mode, and turns off the
 * profiling attach option. It keeps a reference to the execution history tab the base class adds
 * and, after each initialization, attaches a help context to that tab's control.
 */
package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;

import java.util.List;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.hyades.test.ui.launch.tabGroups.AbstractTabGroup;
import org.eclipse.ui.PlatformUI;

/**
 * Tab group for NXT tests, adding a NeXT-specific test selection tab. 
 */
public class NXTTabGroup extends AbstractTabGroup
{
	private static final String EXEC_HISTORY_TAB_CONTEXT_ID = "runtab002";
	private ILaunchConfigurationTab execHistoryTab = null;
	
	protected void addAdditionalTabs(List tabs, String mode)
	{
		// Add source lookup tab when debugging
		if(ILaunchManager.DEBUG_MODE.equals(mode))
			tabs.add(new SourceLookupTab());
	}

	protected void addRunnableItemSelectionTab(List tabs, String mode){
		tabs.add(new NXTTestLaunchConfigurationTab());
	}
	
	protected boolean getProfilingAttachOption(){
		return false;
	}

	protected String getLaunchConfigurationType()
	{
		return "com.ibm.rational.test.ct.execution.componentTestingTest";
	}
	
	protected void addExecutionHistoryTab(List tabs) {
		super.addExecutionHistoryTab(tabs);
		// Relies on the base class appending the history tab as the last list element.
		execHistoryTab = (ILaunchConfigurationTab) tabs.get(tabs.size()-1);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {

		super.initializeFrom(configuration);
		// The help id is the bundle's symbolic name, a dot, then the tab context id; it is skipped
		// when no history tab was added.
		if(execHistoryTab != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(execHistoryTab.getControl(), NXTExecutionUiPlugin.getDefault().getBundle().getSymbolicName() + "." + EXEC_HISTORY_TAB_CONTEXT_ID);

	}
}
