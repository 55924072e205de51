/*
 * Stand-in for the Hyades/TPTP profiling launch arguments
 * (org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments).
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

/**
 * The arguments of a profiled launch: the main class, its class path, parameters and VM
 * arguments, and where the agent controller runs.
 */
public class TraceArguments {

	private String className;

	private String classPath;

	private String parameters;

	private String vmArguments;

	private String[] environmentVariable;

	private boolean autoMonitoring;

	private String location;

	private String hostName = "localhost"; //$NON-NLS-1$

	private int portNumber;

	private String profileFile;

	public TraceArguments() {
	}

	/**
	 * @param className the main class of the profiled process
	 */
	public TraceArguments(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getVMArguments() {
		return vmArguments;
	}

	public void setVMArguments(String vmArguments) {
		this.vmArguments = vmArguments;
	}

	public String[] getEnvironmentVariable() {
		return environmentVariable;
	}

	public void setEnvironmentVariable(String[] environmentVariable) {
		this.environmentVariable = environmentVariable;
	}

	public boolean isAutoMonitoring() {
		return autoMonitoring;
	}

	public void setAutoMonitoring(boolean autoMonitoring) {
		this.autoMonitoring = autoMonitoring;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	/**
	 * @return whether the profile is written to a file
	 */
	public boolean isToProfileFile() {
		return profileFile != null;
	}

	public String getProfileFile() {
		return profileFile;
	}

	public void setProfileFile(String profileFile) {
		this.profileFile = profileFile;
	}
}
