package com.ibm.rational.test.ct.execution.codegen;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Output of an extract class of the SeparateActionExpander, holding the needed data to the code generation 
 *
 */
public class ActionExpanderOutput {
	/**
	 * Holds the code deltas for the code image; CodeFactory clears it once the file is written.
	 */
	private List deltaList=null;
	private boolean datapoolUsed=false;
	private List generatedFiles = null;

	/**
	 * Returns the list of generated files
	 * @return the list of generated files
	 */
	public List getGeneratedFiles() {
		return generatedFiles;
	}

	/**
	 * Sets the list of generated files.
	 * @param generatedFiles The list of generated files
	 */
	public void setGeneratedFiles(List generatedFiles) {
		this.generatedFiles = generatedFiles;
	}

	/**
	 * Adds a file to the list of generated files.
	 * if the list is null, a new List will be created.
	 * @param f the new generated file
	 */
	public void addGeneratedFile(IFile f){
		if(generatedFiles == null){
			generatedFiles = new ArrayList();
		}
		generatedFiles.add(f);
	}
	
	/**
	 * Returns the datapoolUsed.
	 * @return boolean
	 */
	public boolean isDatapoolUsed() {
		return datapoolUsed;
	}

	/**
	 * Returns the list of delta list.
	 * @return the list of delta list
	 */
	public List getDeltaList() {
		return deltaList;
	}

	/**
	 * Sets the datapoolUsed.
	 * @param datapoolUsed The datapoolUsed to set
	 */
	public void setDatapoolUsed(boolean datapoolUsed) {
		this.datapoolUsed = datapoolUsed;
	}

	/**
	 * Sets the list of delta list.
	 * @param delta The list of delta list to set
	 */
	public void setDeltaList(List delta) {
		this.deltaList = delta;
	}
}
