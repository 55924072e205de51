package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart.ConnectorRefreshMgr;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;

/**
 * Edit part for the InteractionOperand semantic element
 */
public class InteractionOperandEditPart
		extends ShapeCompartmentEditPart
		implements IFragmentContainer {

	/**
	 * Maps each independent fragment's semantic element to its edit part; a key with a null value
	 * counts as absent in the next and previous fragment lookups.
	 */
	private Map fragmentsMap = new HashMap();

	/**
	 * Creates an instance of <code>InteractionOperandEditPart</code> with the specified view as its primary view.
	 * 
	 * @param primaryView
	 *            The given view for this edit part.
	 */
	public InteractionOperandEditPart(IShapeCompartmentView primaryView) {
		super(primaryView);
	}

	/**
	 * @return Instance of <code>InteractionCompartmentLayout</code>
	 */
	protected LayoutManager getLayoutManager() {
		// A new layout is built on every call and bound to this edit part, so each content pane
		// gets its own instance.
		InteractionCompartmentLayout layoutManager = new InteractionCompartmentLayout(getViewer().getVisualPartMap());
		layoutManager.setEditPart(this);
		return layoutManager;
	}

	/**
	 * @return Corresponding figure <code>InteractionOperandFigure</code>
	 */
	protected IFigure createFigure() {
		InteractionOperandFigure interactionOperandFigure = new InteractionOperandFigure();
		FragmentConstrainedFlowLayout fragmentConstrainedFlowLayout = new FragmentConstrainedFlowLayout();
		fragmentConstrainedFlowLayout.setEditPart(this);
		interactionOperandFigure.setLayoutManager(fragmentConstrainedFlowLayout);
		// The outer figure is laid out with the fragment-constrained flow layout, while its
		// content pane uses the compartment layout; the two are set separately.
		interactionOperandFigure.getContentPane().setLayoutManager(getLayoutManager());
		String title = getShapeCompartmentView().getSemanticType();
		interactionOperandFigure.setTitle(title);
		// An empty tooltip is set explicitly instead of leaving the tooltip null.
		interactionOperandFigure.setToolTip("");	//$NON-NLS-1$
		interactionOperandFigure.addMouseMotionListener(new CHandleMouseListener(this));
		return interactionOperandFigure;
	}

	/**
	 * Creates and returns the instance of the connector refresh manager utilized by this edit part.
	 * 
	 * @return An instance of <code>MessagesRefreshManager</code>.
	 */
	protected ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new MessagesRefreshManager();
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart#refreshConnectors()
	 */
	protected void refreshConnectors() {
		super.refreshConnectors();
	}

	/**
	 * @return Map of fragments
	 */
	protected Map getFragmentsMap() {
		// Recreated lazily so that callers going through this accessor never see null; clear()
		// reads the field directly and skips this check.
		if(fragmentsMap == null) {
			fragmentsMap = new HashMap();
		}
		return fragmentsMap;
	}

	/**
	 * Adds the given edit part to the diagram view
	 * 
	 * @param childEditPart
	 *            The child edit part
	 * @param index
	 *            The index where the Child's visual representation is to be added
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		super.addChildVisual(childEditPart, index);

		// Only independent fragments are recorded, so dependent fragment children never appear in
		// the map or in the next and previous fragment lookups.
		if(childEditPart instanceof IFragment && ((IFragment) childEditPart).isIndependant()) {
			addFragment(((IGraphicalEditPart) childEditPart).getView().resolveSemanticElement(),
				(IFragment) childEditPart);
		}
	}

	/**
	 * @return List the keys of the fragment map.
	 */
	public List getKeys() {
		return new ArrayList(getFragmentsMap().keySet());
	}

	/**
	 * @return List of all values stored in the fragment map
	 */
	public List getValues() {
		return new ArrayList(getFragmentsMap().values());
	}

	/**
	 * @return Fragments in the <code>InteractionOperand</code> semantic element
	 */
	public List getFragmentElementsList() {
		InteractionOperand operand;
		operand = (InteractionOperand) getView().resolveSemanticElement();
		return operand.getFragments();
	}

	/**
	 * Clears all elements from the fragment map
	 */
	public void clear() {
		// Reads the field directly, so it relies on the field still being non-null, as it is from
		// construction onward.
		fragmentsMap.clear();
	}

	/**
	 * Installs the different edit policies on the edit part
	 */
	protected void createDefaultEditPolicies() {

		super.createDefaultEditPolicies();
		installEditPolicy("LayoutEditPolicy", new FragmentContainerLayoutEditPolicy()); //$NON-NLS-1$
		// Installing null under this role removes any policy that the superclass installed under
		// the same key.
		installEditPolicy("GraphicalNodeEditPolciy", null); //$NON-NLS-1$
		installEditPolicy("Canonical", new InteractionCanonicalEditPolicy()); //$NON-NLS-1$
		installEditPolicy("CreationPolicy", new RectFragmentCreationEditPolicy()); //$NON-NLS-1$
		installEditPolicy("SemanticPolicy", new InteractionOperandSemanticEditPolicy(this)); //$NON-NLS-1$
	}

	/**
	 * Returns the edit part which is the target of the given request.
	 * 
	 * @param request
	 *            - The given request.
	 * @return - The target for the given request.
	 */
	public EditPart getTargetEditPart(Request request) {

		// For connection and reconnection requests that carry a location, the target is the
		// lifeline under that location, so messages attach to lifelines and never to the operand.
		// Any other request of these types gets null and has no target here.
		if("connection start".equals(request.getType()) //$NON-NLS-1$
			|| "connection end".equals(request.getType()) //$NON-NLS-1$
			|| "Reconnection source".equals(request.getType()) //$NON-NLS-1$
			|| "Reconnection target".equals(request.getType())) { //$NON-NLS-1$

			if(request instanceof DropRequest) {
				EditPart editPart = FragmentHelper.getUnderLyingLifeline(this, ((DropRequest) request).getLocation());
				return editPart;
			}
			return null;
		}
		return super.getTargetEditPart(request);
	}

	/**
	 * Refreshes the edit part and its associated view.
	 */
	public void refresh() {
		// A detached edit part is not refreshed, since the canonical refresh and the semantic
		// lookups below depend on the parent.
		if(getParent() == null) {
			return;
		}
		RefreshManager.refreshCanonicalEditPolicy(this);
		super.refresh();
	}

	/**
	 * Refreshes the edit part
	 */
	protected void refreshChildren() {
		super.refreshChildren();
		// The previous-fragment links are refreshed both before and after the child refreshes,
		// because refreshing children can change which fragments are present.
		RefreshManager.refreshPrevFragment(this);
		RefreshManager.refreshMessageNumbers(this);
		for(int index = 0; index < getChildren().size(); index++) {
			IGraphicalEditPart graphicalEditPart = (IGraphicalEditPart) getChildren().get(index);
			if(graphicalEditPart instanceof ExecutionOccurrenceEditPart
				|| graphicalEditPart instanceof IFragment) {

				// Children whose view no longer resolves to a semantic element are skipped, so
				// stale or deleted elements are not refreshed.
				if(graphicalEditPart.getView() != null
					&& graphicalEditPart.getView().resolveSemanticElement() != null) {
					graphicalEditPart.refresh();
				}
			}
		}
		RefreshManager.refreshPrevFragment(this);
		// Runs last, after the children have been refreshed, so that the message figures it
		// collects are up to date.
		calculateMinimumHeght();
	}

	/**
	 * Collects the figures of the messages of the covered lifelines whose send or receive event lies in this operand
	 * and stores them in the operand figure.
	 */
	private void calculateMinimumHeght() {
		// Insertion-ordered and free of duplicates, because a message linking two covered
		// lifelines is reached from both lifelines.
		final Set list = new LinkedHashSet();
		try {
			// The model is read only inside a read action; if the action is abandoned, the error
			// is logged and the set stays partly filled or empty.
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					InteractionOperand interactionOperand = (InteractionOperand) getView()
						.resolveSemanticElement();
					List fragments = interactionOperand.getFragments();

					// Assumes the parent is always a CombinedFragmentEditPart; any other parent
					// throws ClassCastException.
					CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) getParent();
					ListIterator lifelinesIterator = combinedFragmentEditPart.getCoveredLifelineEditParts()
						.listIterator();
					// This set is not reset for each lifeline, so earlier lifelines' connections
					// are scanned again on every pass; the result set absorbs the repeats.
					Set messageEditParts = new LinkedHashSet();
					while(lifelinesIterator.hasNext()) {
						LifelineEditPart lifelineEditPart = (LifelineEditPart) lifelinesIterator.next();

						messageEditParts.addAll(lifelineEditPart.getSourceConnections());
						messageEditParts.addAll(lifelineEditPart.getTargetConnections());
						Iterator messagesIterator = messageEditParts.iterator();
						while(messagesIterator.hasNext()) {
							Object obj = (Object) messagesIterator.next();
							if(!(obj instanceof MessageEditPart)) {
								continue;
							}
							MessageEditPart messageEditPart = (MessageEditPart) obj;

							Message message = (Message) messageEditPart.getView().resolveSemanticElement();
							if(message != null) {
								// A message counts if either its send event or its receive event
								// is a fragment of this operand.
								if((message.getSendEvent() != null && fragments.contains(message.getSendEvent()))
									|| message.getReceiveEvent() != null
									&& fragments.contains(message.getReceiveEvent())) {
									list.add(messageEditPart.getFigure());
								}
							}
						}

					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
		}

		List anotherList = new ArrayList(list);
		// The sort needs the figures to implement Comparable; otherwise it throws
		// ClassCastException.
		Collections.sort(anotherList);
		// Both branches clear the figure's set, so an operand that holds no messages ends with an
		// empty set and not a stale one.
		if(list.size() > 0) {
			Set messageFigures = ((InteractionOperandFigure) getFigure()).getMessageFigures();
			messageFigures.clear();
			messageFigures.addAll(anotherList);
		} else {
			((InteractionOperandFigure) getFigure()).getMessageFigures().clear();
		}

	}

	/**
	 * @return The name of the title, <code>null</code>
	 */
	protected String getTitleName() {
		return null;

	}

	/**
	 * Sets the collapse state of the edit part and refresh the bounds of its associated combined fragment
	 * 
	 * @param state
	 *            Boolean indicating the collapse state
	 */
	protected void setCollapsed(boolean state, boolean flush) {

		super.setCollapsed(state, flush);
		((CombinedFragmentEditPart) getParent()).refreshBounds();
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {

		if(request instanceof CreateConnectorViewAndElementRequest) {
			CreateConnectorViewAndElementRequest v_request = (CreateConnectorViewAndElementRequest) request;
			ElementDescriptor elemDesc = v_request.getConnectorViewAndElementDescriptor().getElementDescriptor();
			IElementType elmType = (IElementType) elemDesc.getAdapter(IElementType.class);
			// Message creation returns null here, so messages are created only on lifelines.
			if(elmType instanceof MessageType || elmType == UMLType.MESSAGE) {
				return null;
			}
		} else if(request instanceof DropObjectsRequest) {
			DropObjectsRequest dropRequest = (DropObjectsRequest) request;

			// The drop is delegated to the lifeline lying under the drop location in the interaction compartment.
			Point location = dropRequest.getLocation();
			// Drops are resolved against the enclosing interaction compartment rather than this
			// operand, so the lookup uses that compartment's coordinates.
			LifelineEditPart targetEP = FragmentHelper
				.getUnderLyingLifeline(
					((CombinedFragmentEditPart) getParent()).getInteractionCompartment(),
					location);
			if(targetEP != null) {
				return targetEP.getCommand((DropObjectsRequest)dropRequest);
			} else {
				return null;
			}
		}
		// This is a reference comparison, so it matches only when the request type is the same
		// String instance, such as an interned literal.
		if(request.getType() == "add children") { //$NON-NLS-1$
			return null;
		}
		return super.getCommand(request);
	}

	/**
	 * Adds an association between the given element and the given fragment to the fragment map
	 * 
	 * @param element
	 *            The given element
	 * @param fragmentEP
	 *            The given fragment
	 */
	public void addFragment(EObject element, IFragment fragmentEP) {
		// A second put for the same element replaces the earlier fragment.
		getFragmentsMap().put(element, fragmentEP);
	}

	/**
	 * @param element
	 *            The key
	 * @return The fragment associated to the given key
	 */
	public IFragment getFragment(EObject element) {
		return (IFragment) getFragmentsMap().get(element);
	}

	/**
	 * Gets the edit part of the next fragment element following the annotated element
	 * 
	 * @param element
	 *            The given Fragment element
	 * @return The fragment representation of next fragment element in the interaction operand
	 */
	public IFragment getNextFragment(final EObject element) {
		final List list = new ArrayList();
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					EObject interactionOperand = null;
					// With a null element, the search starts at the first fragment of this
					// operand; otherwise it starts right after the element, inside the element's
					// own container.
					if(element != null) {
						interactionOperand = element.eContainer();
					} else {
						interactionOperand = (InteractionOperand) getView().resolveSemanticElement();
					}
					if(interactionOperand instanceof InteractionOperand) {
						List fragmentList = ((InteractionOperand) interactionOperand).getFragments();
						int index = -1;
						if(element != null) {
							// If the element is not in the list, indexOf gives -1, and the scan
							// starts from index 0.
							index = fragmentList.indexOf(element);
						}

						// Fragments that have no mapped edit part are skipped. For example, if the
						// element sits at index 2 and only index 5 is mapped, the result is index
						// 5's fragment.
						for(int i = index + 1; i < fragmentList.size(); i++) {
							if(getFragmentsMap().get(fragmentList.get(i)) != null) {
								list.add(getFragmentsMap().get(fragmentList.get(i)));
								break;
							}
						}
					}
				}

			});

		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
		}
		if(list.size() > 0) {
			return (IFragment) list.get(0);
		}
		return null;
	}

	/**
	 * Gets the edit part of the fragment preceding the given fragment element.
	 * 
	 * @param element
	 *            The fragment starting from which the previous fragment is found
	 * @return The fragment representation of the previous fragment element in the interaction operand
	 */
	public IFragment getPreviousFragment(final EObject element) {
		// There is no null-means-end case here, unlike getNextFragment.
		if(element == null) {
			return null;
		}
		final List list = new ArrayList();
		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					EObject interactionOperand = element.eContainer();
					if(interactionOperand instanceof InteractionOperand) {
						List fragmentList = ((InteractionOperand) interactionOperand).getFragments();
						int index = fragmentList.indexOf(element);
						IFragment previousEditPart = null;
						// If the element is missing, index becomes -2 and the loop does not run,
						// so the method returns null.
						index--;

						while(index >= 0 && previousEditPart == null) {
							Object fragment = fragmentList.get(index);
							if(getFragmentsMap().get(fragment) != null) {
								previousEditPart = (IFragment) getFragmentsMap().get(fragment);
								list.add(previousEditPart);
							}
							index--;
						}
					}
				}

			});

		} catch (MSLActionAbandonedException e) {
			Log.error(SequenceDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
		}
		if(list.size() > 0) {
			return (IFragment) list.get(0);
		}
		return null;
	}

	/**
	 * Removes the given key from the fragment map
	 */
	public void removeFragment(EObject object) {
		getFragmentsMap().remove(object);
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart#handleNotificationEvent(com.ibm.xtools.presentation.internal.listener.NotificationEvent)
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		super.handleNotificationEvent(event);
		// Skips the notification when the new value is a Lifeline that has no container and the
		// event is neither an add nor a remove. Otherwise the part refreshes only when this
		// operand's own semantic element sent the notification.
		if(!((event.getNewValue() instanceof Lifeline) && !event.isElementAddedToSlot() && !event
			.isElementRemovedFromSlot() && ((EObject) event.getNewValue()).eContainer() == null)) {
			if(event.getNotification().getNotifier() == getView().resolveSemanticElement()) {
				refresh();
			}
		}
	}

	/**
	 * 
	 * @see com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart#handlePropertyChangeEvent(java.beans.PropertyChangeEvent)
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		super.handlePropertyChangeEvent(event);
	}

	/**
	 * @param element the given element
	 * @return the LifelineEditPart for the given Lifeline
	 */
	public LifelineEditPart getLifelineEditPart(Lifeline element) {
		CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) getParent();
		return combinedFragmentEditPart.getInteractionCompartment().getLifelineEditPart(element);
	}

	/**
	 * Semantic Edit Policy for InteractionOperand prohibits destruction of the interaction operand if it is the only one in
	 * the combined fragment.
	 */
	private static class InteractionOperandSemanticEditPolicy
			extends SemanticEditPolicy {

		final InteractionOperandEditPart owner;

		InteractionOperandSemanticEditPolicy(InteractionOperandEditPart owner) {
			this.owner = owner;
		}

		/**
		 * 
		 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getSemanticCommand(com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest)
		 */
		protected Command getSemanticCommand(SemanticRequest request) {
			if("destroy_element".equals(request.getRequestType())) { //$NON-NLS-1$
				// The sibling operands are counted among the parent combined fragment's children.
				CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) getHost().getParent();
				ListIterator lifelinesIterator = combinedFragmentEditPart.getChildren().listIterator();
				int sum = 0;
				while(lifelinesIterator.hasNext()) {
					if(lifelinesIterator.next() instanceof InteractionOperandEditPart) {
						++sum;
					}
				}
				// Deleting the last operand of a combined fragment is refused with an unexecutable
				// command.
				if(sum > 1) {
					return super.getSemanticCommand(request);
				}
				return UnexecutableCommand.INSTANCE;
			}
			return super.getSemanticCommand(request);
		}
	}

	/**
	 * @return boolean - false.
	 * 
	 * (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart#shouldAllowDisableCanonicalRefresh()
	 */
	protected boolean shouldAllowDisableCanonicalRefresh() {
		// Returning false keeps the canonical refresh active for operands at all times.
		return false;
	}
}
