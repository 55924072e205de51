package com.ibm.xtools.msl.core.internal.events;

/**
 * A listener to models being opened that is paused while the models that an
 * opened model references are loaded.
 */
public interface IManagedModelOpenedListener {

	/**
	 * Stops listening.
	 */
	public void pause();

	/**
	 * Listens again.
	 */
	public void resume();
}
