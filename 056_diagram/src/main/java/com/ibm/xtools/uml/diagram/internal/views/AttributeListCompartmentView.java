/*
 * Compartment view for a classifier's attribute list whose only added behaviour is taking its
 * initial visibility from a plug-in preference. Both constructors forward unchanged to
 * UMLListCompartmentView, and initializeFromPreferences sets the visibility value after the
 * superclass's own initialization has run.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

public class AttributeListCompartmentView
	extends UMLListCompartmentView {

	/**
	 * @param id
	 */
	public AttributeListCompartmentView(Object id) {
		super(id);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public AttributeListCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}


	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		
		// Reads from the UML diagram plug-in's store, not the presentation plug-in's; if
		// "Classifier.showAttributes" is unset, getBoolean returns false and the visibility
		// property is stored as false.
		IPreferenceStore store = UMLDiagramPlugin.getInstance().getPreferenceStore();
		boolean isVisible =
			store.getBoolean("Classifier.showAttributes"); //$NON-NLS-1$
		setPreferncePropertyValue(Properties.ID_ISVISIBLE, new Boolean(isVisible));
	}

}
