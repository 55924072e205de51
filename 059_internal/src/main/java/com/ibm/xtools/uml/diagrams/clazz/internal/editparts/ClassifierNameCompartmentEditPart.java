/*
 * Name compartment for a classifier that renders the name in italics when the classifier is
 * abstract, and refreshes the font when the abstract flag changes.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

public class ClassifierNameCompartmentEditPart extends NameCompartmentEditPart {
    public ClassifierNameCompartmentEditPart(ITextCompartmentView view) {
        super(view);
    }
 
	/**
	 * Shows the names of abstract classifiers in italics.
	 */
	protected void setFont(FontData fontData) {
		// The cast assumes the semantic element is a Classifier; a null element keeps the font
		// unchanged.
		Classifier classifier = (Classifier) getView().resolveSemanticElement();
		if (classifier != null && classifier.isAbstract()){
			// OR adds italic while keeping any existing style bits such as bold.
			fontData.setStyle(fontData.getStyle() | SWT.ITALIC);
		}
        super.setFont(fontData);
	}

	protected void handleNotificationEvent(NotificationEvent event) {
		// A change to the abstract flag only refreshes the font and is not passed to super; all
		// other events go to super.
		if (UML2Package.eINSTANCE.getClassifier_IsAbstract().equals(event.getFeature())){
			refreshFont();
		} else {
            super.handleNotificationEvent(event);
        }
	}
}
