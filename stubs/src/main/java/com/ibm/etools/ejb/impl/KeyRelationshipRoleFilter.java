/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the relationship roles of a bean that are part of its key.
 */
public class KeyRelationshipRoleFilter extends ContainerManagedEntityFilter {

	private static KeyRelationshipRoleFilter singleton;

	/**
	 * @return the shared filter
	 */
	public static KeyRelationshipRoleFilter singleton() {
		if (singleton == null)
			singleton = new KeyRelationshipRoleFilter();
		return singleton;
	}

	public List filter(ContainerManagedEntity cmp) {
		List roles = cmp.getRoles();
		List result = new ArrayList();
		for (int i = 0; i < roles.size(); i++) {
			CommonRelationshipRole role = (CommonRelationshipRole) roles.get(i);
			if (role.isKey())
				result.add(role);
		}
		return result;
	}
}
