/*
 * Forwards events to the j2eeprofiler SDRTLogger singleton. open fetches it and marks the agent
 * controller active, so open must come before writeEvent.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

import com.ibm.pd.j2eeprofiler.SDRTLogger;

public class NXTJ2EEEventWriter6x implements INXTEventWriter {

	private SDRTLogger sd;

	public NXTJ2EEEventWriter6x() {
		sd = null;
	}

	public void open() {
		sd = SDRTLogger.getInstance();
		sd.agentControllerActive();
	}

	public void writeEvent(String xml) {
		sd.write(xml);
	}

	public void close() {
	}

}
