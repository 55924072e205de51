package com.ibm.xtools.msl.core.internal.events;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MListener;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;

/**
 * Sorts the events of an editing domain into model events (a model opened,
 * closed, dirtied, saved; an element created, deleted, modified; an undo
 * interval closed or flushed) and tells them to an {@link IEventListener}.
 */
public class EventListener
	extends MListener {

	/** File extensions of the models that the modeling tools open. */
	private static final String[] MODEL_EXTENSIONS = {"emx", "epx", "efx", "dnx", "tpx", "uml2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** Passes model opened events. */
	public static final MFilter modelOpenedEventFilter = new KindFilter(Kind.OPENED);

	/** Passes model closed events. */
	public static final MFilter modelClosedEventFilter = new KindFilter(Kind.CLOSED);

	/** Passes model dirtied events. */
	public static final MFilter modelDirtiedEventFilter = new KindFilter(Kind.DIRTIED);

	/** Passes model saved events. */
	public static final MFilter modelSavedEventFilter = new KindFilter(Kind.SAVED);

	/** Passes element created events. */
	public static final MFilter elementCreatedEventFilter = new KindFilter(Kind.CREATED);

	/** Passes element deleted events. */
	public static final MFilter elementDeletedEventFilter = new KindFilter(Kind.DELETED);

	/** Passes element modified events. */
	public static final MFilter elementModifiedEventFilter = new KindFilter(Kind.MODIFIED);

	/** Passes undo interval closed events. */
	public static final MFilter undoIntervalClosedEventFilter = new KindFilter(Kind.INTERVAL_CLOSED);

	private final IEventListener listener;

	/**
	 * Listens to the shared editing domain.
	 * 
	 * @param listener the listener told of the events
	 */
	public EventListener(IEventListener listener) {
		this(listener, null);
	}

	/**
	 * @param listener the listener told of the events
	 * @param domain the editing domain to listen to; anything else means the shared one
	 */
	public EventListener(IEventListener listener, Object domain) {
		// A null domain, or anything that is not an MEditingDomain, means the shared one. The
		// wildcard passes every event until setFilter narrows it.
		super(domain instanceof MEditingDomain ? (MEditingDomain) domain : MEditingDomain.INSTANCE,
			new MFilter.WildCard());
		this.listener = listener;
	}

	/**
	 * @param resource a workspace resource
	 * @return whether it is a model file of the modeling tools
	 */
	public static boolean isSupported(IResource resource) {
		// Only files count. Folders and projects are always false.
		return resource != null && resource.getType() == IResource.FILE
			&& isExtensionSupported(resource.getFileExtension());
	}

	/**
	 * @param resource an EMF resource
	 * @return whether it is a model of the modeling tools
	 */
	public static boolean isSupported(Resource resource) {
		return resource != null && resource.getURI() != null
			&& isExtensionSupported(resource.getURI().fileExtension());
	}

	/**
	 * @param extension a file extension
	 * @return whether files of the extension are models of the modeling tools
	 */
	public static boolean isExtensionSupported(String extension) {
		// A null extension is false. Matching ignores case, so "EMX" counts.
		for (int i = 0; extension != null && i < MODEL_EXTENSIONS.length; i++) {
			if (MODEL_EXTENSIONS[i].equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}

	public void onEvent(List events) {
		for (Iterator i = events.iterator(); i.hasNext();) {
			Notification n = (Notification) i.next();
			// Events of kind NONE fall to the default and are dropped.
			switch (Kind.of(n)) {
				case Kind.OPENED :
					listener.handleModelOpenedEvent(n, (Resource) n.getNotifier());
					break;
				case Kind.CLOSED :
					// No root is known here, so null is passed.
					listener.handleModelClosedEvent(n, (Resource) n.getNotifier(), null);
					break;
				case Kind.DIRTIED :
					listener.handleModelDirtiedEvent(n, (Resource) n.getNotifier());
					break;
				case Kind.SAVED :
					listener.handleModelSavedEvent(n, (Resource) n.getNotifier());
					break;
				case Kind.CREATED :
					forEachValue(n, true);
					break;
				case Kind.DELETED :
					forEachValue(n, false);
					break;
				case Kind.MODIFIED :
					listener.handleElementModifiedEvent(n, (EObject) n.getNotifier());
					break;
				case Kind.INTERVAL_CLOSED :
					listener.handleUndoIntervalClosedEvent(n, (MUndoInterval) n.getNotifier());
					break;
				case Kind.INTERVALS_FLUSHED :
					listener.handleUndoIntervalsFlushedEvent(n, (MUndoInterval) n.getNotifier());
					break;
				default :
					break;
			}
		}
	}

	/** Tells of each element added or removed by a containment change. */
	private void forEachValue(Notification n, boolean created) {
		EObject owner = n.getNotifier() instanceof EObject ? (EObject) n.getNotifier() : null;
		Object value = created ? n.getNewValue() : n.getOldValue();
		// ADD_MANY and REMOVE_MANY carry a list, while ADD, REMOVE and SET carry one value. A null
		// or non-element value reports nothing.
		List values = value instanceof List ? (List) value : java.util.Collections.singletonList(value);
		for (Iterator i = values.iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof EObject) {
				if (created) {
					listener.handleElementCreatedEvent(n, owner, (EObject) element);
				} else {
					listener.handleElementDeletedEvent(n, owner, (EObject) element);
				}
			}
		}
	}

	/** The kinds of model events. */
	private static final class Kind {

		/**
		 * NONE marks events that onEvent ignores and no KindFilter passes.
		 */
		static final int NONE = 0;

		static final int OPENED = 1;

		static final int CLOSED = 2;

		static final int DIRTIED = 3;

		static final int SAVED = 4;

		static final int CREATED = 5;

		static final int DELETED = 6;

		static final int MODIFIED = 7;

		static final int INTERVAL_CLOSED = 8;

		static final int INTERVALS_FLUSHED = 9;

		static int of(Notification n) {
			Object notifier = n.getNotifier();
			// Undo intervals are checked first. Any event of theirs other than CLOSED counts as
			// flushed.
			if (notifier instanceof MUndoInterval) {
				return n.getEventType() == MUndoInterval.CLOSED ? INTERVAL_CLOSED : INTERVALS_FLUSHED;
			}
			if (notifier instanceof Resource) {
				// Feature ids are taken relative to Resource, so they compare with the RESOURCE__
				// constants.
				int id = n.getFeatureID(Resource.class);
				if (id == Resource.RESOURCE__IS_LOADED) {
					// isLoaded turning true is an opening and turning false a closing. Likewise
					// isModified true is dirtied and false is saved.
					return n.getNewBooleanValue() ? OPENED : CLOSED;
				}
				if (id == Resource.RESOURCE__IS_MODIFIED) {
					return n.getNewBooleanValue() ? DIRTIED : SAVED;
				}
				return NONE;
			}
			// Touch notifications change no value and are dropped.
			if (notifier instanceof EObject && !n.isTouch()) {
				Object feature = n.getFeature();
				if (feature instanceof EReference && ((EReference) feature).isContainment()) {
					switch (n.getEventType()) {
						// Only containment changes are creations or deletions. Other reference and
						// attribute changes are modifications.
						case Notification.ADD :
						case Notification.ADD_MANY :
							return CREATED;
						case Notification.REMOVE :
						case Notification.REMOVE_MANY :
							return DELETED;
						case Notification.SET :
							// Setting a containment to null reports the old value as deleted.
							return n.getNewValue() != null ? CREATED : DELETED;
						// Other event types on a containment, such as MOVE, count as
						// modifications.
						default :
							return MODIFIED;
					}
				}
				return MODIFIED;
			}
			return NONE;
		}
	}

	/** Passes the events of one kind. */
	private static final class KindFilter
		extends MFilter {

		private final int kind;

		KindFilter(int kind) {
			this.kind = kind;
		}

		public boolean matches(Notification event) {
			// The kind is computed the same way as in onEvent, so a filter passes exactly the
			// events that reach the matching handler.
			return Kind.of(event) == kind;
		}
	}
}
