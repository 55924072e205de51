package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Common base class for stub management on WAS servers.
 * These web application servers deploy an EAR project.
 *
 */
public abstract class  WebServiceStubOnWas extends WebServiceStub {

    /**
     * Set by subclasses. While it stays null, getDeployable returns null and cleanUp deletes only
     * the web project.
     */
    IProject earProject;
	JavaWSDLParameterBase paramWas;
	
	public WebServiceStubOnWas(IProject testProject, 
			                    IFile wsdlIFile,
			                    IApplicationServer server){
		super(testProject, wsdlIFile, server);
	}
	
	protected String getBeanName(){
		return  paramWas.getBeanName();
	}

	protected String getPackageBeanName(){
		return paramWas.getBeanPackage();
	}

	public IProject getDeployable(){
		return this.earProject;
	}

	/**
	 * Cleans up the resources for the stub.
	 * @param monitor Progress monitor 
	 * @throws CoreException
	 */
	public
	void cleanUp(IProgressMonitor monitor )
	   throws CoreException
	{
	   // Clean up DWP
	   super.cleanUp( monitor );
	   
	   // The EAR is deleted only after the web project, with a single attempt and no retry.
	   if( earProject != null){
		   earProject.delete(IResource.FORCE, 
			   new SubProgressMonitor(monitor,  10));
	   }
	  
	}
}
