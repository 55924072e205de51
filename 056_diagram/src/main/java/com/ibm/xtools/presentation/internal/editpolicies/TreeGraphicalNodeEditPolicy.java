package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * The connector policy of the branches of a tree of relationships (e.g.
 * generalizations): connectors are created and reconnected like any other.
 */
public class TreeGraphicalNodeEditPolicy
	extends GraphicalNodeEditPolicy {
	// the ends are handled as for any connector
}
