/*
 * Mutable holder for batch generation settings. The output script name, Eclipse directory and
 * workspace directory are fixed at construction. The output format is chosen through one of two
 * setters. A report directory, a growing list of launch configuration names and several boolean
 * switches default to null or false until set.
 */
package com.ibm.rational.test.ct.execution.batch.generator;

import java.util.ArrayList;
import java.util.List;

public class GenerationOptionConfig 
{
	private String workspaceDir = null;
	private String eclipseDir = null;
	/**
	 * Stays null until setOutputFormatXML or setOutputFormatHTML is called; whichever of the two
	 * runs last decides the value.
	 */
	private String outputFormat = null;
	private String reportDirectory = null;
	

	public String getReportDirectory() {
		return reportDirectory;
	}



	public void setReportDirectory(String reportDirectory) {
		this.reportDirectory = reportDirectory;
	}



	/**
	 * Created lazily by the first addToLaunchList call, so getLaunchList returns null, not an
	 * empty list, when no configuration was ever added.
	 */
	private List launchList = null;
	private boolean profileMode = false;
	private boolean multiMode = false; 
	private boolean fullReport = false ;
	
	private boolean verboseMode = false;
	private boolean internalTimer = false;
	
	public boolean isFullReport() {
		return fullReport;
	}
	public void setFullReport(boolean fullReport) {
		this.fullReport = fullReport;
	}
	public boolean isInternalTimer() {
		return internalTimer;
	}
	public void setInternalTimer(boolean internalTimer) {
		this.internalTimer = internalTimer;
	}
	public List getLaunchList() {
		return launchList;
	}
	public void addToLaunchList(String config) {
		if (launchList==null) launchList = new ArrayList();
		launchList.add(config);
	}
	public boolean isMultiMode() {
		return multiMode;
	}
	public void setMultiMode(boolean multiMode) {
		this.multiMode = multiMode;
	}
	public String getOutputFormat() {
		return outputFormat;
	}

	public void setOutputFormatXML() {
		outputFormat = "XML";
	}

	public void setOutputFormatHTML() {
		outputFormat = "HTML";
	}
	
	public boolean isProfileMode() {
		return profileMode;
	}
	public void setProfileMode(boolean profileMode) {
		this.profileMode = profileMode;
	}
	public boolean isVerboseMode() {
		return verboseMode;
	}
	public void setVerboseMode(boolean verboseMode) {
		this.verboseMode = verboseMode;
	}
	
	public String getEclipseDir() {
		return eclipseDir;
	}
	public String getWorkspaceDir() {
		return workspaceDir;
	}

	
	/**
	 * The outputScriptFileName field is declared below with a null initializer, but Java runs
	 * field initializers before the constructor body, so the value assigned here is kept.
	 */
	public GenerationOptionConfig(String outputScriptFileName, String eclipseDir, String workspaceDir) {
		this.outputScriptFileName = outputScriptFileName;
		this.eclipseDir = eclipseDir;
		this.workspaceDir = workspaceDir;
	}
	
	private String outputScriptFileName = null;
	
	public String getOutputScriptFileName() {
		return  outputScriptFileName;
	}
	
	
}
