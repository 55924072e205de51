package com.ibm.xtools.presentation.internal.figures;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout constants of the diagram figures, and the placing of a figure that
 * has no location yet at a free spot of its parent. Layouts subclass it to
 * change the reference position or how a clobbered spot is left.
 */
public class LayoutHelper {

	/**
	 * The bounds (location and size) of a figure not placed or sized yet;
	 * the same as {@link ICanonicalShapeCompartmentLayout#UNDEFINED}.
	 */
	public static final Rectangle UNDEFINED = ICanonicalShapeCompartmentLayout.UNDEFINED;

	/**
	 * Creates a helper; for subclasses.
	 */
	protected LayoutHelper() {
		// nothing to set up
	}

	/**
	 * The position a figure of unknown location is placed at first: a little
	 * inside the top left corner of its parent.
	 * 
	 * @param parent
	 *            the parent figure
	 * @return the reference position
	 */
	public Point getReferencePosition(IFigure parent) {
		// Example: a parent whose top left is (0,0) gives (265,265).
		return parent.getBounds().getTopLeft().getCopy().getTranslated(265,
			265);
	}

	/**
	 * The next position to try when a figure is in the way: right of that
	 * figure.
	 * 
	 * @param clobbered
	 *            the figure in the way
	 * @param newlyAddedChild
	 *            the figure being placed (may be <code>null</code>)
	 * @return the next position to try
	 */
	public Point updateClobberedPosition(IFigure clobbered,
			IFigure newlyAddedChild) {
		// Example: a figure in the way at (100,100,50,40) gives (415,100); y is kept.
		return clobbered.getBounds().getTopRight().getCopy().translate(265, 0);
	}

	/**
	 * Moves the bounds right past every child of the parent that they
	 * overlap, until they overlap none.
	 * 
	 * @param parent
	 *            the parent figure
	 * @param bounds
	 *            the bounds wished for
	 * @return the location of a free spot
	 */
	public Point validatePosition(IFigure parent, Rectangle bounds) {
		Rectangle r = bounds.getCopy();
		IFigure clobber = findFigureIn(parent, r);
		// The loop runs at most one time more than there are children, so it ends even when every
		// spot is taken. The last spot tried is then returned, overlapping or not.
		int tries = parent.getChildren().size();
		while (clobber != null && tries-- >= 0) {
			r.setLocation(updateClobberedPosition(clobber, null));
			clobber = findFigureIn(parent, r);
		}
		return r.getLocation();
	}

	/**
	 * Finds a child of the parent, placed already, whose bounds meet the
	 * given bounds.
	 * 
	 * @param parent
	 *            the parent figure
	 * @param bounds
	 *            the bounds to look at
	 * @return the first such child, or <code>null</code>
	 */
	public IFigure findFigureIn(IFigure parent, Rectangle bounds) {
		List children = parent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Rectangle b = child.getBounds();
			// Children still at the UNDEFINED location count as unplaced and are skipped; this
			// includes the figure being placed, if it is already a child.
			if (!b.getLocation().equals(UNDEFINED.getLocation())
				&& b.intersects(bounds))
				return child;
		}
		return null;
	}
}
