package com.ibm.rational.test.ct.execution.etools.stubsessions.ws;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.execution.codegen.CodeFactory;
import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.execution.stubsessions.NXTAbstractStubSession;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IWebServiceStub;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.UtilManager;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.WebServiceStubFactory;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/** 
 * Stub session for Web Service stubs.
 */
public class WSStubSession extends NXTAbstractStubSession {

	// Stores the web service stub created for each handle.
	private HashMap webServiceStub = new HashMap();

	/**
	 * Constructor.
	 * @param stubs The stubs the session will run.
	 */
	public WSStubSession(IStubHandle[] stubs) {
		// The webServiceStub map starts empty and is filled only in setupDeploymentProjects.
		super(stubs);
	}
	
	/**
	 * Validation of the session's prerequisite before the generation phase.
	 * @return List p_MessageList A list of messages in case of failure.
	 */
	public List validateBeforeGeneration() {
		List validationMessageList = super.validateBeforeGeneration();
		
		IStubHandle [] wsStubIHandle = getStubs();

		// for each WS stub, we have to check that the application server is available.
		for (int i = 0; i < wsStubIHandle.length; ++i) {
			if (wsStubIHandle[i] instanceof WSStubHandle) {
				WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];
				
				// A missing server only adds a message here; the stub itself is not rejected.
				if (UtilManager.getApplicationServerControler().getServer(stubHandle.getApplicationServerName()) == null) {
					validationMessageList.add(NXTExecutionEtoolsCore.getString("WSStubSession.validateBeforeGeneration.NonExistingServer", stubHandle.getApplicationServerName()));
				}
			}
		}
		
		// Stubs from any earlier round are dropped, so setupDeploymentProjects must run again
		// before run or stop.
		webServiceStub.clear();
		
		return validationMessageList;
    }

	/** 
	 * Validation of the session's prerequesite before the execution phase.
	 * @return List p_MessageList A list of messages in case of failure.
	 */
	public List validateBeforeExecution() {
		// Default validation implementation
		return super.validateBeforeExecution();
	}
	
	
	/** 
	 * Setup of deployment project.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void setupDeploymentProjects(IProgressMonitor monitor) throws CoreException {

		// Total work is 80, while the loops below claim 10 or more units per stub, so the reported
		// progress can exceed the total when there are several stubs.
		monitor.beginTask(NXTExecutionEtoolsCore.getString("WSStubSession.setupDeploymentProjects.progressMonitor"), 80);
		try {
			// The server list is rebuilt on every setup, so servers from a previous round are not
			// restarted.
			involvedServers.clear();

			IStubHandle [] wsStubIHandle = getStubs();

			// create Server Stubs
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];

					// All stubs are created first, before any generation or build, so that the
					// second loop finds every stub already in the map.
					IWebServiceStub wss = WebServiceStubFactory.createWebServiceStub(stubHandle.getMainJavaStub().getProject(),stubHandle.getOriginalWsdlFileLocation(),stubHandle.getApplicationServerName(),new SubProgressMonitor(monitor,10));
					webServiceStub.put(stubHandle, wss);
				}
			}

			
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];
					
					IWebServiceStub wss = (IWebServiceStub)webServiceStub.get(stubHandle);
					
					if (wss!=null){
						
						// generate java client stub
						
						IType beanIType = wss.getBeanIType(stubHandle.getName());
						generateWSStubs(stubHandle, beanIType, new SubProgressMonitor(monitor,10));
						
						// build to get the implementation for the stub.
						wss.getWebProject().build(IncrementalProjectBuilder.FULL_BUILD, new SubProgressMonitor(monitor,2) );

						// require the projects needed for the session.
						IApplicationServer appServer = wss.getApplicationServer();
						// Each server is added once, even when several stubs share it.
						if (!involvedServers.contains(appServer)) involvedServers.add(appServer);
					}
				}
			}
						
			// Ensure we start the application server after the creation of the stubs.
			Iterator it = involvedServers.iterator();
			List was60s = new Vector();
			List toStart = new Vector();
			while(it.hasNext()){
				IApplicationServer svr = (IApplicationServer) it.next();
				if (svr.isAWas60()){
					// Status 2 is compared as returned by IApplicationServer.getStatus; only WAS
					// 6.0 servers whose status differs from it are started here.
					if (svr.getStatus()!=2)
						if (!toStart.contains(svr)) toStart.add(svr);
					was60s.add(svr);
				}
			}
			// remove was60 from involved servers
			involvedServers.removeAll(was60s);
			// and then start them separately.
			if (toStart.size()>0) {
				UtilManager.getApplicationServerControler().startServers((IApplicationServer[]) toStart.toArray(new IApplicationServer[0]),(byte) 0,new SubProgressMonitor(monitor, 10));
			}

		}
		finally {
			monitor.done();
		}
		
		
	}

	/** 
	 * Cleanup of deployment project.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void cleanupDeploymentProjects(IProgressMonitor monitor) throws CoreException {
		// The text passed here is a literal message rather than a resource key.
		monitor.beginTask(NXTExecutionEtoolsCore.getString("Cleaning up projects"), 10);
		
		try {
			IStubHandle [] wsStubIHandle = getStubs();
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					IWebServiceStub wss = (IWebServiceStub)webServiceStub.get(wsStubIHandle[i]);
					if (wss != null) {
						// The parent monitor is passed straight to cleanUp, and each call may
						// start its own task on it.
						wss.cleanUp(monitor);
					}
				}
			}
		} finally {
			// Cleared even if cleanUp throws, so a failed cleanup cannot be retried from this
			// session.
			webServiceStub.clear();
			monitor.done();
		}
	}

	/** 
	 * Run the WebService stubs.
	 * This means that we have to deploy them.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void run(IProgressMonitor monitor) throws CoreException {

		monitor.beginTask(NXTExecutionEtoolsCore.getString("WSStubSession.run.progressMonitor"), 50);
		

		try {
			Vector alreadyDeployed = new Vector();
			
			// deploy all web project stubs
			IStubHandle [] wsStubIHandle = getStubs();
			
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];
					
					IWebServiceStub wss = (IWebServiceStub)webServiceStub.get(stubHandle);
					// Throws a NullPointerException if setupDeploymentProjects did not put a stub
					// for this handle in the map.
					IProject deployable= wss.getDeployable();
					// Stubs that share a deployable project are deployed only once per phase.
					if (alreadyDeployed.contains(deployable)) continue;

					// deploy the web/Stub
					wss.deployBeforeStart(new SubProgressMonitor(monitor,10));
					
					alreadyDeployed.add(deployable);					
				}
			}
			// Emptied so that the after-start pass deploys each project again.
			alreadyDeployed.clear();
			// start servers
			startServers(new SubProgressMonitor(monitor, 10));


			// deploy WebServices (after server have been started, and then served by them)
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];
					
					IWebServiceStub wss = (IWebServiceStub)webServiceStub.get(stubHandle);
					IProject deployable= wss.getDeployable();
					if (alreadyDeployed.contains(deployable)) continue;
					// deploy the ws
					wss.deployAfterStart(new SubProgressMonitor(monitor,10));
					alreadyDeployed.add(deployable);
				}
			}
			alreadyDeployed.clear();



			// The numeric argument is an identifier passed to the log call.
			Log.info( NXTExecutionEtoolsCore.getDefault(), 4012,"Stubs are started, running...");
		}
		finally {
			monitor.done();
		}
	}

	/**
	 * Stops the application server.
	 * @param monitor The progress monitor.
	 * @throws CoreException CoreException
	 */
	public void stop(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NXTExecutionEtoolsCore.getString("WSStubSession.stop.progressMonitor"), 50);
		

		try {
			Vector alreadyUndeployeD = new Vector();
			
			// undeploy all web project stubs
			IStubHandle [] wsStubIHandle = getStubs();
			
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];
					
					IWebServiceStub wss = (IWebServiceStub)webServiceStub.get(stubHandle);
					IProject deployable= wss.getDeployable();
					// Stubs that share a deployable project are undeployed only once per phase.
					if (alreadyUndeployeD.contains(deployable)) continue;
					// undeploy the web/Stub
					wss.undeployBeforeStop(new SubProgressMonitor(monitor,10));
					alreadyUndeployeD.add(deployable);
				}
			}			
			// Emptied so that the after-stop pass undeploys each project again.
			alreadyUndeployeD.clear();
			// stop servers
			stopServers(new SubProgressMonitor(monitor, 10));

			// undeploy all web project stubs
			for (int i = 0; i < wsStubIHandle.length; ++i) {
				if (wsStubIHandle[i] instanceof WSStubHandle) {
					WSStubHandle stubHandle = (WSStubHandle)wsStubIHandle[i];
					
					IWebServiceStub wss = (IWebServiceStub)webServiceStub.get(stubHandle);
					IProject deployable= wss.getDeployable();

					if (alreadyUndeployeD.contains(deployable)) continue;
					// undeploy the ws
					wss.undeployAfterStop(new SubProgressMonitor(monitor,10));
					alreadyUndeployeD.add(deployable);
				}
			}
			alreadyUndeployeD.clear();			
		
		}
		finally {
			monitor.done();
		}
	}
	
	/**
	 * Expands the stub script into the resource of the bean type, after creating the Port or
	 * PortType companion interface.
	 */
	private void generateWSStubs(WSStubHandle handle, IType beanIType, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NXTExecutionEtoolsCore.getString("WSStubSession.generateWSStubs.progressMonitor"), 20);
		try {
			IFile jstubFile = handle.getMainJavaStub();
			if (jstubFile == null) {
				Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Null MainJavaStub property");
			}
			
			ICompilationUnit cu = JavaCore.createCompilationUnitFrom(jstubFile);
			try {
				generateOtherInterface(beanIType);
				// The bean type must map to a single file, because its resource is cast to IFile.
				CodeFactory.createFileFromStubAndModel(cu,(IFile)beanIType.getResource());

			} catch (IOException ex) {
				Log.throwException(NXTExecutionEtoolsCore.getDefault(), "Could not expand Stub Script");
			}
    	} 
    	finally {
			monitor.done();
    	}
	}
	
    
    
    /**
     * Holds only the servers that run and stop will start and stop; WAS 6.0 servers are removed
     * from it during setup.
     */
    private List involvedServers = new Vector();
    
    private void startServers(IProgressMonitor monitor) throws CoreException {
    	monitor.beginTask(NXTExecutionEtoolsCore.getString("WSStubSession.startServers.progressMonitor"), 10);
    	try {
    		// The byte argument 0 is passed as given; its meaning is set by the controller.
    		UtilManager.getApplicationServerControler().startServers((IApplicationServer[])involvedServers.toArray(new IApplicationServer[0]), (byte) 0, new SubProgressMonitor(monitor,10));
    	}
    	finally {
    		monitor.done();
    	}
    }        

    private void stopServers(IProgressMonitor monitor) throws CoreException {
    	monitor.beginTask(NXTExecutionEtoolsCore.getString("WSStubSession.stopServers.progressMonitor"), 10);
    	try {
    		UtilManager.getApplicationServerControler().stopServers((IApplicationServer[])involvedServers.toArray(new IApplicationServer[0]), new SubProgressMonitor(monitor,10));
    	}
    	finally {
    		monitor.done();
    	}
    }        


	/**
	 * For each super interface named XXXPort or XXXPortType, generates the matching
	 * XXXPortType or XXXPort interface extending it in the package of the given type.
	 * @param beanIType
	 */
	private void generateOtherInterface(IType beanIType) {
		final String PORT_INTERFACE_SUFFIX="Port";
		final String PORT_TYPE_INTERFACE_SUFFIX="PortType";
		final String TYPE_INTERFACE_SUFFIX="Type";
		final String DOT=".";
		final String JAVA=".java";
		
		try {
			String[] superIntfs = beanIType.getSuperInterfaceNames();
			for (int i=0; i<superIntfs.length; ++i) {
				String intfName = superIntfs[i];
				if (intfName.endsWith(PORT_INTERFACE_SUFFIX) || intfName.endsWith(PORT_TYPE_INTERFACE_SUFFIX)) {
					String newInterfaceName=null;
					// interface name ends with Port: append Type
					if (intfName.endsWith(PORT_INTERFACE_SUFFIX)) {
						newInterfaceName = intfName+TYPE_INTERFACE_SUFFIX;
					}
					// interface name ends with PortType: drop Type
					else if (intfName.endsWith(PORT_TYPE_INTERFACE_SUFFIX)) {
						// Removes the four characters of "Type"; for example FooPortType gives
						// FooPort.
						newInterfaceName = intfName.substring(0,intfName.length()-4);
					}
					// generate the new interface
					IPackageFragment pack = beanIType.getPackageFragment();
					// The index comes from intfName, but it lies at the same place in
					// newInterfaceName because both names share the prefix. For example, a.FooPort
					// gives FooPortType.
					String typeName = newInterfaceName.substring(intfName.lastIndexOf(DOT)+1);
					String source = new StringBuffer().append("package ").append(pack.getElementName()).append(";\n\n").append("public interface ").append(typeName).append(" extends ").append(intfName).append(" {\n}").toString();
					// With force set to false, creation fails if the unit already exists; the
					// JavaModelException is swallowed and the remaining super interfaces are
					// skipped.
					pack.createCompilationUnit(typeName+JAVA,source,false,new NullProgressMonitor());
				}
			}
		}
		catch (JavaModelException jme) {
			// nothing to do ... not a proper super intf?
		}
	}
    

	
}
