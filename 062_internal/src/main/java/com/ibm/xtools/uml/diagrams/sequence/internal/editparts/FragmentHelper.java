package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Stop;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.commands.SetConnectorAnchorsCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.ExecutionOccurrenceEnd;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;

/**
 * Static helpers that work out where a point of a sequence diagram falls in
 * the ordering of the interaction fragments: the fragment container under it,
 * the fragment just above it, the index a new fragment takes in the semantic
 * list, the lifelines under it, and the commands that change the vertical
 * distance (delta) of a fragment to the one above it.
 * <p>
 * Points are absolute (device) coordinates, as given by requests and by
 * {@link IFragment#getAbsoluteLocation()}; deltas stored in the views are
 * logical units.
 */
public class FragmentHelper {

	/**
	 * The label of the commands that move a fragment or a lifeline.
	 */
	public static final String MOVE_COMMAND_LABEL = SequenceDiagramResourceMgr
		.getExternalizedString("MoveCommand"); //$NON-NLS-1$

	/**
	 * A fragment of a fragment container together with its semantic element.
	 */
	public static class PreviousFragment {

		private final IFragment fragment;

		private final EObject element;

		/**
		 * @param fragment the fragment
		 * @param element its semantic element
		 */
		public PreviousFragment(IFragment fragment, EObject element) {
			this.fragment = fragment;
			this.element = element;
		}

		/**
		 * @return the fragment
		 */
		public IFragment getFragment() {
			return fragment;
		}

		/**
		 * @return the semantic element of the fragment
		 */
		public EObject getElement() {
			return element;
		}
	}

	private FragmentHelper() {
		// static helpers only
	}

	/**
	 * Returns the fragment that lies just above a point in a fragment
	 * container: of the container's fragments whose top is not below the
	 * point, the lowest one (the later one in the semantic order on a tie).
	 * 
	 * @param container the fragment container (interaction compartment or
	 *            operand)
	 * @param location the absolute point
	 * @return the previous fragment, or <code>null</code> if there is none
	 */
	public static PreviousFragment getPreviousFragment(
			IGraphicalEditPart container, Point location) {
		// When there is no fragment container or no point, there is no previous fragment, and
		// getIndex then returns 0.
		if (!(container instanceof IFragmentContainer) || location == null)
			return null;
		IFragmentContainer fragmentContainer = (IFragmentContainer) container;
		List elements = fragmentContainer.getFragmentElementsList();
		if (elements == null)
			return null;
		IFragment best = null;
		EObject bestElement = null;
		// The minimum value lets the first fragment at or above the point win.
		int bestY = Integer.MIN_VALUE;
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			IFragment fragment = fragmentContainer.getFragment(element);
			if (fragment == null)
				continue;
			Point p = fragment.getAbsoluteLocation();
			// A fragment with no location, or whose top is below the point, is skipped. A top
			// level with the point still counts as above it.
			if (p == null || p.y > location.y)
				continue;
			// The comparison is >= so that on equal tops the later element in the list wins. For
			// example, with two fragments at y 50 and the point at 60, the second is chosen.
			if (p.y >= bestY) {
				bestY = p.y;
				best = fragment;
				bestElement = element;
			}
		}
		return best == null ? null : new PreviousFragment(best, bestElement);
	}

	/**
	 * Returns the index in the container's semantic fragment list at which a
	 * fragment created at a point goes: just after the previous fragment, or
	 * first when there is none.
	 * 
	 * @param container the fragment container
	 * @param location the absolute point
	 * @return the insertion index
	 */
	public static int getIndex(IGraphicalEditPart container, Point location) {
		PreviousFragment previous = getPreviousFragment(container, location);
		if (previous == null)
			return 0;
		List elements = ((IFragmentContainer) container)
			.getFragmentElementsList();
		// The element came from this same list, so the index is at least 1.
		return elements.indexOf(previous.getElement()) + 1;
	}

	/**
	 * Returns the vertical distance, in logical units, from the fragment
	 * above a point (its bottom for a rectangular fragment), or from the top
	 * of the container when there is none, to the point. Never negative.
	 * 
	 * @param container the fragment container
	 * @param location the absolute point
	 * @return the delta in logical units
	 */
	public static int getDelta(IGraphicalEditPart container, Point location) {
		int top;
		PreviousFragment previous = getPreviousFragment(container, location);
		if (previous != null) {
			IFragment fragment = previous.getFragment();
			top = fragment.getAbsoluteLocation().y;
			// For a rectangular fragment the delta is measured from its bottom. Its figure height
			// is in logical units and is converted to match the device point.
			if (fragment instanceof RectangularFragment)
				top += MapMode.LPtoDP(((RectangularFragment) fragment)
					.getFigure().getBounds().height);
		} else {
			top = getAbsoluteBounds(container.getFigure()).y;
		}
		// For example, with top 100 and point 130 the delta is DPtoLP(30); a point above the top
		// gives 0.
		int delta = MapMode.DPtoLP(location.y - top);
		return delta < 0 ? 0 : delta;
	}

	/**
	 * Returns a command that sets the delta of a fragment to the one above
	 * it: the vertical position of a rectangular fragment, the terminal of a
	 * message end, or the position (start) or extent (finish) of an execution
	 * occurrence.
	 * 
	 * @param label the command label
	 * @param fragment the fragment to move
	 * @param delta the new delta, in device units
	 * @return the command; an empty one when the fragment cannot be moved
	 */
	public static ICommand getDeltaChangeCommand(String label,
			IFragment fragment, int delta) {
		// The device delta is stored in the view in logical units.
		Integer value = new Integer(MapMode.DPtoLP(delta));
		if (fragment instanceof RectangularFragment) {
			return new SetPropertyCommand(((RectangularFragment) fragment)
				.getView(), Properties.ID_POSITIONY, label, value);
		} else if (fragment instanceof ExecutionOccurrenceEnd) {
			ExecutionOccurrenceEnd end = (ExecutionOccurrenceEnd) fragment;
			return new SetPropertyCommand(end.getExecutionOccurenceEditPart()
				.getView(), end.isStartEnd() ? Properties.ID_POSITIONY
				: Properties.ID_EXTENTY, label, value);
		} else if (fragment instanceof RelativeAnchor) {
			RelativeAnchor anchor = (RelativeAnchor) fragment;
			MessageEditPart messageEditPart = anchor.getMessageEditPart();
			if (messageEditPart != null) {
				// the terminal carries the delta: read it with the new value
				// and put the old one back on the live anchor
				int oldDelta = anchor.getDeltaDistance();
				anchor.setDeltaDistance(value.intValue());
				String terminal = anchor.getTerminal();
				anchor.setDeltaDistance(oldDelta);
				SetConnectorAnchorsCommand command = new SetConnectorAnchorsCommand(
					label);
				command.setConnectorAdaptor(messageEditPart.getView());
				// The anchors are compared by identity. If this anchor is the message's source
				// anchor, the source terminal changes; otherwise the target terminal does.
				if (messageEditPart.getSourceAnchor() == anchor)
					command.setNewSourceTerminal(terminal);
				else
					command.setNewTargetTerminal(terminal);
				return command;
			}
		}
		// When nothing applies, such as an anchor without a message, an empty command comes back
		// instead of null.
		return new CompositeCommand(label);
	}

	/**
	 * Returns the semantic element of a fragment: the key its container holds
	 * it under.
	 * 
	 * @param fragment the fragment
	 * @return the element, or <code>null</code> if its container does not
	 *         hold it
	 */
	public static EObject getEObject(IFragment fragment) {
		if (fragment == null)
			return null;
		IFragmentContainer container = fragment.getFragmentContainer();
		if (container == null)
			return null;
		// Keys are scanned in order and compared with the fragment by identity; the first matching
		// key is returned.
		for (Iterator i = container.getKeys().iterator(); i.hasNext();) {
			EObject key = (EObject) i.next();
			if (container.getFragment(key) == fragment)
				return key;
		}
		return null;
	}

	/**
	 * Returns the semantic element of a fragment.
	 * 
	 * @param fragment the fragment
	 * @return the element, or <code>null</code>
	 * @see #getEObject(IFragment)
	 */
	public static EObject getFragmentElement(IFragment fragment) {
		return getEObject(fragment);
	}

	/**
	 * Returns the list that holds an element in its container (the fragments
	 * of its interaction or operand, for an interaction fragment).
	 * 
	 * @param element the element
	 * @return the live containing list, or an empty list if the element is
	 *         not held in a list
	 */
	public static List getContainedCollection(EObject element) {
		// An element with no container, or one held in a single-valued feature, gets
		// Collections.EMPTY_LIST. That list is immutable, so adding to it throws.
		if (element == null || element.eContainer() == null)
			return Collections.EMPTY_LIST;
		EStructuralFeature feature = element.eContainmentFeature();
		if (feature == null || !feature.isMany())
			return Collections.EMPTY_LIST;
		return (List) element.eContainer().eGet(feature);
	}

	/**
	 * Returns the ordered fragments of an interaction or an interaction
	 * operand.
	 * 
	 * @param container the interaction or operand
	 * @return the live list of its fragments, or an empty list for any other
	 *         element
	 */
	public static List getFragmentCollection(EObject container) {
		// The lists returned are the model's own, so changing them changes the model.
		if (container instanceof Interaction)
			return ((Interaction) container).getFragments();
		if (container instanceof InteractionOperand)
			return ((InteractionOperand) container).getFragments();
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the innermost fragment container under a point: the deepest
	 * interaction operand whose figure holds it, or the interaction
	 * compartment itself.
	 * 
	 * @param compartment the interaction compartment
	 * @param location the absolute point
	 * @return the container, or <code>null</code> without a compartment
	 */
	public static IGraphicalEditPart getContainer(
			InteractionCompartmentEditPart compartment, Point location) {
		if (compartment == null)
			return null;
		IGraphicalEditPart found = findContainer(compartment, location);
		// When no nested container holds the point, the compartment is returned, even if the point
		// lies outside it.
		return found == null ? compartment : found;
	}

	/**
	 * Returns the deepest fragment container below a part whose figure holds
	 * a point, or <code>null</code>.
	 */
	private static IGraphicalEditPart findContainer(EditPart parent,
			Point location) {
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			// Lifelines and parts that are not graphical are never searched.
			if (!(child instanceof IGraphicalEditPart)
				|| child instanceof LifelineEditPart)
				continue;
			IGraphicalEditPart part = (IGraphicalEditPart) child;
			if (!getAbsoluteBounds(part.getFigure()).contains(location))
				continue;
			// The search is depth first. A nested container holding the point wins over its
			// parent, and among overlapping siblings the first in child order wins. A part that is
			// not a container is still searched through for containers inside it.
			IGraphicalEditPart inner = findContainer(part, location);
			if (inner != null)
				return inner;
			if (part instanceof IFragmentContainer)
				return part;
		}
		return null;
	}

	/**
	 * Returns the lifeline whose horizontal extent holds a point.
	 * 
	 * @param part the interaction compartment or a part inside it
	 * @param location the absolute point
	 * @return the lifeline, or <code>null</code>
	 */
	public static LifelineEditPart getUnderLyingLifeline(
			IGraphicalEditPart part, Point location) {
		InteractionCompartmentEditPart compartment = getCompartment(part);
		if (compartment == null || location == null)
			return null;
		for (Iterator i = compartment.getLifelinesEditParts().iterator(); i
			.hasNext();) {
			LifelineEditPart lifeline = (LifelineEditPart) i.next();
			Rectangle bounds = getAbsoluteBounds(lifeline.getFigure());
			// The range is half open, so a point on a lifeline's right edge belongs to the next
			// one. The first match in compartment order is returned.
			if (location.x >= bounds.x && location.x < bounds.right())
				return lifeline;
		}
		return null;
	}

	/**
	 * Returns the semantic lifelines whose horizontal extent meets that of a
	 * rectangle, in the order of the compartment.
	 * 
	 * @param part the interaction compartment or a part inside it
	 * @param bounds the absolute rectangle
	 * @return a new list of {@link Lifeline}s
	 */
	public static List getUnderLyingLifelines(IGraphicalEditPart part,
			Rectangle bounds) {
		List result = new ArrayList();
		InteractionCompartmentEditPart compartment = getCompartment(part);
		if (compartment == null || bounds == null)
			return result;
		for (Iterator i = compartment.getLifelinesEditParts().iterator(); i
			.hasNext();) {
			LifelineEditPart lifeline = (LifelineEditPart) i.next();
			Rectangle lifelineBounds = getAbsoluteBounds(lifeline.getFigure());
			// The comparisons are strict, so edges that only touch do not meet. For example, a
			// lifeline from 100 to 150 does not meet a rectangle starting at 150.
			if (lifelineBounds.x < bounds.right()
				&& bounds.x < lifelineBounds.right()) {
				Object element = lifeline.getView().resolveSemanticElement();
				// A lifeline whose view resolves to no element is left out.
				if (element != null)
					result.add(element);
			}
		}
		return result;
	}

	/**
	 * Tells whether a point lies below the stop node that ends a lifeline.
	 * 
	 * @param container the fragment container under the point
	 * @param lifelineEditPart the lifeline
	 * @param location the absolute point
	 * @return <code>true</code> if the lifeline has a stop drawn above the
	 *         point
	 */
	public static boolean isAfterStopNode(IGraphicalEditPart container,
			LifelineEditPart lifelineEditPart, Point location) {
		if (lifelineEditPart == null || location == null)
			return false;
		Object element = lifelineEditPart.getView().resolveSemanticElement();
		if (!(element instanceof Lifeline))
			return false;
		for (Iterator i = ((Lifeline) element).getCoveredBys().iterator(); i
			.hasNext();) {
			InteractionFragment fragment = (InteractionFragment) i.next();
			if (!(fragment instanceof Stop))
				continue;
			IFigure stopFigure = getStopFigure(container, lifelineEditPart,
				fragment);
			if (stopFigure != null
				&& location.y > getAbsoluteBounds(stopFigure).getCenter().y)
				return true;
		}
		return false;
	}

	/**
	 * Returns the figure drawn for a stop: its fragment in the container, or
	 * else the first part the viewer holds for it.
	 */
	private static IFigure getStopFigure(IGraphicalEditPart container,
			LifelineEditPart lifelineEditPart, EObject stop) {
		// The fragment held by the container is preferred; otherwise the first part the viewer
		// finds for the stop's ID is used.
		if (container instanceof IFragmentContainer) {
			IFragment fragment = ((IFragmentContainer) container)
				.getFragment(stop);
			if (fragment instanceof IGraphicalEditPart)
				return ((IGraphicalEditPart) fragment).getFigure();
		}
		if (lifelineEditPart.getViewer() instanceof IDiagramGraphicalViewer) {
			List parts = ((IDiagramGraphicalViewer) lifelineEditPart
				.getViewer()).findEditPartsForElement(EObjectUtil.getID(stop),
				IGraphicalEditPart.class);
			if (parts != null && !parts.isEmpty())
				return ((IGraphicalEditPart) parts.get(0)).getFigure();
		}
		return null;
	}

	/**
	 * Returns the semantic fragments of a container whose fragment lies
	 * inside a rectangle, in their semantic order.
	 * 
	 * @param container the fragment container
	 * @param bounds the absolute rectangle
	 * @return a new list of the elements
	 */
	public static List getCoveredFragments(IFragmentContainer container,
			Rectangle bounds) {
		List result = new ArrayList();
		if (container == null || bounds == null)
			return result;
		List elements = container.getFragmentElementsList();
		if (elements == null)
			return result;
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			IFragment fragment = container.getFragment(element);
			// Only the fragment's top-left location is tested, so a fragment that starts inside
			// the rectangle counts even if it extends past it.
			if (fragment != null
				&& bounds.contains(fragment.getAbsoluteLocation()))
				result.add(element);
		}
		return result;
	}

	/**
	 * Returns the interaction compartment that is or holds a part.
	 */
	private static InteractionCompartmentEditPart getCompartment(EditPart part) {
		// This walks up through the parents and gives null when no interaction compartment
		// encloses the part.
		while (part != null && !(part instanceof InteractionCompartmentEditPart))
			part = part.getParent();
		return (InteractionCompartmentEditPart) part;
	}

	/**
	 * Returns a figure's bounds in absolute coordinates.
	 */
	private static Rectangle getAbsoluteBounds(IFigure figure) {
		// The translation is applied to a copy, so the figure's own bounds stay unchanged.
		Rectangle bounds = figure.getBounds().getCopy();
		figure.translateToAbsolute(bounds);
		return bounds;
	}
}
