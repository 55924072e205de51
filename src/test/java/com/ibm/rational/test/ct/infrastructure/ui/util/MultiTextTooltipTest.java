/*
 * Checks that a MultiTextTooltip shown with text only, and no location, opens with its top-left
 * corner at the mouse cursor.
 */
package com.ibm.rational.test.ct.infrastructure.ui.util;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class MultiTextTooltipTest {

	@Test
	public void tipShownWithoutAPlaceOpensAtTheCursor() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			shell.setLayout(new FillLayout());
			shell.setBounds(120, 90, 600, 500);
			shell.open();
			MultiTextTooltip tip = new MultiTextTooltip(shell);
			display.setCursorLocation(300, 250);
			// Dispatching until the queue is empty lets the cursor move and the shell opening
			// settle before the tip is shown.
			while (display.readAndDispatch())
				;

			tip.showToolTip("name: value");

			// toDisplay of (0, 0) is the tip's top-left corner in screen coordinates.
			assertEquals(display.getCursorLocation(), tip.toDisplay(new Point(0, 0)));
		} finally {
			shell.dispose();
		}
	}
}
