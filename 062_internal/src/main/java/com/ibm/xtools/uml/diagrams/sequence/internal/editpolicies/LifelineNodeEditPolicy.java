/*
 * Builds the commands a lifeline answers when a sequence-diagram message is created on it or one
 * of its ends is reconnected to it, and draws the creation feedback line through a message router.
 * getCommand dispatches by request type. For a connection start or end, it finds the fragment
 * container under the pointer and refuses points inside a rectangular fragment; for an end, it
 * also re-anchors the next fragment. Reconnect requests go to getReconnectSourceCommand or
 * getReconnectTargetCommand. Those two compose connector-end and terminal changes into one
 * composite, then either reorder fragments on the same lifeline or move covered lifelines to the
 * host, together with an opposite message when the request names one.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.command.CompositeModelActionCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetConnectorAnchorsCommand;
import com.ibm.xtools.presentation.internal.commands.SetConnectorEndsCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.GraphicalNodeEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.ChangeFragmentCoveredLifelineCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.RepositionElementCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.ExecutionOccurrenceEnd;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.MessageRouter;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.MessageReconnectRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.FeedbackHelper;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.MessageSort;

/**
 * Creates commands for creating and reconnecting messages on a lifeline.
 */
public class LifelineNodeEditPolicy
	extends GraphicalNodeEditPolicy {

	/**
	 * One router, built with argument true, is created per policy and handed to the feedback
	 * connection that getFeedbackHelper builds; getRouter exposes the same instance.
	 */
	private ConnectionRouter router = new MessageRouter(true);

	/**
	 * Builds the helper lazily on first call. A dummy connection is routed with this policy's
	 * router, anchored at the request's source anchor, added as feedback, and updated once to the
	 * request location with no target anchor. Later calls return the same helper while
	 * feedbackHelper stays non-null, so the connection is not rebuilt on every mouse move.
	 */
	protected FeedbackHelper getFeedbackHelper(CreateConnectionRequest request) {
		if (feedbackHelper == null) {
			feedbackHelper = new FeedbackHelper();
			Point p = request.getLocation();

			connectionFeedback = createDummyConnection(request);
			connectionFeedback.setConnectionRouter(getRouter());
			connectionFeedback.setSourceAnchor(getSourceConnectionAnchor(request));
			feedbackHelper.setConnection(connectionFeedback);
			addFeedback(connectionFeedback);
			feedbackHelper.update(null, p);
		}
		return feedbackHelper;
	}

	public ConnectionRouter getRouter() {
		return router;
	}

	/**
	 * Each call updates the shared helper with the current target anchor and a copy of the request
	 * location, so the feedback line follows the pointer; the first call also creates the helper
	 * and its connection.
	 */
	protected void showCreationFeedback(CreateConnectionRequest request) {
		FeedbackHelper helper = getFeedbackHelper(request);
		Point p = new Point(request.getLocation());
		helper.update(getTargetConnectionAnchor(request), p);
	}

	/**
	 * Moves the target end of a message onto the host lifeline. Plain reconnect requests go to the
	 * base class. A MessageReconnectRequest without a relative anchor has no point on a lifeline
	 * to attach to, so it yields an unexecutable command. Otherwise the composite always begins
	 * with setting the new target view and the target terminal. The rest depends on whether the
	 * end stays on the same lifeline.
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		if (!(request instanceof MessageReconnectRequest))
			return super.getReconnectTargetCommand(request);
		MessageReconnectRequest messageReconnectRequest = (MessageReconnectRequest) request;

		if (messageReconnectRequest.getRelativeAnchor() == null)
			return UnexecutableCommand.INSTANCE;

		MessageEditPart messageEditPart = (MessageEditPart) messageReconnectRequest
			.getConnectionEditPart();

		// Everything composed below joins this composite, so connector, ordering and lifeline
		// changes undo and redo as one step once it is wrapped in an EtoolsProxyCommand at the
		// end.
		CompositeModelActionCommand compositeCommand = new CompositeModelActionCommand(Messages
			.getString("Commands.SetConnectorEndsCommand.Target")); //$NON-NLS-1$

		RelativeAnchor newAnchor = messageReconnectRequest.getRelativeAnchor();
		SetConnectorEndsCommand sceCommand = new SetConnectorEndsCommand(Messages
			.getString("Commands.SetConnectorEndsCommand.Target")); //$NON-NLS-1$
		sceCommand.setConnectorAdaptor((IAdaptable) request.getConnectionEditPart().getModel());
		sceCommand.setNewTargetAdaptor((IAdaptable) getConnectableEditPart().getModel());

		// The ends command only changes which view the connector points to. The anchor command
		// stores the terminal string the host derives from the new anchor, which fixes where on
		// the lifeline the end sits.
		SetConnectorAnchorsCommand scaCommand = new SetConnectorAnchorsCommand(null);
		scaCommand.setConnectorAdaptor((IAdaptable) request.getConnectionEditPart().getModel());
		scaCommand.setNewTargetTerminal(getConnectableEditPart().mapConnectionAnchorToTerminal(
			newAnchor));

		compositeCommand.compose(sceCommand);
		compositeCommand.compose(scaCommand);

		// Same lifeline means only the vertical order can change, so the work is reordering. A
		// lifeline change instead rewrites the covered lifeline of the moved fragment.
		if (!messageReconnectRequest.isLifelineChanged()) {
			// The message end stays on the same lifeline, but the distance to the
			// next fragment may still need to be updated.
			if (messageReconnectRequest.isNextFragmentDeltaDistanceChanged()) {
				// The delta distance reported by the request is converted with MapMode.LPtoDP
				// before it is handed to the delta command for the next fragment.
				ICommand deltaCommand = FragmentHelper.getDeltaChangeCommand(SequenceDiagramResourceMgr
					.getExternalizedString("MesasgeEndMove"), //$NON-NLS-1$
					messageReconnectRequest.getNextFragment(),
					MapMode.LPtoDP(messageReconnectRequest.getNextFragmentDeltaDistance()));
				compositeCommand.compose(deltaCommand);
			}

			/*
			 * If the old and new locations do not have the same previous fragment, then reposition
			 * will be done.
			 */
			EObject prevFragmentElement = null;
			// The cached target anchor still describes the old position. Its previous fragment is
			// compared with the request's new previous element by identity, with null when the end
			// had no predecessor. Identical elements mean the order is unchanged and no reposition
			// is composed.
			IFragment prevFragment = ((RelativeAnchor) messageEditPart.getCachedTargetAnchor())
				.getPrevFragment();
			if (prevFragment != null)
				prevFragmentElement = FragmentHelper.getEObject(prevFragment);

			if (prevFragmentElement != messageReconnectRequest.getPreviousFragmentElement()) {

				// No reposition when the new previous fragment is the message end itself.
				if (messageReconnectRequest.getPreviousFragment() != messageEditPart
					.getCachedTargetAnchor()) {
					// For example, if the end sat after fragment A and is dropped after fragment
					// B, its element is moved within its containing collection to follow B.
					EObject currFragmentElement = FragmentHelper
						.getEObject((RelativeAnchor) messageEditPart.getCachedTargetAnchor());
					String repositionLabel = SequenceDiagramResourceMgr.getInstance().getString(
						"RepositionCommand"); //$NON-NLS-1$

					// Move the target fragment after the new previous element.
					RepositionElementCommand repositionCommand = new RepositionElementCommand(
						repositionLabel, FragmentHelper.getContainedCollection(currFragmentElement),
						currFragmentElement, messageReconnectRequest.getPreviousFragmentElement());

					compositeCommand.compose(repositionCommand);

					// The cast assumes the anchor's element is an EventOccurrence. When that event
					// starts executions, the first one is then placed directly after the event in
					// the same collection, so it does not end up ahead of the event that starts
					// it.
					EventOccurrence targetEventOccurrence = (EventOccurrence) currFragmentElement;
					if (targetEventOccurrence.getStartExecs().size() > 0) {
						ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) targetEventOccurrence
							.getStartExecs().get(0);

						RepositionElementCommand repositionElementCommand = new RepositionElementCommand(
							repositionLabel, FragmentHelper
								.getContainedCollection(currFragmentElement), executionOccurrence,
							currFragmentElement);

						compositeCommand.compose(repositionElementCommand);
					}

					// The fragment that now follows the new predecessor gets a delta equal to its
					// own delta minus the new anchor's delta, converted with LPtoDP. For example,
					// a next fragment with delta 50 and a dropped end with delta 20 give 30 before
					// conversion. Without a next fragment, nothing is added.
					IFragment newNextFragment = newAnchor.getFragmentContainer().getNextFragment(
						messageReconnectRequest.getPreviousFragmentElement());
					if (newNextFragment != null) {
						int delta = MapMode.LPtoDP(newNextFragment.getDeltaDistance()
							- newAnchor.getDeltaDistance());

						compositeCommand
							.compose(FragmentHelper
								.getDeltaChangeCommand(
									SequenceDiagramResourceMgr.getExternalizedString("MesasgeEndMove"), //$NON-NLS-1$
									newNextFragment, delta));
					}
				}
			}
		} else {
			// On a lifeline change, the model element behind the old target anchor is found, and
			// its container is looked up in the viewer by id among shape compartment edit parts.
			RelativeAnchor anchor = (RelativeAnchor) messageEditPart.getCachedTargetAnchor();
			EObject element = FragmentHelper.getFragmentElement(anchor);

			IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getHost().getViewer();
			String id = EObjectUtil.getID(element.eContainer());
			// The compartment class is loaded by name on first use and kept in the static field,
			// so later calls from any instance skip Class.forName. A missing class is rethrown as
			// NoClassDefFoundError.
			Class compartmentClass = shapeCompartmentClass;
			if (compartmentClass == null) {
				try {
					compartmentClass = Class
						.forName("com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				shapeCompartmentClass = compartmentClass;
			}

			// The checks run only when exactly one compartment matches; with none or several, the
			// move proceeds unchecked. The move is refused if the message figure's start point
			// lies after the host's stop node in that container. It is also refused if the
			// container is an interaction operand whose combined fragment does not cover the host
			// lifeline.
			List containers = viewer.findEditPartsForElement(id, compartmentClass);
			if (containers != null && containers.size() == 1) {
				IFragmentContainer container = (IFragmentContainer) containers.get(0);
				if (isAfterStopNodeInContainer(container, ((MessageFigure) messageEditPart
					.getFigure()).getStart()))
					return UnexecutableCommand.INSTANCE;

				if (container instanceof InteractionOperandEditPart) {
					CombinedFragmentEditPart cfragment = (CombinedFragmentEditPart) ((InteractionOperandEditPart) container)
						.getParent();
					List coveredLifelines = cfragment.getCoveredLifelineEditParts();
					if (!coveredLifelines.contains(getHost()))
						return UnexecutableCommand.INSTANCE;
				}
			}
			// The fragment's first covered lifeline is swapped for the host's semantic element.
			// Only index 0 is read, so the fragment must cover at least one lifeline.
			ChangeFragmentCoveredLifelineCommand coveredCommand = new ChangeFragmentCoveredLifelineCommand(
				compositeCommand.getLabel(), Collections
					.singletonList(((InteractionFragment) element).getCovereds().get(0)),
				Collections.singletonList(((IGraphicalEditPart) getHost()).getView()
					.resolveSemanticElement()), (InteractionFragment) element);
			compositeCommand.compose(coveredCommand);

			// When the request names an opposite message, its source end is moved to the host
			// using the terminal for the request's opposite anchor. The covered lifeline of its
			// source fragment is changed in the same way, so both messages leave the old lifeline
			// together.
			if (messageReconnectRequest.getOppositeMessage() != null) {
				sceCommand = new SetConnectorEndsCommand(Messages
					.getString("Commands.SetConnectorEndsCommand.Target")); //$NON-NLS-1$
				sceCommand.setConnectorAdaptor((IAdaptable) messageReconnectRequest
					.getOppositeMessage().getModel());
				sceCommand.setNewSourceAdaptor((IAdaptable) getConnectableEditPart().getModel());

				scaCommand = new SetConnectorAnchorsCommand(null);
				scaCommand.setConnectorAdaptor((IAdaptable) messageReconnectRequest
					.getOppositeMessage().getModel());
				scaCommand.setNewSourceTerminal(getConnectableEditPart()
					.mapConnectionAnchorToTerminal(
						messageReconnectRequest.getOppositeMessageAnchor()));

				compositeCommand.compose(sceCommand);
				compositeCommand.compose(scaCommand);

				element = FragmentHelper
					.getFragmentElement((RelativeAnchor) messageReconnectRequest
						.getOppositeMessage().getCachedSourceAnchor());

				coveredCommand = new ChangeFragmentCoveredLifelineCommand(compositeCommand
					.getLabel(), Collections.singletonList(((InteractionFragment) element)
					.getCovereds().get(0)), Collections.singletonList(((IGraphicalEditPart) getHost())
					.getView().resolveSemanticElement()), (InteractionFragment) element);
				compositeCommand.compose(coveredCommand);

				// The opposite message's target anchor is then adjusted. If the host figure owns
				// it and its delta is 0, its delta becomes 10. If another lifeline owns it, its
				// delta is nonzero, and the message is neither an asynchronous signal nor an
				// asynchronous call, its delta is set to 0. Any other case adds nothing.
				LifelineFigure hostFigure = (LifelineFigure) ((IGraphicalEditPart) getHost())
					.getFigure();
				if (hostFigure == messageReconnectRequest.getOppositeMessage()
					.getCachedTargetAnchor().getOwner()
					&& ((RelativeAnchor) messageReconnectRequest.getOppositeMessage()
						.getCachedTargetAnchor()).getDeltaDistance() == 0) {

					compositeCommand.compose(FragmentHelper.getDeltaChangeCommand(compositeCommand
						.getLabel(), (RelativeAnchor) messageReconnectRequest.getOppositeMessage()
						.getCachedTargetAnchor(), 10));
				} else if (hostFigure != messageReconnectRequest.getOppositeMessage()
					.getCachedTargetAnchor().getOwner()
					&& ((RelativeAnchor) messageReconnectRequest.getOppositeMessage()
						.getCachedTargetAnchor()).getDeltaDistance() != 0
					&& messageReconnectRequest.getOppositeMessage().getMessageType() != MessageSort.ASYNCH_SIGNAL_LITERAL
					&& messageReconnectRequest.getOppositeMessage().getMessageType() != MessageSort.ASYNCH_CALL_LITERAL) {

					compositeCommand.compose(FragmentHelper.getDeltaChangeCommand(compositeCommand
						.getLabel(), (RelativeAnchor) messageReconnectRequest.getOppositeMessage()
						.getCachedTargetAnchor(), 0));
				}
			} else {
				// Move the finish of the execution started by this event occurrence
				// to the new lifeline as well.
				if (element instanceof EventOccurrence) {
					// Without an opposite message, the lifeline list to replace is read from the
					// event's first covered lifeline when the command is built. Only the first
					// execution the event starts has its finish moved; if it starts none, nothing
					// more is composed.
					EventOccurrence eventOccurrence = (EventOccurrence) element;
					List oldLifelines = Collections.singletonList(eventOccurrence
						.getCovereds().get(0));
					List newLifelines = Collections.singletonList(((IGraphicalEditPart) getHost())
						.getView().resolveSemanticElement());

					ListIterator listIterator = eventOccurrence.getStartExecs().listIterator();
					if (listIterator.hasNext()) {
						ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) listIterator
							.next();

						compositeCommand.compose(new ChangeFragmentCoveredLifelineCommand(
							compositeCommand.getLabel(), oldLifelines, newLifelines,
							executionOccurrence.getFinish()));
					}
				}
			}
		}
		// Wrapping lets GEF run the whole composite as a single Command.
		return new EtoolsProxyCommand(compositeCommand);
	}

	/**
	 * Mirrors getReconnectTargetCommand for the message's source end. Here the new source view and
	 * terminal are set. The same-lifeline branch does not reposition started executions. The
	 * stop-node check uses the figure's end point. On a lifeline change, the message's own target
	 * anchor gets the 10-or-0 delta rule, and an opposite message has its target end, not its
	 * source end, moved to the host.
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		if (!(request instanceof MessageReconnectRequest))
			return super.getReconnectSourceCommand(request);
		MessageReconnectRequest messageReconnectRequest = (MessageReconnectRequest) request;

		if (messageReconnectRequest.getRelativeAnchor() == null)
			return UnexecutableCommand.INSTANCE;

		MessageEditPart messageEditPart = (MessageEditPart) messageReconnectRequest
			.getConnectionEditPart();

		CompositeModelActionCommand compositeCommand = new CompositeModelActionCommand(Messages
			.getString("Commands.SetConnectorEndsCommand.Source")); //$NON-NLS-1$

		RelativeAnchor newAnchor = messageReconnectRequest.getRelativeAnchor();
		SetConnectorEndsCommand sceCommand = new SetConnectorEndsCommand(Messages
			.getString("Commands.SetConnectorEndsCommand.Source")); //$NON-NLS-1$
		sceCommand.setConnectorAdaptor((IAdaptable) request.getConnectionEditPart().getModel());
		sceCommand.setNewSourceAdaptor((IAdaptable) getConnectableEditPart().getModel());

		SetConnectorAnchorsCommand scaCommand = new SetConnectorAnchorsCommand(null);
		scaCommand.setConnectorAdaptor((IAdaptable) request.getConnectionEditPart().getModel());
		scaCommand.setNewSourceTerminal(getConnectableEditPart().mapConnectionAnchorToTerminal(
			newAnchor));

		compositeCommand.compose(sceCommand);
		compositeCommand.compose(scaCommand);

		if (!messageReconnectRequest.isLifelineChanged()) {
			// The message end stays on the same lifeline, but the distance to the
			// next fragment may still need to be updated.
			if (messageReconnectRequest.isNextFragmentDeltaDistanceChanged()) {
				ICommand deltaCommand = FragmentHelper.getDeltaChangeCommand(SequenceDiagramResourceMgr
					.getExternalizedString("MesasgeEndMove"), //$NON-NLS-1$
					messageReconnectRequest.getNextFragment(),
					MapMode.LPtoDP(messageReconnectRequest.getNextFragmentDeltaDistance()));
				compositeCommand.compose(deltaCommand);
			}
			/*
			 * If the old and new locations do not have the same previous fragment, then reposition
			 * will be done.
			 */
			EObject prevFragmentElement = null;
			// As for the target end, an unchanged previous element by identity means no reorder is
			// needed.
			IFragment prevFragment = ((RelativeAnchor) messageEditPart.getCachedSourceAnchor())
				.getPrevFragment();
			if (prevFragment != null)
				prevFragmentElement = FragmentHelper.getEObject(prevFragment);

			if (prevFragmentElement != messageReconnectRequest.getPreviousFragmentElement()) {
				// No reposition when the new previous fragment is the message end itself.
				if (messageReconnectRequest.getPreviousFragment() != messageEditPart
					.getCachedSourceAnchor()) {
					EObject currFragmentElement = FragmentHelper
						.getEObject((RelativeAnchor) messageEditPart.getCachedSourceAnchor());

					String repositionLabel = SequenceDiagramResourceMgr.getInstance().getString(
						"RepositionCommand"); //$NON-NLS-1$

					// Move the source fragment after the new previous element.
					RepositionElementCommand repositionCommand = new RepositionElementCommand(
						repositionLabel, FragmentHelper.getContainedCollection(currFragmentElement),
						currFragmentElement, messageReconnectRequest.getPreviousFragmentElement());

					compositeCommand.compose(repositionCommand);

					// The same subtraction as for the target end: the next fragment's delta minus
					// the new anchor's delta, converted with LPtoDP.
					IFragment newNextFragment = newAnchor.getFragmentContainer().getNextFragment(
						messageReconnectRequest.getPreviousFragmentElement());
					if (newNextFragment != null) {
						int delta = MapMode.LPtoDP(newNextFragment.getDeltaDistance()
							- newAnchor.getDeltaDistance());

						compositeCommand
							.compose(FragmentHelper
								.getDeltaChangeCommand(
									SequenceDiagramResourceMgr.getExternalizedString("MesasgeEndMove"), //$NON-NLS-1$
									newNextFragment, delta));
					}
				}
			}
		} else {
			// The old source anchor's element and its container are resolved exactly as for the
			// target end, sharing the static class cache.
			RelativeAnchor anchor = (RelativeAnchor) messageEditPart.getCachedSourceAnchor();
			EObject element = FragmentHelper.getFragmentElement(anchor);

			IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getHost().getViewer();
			String id = EObjectUtil.getID(element.eContainer());
			Class compartmentClass = shapeCompartmentClass;
			if (compartmentClass == null) {
				try {
					compartmentClass = Class
						.forName("com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				shapeCompartmentClass = compartmentClass;
			}

			List containers = viewer.findEditPartsForElement(id, compartmentClass);
			if (containers != null && containers.size() == 1) {
				IFragmentContainer container = (IFragmentContainer) containers.get(0);
				if (isAfterStopNodeInContainer(container, ((MessageFigure) messageEditPart
					.getFigure()).getEnd()))
					return UnexecutableCommand.INSTANCE;

				if (container instanceof InteractionOperandEditPart) {
					CombinedFragmentEditPart cfragment = (CombinedFragmentEditPart) ((InteractionOperandEditPart) container)
						.getParent();
					List coveredLifelines = cfragment.getCoveredLifelineEditParts();
					if (!coveredLifelines.contains(getHost()))
						return UnexecutableCommand.INSTANCE;
				}
			}
			// Only the first covered lifeline is replaced, so the source fragment must cover at
			// least one lifeline.
			ChangeFragmentCoveredLifelineCommand coveredCommand = new ChangeFragmentCoveredLifelineCommand(
				compositeCommand.getLabel(), Collections
					.singletonList(((InteractionFragment) (element)).getCovereds().get(0)),
				Collections.singletonList(((IGraphicalEditPart) getHost()).getView()
					.resolveSemanticElement()), (InteractionFragment) element);
			compositeCommand.compose(coveredCommand);

			// The source now sits on the host. If the target anchor is also on the host with delta
			// 0, the message becomes a self message there and the target's delta is set to 10. If
			// the target is on another lifeline with a nonzero delta and the message is not
			// asynchronous, its delta is reset to 0.
			LifelineFigure hostFigure = (LifelineFigure) ((IGraphicalEditPart) getHost())
				.getFigure();
			if (hostFigure == messageEditPart.getCachedTargetAnchor().getOwner()
				&& ((RelativeAnchor) messageEditPart.getCachedTargetAnchor()).getDeltaDistance() == 0) {
				compositeCommand.compose(FragmentHelper.getDeltaChangeCommand(compositeCommand
					.getLabel(), (RelativeAnchor) messageEditPart.getCachedTargetAnchor(), 10));
			} else if (hostFigure != messageEditPart.getCachedTargetAnchor().getOwner()
				&& ((RelativeAnchor) messageEditPart.getCachedTargetAnchor()).getDeltaDistance() != 0
				&& messageEditPart.getMessageType() != MessageSort.ASYNCH_SIGNAL_LITERAL
				&& messageEditPart.getMessageType() != MessageSort.ASYNCH_CALL_LITERAL) {
				compositeCommand.compose(FragmentHelper.getDeltaChangeCommand(compositeCommand
					.getLabel(), (RelativeAnchor) messageEditPart.getCachedTargetAnchor(), 0));
			}

			// The opposite message's target end follows to the host, and its target fragment's
			// covered lifeline is changed. Unlike the target handler, no delta adjustment is
			// composed for it.
			if (messageReconnectRequest.getOppositeMessage() != null) {
				sceCommand = new SetConnectorEndsCommand(Messages
					.getString("Commands.SetConnectorEndsCommand.Target")); //$NON-NLS-1$
				sceCommand.setConnectorAdaptor((IAdaptable) messageReconnectRequest
					.getOppositeMessage().getModel());
				sceCommand.setNewTargetAdaptor((IAdaptable) getConnectableEditPart().getModel());

				scaCommand = new SetConnectorAnchorsCommand(null);
				scaCommand.setConnectorAdaptor((IAdaptable) messageReconnectRequest
					.getOppositeMessage().getModel());
				scaCommand.setNewTargetTerminal(getConnectableEditPart()
					.mapConnectionAnchorToTerminal(
						messageReconnectRequest.getOppositeMessageAnchor()));

				compositeCommand.compose(sceCommand);
				compositeCommand.compose(scaCommand);

				element = FragmentHelper
					.getFragmentElement((RelativeAnchor) messageReconnectRequest
						.getOppositeMessage().getCachedTargetAnchor());

				coveredCommand = new ChangeFragmentCoveredLifelineCommand(compositeCommand
					.getLabel(), Collections.singletonList(((InteractionFragment) element)
					.getCovereds().get(0)), Collections.singletonList(((IGraphicalEditPart) getHost())
					.getView().resolveSemanticElement()), (InteractionFragment) element);
				compositeCommand.compose(coveredCommand);
			}
		}

		return new EtoolsProxyCommand(compositeCommand);
	}

	/**
	 * Connection start and end requests of type CreateConnectorViewAndElementRequest get
	 * lifeline-specific checks; reconnects go to the two handlers above, and everything else goes
	 * to the base class. Returning null rather than an unexecutable command yields no command at
	 * all for that point.
	 */
	public Command getCommand(Request request) {

		// A start point needs a fragment container inside the host's interaction compartment, or
		// the request is unexecutable. A start that passes the check below is still answered by
		// the base class at the end.
		if (REQ_CONNECTION_START.equals(request.getType())
			&& request instanceof CreateConnectorViewAndElementRequest) {
			Point location = ((CreateConnectorViewAndElementRequest) request).getLocation();

			IFragmentContainer container = (IFragmentContainer) FragmentHelper
				.getContainer((InteractionCompartmentEditPart) ((LifelineEditPart) getHost())
					.getParent(), location);
			if (container == null)
				return UnexecutableCommand.INSTANCE;

			FragmentHelper.PreviousFragment prevFragment = FragmentHelper.getPreviousFragment(
				(IGraphicalEditPart) container, location);
			if (prevFragment != null
				&& prevFragment.getFragment() instanceof RectangularFragment) {
				RectangularFragment rectangularFragment = (RectangularFragment) prevFragment
					.getFragment();

				Point rectangularFragmentLocation = rectangularFragment.getAbsoluteLocation();
				// The bottom of a rectangular predecessor is its absolute y plus its figure height
				// converted with LPtoDP. For example, a fragment at y 100 with a converted height
				// of 40 ends at 140: a start at 120 returns null, and one at 150 passes.
				int extent = rectangularFragmentLocation.y
					+ MapMode.LPtoDP(rectangularFragment.getFigure().getBounds().height);

				if (location.y < extent)
					return null;
			}
		}

		if (REQ_CONNECTION_END.equals(request.getType())) {

			if (request instanceof CreateConnectorViewAndElementRequest) {
				CreateConnectorViewAndElementRequest createRequest = (CreateConnectorViewAndElementRequest) request;
				Point location = createRequest.getLocation();

				IFragmentContainer container = (IFragmentContainer) FragmentHelper
					.getContainer((InteractionCompartmentEditPart) ((LifelineEditPart) getHost())
						.getParent(), location);
				if (container == null)
					return UnexecutableCommand.INSTANCE;

				List fragments;
				IFragment nextFragment = null;
				FragmentHelper.PreviousFragment prevFragment = FragmentHelper.getPreviousFragment(
					(IGraphicalEditPart) container, location);

				// Without a usable predecessor, the first fragment of the owning Interaction, or
				// otherwise of the InteractionOperand, becomes the next fragment. The cast assumes
				// any container other than the interaction compartment is an operand edit part. An
				// empty fragment list leaves nextFragment null.
				if (prevFragment == null || prevFragment.getFragment() == null || prevFragment.getElement() == null) {
					fragments = new ArrayList();

					if (container instanceof InteractionCompartmentEditPart) {
						Interaction interaction;

						interaction = (Interaction) ((InteractionCompartmentEditPart) container)
							.getView().resolveSemanticElement();

						fragments = interaction.getFragments();
					} else {
						InteractionOperand interactionOperand;

						interactionOperand = (InteractionOperand) ((InteractionOperandEditPart) container)
							.getView().resolveSemanticElement();

						fragments = interactionOperand.getFragments();
					}

					if (fragments != null && fragments.size() > 0) {
						EObject nextElement = (EObject) fragments.get(0);
						nextFragment = container.getFragment(nextElement);
					}
				} else {
					// With a predecessor, the same rectangular-bottom check refuses points inside
					// it by returning null. Otherwise the container supplies the fragment that
					// follows the predecessor's element.
					IFragment previousFragment = prevFragment.getFragment();

					if (prevFragment.getElement() != null) {

						if (previousFragment instanceof RectangularFragment) {
							RectangularFragment rectangularFragment = (RectangularFragment) previousFragment;
							int rectFragmentExtent = rectangularFragment.getAbsoluteLocation().y
								+ MapMode.LPtoDP(rectangularFragment.getFigure().getBounds().height);

							if (location.y < rectFragmentExtent)
								return null;
						}

						EObject prevElement = prevFragment.getElement();
						nextFragment = container.getNextFragment(prevElement);
					}
				}

				// The connection complete command runs first, followed by at most one command that
				// re-anchors the next fragment relative to the new end. The delta is DPtoLP of the
				// next fragment's y minus the drop y, clamped at 0. For example, a next fragment
				// at 200 and a drop at 170 give 30 before conversion, and a drop below it gives 0.
				CompoundCommand command = new CompoundCommand();
				command.add(getConnectionAndRelationshipCompleteCommand(
					(CreateConnectorViewAndElementRequest) request));

				if (nextFragment != null) {
					Point nextFragmentLocation = nextFragment.getAbsoluteLocation();
					int delta = MapMode.DPtoLP(nextFragmentLocation.y - location.y);
					if (delta < 0)
						delta = 0;
					// How the delta is stored depends on the fragment kind. Rectangular fragments
					// get POSITIONY on their view. An execution end sets POSITIONY when it is the
					// start end and EXTENTY otherwise, on the execution's view. Other kinds add
					// nothing.
					if (nextFragment instanceof RectangularFragment) {
						RectangularFragment rectangularFragment = (RectangularFragment) nextFragment;

						SetPropertyCommand setPropertyCommand = new SetPropertyCommand(
							rectangularFragment.getView(), Properties.ID_POSITIONY,
							FragmentHelper.MOVE_COMMAND_LABEL, new Integer(delta));

						command.add(new EtoolsProxyCommand(setPropertyCommand));
					} else if (nextFragment instanceof RelativeAnchor) {
						RelativeAnchor anchor = (RelativeAnchor) nextFragment;
						MessageEditPart messageEditPart = anchor.getMessageEditPart();
						if (messageEditPart != null) {
							// get the terminal for delta
							int delta1 = anchor.getDeltaDistance();
							anchor.setDeltaDistance(delta);
							String terminal = anchor.getTerminal();
							anchor.setDeltaDistance(delta1);
							SetConnectorAnchorsCommand anchorCommand = new SetConnectorAnchorsCommand(
								null);
							anchorCommand.setConnectorAdaptor(messageEditPart.getView());
							if (messageEditPart.getSourceAnchor() == anchor) {
								anchorCommand.setNewSourceTerminal(terminal);
							} else {
								anchorCommand.setNewTargetTerminal(terminal);
							}
							command.add(new EtoolsProxyCommand(anchorCommand));
						}
					} else if (nextFragment instanceof ExecutionOccurrenceEnd) {
						ExecutionOccurrenceEnd executionOccurrenceEnd = (ExecutionOccurrenceEnd) nextFragment;
						String property = Properties.ID_POSITIONY;
						if (!executionOccurrenceEnd.isStartEnd())
							property = Properties.ID_EXTENTY;
						SetPropertyCommand setPropertyCommand = new SetPropertyCommand(
							executionOccurrenceEnd.getExecutionOccurenceEditPart().getView(),
							property, FragmentHelper.MOVE_COMMAND_LABEL, new Integer(delta));

						command.add(new EtoolsProxyCommand(setPropertyCommand));
					}
				}
				// The compound is returned even when it holds only the complete command. End
				// requests of other classes fall through to the base class.
				return command;
			}

		} else if (request.getType().equals(REQ_RECONNECT_SOURCE)) {
			return getReconnectSourceCommand((ReconnectRequest) request);
		} else if (request.getType().equals(REQ_RECONNECT_TARGET)) {
			return getReconnectTargetCommand((ReconnectRequest) request);
		}
		return super.getCommand(request);
	}

	/**
	 * Scales both coordinates of the point with LPtoDP, then asks FragmentHelper whether it lies
	 * after the host lifeline's stop node within the container. The host must be a
	 * LifelineEditPart and the container an IGraphicalEditPart, or the casts fail.
	 */
	private boolean isAfterStopNodeInContainer(IFragmentContainer container, Point pt) {
        return FragmentHelper.isAfterStopNode((IGraphicalEditPart)container, (LifelineEditPart)getHost(), new Point(MapMode.LPtoDP(pt.x), MapMode.LPtoDP(pt.y)));
    }
	
	/**
	 * Static cache shared by all instances, filled on the first lifeline-changing reconnect and
	 * reused afterwards; it starts null.
	 */
	static Class shapeCompartmentClass = null;
}
