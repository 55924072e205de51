/*
 * Creates messages between lifelines in a sequence diagram, either by dragging or from the current
 * selection, and then opens the new message's name for direct editing. While the mouse moves,
 * updateTargetUnderMouse finds the fragment container under the pointer. Depending on the tool
 * state it stores send-end or receive-end data on a CreateMessageViewAndElementRequest: the
 * container, the vertical delta, the previous fragment and the index. It also rejects targets
 * outside a combined fragment's covered lifelines, and targets that are invalid for create or
 * destroy messages. getCommand wraps the resulting command in proxy commands, and
 * executeCurrentCommand finds the new message's edit part and its name compartment.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.command.CompositeModelActionCommand;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.core.internal.util.IHintedType;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.util.INotationType;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.InteractionUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageNameCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.CreateMessageViewAndElementRequest;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;

/**
 * Tool that creates messages between lifelines and opens the name of the new
 * message for direct editing.
 */
public class MessageCreationTool
		extends ConnectorCreationTool
		implements DragTracker {

	/**
	 * Class object for IView, looked up by name and stored here the first time
	 * executeCurrentCommand needs it; being static, it is shared by every instance.
	 */
	static Class viewClassCache;

	/**
	 * Class object for MessageEditPart, resolved by name and stored on first use in
	 * executeCurrentCommand.
	 */
	static Class messageEditPartClassCache;

	/**
	 * Create a tool to create a connector.
	 * 
	 * @param type
	 *            the element type to create
	 */
	public MessageCreationTool(IElementType type) {
		super(type);
	}

	/**
	 * Notation-only types get the superclass request, hinted types pass their semantic hint, and
	 * all other types get a message request built from the type alone. The message-specific code
	 * in this class only runs when the result is a CreateMessageViewAndElementRequest.
	 */
	protected Request createTargetRequest() {
		IElementType theType = getElementType();
		if (theType instanceof INotationType)
			return super.createTargetRequest();
		if (theType instanceof IHintedType)
			return new CreateMessageViewAndElementRequest(theType,
				((IHintedType) theType).getSemanticHint());
		return new CreateMessageViewAndElementRequest(getElementType());
	}

	/**
	 * Records the fragment container, delta and index of the send or receive
	 * end on the message request, depending on the tool state.
	 */
	protected boolean updateTargetUnderMouse() {

		// The superclass picks the edit part under the mouse first; each rejection below clears
		// that target and returns false, overriding this flag.
		boolean changed = super.updateTargetUnderMouse();

		// Only lifeline targets get message data; any other target makes the method return false.
		if (getTargetEditPart() instanceof LifelineEditPart) {
			InteractionCompartmentEditPart compartment = (InteractionCompartmentEditPart) ((LifelineEditPart) getTargetEditPart())
				.getParent();

			// FragmentHelper finds which container holds the mouse location inside the lifeline's
			// parent compartment; message ends are stored against this container, not against the
			// lifeline.
			IGraphicalEditPart ce = (IGraphicalEditPart) (FragmentHelper
				.getContainer(compartment, getLocation()));

			// the target lifeline must be covered by the enclosing combined
			// fragment
			IFragmentContainer traceAnimationTarget = null;
			if (ce instanceof IFragmentContainer) {
				traceAnimationTarget = (IFragmentContainer) ce;
				if (traceAnimationTarget instanceof InteractionOperandEditPart) {
					CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) ((InteractionOperandEditPart) traceAnimationTarget)
						.getParent();
					if (!combinedFragmentEditPart.getCoveredLifelineEditParts()
						.contains(getTargetEditPart())) {
						// Clearing the target and returning false rejects the position, so no
						// request reaches a lifeline that the operand's combined fragment does not
						// cover.
						setTargetEditPart(null);
						return false;
					}
				}
			}

			// if we have a request to connect then set its target
			if (getTargetRequest() instanceof CreateMessageViewAndElementRequest) {

				CreateMessageViewAndElementRequest cmvar = (CreateMessageViewAndElementRequest) getTargetRequest();

				// The container also serves as the graphical part for the delta, previous-fragment
				// and index lookups below.
				IGraphicalEditPart source = (IGraphicalEditPart) traceAnimationTarget;

				// initial state: the send end is being placed
				if (getState() == 1) {
					cmvar.setSendFragmentContainer(traceAnimationTarget);
					// These send values, and the raw start point stored next, are what
					// getReceiveDelta later compares the receive position against, so they must be
					// set while the send end is placed.
					cmvar.setSendDelta(getSendDelta(source, getLocation()));
					cmvar
						.setSendPreviousFragment(getPreviousFragment(source,
							getLocation()));

					cmvar.setSendMessageStartLocation(getLocation());

					// The message's semantic owner is the model element behind the container, not
					// the lifeline.
					cmvar
						.getCreateMessageElementRequest()
						.setFragmentContainer(
							(InteractionFragment) source.getView()
								.resolveSemanticElement());

					int sendIndex = FragmentHelper.getIndex(source,
						getLocation());

					cmvar.getCreateMessageElementRequest().setSendIndex(
						sendIndex);

				// connection started: the receive end is being placed
				} else if (getState() == 64) {

					if (traceAnimationTarget instanceof InteractionOperandEditPart) {
						CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) ((IGraphicalEditPart) traceAnimationTarget)
							.getParent();
						if (!combinedFragmentEditPart
							.getCoveredLifelineEditParts()
							.contains(getTargetEditPart())) {
							setTargetEditPart(null);
							return false;
						}
					}

					// Rejects the target when FragmentHelper reports the drag's start location as
					// lying after the target lifeline's stop node in this container.
					if (FragmentHelper.isAfterStopNode(source,
						(LifelineEditPart) getTargetEditPart(),
						getStartLocation())) {
						setTargetEditPart(null);
						return false;
					}

					// Must be set before getReceiveDelta, which compares the send and receive
					// containers.
					cmvar.setReceiveFragmentContainer(traceAnimationTarget);

					cmvar.setReceiveDelta(getReceiveDelta(cmvar));

					// With a zero receive delta the receive index equals the send index; otherwise
					// it comes from the mouse position but is never below the send index. Example:
					// send index 3, mouse index 1 and delta 40 give 3 before the increment below.
					int receiveIndex = 0;
					if (cmvar.getReceiveDelta() == 0) {
						receiveIndex = cmvar.getCreateMessageElementRequest()
							.getSendIndex();

					} else {
						receiveIndex = getIndex(
							(IGraphicalEditPart) traceAnimationTarget,
							getLocation());
						if (receiveIndex < cmvar
							.getCreateMessageElementRequest().getSendIndex()) {
							receiveIndex = cmvar
								.getCreateMessageElementRequest()
								.getSendIndex();
						}
					}

					// A create message needs a lifeline other than the source, with its first
					// covered fragment at the receive index. A destroy message needs the receive
					// index to be the lifeline's last covered fragment in the container.
					if (getElementType() == UMLType.CREATE_MESSAGE) {
						if (cmvar.getSourceEditPart() == getTargetEditPart()
								|| !InteractionUtil
									.isFirstCoveredFragment(
										(InteractionFragment) ((IGraphicalEditPart) traceAnimationTarget)
											.getView().resolveSemanticElement(),
										(Lifeline) ((IGraphicalEditPart) getTargetEditPart())
											.getView().resolveSemanticElement(),
										receiveIndex)) {
							setTargetEditPart(null);
							return false;
						}
					} else if (getElementType() == UMLType.DESTROY_MESSAGE) {
						if (!InteractionUtil
							.isLastCoveredFragmentInContainer(
								(InteractionFragment) ((IGraphicalEditPart) traceAnimationTarget)
									.getView().resolveSemanticElement(),
								(Lifeline) ((IGraphicalEditPart) getTargetEditPart())
									.getView().resolveSemanticElement(),
								receiveIndex)) {
							setTargetEditPart(null);
							return false;
						}
					}

					// Incremented only after validation, so the stored index sits one past the
					// value checked; for example, send index 3 with zero delta stores receive
					// index 4.
					receiveIndex++;

					cmvar.getCreateMessageElementRequest().setReceiveIndex(
						receiveIndex);

				}
			}

			return changed;
		}

		return false;
	}

	/**
	 * Delta for the send end, as FragmentHelper measures it for the container at the given point.
	 */
	protected int getSendDelta(IGraphicalEditPart source, Point startLocation) {

		return FragmentHelper.getDelta(source, startLocation);
	}

	/**
	 * Fragment just before the point in the container, or null when FragmentHelper finds none.
	 */
	protected IFragment getPreviousFragment(IGraphicalEditPart source,
			Point startLocation) {

		FragmentHelper.PreviousFragment previousFragment = FragmentHelper.getPreviousFragment(
			source, startLocation);

		return previousFragment == null ? null : previousFragment.getFragment();
	}

	/**
	 * The lookup uses getLocation(), the current mouse position, whatever point is passed in.
	 */
	protected int getIndex(IGraphicalEditPart source, Point startLocation) {

		return FragmentHelper.getIndex(source, getLocation());
	}

	/**
	 * Receive offset in logical units. A non-asynchronous message gets 0 unless it is a self
	 * message, which gets the drop below the send point, raised to at least 265. An asynchronous
	 * message gets a nonzero value only when the pointer is below the start. It then uses the raw
	 * drop when both ends share one container and previous fragment, or the container's own delta
	 * when another fragment lies between them.
	 */
	protected int getReceiveDelta(CreateMessageViewAndElementRequest cmvar) {

		Assert.isNotNull(cmvar);

		int delta = 0;

		if (getElementType() != UMLType.ASYNCHRONOUS_MESSAGE) {

			// message is not asynchronous

			// if target is source
			if (cmvar.getSourceEditPart() == getTargetEditPart()) {

				// Example: send at y=100 and mouse at y=180 give 80 device pixels, which MapMode
				// converts; a converted 150 becomes 265, while 400 stays.
				int y = getLocation().y - cmvar.getSendMessageStartLocation().y;

				delta = MapMode.DPtoLP(y);

				if (delta < 265) {

					delta = 265;
				}
			}

			return delta;

		} else {

			// message is asynchronous
			if (cmvar.getSourceEditPart() != getTargetEditPart()) {

				int y = getLocation().y - cmvar.getSendMessageStartLocation().y;
				// A receive point at or above the send point yields no offset; the method falls
				// through to return 0.
				if (y > 0) {

					// Ends in different containers get no offset.
					if (cmvar.getSendFragmentContainer() != cmvar
						.getReceiveFragmentContainer()) {

						return 0;
					}

					IFragment receivePrevious = getPreviousFragment(
						(IGraphicalEditPart) cmvar
							.getReceiveFragmentContainer(), getLocation());

					// An equal previous fragment means no fragment lies between the two ends, so
					// the converted drop is used. Otherwise the receive previous fragment is
					// recorded and the container's delta at the mouse is returned.
					if (receivePrevious == cmvar.getSendPreviousFragment()) {

						y = getLocation().y
								- cmvar.getSendMessageStartLocation().y;

						delta = MapMode.DPtoLP(y);

						return delta;

					} else {

						cmvar.setReceivePreviousFragment(receivePrevious);

						return FragmentHelper.getDelta(
							(IGraphicalEditPart) cmvar
								.getReceiveFragmentContainer(), getLocation());
					}
				}

			} else if (cmvar.getSourceEditPart() == getTargetEditPart()) {

				// A self message starts at the 265 floor, which is returned unchanged when the
				// pointer is at or above the start or when the containers differ.
				delta = 265;

				int y = getLocation().y - cmvar.getSendMessageStartLocation().y;
				if (y > 0) {

					if (cmvar.getSendFragmentContainer() != cmvar
						.getReceiveFragmentContainer()) {

						return delta;
					}

					IFragment receivePrevious = getPreviousFragment(
						(IGraphicalEditPart) cmvar
							.getReceiveFragmentContainer(), getLocation());

					if (receivePrevious != cmvar.getSendPreviousFragment()) {

						cmvar.setReceivePreviousFragment(receivePrevious);

						return FragmentHelper.getDelta(
							(IGraphicalEditPart) cmvar
								.getReceiveFragmentContainer(), getLocation());

					} else {

						// Same previous fragment: the converted drop, floored at 265, is kept and
						// returned by the self-message check below.
						y = MapMode
							.DPtoLP(getLocation().y
									- cmvar.getSendMessageStartLocation().y);
						delta = y;

						if (delta < 265) {

							delta = 265;
						}
					}
				} else {

					return delta;
				}
			}

			// Reached only when a self message stays in one container with no fragment between,
			// where delta was computed above and is returned.
			if (cmvar.getSourceEditPart() == getTargetEditPart()) {

				return delta;
			}

			// Reached by an asynchronous message between different lifelines whose pointer is at
			// or above the send point.
			return 0;
		}
	}

	/*
	 * Wraps the command of the superclass into a composite model command
	 * behind proxy commands.
	 */
	protected Command getCommand() {
		Command command = super.getCommand();

		// A null command from the superclass is passed on as is.
		if (command == null)
			return command;

		// The composite takes the original command's label; the original is wrapped in an
		// XtoolsProxyCommand inside it, and the composite is wrapped again in an
		// EtoolsProxyCommand.
		CompositeModelActionCommand compositeCommand = new CompositeModelActionCommand(
			command.getLabel());

		compositeCommand.compose(new XtoolsProxyCommand(command));

		return new EtoolsProxyCommand(compositeCommand);
	}

	/**
	 * Get the newly created message's name for editing.
	 */
	protected void executeCurrentCommand() {
		// Runs the command first; the new object read next is taken from the request afterwards.
		super.executeCurrentCommand();

		CreateMessageViewAndElementRequest createRequest = (CreateMessageViewAndElementRequest) getTargetRequest();
		Object obj = createRequest.getNewObject();

		if (obj instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) obj;

			// Class objects are resolved by name once and kept in the static fields; a missing
			// class is rethrown as NoClassDefFoundError.
			Class viewClass = viewClassCache;
			if (viewClass == null) {
				try {
					viewClass = Class
						.forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				viewClassCache = viewClass;
			}

			if (adaptable.getAdapter(viewClass) != null) {
				Class viewClass1 = viewClassCache;
				if (viewClass1 == null) {
					try {
						viewClass1 = Class
							.forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					viewClassCache = viewClass1;
				}
				IView view = (IView) adaptable.getAdapter(viewClass1);
				// The message to edit may differ from the created element (see getSendMessage); a
				// null result ends the method without editing.
				Message newGate = getSendMessage(view);
				if (newGate == null) {
					return;
				}

				IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) getCurrentViewer();
				// Edit parts are looked up by the model element's ID and filtered to
				// MessageEditPart; only the first match is used.
				String id = EObjectUtil.getID(newGate);

				Class messageEditPartClass = messageEditPartClassCache;
				if (messageEditPartClass == null) {
					try {
						messageEditPartClass = Class
							.forName("com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					messageEditPartClassCache = messageEditPartClass;
				}

				List currentEditParts = viewer.findEditPartsForElement(id,
					messageEditPartClass);
				if (currentEditParts != null && currentEditParts.size() > 0) {
					MessageEditPart messagePart = (MessageEditPart) currentEditParts
						.get(0);
					MessageNameCompartmentEditPart nameCompartment = null;

					// Searches the label children of the message edit part for the name
					// compartment. The break exits only the inner loop, so a compartment under a
					// later label replaces an earlier one.
					for (ListIterator iterator = messagePart.getChildren()
						.listIterator(); iterator.hasNext();) {
						Object entity = iterator.next();
						if (entity instanceof LabelEditPart) {
							for (ListIterator iterator2 = ((LabelEditPart) entity)
								.getChildren().listIterator(); iterator2
								.hasNext();) {
								Object entity2 = iterator2.next();
								if (entity2 instanceof MessageNameCompartmentEditPart) {
									nameCompartment = (MessageNameCompartmentEditPart) entity2;
									break;
								}
							}
						}
					}
					if (nameCompartment != null) {
						// Allows deactivation, ends the tool, then sends a direct-edit request to
						// the name compartment.
						setAvoidDeactivation(false);
						deactivate();
						nameCompartment.performRequest(new Request(
							RequestConstants.REQ_DIRECT_EDIT));
					}
				}
			}
		}
	}

	public void commitDrag() {
		// Committing a drag simply ends the tool.
		deactivate();
	}

	/**
	 * Runs the lookup as a read operation through OperationUtil. A message passing
	 * isMessageOfsendType is returned itself. A message whose send event finishes an execution
	 * maps to the message received at the start of the first such execution, and an execution
	 * occurrence maps to its starting message. Every other case yields null.
	 */
	private Message getSendMessage(IView view) {
		if (view == null || view.resolveSemanticElement() == null)
			return null;

		Message message = null;
		final EObject object = view.resolveSemanticElement();
		message = (Message) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				if (object instanceof Message) {
					Message top = (Message) object;

					if (isMessageOfsendType(top))
						return top;

					if (top.getSendEvent() instanceof EventOccurrence
							&& ((EventOccurrence) top.getSendEvent())
								.getFinishExecs().size() > 0) {
						EventOccurrence eo = (EventOccurrence) top
							.getSendEvent();
						ExecutionOccurrence exec = (ExecutionOccurrence) eo
							.getFinishExecs().get(0);
						return exec.getStart().getReceiveMessage();
					}
				} else if (object instanceof ExecutionOccurrence) {
					ExecutionOccurrence exec = (ExecutionOccurrence) object;
					return exec.getStart().getReceiveMessage();
				}
				return null;
			}
		});
		return message;
	}

	/**
	 * Check if the message is a send message. No keywords returns true.
	 */
	final boolean isMessageOfsendType(Message message) {
		// A null or empty keyword list counts as a send message. Any RETURN, CREATE or DESTROY
		// keyword makes it not one; the loop repeats that test using string equality.
		if (message.getKeywords() == null
				|| message.getKeywords().size() == 0) {
			return true;
		}

		if (message.getKeywords().contains(CreateMessageCommand.RETURN)
				|| message.getKeywords().contains(CreateMessageCommand.CREATE)
				|| message.getKeywords()
					.contains(CreateMessageCommand.DESTROY)) {
			return false;
		} else {
			Iterator messageKeywordsIterator = message.getKeywords()
				.iterator();
			while (messageKeywordsIterator.hasNext()) {
				String element = (String) messageKeywordsIterator.next();
				if (element.equals(CreateMessageCommand.RETURN)
						|| element.equals(CreateMessageCommand.CREATE)
						|| element.equals(CreateMessageCommand.DESTROY)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Creates a connector between the first and the optional second selected
	 * edit part.
	 */
	protected void createConnector() {
		// The first selected part is the source. The second is the target only when exactly two
		// parts are selected; otherwise the source doubles as the target, making a self message.
		// An empty selection does nothing.
		List selected = getCurrentViewer().getSelectedEditParts();
		if (selected.isEmpty())
			return;
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) selected
			.get(0);
		IGraphicalEditPart targetEditPart = (selected.size() == 2)
				? ((IGraphicalEditPart) selected.get(1))
				: sourceEditPart;

		CreateConnectorViewRequest createRequest = (CreateConnectorViewRequest) createTargetRequest();
		if (createRequest instanceof CreateMessageViewAndElementRequest
				&& sourceEditPart instanceof LifelineEditPart
				&& targetEditPart instanceof LifelineEditPart) {
			CreateMessageViewAndElementRequest cmvar = (CreateMessageViewAndElementRequest) createRequest;

			// check for any optional set up that the source edit part wants to
			// do
			createRequest.setTargetEditPart(sourceEditPart);
			// The request is first posed as a connection start to the source.
			createRequest.setType(RequestConstants.REQ_CONNECTION_START);

			// The send end is placed at LayoutHelper.DELTA in the lifeline's parent container,
			// with no previous fragment and send index 0.
			cmvar.setSendDelta(LayoutHelper.DELTA);
			cmvar
				.setSendFragmentContainer((IFragmentContainer) sourceEditPart
					.getParent());
			cmvar.setSendPreviousFragment(null);

			cmvar.getCreateMessageElementRequest()
				.setFragmentContainer(
					(InteractionFragment) ((IGraphicalEditPart) sourceEditPart
						.getParent()).getView().resolveSemanticElement());

			cmvar.getCreateMessageElementRequest().setSendIndex(0);

			cmvar.getCreateMessageElementRequest().setSourceElement(
				sourceEditPart.getView().resolveSemanticElement());

			// The target end is filled in only if the source returns a command for the start
			// request. A self message gets a receive offset of 10 device pixels converted to
			// logical units, any other message gets 0, and the receive index is 1.
			if (sourceEditPart.getCommand(createRequest) != null) {
				// modify request because the source has something to say about
				// this request
				createRequest.setSourceEditPart(sourceEditPart);
				createRequest.setTargetEditPart(targetEditPart);
				createRequest.setType(RequestConstants.REQ_CONNECTION_END);

				if (sourceEditPart == targetEditPart) {
					cmvar.setReceiveDelta(MapMode.DPtoLP(10));
				} else {
					cmvar.setReceiveDelta(0);
				}

				cmvar
					.setReceiveFragmentContainer((IFragmentContainer) targetEditPart
						.getParent());

				cmvar.getCreateMessageElementRequest().setReceiveIndex(1);

				cmvar.getCreateMessageElementRequest().setTargetElement(
					targetEditPart.getView().resolveSemanticElement());

				// Running the command through executeCurrentCommand also opens the name editor for
				// the new message.
				Command endCommand = targetEditPart.getCommand(createRequest);
				if (endCommand != null) {
					// execute the connection creation command
					setCurrentCommand(endCommand);
					executeCurrentCommand();
				}
			}
			// The tool ends whether or not a command ran.
			deactivate();

		} else {
			// Selections that are not a pair of lifelines, or requests of another type, fall back
			// to the superclass behaviour.
			super.createConnector();
		}
	}
}
