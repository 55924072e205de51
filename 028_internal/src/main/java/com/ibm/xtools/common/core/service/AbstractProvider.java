package com.ibm.xtools.common.core.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The base of providers: keeps the provider change listeners and notifies
 * them.
 */
public abstract class AbstractProvider implements IProvider {

	/** The provider change listeners, in the order they were added. */
	private final List listeners = new ArrayList();

	/**
	 * Creates a provider.
	 */
	protected AbstractProvider() {
		super();
	}

	/**
	 * @see IProvider#addProviderChangeListener(IProviderChangeListener)
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
		synchronized (listeners) {
			// Duplicates are ignored, so a listener added twice is notified once and a single
			// remove takes it out.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * @see IProvider#removeProviderChangeListener(IProviderChangeListener)
	 */
	public void removeProviderChangeListener(IProviderChangeListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Notifies this provider's listeners of a change.
	 *
	 * @param event the event describing the change
	 */
	protected void fireProviderChange(ProviderChangeEvent event) {
		List copy;
		synchronized (listeners) {
			// Listeners are notified from a copy taken under the lock. A listener can then add or
			// remove listeners while it is notified, and the lock is not held while listeners run.
			copy = new ArrayList(listeners);
		}
		for (Iterator i = copy.iterator(); i.hasNext();) {
			((IProviderChangeListener) i.next()).providerChanged(event);
		}
	}
}
