package com.ibm.xtools.common.core.internal.util;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Shows the busy cursor while work that repaints the screen runs, and lets the
 * screen repaint before the work starts.
 */
public class ScreenPaintBusyIndicator {

	private ScreenPaintBusyIndicator() {
		// static members only
	}

	/**
	 * Runs work under the busy cursor after the pending paints are done.
	 *
	 * @param display the display
	 * @param runnable the work
	 */
	public static void showWhileScreenPaint(Display display, Runnable runnable) {
		// Pending paints are drawn first, since the busy runnable holds the UI thread and no paint
		// runs until it ends.
		display.update();
		BusyIndicator.showWhile(display, runnable);
	}
}
