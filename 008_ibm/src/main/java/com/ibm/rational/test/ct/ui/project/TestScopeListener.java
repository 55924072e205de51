/*
 * Reacts to test-scope events by making sure the projects under test carry the SUT monitor. The
 * constructor registers for event type 5 with the core dispatcher, and dispose unregisters. On
 * each event, onEvent gathers the distinct projects that own the scope's Java elements and keeps
 * those that are not monitored. It then either acts on a remembered preference or asks the user on
 * the UI thread. installMonitors installs the monitor on each chosen project, logging a failure
 * for one project and moving on to the next. The "rememberDecision" and "decision" plug-in
 * preferences are shared between onEvent and the prompt.
 */
package com.ibm.rational.test.ct.ui.project;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.event.INXTEvent;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTTestScopeEvent;
import com.ibm.rational.test.ct.core.java.monitor.NXTSUTMonitorUtils;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.dialogs.RememberMyDecisionMessageDialog;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;

/**
 * A listener that define what action needs to be taken when test scope
 * is added / removed
 */
public class TestScopeListener implements INXTListener {

	public TestScopeListener()
	{
		NXTCore core = NXTCore.getDefault();
		// Subscribes only to event type 5; onEvent casts every event it receives to
		// NXTTestScopeEvent and relies on this filter for that cast.
		core.getEventDispatcher().addListener(this, new int[] {5});
	}
	
	public void dispose()
	{
		NXTCore.getDefault().getEventDispatcher().removeListener(this);
	}
	
	public void onEvent(INXTEvent event)
	{
		// Collect the SUT projects of the test scope that are not monitored yet
		// and install the SUT monitor on them
		NXTTestScopeEvent testScopeEvent = (NXTTestScopeEvent)event;
		NXTProject testProject = testScopeEvent.getTestProject();
		
		Collection sutProjects = getSutProjects(testProject);
	
		List nonMonitoredProjects = new LinkedList();
		for(Iterator it = sutProjects.iterator(); it.hasNext();)
		{
			IProject sutProject = (IProject)it.next();
		
			try
			{
				// A project whose monitor state cannot be read is logged and left out, so the user
				// is not asked about it and no monitor is installed on it.
				if( !NXTSUTMonitorUtils.isMonitored(sutProject))
					nonMonitoredProjects.add(sutProject);
			}
			catch(CoreException ex)
			{
				Log.error(NXTUiPlugin.getDefault(), -1, "Exception caught when looking at SUT project " + sutProject.getName(), ex);
			}
		}
		
		if(!nonMonitoredProjects.isEmpty())
		{
			// With a remembered decision, monitors are installed only if the stored decision is
			// yes; a remembered no drops the projects without any message.
			if( NXTUiPlugin.getDefault().getPluginPreferences().getBoolean("rememberDecision"))
			{
				if( NXTUiPlugin.getDefault().getPluginPreferences().getBoolean("decision"))
					installMonitors(nonMonitoredProjects);
			}
			else
			{
				// asyncExec queues the prompt for the UI thread and returns at once, so onEvent
				// does not wait for the user to answer.
				Display.getDefault().asyncExec(new PromptMonitorSUTProject(nonMonitoredProjects));
			}
		}
	}

    private class PromptMonitorSUTProject implements Runnable
    {
        private List projects;
        
        public PromptMonitorSUTProject(List projects)
        {
            this.projects = projects;
        }
        
        public void run()
        {
    		// The message puts each project on its own indented line after the localized question;
    		// for projects A and B it appends "\n\t- A" and then "\n\t- B".
    		StringBuffer buffer = new StringBuffer(NXTUiPlugin.getString("TestScopeListener.question"));
    		
    		for(Iterator it = projects.iterator(); it.hasNext();)
    		{
    			IProject project = (IProject)it.next();
    			buffer.append("\n\t- ");
    			buffer.append(project.getName());
    		}
    		
    		RememberMyDecisionMessageDialog dialog = RememberMyDecisionMessageDialog.openQuestionDialog(
    		        NXTUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
    		        NXTUiPlugin.getString("TestScopeListener.title"),
    		        buffer.toString());
    		
    		// The decision is stored only when the box is checked. Button index 0 counts as yes,
    		// so a checked box with any other button remembers no.
    		NXTUiPlugin.getDefault().getPluginPreferences().setValue("rememberDecision", dialog.isChecked());
    		if(dialog.isChecked())
    		    NXTUiPlugin.getDefault().getPluginPreferences().setValue("decision", dialog.getButtonIndex()==0);
    		
    		if( dialog.getButtonIndex()==0) //Button yes selected
    		{
    			installMonitors(projects);
    		}
        }
    }
    
	private Collection getSutProjects(NXTProject testProject)
	{
		Set projects = new HashSet();
		for(Iterator it = testProject.getScopeResources().iterator(); it.hasNext();)
		{
			NXTScopeResource scopeResource = (NXTScopeResource)it.next();
			IResource resource = scopeResource.getJavaElement().getResource();
			// Elements with no resource, or whose resource is the workspace root, add no project,
			// and the HashSet collapses several elements of one project into a single entry.
			if( resource!= null && !(resource instanceof IWorkspaceRoot))
				projects.add(resource.getProject());
		}
		
		return projects;
	}
	
	void installMonitors(List projects)
	{
		for(Iterator it = projects.iterator(); it.hasNext();)
		{
			IProject sutProject = (IProject)it.next();
			try
			{
				NXTSUTMonitorUtils.installMonitor(sutProject);
			}
			catch(CoreException ex)
			{
				Log.error(NXTUiPlugin.getDefault(), -1, "Exception caught when installing SUT monitor for project " + sutProject.getName(), ex);
			}
		}
	}
	
	/** This method returns the name of the Listener
	 * @see com.ibm.rational.test.ct.core.builder.event.INXTListener#getListenerName()
	 */
	public String getListenerName() {
		// The listener's name is its runtime class name, so a subclass reports its own name.
		return this.getClass().getName();
	}

}
