package com.ibm.xtools.viz.ejb.ui.internal.views;

import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.component.internal.views.ComponentView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Component view for EJB diagrams that changes which compartments are shown and how interface
 * lists are filtered.
 */
public class EJBComponentView extends ComponentView {

	/**
	 * Constructor for EJBComponentView.
	 * @param target
	 */
	public EJBComponentView(Object target) {
		super(target);
	}

	/**
	 * Constructor for EJBComponentView.
	 * @param persistentView
	 * @param container
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public EJBComponentView(
			IAdaptable persistentView,
			IContainerView container,
			String semanticHint,
			int index,
			boolean persisted) {
		super(persistentView, container, semanticHint, index, persisted);
	}

	protected void decorateView(
			IContainerView container,
			IAdaptable persistentView,
			String semanticHint,
			int index,
			boolean persisted) {
		// Children are created by the parent call, so every lookup below depends on it running
		// first.
		super.decorateView(container, persistentView, semanticHint, index, persisted);
		//Show the Attributes compartment by default
		IView attributeCompartment = getChildBySemanticHint("AttributeCompartment"); //$NON-NLS-1$
		if (attributeCompartment != null){
			attributeCompartment.setPropertyValue(Properties.ID_ISVISIBLE, new Boolean(true));			
		}

		//Hide the required interface compartment by default
		IView compartment = getChildBySemanticHint("RequiredInterfaceListCompartment"); //$NON-NLS-1$
		// Hidden only when present; a missing compartment is skipped here and in the filtering
		// step below.
		if (compartment != null){
			compartment.setPropertyValue(Properties.ID_ISVISIBLE, new Boolean(false));			
		}
		//Override the default filtering criteria for the following compartments
		if (compartment != null) {
			// Filtering switches to automatic with a single key, so only entries matching "Other
			// interface" are filtered.
			compartment.setPropertyValue(Properties.ID_FILTERING, Filtering.AUTOMATIC_LITERAL);

			List filterKeys= new ArrayList();
			filterKeys.add("Other interface"); //$NON-NLS-1$
			//Set the following defaults
			compartment.setPropertyValue(Properties.ID_FILTERING_KEYS, filterKeys);
		}

		// The provided interface compartment gets the same filtering but stays visible.
		compartment =  getChildBySemanticHint("ProvidedInterfaceListCompartment"); //$NON-NLS-1$
		if (compartment != null) {
			compartment.setPropertyValue(Properties.ID_FILTERING, Filtering.AUTOMATIC_LITERAL);
			// A fresh list per compartment, so the two compartments never share one key list.
			List filterKeys= new ArrayList();
			filterKeys.add("Other interface"); //$NON-NLS-1$
			//Set the following defaults
			compartment.setPropertyValue(Properties.ID_FILTERING_KEYS, filterKeys);
		}
		
	}
}
