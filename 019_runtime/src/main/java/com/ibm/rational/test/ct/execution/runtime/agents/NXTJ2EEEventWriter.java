/*
 * Forwards events to the SDRTLogger singleton, which open fetches, activates and marks
 * agent-controller active. open must precede writeEvent because the logger starts null.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

import com.ibm.etools.pd.sd.runtime.SDRTLogger;

public class NXTJ2EEEventWriter implements INXTEventWriter {

    private SDRTLogger sd;

    public NXTJ2EEEventWriter() {
        sd = null;
    }

    public void open() {
        sd = SDRTLogger.instance();
        sd.setActive(true);
        sd.agentControllerActive();
    }

    public void writeEvent(String xml) {
        sd.write(xml);
    }

    public void close() {
    }

}
