package com.ibm.xtools.presentation.internal.figures;

/**
 * A resizable compartment nested inside another compartment: it has no
 * title and no border of its own.
 */
public class NestedResizableCompartmentFigure
	extends ResizableCompartmentFigure {

	/**
	 * Creates a nested compartment figure.
	 */
	public NestedResizableCompartmentFigure() {
		// A null title leaves the title label hidden; the border removed next is the top separator
		// line the superclass sets.
		super(null);
		setBorder(null);
	}
}
