/*
 * Stands in for the outside J2EE tooling's operation that combines method permissions, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Makes one method permission of several: the first gets the roles and methods of the others
 * (unchecked when one of them is), which are removed; then <code>ejb-jar.xml</code> is saved.
 */
public class EJBCombineMethodPermissionOperation extends WTPOperation {

	private final EJBNatureRuntime nature;

	private final List permissions;

	public EJBCombineMethodPermissionOperation(EJBNatureRuntime nature, List permissions) {
		this.nature = nature;
		this.permissions = permissions;
	}

	protected void execute(IProgressMonitor monitor) {
		if (permissions.size() < 2)
			return;
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			MethodPermission first = (MethodPermission) permissions.get(0);
			for (int i = 1; i < permissions.size(); i++) {
				MethodPermission other = (MethodPermission) permissions.get(i);
				first.setUnchecked(first.isUnchecked() || other.isUnchecked());
				for (int j = 0; j < other.getRoles().size(); j++)
					if (!first.getRoles().contains(other.getRoles().get(j)))
						first.getRoles().add(other.getRoles().get(j));
				first.getMethodElements().addAll(other.getMethodElements());
				EcoreUtil.remove(other);
			}
			if (first.isUnchecked())
				first.getRoles().clear();
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}
}
