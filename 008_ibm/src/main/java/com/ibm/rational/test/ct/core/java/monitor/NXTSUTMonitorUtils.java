package com.ibm.rational.test.ct.core.java.monitor;

import com.ibm.rational.test.ct.core.NXTCore;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

/**
 * Utility methods to install, uninstall and check the builder that
 * monitors a project's Java SUT files for changes.
 * 
 * <p>The builder is added to and removed from each project's build spec.</p>
 */

public class NXTSUTMonitorUtils {
	
	/**
	 * Derived from the bundle name, e.g. "a.b" becomes "a.b.ctsutbuilder". It needs
	 * NXTCore.getDefault() to be available when this class loads.
	 */
	private final static String BUILDER_ID =
		NXTCore.getDefault().getBundle().getSymbolicName() + ".ctsutbuilder";  //$NON-NLS-1$
	
	/**
	 * Install the <code>NXTSUTBuilder</code> as the first builder of a project.
	 * 
	 * @param project the project to install the Java SUT Monitor
	 * @throws CoreException if the project description cannot be read or written
	 */
	public static void installMonitor(IProject project) throws CoreException {
		// Installing twice has no effect.
		if (isMonitored(project)) {
			return;
		}
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		ICommand[] newCommands = new ICommand[commands.length + 1];
		// Existing commands shift one slot right so this builder runs first: [A, B] becomes [SUT,
		// A, B].
		System.arraycopy(commands, 0, newCommands, 1, commands.length);
		newCommands[0] = description.newCommand();
		newCommands[0].setBuilderName(BUILDER_ID);
		description.setBuildSpec(newCommands);
		project.getProject().setDescription(description, null);
	}
	
	public static void uninstallMonitor(IProject project) throws CoreException {
		if (!isMonitored(project)) {
			return;
		}
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		List newCommands = new ArrayList(commands.length);
		// Every command with this builder id is dropped, including duplicates; the order of the
		// others is kept.
		for (int i=0;i<commands.length;i++) {
			if (!BUILDER_ID.equals(commands[i].getBuilderName())) {
				newCommands.add(commands[i]);
			}
		}
		ICommand[] nc = new ICommand[newCommands.size()];
		newCommands.toArray(nc);
		description.setBuildSpec(nc);
		project.getProject().setDescription(description, null);
	}
	
	
	/**
	 * Matches by builder name only; the command arguments are not compared.
	 */
	public static boolean isMonitored(IProject project) throws CoreException {
		ICommand[] commands = project.getDescription().getBuildSpec();
		for (int i=0;i<commands.length;i++) {
			if (BUILDER_ID.equals(commands[i].getBuilderName())) {
				return true;
			}
		}
		return false;
	}
}
