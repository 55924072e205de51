package com.ibm.r2a.internal.reporting.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;

/**
 * A control holder that tells its {@link IContainerListener}s when its
 * contents change.
 */
public abstract class Container {

	private final List listeners = new ArrayList();

	/**
	 * Returns the top control of the container.
	 */
	public abstract Control getControl();

	public void addContainerListener(IContainerListener listener) {
		// Duplicates are ignored, so each listener is told once per change.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeContainerListener(IContainerListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every listener that the contents changed.
	 */
	protected void contentsChanged() {
		// Iterating a copy lets a listener add or remove listeners while it is being told.
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((IContainerListener) copy[i]).containerModified();
	}
}
