package com.ibm.xtools.linkage.core.internal.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;

/**
 * Keeps the observers of each reference; the providers of the linkage
 * service tell it when an element changes, and it tells the observers of
 * the element's reference.
 */
public final class LinkableRefObservatory {

	/** The observers (a list) of each reference. */
	private static final Map observers = new HashMap();

	private LinkableRefObservatory() {
		super();
	}

	/**
	 * @param ref a reference
	 * @param observer the observer to tell of its element's changes
	 */
	public static synchronized void addLinkableObserver(LinkableRef ref,
			ILinkableObserver observer) {
		List list = (List) observers.get(ref);
		if (list == null) {
			list = new ArrayList();
			observers.put(ref, list);
		}
		// Adding the same observer twice for a reference keeps one entry, so it hears each change
		// once.
		if (!list.contains(observer)) {
			list.add(observer);
		}
	}

	/**
	 * @param ref a reference
	 * @param observer an observer of it
	 */
	public static synchronized void removeLinkableObserver(LinkableRef ref,
			ILinkableObserver observer) {
		List list = (List) observers.get(ref);
		if (list != null) {
			list.remove(observer);
			// Empty lists are dropped, so the map holds only references that still have observers.
			if (list.isEmpty()) {
				observers.remove(ref);
			}
		}
	}

	/**
	 * Tells the observers of the notification's old reference that its
	 * element changed.
	 * 
	 * @param notification what changed
	 */
	public static void fireLinkableChanged(LinkableChangeNotification notification) {
		List list;
		synchronized (LinkableRefObservatory.class) {
			List current = (List) observers.get(notification.getOldRef());
			if (current == null) {
				return;
			}
			// Observers are called on a copy, outside the lock. They may then add or remove
			// observers during the call without a ConcurrentModificationException. Changes made
			// after the copy do not affect this round.
			list = new ArrayList(current);
		}
		for (Iterator i = list.iterator(); i.hasNext();) {
			((ILinkableObserver) i.next()).linkableChanged(notification);
		}
	}

	/**
	 * Returns whether a link store observing a reference has referencers for
	 * it, i.e. whether a link refers to the element of that reference.
	 * 
	 * @param ref
	 *            the reference
	 * @return <code>true</code> if an observer that stores links for the
	 *         reference returns referencers
	 */
	public static boolean isReferenced(LinkableRef ref) {
		List list;
		synchronized (LinkableRefObservatory.class) {
			List current = (List) observers.get(ref);
			if (current == null) {
				return false;
			}
			list = new ArrayList(current);
		}
		for (Iterator i = list.iterator(); i.hasNext();) {
			ILinkableObserver observer = (ILinkableObserver) i.next();
			// Only link stores are asked for referencers. A null or empty array counts as none,
			// and the search goes on to the next observer.
			if (observer.isLinkStore(ref)) {
				ILinkable[] referencers = observer.getReferencers(ref);
				if (referencers != null && referencers.length > 0) {
					return true;
				}
			}
		}
		return false;
	}
}
