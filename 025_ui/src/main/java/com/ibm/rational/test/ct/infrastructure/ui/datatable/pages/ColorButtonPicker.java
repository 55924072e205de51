package com.ibm.rational.test.ct.infrastructure.ui.datatable.pages;

import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.widgets.Composite;

/**
 * A button showing a color that opens the color dialog when pressed.
 */
public class ColorButtonPicker extends ColorSelector
{
	public ColorButtonPicker(Composite parent)
	{
		// Adds nothing to ColorSelector; the button is created in parent.
		super(parent);
	}
}
