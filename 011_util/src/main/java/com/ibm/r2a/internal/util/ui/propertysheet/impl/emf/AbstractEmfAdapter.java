package com.ibm.r2a.internal.util.ui.propertysheet.impl.emf;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

/**
 * Base of the EMF listeners: keeps the target it is attached to and adapts to
 * no particular type; subclasses only implement
 * {@link #notifyChanged(Notification)}.
 */
public abstract class AbstractEmfAdapter implements Adapter {

	/**
	 * Holds one notifier only; attaching this adapter to a second notifier replaces the first one
	 * here.
	 */
	private Notifier target;

	public abstract void notifyChanged(Notification notification);

	public Notifier getTarget() {
		return target;
	}

	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	/**
	 * False for every type, so a lookup of adapters by type never returns this one.
	 */
	public boolean isAdapterForType(Object type) {
		return false;
	}
}
