package com.ibm.xtools.emf.msl;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;

/**
 * The event notifying listeners of the outcome of a {@link ResourceSetOperation}.
 * 
 * @noextend This interface is not intended to be extended by clients.
 * @noimplement This interface is not intended to be implemented by clients.
 * 
 */
public interface IOperationEvent {
	/**
	 * Obtains the list of the notifications describing the model changes
	 * made by this operation.
	 * 
	 * @return the notifications describing the operation's model changes
	 */
	List<Notification> getNotifications();
}
