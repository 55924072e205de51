/*
 * Ant task that runs a separate Java process from the Eclipse directory's bundled JRE, using
 * startup.jar as classpath, the launcher main class, a fixed application and the configured
 * workspace as -data. Nested parameters are appended as "-name value" arguments. While the child
 * runs, two threads copy its stderr and stdout to the build's console, and a nonzero exit fails
 * the build. Both directory setters should be called before execute, or the command will contain
 * the text "null" in their place.
 */
package com.ibm.r2a.command.line.mode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Parameter;

public final class CommandLineModeTask extends Task {

	public void setEclipseDirectory(String theEclipseDir) {
		this.eclipseDirectory = theEclipseDir;

	}

	public void setWorkspaceDirectory(String theWorkspaceDir) {
		this.workspaceDirectory = theWorkspaceDir;

	}
	
	private String eclipseDirectory = null;
	private String workspaceDirectory = null;
	private String OperatingSystem = null;
	
	/**
	 * Set by threadIo for each run; stopIo needs them set first.
	 */
	private Thread error;
	private Thread out;


	public void execute() throws BuildException {

	  try {

		
		// The arguments are passed separately so paths with spaces stay whole; getCommand builds
		// the printed form from the same fields.
		Process process = Runtime.getRuntime().exec(getCommandArray(),null);
		
		System.out.println(getCommand());

		// Readers start before waitFor so the child is not left blocked on full output pipes.
		threadIo(process);

		process.waitFor();
		stopIo();

		int returnCode = process.exitValue();

		System.out.println(returnCode);

		// Any nonzero exit code fails the build.
		if (returnCode != 0) {
			// The message is just the code, e.g. exit 13 gives "13".
			throw new BuildException(new Integer(returnCode).toString());
		}
	  }
	  catch (IOException e) {
		throw new BuildException(e);
	  }
	  catch ( InterruptedException ee ) {
		  //ignore
	  }

	}

	public void threadIo(Process process) {
		error = new MapIo(process.getErrorStream(), System.err);
		out = new MapIo(process.getInputStream(), System.out);
		error.start();
		out.start();
	}


	public void stopIo() {
		error.interrupt();
		out.interrupt();
	}

	/**
	 * Copies one character at a time until end of stream; any exception quietly ends the copy.
	 */
	private static class MapIo extends Thread {
		public MapIo(InputStream inputStream, OutputStream out) {
			reader = new BufferedReader(new InputStreamReader(inputStream));
			this.out = out;
		}

		public void run() {
			try {
				int ch;
				while ((ch = reader.read()) != -1) {
					out.write(ch);
				}
			}
			catch (Exception e) {
				// ignore
			}
		}

		private BufferedReader reader;
		private OutputStream out;
	}

	

	/**
	 * Ant calls this once per nested parameter element, so the list keeps their document order.
	 */
	public void addConfiguredParameter(Parameter parameter) {
		list.add(parameter);

	}

	public String getCommand() {
		// The command is one space-separated string used for display; execute passes the
		// arguments separately through getCommandArray.
		return getStartCommand() + getWorkspaceTarget() + getOthersParameter();
	}

	/**
	 * Example: with directory /e, workspace /w and a parameter named clean with no value, this
	 * gives /e/jre/bin/java, the JVM flags, -cp, /e/startup.jar, the launcher class, -application,
	 * the application class, -data, /w, -clean. Parameters without a name are dropped, and empty
	 * values add no argument.
	 */
	private String[] getCommandArray() {
		List args = new ArrayList();
		args.add(eclipseDirectory + "/jre/bin/java");
		addTokens(args, JVM_OPTIONS);
		args.add(eclipseDirectory + "/startup.jar");
		addTokens(args, ECLIPSE_LAUNCHER + COMMAND_LINE_APPLICATION + DATA);
		args.add(this.workspaceDirectory);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Parameter param = (Parameter) iter.next();
			if (param.getName() != null) {
				args.add(MINUS + param.getName());
				String value = extractValue(param);
				if (value.length() > 0) {
					args.add(value);
				}
			}
		}
		return (String[]) args.toArray(new String[args.size()]);
	}

	/**
	 * StringTokenizer splits on whitespace, so the padding inside the constants yields no empty
	 * arguments.
	 */
	private static void addTokens(List args, String text) {
		StringTokenizer tokens = new StringTokenizer(text);
		while (tokens.hasMoreTokens()) {
			args.add(tokens.nextToken());
		}
	}

	/**
	 * Relies on the spaces inside the constants to separate words.
	 */
	private String getStartCommand() {
		return eclipseDirectory +  "/jre/bin/java" + JVM_OPTIONS + eclipseDirectory + "/startup.jar  " + ECLIPSE_LAUNCHER + COMMAND_LINE_APPLICATION;
		
	}

	private String getWorkspaceTarget() {
		return DATA + this.workspaceDirectory;
	}

	/**
	 * Each named parameter adds a trailing space even when its value is empty, e.g. "-clean  ".
	 */
	private String getOthersParameter() {
		String result = SPACE;
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			Parameter param = (Parameter) iter.next();
			if (param.getName() != null) {
				result += MINUS;
				result += param.getName();
				result += SPACE;
				result += extractValue(param);
				result += SPACE;
			}
		}

		return result;
	}

	private String extractValue(Parameter param) {
		return (param.getValue() != null) ? param.getValue() : "";
	}

	private List list = new ArrayList(10);

	private static final String MINUS = "-";
	private static final String SPACE = " ";
	private static final String DCOT  = "\"";

	/**
	 * Ends with "-cp " so that the startup.jar path which follows becomes the classpath.
	 */
	private static final String JVM_OPTIONS = " -Xj9 -Dorg.eclipse.swt.browser.internal.flash -Dorg.eclipse.emf.ecore.EPackage.Registry.INSTANCE=org.eclipse.emf.ecore.impl.EPackageRegistryImpl -cp ";

	private static final String DATA = " -data ";
	private static final String COMMAND_LINE_APPLICATION = " -application com.ibm.r2a.command.line.mode.CommandLineModeApplication  ";
	/**
	 * Has no padding; getStartCommand supplies the space before it, and COMMAND_LINE_APPLICATION
	 * starts with one.
	 */
	private static final String ECLIPSE_LAUNCHER = "org.eclipse.core.launcher.Main";
}
