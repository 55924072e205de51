package com.ibm.xtools.uml.diagrams.ie.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;

/**
 * An item in the list (ie AttributeFigure, OperationFigure)
 */
public class IEListItemContainerFigure extends ResizableCompartmentFigure {

	/**
	 * Constructor.
	 * 
	 * @param textPrompt
	 *            textual prompt to be displayed in the figure.
	 */
	public IEListItemContainerFigure(String textPrompt) {
		super(textPrompt);

		ConstrainedToolbarLayout m = new ConstrainedToolbarLayout();
		// Items keep their preferred size on both axes and are aligned on the minor axis with the
		// same value 1 used by the text container.
		m.setStretchMajorAxis(false);
		m.setStretchMinorAxis(false);
		m.setMinorAlignment(1);
		super.getContentPane().setLayoutManager(m);
		// The border is removed so the separator lines drawn by ListContainerFigure are the only
		// dividers between items.
		setBorder(null);
	}
}
