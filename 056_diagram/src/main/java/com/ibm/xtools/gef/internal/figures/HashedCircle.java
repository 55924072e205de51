package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A small circle with a hash drawn through it (e.g. the marker of an
 * unresolved element).
 */
public class HashedCircle
	extends Ellipse {

	/**
	 * The kinds of hash.
	 */
	public static final class HashType {

		/** Two diagonal lines crossing in the centre. */
		public static final HashType X = new HashType();

		/**
		 * Only the constants exist.
		 */
		private HashType() {
			// constants only
		}
	}

	/** The kind of hash. */
	private final HashType hashType;

	/**
	 * Creates a hashed circle.
	 * 
	 * @param type the kind of hash
	 * @param radius the radius
	 */
	public HashedCircle(HashType type, int radius) {
		hashType = type;
		// Size and preferred size are both set to the diameter, so a layout keeps the circle at 2
		// × radius.
		setSize(new Dimension(radius * 2, radius * 2));
		setPreferredSize(new Dimension(radius * 2, radius * 2));
	}

	/**
	 * @return the kind of hash
	 */
	public HashType getHashType() {
		return hashType;
	}

	/**
	 * Draws the circle and then the hash.
	 */
	protected void outlineShape(Graphics graphics) {
		super.outlineShape(graphics);
		Rectangle r = getBounds().getCopy();
		// Shrinking by one makes right() and bottom() the last pixel drawn, to line up with the
		// outline.
		r.width--;
		r.height--;
		if (hashType == HashType.X) {
			// the diagonals of the inscribed square meet the circle
			int inset = (int) Math.round(r.width * (1 - Math.sqrt(0.5)) / 2);
			// Height gets its own inset so the cross still meets an ellipse. Each inset is about
			// 0.146 of the side, so a width of 20 gives an inset of 3.
			int insetY = (int) Math.round(r.height * (1 - Math.sqrt(0.5)) / 2);
			graphics.drawLine(r.x + inset, r.y + insetY, r.right() - inset, r
				.bottom()
				- insetY);
			graphics.drawLine(r.x + inset, r.bottom() - insetY, r.right()
				- inset, r.y + insetY);
		}
	}
}
