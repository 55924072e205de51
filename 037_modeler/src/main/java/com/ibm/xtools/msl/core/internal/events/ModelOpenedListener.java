package com.ibm.xtools.msl.core.internal.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.msl.internal.MUndoInterval;

/**
 * When a model is opened, loads the models it references; meanwhile the
 * managed listeners are paused, so that they see only the model the user
 * opened, and {@link #isOpeningReferencedResource()} is true.
 */
public final class ModelOpenedListener
	implements IEventListener {

	/**
	 * Created eagerly, so the shared domain is listened to from the first use of the class.
	 */
	private static final ModelOpenedListener INSTANCE = new ModelOpenedListener();

	/**
	 * Set while references resolve. It is checked at the start of handleModelOpenedEvent to drop
	 * the openings that resolving itself causes.
	 */
	private static boolean openingReferencedResource;

	private final List managedListeners = new ArrayList();

	private ModelOpenedListener() {
		EventListener listener = new EventListener(this);
		// Only opened events arrive here, so the other handlers stay empty.
		listener.setFilter(EventListener.modelOpenedEventFilter);
		listener.startListening();
	}

	/**
	 * @return the listener, listening from its first use
	 */
	public static ModelOpenedListener getInstance() {
		return INSTANCE;
	}

	/**
	 * @return whether the model being opened is one that an opened model references
	 */
	public static boolean isOpeningReferencedResource() {
		return openingReferencedResource;
	}

	/**
	 * @param listener a listener to pause while referenced models load
	 */
	public synchronized void registerManagedListener(IManagedModelOpenedListener listener) {
		// A listener registered twice is paused and resumed only once.
		if (!managedListeners.contains(listener)) {
			managedListeners.add(listener);
		}
	}

	/**
	 * Loads the models that the opened model references, with the managed
	 * listeners paused.
	 */
	public void handleModelOpenedEvent(Notification notification, Resource resource) {
		// Models loaded by resolving also fire opened events. Returning here means only the
		// references of the model the user opened are resolved, not those of the models it
		// references.
		if (openingReferencedResource) {
			return;
		}
		IManagedModelOpenedListener[] listeners;
		// The list is copied under the lock so that loading runs without holding it. Listeners
		// registered meanwhile are not paused.
		synchronized (this) {
			listeners = (IManagedModelOpenedListener[]) managedListeners
				.toArray(new IManagedModelOpenedListener[managedListeners.size()]);
		}
		openingReferencedResource = true;
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].pause();
		}
		try {
			// A copy of the contents is iterated in case the contents change while references
			// resolve.
			for (Iterator i = new ArrayList(resource.getContents()).iterator(); i.hasNext();) {
				EcoreUtil.resolveAll((EObject) i.next());
			}
		} finally {
			// Resumption and the flag are reset even if resolving throws. Otherwise listeners
			// would stay paused and later openings would be skipped.
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].resume();
			}
			openingReferencedResource = false;
		}
	}

	public void handleModelClosedEvent(Notification notification, Resource resource, EObject root) {
		// only openings matter
	}

	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
		// only openings matter
	}

	public void handleModelSavedEvent(Notification notification, Resource resource) {
		// only openings matter
	}

	public void handleModelImportEvent(Notification notification, Resource resource) {
		// only openings matter
	}

	public void handleModelExportEvent(Notification notification, Resource resource) {
		// only openings matter
	}

	public void handleElementCreatedEvent(Notification notification, EObject owner, EObject element) {
		// only openings matter
	}

	public void handleElementDeletedEvent(Notification notification, EObject owner, EObject element) {
		// only openings matter
	}

	public void handleElementModifiedEvent(Notification notification, EObject element) {
		// only openings matter
	}

	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
		// only openings matter
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
		// only openings matter
	}
}
