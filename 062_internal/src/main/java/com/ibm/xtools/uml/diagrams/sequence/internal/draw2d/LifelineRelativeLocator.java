package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * @canBeSeenBy %level1
 * 
 * Custom LifelineRelativeLocator class to fix alignment issues
 */
public final class LifelineRelativeLocator
		implements Locator {

	/** X Alignment */
	private double relativeX;

	/** Y Alignment */
	private double relativeY;

	/** Reference IFigure */
	private IFigure reference;

	/**
	 * This creates an empty Locator that must have its positions and reference
	 * IFigure set before it can be used.
	 */
	public LifelineRelativeLocator() {
		relativeX = 0.0;
		relativeY = 0.0;
	}

	/**
	 * Constructor for a CenterLocator in reference IFigure located at the given
	 * direction.
	 * 
	 * @param ref
	 *            is the IFigure that will be used for aligning.
	 * @param direction is an integer coded direction indicating the location of
	 *        the current IFigure relativ to <i>reference</i>.
	 */
	public LifelineRelativeLocator(final IFigure ref, int direction) {
		setReferenceFigure(ref);
		// Only the north and south bits select the row; if both or neither are set, the row falls
		// back to the centre.
		switch (direction & (PositionConstants.NORTH | PositionConstants.SOUTH)) {
			case PositionConstants.NORTH:
				relativeY = 0.0;
				break;
			case PositionConstants.SOUTH:
				relativeY = 1.0;
				break;
			default:
				relativeY = 0.5;
		}
		switch (direction & (PositionConstants.WEST | PositionConstants.EAST)) {
			case PositionConstants.WEST:
				relativeX = 0.0;
				break;
			case PositionConstants.EAST:
				relativeX = 1.0;
				break;
			default:
				relativeX = 0.5;
		}
	}

	/**
	 * Constructor for a RelativeLocator that is to be a child of <i>ref </i>
	 * IFigure. The child IFigure is placed near <i>relativeX </i> and <i>relativeY </i>
	 * with relation to <i>ref </i>.
	 * 
	 * @param ref
	 *            the reference IFigure.
	 * @param relativeX
	 *            the relative alignment in the x axis.
	 * @param relativeY
	 *            the relative alignment in the y axis.
	 */
	public LifelineRelativeLocator(final IFigure ref, double relativeX,
			double relativeY) {
		setReferenceFigure(ref);
		this.relativeX = relativeX;
		this.relativeY = relativeY;
	}

	/**
	 * Returns the reference IFigure assigned to this locator.
	 * 
	 * @return this locator's reference IFigure
	 */
	protected IFigure getReferenceFigure() {
		return reference;
	}

	/**
	 * @see org.eclipse.draw2d.Locator#relocate(org.eclipse.draw2d.IFigure)
	 */
	public void relocate(IFigure target) {

		Rectangle refBounds = reference.getBounds();
		Rectangle tarBounds = new Rectangle(target.getBounds().getTopLeft(), target
			.getPreferredSize());
		Dimension tarSize = target.getPreferredSize();

		// With an odd size the offset is one larger. For example, a width of 7 shifts the target
		// by 4, not 3.
		boolean tarSizeWidthOdd = (tarSize.width % 2 == 1) ? true : false;
		boolean tarSizeHeightOdd = (tarSize.height % 2 == 1) ? true : false;

		tarBounds.x = (int) (refBounds.x + refBounds.width * relativeX
				- (tarSize.width / 2 + ((tarSizeWidthOdd) ? 1 : 0)));
		tarBounds.y = (int) (refBounds.y + refBounds.height * relativeY
				- (tarSize.height / 2 + ((tarSizeHeightOdd) ? 1 : 0)));

		// The bounds are computed in the reference's coordinates and then mapped into the target's
		// frame.
		reference.translateToAbsolute(tarBounds);
		target.translateToRelative(tarBounds);
		target.setBounds(tarBounds);
	}

	/**
	 * Sets the reference IFigure used for locating the target.
	 * 
	 * @param reference
	 */
	public void setReferenceFigure(IFigure reference) {
		this.reference = reference;
	}

}
