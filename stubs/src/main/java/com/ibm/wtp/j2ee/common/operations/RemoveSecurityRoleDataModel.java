/*
 * Stands in for the outside J2EE tooling's data model of the removal of security roles, which no
 * registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.common.operations;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The security roles ({@link #ROLE_LIST}) to remove. Its operation removes them from the assembly
 * descriptor of <code>ejb-jar.xml</code> and from the method permissions that name them.
 */
public class RemoveSecurityRoleDataModel extends EditModelOperationDataModel {

	public static final String ROLE_LIST = "RemoveSecurityRoleDataModel.ROLE_LIST"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ROLE_LIST);
	}

	public WTPOperation getDefaultOperation() {
		return new WTPOperation(this) {
			protected void execute(IProgressMonitor monitor) {
				IProject project = getWorkspace().getRoot().getProject(getStringProperty(PROJECT_NAME));
				EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
				if (nature == null)
					return;
				EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
				try {
					List roles = (List) getProperty(ROLE_LIST);
					AssemblyDescriptor descriptor = editModel.getEJBJar().getAssemblyDescriptor();
					for (int i = 0; roles != null && i < roles.size(); i++) {
						SecurityRole role = (SecurityRole) roles.get(i);
						for (int j = 0; descriptor != null && j < descriptor.getMethodPermissions().size(); j++)
							((MethodPermission) descriptor.getMethodPermissions().get(j)).getRoles().remove(role);
						EcoreUtil.remove(role);
					}
					editModel.saveIfNecessary(this);
				} finally {
					editModel.releaseAccess(this);
				}
			}
		};
	}
}
