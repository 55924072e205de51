/*
 * Stand-in for the Hyades/TPTP executor stub (org.eclipse.hyades.execution.local.ExecutorStub): starts
 * the Java process of an executable object on this machine and tells its listeners when it ends.
 */
package org.eclipse.hyades.execution.local;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.execution.core.ExecutionComponentStateChangeEvent;
import org.eclipse.hyades.execution.core.ExecutionComponentStateException;
import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.core.IExecutionComponentStateChangeListener;
import org.eclipse.hyades.execution.core.IExecutionEnvironment;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.core.IOrderedProperty;

/**
 * Runs the Java process of its executable object with the CLASSPATH of its environment.
 */
public class ExecutorStub implements IExecutor {

	/**
	 * The plain executor the stub stands for; it keeps the executable object.
	 */
	protected Object delegate = new IExecutor() {
		private IExecutableObject executableObject;

		public IExecutableObject getExecutableObject() {
			return executableObject;
		}

		public void setExecutableObject(IExecutableObject executableObject) {
			this.executableObject = executableObject;
		}

		public void launch() {
		}

		public void kill() {
		}

		public int getState() {
			return NOT_CONFIGURED;
		}

		public void addExecutionComponentStateChangeListener(IExecutionComponentStateChangeListener listener) {
		}
	};

	private final List listeners = new ArrayList();
	private int state = NOT_CONFIGURED;
	private IExecutionEnvironment environment;
	private Object[] dataProcessors = new Object[0];
	private final List systemProperties = new ArrayList();
	private Process process;

	public IExecutableObject getExecutableObject() {
		return ((IExecutor) delegate).getExecutableObject();
	}

	public void setExecutableObject(IExecutableObject executableObject) throws ExecutionComponentStateException {
		((IExecutor) delegate).setExecutableObject(executableObject);
		if (executableObject != null) {
			executableObject.setExecutor(this);
			setState(INACTIVE);
		}
	}

	public void setExecutionEnvironment(IExecutionEnvironment environment) {
		this.environment = environment;
	}

	public Object[] getDataProcessors() {
		return dataProcessors;
	}

	public void setDataProcessors(Object[] dataProcessors) {
		this.dataProcessors = dataProcessors;
	}

	/**
	 * Adds a -D option given to the started JVM before the arguments of the executable object.
	 */
	public void addSystemProperty(String name, String value) {
		systemProperties.add("-D" + name + "=" + value);
	}

	public synchronized int getState() {
		return state;
	}

	public void addExecutionComponentStateChangeListener(IExecutionComponentStateChangeListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	protected void setState(int newState) {
		synchronized (this) {
			if (state == newState)
				return;
			state = newState;
		}
		Object[] current;
		synchronized (listeners) {
			current = listeners.toArray();
		}
		ExecutionComponentStateChangeEvent event = new ExecutionComponentStateChangeEvent(this, newState);
		for (int i = 0; i < current.length; i++)
			((IExecutionComponentStateChangeListener) current[i]).stateChanged(event);
	}

	/**
	 * Starts the process: java [-cp CLASSPATH] [system properties] arguments of the executable object.
	 */
	public void launch() throws ExecutionComponentStateException {
		IExecutableObject executableObject = getExecutableObject();
		if (!(executableObject instanceof JavaProcessExecutableObjectStub))
			throw new ExecutionComponentStateException("No Java process to launch");
		List command = new ArrayList();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		IOrderedProperty classpath = environment == null ? null : environment.getEnvByName("CLASSPATH");
		if (classpath != null && classpath.getValue().length() > 0) {
			command.add("-cp");
			command.add(classpath.getValue());
		}
		command.addAll(systemProperties);
		command.addAll(splitArguments(((JavaProcessExecutableObjectStub) executableObject).getArgs()));
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectErrorStream(true);
		try {
			process = builder.start();
		} catch (IOException e) {
			setState(DEAD);
			throw new ExecutionComponentStateException("Cannot start " + command + ": " + e.getMessage());
		}
		setState(READY);
		final Process started = process;
		Thread waiter = new Thread("Tester process") {
			public void run() {
				try {
					InputStream output = started.getInputStream();
					byte[] buffer = new byte[4096];
					for (int n = output.read(buffer); n >= 0; n = output.read(buffer))
						System.out.write(buffer, 0, n);
					started.waitFor();
				} catch (Exception e) {
					// the process is gone either way
				}
				setState(DEAD);
			}
		};
		waiter.setDaemon(true);
		waiter.start();
	}

	public void kill() throws ExecutionComponentStateException {
		if (process != null)
			process.destroy();
	}

	/**
	 * Splits arguments at blanks, keeping text between double quotes together.
	 */
	static List splitArguments(String args) {
		List result = new ArrayList();
		StringBuffer current = new StringBuffer();
		boolean quoted = false;
		boolean any = false;
		for (int i = 0; i < args.length(); i++) {
			char c = args.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				any = true;
			} else if (Character.isWhitespace(c) && !quoted) {
				if (any)
					result.add(current.toString());
				current.setLength(0);
				any = false;
			} else {
				current.append(c);
				any = true;
			}
		}
		if (any)
			result.add(current.toString());
		return result;
	}
}
