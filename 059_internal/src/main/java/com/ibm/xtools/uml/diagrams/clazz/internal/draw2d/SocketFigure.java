package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.GravityDirectionType;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class SocketFigure
	extends Figure {


	/** A GravityDirectionType object representing the 
	 * NORTH gravity direction. @see GravityDirectionType */ 
	public static final GravityDirectionType NORTH = GravityDirectionType.NORTH;
	/** A GravityDirectionType object representing the 
	 * EAST gravity direction. @see GravityDirectionType */
	public static final GravityDirectionType EAST = GravityDirectionType.EAST;
	/** A GravityDirectionType object representing the 
	 * SOUTH gravity direction. @see GravityDirectionType */
	public static final GravityDirectionType SOUTH = GravityDirectionType.SOUTH;
	/** A GravityDirectionType object representing the 
	 * WEST gravity direction. @see GravityDirectionType */
	public static final GravityDirectionType WEST = GravityDirectionType.WEST;

	/** The size of the ball of the Socket, so that a socket 
	 * endpoint will link to an anchor sized to this socket figure. */
	Dimension archSize = new Dimension(5, 5);

	/** The direction that the socket stem points in */
	private GravityDirectionType socketOrientation = WEST;

	/**
	 * Returns the end point of the socket connection, i.e. the
	 * middle of the figure side the socket stem points to. <p>
	 * Subclasses should override this method if their socket end
	 * points are different.
	 * 
	 * @return end point of the socket in absolute coordinates
	 */
	protected Point getSocketEndPoint() {
		// Bounds are copied before translation so the figure's own bounds are not changed.
		Rectangle rect = getBounds().getCopy();
		translateToAbsolute(rect);
		GravityDirectionType direction = getSocketOrientation();
		// Any orientation other than WEST, NORTH or SOUTH, null included, falls through to the
		// right side.
		if (direction == WEST)
			return rect.getLeft();
		if (direction == NORTH)
			return rect.getTop();
		if (direction == SOUTH)
			return rect.getBottom();
		return rect.getRight();
	}

	/**
	 * Sets the socket orientation
	 * @param orientation the socket orientation
	 */
	public void setSocketOrientation(GravityDirectionType orientation) {
		socketOrientation = orientation;
	}

	/**
	 * The same object is kept as archSize and set as the preferred size, so changing it afterwards
	 * affects both.
	 */
	public void setArchSize(Dimension newArchSize) {
		archSize = newArchSize;
		setPreferredSize(newArchSize);
		// shrink the minimum size a bit just in case the anchor is one pixel wrong
		// by not allowing the line to be exactly the size of the arcs node.
		setMinimumSize(newArchSize.getCopy().shrink(newArchSize.width/5, newArchSize.height/5));
	}


	/**
	 * Gets the socket orientation
	 * @return the socket orientation
	 */
	public GravityDirectionType getSocketOrientation() {
		return socketOrientation;
	}

	/**
	 * Paints the arc , based on the location of attach point
	 * @see Figure#paint(Graphics)
	 */
	public void paint(Graphics graphics) {
		Rectangle rect = getBounds().getCopy();
		GravityDirectionType direction = getSocketOrientation();
		
		// The stem always takes half the width, even when the socket points NORTH or SOUTH.
		int stemLength = rect.width/2;

		// Get the square side for the arc
		Dimension archRectSize = rect.getSize().getCopy().shrink(0,0);
		// The arc is drawn in a square whose side is the shorter side of the bounds, so it stays
		// circular.
		int newSquareSizeLenght = Math.min(archRectSize.height, archRectSize.width);
		Dimension newArcSize = new Dimension(newSquareSizeLenght, newSquareSizeLenght);
		Rectangle archRect = rect.getCopy().setSize(newArcSize);

		rect = archRect;
		
		// Angular extent of the drawn arc
		final int pivotAngle = 155;
		
		if (direction == WEST) {
			// get the height adjustment and adjust the arc so that it is centered
			int heightAdjustment = (getBounds().height - rect.height)/2;
			// The square is centred vertically only for horizontal orientations; NORTH and SOUTH
			// keep it at the top left.
			rect.translate(0, heightAdjustment);
			// add the stem
			graphics.drawLine(rect.getLeft(), rect.getLeft().translate(stemLength, 0));
			// move the ball out to the end of the stem
			rect.translate(stemLength, 0);
			// The arc starts at 105 degrees and ends at 260, so its open side faces away from the
			// stem.
			graphics.drawArc(rect, 90+15, pivotAngle);
			return;
		}

		if (direction == NORTH) {
			graphics.drawLine(rect.getTop(), rect.getTop().translate(0, stemLength));
			graphics.drawArc(rect.translate(0, stemLength), 0+10, pivotAngle);
			return;
		}

		if (direction == SOUTH) {
			graphics.drawLine(rect.getBottom(), rect.getBottom().translate(0, -stemLength));
			graphics.drawArc(rect.translate(0, -stemLength), 180+15, pivotAngle);
			return;
		}

		// Hence the direction is EAST
		// get the height adjustment and adjust the arc so that it is centered
		int heightAdjustment = (getBounds().height - rect.height)/2;
		rect.translate(0, heightAdjustment);
		// Rectangle.translate changes rect in place, so the arc below is moved by the stem length
		// from the centred square.
		graphics.drawLine(rect.getRight(), rect.getRight().translate(-stemLength, 0));
		// move the ball out to the end of the stem
		graphics.drawArc(rect.translate(-stemLength, 0), 270+10, pivotAngle);
	}

}
