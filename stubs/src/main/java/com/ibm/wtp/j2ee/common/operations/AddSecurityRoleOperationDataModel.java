/*
 * Stands in for the outside J2EE tooling's data model of a new security role, which no registry
 * serves: written from its callers.
 */
package com.ibm.wtp.j2ee.common.operations;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A security role ({@link #ROLE_NAME}, {@link #ROLE_DESCRIPTION}) of the EJB project. Its operation
 * adds it to the assembly descriptor of <code>ejb-jar.xml</code>.
 */
public class AddSecurityRoleOperationDataModel extends EditModelOperationDataModel {

	public static final String ROLE_NAME = "AddSecurityRoleOperationDataModel.ROLE_NAME"; //$NON-NLS-1$

	public static final String ROLE_DESCRIPTION = "AddSecurityRoleOperationDataModel.ROLE_DESCRIPTION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ROLE_NAME);
		addValidBaseProperty(ROLE_DESCRIPTION);
	}

	protected IStatus doValidateProperty(String propertyName) {
		if (ROLE_NAME.equals(propertyName) && getStringProperty(ROLE_NAME).length() == 0)
			return new Status(IStatus.ERROR, "com.ibm.wtp.j2ee", "The role needs a name."); //$NON-NLS-1$ //$NON-NLS-2$
		return super.doValidateProperty(propertyName);
	}

	public WTPOperation getDefaultOperation() {
		return new WTPOperation(this) {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				IProject project = getWorkspace().getRoot().getProject(getStringProperty(PROJECT_NAME));
				EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
				if (nature == null)
					throw new CoreException(new Status(IStatus.ERROR, "com.ibm.wtp.j2ee", project.getName() + " is no EJB project.")); //$NON-NLS-1$ //$NON-NLS-2$
				EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
				try {
					EJBJar jar = editModel.getEJBJar();
					if (jar.getAssemblyDescriptor() == null)
						jar.setAssemblyDescriptor((AssemblyDescriptor) EjbPackageImpl.MODEL.create(EjbPackageImpl.ASSEMBLY_DESCRIPTOR));
					SecurityRole role = (SecurityRole) CommonPackageImpl.MODEL.create(CommonPackageImpl.SECURITY_ROLE);
					role.setRoleName(getStringProperty(ROLE_NAME));
					if (getStringProperty(ROLE_DESCRIPTION).length() > 0)
						role.setDescription(getStringProperty(ROLE_DESCRIPTION));
					jar.getAssemblyDescriptor().getSecurityRoles().add(role);
					editModel.saveIfNecessary(this);
				} finally {
					editModel.releaseAccess(this);
				}
			}
		};
	}
}
