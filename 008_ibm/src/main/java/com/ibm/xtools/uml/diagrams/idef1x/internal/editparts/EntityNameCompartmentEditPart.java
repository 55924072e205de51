package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class EntityNameCompartmentEditPart extends NameCompartmentEditPart {

	protected WrapLabel label = null;

	/**
	 * Construct with a view.
	 * 
	 * @param view
	 *            presentation view object to attach this edit part to
	 */
	public EntityNameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	/**
	 * Overridden to customize label parameters
	 */
	protected IFigure createFigure() {
		// Assumes the superclass figure is a WrapLabel; the wrap and alignment settings apply only
		// after this cast.
		label = (WrapLabel) super.createFigure();
		label.setTextWrap(true);
		label.setBorder(null);
		label.setLabelAlignment(1);
		label.setTextPlacement(16);
		label.setTextWrapAlignment(1);
		return label;
	}

	public WrapLabel getLabel() {
		return label;
	}

	/**
	 * @return width of the label's text bounds
	 */
	public int getLabelWidth() {
		// Valid only after createFigure has run; before that label is null and this throws.
		Rectangle innerBounds = label.getTextBounds();
		return innerBounds.width;
	}

	/**
	 * @return height of the label's text bounds
	 */
	public int getLabelHeight() {
		Rectangle innerBounds = label.getTextBounds();
		return innerBounds.height;
	}
}
