/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link Relationships}.
 */
public class RelationshipsImpl extends J2EEEObjectImpl implements Relationships {

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public EList getEjbRelations() {
		return list("ejbRelations"); //$NON-NLS-1$
	}

	public EJBJar getEjbJar() {
		return eContainer() instanceof EJBJar ? (EJBJar) eContainer() : null;
	}
}
