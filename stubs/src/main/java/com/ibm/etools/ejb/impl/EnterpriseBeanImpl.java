/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.SecurityIdentity;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jem.java.JavaClass;

/**
 * The implementation of {@link EnterpriseBean}.
 */
public abstract class EnterpriseBeanImpl extends J2EEEObjectImpl implements EnterpriseBean {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getDisplayName() {
		return string("displayName"); //$NON-NLS-1$
	}

	public void setDisplayName(String value) {
		set("displayName", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public JavaClass getEjbClass() {
		return (JavaClass) get("ejbClass"); //$NON-NLS-1$
	}

	public void setEjbClass(JavaClass value) {
		set("ejbClass", value); //$NON-NLS-1$
	}

	public JavaClass getHomeInterface() {
		return (JavaClass) get("homeInterface"); //$NON-NLS-1$
	}

	public void setHomeInterface(JavaClass value) {
		set("homeInterface", value); //$NON-NLS-1$
	}

	public JavaClass getRemoteInterface() {
		return (JavaClass) get("remoteInterface"); //$NON-NLS-1$
	}

	public void setRemoteInterface(JavaClass value) {
		set("remoteInterface", value); //$NON-NLS-1$
	}

	public JavaClass getLocalHomeInterface() {
		return (JavaClass) get("localHomeInterface"); //$NON-NLS-1$
	}

	public void setLocalHomeInterface(JavaClass value) {
		set("localHomeInterface", value); //$NON-NLS-1$
	}

	public JavaClass getLocalInterface() {
		return (JavaClass) get("localInterface"); //$NON-NLS-1$
	}

	public void setLocalInterface(JavaClass value) {
		set("localInterface", value); //$NON-NLS-1$
	}

	public EList getEjbRefs() {
		return list("ejbRefs"); //$NON-NLS-1$
	}

	public EList getEjbLocalRefs() {
		return list("ejbLocalRefs"); //$NON-NLS-1$
	}

	public EList getSecurityRoleRefs() {
		return list("securityRoleRefs"); //$NON-NLS-1$
	}

	public SecurityIdentity getSecurityIdentity() {
		return (SecurityIdentity) get("securityIdentity"); //$NON-NLS-1$
	}

	public void setSecurityIdentity(SecurityIdentity value) {
		set("securityIdentity", value); //$NON-NLS-1$
	}

	public EList getEnvironmentProperties() {
		return list("environmentProperties"); //$NON-NLS-1$
	}

	public EList getResourceRefs() {
		return list("resourceRefs"); //$NON-NLS-1$
	}

	public EList getResourceEnvRefs() {
		return list("resourceEnvRefs"); //$NON-NLS-1$
	}

	public EJBJar getEjbJar() {
		return eContainer() instanceof EJBJar ? (EJBJar) eContainer() : null;
	}

	public boolean isSession() {
		return false;
	}

	public boolean isEntity() {
		return false;
	}

	public boolean isContainerManagedEntity() {
		return false;
	}

	public boolean isBeanManagedEntity() {
		return false;
	}

	public boolean isMessageDriven() {
		return false;
	}

	public boolean hasLocalClient() {
		return getLocalHomeInterface() != null && getLocalInterface() != null;
	}

	public boolean hasRemoteClient() {
		return getHomeInterface() != null && getRemoteInterface() != null;
	}

	public boolean hasJavaReference(JavaClass type) {
		return type != null && (type == getEjbClass() || type == getHomeInterface() || type == getRemoteInterface()
				|| type == getLocalHomeInterface() || type == getLocalInterface());
	}

	public int getVersionID() {
		return getEjbJar() == null ? 20 : getEjbJar().getVersionID();
	}

	public String getEjbClassName() {
		return getEjbClass() == null ? null : getEjbClass().getQualifiedName();
	}

	public EList getServiceRefs() {
		return list("serviceRefs"); //$NON-NLS-1$
	}
}
