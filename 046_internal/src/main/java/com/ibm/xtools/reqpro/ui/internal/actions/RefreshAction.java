/*
 * Refreshes the ReqPro projects behind the selected viewer elements. updateEnabledState collects
 * one weak reference per distinct project, compared by GUID, and enables the action when there is
 * at least one. run schedules a user-visible RefreshJob for each project still reachable. Before a
 * job runs, its listener clears remembered requirements and the command stack on the UI thread and
 * pauses the synchronization service. When the job ends, the proxy is renamed and the project
 * resynchronized on success, or the proxy is closed on failure or cancel. Synchronization is
 * re-enabled in a finally block whatever the outcome.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandManagerFactory;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.jobs.RefreshJob;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.sync.SynchronizationService;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.ProjectUtil;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Display;

public class RefreshAction extends Action {


    /**
     * Weak references to RpProject, set by updateEnabledState; run depends on that method having
     * been called at least once, since the field starts null.
     */
    private Collection projectsToRefresh;
    
    /**
     * Constructor.
     */
    public RefreshAction(StructuredViewer viewer) {
        setText(ResourceManager.getI18NString("RefreshAction.text")); //$NON-NLS-1$
        setToolTipText(ResourceManager.getI18NString("RefreshAction.toolTip")); //$NON-NLS-1$
        setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("elcl16/ReqProRefresh.gif")); //$NON-NLS-1$
        setEnabled(false);
    }

    public void run() {

        // Projects collected on the last updateEnabledState may since have been garbage collected;
        // their references return null and are skipped.
        for (Iterator i = projectsToRefresh.iterator(); i.hasNext();) {
            WeakReference wr = (WeakReference) i.next();
            if(wr.get() != null) {
                RpProject project = (RpProject) wr.get();
                final RefreshJob job = getRefreshJob(project);
                job.schedule();
              }
            
        }
    }

    final void handleRefreshAboutToRun(RpProject project)
    {
        // Clearing the global command stack discards all undo and redo history recorded before the
        // refresh.
        RememberRequirementAction.clearRememberedRequirements(project);
        CommandManagerFactory.getCommandManager().clear();
        // pause synchronization service so it does not mess with refresh
        SynchronizationService.getInstance().setEnabled(false);
    }
    
    final void handleRefreshDone(IJobChangeEvent event, RpProject project)
    {
        ProjectProxy projectProxy = null;
        try
        {
            // projectProxy stays null if this lookup throws, which the catch block checks before
            // closing.
            projectProxy = ProjectModel.getInstance().getProxy(project);
            if (event.getResult().isOK())
            {
                // Copies the refreshed project's name onto its proxy.
                projectProxy.setName(project.getName());
                SynchronizationService.getInstance().setEnabled(true); 
                SynchronizationService.getInstance().synchronizeProject(project);
            }
            else
            {
                handleRefreshFailedOrCancelled(projectProxy, event);
            }
            // The decoration update runs on both the success and the failure path.
            LinkedElementDecorator.updateDecoration(null);
        } catch (Throwable t)
        {
            // Any throwable, including one from synchronizeProject, closes the proxy and is
            // logged; nothing propagates out of the syncExec call.
            if (projectProxy != null) 
                projectProxy.close();
            ReqProIntegrationUiPlugin.OPTION_DEBUG.catching(ProjectUtil.class, "handleRefreshDone", t); //$NON-NLS-1$
        } finally
        {
            SynchronizationService.getInstance().setEnabled(true); 
        }
    }
    
    private void handleRefreshFailedOrCancelled(ProjectProxy projectProxy, IJobChangeEvent event)
    {
        // Only a CANCEL severity gets an information message naming the project; other failures
        // just close the proxy.
        if (event.getResult().getSeverity() == IStatus.CANCEL) 
        {
            ErrorUtil.openInformation(ResourceManager.getMessage("RefreshAction.Cancel.text", projectProxy.getName())); //$NON-NLS-1$
        }
        projectProxy.close();
            
    }

    /**
     * Collects the projects of the selected elements and enables the action if there are any.
     */
    public void updateEnabledState(IStructuredSelection selection) {
         projectsToRefresh = getProjectsToRefresh(selection);
         setEnabled(projectsToRefresh.size() > 0);
    }

    private Collection getProjectsToRefresh(IStructuredSelection selection) {
         HashSet projects = new HashSet();
         for (Iterator i = selection.iterator(); i.hasNext();) {
            Object obj = i.next();
            // An open proxy is replaced by its project so the named-element check below applies; a
            // closed proxy stays as it is and counts only if it is itself an RpNamedElement.
            if (obj instanceof ProjectProxy) {
                ProjectProxy projectProxy = (ProjectProxy) obj;
                if (((ProjectProxy)obj).isOpen())
                {
                    obj = projectProxy.getProject();
                }
            }
            if (obj instanceof RpNamedElement) {
            RpProject project = NamedElementUtil.getProject(((RpNamedElement) obj));
            // Duplicates are found by GUID because every WeakReference is a new object, so the
            // HashSet alone would not merge them. For example, two requirements of project A plus
            // a package of project B give two references, so run schedules two jobs.
            if (!isContained(projects, project)) {
                WeakReference wr = new WeakReference(project);
                projects.add(wr);
            }
          }
        }
        return projects;
    }

    private boolean isContained(HashSet projects, RpProject project) {
        for (Iterator i = projects.iterator(); i.hasNext();) {
            WeakReference wr = (WeakReference) i.next();
            if(wr.get() !=null)
            {
                RpProject rpProject = (RpProject) wr.get();
                if(rpProject.getGUID() == project.getGUID())
                    return true;
            }
        }
        return false;
    }
    
    private RefreshJob getRefreshJob(final RpProject project)
    {
        IJobChangeListener refreshJobChangeListener = new JobChangeAdapter()
        {
            public void aboutToRun(IJobChangeEvent event)
            {
                // syncExec blocks the job thread until the UI-thread handler returns, so the
                // command stack is cleared and synchronization paused before the refresh work
                // starts.
                Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                    {   
                        handleRefreshAboutToRun(project);
                    }
                });
            }

            public void done(final IJobChangeEvent event)
            {
                Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                    {
                        handleRefreshDone(event, project);
                    }
                });
            }

        };
        
        RefreshJob job = new RefreshJob(project);
        job.addJobChangeListener(refreshJobChangeListener );
        // Marks the job as user-initiated, so the platform reports its progress to the user.
        job.setUser(true);
        
        return job;
    }    
    
}
