package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.widgets.Composite;

/**
 * A colour selector for the flat property sheet: a button showing the colour,
 * which opens the colour dialog and tells its listeners of the new colour.
 */
public class FlatColorSelector
	extends ColorSelector {

	/**
	 * Creates the selector's button in the given (flat form) composite.
	 * 
	 * @param parent the composite
	 */
	public FlatColorSelector(Composite parent) {
		// Adds nothing to ColorSelector and passes the parent on unchanged.
		super(parent);
	}
}
