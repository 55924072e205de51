/*
 * Launches the session's main class under the profiler and records the pid of the profiled
 * process. doLaunch hands the progress monitor to launchAndProfile. That method builds a
 * TraceArguments from the execution session and its launch configuration, then passes them to the
 * run handler's launchTrace. findProfiledProcess then searches the profiling model for the process
 * that launch produced, matching first by monitor, then by host node, then by parameter string.
 * The pid ends up in thePid, which getPid reads.
 */
package com.ibm.rational.test.ct.execution.rac.components;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.launchconfig.NXTLaunchJob;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.hyades.internal.execution.local.control.NodeFactory;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileLaunchUtil;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfilingSetsManager;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;

public class ProfileExecutorStub extends NXTExecutorStub {
	/**
	 * Pid of the profiled process as a decimal string. It is null until a launch finds its
	 * process, and it is assigned only on that success path.
	 */
	private String thePid;

	/**
	 * Launch and profile.
	 * 
	 * @param monitor
	 *            the progress monitor
	 */
	private void launchAndProfile(IProgressMonitor monitor) {
		IProgressMonitor launchAndProfileMonitor = monitor;
		// Four units of work: one after validation, one after the arguments are built, one before
		// launchTrace, and one after the process lookup. The finally block calls done even when a
		// CoreException is caught.
		launchAndProfileMonitor.beginTask(NXTExecutionCore.getString("NXTJavaExecutionSession.testProfilingTask"), 4); //$NON-NLS-1$
		try {
			// Assumes the executable object is an NXTExecutableObjectStub; the cast fails for any
			// other type.
			INXTExecutionSession session = ((NXTExecutableObjectStub)getExecutableObject()).getExecutionSession();
			ILaunch launch = session.getLaunch();
			ILaunchConfiguration config = launch.getLaunchConfiguration();
			boolean validLaunch = ProfileLaunchUtil.performProfilingTypesLaunch(config);
			launchAndProfileMonitor.worked(1);

			if (!validLaunch) {
				Log.throwException(NXTExecutionCore.getDefault(), "Unexpected values in Profiling Launch Configuration");
			}

			ProfilingSetsManager psMgr = ProfilingSetsManager.instance();
			Preferences store = UIPlugin.getDefault().getPluginPreferences();

			TraceArguments argument = new TraceArguments(session.getMainClass());
			argument.setClassPath(session.getExecutionClasspath());

			// Program arguments are joined with single spaces and trimmed, so ["a", "b"] becomes
			// "a b". findProfiledProcess compares this exact string with each proxy's parameters,
			// so the format must match what the launched process reports.
			StringBuffer args = new StringBuffer();
			Iterator programArgs = session.getProgramArguments().iterator();
			while (programArgs.hasNext()) {
				args.append(programArgs.next());
				args.append(" ");
			}
			argument.setParameters(args.toString().trim());

			// JVM options are joined but not trimmed, so ["-Xmx256m"] becomes "-Xmx256m " with a
			// trailing space.
			StringBuffer jvmArgs = new StringBuffer();
			Iterator jvmOptions = session.getJvmOptions().iterator();
			while (jvmOptions.hasNext()) {
				jvmArgs.append(jvmOptions.next());
				jvmArgs.append(" ");
			}
			argument.setVMArguments(jvmArgs.toString());

			argument.setEnvironmentVariable(ProfileLaunchUtil.getEnvironmentVariables(config));
			argument.setAutoMonitoring(psMgr.getAutoMonitoring(config));

			// Sets working directory
			AbstractJavaLaunchConfigurationDelegate javaLCDel = new AbstractJavaLaunchConfigurationDelegate() {
				@Override
				public void launch(ILaunchConfiguration conf, String m, ILaunch l, IProgressMonitor mon) {
				}
			};
			File props = javaLCDel.getWorkingDirectory(config);
			// With no working directory, the location stays unset on the arguments.
			if (props != null) {
				String propsLoc = props.getAbsolutePath();
				argument.setLocation(propsLoc);
			}
			launchAndProfileMonitor.worked(1);

			// Host defaults to "localhost". Port, project and monitor fall back to the plugin
			// preferences localhost_port, prj_name and mon_name.
			String hostName = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, "localhost");
			int port = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, store.getInt("localhost_port"));
			String projectName = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, store
					.getString("prj_name"));
			String monitorName = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, store
					.getString("mon_name"));

			argument.setHostName(hostName);
			argument.setPortNumber(port);

			boolean proFile = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, false);

			// A profile file is set only when profile-to-file is on; its name can still be null if
			// the attribute is missing.
			if (proFile) {
				String fileName = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_FILE, (String)null);
				argument.setProfileFile(fileName);
			}

			ArrayList filters = psMgr.getFilters(config);
			Vector options = psMgr.getOptions(config);
			launchAndProfileMonitor.worked(1);
			// Must run before findProfiledProcess, which reads the model entries that this trace
			// launch creates under projectName and monitorName.
			NXTLaunchJob.getRunHandler().launchTrace(argument, filters, options, projectName, monitorName, session.getLaunch());
			// Find the Profile of the tester
			TRCProcessProxy profiledProcess = findProfiledProcess(projectName, monitorName, argument);
			if (null == profiledProcess) {
				Log.throwException(NXTExecutionCore.getDefault(), "Unable to get the profiled tester process");
			} else {
				// Only a Java execution session keeps the proxy itself; every found process still
				// gets its pid recorded.
				if (session instanceof NXTJavaExecutionSession) {
					((NXTJavaExecutionSession)session).setProfiledProcess(profiledProcess);
				}
				thePid = Integer.toString(profiledProcess.getPid());
			}
			launchAndProfileMonitor.worked(1);
		} catch (CoreException exception) {
			Log.error(NXTExecutionCore.getDefault(), -1, "Exception caught while attempting to launch and profile a test", exception);
		} finally {
			launchAndProfileMonitor.done();
		}
	}

	/**
	 * Looks up the monitor named mon in the project's container and creates it if none matches. It
	 * then resolves the host through NodeFactory and looks for the node with that resolved name.
	 * Within that node it returns the first process proxy whose parameters equal the argument's
	 * parameters. It returns null for an unknown host or when nothing matches.
	 */
	private TRCProcessProxy findProfiledProcess(String profile, String mon, TraceArguments argument) {
		IPath path = new Path(profile);
		IContainer folder = PDCoreUtil.createContainer(path);
		List monitors = com.ibm.rational.test.ct.execution.sessions.java.PDCoreUtil.readMonitors(folder);
		TRCMonitor profiledMonitor = null;
		for (int i = 0; i < monitors.size(); i++) {
			Object mon_mod = monitors.get(i);
			if ((mon_mod instanceof TRCMonitor) && (((TRCMonitor)mon_mod).getName().equals(mon))) {
				profiledMonitor = (TRCMonitor)mon_mod;
				break;
			}
		}
		if (null == profiledMonitor) {
			profiledMonitor = PDCoreUtil.createMonitor(folder, mon);
		}
		Node node = null;
		try {
			node = NodeFactory.createNode(argument.getHostName());
		} catch (UnknownHostException e) {
			Log.error(NXTExecutionCore.getDefault(), 3535, "Unable to compute Host Name", e);
			return null;
		}
		// Nodes are matched against the host name resolved from the InetAddress, not against the
		// configured host string.
		String hostingNodeName = node.getInetAddress().getHostName();
		TRCNode matchingNode = null;

		for (Iterator iterator = profiledMonitor.getNodes().iterator(); iterator.hasNext();) {
			TRCNode n_node = (TRCNode)iterator.next();
			if (n_node.getName().equals(hostingNodeName)) {
				// A duplicate node is logged, but the loop continues, so the last matching node is
				// used.
				if (matchingNode != null) {
					Log.error(NXTExecutionCore.getDefault(), 3536, "Found more than one matching node");
				}
				matchingNode = n_node;
			}
		}

		if (null != matchingNode) {
			for (Iterator iterator = matchingNode.getProcessProxies().iterator(); iterator.hasNext();) {
				TRCProcessProxy proxy = (TRCProcessProxy)iterator.next();
				String param = proxy.getParameters();
				// Matching is exact string equality, so the first proxy in list order with
				// identical arguments wins.
				if (argument.getParameters().equals(param)) {
					return proxy;
				}
			}
		}
		return null;
	}

	/**
	 * Null before any successful launchAndProfile.
	 */
	public String getPid() {
		return thePid;
	}

	protected void doLaunch(IProgressMonitor monitor) {
		launchAndProfile(monitor);
	}
}
