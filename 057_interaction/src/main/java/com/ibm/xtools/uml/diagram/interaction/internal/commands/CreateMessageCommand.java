/*
 * Builds the model elements for one message drawn between two lifelines of an interaction.
 * doExecute settles the message kind, asking the user when the type is the generic signal one, and
 * passes it to createMessage. createMessage creates the Message, a send event on the source
 * lifeline and a receive event on the target, and links the message to a connector between the two
 * represented elements. A synchronous call then gets an execution occurrence on the target plus,
 * when the preference allows, a reply message; an asynchronous call gets an execution occurrence
 * closed by a new end event. New fragments go into parentElement's fragment list at the given
 * indices, where -1 appends.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.IPreferenceConstants;
import com.ibm.xtools.uml.diagram.interaction.internal.InteractionPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.UML2Package;

public class CreateMessageCommand
		extends CreateRelationshipCommand {

	/**
	 * Resource string used as the command label by the connector constructor and as the name of
	 * every message this command creates, return messages included.
	 */
	private static String DEFAULT_LABEL = ResourceManager.getInstance().getString("CreateMessageCommand.defaultCallMessageLabel"); //$NON-NLS-1$
	/**
	 * Element type chosen by the caller; doExecute may replace it with the user's choice, and
	 * createMessageEnd reads it to make a destroy message's receive end a Stop.
	 */
	private IElementType typeInfo = null;
	/**
	 * Fragment-list positions for the send and receive events; -1, which the connector constructor
	 * keeps, means append at the end.
	 */
	private int sendEventIndex = -1;
	private int receiveEventIndex = -1;
	/**
	 * Interaction or InteractionOperand whose fragments receive every new event and execution
	 * occurrence; any other type fails the cast in getFragmentCollection.
	 */
	private EObject parentElement;
	/**
	 * When set by the second constructor, the new message is attached to this connector instead of
	 * one looked up or created; a return message still goes through the lookup.
	 */
	private Connector myConnectorToAssign = null;

	/**
	 * Keywords added to message kinds that have no MessageSort literal of their own; createMessage
	 * gives such messages SYNCH_SIGNAL_LITERAL.
	 */
	public static String RETURN = "return"; //$NON-NLS-1$
	public static String CREATE = "create"; //$NON-NLS-1$
	public static String DESTROY = "destroy"; //$NON-NLS-1$

	/**
	 * Constructor
	 * 
	 * @param aLabel
	 * @param typeInfo
	 *  
	 */
	public CreateMessageCommand(String aLabel, IElementType typeInfo,
			int sendIndex, int receiveIndex, EObject container) {
		// Indices are positions in the parent's fragment list at the moment each event is
		// inserted.
		super(aLabel, UML2Package.eINSTANCE.getMessage());
		setTypeInfo(typeInfo);
		sendEventIndex = sendIndex;
		receiveEventIndex = receiveIndex;
		parentElement = container;
	}

	/**
	 * Constructor
	 * 
	 * @param theConn
	 * @param typeInfo
	 *  
	 */
	public CreateMessageCommand(Connector theConn, IElementType typeInfo,
			EObject container) {
		super(DEFAULT_LABEL, UML2Package.eINSTANCE.getMessage());
		setTypeInfo(typeInfo);
		myConnectorToAssign = theConn;
		parentElement = container;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Here we have to determine what kind of message we should create
		Object messageType = MessageSort.SYNCH_CALL_LITERAL;

		// The generic signal type opens a chooser; Display.getCurrent() is null off the SWT UI
		// thread, so this path must run on that thread.
		if (getTypeInfo() == UMLType.SYNC_SIGNAL_MESSAGE) {
			// now we have to pull up create or select, because either Signal or
			// Operation is allowed
			List createList = new ArrayList();
			createList.add(UMLType.MESSAGE);
			createList.add(UMLType.ASYNCHRONOUS_MESSAGE);
			createList.add(UMLType.CREATE_MESSAGE);
			createList.add(UMLType.DESTROY_MESSAGE);
			CreateOrSelectElementCommand createOrSelectElementCommand = new CreateOrSelectElementCommand(
					Display.getCurrent().getActiveShell(), createList);
			createOrSelectElementCommand.execute(progressMonitor);
			// A cancelled or failed choice ends the command before any model element exists.
			if (!createOrSelectElementCommand.getCommandResult().getStatus()
					.isOK())
				return newCancelledCommandResult();
			// A result that is not a UMLType leaves the type unchanged, so it falls through to the
			// synchronous call default below, as choosing UMLType.MESSAGE does.
			if (createOrSelectElementCommand.getCommandResult()
					.getReturnValue() instanceof UMLType) {
				setTypeInfo((UMLType)createOrSelectElementCommand
					.getCommandResult().getReturnValue());
			}
		}

		// Create, destroy and return become keyword strings, asynchronous becomes
		// ASYNCH_CALL_LITERAL, and every other type keeps SYNCH_CALL_LITERAL, which later triggers
		// the execution and reply steps.
		if (getTypeInfo() == UMLType.DESTROY_MESSAGE) {
			messageType = DESTROY;
		} else if (getTypeInfo() == UMLType.CREATE_MESSAGE) {
			messageType = CREATE;
		} else if (getTypeInfo() == UMLType.RETURN_MESSAGE) {
			messageType = RETURN;
		} else if (getTypeInfo() == UMLType.ASYNCHRONOUS_MESSAGE) {
			messageType = MessageSort.ASYNCH_CALL_LITERAL;
		}
		return createMessage(messageType, sendEventIndex, receiveEventIndex,
				progressMonitor);
	}

	/**
	 * Getter for typeInfo
	 * 
	 * @return typeInfo
	 */
	private IElementType getTypeInfo() {
		return typeInfo;
	}

	/**
	 * Setter for typeInfo
	 * 
	 * @param info
	 */
	private void setTypeInfo(IElementType info) {
		typeInfo = info;
	}

	/**
	 * Creates one message end, inserts it at index or appends it on -1, makes it cover the
	 * lifeline and sets its enclosing interaction or operand from parentElement. message may be
	 * null, as for a reply's send event made before the reply Message exists; then only the event
	 * side of the link is set. The OK result carries the new event so callers can read it back.
	 */
	private CommandResult createMessageEnd(Message message, Lifeline lifeline,
			int index, boolean send, IProgressMonitor progressMonitor) {
		EventOccurrence eventOccurrence = null;
		EClass messageEndClass = null;

		// Only the receive end of a destroy message is a Stop; every send end and every other
		// receive end is a plain EventOccurrence.
		if (!send) {
			if (getTypeInfo() == UMLType.DESTROY_MESSAGE) {
				// no start
				messageEndClass = UML2Package.eINSTANCE.getStop();
			} else {
				messageEndClass = UML2Package.eINSTANCE.getEventOccurrence();
			}
		} else {
			// this is the start so all start events are event occurances
			messageEndClass = UML2Package.eINSTANCE.getEventOccurrence();
		}
		eventOccurrence = (EventOccurrence)EObjectUtil.create(messageEndClass);
		// Creation failure becomes an error result, which createMessage and
		// createRestOfSynchronousMessageLoop return unchanged.
		if (eventOccurrence == null) {
			return InteractionCommand.getInstance().newErrorCommandResult(
					UML2Package.eINSTANCE.getEventOccurrence());
		}
		if (index == -1) {
			getFragmentCollection().add(eventOccurrence);
		} else {
			getFragmentCollection().add(index, eventOccurrence);
		}
		eventOccurrence.getCovereds().add(lifeline);

		if (getContainer() instanceof Interaction)
			eventOccurrence.setEnclosingInteraction((Interaction)getContainer());
		else if (getContainer() instanceof InteractionOperand)
			eventOccurrence
					.setEnclosingOperand((InteractionOperand)getContainer());

		if (send) {
			eventOccurrence.setSendMessage(message);

			if (message != null)
				message.setSendEvent(eventOccurrence);
		} else {
			eventOccurrence.setReceiveMessage(message);

			if (message != null)
				message.setReceiveEvent(eventOccurrence);
		}
		return newOKCommandResult(eventOccurrence);
	}

	private List getFragmentCollection() {
		if (parentElement instanceof Interaction) {
			return ((Interaction)parentElement).getFragments();
		} else {
			return ((InteractionOperand)parentElement).getFragments();
		}
	}

	/**
	 * The Interaction that owns messages and connectors is looked up from the source element
	 * rather than taken from parentElement, which may be an InteractionOperand.
	 */
	private Interaction getInteraction() {
		return (Interaction)EObjectContainmentUtil.findContainerOfSameType(
				getSourceElement(), UML2Package.eINSTANCE.getInteraction());
	}

	/**
	 * Creates an empty owned connector on the Interaction returned by getInteraction;
	 * createConnectorEnd adds its ends afterwards.
	 */
	protected Connector createConnectorFromInteraction(
			IProgressMonitor progressMonitor, Interaction theInteraction) {
		return ((StructuredClassifier)getInteraction())
				.createOwnedConnector(UML2Package.eINSTANCE.getConnector());
	}

	/**
	 * Adds an end to the connector whose role is the element the lifeline represents, resolving a
	 * proxy first; a lifeline that represents nothing adds no end.
	 */
	private void createConnectorEnd(EObject container, Lifeline theLL) {
		ConnectableElement connEl = (ConnectableElement)ProxyUtil
				.resolve((InternalEObject)theLL.getRepresents());
		if (connEl != null) {
			ConnectorEnd sourceConnectorEnd = (ConnectorEnd)EObjectUtil
					.create(container, UML2Package.eINSTANCE
							.getConnector_End(), UML2Package.eINSTANCE
							.getConnectorEnd());
			sourceConnectorEnd.setRole(connEl);
		}
	}

	/**
	 * Returns the first owned connector with exactly two ends whose resolved roles match the two
	 * lifelines' represented elements by ID, in either order; for example, source A and target B
	 * match a connector with ends (B, A). Null when either lifeline represents nothing or no
	 * connector matches.
	 */
	protected Connector findMatchingConnectorFromInteraction(
			IProgressMonitor progressMonitor, Interaction theInteraction,
			Lifeline srcLL, Lifeline tarLL) {
		List theCollection = theInteraction.getOwnedConnectors();
		ConnectableElement srcConnEl = (ConnectableElement)ProxyUtil
				.resolve((InternalEObject)srcLL.getRepresents());
		ConnectableElement tarConnEl = (ConnectableElement)ProxyUtil
				.resolve((InternalEObject)tarLL.getRepresents());
		if (srcConnEl == null)
			return null;
		if (tarConnEl == null)
			return null;
		String srcConnIdStr = EObjectUtil.getID(srcConnEl);
		String tarConnIdStr = EObjectUtil.getID(tarConnEl);

		// Loop through all the connectors
		for (int i = 0; i < theCollection.size(); i++) {
			EObject theElement = (EObject)theCollection.get(i);
			Connector theConnector = (Connector)theElement;
			List theEndColl = theConnector.getEnds();
			// Has to equal 2 - get the 2 ends
			int iEnds = theEndColl.size();
			// Connectors with any other end count, or with a role that does not resolve, are
			// skipped.
			if (iEnds == 2) {
				ConnectorEnd end1 = (ConnectorEnd)theEndColl.get(0);
				ConnectorEnd end2 = (ConnectorEnd)theEndColl.get(1);
				ConnectableElement end1Test = (ConnectableElement)ProxyUtil
						.resolve((InternalEObject)end1.getRole());
				ConnectableElement end2Test = (ConnectableElement)ProxyUtil
						.resolve((InternalEObject)end2.getRole());
				if (end1Test != null && end2Test != null) {
					String sTest1 = EObjectUtil.getID(end1Test);
					String sTest2 = EObjectUtil.getID(end2Test);
					if (sTest1.compareTo(srcConnIdStr) == 0
							&& sTest2.compareTo(tarConnIdStr) == 0) {
						return theConnector;
					} else if (sTest1.compareTo(tarConnIdStr) == 0
							&& sTest2.compareTo(srcConnIdStr) == 0) {
						return theConnector;
					}
				}
			}
		}
		// If we got there, we didn't find it
		return null;
	}

	/**
	 * Each event's first covered lifeline stands for its side; if no connector joins them, a new
	 * one gets an end for the source and then one for the target.
	 */
	protected void assignMessageToConnector(IProgressMonitor progressMonitor,
			Message theMessage, EventOccurrence sendEvent,
			EventOccurrence recieveEvent) {
		Interaction theInteraction = getInteraction();
		Lifeline srcLL = (Lifeline)sendEvent.getCovereds().get(0);
		Lifeline tarLL = (Lifeline)recieveEvent.getCovereds().get(0);
		Connector theConnector = findMatchingConnectorFromInteraction(
				progressMonitor, theInteraction, srcLL, tarLL);
		if (theConnector == null) {
			theConnector = createConnectorFromInteraction(progressMonitor,
					theInteraction);
			createConnectorEnd(theConnector, srcLL);
			createConnectorEnd(theConnector, tarLL);
		}
		theMessage.setConnector(theConnector);
	}

	protected CommandResult createMessage(Object messageType,
			int sendEventIndex, int receiveEventIndex,
			IProgressMonitor progressMonitor) {

		// The message is owned by the enclosing Interaction, while its events go into
		// parentElement's fragments.
		Message message = getInteraction().createMessage(
				UML2Package.eINSTANCE.getMessage());

		if (message == null) {
			return newErrorCommandResult(""); //$NON-NLS-1$
		}

		message.setName(DEFAULT_LABEL);

		// String kinds become keywords on a synchronous signal message; MessageSort kinds set the
		// sort directly.
		if (messageType instanceof String) {
			message.addKeyword((String)messageType);
			message.setMessageSort(MessageSort.SYNCH_SIGNAL_LITERAL);
		} else if (messageType instanceof MessageSort) {
			message.setMessageSort((MessageSort)messageType);
		}

		// The send event is inserted first, so receiveEventIndex is a position in a list that
		// already holds it.
		CommandResult sendEventOccurrenceResult = createMessageEnd(message,
				(Lifeline)getSourceElement(), sendEventIndex, true,
				progressMonitor);

		// A failed end returns its error at once, skipping every later step.
		if (!sendEventOccurrenceResult.getStatus().isOK()) {
			return sendEventOccurrenceResult;
		}

		EventOccurrence sendEventOccurrence = (EventOccurrence)sendEventOccurrenceResult
				.getReturnValue();
		CommandResult receiveEventOccurrenceResult = createMessageEnd(message,
				(Lifeline)getTargetElement(), receiveEventIndex, false,
				progressMonitor);

		if (!receiveEventOccurrenceResult.getStatus().isOK()) {
			return receiveEventOccurrenceResult;
		}

		EventOccurrence receiveEventOccurrence = (EventOccurrence)receiveEventOccurrenceResult
				.getReturnValue();
		if (myConnectorToAssign == null) {
			assignMessageToConnector(progressMonitor, message,
					sendEventOccurrence, receiveEventOccurrence);
		} else {
			message.setConnector(myConnectorToAssign);
		}
		// Both follow-up branches insert right after the receive event: with receiveEventIndex 4,
		// a synchronous call puts its execution occurrence at 5, while an asynchronous one puts
		// its execution occurrence at 5 and its end event at 6; -1 appends instead.
		if (messageType == MessageSort.SYNCH_CALL_LITERAL) {
			// synchronous call message
			// create return message
			int theNewIndex = (receiveEventIndex == -1) ? -1
					: receiveEventIndex + 1;
			CommandResult returnMessageCommandResult = createRestOfSynchronousMessageLoop(
					theNewIndex, progressMonitor);

			if (!returnMessageCommandResult.getStatus().isOK()) {
				return returnMessageCommandResult;
			}
		} else if (messageType == MessageSort.ASYNCH_SIGNAL_LITERAL
				|| messageType == MessageSort.ASYNCH_CALL_LITERAL) {
			// create a synchronization behavior for the receiving target of a
			// asynchronous message

			// increment our index
			int theNewIndex = (receiveEventIndex == -1) ? -1
					: receiveEventIndex + 1;

			// create the ExecutionOccurrence
			ExecutionOccurrence executionOccurrence = (ExecutionOccurrence)EObjectUtil
					.create(UML2Package.eINSTANCE.getExecutionOccurrence());

			// add it to our collection
			if (theNewIndex == -1) {
				getFragmentCollection().add(executionOccurrence);
			} else {
				getFragmentCollection().add(theNewIndex, executionOccurrence);
			}

			// The asynchronous execution runs on the target lifeline from the receive event to a
			// new end event that belongs to no message.
			receiveEventOccurrence.getStartExecs().add(executionOccurrence);
			executionOccurrence.setStart(receiveEventOccurrence);
			executionOccurrence.getCovereds().add(getTargetElement());

			// increment our index again
			theNewIndex = (theNewIndex == -1) ? -1 : theNewIndex + 1;

			// create an event occurrence
			EventOccurrence endEventOccurrence = ((EventOccurrence)EObjectUtil
					.create(UML2Package.eINSTANCE.getEventOccurrence()));
			// Add it to our fragment collection
			if (theNewIndex == -1) {
				getFragmentCollection().add(endEventOccurrence);
			} else {
				getFragmentCollection().add(theNewIndex, endEventOccurrence);
			}
			// The end event occurrence covers the target lifeline
			endEventOccurrence.getCovereds().add(getTargetElement());
			// The end event takes the same enclosing interaction or operand as the message ends.
			if (getContainer() instanceof Interaction)
				endEventOccurrence
						.setEnclosingInteraction((Interaction)getContainer());
			else if (getContainer() instanceof InteractionOperand)
				endEventOccurrence
						.setEnclosingOperand((InteractionOperand)getContainer());

			// set the corresponding references
			endEventOccurrence.getFinishExecs().add(executionOccurrence);
			executionOccurrence.setFinish(endEventOccurrence);
		}
		// The OK result carries the sent message, not the reply or the execution elements.
		return newOKCommandResult(message);
	}

	/**
	 * Reads the synchronous message's receive event back from the slot just before
	 * executionOccurrenceIndex, or from the last fragment when that index is -1, so it must run
	 * right after that event is inserted; a non-EventOccurrence in that slot fails the cast.
	 */
	protected CommandResult createRestOfSynchronousMessageLoop(
			int executionOccurrenceIndex, IProgressMonitor progressMonitor) {
		// create the execution occurrence
		int iRecIndex = 0;
		if (executionOccurrenceIndex == -1) {
			// This should be the end of the collection
			iRecIndex = getFragmentCollection().size() - 1;
		} else {
			// We won't get here unless it is a synchronous call, so we need to
			// find
			// our recive index, which is one less than our exec occur index
			iRecIndex = executionOccurrenceIndex - 1;
		}

		EventOccurrence receiveEventOccurrence = (EventOccurrence)getFragmentCollection()
				.get(iRecIndex);
		Assert.isTrue(receiveEventOccurrence != null);

		ExecutionOccurrence executionOccurrence = (ExecutionOccurrence)EObjectUtil
				.create(UML2Package.eINSTANCE.getExecutionOccurrence());

		if (executionOccurrence == null) {
			return InteractionCommand.getInstance().newErrorCommandResult(
					UML2Package.eINSTANCE.getExecutionOccurrence());
		}

		if (executionOccurrenceIndex == -1) {
			getFragmentCollection().add(executionOccurrence);
		} else {
			getFragmentCollection().add(executionOccurrenceIndex,
					executionOccurrence);
		}
		executionOccurrence.setStart(receiveEventOccurrence);
		executionOccurrence.getCovereds().add(getTargetElement());
		receiveEventOccurrence.getStartExecs().add(executionOccurrence);

		// create the return message
		int startReturnMessageEventIndex = -1;
		int endReturnMessageEventIndex = -1;

		// With executionOccurrenceIndex 5 the reply's send event goes to 6 and its receive event
		// to 7; with -1 both stay -1 and are appended.
		if (executionOccurrenceIndex != -1) {
			startReturnMessageEventIndex = executionOccurrenceIndex + 1;
			endReturnMessageEventIndex = startReturnMessageEventIndex + 1;
		}

		// create the return message event occurrences
		// the first associated event occurrence of a return message is always
		// the SendEvent
		CommandResult returnMessageSendEventOccurrenceCommandResult = createMessageEnd(
				null, (Lifeline)getTargetElement(),
				startReturnMessageEventIndex, true, progressMonitor);

		if (!returnMessageSendEventOccurrenceCommandResult.getStatus().isOK()) {
			return returnMessageSendEventOccurrenceCommandResult;
		}

		EventOccurrence returnMessageSendEventOccurrence = (EventOccurrence)returnMessageSendEventOccurrenceCommandResult
				.getReturnValue();
		// The reply's send event on the target closes the execution occurrence, and it exists even
		// when no reply message is made below.
		executionOccurrence.setFinish(returnMessageSendEventOccurrence);
		returnMessageSendEventOccurrence.getFinishExecs()
				.add(executionOccurrence);

		// should we create the return message??
		// First, get the preferences store
		IPreferenceStore preferenceStore = InteractionPlugin.getInstance()
				.getPreferenceStore();
		boolean createReturnMessage = true;
		// The plugin sets this key's default to true, so replies are created unless the preference
		// was turned off.
		createReturnMessage = preferenceStore
				.getBoolean(IPreferenceConstants.PREF_CREATE_RETURN_MESSAGES);
		if (createReturnMessage) {
			Message returnMessage = getInteraction().createMessage(
					UML2Package.eINSTANCE.getMessage());

			if (returnMessage == null) {
				return newErrorCommandResult(""); //$NON-NLS-1$
			}

			// Replies carry the return keyword on a synchronous signal sort, the same encoding
			// doExecute uses for the return type.
			returnMessage.setMessageSort(MessageSort.SYNCH_SIGNAL_LITERAL);
			returnMessage.addKeyword(RETURN);
			returnMessage.setName(DEFAULT_LABEL);
			returnMessage.setSendEvent(returnMessageSendEventOccurrence);

			// create the return message receive event occurrence
			CommandResult returnMessageReceiveEventOccurrenceCommandResult = createMessageEnd(
					returnMessage, (Lifeline)getSourceElement(),
					endReturnMessageEventIndex, false, progressMonitor);

			if (!returnMessageReceiveEventOccurrenceCommandResult.getStatus()
					.isOK()) {
				return returnMessageReceiveEventOccurrenceCommandResult;
			}

			// The reply goes through connector lookup, which matches either direction, so it
			// reuses any two-ended connector already joining the pair, such as one created for the
			// call.
			EventOccurrence returnMessageReceiveEventOccurrence = (EventOccurrence)returnMessageReceiveEventOccurrenceCommandResult
					.getReturnValue();

			// Assign to Connector
			assignMessageToConnector(progressMonitor, returnMessage,
					returnMessageSendEventOccurrence,
					returnMessageReceiveEventOccurrence);
			return newOKCommandResult(returnMessage);
		}

		// Without a reply the OK result carries no value; createMessage checks only the status
		// either way.
		return newOKCommandResult();
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.commands.CreateElementCommand#isSupportedElementKind(org.eclipse.emf.ecore.EClass)
	 */
	protected boolean isSupportedElementKind(EClass anElementKind) {
		// Only the Message EClass is reported as supported.
		if (anElementKind == UML2Package.eINSTANCE.getMessage()) {
			return true;
		}
		return false;
	}

	private EObject getContainer() {
		return parentElement;
	}

}
