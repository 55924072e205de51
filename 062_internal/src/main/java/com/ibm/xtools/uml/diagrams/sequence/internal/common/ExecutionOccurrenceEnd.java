/*
 * Represents the top or bottom end of an execution occurrence as one fragment in a vertical chain,
 * where each fragment stores only its gap to the previous one. The vertical position is rebuilt by
 * walking the previous-fragment links back to the first one and summing gaps and rectangular
 * fragment heights, while x comes from the execution occurrence's figure. Ends are ordered by
 * absolute y. setPrevFragment refuses links that would form a loop, which keeps that walk finite.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ExecutionOccurrenceFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ExecutionOccurrenceEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.core.runtime.Assert;

/**
 * A wrapper class for the end point of an ExecutionOccurrenceEditPart
 */
public class ExecutionOccurrenceEnd
	implements IFragment
{
	/**
	 * Gap above this end, measured from the previous fragment (below its figure when it is
	 * rectangular) or from the container top when there is none.
	 */
	private int deltaDistance = 0;
	private IFragmentContainer fragmentContainer = null;
	private IFragment previousFragment = null;
	private ExecutionOccurrenceEditPart executionOccurenceEditPart;

	public ExecutionOccurrenceEnd(ExecutionOccurrenceEditPart executionOccurenceEditPart)
	{
		Assert.isNotNull(executionOccurenceEditPart);
		this.executionOccurenceEditPart = executionOccurenceEditPart;
	}

	public int getDeltaDistance()
	{
		// Only the first fragment placed directly in the interaction compartment is raised to
		// MIN_DELTA_FROM_TOP; the stored value is left as is, and fragments inside operands are
		// not raised.
		if( (getPrevFragment() == null)
				&& (deltaDistance < LayoutHelper.MIN_DELTA_FROM_TOP)
				&& (getFragmentContainer() instanceof InteractionCompartmentEditPart) )
		{
			return LayoutHelper.MIN_DELTA_FROM_TOP;
		}
		return deltaDistance;
	}

	public IFragment getPrevFragment()
	{
		return previousFragment;
	}

	public Rectangle calculateBounds()
	{
		if( getFragmentContainer() == null )
		{
			return new Rectangle();
		}
		int y = 0;
		IFragment pFragment = getPrevFragment();
		// Example: a rectangular predecessor reporting delta 10 and height 40 with no predecessor
		// of its own, plus own delta 5, gives y = 10 + 40 + 5 = 55.
		while (pFragment != null)
		{
			int delta = pFragment.getDeltaDistance();
			if( pFragment instanceof RectangularFragment )
			{
				delta += ((RectangularFragment) pFragment).getFigure()
					.getBounds().height;
			}
			y += delta;
			pFragment = pFragment.getPrevFragment();
		}
		y += getDeltaDistance();
		Point point = getExecutionOccurenceEditPart().getFigure().getBounds()
			.getLocation().getCopy();
		point.y = y;
		// A zero-size rectangle; only its location is meaningful.
		return new Rectangle(point, new Dimension());
	}

	public void setPrevFragment(IFragment fragment)
	{
		if( previousFragment != fragment )
		{
			previousFragment = fragment;
			// drop the link if it would close a loop of previous fragments
			if( previousFragment != null
					&& LayoutHelper.isLoop(ExecutionOccurrenceEnd.this) )
			{
				// The link is cleared rather than restored to its former value, so this end is
				// left with no predecessor.
				previousFragment = null;
			}
		}
	}

	public IFragmentContainer getFragmentContainer()
	{
		return fragmentContainer;
	}

	public Point getAbsoluteLocation()
	{
		Point p = calculateBounds().getLocation();
		// The computed y is in the execution occurrence figure's coordinates, so that figure does
		// the conversion.
		getExecutionOccurenceEditPart().getFigure().translateToAbsolute(p);
		return p;
	}

	public void setFragmentContainer(IFragmentContainer fragmentContainer)
	{
		this.fragmentContainer = fragmentContainer;
	}

	public ExecutionOccurrenceEditPart getExecutionOccurenceEditPart()
	{
		return executionOccurenceEditPart;
	}

	public int compareTo(Object o)
	{
		Assert.isTrue(o instanceof IFragment);
		if( o == this )
		{
			return 0;
		}
		Point location = ((IFragment) o).getAbsoluteLocation();
		Point location2 = getAbsoluteLocation();
		// Only y is compared; two ends at the same height compare equal whatever their x.
		if( location2.y < location.y )
		{
			return -1;
		} else if( location2.y > location.y )
		{
			return 1;
		}
		return 0;
	}

	public void setDeltaDistance(int deltaDistance)
	{
		this.deltaDistance = deltaDistance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment#isIndependant
	 * ()
	 */
	public boolean isIndependant()
	{
		return true;
	}

	public boolean isStartEnd()
	{
		ExecutionOccurrenceFigure executionOccurenceFigure = (ExecutionOccurrenceFigure) getExecutionOccurenceEditPart()
			.getFigure();
		if( this == executionOccurenceFigure.getStartFragment() )
		{
			return true;
		}
		return false;
	}

	public void setExecutionOccurenceEditPart(
			ExecutionOccurrenceEditPart executionOccurenceEditPart)
	{
		this.executionOccurenceEditPart = executionOccurenceEditPart;
	}

}
