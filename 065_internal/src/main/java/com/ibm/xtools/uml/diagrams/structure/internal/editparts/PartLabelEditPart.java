package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.MarginBorder;

/**
 * Edit part for Part Labels (name compartment) In UML 2 a part's label is represented by
 * its instance name and optionally the instance specification. To achieve this format, a
 * custom margin border is set on the edit part.
 */
public class PartLabelEditPart
	extends NameCompartmentEditPart {

	/**
	 * Margin in pixels on every side of the label figure.
	 */
	static private final int MARGIN_BORDER = 265;

	/**
	 * Creates a new part NameCompartmentEditPart and sets the margin border.
	 * 
	 * @param view - view to controll for this edit part.
	 */
	public PartLabelEditPart(ITextCompartmentView view) {
		super(view);
		// The border is set in the constructor, so it is applied once per edit part, when the
		// figure is first built.
		Border mb = new MarginBorder(MARGIN_BORDER);
		getFigure().setBorder(mb);
	}

	/**
	 * Change the parser hint to UML 2 format for part labels.
	 */
	protected ParserOptions buildParserOptions() {
		// The label is parsed so that it shows the type along with the name.
		return ParserOptions.SHOW_TYPE;
	}
}
