package com.ibm.xtools.emf.msl.internal;

import java.util.List;

import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * Receives, after each operation of an editing domain, the events
 * (notifications) of the operation that its filter passes.
 */
public abstract class MListener {

	private final MEditingDomain domain;

	/**
	 * Not final: setFilter may swap the filter while the listener is registered.
	 */
	private MFilter filter;

	/** Listens to the default domain, to every event. */
	public MListener() {
		this(new MFilter.WildCard());
	}

	/**
	 * Listens to the default domain.
	 * 
	 * @param filter the filter of events
	 */
	public MListener(MFilter filter) {
		// The default domain is the shared MSLEditingDomain.INSTANCE.
		this(MSLEditingDomain.INSTANCE, filter);
	}

	/**
	 * @param domain the domain to listen to
	 * @param filter the filter of events
	 */
	public MListener(MEditingDomain domain, MFilter filter) {
		this.domain = domain;
		this.filter = filter;
	}

	/**
	 * Receives the events that passed the filter.
	 * 
	 * @param events the {@link org.eclipse.emf.common.notify.Notification}s, in order
	 */
	public abstract void onEvent(List events);

	/** Starts receiving events. */
	public void startListening() {
		domain.addListener(this);
	}

	/** Stops receiving events. */
	public void stopListening() {
		domain.removeListener(this);
	}

	/**
	 * @return the filter of events
	 */
	public MFilter getFilter() {
		return filter;
	}

	/**
	 * @param newFilter the new filter of events
	 * @return the former filter
	 */
	public MFilter setFilter(MFilter newFilter) {
		// Answers the former filter so a caller can put it back afterwards.
		MFilter old = filter;
		filter = newFilter;
		return old;
	}
}
