/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link EJBJarExtension}.
 */
public class EJBJarExtensionImpl extends J2EEEObjectImpl implements EJBJarExtension {

	public EJBJar getEJBJar() {
		return (EJBJar) get("ejbJar"); //$NON-NLS-1$
	}

	public EList getEjbRelationships() {
		return list("ejbRelationships"); //$NON-NLS-1$
	}

	public EjbRelationship getEjbRelationship(String name) {
		for (Iterator it = getEjbRelationships().iterator(); it.hasNext();) {
			EjbRelationship relationship = (EjbRelationship) it.next();
			if (name != null && name.equals(relationship.getName()))
				return relationship;
		}
		return null;
	}

	public List getEjbRelationshipRolesWithType(ContainerManagedEntity bean) {
		List result = new ArrayList();
		for (Iterator it = getEjbRelationships().iterator(); it.hasNext();) {
			EList roles = ((EjbRelationship) it.next()).getRelationshipRoles();
			for (int i = 0; i < roles.size(); i++) {
				EjbRelationshipRole role = (EjbRelationshipRole) roles.get(i);
				if (role.getTypeEntity() == bean)
					result.add(role);
			}
		}
		return result;
	}

	public EjbGeneralization getGeneralizationForSubtype(EnterpriseBean bean) {
		for (Iterator it = list("generalizations").iterator(); it.hasNext();) { //$NON-NLS-1$
			EjbGeneralization generalization = (EjbGeneralization) it.next();
			if (generalization.getSubtype() == bean)
				return generalization;
		}
		return null;
	}

	public EnterpriseBean getSupertype(EnterpriseBean bean) {
		EjbGeneralization generalization = getGeneralizationForSubtype(bean);
		return generalization == null ? null : generalization.getSupertype();
	}

	public List getSubtypes(EnterpriseBean bean) {
		List result = new ArrayList();
		for (Iterator it = list("generalizations").iterator(); it.hasNext();) { //$NON-NLS-1$
			EjbGeneralization generalization = (EjbGeneralization) it.next();
			if (generalization.getSupertype() == bean)
				result.add(generalization.getSubtype());
		}
		return result;
	}
}
