/*
 * Collects the string identifiers used for structure-diagram actions, and
 * StructureCompartmentAction takes its ID from ACTION_COMPARTMENT_STRUCTURE.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.ui.actions;

public interface StructureActionIds {

	/**
	 * Passed to setId by StructureCompartmentAction, so changing this text changes that action's
	 * ID.
	 */
	public static final String ACTION_COMPARTMENT_STRUCTURE = "structureCompartmentAction"; //$NON-NLS-1$

	public static final String ADD_UML_COLLABORATION_ACTION = "addUmlAddCollaborationAction"; //$NON-NLS-1$

	public static final String ADD_UML_PORT_ACTION = "addUmlAddPortAction"; //$NON-NLS-1$

	public static final String ADD_UML_PART_ACTION = "addUmlAddPartAction"; //$NON-NLS-1$

	public static final String ADD_UML_COLLABORATION_OCCURRENCE_ACTION = "addUmlAddCollaborationOccurrenceAction"; //$NON-NLS-1$

}
