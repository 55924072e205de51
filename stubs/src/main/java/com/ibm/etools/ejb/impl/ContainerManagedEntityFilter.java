/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks some of the features (fields, relationship roles) of a container-managed bean.
 */
public abstract class ContainerManagedEntityFilter {

	/**
	 * @param cmp the bean
	 * @return a new list of the features of the bean this filter picks
	 */
	public abstract List filter(ContainerManagedEntity cmp);

	/**
	 * @param attributes CMP fields
	 * @return those of them that are not the fields of a relationship role
	 */
	protected List withoutCMRFields(List attributes) {
		List result = new ArrayList();
		for (int i = 0; i < attributes.size(); i++) {
			CMPAttribute attribute = (CMPAttribute) attributes.get(i);
			if (!attribute.isCMRField())
				result.add(attribute);
		}
		return result;
	}
}
