package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * In sequence diagrams, it is extremely common for a lifeline to have multiple messages
 * 
 * attached to them. Using equally spaced terminals via the FixedAnchor class may be an
 * 
 * option, but it runs the risk of collisions. Adding user defined terminals is another possibility,
 * 
 * but that still won't guarantee no collisions. Decorating connections with ordinals and sorting
 * 
 * them based on their placement on the lifeline guarantees uniqueness. The class used by all
 * 
 * modelers with this strategy is the RelativeAnchor.
 */

public class RelativeLifelineAnchor extends AbstractConnectionAnchor implements Comparable
{

	// Used to sort an artificial linked list.

	private int ordinal = -1;

	/**
	 * Together these form a doubly linked list of anchors down a lifeline.
	 */
	private RelativeLifelineAnchor previousAnchor, nextAnchor;

	/**
	 * This defines an anchor's distance from the previous anchor
	 * 
	 * on the list.
	 */

	private int delta = 0;

	private IFigure subShape = null;

	/**
	 * Private constructor. Not used, but it doesn't hurt to have the default constructor
	 * 
	 * inaccessible.
	 */

	private RelativeLifelineAnchor()
	{}

	/**
	 * Constructor
	 */
	public RelativeLifelineAnchor(IFigure owner, int ordinal1)
	{
		super(owner);
		setOrdinal(ordinal1);
	}

	/**
	 * @see ConnectionAnchor#getLocation(Point)
	 */
	public Point getLocation(Point reference)
	{
		return getReferencePoint();
	}

	public int getOrdinal()
	{
		return ordinal;
	}

	public void setOrdinal(int ordinal1)
	{
		ordinal = ordinal1;
	}

	public RelativeLifelineAnchor getNextAnchor()
	{
		return nextAnchor;
	}

	public RelativeLifelineAnchor getPreviousAnchor()
	{
		return previousAnchor;
	}

	/**
	 * Sets the back link on the next anchor as well, so both directions stay consistent.
	 */
	public void setNextAnchor(RelativeLifelineAnchor next)
	{
		nextAnchor = next;
		if (next != null && next.getPreviousAnchor() != this)
		{
			next.setPreviousAnchor(this);
		}
	}

	public void setPreviousAnchor(RelativeLifelineAnchor previous)
	{
		previousAnchor = previous;
		// This check compares previous.getNextAnchor(), so the reverse call is made only when
		// the forward link is not already set; the reverse call returns at once
		// because the link already points back here.
		if (previous != null && previous.getNextAnchor() != this)
		{
			previous.setNextAnchor(this);
		}
	}

	/**
	 * @see ConnectionAnchor#getReferencePoint()
	 */
	public Point getReferencePoint()
	{
		// Always null, so compareTo on two distinct anchors throws NullPointerException.
		return null;
	}

	public int getDelta()
	{
		return delta;
	}

	public void setDelta(int delta1)
	{
		delta = delta1;
	}

	public IFigure getSubShape()
	{
		return subShape;
	}

	public void setSubShape(IFigure subShape)
	{
		this.subShape = subShape;
	}

	/**
	 * Generates the terminal that uniquely identifies this connection endpoint.
	 * 
	 * @return the terminal
	 * @see org.eclipse.gef.ConnectionEditPart#getSourceConnectionAnchor(String)
	 */
	public String getTerminal()
	{
		// Terminal format is "ordinal|delta", with "|previousOrdinal" appended when there is a
		// previous anchor, for example "3|120|2".
		StringBuffer buffer = new StringBuffer();
		buffer.append(getOrdinal());
		buffer.append("|");
		buffer.append(getDelta());
		if (getPreviousAnchor() != null)
		{
			buffer.append("|");
			buffer.append(getPreviousAnchor().getOrdinal());
		}
		return buffer.toString();
	}

	/**
	 * Compares two anchors, based solely upon their absolute y value.
	 */
	public int compareTo(Object other)
	{
		if (other == this)
		{
			return 0;
		}
		if (other instanceof RelativeLifelineAnchor)
		{
			RelativeLifelineAnchor anchor = (RelativeLifelineAnchor) other;
			if (getReferencePoint().y > anchor.getReferencePoint().y)
				return 1;
			else if (getReferencePoint().y < anchor.getReferencePoint().y)
				return -1;
			else if (getReferencePoint().y == anchor.getReferencePoint().y)
				return 0;

		}
		// Anything that is not a RelativeLifelineAnchor sorts before this one.
		return -1;
	}

}
