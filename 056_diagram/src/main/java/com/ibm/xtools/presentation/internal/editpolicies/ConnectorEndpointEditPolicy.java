package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

import com.ibm.xtools.presentation.internal.figures.ConnectorEndHandle;
import com.ibm.xtools.presentation.internal.figures.ConnectorStartHandle;

/**
 * Shows the end handles of a selected connector, from which its source or
 * target is dragged to another shape (the reconnect command comes from the
 * shape's graphical node edit policy).
 */
public class ConnectorEndpointEditPolicy
	extends ConnectionEndpointEditPolicy {

	/**
	 * A start and an end handle.
	 */
	protected List createSelectionHandles() {
		// Always exactly two handles, the start handle before the end handle.
		List list = new ArrayList(2);
		// The host must be a connection edit part; any other host fails this cast.
		ConnectionEditPart host = (ConnectionEditPart) getHost();
		list.add(new ConnectorStartHandle(host));
		list.add(new ConnectorEndHandle(host));
		return list;
	}
}
