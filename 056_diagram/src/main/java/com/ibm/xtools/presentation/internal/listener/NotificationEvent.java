package com.ibm.xtools.presentation.internal.listener;

import java.beans.PropertyChangeEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;

/**
 * A property change event made from an EMF notification: its source is the
 * changed object, its property name the id of the changed feature
 * ({@link MetaModelUtil#getID}; empty for a notification without a feature,
 * such as the creation of an element), its old and new values those of the
 * notification.
 */
public class NotificationEvent
	extends PropertyChangeEvent {

	/**
	 * The notification is transient: it is not serialized, so a deserialized event holds none and
	 * its getters that read it throw.
	 */
	private static final long serialVersionUID = 1L;

	private final transient Notification notification;

	/**
	 * @param notification an EMF notification
	 */
	public NotificationEvent(Notification notification) {
		// The property name has to be worked out in a static helper because super must come first.
		// As for any EventObject, a null notifier as source throws IllegalArgumentException.
		super(notification.getNotifier(), getPropertyName(notification),
			notification.getOldValue(), notification.getNewValue());
		this.notification = notification;
	}

	private static String getPropertyName(Notification notification) {
		Object feature = notification.getFeature();
		// Any feature that is not an ENamedElement, null included, gives the empty name, so such
		// events cannot be told apart by name.
		return feature instanceof ENamedElement ? MetaModelUtil
			.getID((ENamedElement) feature) : ""; //$NON-NLS-1$
	}

	/**
	 * @return the notification
	 */
	public Notification getNotification() {
		return notification;
	}

	/**
	 * @return the changed feature, or <code>null</code>
	 */
	public Object getFeature() {
		// Read from the notification, not from the event's source field.
		return notification.getFeature();
	}

	/**
	 * @return the changed object
	 */
	public Object getNotifier() {
		return notification.getNotifier();
	}

	/**
	 * @return whether one or more elements were added to a many-valued slot
	 */
	public boolean isElementAddedToSlot() {
		// A MOVE within a list counts as neither added nor removed.
		int type = notification.getEventType();
		return type == Notification.ADD || type == Notification.ADD_MANY;
	}

	/**
	 * @return whether one or more elements were removed from a many-valued
	 *         slot
	 */
	public boolean isElementRemovedFromSlot() {
		int type = notification.getEventType();
		return type == Notification.REMOVE || type == Notification.REMOVE_MANY;
	}

	/**
	 * @return whether the value of a slot was set or unset
	 */
	public boolean isSlotModified() {
		// Only SET and UNSET count. A MOVE, ADD or REMOVE does not.
		int type = notification.getEventType();
		return type == Notification.SET || type == Notification.UNSET;
	}

	/**
	 * @return the ID of the element that changed, or <code>null</code> if
	 *         the notifier is not a model element
	 */
	public String getElementId() {
		Object notifier = notification.getNotifier();
		return notifier instanceof EObject ? EObjectUtil.getID((EObject) notifier)
			: null;
	}

	/**
	 * @return the model element that changed, or <code>null</code> if the
	 *         notifier is not one
	 */
	public EObject getElement() {
		Object notifier = notification.getNotifier();
		return notifier instanceof EObject ? (EObject) notifier : null;
	}
}
