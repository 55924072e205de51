package com.ibm.xtools.presentation.internal.listener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Tells property change listeners of the changes of the model objects it is
 * attached to: each EMF notification reaches them as a
 * {@link NotificationEvent}. Get one with
 * {@link PresentationListener#getNotifier}.
 */
public class PropertyChangeNotifier
	extends AdapterImpl {

	/**
	 * The events carry their own source, the changed object, not this notifier.
	 */
	private final PropertyChangeSupport support = new PropertyChangeSupport(
		this);

	/**
	 * @param listener a listener to tell of the changes
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	/**
	 * @param listener a listener not to tell any more
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	/**
	 * @return whether any listener listens
	 */
	public boolean hasListeners() {
		// Counts listeners of all properties, named ones included.
		return support.getPropertyChangeListeners().length > 0;
	}

	/**
	 * Tells the listeners of a change (touches are left out).
	 */
	public void notifyChanged(Notification notification) {
		if (!notification.isTouch()) {
			// PropertyChangeSupport fires nothing when the old and new values are equal and not
			// null, so such notifications also never reach the listeners.
			support.firePropertyChange(new NotificationEvent(notification));
		}
	}

	/**
	 * getExistingAdapter looks notifiers up by this type. ViewNotifier answers it too, because it
	 * inherits this method unchanged.
	 */
	public boolean isAdapterForType(Object type) {
		return type == PropertyChangeNotifier.class;
	}
}
