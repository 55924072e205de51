package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An anchor of a node shown as an image: connections end at the bounds of
 * the image figure inside the node rather than at the node's bounds.
 */
public class ImageAnchor
	extends ChopboxAnchor {

	/** The image figure. */
	private final IFigure imageFigure;

	/**
	 * Creates an anchor.
	 * 
	 * @param owner the node figure
	 * @param imageFigure the image inside it, or <code>null</code> to use
	 *            the owner's bounds
	 */
	public ImageAnchor(IFigure owner, IFigure imageFigure) {
		super(owner);
		this.imageFigure = imageFigure;
	}

	/**
	 * The box is the image figure's bounds when it is showing.
	 */
	protected Rectangle getBox() {
		// The owner's box is used when the image is missing, hidden or not yet in a figure tree.
		if (imageFigure != null && imageFigure.isVisible()
			&& imageFigure.getParent() != null)
			return imageFigure.getBounds();
		return super.getBox();
	}

	/**
	 * The bounds are mapped with the image figure's own coordinates.
	 */
	public org.eclipse.draw2d.geometry.Point getReferencePoint() {
		if (imageFigure != null && imageFigure.isVisible()
			&& imageFigure.getParent() != null) {
			// The centre is translated through the image figure so any nesting between the owner
			// and the image is taken into account.
			org.eclipse.draw2d.geometry.Point ref = imageFigure.getBounds()
				.getCenter();
			imageFigure.translateToAbsolute(ref);
			return ref;
		}
		return super.getReferencePoint();
	}

	/**
	 * Chops at the image's bounds in absolute coordinates.
	 */
	public org.eclipse.draw2d.geometry.Point getLocation(
			org.eclipse.draw2d.geometry.Point reference) {
		if (imageFigure == null || !imageFigure.isVisible()
			|| imageFigure.getParent() == null)
			return super.getLocation(reference);
		// A new chopbox anchor is made on every call and chops at the image's own box. Nothing is
		// cached.
		return new ChopboxAnchor(imageFigure).getLocation(reference);
	}
}
