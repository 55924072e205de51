package com.ibm.xtools.uml.diagrams.structure.internal.figures;

import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierNodeFigure;

/**
 * Rectangle figure used to depict a part of a structured classifier: a
 * classifier-like box whose header may be filled with a gradient; its border
 * (solid or dotted) is set by its edit part.
 */
public class PartNodeFigure extends ClassifierNodeFigure {
	// drawn as a classifier box
}
