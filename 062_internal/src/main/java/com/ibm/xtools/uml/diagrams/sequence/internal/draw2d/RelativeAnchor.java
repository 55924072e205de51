package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.uml.core.internal.util.InteractionUtil;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;

/**
 * The base class for LifelineFragmentAnchor and MessageFragmentAnchor. Its purpose is to provide a common interface for the layout
 * algorithm.
 */
public class RelativeAnchor extends AbstractConnectionAnchor implements IFragment, Comparable
{
	/**
	 * Counter used to assign each new anchor its ordinal
	 */
	public static int Ordinal = 0;

	/**
	 * previous imaginary component
	 */
	private IFragment prevFragment = null;

	/**
	 * Distance from the previous fragment
	 */
	private int deltaDistance = 265;

	/**
	 * Parent container This container is interaction operand ( most probable )
	 */
	private IFragmentContainer fragmentContainer = null;

	private int ordinal = 0;

	MessageEditPart messageEditPart = null;

	/**
	 * GateFigure that this anchor is located on
	 */
	private GateFigure gateFigure;

	private ExecutionOccurrenceFigure executionOccurenceFigure = null;

	private boolean isAtEndOfExecutionOccurrence = false;

	/**
	 * Default Constructor
	 */
	public RelativeAnchor()
	{
		// Each new anchor takes the next ordinal, which makes getTerminal distinct even when two
		// anchors have the same delta.
		ordinal = Ordinal++;
	}

	/**
	 * Default Constructor
	 */
	public RelativeAnchor(IFigure owner)
	{
		super(owner);
		ordinal = Ordinal++;
	}

	/**
	 * @see ConnectionAnchor#getLocation(Point)
	 */
	public Point getLocation(Point reference)
	{
		return getReferencePoint();
	}

	public int getDeltaDistance()
	{
		// The first anchor directly in an interaction compartment is kept at least
		// MIN_DELTA_FROM_TOP below the top, whatever delta it stores.
		if (getPrevFragment() == null && deltaDistance < LayoutHelper.MIN_DELTA_FROM_TOP
				&& getFragmentContainer() instanceof InteractionCompartmentEditPart)
			return LayoutHelper.MIN_DELTA_FROM_TOP;
		return deltaDistance;
	}

	public IFragment getPrevFragment()
	{
		/*
		 * The only anchors that take a GateFigure are MessageFragmentAnchors. Gate figure is non-null if the MessageFragmentAnchor is
		 * attached to a top level Gate of an interaction. The MessageFragmentAnchor has to defer to its prevFragment because one of a
		 * top level Gate's anchors would affect the anchor's placement.
		 */
		if (prevFragment instanceof RelativeAnchor)
		{
			RelativeAnchor relativeAnchor = (RelativeAnchor) prevFragment;
			// A previous anchor that sits on a gate is skipped, and this anchor chains to that
			// anchor's predecessor instead.
			if (relativeAnchor.getGateFigure() != null)
			{
				return relativeAnchor.getPrevFragment();
			}
		}

		return prevFragment;
	}

	/**
	 * @see ConnectionAnchor#getReferencePoint()
	 */
	public Point getReferencePoint()
	{
		return calculateBounds().getLocation();
	}

	/**
	 * Generates the terminal string that uniquely identifies this connection endpoint.
	 * 
	 * @return the terminal
	 * @see org.eclipse.gef.ConnectionEditPart#getSourceConnectionAnchor(String)
	 */
	public String getTerminal()
	{
		// Terminal format is "ordinal:delta", for example "12:265".
		StringBuffer buffer = new StringBuffer();
		buffer.append(getOrdinal());
		buffer.append(":");
		buffer.append(getDeltaDistance());
		return buffer.toString();
	}

	public void setDeltaDistance(int distance)
	{
		deltaDistance = distance;

	}

	public void setPrevFragment(IFragment fragment)
	{
		if (prevFragment != fragment)
		{
			prevFragment = fragment;
			// A link that would close a cycle in the prevFragment chain is dropped, so
			// calculateBounds never walks a loop.
			if (this.prevFragment != null && LayoutHelper.isLoop(this))
			{
				prevFragment = null;
			}
		}
	}

	public int getOrdinal()
	{
		return ordinal;
	}

	public void setOrdinal(int ordinal1)
	{
		ordinal = ordinal1;
	}

	private Point previousLoc = null;

	public Rectangle calculateBounds()
	{
		if (getFragmentContainer() == null)
		{
			return new Rectangle(0, 0, 0, 0);
		}

		// y is the sum of every predecessor's delta plus the heights of rectangular fragments,
		// plus this anchor's own delta. With predecessors of delta 265 and of delta 100 with
		// height 400, and an own delta of 265, y is 1030.
		int y = 0;
		IFragment previousFragment = getPrevFragment();
		while (previousFragment != null)
		{
			int delta = previousFragment.getDeltaDistance();
			if (previousFragment instanceof RectangularFragment)
			{
				delta += ((RectangularFragment) previousFragment).getFigure().getBounds().height;
			}
			y += delta;
			previousFragment = previousFragment.getPrevFragment();
		}
		y += this.getDeltaDistance();
		Point point = new Point(0, y); // (relative to content pane)
		// Get content pane
		IFigure contentPane = ((IGraphicalEditPart) this.getFragmentContainer()).getContentPane();
		contentPane.translateToParent(point); // relative to content pane's parent
		contentPane.translateToAbsolute(point); // now get relative to logical diagram

		point.x = calculateXLocation();

		// An anchor on a gate takes its y from the centre of the gate, not from the chain.
		if (getGateFigure() != null)
		{
			Point location = getGateFigure().getBounds().getCenter().getCopy();
			getGateFigure().translateToAbsolute(location);
			point.y = location.y;
		}

		// A change of at most 1 since the last call is treated as rounding and the earlier y is
		// kept, so the anchor does not jitter between layouts.
		if (previousLoc == null)
			previousLoc = point;
		else
		{
			// Delta of Y is too small,
			// The out side point and inner point may occur by rounding offset.
			if (Math.abs(point.y - previousLoc.y) <= 1)
			{
				point.y = previousLoc.y;
				previousLoc = point;
			}
			else
				previousLoc = point;
		}
		return new Rectangle(point, Dimension.SINGLETON);
	}

	public IFragmentContainer getFragmentContainer()
	{
		return fragmentContainer;
	}

	public MessageEditPart getMessageEditPart()
	{
		return messageEditPart;
	}

	public void setMessageEditPart(MessageEditPart messageEditPart)
	{
		this.messageEditPart = messageEditPart;
	}

	/**
	 * Compares two anchors based solely on the vertical position
	 */
	public int compareTo(Object obj)
	{
		// Orders anchors by absolute y only; anchors at the same height compare as equal.
		Assert.isTrue(obj instanceof IFragment);
		if (obj == this)
		{
			return 0;
		}
		Point location = ((IFragment) obj).getAbsoluteLocation();
		Point location2 = getAbsoluteLocation();
		if (location2.y < location.y)
		{
			return -1;
		}
		if (location2.y > location.y)
		{
			return 1;
		}
		return 0;
	}

	public Point getAbsoluteLocation()
	{
		return getReferencePoint();
	}

	public ExecutionOccurrenceFigure getExecutionOccurenceFigure()
	{
		return executionOccurenceFigure;
	}

	public void setExecutionOccurenceFigure(ExecutionOccurrenceFigure executionOccurenceFigure)
	{
		this.executionOccurenceFigure = executionOccurenceFigure;
	}

	private int calculateXLocation()
	{
		if (this.getExecutionOccurenceFigure() == null)
		{
			IFigure ownerFigure = getOwner();
			Point ownerLocation = ownerFigure.getBounds().getLocation().getCopy();

			MessageEditPart messageEditPart = this.getMessageEditPart();
			// The receiving end of a create message, when it is the first fragment on the
			// lifeline, attaches to the lifeline edge facing the sender and not to its centre.
			if (null != messageEditPart && messageEditPart.isCreateMessage()
					&& messageEditPart.getTargetAnchor() == this)
			{
				IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) messageEditPart.getSource();
				if (sourceEditPart == null)
				{
					return 0;
				}
				Message message = (Message) messageEditPart.getView().resolveSemanticElement();
				if (null != message)
				{
					EventOccurrence receiveEvent = (EventOccurrence) message.getReceiveEvent();
					if (null != receiveEvent && null != receiveEvent.eContainer())
					{
						int index = FragmentHelper.getFragmentCollection(receiveEvent.eContainer()).indexOf(receiveEvent);
						if (InteractionUtil.isFirstCoveredFragment((InteractionFragment) receiveEvent.eContainer(),
								(Lifeline) ((LifelineEditPart) messageEditPart.getTarget()).getView().resolveSemanticElement(),
								index))
						{
							if (sourceEditPart.getFigure().getBounds().x < ownerLocation.x)
							{
								// the source is left of the lifeline, so
								// anchor to the left side
								ownerFigure.translateToAbsolute(ownerLocation);
								return ownerLocation.x;
							}
							else
							{
								// the source is right of the lifeline, so
								// anchor to the right.
								Point right = ownerFigure.getBounds().getRight();
								ownerFigure.translateToAbsolute(right);
								return right.x;
							}
						}
					}
				}
			}

			// default x is center
			int middle = ownerFigure.getBounds().getTop().x - ownerFigure.getBounds().getTopLeft().x;
			ownerLocation.x += middle;
			ownerFigure.translateToAbsolute(ownerLocation);
			return ownerLocation.x;
		}
		else
		{
			// On an execution occurrence the anchor sits on the side facing the other end of the
			// message, or in the centre at the end of the occurrence.
			int side = this.getSide();
			if (side == 0)
			{
				// default x is center if is not at end of execution occurrence
				// or the execution occurrence has nested execution occurrences
				// and the anchor is at end
				Point center = this.getExecutionOccurenceFigure().getBounds().getCenter().getCopy();
				this.getExecutionOccurenceFigure().translateToAbsolute(center);
				return center.x;
			}
			else if (side == 1)
			{
				// left x is left
				Point location = this.getExecutionOccurenceFigure().getLocation().getCopy();
				this.getExecutionOccurenceFigure().translateToAbsolute(location);
				return location.x;
			}
			else
			{
				// right x is right
				Point location = this.getExecutionOccurenceFigure().getBounds().getRight();
				this.getExecutionOccurenceFigure().translateToAbsolute(location);
				return location.x;
			}
		}
	}

	/**
	 * Determines whether this anchor is on right or left side of the execution occurrence
	 * 
	 * @return 1 for left, -1 for right and 0 for center
	 */
	private int getSide()
	{
		// Returns 1 when the other end lies to the left, -1 when it lies to the right or is not a
		// RelativeAnchor, and 0 when there is no message, either end is missing, or the anchor is
		// at the end of the occurrence.
		if (null == this.getMessageEditPart() || null == this.getMessageEditPart().getSourceAnchor()
				|| null == this.getMessageEditPart().getTargetAnchor() || this.isAtEndOfExecutionOccurrence)
			return 0;
		ConnectionAnchor otherAnchor = null;
		if (this.getMessageEditPart().getSourceAnchor() == this)
			otherAnchor = this.getMessageEditPart().getTargetAnchor();
		else
			otherAnchor = this.getMessageEditPart().getSourceAnchor();

		if (!(otherAnchor instanceof RelativeAnchor))
			return -1;

		Point ownerLocation = this.getOwner().getBounds().getLocation().getCopy();
		this.getOwner().translateToAbsolute(ownerLocation);
		Point otherLocation = otherAnchor.getOwner().getBounds().getLocation().getCopy();
		otherAnchor.getOwner().translateToAbsolute(otherLocation);
		if (otherLocation.x < ownerLocation.x)
			return 1;
		else
			return -1;
	}

	public void setAtEndOfExecutionOccurrence(boolean b)
	{
		this.isAtEndOfExecutionOccurrence = b;
	}

	/**
	 * Get the gateFigure that this anchor is located on.
	 */
	public GateFigure getGateFigure()
	{
		return gateFigure;
	}

	/**
	 * Set the gate figure that this anchor is located on.
	 * 
	 * @param gateFigure
	 */
	public void setGateFigure(GateFigure gateFigure)
	{
		this.gateFigure = gateFigure;
	}

	/**
	 * Sets the fragment container of this anchor.
	 * 
	 * @param parent
	 *            the parent fragment to set
	 */
	public void setFragmentContainer(IFragmentContainer parent)
	{
		fragmentContainer = parent;
	}

	private boolean isLoop()
	{
		// Records each predecessor visited; meeting one a second time means the chain is cyclic.
		List list = new ArrayList();
		IFragment previousFragment = getPrevFragment();
		while (previousFragment != null)
		{
			if (list.contains(previousFragment))
			{
				return true;
			}
			list.add(previousFragment);
			previousFragment = previousFragment.getPrevFragment();
		}

		return false;
	}

	public boolean isIndependant()
	{
		return true;
	}
}
