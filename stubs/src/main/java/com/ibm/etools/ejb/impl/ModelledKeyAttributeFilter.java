/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import java.util.List;

/**
 * Picks the key fields a bean declares in its descriptor, leaving out relationship fields.
 */
public class ModelledKeyAttributeFilter extends ContainerManagedEntityFilter {

	private static ModelledKeyAttributeFilter singleton;

	/**
	 * @return the shared filter
	 */
	public static ModelledKeyAttributeFilter singleton() {
		if (singleton == null)
			singleton = new ModelledKeyAttributeFilter();
		return singleton;
	}

	public List filter(ContainerManagedEntity cmp) {
		return withoutCMRFields(cmp.getKeyAttributes());
	}
}
