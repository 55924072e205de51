/*
 * Lays every child over the whole client area of its composite, so the children overlap and the
 * layout hides none of them. Its preferred size is the largest preferred width and height among
 * the children, each replaced by an explicit hint when one is given.
 */
package com.ibm.rational.test.ct.infrastructure.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class TabFolderLayout extends Layout {

	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		// With both hints given, the children are not measured at all.
		if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) return new Point(wHint, hHint);
		
		Control[] children = composite.getChildren();
		int maxWidth = 0;
		int maxHeight = 0;
		// Example: children preferring 100x40 and 60x80 give 100x80; with wHint 200 the result is
		// 200x80.
		for (Control child : children) {
			Point pt = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			maxWidth = Math.max(maxWidth, pt.x);
			maxHeight = Math.max(maxHeight, pt.y);
		}
		if (wHint != SWT.DEFAULT)
			maxWidth = wHint;
		if (hHint != SWT.DEFAULT)
			maxHeight = hHint;
		return new Point(maxWidth, maxHeight);
	}

	protected void layout(Composite composite, boolean flushCache) {
		Rectangle rect = composite.getClientArea();
		Control[] children = composite.getChildren();
		for (Control child : children) {
			child.setBounds(rect);
		}
	}
}
