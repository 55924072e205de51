/*
 * Name compartment whose label wraps its text and has no border; the value 16 is used for the
 * label alignment, the text placement and the wrap alignment.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Color;

public class IEEntityNameCompartmentEditPart extends NameCompartmentEditPart {

	protected WrapLabel label = null;

	public IEEntityNameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	protected IFigure createFigure() {
		// Assumes the superclass figure is a WrapLabel. The label field stays null until this
		// runs, and the accessors below depend on it.
		label = (WrapLabel)super.createFigure();
		label.setTextWrap(true);
		label.setBorder(null);
		label.setLabelAlignment(16);
		label.setTextPlacement(16);
		label.setTextWrapAlignment(16);
		return label;
	}
	
	public WrapLabel getLabel(){
		return label;
	}
	
	public int getLabelWidth(){
		return label.getTextBounds().width;
	}

	public int getLabelHeight(){
		return label.getTextBounds().height;
	}

	public void setBGColor(Color c){
    	label.setBackgroundColor(c);
	}
}
