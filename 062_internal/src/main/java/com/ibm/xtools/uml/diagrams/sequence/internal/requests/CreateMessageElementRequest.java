/*
 * Adds message placement data to a relationship creation request: send and receive indices, an
 * enclosing interaction fragment, and an optional gate. Each value is only stored and returned.
 * The gate flag and the gate itself are set separately and are never checked against each other.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;

import org.eclipse.uml2.Gate;
import org.eclipse.uml2.InteractionFragment;

public class CreateMessageElementRequest extends CreateRelationshipElementRequest {

	/**
	 * Both indices start at 0 and accept any int, including negatives, because no range check
	 * happens here.
	 */
	private int sendIndex = 0;
	private int receiveIndex = 0;
	private InteractionFragment fragmentContainer = null;
	private boolean gateMessage = false;
	private Gate gate = null;

	public CreateMessageElementRequest(IElementType elementType) {
		super(elementType);
	}

	public InteractionFragment getFragmentContainer() {
		return fragmentContainer;
	}

	public void setFragmentContainer(InteractionFragment fragmentContainer) {
		this.fragmentContainer = fragmentContainer;
	}

	public Gate getGate() {
		return gate;
	}

	public void setGate(Gate gate) {
		this.gate = gate;
	}

	public boolean isGateMessage() {
		return gateMessage;
	}

	public void setGateMessage(boolean gateMessage) {
		this.gateMessage = gateMessage;
	}

	public int getReceiveIndex() {
		return receiveIndex;
	}

	public void setReceiveIndex(int receiveIndex) {
		this.receiveIndex = receiveIndex;
	}

	public int getSendIndex() {
		return sendIndex;
	}

	public void setSendIndex(int sendIndex) {
		this.sendIndex = sendIndex;
	}

}
