package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.CanonicalShapeCompartmentLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifelineConstraint;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifelineConstraintListener;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

/**
 * The layout of an interaction compartment or operand: places the children
 * that have no position yet as the sequence diagram wants them (lifelines
 * side by side, fragments one below the other), and hands each lifeline the
 * rectangles of the constraints that hide its stem.
 */
public class InteractionCompartmentLayout
	extends CanonicalShapeCompartmentLayout
	implements IInteractionShapeCompartmentLayout {

	/** The constraints, in the order they were added. */
	private final List constraints = new ArrayList();

	/** The {@link ILifelineConstraintListener}s. */
	private final List listeners = new ArrayList();

	/** Places the children that have no position yet. */
	private final LayoutHelper layoutHelper = new LayoutHelper();

	/** The compartment or operand laid out. */
	private IGraphicalEditPart editPart;

	/**
	 * @param visualPartMap the viewer's map from figures to their parts
	 */
	public InteractionCompartmentLayout(Map visualPartMap) {
		super(visualPartMap);
	}

	/**
	 * @param editPart the compartment or operand laid out
	 */
	public void setEditPart(IGraphicalEditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * Places the unplaced children, lays out, then sets the lifelines'
	 * constraints.
	 */
	public void layout(IFigure parent) {
		// The unplaced children are positioned before the superclass lays out. The lifeline
		// constraints are set only after that, once every child has its bounds.
		layoutHelper.layoutUndefinedChildren(this, parent, getVisualPartMap());
		super.layout(parent);
		refreshLifelineConstraints(parent);
	}

	/**
	 * Gives every lifeline among the children the rectangles of the
	 * constraints that hide it.
	 */
	private void refreshLifelineConstraints(IFigure parent) {
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			// Children that are not lifelines, or whose figure maps to no lifeline part, are
			// skipped and keep their current constraints.
			if (!(child instanceof LifelineFigure))
				continue;
			LifelineFigure lifelineFigure = (LifelineFigure) child;
			Object part = getVisualPartMap().get(lifelineFigure);
			if (!(part instanceof LifelineEditPart))
				continue;
			// Each lifeline gets a fresh list, so a constraint that was removed is gone after the
			// next layout.
			List rectangles = new ArrayList();
			for (Iterator c = constraints.iterator(); c.hasNext();) {
				ILifelineConstraint constraint = (ILifelineConstraint) c.next();
				if (!constraint.hidesLifeline((LifelineEditPart) part))
					continue;
				Rectangle r = constraint.getConstraint(lifelineFigure);
				// A rectangle with negative width or height is dropped; a rectangle of zero size
				// is kept.
				if (r.width >= 0 && r.height >= 0)
					rectangles.add(r);
			}
			lifelineFigure.setConstraints(rectangles);
		}
	}

	/**
	 * @see IInteractionShapeCompartmentLayout#addConstraint(ILifelineConstraint)
	 */
	public void addConstraint(ILifelineConstraint constraint) {
		// A constraint that is already held is not added again, and no listener is told.
		if (constraints.contains(constraint))
			return;
		constraints.add(constraint);
		// The listeners are notified from a copy, so a listener may add or remove listeners during
		// the call without breaking the loop.
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((ILifelineConstraintListener) copy[i]).constraintAdded(constraint);
		revalidate();
	}

	/**
	 * @see IInteractionShapeCompartmentLayout#removeConstraint(ILifelineConstraint)
	 */
	public void removeConstraint(ILifelineConstraint constraint) {
		// Removing a constraint that is not held does nothing: no listener is told and nothing is
		// laid out again.
		if (!constraints.remove(constraint))
			return;
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((ILifelineConstraintListener) copy[i])
				.constraintRemoved(constraint);
		revalidate();
	}

	/**
	 * @see IInteractionShapeCompartmentLayout#constraintMoved(ILifelineConstraint)
	 */
	public void constraintMoved(ILifelineConstraint constraint) {
		// Unlike add and remove, this tells the listeners even about a constraint the layout does
		// not hold.
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((ILifelineConstraintListener) copy[i]).constraintmoved(constraint);
		revalidate();
	}

	/**
	 * @see IInteractionShapeCompartmentLayout#addLifelineConstraintListener(ILifelineConstraintListener)
	 */
	public void addLifelineConstraintListener(
			ILifelineConstraintListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * @see IInteractionShapeCompartmentLayout#removeLifelineConstraintListener(ILifelineConstraintListener)
	 */
	public void removeLifelineConstraintListener(
			ILifelineConstraintListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Has the laid out figure laid out again.
	 */
	private void revalidate() {
		// With no edit part or content pane, nothing is laid out now; the change shows at the next
		// layout.
		if (editPart != null && editPart.getContentPane() != null)
			editPart.getContentPane().revalidate();
	}
}
