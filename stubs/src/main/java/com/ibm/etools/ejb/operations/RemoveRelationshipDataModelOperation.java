/*
 * Stands in for the outside J2EE tooling's operation that removes EJB 2.x relationships,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Removes the relationships its {@link RemoveRelationshipDataModel} lists (with the fields of
 * their roles) and saves the deployment descriptor.
 */
public class RemoveRelationshipDataModelOperation extends WTPOperation {

	public RemoveRelationshipDataModelOperation(RemoveRelationshipDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(operationDataModel.getStringProperty(EditModelOperationDataModel.PROJECT_NAME));
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null)
			return;
		EJBEditModel editModel = nature.getEJBEditModelForWrite(this);
		try {
			List relations = (List) operationDataModel.getProperty(RemoveRelationshipDataModel.COMMON_RELATIONSHIP_LIST);
			for (int i = 0; relations != null && i < relations.size(); i++)
				if (relations.get(i) instanceof EJBRelation)
					EcoreUtil.remove((EJBRelation) relations.get(i));
			editModel.saveIfNecessary(this);
		} finally {
			editModel.releaseAccess(this);
		}
	}
}
