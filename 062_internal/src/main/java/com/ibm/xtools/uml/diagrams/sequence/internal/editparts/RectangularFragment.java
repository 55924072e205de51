/*
 * Lays out a rectangular sequence-diagram fragment as an edit part. Its vertical place comes from
 * a chain of previous fragments, and its width comes from the lifelines it covers. The model's Y
 * position is kept as a delta from the previous fragment rather than as an absolute coordinate.
 * getYlocation sums these deltas, plus the heights of rectangular predecessors, along the
 * prevFragment links. calculateBounds then combines that Y with a lifeline-derived X and a size
 * taken from the figure and the last stored model extent. Reads of model properties run inside
 * OperationUtil.runAsRead, and a failed read is logged rather than rethrown.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.CanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RefreshManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.MessageReconnectRequest;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;

abstract public class RectangularFragment
		extends BaseFrameEditPart
		implements IFragment {

	/**
	 * Model Y position of this fragment, read as its gap below the previous fragment. Zero is
	 * treated as unset by getDeltaDistance.
	 */
	private int deltaDistance = 0;
	/**
	 * Link to the fragment above this one, set by setPrevFragment; null means this fragment is
	 * first in its container.
	 */
	private IFragment prevFragment = null;

	/**
	 * Lifeline edit parts found by updateLifelineEditPartsList. getPrefferedWidth also prunes this
	 * same list in place.
	 */
	private List coveredLifelineEditParts = new ArrayList();
	/**
	 * Last model extent read by refreshBounds, used by calculateBounds as a lower bound on size;
	 * it starts as the UNDEFINED layout size.
	 */
	private Dimension cachedSize = CanonicalShapeCompartmentLayout.UNDEFINED
			.getSize();

	/**
	 * Constructor
	 * @param view View of the edit part element
	 */
	public RectangularFragment(IShapeView view) {
		super(view);
	}

	/**
	 * @return distance from previous fragment (in Y axis)
	 */
	public int getDeltaDistance() {
		// A first fragment directly in an interaction compartment is pushed down to at least
		// MIN_DELTA_FROM_TOP. Fragments inside other containers may keep a smaller nonzero gap.
		if (getPrevFragment() == null
				&& deltaDistance < LayoutHelper.MIN_DELTA_FROM_TOP
				&& getFragmentContainer() instanceof InteractionCompartmentEditPart)
		// operand does not need to start just below its parent 
		{
			return LayoutHelper.MIN_DELTA_FROM_TOP;
		}
		// An unset (zero) delta falls back to MIN_DELTA_FROM_TOP, so a fragment never sits flush
		// against the previous one by default.
		if (deltaDistance == 0) {
			return LayoutHelper.MIN_DELTA_FROM_TOP;
		}
		return deltaDistance;
	}

	public IFragment getPrevFragment() {
		return prevFragment;
	}

	/**
	 * Overrides super's behavior in order to set the Y coordinate of the diagram element
	 * The super's method sets all bounds at once
	 */
	protected void refreshBounds() {
		final List list = new ArrayList();
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					int width = ((Integer) getPropertyValue(Properties.ID_EXTENTX))
							.intValue();
					int height = ((Integer) getPropertyValue(Properties.ID_EXTENTY))
							.intValue();
					int x = ((Integer) getPropertyValue(Properties.ID_POSITIONX))
							.intValue();
					int y = ((Integer) getPropertyValue(Properties.ID_POSITIONY))
							.intValue();
					list.add(new Rectangle(x, y, width, height));
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), 4,
					e.getMessage(), e);
		}

		// Takes the rectangle gathered inside the read action; the list holds it only if that read
		// completed.
		Rectangle bounds = (Rectangle) list.get(0);

		cachedSize = bounds.getSize();
		// Only Y is kept, as the delta; X is recomputed from the covered lifelines in
		// calculateBounds, so the model X is not used here.
		deltaDistance = bounds.getLocation().y; //store just y coordinate

		// The parent layout receives computed bounds rather than the raw model rectangle.
		Rectangle calculatedBounds = calculateBounds();
		((IGraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
				calculatedBounds);

	}

	/**
	 *  Overrides the super class method in order to handle the position change
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		String pName = event.getPropertyName();

		// A position change only refreshes deltaDistance; bounds are not recomputed on this path
		// unless the lifeline case below also applies.
		if (pName.equals(Properties.ID_POSITIONX)
				|| pName.equals(Properties.ID_POSITIONY))
		// When those properties are changed we have to ask from the Model Server what is the
		// location.

		{
			final List list = new ArrayList();
			try {
				OperationUtil.runAsRead(new Runnable() {

					public void run() {
						Integer x = (Integer) getPropertyValue(Properties.ID_POSITIONX);
						Integer y = (Integer) getPropertyValue(Properties.ID_POSITIONY);
						list.add(new Point(x.intValue(), y.intValue()));
					}
				});
			} catch (MSLActionAbandonedException e) {
				Log.error(SequenceDiagramPlugin.getInstance(),
						4, e.getMessage(), e);
			}

			// The list stays empty when the read was abandoned, in which case the old delta is
			// kept.
			if (list.size() > 0) {
				Point point = (Point) list.get(0);

				deltaDistance = point.y;
			}
		}

		// An old value that is a Lifeline means the covered lifelines changed, so the width must
		// be derived again.
		if (event.getOldValue() instanceof Lifeline) {
			//change lifeline constraint size
			refreshBounds();
		}

		super.handlePropertyChangeEvent(event);
	}

	/**
	 *  Calculate the EditPart bounds according to its covered LifeLines locations
	 * @return  the EditPart bounds in its parent
	 */
	public Rectangle calculateBounds() {
		// Width is replaced by the lifeline-based width, and each dimension is then raised to the
		// cached model size. For example, preferred 80x40 with cached 120x60 gives 120x60.
		Dimension size = getFigure().getPreferredSize(-1, -1);
		size.width = getPrefferedWidth();

		if (size.width < cachedSize.width) {
			size.width = cachedSize.width;
		}

		if (size.height < cachedSize.height) {
			size.height = cachedSize.height;
		}
		// With every compartment collapsed, the cached height is dropped so the frame shrinks to
		// its preferred height.
		if (isAllCompartmentsCollapsed())
			size.height = figure.getPreferredSize(-1, -1).height;

		Point location = LayoutHelper.getFragmentReferencePosition(this);
		if (getParent() instanceof InteractionOperandEditPart
				&& location.x < 0) {
			// keep the fragment from starting left of its operand
			location.x = 0;
		}
		// Y ignores the reference position and comes from the prevFragment chain.
		location.y = this.getYlocation();

		return new Rectangle(location, size);
	}

	/**
	 * Override this method and return InteractionCompartmentEditPart for interaction outside of CombinedFragment
	 */
	public InteractionCompartmentEditPart getInteractionCompartment() {
		return null;
	}

	/**
	 * Sets previous fragment for this fragment
	 * @param fragment previous fragment
	 */
	public void setPrevFragment(IFragment fragment) {
		this.prevFragment = fragment;
	}

	/**
	 * Places the figure directly: below a previous frame, below a previous connection anchor, or
	 * at the raw model bounds otherwise.
	 */
	public void update() {

		final List list = new ArrayList();

		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					int width = ((Integer) getPropertyValue(Properties.ID_EXTENTX))
							.intValue();
					int height = ((Integer) getPropertyValue(Properties.ID_EXTENTY))
							.intValue();
					int x = ((Integer) getPropertyValue(Properties.ID_POSITIONX))
							.intValue();
					int y = ((Integer) getPropertyValue(Properties.ID_POSITIONY))
							.intValue();
					list.add(new Rectangle(x, y, width, height));
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), 4,
					e.getMessage(), e);
		}
		Rectangle bounds = (Rectangle) list.get(0);
		bounds = bounds.getCopy();
		deltaDistance = bounds.y;
		if (getDeltaDistance() != -1) {
			if (getPrevFragment() instanceof BaseFrameEditPart) {
				Rectangle prevRect = getPrevFragment()
						.calculateBounds().getCopy();
				// The gap is added to the previous frame's bottom edge. For example, prev y=10 and
				// height=50 with delta 20 gives y=80.
				int pos = prevRect.y + prevRect.height + deltaDistance;
				bounds.y = pos;
				getFigure().setBounds(bounds);
				return;
			} else if ((getPrevFragment() instanceof ConnectionAnchor)) {
				Point loc = ((ConnectionAnchor) getPrevFragment())
						.getReferencePoint().getCopy();
				// The anchor point is converted into this figure's coordinate space before the
				// delta is added.
				getFigure().translateToRelative(loc);
				int pos = loc.y + deltaDistance;

				bounds.y = pos;
				getFigure().setBounds(bounds);
				return;
			}
		}
		getFigure().setBounds(bounds);
	}

	/**
	 * @return IFrameContainer fragment container
	 */
	public IFragmentContainer getFragmentContainer() {
		return (IFragmentContainer) getParent();
	}

	/**
	 * Compares fragments according to their vertical position
	 * @param obj
	 * @return int
	 */
	public int compareTo(Object obj) {
		// Only IFragment arguments are accepted; anything else fails the assertion.
		Assert.isTrue(obj instanceof IFragment);
		if (obj == this) {
			return 0;
		}
		IFragment con = (IFragment) obj;
		Point p1 = con.getAbsoluteLocation();
		Point p2 = getAbsoluteLocation();
		// Orders by absolute Y, top first: when the other fragment is higher, this one compares as
		// greater. For example, other y=50 and this y=90 returns 1.
		if (p1.y < p2.y) {
			return 1;
		} else if (p1.y > p2.y) {
			return -1;
		}
		return 0;
	}

	/**
	 * @return Point absolute location of the fragment return {@link Point}
	 */
	public Point getAbsoluteLocation() {
		Point result = getFigure().getBounds().getLocation().getCopy();
		getFigure().translateToAbsolute(result);
		return result;
	}

	public List getCoveredLifelineEditParts() {
		return coveredLifelineEditParts;
	}

	/**
	 * Collects the edit parts of the lifelines covered by this fragment.
	 */
	protected void updateLifelineEditPartsList() {
		// The list is rebuilt from scratch on each call; a covered lifeline with no edit part in
		// the viewer is left out.
		coveredLifelineEditParts.clear();
		final List semanticLifelines = new ArrayList();

		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					InteractionFragment fragment = (InteractionFragment) RectangularFragment.this.getView()
							.resolveSemanticElement();
					semanticLifelines.addAll(fragment.getCovereds());
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), 4,
					e.getMessage(), e);
		}

		for (int i = 0; i < semanticLifelines.size(); i++) {
			EObject element = (EObject) semanticLifelines.get(i);

			List lifelineEditParts = ((IDiagramGraphicalViewer) getViewer())
					.findEditPartsForElement(EObjectUtil.getID(element),
							LifelineEditPart.class);

			if (lifelineEditParts.size() > 0) {
				// Only the first edit part found for each lifeline element is kept.
				coveredLifelineEditParts.add(lifelineEditParts.get(0));
			}
		}
	}

	public void refresh() {
		// Nothing is refreshed once the view has lost its semantic element.
		if (this.getView().resolveSemanticElement() == null) {

			return;
		}
		// The covered-lifeline list is rebuilt before the inherited refresh, so any bounds
		// computed during it see the current lifelines.
		updateLifelineEditPartsList();
		super.refresh();
		if (this.getView().resolveSemanticElement() != null) {
			((IFragmentContainer) getParent()).addFragment(
					this.getView().resolveSemanticElement(), this);
			RefreshManager.refreshPrevFragment((IGraphicalEditPart) this
					.getParent());
		}
		// getInteractionCompartment returns null here, so this step needs a subclass that
		// overrides it. It also needs this edit part to implement IConstraintEditPart.
		InteractionCompartmentEditPart interactionCompartmentEditPart = this
				.getInteractionCompartment();
		List lifelines = interactionCompartmentEditPart.getLifelinesEditParts();

		for (int i = 0; i < lifelines.size(); i++) {
			if (lifelines.get(i) instanceof ILifelineConstraintListener) {
				((ILifelineConstraintListener) lifelines.get(i))
						.constraintmoved(((IConstraintEditPart) this)
								.getConstraint());
			}
		}

	}

	/**
	 * @return int Y position of the fragment
	 */
	public int getYlocation() {
		// Accumulates from this fragment up the chain. For example, own delta 20, then a
		// rectangular predecessor with delta 30 and height 50, and no further predecessor, gives
		// 100.
		int position = this.getDeltaDistance();
		IFragment prevFragment = this.getPrevFragment();
		while (prevFragment != null) {
			position += prevFragment.getDeltaDistance();
			if (prevFragment instanceof RectangularFragment) {
				position += ((RectangularFragment) prevFragment).getFigure()
						.getBounds().height;
			}
			prevFragment = prevFragment.getPrevFragment();
		}
		return position;
	}

	/**
	 * Disables the creation of messages on this fragment
	 */
	public Command getCommand(Request request) {
		// Message creation aimed at the fragment gets a null command, which GEF treats as not
		// executable.
		if (request instanceof CreateConnectorViewAndElementRequest) {
			CreateConnectorViewAndElementRequest connectorViewAndElementRequest = (CreateConnectorViewAndElementRequest) request;
			CreateElementRequest.ElementDescriptor elementDescriptor = connectorViewAndElementRequest
					.getConnectorViewAndElementDescriptor()
					.getElementDescriptor();
			IElementType elementTypeInfo = (IElementType) elementDescriptor
					.getAdapter(IElementType.class);
			if (elementTypeInfo instanceof UMLType.MessageType
					|| elementTypeInfo == UMLType.MESSAGE)
				return null;
		}

		return super.getCommand(request);
	}

	/**
	 * Overrides super's method
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		// Refresh runs only when the event concerns this edit part's own semantic element; two
		// null IDs also count as a match.
		super.handleNotificationEvent(event);
		EObject obj = getView().resolveSemanticElement();
		// IDs are compared by value, so refresh runs when getID returns a String equal to the
		// event's element ID.
		if ((obj != null) && (EObjectUtil.getID(obj) == null
				? event.getElementId() == null
				: EObjectUtil.getID(obj).equals(event.getElementId())))
			refresh();
	}

	/**
	 * implements method to set a container of this fragment
	 * @param fragmentContainer 
	 */
	public void setFragmentContainer(IFragmentContainer fragmentContainer) {
		//do nothing
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// Message reconnection never gets an anchor on a fragment; other requests use the
		// inherited anchors.
		if (!(request instanceof MessageReconnectRequest))
			return super.getSourceConnectionAnchor(request);
		return null;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if (!(request instanceof MessageReconnectRequest))
			return super.getTargetConnectionAnchor(request);
		return null;
	}

	/**
	 * Returns the preferred width of the Fragment
	 * Takes into accounts locations of the covered LifeLines (projected to the Fragment bounds)
	 * and the figure's preferred size
	 * @return int preffered width
	 */
	protected int getPrefferedWidth() {
		// The figure's preferred width is the floor; the lifeline span is used only when it is
		// wider.
		int width = getFigure().getPreferredSize(-1, -1).width;

		List lifelines = getCoveredLifelineEditParts();
		List removeLifelines = new ArrayList(); //list of LifelineEditParts that
		//does not have semantic elements

		//remove all orphan  lifelines
		for (int i = 0; i < lifelines.size(); i++) {
			LifelineEditPart lifelineEditPart = (LifelineEditPart) lifelines
					.get(i);
			if ((lifelineEditPart.getView() == null)
					|| (lifelineEditPart.getView().resolveSemanticElement() == null)) {
				removeLifelines.add(lifelineEditPart);
			}
		}
		// Orphan lifelines are removed from the covered list itself, so they disappear for all
		// later callers too.
		lifelines.removeAll(removeLifelines);

		if (lifelines.size() == 0) {
			return width;
		}

		//sort Lifelines
		Collections.sort(lifelines);
		Point p1 = ((LifelineEditPart) lifelines.get(0)).getFigure().getBounds().getLocation().getCopy();
		((LifelineEditPart) lifelines.get(0)).getFigure().translateToAbsolute(
				p1);
		Point p2 = ((LifelineEditPart) lifelines.get(lifelines.size() - 1)).getFigure()
				.getBounds().getRight().getCopy();
		((LifelineEditPart) lifelines.get(lifelines.size() - 1)).getFigure()
				.translateToAbsolute(p2);
		// Both ends are expressed in this figure's coordinates. For example, left 40 and right 300
		// give a span of 260, which beats a preferred width of 200.
		getFigure().translateToRelative(p1);
		getFigure().translateToRelative(p2);
		if ((p2.x - p1.x) > width)
			width = p2.x - p1.x;
		return width;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment#isIndependant()
	 */
	public boolean isIndependant() {
		return true;
	}

	/**
	 * True when no ShapeCompartmentFigure child is expanded, including when the main figure has no
	 * compartments at all.
	 */
	private boolean isAllCompartmentsCollapsed() {
		boolean returnVal = true;

		List containers = getMainFigure().getChildren();

		for (int i = 0; i < containers.size(); i++) {
			IFigure container = (IFigure) containers.get(i);

			if (container instanceof ShapeCompartmentFigure) {

				ShapeCompartmentFigure scf = (ShapeCompartmentFigure) container;

				if (scf.isExpanded()) {
					returnVal = false;

					break;
				}
			}
		}

		return returnVal;
	}

	/**
	 * Sets the main figure's bounds directly, bypassing the parent's layout constraint.
	 */
	public void setbounds(Rectangle bounds) {
		getMainFigure().setBounds(bounds);
	}

}
