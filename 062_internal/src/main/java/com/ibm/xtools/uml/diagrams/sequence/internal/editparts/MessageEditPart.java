package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.FilledArrowDecoration;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.msl.core.internal.services.parser.ISemanticParser;
import com.ibm.xtools.notation.Anchor;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.providers.parser.MessageParser;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RefreshManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageEditPartTracker;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageRouter;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.DropOnMessageEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.MessageBendpointEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.MessageEndPointEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.MessageMoveEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.MessageSemanticEditPolicy;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.UML2Package;

/**
 * @generated
 */
public class MessageEditPart extends ConnectionNodeEditPart implements IMessage {

	private List parserElements = null;

	/**
	 * Minimum vertical difference between the source and target connection
	 * points of a message.
	 * 
	 * @generated
	 */
	public static final int MIN_VERTICAL_DIFFERENCE = 0;

	/**
	 * Miminum vertical difference required between source and start connection
	 * points for a self-loop message's connection anchor location.
	 * 
	 * @generated
	 */
	public static final int MIN_SELF_LOOP = 265;

	/**
	 * @generated
	 */
	private IGraphicalEditPart nameCompartment = null;

	/**
	 * @generated
	 */
	private AbstractRouter router = null;

	/**
	 * This is the tool tip label.
	 * 
	 * @generated
	 */
	private Label toolTipLabel = new Label();

	/**
	 * The message type of the message. Possible values are defined in a UML
	 * model's MessageSort enumeration type or MessageEditPart constant,
	 * CreateMessageCommand.RETURN, DESTROY or CREATE.
	 * 
	 * @generated
	 */
	private Object messageType = MessageSort.SYNCH_CALL_LITERAL;

	/**
	 * Reference to the send message's edit part. Only set for return messages.
	 * 
	 * @generated
	 */
	private MessageEditPart sendMessageEditPart = null;

	/**
	 * Reference to the return message's edit part. Only set for send messages
	 * with a return.
	 * 
	 * @generated
	 */
	private MessageEditPart returnMessageEditPart = null;

	/**
	 * The most recently assigned source anchor.
	 */
	private ConnectionAnchor cachedSourceAnchor = null;

	/**
	 * The most recently assigned target anchor.
	 */
	private ConnectionAnchor cachedTargetAnchor = null;

	/**
	 * Constructor
	 * 
	 * @param view
	 * @generated NOT
	 */
	public MessageEditPart(IConnectorView view) {
		super(view);
		router = new MessageRouter((MessageFigure) getFigure(), false);
	}

	/**
	 * @generated NOT
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		super.addChildVisual(childEditPart, index);
	}

	/**
	 * @generated NOT
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new MessageMoveEditPolicy());

		refreshBendpointEditPolicy();

		installEditPolicy("DragDropPolicy", new DropOnMessageEditPolicy()); //$NON-NLS-1$

		installEditPolicy("SemanticPolicy", //$NON-NLS-1$
				new MessageSemanticEditPolicy());

		installEditPolicy(org.eclipse.gef.EditPolicy.CONNECTION_ENDPOINTS_ROLE,
				new MessageEndPointEditPolicy());
	}

	/**
	 * @generated NOT
	 */
	private void refreshBendpointEditPolicy() {
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
				new MessageBendpointEditPolicy());
	}

	/**
	 * @generated NOT
	 */
	protected void refreshRouterChange() {
		super.refreshRouterChange();
		refreshBendpointEditPolicy();
	}

	/**
	 * @generated NOT
	 */
	public void setTarget(EditPart editPart) {
		super.setTarget(editPart);
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * @return the Connection its figure
	 * @generated
	 */
	public Connection createConnectionFigure() {
		MessageFigure messageFigure = new MessageFigure();
		messageFigure.setLineStyle(Graphics.LINE_SOLID);
		setMessageArrow(messageFigure);
		return messageFigure;
	}

	private void setMessageArrow(MessageFigure messageFigure) {
		Message message = (Message) getView().resolveSemanticElement();
		OpenArrowDecoration arrow = null;
		if (message.getMessageSort() == MessageSort.ASYNCH_SIGNAL_LITERAL
				|| message.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL) {
			arrow = new OpenArrowDecoration();
		} else {
			arrow = new FilledArrowDecoration();
		}
		arrow.setTemplate(FilledArrowDecoration.TRIANGLE_TIP);
		arrow.setScale(265, 105);
		arrow.setLineStyle(Graphics.LINE_SOLID);
		arrow.setForegroundColor(messageFigure.getForegroundColor());
		arrow.setBackgroundColor(messageFigure.getForegroundColor());
		messageFigure.setTargetDecoration(arrow);
	}

	/**
	 * Builds a copy of the figure returned by {@link #createConnectionFigure()}
	 * which will be used when displaying the feedback for this edit part.
	 * 
	 * @return a connection that repesents the feedback for this edit part.
	 * @generated NOT
	 */
	public Connection createFeedBackFigure() {
		MessageFigure layer = (MessageFigure) createConnectionFigure();

		// scale the feedback arrow to device units
		OpenArrowDecoration arrow = (OpenArrowDecoration) layer
				.getTargetDecoration();
		int scaleWidth = MapMode.LPtoDP(265);
		int scaleHeight = MapMode.LPtoDP(105);
		arrow.setScale(scaleWidth, scaleHeight);
		return layer;
	}

	/**
	 * Called during handlePropertyChange in order to update certain changes on
	 * the view that might occur to any contained elements in the semantic model
	 * extension.
	 * 
	 * @param event -
	 *            The PropertyChangeEvent passed in by the framework.
	 * @generated NOT
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		super.handlePropertyChangeEvent(event);

		if (getView() == null) {
			return;
		}
		if (getView().getSemanticElement() == null
				|| getView().resolveSemanticElement() == null) {
			return;
		}

		Object feat = MetaModelUtil.getElement(event
				.getPropertyName());
		boolean anchorChanged = false;
		if (event instanceof NotificationEvent
				&& ((NotificationEvent) event).getNewValue() instanceof IdentityAnchor) {
			anchorChanged = true;
		}
		if (anchorChanged
				|| (feat != null && feat.equals(NotationPackage.eINSTANCE
						.getIdentityAnchor_Id()))) {
			anchorChange();
		}

		// check if the anchors are RelativeAnchors and make sure the visual properties
		// line up with their UML model elements.
		if (((MessageFigure) getFigure()).getSourceAnchor() instanceof RelativeAnchor)
			updateSourceAnchor((RelativeAnchor) ((MessageFigure) getFigure())
					.getSourceAnchor());

		if (((MessageFigure) getFigure()).getTargetAnchor() instanceof RelativeAnchor)
			updateTargetAnchor((RelativeAnchor) ((MessageFigure) getFigure())
					.getTargetAnchor());

	}

	/**
	 * Triggered when the anchors are changed.
	 * 
	 * @generated NOT
	 */
	public void anchorChange() {

		refreshSourceAnchor();
		refreshTargetAnchor();
		// force the lifeline to be refreshed and laid out again if the anchor is moved
		if (getSourceAnchor() instanceof RelativeAnchor
				&& getSource() instanceof LifelineEditPart
				&& ((RelativeAnchor) getSourceAnchor()).getFragmentContainer() != null) {
			IFragmentContainer fragmentContainer = ((RelativeAnchor) getSourceAnchor())
					.getFragmentContainer();
			IGraphicalEditPart fc = (IGraphicalEditPart) fragmentContainer;
			fc.refresh();
			fc.getContentPane().getLayoutManager().layout(
					fc.getContentPane());
		}
		if (getTargetAnchor() instanceof RelativeAnchor
				&& getTarget() instanceof LifelineEditPart
				&& ((RelativeAnchor) getTargetAnchor()).getFragmentContainer() != null) {
			IFragmentContainer fragmentContainer = ((RelativeAnchor) getTargetAnchor())
					.getFragmentContainer();
			IGraphicalEditPart fc = (IGraphicalEditPart) fragmentContainer;
			fc.refresh();
			fc.getContentPane().getLayoutManager().layout(
					fc.getContentPane());
		}
	}

	/**
	 * Installs a connection routing strategy on the connection figure for this
	 * connection in the sequence diagram.
	 * 
	 * @generated
	 */
	protected void installRouter() {
		getConnectionFigure().setConnectionRouter(getRouter());
	}

	/**
	 * Returns the connection routing strategy to be installed on the connection
	 * figure.
	 */
	private AbstractRouter getRouter() {
		return router;
	}

	/**
	 * Returns a drag tracker for messages.
	 * 
	 * @return DragTracker
	 * @generated NOT
	 */
	public DragTracker getDragTracker(Request req) {
		return new MessageEditPartTracker(this);
	}

	/**
	 * @generated NOT
	 */
	public void refreshAnchors() {

		//perform refresh target anchor first then the source anchor
		refreshTargetAnchor();
		refreshSourceAnchor();
	}

	/**
	 * @generated
	 */
	public void refreshLabels() {
		IGraphicalEditPart ep = getNameCompartment();
		if (ep != null) {
			((NameCompartmentEditPart) ep).refresh();
		}
	}

	/**
	 * @generated
	 */
	public void setPropertyDescriptorValue(Object valueId, Object realValue) {
		super.setPropertyDescriptorValue(valueId, realValue);
		((MessageFigure) getFigure()).refreshLine();
	}

	/**
	 * Overriding to remember the value of the cached source anchor.
	 * 
	 * @generated NOT
	 */
	protected void refreshSourceAnchor() {

		ConnectionAnchor oldAnchor = getSourceAnchor();
		super.refreshSourceAnchor();
		ConnectionAnchor newAnchor = getSourceAnchor();

		if (oldAnchor != newAnchor && newAnchor instanceof RelativeAnchor) {

			// remember the new anchor
			IFragmentContainer fc = ((RelativeAnchor) newAnchor)
					.getFragmentContainer();
			setCachedSourceAnchor(newAnchor);

			// notify model elements that they need to refresh
			if (null != fc)
				RefreshManager.refreshPrevFragment((IGraphicalEditPart) fc);
		}

	}

	/**
	 * Overriding to remember the value of the cached target anchor.
	 * 
	 * @generated NOT
	 */
	protected void refreshTargetAnchor() {

		ConnectionAnchor oldAnchor = getTargetAnchor();
		super.refreshTargetAnchor();
		ConnectionAnchor newAnchor = getTargetAnchor();

		if (oldAnchor != newAnchor && newAnchor instanceof RelativeAnchor) {

			// remember the new anchor
			setCachedTargetAnchor(newAnchor);

			// notify model elements that they need to refresh
			IFragmentContainer fc = ((RelativeAnchor) newAnchor)
					.getFragmentContainer();
			if (null != fc)
				RefreshManager.refreshPrevFragment((IGraphicalEditPart) fc);
		}

	}

	/**
	 * Gets the source anchor of the message figure.
	 * 
	 * @return ConnectionAnchor the source anchor
	 * @generated NOT
	 */
	public ConnectionAnchor getSourceAnchor() {
		return ((MessageFigure) getFigure()).getSourceAnchor();
	}

	/**
	 * Gets the target anchor of the message figure.
	 * 
	 * @return ConnectionAnchor the target anchor
	 * @generated NOT
	 */
	public ConnectionAnchor getTargetAnchor() {
		return ((MessageFigure) getFigure()).getTargetAnchor();
	}

	/**
	 * Gets the source connection anchor attached to this Message. If the
	 * source figure supplies no anchor and the source is a LifelineEditPart,
	 * the lifeline supplies the anchor.
	 * 
	 * @return ConnectionAnchor the message's source anchor
	 * @generated NOT
	 */
	protected ConnectionAnchor getSourceConnectionAnchor() {

		//
		// first see if there is a nodeFigure anchor attached to this view
		//
		ConnectionAnchor anchor = null;

		IGraphicalEditPart source = (IGraphicalEditPart) getSource();

		if (null != source) {

			Object figure = source.getFigure();
			if (figure instanceof NodeFigure) {

				// get the connection anchor's id
				Anchor sourceViewAnchor = ((IConnectorView) getView())
						.getSourceAnchor();
				String terminal = ""; //$NON-NLS-1$

				if (sourceViewAnchor instanceof IdentityAnchor) {
					IdentityAnchor identityAnchor = (IdentityAnchor) sourceViewAnchor;
					terminal = identityAnchor.getId();
				}

				// now see if the node figure will supply an anchor 
				// for this terminal
				NodeFigure nodeFigure = (NodeFigure) figure;
				anchor = nodeFigure.getConnectionAnchor(terminal);
			}
		}

		//
		// next, see if the source is a LifelineEditPart, if so we
		// need to supply a connection anchor for this message.
		//
		if (null == anchor) {
			IGraphicalEditPart src = (IGraphicalEditPart) getSource();
			if (src instanceof LifelineEditPart)
				anchor = ((LifelineEditPart) src)
						.getSourceConnectionAnchor(this);
		}

		// remember this result for later restore
		if (anchor instanceof RelativeAnchor)
			updateSourceAnchor((RelativeAnchor) anchor);

		return anchor;
	}

	/**
	 * Gets the target connection anchor attached to this Message. If the
	 * target figure supplies no anchor and the target is a LifelineEditPart,
	 * the lifeline supplies the anchor.
	 * 
	 * @return ConnectionAnchor the message's target anchor
	 * @generated NOT
	 */
	protected ConnectionAnchor getTargetConnectionAnchor() {

		//
		// first see if there is a nodeFigure anchor attached to this view
		//
		ConnectionAnchor anchor = null;

		IGraphicalEditPart target = (IGraphicalEditPart) getTarget();

		if (null != target) {

			Object figure = target.getFigure();
			if (figure instanceof NodeFigure) {

				// get the connection anchor's id
				Anchor targetViewAnchor = ((IConnectorView) getView())
						.getTargetAnchor();
				String terminal = ""; //$NON-NLS-1$

				if (targetViewAnchor instanceof IdentityAnchor) {
					IdentityAnchor identityAnchor = (IdentityAnchor) targetViewAnchor;
					terminal = identityAnchor.getId();
				}

				// now see if the node figure will supply an anchor 
				// for this terminal
				NodeFigure nodeFigure = (NodeFigure) figure;
				anchor = nodeFigure.getConnectionAnchor(terminal);
			}

		}

		//
		// next, see if the target is a LifelineEditPart, if so we
		// need to supply a connection anchor for this message.
		//
		if (null == anchor) {
			IGraphicalEditPart tgt = (IGraphicalEditPart) getTarget();
			if (tgt instanceof LifelineEditPart)
				anchor = ((LifelineEditPart) tgt)
						.getTargetConnectionAnchor(this);
		}

		// remember this result for later restore
		if (anchor instanceof RelativeAnchor)
			updateTargetAnchor((RelativeAnchor) anchor);

		return anchor;
	}

	/**
	 * Gets the name compartment of this message.
	 * 
	 * @generated
	 */
	public IGraphicalEditPart getNameCompartment() {
		if (nameCompartment == null) {
			nameCompartment = getChildBySemanticHint("Name"); //$NON-NLS-1$
		}
		return nameCompartment;
	}

	/**
	 * Sets the name compartment edit part
	 * 
	 * @param nameEditPart
	 * @generated
	 */
	public void setNameCompartment(IGraphicalEditPart nameEditPart) {
		this.nameCompartment = nameEditPart;
	}

	/**
	 * @generated NOT
	 */
	public boolean isSelfMessage() {
		return getSource().equals(getTarget());
	}

	/**
	 * @generated NOT
	 */
	public Object getMessageEndModel(boolean receiverEnd) {
		return null;
	}

	/**
	 * @generated NOT
	 */
	public void setPropertyValue(Object feature, Object val) {
		super.setPropertyValue(feature, val);
		// the lifeline container needs to refresh because of changes to a message
		getSource().getParent().refresh();
	}

	/**
	 * @generated NOT
	 */
	public void refresh() {
		super.refresh();

		if (getSource() == null || getTarget() == null || getParent() == null
				|| getView().resolveSemanticElement() == null) {
			return;
		}

		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {

					if (getView() == null) {
						return;
					}

					if (getView().resolveSemanticElement() == null)
						return;

					Message msg = (Message) getView().resolveSemanticElement();

					if (msg.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL
							|| msg.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL
							|| msg.getMessageSort() == MessageSort.ASYNCH_SIGNAL_LITERAL) {
						setMessageType(msg.getMessageSort());
					} else {

						// search for return, create, e.g.
						Iterator iter = msg.getKeywords().iterator();
						while (iter.hasNext()) {

							String keyword = (String) iter.next();
							if (keyword.equals(CreateMessageCommand.RETURN)
									|| keyword
											.equals(CreateMessageCommand.CREATE)
									|| keyword
											.equals(CreateMessageCommand.DESTROY)) {
								setMessageType(keyword);

								if (keyword
										.equals(CreateMessageCommand.RETURN)) {

									// set line style
									((MessageFigure) getFigure())
											.setLineStyle(Graphics.LINE_DASH);

									// find SendEvent 
									EventOccurrence sendEvent = (EventOccurrence) msg
											.getSendEvent();
									List finishes = sendEvent
											.getFinishExecs();

									// search for the first finish event
									if (finishes.size() > 0) {

										ExecutionOccurrence finshEvent = (ExecutionOccurrence) finishes
												.get(0);

										// get the message from start event
										Message sendMsg = finshEvent
												.getStart().getReceiveMessage();

										if (sendMsg != null) {

											IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getViewer();
											String mId = EObjectUtil
													.getID(sendMsg);
											List l = viewer
													.findEditPartsForElement(
															mId,
															MessageEditPart.class);
											if (l.size() > 0) {
												MessageEditPart sendMsgEP = (MessageEditPart) l
														.get(0);
												setSendMessageEditPart(sendMsgEP);
												// link the send message back to this return message
												sendMsgEP
														.setReturnMessageEditPart(MessageEditPart.this);
											}
										}
									}
								}
							}
						}
					}
				}
			});
		} catch (MSLActionAbandonedException e) {

			Log.error(SequenceDiagramPlugin.getInstance(), IStatus.ERROR, e
					.getMessage(), e);
		}
	}

	/**
	 * @return true if the message is of return type
	 * @generated
	 */
	public boolean isOfReturnType() {
		return getMessageType().equals(CreateMessageCommand.RETURN);
	}

	/**
	 * @return true if the message is of create type
	 * @generated
	 */
	public boolean isCreateMessage() {
		return getMessageType().equals(CreateMessageCommand.CREATE);
	}

	/**
	 * This method gets called every time the source anchor needs revalidation.
	 * It caches the anchor and registers it with its fragment container.
	 * 
	 * @generated NOT
	 * 
	 * @param anchor
	 *            the RelativeAnchor that is connected to the source terminal of
	 *            this message
	 */
	protected void updateSourceAnchor(RelativeAnchor anchor) {

		// remember the anchor for future reference
		setCachedSourceAnchor(anchor);

		// make sure client is ready for this update
		if (!isOkToContinue()) {
			return;
		}

		anchor.setMessageEditPart(this);
		IFragmentContainer fragmentContainer = anchor.getFragmentContainer();
		if (fragmentContainer == null) {
			return;
		}
		EObject fragment = ((Message) getView().resolveSemanticElement())
				.getSendEvent();

		// remember the previous fragment in the model
		fragmentContainer.addFragment(fragment, anchor);
		IFragment prevFragment = fragmentContainer
				.getPreviousFragment(fragment);
		anchor.setPrevFragment(prevFragment);

		IFragment nextFragment = fragmentContainer.getNextFragment(fragment);
		if (null != nextFragment) {

			// insert the anchor into the model so we can restore it later
			nextFragment.setPrevFragment(anchor);
		}

		// now go and fix things up that depend on this new refresh for opposite anchors
		RefreshManager.updateRelativeAnchorForOppositeGates(this, anchor, true);
	}

	/**
	 * This method gets called every time the target anchor needs revalidation.
	 * It caches the anchor and registers it with its fragment container.
	 * 
	 * @generated NOT
	 * 
	 * @param anchor
	 *            the RelativeAnchor that is connected to the target terminal of
	 *            this message
	 */
	protected void updateTargetAnchor(RelativeAnchor anchor) {

		// remember the anchor for future reference
		setCachedTargetAnchor(anchor);

		// make sure client is ready for this update
		if (!isOkToContinue()) {
			return;
		}

		anchor.setMessageEditPart(this);
		IFragmentContainer fragmentContainer = anchor.getFragmentContainer();
		EObject fragment = ((Message) getView().resolveSemanticElement())
				.getReceiveEvent();
		if (fragmentContainer == null) {
			return;
		}
		fragmentContainer.addFragment(fragment, anchor);

		IFragment prevFragment = fragmentContainer
				.getPreviousFragment(fragment);
		anchor.setPrevFragment(prevFragment);
		IFragment nextFragment = fragmentContainer.getNextFragment(fragment);

		if (null != nextFragment) {

			// insert the anchor into the model so we can restore it later
			nextFragment.setPrevFragment(anchor);
		}

		RefreshManager.updateRelativeAnchorForOppositeGates(this, anchor, false);
	}

	/**
	 * @return true if the message is of Destroy type
	 * @generated
	 */
	public boolean isOfDestroyType() {
		return getMessageType().equals(CreateMessageCommand.DESTROY);
	}

	/**
	 * Indicates whether the view and its semantic element are still available,
	 * so that operations depending on them can be invoked.
	 * 
	 * @generated NOT
	 */
	private boolean isOkToContinue() {

		if (getView() != null && getView().resolveSemanticElement() != null)
			return true;

		// not ready right now
		return false;
	}

	/**
	 * Set the edit part's corresponding message type. The target arrow is
	 * rebuilt when the type changes.
	 * 
	 * @param messageType
	 *            this message type's value, where possible values are defined
	 *            in a UML model's MessageSort enumeration type or
	 *            MessageEditPart constant, CreateMessageCommand.RETURN, DESTROY
	 *            or CREATE.
	 * 
	 * @generated NOT
	 */
	public void setMessageType(Object messageType) {
		if (getMessageType() != messageType) {
			this.messageType = messageType;
			setMessageArrow((MessageFigure) getFigure());
		}
	}

	/**
	 * Get the edit part's corresponding message type.
	 * 
	 * @return the object representing the MessageSort or the type of message
	 *         (e.g. CreateMessageCommand.RETURN, DESTROY or CREATE).
	 * 
	 * @generated NOT
	 */
	public Object getMessageType() {
		return messageType;
	}

	/**
	 * This override deactivates reconnection of the message source or target,
	 * except for asynchronous call and asynchronous signal messages.
	 */
	public Command getCommand(Request request) {
		if ((request.getType().equals(RequestConstants.REQ_RECONNECT_SOURCE) || request
				.getType().equals(RequestConstants.REQ_RECONNECT_TARGET))
				&& getMessageType() != MessageSort.ASYNCH_SIGNAL_LITERAL && getMessageType() != MessageSort.ASYNCH_CALL_LITERAL)
			return null;

		return super.getCommand(request);
	}

	/**
	 * @return the send message edit part, or null if it is no longer valid.
	 */
	public MessageEditPart getSendMessageEditPart() {
		if (this.sendMessageEditPart != null
				&& this.sendMessageEditPart.getView() != null
				&& this.sendMessageEditPart.getView().resolveSemanticElement() != null) {
			return this.sendMessageEditPart;
		}
		setSendMessageEditPart(null);
		return null;
	}

	/**
	 * Sets the send message edit part associated with this return message edit
	 * part.
	 * 
	 * @param sendMessageEditPart
	 */
	public void setSendMessageEditPart(MessageEditPart sendMessageEditPart) {
		this.sendMessageEditPart = sendMessageEditPart;
	}

	/**
	 * @return The edit part's return message edit part.
	 */
	public MessageEditPart getReturnMessageEditPart() {
		if (this.returnMessageEditPart != null
				&& this.returnMessageEditPart.getView() != null
				&& this.returnMessageEditPart.getView()
						.resolveSemanticElement() != null) {
			return this.returnMessageEditPart;
		}
		setReturnMessageEditPart(null);
		return null;
	}

	/**
	 * Sets the return message edit part associated with this message edit part.
	 * 
	 * @param returnMessageEditPart
	 */
	public void setReturnMessageEditPart(MessageEditPart returnMessageEditPart) {
		this.returnMessageEditPart = returnMessageEditPart;
	}

	/**
	 * @return the cached source anchor
	 */
	public ConnectionAnchor getCachedSourceAnchor() {
		return cachedSourceAnchor;
	}

	/**
	 * @param cachedSourceAnchor
	 *            the source anchor to cache
	 */
	public void setCachedSourceAnchor(ConnectionAnchor cachedSourceAnchor) {
		this.cachedSourceAnchor = cachedSourceAnchor;
		if (cachedSourceAnchor instanceof RelativeAnchor)
			((RelativeAnchor) cachedSourceAnchor).setMessageEditPart(this);
	}

	/**
	 * @return the cached target anchor
	 */
	public ConnectionAnchor getCachedTargetAnchor() {
		return cachedTargetAnchor;
	}

	/**
	 * @param cachedTargetAnchor
	 *            the target anchor to cache
	 */
	public void setCachedTargetAnchor(ConnectionAnchor cachedTargetAnchor) {
		this.cachedTargetAnchor = cachedTargetAnchor;
		if (cachedTargetAnchor instanceof RelativeAnchor)
			((RelativeAnchor) cachedTargetAnchor).setMessageEditPart(this);
	}

	/**
	 * Adds listeners for every semantic element being parsed.
	 * 
	 * @generated NOT
	 */
	protected void addSemanticListeners() {

		EObject element = resolveSemanticElement();

		// obtain list of semantic elements being parsed
		parserElements = getParser().getSemanticElementsBeingParsed(element);
		for (int i = 0; i < parserElements.size(); i++) {
			addListenerFilter("SemanticModel" + i, this, //$NON-NLS-1$
					PresentationListener.getNotifier((EObject) parserElements
							.get(i)));
		}
	}

	/**
	 * @generated NOT
	 */
	protected void handleNotificationEvent(NotificationEvent event) {
		if (getParser().areSemanticElementsAffected(event.getNotification())) {
			removeSemanticListeners();
			if (resolveSemanticElement() != null) {
				addSemanticListeners();
			}
			refreshLabel();
		}

		super.handleNotificationEvent(event);

		// refresh the message edit part if the message sort has changed
		if (event.getFeature() == UML2Package.eINSTANCE
				.getMessage_MessageSort()) {
			refresh();
		}
	}

	/**
	 * Refreshes the tooltip.
	 */
	protected void refreshLabel() {
		getConnectionFigure().setToolTip(getLabelToolTip());
	}

	/**
	 * @param source
	 *            EditPart
	 */
	public void setSource(EditPart source) {
		super.setSource(source);
	}

	/**
	 * Provides text suitable for use as a tooltip for this edit part.
	 * 
	 * @return The text to be used as the tooltip for this edit part.
	 * @generated NOT
	 */
	protected String getToolTipText() {
		return MessageParser.getInstance().getOperationSignature(getView().getSemanticElement());
	}

	/**
	 * Returns a Figure to be used for the tooltip for this edit part.
	 * 
	 * @return A Figure which will be used in the Tooltip.
	 * @generated NOT
	 */
	protected IFigure getLabelToolTip() {
		String text = getToolTipText();
		if (text != null && text.length() > 0) {
			toolTipLabel.setText(text);
			return toolTipLabel;
		} else {
			return null;
		}
	}

	/**
	 * Refreshes this connection's visuals
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
	}

	public ISemanticParser getParser() {
		return MessageParser.getInstance();
	}
}
