package com.ibm.rational.test.ct.infrastructure.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Helpers to build the widgets of dialogs and wizard pages.
 */
public class WidgetUtil
{
	/**
	 * Creates a label with that text in the composite.
	 */
	public static Label createLabel(Composite parent, String text)
	{
		// No style bits are set; the caller sets layout data on the returned label.
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}
}
