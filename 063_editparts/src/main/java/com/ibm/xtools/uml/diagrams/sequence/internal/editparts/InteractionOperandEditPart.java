/*
 * Shows a UML interaction operand as a compartment inside a combined fragment on a sequence
 * diagram. Children are sorted by the kind of their semantic element, and each independent
 * fragment child is recorded in a map keyed by that element. The next and previous fragment
 * lookups use this map while walking the operand's ordered fragment list. Connection and drop
 * requests go to the lifeline under the pointer, and message creation and add-children requests
 * get no command. After each child refresh the figures of messages that touch this operand are
 * collected onto its figure, and destroying the operand is allowed only while the parent holds
 * more than one operand.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.notation.impl.ViewImpl;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType.MessageType;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.CHandleMouseListener;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RefreshManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.FragmentConstrainedFlowLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.InteractionCompartmentLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.InteractionOperandFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.FragmentContainerLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.InteractionCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.RectFragmentCreationEditPolicy;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Continuation;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.StateInvariant;

/**
 * @canBeSeenBy %level2
 */
public class InteractionOperandEditPart extends ShapeCompartmentEditPart
		implements IFragmentContainer {
	public InteractionOperandEditPart(IShapeCompartmentView view) {
		super(view);
	}

	
	/**
	 * Orders the children by the kind of their semantic element.
	 */
	protected List getModelChildren() {
		// Sorts the list from the superclass in place into this order: lifelines, event
		// occurrences, execution occurrences, continuations, state invariants, interaction
		// occurrences, interaction operands, combined fragments, then any other kind.
		// Collections.sort is stable, so children of the same kind keep their original relative
		// order.
		List modelChildren = super.getModelChildren();
		Collections.sort(modelChildren, new Comparator() {
					public int compare(Object o1, Object o2) {
						if (o1 == o2) {
							return 0;
						}
						if ((o1 instanceof IView) && (o2 instanceof IView)) {
							IView view1 = (IView) o1;
							// The comparison reads the element stored on each view's
							// implementation object, reached through its adapter.
							ViewImpl b1 = (ViewImpl) view1.getAdapter(ViewImpl.class);
							IView view2 = (IView) o2;
							ViewImpl b2 = (ViewImpl) view2.getAdapter(ViewImpl.class);
							EObject ui1 = b1.basicGetElement();
							EObject ui2 = b2.basicGetElement();
							// A view whose element is null sorts after one with an element. For
							// example, (null, lifeline) returns 1, so the lifeline comes first;
							// when both are null the result is also 1.
							if ((ui1 == null) || (ui2 == null)) {
								return (ui1 != null) ? -1
										: 1;
							}
							// Each pair of checks sets one rank. If ui1 is of the kind, it comes
							// first unless ui2 is the same kind, which gives 0; otherwise, if only
							// ui2 is of the kind, ui2 comes first. For example, an event
							// occurrence against a continuation returns -1 at the event occurrence
							// check.
							if (ui1 instanceof Lifeline) {
								if (!(ui2 instanceof Lifeline)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof Lifeline) {
								return 1;
							}
							if (ui1 instanceof EventOccurrence) {
								if (!(ui2 instanceof EventOccurrence)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof EventOccurrence) {
								return 1;
							}
							if (ui1 instanceof ExecutionOccurrence) {
								if (!(ui2 instanceof ExecutionOccurrence)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof ExecutionOccurrence) {
								return 1;
							}
							if (ui1 instanceof Continuation) {
								if (!(ui2 instanceof Continuation)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof Continuation) {
								return 1;
							}
							if (ui1 instanceof StateInvariant) {
								if (!(ui2 instanceof StateInvariant)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof StateInvariant) {
								return 1;
							}
							if (ui1 instanceof InteractionOccurrence) {
								if (!(ui2 instanceof InteractionOccurrence)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof InteractionOccurrence) {
								return 1;
							}
							if (ui1 instanceof InteractionOperand) {
								if (!(ui2 instanceof InteractionOperand)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof InteractionOperand) {
								return 1;
							}
							if (ui1 instanceof CombinedFragment) {
								if (!(ui2 instanceof CombinedFragment)) {
									return -1;
								}
								return 0;
							}
							if (ui2 instanceof CombinedFragment) {
								return 1;
							}
						}
						// Non-view pairs, and pairs whose elements are both of unlisted kinds,
						// compare equal, so an unlisted kind always ranks after every listed one.
						return 0;
					}
				});
		return modelChildren;
	}
	protected LayoutManager getLayoutManager() {
		// Each call builds a new compartment layout over the viewer's visual part map, bound to
		// this edit part.
		InteractionCompartmentLayout layout = new InteractionCompartmentLayout(
				getViewer().getVisualPartMap());
		layout.setEditPart(this);
		return layout;
	}
	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		InteractionOperandFigure figure = new InteractionOperandFigure();
		// The outer figure uses a fragment-constrained flow layout, and its content pane takes the
		// compartment layout from getLayoutManager.
		FragmentConstrainedFlowLayout layout = new FragmentConstrainedFlowLayout();
		layout.setEditPart(this);
		figure.setLayoutManager(layout);
		figure.getContentPane().setLayoutManager(getLayoutManager());
		// The title shown on the figure is the view's semantic type string.
		String title = getShapeCompartmentView().getSemanticType();
		figure.setTitle(title);
		figure.setToolTip(""); //for MouseMotionListener; detect when mouse enters and exits figure
		figure.addMouseMotionListener(new CHandleMouseListener(this));
		return figure;
	}
	/**
	 * This method is overiden to make sure that a mechanism is introduced which
	 * refreshes connections always when there is a change on the model.
	 */
	protected ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new MessagesRefreshManager();
	}
	protected void refreshConnectors() {
		super.refreshConnectors();
	}
	/**
	 * Maps a semantic element to its independent fragment child edit part. addChildVisual and
	 * addFragment fill it, and clear and removeFragment empty it.
	 */
	private Map fragmentsMap = new HashMap();
	/**
	 * Get the fragmentsMap
	 */
	protected Map getFragmentsMap() {
		// The field starts as a map, so this check only recreates it if the field was set to null.
		// Otherwise the same instance is returned each time.
		if (fragmentsMap == null) {
			fragmentsMap = new HashMap();
		}
		return fragmentsMap;
	}
	protected void addChildVisual(EditPart child, int index) {
		super.addChildVisual(child, index);
		// Only fragment children that report themselves independent are recorded, keyed by their
		// resolved semantic element. A later child with the same element replaces the earlier
		// entry.
		if ((child instanceof IFragment)
				&& (((IFragment) child).isIndependant())) {
			EObject umlElement = ((IGraphicalEditPart) child).getView()
					.resolveSemanticElement();
			addFragment(umlElement, (IFragment) child);
		}
	}
	public List getKeys() {
		// Returns a new list whose order follows HashMap iteration, not the order of the fragments
		// in the model.
		return new ArrayList(getFragmentsMap().keySet());
	}
	public List getValues() {
		return new ArrayList(getFragmentsMap().values());
	}
	public List getFragmentElementsList() {
		// Returns the fragments list straight from the operand, in model order.
		InteractionOperand interactionOperand = (InteractionOperand) getView()
				.resolveSemanticElement();
		return interactionOperand.getFragments();
	}
	public void clear() {
		// Empties the field directly rather than through getFragmentsMap.
		fragmentsMap.clear();
	}
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// These installs run after the inherited defaults, so a policy already held under the same
		// role key is replaced.
		installEditPolicy("LayoutEditPolicy",
				new FragmentContainerLayoutEditPolicy());
		installEditPolicy("GraphicalNodeEditPolciy",
				null);
		installEditPolicy("Canonical",
				new InteractionCanonicalEditPolicy());
		installEditPolicy("CreationPolicy",
				new RectFragmentCreationEditPolicy());
		installEditPolicy("SemanticPolicy",
				new InteractionOperandSemanticEditPolicy(this));
	}
	/**
	 * Connection requests are targeted at the lifeline under the request location.
	 */
	public EditPart getTargetEditPart(Request request) {
		// For the four connection and reconnection types, the target is the lifeline found under
		// the request location. If such a request carries no location, no target is returned, and
		// every other type goes to the inherited lookup.
		if ("connection start".equals(request.getType())
				|| "connection end"
						.equals(request.getType())
				|| "Reconnection source"
						.equals(request.getType())
				|| "Reconnection target"
						.equals(request.getType())) {
			if (request instanceof DropRequest) {
				return FragmentHelper.getUnderLyingLifeline(this,
						((DropRequest) request).getLocation());
			}
			return null;
		}
		return super.getTargetEditPart(request);
	}
	/**
	 * @see org.eclipse.gef.EditPart#refresh()
	 */
	public void refresh() {
		// A detached part does nothing. Otherwise the canonical policy is refreshed before the
		// inherited refresh runs.
		if (getParent() == null) {
			return;
		}
		RefreshManager.refreshCanonicalEditPolicy(this);
		super.refresh();
	}
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshChildren()
	 */
	protected void refreshChildren() {
		super.refreshChildren();
		// Previous-fragment links and message numbers are updated first. Then each execution
		// occurrence or fragment child is refreshed, previous-fragment links are updated a second
		// time, and the message figures are collected last.
		RefreshManager.refreshPrevFragment(this);
		RefreshManager.refreshMessageNumbers(this);
		for (int i = 0; i < getChildren().size(); i++) {
			IGraphicalEditPart child = (IGraphicalEditPart) getChildren().get(i);
			if ((child instanceof ExecutionOccurrenceEditPart)
					|| (child instanceof IFragment)) {
				// Children whose view is missing or whose element does not resolve are not
				// refreshed.
				if ((child.getView() != null)
						&& (child.getView().resolveSemanticElement() != null)) {
					child.refresh();
				}
			}
		}
		RefreshManager.refreshPrevFragment(this);
		calculateMinimumHeght();
	}
	//collects the figures of the messages whose send or receive event belongs to this operand
	private void calculateMinimumHeght() {
		// LinkedHashSet keeps the first-seen order and holds each message figure once, even when
		// the message links two covered lifelines.
		final Set list = new LinkedHashSet();
		try {
			OperationUtil.runAsRead(new Runnable() {
						public void run() {
							InteractionOperand interactionOperand = (InteractionOperand) getView()
									.resolveSemanticElement();
							List fragments = interactionOperand.getFragments();
							// Covered lifelines come from the parent, which is cast to a combined
							// fragment edit part.
							CombinedFragmentEditPart parent = (CombinedFragmentEditPart) getParent();
							ListIterator iter = parent.getCoveredLifelineEditParts()
									.listIterator();
							// ref is created once outside the loop and keeps growing. Each pass
							// over it therefore checks again the connections of lifelines seen
							// earlier, and the set absorbs the repeats.
							Set ref = new LinkedHashSet();
							while (iter.hasNext()) {
								LifelineEditPart part = (LifelineEditPart) iter.next();
								ref.addAll(part.getSourceConnections());
								ref.addAll(part.getTargetConnections());
								Iterator iterator2 = ref.iterator();
								while (iterator2.hasNext()) {
									Object object = iterator2.next();
									if (!(object instanceof MessageEditPart)) {
										continue;
									}
									MessageEditPart messagePart = (MessageEditPart) object;
									Message message = (Message) messagePart
											.getView()
											.resolveSemanticElement();
									if (message != null) {
										// A message counts when its send event or its receive
										// event is one of this operand's fragments; a null event
										// is ignored. For example, a message sent from inside the
										// operand to a lifeline outside it still counts.
										if (((message.getSendEvent() != null) && (fragments
												.contains(
														message.getSendEvent())))
												|| ((message.getReceiveEvent() != null) && (fragments
														.contains(
																message.getReceiveEvent())))) {
											list.add(messagePart.getFigure());
										} else {
											continue;
										}
									}
								}
							}
						}
					});
		} catch (MSLActionAbandonedException ex) {
			// If the read is abandoned, the error is logged and whatever was collected so far is
			// still stored on the figure.
			com.ibm.xtools.common.core.internal.util.Log.error(
					SequenceDiagramPlugin.getInstance(),
					4,
					ex.getMessage(), ex);
		}
		List temp = new ArrayList(list);
		// The sorted copy is what gets stored; the set itself keeps insertion order.
		Collections.sort(temp);
		if (list.size() > 0) {
			// The figure's set is cleared and refilled in place rather than swapped, so anything
			// already holding that set sees the new contents. An empty result just clears it.
			Set ref = ((InteractionOperandFigure) getFigure())
					.getMessageFigures();
			ref.clear();
			ref.addAll(temp);
		} else {
			((InteractionOperandFigure) getFigure()).getMessageFigures()
					.clear();
		}
	}
	protected String getTitleName() {
		// Supplies no title name; the figure's title is set from the semantic type in
		// createFigure.
		return null;
	}
	protected void setCollapsed(boolean expand, boolean isAnimating) {
		super.setCollapsed(expand, isAnimating);
		((CombinedFragmentEditPart) getParent()).refreshBounds();
	}
	/**
	 * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		if (request instanceof CreateConnectorViewAndElementRequest) {
			// Requests to create a message return null, so this operand offers no command for
			// them. Other connector types fall through to the checks below.
			ElementDescriptor descriptor = ((CreateConnectorViewAndElementRequest) request)
					.getConnectorViewAndElementDescriptor()
					.getElementDescriptor();
			IElementType elementType = (IElementType) descriptor
					.getAdapter(IElementType.class);
			if ((elementType instanceof MessageType)
					|| (elementType == UMLType.MESSAGE)) {
				return null;
			}
		} else if (request instanceof DropObjectsRequest) {
			DropObjectsRequest req = (DropObjectsRequest) request;
			Point underlying = req.getLocation();
			// The lifeline is looked up in the parent's interaction compartment rather than in
			// this operand, and the drop is forwarded to it. If no lifeline is there, the result
			// is null.
			InteractionCompartmentEditPart parent = ((CombinedFragmentEditPart) getParent())
					.getInteractionCompartment();
			LifelineEditPart underLyingLifeline = FragmentHelper
					.getUnderLyingLifeline(parent, underlying);
			if (underLyingLifeline != null) {
				return underLyingLifeline.getCommand(req);
			}
			return null;
		}
		if (request.getType() == "add children") {
			return null;
		}
		return super.getCommand(request);
	}
	/**
	 * Add the Fragment (child EditPart) given the EObject (relative object).
	 */
	public void addFragment(EObject eObject, IFragment fragment) {
		// A second fragment for the same element replaces the first.
		getFragmentsMap().put(eObject, fragment);
	}
	/**
	 * get the Fragment based on the relative object.
	 */
	public IFragment getFragment(EObject eObject) {
		return (IFragment) getFragmentsMap().get(eObject);
	}
	/**
	 * get the next Fragment based on the relative element.
	 */
	public IFragment getNextFragment(final EObject element) {
		// The runnable cannot assign a local variable, so this list holds at most one result; if
		// it stays empty, the method returns null.
		final List list = new ArrayList();
		try {
			OperationUtil.runAsRead(new Runnable() {
						public void run() {
							// With a null element, the scan covers this operand's own fragments
							// from index 0. With an element, it covers the element's container,
							// but the lookup still uses this part's map.
							EObject container = null;
							if (element != null)
								container = element.eContainer();
							else
								container = (InteractionOperand) getView()
										.resolveSemanticElement();
							//Only fragments owned by an interaction operand are considered.
							if (container instanceof InteractionOperand) {
								List fragments = ((InteractionOperand) container)
										.getFragments();
								int index = -1;
								if (element != null)
									index = fragments.indexOf(element);
								//Get the next fragment.
								for (int i = index + 1; i < fragments.size(); i++) {
									if (getFragmentsMap().get(fragments.get(i)) != null) {
										list.add(getFragmentsMap().get(
												fragments.get(i)));
										return;
									}
								}
							}
						}
					});
		} catch (MSLActionAbandonedException ex) {
			com.ibm.xtools.common.core.internal.util.Log.error(
					SequenceDiagramPlugin.getInstance(),
					4,
					ex.getMessage(), ex);
		}
		if (list.size() > 0)
			return (IFragment) list.get(0);
		else
			return null;
	}
	/**
	 * get the previous Fragment based on the relative element.
	 */
	public IFragment getPreviousFragment(final EObject element) {
		// Unlike getNextFragment, a null element returns null without reading the model.
		if (element == null)
			return null;
		final List list = new ArrayList();
		try {
			OperationUtil.runAsRead(new Runnable() {
						public void run() {
							EObject container = element.eContainer();
							if (container instanceof InteractionOperand) {
								List fragments = ((InteractionOperand) container)
										.getFragments();
								int index = fragments.indexOf(element);
								IFragment result = null;
								// Scans backward to the nearest mapped fragment. For example, with
								// [a, b, c], element c, b unmapped and a mapped, a's fragment is
								// returned. If the element is absent, index is -1 and the loop
								// never runs.
								for (int i = index - 1; i >= 0 && result == null; i--) {
									Object fragment = fragments.get(i);
									if (getFragmentsMap().get(fragment) != null) {
										result = (IFragment) getFragmentsMap()
												.get(fragment);
										list.add(result);
									}
								}
							}
						}
					});
		} catch (MSLActionAbandonedException ex) {
			com.ibm.xtools.common.core.internal.util.Log.error(
					SequenceDiagramPlugin.getInstance(),
					4,
					ex.getMessage(), ex);
		}
		if (list.size() > 0)
			return (IFragment) list.get(0);
		else
			return null;
	}
	/**
	 * Remove the Fragment from the Map based on the relative element.
	 */
	public void removeFragment(EObject element) {
		// Removing an element that has no entry leaves the map unchanged.
		getFragmentsMap().remove(element);
	}
	/**
	 * Refreshes when the semantic element of this operand is the notifier,
	 * ignoring lifelines without a container that were neither added nor removed.
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		// The inherited handling always runs first.
		super.handleNotificationEvent(event);
		// Changes whose new value is a lifeline with no container, and that neither add to nor
		// remove from a slot, stop here without a refresh.
		if (event.getNewValue() instanceof Lifeline
				&& !event.isElementAddedToSlot()
				&& !event.isElementRemovedFromSlot()
				&& ((EObject) event.getNewValue()).eContainer() == null) {
			return;
		}
		// Only notifications sent by this operand's own semantic element trigger a refresh.
		if (event.getNotification().getNotifier() == getView()
				.resolveSemanticElement()) {
			refresh();
		}
	}
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		super.handlePropertyChangeEvent(evt);
	}
	public LifelineEditPart getLifelineEditPart(Lifeline lifeline) {
		// The lifeline's edit part is found through the parent combined fragment's interaction
		// compartment, not among this operand's children.
		CombinedFragmentEditPart combinedFragment = (CombinedFragmentEditPart) getParent();
		InteractionCompartmentEditPart interactionCompartment = combinedFragment
				.getInteractionCompartment();
		return interactionCompartment.getLifelineEditPart(lifeline);
	}
	protected boolean shouldAllowDisableCanonicalRefresh() {
		// Always answers false, whatever the inherited default is.
		return false;
	}
	/**
	 * @canBeSeenBy %level2
	 */
	private static class InteractionOperandSemanticEditPolicy extends
			SemanticEditPolicy {

		final InteractionOperandEditPart owner;

		InteractionOperandSemanticEditPolicy(InteractionOperandEditPart owner) {
			this.owner = owner;
		}

		/**
		 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getSemanticCommand(com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest)
		 */
		protected Command getSemanticCommand(SemanticRequest request) {
			// A destroy request is allowed only when the parent combined fragment has more than
			// one operand child, so the last operand cannot be deleted. For example, two operands
			// give a count of 2 and the inherited command, while one operand gives an unexecutable
			// command.
			if ("destroy_element"
					.equals(request.getRequestType())) {
				CombinedFragmentEditPart combinedFragment = (CombinedFragmentEditPart) getHost()
						.getParent();
				ListIterator listIterator = combinedFragment.getChildren()
						.listIterator();
				int count = 0;
				while (listIterator.hasNext()) {
					Object object = listIterator.next();
					if (object instanceof InteractionOperandEditPart) {
						count++;
					}
				}
				if (count > 1)
					return super.getSemanticCommand(request);
				else
					return UnexecutableCommand.INSTANCE;
			}
			// Every other request type gets the inherited semantic command.
			return super.getSemanticCommand(request);
		}
	}
}
