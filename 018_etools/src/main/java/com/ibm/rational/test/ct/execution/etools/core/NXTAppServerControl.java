package com.ibm.rational.test.ct.execution.etools.core;

import com.ibm.rational.test.ct.execution.etools.NXTExecutionEtoolsCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerProject;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * the Server Control
 * 
 *
 */
public class NXTAppServerControl {

  private static NXTAppServerControl instance = null;

  /**
   * Create the Server Control
   */
  private NXTAppServerControl() {
  }

  /**
   * Retrieve the single instance
   * 
   * @return the single instance
   */
  public static NXTAppServerControl getInstance() {
    if (instance == null) {
      instance = new NXTAppServerControl();
    }
    return instance;
  }

  /**
   * Tells whether the server is started
   * 
   * @param server
   * @return true if started in run, debug or profile mode
   */
  public boolean isRunning(IServer server) {
    // determine the state...
    boolean isRunning = false;

    // Server states 2, 3 and 4 count as running; every other state, including 6, does not.
    switch (server.getServerState()) {
    case 2:
    case 3:
    case 4:
      // started in run, debug or profile mode
      isRunning = true;
      break;
    default:
      break;
    }

    return isRunning;
  }
  
  public byte getServerStatus(IServer server) {
		return server.getServerState();
	}

  /**
   * Operation to Start a server
   * 
   * @param server
   *            server target
   * @param launchMode
   *            launch mode
   * @param wait
   *            true starts without blocking, false waits for the start
   * @param monitor
   *            progress monitor
   * @return true
   * @throws CoreException
   *             core exception
   */
  public boolean startServer(IServer server, String launchMode, boolean wait, IProgressMonitor monitor)
      throws CoreException {
    monitor.beginTask(NXTExecutionEtoolsCore.getString("NXTJ2EE.wait.startServer.pm"), 1);
    try {
      // The flag works in reverse of its name: true calls start(), false calls synchronousStart().
      if (wait) {
        server.start(launchMode, new SubProgressMonitor(monitor, 1));
      } else {
        server.synchronousStart(launchMode, new SubProgressMonitor(monitor, 1));
      }
    } catch (CoreException e) {
      // A start failure goes to Log.throwException; the method otherwise always returns true.
      Log.throwException(NXTExecutionEtoolsCore.getDefault(), "server start failed", e);
    } finally {
      monitor.done();
    }

    return true;
  }

  /**
   * Operation to stop a server
   * 
   * @param server
   *            server target
   * @param monitor
   *            progress monitor
   */
  public void stopServer(IServer server, IProgressMonitor monitor) {
    monitor.beginTask(NXTExecutionEtoolsCore.getString("NXTJ2EE.wait.stopServer.pm"), 1);
    // The monitor is never advanced and gets no cancellation checks; the stop blocks until
    // finished.
    server.synchronousStop();
    monitor.done();
  }

  /**
   * Operation to restart a server
   * 
   * @param server
   *            server target
   * @param wait
   *            wait flag
   * @param pm
   *            progress monitor
   * @throws CoreException
   *             core exception
   */
  public void restartServer(IServer server, boolean wait, IProgressMonitor pm) throws CoreException {
    String mode = null;
    try {
      // Each running state is mapped to a launch mode name. Any other state leaves mode null,
      // which is passed on as it is.
      switch (server.getServerState()) {
      case 2:
        mode = "run";
        break;
      case 3:
        mode = "debug";
        break;
      case 4:
        mode = "profile";
        break;
      default:
        break;
      }

      // The callee also calls done() on the same monitor, so done() ends up called twice.
      this.restartServer(server, mode, wait, pm);
    } finally {
      pm.done();
    }
  }

  /**
   * Operation to restart a server in given mode
   * 
   * @param server
   *            server target
   * @param launchMode
   *            launch mode
   * @param wait
   *            wait flag
   * @param monitor
   *            progress monitor
   * @throws CoreException
   *             core exception
   */
  public void restartServer(IServer server, String launchMode, boolean wait, IProgressMonitor monitor)
      throws CoreException {
    // Two units of work: one for stop and one for start, each given to a SubProgressMonitor.
    monitor.beginTask("", 2);
    try {
      // The state is read once before acting. Running states are stopped and then started; state 6
      // is only started; all other states are left alone.
      switch (server.getServerState()) {
      case 2:
      case 3:
      case 4:
        this.stopServer(server, new SubProgressMonitor(monitor, 1));
        this.startServer(server, launchMode, wait, new SubProgressMonitor(monitor, 1, 4));
        break;
      case 6:
        this.startServer(server, launchMode, wait, new SubProgressMonitor(monitor, 1, 4));
        break;
      default:
        break;
      }
    } finally {
      monitor.done();
    }

  }

  /**
   * Operation to publish the server configuration
   * 
   * @param server
   *            server target
   * @param pm
   *            progress monitor
   * @return true id succeeds
   */
  public boolean publishServer(IServer server, IProgressMonitor pm) {
    boolean ok = true;
    try {
      // Returns true without publishing when the server reports nothing to publish. Only ERROR
      // severity counts as failure; warnings count as success.
      if (server.shouldPublish()) {
        IStatus status = server.publish(pm);
        if (status.getSeverity() == IStatus.ERROR) {
          ok = false;
          Log.warning(NXTExecutionEtoolsCore.getDefault(), 4001, "Server configuration setting failed");
        }
      }
    } finally {
      pm.done();
    }
    return ok;
  }

  /**
   * Set A server configuration
   * 
   * @param server
   *            server target
   * @param conf
   *            server configuration
   * @throws CoreException
   *             core exception
   */
  public void setServerConfiguration(IServer server, IServerConfiguration conf) throws CoreException {
    IServerWorkingCopy wc = server.getWorkingCopy();
    try {
      wc.setServerConfiguration(conf);
      wc.save(new NullProgressMonitor());
    } finally {
      wc.release();
    }
  }

  /**
   * Retrieve a server configration
   * 
   * @param server
   *            server target
   * @return a server configuration
   */
  public IServerConfiguration getServerConfiguration(IServer server) {
    return server.getServerConfiguration();
  }

  /**
   * Get all servers
   * 
   * @return all servers
   */
  public IServer[] getAllServers() {
    List serversList = ServerCore.getResourceManager().getServers();
    IServer[] returnedArray = new IServer[serversList.size()];
    // Passing an array of the right size lets toArray fill it and return an IServer array.
    returnedArray = (IServer[]) serversList.toArray(returnedArray);
    return returnedArray;
  }

  /**
   * Get a given IServer from a name
   * 
   * @param serverName
   *            the server name
   * @return the requested server
   */
  public IServer getServerFromName(String serverName) {
    IServer server = null;
    // A null name returns null without searching. The first server with a matching name wins.
    if (serverName != null) {
      IServer[] servers = this.getAllServers();
      for (int i = 0; i < servers.length; i++) {
        if (servers[i].getName().equals(serverName)) {
          server = servers[i];
          break;
        }
      }
    }
    return server;
  }

  /**
   * retrieve all modules from a server
   * 
   * @param server
   * @return
   */
  public IModule[] getAllModules(IServer server) {
    IServer serverId = server;
    return serverId.getModules();
  }

  /**
   * Lists the servers of a server project
   * @param serverProject
   * @return
   */
  public List getServersFromServerProject(IServerProject serverProject) {
    List servers = new ArrayList();
    IServer[] list = null;
    for (Iterator iterator = serverProject.getServers().iterator(); iterator.hasNext();) {
      servers.add(iterator.next());
    }
    return servers;
  }

}
