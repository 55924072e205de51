/*
 * Wraps one workbench server object behind the IApplicationServer interface, offering name,
 * runtime and JRE lookups, module add and remove, start, stop, publish and a polled status. Module
 * changes all go through modifyConfiguration, which checks the server's current module list and
 * then edits a working copy that is saved and released, splitting progress among sub-monitors.
 * getKind turns the runtime type id into a small integer. Every isA predicate, and through them
 * the port and web and EAR version answers, is derived from that integer. Most methods dereference
 * the wrapped server without checking it for null.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IMonitorableServer;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;
import com.ibm.wtp.server.core.model.IServerDelegate;
import com.ibm.wtp.server.core.model.IServerPort;
import com.ibm.wtp.web.servers.J2EEWebDeployable;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.launching.IVMInstall;

public class ApplicationServer implements IApplicationServer
{
	/**
	 * Set once by the constructor; only getName, getRuntimeId and getJREName check it for null.
	 */
	private IServer server = null;
	
	public ApplicationServer(IServer server) 
	{
		this.server = server;
	}
	
	public IServer getIServer() 
	{
		return server;
	}
	
	public String getName() 
	{
		if( server == null ) return null;
		return server.getName();
	}
	
	public String getRuntimeId()
	{
		if( server == null ) return null;
		IRuntime r = server.getRuntime();
		if( r == null ) return null;
		return r.getId();
	}
	
	/**
	 * Prefers the VM install name when the runtime delegate is an IWASRuntime that has one;
	 * otherwise a runtime named R yields "R JRE". A missing server or runtime gives null.
	 */
	public String getJREName() 
	{
		if( server == null ) return null;
		
		IRuntime r = server.getRuntime();
		if( r == null ) return null;
		
		IRuntimeDelegate rd = r.getDelegate();
		if(rd instanceof IWASRuntime)
		{
			IWASRuntime wasr = (IWASRuntime)rd;
			IVMInstall vmi = wasr.getVMInstall();
			if( vmi != null ) return vmi.getName();
		}
		return r.getName()+" JRE";
	}
	
	/**
	 * Keeps only EnterpriseApplicationDeployable and J2EEWebDeployable modules, cast to
	 * IProjectModule; other kinds are dropped, and a server with no modules gives an empty array.
	 */
	public IProjectModule[] getDeployedProjectModule() throws CoreException
	{
		IModule[] moduleList = server.getModules();
		Vector tmpVector = new Vector();
		for(int i=0;i<moduleList.length;i++)
		{
			if(moduleList[i] instanceof EnterpriseApplicationDeployable )
				tmpVector.add((IProjectModule)moduleList[i] );
			else
				if(moduleList[i] instanceof J2EEWebDeployable )
					tmpVector.add((IProjectModule)moduleList[i] );
		}
		
		return ( IProjectModule[])tmpVector.toArray(new IProjectModule[]{});
	}
	
	/**
	 * Adds projModule when addIt is true, otherwise removes it. Adding a module already present,
	 * or removing one that is absent, only logs an info message and changes nothing. monitor.done
	 * runs in the finally block whether or not an exception escapes.
	 */
	private void modifyConfiguration(IModule projModule, boolean addIt, IProgressMonitor monitor) throws CoreException
	{
		monitor.beginTask(InfrastructureEtoolsPlugin.getString("ApplicationServer.modifyConfiguration.progressMonitor",getName()), 100);	
		try
		{
			List moduleList = Arrays.asList(server.getModules());
			if( addIt )
			{
				if( moduleList.contains(projModule) )
				{
					Log.info(InfrastructureEtoolsPlugin.getDefault(), 5900, "Module to be added is already configured on the server"); //$NON-NLS-1$
				}
				else
				{
					// An add is only attempted when the server reports it can accept the module; a
					// null or non-OK status is passed to Log.throwException instead.
					IStatus res = server.canModifyModules(new IModule[]{projModule}, null );

					if(res != null && res.isOK())
					{
						IServerWorkingCopy swc = server.getWorkingCopy();
						// On the add path the 100 units split as 40 for modifyModules, 10 reported
						// directly and 50 for save.
						swc.modifyModules(new IModule[]{projModule}, new IModule[]{}, new SubProgressMonitor(monitor,40));
						monitor.worked(10);
						swc.save( new SubProgressMonitor(monitor,50));
						swc.release();
					}
					else
					{
						Log.throwException(res);
					}

				}
			}
			else
			{
				if( moduleList.contains(projModule) )
				{
					monitor.worked(10);
					IServerWorkingCopy swc = server.getWorkingCopy();
					swc.modifyModules(new IModule[]{}, new IModule[]{projModule}, new SubProgressMonitor(monitor,40));
					swc.save( new SubProgressMonitor(monitor,90));
					swc.release();
				}
				else
				{
					Log.info(InfrastructureEtoolsPlugin.getDefault(), 5901, "Model to be removed is not currently configured on the server"); //$NON-NLS-1$
				}
			}
		}finally
		{
			monitor.done();
		}
	}
	
	/**
	 * Reports 10 of 100 units up front and gives the other 90 to the server start, whose mode
	 * string comes from startMode.
	 */
	public void start(byte runMode, IProgressMonitor monitor) throws CoreException
	{
		monitor.beginTask(InfrastructureEtoolsPlugin.getString("ApplicationServer.startServer.progressMonitor",getName()), 100);	
		try
		{
			monitor.worked(10);
			server.start(startMode(runMode), new SubProgressMonitor(monitor,90));
		}finally
		{
			monitor.done();
		}
	}
	
	public void stop() throws CoreException
	{
		server.stop();
	}
	
	/**
	 * Only checks that a delegate can be obtained, logging an error when it is null; it neither
	 * returns a value nor throws.
	 */
	public void loadDelegate()
	{
		if( server.getDelegate() == null )
			Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "Server.getDelegate returned null !"); //$NON-NLS-1$
	}
		
	public void publish(IProgressMonitor monitor) 
	{
		monitor.beginTask(InfrastructureEtoolsPlugin.getString("ApplicationServer.publish.progressMonitor",getName()), 100);	
		try
		{
			monitor.worked(10);
			server.publish(new SubProgressMonitor(monitor,90));
		}finally
		{
			monitor.done();
		}
	}
	
	/**
	 * Polls while the raw state is 0, sleeping one second per try, and gives up with 7 after 30
	 * completed sleeps. An interrupted sleep skips the increment, so it does not count toward the
	 * 30.
	 */
	public int getStatus() 
	{
		int internalServerStatus = server.getServerState();

		int loop =0;
		// state 0 is unknown: wait up to 30 seconds for it to become known
		while ( internalServerStatus == 0  )
		{
			Log.info(InfrastructureEtoolsPlugin.getDefault(), -1, "Server state found to be unknown... sleeping 1s for classes to be loaded ?");  //$NON-NLS-1$
			try {
					Thread.sleep(1000);
					loop++;
					if( loop == 30 ) 
						return 7;

				} catch (InterruptedException e) {
			}
			internalServerStatus = server.getServerState();
		}

		// map the server state to the application server status
		switch (server.getServerState()) 
		{
			case 0:
				return 7;
			case 1:
				return 3;
			case 2:
				return 2;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 1;
			case 6:
				return 0;
			case 7:
				return 6;
			default:
				return 7;
		}

	}
	
	/**
	 * Bytes 0, 1 and 2 give "run", "debug" and "profile"; any other byte also gives "debug".
	 */
	private String startMode(byte runMode)
	{
		switch (runMode) {
			case 0:
				return "run";
			case 1:
				return "debug";
			case 2:
				return "profile";
		}
		return "debug";
	}

	/**
	 * Converts the project to a project module through ServerUtil and adds it; a null project or a
	 * failed conversion goes to Log.throwException.
	 */
	public void addDeployable(IProject project, IProgressMonitor monitor) throws CoreException
	{
		IProjectModule projModule = null;

		if( project == null ) 
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "Null project given to add"); //$NON-NLS-1$

		projModule = ServerUtil.getModuleProject( project );

		if( projModule != null )
			modifyConfiguration( projModule, true, monitor);
		else
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "Project conversion to IModule failed for " + project.getName()); //$NON-NLS-1$
	}

	/**
	 * Converts the project the same way and removes the module; modifyConfiguration only logs when
	 * the module is not on the server.
	 */
	public void removeDeployable(IProject project, IProgressMonitor monitor) throws CoreException 
	{
		IProjectModule projModule = null;
		if( project == null ) 
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "Null project given to add"); //$NON-NLS-1$

		projModule = ServerUtil.getModuleProject( project );
		modifyConfiguration( projModule, false, monitor );
	}

	/**
	 * Starts at 10, which is kept when the runtime, its type or its id is missing, or when the id
	 * matches none of those listed. The four ids tested first give 6 down to 3, the v50 pair gives
	 * 2, the v51 pair gives 1 and the v60 id gives 0.
	 */
	private int getKind()
	{
		int rType = 10;
		IRuntime rt = server.getRuntime();
		if( rt != null)
		{	
			IRuntimeType rtt = rt.getRuntimeType();
			if( rtt != null )
			{
				String id = rtt.getId();
				if( id != null )
				{
					// The tomcat name for WTP
					if (id.equals("com.ibm.wtp.server.tomcat.50.runtime"))
						rType = 3;
					else if (id.equals("com.ibm.wtp.server.tomcat.41.runtime"))
						rType = 4;
					else if (id.equals("com.ibm.wtp.server.tomcat.40.runtime"))
						rType = 5;
					else if (id.equals("com.ibm.wtp.server.tomcat.32.runtime"))
						rType = 6;
					else if (id.equals("com.ibm.etools.websphere.runtime.v50.express") ||
							id.equals("com.ibm.etools.websphere.runtime.v50.base"))
						rType = 2;
					else if (id.equals("com.ibm.etools.websphere.runtime.v51.express") ||
							id.equals("com.ibm.etools.websphere.runtime.v51.base"))
						rType = 1;
					else if (id.equals("com.ibm.ws.ast.st.runtime.v60"))
						rType = 0;
				}
			}
		}
		return rType;
	}

	// -----------------------------------------------------------
	//	WTP Support call
	// -----------------------------------------------------------

	public boolean isATomcat()
	{
		int st = getKind();
		boolean tomcat = false;

		// Kinds 3 to 6 are exactly the four ids tested first in getKind.
		if( st == 6 )				
			tomcat = true;
		else if( st == 5 )
			tomcat = true;
		else if( st == 4 )
			tomcat = true;
		else if( st == 3 )
			tomcat = true;
		
		return tomcat;
	}

	public boolean isAWas()
	{
		int st = getKind();
		// True for kinds 0, 1 and 2, that is, the v60, v51 and v50 runtime ids.
		return st == 2 ||
			st == 0 ||
			st == 1;
		
	}
	public boolean isAWas5x()
	{
		int st = getKind();
		return st == 2 ||
				st == 1;
	}
	
	public boolean isAWas50()
	{
		int st = getKind();
		return st == 2 ;
	}

	public boolean isAWas51()
	{
		int st = getKind();
		return st == 1;
	}

	public boolean isAWas60()
	{
		int st = getKind();
		return st == 0  ;
	}
	
	public boolean canDeployWebProjects()
	{
		return isATomcat();
	}

	public boolean isConfigured()
	{
		return server.getServerConfiguration()!=null;
	}
	
	/**
	 * True for kinds 1 to 6, that is, every recognised runtime except v60; kind 10 gives false.
	 */
	public boolean needConfiguration()
	{
		return isATomcat() || isAWas5x();
	}
	
	/**
	 * Kind 0 gives 24; every other kind, including the unrecognised kind 10, gives 23.
	 */
	public int getWebVersion()
	{
		// newer version only for WAS 6.0
		if( isAWas60( ))
			return 24;
		return 23;
	}
	
	/**
	 * Same split as getWebVersion: 14 for kind 0, otherwise 13.
	 */
	public int getEarVersion()
	{
		if( isAWas60( ))
			return 14;
		return 13;
	}
	
	public String getHostname()
	{
		return server.getHostname();
	}
	
	/**
	 * With a monitorable delegate, ports [a, b] give b for kinds that isATomcat accepts and a for
	 * all others. Too few ports, or a delegate that is not monitorable, falls back to "8080" for
	 * those kinds, "9080" for isAWas kinds and "8080" for anything else.
	 */
	public String getMainPort()
	{
		IServerDelegate serverDelegate = server.getDelegate();
		if( serverDelegate instanceof IMonitorableServer )
		{
			IServerPort ports[] = (IServerPort[])((IMonitorableServer)serverDelegate).getServerPorts().toArray(new IServerPort[]{});
			if( isATomcat() )
			{
				if( ports.length >= 2 )
					return String.valueOf(ports[1].getPort());
			}else
			{
				if( ports.length >= 1 )
					return String.valueOf(ports[0].getPort());
			}
		}
		if( isATomcat() ) return "8080"; //$NON-NLS-1$
		if( isAWas() ) return "9080";//$NON-NLS-1$
		return "8080";//$NON-NLS-1$
	}
	
}
