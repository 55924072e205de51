package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A chopbox anchor on the owner's bounds less its insets, so connections
 * end at the drawn edge rather than the border's outer edge.
 */
public class InsetChopboxAnchor
	extends ChopboxAnchor {

	/**
	 * Creates an anchor without an owner; the owner is set later.
	 */
	protected InsetChopboxAnchor() {
		// getBox fails until an owner is set, because it reads the owner's bounds.
		super();
	}

	/**
	 * Creates an anchor.
	 * 
	 * @param owner the figure
	 */
	public InsetChopboxAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * The box is the owner's bounds shrunk by its insets.
	 */
	protected Rectangle getBox() {
		Rectangle r = getOwner().getBounds().getCopy();
		// The crop works on a copy, so the owner's bounds are never changed.
		return r.crop(getOwner().getInsets());
	}
}
