/*
 * Computes where sequence-diagram figures go and how big they are: lifelines, rectangular
 * fragments, execution occurrences, stop nodes and guard containers inside a compartment.
 * layoutUndefinedChildren drives the work. It gathers children through getUnpositionedChildren
 * and, for each one, either gives it a first reference position (when its location is still the
 * UNDEFINED marker) or recomputes its bounds by kind, pushing the result into the parent's layout
 * constraints. Horizontal offsets come from the nesting depth of combined fragments, counted by
 * getMaxDepthOfCombinedFragment and scaled by DEPTH_DELTA. Lifeline tops follow create messages,
 * and lifeline bottoms follow a stop node or the tallest-content estimate. The containerEditPart
 * field is set during a layout pass and read by getEditPart, so the y-location helpers depend on a
 * pass having run first.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.CanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.core.internal.util.InteractionUtil;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ExecutionOccurrenceEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.GuardContainerEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifeline;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOccurenceEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.StopNodeEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionOperandView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.Stop;

public class LayoutHelper
		extends com.ibm.xtools.presentation.internal.figures.LayoutHelper {

	/**
	 * Set to the parent of the child being processed in layoutUndefinedChildren. getEditPart takes
	 * the viewer from it, so it is null, and unusable for lookups, until a layout pass has reached
	 * a child with a parent.
	 */
	private IGraphicalEditPart containerEditPart = null;

	/** delta for fragments. */
	public static final int DELTA = translateToHimetrics(10);

	/** delta for messages. */
	public final static int MESSAGE_DELTA = translateToHimetrics(50);

	/** delta for spacing from lifeline figure to figure. */
	public final static int LIFLINE_DELTA = translateToHimetrics(20);

	/**
	 * Horizontal indent for each nesting level of combined fragments; a fragment of depth 3 is
	 * shifted by 3 * DEPTH_DELTA.
	 */
	private static final int DEPTH_DELTA = translateToHimetrics(7);

	/**
	 * Same conversion as translateToHimetrics(50), written directly through MapMode.
	 */
	public static final int MIN_DELTA_FROM_TOP = MapMode.DPtoLP(50);

	public static final int RECT_FRAGMENT_DELTA = translateToHimetrics(25);

	/*
	 * The reference point is used to position a figure relative to
	 * its parent when the location for that figure is not known.
	 */
	public Point getReferencePosition(IFigure parent) {
		// Offsets the parent's top-left by 265 on both axes; a parent at (100, 200) gives (365,
		// 465).
		Point loc = parent.getBounds().getTopLeft().getCopy().getTranslated(
			265, 265);

		return (loc);
	}

	// returns the new position of the clobbered child
	public Point updateClobberedPosition(IFigure clobbered,
			IFigure newlyAddedChild) {
		// Default horizontal gap to the right of the overlapping figure; lifelines get the wider
		// gap of 795 below.
		int translate = 265;

		if (newlyAddedChild instanceof ILifeline)
			translate = 795;
		return clobbered.getBounds().getTopRight().getCopy().translate(
			translate, 0);
	}

	/** Update the Position for any non positioned children. */
	public void layoutUndefinedChildren(ICanonicalShapeCompartmentLayout mgr,
			IFigure parent, Map registry) {
		// -1 means "not computed yet"; the tallest-height scan runs at most once per call, on the
		// first lifeline that has no stop node.
		int lifelineMaxHeight = -1;
		// The set holds more than new children: every lifeline, execution occurrence and fragment
		// child is included, so all of them are re-laid out on each call.
		Set children = getUnpositionedChildren(parent, registry);
		if (children.isEmpty() != true) {
			Iterator childIterator = children.iterator();
			while (childIterator.hasNext()) {
				IFigure child = (IFigure) childIterator.next();
				IGraphicalEditPart childEditPart = (IGraphicalEditPart) registry
					.get(child);
				if (childEditPart != null) {
					// Recorded here because getEditPart, reached through the y-location helpers,
					// needs a viewer from this edit part.
					containerEditPart = (IGraphicalEditPart) childEditPart
						.getParent();
					// Detached edit parts are skipped, because the bounds updates below go through
					// the parent.
					if (containerEditPart == null) {
						continue;
					}

					Point loc = null;
					// Execution occurrences are excluded even when undefined, because their bounds
					// always come from their start and end fragments in layoutExecutionOccurrence.
					if (childEditPart.getFigure().getBounds().getLocation()
						.equals(
							CanonicalShapeCompartmentLayout.UNDEFINED
								.getLocation())
						&& !(childEditPart instanceof ExecutionOccurrenceEditPart)) {
						// Dispatches by kind: lifelines, rectangular fragments and guards each
						// have their own placement rule.
						loc = getReferencePosition(childEditPart);
						Point fragmentLocation = loc.getCopy();

						if (childEditPart instanceof IFragment) {
							loc.y = DELTA;
						}
						// An x of -1 is the marker returned by getFragmentReferencePosition when
						// the first covered lifeline is not placed yet; the figure then stays
						// undefined so a later pass can place it once the lifeline has a location.
						if (loc.x != -1) {
							child.setLocation(fragmentLocation);
							parent.getLayoutManager().setConstraint(child,
								child.getBounds());
						}
						// A child placed this way gets no bounds recalculation in this pass.
						continue;
					} // end if the Location was undefined
					if (childEditPart instanceof IFragment) {
						IFragment fragment = (IFragment) childEditPart;
						boolean cont = true;
						// A stop node that is not independent skips calculateBounds;
						// layoutStopNode centres it on its fragment further down instead.
						if (fragment instanceof StopNodeEditPart
							&& !((StopNodeEditPart) fragment).isIndependant())
							cont = false;

						if (cont) {
							Rectangle calculatedBounds = fragment
								.calculateBounds();
							Rectangle childBounds = child.getBounds().getCopy();

							if (!childBounds.equals(calculatedBounds)) {
								// Same origin means only the size differs; a size change that is
								// tiny in device units is ignored.
								if (childBounds.x == calculatedBounds.x
									&& childBounds.y == calculatedBounds.y) {
									// dw and dh are absolute differences. For example, widths of
									// 1000 and 1040 give dw = 40 in logical units, which is then
									// converted so the "more than 1 device unit" test works on
									// what is actually drawn.
									int dw = Math.max(childBounds.width,
										calculatedBounds.width)
										- Math.min(childBounds.width,
											calculatedBounds.width);
									int dh = Math.max(childBounds.height,
										calculatedBounds.height)
										- Math.min(childBounds.height,
											calculatedBounds.height);
									dw = MapMode.LPtoDP(dw);
									dh = MapMode.LPtoDP(dh);
									if (dh > 1 || dw > 1) {
										// Both the figure bounds and the content pane's layout
										// constraint are updated, so the next layout pass keeps
										// the new bounds rather than restoring the old constraint.
										child.setBounds(calculatedBounds);
										((IGraphicalEditPart) childEditPart
											.getParent()).getContentPane()
											.getLayoutManager().setConstraint(
												child, child.getBounds());
										child.revalidate();
									}
								} else {
									// A moved fragment always takes the calculated bounds,
									// whatever the size difference.
									child.setBounds(calculatedBounds);
									((IGraphicalEditPart) childEditPart
										.getParent()).getContentPane()
										.getLayoutManager().setConstraint(
											child, child.getBounds());
									child.revalidate();
								}
							}
						}

					} else if (childEditPart instanceof LifelineEditPart) {
						LifelineEditPart lifelineEditPart = (LifelineEditPart) childEditPart;
						Rectangle constraint = child.getBounds();
						// x comes from the lifeline's own calculation and y from
						// getLifelineYPosition, which follows any create message.
						int x = lifelineEditPart.calculatedXlocation();
						int y = getLifelineYPosition((LifelineEditPart) childEditPart);

						Point location = new Point(x, y);

						if (lifelineMaxHeight == -1)
							lifelineMaxHeight = gettallestLifelineHeight(
								children, registry);
						int bottom = getLifelineBottomPosition(lifelineEditPart);
						int height;
						// -1 means no stop node sits directly in the interaction compartment. Such
						// lifelines share the tallest estimate; with a stop at y = 5000 and a top
						// of 132, the height is 4868.
						if (bottom == -1)
							height = lifelineMaxHeight;
						else
							height = bottom - y;
						// now adjust the size and location of the rectangle
						Rectangle newBounds = new Rectangle(//
							location, new Dimension(constraint.width, height));
						// This is the constraint object held by the layout manager, so the field
						// assignments below change it in place; tempBounds keeps a copy to detect
						// whether anything changed.
						Rectangle layoutConstraint = (Rectangle) child
							.getParent().getLayoutManager().getConstraint(
								child);
						Rectangle tempBounds = layoutConstraint.getCopy();
						if (layoutConstraint.height != newBounds.height) {
							layoutConstraint.height = newBounds.height;
						}

						if (layoutConstraint.y != newBounds.y) {
							layoutConstraint.y = newBounds.y;
						}
						if (layoutConstraint.x != newBounds.x) {
							layoutConstraint.x = newBounds.x;
						}
						// Width is always taken from the figure's current bounds, never
						// recalculated.
						layoutConstraint.width = newBounds.width;
						// setLayoutConstraint is called only when a field actually changed, so an
						// unchanged lifeline causes no extra constraint update.
						if (!tempBounds.equals(layoutConstraint)) {
							((IGraphicalEditPart) childEditPart.getParent())
								.setLayoutConstraint(childEditPart, child,
									layoutConstraint);
							child.setBounds(layoutConstraint);
						}
						// revalidate the message views
						Set messages = new LinkedHashSet();
						messages.addAll(lifelineEditPart.getSourceConnections());
						messages.addAll(lifelineEditPart.getTargetConnections());
						Iterator listIterator = messages.iterator();
						while (listIterator.hasNext()) {
							ConnectionEditPart connectionEditPart = (ConnectionEditPart) listIterator
								.next();
							connectionEditPart.getFigure().revalidate();
						}
					} else if (childEditPart instanceof ExecutionOccurrenceEditPart) {
						layoutExecutionOccurrence((ExecutionOccurrenceEditPart) childEditPart);
					}
					// This check runs after the kind-specific branches above, so a stop node that
					// is not independent first skips calculateBounds in the fragment branch and is
					// then centred here.
					if (childEditPart instanceof StopNodeEditPart
						&& !((StopNodeEditPart) childEditPart).isIndependant())
						layoutStopNode((StopNodeEditPart) childEditPart);
					else if (childEditPart instanceof GuardContainerEditPart) {
						// In the draw2d XY layout convention, a width and height of -1 mean the
						// figure's preferred size; guards are pinned at (10, 10).
						Rectangle bounds = new Rectangle(10, 10, -1, -1);
						((IGraphicalEditPart) childEditPart.getParent())
							.setLayoutConstraint(childEditPart, child, bounds);
					}

				}
			} // end while more children
		} // end if more children
	}

	/**
	 * Centres the stop figure on the absolute location of the fragment its container holds for the
	 * Stop element. For a fragment at (400, 900) and a 200x200 figure, the top-left becomes (300,
	 * 800). Centring uses the current bounds size, while the new bounds use the preferred size.
	 * Nothing happens when the Stop cannot be resolved, the parent is not an IFragmentContainer,
	 * or the container has no fragment for it.
	 */
	public static void layoutStopNode(StopNodeEditPart childEditPart) {
		IFigure child = childEditPart.getFigure();
		Stop stop = (Stop) childEditPart.getView().resolveSemanticElement();
		if (stop != null
			&& childEditPart.getParent() instanceof IFragmentContainer) {
			IFragmentContainer fragmentContainer = (IFragmentContainer) childEditPart
				.getParent();
			IFragment fragment = fragmentContainer.getFragment(stop);
			if (fragment != null) {
				Point location = fragment.getAbsoluteLocation().getCopy();
				child.translateToRelative(location);
				location.translate(-child.getBounds().width / 2,
					-child.getBounds().height / 2);
				Rectangle bounds = new Rectangle(location, child
					.getPreferredSize(-1, -1));
				// The constraint is only replaced when the bounds differ, which avoids a needless
				// layout request.
				if (!child.getBounds().equals(bounds)) {
					((IGraphicalEditPart) childEditPart.getParent())
						.setLayoutConstraint(childEditPart, child, bounds);
				}
			}
		}
	}

	/**
	 * Sizes an execution occurrence to span its start and end fragments at a fixed width of 265. A
	 * start at y = 500 and an end at y = 1200 give a height of 701, because one is added to the
	 * difference. Nothing changes unless both fragments are set.
	 */
	public static void layoutExecutionOccurrence(
			ExecutionOccurrenceEditPart executionOccurrenceEditPart) {
		ExecutionOccurrenceFigure executionOccurenceFigure = (ExecutionOccurrenceFigure) executionOccurrenceEditPart
			.getFigure();

		if (executionOccurenceFigure.getStartFragment() != null
			&& executionOccurenceFigure.getEndFragment() != null) {
			Dimension di = new Dimension(265, 0);
			Point point2 = executionOccurenceFigure.getEndFragment()
				.getAbsoluteLocation();
			Point point1 = executionOccurenceFigure.getStartFragment()
				.getAbsoluteLocation();

			executionOccurenceFigure.translateToRelative(point1);
			executionOccurenceFigure.translateToRelative(point2);

			di.height = point2.y - point1.y;
			di.height++;

			// The start location is fetched again as a copy and converted the same way before it
			// is used as the top edge.
			Point startLocation = executionOccurenceFigure.getStartFragment()
				.getAbsoluteLocation().getCopy();
			executionOccurenceFigure.translateToRelative(startLocation);
			Point location = new Point();
			location.y = startLocation.y;

			location.x = getExecutionOccurrenceXLocation(//
				executionOccurrenceEditPart);
			
			Rectangle newBounds = new Rectangle(location, di);
			// Both the figure bounds and the parent layout constraint are set, so a later layout
			// pass keeps these bounds.
			executionOccurenceFigure.setBounds(newBounds);
			executionOccurenceFigure.getParent().getLayoutManager()
				.setConstraint(executionOccurenceFigure, newBounds);
		}
	}

	/*
	 * The reference point is used to position a figure relative to its parent
	 * when the location for that figure is not known.
	 */
	protected Point getReferencePosition(IGraphicalEditPart childEditPart) {

		// Used for children whose location is undefined. Lifelines start at a depth-indented
		// position and are pushed right until they overlap nothing; rectangular fragments and
		// guards use their own rules. Every other figure gets the parent-based reference point,
		// adjusted by the inherited validatePosition. Only this last branch also moves the figure
		// itself.
		IFigure childFigure = childEditPart.getFigure();
		IFigure parentFigure = childFigure.getParent();
		if (childFigure != null && parentFigure != null) {
			if (childEditPart instanceof LifelineEditPart) {
				Point loc = getLifelineReferencePosition((LifelineEditPart) childEditPart);
				loc = validateLifelineCloberedPosition(childEditPart
					.getFigure().getParent(),
					new Rectangle(loc, childEditPart.getFigure().getSize()));
				return loc;
			} else if (childEditPart instanceof RectangularFragment) {
				return getFragmentReferencePosition((RectangularFragment)childEditPart);
			} else if (childEditPart instanceof GuardContainerEditPart) {
				return getGuardPosition((GuardContainerEditPart)childEditPart);
			}
			// The actual position calculation has been encapsulated
			// in this method.
			Point loc = getReferencePosition(parentFigure);
			loc = validatePosition(parentFigure, new Rectangle(loc,
					childEditPart.getFigure().getSize()));
			childEditPart.getFigure().setLocation(loc);
			return loc;
		} else
			return new Point(0, 0);
	}

	/**
	 * x is the parent's left edge plus DEPTH_DELTA times the deepest nesting among sibling
	 * combined fragments, with at least one level. For sibling depths of 2 and 3, the offset is 3
	 * * DEPTH_DELTA. y is the parent's top plus getLifelineYPosition. A lifeline without a parent
	 * edit part gets (0, 0).
	 */
	public static Point getLifelineReferencePosition(
			LifelineEditPart childEditPart) {
		if (childEditPart.getParent()==null) {
			return new Point(0,0);
		}
		Object object;

		int maxDepth = 1;
		ListIterator listIterator = childEditPart.getParent().getChildren()
			.listIterator();

		while (listIterator.hasNext()) {
			object = listIterator.next();
			if (object instanceof CombinedFragmentEditPart) {
				CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) object;
				maxDepth = Math.max(getMaxDepthOfCombinedFragment(//
					combinedFragmentEditPart), maxDepth);
			}
		}

		IFigure parent = childEditPart.getFigure().getParent();
		Point loc = parent.getBounds().getTopLeft().getCopy().getTranslated(
			(LayoutHelper.DEPTH_DELTA * maxDepth), getLifelineYPosition(//
				childEditPart));

		return (loc);
	}

	// returns the new position of the clobbered child
	public Point updateLifelineClobberedPosition(IFigure clobbered) {
		// The new spot lies LIFLINE_DELTA to the right of the overlapping figure's top-right
		// corner, on the same row.
		return clobbered.getBounds().getTopRight().getCopy().translate(
			LIFLINE_DELTA, 0);
	}

	/**
	 * Recurses until the inherited findFigureIn finds no overlapping figure. Each step moves right
	 * past the figure it hit, so a lifeline dropped onto a row of three lifelines ends up to the
	 * right of the last one.
	 */
	protected Point validateLifelineCloberedPosition(IFigure parent,
			Rectangle bounds) {

		IFigure clobber = findFigureIn(parent, bounds);
		// If there isn't a clobber then we're OK, return the initial
		// position.
		if (clobber == null)
			return bounds.getLocation();
		else
			return validateLifelineCloberedPosition(//
				parent,
				new Rectangle(updateLifelineClobberedPosition(clobber),
					bounds.getSize()));
	}

	/*
	 * Calculate placement for a rectangular fragment
	 */
	public static Point getFragmentReferencePosition(
			RectangularFragment childEditPart) {
		//check to see what type of fragment we are dealing with
		List lifelineEditParts = childEditPart.getCoveredLifelineEditParts();
		// The sort relies on the natural ordering of the lifeline edit parts, which puts the first
		// covered lifeline at index 0.
		Collections.sort(lifelineEditParts);
		
		// A fragment that covers no lifelines is placed 265 right of and below the parent figure's
		// top-left.
		if (lifelineEditParts.size() == 0)
		{
			return new Point(//
				((IGraphicalEditPart) childEditPart.getParent()).getFigure().getBounds()
				.getCopy().translate(265, 265)
					.getLocation());
		}
		LifelineEditPart lifelineEditPart = (LifelineEditPart) lifelineEditParts
			.get(0);
		// computing initial location
		// return if the first Lifeline has a invalid location as we do not know the
		// height of the first lifeline
		if (lifelineEditPart.getFigure().getBounds().x == -1
			|| lifelineEditPart.getFigure().getBounds().y == -1)
			return new Point(-1, -1);
		
		
		// x is relative to the container. A top-level interaction occurrence lines up with its
		// first lifeline, and a top-level combined fragment sits depth * DEPTH_DELTA to its left.
		// For a lifeline at x = 2000 and depth 2, that gives 2000 - 2 * DEPTH_DELTA.
		int x1Location = -1;
		if (childEditPart.getParent() instanceof InteractionCompartmentEditPart
			&& childEditPart instanceof InteractionOccurenceEditPart) {
			x1Location = ((LifelineEditPart) lifelineEditParts.get(0))//
				.getFigure().getBounds().x;
		} else if (childEditPart.getParent() instanceof InteractionCompartmentEditPart
			&& childEditPart instanceof CombinedFragmentEditPart) {
			
			int depth = getMaxDepthOfCombinedFragment((CombinedFragmentEditPart)childEditPart);
			x1Location = ((LifelineEditPart) lifelineEditParts.get(0))//
				.getFigure().getBounds().x;
			
			x1Location -= depth*DEPTH_DELTA;
		} else {
			// In the remaining case the parent is taken to be an operand inside a combined
			// fragment, and the cast depends on that.
			CombinedFragmentEditPart combinedFragmentEditPart = //
				(CombinedFragmentEditPart) //
				childEditPart.getParent().getParent();
			int depth = getMaxDepthOfCombinedFragment(combinedFragmentEditPart);
			int delta = depth * DEPTH_DELTA;
			if (childEditPart instanceof CombinedFragmentEditPart) {
				int childDepth = getMaxDepthOfCombinedFragment((CombinedFragmentEditPart)childEditPart);
				// A nested combined fragment is indented by the depth left over after its own
				// levels. With an outer depth of 3 and an inner depth of 1, delta is 1 *
				// DEPTH_DELTA.
				delta = (depth-childDepth-1) * DEPTH_DELTA;
			}

			List combinedFragmentCoveredLifelines = //
				combinedFragmentEditPart.getCoveredLifelineEditParts();
			Collections.sort(combinedFragmentCoveredLifelines);
			LifelineEditPart firstLifeline = //
				(LifelineEditPart) combinedFragmentCoveredLifelines.get(0);

			int x1 = firstLifeline.getFigure().getBounds().x;
			int x2 = ((LifelineEditPart) lifelineEditParts.get(0))//
				.getFigure().getBounds().x;

			// Offset of the fragment's first lifeline from the enclosing fragment's first
			// lifeline, plus the indent.
			x1Location = (x2 - x1) + delta;
		}

		// y is always DELTA; vertical placement is computed separately through getYPosition and
		// getYlocation.
		int y1Location = DELTA;
		return new Point(x1Location, y1Location);
	}

	/**
	 * Calculates the postion of any rectangular Fragment based on the number of
	 * relevant objects like MessageEnds that attach from a lifeline that the
	 * child fragment does not cover
	 * 
	 * @param lifelineEditPart The first lifeline covered by the fragment.
	 * @param editPart The fragment that you wish to know the location for.
	 * @return The current Y Potion fo the passed in editPart.
	 */
	protected int getYlocation(LifelineEditPart lifelineEditPart, IGraphicalEditPart editPart) {
		// The fragment list comes from the owning Interaction or InteractionOperand. Parents of
		// any other kind leave it null, which leads to the client-area fallback at the end.
		EObject element = editPart.getView().resolveSemanticElement();
		IGraphicalEditPart parentEditPart = (IGraphicalEditPart) editPart
			.getParent();
		List fragments = null;
		if (parentEditPart instanceof InteractionCompartmentEditPart) {
			Interaction interaction = (Interaction) parentEditPart.getView()
				.resolveSemanticElement();
			fragments = interaction.getFragments();
		} else if (parentEditPart.getView() instanceof InteractionOperandView) {
			InteractionOperand operand = (InteractionOperand) parentEditPart
				.getView().resolveSemanticElement();
			fragments = operand.getFragments();
		}

		if (fragments != Collections.EMPTY_LIST && fragments != null) {
			// The spacing grows with the relevant occurrences before the element; two such
			// occurrences give delta = 3 * DELTA.
			int delta = getNumberOfRelevantEventOccurrences(//
				fragments, editPart) * DELTA + DELTA;

			// The first relevant fragment of the interaction goes 396 plus delta below the first
			// lifeline's top.
			if (parentEditPart instanceof InteractionCompartmentEditPart
				&& findIndex(fragments, element) == 0) {
				return 396 + delta + lifelineEditPart.getFigure().getBounds().y;
			} else if (parentEditPart.getView() instanceof InteractionOperandView
				&& findIndex(fragments, element) == 0) { // find the edit part
				// that is the
				// GuardContainer
				// for the parent operand
				int guardposition = 0;
				// If several guard containers are present, the last one in child order sets the
				// reference bottom edge.
				ListIterator iterator = parentEditPart.getChildren()
					.listIterator();
				while (iterator.hasNext()) {
					Object object = iterator.next();
					if (object instanceof GuardContainerEditPart) {
						GuardContainerEditPart gEditPart = (GuardContainerEditPart) object;
						guardposition = gEditPart.getFigure().getBounds().y
							+ gEditPart.getFigure().getBounds().height;

					}
				}
				return delta + guardposition;
			}

			// Any other fragment goes delta below the bottom of the edit part of the previous
			// non-gate, non-occurrence fragment. If that element has no edit part, the fallback
			// below is used.
			EObject previousElement = findPreviousFragment(fragments, element);
			IGraphicalEditPart editPart2 = getEditPart(previousElement);
			if (editPart2 != null) {
				return editPart2.getFigure().getBounds().y
					+ editPart2.getFigure().getBounds().height + delta;
			}

		}
		return parentEditPart.getFigure().getClientArea().y + 265;

	}

	/**
	 * Counts the fragments before the element in the list, ignoring Gates and
	 * EventOccurrences.
	 * 
	 * @param fragments The list of fragments that this method will search.
	 * @param element The EObject to find in the list.
	 * @return The number of relevant fragments before the element; 0 if the
	 *         element is first or not found.
	 */
	private int findIndex(List fragments, EObject element) {
		// Callers only test for 0, which holds when the element is first, is absent (indexOf gives
		// -1, so the loop breaks on the first item), or is preceded only by Gates and
		// EventOccurrences.
		if (fragments.indexOf(element) == 0) {
			return 0;
		}
		int i = 0;
		ListIterator listIterator = fragments.listIterator();
		while (listIterator.hasNext()) {
			EObject element2 = (EObject) listIterator.next();
			if (fragments.indexOf(element2) >= fragments.indexOf(element)) {
				break;
			} else if (element2 instanceof Gate
				|| element2 instanceof EventOccurrence) {
				continue;
			} else {
				i++;
			}
		}
		return i;
	}

	/**
	 * Walks backwards from just before the element and skips Gates and EventOccurrences. It
	 * returns null when nothing precedes the element or when the element is absent, since a start
	 * index of -2 runs no iterations.
	 */
	private EObject findPreviousFragment(List fragments, EObject element) {
		for (int i = fragments.indexOf(element)-1; i >=0; i--) {
			EObject element2 = (EObject) fragments.get(i);
			if(element2 instanceof Gate
				|| element2 instanceof EventOccurrence) {
				continue;
				} 
			return element2;
			
		}
		return null;
	}

	/**
	 * Returns the IGraphicalEditPart matching the passed in EObject.
	 * 
	 * @param previousElement The EObject you wish to find the EditPart for.
	 * @return The IGraphicalEditPart containing the previousElement, or null
	 *         if none is found.
	 */
	private IGraphicalEditPart getEditPart(EObject previousElement) {
		// Depends on containerEditPart having been set by layoutUndefinedChildren; the lookup
		// searches that viewer by the element's ID.
		IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) containerEditPart
			.getViewer();
		String id = EObjectUtil.getID(previousElement);
		// The Class object is loaded by name on first use and cached in a static field. A missing
		// class is reported as NoClassDefFoundError.
		Class c = shapeEditPartClass;
		if (c == null) {
			try {
				c = shapeEditPartClass = Class
					.forName("com.ibm.xtools.presentation.internal.editparts.ShapeEditPart"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Only edit parts of that class are matched, and the first match is used.
		List list = viewer.findEditPartsForElement(id, c);
		if (list.size() > 0) {
			return (IGraphicalEditPart) list.get(0);
		}
		return null;
	}

	/**
	 * A combined fragment spans from the left edge of its first covered lifeline to the right edge
	 * of its last, plus 530. Lifelines at x = 1000 and x = 4000, with the last one 500 wide, give
	 * 3500 + 530 = 4030. The height stays as it is. At least one covered lifeline is required.
	 */
	protected Dimension getSize(IGraphicalEditPart childEditPart) {
		if (childEditPart instanceof CombinedFragmentEditPart) {
			List coveredLifelines = //
				((CombinedFragmentEditPart) childEditPart)//
					.getCoveredLifelineEditParts();
			Collections.sort(coveredLifelines);
			int x1 = //
				((LifelineEditPart) coveredLifelines.get(0))//
					.getFigure().getBounds().x;
			int x2 = ((LifelineEditPart) coveredLifelines
				.get(coveredLifelines.size() - 1)).getFigure().getBounds().x
				+ ((LifelineEditPart) coveredLifelines
					.get(coveredLifelines.size() - 1)).getFigure().getBounds().width;
			int width = x2 - x1;
			int height = childEditPart.getFigure().getBounds().height;
			if (childEditPart instanceof CombinedFragmentEditPart) {
				width += 530;
			}
			return new Dimension(width, height);
		} else {
			return childEditPart.getFigure().getSize();
		}
	}

	/**
	 * This method returns the number of EventOccurrences that are between the
	 * "element" passed in and the fragment before it in the fragments collection
	 * EventOccurrences will only be counted if they are owned by the same
	 * container that the "element" is owned by The purpose of this method is to
	 * allow for a figure that spans many lifelines to still consider occurrences
	 * attached to lifelines outside the current lifeline scope but related to
	 * this fragment.
	 * 
	 * @param fragments List of all the fragments for an interaction.
	 * @param childEditPart The figure that you wish to know the number of
	 * occurrences for.
	 * @return The number of EventOccurrences that are attached to lifelines
	 * outside the related lifelines scope.
	 */
	protected int getNumberOfRelevantEventOccurrences(List fragments,
			IGraphicalEditPart childEditPart) {
		// Scans from the previous relevant fragment (inclusive), or from index 0 when there is
		// none, up to the element (exclusive). An element missing from the list gives an end index
		// of -1, so nothing is counted.
		int count = 0;
		EObject element = childEditPart.getView().resolveSemanticElement();

		EObject container = element.eContainer();

		EObject previousFragment = findPreviousFragment(fragments, element);

		int previousFragmentIndex = 0;
		int thisFragmentIndex = fragments.indexOf(element);
		
		if (previousFragment != null)
			previousFragmentIndex = fragments.indexOf(previousFragment);
		
		for (int i = previousFragmentIndex; i < thisFragmentIndex; i++) {			
			EObject element2 = (EObject) fragments.get(i);
			if (element2 instanceof MessageEnd) {
				MessageEnd messageEnd = (MessageEnd) element2;
				boolean sendMessageEnd = true;
				// A message end is treated as a send end when it has a send message; otherwise it
				// is treated as a receive end. An end with neither message is skipped.
				Message message = messageEnd.getSendMessage();
				if (message == null) {
					message = messageEnd.getReceiveMessage();
					sendMessageEnd = false;
					if (message == null)
						continue;
				}
				
				if (sendMessageEnd) {
					MessageEnd receiverEnd = message.getReceiveEvent();

					// A send end counts only when its message is received by a Gate owned by the
					// element's own container.
					if (receiverEnd instanceof Gate
						&& ((EObject) receiverEnd).eContainer() == container)
						count++;
						
				} else if (!sendMessageEnd) {
					MessageEnd senderEnd = message.getSendEvent();
					// A receive end counts when the sender is a Gate in the same container, or an
					// EventOccurrence that covers at least one lifeline.
					if (senderEnd instanceof Gate) {

						if (((EObject) senderEnd).eContainer() == container)
							count++;
					} else if (senderEnd instanceof EventOccurrence) {

						EventOccurrence eventOccurrence = (EventOccurrence) senderEnd;
					if (eventOccurrence.getCovereds().size() != 0)
							count++;
					}
				}
			}
		}

		return count;
	}

	/**
	 * Returns 1 plus the deepest operand nesting. A fragment with an operand holding one plain
	 * combined fragment gives 2 (inner 1, operand 1, outer 2). Recursion follows the edit-part
	 * tree, so it ends at its leaves.
	 */
	public static int getMaxDepthOfCombinedFragment(//
			CombinedFragmentEditPart combinedFragmentEditPart) {
		int maxOperandDepth = 0;
		ListIterator listIterator = //
			combinedFragmentEditPart.getChildren().listIterator();

		while (listIterator.hasNext()) {
			Object object = listIterator.next();
			if (object instanceof InteractionOperandEditPart) {
				maxOperandDepth = Math.max(maxOperandDepth,
					getMaxDepthOfInteractionOperand(
						(InteractionOperandEditPart) object));
			}
		}
		return maxOperandDepth + 1;
	}

	/**
	 * 0 when the operand holds no combined fragments, otherwise the largest depth among them.
	 */
	public static int getMaxDepthOfInteractionOperand(
			InteractionOperandEditPart interactionOperandEditPart) {
		int maxCombinedFragmentDepth = 0;
		Object object;
		ListIterator listIterator = interactionOperandEditPart.getChildren()
			.listIterator();
		while (listIterator.hasNext()) {
			object = listIterator.next();

			if (object instanceof CombinedFragmentEditPart) {
				maxCombinedFragmentDepth = Math.max(//
					LayoutHelper//
						.getMaxDepthOfCombinedFragment(//
							(CombinedFragmentEditPart) object),
					maxCombinedFragmentDepth);
			}
		}
		return maxCombinedFragmentDepth;
	}

	/**
	 * Only combined fragments and interaction occurrences have covered lifelines here; any other
	 * edit part gets an empty list and so null. A point is returned only when the computed y
	 * differs from the current one, and it keeps the current x. Null means no move, or a first
	 * lifeline that is not placed yet.
	 */
	public Point getYPosition(IGraphicalEditPart childEditPart) {
		List lifelineEditParts = new ArrayList();
		if (childEditPart instanceof CombinedFragmentEditPart) {
			lifelineEditParts = ((CombinedFragmentEditPart) childEditPart)//
				.getCoveredLifelineEditParts();
		} else if (childEditPart instanceof InteractionOccurenceEditPart) {
			lifelineEditParts = ((InteractionOccurenceEditPart) childEditPart)
				.getCoveredLifelineEditParts();
		}
		Collections.sort(lifelineEditParts);

		// computing initial location

		if (lifelineEditParts.size() == 0) {
			return null;
		}
		if (((LifelineEditPart) lifelineEditParts.get(0)).getFigure()
			.getBounds().x != -1
			&& ((LifelineEditPart) lifelineEditParts.get(0)).getFigure()
				.getBounds().y != -1) {

			int y = getYlocation((LifelineEditPart) lifelineEditParts.get(0),
				childEditPart);
			int childY = childEditPart.getFigure().getBounds().y;
			if (childY != y) {
				Point point = new Point(childEditPart.getFigure().getBounds().x, //
					y);
				return point;
			}
		}
		return null;
	}

	/**
	 * Returns the absolute bounds of the first lifeline covered by the
	 * CombinedFragment that owns the guard.
	 * 
	 * @param guardContainerEditPart The editPart we are interested in and parent
	 * editParts of corresponding CombinedFragmentEditPart.
	 * 
	 * @return The absolute Rectangle for the first lifeline and null if no
	 * lifeline was found.
	 */
	protected Rectangle getfirstLifelineAbsoluteBounds(//
			GuardContainerEditPart guardContainerEditPart) {
		// The casts rely on the guard container sitting inside an operand whose parent is a
		// combined fragment.
		InteractionOperandEditPart operandEditPart = (InteractionOperandEditPart) guardContainerEditPart
			.getParent();
		CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) operandEditPart
			.getParent();
		List list = combinedFragmentEditPart.getCoveredLifelineEditParts();
		Collections.sort(list);
		if (list.size() > 0) {
			LifelineEditPart lifelineEditPart = ((LifelineEditPart) list.get(0));
			Point point = lifelineEditPart.getFigure().getBounds()
				.getLocation();
			// Converted to absolute coordinates, so the result can be compared across figures with
			// different parents.
			lifelineEditPart.getFigure().translateToAbsolute(point);
			return new Rectangle(point, lifelineEditPart.getFigure().getSize());
		}
		return null;
	}

	/**
	 * Centres the guard within the width of the first covered lifeline and adds the depth indent.
	 * A lifeline 1000 wide and a guard 600 wide give delta = 200, so x = depth * DEPTH_DELTA +
	 * 200. A guard wider than the lifeline gives a negative delta, and the result is clamped to 0.
	 * Without a covered lifeline the guard goes to (0, 0).
	 */
	protected Point getGuardPosition(GuardContainerEditPart editPart) {
		int guardWidth = editPart.getFigure().getBounds().width;
		
		Rectangle rect = getfirstLifelineAbsoluteBounds(editPart);
		if (rect == null) {
			return new Point(0,0);
		}
		
		int lifelineWidth = rect.width;

		int delta = (lifelineWidth - guardWidth) / 2;

		CombinedFragmentEditPart combinedFragmentEditPart = //
			(CombinedFragmentEditPart) editPart.getParent().getParent();
		int maxDepth = getMaxDepthOfCombinedFragment(combinedFragmentEditPart);
		int xPosition = maxDepth * DEPTH_DELTA + delta;
		xPosition = (xPosition < 0) ? 0 : xPosition;
		int yPosition = DELTA;

		return new Point(xPosition, yPosition);
	}

	/**
	 * The first pass adds figures still at the UNDEFINED location. The second pass adds every
	 * lifeline, execution occurrence and fragment child whatever its position, plus guard
	 * containers with empty bounds. The linked set keeps child order and stores each figure once.
	 * Figures with no edit part in the registry are skipped, because null fails every instanceof
	 * test.
	 */
	public Set getUnpositionedChildren(IFigure parent, Map registry) {
		List children = parent.getChildren();
		Set retval = new LinkedHashSet();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			if (CanonicalShapeCompartmentLayout.UNDEFINED.getLocation().equals(
				child.getBounds().getLocation()))
				retval.add(child);
		}
		ListIterator listIterator = children.listIterator();

		while (listIterator.hasNext()) {
			Object obj = listIterator.next();

			IGraphicalEditPart childEditPart = (IGraphicalEditPart) registry
				.get(obj);
			if (childEditPart instanceof LifelineEditPart)
				retval.add(obj);
			else if (childEditPart instanceof ExecutionOccurrenceEditPart)
				retval.add(obj);
			else if (childEditPart instanceof IFragment)
				retval.add(obj);
			else if (childEditPart instanceof GuardContainerEditPart
				&& childEditPart.getFigure().getBounds().equals(
					new Rectangle()))
				retval.add(childEditPart.getFigure());
		}

		return retval;
	}

	/**
	 * Estimates one height shared by the lifelines that have no stop node. A lifeline contributes
	 * its minimum height and its message extent: the lowest message anchor y minus its own
	 * absolute top, converted to logical units, plus 2645. A fragment or execution occurrence
	 * contributes its bottom plus 2645, but only if its bottom is already above the running
	 * maximum.
	 */
	private int gettallestLifelineHeight(Set children, Map registry) {

		int lifelineMaxHeight = 0;
		Iterator childIterator = children.iterator();
		while (childIterator.hasNext()) {
			IFigure child = (IFigure) childIterator.next();
			IGraphicalEditPart childEditPart = (IGraphicalEditPart) registry
				.get(child);
			if (childEditPart instanceof LifelineEditPart) {
				if (lifelineMaxHeight < child.getMinimumSize().height)
					lifelineMaxHeight = child.getMinimumSize().height;

				// Only the x of this constraint is used; y comes from getLifelineYPosition, and
				// the point is made absolute so it can be compared with anchor reference points.
				Rectangle constraint = (Rectangle) ((IGraphicalEditPart) childEditPart
					.getParent()).getContentPane().getLayoutManager()
					.getConstraint(child);

				int x = constraint.x;
				int y = getLifelineYPosition((LifelineEditPart) childEditPart);

				Point location = new Point(x, y);

				LifelineEditPart lifelineEditPart = (LifelineEditPart) childEditPart;
				Point absLocation = location.getCopy();
				lifelineEditPart.getFigure().translateToAbsolute(absLocation);
				Set messages = new LinkedHashSet();
				messages.addAll(lifelineEditPart.getSourceConnections());
				messages.addAll(lifelineEditPart.getTargetConnections());
				// Starts at 0, so with no messages the extent is 0 minus the lifeline's absolute
				// top.
				int lastPosition = 0;
				// loop through the messages and find the bottommost point
				Iterator messagesIterator = messages.iterator();
				while (messagesIterator.hasNext()) {
					Object msg = messagesIterator.next();
					if (msg instanceof MessageEditPart == false)
						continue;

					MessageEditPart messageEditPart = (MessageEditPart) msg;
					// Messages missing either anchor are skipped, because their end points are
					// unknown.
					if (messageEditPart.getSourceAnchor() != null
						&& messageEditPart.getTargetAnchor() != null) {
						int message1Y = messageEditPart.getSourceAnchor()
							.getReferencePoint().y;
						int message2Y = messageEditPart.getTargetAnchor()
							.getReferencePoint().y;

						if (lastPosition < message1Y) {
							lastPosition = message1Y;
						}
						if (lastPosition < message2Y) {
							lastPosition = message2Y;
						}
					}
				}
				// Anchor reference points are absolute device coordinates, so the difference is
				// converted back to logical units before the padding is added.
				int height = MapMode.DPtoLP(lastPosition - absLocation.y);
				int someSpace = 2645;
				height += someSpace;
				if (lifelineMaxHeight < height) {
					lifelineMaxHeight = height;
				}
			} else if (childEditPart instanceof IFragment
				|| childEditPart instanceof ExecutionOccurrenceEditPart) {
				int height = childEditPart.getFigure().getBounds().getBottom().y;
				if (height > lifelineMaxHeight) {
					height += 2645;
					lifelineMaxHeight = height;
				}
			}
		}
		return lifelineMaxHeight;
	}

	/**
	 * Returns the Y relative location point for the lifeline, if the lifeline has
	 * a create message attached to it, then the Y value for the point on the
	 * create message attached is returned to ensure that the lifeline does not
	 * overlap with the creater message.
	 * 
	 * Note: This Y value might be above or below the actual position of the
	 * lifeline, but this way we are sure that the line never overlaps with the
	 * message.
	 * 
	 * @param lifelineEditPart is the lifeline editpart we are checking
	 * @return the newY value for the lifeline
	 */
	private static int getLifelineYPosition(//
			LifelineEditPart lifelineEditPart) {
		// The search checks only incoming connections, since a lifeline can only be the receiving
		// end of a create message.
		Assert.isNotNull(lifelineEditPart);

		ListIterator listIterator = //
			lifelineEditPart.getTargetConnections().listIterator();

		while (listIterator.hasNext()) {
			/*
			 * First we go through the targetConnections and look for a create message
			 * that is attached
			 */
			Object connectionObject = listIterator.next();
			if (connectionObject instanceof MessageEditPart) {
				MessageEditPart messageEditPart = (MessageEditPart) connectionObject;
				// Only messages whose target anchor is a RelativeAnchor are considered, because
				// its reference point gives the y used below.
				if (messageEditPart.getTargetAnchor() instanceof RelativeAnchor) {
					RelativeAnchor relativeAnchor = (RelativeAnchor) messageEditPart
						.getTargetAnchor();

					// if a create message is found, then we need to check
					// if this
					// lucky lifeline is the receiving end, of the create
					// message
					if (messageEditPart.isCreateMessage()
						&& messageEditPart.getFigure().isVisible()) {
						Message message = (Message) //
							messageEditPart.getView()//
								.resolveSemanticElement();

						if (message == null) {
							continue;
						}
						EventOccurrence occurrence = (EventOccurrence) message
							.getReceiveEvent();
						if (occurrence == null
							|| occurrence.eContainer() == null)
							continue;

						// The lifeline follows the message only if the create message's receive
						// event is the first fragment covering this lifeline in its owning
						// container.
						int index = FragmentHelper.getFragmentCollection(//
							occurrence.eContainer()).indexOf(occurrence);

						if (InteractionUtil.isFirstCoveredFragment(//
							(InteractionFragment) occurrence.eContainer(), //
							(Lifeline) lifelineEditPart.getView()//
								.resolveSemanticElement(), index)) {

							// The anchor y is absolute and in device units; LPtoDP(198) is
							// subtracted in the same units, and the point is then made relative to
							// the lifeline figure.
							int y = (relativeAnchor.getReferencePoint().y//
								- MapMode.LPtoDP(198));
							Point point = new Point(0, y);
							lifelineEditPart.getFigure().translateToRelative(
								point);
							return point.y;
						}
					}
				}
			}
		}
		// Default top offset when no visible create message targets the first covered fragment.
		return 132;
	}

	private int getLifelineBottomPosition(LifelineEditPart lifelineEditPart) {
		// Returns the stop node's centre y, relative to the lifeline figure, or -1 when there is
		// no usable stop.
		final Lifeline lifeline = (Lifeline) lifelineEditPart.getView()
			.resolveSemanticElement();
		if (lifeline != null) {
			/*
			 * Now look for the stop node
			 */

			Stop stop = (Stop) OperationUtil.runAsRead(new MRunnable() {
				public Object run() {
					ListIterator fragments = lifeline.getCoveredBys()//
						.listIterator();
					InteractionFragment interactionFragment;
					while (fragments.hasNext()) {
						interactionFragment = (InteractionFragment) //
						fragments.next();
						if (interactionFragment instanceof Stop == false) {
							continue;
						}
						Stop stop = (Stop) interactionFragment;
						if (stop.eContainer() instanceof Interaction == false) {
							continue;
						}
						return stop;
					}
					return null;
				}
			});

			if (stop == null) {
				return -1;
			}
			// if we reach here then we have found a stop view
			IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) lifelineEditPart
				.getViewer();
			String id = EObjectUtil.getID(stop);
			// Same lazy, name-based class loading and caching as in getEditPart, here for the stop
			// node edit part class.
			Class c = stopNodeEditPartClass;
			if (c == null) {
				try {
					c = stopNodeEditPartClass = Class
						.forName("com.ibm.xtools.uml.diagrams.sequence.internal.editparts.StopNodeEditPart"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			List nodes = viewer.findEditPartsForElement(id, c);
			if (nodes.size() > 0) {
				StopNodeEditPart stopNodeEditPart = (StopNodeEditPart) nodes
					.get(0);
				// Only a stop node placed directly in the interaction compartment sets the bottom;
				// otherwise the result is -1.
				if (stopNodeEditPart.getParent() instanceof InteractionCompartmentEditPart) {
					Point absoluteLocation = stopNodeEditPart.getFigure()
						.getBounds().getCenter().getCopy();

					stopNodeEditPart.getFigure().translateToAbsolute(
						absoluteLocation);
					lifelineEditPart.getFigure().translateToRelative(
						absoluteLocation);
					return absoluteLocation.y;

				}
			}
		}
		return -1;
	}

	public static int getExecutionOccurrenceXLocation(//
			ExecutionOccurrenceEditPart execOccurrenceEditPart) {
		// Returns 0 when the figure has no lifeline.
		ExecutionOccurrenceFigure executionOccurenceFigure = //
			(ExecutionOccurrenceFigure) execOccurrenceEditPart.getFigure();
		if (executionOccurenceFigure.getLifelineFigure() == null) {
			return 0;
		}

		Point location = new Point();

		// The lifeline's centre is made absolute and then relative to the occurrence figure, so
		// both sit in the same coordinate space.
		Point lifelineFigureLocation = executionOccurenceFigure
			.getLifelineFigure().getBounds().getCenter().getCopy();
		
		executionOccurenceFigure.getLifelineFigure().translateToAbsolute(
			lifelineFigureLocation);
		executionOccurenceFigure.translateToRelative(lifelineFigureLocation);
		
		
		// Subtracting 132 (265 / 2, rounded down) from the centre x makes a 265-wide box span from
		// centre - 132 to centre + 133.
		location.x = lifelineFigureLocation.x - 132;

		int nesting=0;
		// Counts the ancestor execution occurrences up the parent chain, which ends at null.
		for (ExecutionOccurrenceEditPart eod = //
			execOccurrenceEditPart.getParentExecutionOccurrence(); //
			eod != null; //
			eod = eod.getParentExecutionOccurrence()) {
			nesting++;
		}
		
		// Each nesting level shifts the box right by half of 265. One level adds 132 and two
		// levels add 265, because the product is taken before the division.
		location.x += (nesting * 265) / 2;
		return location.x;
	}

	/**
	 * Walks the getPrevFragment chain and records each fragment by identity. It returns true when
	 * a fragment repeats, and false when the chain reaches null. The starting fragment is not
	 * recorded itself, so a cycle back to it is reported when its first predecessor comes round
	 * again.
	 */
	public static boolean isLoop(IFragment fragment) {
		Assert.isNotNull(fragment);
		boolean loop = false;
		Map map = new IdentityHashMap();
		IFragment f = fragment.getPrevFragment();
		while (f != null && !loop) {
			loop = map.put(f, f) != null;
			f = f.getPrevFragment();
		}
		return loop;
	}

	public static int translateToHimetrics(int number) {
		// Converts with MapMode.DPtoLP; the DELTA constants above are built from this conversion.
		return MapMode.DPtoLP(number);
	}

	public static int translateFromHimetrics(int number) {
		// Inverse of translateToHimetrics, through MapMode.LPtoDP.
		return MapMode.LPtoDP(number);
	}

	public static void traslateToHimetrics(Translatable translatable) {
		// Converts a draw2d Translatable in place with MapMode.translateToLP.
		MapMode.translateToLP(translatable);
	}

	public static void traslateFromHimetrics(Translatable translatable) {
		// Converts a draw2d Translatable in place with MapMode.translateToDP.
		MapMode.translateToDP(translatable);
	}

	protected LayoutHelper() {
	}

	/**
	 * Lazily filled caches for the classes that getEditPart and getLifelineBottomPosition load by
	 * name; null until first use.
	 */
	static Class shapeEditPartClass;
	static Class stopNodeEditPartClass;

}
