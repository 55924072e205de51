/*
 * Stands in for the outside J2EE tooling's EJB editor action of the same name, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.actions.standalone;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;

/**
 * Removes the selected CMP attributes from the keys of their beans.
 */
public class RemoveFeatureFromKeyAction extends CMPAttributeAction {

	private static RemoveFeatureFromKeyAction instance;

	public RemoveFeatureFromKeyAction() {
		super("Remove from Key"); //$NON-NLS-1$
	}

	/** @return the shared action */
	public static RemoveFeatureFromKeyAction getInstance() {
		if (instance == null)
			instance = new RemoveFeatureFromKeyAction();
		return instance;
	}

	protected void run(ContainerManagedEntity bean, CMPAttribute attribute) {
		bean.getKeyAttributes().remove(attribute);
	}
}
