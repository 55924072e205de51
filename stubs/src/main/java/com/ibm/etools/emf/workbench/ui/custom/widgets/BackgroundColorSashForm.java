/*
 * Stands in for the outside J2EE tooling's editor section widgets, which no registry serves:
 * written from their callers.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;

/**
 * A sash form drawn in its parent's background color.
 */
public class BackgroundColorSashForm extends SashForm {

	public BackgroundColorSashForm(Composite parent, int style) {
		super(parent, style);
		setBackground(parent.getBackground());
	}
}
