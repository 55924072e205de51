package com.ibm.rational.test.ct.execution.batch.report;

import com.ibm.r2a.internal.command.line.execution.impl.IReportImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Report options used by the persisters: execution files, output folder, single-file and
 * failures-only flags, plus a debug switch for parameter output.
 */
public class ConfigurationReport extends IReportImpl {
    /**
     * Stays null until set. displayReportParams iterates it, so it must be set before that call.
     */
    private List allExecFile = null;
    private boolean oneFile = true;
    private boolean onlyFalse = false;
    private String destFolderName = "";
    private static final String REPORT_TYPE = "CTA intermediate report";
    private String reportName = "";
	private boolean DEBUG_MODE=false;
	private boolean alreadyDisplayed=false;
	
    public void setReportName(String name) {
	 	this.reportName = name;
	}
    
	/**
	 * Always returns the fixed type constant; the value set on a report through other means is not
	 * reflected here.
	 */
	public  String getReportType() {
	    return REPORT_TYPE;
	}
	
    public String getReportName() {
    	return reportName;
    }

	/**
	 * Returns the dEBUG_MODE.
	 * @return boolean
	 */
	public boolean isDEBUG_MODE() {
		return DEBUG_MODE;
	}

	/**
	 * Sets the dEBUG_MODE.
	 * @param dEBUG_MODE The dEBUG_MODE to set
	 */
	public void setDEBUG_MODE(boolean dEBUG_MODE) {
		DEBUG_MODE = dEBUG_MODE;
	}

	/**
	 * Returns the allExecFile.
	 * @return List
	 */
	public List getAllExecFile() {
		return allExecFile;
	}

	/**
	 * Returns the destFolderName.
	 * @return String
	 */
	public String getDestFolderName() {
		return destFolderName;
	}

	/**
	 * Returns the onlyFalse.
	 * @return boolean
	 */
	public boolean isOnlyFalse() {
		return onlyFalse;
	}

	/**
	 * Sets the allExecFile.
	 * @param allExecFile The allExecFile to set
	 */
	public void setAllExecFile(List allExecFile) {
		this.allExecFile = allExecFile;
	}

	/**
	 * Sets the destFolderName.
	 * @param destFolderName The destFolderName to set
	 */
	public void setDestFolderName(String destFolderName) {
		this.destFolderName = destFolderName;
	}

	/**
	 * Returns the oneFile.
	 * @return boolean
	 */
	public boolean isOneFile() {
		return oneFile;
	}

	/**
	 * Sets the oneFile.
	 * @param oneFile The oneFile to set
	 */
	public void setOneFile(boolean oneFile) {
		this.oneFile = oneFile;
	}

	/**
	 * Sets the onlyFalse.
	 * @param onlyFalse The onlyFalse to set
	 */
	public void setOnlyFalse(boolean onlyFalse) {
		this.onlyFalse = onlyFalse;
	}
	
	private void debug(String toDisplay) {
	    if (DEBUG_MODE) {
	        System.out.print(toDisplay);
	    }
	}
	
	/**
	 * Prints at most once per instance, and only when debug mode is on. However, the
	 * alreadyDisplayed flag is set even when debug is off, so turning debug on later prints
	 * nothing. Each entry of allExecFile must be an IFile.
	 */
	public void displayReportParams(){
		if(!alreadyDisplayed){
			debug("----------------------------------------------\n");
			debug("only false result : "+ onlyFalse +"\n");
			debug("output single file : "+ oneFile +"\n");
			debug("output folder name : "+ destFolderName +"\n");
			debug("execution files : \n");
			for (Iterator itExecFile=allExecFile.iterator();itExecFile.hasNext();) {
				IFile execFile = (IFile) itExecFile.next();
				debug("\t"+execFile.getName() +"\n");
			}
			debug("----------------------------------------------\n");
			alreadyDisplayed=true;
		}
	}
}
