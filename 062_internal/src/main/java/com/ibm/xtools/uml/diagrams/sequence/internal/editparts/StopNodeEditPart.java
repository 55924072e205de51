package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Stop;

import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.StopNodeFigure;

/**
 * The edit part of a stop: the cross that ends a lifeline. A stop that ends a
 * (destroy) message sits where the message ends and is placed on that
 * message's end; a stop on its own is a fragment of its container, placed its
 * delta below the fragment before it, centred on the stem of its lifeline.
 */
public class StopNodeEditPart
	extends ShapeEditPart
	implements IFragment {

	/** The fragment above the stop. */
	private IFragment prevFragment;

	/**
	 * @param view the stop's view
	 */
	public StopNodeEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * The figure is a cross.
	 */
	protected IFigure createFigure() {
		return new StopNodeFigure();
	}

	/**
	 * An independent stop registers itself with its container as the
	 * fragment of its element.
	 */
	public void refresh() {
		super.refresh();
		// With no view the element is null, so nothing is registered.
		Object stop = getView() == null ? null : getView()
			.resolveSemanticElement();
		// Only an independent stop registers; a stop that ends a message is placed by that
		// message's end.
		if (stop instanceof Stop && isIndependant()
			&& getParent() instanceof IFragmentContainer)
			((IFragmentContainer) getParent()).addFragment((Stop) stop, this);
	}

	/**
	 * The delta is the view's vertical position; a missing or zero one is
	 * the default gap.
	 */
	public int getDeltaDistance() {
		Object value = getPropertyValue(Properties.ID_POSITIONY);
		int delta = value instanceof Integer ? ((Integer) value).intValue() : 0;
		// A missing, non-Integer, zero or negative position gives MIN_DELTA_FROM_TOP for the first
		// fragment and DELTA otherwise.
		if (delta <= 0)
			return getPrevFragment() == null ? LayoutHelper.MIN_DELTA_FROM_TOP
				: LayoutHelper.DELTA;
		return delta;
	}

	/**
	 * @see IFragment#getPrevFragment()
	 */
	public IFragment getPrevFragment() {
		return prevFragment;
	}

	/**
	 * @see IFragment#setPrevFragment(IFragment)
	 */
	public void setPrevFragment(IFragment fragment) {
		this.prevFragment = fragment;
	}

	/**
	 * The bounds, in the figure's parent's coordinates: the preferred size,
	 * centred on the stem of the covered lifeline at the sum of the deltas
	 * (and heights of rectangular fragments) above it.
	 */
	public Rectangle calculateBounds() {
		int y = getDeltaDistance();
		// Walks to the first fragment; the loop ends only when a fragment has no previous one. For
		// example, own delta 20 with one rectangular fragment above it (delta 30, height 50) gives
		// y = 100.
		for (IFragment previous = getPrevFragment(); previous != null; previous = previous
			.getPrevFragment()) {
			y += previous.getDeltaDistance();
			if (previous instanceof RectangularFragment)
				y += ((RectangularFragment) previous).getFigure().getBounds().height;
		}
		// -1 for both hints asks for the size with no width or height limit.
		Dimension size = getFigure().getPreferredSize(-1, -1);
		// Fallback centre is the current left edge plus half the width, so subtracting half the
		// width below leaves the cross where it already is.
		int x = getFigure().getBounds().x + size.width / 2;
		LifelineEditPart lifeline = getLifelineEditPart();
		// With no lifeline or no parent figure the stop keeps its horizontal place.
		if (lifeline != null && getFigure().getParent() != null) {
			Point center = lifeline.getFigure().getBounds().getCenter().getCopy();
			// The lifeline's centre is moved through absolute coordinates into the stop's parent's
			// coordinates, as the two figures may sit in different parents.
			lifeline.getFigure().translateToAbsolute(center);
			getFigure().getParent().translateToRelative(center);
			x = center.x;
		}
		// x and y are the cross's centre, e.g. centre (150, 100) and size 20 x 20 give bounds at
		// (140, 90).
		return new Rectangle(x - size.width / 2, y - size.height / 2,
			size.width, size.height);
	}

	/**
	 * Returns the part of the lifeline the stop ends.
	 */
	private LifelineEditPart getLifelineEditPart() {
		Object stop = getView() == null ? null : getView()
			.resolveSemanticElement();
		// Only the first covered lifeline is used.
		if (!(stop instanceof Stop) || ((Stop) stop).getCovereds().isEmpty()
			|| !(getParent() instanceof IFragmentContainer))
			return null;
		return ((IFragmentContainer) getParent())
			.getLifelineEditPart((Lifeline) ((Stop) stop).getCovereds().get(0));
	}

	/**
	 * @see IFragment#getFragmentContainer()
	 */
	public IFragmentContainer getFragmentContainer() {
		return getParent() instanceof IFragmentContainer ? (IFragmentContainer) getParent()
			: null;
	}

	/**
	 * The container is the parent part: nothing to set.
	 */
	public void setFragmentContainer(IFragmentContainer fragmentContainer) {
		// the parent part is the container
	}

	/**
	 * The centre of the cross, in absolute coordinates.
	 */
	public Point getAbsoluteLocation() {
		// A copy, so the in-place translation does not change the figure's bounds.
		Point result = getFigure().getBounds().getCenter().getCopy();
		getFigure().translateToAbsolute(result);
		return result;
	}

	/**
	 * A stop is independent unless it ends a message, whose end then places
	 * it.
	 */
	public boolean isIndependant() {
		Object stop = getView() == null ? null : getView()
			.resolveSemanticElement();
		// An element that is not a stop counts as independent.
		return !(stop instanceof Stop) || ((Stop) stop).getReceiveMessage() == null;
	}

	/**
	 * Orders fragments by their height on the diagram, the higher first.
	 */
	public int compareTo(Object obj) {
		if (obj == this)
			return 0;
		int y = getAbsoluteLocation().y;
		int other = ((IFragment) obj).getAbsoluteLocation().y;
		// Smaller y comes first, so fragments higher on the diagram sort ahead.
		return y < other ? -1 : (y == other ? 0 : 1);
	}
}
