package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

/**
 * Supports the methods needed for saving auxiliary data.
 *
 */
public interface IAuxiliaryDataManager {

    /**
     * Register a single piece of auxiliary data with the
     * manager.
     * @param fileType - the type of the auxiliary data file
     */
    void registerAuxiliaryData(String fileType);

    /**
     * Retrieve the data file that contains an instance of
     * auxiliary data of a specified type.
     * @param fileType - the type of the auxiliary data file
     * @return - the name of the file
     */
    String getAuxiliaryDataFileName(String fileType);
}
