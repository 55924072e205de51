package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.views.UMLListCompartmentView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Diagram view element for UML signal reception list compartments.
 */
public class SignalReceptionListCompartmentView extends UMLListCompartmentView {

	/**
	 * Creates a view from persisted state.
	 */
	public SignalReceptionListCompartmentView(Object state) {
		super(state);
	}

	/**
	 * Creates the view.
	 */
	public SignalReceptionListCompartmentView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Initializes the visibility of the compartment from the preference store.
	 */
	protected void initializeFromPreferences() {
		// The superclass settings are applied first, then visibility is overridden from the
		// preference.
		super.initializeFromPreferences();
		IPreferenceStore store = UMLDiagramPlugin.getInstance().getPreferenceStore();
		// An unset key gives false from IPreferenceStore, so the compartment starts hidden unless
		// the preference is set.
		boolean isVisible = store.getBoolean("Classifier.showSignalReceptions");
		// The value is stored as a preference-derived property rather than a plain property value.
		setPreferncePropertyValue(Properties.ID_ISVISIBLE, new Boolean(isVisible));		
	}	
}
