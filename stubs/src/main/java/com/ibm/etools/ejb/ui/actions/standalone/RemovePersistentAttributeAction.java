/*
 * Stands in for the outside J2EE tooling's EJB editor action of the same name, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.actions.standalone;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;

/**
 * Removes the selected CMP attributes from their beans (and from their keys).
 */
public class RemovePersistentAttributeAction extends CMPAttributeAction {

	private static RemovePersistentAttributeAction instance;

	public RemovePersistentAttributeAction() {
		super("Remove CMP Field"); //$NON-NLS-1$
	}

	/** @return the shared action */
	public static RemovePersistentAttributeAction getInstance() {
		if (instance == null)
			instance = new RemovePersistentAttributeAction();
		return instance;
	}

	protected void run(ContainerManagedEntity bean, CMPAttribute attribute) {
		bean.getKeyAttributes().remove(attribute);
		bean.getPersistentAttributes().remove(attribute);
	}
}
