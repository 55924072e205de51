package com.ibm.xtools.uml.diagrams.structure.internal.figures;

/**
 * Figure used to depict a collaboration occurrence: a dashed oval, like the
 * collaboration it is an occurrence of.
 */
public class CollaborationOccurrenceNodeFigure extends CollaborationNodeFigure {
	// drawn as a collaboration
}
