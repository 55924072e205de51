/*
 * Hands out one shared controller that wraps the workbench's servers as ApplicationServer objects
 * and drives several of them together. getDefault creates the controller and its registry on its
 * first call, so getServerList and getServer rely on getDefault having run first. The registry
 * keeps one wrapper per server, so repeated listings return the same objects. startServers stops,
 * publishes and starts the given servers, then polls getStatus each second until all of them reach
 * the value expected for the mode or the monitor is canceled. stopServers waits the same way for
 * status 0.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServerControl;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ApplicationServerControl implements IApplicationServerControl
{
	private static IApplicationServerControl controler;
	/**
	 * Maps each IServer to its wrapper; getServerList adds entries and nothing removes them.
	 */
	private static HashMap registry;

	public static IApplicationServerControl getDefault() 
	{
		if (controler == null) 
		{
			controler = new ApplicationServerControl();
			registry = new HashMap();
		}
		return controler;
	}

	/**
	 * The array matches the resource manager's list in order and length, and a registry entry is
	 * reused whenever one exists.
	 */
	public IApplicationServer[] getServerList()
	{
		List servers = ServerCore.getResourceManager().getServers();
		IApplicationServer cnls[] = new IApplicationServer[servers.size()];
		int i=0;
		IServer server = null;
		Iterator it = servers.iterator();
		while( it.hasNext() )
		{
			server = (IServer)it.next();
			IApplicationServer appServ = (IApplicationServer)registry.get(server);
			if( appServ == null )
			{
				appServ = new ApplicationServer(server);
				registry.put(server,appServ);
			}
			cnls[i] = appServ;
			i++;
		}
		return cnls;
	}

	/**
	 * Searches a fresh getServerList by exact name. A null name or no match gives null, and among
	 * duplicate names the first in list order wins.
	 */
	public IApplicationServer getServer(String name)
	{
		if( name == null ) return null;
		IApplicationServer servers[] = getServerList();

		for(int i=0;i<servers.length;i++)
		{
			if( servers[i].getName().equals(name) )
			return servers[i];
		}
		return null;
	}

	public void startServers( IApplicationServer[] servers, byte mode, IProgressMonitor monitor ) throws CoreException
	{
		// Please wait...: Starting servers...
		monitor.beginTask(InfrastructureEtoolsPlugin.getString("ApplicationServerControl.startServers.progressMonitor"), 100);		 //$NON-NLS-1$
		// The getStatus value every server must reach: mode 1 expects 4, mode 2 expects 5, and any
		// other mode expects 2; for example, raw state 3 maps to 4 in getStatus.
		int expected = 2;
		if( mode == 1) expected = 4;
		if( mode == 2) expected = 5;
		try
		{

			// Each start is preceded by the stopServers wait for status 0, unless that wait was
			// canceled.
			stopServers(servers, new SubProgressMonitor(monitor,10));

			// publication, except for WAS 6.0 servers
			for( int i=0; i<servers.length; i++)
			{
				// Servers for which isAWas60 is true are started without publishing.
				if( !servers[i].isAWas60())
					servers[i].publish(new SubProgressMonitor(monitor,3));
			}

			for( int i=0; i<servers.length; i++)
				servers[i].start(mode, new SubProgressMonitor(monitor,5));

			boolean ready = false;
			// A single server off the expected value keeps the loop running. Canceling stops every
			// server and ends the loop, and the method then returns normally rather than throwing.
			while( ready == false )
			{
				ready = true;
				for(int i=0; i<servers.length; i++)
					ready &= (servers[i].getStatus() == expected );

				if( ready == false )
				{
					// sleep
					try
					{
						//Waiting for servers to be started
						monitor.setTaskName(InfrastructureEtoolsPlugin.getString("ApplicationServerControl.startServers.wait.progressMonitor")); //$NON-NLS-1$
						monitor.worked(2);
						if( monitor.isCanceled() )
						{
							for(int i=0; i<servers.length; i++)
								servers[i].stop();
							ready = true;
						}
						Thread.sleep(1000);
					}catch(InterruptedException ie){
						// donothing
					}			
				}
			}
		}finally
		{
			monitor.done();
		}
	}


	/**
	 * Only servers whose status is not already 0 are stopped and watched; if none remain, the wait
	 * ends on its first pass.
	 */
	public void stopServers( IApplicationServer[] servers, IProgressMonitor monitor ) throws CoreException
	{
		//  Please wait... :Stopping servers...
		monitor.beginTask(InfrastructureEtoolsPlugin.getString("ApplicationServerControl.stopServers.progressMonitor"), 100); //$NON-NLS-1$
		try
		{
			Vector v = new Vector();
			for(int i=0; i<servers.length; i++)
			{
				// check the server isn't already stopped
				int status = servers[i].getStatus();
				if( status != 0 )
				{
					v.add(servers[i]);
				}
			}

			// stop servers
			{
				Iterator it = v.iterator();
				while( it.hasNext() )
				{
					((IApplicationServer)it.next()).stop();
				}
			}

			// loop
			boolean ready = false;

			// Rechecks the stopped servers once a second until every one reports 0; canceling
			// simply ends the wait.
			while( ready == false )
			{
				// test the status of the servers
				{
					Iterator it = v.iterator();
					ready = true;
					while( it.hasNext() )
					{
						IApplicationServer server = (IApplicationServer)it.next();
						ready &= ( server.getStatus() == 0 );
					}
				}

				// sleep if not ready
				if( ready == false )
				{
					try
					{
						//"Please wait... :Waiting for servers to be stopped
						monitor.setTaskName(InfrastructureEtoolsPlugin.getString("ApplicationServerControl.stopServers.wait.progressMonitor")); //$NON-NLS-1$
						monitor.worked(2);
						if( monitor.isCanceled() )
							ready = true;
						Thread.sleep(1000);
					}catch(InterruptedException ie){
						// don't do anything
					}			
				}
			}
		}finally
		{
			monitor.done();
		}
	}
}
