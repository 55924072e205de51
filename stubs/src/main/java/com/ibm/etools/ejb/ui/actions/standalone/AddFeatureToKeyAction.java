/*
 * Stands in for the outside J2EE tooling's EJB editor action of the same name, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.actions.standalone;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;

/**
 * Adds the selected CMP attributes to the keys of their beans.
 */
public class AddFeatureToKeyAction extends CMPAttributeAction {

	private static AddFeatureToKeyAction instance;

	public AddFeatureToKeyAction() {
		super("Add to Key"); //$NON-NLS-1$
	}

	/** @return the shared action */
	public static AddFeatureToKeyAction getInstance() {
		if (instance == null)
			instance = new AddFeatureToKeyAction();
		return instance;
	}

	protected void run(ContainerManagedEntity bean, CMPAttribute attribute) {
		if (!bean.getKeyAttributes().contains(attribute))
			bean.getKeyAttributes().add(attribute);
	}
}
