/*
 * Stands in for the outside J2EE tooling's operation that removes enterprise beans,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Removes the beans its {@link DeleteEnterpriseBeanDataModel} lists, with the relationships they
 * are in, from the project's <code>ejb-jar.xml</code> and saves it. Their Java sources stay.
 */
public class DeleteEnterpriseBeanOperation extends WTPOperation {

	public DeleteEnterpriseBeanOperation(DeleteEnterpriseBeanDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(operationDataModel.getStringProperty(EditModelOperationDataModel.PROJECT_NAME));
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null)
			return;
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			List beans = (List) operationDataModel.getProperty(DeleteEnterpriseBeanDataModel.BEANS_TO_BE_DELETED);
			for (int i = 0; beans != null && i < beans.size(); i++) {
				EnterpriseBean bean = (EnterpriseBean) beans.get(i);
				EJBJar jar = bean.getEjbJar();
				if (jar != null && bean instanceof ContainerManagedEntity) {
					List relations = new ArrayList(jar.getEJBRelationsForSource((ContainerManagedEntity) bean));
					for (int j = 0; j < relations.size(); j++)
						EcoreUtil.remove((EObject) relations.get(j));
				}
				EcoreUtil.remove(bean);
			}
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}
}
