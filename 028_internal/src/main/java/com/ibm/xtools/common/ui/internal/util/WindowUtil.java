package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Helpers for dialogs and their controls.
 */
public final class WindowUtil {

	private WindowUtil() {
		// static members only
	}

	/**
	 * Makes the grid data of a button: wide enough for its text and at least
	 * the standard button width.
	 *
	 * @param button the button
	 * @return the grid data
	 */
	public static GridData makeButtonData(Button button) {
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int minimum = IDialogConstants.BUTTON_WIDTH;
		// -1 is SWT.DEFAULT, so this is the button's preferred width. For a minimum of 61, a
		// preferred width of 40 gives 61, and 90 gives 90.
		data.widthHint = Math.max(minimum, button.computeSize(-1, -1, true).x);
		return data;
	}

	/**
	 * Disposes the children of a composite.
	 *
	 * @param composite the composite
	 */
	public static void disposeChildren(Composite composite) {
		// The children are taken once, before any is disposed, so disposing inside the loop skips
		// none.
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
	}

	/**
	 * Centres a dialog over its parent.
	 *
	 * @param dialogShell the dialog's shell
	 * @param parentShell the parent's shell
	 */
	public static void centerDialog(Shell dialogShell, Shell parentShell) {
		Rectangle parent = parentShell.getBounds();
		Point size = dialogShell.getSize();
		// For a parent at x 100 and width 800 and a dialog 400 wide, x is 100 + 200 = 300. A
		// dialog larger than its parent gets a negative offset and starts left of or above it. The
		// division drops odd pixels.
		dialogShell.setLocation(parent.x + (parent.width - size.x) / 2, parent.y + (parent.height - size.y) / 2);
	}

	/**
	 * Shows a message box.
	 *
	 * @param message the message
	 * @param title the title
	 * @param style the SWT style (icon and buttons)
	 * @param shell the parent shell
	 * @return the id of the button pressed
	 */
	public static int doMessageBox(String message, String title, int style, Shell shell) {
		MessageBox box = new MessageBox(shell, style);
		box.setMessage(message);
		box.setText(title);
		// open blocks until the box is closed and returns an SWT id such as SWT.OK.
		return box.open();
	}
}
