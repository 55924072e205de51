/*
 * Generates and deploys an Axis web service client on Tomcat. generateDeploymentCode creates the
 * dynamic web project with no enclosing EAR, runs the Axis creation fragment against it and keeps
 * the fragment's JavaWSDLParameter in paramAxis. The bean name, bean package, deployment files and
 * project URL are all read from paramAxis, so generateDeploymentCode must run before any of them.
 * The server lifecycle then goes in this order: deployBeforeStart adds the project to the server,
 * deployAfterStart posts the deployment descriptor to the Axis AdminService, undeployBeforeStop
 * posts the undeployment descriptor, and undeployAfterStop removes the project.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.etools.webservice.axis.consumption.common.JavaWSDLParameter;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.AxisCreationFragment;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.FragmentEngine;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;

import org.apache.axis.tools.ant.axis.AdminClientTask;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Utility class for Stub management in Tomcat configuration.
 * 
 * 
 */

public class WebServiceStubOnTomcat extends WebServiceStub {

	/**
	 * Set only by generateDeploymentCode, so it stays null until then and any getter below that
	 * dereferences it throws NullPointerException if called earlier.
	 */
	JavaWSDLParameter paramAxis;

	public WebServiceStubOnTomcat(IProject testProject, 
			IFile wsdlIFile, IApplicationServer applicationServer)
	{
		super(testProject, wsdlIFile, applicationServer);
        
	}

	public void generateDeploymentCode( IProgressMonitor monitor) throws CoreException {

		monitor.beginTask(InfrastructureEtoolsPlugin.getString("WebServiceStub.BeginGenerateDeploymentCode.progressMonitor"), //$NON-NLS-1$
				100);

		try {
			// A null EAR name makes createDwp build a standalone web project; this step takes 10
			// of the 100 progress units.
			dwpProject = ProjectManagerUtil.createDwp(this.getDwpName(),
					this.server,
					null,
					new SubProgressMonitor( monitor, 10 ));

			// The project is registered with the server only while the Axis fragment runs, and it
			// is removed again once the fragment has finished.
			this.server.addDeployable( this.dwpProject, 
					new SubProgressMonitor( monitor, 1 ));

			// Create the Axis Client + wrapper
			AxisCreationFragment fragment = new AxisCreationFragment();
			fragment.setReceiverProject(this.dwpProject);
			fragment.setWsdlLocation( wsdlIFile.getLocation().toString());
			FragmentEngine engine = new FragmentEngine(fragment);
			engine.run();
			paramAxis = fragment.getJavaWsdlParameter();

			this.server.removeDeployable( this.dwpProject,
					new SubProgressMonitor( monitor, 1 ));

		} finally {
			monitor.done();
		}
	}

	protected String getBeanName()
	{
		return paramAxis.getBeanName();
	}

	protected String getPackageBeanName()
	{
		return paramAxis.getBeanPackage();
	}

	public void deployBeforeStart( IProgressMonitor monitor )
			throws CoreException
	{
		this.server.addDeployable( this.dwpProject, monitor );

	}

	public void deployAfterStart( IProgressMonitor monitor )
			throws CoreException
	{
		// URL needed to deploy the web service
		String desploymentFile = this.getDeploymentFile();
		String webProjectUrl = this.getWebProjectUrl();
		admin(desploymentFile, webProjectUrl);

	}

	public void undeployBeforeStop( IProgressMonitor monitor )
			throws CoreException
	{
		String undesploymentFile = this.getUndeploymentFile();
		String webProjectUrl = this.getWebProjectUrl();

		admin(undesploymentFile, webProjectUrl);

	}

	public void undeployAfterStop( IProgressMonitor monitor )
			throws CoreException
	{
		this.server.removeDeployable( this.dwpProject, monitor );
	}

	public IProject getDeployable() {
		return this.dwpProject;
	}

	/*
	 * private
	 */

	private String getDeploymentFile()
	{
		// Entry 0 of getDeploymentFiles is the descriptor posted on deploy, and entry 1 is the one
		// posted on undeploy.
		return paramAxis.getDeploymentFiles()[0];
	}

	private String getUndeploymentFile()
	{
		return paramAxis.getDeploymentFiles()[1];
	}

	private String getWebProjectUrl()
	{
		return paramAxis.getProjectURL();
	}

	private void admin(String xml, String url) {
		// Task with its own project and owning target so that it can run
		// outside of an Ant build
		final class DeployTask extends AdminClientTask {

			public DeployTask(){
				setProject(new Project());
				getProject().init();
				setTaskType("axis"); //$NON-NLS-1$
				setTaskName("axis-admin"); //$NON-NLS-1$
				setOwningTarget(new Target());
			}
		}

		final org.apache.axis.tools.ant.axis.AdminClientTask deploy = new DeployTask();

		deploy.setUrl(url+"/services/AdminService"); //$NON-NLS-1$
		deploy.setXmlFile( new File(xml) );

		try {
			// Executing the Ant task
			deploy.execute();
		} catch (Exception e) {
			// The failure is only logged, so deployAfterStart and undeployBeforeStop return
			// normally even when the admin call fails.
			Log.error(InfrastructureEtoolsPlugin.getDefault(), 5930,
					"Axis Admin Client failed", e); //$NON-NLS-1$
		}

	}
}
