package com.ibm.xtools.uml.diagrams.sequence.internal.parts;

/**
 * Provides a unique id for the Sequence Diagram editor
 * 
 */
public class SequenceDiagramEditor {

	/** The ID of the UML2 sequence diagram editor. */
	public static final String ID = "SequenceDiagramEditor"; //$NON-NLS-1$
}
