/*
 * Compartment view for a classifier's operation list that adds one step to initialization: its
 * visibility comes from a boolean preference. Both constructors forward unchanged to
 * UMLListCompartmentView.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

public class OperationListCompartmentView
	extends UMLListCompartmentView {

	/**
	 * @param id
	 */
	public OperationListCompartmentView(Object id) {
		super(id);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public OperationListCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		
		// Uses the UML diagram plug-in's store; if "Classifier.showOperations" is unset,
		// getBoolean returns false and that value is stored as the visibility.
		IPreferenceStore store = UMLDiagramPlugin.getInstance().getPreferenceStore();
		boolean isVisible =
			store.getBoolean("Classifier.showOperations"); //$NON-NLS-1$
		setPreferncePropertyValue(Properties.ID_ISVISIBLE, new Boolean(isVisible));
	}

}
