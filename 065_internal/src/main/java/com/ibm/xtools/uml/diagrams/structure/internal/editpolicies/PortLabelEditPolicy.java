package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.ConnectorLabelsEditPolicy;

/**
 * Keeps the labels of a port (held in its gate pane) with the port as it
 * moves along the boundary of its owner.
 */
public class PortLabelEditPolicy
	extends ConnectorLabelsEditPolicy {
	// the labels are placed again by the inherited figure listener
}
