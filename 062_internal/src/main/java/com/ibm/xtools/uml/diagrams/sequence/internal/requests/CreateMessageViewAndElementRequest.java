package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;

import java.util.HashSet;

import org.eclipse.draw2d.geometry.Point;

/**
 * Holds the positioning data for a new message's send and receive ends, and the nested element
 * request that creates the message itself.
 */
public class CreateMessageViewAndElementRequest extends CreateConnectorViewAndElementRequest {

	/**
	 * The fragment where the send end point of the message is to be positioned.
	 */
	private IFragmentContainer sendFragmentContainer = null;

	/**
	 * The fragment where the receive end point of the message is to be positioned.
	 */
	private IFragmentContainer receiveFragmentContainer = null;

	/**
	 * The preferred insertion point for a send reference.
	 */
	private IFragment sendPreviousFragment = null;

	/**
	 * The preferred insertion point for a receive reference.
	 */
	private IFragment receivePreviousFragment = null;

	/**
	 * The position of the send end point of the message
	 * relative to the previous fragment
	 */
	private int sendDelta = 0;

	/**
	 * The position of the receive end point of the message
	 * relative to the previous fragment
	 */
	private int receiveDelta = 0;

	/**
	 * Set by the constructors that take an IElementType; the one that takes a descriptor leaves
	 * it null.
	 */
	private CreateMessageElementRequest createMessageElementRequest = null;

	/**
	 * The location where the send start of the message is to be posioned.
	 */
	private Point sendMessageStartLocation = null;

	/**
	 * Temporary anchors created by this request
	 */
	private HashSet tempAnchors = new HashSet(10);

	/**
	 * Constructor.
	 * 
	 * @param connectorViewAndElementDescriptor
	 *            the descriptor of the connector view and element to create
	 */
	public CreateMessageViewAndElementRequest(ConnectorViewAndElementDescriptor connectorViewAndElementDescriptor) {

		super(connectorViewAndElementDescriptor);
	}

	/**
	 * Constructor.
	 * 
	 * @param type
	 *            the element type the end client is trying to create, required.
	 * @param semanticHint
	 *            The hint identifying the desired edit part.
	 */
	public CreateMessageViewAndElementRequest(IElementType type, String semanticHint) {
		super(new ConnectorViewAndElementDescriptor(new CreateElementRequest.ElementDescriptor(new CreateMessageElementRequest(type)), semanticHint));
		setCreateMessageElementRequest((CreateMessageElementRequest) getConnectorViewAndElementDescriptor().getElementDescriptor().getAdapter(CreateElementRequest.class));
	}

	/**
	 * Constructor.
	 * 
	 * @param typeInfo
	 *            the element type the end client is trying to create, required.
	 */
	public CreateMessageViewAndElementRequest(IElementType typeInfo) {
		// The element request is created here as a CreateMessageElementRequest and wrapped in the
		// descriptors, so the message-specific fields travel with the connector request.
		super(new ConnectorViewAndElementDescriptor(new CreateElementRequest.ElementDescriptor(new CreateMessageElementRequest(typeInfo))));
		// The request is read back through the descriptor's adapter instead of being kept from the
		// nested construction above, because the call to super must come first.
		CreateElementRequest.ElementDescriptor elDescriptor = getConnectorViewAndElementDescriptor().getElementDescriptor();
		// This cast holds only because the adapter returns the CreateMessageElementRequest passed
		// to super above.
		setCreateMessageElementRequest((CreateMessageElementRequest) elDescriptor.getAdapter(CreateElementRequest.class));
	}

	public IFragmentContainer getReceiveFragmentContainer() {
		return receiveFragmentContainer;
	}

	public void setReceiveFragmentContainer(IFragmentContainer containerFragment) {
		this.receiveFragmentContainer = containerFragment;
	}

	public IFragmentContainer getSendFragmentContainer() {
		return sendFragmentContainer;
	}

	public void setSendFragmentContainer(IFragmentContainer sendFragmentContainer) {
		this.sendFragmentContainer = sendFragmentContainer;
	}

	public int getReceiveDelta() {
		return receiveDelta;
	}

	public void setReceiveDelta(int containerDelta) {
		this.receiveDelta = containerDelta;
	}

	public IFragment getReceivePreviousFragment() {
		return receivePreviousFragment;
	}

	public void setReceivePreviousFragment(IFragment previousFragment) {
		this.receivePreviousFragment = previousFragment;
	}

	public int getSendDelta() {
		return sendDelta;
	}

	public void setSendDelta(int delta) {
		this.sendDelta = delta;
	}

	public IFragment getSendPreviousFragment() {
		return sendPreviousFragment;
	}

	public void setSendPreviousFragment(IFragment previousFragment) {
		this.sendPreviousFragment = previousFragment;
	}

	public CreateMessageElementRequest getCreateMessageElementRequest() {
		return createMessageElementRequest;
	}

	/**
	 * Private, so the nested request can be set only through the constructor.
	 */
	private void setCreateMessageElementRequest(CreateMessageElementRequest createMessageElementRequest) {
		this.createMessageElementRequest = createMessageElementRequest;
	}

	public Point getSendMessageStartLocation() {
		return sendMessageStartLocation;
	}

	public void setSendMessageStartLocation(Point sendMessageStartLocation) {
		this.sendMessageStartLocation = sendMessageStartLocation;
	}

	/**
	 * Records the terminal of a temporary anchor created by this request.
	 * 
	 * @param string
	 *            the anchor terminal
	 */
	public void addTempAnchorTerminal(String string) {
		// Only records the terminal; nothing in this class reads or removes the entries.
		tempAnchors.add(string);

	}

}
