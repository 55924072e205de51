/*
 * Keeps a template-binding name compartment listening to the current bound element, then lets the
 * parent class handle every event as usual.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;

import java.beans.PropertyChangeEvent;

import org.eclipse.uml2.UML2Package;

/**
 * Name compartment of a template binding; re-registers its semantic
 * listeners when the bound element changes.
 */
public class BindingNameCompartmentEditPart
	extends NameCompartmentEditPart {

	public BindingNameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		// The event is cast through Object because its declared type is PropertyChangeEvent; only
		// NotificationEvents carry a model feature.
		if ((Object) event instanceof NotificationEvent) {
			Object feature = ((NotificationEvent) (Object) event).getFeature();

			if (feature == UML2Package.eINSTANCE.getTemplateBinding_BoundElement()) {
				// Listeners are removed before they are re-added, so the old element's listeners
				// are dropped and the new bound element's are registered.
				removeSemanticListeners();
				addSemanticListeners();
			}
		}
		super.handlePropertyChangeEvent(event);
	}
}
