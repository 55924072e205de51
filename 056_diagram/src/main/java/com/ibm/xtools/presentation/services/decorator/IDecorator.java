package com.ibm.xtools.presentation.services.decorator;

/**
 * A decoration of an edit part (an icon, a mark), that keeps itself up to
 * date with the model while it is active.
 */
public interface IDecorator {

	/**
	 * Starts listening to the model and draws the decoration.
	 */
	public void activate();

	/**
	 * Stops listening and removes the decoration.
	 */
	public void deactivate();

	/**
	 * Draws the decoration again from the model.
	 */
	public void refresh();
}
