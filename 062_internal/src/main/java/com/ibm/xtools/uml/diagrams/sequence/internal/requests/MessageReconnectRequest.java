package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * MessageReconnectRequest: Request to reconnect a message from a lifeline to another. it can also
 * change the vertical position of the reconnected message
 */
public class MessageReconnectRequest extends ReconnectRequest {

	/**
	 * A relative anchor to the anchor of the vertical position relative to the fragment at that
	 * position
	 */
	private RelativeAnchor relativeAnchor;

	/**
	 * Flag indicating that a reorder has occurred.
	 */

	private boolean reOrderOccurred = false;

	/**
	 * The source or target element of the reconnected message prior to its removal
	 */
	private EObject previousFragmentElement = null;

	/**
	 * Final and created empty; callers fill the list through getFragmentsToMove, which returns it
	 * without a copy.
	 */
	private final List fragmentsToMove = new ArrayList();

	/**
	 * Defaults to 0. Read it together with nextFragmentDeltaDistanceChanged, because 0 alone
	 * cannot tell an unset value from a real zero.
	 */
	private int nextFragmentDeltaDistance;

	private boolean nextFragmentDeltaDistanceChanged = false;

	private IFragment nextFragment;

	/**
	 * Separate from nextFragment, which is an IFragment; this field holds an EObject.
	 */
	private EObject nextFragmentElement;

	private IFragment previousFragment;

	/**
	 * Kept apart from nextFragment, and resetNextFragmentFields does not clear it.
	 */
	private IFragment newNextFragment;

	/**
	 * a flag indicating that the lifeline changed
	 */
	private boolean isLifelineChanged = false;

	/**
	 * relative anchor of the other end of the reconnected message
	 */
	private RelativeAnchor oppositeMessageAnchor = null;

	/**
	 * Set independently of oppositeMessageAnchor; neither setter updates the other.
	 */
	private MessageEditPart oppositeMessage = null;

	public MessageReconnectRequest() {
		super();
	}

	public MessageReconnectRequest(Object type) {
		super(type);
	}

	/**
	 * @return Returns the previousFragmentElement.
	 */
	public EObject getPreviousFragmentElement() {
		return previousFragmentElement;
	}

	/**
	 * @param previousFragment
	 *            The previousFragmentElement to set.
	 */
	public void setPreviousFragmentElement(EObject previousFragment) {
		this.previousFragmentElement = previousFragment;
	}

	/**
	 * @return Returns the relativeAnchor.
	 */
	public RelativeAnchor getRelativeAnchor() {
		return relativeAnchor;
	}

	/**
	 * @param relativeAnchor
	 *            The relativeAnchor to set.
	 */
	public void setRelativeAnchor(RelativeAnchor relativeAnchor) {
		this.relativeAnchor = relativeAnchor;
	}

	/**
	 * @return Returns the reOrderOccurred flag.
	 */
	public boolean isReOrderOccurred() {
		return reOrderOccurred;
	}

	/**
	 * @param reOrderOccurred
	 *            The reOrderOccurred flag to set.
	 */
	public void setReOrderOccurred(boolean reOrderOccurred) {
		this.reOrderOccurred = reOrderOccurred;
	}

	public List getFragmentsToMove() {
		return fragmentsToMove;
	}

	/** @return Returns the nextFragment. */
	public IFragment getNextFragment() {
		return nextFragment;
	}

	/** @param nextFragment The nextFragment to set. */
	public void setNextFragment(IFragment nextFragment) {
		this.nextFragment = nextFragment;
	}

	/** @return Returns the nextFragmentDeltaDistance. */
	public int getNextFragmentDeltaDistance() {
		return nextFragmentDeltaDistance;
	}

	/** @param nextFragmentDeltaDistance The nextFragmentDeltaDistance to set. */
	public void setNextFragmentDeltaDistance(int nextFragmentDeltaDistance) {
		this.nextFragmentDeltaDistance = nextFragmentDeltaDistance;
	}

	/** @return Returns the nextFragmentDeltaDistanceChanged. */
	public boolean isNextFragmentDeltaDistanceChanged() {
		return nextFragmentDeltaDistanceChanged;
	}

	/**
	 * @param nextFragmentDeltaDistanceChanged
	 *            The nextFragmentDeltaDistanceChanged to set.
	 */
	public void setNextFragmentDeltaDistanceChanged(boolean nextFragmentDeltaDistanceChanged) {
		this.nextFragmentDeltaDistanceChanged = nextFragmentDeltaDistanceChanged;
	}

	public EObject getNextFragmentElement() {
		return nextFragmentElement;
	}

	public void setNextFragmentElement(EObject nextFragmentElement) {
		this.nextFragmentElement = nextFragmentElement;
	}

	/**
	 * Clears the next-fragment reference, its element, and the changed flag so the request can be
	 * reused. The delta distance keeps its value but counts as unset once the flag is false.
	 * previousFragment, newNextFragment and fragmentsToMove are left as they are.
	 */
	public void resetNextFragmentFields() {
		setNextFragment(null);
		setNextFragmentDeltaDistanceChanged(false);
		setNextFragmentElement(null);

	}

	public IFragment getPreviousFragment() {
		return previousFragment;
	}

	public void setPreviousFragment(IFragment previousFragment) {
		this.previousFragment = previousFragment;

	}

	public IFragment getNewNextFragment() {
		return newNextFragment;
	}

	public void setNewNextFragment(IFragment newNextFragment) {
		this.newNextFragment = newNextFragment;

	}

	public boolean isLifelineChanged() {
		return isLifelineChanged;
	}

	public void setLifelineChanged(boolean isLifelineChanged) {
		this.isLifelineChanged = isLifelineChanged;
	}

	public RelativeAnchor getOppositeMessageAnchor() {
		return oppositeMessageAnchor;
	}

	public void setOppositeMessageAnchor(RelativeAnchor oppositeMessageAnchor) {
		this.oppositeMessageAnchor = oppositeMessageAnchor;
	}

	public MessageEditPart getOppositeMessage() {
		return oppositeMessage;
	}

	public void setOppositeMessage(MessageEditPart oppositeMessage) {
		this.oppositeMessage = oppositeMessage;
	}

}
