package com.ibm.r2a.command.line.mode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
	
	private Thread error;
	private Thread out;


	public void execute() throws BuildException {

	  try {

		
		// getCommand is built again for the print below, so both strings come from the same fields
		// and match.
		Process process = Runtime.getRuntime().exec(getCommand(),null);
		
		System.out.println(getCommand());

		threadIo(process);

		// The pumps run while waiting so the child cannot block on a full stdout or stderr pipe.
		process.waitFor();
		stopIo();

		int returnCode = process.exitValue();

		System.out.println(returnCode);

		// Only an exit code of -1 fails the build; any other nonzero code is printed and treated
		// as success.
		if (returnCode == -1) {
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

	private static class MapIo extends Thread {
		public MapIo(InputStream inputStream, OutputStream out) {
			reader = new BufferedReader(new InputStreamReader(inputStream));
			this.out = out;
		}

		public void run() {
			try {
				int ch;
				// Copies byte by byte until the child closes the stream; a read error ends the
				// copy without being reported.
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

	

	public void addConfiguredParameter(Parameter parameter) {
		list.add(parameter);

	}

	public String getCommand() {
		// The command is one space-separated string and exec splits it on whitespace, so a
		// directory or parameter value containing a space ends up as separate arguments.
		return getStartCommand() + getWorkspaceTarget() + getOthersParameter();
	}

	private String getStartCommand() {
		return eclipseDirectory +  "/jre/bin/java -Xj9 -Dorg.eclipse.swt.browser.internal.flash -Dorg.eclipse.emf.ecore.EPackage.Registry.INSTANCE=org.eclipse.emf.ecore.impl.EPackageRegistryImpl -cp " + eclipseDirectory + "/startup.jar  " + ECLIPSE_LAUNCHER + COMMAND_LINE_APPLICATION;
		
	}

	private String getWorkspaceTarget() {
		return DATA + this.workspaceDirectory;
	}

	private String getOthersParameter() {
		String result = SPACE;
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			Parameter param = (Parameter) iter.next();
			// Parameters without a name are skipped; a missing value becomes an empty string,
			// giving "-name  ".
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

	private static final String DATA = " -data ";
	private static final String COMMAND_LINE_APPLICATION = " -application com.ibm.r2a.command.line.mode.CommandLineModeApplication  ";
	private static final String ECLIPSE_LAUNCHER = "org.eclipse.core.launcher.Main";
}
