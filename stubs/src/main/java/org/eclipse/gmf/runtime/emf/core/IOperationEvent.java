/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;

/**
 * The changes that an operation on a resource set made.
 */
public interface IOperationEvent {

	/**
	 * @return the notifications of the operation, in order
	 */
	List<Notification> getNotifications();
}
