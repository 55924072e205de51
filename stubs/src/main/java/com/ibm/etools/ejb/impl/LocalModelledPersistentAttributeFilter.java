/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import java.util.List;

/**
 * Picks the persistent fields a bean declares itself in its descriptor, leaving out relationship
 * fields. This model has no bean inheritance, so every declared field is local.
 */
public class LocalModelledPersistentAttributeFilter extends ModelledPersistentAttributeFilter {

	private static LocalModelledPersistentAttributeFilter singleton;

	/**
	 * @return the shared filter
	 */
	public static ModelledPersistentAttributeFilter singleton() {
		if (singleton == null)
			singleton = new LocalModelledPersistentAttributeFilter();
		return singleton;
	}

	public List filter(ContainerManagedEntity cmp) {
		return withoutCMRFields(cmp.getPersistentAttributes());
	}
}
