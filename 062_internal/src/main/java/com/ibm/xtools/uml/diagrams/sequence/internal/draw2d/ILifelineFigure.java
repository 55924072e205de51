package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.IFigure;

/**
 * The figure of a lifeline: a head and a stem, against which lifeline
 * constraints (the bounds of the fragments drawn on it) are measured.
 */
public interface ILifelineFigure
	extends IFigure {
	// the constraint lookups need only the figure's coordinates
}
