package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IWebServiceStub;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Base for a stub generated from a WSDL file. dwpProject stays null until a subclass sets it in
 * generateDeploymentCode, and the bean accessors depend on data gathered there.
 */
public
abstract class WebServiceStub
   implements IWebServiceStub
{
	protected abstract String getBeanName();
	protected abstract String getPackageBeanName();
    
	public abstract IProject getDeployable();
	
	public abstract void deployBeforeStart( IProgressMonitor monitor )
			throws CoreException;

	public abstract void deployAfterStart( IProgressMonitor monitor )
			throws CoreException;

	public abstract void undeployBeforeStop( IProgressMonitor monitor )
			throws CoreException;

	public abstract void undeployAfterStop( IProgressMonitor monitor )
			throws CoreException;

	public abstract
	void generateDeploymentCode( IProgressMonitor monitor )
	   throws CoreException;
	
	protected IProject  testProject;
	protected IFile     wsdlIFile;
	protected IProject  dwpProject;
	
	protected IApplicationServer server;
	
   public
   WebServiceStub(
      IProject testProject, 
      IFile wsdlIFile,
      IApplicationServer applicationServer )
   {
      this.testProject = testProject;
      this.wsdlIFile = wsdlIFile;
      this.server = applicationServer;
      
      // The delegate is loaded in the constructor for WAS servers only, before any deployment
      // call.
      if( this.server.isAWas() ){
    	  this.server.loadDelegate();
      }
   }
   
   public
      IApplicationServer getApplicationServer(){
         return server;
      }
   
   public
      IProject getWebProject(){
         return dwpProject;
      }
      
      
   // //////////////////////////////////////////////////////// 
   // Utility for automated execution points support
   // ////////////////////////////////////////////////////////
   
	/**
	 * Finds the type of the given name in the bean package of the
	 * dwp project.
	 */
	public
	   IType getBeanIType( String signature ){
			// Returns null without searching while no web project exists yet.
	    	if( dwpProject == null ){return null;}
			final String beanPackageName = getPackageBeanName();
			IJavaProject javaProject = JavaCore.create(dwpProject);
			try {
				IType theIType= javaProject.findType
						(  beanPackageName + "." + signature ); //$NON-NLS-1$
				if( theIType == null ){
					Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, 
					"Not found, stubName: "+signature);}  //$NON-NLS-1$
				return theIType;
			} catch( JavaModelException  e) {
				// I should not stumble here
				Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, 
						"Exception !", e); //$NON-NLS-1$
				return null;
			}
	 	}

	    // //////////////////////////////////////////////////////// 
	    // End of utility automated execution point support
	    // ////////////////////////////////////////////////////////
    
	
	/**
	 * WebServiceStub clean up
	 * Should always be called by dervied classes, but the order of 
	 * deletion of the different projects may depend on the web application
	 * server (i.e. whether it is based on ear projects or not).
	 */
	public
		void cleanUp(IProgressMonitor monitor ) throws CoreException {
		// Clean up
		if( dwpProject != null){
			// Deleting the dwp project may fail; retry a few times
			// before giving up.
			int nbRetries = 7;
			// Up to 7 forced delete attempts with a 3 second pause after each failure, about 21
			// seconds at worst. The exception from the last attempt is rethrown.
			for( int i = 0; i < nbRetries; i++){
				try {
					dwpProject.delete(
							IResource.FORCE,
							new SubProgressMonitor(monitor, 10));
					break;
				} catch(CoreException e ){
					// An interrupt during the pause is ignored and the retries continue.
					try {
						// Wait before the next attempt
						Thread.sleep( 3000 );
					} catch(InterruptedException e2){
					}
					if( i == nbRetries - 1 ){
						throw e;
					}
				}
			}
		}
	}
	
	/**
	 * Get The Dynamic Web Project name.
	 * @return DWP Name in Workspace
	 */
	protected 
		String getDwpName(){
		// The name is derived from the WSDL file's file system location, matching what
		// ProjectManagerUtil.getUrlLocation computes from the same path.
		final String wsdlFile = wsdlIFile.getLocation().toString();	
		return ProjectManagerUtil.getDwpName(this.testProject, wsdlFile);
	}

	protected 
		String getEarName(){
		final String wsdlFile = wsdlIFile.getLocation().toString();	
		return ProjectManagerUtil.getEarName(this.testProject, wsdlFile);
	}
}
