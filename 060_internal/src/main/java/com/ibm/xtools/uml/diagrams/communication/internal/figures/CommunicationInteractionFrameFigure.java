/*
 * Sets up a communication diagram's frame figure with a square minimum size and a non-opaque
 * background, and inherits all frame drawing from FrameFigure.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.figures;

import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;

import org.eclipse.draw2d.geometry.Dimension;

/** The figure used for representing a Communication diagram. */
public class CommunicationInteractionFrameFigure
        extends FrameFigure {
    private static final int MIN_SIZE = 9260;

    public CommunicationInteractionFrameFigure() {
        setMinimumSize(new Dimension(MIN_SIZE, MIN_SIZE));
        setOpaque(false);
    }
}
