/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.common.DataProcessor).
 */
package org.eclipse.hyades.internal.execution.local.common;

import java.net.InetAddress;

/**
 * Receives the data an agent sends while it is monitored.
 */
public interface DataProcessor {

	void incommingData(byte[] data, int length, InetAddress peer);

	void incommingData(char[] data, int length, InetAddress peer);

	void invalidDataType(byte[] data, int length, InetAddress peer);

	void waitingForData();
}
