/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.swt.widgets.Display;

/**
 * Finds the display to run user interface work on.
 */
public class DisplayUtils {

	private DisplayUtils() {
		super();
	}

	/**
	 * Returns the display of the current thread, if it has one, else the default display.
	 *
	 * @return the display
	 */
	public static Display getDisplay() {
		Display display = Display.getCurrent();
		return display != null ? display : Display.getDefault();
	}
}
