package com.ibm.xtools.emf.validation;

import org.eclipse.emf.common.notify.Notification;

/**
 * The kind of model change that triggered a (live) validation; {@link #NULL}
 * for a batch validation.
 */
public final class EMFEventType {

	/** No change: batch validation. */
	public static final EMFEventType NULL = new EMFEventType("Null", -1); //$NON-NLS-1$

	/** An element was created. */
	public static final EMFEventType CREATE = new EMFEventType("Create", Notification.CREATE); //$NON-NLS-1$

	/** A feature was set. */
	public static final EMFEventType SET = new EMFEventType("Set", Notification.SET); //$NON-NLS-1$

	/** A feature was unset. */
	public static final EMFEventType UNSET = new EMFEventType("Unset", Notification.UNSET); //$NON-NLS-1$

	/** A value was added. */
	public static final EMFEventType ADD = new EMFEventType("Add", Notification.ADD); //$NON-NLS-1$

	/** A value was removed. */
	public static final EMFEventType REMOVE = new EMFEventType("Remove", Notification.REMOVE); //$NON-NLS-1$

	/** Values were added. */
	public static final EMFEventType ADD_MANY = new EMFEventType("Add Many", Notification.ADD_MANY); //$NON-NLS-1$

	/** Values were removed. */
	public static final EMFEventType REMOVE_MANY = new EMFEventType("Remove Many", Notification.REMOVE_MANY); //$NON-NLS-1$

	/** A value was moved. */
	public static final EMFEventType MOVE = new EMFEventType("Move", Notification.MOVE); //$NON-NLS-1$

	/**
	 * NULL is left out, so a match never returns it. Every code not listed here, -1 included,
	 * still maps to NULL.
	 */
	private static final EMFEventType[] ALL = {CREATE, SET, UNSET, ADD, REMOVE, ADD_MANY, REMOVE_MANY, MOVE};

	private final String name;

	private final int notificationType;

	private EMFEventType(String name, int notificationType) {
		this.name = name;
		this.notificationType = notificationType;
	}

	/**
	 * @param notificationType an EMF notification type
	 * @return the event type, {@link #NULL} if none matches
	 */
	public static EMFEventType getInstance(int notificationType) {
		// Codes are distinct, so order does not matter. An unrecognised change gives NULL, just as
		// a batch validation does, and isNull cannot tell the two apart.
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].notificationType == notificationType) {
				return ALL[i];
			}
		}
		return NULL;
	}

	/**
	 * @return whether this is {@link #NULL}
	 */
	public boolean isNull() {
		// Identity works because the constructor is private and only the constants exist.
		return this == NULL;
	}

	/**
	 * @return the name of the type
	 */
	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
