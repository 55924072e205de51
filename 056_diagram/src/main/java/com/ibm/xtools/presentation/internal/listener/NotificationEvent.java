package com.ibm.xtools.presentation.internal.listener;

import java.beans.PropertyChangeEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.ENamedElement;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;

/**
 * A property change event made from an EMF notification: its source is the
 * changed object, its property name the id of the changed feature
 * ({@link MetaModelUtil#getID}), its old and new values those of the
 * notification.
 */
public class NotificationEvent
	extends PropertyChangeEvent {

	private static final long serialVersionUID = 1L;

	private final transient Notification notification;

	/**
	 * @param notification an EMF notification
	 */
	public NotificationEvent(Notification notification) {
		super(notification.getNotifier(), getPropertyName(notification),
			notification.getOldValue(), notification.getNewValue());
		this.notification = notification;
	}

	private static String getPropertyName(Notification notification) {
		Object feature = notification.getFeature();
		return feature instanceof ENamedElement ? MetaModelUtil
			.getID((ENamedElement) feature) : null;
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
		return notification.getFeature();
	}

	/**
	 * @return the changed object
	 */
	public Object getNotifier() {
		return notification.getNotifier();
	}
}
