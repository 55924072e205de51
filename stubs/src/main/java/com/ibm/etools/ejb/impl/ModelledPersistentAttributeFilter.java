/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import java.util.List;

/**
 * Picks the persistent fields a bean declares in its descriptor, leaving out relationship fields.
 */
public class ModelledPersistentAttributeFilter extends ContainerManagedEntityFilter {

	private static ModelledPersistentAttributeFilter singleton;

	/**
	 * @return the shared filter
	 */
	public static ModelledPersistentAttributeFilter singleton() {
		if (singleton == null)
			singleton = new ModelledPersistentAttributeFilter();
		return singleton;
	}

	public List filter(ContainerManagedEntity cmp) {
		return withoutCMRFields(cmp.getPersistentAttributes());
	}
}
