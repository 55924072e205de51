/*
 * Stands in for the outside J2EE tooling's operation that links a security role reference to a
 * role, which no registry serves: written from its callers.
 */
package com.ibm.etools.common.ui.operations;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.wtp.common.operation.WTPOperation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Links the reference to the role (by its name) and saves <code>ejb-jar.xml</code>.
 */
public class ModifySecurityRoleRefLinkOperation extends WTPOperation {

	private final EJBNatureRuntime nature;

	private final SecurityRoleRef reference;

	private final SecurityRole role;

	public ModifySecurityRoleRefLinkOperation(EJBNatureRuntime nature, AdapterFactoryEditingDomain domain, SecurityRoleRef reference, SecurityRole role) {
		this.nature = nature;
		this.reference = reference;
		this.role = role;
	}

	protected void execute(IProgressMonitor monitor) {
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			reference.setLink(role.getRoleName());
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}
}
