/*
 * Stand-in for the C/C++ tooling's native support (not served by any registry): the factory of the
 * processes that the served C/C++ core launches (build commands, binary utilities), here plain Java processes.
 */
package org.eclipse.cdt.utils.spawner;

import java.io.File;
import java.io.IOException;

/**
 * Starts processes.
 */
public class ProcessFactory {

	private static final ProcessFactory instance = new ProcessFactory();

	/**
	 * @return the shared factory
	 */
	public static ProcessFactory getFactory() {
		return instance;
	}

	/**
	 * Starts a command in the working directory of this process.
	 * 
	 * @param cmdarray the command and its arguments
	 * @param envp the environment, as <code>name=value</code>, or <code>null</code> for this process's
	 * @return the started process
	 */
	public Process exec(String[] cmdarray, String[] envp) throws IOException {
		// Always a plain Java process; CDT uses its native spawner when available.
		return Runtime.getRuntime().exec(cmdarray, envp);
	}

	/**
	 * Starts a command in a directory.
	 * 
	 * @param cmdarray the command and its arguments
	 * @param envp the environment, as <code>name=value</code>, or <code>null</code> for this process's
	 * @param dir the working directory, or <code>null</code> for this process's
	 * @return the started process
	 */
	public Process exec(String[] cmdarray, String[] envp, File dir) throws IOException {
		return Runtime.getRuntime().exec(cmdarray, envp, dir);
	}
}
