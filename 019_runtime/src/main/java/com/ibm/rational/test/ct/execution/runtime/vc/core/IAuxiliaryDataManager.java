package com.ibm.rational.test.ct.execution.runtime.vc.core;

/**
 * Maps an id to the file name that holds its auxiliary data, and registers such files.
 */
public interface IAuxiliaryDataManager {
	/*
	 * @return the file name to contain the auxiliary data for the given id.
	 */
	public String getAuxiliaryDataFileName(String id);
	public void registerAuxiliaryData(String fileName);
}
