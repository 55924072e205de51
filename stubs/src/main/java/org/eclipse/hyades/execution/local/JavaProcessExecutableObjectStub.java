/*
 * Stand-in for the Hyades/TPTP Java process executable object
 * (org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub): the Java process a test runs in.
 */
package org.eclipse.hyades.execution.local;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.core.IExecutor;

/**
 * A Java process to start: its arguments are the JVM options, the main class and the program
 * arguments, separated by spaces.
 */
public class JavaProcessExecutableObjectStub implements IExecutableObject {

	/**
	 * The plain executable object the stub stands for; it keeps the executor.
	 */
	protected Object delegate = new IExecutableObject() {
		private IExecutor executor;

		public IExecutor getExecutor() {
			return executor;
		}

		public void setExecutor(IExecutor executor) {
			this.executor = executor;
		}
	};

	private String args = "";

	public IExecutor getExecutor() {
		return ((IExecutableObject) delegate).getExecutor();
	}

	public void setExecutor(IExecutor executor) {
		((IExecutableObject) delegate).setExecutor(executor);
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args == null ? "" : args;
	}
}
