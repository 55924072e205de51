package com.ibm.xtools.presentation.internal.editpolicies;

/**
 * The drop policy of behaviour (machine) diagrams: dropped elements get
 * views, as on any diagram.
 */
public class MachineDiagramDragDropEditPolicy
	extends DiagramDragDropEditPolicy {
	// as on any diagram
}
