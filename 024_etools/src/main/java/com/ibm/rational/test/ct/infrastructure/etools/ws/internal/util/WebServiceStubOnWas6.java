/*
 * Builds and deploys a server-side web service stub on a WebSphere 6.0 server. Code generation
 * matches the WAS 5 variant, except that the EAR is not put on the server while the fragment runs.
 * Deployment happens while the server is running. deployAfterStart adds the EAR and blocks until a
 * J2EEProjectPublishJob finishes or 30 seconds pass. undeployBeforeStop removes it and waits the
 * same way for a J2EEProjectUnPublishJob. The before-start and after-stop hooks do nothing.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.FragmentEngine;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.Was6CreationFragment;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.ws.rd.websphere.jobs.J2EEProjectPublishJob;
import com.ibm.ws.rd.websphere.jobs.J2EEProjectUnPublishJob;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;

public class WebServiceStubOnWas6 extends WebServiceStubOnWas {

	public WebServiceStubOnWas6(IProject webProject, IFile wsdlIFile,
			IApplicationServer server) {
		super(webProject, wsdlIFile, server);
	}

	public void generateDeploymentCode(IProgressMonitor monitor)
			throws CoreException {
		// Of the 100 units, 22 are handed to sub-monitors (10 + 10 + four times 1).
		monitor.beginTask(InfrastructureEtoolsPlugin
				.getString("WebServiceStub.BeginGenerateDeploymentCode.progressMonitor"),
				100);
		try {
			// Create ear project
			earProject = ProjectManagerUtil.createEar(getEarName(), server,
					new SubProgressMonitor(monitor, 10));
			
			// Create dwp
			dwpProject = ProjectManagerUtil.createDwp(getDwpName(), server,
					getEarName(), new SubProgressMonitor(monitor, 10));
			// The fragment reads the WSDL from its file-system path and writes generated code into
			// the dwp project. The parameter it computes can only be read after en.run() returns.
			Was6CreationFragment ff = new Was6CreationFragment();
			ff.setReceiverProject(dwpProject);
			ff.setReceiverServer(server);
			ff.setWsdlLocation(wsdlIFile.getLocation().toString());
			FragmentEngine en = new FragmentEngine(ff);
			en.run();
			paramWas = ff.getJavaWsdlParameter();
			// Refresh comes before each full build so files generated on disk are part of the
			// workspace when it compiles.
			dwpProject.refreshLocal(IResource.DEPTH_INFINITE,
					new SubProgressMonitor(monitor, 1));
			dwpProject.build(IncrementalProjectBuilder.FULL_BUILD,
					new SubProgressMonitor(monitor, 1));
			earProject.refreshLocal(IResource.DEPTH_INFINITE,
					new SubProgressMonitor(monitor, 1));
			earProject.build(IncrementalProjectBuilder.FULL_BUILD,
					new SubProgressMonitor(monitor, 1));
		} finally {
			monitor.done();
		}
	}

	/**
	 * No work before start: this server type gets its EAR only once it is running.
	 */
	public void deployBeforeStart(IProgressMonitor monitor)
			throws CoreException {
		// Do nothing
	}

	public void deployAfterStart(IProgressMonitor monitor) throws CoreException {
		// 20 units are declared but only 10 go to addDeployable, so the bar never reaches full
		// before done().
		monitor.beginTask(InfrastructureEtoolsPlugin
				.getString("Was6Deploy.deploy.progressMonitor"), 20);
		try {
			// Deploy the project
			final Object key = new Object();
			IJobChangeListener listener = new IJobChangeListener() {

				public void aboutToRun(IJobChangeEvent event) {
				}

				public void awake(IJobChangeEvent event) {
				}

				// Any finished J2EEProjectPublishJob wakes the waiter, because the check is on the
				// job type only, not on which project was published.
				public void done(IJobChangeEvent event) {

					if (event.getJob() instanceof J2EEProjectPublishJob) {
						synchronized (key) {
							key.notify();
						}
					}
				}

				public void scheduled(IJobChangeEvent event) {
				}

				public void running(IJobChangeEvent event) {
				}

				public void sleeping(IJobChangeEvent event) {
				}
			};
			// The listener is registered before addDeployable so the publish job that the deploy
			// starts is observed.
			Job.getJobManager().addJobChangeListener(listener);
			server.addDeployable(this.earProject, new SubProgressMonitor(
					monitor, 10));
			try {
				synchronized (key) {
					// The wait returns on notify or after 30000 ms, and the method continues the
					// same way in both cases, with no sign of which happened.
					key.wait(30000);
				}
			} catch (InterruptedException e) {
				// An interrupt is logged rather than propagated, and the listener is still removed
				// below.
				Log.error(InfrastructureEtoolsPlugin.getDefault(), -1,
						"Interrupted", e); //$NON-NLS-1$
			}
			// Removing the listener stops later publish jobs from notifying a key nobody waits on.
			Job.getJobManager().removeJobChangeListener(listener);
		} finally {
			monitor.done();
		}
	}

	public void undeployBeforeStop(IProgressMonitor monitor)
			throws CoreException {
		// Same wait pattern as deployAfterStart, but keyed to the unpublish job and run while the
		// server is still up.
		monitor.beginTask(InfrastructureEtoolsPlugin
				.getString("Was6Deploy.undeploy.progressMonitor"), 20);
		try {
			final Object key = new Object();
			IJobChangeListener listener = new IJobChangeListener() {

				public void aboutToRun(IJobChangeEvent event) {
				}

				public void awake(IJobChangeEvent event) {
				}

				public void done(IJobChangeEvent event) {

					// Only the type J2EEProjectUnPublishJob is checked, so any unpublish finishing
					// first releases the wait.
					if (event.getJob() instanceof J2EEProjectUnPublishJob) {
						synchronized (key) {
							key.notify();
						}
					}
				}

				public void scheduled(IJobChangeEvent event) {
				}

				public void running(IJobChangeEvent event) {
				}

				public void sleeping(IJobChangeEvent event) {
				}
			};
			Job.getJobManager().addJobChangeListener(listener);
			server.removeDeployable(this.earProject, new SubProgressMonitor(
					monitor, 10));
			try {
				synchronized (key) {
					// Waits at most 30 seconds, after which removal continues whether or not the
					// job finished.
					key.wait(30000);
				}
			} catch (InterruptedException e) {
				Log.error(InfrastructureEtoolsPlugin.getDefault(), -1,
						"Interrupted", e); //$NON-NLS-1$
			}
			Job.getJobManager().removeJobChangeListener(listener);
		} finally {
			monitor.done();
		}
	}

	/**
	 * No work after stop: the EAR was already removed before the server stopped.
	 */
	public void undeployAfterStop(IProgressMonitor monitor)
			throws CoreException {
		// Do nothing
	}
}
