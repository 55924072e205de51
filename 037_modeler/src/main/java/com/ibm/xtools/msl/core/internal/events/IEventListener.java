/*
 * Receives model events, one kind per method: EventListener.onEvent sorts each notification and
 * calls the matching method with it and the resource, element or undo interval it concerns.
 * Implementers define every method and leave unwanted kinds empty, as ModelOpenedListener does.
 */
package com.ibm.xtools.msl.core.internal.events;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.xtools.emf.msl.internal.MUndoInterval;

/**
 * Told of the model events of an editing domain, one kind per method, by an
 * {@link EventListener}.
 */
public interface IEventListener {

	void handleModelOpenedEvent(Notification notification, Resource resource);

	/**
	 * EventListener passes null as root.
	 */
	void handleModelClosedEvent(Notification notification, Resource resource, EObject root);

	void handleModelDirtiedEvent(Notification notification, Resource resource);

	void handleModelSavedEvent(Notification notification, Resource resource);

	void handleModelImportEvent(Notification notification, Resource resource);

	void handleModelExportEvent(Notification notification, Resource resource);

	/**
	 * EventListener calls this once per element of a multi-element add, with a null owner when the
	 * notifier is not an EObject.
	 */
	void handleElementCreatedEvent(Notification notification, EObject owner, EObject element);

	void handleElementDeletedEvent(Notification notification, EObject owner, EObject element);

	void handleElementModifiedEvent(Notification notification, EObject element);

	void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval);

	void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval);
}
