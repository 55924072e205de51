/*
 * Builds and deploys a server-side web service stub on a WebSphere 5.x server.
 * generateDeploymentCode creates an EAR project and a dwp project, runs a Was6CreationFragment
 * that generates code from the WSDL into the dwp project, keeps its result in paramWas, then
 * refreshes and builds both projects. The EAR is registered with the server only while the
 * fragment runs. Real deployment happens in deployBeforeStart and removal in undeployAfterStop, so
 * generateDeploymentCode must run first to set earProject.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.FragmentEngine;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.Was6CreationFragment;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class WebServiceStubOnWas5 extends WebServiceStubOnWas{
	
	public WebServiceStubOnWas5(IProject webProject, IFile wsdlIFile,
			IApplicationServer server) {
		super(webProject, wsdlIFile, server);
	}

	public void generateDeploymentCode(IProgressMonitor monitor)
			throws CoreException {
		// The task has 100 units, but only 26 are handed to sub-monitors (10 + 10 + six times 1);
		// the fragment run reports no progress.
		monitor.beginTask(InfrastructureEtoolsPlugin.getString("WebServiceStub.BeginGenerateDeploymentCode.progressMonitor"),100);
		try {
			earProject = ProjectManagerUtil.createEar(getEarName(),
					server, new SubProgressMonitor(monitor, 10));
			dwpProject = ProjectManagerUtil.createDwp(getDwpName(), server, getEarName(),
					new SubProgressMonitor(monitor, 10));
			// The EAR stays on the server just for the fragment run and is removed again right
			// after it.
			server.addDeployable(this.earProject, new SubProgressMonitor(monitor, 1));
			Was6CreationFragment ff = new Was6CreationFragment();
			ff.setReceiverProject(dwpProject);
			ff.setReceiverServer(server);
			ff.setWsdlLocation(wsdlIFile.getLocation().toString());
			FragmentEngine en = new FragmentEngine(ff);
			en.run();
			paramWas = ff.getJavaWsdlParameter();
			server.removeDeployable(this.earProject, new SubProgressMonitor(monitor, 1));
			// Refreshing before building makes the workspace see the files the fragment wrote to
			// disk, so the full build compiles them.
			dwpProject.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
			dwpProject.build(IncrementalProjectBuilder.FULL_BUILD, new SubProgressMonitor(monitor, 1));
			earProject.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
			earProject.build(IncrementalProjectBuilder.FULL_BUILD, new SubProgressMonitor(monitor, 1));
		} finally {
			// Runs in finally so the monitor is closed even when project creation or a build
			// throws CoreException.
			monitor.done();
		}
	}

	/**
	 * Deploys while the server is still stopped; earProject is null unless generateDeploymentCode
	 * has already run.
	 */
	public void deployBeforeStart(IProgressMonitor monitor)
			throws CoreException {
		// Deploy the created ear
		server.addDeployable(this.earProject, monitor);
	}

	public void deployAfterStart(IProgressMonitor monitor) throws CoreException {
	}

	public void undeployBeforeStop(IProgressMonitor monitor)
			throws CoreException {
	}

	/**
	 * Mirrors deployBeforeStart: the EAR is removed only once the server has stopped.
	 */
	public void undeployAfterStop(IProgressMonitor monitor)
			throws CoreException {
		// Undeploy
		server.removeDeployable(this.earProject, monitor);
	}
}
