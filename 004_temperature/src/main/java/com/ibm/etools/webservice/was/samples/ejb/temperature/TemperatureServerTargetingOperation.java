package com.ibm.etools.webservice.was.samples.ejb.temperature;

import com.ibm.etools.webservice.was.samples.SetWASServerTargetOperation;

/**
 * Targets projects to server.  This operation will also set the J2EE level to
 * 1.4 for the EAR projects created in the generated sample.
 */
public class TemperatureServerTargetingOperation extends
        SetWASServerTargetOperation {
    /**
     * Set up the project lists for this sample.
     */
    public TemperatureServerTargetingOperation() {
        super();
        // These names must match the EAR projects the generated sample creates; only these two get
        // targeted and raised to J2EE 1.4.
        String[] projList = new String[] { "TemperatureEAR", "TemperatureClientEAR"};
        setEARProjects(projList);
        //Set the J2EE level of the EAR projects to 1.4.
        setJ2EELevel("1.4"); //$NON-NLS-1$
    }
}
