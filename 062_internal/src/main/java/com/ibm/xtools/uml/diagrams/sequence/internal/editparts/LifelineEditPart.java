package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.LifelineDropOrAddEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.LifelineLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.LifelineNodeEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.LifelineSemanticEditPolicy;

/**
 * The edit part of a lifeline of a sequence diagram: a shape whose view
 * stands for a UML2 {@link org.eclipse.uml2.Lifeline}, drawn as a
 * {@link LifelineFigure} (a head and a stem). The lifelines of an interaction
 * compartment are chained left to right; each one is placed its delta
 * distance to the right of the previous one. Messages are attached to the stem
 * through {@link RelativeAnchor}s named by the message ends' terminals.
 * Lifelines order by their horizontal position.
 */
public class LifelineEditPart
	extends ShapeNodeEditPart
	implements ILifeline, Comparable {

	/** The lifeline to the left, if any. */
	private ILifeline previousLifeline;

	/** The lifeline to the right, if any. */
	private ILifeline nextLifeline;

	/** The distance to the previous lifeline, in logical units. */
	private int deltaDistance = LayoutHelper.LIFLINE_DELTA;

	/** The {@link ILifelineEditPartListener}s. */
	private final List listeners = new ArrayList();

	/**
	 * Creates an edit part for a lifeline view.
	 * 
	 * @param view the lifeline view
	 */
	public LifelineEditPart(IShapeView view) {
		// The view is the model of this part; its extent and terminals drive the figure's size and
		// message anchors.
		super(view);
	}

	/**
	 * The figure is a lifeline figure.
	 */
	protected NodeFigure createNodeFigure() {
		return new LifelineFigure();
	}

	/**
	 * Installs the lifeline's policies: creation of fragments on it, message
	 * connections, drops and its semantic commands.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installing under a role that already has a policy replaces it, so these override what
		// the superclass installed under the same keys.
		installEditPolicy("CreationPolicy", new LifelineLayoutEditPolicy()); //$NON-NLS-1$
		installEditPolicy("GraphicalNodeEditPolciy", //$NON-NLS-1$
			new LifelineNodeEditPolicy());
		installEditPolicy("DragDropPolicy", new LifelineDropOrAddEditPolicy()); //$NON-NLS-1$
		installEditPolicy("SemanticPolicy", new LifelineSemanticEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * The name shows in the lifeline's head.
	 */
	public IFigure getContentPane() {
		// Children go in the head, so the name is laid out inside the head and never on the stem.
		return ((LifelineFigure) getFigure()).getHeadFigure();
	}

	/**
	 * Public so that the diagram's layout can place the lifeline again; a
	 * lifeline whose view has no width is as wide as its head and name.
	 */
	public void refreshBounds() {
		super.refreshBounds();
		Object width = getPropertyValue(Properties.ID_EXTENTX);
		// A width that is missing, not an Integer or negative means "fit the contents": the
		// preferred width is used and the height is kept, e.g. preferred 80 and height 300 give 80
		// x 300.
		if (!(width instanceof Integer) || ((Integer) width).intValue() < 0)
			getFigure().setSize(getFigure().getPreferredSize().width,
				getFigure().getSize().height);
	}

	/**
	 * @return a copy of the figure's location
	 */
	public Point getLocation() {
		// The copy lets callers change the returned point without moving the figure.
		return getFigure().getBounds().getLocation().getCopy();
	}

	/**
	 * Returns the anchor of a message that starts on this lifeline: the one
	 * named by the message view's source terminal.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connection) {
		// A connection whose model is not a connector view gets no anchor and so the default
		// terminal.
		Anchor anchor = connection.getModel() instanceof IConnectorView ? ((IConnectorView) connection
			.getModel()).getSourceAnchor()
			: null;
		return getAnchor(connection, anchor);
	}

	/**
	 * Returns the anchor of a message that ends on this lifeline: the one
	 * named by the message view's target terminal.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connection) {
		Anchor anchor = connection.getModel() instanceof IConnectorView ? ((IConnectorView) connection
			.getModel()).getTargetAnchor()
			: null;
		return getAnchor(connection, anchor);
	}

	/**
	 * Returns the anchor for a terminal "ordinal:delta": the one the figure
	 * holds, or a new relative anchor registered with the figure, placed
	 * among the fragments of the lifeline's container. Without a terminal,
	 * the figure's default anchor.
	 */
	private ConnectionAnchor getAnchor(ConnectionEditPart connection,
			Anchor anchor) {
		LifelineFigure figure = (LifelineFigure) getFigure();
		String terminal = anchor instanceof IdentityAnchor ? ((IdentityAnchor) anchor)
			.getId()
			: null;
		// A missing or empty terminal uses the default terminal and registers nothing.
		if (terminal == null || terminal.length() == 0)
			return figure.getConnectionAnchor(NodeFigure.DEFAULT_TERMINAL);
		// An anchor already registered under this terminal is reused, so repeated lookups for the
		// same message end give the same object.
		ConnectionAnchor existing = figure.getConnectionAnchor(terminal);
		if (existing != null)
			return existing;
		int ordinal = 0;
		int delta;
		// "3:20" gives ordinal 3 and delta 20; "20" with no colon gives ordinal 0 and delta 20.
		int colon = terminal.indexOf(':');
		try {
			if (colon >= 0) {
				ordinal = Integer.parseInt(terminal.substring(0, colon));
				delta = Integer.parseInt(terminal.substring(colon + 1));
			} else {
				delta = Integer.parseInt(terminal);
			}
		} catch (NumberFormatException e) {
			// A terminal that does not parse falls back to the default anchor and is not
			// registered, so it is parsed again on every lookup.
			return figure.getConnectionAnchor(NodeFigure.DEFAULT_TERMINAL);
		}
		RelativeAnchor relativeAnchor = figure.getConnectionAnchor(null, delta);
		relativeAnchor.setOrdinal(ordinal);
		// The parent must be an IFragmentContainer or this cast throws.
		relativeAnchor.setFragmentContainer((IFragmentContainer) getParent());
		if (connection instanceof MessageEditPart)
			relativeAnchor.setMessageEditPart((MessageEditPart) connection);
		// Registered under the full terminal string so the lookup above finds it next time.
		figure.addRelativeAnchor(terminal, relativeAnchor);
		return relativeAnchor;
	}

	/**
	 * Adds a listener told of the lifeline's name changes.
	 * 
	 * @param listener the listener
	 */
	public void addListener(ILifelineEditPartListener listener) {
		// A listener already added is not added twice, so it is told of each change once.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Tells the listeners that the lifeline's name changed.
	 * 
	 * @param newName the new name
	 */
	public void fireNameChangeEvent(String newName) {
		// Notifying from a copy lets a listener add or remove listeners during the event without
		// disturbing the loop.
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((ILifelineEditPartListener) copy[i]).lifelineNameChanged(newName);
	}

	/**
	 * @see ILifeline#getPreviousLifeline()
	 */
	public ILifeline getPreviousLifeline() {
		return previousLifeline;
	}

	/**
	 * @see ILifeline#getNextLifeline()
	 */
	public ILifeline getNextLifeline() {
		return nextLifeline;
	}

	/**
	 * @see ILifeline#isFirstLifeline()
	 */
	public boolean isFirstLifeline() {
		// The chain's left end is the lifeline with no previous link, and its right end the one
		// with no next link.
		return previousLifeline == null;
	}

	/**
	 * @see ILifeline#isLastLifeline()
	 */
	public boolean isLastLifeline() {
		return nextLifeline == null;
	}

	/**
	 * @see ILifeline#getDeltaDistance()
	 */
	public int getDeltaDistance() {
		return deltaDistance;
	}

	/**
	 * @see ILifeline#setDeltaDistance(int)
	 */
	public void setDeltaDistance(int deltaDistance) {
		this.deltaDistance = deltaDistance;
	}

	/**
	 * @see ILifeline#setNextLifeline(ILifeline)
	 */
	public void setNextLifeline(ILifeline nextLifeline) {
		this.nextLifeline = nextLifeline;
	}

	/**
	 * @see ILifeline#setPreviousLifeline(ILifeline)
	 */
	public void setPreviousLifeline(ILifeline previousLifeline) {
		this.previousLifeline = previousLifeline;
	}

	/**
	 * The first lifeline stands at the compartment's reference position; each
	 * other one its delta distance right of the previous one's right edge.
	 * 
	 * @see ILifeline#calculatedXlocation()
	 */
	public int calculatedXlocation() {
		if (isFirstLifeline())
			return LayoutHelper.getLifelineReferencePosition(this).x;
		// Right edge 200 and delta 40 give x 240.
		return previousLifeline.getFigure().getBounds().right()
			+ getDeltaDistance();
	}

	/**
	 * Orders lifelines by the x of their figures.
	 */
	public int compareTo(Object o) {
		int x = getFigure().getBounds().x;
		// Comparing with anything but a LifelineEditPart throws ClassCastException.
		int other = ((LifelineEditPart) o).getFigure().getBounds().x;
		// Explicit comparison rather than subtraction, so extreme coordinates cannot overflow the
		// sign.
		return x < other ? -1 : (x == other ? 0 : 1);
	}
}
