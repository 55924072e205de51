package com.ibm.xtools.presentation.internal.tools;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.tools.ConnectionEndpointTracker;

/**
 * Drags an end of a connector to another part to reconnect it.
 */
public class ConnectorEndpointTracker
	extends ConnectionEndpointTracker {

	/**
	 * Creates a tracker.
	 * 
	 * @param cep the connector
	 */
	public ConnectorEndpointTracker(ConnectionEditPart cep) {
		// Behaves exactly as the GEF ConnectionEndpointTracker; no step is changed here.
		super(cep);
	}
}
