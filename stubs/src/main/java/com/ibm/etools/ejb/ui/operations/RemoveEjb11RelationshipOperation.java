/*
 * Stands in for the outside J2EE tooling's operation that removes EJB 1.1 relationships, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationship;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Removes the relationships of the data model from the jar's extensions and saves them.
 */
public class RemoveEjb11RelationshipOperation extends WTPOperation {

	public RemoveEjb11RelationshipOperation(Ejb11RelationshipRemoveDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		List relationships = (List) operationDataModel.getProperty(Ejb11RelationshipRemoveDataModel.EJB11_RELATIONSHIP_LIST);
		for (int i = 0; relationships != null && i < relationships.size(); i++) {
			if (!(relationships.get(i) instanceof EjbRelationship))
				continue;
			EObject extension = ((EObject) relationships.get(i)).eContainer();
			EcoreUtil.remove((EObject) relationships.get(i));
			if (extension != null)
				Ejb11RelationshipCreationOperation.save(extension);
		}
	}
}
