package com.ibm.xtools.msl.core.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Hands the results of validations on to the participants that report them.
 */
public final class ValidationMediator {

	private static final ValidationMediator INSTANCE = new ValidationMediator();

	private final List participants = new ArrayList();

	private ValidationMediator() {
		super();
	}

	/**
	 * @return the mediator
	 */
	public static ValidationMediator getInstance() {
		return INSTANCE;
	}

	/**
	 * @param participant a participant, told of the validations to come (once)
	 */
	public synchronized void addParticipant(IValidationParticipant participant) {
		// Adding a participant twice is ignored, so each one is told of a validation only once.
		if (!participants.contains(participant)) {
			participants.add(participant);
		}
	}

	/**
	 * Tells the results of a validation to every participant.
	 * 
	 * @param kind how the validation was asked for
	 * @param markerType the type of the markers the results are for
	 * @param status the results
	 */
	public void broadcastValidationResults(ValidationKind kind, String markerType, IStatus status) {
		IValidationParticipant[] all;
		// The participants are copied under the lock and told outside it. A participant may add
		// others while it is being told, without a ConcurrentModificationException. Those it adds
		// hear only later validations.
		synchronized (this) {
			all = (IValidationParticipant[]) participants
				.toArray(new IValidationParticipant[participants.size()]);
		}
		for (int i = 0; i < all.length; i++) {
			all[i].validationOccurred(kind, markerType, status);
		}
	}
}
